package com.dorrira.login.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import javafx.event.Event;
import javafx.scene.control.Labeled;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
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
            signOut(first);
            first.waitFor("the login screen", () -> first.find("#loginButton") != null);
            try (AppHarness app = first.restart(DocumentManager::new)) {
                app.waitFor("the login screen", () -> app.find("#loginButton") != null);
                assertEquals("", ServiceCache.getValue("password"));
            }
        }
    }

    /** Releases a finger on the drawer's "sign out" row, its last. */
    private static void signOut(AppHarness app) throws Exception {
        String text = DocumentManager.MAIN_BUNDLE.getString("signout");
        AppHarness.fx(() -> {
            app.app.getDrawer().open();
            TreeView<?> tree = (TreeView<?>) app.app.getDrawer().lookup(".tree-view");
            tree.scrollTo(tree.getExpandedItemCount() - 1);
            return null;
        });
        app.waitFor("the sign out row", () -> label(app, text) != null);
        AppHarness.fx(() -> {
            Event.fireEvent(label(app, text), new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                    false, false, false, false, false, false, false, true, false, true, null));
            return null;
        });
    }

    private static Labeled label(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> app.app.getDrawer().lookupAll(".label").stream()
                    .filter(n -> n instanceof Labeled && text.equals(((Labeled) n).getText()))
                    .map(n -> (Labeled) n).findFirst().orElse(null));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
