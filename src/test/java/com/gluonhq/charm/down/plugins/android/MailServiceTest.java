/*
 * Checks that the Android mail service turns each send request into a started activity. The intent
 * carries the address, subject and body, plus a content URI attachment when the file exists. After
 * each call, the next started activity is read from the shadow of the shared test activity, so
 * each check relies on the call before it having started exactly one intent. chosen takes the
 * inner intent out of the chooser before the asserts.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSMailService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AndroidFxTestRunner.class)
public class MailServiceTest extends AndroidTestSupport {

    // The only test of AndroidNSSMailService (see AndroidTestSupport).
    @Test
    public void sendMail() throws Exception {
        // Services.get returns an Optional, so a missing implementation fails here through
        // AssertionError instead of surfacing later as a null.
        NSSMailService mail = Services.get(NSSMailService.class).orElseThrow(AssertionError::new);
        assertTrue(mail instanceof AndroidNSSMailService);

        mail.openMailAppActionSendTo("vanthu@example.vn", "Lich hop", "Sang mai");
        Intent sendTo = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        // Spaces become %20 in the mailto URI, so "Lich hop" appears as Lich%20hop, and the
        // subject comes before the body.
        assertEquals("mailto:vanthu@example.vn?subject=Lich%20hop&body=Sang%20mai", sendTo.getData().toString());

        // No address yet: the subject stays the subject, "&" included.
        mail.openMailAppActionSendTo("", "Hop & bao cao", "");
        // With an empty address and an empty body, only the subject query is kept, and "&" is
        // encoded as %26 so it cannot split the query into a new parameter.
        assertEquals("mailto:?subject=Hop%20%26%20bao%20cao", chosen(shadowOf(activity).getNextStartedActivity()).getData().toString());

        File attachment = new File(application.getFilesDir(), "to-trinh.pdf");
        // The file must exist for an attachment to be added, as the missing-file case below shows.
        Files.write(attachment.toPath(), new byte[]{1, 2, 3});
        mail.openMailAppActionSend("To trinh", "Kinh gui", "application/pdf", attachment);
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("To trinh", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Kinh gui", send.getStringExtra(Intent.EXTRA_TEXT));
        // The attachment goes out as a content URI from the file provider rather than a file path,
        // and the read-permission flag lets the receiving app open it.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dorrira.documentmanager.fileprovider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A missing file: the mail still goes out, without an attachment.
        mail.openMailAppActionSend("To trinh", "", "application/pdf", new File(application.getFilesDir(), "none.pdf"));
        Intent noFile = chosen(shadowOf(activity).getNextStartedActivity());
        // A missing file only drops EXTRA_STREAM; the intent is still started and can be read
        // here.
        assertFalse(noFile.hasExtra(Intent.EXTRA_STREAM));
    }
}
