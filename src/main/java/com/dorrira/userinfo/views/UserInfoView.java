/*
 * Afterburner view whose deprecated getView override loads userinfo.fxml directly with FXMLLoader.
 */
package com.dorrira.userinfo.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class UserInfoView extends FXMLView {
	
	@Override
	@Deprecated
	public View getView() {
		View pnLogin = null;
		try {
			// If an IOException occurs, the trace is printed and a blank View is returned.
			pnLogin = (View) FXMLLoader
					.load(UserInfoController.class.getResource("userinfo.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			pnLogin = new View();
		}
		return pnLogin;
	}

}
