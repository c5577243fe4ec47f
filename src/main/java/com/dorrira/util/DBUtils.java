/*
 * Static helper that points the app at its SQLite file and forwards table work to DatabaseCache.
 * init loads a JDBC driver class picked by platform, and copyDatabase writes a bundled resource
 * out to a file. createConnectionUrl and createConnection both build a jdbc:sqlite: URL, either a
 * fixed resources path on desktop or the private storage folder elsewhere, and pass it to
 * DatabaseCache.setDbUrl. In those four methods, checked exceptions are logged through LOG and
 * never thrown to the caller.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.StorageService;
import com.dorrira.cache.core.service.database.DatabaseCache;
import com.dorrira.documentmanager.DocumentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBUtils {

    private DBUtils() { }
    /**
     * The one file name that both URL builders append, so changing it moves the database on every
     * platform.
     */
    private static final String DB_NAME = "nss_office.db";
    private static final Logger LOG = Logger.getLogger(DBUtils.class.getName());

    public static void init() {

        try {

            // The branches are tested in order, so the ARM property check is reached only when
            // none of the Android, iOS or desktop checks match; if none match at all, no driver
            // class is loaded.
            if (Platform.isAndroid()) {

                // Android...
                Class.forName("org.sqldroid.SQLDroidDriver");

            } else if (Platform.isIOS()) {

                // IOS...
                Class.forName("SQLite.JDBCDriver");

            } else if (Platform.isDesktop()) {

                // Desktop (macOS, Windows, Linux)
                Class.forName("org.sqlite.JDBC");

            } else if (System.getProperty("os.arch").toUpperCase().contains("ARM")) {

                Class.forName("org.sqlite.JDBC");

            }

        } catch (ClassNotFoundException ex) {
            // The failure is only logged, so callers carry on as if a driver were loaded.
            LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: "
                    + "Error init class not found %s", ex));
        }

    }

    public static void copyDatabase(String pathIni, String pathEnd, String name) {
        String destPath;

        // For example, pathEnd "/data" and name "a.db" give "/data/a.db"; an existing file there
        // is overwritten.
        destPath = pathEnd+"/"+name;

        // The resource is looked up as pathIni+name relative to DocumentManager's class, so "/db/"
        // and "a.db" ask for "/db/a.db"; both streams are closed when the block exits.
        try (
            InputStream myInput = DocumentManager.class.getResourceAsStream(""+pathIni+name+"");
            OutputStream myOutput = new FileOutputStream(destPath);
        ) {
            
            // Transfer bytes from in to out
            byte[] buffer = new byte[1024];
            int length;
            // InputStream.read returns -1 at end of stream, which ends the copy.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();

        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("nss.com.util: no copy database: %s", ex.getMessage()));
        }

    }

    public static void createConnectionUrl() {
        
        String dbUrl = "jdbc:sqlite:";

        if (Platform.isDesktop()) {

            // A relative path, so it resolves against the JVM working directory rather than the
            // installed app.
            dbUrl += "src/main/resources/com/dorrira/databases/"+DB_NAME;

        } else {

            try {
                // Off desktop, the folder comes from the StorageService private storage; if no
                // service is present, the IOException below is logged and the method goes on with
                // the URL built so far.
                File dir = Services.get(StorageService.class)
                        .map(service -> service.getPrivateStorage().get())
                        .orElseThrow(() -> new IOException("com.dorrira: Error: PrivateStorage not available"));

                File db = new File(dir, DB_NAME);
                dbUrl += db.getAbsolutePath();                
                
            } catch (IOException ex) {

                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: "
                        + "Error createConnectionUrl %s", ex.getMessage()));
            }
        }       

        DatabaseCache.setDbUrl(dbUrl);
        
        // The connection is opened and closed at once, only so that a bad URL shows up in the log.
        try (Connection testConnection = DriverManager.getConnection(dbUrl)) {

        } catch (SQLException ex) {

            LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: "
                + "Error createConnection %s", ex.getMessage()));
        }

    }

    /**
     * Builds the same URL as createConnectionUrl but returns the connection that DatabaseCache
     * opens.
     */
    public static Connection createConnection() {

        String dbUrl = "jdbc:sqlite:";

        if (Platform.isDesktop()) {

            dbUrl += "src/main/resources/com/dorrira/databases/"+DB_NAME;

        } else {

            try {
                File dir = Services.get(StorageService.class)
                        .map(service -> service.getPrivateStorage().get())
                        .orElseThrow(() -> new IOException("com.dorrira: Error: PrivateStorage not available"));

                File db = new File(dir, DB_NAME);
                dbUrl += db.getAbsolutePath();                
                
            } catch (IOException ex) {

                LOG.log(Level.SEVERE, String.format("com.dorrira.service.cache.database: "
                        + "Error createConnection %s", ex.getMessage()));

                // On a storage failure the caller gets null and DatabaseCache's URL is left
                // unchanged.
                return null;
            }
        }       

        DatabaseCache.setDbUrl(dbUrl);
        
        return DatabaseCache.createConnection();
    }

    /**
     * This method and those after it pass their arguments to DatabaseCache unchanged.
     */
    public static void dropAndCreateTable(String tableName, String createTableQuery) {
        DatabaseCache.dropAndCreateTable(tableName, createTableQuery);
    }

    public static void dropTable(String tableName) {
        DatabaseCache.dropTable(tableName);
    }

    public static void createTable(String createTableQuery) {
        DatabaseCache.createTable(createTableQuery);
    }

    public static void insertOrUpdateOrDeleteData(String insertQuery) {
        DatabaseCache.insertOrUpdateOrDeleteData(insertQuery);
    }

    public static void insertManyData(List<String> insertQueries) {
        DatabaseCache.insertManyData(insertQueries);
    }

    public static List<String> findTableInDB() {
        return DatabaseCache.findTableInDB();
    }

    public static List<String> readTableData(String tableName, String columnName) {
        return DatabaseCache.readTableData(tableName, columnName);
    }

    public static String readColumnData(String tableName, String columnName) {
        return DatabaseCache.readColumnData(tableName, columnName);
    }

    public static void deleteAllTable(String tableName) {
        DatabaseCache.deleteAllTable(tableName);
    }

}
