/*
 * Controller for the procedure screen; FXML injects the view, list and app bar, then initialize
 * registers the listeners. Each time the view becomes showing, the app bar is rebuilt with a title
 * from the main bundle, a menu button that opens the drawer and a notification icon. After the
 * view is shown, connectivity is checked and the list is refilled with four identical "1" entries,
 * each drawn by a ProcedureCellController.
 */
package com.dorrira.procedure.views.procedure;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class ProcedureController {

	@FXML
	private View procedureView;
	@FXML
	private CharmListView<String, String> procedureCharmListView;
	@FXML
	private AppBar nssAppBar;

	/**
	 * One backing list is reused across showings; initData clears it before refilling, so entries
	 * do not pile up.
	 */
	private ObservableList<String> obsList = FXCollections.observableArrayList();

	/**
	 * Loads procedure.fxml into a new View, or returns an empty View if loading throws
	 * IOException.
	 */
	@Deprecated
	public View getView() {
		View wallView = null;

		try {
			wallView = (View) FXMLLoader.load(ProcedureController.class.getResource("procedure.fxml"));
		} catch (IOException e) {
			wallView = new View();
		}
		return wallView;
	}

	public void initialize() {
		ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(procedureView);
		initializeShowing();
		initializeOnShown();
		ComponentUtils.addNavGesture(procedureView);
	}

	public void initData() {
		obsList.clear();
		obsList.add("1");
		obsList.add("1");
		obsList.add("1");
		obsList.add("1");
		procedureCharmListView.setItems(obsList);
		procedureCharmListView.setCellFactory((CharmListView<String, String> charmListView) -> {
			return new ProcedureCellController();
		});
	}

	public void initializeShowing() {

		procedureView.showingProperty().addListener((ob, wasShown, isShown) -> {
			if (isShown) {
				ComponentUtils.setVisibleAppBar();
				// The listener fires on every showing, so clearing first keeps the action items
				// from being added again each time.
				nssAppBar.clear();
				nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticprocedure"));
				nssAppBar.setNavIcon(
						MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdocfromlist"));
			}
		});

	}

	public void initializeOnShown() {
		// Runs after each showing completes, so the connectivity check and list rebuild repeat
		// every time the screen appears.
		procedureView.setOnShown(e -> {
			ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
			initData();

		});
	}
}
