/*
 * Shows ISO processing statistics for one month: summary counters in labels and a paged list of
 * per-field rows. Showing the view, the month arrows and a drawer flag all set year and month,
 * compute fromDate and toDate through createFromToDate, and then call initDataIsoReport and
 * initDataIsoFieldReport, which need that range to be set first. Each request returns an
 * observable list that a one-shot listener watches. On its first change the listener copies
 * element 0 into the labels or into obsList, hides the wait indicator and detaches itself. Scroll
 * handlers call addDataBatchIsoFieldReport to append pages of 50 while count exceeds page * 50,
 * and loadData keeps page requests from overlapping.
 */
package com.dorrira.documentmanager.statistics.views.isostatistic;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.IsoFieldReport;
import com.dorrira.documentmanager.model.statistics.IsoFieldReportChild;
import com.dorrira.documentmanager.model.statistics.IsoReport;
import com.dorrira.documentmanager.statisticiso.StatisticIsoHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class ISOStatisticController {

	@FXML
	private View statisticView;
	@FXML
	private GridPane statisticGrid;
	private ResourceBundle statisticBundle;
	@FXML
	private AppBar nssAppBar;
	/**
	 * Rows shown by dataListView; the first-page listener replaces its content and the batch
	 * listener appends to it.
	 */
	public ObservableList<IsoFieldReportChild> obsList = FXCollections.observableArrayList();
	/**
	 * Pattern used by createFromToDate to turn a day string plus a time into a Date in the default
	 * time zone.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@FXML
	Label totalLabel;
	@FXML
	Label inDueTimeLabel;
	@FXML
	Label inDueDateLabel;
	@FXML
	Label inDueTimePercentLabel;
	@FXML
	private Label inDueTimeTitleLabel;
	@FXML
	private Label inDueDateTitleLabel;
	@FXML
	private Label inDueTimePercentTitleLabel;
	@FXML
	private Label totalTitleLabel;
	@FXML
	Label outOfTimeLabel;
	@FXML
	Label outOfDateLabel;
	@FXML
	private Label outOfTimeTitleLabel;
	@FXML
	private Label outOfDateTitleLabel;
	@FXML
	private Label commandReportLabel;
	@FXML
	private Label departmentLabel;
	@FXML
	Label totalProcessedNumberLabel;
	@FXML
	Label totalNoProcessNumberLabel;
	@FXML
	private Label noprocessLabel;
	@FXML
	private Label processedLabel;
	/**
	 * Current one-shot listener for each request kind, kept so a newer request can detach it
	 * before replacing the list it watches.
	 */
	ListChangeListener<IsoReport> listChangeListenerIsoReport = null;
	ListChangeListener<IsoFieldReport> listChangeListenerIsoFieldReport = null;
	ListChangeListener<IsoFieldReport> listChangeListenerAddDataBatchIsoFieldReport = null;
	@FXML
	private ImageView nextImageView;
	@FXML
	private ImageView previousImageView;
	@FXML
	private VBox inDueTimeVBox;
	@FXML
	private VBox outOfTimeVBox;
	@FXML
	private VBox outOfDateNoProcessVBox;
	@FXML
	private VBox processingVBox;
	@FXML
	private VBox inDueDateNoProcessVBox;
	@FXML
	private VBox countAllVBox;
	@FXML
	private VBox totalProcessedVBox;
	@FXML
	private VBox totalNoProcessVBox;

	@FXML
	CharmListView<IsoFieldReportChild, String> dataListView;

	/**
	 * Inclusive bounds of the selected month, sent as epoch milliseconds with every request; null
	 * until createFromToDate first succeeds.
	 */
	private Date fromDate;
	private Date toDate;

	/**
	 * Created lazily by the first request and shared by all three request kinds, so each response
	 * hides the same indicator.
	 */
	protected LoadDataWaitController loadDataWaitController;

	/**
	 * Vertical scroll bar of dataListView, found once by getScrollBarAndCreateEvent; while it is
	 * null, appendDataChamListViewWhenScroll does nothing.
	 */
	private ScrollBar scrollBar = null;

	/**
	 * True when a new page may be requested; false while a batch request is in flight.
	 */
	private boolean loadData = true;

	/**
	 * count is the total number of rows the server reports for the range, and page is the last
	 * page fetched; pages hold 50 rows, so rows remain while count > page * 50.
	 */
	int count = 0;
	private int page = 1;

	/**
	 * Selected year; with month (1 to 12) it is reset on show and stepped by nextMonth and
	 * previousMonth.
	 */
	private int year;

	private int month;

	/**
	 * Formats the on-time percentage with at most two decimals, e.g. 87.456 becomes "87.46" and
	 * 90.0 becomes "90".
	 */
	static DecimalFormat df2 = new DecimalFormat("#.##");

	/**
	 * Lists returned by the latest requests; each field is reassigned per request, so the listener
	 * attached to it only watches that request's result.
	 */
	ObservableList<IsoReport> observableListGluonConnectIsoReport = FXCollections.observableArrayList();

	ObservableList<IsoFieldReport> observableListGluonConnectIsoFieldReport = FXCollections.observableArrayList();

	ObservableList<IsoFieldReport> observableListGluonConnectAddDataBatch = FXCollections.observableArrayList();

	public StatisticIsoHelps statisticIsoHelps = new StatisticIsoHelps();

	/**
	 * Loads the view from isostatistic.fxml next to this class; on IOException it returns an empty
	 * View instead of failing.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(ISOStatisticController.class.getResource("isostatistic.fxml"));
		} catch (IOException e) {
			view = new View();
		}

		return view;
	}

	/**
	 * FXMLLoader runs this after injection. It wires show, drawer and scroll handling; no data is
	 * fetched here, only once the view is shown.
	 */
	public void initialize() {
		statisticBundle = ResourceBundle.getBundle(
				"com.dorrira.documentmanager.statistics.views.statisticlist.statistics", DocumentManager.VI_LOCALE);
		// When the view is shown, load the statistics of the current month
		statisticView.setOnShown(event -> {
			// Each showing resets to the current month, discarding any month chosen with the
			// arrows.
			year = LocalDate.now().getYear();
			month = LocalDate.now().getMonthValue();

			// Any day of the month would do for createFromToDate; the first is used.
			LocalDate localDate = LocalDate.of(year, month, 1);

			commandReportLabel.setText("X\u1eec L\u00dd H\u1ed2 S\u01a0 - " + month + "/" + year);
			departmentLabel.setText("THEO D\u00d5I TI\u1ebeN \u0110\u1ed8 - " + month + "/" + year);
			// Stores the month/year text in the cache under isodatetitle, where other code can
			// read it.
			ServiceCache.setKeyValue("isodatetitle", month + "/" + year);
			createFromToDate(localDate);
			initDataIsoReport();
			initDataIsoFieldReport();
		});

		// Invalidation listener: when the drawer flag becomes true, both reports reload for the
		// month already selected, without resetting it.
		DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO.addListener(observable -> {
			if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO.get()) {
				initDataIsoReport();
				initDataIsoFieldReport();
			}
		});
		// Set up the app bar title and navigation icon whenever the view is showing
		statisticView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				// Clearing first keeps action items from piling up, because this runs on every
				// showing.
				nssAppBar.clear();

				String name = DocumentManager.MAIN_BUNDLE.getString("statistic") + " "
						+ DocumentManager.MAIN_BUNDLE.getString("isostatistic");
				// Upper-cases only the first letter and lower-cases the rest, e.g. "ab CD" becomes
				// "Ab cd".
				String cap = name.substring(0, 1).toUpperCase() + "" + name.substring(1).toLowerCase();

				nssAppBar.setTitleText(cap);

				// In no-login mode the nav button leads to signout and no notification icon is
				// added; otherwise it opens the drawer.
				if ("true".equals(DocumentManager.noLogin)) {
					nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
						HelpSwitchView.prepareEventGoToNext("signout");
					}));
				} else {
					nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> {
						MobileApplication.getInstance().getDrawer().open();
					}));
					nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("isostatistic"));
				}
			}
		});

		// Icons, click handlers and scroll handlers need only the injected nodes, not loaded data.
		initImage();
		initAction();
		loadMoreData();
		ComponentUtils.addNavGesture(statisticView);
	}

	public void initImage() {
		nextImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_white.png",
				DocumentManager.class));
		previousImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/left_arrow_white.png",
				DocumentManager.class));
	}

	/**
	 * Releases on the three summary labels are consumed so they do not bubble up to handlers on
	 * parent nodes such as the view.
	 */
	public void initAction() {
		totalLabel.setOnMouseReleased(event -> {
			event.consume();
		});
		inDueTimeLabel.setOnMouseReleased(event -> {
			event.consume();
		});
		inDueTimePercentLabel.setOnMouseReleased(event -> {
			event.consume();
		});
		nextImageView.setOnMouseReleased(event -> {
			event.consume();
			nextMonth();
		});
		previousImageView.setOnMouseReleased(event -> {
			event.consume();
			previousMonth();
		});
	}

	/**
	 * Steps forward one month, wrapping December to January of the next year, then refreshes the
	 * titles, the range and both reports as on show.
	 */
	public void nextMonth() {
		if (month == 12) {
			month = 1;
			year++;
		} else {
			month++;
		}

		LocalDate localDate = LocalDate.of(year, month, 1);

		commandReportLabel.setText("X\u1eec L\u00dd H\u1ed2 S\u01a0 - " + month + "/" + year);
		departmentLabel.setText("THEO D\u00d5I TI\u1ebeN \u0110\u1ed8 - " + month + "/" + year);

		ServiceCache.setKeyValue("isodatetitle", month + "/" + year);
		createFromToDate(localDate);
		initDataIsoReport();
		initDataIsoFieldReport();
	}

	/**
	 * Mirror of nextMonth: January wraps to December of the previous year.
	 */
	public void previousMonth() {
		if (month == 1) {
			month = 12;
			year--;
		} else {
			month--;
		}

		LocalDate localDate = LocalDate.of(year, month, 1);
		commandReportLabel.setText("X\u1eec L\u00dd H\u1ed2 S\u01a0 - " + month + "/" + year);
		departmentLabel.setText("THEO D\u00d5I TI\u1ebeN \u0110\u1ed8 - " + month + "/" + year);

		ServiceCache.setKeyValue("isodatetitle", month + "/" + year);
		createFromToDate(localDate);
		initDataIsoReport();
		initDataIsoFieldReport();
	}

	/**
	 * Turns the month of localDate into bounds from the first day at 00:00 to the last day at
	 * 23:59. The day text must match the yyyy-MM-dd part of dateFormat; on ParseException the
	 * trace is printed and the previous bounds stay.
	 */
	public void createFromToDate(LocalDate localDate) {
		try {
			fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(localDate).toString() + " 00:00");
			toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(localDate).toString() + " 23:59");
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the summary counts for fromDate to toDate when a connection is available. No-login
	 * mode uses the default account; otherwise entries 0 to 3 of OBSERVABLELIST_ACCOUNT supply the
	 * base URL, user, password and session. Without a connection nothing is sent and the labels
	 * keep their old values.
	 */
	public void initDataIsoReport() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(statisticView);
				}

				loadDataWaitController.setPositionBottomProgressIndicator(true);

				loadDataWaitController.show();

				// An earlier request's listener is detached first, so its late result cannot
				// reach the labels or detach the new listener.
				if (listChangeListenerIsoReport != null) {
					observableListGluonConnectIsoReport.removeListener(listChangeListenerIsoReport);
				}
				// Cleared only after its listener is detached, so the clear cannot trigger that
				// listener.
				observableListGluonConnectIsoReport.clear();

				if ("true".equals(DocumentManager.noLogin)) {
					observableListGluonConnectIsoReport = statisticIsoHelps.stnmtGetIsoReport(ConnectUtil.url + "/sh-portlet/service-hub/get-iso-report", ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, fromDate.getTime(), toDate.getTime());
				} else {
					observableListGluonConnectIsoReport = statisticIsoHelps.stnmtGetIsoReport(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-report",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromDate.getTime(), toDate.getTime());
				}

				// One-shot: on its first change it fills the labels from element 0, hides the
				// indicator even when the list is empty, and removes itself.
				listChangeListenerIsoReport = new ListChangeListener<IsoReport>() {
					@Override
					public void onChanged(ListChangeListener.Change<? extends IsoReport> c) {
						if (!c.getList().isEmpty()) {
							IsoReport isoReport = c.getList().get(0);
							if (isoReport != null) {
								totalLabel.setText(String.valueOf(isoReport.getTotal()));
								inDueTimeLabel.setText(String.valueOf(isoReport.getInDueTime()));
								inDueTimePercentLabel
										.setText(df2.format(isoReport.getPercentInDueTime()) + "%");
								outOfTimeLabel.setText(String.valueOf(isoReport.getOutOfTime()));
								inDueDateLabel.setText(String.valueOf(isoReport.getInDueDate()));
								outOfDateLabel.setText(String.valueOf(isoReport.getOutOfDate()));
								totalProcessedNumberLabel.setText(String.valueOf(isoReport.getProcessed()));
								totalNoProcessNumberLabel.setText(String.valueOf(isoReport.getProcessing()));
							}
						}
						loadDataWaitController.hidden();
						observableListGluonConnectIsoReport.removeListener(listChangeListenerIsoReport);
					}
				};
				observableListGluonConnectIsoReport.addListener(listChangeListenerIsoReport);
			}

		});
	}

	/**
	 * Fetches page 1 with 50 rows for the range, passing "name" and true as the last arguments,
	 * and binds the list view to obsList.
	 */
	public void initDataIsoFieldReport() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(statisticView);
				}
				loadDataWaitController.setPositionBottomProgressIndicator(true);
				loadDataWaitController.show();

				// The range is also cached as millisecond strings under fromProcessTime and
				// toProcessTime.
				ServiceCache.setKeyValue("fromProcessTime", String.valueOf(fromDate.getTime()));
				ServiceCache.setKeyValue("toProcessTime", String.valueOf(toDate.getTime()));
				// Earlier first-page and batch listeners are detached first, so their late results
				// cannot replace or extend obsList for the new range.
				if (listChangeListenerIsoFieldReport != null) {
					observableListGluonConnectIsoFieldReport.removeListener(listChangeListenerIsoFieldReport);
				}
				if (listChangeListenerAddDataBatchIsoFieldReport != null) {
					observableListGluonConnectAddDataBatch.removeListener(listChangeListenerAddDataBatchIsoFieldReport);
				}
				// Re-enables paging in case a batch of the old range was in flight, because its
				// listener, which would set the flag back, was just removed.
				setLoadData(true);
				observableListGluonConnectIsoFieldReport.clear();
				// A fresh load always starts from the first page
				page = 1;

				if ("true".equals(DocumentManager.noLogin)) {
					observableListGluonConnectIsoFieldReport = statisticIsoHelps.stnmtGetIsoFieldReport(
							ConnectUtil.url + "/sh-portlet/service-hub/get-iso-field-report",ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault,
							fromDate.getTime(), toDate.getTime(), page, 50, "name", true);
				} else {
					observableListGluonConnectIsoFieldReport = statisticIsoHelps.stnmtGetIsoFieldReport(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-field-report",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromDate.getTime(), toDate.getTime(), page, 50, "name", true);
				}

				// Replace the list content with the first page once the data arrives
				listChangeListenerIsoFieldReport = new ListChangeListener<IsoFieldReport>() {
					@Override
					public void onChanged(ListChangeListener.Change<? extends IsoFieldReport> c) {
						if (!c.getList().isEmpty()) {
							IsoFieldReport isoFieldReport = c.getList().get(0);
							if (isoFieldReport != null && isoFieldReport.getList() != null) {
								// count comes from the first page and decides whether later pages
								// are requested.
								count = isoFieldReport.getCount();
								obsList.clear();
								obsList.addAll(isoFieldReport.getList());
							}
						}
						// Hidden whether or not data came back.
						loadDataWaitController.hidden();
						observableListGluonConnectIsoFieldReport.removeListener(listChangeListenerIsoFieldReport);
					}
				};
				observableListGluonConnectIsoFieldReport.addListener(listChangeListenerIsoFieldReport);

				// Each ISOStatisticCellController renders one IsoFieldReportChild row; both calls
				// repeat on every load.
				dataListView.setItems(obsList);
				dataListView.setCellFactory(e -> new ISOStatisticCellController());

			}

		});
	}

	/**
	 * Handler that looks up the scroll bar after a touch scroll ends, kept so it can be removed
	 * once all pages are loaded.
	 */
	public EventHandler<ScrollEvent> eventHandler = null;
	/**
	 * True from a scroll event until that scroll finishes; appendDataChamListViewWhenScroll does
	 * not load while it is set.
	 */
	boolean isScrolling = false;

	/**
	 * On desktop any scroll event tries to load the next page; on other platforms a load happens
	 * only when a finished scroll leaves the scroll bar at its end.
	 */
	public void loadMoreData() {
		if (!Platform.isDesktop()) {
			// gan su kien
			eventHandler = new EventHandler<ScrollEvent>() {
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			statisticView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			if (scrollBar != null) {
				statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

			}
		}
		// The count and loadData checks inside addDataBatchIsoFieldReport stop the extra requests
		// these frequent calls would cause.
		statisticView.setOnScroll(event -> {
			isScrolling = true;
			if (Platform.isDesktop()) {
				addDataBatchIsoFieldReport();
			}

		});
		// When scrolling ends, append the next page to the list if at the bottom
		statisticView.setOnScrollFinished(event -> {
			isScrolling = false;
			// Example: count 120 and page 3 give 120 - 150 <= 0, so no page remains and the
			// scroll-bar lookup handler is removed; eventHandler is set only off desktop.
			if (count - page * 50 <= 0 && eventHandler != null) {
				statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});

	}

	/**
	 * Time of the last batch triggered from the scroll bar, used as a 1500 ms debounce.
	 */
	long mLastClickTime = 0;

	/**
	 * Requests the next page only when the scroll bar has been found, its value is exactly 1.0 and
	 * no scroll is in progress. Debounce example: a trigger at 1000 ms loads, one at 2000 ms is
	 * ignored, one at 2600 ms loads.
	 */
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();
			if (Double.doubleToLongBits(nv.doubleValue()) == Double.doubleToLongBits(1.0)) {
				if (System.currentTimeMillis() - mLastClickTime < 1500) {
					return;
				}
				mLastClickTime = System.currentTimeMillis();
				// dang scrool
				if (!isScrolling) {
					addDataBatchIsoFieldReport();
				}
			}
		}
	}

	/**
	 * Searches dataListView for nodes styled scroll-bar and keeps the first vertical ScrollBar;
	 * once one is found, later calls do nothing. The lookup finds nothing until the list has
	 * created its scroll bars.
	 */
	public void getScrollBarAndCreateEvent() {
		if (this.scrollBar == null) {
			Set<Node> scroolbars = dataListView.lookupAll(".scroll-bar");
			for (Node o : scroolbars) {
				if (o instanceof ScrollBar) {
					ScrollBar bar = (ScrollBar) o;
					if (bar.getOrientation().equals(Orientation.VERTICAL)) {
						// Keep the vertical scroll bar of the list
						this.scrollBar = bar;
						break;
					}
				}
			}
		}
	}

	/**
	 * Appends the next page when online, no batch is pending and rows remain. Example: count 120
	 * and page 2 give 120 > 100, so page 3 is requested; with page 3, 120 > 150 fails and nothing
	 * is sent.
	 */
	public void addDataBatchIsoFieldReport() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {

			if (internet && isLoadData() && count > page * 50) {
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(statisticView);
				}
				loadDataWaitController.setPositionBottomProgressIndicator(true);
				loadDataWaitController.show();

				// The flag is cleared before the request so that scroll events arriving meanwhile
				// cannot fetch the same page twice. It is set back when the batch response
				// arrives.
				setLoadData(false);
				// page advances before the request, so the value sent is the page being fetched.
				page = page + 1;
				try {
					observableListGluonConnectAddDataBatch.clear();
					if ("true".equals(DocumentManager.noLogin)) {
						observableListGluonConnectAddDataBatch = statisticIsoHelps.stnmtGetIsoFieldReport(
								ConnectUtil.url + "/sh-portlet/service-hub/get-iso-field-report",ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault,
								fromDate.getTime(), toDate.getTime(), page, 50, "name", true);

					} else {
						observableListGluonConnectAddDataBatch = statisticIsoHelps.stnmtGetIsoFieldReport(
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-field-report",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromDate.getTime(), toDate.getTime(), page, 50, "name", true);
					}

					listChangeListenerAddDataBatchIsoFieldReport = new ListChangeListener<IsoFieldReport>() {
						@Override
						public void onChanged(ListChangeListener.Change<? extends IsoFieldReport> c) {
							if (!c.getList().isEmpty()) {
								IsoFieldReport isoFieldReport = c.getList().get(0);
								if (isoFieldReport != null && isoFieldReport.getList() != null) {
									// The last row before appending is kept so the list scrolls
									// back to it, leaving the user where the old content ended.
									IsoFieldReportChild isoFieldReportChild = obsList.get(obsList.size() - 1);
									obsList.addAll(isoFieldReport.getList());
									loadDataWaitController.hidden();

									dataListView.scrollTo(isoFieldReportChild);
								}
							}
							loadDataWaitController.hidden();
							// Paging is re-enabled after every response, even an empty one, so a
							// later scroll can try again.
							setLoadData(true);
							observableListGluonConnectAddDataBatch
									.removeListener(listChangeListenerAddDataBatchIsoFieldReport);
						}
					};
					observableListGluonConnectAddDataBatch.addListener(listChangeListenerAddDataBatchIsoFieldReport);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

	/**
	 * Read by addDataBatchIsoFieldReport; written by the first-page loader and by the batch
	 * request and its listener.
	 */
	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}

}
