/*
 * Opens the device's mail apps through an Android chooser in one of two ways. The first uses
 * ACTION_SEND with a subject, text, a MIME type and an optional attached file. The second uses
 * ACTION_SENDTO with a hand-built mailto: URI. Both methods log a warning and return early when no
 * FX activity exists, and debug logging is switched on by a system property read in the
 * constructor.
 */
package com.gluonhq.charm.down.plugins.android;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import com.gluonhq.charm.down.plugins.NSSMailService;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafxports.android.FXActivity;

public class AndroidNSSMailService implements NSSMailService {

    private static final Logger LOG = Logger.getLogger(AndroidNSSMailService.class.getName());

    private static final FXActivity ACTIVITY = FXActivity.getInstance();

    /**
     * Set only in the constructor, and only when the com.gluonhq.charm.down.debug system property
     * equals "true".
     */
    private boolean debug;

    public AndroidNSSMailService() {
        if ("true".equals(System.getProperty("com.gluonhq.charm.down.debug"))) {
            debug = true;
        }
    }
    
    @Override
    public void openMailAppActionSend(String mailSubject, String mailContent, String mailFileType, File mailFile) {
        if (ACTIVITY == null) {
            LOG.log(Level.WARNING, "FXActivity not found. This service is not allowed when running in background mode or from wearable");
            return;
        }
        // Installs a VM policy built from an empty builder, which replaces whatever StrictMode VM
        // policy was active for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intentMail = new Intent(Intent.ACTION_SEND);
        //Set subject if not null or empty
        if (mailSubject != null && !mailSubject.isEmpty()) {
            intentMail.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        }
        //Set content if not null or empty
        if (mailContent != null && !mailContent.isEmpty()) {
            intentMail.putExtra(Intent.EXTRA_TEXT, mailContent);
        }
        //Set type param, it is mandatory
        if (mailFileType != null && !mailFileType.isEmpty()) {
            intentMail.setType(mailFileType);
        } else {
            // A missing type only logs a warning; the intent is still sent without a type.
            LOG.log(Level.WARNING, "com.gluonhq.gonative Error: A non empty type is required");
        }
        //Add a file to attach if it exists
        if (mailFile != null && mailFile.exists()) {
            if (debug) {
                LOG.log(Level.INFO, String.format("com.gluonhq.gonative File to Mail: %s", mailFile));
            }
            // The file is shared as a content URI from the FileProvider whose authority is the
            // package name plus ".fileprovider"; that provider has to be declared in the app
            // manifest for this call to succeed.
            Uri uriFile = FileProvider.getUriForFile(ACTIVITY.getApplicationContext(),
                    ACTIVITY.getApplicationContext().getPackageName() + ".fileprovider", mailFile);
            // These flags let the receiving mail app open the content URI without holding its own
            // storage permission.
            intentMail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentMail.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (debug) {
                LOG.log(Level.INFO, String.format("com.gluonhq.gonative Mail file URI: %s", mailFile));
            }
            intentMail.putExtra(Intent.EXTRA_STREAM, uriFile);
        } else {
            // A null or nonexistent file also only logs a warning, and the mail is sent without an
            // attachment.
            LOG.log(Level.WARNING, "com.gluonhq.gonative Error: A non empty file is required");
        }
        if (debug) {
            LOG.log(Level.INFO, "com.gluonhq.gonative com.gluonhq.gonative Start file Mail intent");
        }
        ACTIVITY.startActivity(Intent.createChooser(intentMail, null));
    }

    @Override
    public void openMailAppActionSendTo(String mailToEmail, String mailSubject, String mailContent) {
        if (ACTIVITY == null) {
            LOG.log(Level.WARNING, "FXActivity not found. This service is not allowed when running in background mode or from wearable");
            return;
        }
        Intent intentMail = new Intent(Intent.ACTION_SENDTO);
        String dataURI = "mailto:";
        if (mailToEmail != null && !mailToEmail.isEmpty()) {
            dataURI += mailToEmail;
        }
        dataURI += "?";
        if (mailSubject != null && !mailSubject.isEmpty()) {
            dataURI += "subject=" + Uri.encode(mailSubject);
        }
        if (mailContent != null && !mailContent.isEmpty()) {
            dataURI += "&body=" + Uri.encode(mailContent);
        }
        intentMail.setData(Uri.parse(dataURI));
        // The chooser is given a null title.
        ACTIVITY.startActivity(Intent.createChooser(intentMail, null));
    }

}
