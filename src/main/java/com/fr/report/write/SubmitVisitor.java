package com.fr.report.write;

import com.fr.data.TableDataSource;
import com.fr.report.report.WriteECReport;

import java.sql.Connection;
import java.util.Map;

/**
 * Writes a filled report somewhere, taking its connections from the pool, by database name, and
 * leaving there those it opens.
 */
public interface SubmitVisitor {
    /**
     * Connections this puts in the pool are committed or rolled back, and closed, by the caller,
     * not here.
     */
    public void submit(WriteECReport report, TableDataSource datasource, Map<String, Connection> connPool) throws Exception;
}
