/*
 * Runs the duty totals view, which holds two tabs whose content comes from
 * DutyTotalImplementingAgenciesController and DutyTotalFollowersController. initialize loads the
 * duty bundle in DocumentManager.VI_LOCALE for the tab captions and registers two handlers on the
 * view. onShowing replaces both tabs' content with newly loaded views, and the showing listener
 * rebuilds the app bar each time the view becomes visible.
 */
package com.dorrira.duty.views.dutytotal;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;

public class DutyTotalController {
	public static LoadDataWaitController LOADDATAWAITCONTROLLER;
	private ResourceBundle dutyBundle;

	@FXML
	private View dutyTotalView;

	@FXML
	private AppBar nssAppBar;

	@FXML
	private Tab implementingAgenciesTab;
	private DutyTotalImplementingAgenciesController dutyTotalImplementingAgenciesController = new DutyTotalImplementingAgenciesController();

	@FXML
	private Tab followersTab;
	private DutyTotalFollowersController dutyTotalFollowersController = new DutyTotalFollowersController();

	@Deprecated
	public View getView() {
		View view = null;
		try {
			view = (View) FXMLLoader.load(DutyTotalController.class.getResource("dutytotal.fxml"));

		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}

		return view;
	}

	public void initialize() {
		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(dutyTotalView);

		dutyTotalView.setOnShowing(e -> {
			// getView is called on every showing, so both tabs get new content each time the view
			// opens.
			implementingAgenciesTab.setContent(dutyTotalImplementingAgenciesController.getView());
			followersTab.setContent(dutyTotalFollowersController.getView());
		});

		dutyTotalView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();

				// Cleared first so the notification action item is not added again on each
				// showing.
				nssAppBar.clear();

				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				// This call comes after the menu icon is set, so the back arrow to statisticduty
				// is the nav icon left in place.
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("statisticduty")));

				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("dutytotal"));
				nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticduty"));
			}
		});

		implementingAgenciesTab.setText(dutyBundle.getString("implementingagencies"));
		followersTab.setText(dutyBundle.getString("followers"));

	}

}
