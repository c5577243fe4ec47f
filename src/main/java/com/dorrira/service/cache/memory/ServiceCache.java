/*
 * Keeps app-wide key/value state in Charm Down caches and mirrors some of it into the settings
 * store and a local SQL database. String parameters live in CACHE_PARAM. For keys that checkSaveDB
 * selects, reads fall back to SettingsService and writes go through to it, so those values outlast
 * the in-memory cache. Images are cached by key and loaded from a URL, a stream or a class
 * resource on a miss. initDB must run before the notify helpers, because it creates or empties the
 * two tables they use. The static block acquires all three caches, and fails class loading if no
 * CacheService is present.
 */
package com.dorrira.service.cache.memory;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.Cache;
import com.gluonhq.charm.down.plugins.CacheService;
import com.gluonhq.charm.down.plugins.SettingsService;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.DBUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javafx.scene.image.Image;

public class ServiceCache {

    /**
     * Scratch slot holding the last string read or written by getValue, setKeyValue and
     * setKeyValueBase64. getValue's lambda assigns it because a lambda cannot assign a local
     * variable.
     */
    private static String value;
    /**
     * Backed by the "docs" cache. The static block seeds many keys with "", which getValue treats
     * the same as an absent entry.
     */
    public static final Cache<String, String> CACHE_PARAM;
    public static final Cache<String, List<String>> CACHE_EXPANDO_ATTRIBUTES;
    public static final Cache<String, Image> CACHE_IMAGE;

    /**
     * Finding either table name, compared case-insensitively, counts as already set up. That
     * empties both tables rather than creating them. With neither name found, both tables are
     * created and navigation rows are seeded.
     */
    public static void initDB() {
        List<String> tblName = DBUtils.findTableInDB();
        boolean existTableName = false;
        for (String name : tblName) {
            if ("nss_office_navigation".equalsIgnoreCase(name)
                    || "nss_office_notify".equalsIgnoreCase(name)) {
                 existTableName = true;
                 break;
            }
        }

        if (!existTableName) {
            String sqlQueryCreateTableNotify = "CREATE TABLE nss_office_notify "
                    + "(notifyid string PRIMARY KEY,notifyjsoncontent string);";
            DBUtils.createTable(sqlQueryCreateTableNotify);

            String sqlQueryCreateTableNavigation = "CREATE TABLE nss_office_navigation "
                    + "(key string, value string);";
            DBUtils.createTable(sqlQueryCreateTableNavigation);

            List<String> queryInsertData = new ArrayList<>();
            // Each branch inserts one or two navigation keys with empty values. Any APP_ID not
            // listed gets the single 'navigation_all_treeitem' row.
            switch (DocumentManager.APP_ID) {
                case "com.dorrira.vpdttanbinhhcm":
                    queryInsertData.add("INSERT INTO nss_office_navigation(key, value)"
                            + " VALUES('navigation_all_treeitem_reflect','')");
                    break;
                case "com.dorrira.vpdtvpubndhcm":
                    queryInsertData.add("INSERT INTO nss_office_navigation(key, value)"
                            + " VALUES('navigation_all_treeitem','')");
                    queryInsertData.add("INSERT INTO nss_office_navigation(key, value)"
                            + " VALUES('navigation_all_treeitem_duty','')");
                    break;
                case "com.dorrira.isostnmthcm":
                    queryInsertData.add("INSERT INTO nss_office_navigation(key, value)"
                            + " VALUES('navigation_all_treeitem_job','')");
                    break;
                default:
                    queryInsertData.add("INSERT INTO nss_office_navigation(key, value)"
                            + " VALUES('navigation_all_treeitem','')");
                    break;
            }
            DBUtils.insertManyData(queryInsertData);

        } else {
            // Both tables are cleared on each run when they already exist, so stored navigation
            // and notify rows do not survive a call to initDB.
            String sqlClearTableNavigation = "DELETE FROM nss_office_navigation";
            DBUtils.insertOrUpdateOrDeleteData(sqlClearTableNavigation);

            String sqlClearTableNotify = "DELETE FROM nss_office_notify";
            DBUtils.insertOrUpdateOrDeleteData(sqlClearTableNotify);
        }
    }

    /**
     * On a miss, the key is used as the image URL. The true flag makes JavaFX load in the
     * background, so the returned Image may still be loading. It is cached at once, so later calls
     * share the same instance. Null or empty keys return null.
     */
    public static Image getImage(String key) {
        Image image = null;
        if (key != null && !key.isEmpty()) {
            image = CACHE_IMAGE.get(key);
            if (image == null) {
                image = new Image(key, true);
                CACHE_IMAGE.put(key, image);
            }
        }
        return image;
    }

    /**
     * Lookup only: returns null for a key never cached by one of the getImage methods and never
     * starts a load.
     */
    public static Image getImageURL(String keyUrl) {
        Image image = null;
        if (keyUrl != null && !keyUrl.isEmpty()) {
            image = CACHE_IMAGE.get(keyUrl);
        }
        return image;
    }

    /**
     * The stream is closed whenever key and stream are valid, even on a cache hit where it was
     * never read. A failure while closing is ignored. With a null or empty key the stream is left
     * open for the caller.
     */
    public static Image getImage(String key, InputStream inputStream) {
        Image img = null;
        if (key != null && !key.isEmpty() && inputStream != null) {
            img = CACHE_IMAGE.get(key);
            if (img == null) {
                img = new Image(inputStream);
                CACHE_IMAGE.put(key, img);
            }
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return img;
    }
    
    /**
     * The key doubles as the resource path passed to cls.getResourceAsStream, so a relative path
     * resolves against the package of cls. try-with-resources closes the stream after decoding.
     */
    public static Image getImage(String key, Class cls) {
        Image image = null;
        if (key != null && !key.isEmpty()) {
            image = CACHE_IMAGE.get(key);
            if (image == null) {
                try (InputStream in = cls.getResourceAsStream(key)) {
                    image = new Image(in);
                } catch (IOException e) {
                }
                // Caching follows the try block, so the stored value is whatever image was set,
                // including null if decoding never completed.
                CACHE_IMAGE.put(key, image);
            }
        }
        return image;
    }

    /**
     * Reads the memory cache first. A null or "" entry triggers a SettingsService lookup, but only
     * for keys checkSaveDB accepts. A non-null stored value is then put back into the cache.
     * Example: after a restart, "username" seeded as "" is read from settings, while "task_id" off
     * iOS stays "".
     */
    public static String getValue(String key) {
        String res = null;
        if (key != null && !key.isEmpty()) {
            value = CACHE_PARAM.get(key);
            if (value == null || "".equals(value)) {
                // Without a SettingsService the lambda never runs and value keeps the cached null
                // or "".
                if (checkSaveDB(key)) {
                    Services.get(SettingsService.class).ifPresent((SettingsService ss) -> {
                        value = ss.retrieve(key);
                        if (value != null) {
                            CACHE_PARAM.put(key, value);
                        }
                    });
                }
            }
            res = value;
        }
        return res;
    }

    /**
     * Decodes the stored text as Base64 into a UTF-8 string; a missing value yields "". A stored
     * value that is not valid Base64 makes the decoder throw IllegalArgumentException.
     */
    public static String getValueBase64(String key) {
        String val = getValue(key);
        if (val != null) {
            return new String(Base64.getDecoder().decode(val), StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

    /**
     * Writes only the memory cache, storing null as given and never touching SettingsService,
     * regardless of checkSaveDB.
     */
    @Deprecated
    public static boolean setKeyValueHelp(String key, String value) {
        boolean res = false;
        if (key != null && !key.isEmpty()) {
            CACHE_PARAM.put(key, value);
            res = true;
        }
        return res;
    }

    /**
     * Null is stored as "", which getValue later treats as unset and re-reads from settings for
     * persisted keys.
     */
    public static boolean setKeyValue(String key, String val) {
        boolean res = false;
        if (key != null && !key.isEmpty()) {
            value = val != null ? val : "";
            storeKeyValue(key, value);
            res = true;
        }
        return res;
    }

    /**
     * The memory cache is written before the settings store, so readers see the new value even
     * when no SettingsService exists. Any stored entry is removed before the new one is stored.
     */
    private static void storeKeyValue(String key, String val) {
        CACHE_PARAM.put(key, val);
        if (checkSaveDB(key)) {
            Services.get(SettingsService.class).ifPresent((SettingsService t) -> {
                t.remove(key);
                t.store(key, val);
            });
        }
    }

    /**
     * Stores the Base64 form of the UTF-8 bytes. For example "hi" is kept as "aGk=", and
     * getValueBase64 turns it back into "hi". Null input is encoded as "", giving "".
     */
    public static boolean setKeyValueBase64(String key, String val) {
        boolean res = false;
        if (key != null && !key.isEmpty()) {
            String base64 = val != null ? val : "";
            value = Base64.getEncoder().encodeToString(base64.getBytes(StandardCharsets.UTF_8));
            storeKeyValue(key, value);
            res = true;
        }
        return res;
    }

    /**
     * A miss returns a fresh empty list that is not put into the cache, so adding to it does not
     * change what later calls return. Only setKeyValueList stores a list.
     */
    public static List<String> getValueList(String keyValue) {
        List<String> list;
        if (keyValue != null && !keyValue.isEmpty()) {
            List<String> value = CACHE_EXPANDO_ATTRIBUTES.get(keyValue);
            if (value == null) {
                value = new ArrayList<>();
            }
            list = value;
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void removeValueList(String keyValue) {
        if (keyValue != null && !keyValue.isEmpty()) {
            CACHE_EXPANDO_ATTRIBUTES.remove(keyValue);
        }
    }

    /**
     * Stores the given list as is, null included; no settings or database copy is made for list
     * values.
     */
    public static boolean setKeyValueList(String keyValue, List<String> val) {
        boolean res = false;
        if (keyValue != null && !keyValue.isEmpty()) {
            CACHE_EXPANDO_ATTRIBUTES.put(keyValue, val);
            res = true;
        }
        return res;
    }
    
    /**
     * Builds the same DELETE as deleteNotify, doubling quotes so an id a'b becomes the literal
     * 'a''b'. A null id is concatenated as the text null, so the statement matches the id 'null'.
     */
    public static void deleteNotify1(String notifyid) {
        String escapedId = notifyid == null ? null : notifyid.replace("'", "''");
        String sqlDeleteNotify = "DELETE FROM nss_office_notify"
                + " WHERE notifyid = '" + escapedId + "'";
        DBUtils.insertOrUpdateOrDeleteData(sqlDeleteNotify);
    }

    public static void deleteNotify(String notifyid) {
        // Double single quotes so the id stays inside the SQL string literal
        String escapedId = notifyid == null ? null : notifyid.replace("'", "''");
        String sqlDeleteNotify = "DELETE FROM nss_office_notify"
                + " WHERE notifyid = '" + escapedId + "'";
        DBUtils.insertOrUpdateOrDeleteData(sqlDeleteNotify);
    }

    /**
     * Passes the table name straight to DBUtils.deleteAllTable.
     */
    public static void deleteAllDataTable(String table) {
        DBUtils.deleteAllTable(table);
    }

    static {

        // Class loading stops with a RuntimeException if no CacheService is available, and every
        // later use of the class then fails.
        CACHE_PARAM = Services.get(CacheService.class)
                .map((service) -> service.<String, String>getCache("docs"))
                .orElseThrow(() -> new RuntimeException("No CacheService available"));

        // Seeding with "" makes each key present in the cache. getValue still falls through to
        // settings for those that checkSaveDB accepts.
        ServiceCache.CACHE_PARAM.put("navigation_choice_treeitem", "");
        ServiceCache.CACHE_PARAM.put("default_LabelCode_Home", "");

        ServiceCache.CACHE_PARAM.put("home_search", "");
        ServiceCache.CACHE_PARAM.put("search_id", "");
        ServiceCache.CACHE_PARAM.put("search_type", "");

        ServiceCache.CACHE_PARAM.put("task_id", "");
        ServiceCache.CACHE_PARAM.put("task_moduleworkflowtype", "");

        ServiceCache.CACHE_PARAM.put("resourceCodeId", "");
        ServiceCache.CACHE_PARAM.put("objectId", "");
        ServiceCache.CACHE_PARAM.put("listJobId", "");

        ServiceCache.CACHE_PARAM.put("workflowTransition_showDueDate", "");
        ServiceCache.CACHE_PARAM.put("workflowTransition_showHandleWay", "");

        ServiceCache.CACHE_PARAM.put("objectType", "");
        ServiceCache.CACHE_PARAM.put("otherInfoNameType", "");

        ServiceCache.CACHE_PARAM.put("docConnectId", "");
        ServiceCache.CACHE_PARAM.put("docConnect_type", "");

        ServiceCache.CACHE_PARAM.put("workflowTransition_name", "");
        ServiceCache.CACHE_PARAM.put("workflowTransitionId", "");

        ServiceCache.CACHE_PARAM.put("sender_name", "");
        ServiceCache.CACHE_PARAM.put("sender_org", "");

        ServiceCache.CACHE_PARAM.put("statistic_fromTime", "");
        ServiceCache.CACHE_PARAM.put("statistic_toTime", "");
        ServiceCache.CACHE_PARAM.put("statistic_departmentId", "");
        ServiceCache.CACHE_PARAM.put("statistic_docTypeId", "");
        ServiceCache.CACHE_PARAM.put("statistic_code", "");
        ServiceCache.CACHE_PARAM.put("statistic_docBookId", "");
        ServiceCache.CACHE_PARAM.put("statistic_count", "");
        ServiceCache.CACHE_PARAM.put("statistic_command", "");

        ServiceCache.CACHE_PARAM.put("tempView_type", "");

        ServiceCache.CACHE_PARAM.put("fileEntryId", "");
        ServiceCache.CACHE_PARAM.put("titleFileEntryId", "");

        ServiceCache.CACHE_PARAM.put("dateLong", "");
        ServiceCache.CACHE_PARAM.put("checkActivity", "");
        ServiceCache.CACHE_PARAM.put("nssCalendarId", "");
        ServiceCache.CACHE_PARAM.put("dateOldCalendar", "");
        ServiceCache.CACHE_PARAM.put("calendarId", "");

        ServiceCache.CACHE_PARAM.put("url", "");
        ServiceCache.CACHE_PARAM.put("username", "");
        ServiceCache.CACHE_PARAM.put("password", "");
        ServiceCache.CACHE_PARAM.put("userfullname", "");
        ServiceCache.CACHE_PARAM.put("userjobtitle", "");
        ServiceCache.CACHE_PARAM.put("emailAddress", "");
        ServiceCache.CACHE_PARAM.put("phoneNumber", "");
        ServiceCache.CACHE_PARAM.put("birthdayDay", "");
        ServiceCache.CACHE_PARAM.put("birthdayMonth", "");
        ServiceCache.CACHE_PARAM.put("birthdayYear", "");
        ServiceCache.CACHE_PARAM.put("male", "");
        ServiceCache.CACHE_PARAM.put("userRoleType", "");
        ServiceCache.CACHE_PARAM.put("departments_list", "");

        ServiceCache.CACHE_PARAM.put("temp_view", "");
        ServiceCache.CACHE_PARAM.put("checkActivityMain", "");
        
        ServiceCache.CACHE_PARAM.put("devicToken", "");
        ServiceCache.CACHE_PARAM.put("onlyOneMainProcessor", "");

        ServiceCache.CACHE_PARAM.put("partitionValue", "");
        ServiceCache.CACHE_PARAM.put("screenCurent", "");
        ServiceCache.CACHE_PARAM.put("CALENDAR_ID_EDIT", "");

        ServiceCache.CACHE_PARAM.put("menu_label_name", "");
        ServiceCache.CACHE_PARAM.put("indexdaycell", "");

        //NUmber notify
        ServiceCache.CACHE_PARAM.put("numberBadgeNotify", "");
        ServiceCache.CACHE_PARAM.put("usernameold", "");
        ServiceCache.CACHE_PARAM.put("IsNotificatinView", "");

        ServiceCache.CACHE_PARAM.put("SELECT_DEFAULT_TAB_DETAIL", "");
        ServiceCache.CACHE_PARAM.put("EDIT_ACTION", "");

        // Holds per-key string lists for getValueList and setKeyValueList in the separate
        // "userinfo" cache.
        CACHE_EXPANDO_ATTRIBUTES = Services.get(CacheService.class)
                .map((service) -> service.<String, List<String>>getCache("userinfo"))
                .orElseThrow(() -> new RuntimeException("No CacheService available"));

        // Image cache shared by all getImage overloads and getImageURL, keyed by URL or resource
        // path.
        CACHE_IMAGE = Services.get(CacheService.class)
                .map((service) -> service.<String, Image>getCache("images"))
                .orElseThrow(() -> new RuntimeException("No CacheService available"));
    }

    /**
     * On iOS every key is persisted. On other platforms only the listed keys are. The key must be
     * non-null, since equals is called on it; the public methods in this class check that before
     * calling.
     */
    public static boolean checkSaveDB(String key) {
        return Platform.isIOS()
                || key.equals("url")
                || key.equals("username")
                || key.equals("password")
                || key.equals("userfullname")
                || key.equals("userjobtitle")
                || key.equals("userRoleType")
                || key.equals("userurlavatar")
                || key.equals("usersessionid")
                || key.equals("emailAddress")
                || key.equals("phoneNumber")
                || key.equals("birthdayDay")
                || key.equals("birthdayMonth")
                || key.equals("birthdayYear")
                || key.equals("male")
                || key.equals("numberBadgeNotify")
                || key.equals("usernameold")
                || key.equals("departments_list")
                || key.equals("url_create_account")
                || key.equals("deviceTokenOTP");
    }
}
