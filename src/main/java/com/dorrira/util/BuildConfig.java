package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.dorrira.documentmanager.DocumentManager;

/**
 * Use this class to config build for all app
 */
public class BuildConfig {
    public static final String VERSION_NAME = "";
    public static String APP_BUNDLE_NAME = Platform.isAndroid()?DocumentManager.APP_ID:DocumentManager.APP_ID + ".DocumentApplication";
    public static String URL_APP_STORE = "itms-apps://itunes.apple.com/vn/app/idAPP_STORE_ID";
}
