/*
 * Checks the HTML exporter registered under WriteHTMLExporterProvider.TAG. Each report of a book
 * becomes one table, and each cell becomes an input named report_column_row with its value
 * HTML-escaped. The page-info array decides which reports are written, and the overload that takes
 * a repository must give the same page as an empty array.
 */
package com.fr.write.io.exporter;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.report.report.WriteECReport;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.core.ReportRepositoryDeal;
import com.fr.write.WriteHTMLExporterProvider;
import com.fr.write.module.WriteModule;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

public class WriteHTMLExporterTest {

    /**
     * Exports into memory with null for the two middle arguments and decodes the bytes as UTF-8.
     */
    private String export(WriteHTMLExporterProvider exporter, WriteWorkBook book, int[] pageInfo) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exporter.export(out, book, null, null, pageInfo);
        return out.toString("UTF-8");
    }

    @Test
    public void exportsEachReportAsATableOfEscapedInputs() throws Exception {
        new WriteModule().start();
        WriteHTMLExporterProvider exporter = (WriteHTMLExporterProvider) StableFactory.getMarkedClass(WriteHTMLExporterProvider.TAG).newInstance();
        WriteWorkBook book = new WriteWorkBook();
        WriteECReport first = new WriteECReport();
        first.setCellValue(1, 0, "a<b & \"c\"");
        WriteECReport second = new WriteECReport();
        second.setCellValue(0, 0, "second");
        book.addReport(first);
        book.addReport(second);

        String page = export(exporter, book, null);
        // Splitting on the table tag gives one piece more than there are tables, so two reports
        // give three pieces.
        assertEquals(2, page.split("<table>").length - 1);
        // Cell 0,0 of the first report was never set, yet it is written with an empty value,
        // because setting column 1 made the report two columns wide.
        assertTrue(page, page.contains("<input name=\"0_0_0\" value=\"\"/>"));
        assertTrue(page, page.contains("<input name=\"0_1_0\" value=\"a&lt;b &amp; &quot;c&quot;\"/>"));
        assertTrue(page, page.contains("<input name=\"1_0_0\" value=\"second\"/>"));

        // With page info {1}, just one table is written and the first report's set cell is absent.
        page = export(exporter, book, new int[]{1});
        assertEquals(1, page.split("<table>").length - 1);
        assertFalse(page, page.contains("0_1_0"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The repository here wraps the book, and its page must match the one exported with an
        // empty page-info array.
        exporter.export(out, new ReportRepositoryDeal(mock(HttpServletRequest.class), book));
        assertEquals(export(exporter, book, new int[0]), out.toString("UTF-8"));
    }
}
