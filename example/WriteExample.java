/*
 * Runs one write round end to end against a fresh in-memory H2 database. The environment folder in
 * the first argument supplies both report.xml and write-attr.xml. The write module is started
 * before the write attributes are looked up through StableFactory. A two-cell report is then
 * submitted, the table is read back through the connection opened here, and the report is printed
 * as an HTML form. That connection stays open until the end, while the submit opens its own
 * connections through the data source.
 */
import com.fr.data.TableDataSource;
import com.fr.general.GeneralContext;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.report.ExtraReportClassManager;
import com.fr.report.report.WriteECReport;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.core.A.iD;
import com.fr.write.ReportWriteAttrProvider;
import com.fr.write.WriteHTMLExporterProvider;
import com.fr.write.module.WriteModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A caller's part: loads the extensions of report.xml, starts the write module, submits a filled
 * report into an in-memory H2 database as write-attr.xml says, and exports it as a page.
 */
public class WriteExample {

    public static class ScriptHandler implements JavaScriptFileHandler {
        public String[] pathsForFiles() {
            return new String[]{"/example/example.js"};
        }

        public String encode() {
            return "utf-8";
        }
    }

    public static void main(String[] args) throws Exception {
        // The first argument is required, and setting it before getInstance makes the manager load
        // this folder's report.xml.
        GeneralContext.setEnvFolder(args[0]);
        System.out.println("JavaScript files: " + Arrays.toString(ExtraReportClassManager.getInstance().getJavaScriptFiles()));

        WriteModule module = new WriteModule();
        module.start();
        System.out.println(module.getInterNationalName() + ", services: " + module.service4Register().length);

        // Without DB_CLOSE_DELAY, H2 drops an in-memory database once its last connection closes,
        // so this connection keeps it alive for the submit's own connections.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:example", "sa", "");
        connection.createStatement().execute("CREATE TABLE PEOPLE (NAME VARCHAR(20), AGE INT)");
        TableDataSource datasource = new TableDataSource();
        // A submitter in write-attr.xml reaches this database only if its db attribute is example.
        datasource.addDatabase("example", "jdbc:h2:mem:example", "sa", "");

        ReportWriteAttrProvider writeAttr = (ReportWriteAttrProvider) StableFactory.getXMLDescription(ReportWriteAttrProvider.XML_TAG);
        try (InputStream inputStream = new FileInputStream(new File(args[0], "write-attr.xml"))) {
            new XMLableReader(inputStream).readXMLObject(writeAttr);
        }
        WriteECReport report = new WriteECReport();
        // These are column 0, row 0 and column 1, row 0; the exporter below prints the first as
        // Anna &amp; &lt;Bob&gt;.
        report.setCellValue(0, 0, "Anna & <Bob>");
        report.setCellValue(1, 0, 42);
        // The three-argument submit commits and closes each submitter's connections, so the query
        // below sees the inserted rows.
        writeAttr.submit(report, datasource, new HashMap<String, iD>());
        ResultSet rows = connection.createStatement().executeQuery("SELECT NAME, AGE FROM PEOPLE");
        while (rows.next()) {
            System.out.println("row: " + rows.getString(1) + ", " + rows.getInt(2));
        }

        WriteWorkBook book = new WriteWorkBook();
        book.addReport(report);
        WriteHTMLExporterProvider exporter = (WriteHTMLExporterProvider) StableFactory.getMarkedClass(WriteHTMLExporterProvider.TAG).newInstance();
        exporter.export(System.out, book, null, null, null);

        module.stop();
        connection.close();
    }
}
