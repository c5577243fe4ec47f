/*
 * Drives the navigation drawer of both programs through an AppHarness. walk logs in as admin and
 * waits until the server-fed drawer rows are in place. Then, for each leaf row, it opens the
 * notification screen as a known starting view, presses the row and waits for a different view.
 * Uncaught exceptions on any thread, the FX thread included, are collected together with failed
 * waits into one list that must end empty. press and cell make a row's cell exist by forcing CSS
 * and layout and scrolling the row into view, then fire a synthetic mouse release on the cell's
 * graphic. The sign-out test keeps the session value from the account list before pressing, then
 * checks that the server forgets it and that a second login gets a session the server knows.
 */
package com.dorrira.navigation.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.model.LabelMenu;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.Test;

/** Every row the drawer lists opens its screen, in each program, without an error on the way. */
class DrawerEntriesTest {

    @Test
    void everyDrawerRowOfTheGeneralProgramOpensItsScreen() throws Exception {
        // The general program passes no exclusions, and its returned codes go unchecked: walk's
        // own assertion that no failures were collected is the whole test.
        walk(DocumentManager::new, List.of());
    }

    @Test
    void everyDrawerRowOfTheTaxProgramOpensItsScreen() throws Exception {
        List<String> codes = walk(DocumentApplication::new, List.of());
        // The walked codes are part of the failure message, so a missing calendar row shows which
        // rows were listed instead.
        assertTrue(codes.contains("calendar_external_organization_main"), "the department-wide calendar: " + codes);
    }

    /** The tax program's "sign out" row ends the session; another account then logs in. */
    @Test
    void theTaxProgramSignsOutAndLetsAnotherAccountIn() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            // Index 3 of the shared account list is read as the session before signing out; index
            // 1 holds the user name, as the check after the second login shows.
            String session = DocumentManager.OBSERVABLELIST_ACCOUNT.get(3);
            TreeView<LabelMenu> tree = tree(app);
            // Only rows directly under the root are searched, and orElseThrow fails the test at
            // once if none carries the sign-out code.
            TreeItem<LabelMenu> signout = AppHarness.fx(() -> tree.getRoot().getChildren().stream()
                    .filter(item -> "signout".equals(item.getValue().getLabelCode())).findFirst().orElseThrow());
            press(app, tree, signout);
            app.waitFor("the login screen", () -> app.find("#loginButton") != null);
            // Null here means the server's store no longer maps the old session to any user.
            assertEquals(null, app.server.store().sessionUser(session));

            // The second account's password is read from the server's store record for that user.
            app.login("tranthibinh", app.server.store().findUser("tranthibinh").getString("password"));
            app.waitFor("the home screen", () -> app.find("#loginButton") == null);
            assertEquals("tranthibinh", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1));
            // Index 3 is read again after the new login and must now name a session the server
            // knows.
            assertTrue(app.server.store().sessionUser(DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)) != null);
        }
    }

    /**
     * Logs in as admin, presses every leaf row except sign-out, settings and the given codes, and
     * returns the pressed codes in drawer order. A row fails if its wait ends in an AssertionError
     * or if an uncaught exception is recorded during its press, and either way a "(row code)"
     * marker follows those messages. The handlers are put back in finally before the list is
     * asserted empty.
     */
    private static List<String> walk(Supplier<MobileApplication> program, List<String> notInProgram) throws Exception {
        List<String> failures = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        // The previous default handler is kept so that finally can restore it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records each uncaught exception's text in failures instead of letting it go only to the
        // console.
        Thread.UncaughtExceptionHandler record = (thread, e) -> failures.add(e.toString());
        try (AppHarness app = AppHarness.start(program)) {
            // The default handler covers threads that have no handler of their own.
            Thread.setDefaultUncaughtExceptionHandler(record);
            AppHarness.fx(() -> {
                // The FX thread gets the same handler set directly on itself, which is why this
                // runs through fx.
                Thread.currentThread().setUncaughtExceptionHandler(record);
                return null;
            });
            app.loginAsAdmin();
            TreeView<LabelMenu> tree = tree(app);
            // The calendar row (in the tax program) and the duty row get their rows later, from the server.
            app.waitFor("the drawer's task, duty and calendar labels", () -> leaves(tree).size() > 12
                    && leaves(tree).stream().noneMatch(leaf -> List.of("calendar", "dutycommand").contains(leaf.getValue().getLabelCode())));
            // The leaves are read again after the wait: only items without children count as
            // leaves, so the calendar and duty items drop out once the server's rows sit under
            // them.
            for (TreeItem<LabelMenu> leaf : leaves(tree)) {
                String code = leaf.getValue().getLabelCode();
                // Sign-out would end the session in the middle of the walk; notInProgram lets a
                // caller skip codes, and both callers pass none.
                if ("signout".equals(code) || "settings".equals(code) || notInProgram.contains(code)) {
                    continue;
                }
                codes.add(code);
                // Each press starts from the notification view, so any change of the shown View
                // object proves that the row navigated.
                app.open("notificationview");
                View neutral = app.view();
                // The failure count before the press lets the check below tell whether this row
                // added any failures.
                int errors = failures.size();
                press(app, tree, leaf);
                try {
                    app.waitFor("the screen of " + code, () -> {
                        try {
                            // Compared by reference with the notification view's object.
                            return app.view() != neutral;
                        } catch (Exception e) {
                            // view() can throw checked exceptions, which the wait's condition
                            // cannot, so they are wrapped.
                            throw new IllegalStateException(e);
                        }
                    });
                    // The pause gives the opened screen time to throw, on the FX thread, anything
                    // that fails after it shows.
                    Thread.sleep(300);
                } catch (AssertionError e) {
                    // A failed wait is recorded rather than thrown, so the walk goes on to the
                    // remaining rows.
                    failures.add(e.getMessage());
                }
                if (failures.size() > errors) {
                    // Tags the failures just added with the row they belong to.
                    failures.add("(row " + code + ")");
                }
            }
            System.out.println("DRAWER ROWS " + codes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            AppHarness.fx(() -> {
                // Clears the FX thread's own handler so that later code falls back to the restored
                // default.
                Thread.currentThread().setUncaughtExceptionHandler(null);
                return null;
            });
        }
        // Asserted only after the handlers are restored, so a failure here leaves no recording
        // handler behind.
        assertEquals(List.of(), failures);
        return codes;
    }

    @SuppressWarnings("unchecked")
    static TreeView<LabelMenu> tree(AppHarness app) throws Exception {
        return AppHarness.fx(() -> {
            app.app.getDrawer().open();
            return (TreeView<LabelMenu>) app.app.getDrawer().lookup(".tree-view");
        });
    }

    /** The rows that open a screen: those without rows under them, every branch opened. */
    private static List<TreeItem<LabelMenu>> leaves(TreeView<LabelMenu> tree) {
        try {
            // Runs on the FX thread because collect expands items of the live tree.
            return AppHarness.fx(() -> {
                List<TreeItem<LabelMenu>> found = new ArrayList<>();
                collect(tree.getRoot(), found);
                return found;
            });
        } catch (Exception e) {
            // Wraps the checked exception from fx so this method can be used inside wait
            // conditions and streams.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first, so leaves come out in drawer order. An item with a null value, as a bare root
     * may have, is never taken. Each child is expanded before recursing, so its rows become rows
     * of the tree, which getRow and the cell lookup depend on.
     */
    private static void collect(TreeItem<LabelMenu> item, List<TreeItem<LabelMenu>> found) {
        if (item.getValue() != null && item.getChildren().isEmpty()) {
            found.add(item);
        }
        for (TreeItem<LabelMenu> child : item.getChildren()) {
            child.setExpanded(true);
            collect(child, found);
        }
    }

    /** Opens the drawer, scrolls to the row and releases a finger on it. */
    private static void press(AppHarness app, TreeView<LabelMenu> tree, TreeItem<LabelMenu> leaf) throws Exception {
        // The tree gets its skin (and rows) from the first CSS pass after the drawer first shows.
        app.waitFor("the drawer's rows", () -> {
            try {
                return AppHarness.fx(() -> {
                    app.app.getDrawer().open();
                    // applyCss forces the CSS pass now rather than at the next pulse.
                    tree.applyCss();
                    return tree.lookup(".virtual-flow") != null;
                });
            } catch (Exception e) {
                // Any failure while the skin is not ready counts as not yet, and the wait retries.
                return false;
            }
        });
        // cell scrolls on every try, so the row comes into view while the test waits for it.
        app.waitFor("the row " + leaf.getValue().getLabelCode(), () -> cell(tree, leaf) != null);
        // Lets pending pulses run so the cell's graphic is laid out before the event arrives.
        AppHarness.afterPulses();
        AppHarness.fx(() -> {
            Node row = cell(tree, leaf).getGraphic();
            // A primary-button release with a click count of 1, fired straight at the row's
            // graphic: synthesized as from touch, no button still held, not a popup trigger, and
            // still since press.
            Event.fireEvent(row, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false,
                    false, false, false, false, false, false, true, false, true, null));
            return null;
        });
    }

    /** Scrolls to the row and returns its cell, once it has one. */
    private static LabelMenuCell cell(TreeView<LabelMenu> tree, TreeItem<LabelMenu> given) {
        try {
            return AppHarness.fx(() -> {
                // The server's labels build the task rows again: then the row of the same code.
                TreeItem<LabelMenu> leaf = tree.getRow(given) >= 0 ? given : leaves(tree).stream()
                        .filter(item -> item.getValue().getLabelCode().equals(given.getValue().getLabelCode())).findFirst().orElse(given);
                tree.scrollTo(tree.getRow(leaf));
                tree.layout();
                // Then fully into view: a row put at the top was left out of the cells when it was the
                // last row of a long drawer.
                ((VirtualFlow<?>) tree.lookup(".virtual-flow")).scrollTo(tree.getRow(leaf));
                tree.layout();
                // Only a LabelMenuCell bound to this very item, with a graphic and visible, is
                // taken, because recycled cells stay in the flow while hidden.
                return tree.lookupAll(".tree-cell").stream()
                        .filter(c -> c instanceof LabelMenuCell && ((LabelMenuCell) c).getTreeItem() == leaf
                                && ((LabelMenuCell) c).getGraphic() != null && c.isVisible())
                        .map(c -> (LabelMenuCell) c).findFirst().orElse(null);
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
