package com.dorrira.modelnavigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.cache.core.service.database.DatabaseCache;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnavigation.Repository.RepositoryData;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.DBUtils;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import org.junit.jupiter.api.Test;

/**
 * The local cache as login fills it while a navigation sync writes to it from another thread: the
 * login's insert is held inside the cache (at its log line) until the sync's write has run or waits.
 */
class NavigationCacheTest {

    @Test
    void aSyncWritingWhileLoginFillsTheCacheLeavesTheLoginsRow() throws Exception {
        // The program's class points the cache at its own database when it loads; this test's comes after.
        Class.forName(DocumentManager.class.getName());
        DatabaseCache.setDbUrl("jdbc:sqlite:" + Files.createTempDirectory("cache").resolve("nss_office.db"));
        Thread login = new Thread(ServiceCache::initDB);
        Thread sync = new Thread(() -> RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                "UPDATE nss_office_navigation SET value = '[]' WHERE key = 'navigation_all_treeitem_duty'"));
        Handler hold = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // The sync starts while the login is inside insertManyData; the login goes on once the
                // sync's write has run (the calls overlap) or waits for the login's call to end.
                if (Thread.currentThread() == login && record.getMessage().contains("insertManyData") && sync.getState() == Thread.State.NEW) {
                    sync.start();
                    while (sync.getState() != Thread.State.TERMINATED && !(sync.getState() == Thread.State.BLOCKED
                            && ManagementFactory.getThreadMXBean().getThreadInfo(sync.getId()).getLockOwnerId() == login.getId())) {
                        Thread.onSpinWait();
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(DatabaseCache.class.getName()).addHandler(hold);
        login.start();
        login.join();
        sync.join();
        assertEquals(List.of("navigation_all_treeitem"), DBUtils.readTableData("nss_office_navigation", "key"));
    }

    @Test
    void aCachedValueWithoutMenusLeavesTheMenuListAsItIs() throws Exception {
        Class.forName(DocumentManager.class.getName());
        DatabaseCache.setDbUrl("jdbc:sqlite:" + Files.createTempDirectory("cache").resolve("nss_office.db"));
        ServiceCache.initDB();
        RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                "UPDATE nss_office_navigation SET value = '[]' WHERE key = 'navigation_all_treeitem'");
        ObservableList<LabelMenu> menus = FXCollections.observableArrayList();
        LabelMenus.getLabelMenusGluonConnect("", "", "", "", "01", "010001", "nss_office_navigation",
                "navigation_all_treeitem", menus);
        assertTrue(menus.isEmpty());
    }
}
