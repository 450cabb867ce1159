/*
 * Checks one cell, taken from its column and row attributes, and returns its message when the cell
 * is null or its text is empty, else null so the submit goes on.
 */
package com.fr.report.write;

import com.fr.data.Verifier;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * Fails with its message when its cell is empty.
 */
public class ValueVerifier implements Verifier, XMLable {
    private int column;
    private int row;
    private String message;

    public String verify(WriteECReport report) {
        Object value = report.getCellValue(column, row);
        // An empty message attribute still fails the submit, since ReportWriteAttr stops on any
        // non-null result.
        return value == null || StringUtils.isEmpty(value.toString()) ? message : null;
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            column = Integer.parseInt(reader.getAttrAsString("column", "0"));
            row = Integer.parseInt(reader.getAttrAsString("row", "0"));
            message = reader.getAttrAsString("message", StringUtils.EMPTY);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    }
}
