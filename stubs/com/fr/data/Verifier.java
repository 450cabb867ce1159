package com.fr.data;

import com.fr.report.report.WriteECReport;

/**
 * Stand-in for the report engine's Verifier: checks a filled report before it is submitted.
 */
public interface Verifier {
    /**
     * @return the failure message, or null when the report passes
     */
    public String verify(WriteECReport report) throws Exception;
}
