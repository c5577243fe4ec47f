/*
 * Builds a new FXMLLoader pointed at dialogcontact.fxml beside this class, ready to load the
 * contact dialog.
 */
package com.dorrira.contact.views.dialog;

import javafx.fxml.FXMLLoader;

public class DialogContactView {

    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogContactView.class.getResource("dialogcontact.fxml"));
        return fxmlLoader;
    }
}
