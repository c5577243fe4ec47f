/*
 * A plain class, not an FXMLView, that loads userinfo-cucthue.fxml into a View and falls back to
 * an empty View on IOException.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class UserInfoView_CucThue {
	
	public View getView() {
		View pnLogin = null;
		try {
			pnLogin = (View) FXMLLoader.load(UserInfoController_CucThue.class.getResource("userinfo-cucthue.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			pnLogin = new View();
		}
		return pnLogin;
	}

}
