/*
 * Runs every reflection test in one logged-in app shared by the whole class, created in BeforeAll
 * and closed in AfterAll. State left in the server's store, the service cache and the shown lists
 * therefore carries from one test to the next, so tests that add reflections remove them in
 * finally, and dropLabel79 also clears the shown and cached lists. Expected ids are computed from
 * the store with records and compared with the "#id" labels on screen. Handling screens are opened
 * directly, by setting the cache keys that the detail's handling list would set. The picture tests
 * hold one download open with a latch, swap the first two list items to rebind cells, then release
 * the download and check that the late picture lands only on the cell now showing its reflection.
 */
package com.dorrira.reflect;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.drawerLabel;
import static com.dorrira.ShownNodes.first;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.pressSend;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.typeInto;
import static com.dorrira.ShownNodes.texts;
import static com.dorrira.ShownNodes.viewId;
import static com.dorrira.documentmanager.Screens.millis;
import static com.dorrira.documentmanager.Screens.records;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.docdetail.views.ImageReflectCell;
import com.dorrira.doclist.views.ReflectCellBase;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import stubserver.StubServer.Reply;

/**
 * Citizen reflections, from the drawer's reflect labels and statistics entry: the list of a
 * label, the search screen, a reflection's detail, assigning one to a unit (and the screen's
 * refusals), answering the citizen, marking one as spam, and the statistics with the list
 * behind a number.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReflectJobsTest {

    /**
     * One harness for all tests, created once and closed once.
     */
    private AppHarness app;

    @BeforeAll
    void start() throws Exception {
        app = AppHarness.loggedIn(DocumentManager::new);
    }

    @AfterAll
    void stop() throws Exception {
        app.close();
    }

    /**
     * Looks up a reflection in the server's store by reflectId, so each check sees the server's
     * latest changes.
     */
    private JSONObject reflect(long id) {
        return app.server.store().find("reflects", "reflectId", id);
    }

    /** The "#id" texts the list cells show for the stored reflections passing the test. */
    private List<String> shownIds(java.util.function.Predicate<JSONObject> test) {
        List<String> ids = new ArrayList<>();
        // records filters the store's reflects with the predicate, and each id becomes the
        // "#802"-style text that a cell shows.
        records(app, "reflects", test).forEach(r -> ids.add("#" + r.getLong("reflectId")));
        return ids;
    }

    /**
     * Texts of shown Labels made only of "#" and digits, which are the list cells' id labels.
     * Their order follows the node graph, so callers compare with size and containsAll.
     */
    private List<String> idsOnScreen() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Node node : ShownNodes.all(app, n -> n instanceof javafx.scene.control.Label
                && String.valueOf(ShownNodes.textOf(n)).matches("#\\d+"))) {
            ids.add(ShownNodes.textOf(node));
        }
        return ids;
    }

    /**
     * Opens a handling screen of a reflection as its detail's handling list does, after the
     * drawer's reflect label (the list the screen goes back to after a success).
     */
    private void openHandling(long reflectId, String view, int event) throws Exception {
        // The keys are set on the FX thread before the view opens. navigation_choice_treeitem "72"
        // is the label to go back to, IsNotificatinView "false" marks a start from a list, and
        // Event_Value picks the handling: 1 in the assigning tests below, 13 in the answering
        // tests.
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("TypeLabelMenu", "reflect");
            ServiceCache.setKeyValue("navigation_choice_treeitem", "72");
            ServiceCache.setKeyValue("REFLECT_ID", String.valueOf(reflectId));
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("Event_Name", "xử lý");
            ServiceCache.setKeyValue("Event_Value", String.valueOf(event));
            return null;
        });
        app.open(view);
    }

    /** Presses the message's OK and waits until it has faded out (its screen acts then too). */
    private void closeMessage(String title) throws Exception {
        press(app, "the message's OK", text("OK"));
        // Waiting until no node shows the title keeps the next step from pressing through a
        // message that is still fading.
        app.waitFor("the message closed", () -> {
            try {
                return ShownNodes.all(app, text(title)).isEmpty();
            } catch (Exception e) {
                // A lookup failure counts as not yet closed.
                return false;
            }
        });
    }

    @Test
    void drawerLabelListsItsReflectionsAndOneOpensItsDetail() throws Exception {
        drawerLabel(app, "reflect", "72");
        // Read from the store, so expected holds every reflection with labelId 72.
        List<String> expected = shownIds(r -> r.getLong("labelId") == 72);
        app.waitFor("the label's reflections", () -> {
            try {
                // Both checks together: the shown ids must be exactly the label's ids, in any
                // order.
                return idsOnScreen().containsAll(expected) && idsOnScreen().size() == expected.size();
            } catch (Exception e) {
                return false;
            }
        });
        press(app, "reflection 802", text("#802"));
        await(app, "the detail of 802", id("contentReflectText").and(text(reflect(802).getString("description"))));

        // Its picture (a 320x240 PNG the stand-in serves) shows as a thumbnail and opens full size.
        press(app, "the picture's thumbnail", id("reflectImagaView").and(ReflectJobsTest::servedPicture));
        // The full-size view has no id, unlike the thumbnail, and still shows the 320-pixel-wide
        // picture.
        await(app, "the picture full size", n -> n.getId() == null && servedPicture(n));
        assertEquals("mediaView", viewId(app));
    }

    @Test
    void aLabelOfMoreThanTenReflectionsListsThemAll() throws Exception {
        // Twelve copies of 802, ids 900 to 911, go under label 79, and the store id is removed so
        // that no copy keeps 802's.
        for (int i = 0; i < 12; i++) {
            JSONObject copy = new JSONObject(reflect(802).toMap());
            copy.put("reflectId", 900 + i).put("labelId", 79).put("labelCode", "79").remove("id");
            app.server.store().add("reflects", copy);
        }
        try {
            drawerLabel(app, "reflect", "79");
            // A total of 12 means the list loaded past its first ten.
            await(app, "all twelve", id("totalLabel").and(text("12")));
        } finally {
            // Removes by labelId, so nothing under 79 is left for later tests.
            app.server.store().removeIf("reflects", r -> r.optLong("labelId") == 79);
        }
    }

    @Test
    void scrollingASearchOfMoreThanTenLoadsTheRest() throws Exception {
        // Copies 920 to 931, whose descriptions contain the searched phrase apart from letter
        // case.
        for (int i = 0; i < 12; i++) {
            JSONObject copy = new JSONObject(reflect(802).toMap());
            copy.put("reflectId", 920 + i).put("description", "Cây xanh gãy đổ " + i).remove("id");
            app.server.store().add("reflects", copy);
        }
        try {
            AppHarness.fx(() -> {
                // A fresh entry, as from the home search: no list left from an earlier one.
                ObservableListCache.obsListReflectList.clear();
                ServiceCache.setKeyValue("navigation_choice_treeitem", "search");
                ServiceCache.setKeyValue("home_search", "cây xanh gãy");
                return null;
            });
            app.open("searchreflect");
            await(app, "the first ten", id("totalResultLabel").and(text("10")));
            AppHarness.fx(() -> {
                // A synthetic scroll event on the list with a deltaY of -40, towards its end,
                // which must load the remaining rows: the total goes from 10 to 12.
                app.find("#dataListView").fireEvent(new javafx.scene.input.ScrollEvent(javafx.scene.input.ScrollEvent.SCROLL,
                        1, 1, 1, 1, false, false, false, false, false, false, 0, -40, 0, -40,
                        javafx.scene.input.ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                        javafx.scene.input.ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
                return null;
            });
            await(app, "all twelve", id("totalResultLabel").and(text("12")));
        } finally {
            // Removes the copies by id, 920 and above.
            app.server.store().removeIf("reflects", r -> r.optLong("reflectId") >= 920);
        }
    }

    /** Stores a copy of 802 under label 79 with these attachments. */
    private void addToLabel79(long id, JSONArray files) {
        JSONObject copy = new JSONObject(reflect(802).toMap());
        // Built from toMap, so 802's stored object stays unchanged; the given files replace 802's
        // attachments.
        copy.put("reflectId", id).put("labelId", 79).put("labelCode", "79").put("reflectFileAttachments", files).remove("id");
        app.server.store().add("reflects", copy);
    }

    /** Drops the copies, and their rows from the list and the shared cache, so no later screen restores them. */
    private void dropLabel79() throws Exception {
        app.server.store().removeIf("reflects", r -> r.optLong("labelId") == 79);
        AppHarness.fx(() -> {
            Node list = app.find("#dataListView");
            // The list is absent when another screen shows.
            if (list != null) {
                ((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) list).getItems().clear();
            }
            ObservableListCache.obsListReflectList.clear();
            return null;
        });
    }

    /** 802's picture attachment with this thumbnail. */
    private JSONArray picture(String thumbnail) {
        // Copies 802's first attachment before changing its thumbnail, so 802 itself stays as
        // stored.
        return new JSONArray().put(new JSONObject(reflect(802).getJSONArray("reflectFileAttachments").getJSONObject(0).toMap()).put("thumbnail", thumbnail));
    }

    private String thumbnail802() {
        // The thumbnail path of 802, which the checks below pass to ServiceCache.getImageURL to
        // get the cached picture.
        return reflect(802).getJSONArray("reflectFileAttachments").getJSONObject(0).getString("thumbnail");
    }

    /** Serves a picture at the path once the returned latch is released. */
    private CountDownLatch held(String path) throws Exception {
        // The picture is a PNG bundled with the app; the tests compare image objects, not pixels.
        byte[] png = DocumentManager.class.getResourceAsStream("/com/dorrira/documentmanager/assets/icons/user.png").readAllBytes();
        CountDownLatch release = new CountDownLatch(1);
        app.server.path(path, r -> {
            // The server's request thread waits here until the test counts down, for at most 20
            // seconds, and then replies anyway.
            release.await(20, TimeUnit.SECONDS);
            return Reply.bytes(png, "image/png");
        });
        return release;
    }

    /** Swaps the first two items of the shown list, as scrolling rebinds its cells, and waits for the cells. */
    private void swapFirstTwo(List<?> items) throws Exception {
        AppHarness.fx(() -> {
            Collections.swap(items, 0, 1);
            return null;
        });
        // Waits for the pulses that lay the rebound cells out.
        AppHarness.afterPulses();
    }

    /** The picture of the shown list row of the reflection, or null. */
    private Image rowImage(long id) {
        // Finds a list row by the "#id" text of its id label; null while no such row shows.
        Node row = first(app, n -> n instanceof ReflectCellBase && ("#" + id).equals(((ReflectCellBase) n).getIdReflectLabel().getText()));
        return row == null ? null : ((ReflectCellBase) row).getReflectImageView().getImage();
    }

    /** The picture of the shown attachment cell of this extension, or null. */
    private Image attachmentImage(String extension) {
        // Finds the attachment cell by its item's file extension, such as mp4 or png.
        Node cell = first(app, n -> n instanceof ImageReflectCell && ((ImageReflectCell) n).getItem() != null
                && extension.equals(((ImageReflectCell) n).getItem().getExtension()));
        return cell == null ? null : ((ImageView) cell.lookup("#reflectImagaView")).getImage();
    }

    @Test
    void aRowReboundToAPictureWithoutThumbnailDropsTheEarlierPicture() throws Exception {
        // 940 carries 802's thumbnail, and 941 a picture attachment whose thumbnail is empty.
        addToLabel79(940, picture(thumbnail802()));
        addToLabel79(941, picture(""));
        try {
            drawerLabel(app, "reflect", "79");
            // The row shows 802's cached picture object itself, compared by identity.
            app.waitFor("940's picture", () -> rowImage(940) != null && rowImage(940) == ServiceCache.getImageURL(thumbnail802()));
            swapFirstTwo(((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) app.find("#dataListView")).getItems());
            await(app, "941's row", text("#941"));
            // After the swap, the row now showing 941 must not keep 940's picture.
            assertNotSame(ServiceCache.getImageURL(thumbnail802()), rowImage(941));
        } finally {
            dropLabel79();
        }
    }

    @Test
    void aThumbnailDownloadedForARowStaysOffTheReflectionItsCellShowsNow() throws Exception {
        // A fresh path on each run, so no picture is cached for it yet.
        String path = "/sh-portlet/service-hub/reflect-file/held/" + System.nanoTime() + ".png";
        CountDownLatch release = held(path);
        // 942's thumbnail is the held path, so its download stays open; 943 uses 802's thumbnail.
        addToLabel79(942, picture(path));
        addToLabel79(943, picture(thumbnail802()));
        try {
            drawerLabel(app, "reflect", "79");
            // Once 943's picture shows, its row is drawn while 942's download is still held.
            app.waitFor("943's picture", () -> rowImage(943) != null && rowImage(943) == ServiceCache.getImageURL(thumbnail802()));
            swapFirstTwo(((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) app.find("#dataListView")).getItems());
            // Right after the swap, 942's row must not show 943's picture.
            assertNotSame(ServiceCache.getImageURL(thumbnail802()), rowImage(942));
            // Releasing the download now lets it finish after the cells were rebound.
            release.countDown();
            // The cell that showed 942 before the swap fetched it too, so the cache may keep the other copy.
            app.waitFor("942's picture", () -> rowImage(942) != null && rowImage(942) != ServiceCache.getImageURL(thumbnail802()));
            // The pause and the pulses let any late picture be set before the check that 943 still
            // shows its own.
            Thread.sleep(500);
            AppHarness.afterPulses();
            assertSame(ServiceCache.getImageURL(thumbnail802()), rowImage(943));
        } finally {
            dropLabel79();
        }
    }

    @Test
    void aThumbnailDownloadedForAnAttachmentCellStaysOffTheFileItShowsNow() throws Exception {
        String path = "/sh-portlet/service-hub/reflect-file/held/" + System.nanoTime() + ".png";
        CountDownLatch release = held(path);
        // 944 gets the held picture attachment followed by 802's second attachment, whose cell the
        // test finds by the mp4 extension.
        addToLabel79(944, picture(path).put(reflect(802).getJSONArray("reflectFileAttachments").getJSONObject(1)));
        // The image the test expects the video cell to show, compared by identity.
        Image video = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/img_video_default_horiz.jpg", DocumentManager.class);
        try {
            drawerLabel(app, "reflect", "79");
            press(app, "reflection 944", text("#944"));
            app.waitFor("the video's cell", () -> attachmentImage("mp4") == video);
            // The attachments sit in #imageListView, and the swap rebinds its first two cells.
            swapFirstTwo(((javafx.scene.control.ListView<?>) app.find("#imageListView")).getItems());
            // Right after the swap, the picture's cell must not show the video image.
            assertNotSame(video, attachmentImage("png"));
            release.countDown();
            // The cell that showed the picture before the swap fetched it too, so the cache may keep the other copy.
            app.waitFor("the picture", () -> attachmentImage("png") != null && attachmentImage("png") != video);
            Thread.sleep(500);
            AppHarness.afterPulses();
            // The video cell keeps the video image after the late picture arrived.
            assertSame(video, attachmentImage("mp4"));
        } finally {
            dropLabel79();
        }
    }

    private static boolean servedPicture(Node node) {
        // The width of 320 tells the served picture apart from other images on screen.
        return node instanceof ImageView && ((ImageView) node).getImage() != null
                && ((ImageView) node).getImage().getWidth() == 320;
    }

    @Test
    void handleButtonStaysHiddenWhileItsDialogIsOpen() throws Exception {
        drawerLabel(app, "reflect", "72");
        press(app, "reflection 802", text("#802"));
        await(app, "the detail of 802", id("contentReflectText").and(text(reflect(802).getString("description"))));
        // The floating handle button is found by its fab-handle style class.
        press(app, "the handle button", n -> n.getStyleClass().contains("fab-handle"));
        await(app, "the handling list", id("handleNameLabel"));
        AppHarness.afterPulses();
        // After the pulses, the button must be gone from the shown nodes while the handling list
        // is open.
        assertNull(ShownNodes.first(app, n -> n.getStyleClass().contains("fab-handle")));
        press(app, "the dialog's cancel", text("Hủy"));
        await(app, "the handle button again", n -> n.getStyleClass().contains("fab-handle"));
    }

    @Test
    void markingAsSpamFromTheDetailsHandlingList() throws Exception {
        // The drawer's reflect rows, filled from the server's reply, carry the labels' names.
        app.waitFor("the drawer's reflect rows", () -> {
            try {
                return AppHarness.fx(() -> DrawerManager.reflectsMenuItem.getChildren().stream()
                        .map(row -> row.getValue().getLabelName()).collect(Collectors.toList())).equals(List.of("Phản ánh mới", "Đang xử lý"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        drawerLabel(app, "reflect", "71");
        press(app, "reflection 805", text("#805"));
        await(app, "the detail of 805", id("contentReflectText").and(text(reflect(805).getString("description"))));
        press(app, "the handle button", n -> n.getStyleClass().contains("fab-handle"));
        press(app, "the spam handling", id("handleNameLabel").and(text("Đánh dấu phản ánh ảo")));
        press(app, "the confirmation", id("submitButton"));
        // The store's status of 805 reaching 5 is what this test waits for as the spam mark.
        app.waitFor("the reflection marked as spam", () -> reflect(805).getInt("status") == 5);
        // Back on the list, which is read anew: the new reflections only, without 805.
        List<String> fresh = shownIds(r -> r.getInt("status") == 1);
        // All four must hold at once: the list view shows, #805 is absent, the shown ids equal the
        // status-1 reflections in any order, and a single totalLabel shows their count.
        app.waitFor("the list of new reflections " + fresh, () -> {
            try {
                return "reflectCitizenView".equals(viewId(app)) && ShownNodes.first(app, text("#805")) == null
                        && idsOnScreen().size() == fresh.size() && idsOnScreen().containsAll(fresh)
                        && texts(app, "totalLabel").equals(List.of(String.valueOf(fresh.size())));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void searchFindsByKeyword() throws Exception {
        AppHarness.fx(() -> {
            // home_search carries the keyword that the search screen opens with.
            ServiceCache.setKeyValue("navigation_choice_treeitem", "search");
            ServiceCache.setKeyValue("home_search", "đèn tín hiệu");
            return null;
        });
        app.open("searchreflect");
        app.waitFor("the reflection found", () -> {
            try {
                // equals rather than containsAll, because only 802 may match this keyword.
                return idsOnScreen().equals(List.of("#802"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void assigningWithoutContentIsRefusedThenAssignsToTheChosenUnit() throws Exception {
        openHandling(801, "ASSIGN_REFLECT_HANDLE", 1);
        JSONObject unit = app.server.store().find("reflectOrganizations", "organizationId", 62);
        // Waiting for the unit rows makes sure the screen has loaded before the first send.
        await(app, "the units", id("receiverNameLabel").and(text(unit.getString("organizationName"))));
        // The first send, with no content and no unit, is refused for the content.
        pressSend(app);
        await(app, "the refusal", text("Chưa nhập nội dung!"));
        typeInto(app, "reflectContentTextArea", "Đề nghị phường xử lý");
        // The second send has content but no unit.
        pressSend(app);
        await(app, "the refusal", text("Chưa chọn đơn vị xử lý"));
        // Neither refused send reached the server: 801 keeps status 1.
        assertEquals(1, reflect(801).getInt("status"));

        press(app, "the unit", id("receiverNameLabel").and(text(unit.getString("organizationName"))));
        pressSend(app);
        // The third send, with a unit chosen, moves 801 to status 2 and stores the unit's id, 62.
        app.waitFor("the reflection assigned", () -> reflect(801).getInt("status") == 2);
        assertEquals(62, reflect(801).getLong("organizationId"));
        // Closing the success message is what takes the screen back to the list.
        closeMessage("Thao tác thành công");
        app.waitFor("the list again", () -> {
            try {
                return "reflectCitizenView".equals(viewId(app));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void aUnitChosenBeforeReopeningIsNotSentTo() throws Exception {
        // A unit is chosen, the screen is left for the statistics, and then it is reopened: the
        // earlier choice must not be sent.
        openHandling(805, "ASSIGN_REFLECT_HANDLE", 1);
        JSONObject unit = app.server.store().find("reflectOrganizations", "organizationId", 62);
        press(app, "the unit", id("receiverNameLabel").and(text(unit.getString("organizationName"))));
        app.open("statisticreflect");
        app.waitFor("the statistics", () -> first(app, id("nameLabel")) != null);
        // The organization before the send, to show that the refused send left it unchanged.
        long organization = reflect(805).getLong("organizationId");
        openHandling(805, "ASSIGN_REFLECT_HANDLE", 1);
        await(app, "the units", id("receiverNameLabel").and(text(unit.getString("organizationName"))));
        typeInto(app, "reflectContentTextArea", "Đề nghị phường xử lý");
        pressSend(app);
        await(app, "the refusal", text("Chưa chọn đơn vị xử lý"));
        assertEquals(organization, reflect(805).getLong("organizationId"));
        assertEquals("handleView", viewId(app));
    }

    @Test
    void answeringTheCitizenCompletesTheReflection() throws Exception {
        openHandling(804, "RESPONSE_RESULT_REFLECT_HANDLE", 13);
        typeInto(app, "decisionContentTextArea", "Đã khắc phục, cảm ơn ông bà");
        pressSend(app);
        // Status 4 after the answer; the answer text is kept in resolve.feedbackContent.
        app.waitFor("the reflection completed", () -> reflect(804).getInt("status") == 4);
        closeMessage("Thao tác thành công");
        JSONArray feedback = reflect(804).getJSONObject("resolve").getJSONArray("feedbackContent");
        assertEquals("Đã khắc phục, cảm ơn ông bà", feedback.getJSONObject(0).getString("content"));
    }

    @Test
    void aFailedReplyKeepsTheHandlingOpen() throws Exception {
        openHandling(802, "RESPONSE_RESULT_REFLECT_HANDLE", 13);
        typeInto(app, "decisionContentTextArea", "Trả lời");
        pressSend(app);
        // 802 is in handling: the stand-in refuses this event, the screen says so and stays.
        await(app, "the error", text("Thao tác không thành công"));
        closeMessage("Thao tác không thành công");
        assertEquals("handleView", viewId(app));
        // 802 keeps status 2 and gains no resolve, so the refused event changed nothing on the
        // server.
        assertEquals(2, reflect(802).getInt("status"));
        assertFalse(reflect(802).has("resolve"));
    }

    @Test
    void statisticsNumberOpensItsReflections() throws Exception {
        app.open("statisticreflect");
        // Statistics count from the first day of the current month, as epoch millis; e.g. any date
        // in a month gives that month's day 1.
        long from = millis(LocalDate.now().withDayOfMonth(1));
        // The processing count covers reflections created since then with status 1 or 2.
        List<String> processing = shownIds(r -> r.getLong("createDate") >= from && r.getInt("status") <= 2);
        await(app, "the processing count", id("processingNumberLabel").and(text(String.valueOf(processing.size()))));
        press(app, "the processing count", id("processingNumberLabel"));
        app.waitFor("the processing reflections", () -> {
            try {
                return idsOnScreen().size() == processing.size() && idsOnScreen().containsAll(processing);
            } catch (Exception e) {
                return false;
            }
        });
        // The list screen's count label must show the same number.
        assertTrue(texts(app, "countNumberLabel").contains(String.valueOf(processing.size())));
    }

    @Test
    void statisticsShowEachRowOnceAfterChangingTheType() throws Exception {
        app.open("statisticreflect");
        await(app, "the rows by unit", id("nameLabel"));
        // Changing the statistics type reloads the rows; each name must then show once, and the
        // number of names must equal the list's items.
        press(app, "the type button", id("typeStatisticButton"));
        press(app, "the type by violation", text("Thống kê theo loại vi phạm"));
        app.waitFor("each row once", () -> {
            try {
                List<String> names = texts(app, "nameLabel");
                // A set of the names is the same size only when no name repeats.
                return names.size() == new java.util.HashSet<>(names).size()
                        && names.size() == ((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) app.find("#dataListView")).getItems().size();
            } catch (Exception e) {
                return false;
            }
        });
    }
}
