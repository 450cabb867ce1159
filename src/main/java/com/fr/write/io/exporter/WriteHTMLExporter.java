/*
 * Builds the page through one UTF-8 writer: a head naming UTF-8, then one table for each chosen
 * report, then the closing tags and a flush. Each cell in a report's grid of rows and columns
 * becomes an input whose value is the cell's HTML-escaped text.
 */
package com.fr.write.io.exporter;

import com.fr.main.workbook.ResultWorkBook;
import com.fr.page.PageSetProvider;
import com.fr.report.report.WriteECReport;
import com.fr.web.core.ReportRepositoryDeal;
import com.fr.write.WriteHTMLExporterProvider;
import org.apache.commons.text.StringEscapeUtils;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a write book as the HTML page that a person fills in: a table for each report, and in it
 * an input for each cell, named "report_column_row".
 */
public class WriteHTMLExporter implements WriteHTMLExporterProvider {

    public void export(OutputStream outputStream, ReportRepositoryDeal repositoryDeal) throws Exception {
        export(outputStream, repositoryDeal.getResultWorkBook(), null, repositoryDeal, null);
    }

    public void export(OutputStream outputStream, ResultWorkBook resultBook, PageSetProvider pageSet, ReportRepositoryDeal repositoryDeal, int[] pageInfo) throws Exception {
        Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        writer.write("<html><head><meta charset=\"UTF-8\"></head><body>\n");
        // pageInfo holds report indexes, not pages; null or empty writes every report in order,
        // while [1] writes only the second report.
        if (pageInfo == null || pageInfo.length == 0) {
            for (int i = 0; i < resultBook.getReportCount(); i++) {
                writeReport(writer, i, resultBook.getReport(i));
            }
        } else {
            for (int reportIndex : pageInfo) {
                writeReport(writer, reportIndex, resultBook.getReport(reportIndex));
            }
        }
        writer.write("</body></html>\n");
        // Flushed but not closed, so the caller's stream stays open.
        writer.flush();
    }

    private void writeReport(Writer writer, int reportIndex, WriteECReport report) throws Exception {
        writer.write("<table>\n");
        for (int row = 0; row < report.getRowCount(); row++) {
            writer.write("<tr>");
            for (int column = 0; column < report.getColumnCount(); column++) {
                Object value = report.getCellValue(column, row);
                // Empty cells still get an input with an empty value, and escapeHtml4 also turns
                // quotes into &quot;, so a value cannot end the attribute early. Column 1 of row 0
                // in report 0 is named 0_1_0.
                writer.write("<td><input name=\"" + reportIndex + "_" + column + "_" + row + "\" value=\""
                        + (value == null ? "" : StringEscapeUtils.escapeHtml4(value.toString())) + "\"/></td>");
            }
            writer.write("</tr>\n");
        }
        writer.write("</table>\n");
    }
}
