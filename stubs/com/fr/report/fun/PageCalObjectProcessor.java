package com.fr.report.fun;

/**
 * Stand-in for the report engine's plug-in interface of this name; plug-ins implement it.
 */
public interface PageCalObjectProcessor {
}
