/*
 * Runs a mobile search screen for case records. The user either types a keyword or opens a filter
 * panel with source, status, field, record type, date range and code. The controller sends a paged
 * request through FindISOHelps and shows the returned Job rows in searchListView. Each request
 * hands back an observable list that the code treats as filled later: a one-shot
 * ListChangeListener copies the rows of its first JobData into obsList and then detaches. Paging
 * state lives in count, end and loadData, and scroll handlers call addDataBatch for the next 50
 * rows. When the view hides, its rows move into ObservableListCache and are restored on the next
 * showing; a fresh search runs when that cache is empty or when drawer navigation asks for one.
 */
package com.dorrira.searchiso.searchlist.views;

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
import com.dorrira.doclist.views.ProfileISOCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.findiso.FindISOHelps;
import com.dorrira.documentmanager.model.findiso.Field;
import com.dorrira.documentmanager.model.findiso.FieldData;
import com.dorrira.documentmanager.model.findiso.Procedure;
import com.dorrira.documentmanager.model.findiso.ProcedureData;
import com.dorrira.job.model.Job;
import com.dorrira.job.model.JobData;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.property.SimpleBooleanProperty;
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

public class SearchISOListController {

    @FXML
    public View searchView;
    @FXML
    public CharmListView<Job, String> searchListView;
    @FXML
    public AppBar nssAppBar;
    @FXML
    public VBox topVbox;
    @FXML
    public Button fieldButton;
    @FXML
    public Button procedureButton;
    @FXML
    public HBox sortImageHBox;
    @FXML
    public ImageView sortImageView;
    @FXML
    public HBox filterImageHbox;
    @FXML
    public ImageView filterImageView;
    @FXML
    public VBox filterVBox;
    public Button submitFilterButton;
    public ResourceBundle searchBundle;
    @FXML
    public TextFieldVni searchTextField;
    @FXML
    public Button searchButton;
    @FXML
    public Label totalResultLabel;
    @FXML
    public Label countLabel;
    /**
     * Backing list of searchListView, installed as its items by every initSearch. First pages and
     * appended pages both land here, and initialOnHidden moves its content into the cache.
     */
    public ObservableList<Job> obsList = FXCollections.observableArrayList();
    /**
     * Replaced by the procedure listener with the server's list, and cleared whenever the chosen
     * field changes.
     */
    public List<Procedure> listProcedures = new ArrayList<>();
    /**
     * Assigned only inside the layer factory registered in createSortPopup, so it stays null until
     * the sort layer has been shown once.
     */
    public SidePopupView sortPopupView;
    /**
     * count is the total the server reports for the current search. end is the number of rows
     * requested so far: 50 after the first page, plus 50 for each extra page. More pages exist
     * while count > end; with count 120, pages are fetched at end 100 and end 150, and then paging
     * stops.
     */
    public int count = 0, end = 0;
    /**
     * Gate that blocks a second page request until the current one has answered. addDataBatch
     * closes it and the load-more listener opens it again.
     */
    public boolean loadData = true;
    /**
     * True between a scroll event and the scroll-finished event. appendDataChamListViewWhenScroll
     * only loads while it is false.
     */
    public boolean isScrolling = false;
    /**
     * Time of the last bottom-reached load, used to ignore repeat triggers that come within 1500
     * ms.
     */
    public long mLastClickTime = 0;

    public NSSComboBox nssComboBox = new NSSComboBox();
    public NSSComboBox fieldComboBox = new NSSComboBox();
    public NSSComboBox procedureComboBox = new NSSComboBox();
    @FXML
    public Button sourceFileISOButton;
    @FXML
    public Button statusFileISOButton;
    public NSSComboBox sourceFileISOComboBox = new NSSComboBox();
    public NSSComboBox statusFileISOComboBox = new NSSComboBox();
    /**
     * Null until the filter panel is first built. initParam sets both back to null, so the next
     * filter opening rebuilds them with fresh default dates.
     */
    public NSSDatePicker nssFromDatePicker;
    public NSSDatePicker nssToDatePicker;
    /**
     * fieldId and recordTypeId hold the ids picked in the field and procedure combos; an empty
     * string means no choice and is what initParam restores.
     */
    public String keywords = "", fieldId = "", recordTypeId = "";
    /**
     * Receive-date bounds of the last request, in the form DateUtils.convertLongLocalDate
     * produces. onSearch passes 0 for both, and addDataBatch reuses the stored values for later
     * pages.
     */
    public long fromReceiveTime = 0;
    public long toReceiveTime = 0;
    public long fromApointTime = 0;
    public long toApointTime = 0;
    /**
     * Record code sent with each request: onSearch empties it and onSearchFilter fills it from the
     * text field.
     */
    public String code = "";
    /**
     * Keywords of the last initSearch. addDataBatch reuses them so that later pages match the
     * first page even if the text field has changed since.
     */
    private String pageKeywords = "";
    /**
     * Sort column and sort flag passed with every profile request. The sort dialog receives this
     * controller and can change the flag through setSortByType.
     */
    public String sortByCol = "receiverDate";
    public boolean sortByType = false;
    /**
     * source and byStatusType hold the parsed ids (0, 1 or 2) of the source and status combos.
     * initParam resets both to 0.
     */
    public int source = 0;
    public int procStatus = 0;
    public int byStatus = 0;
    public int byStatusType = 0;
    @FXML
    public HBox datePickerHBox;
    public DialogSortController dialogSortController = new DialogSortController();
    /**
     * isFilterAction tracks whether the filter panel is open, and filterAction toggles on it. Once
     * holdValueFilter is true, reopening the panel keeps the existing combos and dates instead of
     * rebuilding them; initParam sets it back to false.
     */
    public boolean isFilterAction = false;
    public boolean holdValueFilter = false;

    /**
     * Mobile-only SCROLL_FINISHED handler whose job is to find the vertical scroll bar.
     * loadMoreData removes it once every row has been requested.
     */
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * Listener of the most recent search. Older listeners compare themselves against this field
     * and discard their results if they no longer match.
     */
    public ListChangeListener<JobData> listChangeListener = null;
    public ListChangeListener<JobData> listChangeListenerLoadMore = null;
    public ListChangeListener<FieldData> listChangeListenerField = null;
    public ListChangeListener<ProcedureData> listChangeListenerProcedure = null;
    /**
     * Vertical scroll bar found by lookup and cached. It stays null until the first scroll
     * finishes on a mobile platform.
     */
    public ScrollBar scrollBar = null;
    public FindISOHelps findISOHelps = new FindISOHelps();


    /**
     * Holders for asynchronous results. Each request replaces the field with the list FindISOHelps
     * returns and attaches a one-shot listener to it; the old holder is cleared just before it is
     * replaced.
     */
    ObservableList<JobData> observableListGluonInitSearch = FXCollections.observableArrayList(),
            observableListGluonAddData = FXCollections.observableArrayList();
    ObservableList<FieldData> observableListGluonField = FXCollections.observableArrayList();
    ObservableList<ProcedureData> observableListGluonProcedure = FXCollections.observableArrayList();
    /**
     * Department ids parsed from the cache by getValueDepartments and sent with every profile
     * request.
     */
    public List<String> departments = new ArrayList<>();

    /**
     * Called by FXMLLoader after injection. Component setup runs first because the later steps use
     * searchBundle and the injected nodes. Lifecycle listeners are registered next, then the sort
     * popup and filter handlers, and loadMoreData wires the paging scroll handlers.
     */
    public void initialize() {
        initialComponent();
        initializeOnShowing();
        initializeShowing();
        initializeOnShown();
        initialSortDoc();
        initialFilterDoc();
        initialEvent();
        loadMoreData();
        initialOnHidden();

    }

    public void initialComponent() {
        // Supplies the countall and listEmtry texts that the search listener shows.
        searchBundle = ResourceBundle.getBundle("com.dorrira.searchiso.searchlist.views.searchiso", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(searchView);
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchButton.setDefaultButton(true);
        searchListView.setFloatingHeaderVisible(false);
        // Releasing the mouse on the top area is consumed and hides the soft keyboard.
        topVbox.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(totalResultLabel);
        });
        ComponentUtils.addNavGesture(searchView);
        initCustomIOS();
    }

    public void initializeOnShowing() {
        // Drawer navigation to this screen sets the shared property to true. The screen then fully
        // resets and runs a new search, so arriving from the menu never shows restored rows.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.addListener(observable -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.get()) {
                initParam();
                setAppBarName();
                // A search text left in the cache by another screen is searched once and then
                // replaced with an empty string; without a value, onSearch uses whatever initParam
                // left in the text field, which is empty.
                String homeSearch = ServiceCache.getValue("home_search");
                if (!"".equals(homeSearch)) {
                    searchTextField.setText(homeSearch);
                    onSearch();
                    ServiceCache.setKeyValue("home_search", "");
                } else {
                    onSearch();
                }
            }
        });
        searchView.setOnShowing(event -> {
            // A non-empty cache here means the rows are about to be restored, so the placeholder
            // that initialOnHidden hid is made visible again.
            if (!ObservableListCache.obsListSearchISOList.isEmpty()) {

                if (searchListView.getPlaceholder() != null) {
                    searchListView.getPlaceholder().setVisible(true);
                }

            }
        });
    }

    public void initializeShowing() {
        // The app bar is rebuilt each time the view starts showing. In the noLogin "true" case it
        // gets a fixed title and a back arrow that goes to the "signout" step. Otherwise it gets a
        // menu icon that opens the drawer, the bundle title and a notification icon.
        searchView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();


                if ("true".equals(DocumentManager.noLogin)) {
                    nssAppBar.setTitleText("Tra cứu hồ sơ");
                    nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventGoToNext("signout")));
                } else {
                    nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                    setAppBarName();
                    nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
                }

            }
        });
    }

    public void initializeOnShown() {
        searchView.setOnShown(event -> {
            // The search field stays disabled exactly while the sort image or the filter image is
            // pressed. Calling bind again on each shown event replaces the earlier binding.
            searchTextField.disableProperty().bind(sortImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true)).or(filterImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true))));

            TextFieldDetector.Lookup(searchTextField).settingTextField(ModeTextField.LIGHT);
            // An empty cache means there are no rows to restore, so a fresh search runs the same
            // way as on drawer navigation.
            if (ObservableListCache.obsListSearchISOList.isEmpty()) {
                initParam();
                String homeSearch = ServiceCache.getValue("home_search");
                if (!"".equals(homeSearch)) {
                    searchTextField.setText(homeSearch);
                    onSearch();
                    ServiceCache.setKeyValue("home_search", "");
                } else {
                    onSearch();
                }
            } else {
                // The filter panel is closed before restoring, so a restored list always appears
                // with the plain search bar.
                resetViewFilterDefault();
                loadDataBack();
            }
        });
    }

    public void initialOnHidden() {
        // Hides any open combo popups, then saves the current rows for loadDataBack. The cache is
        // cleared before addAll so that it holds only this showing's rows, and obsList is emptied
        // afterwards so a pending load-more response sees an empty list.
        searchView.setOnHidden(event -> {
            nssComboBox.hiddenCombobox();
            fieldComboBox.hiddenCombobox();
            procedureComboBox.hiddenCombobox();
            sourceFileISOComboBox.hiddenCombobox();
            statusFileISOComboBox.hiddenCombobox();
            if (searchListView.getPlaceholder() != null) {
                searchListView.getPlaceholder().setVisible(false);
            }
            ObservableListCache.obsListSearchISOList.clear();
            ObservableListCache.obsListSearchISOList.addAll(obsList);
            obsList.clear();
            updateFilterGridPane(false);
        });
    }

    /**
     * Refills obsList from the cache, scrolls to and selects the first row, then clears the cache
     * to mark that no restore is pending. Its only caller runs it when the cache is non-empty, so
     * get(0) has an element.
     */
    public void loadDataBack() {
        obsList.addAll(ObservableListCache.obsListSearchISOList);
        Job jobScrollTo = obsList.get(0);
        searchListView.scrollTo(jobScrollTo);
        searchListView.setSelectedItem(jobScrollTo);
        ObservableListCache.obsListSearchISOList.clear();
    }

    public void initialEvent() {
        // Clears the rows at once so the old results disappear even while the internet check is
        // pending.
        searchButton.setOnAction(event -> {
            obsList.clear();
            onSearch();
        });
    }

    public void initialSortDoc() {
        createSortPopup();
        sortImageView.setImage(ServiceCache.getImage(
                "/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
        // Opens the layer registered under this name in createSortPopup and hides the keyboard.
        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            MobileApplication.getInstance().showLayer("SEARCH_SORT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(sortImageHBox);
        });
    }

    public void initialFilterDoc() {
        filterImageView.setImage(ServiceCache.getImage(
                "/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        filterImageHbox.setOnMouseReleased(event -> {
            event.consume();
            filterAction();
        });
    }

    /**
     * Toggles the filter panel. Opening it clears the text field, because in filter mode that
     * field is sent as a record code. On the first opening after initParam it also builds the
     * combos and date pickers. It hides the search button and stretches the text field to the
     * right edge, where resetViewFilterDefault uses an inset of 45. Closing it restores the plain
     * bar and leaves holdValueFilter true, so the choices survive the next opening.
     */
    public void filterAction() {
        searchTextField.setText("");
        if (!isFilterAction) {
            updateFilterGridPane(true);
            TextFieldDetector.Lookup(filterVBox).settingTextField(ModeTextField.LIGHT);
            filterImageView.setImage(ServiceCache.getImage(
                    "/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;
            if (!holdValueFilter) {
                createComboboxSourceFile();
                createComboboxStatusFile();
                createComboboxField();
                // The procedure combo waits for a field choice; createComboboxProcedure enables it
                // once a non-empty field id is chosen.
                procedureButton.setDisable(true);
                procedureButton.setText("Chọn loại hồ sơ");
                procedureButton.setId("");
                // Pickers are built once and kept until initParam sets them to null.
                if (nssFromDatePicker == null && nssToDatePicker == null) {
                    initDatePickerAndFilterButton();
                }
                holdValueFilter = true;
                searchTextField.setPromptText("Nhập mã hồ sơ");
            }
            searchButton.setVisible(false);
            searchButton.setManaged(false);
            searchTextField.setPromptText("Nhập mã hồ sơ");
            AnchorPane.setRightAnchor(searchTextField, 0.0);
            // Registers the submit handler again on every opening. setOnMouseReleased replaces the
            // earlier one, so there is only ever one handler. The button exists because
            // initDatePickerAndFilterButton created it on the first opening.
            onSubmitFilterTask();
        } else {
            resetViewFilterDefault();
            holdValueFilter = true;
        }
    }

    /**
     * Offers entries with ids 0, 1 and 2. The id listener parses the chosen button id into source,
     * which every later request sends.
     */
    public void createComboboxSourceFile() {
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        values.add(new ComboBoxData("Tất cả nguồn hồ sơ", "0"));
        values.add(new ComboBoxData("Hồ sơ trực tuyến", "1"));
        values.add(new ComboBoxData("Hồ sơ trực tiếp", "2"));
        sourceFileISOComboBox.initComboBox(sourceFileISOButton, values);
        sourceFileISOButton.setText("Chọn nguồn hồ sơ");
        sourceFileISOButton.idProperty().addListener(observable -> source = Integer.parseInt(sourceFileISOButton.getId()));

    }

    /**
     * Same pattern as the source combo, but the parsed id goes into byStatusType.
     */
    public void createComboboxStatusFile() {
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        values.add(new ComboBoxData("Tất cả trạng thái", "0"));
        values.add(new ComboBoxData("Hồ sơ còn hạn", "1"));
        values.add(new ComboBoxData("Hồ sơ quá hạn", "2"));
        statusFileISOComboBox.initComboBox(statusFileISOButton, values);
        statusFileISOButton.setText("Chọn trạng thái hồ sơ");
        statusFileISOButton.idProperty().addListener(observable -> {
            byStatusType = Integer.parseInt(statusFileISOButton.getId());
        });

    }

    /**
     * Binds the four filter buttons to the panel width and resets the field choice. It then
     * requests page 1 of up to 20 fields sorted by "name". When the result arrives, the listener
     * builds the combo with a leading entry whose id is empty, followed by one entry per Field,
     * and removes itself after that first change.
     */
    public void createComboboxField() {
        fieldButton.prefWidthProperty().bind(filterVBox.widthProperty());
        procedureButton.prefWidthProperty().bind(filterVBox.widthProperty());
        sourceFileISOButton.prefWidthProperty().bind(filterVBox.widthProperty());
        statusFileISOButton.prefWidthProperty().bind(filterVBox.widthProperty());

        fieldButton.setText("Chọn lĩnh vực");
        fieldButton.setId("");
        observableListGluonField.clear();
        if ("true".equals(DocumentManager.noLogin)) {
            observableListGluonField = findISOHelps.stnmtFindField(ConnectUtil.url + "/sh-portlet/service-hub/find-field",
                    ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, 1, 20, "name", sortByType);
        } else {
            observableListGluonField = findISOHelps.stnmtFindField(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-field",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 1, 20, "name", sortByType);

        }

        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        listChangeListenerField = new ListChangeListener<>() {
            @Override
            public void onChanged(Change<? extends FieldData> c) {
                if (!c.getList().isEmpty()) {
                    values.add(new ComboBoxData("Chọn", ""));
                    List<Field> listField = c.getList().get(0).getList();

                    for (int i = 0; i < listField.size(); i++) {
                        values.add(new ComboBoxData(listField.get(i).getName(), listField.get(i).getId()));
                    }

                    fieldComboBox.initComboBox(fieldButton, values);

                    // Choosing a field stores its id and rebuilds the procedure combo. Choosing
                    // the leading empty-id entry leaves the procedure button disabled.
                    fieldButton.idProperty().addListener(observable -> {
                        fieldId = fieldButton.getId();

                        listProcedures.clear();
                        createComboboxProcedure(fieldId);

                    });

                }
                observableListGluonField.removeListener(listChangeListenerField);


            }
        };
        observableListGluonField.addListener(listChangeListenerField);
    }

    /**
     * Resets recordTypeId so that a record type from the previous field is never sent with the new
     * one. An empty fieldId only disables the button. Otherwise it requests page 1 of up to 20
     * procedures for that field, sorted by sortByCol.
     */
    public void createComboboxProcedure(String fieldId) {
        procedureButton.setText("Chọn loại hồ sơ");
        recordTypeId = "";
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        observableListGluonProcedure.clear();
        if ("".equals(fieldId)) {

            procedureButton.setDisable(true);
        } else {
            procedureButton.setDisable(false);

            procedureButton.setId("");
            if ("true".equals(DocumentManager.noLogin)) {
                observableListGluonProcedure = findISOHelps.stnmtFindProcedureISO(ConnectUtil.url + "/sh-portlet/service-hub/find-procedure-iso",
                        ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, fieldId, 1, 20, sortByCol, sortByType);
            } else {
                observableListGluonProcedure = findISOHelps.stnmtFindProcedureISO(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-procedure-iso",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fieldId, 1, 20, sortByCol, sortByType);

            }

            listChangeListenerProcedure = new ListChangeListener<>() {
                @Override
                public void onChanged(Change<? extends ProcedureData> c) {
                    if (!c.getList().isEmpty()) {
                        values.add(new ComboBoxData("Chọn", ""));
                        // Keeps the server's procedure list in the shared field and builds the
                        // combo from it, again after a leading empty-id entry.
                        listProcedures = c.getList().get(0).getList();

                        for (int i = 0; i < listProcedures.size(); i++) {
                            values.add(new ComboBoxData(listProcedures.get(i).getName(), listProcedures.get(i).getId()));
                        }

                        procedureComboBox.initComboBox(procedureButton, values);

                        procedureButton.idProperty().addListener(observable -> {
                            recordTypeId = procedureButton.getId();
                        });
                    }
                    observableListGluonProcedure.removeListener(listChangeListenerProcedure);
                }
            };
            observableListGluonProcedure.addListener(listChangeListenerProcedure);
        }
    }

    /**
     * Visible and managed are set together, so a hidden panel also leaves the layout and leaves no
     * gap.
     */
    public void updateFilterGridPane(boolean status) {
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    /**
     * Clears the row first so that a rebuild after initParam does not add duplicate pickers. The
     * from date defaults to 12 months before today and the to date to today, typing is disabled on
     * both, and the submit button is added after them.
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
     * On submit it clears the rows, reads the picker dates and runs a filtered search. It keeps
     * holdValueFilter true so the panel keeps its choices.
     */
    public void onSubmitFilterTask() {
        submitFilterButton.setOnMouseReleased(event -> {
            event.consume();
            obsList.clear();
            getDataFromFilterVBox();
            onSearchFilter(fromReceiveTime, toReceiveTime);
            holdValueFilter = true;
        });
    }

    /**
     * Both pickers must exist; otherwise the receive times from the previous request are kept.
     */
    public void getDataFromFilterVBox() {
        if(nssFromDatePicker != null && nssToDatePicker != null) {
            fromReceiveTime = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            toReceiveTime = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }
    }

    /**
     * Loads the sort view and replaces dialogSortController with the controller the loader
     * created. This way later initViewSortISO calls from initParam reach the instance behind the
     * popup. If loading fails, the error is only printed and no layer is registered.
     */
    public void createSortPopup() {
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            dialogSortController = fxmlLoader.getController();
            dialogSortController.initViewSortISO(this);
            dialogSortController.initActionSortISO();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
            // The factory runs when the layer is first requested, and that is where sortPopupView
            // gets its value.
            MobileApplication.getInstance().addLayerFactory("SEARCH_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain keyword search. The code is emptied and the receive range is passed as 0, while the
     * field, record type, source and sort choices still apply.
     */
    public void onSearch() {

        code = "";
        initSearch(searchTextField.getText(), fieldId, recordTypeId, 0, 0, fromApointTime, toApointTime, code, sortByCol, sortByType, source, procStatus);
    }

    public void initSearch(String keywords, String fieldId, String recordTypeId, long fromReceiveTime, long toReceiveTime, long fromApointTime, long toApointTime, String code, String sortByCol, boolean sortByType, int source, int procStatus) {
        // All work happens in the connectivity callback, and nothing happens when there is no
        // connection.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                obsList.clear();
                // Departments are re-read and the keywords and receive bounds stored, so that
                // addDataBatch pages with the same criteria.
                getValueDepartments();
                pageKeywords = keywords;
                this.fromReceiveTime = fromReceiveTime;
                this.toReceiveTime = toReceiveTime;
                filterImageView.setVisible(true);
                LoadDataWaitController.showProcessBar(searchListView);

                observableListGluonInitSearch.clear();
                // Both branches request page 1 with 50 rows. The noLogin branch uses the
                // ConnectUtil defaults; the other takes the base URL from account entry 0 and
                // fills the next three arguments from entries 1 to 3.
                if ("true".equals(DocumentManager.noLogin)) {
                    observableListGluonInitSearch = findISOHelps.stnmtFindProfileISO(ConnectUtil.url + "/sh-portlet/service-hub/find-profileiso",
                            ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, keywords, 0, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime, toApointTime, code, 1, 50, sortByCol, sortByType, source, procStatus, departments);
                } else {
                    observableListGluonInitSearch = findISOHelps.stnmtFindProfileISO(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-profileiso",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), keywords, 0, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime, toApointTime, code, 1, 50, sortByCol, sortByType, source, procStatus, departments);
                }


                listChangeListener = new ListChangeListener<>() {
                    @Override
                    public void onChanged(Change<? extends JobData> c) {
                        // Ignores stale answers. If search A is started and then search B before A
                        // replies, listChangeListener already points at B's listener, so A's rows
                        // are dropped.
                        if (this == listChangeListener && !c.getList().isEmpty()) {
                            JobData jobData = c.getList().get(0);
                            if (jobData != null) {
                                if (jobData.getList() != null && !jobData.getList().isEmpty()) {
                                    // count takes the server total, and end is set to 50 to match
                                    // the first page size.
                                    count = jobData.getCount();
                                    end = 50;
                                    countLabel.setText(searchBundle.getString("countall") + " ");
                                    totalResultLabel.setText(String.valueOf(count));
                                    obsList.addAll(jobData.getList());
                                } else {
                                    // A missing JobData or an empty row list shows a total of 0
                                    // and the empty placeholder.
                                    totalResultLabel.setText(String.valueOf(0));
                                    searchListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                                }
                            } else {
                                totalResultLabel.setText(String.valueOf(0));
                                searchListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                            }
                        }


                        // Detaches after the first change of any kind, so each listener reacts at
                        // most once.
                        c.getList().removeListener(this);
                    }
                };
                observableListGluonInitSearch.addListener(listChangeListener);
                // Items and cell factory are set on every search; each cell gets the noLogin flag.
                searchListView.setItems(obsList);

                searchListView.setCellFactory(view -> new ProfileISOCellController(DocumentManager.noLogin));
            }
        });
    }


    public void setAppBarName() {
        nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("search"));
    }

    /**
     * On mobile, a SCROLL_FINISHED handler looks up the scroll bar. The removal inside the if runs
     * only when a scroll bar is already cached, which it never is during initialize. On desktop
     * every scroll event calls addDataBatch directly, and the loadData gate and the count > end
     * check limit the actual requests.
     */
    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            searchListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        searchListView.setOnScroll(event -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                addDataBatch();
            }
        });
        searchListView.setOnScrollFinished(event -> {
            isScrolling = false;
            // Once count - end <= 0 (for example count 40 and end 50) nothing is left to fetch, so
            // the lookup handler is removed.
            if (count - end <= 0 && eventHandler != null) {
                searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            //add data load more vào chamListView khi đã scrollFinished và giá trị Scrollbar.value == 1
            appendDataChamListViewWhenScroll();
        });
    }

    /**
     * Searches the view for the first vertical ScrollBar and caches it, so the lookup runs only
     * until one is found.
     */
    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            Set<Node> loOfScrollBars = searchView.lookupAll(".scroll-bar");
            for (Node object : loOfScrollBars) {
                if (object instanceof ScrollBar) {
                    if (((ScrollBar) object).getOrientation().equals(Orientation.VERTICAL)) {
                        scrollBar = (ScrollBar) object;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Loads the next page only when the scroll bar value is exactly 1, no scroll is in progress
     * and at least 1500 ms have passed since the last load. For example, a second finish 800 ms
     * after a load is ignored, and the timestamp is not updated for it.
     */
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (nv.doubleValue() == 1 && System.currentTimeMillis() - mLastClickTime >= 1500) {
                mLastClickTime = System.currentTimeMillis();
                if (!isScrolling) {
                    //add data
                    addDataBatch();
                }
            }
        }
    }

    /**
     * Loads the next page. For example, with count 120 and end 50, end becomes 100 and page 2 is
     * requested; the next call requests page 3 at end 150. After that, count > end is false and
     * nothing more is requested.
     */
    public void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet && isLoadData()) {
                if (count > end) {
                    searchListView.setRefreshIndicatorVisible(true);

                    // The gate is closed before the request, so overlapping scroll events cannot
                    // fetch the same page twice.
                    setLoadData(false);

                    end = end + 50;
                    int numberPage = end / 50;
                    observableListGluonAddData.clear();
                    if ("true".equals(DocumentManager.noLogin)) {
                        observableListGluonAddData = findISOHelps.stnmtFindProfileISO(ConnectUtil.url + "/sh-portlet/service-hub/find-profileiso",
                                ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault, pageKeywords, 0, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime, toApointTime, code, numberPage, 50, sortByCol, sortByType, source, procStatus, departments);
                    } else {
                        observableListGluonAddData = findISOHelps.stnmtFindProfileISO(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-profileiso",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), pageKeywords, 0, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime, toApointTime, code, numberPage, 50, sortByCol, sortByType, source, procStatus, departments);
                    }

                    listChangeListenerLoadMore = new ListChangeListener<>() {
                        @Override
                        public void onChanged(Change<? extends JobData> c) {
                            if (!c.getList().isEmpty()) {
                                //Item nằm cuối
                                JobData jobData = c.getList().get(0);
                                ObservableList observableListMore = FXCollections.observableArrayList(jobData.getList());
                                if (!obsList.isEmpty()) {
                                    // The last row is remembered so the view scrolls back to it
                                    // after the append and the reading position is kept.
                                    Job job = obsList.get(obsList.size() - 1);
                                    //Thêm data mới
                                    obsList.addAll(observableListMore);
                                    searchListView.scrollTo(job);
                                } else {
                                    // If obsList was emptied while waiting (a new search or the
                                    // view hiding), the page is dropped and end rolls back by 50.
                                    end = end - 50;
                                }

                                // The gate reopens and the listener detaches only on a non-empty
                                // change.
                                setLoadData(true);
                                searchListView.setRefreshIndicatorVisible(false);
                                observableListGluonAddData.removeListener(listChangeListenerLoadMore);
                            }
                        }
                    };
                    observableListGluonAddData.addListener(listChangeListenerLoadMore);
                }

            }
        });

    }

    public void onSearchFilter(long fromReceiveTime, long toReceiveTime) {

        // In filter mode the text field holds a record code, so it is sent as code and the
        // keywords field is sent instead of the text.
        code = searchTextField.getText();
        initSearch(keywords, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime, toApointTime, code, sortByCol, sortByType, source, procStatus);
    }

    /**
     * Full reset before a fresh search. Setting holdValueFilter to false and the pickers to null
     * forces the next filter opening to rebuild everything. The sort dialog is re-initialised
     * against this controller. source and byStatusType go back to 0 and departments are emptied.
     */
    public void initParam() {
        resetViewFilterDefault();
        holdValueFilter = false;
        if (searchListView.getPlaceholder() != null) {
            searchListView.getPlaceholder().setVisible(false);
        }
        dialogSortController.initViewSortISO(this);
        searchTextField.setText("");
        totalResultLabel.setText("");
        obsList.clear();
        if (searchListView.getPlaceholder() != null) {
            searchListView.getPlaceholder().setVisible(false);
        }
        fieldId = "";
        recordTypeId = "";
        source = 0;
        byStatusType = 0;
        nssFromDatePicker = null;
        nssToDatePicker = null;
        departments.clear();

    }

    /**
     * Restores only the appearance: closed panel, visible search button, right inset 45, keyword
     * prompt and inactive filter icon. The filter values themselves are left as they are.
     */
    public void resetViewFilterDefault() {
        updateFilterGridPane(false);
        isFilterAction = false;
        searchButton.setVisible(true);
        searchButton.setManaged(true);
        AnchorPane.setRightAnchor(searchTextField, 45.0);
        searchTextField.setPromptText("Nhập từ khóa tra cứu");
        filterImageView.setImage(ServiceCache.getImage(
                "/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    /**
     * Partial reset. Unlike initParam it leaves byStatusType, the date pickers, the filter view
     * and holdValueFilter untouched.
     */
    public void resetParamSearchView() {
        searchTextField.setText("");
        totalResultLabel.setText("");
        obsList.clear();
        if (searchListView.getPlaceholder() != null) {
            searchListView.getPlaceholder().setVisible(false);
        }
        fieldId = "";
        recordTypeId = "";
        source = 0;
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public boolean isSortByType() {
        return sortByType;
    }

    public void setSortByType(boolean sortByType) {
        this.sortByType = sortByType;
    }

    public void hideSortPopup() {
        sortPopupView.hide();
    }

    /**
     * The departments list is cleared and refilled from the cache on each call.
     */
    private void getValueDepartments() {
        departments.clear();
        String departmentsString = ServiceCache.getValue("departments_list");

        if (departmentsString != null) {
            // Strips the first and last characters, then all spaces and brackets, and splits on
            // commas. For example, "[a, b]" becomes "a,b" and gives a and b, while "[a]" gives the
            // single entry a.
            departmentsString = departmentsString.substring(1, departmentsString.length() - 1);
            departmentsString = departmentsString.replace(" ", "");
            departmentsString = departmentsString.replace("[", "");
            departmentsString = departmentsString.replace("]", "");

            if (departmentsString.contains(",")) {
                String[] arrDepartments = departmentsString.split(",");
                for (int i = 0; i < arrDepartments.length; i++) {
                    departments.add(arrDepartments[i]);
                }
            } else {
                departments.add(departmentsString);
            }
        }
    }

    /**
     * Loads a new view from search-iso-list.fxml on each call; if loading fails, it prints the
     * error and returns an empty View.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(SearchISOListController.class.getResource("search-iso-list.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * On iOS it applies LIGHT mode to the view's text fields and calls removeInputControl. On
     * every platform the search field gets nofocusInputControl.
     */
    public void initCustomIOS() {

        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(searchView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }

        ComponentCustomIOS.nofocusInputControl(searchTextField);

    }
}
