package com.fr.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the report engine's TableDataSource: the named databases that a submit writes to.
 */
public class TableDataSource {
    private final Map<String, String[]> databases = new ConcurrentHashMap<String, String[]>();

    public void addDatabase(String name, String url, String user, String password) {
        databases.put(name, new String[]{url, user, password});
    }

    public Connection getConnection(String name) throws SQLException {
        String[] database = databases.get(name);
        if (database == null) {
            throw new SQLException("no database named " + name);
        }
        return DriverManager.getConnection(database[0], database[1], database[2]);
    }
}
