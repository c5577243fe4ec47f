package com.gluonhq.charm.down.plugins;

/**
 * Shows a web page or an HTML text in a native web view.
 */
public interface NSSWebViewSerVice {

    void openWebViewURL(String url, String title);

    void openWebViewContent(String htmlContent);

    /**
     * Same as openWebViewURL(url, title), with the credentials the page logs in with.
     */
    void openWebViewURL(String url, String title, String uNName, String pWWord);
}
