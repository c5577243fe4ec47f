package com.dorrira;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.SyncUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import org.json.JSONObject;

/**
 * Test helper next to AppHarness: finds the shown (visible) nodes of a program's window by id or
 * text, where a screen has renamed its nodes' ids (several screens put server codes in them), and
 * presses them; picks a drawer label as the drawer's label cell does, or a task as its row does; and
 * hands notifications over as the push service does.
 */
public final class ShownNodes {

    private ShownNodes() {
    }

    public static List<Node> all(AppHarness app, Predicate<Node> test) throws Exception {
        return AppHarness.fx(() -> {
            List<Node> found = new ArrayList<>();
            walk(app.view().getScene().getRoot(), test, found);
            return found;
        });
    }

    private static void walk(Node node, Predicate<Node> test, List<Node> found) {
        if (!node.isVisible()) {
            return;
        }
        if (test.test(node)) {
            found.add(node);
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                walk(child, test, found);
            }
        }
    }

    public static Predicate<Node> id(String id) {
        return node -> id.equals(node.getId());
    }

    public static Predicate<Node> text(String text) {
        return node -> text.equals(textOf(node));
    }

    public static String textOf(Node node) {
        if (node instanceof Labeled) {
            return ((Labeled) node).getText();
        }
        return node instanceof Text ? ((Text) node).getText() : null;
    }

    /** The texts of the shown nodes with the id. */
    public static List<String> texts(AppHarness app, String id) throws Exception {
        List<String> texts = new ArrayList<>();
        for (Node node : all(app, id(id))) {
            texts.add(textOf(node));
        }
        return texts;
    }

    /** The first shown node passing the test, or null (also while the window changes). */
    public static Node first(AppHarness app, Predicate<Node> test) {
        try {
            List<Node> nodes = all(app, test);
            return nodes.isEmpty() ? null : nodes.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Waits for a shown node passing the test and returns it. */
    public static Node await(AppHarness app, String what, Predicate<Node> test) throws Exception {
        Node[] found = new Node[1];
        app.waitFor(what, () -> (found[0] = first(app, test)) != null);
        return found[0];
    }

    /** Presses the first shown node passing the test, as a finger does. */
    public static void press(AppHarness app, String what, Predicate<Node> test) throws Exception {
        // A control takes presses once it has its skin (after the pulse that shows it).
        Node node = await(app, what, test.and(n -> !(n instanceof javafx.scene.control.Control)
                || ((javafx.scene.control.Control) n).getSkin() != null));
        app.tap(node);
    }

    /** Types the text into the shown field with the id, once it is there. */
    public static void typeInto(AppHarness app, String id, String text) throws Exception {
        Node field = await(app, id, id(id));
        AppHarness.fx(() -> {
            ((javafx.scene.control.TextInputControl) field).setText(text);
            return null;
        });
    }

    /** Presses the shown floating send button. */
    public static void pressSend(AppHarness app) throws Exception {
        // The handling screens take a second tap within 250 ms for a double tap and drop it.
        Thread.sleep(300);
        press(app, "the send button", n -> n.getStyleClass().contains("floating-action-button"));
    }

    /** Opens the drawer, scrolls its tree to the row with the text once it has it and releases a finger on it. */
    public static void pressDrawerRow(AppHarness app, String text) throws Exception {
        TreeView<?> tree = AppHarness.fx(() -> {
            app.app.getDrawer().open();
            return (TreeView<?>) app.app.getDrawer().lookup(".tree-view");
        });
        // Rows come from the server after the drawer is built.
        app.waitFor("the row " + text + " in the tree", () -> {
            try {
                return AppHarness.fx(() -> {
                    for (int i = 0; i < tree.getExpandedItemCount(); i++) {
                        Object value = tree.getTreeItem(i).getValue();
                        if (value instanceof LabelMenu && text.equals(((LabelMenu) value).getLabelName())) {
                            tree.scrollTo(i);
                            return true;
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                return false;
            }
        });
        Predicate<Node> row = node -> node instanceof Labeled && text.equals(((Labeled) node).getText());
        // Released on the row as the drawer shows it then: opening the drawer makes its cells anew
        // on a later pulse, and a closing drawer (after a row that opens a screen) ignores the open.
        app.waitFor("the row " + text, () -> {
            try {
                AppHarness.afterPulses();
                return AppHarness.fx(() -> {
                    app.app.getDrawer().open();
                    Node found = inDrawer(app, row);
                    if (found != null) {
                        Event.fireEvent(found, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                                false, false, false, false, false, false, false, true, false, true, null));
                    }
                    return found != null;
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Waits for the drawer's duty row to get its labels from the server: until then it is a row of
     * its own, which a press opens as a screen.
     */
    public static void awaitDutyLabels(AppHarness app) throws Exception {
        app.waitFor("the drawer's duty labels", () -> {
            try {
                return AppHarness.fx(() -> !DrawerManager.dutysMenuItem.getChildren().isEmpty());
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static Node inDrawer(AppHarness app, Predicate<Node> test) {
        try {
            return AppHarness.fx(() -> {
                List<Node> found = new ArrayList<>();
                walk(app.app.getDrawer(), test, found);
                return found.isEmpty() ? null : found.get(0);
            });
        } catch (Exception e) {
            return null;
        }
    }

    /** Picks a leaf label of the server's drawer tree as LabelMenuCell does, then navigates. */
    public static void drawerLabel(AppHarness app, String type, String labelCode) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("TypeLabelMenu", type);
            ServiceCache.setKeyValue("navigation_choice_treeitem", labelCode);
            ServiceCache.setKeyValue("home_search", "");
            com.dorrira.util.HelpSwitchView.createListListenner(labelCode);
            com.dorrira.util.HelpSwitchView.prepareEventGoToNext(labelCode);
            com.dorrira.service.cache.memory.ObservableListCache.clearCacheObsList();
            return null;
        });
    }

    /** The first visible label or button showing exactly the text, or null (also while the window changes). */
    public static Node labelled(AppHarness app, String text) {
        try {
            return app.findText(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Presses the floating button the shown view carries. */
    public static void pressFab(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            for (Node child : app.view().getChildren()) {
                if (child instanceof com.gluonhq.charm.glisten.control.FloatingActionButton && child.isVisible()) {
                    ((javafx.scene.control.Button) child).fire();
                    return null;
                }
            }
            throw new AssertionError("no floating button on " + app.view());
        });
    }

    /** Presses the task detail's handling button once it shows, which opens the handling dialog. */
    public static void pressDetailHandling(AppHarness app) throws Exception {
        app.waitFor("the detail's handling button", () -> {
            try {
                return AppHarness.fx(() -> app.view().getId().startsWith("taskDetail") && TaskDetailController.fab != null
                        && TaskDetailController.fab.isShowing());
            } catch (Exception e) {
                return false;
            }
        });
        AppHarness.fx(() -> {
            TaskDetailController.fab.fire();
            return null;
        });
    }

    /** Opens a task's detail as a tap on its row in a task list does. */
    public static void openTask(AppHarness app, long id) throws Exception {
        JSONObject task = app.server.store().findById("tasks", id);
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("task_id", String.valueOf(id));
            ServiceCache.setKeyValue("task_moduleworkflowtype", String.valueOf(task.optInt("moduleWorkflowType", 1)));
            ServiceCache.setKeyValue("resourceCodeId", String.valueOf(task.optInt("resourceCodeId")));
            ServiceCache.setKeyValue("partitionValue", "");
            return null;
        });
        app.open("detailtask");
    }

    /** The notification a push of the stored one brings. */
    public static Notification notification(JSONObject stored) {
        Notification push = new Notification();
        push.setObjectId(stored.getString("objectId"));
        push.setObjectType(stored.getString("objectType"));
        push.setTitle(stored.getString("title"));
        push.setBody(stored.getString("title"));
        push.setSendTime(stored.getLong("createDate"));
        push.setModuleWorkflowType("1");
        push.setOperate(2L);
        return push;
    }

    /** Hands a new notification over as the push service does. */
    public static void hand(Notification push) throws Exception {
        AppHarness.fx(() -> {
            SyncUtil.addModelNotity(push);
            return null;
        });
    }

    /** Hands the notification over, then opens the notification list and taps it. */
    public static void openPushed(AppHarness app, Notification push) throws Exception {
        hand(push);
        app.open("notificationview");
        app.waitFor("the listed notification", () -> app.find("#notifyContentVBox") != null);
        app.click("#notifyContentVBox");
    }

    /** Drops a handed notification from the local cache and the list, as they were for the other tests. */
    public static void forget(Notification push) throws Exception {
        Notifications.deleteNotify(push.getObjectId(), "nss_office_notify");
        AppHarness.fx(() -> DocumentManager.OBSERVABLELIST_NOTIFICATION.remove(push));
        ServiceCache.setKeyValue("numberBadgeNotify", "0");
    }

    /** The name of the view shown. */
    public static String viewId(AppHarness app) throws Exception {
        return AppHarness.fx(() -> app.app.getView() == null ? null : app.app.getView().getId());
    }
}
