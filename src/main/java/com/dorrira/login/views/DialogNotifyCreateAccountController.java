/*
 * Controller for the create-account notice dialog, whose view and label are injected from FXML;
 * getFXMLLoader returns a loader that is set to that layout but not yet loaded.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.glisten.mvc.View;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;

public class DialogNotifyCreateAccountController {

    @FXML
    private View dialogView;

    @FXML
    private Label contentDialogLabel;

    public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
    	fxmlLoader.setLocation(DialogNotifyCreateAccountController.class.getResource("dialog-create-account.fxml"));
		return fxmlLoader;
	}
    

}
