/*
 * Walks the other-info tabs of task 101's detail screen as the logged-in admin and checks both
 * what is shown and what the server store holds afterwards. Nodes are found by their text through
 * labeled, a depth-first search from the scene root run on the FX thread by shown; release and tap
 * then act on the node found. The tests cover listing, filtering and adding linked documents,
 * unlinking from the received and internal lists, feedback history and its back arrow, handling
 * changes, saved texts, and a linked document whose history is empty. The documentDocConnectLinks
 * collection starts with four links, as the counts of 5 after adding and 3 after removing show.
 */
package com.dorrira.docotherinfo.views;

import static com.dorrira.ShownNodes.openTask;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The other info of a task (seeded for task 101), reached from its detail screen's tab. */
class OtherInfoTest {

    /**
     * Searches depth-first in child order and returns the first match. Only the node's own
     * visibility is checked, not its parents', and the children of a hidden Labeled are still
     * searched. Matching on containment lets a short phrase find a longer title.
     */
    private static Labeled labeled(Node node, String text) {
        if (node instanceof Labeled && ((Labeled) node).getText() != null && ((Labeled) node).getText().contains(text)
                && node.isVisible()) {
            return (Labeled) node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Labeled found = labeled(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Any failure of the FX call yields null, so waitFor predicates keep polling.
     */
    private static Labeled shown(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> labeled(app.find(".root"), text));
        } catch (Exception e) {
            return null;
        }
    }

    private static void showDetail(AppHarness app) throws Exception {
        openTask(app, 101);
        // Seeing the received-documents entry marks the other-info part as shown. The tests reopen
        // the detail this way to reach another tab.
        app.waitFor("the other info", () -> shown(app, "Văn bản đến") != null);
    }

    /** Opens the outgoing linked document's detail from the task's other info. */
    private static void showLinkedDetail(AppHarness app) throws Exception {
        showDetail(app);
        release(shown(app, "Văn bản đi"));
        app.waitFor("the linked documents", () -> shown(app, "phân bổ kinh phí") != null);
        // The label's parent is released instead of the label itself, so the press reaches the
        // container that holds the entry.
        release(AppHarness.fx(() -> shown(app, "phân bổ kinh phí").getParent()));
        // The book name is a Text node, not a Label, so its type is checked before the cast. The
        // outgoing book's name confirms that the linked document's own detail is on screen.
        app.waitFor("its detail", () -> app.find("#docBookNameDataLabel") instanceof Text
                && "Sổ văn bản đi 2026".equals(((Text) app.find("#docBookNameDataLabel")).getText()));
    }

    @Test
    void linkedDocumentsAreListedFilteredAndAdded() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showDetail(app);
            release(shown(app, "Văn bản đến"));
            app.waitFor("the linked documents", () -> shown(app, "báo cáo tình hình thực hiện") != null
                    && shown(app, "tổ chức hội nghị sơ kết") != null);
            release(shown(app, "Thêm văn bản liên kết"));
            // A total of 3 is the count of documents not yet linked; the filter below must narrow
            // it to 1.
            app.waitFor("the documents not yet linked", () -> shown(app, "Tổng số: 3") != null);
            // The filter narrows them by brief content.
            release(app.find("#filterHBox"));
            app.type("#briefContentTextFieldVni", "cử cán bộ");
            release(app.find("#submitFilterButton"));
            app.waitFor("the one document left", () -> shown(app, "103/CV-VP") != null
                    && shown(app, "Tổng số: 1") != null);
            // With one row left, the first check box in docListView belongs to that document.
            CheckBox box = AppHarness.fx(() -> (CheckBox) app.find("#docListView .check-box"));
            app.tap(box);
            app.waitFor("the link button", () -> shown(app, "Liên kết") != null);
            // The link button is fired directly on the FX thread instead of being released.
            AppHarness.fx(() -> {
                ((javafx.scene.control.Button) shown(app, "Liên kết")).fire();
                return null;
            });
            // A count of 5 means the four seeded links gained exactly one. That new link ties
            // document 1003 to task 101 as a receipt link.
            app.waitFor("the new link", () -> app.server.store().collection("documentDocConnectLinks").length() == 5);
            JSONObject link = app.server.store().find("documentDocConnectLinks", "docId", 1003);
            assertEquals(101, link.getLong("objectId"));
            assertEquals("receipt", link.getString("kind"));
        }
    }

    @Test
    void feedbackHistoryIsListed() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showDetail(app);
            release(shown(app, "Ý kiến phản hồi"));
            app.waitFor("the feedback", () -> shown(app, "tổng hợp danh sách đại biểu") != null
                    && shown(app, "bổ sung danh sách trước thứ Sáu") != null);
            // The list fills the application's bar, which the task's detail had hidden; its back
            // arrow returns to the detail.
            app.waitFor("the bar's title", () -> ShownNodes.labelled(app, "Danh sách ý kiến phản hồi") != null);
            // The app bar's navigation icon is the back arrow; tapping it must bring back the
            // detail's entries.
            app.tap(AppHarness.fx(() -> app.app.getAppBar().getNavIcon()));
            app.waitFor("the task's detail", () -> shown(app, "Ý kiến phản hồi") != null);
        }
    }

    @Test
    void handlingWayChangesAndSavedTextsAreListed() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showDetail(app);
            release(shown(app, "Thay đổi cách xử lý"));
            app.waitFor("the change", () -> shown(app, "Phân công lại đơn vị chủ trì") != null);
            // Reopens the detail to reach the saved-text tab, because the change list now fills
            // the screen.
            showDetail(app);
            release(shown(app, "Thông tin lưu văn bản"));
            app.waitFor("the saved text", () -> shown(app, "liên hệ Sở Nội vụ trước ngày họp") != null);
        }
    }

    /** A linked document opens in its detail, read from the documents the search part stores. */
    @Test
    void linkedDocumentDetailIsShown() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showLinkedDetail(app);
        }
    }

    @Test
    void unlinkingRemovesTheLink() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showDetail(app);
            release(shown(app, "Văn bản nội bộ"));
            app.waitFor("the linked document", () -> shown(app, "111/TB-VP") != null);
            release(app.find("#cancelDocConnectImageView"));
            app.waitFor("the confirmation", () -> app.find("#submitButton") != null);
            release(app.find("#submitButton"));
            app.waitFor("the reply", () -> shown(app, "Thao tác thành công") != null);
            assertEquals(null, app.server.store().find("documentDocConnectLinks", "docId", 1011));
            // Removing document 1011's link leaves three of the four seeded links.
            assertEquals(3, app.server.store().collection("documentDocConnectLinks").length());
        }
    }

    @Test
    void anUnlinkedDocumentLeavesTheReceivedAndInternalLists() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            showDetail(app);
            release(shown(app, "Văn bản đến"));
            app.waitFor("the linked documents", () -> shown(app, "101/QĐ-UBND") != null && shown(app, "102/TB-VP") != null);
            release(app.find("#cancelDocConnectImageView"));
            app.waitFor("the confirmation", () -> app.find("#submitButton") != null);
            release(app.find("#submitButton"));
            app.waitFor("the link removed", () -> app.server.store().collection("documentDocConnectLinks").length() == 3);
            // The first cancel icon found may belong to either received row. The store shows which
            // link went, and the list is then expected to drop that document.
            String gone = app.server.store().find("documentDocConnectLinks", "docId", 1001) == null ? "101/QĐ-UBND" : "102/TB-VP";
            app.waitFor("the list without it", () -> shown(app, gone) == null);
            showDetail(app);
            release(shown(app, "Văn bản nội bộ"));
            app.waitFor("the internal document", () -> shown(app, "111/TB-VP") != null);
            release(app.find("#cancelDocConnectImageView"));
            app.waitFor("the confirmation", () -> app.find("#submitButton") != null);
            release(app.find("#submitButton"));
            app.waitFor("the link removed", () -> app.server.store().find("documentDocConnectLinks", "docId", 1011) == null);
            app.waitFor("the list without it", () -> shown(app, "111/TB-VP") == null);
        }
    }

    /** A linked document without a processing history: its history tab ends its wait indicator. */
    @Test
    void emptyHistoryOfALinkedDocumentEndsTheWait() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Removing the history field from ssDocs record 1006 before opening gives the linked
            // document an empty processing history.
            app.server.store().findById("ssDocs", 1006).remove("history");
            showLinkedDetail(app);
            AppHarness.fx(() -> {
                ((javafx.scene.control.TabPane) app.find("#mainTabPane")).getSelectionModel().select(1);
                return null;
            });
            // The fixed pause gives the tab time to start loading, so the indicator is not judged
            // hidden before it has appeared.
            Thread.sleep(1000);
            app.waitFor("the wait indicator hidden", () -> {
                try {
                    // Every progress indicator must be hidden, either itself or through a hidden
                    // ancestor. A lookup failure is rethrown instead of being read as hidden.
                    return AppHarness.fx(() -> app.findAll(".progress-indicator").stream().noneMatch(OtherInfoTest::shownWithParents));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static boolean shownWithParents(Node node) {
        // Reaching null past the root ends the walk as true, so a node counts as shown only when
        // it and every ancestor are visible.
        return node == null || (node.isVisible() && shownWithParents(node.getParent()));
    }
}
