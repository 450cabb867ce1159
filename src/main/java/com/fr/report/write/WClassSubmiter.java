/*
 * Creates the named SubmitVisitor afresh on each submit and passes it the same report, data source
 * and pool. Any connection it pools is then committed or rolled back by ReportWriteAttr like any
 * other.
 */
package com.fr.report.write;

import com.fr.data.TableDataSource;
import com.fr.general.GeneralUtils;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.sql.Connection;
import java.util.Map;

/**
 * Hands the submit on to a SubmitVisitor of the user's, named by its class.
 */
public class WClassSubmiter implements SubmitVisitor, XMLable {
    private String className;

    /**
     * The class needs a no-argument constructor, and any failure reaches ReportWriteAttr, which
     * wraps it in a WriteSubmitException.
     */
    public void submit(WriteECReport report, TableDataSource datasource, Map<String, Connection> connPool) throws Exception {
        ((SubmitVisitor) GeneralUtils.classForName(className).newInstance()).submit(report, datasource, connPool);
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            className = reader.getAttrAsString("class", StringUtils.EMPTY);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    }
}
