/*
 * Creates the named Verifier afresh on each check and returns its result, null to pass. Any
 * exception it throws goes to ReportWriteAttr, which wraps it in a WriteSubmitException.
 */
package com.fr.report.write;

import com.fr.data.Verifier;
import com.fr.general.GeneralUtils;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * Hands the check on to a Verifier of the user's, named by its class.
 */
public class WClassVerifier implements Verifier, XMLable {
    private String className;

    /**
     * A class that is not a Verifier fails this cast.
     */
    public String verify(WriteECReport report) throws Exception {
        return ((Verifier) GeneralUtils.classForName(className).newInstance()).verify(report);
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            className = reader.getAttrAsString("class", StringUtils.EMPTY);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    }
}
