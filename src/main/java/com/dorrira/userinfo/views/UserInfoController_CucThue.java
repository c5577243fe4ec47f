/*
 * A UserInfoController variant that loads userinfo-cucthue.fxml. It disables the job title and
 * email fields before running the parent's setup steps in the listed order.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class UserInfoController_CucThue extends UserInfoController {

	@Override
	public void initialize() {
		jobTitleTextField.setDisable(true);
		emailTextField.setDisable(true);

		super.initializeShowTransition();
        super.initShowingProperty();
        super.initializeOnShown();
        super.initI18N();
        super.initComponent(); // khởi tạo component
        super.initialOnHidden();
	}

	@Override
	public View getView() {
		View pnLogin = null;
		try {
			// If the FXML cannot be read, the stack trace is printed and an empty View is
			// returned.
			pnLogin = (View) FXMLLoader.load(UserInfoController_CucThue.class.getResource("userinfo-cucthue.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			pnLogin = new View();
		}
		return pnLogin;
	}

}
