/*
 * Checks that the drawer's count beside one task label follows the logged-in user across a
 * sign-out and a second login. A task stored for the second user only makes the two expected
 * counts differ. expected recomputes each user's count from the server's store. assertDrawerCount
 * scrolls the drawer to the top and waits for the count node of that label to show the number.
 */
package com.dorrira.navigation.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.TreeView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The drawer of the general program: its counts are the logged-in user's, its "sign out" row ends
 * the session and goes back to the login screen, and another account then logs in with its own counts.
 */
class DrawerSessionTest {

    /**
     * Task label code whose count is checked; the count node's id also begins with it.
     */
    private static final String LABEL = "incoming_pending";

    @Test
    void countsAreTheUsersAndSigningOutLetsAnotherAccountIn() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            JSONObject binh = app.server.store().findUser("tranthibinh");
            // A copy forwarded to the second user only.
            app.server.store().add("tasks", new JSONObject().put("labelCode", LABEL).put("title", "Bản chuyển")
                    .put("userIds", new JSONArray().put(binh.getLong("id"))));

            app.loginAsAdmin();
            // Index 3 of the account list is kept as the session, so the test can check that the
            // server forgets it after sign-out.
            String session = DocumentManager.OBSERVABLELIST_ACCOUNT.get(3);
            assertDrawerCount(app, expected(app, app.server.store().findUser("admin").getLong("id")));

            // The row is found by its shown text, the sign-out name from the main bundle.
            ShownNodes.pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("signout"));
            app.waitFor("the login screen", () -> app.find("#loginButton") != null);
            assertNull(app.server.store().sessionUser(session));

            app.login("tranthibinh", binh.getString("password"));
            app.waitFor("the home screen", () -> app.find("#loginButton") == null);
            assertDrawerCount(app, expected(app, binh.getLong("id")));
        }
    }

    /** The tasks under the label that the user may see. */
    private static String expected(AppHarness app, long userId) {
        JSONArray tasks = app.server.store().collection("tasks");
        int count = 0;
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            JSONArray ids = task.optJSONArray("userIds");
            // A task without userIds counts for every user. Otherwise the user's id must be among
            // them; ids are compared as long because org.json may return them as Integer or Long.
            boolean mine = ids == null || ids.toList().stream().anyMatch(id -> ((Number) id).longValue() == userId);
            if (LABEL.equals(task.optString("labelCode")) && mine) {
                count++;
            }
        }
        // Returned as text to compare with the label, e.g. three matching tasks give "3".
        return String.valueOf(count);
    }

    private static void assertDrawerCount(AppHarness app, String count) throws Exception {
        // Scrolling to row 0 gives the label's row a cell, so its count node is in the node graph.
        AppHarness.fx(() -> {
            app.app.getDrawer().open();
            ((TreeView<?>) app.app.getDrawer().lookup(".tree-view")).scrollTo(0);
            return null;
        });
        app.waitFor("the drawer count " + count, () -> {
            try {
                return AppHarness.fx(() -> {
                    // Ids that continue with an underscore after the code belong to other nodes,
                    // so only the count node itself matches.
                    Node label = find(app.app.getDrawer(), node -> node.getId() != null && node.getId().startsWith(LABEL)
                            && !node.getId().startsWith(LABEL + "_"));
                    return label != null && count.equals(((Labeled) label).getText());
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Depth-first search that tests a node before its children and returns the first match, or
     * null when nothing matches.
     */
    private static Node find(Node node, java.util.function.Predicate<Node> test) {
        if (test.test(node)) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = find(child, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
