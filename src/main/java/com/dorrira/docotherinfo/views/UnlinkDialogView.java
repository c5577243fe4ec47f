/*
 * Builds an FXMLLoader pointing at unlinkdialog.fxml; the caller must load() it.
 */
package com.dorrira.docotherinfo.views;

import javafx.fxml.FXMLLoader;

public class UnlinkDialogView {

    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(UnlinkDialogView.class.getResource("unlinkdialog.fxml"));
        return fxmlLoader;
    }
}
