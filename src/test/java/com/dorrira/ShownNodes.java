package com.dorrira;

import com.dorrira.service.cache.memory.ServiceCache;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

/**
 * Test helper next to AppHarness: finds the shown (visible) nodes of a program's window by id or
 * text, where a screen has renamed its nodes' ids (several screens put server codes in them), and
 * presses them; and picks a drawer label as the drawer's label cell does.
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

    /** Waits for a shown node passing the test and returns it. */
    public static Node await(AppHarness app, String what, Predicate<Node> test) throws Exception {
        Node[] found = new Node[1];
        app.waitFor(what, () -> {
            try {
                List<Node> nodes = all(app, test);
                found[0] = nodes.isEmpty() ? null : nodes.get(0);
                return found[0] != null;
            } catch (Exception e) {
                return false;
            }
        });
        return found[0];
    }

    /** Presses the first shown node passing the test, as a finger does. */
    public static void press(AppHarness app, String what, Predicate<Node> test) throws Exception {
        // A control takes presses once it has its skin (after the pulse that shows it).
        Node node = await(app, what, test.and(n -> !(n instanceof javafx.scene.control.Control)
                || ((javafx.scene.control.Control) n).getSkin() != null));
        AppHarness.fx(() -> {
            for (javafx.event.EventType<MouseEvent> type : List.of(MouseEvent.MOUSE_PRESSED,
                    MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
                Event.fireEvent(node, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                        false, false, true, false, false, true, false, true, null));
            }
            return null;
        });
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

    /** The name of the view shown. */
    public static String viewId(AppHarness app) throws Exception {
        return AppHarness.fx(() -> app.app.getView() == null ? null : app.app.getView().getId());
    }
}
