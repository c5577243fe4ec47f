/*
 * One test takes AndroidFilesService.loadFile, run on the FX thread through onFx, through four
 * cases. With no picker app, the result is empty and nothing starts. A picked document is copied
 * into the cache dir under its file name and becomes getFile. A cancelled pick returns the earlier
 * copy. A read that fails midway gives an empty result and leaves no file. Each pick is faked by
 * registering a ResolveInfo for GET_CONTENT, feeding a stream for a FileProvider URI, and
 * answering the started-for-result intent with receiveResult.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.FilesService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AndroidFxTestRunner.class)
public class FilesServiceTest extends AndroidTestSupport {

    // The only test of AndroidFilesService (see AndroidTestSupport).
    @Test
    public void loadFileCopiesThePickedDocument() throws Exception {
        // Both storage permissions are granted first, so permission handling cannot stop the load.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FilesService service = Services.get(FilesService.class).orElseThrow(AssertionError::new);
        assertTrue(service instanceof AndroidFilesService);

        // No app to pick with: nothing is started and nothing is returned.
        assertFalse(onFx(service::loadFile).get(10, TimeUnit.SECONDS).isPresent());
        // No resolver is registered yet, so no picker activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The picker is registered against this GET_CONTENT intent with the openable category and
        // any type.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.files";
        picker.activityInfo.name = "com.example.files.Picker";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(pick, picker);

        // The file exists only so FileProvider can build a content URI; the bytes the service
        // reads come from registerInputStream.
        File source = new File(application.getFilesDir(), "bao-cao.docx");
        Files.write(source.toPath(), "noi dung".getBytes(StandardCharsets.UTF_8));
        Uri picked = FileProvider.getUriForFile(application, "com.dorrira.documentmanager.fileprovider", source);
        // The picked document's bytes, as the picking app hands them over.
        shadowOf(application.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("noi dung".getBytes(StandardCharsets.UTF_8)));

        // The JavaFX thread waits in loadFile while the picker is open, as in the app.
        CompletableFuture<Optional<File>> loaded = onFx(service::loadFile);
        // loadFile starts the picker from the FX thread, so the test polls until the
        // started-for-result intent shows up.
        ShadowActivity.IntentForResult started = awaitStartedForResult(activity);
        // The started intent is a chooser, and chosen unwraps its EXTRA_INTENT to reach the
        // GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, chosen(started.intent).getAction());
        // Delivering RESULT_OK with the URI as data ends the wait inside loadFile.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        File copy = loaded.get(10, TimeUnit.SECONDS).orElseThrow(AssertionError::new);
        // The copy sits in the cache dir under the picked file's name, not at the source's path.
        assertEquals(new File(application.getCacheDir(), "bao-cao.docx"), copy);
        assertEquals("noi dung", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // The service's getFile must now return this same copy.
        assertEquals(copy, service.getFile().get());

        // No file picked: the wait ends and the earlier copy is still the service's file.
        loaded = onFx(service::loadFile);
        started = awaitStartedForResult(activity);
        // A cancelled result carries no data intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancel returns the previous copy rather than an empty Optional.
        assertEquals(Optional.of(copy), loaded.get(10, TimeUnit.SECONDS));

        // Reading breaks off halfway: no pick, and no partial copy is left.
        File broken = new File(application.getFilesDir(), "to-trinh.pdf");
        Files.write(broken.toPath(), "noi dung".getBytes(StandardCharsets.UTF_8));
        Uri brokenUri = FileProvider.getUriForFile(application, "com.dorrira.documentmanager.fileprovider", broken);
        // The sequence hands out a few bytes and then throws IOException on the next read, so the
        // copy fails partway through.
        shadowOf(application.getContentResolver()).registerInputStream(brokenUri,
                new SequenceInputStream(new ByteArrayInputStream("noi".getBytes(StandardCharsets.UTF_8)), new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("connection lost");
                    }
                }));
        loaded = onFx(service::loadFile);
        started = awaitStartedForResult(activity);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(brokenUri));
        // A failed read gives an empty result rather than the earlier copy.
        assertFalse(loaded.get(10, TimeUnit.SECONDS).isPresent());
        // The partly written file must be removed from the cache dir.
        assertFalse(new File(application.getCacheDir(), "to-trinh.pdf").exists());
    }
}
