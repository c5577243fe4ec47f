/*
 * Loads the change-password FXML layout as a Glisten View, returning an empty View when loading
 * fails.
 */
package com.dorrira.userinfo.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class ChangePasswordView extends FXMLView {
    @Override
    @Deprecated
    public View getView() {
        View view;
        try {
            // The layout is resolved relative to ChangePasswordController's package, so the FXML
            // file must sit beside that class.
            view = (View) FXMLLoader.load(ChangePasswordController.class.getResource("changepassword.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
