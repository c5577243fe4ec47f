package com.dorrira.core.util;

/**
 * Constants shared by the screens.
 */
public class Contants {

    /**
     * View name of the home screen, registered by the programs with addViewFactory and switched to
     * by HelpSwitchView. It is also the navigation label code and the main bundle key of the
     * drawer's home entry. It differs from DocumentManager.FIRST_VIEW ("home"), the login screen.
     */
    public static final String HOME = "HOME";

    /**
     * Header text of the information alerts.
     */
    public static final String INFORMATION = "Thông báo";

    private Contants() {
    }
}
