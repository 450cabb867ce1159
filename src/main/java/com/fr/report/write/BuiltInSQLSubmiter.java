/*
 * Reads its target from XML. The db and table come from its own element, and each Column child
 * adds a column name and the {column, row} cell that fills it, at the same index in two lists. At
 * submit it takes the pooled connection for db, or opens one with auto-commit off and leaves it in
 * the pool. It then binds each cell's value into a single insert. Committing and closing are left
 * to the caller, as ReportWriteAttr does.
 */
package com.fr.report.write;

import com.fr.data.TableDataSource;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Inserts one row into a table of a database: each column takes the value of its cell.
 */
public class BuiltInSQLSubmiter implements SubmitVisitor, XMLable {
    private String db;
    private String table;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<int[]> columnCells = new ArrayList<int[]>();

    public void submit(WriteECReport report, TableDataSource datasource, Map<String, Connection> connPool) throws Exception {
        // A connection that another submitter already opened for the same db is reused, so with a
        // shared pool both inserts run on one connection in one transaction.
        Connection connection = connPool.get(db);
        if (connection == null) {
            connection = datasource.getConnection(db);
            connection.setAutoCommit(false);
            connPool.put(db, connection);
        }
        String sql = "INSERT INTO " + table + " (" + StringUtils.join(columnNames, ", ") + ") VALUES ("
                + StringUtils.repeat("?", ", ", columnNames.size()) + ")";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < columnCells.size(); i++) {
                // JDBC parameters count from 1, so for the test's columns NAME gets cell (0,0) and
                // AGE gets cell (1,0).
                statement.setObject(i + 1, report.getCellValue(columnCells.get(i)[0], columnCells.get(i)[1]));
            }
            statement.executeUpdate();
        }
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            db = reader.getAttrAsString("db", StringUtils.EMPTY);
            table = reader.getAttrAsString("table", StringUtils.EMPTY);
        } else if ("Column".equals(reader.getTagName())) {
            columnNames.add(reader.getAttrAsString("name", StringUtils.EMPTY));
            columnCells.add(new int[]{Integer.parseInt(reader.getAttrAsString("column", "0")),
                    Integer.parseInt(reader.getAttrAsString("row", "0"))});
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    }
}
