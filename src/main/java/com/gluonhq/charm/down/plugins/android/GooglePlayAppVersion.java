package com.gluonhq.charm.down.plugins.android;

import android.os.AsyncTask;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the version of an app from its store listing page, in the background, and hands it to
 * the listener on the main thread. Nothing is handed on when the page cannot be read or shows no
 * version.
 */
public class GooglePlayAppVersion extends AsyncTask<Void, Void, String> {

    private static final Logger LOG = Logger.getLogger(GooglePlayAppVersion.class.getName());

    /**
     * The listing page is this prefix followed by the app's bundle id.
     */
    private static String listingUrl = "https://play.google.com/store/apps/details?id=";

    private final String bundleApp;
    private final Listener listener;

    public interface Listener {
        void result(String version);
    }

    public GooglePlayAppVersion(String bundleApp, Listener listener) {
        this.bundleApp = bundleApp;
        this.listener = listener;
    }

    public static String getListingUrl() {
        return listingUrl;
    }

    public static void setListingUrl(String url) {
        listingUrl = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Document document = Jsoup.connect(listingUrl + bundleApp + "&hl=en")
                    .timeout(30000)
                    .get();
            return readVersion(document);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Could not read the store listing of " + bundleApp, e);
            return null;
        }
    }

    /**
     * The version is the element marked itemprop="softwareVersion", or else the value next to the
     * "Current Version" label.
     */
    static String readVersion(Document document) {
        Element version = document.selectFirst("[itemprop=softwareVersion]");
        if (version == null) {
            Element label = document.selectFirst(":containsOwn(Current Version)");
            version = label == null ? null : label.nextElementSibling();
        }
        if (version == null || version.text().trim().isEmpty()) {
            return null;
        }
        return version.text().trim();
    }

    @Override
    protected void onPostExecute(String version) {
        if (version != null && listener != null) {
            listener.result(version);
        }
    }
}
