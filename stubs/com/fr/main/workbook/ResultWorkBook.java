package com.fr.main.workbook;

import com.fr.report.report.WriteECReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the report engine's ResultWorkBook: a book's reports in order.
 */
public class ResultWorkBook {
    private final List<WriteECReport> reports = new ArrayList<WriteECReport>();

    public void addReport(WriteECReport report) {
        reports.add(report);
    }

    public int getReportCount() {
        return reports.size();
    }

    public WriteECReport getReport(int index) {
        return reports.get(index);
    }
}
