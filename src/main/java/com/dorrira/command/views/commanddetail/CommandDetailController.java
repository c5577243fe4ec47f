/*
 * Loads and shows the detail of one command and its job details each time the view is shown,
 * unless the shared swithOtherViewNotLoadData flag is set. Both loads first check connectivity,
 * then read their keys from ServiceCache and ask remote services for observable lists. One-shot
 * listeners copy the first element of each result into this controller's own lists. The list view
 * shows obsListJobDetail, and every cell also reads observableCommandList. Hiding the view empties
 * both lists, so the next show starts fresh.
 */
package com.dorrira.command.views.commanddetail;

import static com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT;
import static com.dorrira.documentmanager.DocumentManager.VI_LOCALE;
import static com.dorrira.documentmanager.DocumentManager.noLogin;
import static com.dorrira.documentmanager.DocumentManager.swithOtherViewNotLoadData;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.CommandDetail;
import com.dorrira.documentmanager.findiso.FindISOHelps;
import com.dorrira.job.model.JobCycleData;
import com.dorrira.job.model.JobDetail;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.CommandDetails;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class CommandDetailController {

	/**
	 * Set from the STNMT_CODE cache entry on each job-detail load and passed to
	 * initDataJobDetailMain.
	 */
	public String code;
	private ResourceBundle commandBundle;

	/**
	 * Kept in a field so the anonymous listener can remove itself; a new one replaces it on each
	 * load.
	 */
	ListChangeListener<CommandDetail> listChangeListenerDetailData = null;
	public ListChangeListener<JobDetail> listChangeListenerDetail = null;
	public ListChangeListener<JobCycleData> listChangeListenerHistory = null;

	@FXML
	private View commandDetailView;

	@FXML
	private AppBar nssAppBar;

	@FXML
	public CharmListView<JobDetail, String> detailMainCharmListView;

	/**
	 * Backing list of detailMainCharmListView; rows are only ever appended, so it relies on the
	 * hide handler to clear it.
	 */
	public ObservableList<JobDetail> obsListJobDetail = FXCollections.observableArrayList();
	/**
	 * The same instance is handed to every cell from the cell factory; after a load it holds at
	 * most one entry, since it is cleared before the add.
	 */
	public ObservableList<CommandDetail> observableCommandList = FXCollections.observableArrayList();
	public FindISOHelps findISOHelps = new FindISOHelps();

	@Deprecated
	public View getView() {
		View view;
		// On an IOException the stack trace is printed and an empty View is returned, so callers
		// always get a non-null view.
		try {
			view = FXMLLoader.load(CommandDetailController.class.getResource("commanddetail.fxml"));
		} catch (IOException exc) {
			exc.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * The bundle is loaded before the handlers are registered, so the title lookup in the showing
	 * listener finds it.
	 */
	public void initialize() {
		initialBundle();
		initialComponent();
		initialOnShown();
		initialShowingProperty();
		initialOnHidden();
	}

	private void initialBundle() {
		this.commandBundle = ResourceBundle.getBundle("com.dorrira.command.views.command.command", VI_LOCALE);
	}

	private void initialComponent() {
		TransitionUtils.setTransitionView(this.commandDetailView);
	}

	private void initialOnShown() {
		commandDetailView.setOnShown(e -> {
			// When the flag is true, neither load runs.
			if (!swithOtherViewNotLoadData) {
				initDataCommandDetail();
				initDataForDocISODetail();
			}
		});
	}

	private void initialShowingProperty() {
		commandDetailView.showingProperty().addListener((obs, oldValue, newValue) -> {
			// Runs only on becoming visible; the app bar is cleared first so items set by other
			// views do not remain.
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				this.nssAppBar.clear();
				this.nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventBack("commandlist");
				}));
				this.nssAppBar.setTitleText(commandBundle.getString("commanddetail"));

			}
		});
	}

	private void initialOnHidden() {
		this.commandDetailView.setOnHidden(e -> {
			// Without this, the next show would append a second job-detail row to the old ones.
			this.obsListJobDetail.clear();
			this.observableCommandList.clear();
		});
	}

	public void initDataCommandDetail() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {

				// A missing or non-numeric cache value makes the parse throw a
				// NumberFormatException, and no request is made.
				long objectId =Long.parseLong(ServiceCache.getValue("COMMAND_OBJECT_ID"));
				int type = Integer.parseInt(ServiceCache.getValue("COMMAND_TYPE"));

				CommandDetails commandDetails = new CommandDetails();
				ObservableList<CommandDetail> observableListGluonConnect = commandDetails.getCommandDetail(
						OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-command-detail",
						OBSERVABLELIST_ACCOUNT.get(1), OBSERVABLELIST_ACCOUNT.get(2), objectId, type,
						OBSERVABLELIST_ACCOUNT.get(3));

				// Takes the first loaded result once, then stops listening
				listChangeListenerDetailData = new ListChangeListener<CommandDetail>() {

					@Override
					public void onChanged(Change<? extends CommandDetail> c) {

						// An empty first change still falls through to the removal below, so the
						// load ends with no detail shown.
						if(!c.getList().isEmpty()) {

							CommandDetail commandDetail = c.getList().get(0);

							if (commandDetail != null) {
								// The same list is refilled, so cells built before the first
								// result arrives see it too.
								observableCommandList.clear();
								observableCommandList.add(commandDetail);
							}
						}
						observableListGluonConnect.removeListener(listChangeListenerDetailData);
					}
				};

				observableListGluonConnect.addListener(listChangeListenerDetailData);
			}
		});

	}

	public void initDataForDocISODetail() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				// The progress bar is shown on the list view before the request starts.
				LoadDataWaitController.showProcessBar(this.detailMainCharmListView);

				this.code = ServiceCache.getValue("STNMT_CODE");

				// A daemon thread keeps the request off the FX thread and does not keep the JVM
				// running on exit.
				Runnable taskR = () -> {
					ObservableList<JobDetail> obsListTaskDataDetail = initDataJobDetailMain(code);
					listChangeListenerDetail = new ListChangeListener<JobDetail>() {

						@Override
						public void onChanged(Change<? extends JobDetail> c) {
							// The change may be reported on the background thread, while
							// obsListJobDetail backs a visible control, so the update is moved to
							// the FX thread.
							Platform.runLater(() -> {
								// Only element 0 of the result is used; any further elements are
								// ignored.
								obsListJobDetail.add(c.getList().get(0));
								obsListTaskDataDetail.removeListener(listChangeListenerDetail);
							});
						}
					};

					obsListTaskDataDetail.addListener(listChangeListenerDetail);
				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
				// The list is bound while it is still empty; the row appears when the listener
				// adds it.
				this.detailMainCharmListView.setItems(obsListJobDetail);

				this.detailMainCharmListView
						.setCellFactory(view -> new CommandDetailTabController(observableCommandList, commandBundle));

			}
		});
	}

	public ObservableList<JobDetail> initDataJobDetailMain(String code) {

		ObservableList<JobDetail> obsList;

		// With the constant first, a null noLogin is treated as false and takes the account
		// branch.
		if ("true".equals(noLogin)) {

			// In the no-login case the values from ConnectUtil fill the same four argument
			// positions that the account entries fill below.
			obsList = findISOHelps.stnmtGetProfileISODetail(
					ConnectUtil.url + "/sh-portlet/service-hub/get-profileiso-detail", ConnectUtil.uNNameDefault,
					ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, code);
		} else {

			obsList = findISOHelps.stnmtGetProfileISODetail(
					OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-profileiso-detail",
					OBSERVABLELIST_ACCOUNT.get(1), OBSERVABLELIST_ACCOUNT.get(2), OBSERVABLELIST_ACCOUNT.get(3), code);

		}
		return obsList;

	}

}
