/*
 * Seeds one history step on the task that a stored notification points to, logs in, opens the
 * notification as a push and switches to the history tab. stepRows returns the history cells'
 * graphics sorted by index, so index 0 is the top row; shown reads a Text or Label by selector.
 * Tapping the second row must fill the bottom layer with the seeded step, and tapping the first
 * must refill it. Cleanup hides the layer, forgets the push and resets the notification flag in
 * the shared cache.
 */
package com.dorrira.processhistory.views;

import static com.dorrira.ShownNodes.forget;
import static com.dorrira.ShownNodes.notification;
import static com.dorrira.ShownNodes.openPushed;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.List;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.text.Text;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A task opened from its notification: on the history tab, tapping a step shows the bottom
 * transfer-detail layer filled with that step, and tapping another step refills it.
 */
class TransferDetailPopupTest {

    @Test
    void tappingAHistoryStepShowsThatStepInTheBottomLayer() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            JSONObject stored = app.server.store().findById("notifications", 1);
            // The seeded step; viewDate and processDate are empty strings rather than absent.
            JSONObject step = new JSONObject().put("processer", "Lê Minh Châu").put("roleName", "Phối hợp")
                    .put("processOrg", "Phòng Tổ chức cán bộ").put("status", "Chờ xử lý")
                    .put("receiveDate", "16/12/2025 08:00").put("viewDate", "").put("processDate", "");
            // The notification's objectId holds the task id as text, hence the parse.
            app.server.store().findById("tasks", Long.parseLong(stored.getString("objectId")))
                    .put("history", new JSONArray().put(step));
            // Login comes after the seeding, so the app reads the task with this history.
            app.loginAsAdmin();
            Notification push = notification(stored);
            try {
                openPushed(app, push);
                // The detail list must have items before the tab switch, so the history shown
                // belongs to the loaded task.
                app.waitFor("the task detail", () -> app.find("#detailMainCharmListView") != null
                        && !((CharmListView<?, ?>) app.find("#detailMainCharmListView")).getItems().isEmpty());
                AppHarness.fx(() -> {
                    ((TabPane) app.find("#taskTabPane")).getSelectionModel().select(1);
                    return null;
                });
                // Two rows show: the seeded step is the second, under the row whose tap shows
                // Nguyễn Văn An.
                app.waitFor("the step row", () -> stepRows(app).size() == 2);

                // The tap goes to the row's graphic, as a finger would.
                app.tap(stepRows(app).get(1));
                app.waitFor("the step in the layer", () -> "Lê Minh Châu".equals(shown(app, "#processerLabel")));
                assertEquals(List.of("Phối hợp", "Chờ xử lý", "Phòng Tổ chức cán bộ"),
                        List.of(shown(app, "#roleNameLabel"), shown(app, "#statusLabel"), shown(app, "#processOrgLabel")));

                // Tapping another row while the layer is open must replace its contents.
                app.tap(stepRows(app).get(0));
                app.waitFor("the first step in the layer", () -> "Nguyễn Văn An".equals(shown(app, "#processerLabel")));
            } finally {
                // The layers stand over every program started later in this run: closes this one.
                app.waitFor("the layer closed", () -> {
                    try {
                        return AppHarness.fx(() -> {
                            com.gluonhq.charm.glisten.application.MobileApplication.getInstance()
                                    .hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
                            // hideLayer is repeated on each try until the layer's labels have left
                            // the scene.
                            return app.find("#processerLabel") == null;
                        });
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                forget(push);
                // Later detail screens open from a task row again.
                ServiceCache.setKeyValue("IsNotificatinView", "false");
            }
        }
    }

    /** The shown history rows, top first. */
    private static List<Node> stepRows(AppHarness app) {
        try {
            // Empty while the tree is not shown. Only ProcessHistoryCellController cells with an
            // item are taken, which drops empty recycled cells, and sorting by index gives
            // top-first order because the cells' order in the node graph need not follow the rows.
            return AppHarness.fx(() -> app.find("#historyDetailTreeView") == null ? List.of()
                    : app.find("#historyDetailTreeView").lookupAll(".tree-cell").stream()
                            .filter(cell -> cell instanceof ProcessHistoryCellController).map(cell -> (ProcessHistoryCellController) cell).filter(cell -> cell.getItem() != null)
                            .sorted(java.util.Comparator.comparingInt(ProcessHistoryCellController::getIndex))
                            .map(ProcessHistoryCellController::getGraphic).collect(java.util.stream.Collectors.toList()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String shown(AppHarness app, String selector) {
        try {
            return AppHarness.fx(() -> {
                Node node = app.find(selector);
                // Null when nothing matches or the node is neither Text nor Label, which the waits
                // treat as not yet.
                return node instanceof Text ? ((Text) node).getText() : node instanceof Label ? ((Label) node).getText() : null;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
