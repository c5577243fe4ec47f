/*
 * Drives a briefcase screen that lists documents in a CharmListView, wired to FXML-injected
 * controls. initialize sets things up in a fixed order: bundle and buttons, app-bar refresh on
 * showing, sort layer, filter icon, then event handlers. initDatePickerAndFilterButton has to run
 * before initialEvent, because it creates searchFilterButton, which initialEvent gives a handler.
 * A search clears obsList, shows one local entry, and posts a task that asks searchHelps for data
 * and appends the first reply. searchGeneration makes replies from older searches get dropped. The
 * paging fields countAll, end and loadData are shared by the scroll handlers, which ask for
 * further batches of 50.
 */
package com.dorrira.briefcase.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.ListTile;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.briefcase.views.dialog.BriefCaseDialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchData;
import com.dorrira.documentmanager.model.search.SearchModule;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.search.SearchHelps;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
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
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class BriefCaseListPresenter {

    /**
     * START COMPONENT FOR LAYOUT BOTTOM
     **/
    @FXML
    public CharmListView<Document, String> briefCaseCharmListView;
    @FXML
    private View briefCaselistView;
    @FXML 
    private AppBar nssAppBar;
    // DATE PICKER & FILTER
    @FXML
    public VBox filterVBox;
    @FXML
    public HBox filterImageHbox;
    @FXML
    public Button organizationButton;
    @FXML
    public ListTile datePickerHBox;
    // END DATE PICKER & FILTER

    // START TOP CONTAINERS
    // search
    @FXML
    public TextFieldVni titleTextFieldVni;
    @FXML
    public Button searchButton;
    /**
     * Not injected by FXML. initDatePickerAndFilterButton creates it and places it in
     * datePickerHBox, so it is null before that call.
     */
    public Button searchFilterButton;
    @FXML
    public Button choiceBriefCaseButton;
    @FXML
    public ImageView filterImageView;
    @FXML
    public ImageView sortImageView;
    @FXML
    public VBox topVbox;
    @FXML
    Label totalResultLabel;
    @FXML
    Label countLabel;
    // END TOP CONTAINERS

    // START SORT
    @FXML
    public HBox sortImageHBox;
    /**
     * Assigned only inside the layer factory that createSortPopup registers, so it stays null
     * until that factory has produced the layer.
     */
    public SidePopupView sortPopupView;
    // END SORT

    public ResourceBundle searchBundle;
    // END COMPONENT FOR LAYOUT BOTTOM

    // START DIALOG
    public Dialog<View> dialog = new Dialog<>();
    /**
     * This instance only supplies the FXMLLoader. createSortPopup then replaces it with the
     * controller the loader creates.
     */
    public BriefCaseDialogSortController briefCaseDialogSortController = new BriefCaseDialogSortController();

    /**
     * Sort direction passed to the search request; the sort popup can change it through
     * setFilterAscending.
     */
    public boolean filterAscending = false;
    /**
     * True while the filter panel is open. filterAction sets it and resetViewFilterDefault clears
     * it.
     */
    public boolean isFilterAction = false;
    /**
     * Set once the panel has been closed or submitted. After that, reopening skips
     * createComboboxOrg, so the organization button keeps its text and id.
     */
    private boolean holdValueFilter = false;
    public SearchHelps searchHelps = new SearchHelps();
    public ObservableList<Document> obsList = FXCollections.observableArrayList();
    /**
     * Total record count from the last reply. More pages remain while it exceeds end.
     */
    public int countAll = 0;
    /**
     * Number of records requested so far: 50 after the first reply, plus 50 per batch. With
     * countAll 120, batches take end to 100, then 150, and then countAll > end fails.
     */
    public int end = 0;
    public ListChangeListener<SearchModule> listChangeListenerModule = null;
    public ListChangeListener<SearchData> listChangeListener = null;
    public EventHandler<ScrollEvent> eventHandler = null;
    public ListChangeListener<Document> listChangeListenerloadMore = null;
    public ScrollBar scrollBar = null;
    private boolean isScrolling = false;
    /**
     * Time of the last bottom-of-list trigger, used to allow at most one load per 1500 ms.
     */
    private long mLastClickTime = 0L;
    /**
     * Gate against overlapping batches. addDataBatch sets it false, and only setLoadData can set
     * it true again.
     */
    private boolean loadData = true;
    /**
     * Incremented by each initSearch. Each reply listener compares its captured value with this to
     * find out whether a newer search has started.
     */
    private int searchGeneration = 0;

    /**
     * The order matters: the bundle and searchFilterButton are created here before any handler or
     * search can use them.
     */
    public void initialize() {
        initialComponent();
        initializeShowing();
        intModule();
        initDatePickerAndFilterButton();
        initialSort();
        initialFilter();
        initialEvent();
    }

    /**
     * BELOW SEARCH STYLE EVENT
     */
    public void initialComponent() {
        // Loaded before any search, because the reply handler reads the "countall" and "listEmtry"
        // keys from it.
        searchBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchlist.views.search",
                DocumentManager.VI_LOCALE);
        // initialize transition
        TransitionUtils.setTransitionView(briefCaselistView);
        // add event custom ios
        initCustomIOS();
        // initialize button
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        // Makes Enter fire this button's action, which runs onSearch.
        searchButton.setDefaultButton(true);
        briefCaseCharmListView.setFloatingHeaderVisible(false);
    }

    public void initializeShowing() {
        // Runs each time the view becomes visible. clear() comes first so repeated showings do not
        // stack extra action items.
        briefCaselistView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("briefcase").toUpperCase());
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
            }
        });
    }

    public void initialSort() {
        createSortPopup();
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
    }

    public void createSortPopup() {
        FXMLLoader fxmlLoader = briefCaseDialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            // After load, the loader's controller is the instance bound to the sort FXML. It gets
            // this presenter so it can call back, for example setFilterAscending or hideSortPopup.
            briefCaseDialogSortController = fxmlLoader.getController();
            briefCaseDialogSortController.initViewSortBriefCase(this);
            briefCaseDialogSortController.initActionSortBriefCase();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
            // The sort handler in initialEvent passes this same key to showLayer, so the two
            // strings must match.
            MobileApplication.getInstance().addLayerFactory("BRIEFCASE_SEARCH_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });
        } catch (IOException e) {
            // If loading fails, no factory is registered and sortPopupView stays null.
            e.printStackTrace();
        }
    }

    public void initialFilter() {
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    public void filterAction() {
        if (!isFilterAction) {
            updateFilterGridPane(true);
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;
            if (!holdValueFilter) {
                createComboboxOrg();
            }
            // While the panel is open, the main search button is hidden and removed from layout,
            // leaving the filter row's button to start searches.
            searchButton.setVisible(false);
            searchButton.setManaged(false);

            // A tap inside the panel hides the soft keyboard. Consuming the event stops it from
            // bubbling further up the scene graph.
            filterVBox.setOnMouseReleased(event -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(filterVBox);
            });
            onSubmitFilter();
        } else {
            // reset view filter
            resetViewFilterDefault();
            // Closing by the toggle also marks the values as kept, so the next open does not reset
            // them.
            holdValueFilter = true;
        }
    }

    public void updateFilterGridPane(boolean status) {
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    public void createComboboxOrg() {
        // setup combobox
        organizationButton.setText("Chọn đơn vị phụ trách");
        organizationButton.prefWidthProperty().bind(filterVBox.widthProperty());
        organizationButton.setId("0");
        ServiceCache.getValue("partitionValue");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
            }
        });
    }

    public void onSubmitFilter() {
        // This replaces the release handler set on the same button in initialEvent with one that
        // also searches, closes the panel and sets holdValueFilter.
        searchFilterButton.setOnMouseReleased(event -> {
            event.consume();
            onSearch();
            // reset view filter
            resetViewFilterDefault();
            // set value
            holdValueFilter = true;
        });
    }

    public void initDatePickerAndFilterButton() {
        datePickerHBox.getChildren().clear();
        searchFilterButton = new Button();
        searchFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchFilterButton.getStyleClass().add("btn-searchButton");
        datePickerHBox.setCenter(searchFilterButton);
    }

    public void intModule() {
        choiceBriefCaseButton.setText("Chọn đề mục...");
        choiceBriefCaseButton.prefWidthProperty().bind(topVbox.widthProperty());
        choiceBriefCaseButton.setId("0");
    }

    /**
     * Undoes the open branch of filterAction. It leaves holdValueFilter alone; callers set it.
     */
    public void resetViewFilterDefault() {
        // reset param
        updateFilterGridPane(false);
        isFilterAction = false;

        searchButton.setVisible(true);
        searchButton.setManaged(true);
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long organizationEditorId) {
    }

    public void getDataFromFilterVBox() {
    }

    public void initialEvent() {

        topVbox.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(totalResultLabel);
        });
        choiceBriefCaseButton.setOnAction(event -> {
            event.consume();
            createDiaLog();
        });

        searchButton.setOnAction(event -> {
            event.consume();
            onSearch();
        });
        // This handler only applies until filterAction first opens the panel and calls
        // onSubmitFilter.
        searchFilterButton.setOnMouseReleased(event -> {
            event.consume();
            onSearch();
            // reset view filter
            resetViewFilterDefault();
            holdValueFilter = true;

        });

        // open sort
        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            // open sort layer
            MobileApplication.getInstance().showLayer("BRIEFCASE_SEARCH_SORT_BOTTOM_POPUP");
        });
        // open filter
        filterImageHbox.setOnMouseReleased(event -> {
            event.consume();
            filterAction();
        });
    }

    public void onSearch() {
        // Passes the module button's id ("0" as set in intModule) and the title text.
        // Organization, department and start date are sent as 0.
        initSearch(choiceBriefCaseButton.getId(), titleTextFieldVni.getText(), 0, 0, filterAscending, 0);

    }


    public void initSearch(String documentType, String docNumberFull, long organizationEditorId, long departId, boolean filterAscending, long startDate) {
        // The value captured here is what the reply listener checks against the field later.
        final int generation = ++searchGeneration;
        // clear data
        obsList.clear();
        sortImageView.setVisible(true);
        filterImageView.setVisible(true);
        // initialize service
        Runnable taskR = () -> {
            // service 000107 as the search screens send it, for the briefcase's own records
            ObservableList<SearchData> observableListGluonConnect = searchHelps.countAndListDocSeachGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000107", docNumberFull, "briefcase",
                    startDate, 0, "dateSearch", filterAscending, 50, 1, organizationEditorId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            listChangeListener = new ListChangeListener<SearchData>() {
                @Override
                public void onChanged(Change<? extends SearchData> c) {
                    // Changes that leave the list empty are ignored, and only the first SearchData
                    // element is read.
                    if (!c.getList().isEmpty()) {
                        // The change comes on the FX thread, where the reply is set; the view is
                        // updated in a later event there.
                        Platform.runLater(() -> {
                            // A newer initSearch has run, so this reply is dropped and its
                            // listener detached without touching the view. Example: search A takes
                            // generation 1 and search B takes 2; when A's reply arrives, 1 != 2
                            // and it is discarded.
                            if (generation != searchGeneration) {
                                observableListGluonConnect.removeListener(this);
                                return;
                            }
                            // handle refresh and update view
                            SearchData searchData = c.getList().get(0);
                            countLabel.setText(searchBundle.getString("countall") + " ");
                            if (!searchHelps.countAndListDocSeach(searchData).isEmpty()) {
                                countAll = searchData.getCount();
                                // The first page counts as 50 records requested, which starts the
                                // paging arithmetic in addDataBatch.
                                end = 50;
                                totalResultLabel.setText(String.valueOf(countAll));
                                // update view
                                ObservableList<Document> obsListSearchResult = searchHelps.countAndListDocSeach(searchData);
                                obsList.addAll(obsListSearchResult);
                                // Scrolls to the first appended result, which comes after the
                                // single local entry.
                                briefCaseCharmListView.scrollTo(obsListSearchResult.get(0));
                            } else {
                                totalResultLabel.setText(String.valueOf(0));
                                briefCaseCharmListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"),
                                        "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                            }
                            briefCaseCharmListView.setRefreshIndicatorVisible(false);
                            // remove
                            observableListGluonConnect.removeListener(this);
                        });

                    }
                }
            };
            observableListGluonConnect.addListener(listChangeListener);
        };
        // This runs before taskR, which is posted to the FX thread, so the list shows this single
        // entry first. Search results are appended after it, not in its place.
        Document document = new Document();
        document.setDocNumberFull("HSCV 001");
        obsList.add(document);
        briefCaseCharmListView.setItems(obsList);
        briefCaseCharmListView.setCellFactory(view -> new BriefCaseListCellController(searchBundle));
        // The request starts and both listeners are attached in one FX event, so the reply,
        // which NSSGluonConnect also posts to the FX thread, always comes after them.
        Platform.runLater(taskR);
    }

    /**
     * The dialog field is reused; setAll replaces the buttons so repeated opens do not stack extra
     * SAVE buttons. showAndWait is posted with runLater so it runs after the current action event
     * has finished.
     */
    public void createDiaLog() {
        dialog.setTitleText("Chọn hồ sơ công việc");
        dialog.setContent(new Label("Some dialog content..."));
        Button saveButton = new Button("SAVE");
        dialog.getButtons().setAll(saveButton);
        Platform.runLater(() -> {
            dialog.showAndWait();
        });
    }

    public void loadMoreData() {
        // On non-desktop platforms a SCROLL_FINISHED handler looks up the vertical scroll bar. If
        // an earlier call already found the bar, the handler is removed again right away.
        if (!com.gluonhq.charm.down.Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            briefCaseCharmListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                briefCaseCharmListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }

        // On desktop every scroll event asks for a batch directly. Elsewhere, loading waits for
        // the scroll-finished check.
        briefCaseCharmListView.setOnScroll(event -> {
            isScrolling = true;
            if (com.gluonhq.charm.down.Platform.isDesktop()) {
                addDataBatch();
            }
            event.consume();
        });
        briefCaseCharmListView.setOnScrollFinished(event -> {
            isScrolling = false;
            // Once every record has been requested (countAll <= end), the lookup handler is no
            // longer needed. Example: countAll 40 and end 50 give -10, so it is removed.
            if ((countAll - end) <= 0 && eventHandler != null) {
                briefCaseCharmListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            appendDataChamListViewWhenScroll();
            event.consume();
        });
    }

    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            // Fires only when the bar value is exactly 1, the bottom of the list, and at least
            // 1500 ms after the last trigger. The timestamp is updated even when isScrolling then
            // skips the load.
            if (nv.doubleValue() == 1d && System.currentTimeMillis() - mLastClickTime >= 1500) {
                mLastClickTime = System.currentTimeMillis();
                if (!isScrolling)
                    addDataBatch();
            }
        }
    }

    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            // The first vertical bar found is cached, and horizontal bars are skipped. Before the
            // list's skin exists nothing matches, scrollBar stays null, and the next call tries
            // again.
            for (Node node : briefCaseCharmListView.lookupAll(".scroll-bar")) {
                if (node instanceof ScrollBar) {
                    ScrollBar bar = (ScrollBar) node;
                    if (bar.getOrientation().equals(Orientation.VERTICAL)) {
                        scrollBar = (ScrollBar) node;
                        break;
                    }
                }
            }
        }
    }

    public void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            // Loads only when online, no batch is pending and records remain.
            if (internet && isLoadData()) {
                if (countAll > end) {
                    briefCaseCharmListView.setRefreshIndicatorVisible(true);
                    // end moves forward before the request. With countAll 120 and end 50, end
                    // becomes 100 and i = 2.
                    setLoadData(false);
                    end += 50;
                    int i = end / 50;
                    Runnable taskR = () -> {
                    };
                    Thread thread = new Thread(taskR);
                    // A daemon thread, so a pending batch does not keep the JVM running on exit.
                    thread.setDaemon(true);
                    thread.start();
                }
            }
        });
    }

    public void hideSortPopup() {
        sortPopupView.hide();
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

    /**
     * event ios
     */

    public void initCustomIOS() {
        // The iOS text-field styling applies only on iOS, while nofocusInputControl below runs on
        // every platform.
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            TextFieldDetector.Lookup(briefCaselistView).settingTextField(ModeTextField.LIGHT);
            // remove outline input control
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(titleTextFieldVni);
    }

}
