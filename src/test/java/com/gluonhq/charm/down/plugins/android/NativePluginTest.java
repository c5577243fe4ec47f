/*
 * Exercises the Android native plugin through the shared test activity. It covers opening files by
 * type through a chooser, hiding the keyboard, picking a document and updating the launcher badge
 * through broadcasts. Results are read back from Robolectric shadows: started activities,
 * activities started for result, broadcasts and posted notifications. The picking test depends on
 * call order: pickFile must start the picker before a result can be delivered, and getFile
 * reflects the last successful pick.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.util.FileUtils;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.impl.charm.down.plugins.android.PushFcmMessagingService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AndroidFxTestRunner.class)
public class NativePluginTest extends AndroidTestSupport {

    /**
     * Fails at once when no implementation is registered or when a non-Android one is found, so
     * each test runs against the Android plugin.
     */
    private NativePlugin plugin() {
        NativePlugin plugin = Services.get(NativePlugin.class).orElseThrow(AssertionError::new);
        assertTrue(plugin instanceof AndroidNativePlugin);
        return plugin;
    }

    @Test
    public void openPdfSendsViewIntentWithContentUri() throws Exception {
        // On a device the public folders lie inside external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // The file sits under external storage once the previous line points it there, which lets
        // the file provider map it to a content URI.
        File folder = Environment.getExternalStoragePublicDirectory("Download");
        folder.mkdirs();
        File pdf = new File(folder, "van-ban.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8));

        // The first argument is the type, here a full MIME type; other tests pass a short name
        // such as "pdf" or "zip".
        plugin().openFilePDF("application/pdf", pdf.getAbsolutePath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chosen(chooser);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.dorrira.documentmanager.fileprovider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content URI through the provider shows it resolves back to the written
        // file, since the display name and size must match.
        try (Cursor file = application.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("van-ban.pdf", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(pdf.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void openPdfWithNoAppForTheIntentStartsNothing() throws Exception {
        File pdf = new File(application.getFilesDir(), "a.pdf");
        Files.write(pdf.toPath(), new byte[]{1});
        // checkActivities(true) makes starting an activity fail when nothing resolves the intent,
        // as on a device with no matching app; the plugin must not let that escape, and nothing is
        // recorded as started.
        shadowOf(application).checkActivities(true);

        // The short name "pdf" is passed instead of a MIME type.
        plugin().openFilePDF("pdf", pdf.getAbsolutePath());

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openZipSendsArchiveType() throws Exception {
        File zip = new File(application.getFilesDir(), "ho-so.zip");
        Files.write(zip.toPath(), new byte[]{1});

        plugin().openFilePDF("zip", zip.getAbsolutePath());

        // The short name "zip" becomes application/zip on the inner intent.
        assertEquals("application/zip", chosen(shadowOf(activity).getNextStartedActivity()).getType());
    }

    @Test
    public void hiddenKeyBoardLeavesAHiddenKeyboardHidden() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        plugin().hiddenKeyBoard();
        // Nothing showed the keyboard beforehand, so this only checks that hiding leaves it hidden
        // and does not throw.
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void pickedFileReachesGetFileAndCancelKeepsIt() throws Exception {
        NativePlugin plugin = plugin();
        // pickFile must run first, since the result below is matched to the intent it started.
        plugin.pickFile();

        File source = new File(application.getFilesDir(), "bao-cao.docx");
        Files.write(source.toPath(), "noi dung".getBytes(StandardCharsets.UTF_8));
        // The authority must match the file provider's, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri picked = FileProvider.getUriForFile(application, "com.dorrira.documentmanager.fileprovider", source);
        // The picked document's bytes, as the picking app hands them over.
        shadowOf(application.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("noi dung".getBytes(StandardCharsets.UTF_8)));
        // pickFile started ACTION_OPEN_DOCUMENT for result; delivering RESULT_OK with the picked
        // URI hands the document back to the plugin.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload jobs take the file's name and read its bytes.
        AttachFile attach = FileUtils.getAttachFile(plugin.getFile().get());
        assertEquals("bao-cao.docx", attach.getName());
        // Reading the bytes back shows the picked content is readable through the file the plugin
        // now holds.
        assertEquals("noi dung", new String(Files.readAllBytes(attach.getFile().toPath()), StandardCharsets.UTF_8));

        // No file picked: the earlier pick stays.
        File copy = plugin.getFile().get();
        plugin.pickFile();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result carries no data intent, the null case the plugin has to tolerate.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(copy, plugin.getFile().get());
    }

    @Test
    public void badgeCounts() {
        NativePlugin plugin = plugin();
        // Starting from no badge, increment broadcasts a count of 1 and decrement a count of 0,
        // each as its own broadcast.
        plugin.incrementBadgeNotify();
        plugin.decrementBadgeNotify();
        // setBadge sets an absolute count instead of stepping it, and it produces the third
        // broadcast.
        PushFcmMessagingService.setBadge(application, 7);

        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        // Exactly three broadcasts, one per call above, so looking up the plugin sends none.
        assertEquals(3, broadcasts.size());
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", broadcasts.get(0).getAction());
        assertEquals(1, broadcasts.get(0).getIntExtra("badge_count", -1));
        assertEquals("com.dorrira.documentmanager", broadcasts.get(0).getStringExtra("badge_count_package_name"));
        assertEquals(0, broadcasts.get(1).getIntExtra("badge_count", -1));
        assertEquals(7, broadcasts.get(2).getIntExtra("badge_count", -1));
        // The class name extra names the launcher activity the badge belongs to.
        assertEquals("com.dorrira.documentmanager.MainActivity", broadcasts.get(2).getStringExtra("badge_count_class_name"));

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a notification needs an existing channel, so channel "c" is
        // created before posting one to clear.
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(5, new Notification.Builder(application, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        plugin.clearBadgeNotify();
        // clearBadgeNotify also cancels the posted notification, so none remain.
        assertEquals(0, shadowOf(manager).size());
    }
}
