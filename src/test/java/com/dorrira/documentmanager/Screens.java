package com.dorrira.documentmanager;

import com.dorrira.AppHarness;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.function.Predicate;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.json.JSONObject;

/** What the search and statistics tests do on screen: press, read, wait, count in the store. */
public final class Screens {

    private Screens() {
    }

    /** A finger lifted from a node (the screens act on mouse releases), from any thread. */
    public static void release(Node node) throws Exception {
        AppHarness.afterPulses();
        AppHarness.fx(() -> {
            Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, true, null));
            return null;
        });
    }

    /** Presses a button once (the harness's click also fires it a second time). */
    public static void fire(AppHarness app, String selector) throws Exception {
        AppHarness.afterPulses();
        AppHarness.fx(() -> {
            ((ButtonBase) app.find(selector)).fire();
            return null;
        });
    }

    /** Presses the row of a list at an index: the first node of the row that acts on a release. */
    /** Presses the first row of a list whose pressable number is not 0. */
    public static void pressRowWithCount(AppHarness app, String list) throws Exception {
        app.waitFor("a counted row of " + list, () -> {
            try {
                return AppHarness.fx(() -> {
                    Node rows = app.find(list);
                    for (Node n : rows == null ? java.util.Set.<Node>of() : rows.lookupAll(".list-cell")) {
                        ListCell<?> cell = (ListCell<?>) n;
                        Node target = cell.getItem() == null || cell.getGraphic() == null ? null : pressable(cell.getGraphic());
                        if (target instanceof Labeled && !"0".equals(((Labeled) target).getText())) {
                            release(target);
                            return true;
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                return false;
            }
        });
    }

    public static void pressRow(AppHarness app, String list, int index) throws Exception {
        app.waitFor("row " + index + " of " + list, () -> {
            try {
                return AppHarness.fx(() -> {
                    Node rows = app.find(list);
                    int i = 0;
                    for (Node n : rows == null ? java.util.Set.<Node>of() : rows.lookupAll(".list-cell")) {
                        ListCell<?> cell = (ListCell<?>) n;
                        if (cell.getItem() != null && cell.getGraphic() != null && i++ == index) {
                            release(pressable(cell.getGraphic()));
                            return true;
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static Node pressable(Node node) {
        if (node.getOnMouseReleased() != null) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = pressable(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(AppHarness app, String selector) {
        try {
            return AppHarness.fx(() -> {
                Node node = app.find(selector);
                return node instanceof Labeled ? ((Labeled) node).getText() : null;
            });
        } catch (Exception e) {
            return null;
        }
    }

    public static String viewId(AppHarness app) {
        try {
            return app.view().getId();
        } catch (Exception e) {
            return null;
        }
    }

    public static void waitForView(AppHarness app, String id) throws Exception {
        app.waitFor("the view " + id, () -> id.equals(viewId(app)));
    }

    public static void waitForText(AppHarness app, String selector, String expected) throws Exception {
        app.waitFor(selector + " = " + expected, () -> expected.equals(text(app, selector)));
    }

    /** The records of a store collection that pass a filter. */
    public static List<JSONObject> records(AppHarness app, String collection, Predicate<JSONObject> filter) {
        synchronized (app.server.store()) {
            return stubserver.StubServer.select(app.server.store().collection(collection), filter);
        }
    }

    /** How many records of a store collection pass a filter. */
    public static int count(AppHarness app, String collection, Predicate<JSONObject> filter) {
        return records(app, collection, filter).size();
    }

    /** The first millisecond of a day. */
    public static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Whether a record's time (milliseconds) falls on a day from..to. */
    public static boolean within(JSONObject record, String key, LocalDate from, LocalDate to) {
        LocalDate day = Instant.ofEpochMilli(record.optLong(key)).atZone(ZoneId.systemDefault()).toLocalDate();
        return !day.isBefore(from) && !day.isAfter(to);
    }
}
