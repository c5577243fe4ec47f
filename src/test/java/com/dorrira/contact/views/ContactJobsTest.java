/*
 * Drives the logged-in app through the contact list and the screens it opens, then checks each
 * outcome in the server's JSON store (contacts, units, contactGroups). Every test starts from
 * start(), which opens the list and waits for a first ContactTabCellBase row, and ends with stop()
 * closing the harness. Lists and popups fill asynchronously, so helpers wait before acting.
 * waitForView waits for a view and then pauses, clickText waits for a label before tapping it, and
 * retry repeats an action until a condition holds. Figures on screen are compared with the store's
 * live collections, so the store and the list must hold the same records.
 */
package com.dorrira.contact.views;

import static com.dorrira.ShownNodes.labelled;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.views.contactlist.ContactTabCellBase;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.Screens;
import com.dorrira.service.cache.memory.ServiceCache;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.ServiceFactory;
import com.gluonhq.charm.down.plugins.DialerService;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.input.ScrollEvent;
import javafx.scene.text.Text;
import javafx.stage.Window;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubserver.StubServer.Reply;

/**
 * The contact screens as the drawer opens them: list, search, detail, call, add, edit,
 * deactivate, and contact groups (add, detail, delete), against the stand-in's store.
 */
class ContactJobsTest {

    /**
     * The harness for the running app and its HTTP server; each test gets a new one in start(),
     * which stop() closes.
     */
    private AppHarness app;

    @BeforeEach
    void start() throws Exception {
        // Logs in before the list is opened; the wait below blocks until at least one contact row
        // is in the scene, so every test starts with contacts loaded.
        app = AppHarness.loggedIn(DocumentManager::new);
        app.open("contactlist");
        app.waitFor("the contacts", () -> app.find("ContactTabCellBase") != null);
    }

    @AfterEach
    void stop() throws Exception {
        app.close();
    }

    /**
     * Reads the text of a Labeled control or a Text node; a missing node, any other node type or
     * null text gives an empty string, so equality checks inside waits never throw.
     */
    private String text(String selector) {
        Node node = app.find(selector);
        String value = node instanceof Labeled ? ((Labeled) node).getText() : node instanceof Text ? ((Text) node).getText() : null;
        return value == null ? "" : value;
    }

    /**
     * True when ShownNodes.labelled finds a node with this text; used as a wait condition rather
     * than asserted at once.
     */
    private boolean shown(String label) {
        return labelled(app, label) != null;
    }

    private void waitForView(String id) throws Exception {
        Screens.waitForView(app, id);
        // The screens fill or reset their forms when shown, at the end of the show transition.
        Thread.sleep(1200);
    }

    /**
     * Waits for the label first, so the tap only happens once the dialog or screen that carries it
     * has appeared.
     */
    private void clickText(String label) throws Exception {
        app.waitFor(label, () -> shown(label));
        app.tap(app.findText(label));
    }

    private JSONArray contacts() {
        return app.server.store().collection("contacts");
    }

    private JSONObject contact(String name) {
        return app.server.store().find("contacts", "name", name);
    }

    /** The newest contact, the one the list shows first. */
    private JSONObject newest() {
        // Linear scan by the time field. On a tie the earlier entry is kept, since only a strictly
        // greater time replaces it. An empty collection gives null.
        JSONObject newest = null;
        for (int i = 0; i < contacts().length(); i++) {
            JSONObject c = contacts().getJSONObject(i);
            if (newest == null || c.getLong("time") > newest.getLong("time")) {
                newest = c;
            }
        }
        return newest;
    }

    /**
     * Taps the row carrying the newest contact's name, then waits until #nameLabel shows that
     * name, so the detail fields are bound before anything reads them.
     */
    private void openNewestDetail() throws Exception {
        String name = newest().getString("name");
        clickText(name);
        waitForView("contactDetailView");
        app.waitFor("the contact's detail", () -> name.equals(text("#nameLabel")));
    }

    /** Presses the "more" button of the shown screen's bar. */
    private void pressMenu() throws Exception {
        ShownNodes.press(app, "the menu button", n -> n.getStyleClass().contains("menuMoreButton"));
    }

    /**
     * Like Runnable but allowed to throw, so harness calls that declare Exception can be passed to
     * retry.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Repeats an action (a tap on a list that may still be loading) until the condition holds. */
    private void retry(String what, Step action, java.util.function.BooleanSupplier condition) throws Exception {
        // Each attempt runs the action and sleeps 300 ms before checking the condition. An
        // exception from the action counts as a failed attempt and waitFor polls again, so how
        // long it keeps trying is up to waitFor.
        app.waitFor(what, () -> {
            try {
                action.run();
                Thread.sleep(300);
            } catch (Exception e) {
                return false;
            }
            return condition.getAsBoolean();
        });
    }

    /** Picks a unit and a department in the add form's choice lists. */
    private void chooseUnitAndDepartment(String unit, String department) throws Exception {
        // The choice buttons may be tapped before their lists have loaded, so each tap repeats
        // until the wanted entry shows; the unit is picked before the department.
        retry("the units", () -> app.tap(app.find("#unitCodeButton")), () -> shown(unit));
        app.tap(app.findText(unit));
        retry("the departments", () -> app.tap(app.find("#orgCodeButton")), () -> shown(department));
        app.tap(app.findText(department));
    }

    @Test
    void listsAndSearchesTheContacts() throws Exception {
        // The count must first equal the store's contact total, so the later value of 1 is known
        // to come from the search.
        app.waitFor("the count", () -> String.valueOf(contacts().length()).equals(text("#countContactLabel")));
        app.type("#contactSearchTextField", "Bình");
        // Tapping the search image runs the search; the test then waits for the count to drop to
        // one and for the matching name to show.
        app.tap(app.find("#contactSearchImageView"));
        app.waitFor("one match", () -> "1".equals(text("#countContactLabel")));
        app.waitFor("the match", () -> shown("Trần Thị Bình"));
    }

    @Test
    void detailShowsTheContactAndCallsItsNumber() throws Exception {
        List<String> dialed = new ArrayList<>();
        // Registers a DialerService factory whose instance adds each dialled number to a list, so
        // the tap on the phone label can be checked without a real dialer.
        Services.registerServiceFactory(new ServiceFactory<DialerService>() {
            @Override
            public Class<DialerService> getServiceType() {
                return DialerService.class;
            }

            @Override
            public Optional<DialerService> getInstance() {
                return Optional.of(dialed::add);
            }
        });
        openNewestDetail();
        assertEquals(newest().getString("email"), text("#emailLabel"));
        app.tap(app.find("#phoneNumberLabel"));
        // Exactly one call, carrying the newest contact's phoneNumber, is expected.
        assertEquals(List.of(newest().getString("phoneNumber")), dialed);
    }

    @Test
    void addsAContactAndRefusesOneWithoutName() throws Exception {
        int before = contacts().length();
        app.tap(app.find(".floating-action-button"));
        waitForView("contactAddView");
        // Saving with an empty name must show the empty-name message and leave the store's contact
        // count unchanged.
        clickText("Lưu");
        app.waitFor("the empty-name message", () -> shown("Vui lòng nhập họ tên"));
        assertEquals(before, contacts().length());

        app.type("#nameTextField", "Ngô Thị Mai");
        app.type("#roleNameTextField", "Chuyên viên");
        app.type("#emailTextField", "mai@office.example");
        app.type("#phoneNumberTextField", "0909000111");
        chooseUnitAndDepartment("Văn phòng", "Phòng Tin học");
        clickText("Lưu");
        clickText("OK");
        waitForView("contactView");
        JSONObject added = contact("Ngô Thị Mai");
        assertNotNull(added);
        // The chosen department is stored as orgCode, which must equal the id of the units entry
        // with that department's name.
        assertEquals(app.server.store().find("units", "name", "Phòng Tin học").getLong("id"), added.getLong("orgCode"));
        app.waitFor("the new count", () -> String.valueOf(before + 1).equals(text("#countContactLabel")));
    }

    @Test
    void editsAndDeactivatesAContact() throws Exception {
        // Taken before the edit. The asserts below read roleName and active from this same object,
        // so they pass only if saving updates the stored object in place.
        JSONObject contact = newest();
        openNewestDetail();
        pressMenu();
        clickText("Sửa");
        waitForView("contactAddView");
        // Waits until the form shows the contact's email, so the typing below does not race the
        // fill that happens at the end of the transition.
        app.waitFor("the contact's fields",
                () -> contact.getString("email").equals(((TextInputControl) app.find("#emailTextField")).getText()));
        app.type("#roleNameTextField", "Phó phòng");
        chooseUnitAndDepartment("Văn phòng", "Phòng Tin học");
        clickText("Lưu");
        clickText("OK");
        waitForView("contactView");
        assertEquals("Phó phòng", contact.getString("roleName"));

        // Back on the list, the rows are awaited again before the newest contact is opened a
        // second time.
        app.waitFor("the contacts", () -> app.find("ContactTabCellBase") != null);
        openNewestDetail();
        pressMenu();
        clickText("Ngừng kích hoạt");
        app.waitFor("the confirmation", () -> app.find("#okButton") != null);
        app.tap(app.find("#okButton"));
        // Polls the same stored object until its active flag turns false after the confirmation.
        app.waitFor("the contact deactivated", () -> !contact.getBoolean("active"));
    }

    @Test
    void addsShowsAndDeletesAGroup() throws Exception {
        // Switches to the group tab on the FX thread before its floating button is tapped.
        selectGroupTab();
        app.tap(app.find(".floating-action-button"));
        waitForView("contactGroupAddView");
        app.type("#groupNameTextField", "Nhóm dự án");
        for (String member : List.of("Nguyễn Văn An", "Phạm Thị Dung")) {
            // Clearing the field and typing the name again brings the suggestion popup back; this
            // repeats until a showing ContextMenu with items exists.
            retry("the suggestion", () -> {
                app.type("#autoCompleteTextField", "");
                app.type("#autoCompleteTextField", member);
            }, () -> suggestions() != null);
            AppHarness.fx(() -> {
                // Firing the first suggestion item adds that member; it runs on the FX thread
                // through AppHarness.fx.
                suggestions().getItems().get(0).fire();
                return null;
            });
        }
        app.waitFor("two members", () -> "(2)".equals(text("#countContactsLabel")));
        clickText("Lưu");
        clickText("OK");
        JSONObject group = app.server.store().find("contactGroups", "name", "Nhóm dự án");
        assertNotNull(group);
        // The saved group must list exactly the two chosen members.
        assertEquals(2, group.getJSONArray("contacts").length());

        waitForView("contactView");
        selectGroupTab();
        // Either condition ends the wait. The cell is then found among the UnitGroupTabCellBase
        // nodes by a Text child carrying the group name; if several match, the last one is kept.
        app.waitFor("the new group", () -> shown("Nhóm dự án") || app.find("UnitGroupTabCellBase") != null);
        Node cell = null;
        for (Node n : app.findAll("UnitGroupTabCellBase")) {
            if (n.lookupAll("Text").stream().anyMatch(t -> "Nhóm dự án".equals(((Text) t).getText()))) {
                cell = n;
            }
        }
        assertNotNull(cell);
        app.tap(cell);
        waitForView("contactGroupDetailView");
        app.waitFor("the members", () -> shown("Nguyễn Văn An") && shown("Phạm Thị Dung"));

        pressMenu();
        clickText("Xóa nhóm");
        app.waitFor("the confirmation", () -> app.find("#deleteButton") != null);
        app.tap(app.find("#deleteButton"));
        // Polls the store until no group carries the name any longer.
        app.waitFor("the group deleted", () -> app.server.store().find("contactGroups", "name", "Nhóm dự án") == null);
    }

    /**
     * Selects the tab whose id is groupTab; get() throws if the pane has no such tab.
     */
    private void selectGroupTab() throws Exception {
        AppHarness.fx(() -> {
            TabPane tabs = (TabPane) app.find("#contactTabpane");
            Tab groups = tabs.getTabs().stream().filter(t -> "groupTab".equals(t.getId())).findFirst().get();
            tabs.getSelectionModel().select(groups);
            return null;
        });
    }

    /**
     * The autocomplete popup is its own window, so it is found among Window.getWindows(). Returns
     * the first ContextMenu that is showing and has at least one item, or null.
     */
    private static ContextMenu suggestions() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ContextMenu && w.isShowing() && !((ContextMenu) w).getItems().isEmpty()) {
                return (ContextMenu) w;
            }
        }
        return null;
    }

    @Test
    void aFailedSaveShowsTheErrorAndKeepsTheForm() throws Exception {
        app.tap(app.find(".floating-action-button"));
        waitForView("contactAddView");
        app.type("#nameTextField", "Ngô Thị Mai");
        app.type("#emailTextField", "mai@office.example");
        chooseUnitAndDepartment("Văn phòng", "Phòng Tin học");
        // Stopping the server before the save makes the request fail, so the error dialog shows.
        app.server.stop();
        clickText("Lưu");
        app.waitFor("the error", () -> shown("Thao tác không thành công"));
        clickText("OK");
        Thread.sleep(300);
        // After the error is dismissed, the add view must still be current. The store is read
        // in-process, so it can still be checked with the server stopped: no contact by that name
        // and the earlier contacts kept.
        assertEquals("contactAddView", app.view().getId());
        assertNull(contact("Ngô Thị Mai"));
        assertFalse(contacts().isEmpty());
    }

    @Test
    void scrollingTheUnitTabLoadsEveryUnit() throws Exception {
        // Adds 40 units under parentId 81, so the unit tab has more than its first page of 20.
        for (int i = 0; i < 40; i++) {
            app.server.store().add("units", new JSONObject().put("id", 9000 + i).put("name", "Tổ thử " + i).put("parentId", 81));
        }
        // The expected total counts every unit with a positive parentId, both the 40 added and any
        // already stored; a missing parentId reads as 0 and is not counted.
        int units = 0;
        for (int i = 0; i < app.server.store().collection("units").length(); i++) {
            units += app.server.store().collection("units").getJSONObject(i).optLong("parentId") > 0 ? 1 : 0;
        }
        AppHarness.fx(() -> {
            TabPane tabs = (TabPane) app.find("#contactTabpane");
            tabs.getSelectionModel().select(tabs.getTabs().stream().filter(t -> "unitTab".equals(t.getId())).findFirst().get());
            return null;
        });
        app.waitFor("the first units", () -> shownUnits() == 20);
        AppHarness.fx(() -> {
            // A synthetic SCROLL event with deltaY -40, that is downward, fired on the list; the
            // test then waits for every unit to be loaded.
            app.find("#unitTabListView").fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false,
                    false, false, 0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                    ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
            return null;
        });
        // Copied into an effectively final local so that the lambda can use it.
        int all = units;
        app.waitFor("every unit", () -> shownUnits() == all);
    }

    @Test
    void aReusedCellShowsOnlyTheAvatarOfTheContactItShows() throws Exception {
        // The first contact's avatar arrives only once released, the second's at once.
        String held = "/sh-portlet/service-hub/avatar/held/" + System.nanoTime(), quick = held + "/quick";
        byte[] png = DocumentManager.class.getResourceAsStream("/com/dorrira/documentmanager/assets/icons/user.png").readAllBytes();
        CountDownLatch release = new CountDownLatch(1);
        // The held path blocks its reply until release counts down, for up to 20 seconds, and then
        // returns the same PNG as the quick path.
        app.server.path(held, r -> {
            release.await(20, TimeUnit.SECONDS);
            return Reply.bytes(png, "image/png");
        });
        app.server.path(quick, r -> Reply.bytes(png, "image/png"));
        @SuppressWarnings("unchecked")
        List<Contact> items = AppHarness.fx(() -> ((CharmListView<Contact, ?>) app.find("#contactTabListView")).getItems());
        String first = AppHarness.fx(() -> items.get(0).getName()), second = AppHarness.fx(() -> items.get(1).getName());
        // Points the first two rows' contacts at the two avatar paths; the search tap reloads the
        // list, so the new URLs are fetched.
        contact(first).put("avatarURL", held);
        contact(second).put("avatarURL", quick);
        app.tap(app.find("#contactSearchImageView"));
        // Waits until the cache holds the quick image and the second contact's row shows that very
        // Image instance.
        app.waitFor("the second's avatar", () -> ServiceCache.getImageURL(quick) != null && avatarOf(second) == ServiceCache.getImageURL(quick));

        // The two rows swap cells, as scrolling rebinds them.
        AppHarness.fx(() -> {
            Collections.swap(items, 0, 1);
            return null;
        });
        AppHarness.afterPulses();
        // While the held fetch is still pending, the first contact's row must not show the quick
        // image that its cell displayed before the swap.
        assertNotSame(ServiceCache.getImageURL(quick), avatarOf(first));
        release.countDown();
        // The cell that showed the first before the swap fetched it too, so the cache may keep the other copy.
        Image standIn = ServiceCache.getImageURL("/com/dorrira/documentmanager/assets/icons/user.png");
        // The first row must end with a loaded image that is neither the bundled user.png image
        // nor the quick one.
        app.waitFor("the first's avatar", () -> avatarOf(first) != null && avatarOf(first) != standIn && avatarOf(first) != ServiceCache.getImageURL(quick));
        Thread.sleep(500);
        AppHarness.afterPulses();
        // After a pause and more pulses, the second row must still show the quick image, so the
        // late reply did not land in the wrong cell.
        assertSame(ServiceCache.getImageURL(quick), avatarOf(second));
    }

    /** The avatar of the shown row of the contact. */
    private Image avatarOf(String name) {
        // Finds the first shown ContactTabCellBase whose name label equals the name; gives null if
        // no such row is shown at the moment.
        Node row = ShownNodes.first(app, n -> n instanceof ContactTabCellBase && name.equals(((ContactTabCellBase) n).getNameLabel().getText()));
        return row == null ? null : ((ContactTabCellBase) row).getAvataImageView().getImage();
    }

    /**
     * Reads the unit list's size on the FX thread; any failure gives -1, so a wait on an exact
     * count keeps polling.
     */
    private int shownUnits() {
        try {
            return AppHarness.fx(() -> ((CharmListView<?, ?>) app.find("#unitTabListView")).getItems().size());
        } catch (Exception e) {
            return -1;
        }
    }
}
