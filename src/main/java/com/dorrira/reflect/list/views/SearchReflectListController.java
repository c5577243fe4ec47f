/*
 * Drives a Gluon mobile search screen that lists reflects fetched from a remote service-hub
 * endpoint, with keyword search, a bottom sort popup, a filter panel (field, ward, date range) and
 * more rows loaded on scroll. Each query runs on a daemon thread, and a ListChangeListener on the
 * list returned by ReflectHelps copies the rows into obsList, which backs dataListView, then
 * removes itself. The view lifecycle handlers work with ObservableListCache.obsListReflectList: on
 * hide the current rows are moved there, and on the next show a non-empty cache restores them
 * instead of starting a new search. Paging state is kept in count, endItem and loadData, which
 * initSearch, addDataBatch and the scroll handlers all read and write.
 */
package com.dorrira.reflect.list.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.reflect.model.FieldReflect;
import com.dorrira.reflect.model.FieldReflects;
import com.dorrira.reflect.model.ListReflects;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.reflect.model.WardReflect;
import com.dorrira.reflect.model.WardReflects;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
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
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class SearchReflectListController {

	/**
	 * True while the filter panel is open; filterAction uses it to decide between opening and
	 * closing the panel.
	 */
	private boolean isFilterAction = false;
	/**
	 * Sent as the ascending flag with every list query; exposed through isFilterAscending and
	 * setFilterAscending.
	 */
	private boolean filterAscending = false;
	/**
	 * This first instance is only used to obtain the sort FXMLLoader; createSortPopup then
	 * replaces it with the controller that the loader creates.
	 */
	private DialogSortController dialogSortController = new DialogSortController();
	private ReflectHelps reflectHelps = new ReflectHelps();
	/**
	 * Items of dataListView once initSearch runs; on hide they are moved into the cache, and on
	 * show they are restored from it.
	 */
	ObservableList<Reflect> obsList = FXCollections.observableArrayList();

	public ListChangeListener<ListReflects> listChangeListener = null;
	public ListChangeListener<ListReflects> listChangeListenerLoadMore = null;
	public ListChangeListener<FieldReflects> listChangeListenerField = null;
	public ListChangeListener<WardReflects> listChangeListenerWard = null;

	/**
	 * Sort key sent with every list query.
	 */
	private String sortField = "createDate";
	/**
	 * Vertical scroll bar of the list, found lazily by getScrollBarAndCreateEvent; it stays null
	 * until that lookup succeeds, and appendDataChamListViewWhenScroll does nothing while it is
	 * null.
	 */
	private ScrollBar scrollBar = null;
	private boolean isScrolling = false;
	private EventHandler<ScrollEvent> eventHandler = null;
	/**
	 * Time of the last bottom-of-list trigger, used to allow at most one batch load per 1500 ms.
	 */
	private long mLastClickTime = 0;
	/**
	 * Cleared while a batch request is in flight so overlapping scroll events cannot start a
	 * second one.
	 */
	public boolean loadData = true;
	/**
	 * Number of rows currently loaded; addDataBatch requests rows from this offset.
	 */
	public int count = 0;
	/**
	 * Upper row index of the last request; more rows are requested only while count >= endItem.
	 */
	public int endItem = 50;
	private long categoryId = 0L;
	private long wardId = 0L;
	/**
	 * Private and never reassigned, so every query sends 0 for status; markedInterest below
	 * behaves the same way.
	 */
	private int status = 0;
	private long createDateFrom = 0L;
	private long createDateTo = 0L;
	private long labelId = 0L;
	private int markedInterest = 0;
	/**
	 * Once true, reopening the filter panel keeps the combo boxes and date pickers already built;
	 * initParam sets it back to false.
	 */
	private boolean holdValueFilter = false;
	private long parentId = 0L;
	private int typeField = 0;
	private long districtId = 0l;

	/**
	 * Created by initDatePickerAndFilterButton; getDataFromFilterVBox reads them only when both
	 * exist.
	 */
	public NSSDatePicker nssFromDatePicker;
	public NSSDatePicker nssToDatePicker;
	/**
	 * Must exist before onSubmitFilterReflect runs; filterAction builds it on the first opening
	 * before wiring the handler.
	 */
	public Button submitFilterButton;

	public ResourceBundle reflectBundle;
	/**
	 * The selected value of each combo box is stored in the id of fieldButton or wardButton, and
	 * onSearchFilter parses it from there.
	 */
	NSSComboBox fieldComboBox = new NSSComboBox();
	NSSComboBox wardComboBox = new NSSComboBox();
	ObservableList<ListReflects> observableListGluon = FXCollections.observableArrayList();
	ObservableList<ListReflects> observableListGluonAddDataBatch = FXCollections.observableArrayList();
	ObservableList<FieldReflects> observableListGluonField = FXCollections.observableArrayList();
	ObservableList<WardReflects> observableListGluonWard = FXCollections.observableArrayList();

	@FXML
	private View searchView;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private HBox sortImageHBox;
	@FXML
	private HBox filterImageHbox;
	@FXML
	private ImageView sortImageView;
	@FXML
	private ImageView filterImageView;
	@FXML
	private Label countLabel;
	@FXML
	CharmListView<Reflect, String> dataListView;
	@FXML
	private Button searchButton;
	@FXML
	private TextFieldVni searchTextField;
	@FXML
	Label totalResultLabel;
	@FXML
	private HBox datePickerHBox;
	@FXML
	private VBox topVbox;
	@FXML
	private VBox filterVBox;
	@FXML
	Button fieldButton;
	@FXML
	Button wardButton;

	public SidePopupView sortPopupView;

	/**
	 * The order matters: initialComponent loads reflectBundle, which initializeI18N and the filter
	 * and reset code then read, and createSortPopup must register its layer before the sort icon
	 * can show it.
	 */
	public void initialize() {
		initialComponent();
		initializeI18N();
		initializeOnShowing();
		initializeShowing();
		initializeOnShown();
		initialSortDoc();
		initialFilterDoc();
		initialEvent();
		loadMoreData();
		initialOnHidden();
	}

	private void initializeI18N() {
		searchTextField.setPromptText(reflectBundle.getString("keysearch"));
		countLabel.setText(reflectBundle.getString("countall"));
	}

	public void initialComponent() {
		// All texts of this screen come from the reflect bundle in the Vietnamese locale.
		reflectBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(searchView);
		searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		searchButton.setDefaultButton(true);
		dataListView.setFloatingHeaderVisible(false);
		// Tapping the top area hides the soft keyboard without passing the event on.
		topVbox.setOnMouseReleased((MouseEvent event) -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(totalResultLabel);
		});
		// The navigation gesture is added only for a logged-in session, that is when noLogin is
		// not "true".
		if (!"true".equals(DocumentManager.noLogin)) {
			ComponentUtils.addNavGesture(searchView);
		}
		initCustomIOS();
	}

	public void initializeOnShowing() {
		searchView.setOnShowing((LifecycleEvent event) -> {
			// An empty cache means a fresh entry, so the search parameters are reset; otherwise
			// rows are about to be restored, and the placeholder hidden in onHidden is shown
			// again.
			if (ObservableListCache.obsListReflectList.isEmpty()) {
				initParam();
			} else if (dataListView.getPlaceholder() != null) {
				dataListView.getPlaceholder().setVisible(true);
			}
		});
	}

	public void initializeShowing() {
		// The app bar is shared, so it is cleared and rebuilt each time this view becomes visible:
		// without login it gets a back arrow that goes to "signout", and with login it gets the
		// drawer menu, the title and a notification icon.
		searchView.showingProperty().addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				if ("true".equals(DocumentManager.noLogin)) {
					nssAppBar.setTitleText("Tra cứu phản ánh");
					nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
						HelpSwitchView.prepareEventGoToNext("signout");
					}));
				} else {
					nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
					setAppBarName();
					nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
				}
			}
		});
	}

	public void initializeOnShown() {
		searchView.setOnShown((LifecycleEvent event) -> {
			// Disables the search field while the sort or filter icon is pressed; bind replaces
			// any earlier binding, so repeated shows do not stack bindings.
			searchTextField.disableProperty().bind((sortImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true)).or(filterImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true)))));
			if (ObservableListCache.obsListReflectList.isEmpty()) {
				// A keyword passed in under "home_search" is applied once and then cleared, so
				// later entries start from an empty field.
				String homeSearch = ServiceCache.getValue("home_search");
				if (!"".equals(homeSearch)) {
					searchTextField.setText(homeSearch);
					ServiceCache.setKeyValue("home_search", "");
				}
				onSearch();
			} else {
				// Returning to the screen: close the filter panel and restore the cached rows
				// instead of querying again.
				resetViewFilterDefault();
				loadDataBack();
			}
		});
	}

	public void initialOnHidden() {
		// Moves the current rows into the cache before clearing obsList; in the reverse order the
		// cache would be left empty and the next show would start a new search.
		searchView.setOnHidden((LifecycleEvent event) -> {
			fieldComboBox.hiddenCombobox();
			wardComboBox.hiddenCombobox();
			if (dataListView.getPlaceholder() != null) {
				dataListView.getPlaceholder().setVisible(false);
			}
			ObservableListCache.obsListReflectList.clear();
			ObservableListCache.obsListReflectList.addAll(obsList);
			obsList.clear();
			updateFilterGridPane(false);
		});
	}

	/**
	 * Called only when the cache is non-empty, so get(0) has an element; the first row is scrolled
	 * to and selected, then the cache is emptied until the next hide fills it.
	 */
	private void loadDataBack() {
		obsList.addAll(ObservableListCache.obsListReflectList);
		Reflect reflectScrollTo = obsList.get(0);
		dataListView.scrollTo(reflectScrollTo);
		dataListView.setSelectedItem(reflectScrollTo);
		ObservableListCache.obsListReflectList.clear();
	}

	public void initialEvent() {
		// Starts a plain keyword search from the first page; initSearch clears the lists again
		// once connectivity is confirmed.
		searchButton.setOnAction((ActionEvent event) -> {
			obsList.clear();
			onSearch();
		});
	}

	/**
	 * The sort popup is a named layer registered by createSortPopup; releasing the sort icon shows
	 * that layer and hides the keyboard.
	 */
	public void initialSortDoc() {
		createSortPopup();
		sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
		sortImageHBox.setOnMouseReleased((MouseEvent event) -> {
			event.consume();
			MobileApplication.getInstance().showLayer("SEARCH_REFLECT_SORT_BOTTOM_POPUP");
			ComponentUtils.hiddenKeyboard(sortImageHBox);
		});
	}

	public void initialFilterDoc() {
		filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
		filterImageHbox.setOnMouseReleased((MouseEvent event) -> {
			event.consume();
			filterAction();
		});
	}

	/**
	 * Toggles the filter panel. On the first opening after initParam it fetches the field and ward
	 * choices and builds the date pickers if both are null; while it is open the search button is
	 * hidden and the text field is anchored to the right edge (0 here, 45 in
	 * resetViewFilterDefault).
	 */
	public void filterAction() {
		if (!isFilterAction) {
			updateFilterGridPane(true);
			filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
			isFilterAction = true;
			if (!holdValueFilter) {
				createComboboxField();
				createComboboxWard();
				if (nssFromDatePicker == null && nssToDatePicker == null) {
					initDatePickerAndFilterButton();
				}
				holdValueFilter = true;
			}
			filterVBox.setOnMouseReleased((MouseEvent event) -> {
				event.consume();
				ComponentUtils.hiddenKeyboard(filterVBox);
			});
			searchButton.setVisible(false);
			searchTextField.setPromptText(reflectBundle.getString("keysearch"));
			AnchorPane.setRightAnchor(searchTextField, 0.0);
			onSubmitFilterReflect();
		} else {
			resetViewFilterDefault();
		}
	}

	private void createComboboxField() {
		// The button text is the placeholder label and its id "0" means no field chosen until the
		// combo box writes a selected value.
		fieldButton.prefWidthProperty().bind(filterVBox.widthProperty());
		fieldButton.setText("Chọn lĩnh vực");
		fieldButton.setId("0");
		observableListGluonField.clear();
		// Without internet no request is made, and the button keeps its placeholder and id "0".
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if ("true".equals(DocumentManager.noLogin)) {
					observableListGluonField = reflectHelps.getFieldsOfReflect(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "07", "070003", parentId, typeField, ConnectUtil.sessionDefault);
				} else {
					observableListGluonField = reflectHelps.getFieldsOfReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070003", parentId, typeField, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				}
				ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
				listChangeListenerField = new ListChangeListener<FieldReflects>() {

					@Override
					public void onChanged(Change<? extends FieldReflects> c) {
						// The response's first element holds the field rows; the choices become a
						// "0" entry followed by each field's name and id, e.g. two fields with ids
						// 5 and 9 give values "0", "5", "9".
						if (!c.getList().isEmpty()) {
							values.add((new ComboBoxData("Chọn", "0")));
							List<FieldReflect> listField = c.getList().get(0).getData();
							for (int i = 0; i < listField.size(); i++) {
								values.add((new ComboBoxData(listField.get(i).getName(), String.valueOf(listField.get(i).getId()))));
							}
							fieldComboBox.initComboBox(fieldButton, values);
						}
						// Removes itself after the first change so later changes to the list do
						// not add the choices a second time.
						observableListGluonField.removeListener(this);
					}
				};
				observableListGluonField.addListener(listChangeListenerField);
			}
		});

	}

	private void createComboboxWard() {
		// Same flow as createComboboxField, but the ward list is requested with districtId and the
		// choices use each ward's name and id.
		wardButton.prefWidthProperty().bind(filterVBox.widthProperty());
		wardButton.setText("Chọn phường");
		wardButton.setId("0");
		observableListGluonWard.clear();
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if ("true".equals(DocumentManager.noLogin)) {
					observableListGluonWard = reflectHelps.getWardOfReflect(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "07", "070005", districtId, ConnectUtil.sessionDefault);
				} else {
					observableListGluonWard = reflectHelps.getWardOfReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070005", districtId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				}
				ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
				listChangeListenerWard = new ListChangeListener<WardReflects>() {

					@Override
					public void onChanged(Change<? extends WardReflects> c) {
						if (!c.getList().isEmpty()) {
							values.add((new ComboBoxData("Chọn", "0")));
							List<WardReflect> listField = c.getList().get(0).getData();
							for (int i = 0; i < listField.size(); i++) {
								values.add((new ComboBoxData(listField.get(i).getWardName(), String.valueOf(listField.get(i).getWardId()))));
							}
							wardComboBox.initComboBox(wardButton, values);
						}
						observableListGluonWard.removeListener(this);
					}
				};
				observableListGluonWard.addListener(listChangeListenerWard);
			}
		});
	}

	/**
	 * Setting managed together with visible makes the hidden panel take no layout space.
	 */
	public void updateFilterGridPane(boolean status) {
		filterVBox.setVisible(status);
		filterVBox.setManaged(status);
	}

	/**
	 * Clears the box first so repeated calls do not add a second pair of pickers; the range
	 * defaults to the last twelve months, from today minus 12 months to today, with typing
	 * disabled.
	 */
	public void initDatePickerAndFilterButton() {
		datePickerHBox.getChildren().clear();
		nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(12));
		nssFromDatePicker.setDisableInput(true);
		nssFromDatePicker.showNSSDatePicker();
		nssToDatePicker = new NSSDatePicker(LocalDate.now());
		nssToDatePicker.setDisableInput(true);
		nssToDatePicker.showNSSDatePicker();
		submitFilterButton = new Button();
		submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		submitFilterButton.getStyleClass().add("btn-searchButton");
		datePickerHBox.getChildren().add(nssFromDatePicker);
		datePickerHBox.getChildren().add(nssToDatePicker);
		datePickerHBox.getChildren().add(submitFilterButton);
	}

	/**
	 * Loads the sort dialog, hands this controller to it and registers a factory that builds the
	 * bottom side popup; sortPopupView is set only when the factory first runs. If loading fails
	 * the stack trace is printed and no layer is registered.
	 */
	public void createSortPopup() {
		FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
		try {
			View viewHandle = fxmlLoader.load();
			dialogSortController = fxmlLoader.getController();
			dialogSortController.initViewSortReflect(this);
			dialogSortController.initActionSortSearchReflect();
			viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
			MobileApplication.getInstance().addLayerFactory("SEARCH_REFLECT_SORT_BOTTOM_POPUP", () -> {
				sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
				return sortPopupView;
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain search: rows 0 to 10 with no category, ward or date filter, using the typed keyword
	 * and the current label.
	 */
	public void onSearch() {
		initSearch(0, 10, 0L, 0L, 0, searchTextField.getText(), 0L, 0L, getLabelCode(), 0, sortField, filterAscending);
	}

	/**
	 * Maps the navigation choice kept in ServiceCache to a label id: null gives -1, which
	 * initSearch treats as no result, an empty value or "search" gives 6, and any other value is
	 * parsed as a long. The result is also stored in labelId, which onSearchFilter reuses.
	 */
	public long getLabelCode() {
		String labelCode = ServiceCache.getValue("navigation_choice_treeitem");
		if (labelCode == null) {
			labelCode = "-1";
		} else {
			if (labelCode.isEmpty() || "search".equals(labelCode)) {
				labelCode = "6";
			}
		}
		labelId = Long.parseLong(labelCode);
		return labelId;
	}

	/**
	 * The parameters shadow the filter fields of the same names, so the first page uses exactly
	 * the values passed in, while addDataBatch later reads the fields.
	 */
	private void initSearch(int start, int end, long categoryId, long wardId, int status, String keyword, long createDateFrom, long createDateTo, long labelId, int markedInterest, String sortField, boolean ascending) {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				obsList.clear();
				observableListGluon.clear();
				// With label -1 no request is made and the empty-result placeholder is shown with
				// a count of 0.
				if (getLabelCode() != -1L) {
					LoadDataWaitController.showProcessBar(dataListView);
					Runnable task = () -> {
						// Waits 200 ms on the worker thread before requesting rows.
						ThreadUtils.delay(200);
						if ("true".equals(DocumentManager.noLogin)) {
							observableListGluon = reflectHelps.getListReflects(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "07", "070029", start, end, categoryId, wardId, status, keyword, createDateFrom, createDateTo, labelId, markedInterest, sortField, ascending, ConnectUtil.sessionDefault);
						} else {
							observableListGluon = reflectHelps.getListReflects(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070029", start, end, categoryId, wardId, status, keyword, createDateFrom, createDateTo, labelId, markedInterest, sortField, ascending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
						}
						listChangeListener = new ListChangeListener<ListReflects>() {

							@Override
							public void onChanged(Change<? extends ListReflects> c) {
								// An empty response list leaves the screen as it is; a first
								// element without rows shows 0 and the not-found placeholder.
								if (!c.getList().isEmpty()) {
									ListReflects listReflects = c.getList().get(0);
									if (listReflects != null && listReflects.getData() != null && !listReflects.getData().isEmpty()) {
										// count is the number of rows received, and endItem
										// restarts at the requested end. Loading more runs only while count >=
										// endItem.
										count = listReflects.getData().size();
										endItem = end;
										totalResultLabel.setText(String.valueOf(count));
										obsList.addAll(listReflects.getData());
									} else {
										totalResultLabel.setText("0");
										dataListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(reflectBundle.getString("data_not_found"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
									}
								}
								observableListGluon.removeListener(this);
							}
						};
						observableListGluon.addListener(listChangeListener);
					};
					// The list view is bound to obsList before the worker starts, so rows the
					// listener adds appear directly; each cell is built with the label id and the
					// "search" mode.
					dataListView.setItems(obsList);
					dataListView.setCellFactory((view) -> new ReflectCellController(labelId, "search"));
					Thread thread = new Thread(task);
					thread.setDaemon(true);
					thread.start();
				} else {
					totalResultLabel.setText("0");
					dataListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(reflectBundle.getString("data_not_found"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
				}
			}
		});
	}

	public void setAppBarName() {
		nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("search"));
	}

	/**
	 * On non-desktop platforms a SCROLL_FINISHED handler looks up the scroll bar; scrollBar is
	 * still null when initialize calls this, so the handler stays registered.
	 */
	private void loadMoreData() {
		if (!Platform.isDesktop()) {
			eventHandler = new EventHandler<ScrollEvent>() {

				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			dataListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			if (scrollBar != null) {
				dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}

		// On desktop each scroll event may load a batch, and addDataBatch's own checks prevent
		// overlapping requests; on other platforms scroll events are consumed here and loading
		// waits for scroll-finished.
		dataListView.setOnScroll((ScrollEvent event) -> {
			isScrolling = true;
			if (Platform.isDesktop()) {
				addDataBatch();
			} else {
				event.consume();
			}
		});

		dataListView.setOnScrollFinished((ScrollEvent e) -> {
			isScrolling = false;
			// Once no more pages are expected the lookup handler is removed, e.g. count 10 and
			// endItem 10 give 0, which is not above 0.
			if (count - endItem <= 0 && eventHandler != null) {
				dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
	}

	/**
	 * Loads the next batch only when the scroll bar value is exactly 1.0, at least 1500 ms have
	 * passed since the last trigger, and no scroll is in progress.
	 */
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();
			if (nv.doubleValue() == 1.0 && System.currentTimeMillis() - mLastClickTime >= 1500) {
				mLastClickTime = System.currentTimeMillis();
				if (!isScrolling) {
					addDataBatch();
				}
			}
		}
	}

	/**
	 * Searches the view by the ".scroll-bar" style class, keeps the first vertical ScrollBar
	 * found, and skips the lookup once one is stored.
	 */
	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			for (Node n : searchView.lookupAll(".scroll-bar")) {
				if (n instanceof ScrollBar) {
					ScrollBar bar = (ScrollBar) n;
					if (bar.getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = bar;
						break;
					}
				}
			}
		}
	}

	/**
	 * Requests the next page from offset count up to endItem + 50, using the filter fields and the
	 * text field as they are at that moment. For example, after a first page of 10 rows (count 10,
	 * endItem 10) it asks for 10 to 60; if 50 rows arrive, count becomes 60 and the next request
	 * is 60 to 110; if only 30 arrive, count 40 stays below endItem 60 and loading stops.
	 */
	private void addDataBatch() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if (isLoadData() && count >= endItem) {
					dataListView.setRefreshIndicatorVisible(true);
					// Cleared before the request and set back in the listener, so overlapping
					// triggers are ignored.
					setLoadData(false);
					endItem = endItem + 50;
					Runnable taskR = () -> {
						observableListGluonAddDataBatch.clear();
						if ("true".equals(DocumentManager.noLogin)) {
							observableListGluonAddDataBatch = reflectHelps.getListReflects(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "07", "070029", count, endItem, categoryId, wardId, status, searchTextField.getText(), createDateFrom, createDateTo, getLabelCode(), markedInterest, sortField, filterAscending, ConnectUtil.sessionDefault);
						} else {
							observableListGluonAddDataBatch = reflectHelps.getListReflects(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070029", count, endItem, categoryId, wardId, status, searchTextField.getText(), createDateFrom, createDateTo, getLabelCode(), markedInterest, sortField, filterAscending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
						}
						listChangeListenerLoadMore = new ListChangeListener<ListReflects>() {

							@Override
							public void onChanged(Change<? extends ListReflects> c) {
								// Loading is re-enabled and the indicator hidden only when the
								// first element is non-null; with a null first element the
								// listener stays attached.
								if (c.getList().get(0) != null) {
									if (c.getList().get(0).getData() != null) {
									ObservableList observableListMore = FXCollections.observableArrayList(c.getList().get(0).getData());
									// Keeps the previous last row so the view scrolls back to
									// where the new rows join, and count becomes the full list
									// size, which drives the next offset.
									Reflect reflect = obsList.get(obsList.size() - 1);
									obsList.addAll(observableListMore);
									dataListView.scrollTo(reflect);
									totalResultLabel.setText(String.valueOf(obsList.size()));
									count = obsList.size();
									}
									setLoadData(true);
									dataListView.setRefreshIndicatorVisible(false);
									observableListGluonAddDataBatch.removeListener(listChangeListenerLoadMore);
								}
							}
						};
						observableListGluonAddDataBatch.addListener(listChangeListenerLoadMore);
					};
					Thread thread = new Thread(taskR);
					thread.setDaemon(true);
					thread.start();
				}
			}
		});

	}

	/**
	 * setOnMouseReleased replaces any earlier handler, so reopening the panel does not stack
	 * handlers. On release it reads the dates, runs the filtered search and closes the panel.
	 */
	public void onSubmitFilterReflect() {
		submitFilterButton.setOnMouseReleased((MouseEvent event) -> {
			event.consume();
			obsList.clear();
			getDataFromFilterVBox();
			onSearchFilter(createDateFrom, createDateTo);
			resetViewFilterDefault();
		});
	}

	public void getDataFromFilterVBox() {
		// Without both pickers the previous createDateFrom and createDateTo are kept.
		if (nssFromDatePicker != null && nssToDatePicker != null) {
			createDateFrom = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
			createDateTo = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
		}

	}

	/**
	 * The query takes the createDateFrom and createDateTo fields set by getDataFromFilterVBox, and
	 * the labelId stored by the last getLabelCode call.
	 */
	public void onSearchFilter(long dateFrom, long dateTo) {
		// An id equal to the button's own name keeps the previous categoryId; any other id, "0"
		// included, is parsed as a long, so it must be numeric.
		if (!fieldButton.getId().equals("fieldButton")) {
			categoryId = Long.parseLong(fieldButton.getId());
		}
		if (!wardButton.getId().equals("wardButton")) {
			wardId = Long.parseLong(wardButton.getId());
		}
		initSearch(0, 10, categoryId, wardId, status, searchTextField.getText(), createDateFrom, createDateTo, labelId, markedInterest, sortField, filterAscending);
	}

	/**
	 * A full reset for a fresh entry: the filter panel closes, paging returns to count 0 and
	 * endItem 50, and clearing holdValueFilter and the pickers makes the next filter opening
	 * rebuild the combo boxes and date pickers.
	 */
	public void initParam() {
		resetViewFilterDefault();
		holdValueFilter = false;
		obsList.clear();
		searchTextField.clear();
		wardId = 0L;
		categoryId = 0L;
		count = 0;
		endItem = 50;
		nssFromDatePicker = null;
		nssToDatePicker = null;
	}

	/**
	 * Puts the toolbar back in its closed-filter state: panel hidden, search button shown, text
	 * field anchored 45 from the right, and the inactive filter icon.
	 */
	public void resetViewFilterDefault() {
		updateFilterGridPane(false);
		isFilterAction = false;
		searchButton.setVisible(true);
		AnchorPane.setRightAnchor(searchTextField, 45.0);
		searchTextField.setPromptText(reflectBundle.getString("keysearch"));
		filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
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

	public void hideSortPopup() {
		sortPopupView.hide();
	}

	/**
	 * Loads the screen's FXML, and if loading fails prints the stack trace and returns an empty
	 * View, so the caller always gets a view.
	 */
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(SearchReflectListController.class.getResource("search-reflect-list.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * On iOS the text fields get the light mode and the input control is removed; the no-focus
	 * setting on the search field applies on every platform.
	 */
	public void initCustomIOS() {
		if (Platform.isIOS()) {
			TextFieldDetector.Lookup(searchView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(searchTextField);
	}

}
