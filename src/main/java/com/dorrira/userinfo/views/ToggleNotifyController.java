/*
 * Shows a list of notification modules that can each be switched on or off. initialize sets up the
 * app bar for when the view shows and calls initData. initData fetches the modules from the
 * service and initVBox builds one ToggleNotifyVBoxController row per module. Each row is handed
 * this controller, so it can call updateToggleNotify, which sends one module's state and reloads
 * everything when the reply is not 1. Both requests build their URL from element 0 of
 * DocumentManager.OBSERVABLELIST_ACCOUNT, pass elements 1 to 3 as arguments, and share one wait
 * overlay.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeluserinfo.model.NotifyModules;
import com.dorrira.modeluserinfo.model.UpdateNotifyModules;
import com.dorrira.userinfo.model.NotifyModule;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class ToggleNotifyController {

	@FXML
	private VBox toggleNotifyVBox;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private View toggleNotifyView;
	/**
	 * Loaded in initialize; its "togglenotify" entry becomes the app bar title each time the view
	 * shows.
	 */
	private ResourceBundle toggleNotifyBundle;
	/**
	 * Created lazily by whichever request runs first; later requests reuse it and call show, and
	 * each reply hides it.
	 */
	private LoadDataWaitController loadDataWaitController;

	private ListChangeListener<NotifyModules> listChangeListenerNotifyModules = null;
	private ListChangeListener<Integer> listChangeListenerInteger = null;

	/**
	 * Replaced as a whole by the server's list on each load; initVBox tolerates it being null.
	 */
	private List<NotifyModule> notifyModuleList = new ArrayList<>();

	public ToggleNotifyController() {
	}

	/**
	 * Resolves togglenotify.fxml relative to ChangePasswordController's class; on IOException it
	 * prints the trace and returns an empty View.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(ChangePasswordController.class.getResource("togglenotify.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}

		return view;
	}

	public void initialize() {
		toggleNotifyBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(toggleNotifyView);

		toggleNotifyView.setOnShown(e -> {});
		// The app bar is shared, so it is cleared and rebuilt every time the view becomes showing:
		// the menu icon opens the drawer, and the title is set.
		toggleNotifyView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue.booleanValue()) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> {
					MobileApplication.getInstance().getDrawer().open();
				}));
				nssAppBar.setTitleText(toggleNotifyBundle.getString("togglenotify"));
			}
		});
		ComponentUtils.addNavGesture(toggleNotifyView);
		// Loading starts as soon as the FXML is initialised, before the view is shown.
		initData();

	}

	public void initVBox() {
		// Clearing first keeps a reload from stacking a second set of rows.
		toggleNotifyVBox.getChildren().clear();
		if (notifyModuleList != null) {
			for (int i = 0; i < notifyModuleList.size(); i++) {
				toggleNotifyVBox.getChildren().add(new ToggleNotifyVBoxController(notifyModuleList.get(i), this));
			}
		}
	}

	public void initData() {
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(toggleNotifyView);
		} else {
			loadDataWaitController.show();
		}
		NotifyModules notifyModules = new NotifyModules();
		ObservableList<NotifyModules> observableListGluonConnect = notifyModules.getNotifyModule(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-notify-module",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		listChangeListenerNotifyModules = new ListChangeListener<NotifyModules>() {

			@Override
			public void onChanged(javafx.collections.ListChangeListener.Change<? extends NotifyModules> c) {
				// An empty list leaves the overlay as it is and only removes the listener.
				if (!c.getList().isEmpty()) {
					NotifyModules notifyModulesData = (NotifyModules) c.getList().get(0);
					if (notifyModulesData != null) {
						notifyModuleList = notifyModulesData.getList();
						initVBox();
					}
					// The overlay is hidden even when the first element is null and no rows are
					// built.
					loadDataWaitController.hidden();
				}
				// One-shot: removing itself stops later list changes from rebuilding the rows
				// again.
				observableListGluonConnect.removeListener(this);
			}
		};
		observableListGluonConnect.addListener(listChangeListenerNotifyModules);
	}

	/**
	 * Sends one module's new active state. The reply is logged, and on failure the rows are reloaded from the server.
	 */
	public void updateToggleNotify(int id, boolean isActive) {
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(toggleNotifyView);
		} else {
			loadDataWaitController.show();
		}
		UpdateNotifyModules updateNotifyModules = new UpdateNotifyModules();
		ObservableList<Integer> observableListGluonConnect = updateNotifyModules.updateNotifyModule(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/update-notify-module",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), id, isActive);
		listChangeListenerInteger = new ListChangeListener<Integer>() {
			
			@Override
			public void onChanged(javafx.collections.ListChangeListener.Change<? extends Integer> c) {
				if (!c.getList().isEmpty() ) {
					// The first element is the result, and 1 counts as success.
					int result = (int)c.getList().get(0);
					if(result ==1 ) {
						System.out.println("Thanh cong");
					}else {
						System.out.println("That bai");
					}
					// The overlay is hidden before any reload, and initData then shows it again.
					loadDataWaitController.hidden();
					// On any result other than 1, for example 0, initData refetches and rebuilds
					// every row, so each toggle returns to the server's state.
					if (result != 1) {
						initData();
					}
				}
				// Removed after the first change, so each update is handled once.
				observableListGluonConnect.removeListener(this);
			}
		};
		observableListGluonConnect.addListener(listChangeListenerInteger);
	}

}
