package com.dorrira.calendar;

import com.dorrira.AppHarness;
import com.dorrira.service.cache.memory.ServiceCache;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;
import org.json.JSONObject;

/** Test helper for the calendar screens: opens a scope as the drawer does, finds and presses shown texts. */
final class CalendarScreens {

    private CalendarScreens() {
    }

    /** Chooses a calendar scope as the drawer's row does, then waits for the calendar screen. */
    static void openScope(AppHarness app, String scope) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("navigation_choice_treeitem", scope);
            return null;
        });
        app.open(scope);
        app.waitFor("the calendar screen", () -> app.find("#calendarTabPane") != null);
        Thread.sleep(1500);
    }

    /** Every text shown (labels and texts of visible nodes) in the shown view and its layers. */
    static List<String> texts(AppHarness app) throws Exception {
        return AppHarness.fx(() -> {
            List<String> texts = new ArrayList<>();
            collect(app.find(".root") == null ? null : app.find(".root").getScene().getRoot(), texts, null);
            return texts;
        });
    }

    static boolean shows(AppHarness app, String text) throws Exception {
        return texts(app).contains(text);
    }

    static void waitForText(AppHarness app, String text) throws Exception {
        app.waitFor("\"" + text + "\" on screen", () -> {
            try {
                return shows(app, text);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Presses the first visible node showing the text, as a finger does. */
    static void press(AppHarness app, String text) throws Exception {
        press(app, text, false);
    }

    /** Presses the first (or last) visible node showing the text, as a finger does. */
    static void press(AppHarness app, String text, boolean last) throws Exception {
        waitForText(app, text);
        AppHarness.afterPulses();
        Node shown = AppHarness.fx(() -> {
            Node[] found = new Node[1];
            collect(app.find(".root").getScene().getRoot(), new ArrayList<>(), n -> {
                if ((found[0] == null || last) && text.equals(textOf(n))) {
                    found[0] = n;
                }
            });
            if (found[0] instanceof javafx.scene.control.ButtonBase
                    && ((javafx.scene.control.ButtonBase) found[0]).getOnAction() != null) {
                // a button with an action acts once, on it
                ((javafx.scene.control.ButtonBase) found[0]).fire();
                return null;
            }
            return found[0];
        });
        if (shown != null) {
            app.tap(shown);
        }
    }

    /** Waits for a toast and answers its text. */
    static String toast(AppHarness app) throws Exception {
        app.waitFor("a toast", () -> app.find(".toast") != null);
        return AppHarness.fx(() -> ((Labeled) app.find(".toast")).getText());
    }

    static JSONObject calendar(AppHarness app, long id) {
        return app.server.store().findById("calendars", id);
    }

    private static String textOf(Node n) {
        if (n.getClass().getSimpleName().equals("LabeledText")) {
            return null;
        }
        return n instanceof Labeled ? ((Labeled) n).getText() : n instanceof Text ? ((Text) n).getText() : null;
    }

    private static void collect(Node n, List<String> texts, java.util.function.Consumer<Node> visit) {
        if (n == null || !n.isVisible()) {
            return;
        }
        String t = textOf(n);
        if (t != null && !t.isEmpty()) {
            texts.add(t);
            if (visit != null) {
                visit.accept(n);
            }
        }
        if (n instanceof Parent) {
            for (Node c : ((Parent) n).getChildrenUnmodifiable()) {
                collect(c, texts, visit);
            }
        }
    }
}
