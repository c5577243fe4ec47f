package com.gluonhq.charm.down.plugins;

import java.io.File;

import javafx.beans.property.ObjectProperty;

/**
 * The app's own device plugin: viewing and picking files, the soft keyboard, badges and
 * notifications, and the iOS text-field helpers. Charm Down hands out the platform's
 * implementation (AndroidNativePlugin on Android) through Services.get(NativePlugin.class).
 */
public interface NativePlugin {

    /**
     * Opens the file at pathFile in an app that views the given type (a MIME type or an
     * extension such as "pdf").
     */
    void openFilePDF(String type, String pathFile);

    /**
     * Lets the user pick a document; the picked file arrives in getFile().
     */
    void pickFile();

    ObjectProperty<File> getFile();

    void hiddenKeyBoard();

    void intentVPNSetting();

    int getHeightKeyboard();

    boolean isPermission();

    void incrementBadgeNotify();

    void decrementBadgeNotify();

    void setBadgeNotify(int numberNoti);

    void clearBadgeNotify();

    void settingTextFieldIOS(ModeTextField textFields);

    void removeAllTextArea();

    void removeAllTextField();

    /**
     * Asks for the given keyboard and returns the id of the keyboard in use.
     */
    String usingKeyboard(String test);
}
