/*
 * Runs a Gluon screen that lists hotline records fetched page by page from a dashboard service,
 * with an optional filter by field code and date range. getView loads the FXML, and initialize
 * wires lifecycle handlers. Each time the view is shown, its state is reset, the total count is
 * read from ServiceCache and a first page of 50 is requested through DashboardHelps. Results
 * arrive as a change on the observable list returned by that call, and one-shot listeners copy
 * them into obsList, the list view's backing list. Scrolling to the bottom asks for further pages
 * while count exceeds end. searchGeneration and the loadData flag stop stale or overlapping page
 * requests from being appended.
 */
package com.dorrira.dashboard.views.hotlinelist;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.Hotline;
import com.dorrira.dashboard.model.HotlineList;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

/**
 * The HotlineListController class represents controller of the hotline list view.
 *
 */

public class HotlineListController {

    @FXML
    private Label countLabel;
    @FXML
    private HBox datePickerHBox;
    @FXML
    private Button fieldButton;
    @FXML
    private HBox filterImageHbox;
    @FXML
    private ImageView filterImageView;

    @FXML
    private VBox filterVBox;
    private LoadDataWaitController loadDataWaitController;
    @FXML
    private AppBar nssAppBar;

    /**
     * Built lazily by filterAction, not injected. Both are set back to null on show and on drawer
     * navigation, so the next filter opening builds fresh pickers.
     */
    private NSSDatePicker nssFromDatePicker;
    private NSSDatePicker nssToDatePicker;

    /** The search bundle. */
    ResourceBundle searchBundle;

    /** The search list view. */
    @FXML
    CharmListView<Hotline, String> searchListView;
    /** The search view. */
    @FXML
    private View searchView;

    /**
     * Created in initDatePickerAndFilterButton rather than by FXML, so onSubmitFilterTask only
     * works after that method has run; filterAction guarantees this on the first opening after a
     * reset.
     */
    private Button submitFilterButton;
    @FXML
    private VBox topVbox;

    @FXML
    private Label totalResultLabel;

    /**
     * Items shown by searchListView. It is cleared on hide, on submit and at the start of each
     * connected search, and filled only by the response listeners.
     */
    ObservableList<Hotline> obsList = FXCollections.observableArrayList();

    /**
     * Total number of records, read from the cached "hotlinecount" value on show. Paging continues
     * only while it is larger than end.
     */
    private int count = 0;

    /**
     * Gate for addDataBatch: false while a page request is outstanding, so repeated scroll events
     * cannot issue several requests at once.
     */
    private boolean loadData = true;

    /**
     * True between a scroll event and its scroll-finished event; appendDataChamListViewWhenScroll
     * skips loading while it is set.
     */
    boolean isScrolling = false;

    /**
     * Time of the last bottom-of-list check that passed. It spaces load-more attempts at least
     * 1500 ms apart.
     */
    long mLastClickTime = 0;

    private NSSComboBox nssComboBox = new NSSComboBox();

    /**
     * Fills fieldButton with the field choices; the chosen value is read back through
     * fieldButton's id.
     */
    private NSSComboBox fieldComboBox = new NSSComboBox();

    /**
     * Date range sent with every request. It stays 0 until a submit with changed dates, and
     * initParam does not reset it, so the last submitted range carries into later searches.
     */
    private long fromTime = 0;
    private long toTime = 0;

    /**
     * Record window sent to the service, advanced by 50 per page. For example, start 0 and end 50
     * become 50 and 100.
     */
    private int start = 0;

    int end = 50;

    /**
     * Field code sent with requests, copied from fieldButton's id on submit. Like the dates, it is
     * kept across shows.
     */
    private String type = "";

    /**
     * Whether the filter panel is currently open; filterAction toggles on it.
     */
    private boolean isFilterAction = false;

    /**
     * Whether the filter controls already exist. While true, reopening the filter keeps the
     * earlier choices instead of rebuilding them.
     */
    private boolean holdValueFilter = false;

    /**
     * Mobile-only handler that looks up the vertical scroll bar on scroll-finished. It is removed
     * once all records have been requested.
     */
    private EventHandler<ScrollEvent> eventHandler = null;

    /**
     * Held in a field so the listener can remove itself from the response list after its first
     * change.
     */
    ListChangeListener<HotlineList> listChangeListener = null;

    /** The load more change listener. */
    private ListChangeListener<HotlineList> listChangeListenerLoadMore = null;

    /** Counts searches so that a page requested for an earlier search is not appended. */
    private int searchGeneration = 0;

    /**
     * Vertical scroll bar of the list, found lazily on mobile. Without it, the bottom-of-list
     * check does nothing.
     */
    private ScrollBar scrollBar = null;

    private DashboardHelps dashboardHelps = new DashboardHelps();

    /**
     * Initializes the object
     *
     */
    public void initialize() {
        // Each step only configures controls or registers handlers; no data is requested until the
        // onShown handler calls initSearch.
        initialComponent();
        initializeOnShowing();
        initializeShowing();
        initializeOnShown();
        initialFilterDoc();
        initialEvent();
        loadMoreData();
        initializeOnHidden();
    }

    /**
     * Initial component
     *
     */
    private void initialComponent() {
        // Supplies the labels, the count prefix, the date titles and the empty-list message used
        // by the handlers below.
        searchBundle = ResourceBundle.getBundle(
                "com.dorrira.searchiso.searchlist.views.searchiso", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(searchView);
        searchListView.setFloatingHeaderVisible(false);
        ComponentUtils.addNavGesture(searchView);
    }

    /**
     * Registers the navigation listener and the onShowing handler
     *
     */
    private void initializeOnShowing() {
        // Acts only when the flag becomes true. It resets the view and drops the date pickers so
        // the filter is rebuilt with default dates next time.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH
                .addListener(new InvalidationListener() {
                    @Override
                    public void invalidated(Observable obs) {
                        if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.get()) {
                            initParam();
                            setAppBarName();
                            nssFromDatePicker = null;
                            nssToDatePicker = null;
                        }
                    }
                });
        searchView.setOnShowing(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent evt) {
                // Shows any placeholder again on showing, but only when the cached search list is
                // non-empty.
                if (!ObservableListCache.obsListSearchISOList.isEmpty()) {
                    if (searchListView.getPlaceholder() != null) {
                        searchListView.getPlaceholder().setVisible(true);
                    }
                }
            }
        });

    }

    /**
     * Initialize search view when showing
     *
     */
    private void initializeShowing() {
        searchView.showingProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                    Boolean newValue) {
                // Rebuilds the app bar on every show. Clearing it first keeps the notification
                // icon from being added once per show.
                if (newValue) {
                    ComponentUtils.setVisibleAppBar();

                    nssAppBar.clear();
                    nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent e) {
                            // The back arrow asks HelpSwitchView to return to the dashboard view.
                            HelpSwitchView.prepareEventBack("dashboard");
                        }
                    }));
                    setAppBarName();
                    nssAppBar.getActionItems()
                            .add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
                }
            }
        });
    }

    private void initializeOnShown() {
        searchView.setOnShown(e -> {
            initParam();
            nssFromDatePicker = null;
            nssToDatePicker = null;
            // Integer.valueOf throws NumberFormatException if the cached value is not a decimal
            // integer, which would end this handler before the labels are set and before
            // initSearch runs.
            count = Integer.valueOf(ServiceCache.getValue("hotlinecount"));
            countLabel.setText(searchBundle.getString("countall") + " ");
            totalResultLabel.setText(ServiceCache.getValue("hotlinecount"));
            // Starts a fresh search using whatever type and date range are currently stored.
            initSearch();
        });
    }

    private void initialEvent() {
        // A tap on the top area hides the on-screen keyboard. Consuming the event keeps parent
        // nodes from handling it too.
        topVbox.setOnMouseReleased(e -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(totalResultLabel);
        });
    }

    /**
     * Initialize when onHidden
     *
     */
    private void initializeOnHidden() {
        searchView.setOnHidden(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent evt) {
                nssComboBox.hiddenCombobox();
                if (searchListView.getPlaceholder() != null) {
                    searchListView.getPlaceholder().setVisible(false);
                }
                // Emptying the list and closing the filter on hide means the next show starts from
                // a blank list.
                obsList.clear();
                updateFilterGridPane(false);

            }
        });
    }

    private void initialFilterDoc() {
        filterImageView.setImage(ServiceCache
                .getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        // Consumed so that only the filter toggle reacts to the tap.
        filterImageHbox.setOnMouseReleased(e -> {
            e.consume();
            filterAction();
        });
    }

    /**
     * Toggles the filter panel. Opening it shows the panel, styles its text fields, swaps in the
     * active icon, builds the controls if needed and re-arms the submit button. Closing it
     * restores the plain icon and hides the panel.
     */
    private void filterAction() {
        if (!isFilterAction) {
            updateFilterGridPane(true);
            TextFieldDetector.Lookup(filterVBox).settingTextField(ModeTextField.LIGHT);
            filterImageView.setImage(ServiceCache.getImage(
                    "/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;
            // Controls are built only on the first opening after initParam cleared
            // holdValueFilter, so later openings keep the chosen field and dates.
            if (!holdValueFilter) {
                createComboboxField();
                if (nssFromDatePicker == null && nssToDatePicker == null) {
                    initDatePickerAndFilterButton();
                }
                holdValueFilter = true;
            }
            // setOnMouseReleased replaces any earlier handler, so reopening the filter does not
            // stack submit actions.
            onSubmitFilterTask();
        } else {
            filterImageView.setImage(ServiceCache.getImage(
                    "/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
            resetViewFilterDefault();
            holdValueFilter = true;
        }
    }

    /**
     * Creates the combobox field
     *
     */

    public void createComboboxField() {
        // Binding the width makes the button follow the filter panel's width.
        fieldButton.prefWidthProperty().bind(filterVBox.widthProperty());
        fieldButton.setText("Chọn lĩnh vực");
        // The submit handler copies this id into type, so the empty id set here is what gets sent
        // until something else changes it.
        fieldButton.setId("");
        
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        // Seven fixed field choices, each a name paired with a code. The first is marked as
        // checked.
        ComboBoxData value1 = new ComboBoxData("CHI_TIET_TIEP_NHAN_DON_VI","23.1.1.1");
        value1.setCheck(true);
        ComboBoxData value2 = new ComboBoxData("CHI_TIET_DXL_DH_DON_VI","23.1.1.2");
        ComboBoxData value3 = new ComboBoxData("CHI_TIET_DXL_TH_DON_VI","23.1.1.3");
        ComboBoxData value4 = new ComboBoxData("CHI_TIET_HT_DH_DON_VI","23.1.1.4");
        ComboBoxData value5 = new ComboBoxData("CHI_TIET_HT_TH_DON_VI","23.1.1.5");
        ComboBoxData value6 = new ComboBoxData("CHI_TIET_HT_DON_VI", "23.1.1.6");
        ComboBoxData value7 = new ComboBoxData("CHI_TIET_DXL_DON_VI", "23.1.1.7");
        values.add(value1);
        values.add(value2);
        values.add(value3);
        values.add(value4);
        values.add(value5);
        values.add(value6);
        values.add(value7);
        fieldComboBox.initComboBox(fieldButton, values);
    }

    /**
     * Setting managed along with visible makes the hidden panel take no layout space.
     */
    private void updateFilterGridPane(boolean status) {
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    private void initDatePickerAndFilterButton() {
        // Cleared first so that a rebuild does not add a second set of pickers and button.
        datePickerHBox.getChildren().clear();
        // The default range runs from one month before today up to today, and typing into either
        // picker is disabled.
        nssFromDatePicker =
                new NSSDatePicker(LocalDate.now().minusMonths(1));
        nssFromDatePicker.setDisableInput(true);
        nssFromDatePicker.setLabelText(searchBundle.getString("from-receiver-time-filter-title"));
        nssFromDatePicker.showNSSDatePicker();

        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        nssToDatePicker.setLabelText(searchBundle.getString("to-receiver-time-filter-title"));
        nssToDatePicker.showNSSDatePicker();

        submitFilterButton = new Button();
        submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        submitFilterButton.getStyleClass().add("btn-searchButton");

        datePickerHBox.getChildren().add(nssFromDatePicker);
        datePickerHBox.getChildren().add(nssToDatePicker);
        datePickerHBox.getChildren().add(submitFilterButton);

    }

    private void onSubmitFilterTask() {
        // Order matters: the list is cleared, then the field code and the dates are read from the
        // controls before initSearch uses them, and the panel closes afterwards.
        submitFilterButton.setOnMouseReleased(e -> {
            e.consume();
            obsList.clear();
            type = fieldButton.getId();
            getDataFromFilterVBox();
            initSearch();
            resetViewFilterDefault();
            holdValueFilter = true;

        });
    }

    private void getDataFromFilterVBox() {
        if (nssFromDatePicker != null && nssToDatePicker != null) {
            // While both picker labels still read their bundle titles, the range is sent as 0 and
            // 0. Otherwise each picked date is converted to a long by DateUtils.
            if (searchBundle.getString("from-receiver-time-filter-title")
                    .equals(nssFromDatePicker.getLabelText())
                    && searchBundle.getString("to-receiver-time-filter-title")
                            .equals(nssToDatePicker.getLabelText())) {
                fromTime = 0;
                toTime = 0;
            } else {
                fromTime =
                        DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
                toTime = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
            }
        }
    }

    /**
     * Inits the search.
     *
     */
    public void initSearch() {
        // Incremented before the connectivity check, so page responses from an earlier search are
        // dropped even when this search does not start because the device is offline.
        searchGeneration++;
        ConnectivityServiceWifiAndCellPhoneData
                .checkInternet(true, new ConnectivityServiceWifiAndCellPhoneData.Consumer() {
            @Override
            public void accept(Boolean isConnected) {
                // When offline nothing is reset and the current list stays as it is.
                if (isConnected) {
                            obsList.clear();
                            start = 0;
                            end = 50;
                            // Reopens paging for the new search, including after a load-more
                            // response that left loading blocked.
                            setLoadData(true);
                            searchListView.setRefreshIndicatorVisible(false);
                            filterImageView.setVisible(true);
                            LoadDataWaitController.showProcessBar(searchListView);
                            // The base address comes from the first account entry, and the next
                            // three entries are passed through unchanged. The first request always
                            // covers records 0 to 50 with the stored range and type.
                            ObservableList<HotlineList> observableListGluon = dashboardHelps.hotlinesDashboard(
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/hotlines-dashboard",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                    fromTime, toTime, start, end, type);

                            listChangeListener = new ListChangeListener<HotlineList>() {
                                        @Override
                                public void onChanged(
                                        Change<? extends HotlineList> change) {
                                    // The response list carries one HotlineList at index 0. A null
                                    // or empty result shows the empty-list placeholder instead of
                                    // adding items.
                                    if (!change.getList().isEmpty()) {
                                        HotlineList hotlineList =
                                                change.getList().get(0);
                                                if (hotlineList != null && !hotlineList.getList().isEmpty()){
                                                    end = 50;
                                                    obsList.addAll(hotlineList.getList());
                                                } else {
                                                    searchListView
                                                            .setPlaceholder(
                                                                    ComponentUtils
                                                                            .setPlaceholderForCharmListView(
                                                                                    searchBundle
                                                                                            .getString(
                                                                                                    "listEmtry"),
                                                                                    "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                                                }
                                            }
                                    // Runs after any change, even an empty one, so each search's
                                    // listener handles exactly one response.
                                    observableListGluon.removeListener(listChangeListener);
                                        }
                            };
                    observableListGluon.addListener(listChangeListener);
                            // Rebinding the items and the cell factory on every search keeps
                            // obsList as the source, with each cell rendered by a
                            // HotlineListCellController.
                            searchListView.setItems(obsList);
                            searchListView.setCellFactory(new Callback<CharmListView<Hotline, String>, CharmListCell<Hotline>>() {
                                @Override
                                public CharmListCell<Hotline> call(CharmListView<Hotline, String> param) {
                                    return new HotlineListCellController();
                                }
                            });
                        }
                    }
        });
    }

    /**
     * Sets the app bar name.
     *
     */
    private void setAppBarName() {
        nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("search"));
    }

    /**
     * Load more data.
     *
     */
    private void loadMoreData() {
        // On mobile the scroll bar is found on scroll-finished. JavaFX runs handlers added with
        // addEventHandler before the onScrollFinished property handler, so the first finished
        // scroll has the bar ready before the bottom check runs.
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            searchListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        searchListView.setOnScroll(new EventHandler<ScrollEvent>() {
            @Override
            public void handle(ScrollEvent event) {
                isScrolling = true;
                // On desktop every scroll event tries to load a page directly, with only the
                // loadData gate and the count check limiting requests.
                if (Platform.isDesktop()) {
                    addDataBatch();
                }
            }
        });

        searchListView.setOnScrollFinished(new EventHandler<ScrollEvent>() {
            @Override
            public void handle(ScrollEvent event) {
                isScrolling = false;
                // Once end reaches count, for example count 120 and end 150, every record has been
                // requested and the mobile lookup handler is removed.
                if (count - end <= 0 && eventHandler != null) {
                    searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
                }
                appendDataChamListViewWhenScroll();
            }
        });
    }

    /**
     * Append data charm list view when scroll.
     *
     */
    private void appendDataChamListViewWhenScroll() {
        // Loads more only when the bar sits at exactly 1, at least 1500 ms after the last passing
        // check, and no scroll is in progress. For example, finishes at 1000 ms and 2000 ms
        // trigger only the first.
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (nv.doubleValue() == 1) {
                if (System.currentTimeMillis() - mLastClickTime >= 1500) {
                    mLastClickTime = System.currentTimeMillis();
                    if (!isScrolling) {
                        addDataBatch();
                    }
                }
            }
        }
    }

    /**
     * Gets the scroll bar and create event.
     *
     */
    private void getScrollBarAndCreateEvent() {
        // Takes the first vertical bar under the view and caches it; later calls return at once.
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
     * Adds the data batch.
     *
     */
    private void addDataBatch() {
        if (isLoadData()) {
            // With count 120, pages go start 50 to end 100, then 100 to 150. After that end 150 is
            // not below 120, so no more requests are made.
            if (count > end) {
                searchListView.setRefreshIndicatorVisible(true);
                // This blocks further requests until a non-empty response arrives. An empty or
                // missing response leaves loading blocked until initSearch starts a new search.
                setLoadData(false);
                start = start + 50;
                end = end + 50;
                ObservableList<HotlineList> observableListGluon = dashboardHelps.hotlinesDashboard(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/hotlines-dashboard",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        fromTime, toTime, start, end, type);
                // Captured so the listener can tell whether a newer search started after this
                // request was sent.
                final int generation = searchGeneration;
                listChangeListenerLoadMore = new ListChangeListener<HotlineList>() {
                    @Override
                    public void onChanged(
                            Change<? extends HotlineList> change) {
                        if (!change.getList().isEmpty()) {
                            // A stale response, or one arriving after the list was cleared, is
                            // dropped. loadData stays false until initSearch reopens it.
                            if (generation != searchGeneration || obsList.isEmpty()) {
                                observableListGluon.removeListener(this);
                                return;
                            }
                            HotlineList hotlineList =
                                    change.getList().get(0);
                            ObservableList<Hotline> observableListMore = FXCollections
                                    .observableArrayList(hotlineList.getList());
                            // get last record before load data more
                            // to scroll to that item
                            Hotline hotline = obsList.get(obsList.size() - 1);
                            obsList.addAll(observableListMore);
                            // Scrolling to the item that was last before the append keeps the
                            // reader's place instead of jumping to the new end.
                            searchListView.scrollTo(hotline);
                            setLoadData(true);
                            searchListView.setRefreshIndicatorVisible(false);
                            observableListGluon.removeListener(listChangeListenerLoadMore);
                        }

                    }
                };
                observableListGluon.addListener(listChangeListenerLoadMore);
            }
        }
    }

    /**
     * Inits the param.
     *
     */
    private void initParam() {
        // Clearing holdValueFilter makes the next filter opening rebuild the field choices and
        // pickers. The total label is blanked until onShown refills it.
        resetViewFilterDefault();
        holdValueFilter = false;
        if (searchListView.getPlaceholder() != null) {
            searchListView.getPlaceholder().setVisible(false);
        }
        totalResultLabel.setText("");
        obsList.clear();
        if (searchListView.getPlaceholder() != null) {
            searchListView.getPlaceholder().setVisible(false);
        }
    }

    private void resetViewFilterDefault() {
        updateFilterGridPane(false);
        isFilterAction = false;
    }

    /**
     * loadData is read and written only through these accessors by the paging code.
     */
    private boolean isLoadData() {
        return loadData;
    }

    private void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    /**
     * Loads the hotline list view.
     *
     * @return the hotline list view
     */

    public View getView() {
        // If the FXML names this class as its controller, FXMLLoader injects the @FXML fields and
        // then calls initialize. On an IOException the stack trace is printed and an empty View is
        // returned, so callers never get null.
        View view;
        try {
            view = FXMLLoader.load(HotlineListController.class.getResource("hotlinelist.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }
}
