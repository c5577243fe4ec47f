/*
 * Checks the notification-switch screen against the store's notifyModules collection. There must
 * be one switch per module, all of them on for the seeded user, with labels in the collection's
 * order. A real mouse click on the first switch must then add that module's id to the admin user's
 * notifyOff list on the server. switches gathers the switch nodes on the FX thread and returns an
 * empty list until their box exists, so early checks see zero instead of failing.
 */
package com.dorrira.userinfo.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.SwitchLabelButton;
import java.util.List;
import java.util.stream.Collectors;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/** The notification switches: one per module of the server, set as the user's are, and a tap turns one off there. */
class ToggleNotifyTest {

    @Test
    void switchesFollowTheUsersModulesAndATapTurnsOneOff() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONArray modules = app.server.store().collection("notifyModules");
            app.open("togglenotify");
            // Before the box exists, switches returns an empty list, so while the collection has
            // modules this condition stays false.
            app.waitFor("a switch per module", () -> switches(app).size() == modules.length());
            // The seeded user has every module on.
            assertEquals(modules.length(), (int) switches(app).stream().filter(SwitchLabelButton::isState).count());
            // Each switch is named by its module.
            assertEquals(modules.toList().stream().map(m -> ((java.util.Map<?, ?>) m).get("name")).collect(Collectors.toList()),
                    AppHarness.fx(() -> app.find("#toggleNotifyVBox").lookupAll("#toggleNotifyLabel").stream()
                            .map(label -> ((javafx.scene.control.Label) label).getText()).collect(Collectors.toList())));

            // A finger on the first switch.
            AppHarness.fx(() -> {
                // Robot moves the real pointer in screen coordinates, so the switch's local bounds
                // are converted to screen space and the click aims at their centre. JavaFX's Robot
                // must be created and used on the FX thread, which is why this runs inside fx.
                Bounds box = switches(app).get(0).localToScreen(switches(app).get(0).getBoundsInLocal());
                Robot robot = new Robot();
                robot.mouseMove(box.getCenterX(), box.getCenterY());
                // A press and release at the same point goes through mouse input, unlike
                // pressFab's fire().
                robot.mousePress(MouseButton.PRIMARY);
                robot.mouseRelease(MouseButton.PRIMARY);
                return null;
            });
            // The label check above shows the switches are in the collection's order, so switch 0
            // belongs to module 0 and this id is the one expected in notifyOff.
            long first = modules.getJSONObject(0).getLong("id");
            // toList can yield Integer or Long elements, so each id is compared as a long through
            // Number.
            app.waitFor("the module turned off on the server", () -> app.server.store().findUser("admin")
                    .getJSONArray("notifyOff").toList().stream().anyMatch(id -> ((Number) id).longValue() == first));
        }
    }

    /**
     * Keeps only SwitchLabelButton nodes carrying the style class ".toogleSwitch-item" under
     * #toggleNotifyVBox; the lookup runs on the FX thread and returns an empty list while the box
     * is absent.
     */
    private static List<SwitchLabelButton> switches(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                Node box = app.find("#toggleNotifyVBox");
                return box == null ? List.<SwitchLabelButton>of() : box.lookupAll(".toogleSwitch-item").stream()
                        .filter(SwitchLabelButton.class::isInstance).map(SwitchLabelButton.class::cast).collect(Collectors.toList());
            });
        } catch (Exception e) {
            // The FX call's checked exception is wrapped so switches can be used inside wait
            // conditions.
            throw new IllegalStateException(e);
        }
    }
}
