/*
 * Runs ReportWriteAttr, obtained through StableFactory, against a named in-memory H2 database,
 * with one table created before each test and dropped after it. A separate keeper connection
 * counts rows, so it sees only what was committed. The tests cover a verified and committed
 * insert, a verifier failure that inserts nothing, a failing custom submitter whose work is rolled
 * back, and a shared pool whose connection is left open and uncommitted for the caller.
 */
package com.fr.report.write;

import com.fr.data.TableDataSource;
import com.fr.report.report.WriteECReport;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.core.A.iD;
import com.fr.write.ReportWriteAttrProvider;
import com.fr.write.WriteSubmitException;
import com.fr.write.module.WriteModule;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class ReportWriteAttrTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive even when no connection is open.
     */
    private static final String URL = "jdbc:h2:mem:write;DB_CLOSE_DELAY=-1";
    /**
     * The verifier guards the name cell, the submitter inserts NAME from (0,0) and AGE from (1,0),
     * and the unknown tag is logged and skipped.
     */
    private static final String ELEMENT = "<ReportWriteAttr>"
            + "<ValueVerifier name=\"nameGiven\" column=\"0\" row=\"0\" message=\"name is empty\"/>"
            + "<BuiltInSQLSubmiter name=\"people\" db=\"h2\" table=\"PEOPLE\">"
            + "<Column name=\"NAME\" column=\"0\" row=\"0\"/><Column name=\"AGE\" column=\"1\" row=\"0\"/>"
            + "</BuiltInSQLSubmiter><NoSuchSubmiter name=\"skipped\"/></ReportWriteAttr>";

    private Connection keeper;
    private TableDataSource datasource;

    public static class FailingSubmiter implements SubmitVisitor {
        public void submit(WriteECReport report, TableDataSource datasource, Map<String, Connection> connPool) throws Exception {
            Connection connection = datasource.getConnection("h2");
            connection.setAutoCommit(false);
            // The connection is pooled before the insert and the throw, so ReportWriteAttr can
            // roll the insert back and close the connection.
            connPool.put("h2", connection);
            connection.createStatement().execute("INSERT INTO PEOPLE VALUES ('anna', 1)");
            throw new SQLException("disk full");
        }
    }

    @Before
    public void createTable() throws Exception {
        keeper = DriverManager.getConnection(URL, "sa", "");
        keeper.createStatement().execute("CREATE TABLE PEOPLE (NAME VARCHAR(20), AGE INT)");
        datasource = new TableDataSource();
        datasource.addDatabase("h2", URL, "sa", "");
        // Started here so that the StableFactory lookups in read run with the module started.
        new WriteModule().start();
    }

    @After
    public void dropTable() throws Exception {
        // Dropped because the database outlives each test, and the next CREATE TABLE would fail on
        // an existing table.
        keeper.createStatement().execute("DROP TABLE PEOPLE");
        keeper.close();
    }

    private ReportWriteAttrProvider read(String element) throws Exception {
        ReportWriteAttrProvider attr = (ReportWriteAttrProvider) StableFactory.getXMLDescription(ReportWriteAttrProvider.XML_TAG);
        new XMLableReader(new ByteArrayInputStream(element.getBytes(StandardCharsets.UTF_8))).readXMLObject(attr);
        return attr;
    }

    private WriteECReport report(String name) {
        WriteECReport report = new WriteECReport();
        report.setCellValue(0, 0, name);
        report.setCellValue(1, 0, 42);
        return report;
    }

    private int rows() throws SQLException {
        ResultSet resultSet = keeper.createStatement().executeQuery("SELECT COUNT(*) FROM PEOPLE");
        resultSet.next();
        return resultSet.getInt(1);
    }

    @Test
    public void submitVerifiesThenInsertsTheRow() throws Exception {
        ReportWriteAttrProvider attr = read(ELEMENT);
        assertEquals(1, attr.getValueVerifierCount());
        assertEquals("people", attr.getSubmitVisitorNameList(0));
        // Only one visitor, because the NoSuchSubmiter child was skipped.
        assertEquals(1, attr.getSubmitVisitorCount());

        Map<String, iD> percentMap = new HashMap<String, iD>();
        attr.submit(report("anna"), datasource, percentMap);
        ResultSet resultSet = keeper.createStatement().executeQuery("SELECT NAME, AGE FROM PEOPLE");
        resultSet.next();
        assertEquals("anna", resultSet.getString(1));
        assertEquals(42, resultSet.getInt(2));
        // The progress entry was created under the visitor's name and set to 100 after the commit.
        assertEquals(100, percentMap.get("people").C());

        try {
            // An empty name fails the verifier before any visitor runs.
            attr.submit(report(""), datasource, percentMap);
            fail();
        } catch (WriteSubmitException e) {
            assertEquals("name is empty", e.getMessage());
        }
        // Still only the first row.
        assertEquals(1, rows());
    }

    @Test
    public void aFailingSubmiterRollsBackWhatItWrote() throws Exception {
        ReportWriteAttrProvider attr = read("<ReportWriteAttr><WClassSubmiter name=\"failing\" class=\""
                + FailingSubmiter.class.getName() + "\"/></ReportWriteAttr>");
        try {
            attr.submit(report("anna"), datasource, new HashMap<String, iD>());
            fail();
        } catch (WriteSubmitException e) {
            // The cause's message becomes the message of the WriteSubmitException.
            assertEquals("disk full", e.getMessage());
        }
        // The rolled-back insert left no row.
        assertEquals(0, rows());
    }

    @Test
    public void aSharedConnectionIsLeftToTheCaller() throws Exception {
        ReportWriteAttrProvider attr = read(ELEMENT);
        Map<String, Connection> connPool = new HashMap<String, Connection>();
        attr.submit(report("anna"), datasource, new HashMap<String, iD>(), true, connPool);
        // The row is still uncommitted, so the keeper connection does not see it.
        assertEquals(0, rows());
        assertFalse(connPool.get("h2").isClosed());
        // In shared mode, committing and closing fall to the caller.
        connPool.get("h2").commit();
        connPool.get("h2").close();
        assertEquals(1, rows());
    }
}
