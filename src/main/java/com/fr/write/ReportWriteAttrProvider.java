/*
 * Declares the XML-serializable write attributes of a report. They are two indexed lists, each
 * entry paired with a name: one of submit visitors and one of verifiers. Submit methods take a
 * report, its table data source and a map of iD values keyed by string.
 */
package com.fr.write;

import com.fr.data.TableDataSource;
import com.fr.data.Verifier;
import com.fr.report.report.WriteECReport;
import com.fr.report.write.SubmitVisitor;
import com.fr.stable.xml.XMLable;
import com.fr.web.core.A.iD;

import java.sql.Connection;
import java.util.Map;

public interface ReportWriteAttrProvider extends XMLable {
    /**
     * WriteModule registers ReportWriteAttr under this tag twice, once as the XML description and
     * once as a marked class.
     */
    public static final String XML_TAG = "ReportWriteAttr";

    public int getSubmitVisitorCount();

    public SubmitVisitor getSubmitVisitor(int index);

    public String getSubmitVisitorNameList(int index);

    public void clearSubmitVisitors();

    public void addSubmitVisitor(String submitName, SubmitVisitor submitVisitor);

    public int getVerifierCount();

    public int getValueVerifierCount();

    public Verifier getVerifier(int index);

    public String getVerifierNameList(int index);

    public void clearVerifiers();

    public void clearVerifiers(boolean includeValueValidators);

    public void addVerifier(String verifierName, Verifier verifier);

    public void submit(WriteECReport report, TableDataSource datasource, Map<String, iD> percentMap) throws WriteException;

    /**
     * Unlike the first overload, this one also takes a boolean flag and a map of Connection
     * objects keyed by string, and declares WriteSubmitException.
     */
    public void submit(WriteECReport report, TableDataSource datasource, Map<String, iD> percentMap, boolean useSharedConnectionOnSameSource, Map<String, Connection> connPool) throws WriteSubmitException;
}
