package com.fr.report.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the report engine's WriteECReport: a filled sheet's cell values by column and row.
 */
public class WriteECReport {
    private final Map<String, Object> cellValues = new HashMap<String, Object>();
    private int columnCount;
    private int rowCount;

    public void setCellValue(int column, int row, Object value) {
        cellValues.put(column + "," + row, value);
        columnCount = Math.max(columnCount, column + 1);
        rowCount = Math.max(rowCount, row + 1);
    }

    public Object getCellValue(int column, int row) {
        return cellValues.get(column + "," + row);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }
}
