package com.dorrira.login.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import org.junit.jupiter.api.Test;

/**
 * A login is remembered in the stored settings: the next start goes straight to the home screen as
 * that user, until the user signs out.
 */
class RememberedLoginTest {

    @Test
    void nextStartSkipsTheLoginScreen() throws Exception {
        try (AppHarness first = AppHarness.loggedIn(DocumentManager::new);
                AppHarness app = first.restart(DocumentManager::new)) {
            app.waitFor("the home screen", () -> app.find("#homeView") != null);
            assertNull(app.find("#loginButton"));
            // The account the program works as is the stored one, with the stored session.
            assertEquals("admin", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1));
            assertEquals("admin", app.server.store().sessionUser(DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)));
        }
    }

    @Test
    void signingOutMakesTheNextStartAskAgain() throws Exception {
        try (AppHarness first = AppHarness.loggedIn(DocumentManager::new)) {
            ShownNodes.pressDrawerRow(first, DocumentManager.MAIN_BUNDLE.getString("signout"));
            first.waitFor("the login screen", () -> first.find("#loginButton") != null);
            try (AppHarness app = first.restart(DocumentManager::new)) {
                app.waitFor("the login screen", () -> app.find("#loginButton") != null);
                assertEquals("", ServiceCache.getValue("password"));
            }
        }
    }
}
