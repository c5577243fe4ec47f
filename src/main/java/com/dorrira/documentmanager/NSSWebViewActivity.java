package com.dorrira.documentmanager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page, or an HTML text, in an Android WebView. AndroidNSSWebViewSerVice fills the
 * static fields right before it starts this activity: stringURL wins when it is not empty,
 * otherwise stringHTMLContent is shown.
 */
public class NSSWebViewActivity extends Activity {

    public static String stringURL = "";
    public static String stringHTMLContent = "";
    public static String title = "";
    /**
     * Credentials answered to the page's HTTP log-in request, when both are set.
     */
    public static String stringUNName = "";
    public static String stringPWWord = "";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nss_web_view);
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        webView = (WebView) findViewById(R.id.nss_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        final String uNName = stringUNName;
        final String pWWord = stringPWWord;
        final String authHost = (stringURL != null && !stringURL.isEmpty()) ? Uri.parse(stringURL).getHost() : null;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                if (uNName != null && !uNName.isEmpty() && pWWord != null && !pWWord.isEmpty()
                        && authHost != null && authHost.equalsIgnoreCase(host)) {
                    handler.proceed(uNName, pWWord);
                } else {
                    handler.cancel();
                }
            }
        });
        // The service has checked the camera and audio permissions before opening a page, so the
        // page it opened may use them; a request from any other host is denied.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (authHost != null && authHost.equalsIgnoreCase(request.getOrigin().getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        if (stringURL != null && !stringURL.isEmpty()) {
            webView.loadUrl(stringURL);
        } else if (stringHTMLContent != null && !stringHTMLContent.isEmpty()) {
            webView.loadDataWithBaseURL(null, stringHTMLContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
