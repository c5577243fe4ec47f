/*
 * Controller for a detail screen showing one ISO record, identified by a code read from
 * ServiceCache. When the view is shown it starts background requests for the main detail and,
 * unless DocumentManager.noLogin is "true", for related documents, exchanges and commands. Each
 * request runs on a daemon thread that takes the observable list returned by a helper, attaches a
 * one-shot listener to it, and copies the first element's content into lists that the detail cell
 * reads. History loads only on the first selection of the history tab, and it uses the status
 * stored from the detail result for its tree cells.
 */
package com.dorrira.documentmanager.statistics.views.isostatisticdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.FindCommand;
import com.dorrira.command.model.FindCommandList;
import com.dorrira.docdetail.views.DocISODetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.findiso.FindISOHelps;
import com.dorrira.job.model.Exchange;
import com.dorrira.job.model.ExchangeData;
import com.dorrira.job.model.ISODoc;
import com.dorrira.job.model.ISODocData;
import com.dorrira.job.model.JobCycle;
import com.dorrira.job.model.JobCycleData;
import com.dorrira.job.model.JobDetail;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.FindCommandLists;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.processhistory.views.JobCycleCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

public class ISOStatisticDetailController {

	/**
	 * Record code read from ServiceCache key "STNMT_CODE" in the onShown handler; every request in
	 * this controller sends it.
	 */
	public String code;

	public static final Logger LOGGER = Logger.getLogger(TaskDetailController.class.getName());

	public ResourceBundle jobDetailBundle;

	@FXML
	private View searchjobDetailView;

	@FXML
	public Tab detailTab;

	@FXML
	public Tab historyTab;

	@FXML
	private TabPane jobTabPane;

	public LoadDataWaitController loadDataWaitController;

	// Detail tab
	@FXML
	public CharmListView<JobDetail, String> detailMainCharmListView;

	public ListChangeListener<JobDetail> listChangeListenerDetail = null;

	/**
	 * Items of detailMainCharmListView; the detail listener adds only the first JobDetail of the
	 * result.
	 */
	public ObservableList<JobDetail> obsListJobDetail = FXCollections.observableArrayList();

	/**
	 * This list and the next two are handed to every DocISODetailCell, so the cells see exchanges,
	 * related documents and commands as their listeners fill them.
	 */
	public ObservableList<Exchange> obsListExchange = FXCollections.observableArrayList();

	public ObservableList<ISODoc> obsListISODocData = FXCollections.observableArrayList();

	ObservableList<FindCommand> obslistCommand = FXCollections.observableArrayList();

	public JobHelps jobHelps = new JobHelps();
	public FindISOHelps findISOHelps = new FindISOHelps();

	@FXML
	private AppBar nssAppBar;

	// history tab
	@FXML
	public TreeView<JobCycle> historyDetailTreeView;

	/**
	 * Set to 1 once a history load has started; set back to 0 on each shown event and when the
	 * device is offline, so the next tab selection loads again.
	 */
	public int countClickTabHistory = 0;

	/**
	 * Set only when related documents arrive: count comes from the result, and end is fixed at 50,
	 * the page size requested.
	 */
	public int count = 0;

	public int end = 0;

	public ListChangeListener<ExchangeData> listChangeListenerExchangeData = null;

	ListChangeListener<FindCommandList> listChangeListenerFindCommandList = null;

	public ListChangeListener<ISODocData> listChangeListenerISODocData = null;

	/**
	 * Status of the loaded JobDetail; the cell factories in both the detail and history listeners
	 * read it.
	 */
	int status;

	public ListChangeListener<JobCycleData> listChangeListenerHistory = null;

	/**
	 * This field and the next three are replaced by each request with the list the helper returns,
	 * and the listener is attached to that new list.
	 */
	public ObservableList<JobCycleData> observableListGluonConnectHistory = FXCollections.observableArrayList();

	public ObservableList<ISODocData> obsListGluonConnectISODocRelated = FXCollections.observableArrayList();

	public ObservableList<ExchangeData> obsListGluonConnectExchangeData = FXCollections.observableArrayList();

	public ObservableList<FindCommandList> observableListGluonConnectFindCommand = FXCollections.observableArrayList();

	/**
	 * Loads the FXML; on IOException it logs at FINE and returns an empty View, so callers never
	 * get null.
	 */
	public View getView() {
		View view = null;
		try {
			view = (View) FXMLLoader
					.load(ISOStatisticDetailController.class.getResource("isostatisticdetail.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE,
					"com.dorrira Connection fail layout jobdetail.fxml " + e.getMessage());
			e.printStackTrace();
			view = new View();

		}
		return view;
	}

	/**
	 * The bundle must load first because initialComponent reads the tab titles from it; the
	 * handlers registered later only fire once the view shows.
	 */
	public void initialize() {
		initialBundle();
		initialComponent();
		initializeOnShowing();
		initialOnShown();
		initialShowingProperty();
		initialOnHidden();
		initialEvent();
	}

	public void initialBundle() {
		jobDetailBundle = ResourceBundle.getBundle("com.dorrira.job.jobdetail.views.jobdetail", DocumentManager.VI_LOCALE);
	}

	public void initialComponent() {
		detailTab.setText(jobDetailBundle.getString("detailtab"));
		historyTab.setText(jobDetailBundle.getString("historytab"));
		ComponentUtils.disableNavDrawerGesture(jobTabPane);
	}

	public void initializeOnShowing() {
		searchjobDetailView.setOnShowing(e -> {
			if (detailMainCharmListView.getPlaceholder() != null) {
				detailMainCharmListView.getPlaceholder().setVisible(true);
			}

			// When this flag is set, the lists are kept and onShown skips reloading, so returning
			// from another view keeps the previous data.
			if (!DocumentManager.swithOtherViewNotLoadData) {
				resetView();
			}
			// Every showing reopens on the detail tab.
			jobTabPane.getSelectionModel().select(detailTab);
		});
	}

	public void initialOnShown() {
		searchjobDetailView.setOnShown(e -> {
			if (!DocumentManager.swithOtherViewNotLoadData) {
				// Records "detailtask" under "temp_view" in ServiceCache before the loads start.
				ServiceCache.setKeyValue("temp_view", "detailtask");
				code = ServiceCache.getValue("STNMT_CODE");
				// In no-login mode the three secondary loads are skipped, because they use only
				// the logged-in account, while the detail request switches to the default
				// credentials.
				if (!"true".equals(DocumentManager.noLogin)) {
					initDataForDocRelatedTab();
					initDataForExchangeTab();
					initDataForCommandTab();
				}
				initDataForJobTab();
				// Resetting here lets the history tab load again for the newly shown record.
				countClickTabHistory = 0;
			}
		});

	}

	public void initialShowingProperty() {

		searchjobDetailView.showingProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				// Clearing first rebuilds the bar on each showing; the back icon returns to
				// "isostatisticlistreport".
				nssAppBar.clear();
				nssAppBar.setTitleText("Chi ti\u1ebft h\u1ed3 s\u01a1");
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK
						.button(event -> HelpSwitchView.prepareEventBack("isostatisticlistreport")));
			}
		});
	}

	public void initialEvent() {
		// onSelectionChanged fires on both select and deselect, which is why onChangeTabHistory
		// checks isSelected.
		historyTab.setOnSelectionChanged(event -> onChangeTabHistory());

		jobTabPane.getSelectionModel().selectedIndexProperty().addListener((obsValue, oldIndex, newIndex) -> {
			// Any tab change hides the TRANSFER_DETAIL_BOTTOM_POPUP layer.
			MobileApplication.getInstance().hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
		});

	}

	public void initialOnHidden() {
		searchjobDetailView.setOnHidden(e -> {
			if (detailMainCharmListView.getPlaceholder() != null) {
				detailMainCharmListView.getPlaceholder().setVisible(false);
			}
		});
	}

	/**
	 * Clears only the lists the screen displays; the GluonConnect result lists are replaced by
	 * each request instead.
	 */
	public void resetView() {
		obsListJobDetail.clear();
		obsListISODocData.clear();
		obsListExchange.clear();
		obslistCommand.clear();
	}

	public void initDataForJobTab() {
		// When offline nothing happens: no progress bar is shown and no request is made.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(detailMainCharmListView);

				Runnable taskR = () -> {
					// Runs on the daemon thread; the returned list is watched rather than read,
					// and its first element is taken once a change arrives.
					ObservableList<JobDetail> obsListTaskDataDetail = initDataJobDetailMain(code);

					listChangeListenerDetail = new ListChangeListener<JobDetail>() {
						@Override
						public void onChanged(Change<? extends JobDetail> change) {
							// Wrapping in runLater makes the list and tree updates happen on the
							// FX thread, whichever thread fires the change.
							Platform.runLater(() -> {
								obsListJobDetail.add(change.getList().get(0));
								status = change.getList().get(0).getStatus();
								historyDetailTreeView.setCellFactory(view -> new JobCycleCellController(status));
								// The listener removes itself, so later changes to the result list
								// add no duplicate rows.
								obsListTaskDataDetail.removeListener(this);
							});

						}
					};
					obsListTaskDataDetail.addListener(listChangeListenerDetail);
				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();

				// Items and cell factory are set without waiting for the thread; rows appear when
				// the listener adds the detail.
				detailMainCharmListView.setItems(obsListJobDetail);
				detailMainCharmListView.setCellFactory(
						view -> new DocISODetailCell(obsListISODocData, obsListExchange, obslistCommand));

			}
		});
	}

	/**
	 * With noLogin "true" it sends ConnectUtil.url plus the default name, password and session;
	 * otherwise it uses account entries 0 to 3 as base URL, name, password and session, so the
	 * account list needs at least four entries.
	 */
	public ObservableList<JobDetail> initDataJobDetailMain(String code) {
		ObservableList<JobDetail> obsJobDetail;
		if ("true".equals(DocumentManager.noLogin)) {
			obsJobDetail = findISOHelps.stnmtGetProfileISODetail(ConnectUtil.url + "/sh-portlet/service-hub/get-profileiso-detail"
					,ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, code);
		} else {
			obsJobDetail = findISOHelps.stnmtGetProfileISODetail(
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-profileiso-detail",
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code);
		}
		return obsJobDetail;

	}

	/**
	 * Only the first selection after a reset loads; for example, selecting history, then detail,
	 * then history again makes one request.
	 */
	public void onChangeTabHistory() {
		if (historyTab.isSelected() && countClickTabHistory != 1) {
			countClickTabHistory = 1;
			initDataForHistoryTab();
		}
	}

	public void initDataForHistoryTab() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				// The indicator is shown before the thread starts and is hidden only by the
				// listener once a non-empty result arrives.
				showProgressIndicator();
				Runnable taskR = () -> {
					// No-login mode asks for page 1 with 100 items and the logged-in path for 20,
					// both sorted by createDate with the flag false.
					if ("true".equals(DocumentManager.noLogin)) {
						observableListGluonConnectHistory = jobHelps.stnmtGetJobCycle(
								ConnectUtil.url + "/sh-portlet/service-hub/get-job-cycle", ConnectUtil.uNNameDefault,
								ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, code, 1, 100,
								"createDate", false);
					} else {
						observableListGluonConnectHistory = jobHelps.stnmtGetJobCycle(
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-job-cycle",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code, 1, 20,
								"createDate", false);
					}

					listChangeListenerHistory = new ListChangeListener<JobCycleData>() {

						@Override
						public void onChanged(Change<? extends JobCycleData> change) {
							// An empty change is skipped and the listener stays attached until a
							// non-empty one comes.
							if (!change.getList().isEmpty()) {
								Platform.runLater(() -> {
									JobCycleData taskDataHistoryRes = change.getList().get(0);
									// The root is a fixed label node, and ProcessHistoryUtils
									// builds the children from the result's list.
									TreeItem<JobCycle> taskDataHistoryTreeItemRoot = new TreeItem<>(
											new JobCycle("Nh\u1eadt k\u00fd lu\u00e2n chuy\u1ec3n"));
									ProcessHistoryUtils.createTreeViewJobCycle(taskDataHistoryTreeItemRoot,
											taskDataHistoryRes.getList());
									historyDetailTreeView.setRoot(taskDataHistoryTreeItemRoot);
									// status is whatever the detail listener last stored. If
									// history loads first, the detail listener sets the factory
									// again with the new value.
									historyDetailTreeView.setCellFactory(view -> new JobCycleCellController(status));
									hiddenProgressIndicator();
									observableListGluonConnectHistory.removeListener(this);
								});
							}
						}
					};

					observableListGluonConnectHistory.addListener(listChangeListenerHistory);

				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			} else {
				// When offline, the counter is reset so selecting the tab again retries the load.
				countClickTabHistory = 0;
			}

		});
	}

	public void initDataForDocRelatedTab() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				Runnable taskR = () -> {
					// The old result list is cleared, then the field is replaced by the new list,
					// and the listener goes on that new list.
					obsListGluonConnectISODocRelated.clear();
					obsListGluonConnectISODocRelated = jobHelps
							.stnmtGetISODoc(
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
											+ "/sh-portlet/service-hub/get-iso-doc",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code, 1, 50,
									"createDate", true);

					listChangeListenerISODocData = new ListChangeListener<ISODocData>() {

						@Override
						public void onChanged(Change<? extends ISODocData> change) {
							// Element 0 is read without a size check, so the change must leave at
							// least one element; a null inner list keeps the current items.
							if (change.getList().get(0).getList() != null) {
								obsListISODocData.clear();

								ISODocData jobData = change.getList().get(0);
								// An empty inner list leaves obsListISODocData cleared and count
								// unchanged.
								if (!jobData.getList().isEmpty()) {
									count = jobData.getCount();
									end = 50;
									obsListISODocData.addAll(jobData.getList());
								}
							}
							// Removed after the first change, whatever it held.
							obsListGluonConnectISODocRelated.removeListener(this);
						}
					};
					obsListGluonConnectISODocRelated.addListener(listChangeListenerISODocData);

				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			}

		});
	}

	public void initDataForExchangeTab() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				Runnable taskR = () -> {
					obsListGluonConnectExchangeData.clear();
					obsListGluonConnectExchangeData = jobHelps.stnmtGetExchange(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
								+ "/sh-portlet/service-hub/get-exchange", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code, 1, 50,
								"createDate", true);

					listChangeListenerExchangeData = new ListChangeListener<ExchangeData>() {

						@Override
						public void onChanged(Change<? extends ExchangeData> change) {
							if (change.getList().get(0).getList() != null) {

								ExchangeData exchangeData = change.getList().get(0);
								if (!exchangeData.getList().isEmpty()) {
									// Exchanges are appended, not replaced; only resetView empties
									// obsListExchange between showings.
									obsListExchange.addAll(exchangeData.getList());
								}
							}
							obsListGluonConnectExchangeData.removeListener(this);

						}
					};
					obsListGluonConnectExchangeData.addListener(listChangeListenerExchangeData);
				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			}

		});
	}

	public void initDataForCommandTab() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				Runnable taskR = () -> {
					FindCommandLists findCommandLists = new FindCommandLists();
					observableListGluonConnectFindCommand.clear();
					// Requests page 1 of 50 for code, sorted by dueDate; here account entry 3 is
					// passed last rather than after the password.
					observableListGluonConnectFindCommand = findCommandLists
							.findCommand(
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
											+ "/sh-portlet/service-hub/find-command",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
									"", "", 1, 0, 0,
									0L, 0L,
									0L, 0L, code, 1, 50,
									"dueDate", true,
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					listChangeListenerFindCommandList = new ListChangeListener<FindCommandList>() {

						@Override
						public void onChanged(Change<? extends FindCommandList> change) {
							if (!change.getList().isEmpty()) {
								FindCommandList findCommandList = change.getList().get(0);
								if (findCommandList != null && !findCommandList.getList().isEmpty()) {
									// setAll replaces the commands, while a null or empty result
									// leaves the previous ones in place.
									obslistCommand.setAll(findCommandList.getList());
								}
							}
							observableListGluonConnectFindCommand.removeListener(this);
						}
					};
					observableListGluonConnectFindCommand.addListener(listChangeListenerFindCommandList);
				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			}

		});

	}
	
	/**
	 * The first call constructs the LoadDataWaitController on the view; later calls call show() on
	 * that same instance.
	 */
	public void showProgressIndicator() {
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(searchjobDetailView);
		} else {
			loadDataWaitController.show();
		}
	}
	
	public void hiddenProgressIndicator() {
		// Hiding before any show does nothing, because no controller exists yet.
		if(loadDataWaitController!=null) {
			loadDataWaitController.hidden();;
		}
	}

}
