/*
 * Runs SQL for a local cache against the database at dbUrl: it creates and drops tables, runs
 * writes, lists tables, and reads rows into a list, a map or a single string. Set setDbUrl first,
 * because every operation opens its own connection from that URL through createConnection. Each
 * operation ends in finallyHelp, which closes the result set, statement and connection kept in the
 * shared static fields. SQL errors are logged, not thrown, so callers just get an empty list, map
 * or string, or nothing is changed.
 */
package com.dorrira.cache.core.service.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every method opens a fresh connection and keeps it, its statement and its result set in the
 * static fields. finallyHelp closes whatever those fields hold, so the methods are synchronized:
 * one call at a time, on any thread, and no call replaces another's fields.
 */
public class DatabaseCache {
    private static Connection connection = null;
    private static Statement stmt;
    /**
     * This is the JDBC URL that createConnection passes to DriverManager on every call.
     */
    private static String dbUrl;

    /**
     * finallyHelp closes this but does not clear it, so later calls that run no query close the
     * old result set again. JDBC treats that as a no-op.
     */
    private static ResultSet rs;
    private static final Logger LOG = Logger.getLogger(DatabaseCache.class.getName());


    public static String getDbUrl() {
        return dbUrl;
    }

    public static void setDbUrl(String dbUrl) {
        DatabaseCache.dbUrl = dbUrl;
    }

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private DatabaseCache() {

    }

    /**
     * Opens a new connection on each call and also stores it in the shared field. On an SQL error
     * it logs the SQL state and returns null, and every caller checks for null before doing any
     * work.
     */
    public static synchronized Connection createConnection() {
        try {
            connection = DriverManager.getConnection(getDbUrl());
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE,
                    String.format("com.dorrira.service.cache.database: Error establishing createConnection %s",
                            ex.getSQLState()));
            return null;
        }

        return connection;
    }


    /**
     * Drops tableName if it exists, then runs the given create statement on the same statement
     * object. If the drop fails, the create is skipped and the error is only logged.
     */
    public static synchronized void dropAndCreateTable(final String tableName, final String queryCreateTable) {
        connection = createConnection();
        if(connection != null) {
            try {
                stmt = connection.createStatement();
                // Each update is limited to 30 seconds; a longer run raises an SQLException, which
                // the catch block logs.
                stmt.setQueryTimeout(30);
                // tableName is put straight into the SQL text, because a table name cannot be
                // bound as a statement parameter.
                stmt.executeUpdate("drop table if exists " + tableName);
                stmt.executeUpdate(queryCreateTable);
                LOG.log(Level.INFO, String.format("com.dorrira.service.cache.database: create table %s success", tableName));
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error dropAndCreateTable %s", ex.getMessage()));
            } finally {
                finallyHelp("dropAndCreateTable");
            }
        }
    }

    /**
     * Follows the same steps as dropAndCreateTable without the create. Because of "if exists",
     * dropping a missing table is not an error.
     */
    public static synchronized void dropTable(final String tableName) {
        connection = createConnection();
        if(connection != null) {
            try {
                stmt = connection.createStatement();
                stmt.setQueryTimeout(30);
                stmt.executeUpdate("drop table if exists " + tableName);
                LOG.log(Level.INFO, String.format("com.dorrira.service.cache.database: SQL dropTable %s", tableName));
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error dropTable %s", ex.getMessage()));
            } finally {
                finallyHelp("dropTable");
            }
        }
    }

    /**
     * Runs the given DDL text unchanged, and the info log records the whole statement.
     */
    public static synchronized void createTable(final String queryCreateTable) {
        connection = createConnection();
        if(connection != null) {
            try {
                stmt = connection.createStatement();
                stmt.setQueryTimeout(30);
                stmt.executeUpdate(queryCreateTable);
                LOG.log(Level.INFO, String.format("com.dorrira.service.cache.database: SQL createTable %s", queryCreateTable));
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error createTable %s", ex.getMessage()));
            } finally {
                finallyHelp("createTable");
            }
        }
    }

    /**
     * Runs any single update statement, whether insert, update or delete. The affected row count
     * is thrown away.
     */
    public static synchronized void insertOrUpdateOrDeleteData(final String queryInsertData) {
        connection = createConnection();
        if(connection != null) {
            try {

                stmt = connection.createStatement();
                stmt.setQueryTimeout(30);
                stmt.executeUpdate(queryInsertData);

                LOG.log(Level.INFO, String.format("com.dorrira.service.cache.database: SQL insertOrUpdateOrDeleteData %s", queryInsertData));
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error insertOrUpdateOrDeleteData %s", ex.getMessage()));
            } finally {
                finallyHelp("insertOrUpdateOrDeleteData");
            }
        }
    }

    /**
     * Runs the statements in list order on one statement object. The first failure stops the loop,
     * so later entries are not run, while earlier ones stay applied under JDBC's default
     * auto-commit. An empty list opens and closes a connection without running anything.
     */
    public static synchronized void insertManyData(List<String> queryInsertDatas) {
        connection = createConnection();
        if(connection != null) {
            try {

                stmt = connection.createStatement();
                stmt.setQueryTimeout(30);
                for(String queryInsertData : queryInsertDatas) {
                    LOG.log(Level.INFO, String.format("com.dorrira.service.cache.database: insertManyData %s", queryInsertData));
                    stmt.executeUpdate(queryInsertData);
                }
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error insertManyData %s", ex.getMessage()));
            } finally {
                finallyHelp("insertManyData");
            }
        }
    }

    /**
     * Returns the name of every table the driver reports. Passing null for catalog, schema and
     * types, with the name pattern %, applies no filter. If the connection fails the list is
     * empty; if an error happens mid-scan, the names read so far are kept.
     */
    public static synchronized List<String> findTableInDB() {
        connection = createConnection();
        List<String> res = new ArrayList<>();
        if(connection != null) {
            try {

                DatabaseMetaData md = connection.getMetaData();
                rs = md.getTables(null, null, "%", null);
                while (rs.next()) {
                    // column 3 is TABLE_NAME
                    res.add(rs.getString(3));

                }
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error findTableInDB %s", ex.getMessage()));
            } finally {
                finallyHelp("findTableInDB");
            }
        }
        return res;
    }

    /**
     * Returns the named column from every row of tableName as strings, in the order the rows come
     * back. An unknown columnName fails on the first row, so the result is an empty list.
     */
    public static synchronized List<String> readTableData(final String tableName, String columnName) {
        connection = createConnection();
        List<String> res = new ArrayList<>();
        if(connection != null) {
            try {
                stmt = connection.createStatement();
                rs = stmt.executeQuery("select * from " + tableName);
                while (rs.next()) {
                    res.add(rs.getString(columnName));
                }

            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error readTableData %s", ex.getMessage()));
            } finally {
                finallyHelp("readTableData");
            }
        }
        return res;
    }

    /**
     * Maps the paramId column to the paramJson column for every row. If two rows share an id, the
     * later row's value replaces the earlier one. The result is empty if there is no connection or
     * the first read fails.
     */
    public static synchronized Map<String, String> readNotify(final String tableName, String paramId, String paramJson) {
        connection = createConnection();
        Map<String, String> hashMapValue = new HashMap<String, String>();
        if(connection != null) {
            try {
                stmt = connection.createStatement();
                rs = stmt.executeQuery("select * from " + tableName);
                while (rs.next()) {
                    hashMapValue.put(rs.getString(paramId),  rs.getString(paramJson));
                }

            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error readNotify %s", ex.getSQLState()));
            } finally {
                finallyHelp("readNotify");
            }
        }
        return hashMapValue;
    }

    /**
     * Removes every row but keeps the table. Unlike the other methods, finallyHelp runs here even
     * when no connection was opened, and then it only closes what the shared fields still hold.
     */
    public static synchronized void deleteAllTable(String tableName) {
        connection = createConnection();
        try {
            if(connection != null) {
                stmt = connection.createStatement();
                stmt.setQueryTimeout(30);
                stmt.executeUpdate("delete from " + tableName);
            }

        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error deleteAllTable %s", ex.getMessage()));
        } finally {
            finallyHelp("deleteAllTable");
        }
    }

    /**
     * Finds the row whose key column equals valueColumnName and returns its value column, so the
     * table needs columns named key and value. Only the first matching row is read. It returns an
     * empty string when there is no match, no connection or an SQL error.
     */
    public static synchronized String readColumnData(final String tableName, String valueColumnName) {
        connection = createConnection();
        String value = "";
        if(connection != null) {
            try {
                PreparedStatement ps = connection.prepareStatement("select * from " + tableName + " where key= ?");
                // The prepared statement is stored in the shared field so that finallyHelp closes
                // it too.
                stmt = ps;
                ps.setString(1, valueColumnName);
                rs = ps.executeQuery();
                if (rs.next()) {
                    value = rs.getString("value");
                } else {
                    // Returning here still runs the finally block, so the connection is closed
                    // even when no row matches.
                    return "";
                }

            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error readColumnData %s", ex.getSQLState()));
            } finally {
                finallyHelp("readColumnData");
            }
        }

        return value;
    }

    /**
     * Closes the result set, then the statement, then the connection, so each object closes before
     * the one it depends on. The message names the calling operation for the error log.
     */
    public static synchronized void finallyHelp(String message) {
        try {
            if (rs != null) {
                rs.close();
            }

            if (stmt != null) {
                stmt.close();
            }

            if (connection != null) {
                connection.close();
            }
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: SQL error readColumnData %s %s", message, ex.getSQLState()));
        }
    }
}
