/*
 * Tests the document search screens of both programs, comparing the totals each screen shows with
 * counts taken from the store's ssDocs collection under the same filter. openSearch leaves the
 * session cache as the home tile does, then waits for the module combo box to fill. search types
 * keywords and fires the search button once. filterByUnit works the filter panel and returns the
 * count expected from it. The tests cover a keyword search with its detail and reply link, reuse
 * of a row for a type 7 document, unit and date filters, the briefcase list, and searches with no
 * hits or no answer.
 */
package com.dorrira.documentmanager.search;

import static com.dorrira.documentmanager.Screens.count;
import static com.dorrira.documentmanager.Screens.fire;
import static com.dorrira.documentmanager.Screens.pressRow;
import static com.dorrira.documentmanager.Screens.records;
import static com.dorrira.documentmanager.Screens.text;
import static com.dorrira.documentmanager.Screens.waitForText;
import static com.dorrira.documentmanager.Screens.waitForView;
import static com.dorrira.documentmanager.Screens.within;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchModule;
import com.dorrira.service.cache.memory.ServiceCache;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Document search, its detail and the detail of a document sent in reply, against the stand-in. */
class SearchJobsTest {

    /** Opens the search screen as the home tile does, and waits until it is shown (its modules are in). */
    @SuppressWarnings("unchecked")
    private static ComboBox<SearchModule> openSearch(AppHarness app) throws Exception {
        // Runs on the FX thread before the view opens, and clears the list cache so no list cached
        // by an earlier screen carries over.
        AppHarness.fx(() -> {
            // As the home screen's search tile does.
            ServiceCache.setKeyValue("home_search", "");
            ServiceCache.setKeyValue("navigation_choice_treeitem", "search");
            com.dorrira.service.cache.memory.ObservableListCache.clearCacheObsList();
            return null;
        });
        app.open("search");
        // The module list (with "all" selected) is filled when the view is shown, after its
        // slide-in: a search pressed before that finds no module chosen. The server's modules
        // come after "all".
        app.waitFor("the modules", () -> {
            // Reading the combo box while the view is still being built can throw. That counts as
            // not ready, and the wait keeps polling until a value is selected and the server's
            // modules follow the first entry.
            try {
                return AppHarness.fx(() -> ((ComboBox<?>) app.find("#searchComboBox")).getValue() != null
                        && ((ComboBox<?>) app.find("#searchComboBox")).getItems().size() > 1);
            } catch (Exception e) {
                return false;
            }
        });
        return (ComboBox<SearchModule>) app.find("#searchComboBox");
    }

    /**
     * fire presses the button exactly once, unlike the harness's click, which fires it twice.
     */
    private static void search(AppHarness app, String keywords) throws Exception {
        app.type("#searchTextField", keywords);
        fire(app, "#searchButton");
    }

    @Test
    void searchOfAModuleByKeywordOpensTheDetailAndTheReplySent() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            ComboBox<SearchModule> modules = openSearch(app);
            AppHarness.fx(() -> {
                // Index 0 is the "all" entry, so index 1 is the first module from the server.
                modules.getSelectionModel().select(1);
                return null;
            });
            // The expected kind is "from" only when the chosen module's class name ends in
            // VanBanDen. For any other module it is "?".
            String kind = modules.getValue().getClassName().endsWith("VanBanDen") ? "from" : "?";
            search(app, "");
            // An empty keyword searches the whole module, so the total must equal the number of
            // ssDocs records of that kind.
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> kind.equals(d.optString("kind")))));

            search(app, "101/");
            waitForText(app, "#totalResultLabel", "1");
            // The keyword gives a single hit, so row 0 is that document and its detail must show
            // its full number.
            pressRow(app, "#searchListView", 0);
            waitForText(app, "#numberOfSymbolDataLabel", "101/QĐ-UBND");

            // The reply sent to it (a document whose replyTo names it) is a link to its own detail.
            JSONObject reply = app.server.store().findById("ssDocs", 1006);
            app.waitFor("the reply link", () -> app.find(".hyperlink") != null);
            // The text check and the firing run in one FX call, so the link that is checked is the
            // link that is fired.
            AppHarness.fx(() -> {
                Hyperlink link = (Hyperlink) app.find(".hyperlink");
                assertEquals(reply.getString("docNumberFull"), link.getText());
                link.fire();
                return null;
            });
            // The reply's own detail is open once its brief content is shown.
            waitForText(app, "#briefContentDataLabel", reply.getString("briefContent"));
        }
    }

    @Test
    void aRowReusedForATypeSevenDocumentKeepsNoneOfTheOldLabels() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            ComboBox<SearchModule> modules = openSearch(app);
            AppHarness.fx(() -> {
                modules.getSelectionModel().select(1);
                return null;
            });
            search(app, "101/");
            ShownNodes.await(app, "the document found", ShownNodes.text("101/QĐ-UBND"));
            // Replaces item 0 of the shown list in place, so the list view renders its cell again
            // for a type 7 document. The checks below prove that no shown node still carries the
            // old document's number.
            AppHarness.fx(() -> {
                @SuppressWarnings("unchecked")
                javafx.collections.ObservableList<com.dorrira.documentmanager.model.statistics.Document> rows =
                        ((com.gluonhq.charm.glisten.control.CharmListView<com.dorrira.documentmanager.model.statistics.Document, ?>)
                                app.find("#searchListView")).getItems();
                com.dorrira.documentmanager.model.statistics.Document seven = new com.dorrira.documentmanager.model.statistics.Document();
                seven.setType(7);
                seven.setBriefContent("Hồ sơ loại bảy");
                rows.set(0, seven);
                return null;
            });
            ShownNodes.await(app, "the type 7 document", n -> String.valueOf(ShownNodes.textOf(n)).contains("Hồ sơ loại bảy"));
            // Lets the scene pulse again, so that any leftover label would already be in the scene
            // when all matching nodes are collected.
            AppHarness.afterPulses();
            assertEquals(java.util.List.of(), ShownNodes.all(app, ShownNodes.text("101/QĐ-UBND")), "the same row keeps no old number");
        }
    }

    /**
     * Opens the filter from its icon, picks the unit from its button (showing its current choice)
     * and presses the filter's button; answers how many documents of the kind (any when null) the
     * unit received in the filter's dates, a year ago to today, each day whole.
     */
    private static String filterByUnit(AppHarness app, String shown, long unitId, String kind) throws Exception {
        ShownNodes.press(app, "the filter icon", ShownNodes.id("filterImageHbox"));
        // The unit button is told apart from labels with the same text by being a Button with an
        // action handler. Its text is the unit picked last, or the prompt when no unit has been
        // picked.
        ShownNodes.press(app, "the unit button", ShownNodes.text(shown)
                .and(n -> n instanceof javafx.scene.control.Button && ((javafx.scene.control.Button) n).getOnAction() != null));
        // The unit is picked by the name stored for that id in the units collection.
        ShownNodes.press(app, "the unit", ShownNodes.text(app.server.store().findById("units", unitId).getString("name")));
        ShownNodes.press(app, "the filter's button", n -> n.getStyleClass().contains("btn-searchButton"));
        // The expected count takes receiveDateTime from 12 months before today through today, both
        // days whole, plus the same organizationId and, when kind is not null, the same kind. For
        // example, today 15 March covers 15 March of last year through today.
        java.time.LocalDate today = java.time.LocalDate.now();
        return String.valueOf(count(app, "ssDocs", d -> within(d, "receiveDateTime", today.minusMonths(12), today)
                && d.optLong("organizationId") == unitId && (kind == null || kind.equals(d.optString("kind")))));
    }

    @Test
    void theFilterSearchesTheDocumentsOfAUnitReceivedInItsDates() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Only the module list is awaited here; the filter is worked directly.
            openSearch(app);
            // Its dates start as a year ago to today: today's documents are in.
            waitForText(app, "#totalResultLabel", filterByUnit(app, "Chọn cơ quan ban hành", 83, null));
        }
    }

    @Test
    void taxSearchFilteredAgainSearchesWhatThePanelShows() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            ShownNodes.pressDrawerRow(app, "Tra cứu văn bản đi");
            // Opening from the drawer row searches at once, so before any filter the total must
            // match every "to" record.
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> "to".equals(d.optString("kind")))));
            waitForText(app, "#totalResultLabel", filterByUnit(app, "Chọn cơ quan ban hành", 83, "to"));
            // The panel keeps unit 83 as its choice, so the button is found by that unit's name.
            // Picking unit 82 must then count only unit 82.
            waitForText(app, "#totalResultLabel", filterByUnit(app, app.server.store().findById("units", 83).getString("name"), 82, "to"));
        }
    }

    @Test
    void taxSearchFromADrawerRowSearchesThatRowsKindAndOpensADocument() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            ShownNodes.pressDrawerRow(app, "Tra cứu văn bản đi");
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> "to".equals(d.optString("kind")))));
            pressRow(app, "#searchListView", 0);
            // The list order is not checked, so the detail passes if its brief content matches
            // that of any "to" record.
            app.waitFor("the document's detail", () -> records(app, "ssDocs", d -> "to".equals(d.optString("kind"))).stream()
                    .anyMatch(d -> d.getString("briefContent").equals(text(app, "#briefContentDataLabel"))));
        }
    }

    @Test
    void theBriefcaseFromTheDrawerListsItsRecordsByKeywordAndOpensThePickedOne() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The drawer row is found by the bundle's briefcase text in upper case.
            ShownNodes.pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("briefcase").toUpperCase());
            waitForView(app, "briefCaselistView");
            // With no title typed, the search lists every briefcase record.
            fire(app, "#searchButton");
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> "briefcase".equals(d.optString("kind")))));
            app.type("#titleTextFieldVni", "thi đua");
            fire(app, "#searchButton");
            waitForText(app, "#totalResultLabel", "1");
            // The screen's own first entry stays above the record found.
            ShownNodes.press(app, "the record found", ShownNodes.id("briefCaseCodeLabel").and(ShownNodes.text("HSCV 003")));
            // The detail's heading joins the bundle's briefcasedetail text and the record code
            // with ": ".
            ShownNodes.await(app, "the picked record's detail", ShownNodes.text(DocumentManager.MAIN_BUNDLE.getString("briefcasedetail") + ": HSCV 003"));
        }
    }

    @Test
    void aSearchWithoutHitsOrWithoutAnswerShowsNone() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openSearch(app);
            search(app, "không có văn bản nào như thế");
            // A keyword that matches nothing gives a total of 0.
            waitForText(app, "#totalResultLabel", "0");

            search(app, "");
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> true)));
            // With the server stopped, the next search gets no answer. The screen must then show 0
            // and an empty list, not the results of the search before.
            app.server.stop();
            search(app, "");
            waitForText(app, "#totalResultLabel", "0");
            // The cast unboxes the Integer the Callable returns, so assertEquals compares two
            // ints.
            assertEquals(0, (int) AppHarness.fx(() -> {
                Node list = app.find("#searchListView");
                return ((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) list).getItems().size();
            }));
            assertEquals("0", text(app, "#totalResultLabel"));
        }
    }

    @Test
    void theBriefcasesFilterButtonSearchesAndClosesThePanel() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            ShownNodes.pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("briefcase").toUpperCase());
            waitForView(app, "briefCaselistView");
            // Here the harness's click is used only to open the panel, not to search.
            app.click("#filterImageHbox");
            app.type("#titleTextFieldVni", "thi đua");
            ShownNodes.press(app, "the filter's button", n -> n.getStyleClass().contains("btn-searchButton"));
            waitForText(app, "#totalResultLabel", "1");
            // The panel counts as closed once the filter VBox is no longer visible.
            app.waitFor("the filter panel closed", () -> !app.find("#filterVBox").isVisible());
        }
    }

    @Test
    void theFilterOfASearchOpenedAfreshSearchesTheDatesItShows() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openSearch(app);
            // On a fresh screen the filter's dates run from a year ago to today, so pressing its
            // button must count every record received in that span.
            ShownNodes.press(app, "the filter icon", ShownNodes.id("filterImageHbox"));
            ShownNodes.press(app, "the filter's button", n -> n.getStyleClass().contains("btn-searchButton"));
            java.time.LocalDate today = java.time.LocalDate.now();
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> within(d, "receiveDateTime", today.minusMonths(12), today))));
            // Left, then opened afresh from the home screen, its filter is searched from today.
            app.open("appinfo");
            // The version label shows that the other view is open before the search is opened
            // again.
            app.waitFor("another screen", () -> app.find("#versionLabel") != null);
            openSearch(app);
            // Opened again, the search shows an empty total until its filter is used.
            waitForText(app, "#totalResultLabel", "");
            ShownNodes.press(app, "the filter icon", ShownNodes.id("filterImageHbox"));
            // The first NSSDatePicker that await finds is taken as the filter's from date.
            Node from = ShownNodes.await(app, "the filter's first date", n -> n instanceof com.dorrira.util.NSSDatePicker);
            // With the from date set to today, the range is a single day, so only records received
            // today are counted.
            AppHarness.fx(() -> {
                ((com.dorrira.util.NSSDatePicker) from).getDatePicker().setDate(today);
                return null;
            });
            ShownNodes.press(app, "the filter's button", n -> n.getStyleClass().contains("btn-searchButton"));
            waitForText(app, "#totalResultLabel", String.valueOf(count(app, "ssDocs", d -> within(d, "receiveDateTime", today, today))));
        }
    }
}
