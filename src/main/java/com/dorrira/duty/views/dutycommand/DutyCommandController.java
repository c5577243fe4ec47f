/*
 * Shows a paged list of duty commands fetched from a remote service, with keyword search, a
 * date-range filter panel and a bottom sort popup. initData requests the first 50 items and stores
 * the server's total in countGroup. Scroll handlers then call addDataBatchDutyCommand, which
 * fetches the next page while countGroup exceeds numPage*50 and no other request is in flight.
 * Each fetch returns an observable list whose first change carries the result, read by a one-shot
 * listener that removes itself. On hide, the loaded items are moved to a shared cache and restored
 * on the next show instead of being refetched.
 */
package com.dorrira.duty.views.dutycommand;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.DutyCommand;
import com.dorrira.duty.model.DutyCommandList;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.DutyCommandLists;
import com.dorrira.modelduty.model.DutyCommandPageLists;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DutyCommandController {

	@FXML
	CharmListView<DutyCommand, String> contentCharmListView;

	@FXML
	private HBox datePickerHBox;

	private ResourceBundle dutyBundle;

	@FXML
	private View dutyCommandView;

	@FXML
	private HBox filterImageHBox;

	@FXML
	private ImageView filterImageView;

	@FXML
	private VBox filterVBox;

	@FXML
	private AnchorPane filtersortAnchor;

	private LoadDataWaitController loadDataWaitController;

	@FXML
	private ImageView noResultImageView;

	@FXML
	private Label noResultLabel;

	@FXML
	VBox noResultVBox;

	@FXML
	private AppBar nssAppBar;

	private NSSDatePicker nssFromDatePicker;

	private NSSDatePicker nssToDatePicker;

	@FXML
	private TextFieldVni searchTextField;

	@FXML
	private HBox sortImageHBox;

	@FXML
	private ImageView sortImageView;

	private SidePopupView sortPopupView;

	private Button submitFilterButton;

	@FXML
	Text totalLabel;

	/* Sort Popup */
	private DialogSortController dialogSortController = new DialogSortController();

	/**
	 * True while the filter panel is open; filterAction uses it to choose between opening and
	 * closing the panel.
	 */
	private boolean isFilterAction = false;

	/**
	 * Items shown in the list. initData swaps in a new list object, so a page listener that
	 * captured an older list can tell its result belongs to a previous query.
	 */
	ObservableList<DutyCommand> obsList = FXCollections.observableArrayList();

	/**
	 * Snapshot of the search text taken by initData and reused by every later page request, so
	 * paging keeps the same query even after the field is edited.
	 */
	private String keywords = "";

	private String labelCode = "";

	/**
	 * Zero in fromTime and toTime means no date bound; getDataFromFilterVBox or onSearchFilter set
	 * them.
	 */
	long fromTime = 0;

	long toTime = 0;

	private String sortField = "createDate";

	/**
	 * Last page loaded, counting from 1; initData resets it.
	 */
	private int numPage = 1;

	private boolean filterAscending = false;

	private ScrollBar scrollBar = null;

	/**
	 * Total reported by the server. Paging continues while countGroup > numPage*50: with 120
	 * items, pages 2 and 3 load, then 3*50 = 150 ≥ 120 stops it.
	 */
	int countGroup = 0;

	/**
	 * False while a page request is pending, so only one page fetch runs at a time.
	 */
	private boolean loadData = true;

	ListChangeListener<DutyCommandList> listChangeListenerInitData = null;

	ListChangeListener<List<DutyCommand>> listChangeListenerAddData = null;

	public EventHandler<ScrollEvent> eventHandler = null;

	/**
	 * Set on a scroll event and cleared when scrolling finishes; appendDataChamListViewWhenScroll
	 * loads nothing while it is set.
	 */
	boolean isScrolling = false;

	/**
	 * Time of the last load started at the end of a scroll, used for a 1500 ms throttle.
	 */
	long mLastClickTime = 0;

	@Deprecated
	public View getView() {
		View view;
		try {
			// On IOException an empty View is returned instead of an exception.
			view = (View) FXMLLoader.load(DutyCommandController.class.getResource("dutycommand.fxml"));
		} catch (IOException e) {
			view = new View();
		}
		return view;
	}

	public void initialize() {
		// The bundle must be loaded before initializeI18N and the date picker labels read from it.
		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);

		dutyCommandView.setOnShown(value -> {
			// An empty cache means nothing was saved by the hide handler, so state is reset and
			// the first page fetched; otherwise the saved items are restored.
			if (ObservableListCache.obsListDutyCommandList.isEmpty()) {
				initParam();
				initData();
			} else {
				loadDataBack();
			}
		});

		// When the navigation flag turns true, the view resets and refetches whether or not the
		// cache holds items.
		DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY.addListener(observable -> {
			if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY.get()) {
				initParam();
				initData();
			}
		});

		createSortPopup();

		initializeI18N();

		initializeEvent();

		loadMoreData();

		// The filter panel starts hidden and takes no layout space.
		updateFilterGridPane(false);

		initializeOnHidden();

		noResultImageView
				.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/happy_new_content.gif", DocumentManager.class));

		sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));

		filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));

		dutyCommandView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				// The app bar is cleared before items are added, so repeated showings do not stack
				// duplicate action items.
				nssAppBar.clear();
				nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticduty"));
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("dutycommand"));
			}
		});

		filtersortAnchor.setOnMouseReleased(e -> {
			e.consume();
			ComponentUtils.hiddenKeyboard(filtersortAnchor);

		});

		ComponentUtils.addNavGesture(dutyCommandView);

		initCustomIOS();
	}

	public void initializeI18N() {
		searchTextField.setPromptText(dutyBundle.getString("keysearch"));
	}

	public void initializeEvent() {
		/* Sort Event */
		sortImageHBox.setOnMouseReleased(e -> {
			e.consume();
			MobileApplication.getInstance().showLayer("DUTY_SORT_BOTTOM_POPUP");
			ComponentUtils.hiddenKeyboard(sortImageHBox);
		});

		/* Show and hide filter VBox */
		filterImageHBox.setOnMouseReleased(e -> {
			e.consume();
			filterAction();
		});
	}

	/**
	 * Opening the panel builds the date pickers and button only when both pickers are null, which
	 * initParam restores, and then wires the submit button. Closing just hides the panel and
	 * restores the plain icon.
	 */
	private void filterAction() {
		if (!isFilterAction) {
			updateFilterGridPane(true);

			filterVBox.setOnMouseReleased(e -> {
				e.consume();
				ComponentUtils.hiddenKeyboard(filterVBox);
			});

			this.filterImageView
					.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
			this.isFilterAction = true;
			if (nssFromDatePicker == null && nssToDatePicker == null) {
				initDatePickerAndFilterButton();
			}
			// Needs submitFilterButton, which initDatePickerAndFilterButton creates; each opening
			// replaces the button's handler.
			onSubmitFilterTask();
		} else {
			resetViewFilterDefault();
		}
	}

	public void initDatePickerAndFilterButton() {
		datePickerHBox.getChildren().clear();
		/* From Date Picker */
		nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
		nssFromDatePicker.setDisableInput(true);
		nssFromDatePicker.setLabelText(dutyBundle.getString("from-receiver-time-filter-title"));
		nssFromDatePicker.showNSSDatePicker();

		/* To Date Picker */
		nssToDatePicker = new NSSDatePicker(LocalDate.now());
		nssToDatePicker.setDisableInput(true);
		nssToDatePicker.setLabelText(dutyBundle.getString("to-receiver-time-filter-title"));
		nssToDatePicker.showNSSDatePicker();

		/* Button */
		submitFilterButton = new Button();
		submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		submitFilterButton.getStyleClass().add("btn-searchButton");

		datePickerHBox.getChildren().add(nssFromDatePicker);
		datePickerHBox.getChildren().add(nssToDatePicker);
		datePickerHBox.getChildren().add(submitFilterButton);
	}

	public void resetViewFilterDefault() {
		updateFilterGridPane(false);
		this.isFilterAction = false;
		this.filterImageView
				.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
	}

	private void updateFilterGridPane(boolean status) {
		filterVBox.setVisible(status);
		filterVBox.setManaged(status);
	}

	/**
	 * Submitting clears the shown items, reads the date range, refetches from page 1 and closes
	 * the panel.
	 */
	public void onSubmitFilterTask() {
		submitFilterButton.setOnMouseReleased(e -> {
			e.consume();
			obsList.clear();
			getDataFromFilterVBox();
			initData();
			resetViewFilterDefault();
		});
	}

	public void getDataFromFilterVBox() {
		if (nssFromDatePicker != null && nssToDatePicker != null) {
			// If both pickers still show their default title labels, no date is treated as chosen
			// and both bounds become 0; otherwise both picker values are converted. If the pickers
			// were never built, the bounds stay as they are.
			if (dutyBundle.getString("from-receiver-time-filter-title").equals(nssFromDatePicker.getLabelText())
					&& dutyBundle.getString("to-receiver-time-filter-title").equals(nssToDatePicker.getLabelText())) {
				this.fromTime = 0;
				this.toTime = 0;
			} else {
				this.fromTime = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
				this.toTime = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
			}
		}

	}

	public void initData() {
		// Nothing happens unless the connectivity check passes; numPage is set back to 1 and 50
		// items are requested.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, value -> {
			if (value) {
				LoadDataWaitController.showProcessBar(contentCharmListView);

				ComponentUtils.setVisibility(noResultVBox, false);
				ComponentUtils.setVisibility(contentCharmListView, true);

				keywords = searchTextField.getText();

				labelCode = ServiceCache.getValue("navigation_choice_treeitem");

				numPage = 1;

				final DutyCommandLists dutyCommandLists = new DutyCommandLists();

				final ObservableList<DutyCommandList> observableListGluonConnect = dutyCommandLists.dutyCommandList(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						"02", "020413",
						keywords, labelCode, fromTime, toTime, 50, sortField,
						filterAscending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

				final ObservableList<DutyCommand> observableListTemp = FXCollections.observableArrayList();

				listChangeListenerInitData = new ListChangeListener<DutyCommandList>() {

					@Override
					public void onChanged(ListChangeListener.Change<? extends DutyCommandList> c) {
						// The server's count and items come from the first element. An empty
						// result shows the no-result box and sets countGroup to 0, which stops
						// paging.
						if (!c.getList().isEmpty()) {
							final DutyCommandList dutyData = c.getList().get(0);
							if (dutyData != null && !dutyData.getList().isEmpty()) {
								countGroup = dutyData.getCount();
								totalLabel.setText(String.valueOf(dutyData.getCount()));
								observableListTemp.addAll(dutyData.getList());
							} else {
								totalLabel.setText("0");
								countGroup = 0;
								ComponentUtils.setVisibility(noResultVBox, true);
								ComponentUtils.setVisibility(contentCharmListView, false);
							}
						}
						// The listener removes itself after the first change, whether or not that
						// change held data.
						observableListGluonConnect.removeListener(listChangeListenerInitData);
					}
				};
				observableListGluonConnect.addListener(listChangeListenerInitData);
				// The new list is shown before the result arrives; the listener later fills this
				// same list.
				obsList = observableListTemp;
				contentCharmListView.setItems(obsList);
				contentCharmListView.setCellFactory(view -> new DutyCommandCellController());

			}
		});

	}

	public void loadMoreData() {
		// On non-desktop platforms a SCROLL_FINISHED handler looks up the list's scroll bar. On
		// desktop each scroll event tries to load the next page directly.
		if (!Platform.isDesktop()) {
			eventHandler = new EventHandler<ScrollEvent>() {

				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			dutyCommandView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			// If the scroll bar has already been found, the lookup handler is removed again at
			// once.
			if (scrollBar != null) {
				dutyCommandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}

		dutyCommandView.setOnScroll((value) -> {
			isScrolling = true;
			if (Platform.isDesktop()) {
				addDataBatchDutyCommand();
			}
		});

		dutyCommandView.setOnScrollFinished((value) -> {
			isScrolling = false;

			// Once every page is loaded (countGroup ≤ numPage*50) the scroll bar lookup handler is
			// removed.
			if ((countGroup - (numPage * 50)) <= 0 && eventHandler != null) {
				dutyCommandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}

			appendDataChamListViewWhenScroll();
		});

	}

	/**
	 * Loads the next page only when the vertical bar reads exactly 1.0, at least 1500 ms have
	 * passed since the last trigger and no scroll is in progress.
	 */
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = (Number) scrollBar.valueProperty().getValue();
			if (nv.doubleValue() == 1.0) {
				if (System.currentTimeMillis() - mLastClickTime >= 1500L) {
					mLastClickTime = System.currentTimeMillis();
					if (!isScrolling) {
						addDataBatchDutyCommand();
					}
				}
			}
		}
	}

	/**
	 * Picks the first vertical ScrollBar among the list's .scroll-bar nodes and keeps it. If none
	 * is found yet, the field stays null and a later scroll tries again.
	 */
	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			for (final Node bar : contentCharmListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar) {
					final ScrollBar scrollBarLocal = (ScrollBar) bar;
					if (scrollBarLocal.getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = scrollBarLocal;
						break;
					}
				}
			}
		}
	}

	public void addDataBatchDutyCommand() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (isLoadData()) {
					// numPage is incremented before the request, so the request asks for the page
					// after the last one loaded.
					if (countGroup > (numPage * 50)) {
						contentCharmListView.setRefreshIndicatorVisible(true);
						this.setLoadData(false);
						numPage++;
						final DutyCommandPageLists dutyCommandPageLists = new DutyCommandPageLists();
						final ObservableList<List<DutyCommand>> observableListGluonConnect = dutyCommandPageLists
								.dutyCommandPageList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
										DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
										DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
										"02", "020414",
										keywords, labelCode, fromTime, toTime, 50,
										numPage, sortField, filterAscending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
						// Captures the current list. If initData has swapped obsList before the
						// reply, the page is discarded but loadData is still set back to true.
						final ObservableList<DutyCommand> requestList = obsList;
						listChangeListenerAddData = new ListChangeListener<List<DutyCommand>>() {

							@Override
							public void onChanged(ListChangeListener.Change<? extends List<DutyCommand>> c) {
								if (!c.getList().isEmpty()) {
									final List<DutyCommand> dutyData = c.getList().get(0);
									if (dutyData != null && requestList == obsList && !obsList.isEmpty()) {
										// The last item before the append is remembered and
										// scrolled to, so the view stays at the point where the
										// new page joins.
										final DutyCommand dutyCommand = obsList.get(obsList.size() - 1);
										obsList.addAll(dutyData);
										contentCharmListView.scrollTo(dutyCommand);							
										setLoadData(true);
										contentCharmListView.setRefreshIndicatorVisible(false);
									} else if (dutyData != null) {
										setLoadData(true);
										contentCharmListView.setRefreshIndicatorVisible(false);
									}
								}
								observableListGluonConnect.removeListener(listChangeListenerAddData);
							}
						};
						observableListGluonConnect.addListener(listChangeListenerAddData);
					}
				}
			}
		});
	}

	private void createSortPopup() {

		// The loader's controller replaces the initial instance and receives this controller so
		// the sort dialog can call back into it. The layer is registered under the name that the
		// sort icon shows.
		FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
		try {
			final View viewHandle = fxmlLoader.load();
			dialogSortController = fxmlLoader.getController();
			dialogSortController.initViewSortDuty(this);
			dialogSortController.initActionSortDuty();
			viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
			MobileApplication.getInstance().addLayerFactory("DUTY_SORT_BOTTOM_POPUP", () -> {
				sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
				return sortPopupView;
			});
		} catch (IOException e) {
			// On IOException the error is only printed and no sort layer is registered.
			e.printStackTrace();
		}

	}

	/**
	 * Handle Search Filter
	 * 
	 * @param fromReceiveDate
	 * @param toReceiveDate
	 */
	public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long notifyEmployeeId) {
		// Sets the date range and refetches; initData replaces the shown list.
		this.fromTime = fromReceiveDate;
		this.toTime = toReceiveDate;
		initData();
	}

	public void hideSortPopup() {
		// sortPopupView is assigned only when the layer factory runs, that is after the sort popup
		// has been shown once.
		sortPopupView.hide();
	}

	@Deprecated
	private void setProcessBar(boolean isCheck) {
		if (isCheck) {
			// The first call only constructs the wait controller; later calls show the existing
			// one. Hiding does nothing before a controller exists.
			if (loadDataWaitController == null) {
				loadDataWaitController = new LoadDataWaitController(dutyCommandView);
			} else {
				loadDataWaitController.show();
			}
			contentCharmListView.setVisible(false);
		} else {
			if (loadDataWaitController != null) {
				loadDataWaitController.hidden();
				contentCharmListView.setVisible(true);
			}
		}
	}

	public boolean isFilterAscending() {
		return filterAscending;
	}

	public void setFilterAscending(boolean filterAscending) {
		this.filterAscending = filterAscending;
	}

	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}

	public void initParam() {
		obsList.clear();
		searchTextField.clear();
		// Nulling the pickers makes the next opening of the filter panel rebuild them with default
		// dates.
		nssFromDatePicker = null;
		nssToDatePicker = null;
		fromTime = 0;
		toTime = 0;
		resetViewFilterDefault();
	}

	public void loadDataBack() {
		// The onShown check calls this only when the cache is non-empty, so the first element
		// exists. The first item is scrolled to and selected, then the cache is emptied.
		obsList.addAll(ObservableListCache.obsListDutyCommandList);
		final DutyCommand dutyScrollTo = obsList.get(0);
		contentCharmListView.scrollTo(dutyScrollTo);
		contentCharmListView.setSelectedItem(dutyScrollTo);
		ObservableListCache.obsListDutyCommandList.clear();
	}

	public void initializeOnHidden() {
		dutyCommandView.setOnHidden(event -> {
			if (contentCharmListView.getPlaceholder() != null) {
				contentCharmListView.getPlaceholder().setVisible(false);
			}
			// The cache is cleared first so that only the items from the latest showing are kept.
			ObservableListCache.obsListDutyCommandList.clear();
			ObservableListCache.obsListDutyCommandList.addAll(obsList);
			obsList.clear();
		});
	}

	public void initCustomIOS() {
		// iOS gets its own text field styling and input control handling; every platform then
		// applies nofocusInputControl to the search field.
		if (Platform.isIOS()) {
			TextFieldDetector.Lookup(dutyCommandView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(searchTextField);
	}

}
