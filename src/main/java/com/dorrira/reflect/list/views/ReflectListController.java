/*
 * Runs a mobile list screen of Reflect records fetched from a remote service-hub endpoint, with
 * paging on scroll, keyword search, a sort popup and a filter panel of field, ward and date range.
 * initialize wires the View lifecycle: when the view is shown it either fetches a first page
 * through initSearch or restores the rows that initializeOnHidden parked in ObservableListCache.
 * Each fetch runs on a daemon thread; the helper hands back an observable list, and a one-shot
 * ListChangeListener copies the first result's data into obsList, which backs the CharmListView.
 * Paging rests on count, endItem and the loadData flag, and the filter panel builds its combo data
 * and date pickers only when holdValueFilter is false.
 */
package com.dorrira.reflect.list.views;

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
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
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
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ReflectListController {

    private static final Logger LOG = Logger.getLogger(ReflectListController.class.getName());
    @FXML
    private View reflectCitizenView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private BorderPane titleBorderPane;
    @FXML
    private Label totalTitle1Label;
    @FXML
    Label totalLabel;
    @FXML
    private HBox totalHBox;
    @FXML
    private HBox sortImageHBox;
    @FXML
    private ImageView sortImageView;
    @FXML
    private HBox filterImageHBox;
    @FXML
    private ImageView filterImageView;
    @FXML
    private TextFieldVni searchTextField;
    @FXML
    private HBox imageHBox;
    // sort and filter action
    private boolean isFilterAction = false;
    /**
     * Sort direction sent with every fetch, including paging; outside code can change it through
     * setFilterAscending.
     */
    private boolean filterAscending = false;
    /**
     * This first instance is used only to obtain the sort FXMLLoader; createSortPopup replaces it
     * with the controller that loader creates.
     */
    private DialogSortController dialogSortController = new DialogSortController();
    /**
     * Assigned only inside the layer factory, so it stays null until the sort layer has been shown
     * once.
     */
    public SidePopupView sortPopupView;
    // data
    @FXML
    CharmListView<Reflect, String> dataListView;
    private ReflectHelps reflectHelps = new ReflectHelps();
    /**
     * Backing list of dataListView; a new search clears it and listener callbacks append to it.
     */
    ObservableList<Reflect> obsList = FXCollections.observableArrayList();
    /**
     * The listeners are kept in fields so each anonymous listener can remove itself from the
     * helper's list after its first change.
     */
    public ListChangeListener<ListReflects> listChangeListener = null;
    public ListChangeListener<ListReflects> listChangeListenerLoadMore = null;
    public ListChangeListener<FieldReflects> listChangeListenerField = null;
    public ListChangeListener<WardReflects> listChangeListenerWard = null;
    private String sortField = "createDate";
    /**
     * Vertical scroll bar of the list, found lazily by getScrollBarAndCreateEvent; while it is
     * null, appendDataChamListViewWhenScroll does nothing.
     */
    private ScrollBar scrollBar = null;
    private boolean isScrolling = false;
    private EventHandler<ScrollEvent> eventHandler = null;
    /**
     * Throttle timestamp: a load-more attempt from the scroll bar runs at most once every 1500 ms.
     */
    private long mLastClickTime = 0;
    /**
     * Set to false while a page request is in flight, so overlapping scroll events cannot start a
     * second request for the same window.
     */
    public boolean loadData = true;
    /**
     * count is the number of rows loaded so far and endItem is the end of the last requested
     * window. After a full first page of 50, count=50 and endItem=50, so count>=endItem lets
     * addDataBatch ask for 50..100; after a short page of 30, count=30<50 and paging stops.
     */
    public int count = 0;
    public int endItem = 50;
    public ResourceBundle reflectBundle;
    // filter 
    @FXML
    private VBox filterVBox;
    @FXML
    Button fieldButton;
    @FXML
    Button wardButton;
    /**
     * Filter values sent with each request; initData sends 0 for category, ward, status and both
     * dates on a fresh load.
     */
    private long categoryId = 0l;
    private long wardId = 0l;
    private int status = 0;
    private long createDateFrom = 0l;
    private long createDateTo = 0l;
    private long labelId = 0l;
    private int markedInterest = 0;
    /**
     * True once the combo data and date pickers have been built; initParam resets it, so the next
     * opening of the filter panel rebuilds them.
     */
    private boolean holdValueFilter = false;
    /**
     * These three values are passed unchanged to the field and ward lookup requests.
     */
    private long parentId = 0l;
    private int typeField = 0;
    private long districtId = 0l;
    /**
     * Each combo box writes the chosen item's id into its button's id, and onSearchFilter later
     * parses that id.
     */
    NSSComboBox fieldComboBox = new NSSComboBox();
    NSSComboBox wardComboBox = new NSSComboBox();
    // filter order by date
    @FXML
    private HBox datePickerHBox;
    /**
     * Built by initDatePickerAndFilterButton; initParam nulls both pickers so the panel can build
     * them again.
     */
    public NSSDatePicker nssFromDatePicker;
    public NSSDatePicker nssToDatePicker;
    public Button submitFilterButton;

    /**
     * Order matters: the bundle has to load before initializeI18N and before any callback reads
     * reflectBundle, and the lifecycle listeners are registered before the view is first shown.
     */
    public void initialize() {
        initializeTaskBundle();
        initializeOnShowing();
        initializeOnShow();
        initializeComponent();
        initializeI18N();
        initializeEvent();
        loadMoreData();
        initializeOnHidden();
    }

    public void initializeTaskBundle() {
        // Loads the bundle with the DocumentManager.VI_LOCALE constant rather than the device
        // locale.
        reflectBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
    }

    /**
     * Toolbar appbar.
     */
    private void initializeOnShowing() {
        // The app bar is rebuilt each time the view starts showing, because the Glisten app bar is
        // shared by all views.
        reflectCitizenView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Closes any filter panel left open when the view was last on screen.
                resetViewFilterDefault();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> {
                    MobileApplication.getInstance().getDrawer().open();
                    e.consume();
                    // Hides the keyboard so it does not stay over the drawer that has just opened.
                    ComponentUtils.hiddenKeyboard(reflectCitizenView);
                }));
                setAppBarName();
                // notification
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_tasklist"));
                ServiceCache.setKeyValue("temp_view", "tasklist");
            }
        });
    }

    private void initializeOnShow() {
        reflectCitizenView.setOnShown(event -> {
            // An empty cache means no rows were parked by initializeOnHidden, so a fresh first
            // page is fetched; otherwise the parked rows are restored without a request.
            if (ObservableListCache.obsListReflectList.isEmpty()) {
                searchTextField.setText("");
                initData();
            } else {
                loadDataBack();
            }
        });
        // When the drawer raises its navigation flag for this view, the list reloads for the label
        // now stored in the cache and the title is refreshed.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_REFLECT.addListener((observable) -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_REFLECT.get()) {
                initData();
                setAppBarName();
            }
        });
        // show placeholder
        reflectCitizenView.setOnShowing((event) -> {
            if (dataListView.getPlaceholder() != null) {
                dataListView.getPlaceholder().setVisible(true);
            }
        });
    }

    /**
     * Resets paging and filter state, then requests the first window 0..endItem with no filter
     * values except the current label and keyword.
     */
    private void initData() {
        initParam();
        resetViewFilterDefault();
        // getLabelCode is read here and passed in, and the call also refreshes the labelId field.
        initSearch(0, endItem, 0l, 0l, 0, searchTextField.getText(), 0l, 0l, getLabelCode(), 0, sortField, filterAscending);
    }

    private void initParam() {
        obsList.clear();
        searchTextField.clear();
        wardId = 0l;
        categoryId = 0l;
        holdValueFilter = false;
        count = 0;
        endItem = 50;
        // With the pickers null and holdValueFilter false, the next filterAction builds new
        // pickers whose default range is reset.
        nssFromDatePicker = null;
        nssToDatePicker = null;
    }

    /**
     * Checks connectivity first and does nothing when offline. With a known label it shows a
     * progress bar, binds obsList and the cell factory on the calling thread, and then starts a
     * daemon thread that sends the request. Results arrive later as a change on the returned list.
     */
    private void initSearch(int start, int end, long categoryId, long wardId, int status,
            String keyword, long createDateFrom, long createDateTo, long labelId, int markedInterest,
            String sortField, boolean ascending) {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                obsList.clear();
                // -1 is the value getLabelCode returns when the cache holds no label; in that case
                // no request is sent and the "not found" placeholder is shown instead.
                if (getLabelCode() != -1L) {
                    LoadDataWaitController.showProcessBar(dataListView);
                    Runnable task = () -> {
                        ThreadUtils.delay(200);
                        ObservableList<ListReflects> observableListGluon = reflectHelps.getListReflects(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "07",
                                "070029",
                                start, end, categoryId, wardId, status, keyword, createDateFrom, createDateTo,
                                labelId, markedInterest, sortField, ascending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                        );
                        // The result comes as a change on the returned list, so a listener is
                        // attached instead of reading the list at once; it removes itself after
                        // the first change so later changes cannot append the same rows twice.
                        listChangeListener = new ListChangeListener<ListReflects>() {
                            @Override
                            public void onChanged(ListChangeListener.Change<? extends ListReflects> c) {
                                if (!c.getList().isEmpty()) {
                                    ListReflects listReflects = ((ListReflects) c.getList().get(0));
                                    if (listReflects.getData() != null && !listReflects.getData().isEmpty()) {
                                        // count takes the size of this first page and endItem goes
                                        // back to 50, so paging continues only if a full page came
                                        // back.
                                        count = listReflects.getData().size();
                                        endItem = 50;
                                        totalLabel.setText(String.valueOf(count));
                                        obsList.addAll(listReflects.getData());
                                    } else {
                                        // An empty result shows zero and a placeholder rather than
                                        // leaving the last count on screen.
                                        totalLabel.setText("0");
                                        dataListView.setPlaceholder(ComponentUtils
                                                .setPlaceholderForCharmListView(reflectBundle.getString("data_not_found")));
                                    }
                                }
                                observableListGluon.removeListener(listChangeListener);
                            }
                        };
                        observableListGluon.addListener(listChangeListener);
                    };
                    // The items and the cell factory are set before the thread starts; the cell
                    // factory captures the labelId argument of this call.
                    dataListView.setItems(obsList);
                    dataListView.setCellFactory(view -> new ReflectCellController(labelId, "reflect_list"));
                    Thread thread = new Thread(task);
                    // A daemon thread so a pending request cannot keep the JVM alive.
                    thread.setDaemon(true);
                    thread.start();
                } else {
                    totalLabel.setText("0");
                    dataListView.setPlaceholder(ComponentUtils
                            .setPlaceholderForCharmListView(reflectBundle.getString("data_not_found")));
                }
            }
        });
    }

    /**
     * load data back
     */
    private void loadDataBack() {
        // Restores the rows parked on hide and scrolls to and selects the first row; get(0) relies
        // on the caller having checked that the cache is not empty.
        obsList.addAll(ObservableListCache.obsListReflectList);
        Reflect reflectScrollTo = obsList.get(0);
        dataListView.scrollTo(reflectScrollTo);
        dataListView.setSelectedItem(reflectScrollTo);
        // Emptying the cache lets the next on-shown event tell a fresh visit from a return.
        ObservableListCache.obsListReflectList.clear();
    }

    private void initializeComponent() {
        TransitionUtils.setTransitionView(reflectCitizenView);
        dataListView.setFloatingHeaderVisible(false);
        ComponentUtils.addNavGesture(reflectCitizenView);
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        // Registers the "REFLECT_SORT_BOTTOM_POPUP" layer factory that the sort icon handler
        // shows.
        createSortPopup();
        initCustomIOS();
    }

    private void initializeI18N() {
        searchTextField.setPromptText(reflectBundle.getString("keysearch"));
        totalTitle1Label.setText(reflectBundle.getString("countall"));
    }

    private void initializeEvent() {
        sortImageHBox.setOnMouseReleased((e) -> {
            e.consume();
            // The layer name has to match the one registered in createSortPopup.
            MobileApplication.getInstance().showLayer("REFLECT_SORT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(sortImageHBox);
        });
        filterImageHBox.setOnMouseReleased((e) -> {
            e.consume();
            filterAction();
        });
        titleBorderPane.setOnMouseReleased((e) -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(titleBorderPane);
        });
        filterVBox.setOnMouseReleased((e) -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(filterVBox);
        });
    }

    private void initializeOnHidden() {
        reflectCitizenView.setOnHidden((event) -> {
            fieldComboBox.hiddenCombobox();
            wardComboBox.hiddenCombobox();
            if (dataListView.getPlaceholder() != null) {
                dataListView.getPlaceholder().setVisible(false);
            }
            ObservableListCache.obsListReflectList.clear();
            ObservableListCache.obsListReflectList.addAll(obsList);
            obsList.clear();
        });
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * EVENT
     */
    /*
        Hàm load dữ liệu sau khi scroll listview
     */
    private void loadMoreData() {
        // On mobile, the first SCROLL_FINISHED event looks up the vertical scroll bar that
        // appendDataChamListViewWhenScroll needs. On desktop every scroll event tries to load a
        // batch directly.
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            dataListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            // remove event handler
            if (scrollBar != null) {
                dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        //Load thêm record khi người dùng dùng ngón tay cuộn đến cuối bảng
        dataListView.setOnScroll((e) -> {
            // Marks a gesture in progress so appendDataChamListViewWhenScroll does not load while
            // the finger is still moving.
            isScrolling = true;
            if (Platform.isDesktop()) {
                // On desktop every wheel event calls addDataBatch, whose count, endItem and
                // loadData checks stop repeat requests.
                addDataBatch();
            } else {
                e.consume();
            }
        });
        // khi scroll hết listview
        dataListView.setOnScrollFinished((e) -> {
            isScrolling = false;
            // When everything has been loaded (for example count=30, endItem=50 gives -20), the
            // scroll-bar lookup handler is removed, since no more pages will be asked for.
            if (count - endItem <= 0 && eventHandler != null) {
                dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            appendDataChamListViewWhenScroll();
        });
    }

    /**
     * Loads the next batch only when the bar's value is exactly 1.0, at least 1500 ms after the
     * last attempt, and only when no scroll gesture is under way.
     */
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (nv.doubleValue() == 1.0) {
                if (System.currentTimeMillis() - mLastClickTime >= 1500) {
                    mLastClickTime = System.currentTimeMillis();
                    if (!isScrolling) {
                        addDataBatch();
                    }
                }
            }
        }
    }

    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            // A list can hold both a horizontal and a vertical scroll bar under ".scroll-bar"; the
            // first vertical one is kept and the search stops there.
            Iterator<Node> iterator = dataListView.lookupAll(".scroll-bar").iterator();
            while (iterator.hasNext()) {
                Node bar = iterator.next();
                if (bar instanceof ScrollBar && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
                    scrollBar = (ScrollBar) bar;
                    break;
                }
            }
        }
    }

    /**
     * Requests the window from count to endItem+50. With count=50 and endItem=50, endItem becomes
     * 100 and rows 50..100 are asked for; if 30 rows come back, count becomes 80, which is below
     * 100, so paging stops.
     */
    private void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet && isLoadData()) {
                if (count >= endItem) {
                    dataListView.setRefreshIndicatorVisible(true);
                    // loadData is cleared before the thread starts, so any scroll events that
                    // follow are ignored until the listener sets it back.
                    setLoadData(false);
                    endItem = endItem + 50;
                    Runnable taskR = () -> {
                        ObservableList<ListReflects> observableListGluon = reflectHelps.getListReflects(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "07",
                                "070029",
                                count, endItem, categoryId, wardId, status, searchTextField.getText(), createDateFrom,
                                createDateTo, getLabelCode(), markedInterest, sortField, filterAscending,
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                        );
                        listChangeListenerLoadMore = new ListChangeListener<ListReflects>() {
                            @Override
                            public void onChanged(ListChangeListener.Change<? extends ListReflects> c) {
                                if (c.getList().get(0) != null) {
                                    if (((ListReflects) c.getList().get(0)).getData() != null) {
                                    ObservableList observableListMore = FXCollections.observableArrayList(
                                            ((ListReflects) c.getList().get(0)).getData()
                                    );
                                    // The last row before the append is kept so the list can
                                    // scroll back to it and keep the user's place after new rows
                                    // are added.
                                    Reflect reflect = obsList.get(obsList.size() - 1);
                                    obsList.addAll(observableListMore);
                                    dataListView.scrollTo(reflect);
                                    // The total shows the number of rows loaded so far, and count
                                    // follows the same number to set the start of the next window.
                                    totalLabel.setText(String.valueOf(obsList.size()));
                                    count = obsList.size();
                                    }
                                    // loadData and the refresh indicator are reset here, inside
                                    // the non-null check, before the listener removes itself.
                                    setLoadData(true);
                                    dataListView.setRefreshIndicatorVisible(false);
                                    observableListGluon.removeListener(listChangeListenerLoadMore);
                                }
                            }
                        };
                        observableListGluon.addListener(listChangeListenerLoadMore);
                    };
                    Thread thread = new Thread(taskR);
                    thread.setDaemon(true);
                    thread.start();
                }
            }
        });
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * SORT AND FILTER
     */
    public void filterAction() {
        // Toggles the panel: the first call opens it and builds its contents, and the next call
        // closes it through resetViewFilterDefault.
        if (!isFilterAction) {
            // load view
            updateFilterGridPane(true);
            TextFieldDetector.Lookup(filterVBox).settingTextField(ModeTextField.LIGHT);
            // set icon action
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;
            // The combo data and date pickers are built only once per reset; holdValueFilter keeps
            // the user's choices while the panel is opened and closed again.
            if (!holdValueFilter) {
                createComboboxField();
                createComboboxWard();
                if (nssFromDatePicker == null && nssToDatePicker == null) {
                    initDatePickerAndFilterButton();
                }
                holdValueFilter = true;
            }
            filterVBox.setOnMouseReleased((e) -> {
                e.consume();
                ComponentUtils.hiddenKeyboard(filterVBox);
            });
            AnchorPane.setRightAnchor(searchTextField, 0d);
            // The submit handler is attached on each opening; setOnMouseReleased replaces the
            // previous handler instead of adding a second one.
            onSubmitFilterReflect();
        } else {
            resetViewFilterDefault();
        }
    }

    /**
     * Submit filter
     */
    public void onSubmitFilterReflect() {
        // Order of steps: clear the rows, read the dates into the fields, run the filtered search,
        // then close the panel.
        submitFilterButton.setOnMouseReleased((e) -> {
            e.consume();
            obsList.clear();
            getDataFromFilterVBox();
            onSearchFilter(createDateFrom, createDateTo);
            resetViewFilterDefault();
        });
    }

    public void getDataFromFilterVBox() {
        // The dates are read only when both pickers exist; otherwise the createDateFrom and
        // createDateTo values from before are kept.
        if (nssFromDatePicker != null && nssToDatePicker != null) {
            createDateFrom = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            createDateTo = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }
    }

    public void resetViewFilterDefault() {
        updateFilterGridPane(false);
        isFilterAction = false;
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    /**
     * Setting managed to false keeps the hidden panel from taking up space in the layout.
     */
    public void updateFilterGridPane(boolean status) {
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    /**
     * Loads the sort view, switches to the controller that the loader created and hands it this
     * controller. The SidePopupView is created lazily by the layer factory from the loaded view.
     * If loading throws IOException, the stack trace is printed and no layer factory is
     * registered.
     */
    public void createSortPopup() {
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            dialogSortController = fxmlLoader.getController();
            dialogSortController.initViewSortReflect(this);
            dialogSortController.initActionSortReflect();
            // The CSS radius order is top-left, top-right, bottom-right, bottom-left, so only the
            // top corners are rounded.
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
            MobileApplication.getInstance().addLayerFactory("REFLECT_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createComboboxField() {
        fieldButton.prefWidthProperty().bind(filterVBox.widthProperty());
        fieldButton.setText("Chọn lĩnh vực");
        // Sets the id to "0" so onSearchFilter parses 0 until an item is chosen; the FXML id
        // "fieldButton" would not parse as a number.
        fieldButton.setId("0");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                ObservableList<FieldReflects> observableListGluonField = reflectHelps.getFieldsOfReflect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "07",
                        "070003",
                        parentId, typeField, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                );
                ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
                listChangeListenerField = new ListChangeListener<FieldReflects>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends FieldReflects> c) {
                        // The first entry has id "0" and is followed by one entry per field with
                        // its name and id; if the result is empty, the combo box is never set up.
                        if (!c.getList().isEmpty()) {
                            values.add(new ComboBoxData("Chọn", "0"));
                            List<FieldReflect> listField = ((FieldReflects) c.getList().get(0)).getData();
                            for (int i = 0; i < listField.size(); i++) {
                                values.add(new ComboBoxData(listField.get(i).getName(), String.valueOf(listField.get(i).getId())));
                            }
                            // show 
                            fieldComboBox.initComboBox(fieldButton, values);
                        }
                        observableListGluonField.removeListener(listChangeListenerField);
                    }
                };
                observableListGluonField.addListener(listChangeListenerField);
            }
        });
    }

    private void createComboboxWard() {
        wardButton.prefWidthProperty().bind(filterVBox.widthProperty());
        wardButton.setText("Chọn phường");
        // Same scheme as the field button: id "0" until a ward is chosen, and then the chosen
        // ward's id.
        wardButton.setId("0");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                ObservableList<WardReflects> observableListGluonField = reflectHelps.getWardOfReflect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "07",
                        "070005",
                        districtId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                );
                ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
                listChangeListenerWard = new ListChangeListener<WardReflects>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends WardReflects> c) {
                        if (!c.getList().isEmpty()) {
                            values.add(new ComboBoxData("Chọn", "0"));
                            List<WardReflect> listField = ((WardReflects) c.getList().get(0)).getData();
                            for (int i = 0; i < listField.size(); i++) {
                                values.add(new ComboBoxData(listField.get(i).getWardName(), String.valueOf(listField.get(i).getWardId())));
                            }
                            // show 
                            wardComboBox.initComboBox(wardButton, values);
                        }
                        observableListGluonField.removeListener(listChangeListenerWard);
                    }
                };
                observableListGluonField.addListener(listChangeListenerWard);
            }
        });
    }

    public void initDatePickerAndFilterButton() {
        datePickerHBox.getChildren().clear();

        // The default range runs from one month before today up to today.
        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
        nssFromDatePicker.setDisableInput(true);
        nssFromDatePicker.showNSSDatePicker();
        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        nssToDatePicker.showNSSDatePicker();

        // The submit button is created here, so onSubmitFilterReflect can attach its handler only
        // after this method has run.
        submitFilterButton = new Button();
        submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        submitFilterButton.getStyleClass().add("btn-searchButton");

        datePickerHBox.getChildren().add(nssFromDatePicker);
        datePickerHBox.getChildren().add(nssToDatePicker);
        datePickerHBox.getChildren().add(submitFilterButton);
    }

    /**
     * Reads the chosen ids from the button ids, skipping any button that still has its FXML id,
     * then requests the window 0..50 using the createDateFrom and createDateTo fields. categoryId
     * and wardId stay set afterwards, so later pages keep the filter.
     */
    public void onSearchFilter(long dateFrom, long dateTo) {
        if (!fieldButton.getId().equals("fieldButton")) {
            categoryId = Long.parseLong(fieldButton.getId());
        }
        if (!wardButton.getId().equals("wardButton")) {
            wardId = Long.parseLong(wardButton.getId());
        }
        initSearch(0, 50, categoryId, wardId, status, searchTextField.getText(), createDateFrom, createDateTo, labelId, markedInterest, sortField, filterAscending);
    }

    public void setAppBarName() {
        String nameForm = ServiceCache.getValue("menu_label_name");
        // A menu label stored in the cache takes priority; otherwise the title comes from the main
        // bundle.
        if (nameForm != null && !nameForm.isEmpty()) {
            nssAppBar.setTitleText(nameForm);
        } else {
            nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("reflect"));
        }
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    /**
     * Reads the label chosen in navigation from the cache, falling back to -1 when none is stored,
     * and stores it in labelId as a side effect. A non-numeric value would make Long.parseLong
     * throw NumberFormatException.
     */
    public long getLabelCode() {
        String labelCode = ServiceCache.getValue("navigation_choice_treeitem");
        if (labelCode == null) {
            labelCode = "-1";
        }
        labelId = Long.parseLong(labelCode);
        return labelId;
    }

    public boolean isFilterAscending() {
        return filterAscending;
    }

    public void setFilterAscending(boolean filterAscending) {
        this.filterAscending = filterAscending;
    }

    public void hideSortPopup() {
        sortPopupView.hide();
    }

    public long getLabelId() {
        return labelId;
    }

    /**
     * Loads reflect_list.fxml next to this class; if loading fails, the error is logged and an
     * empty View is returned, so callers never get null.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(ReflectListController.class.getResource("reflect_list.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.reflect.citizen: %s", "no load file reflect_list.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * CUSTOM IOS
     */
    public void initCustomIOS() {
        // The text field styling and input-control removal run only on iOS, while the no-focus
        // setting on the search field applies on every platform.
        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(reflectCitizenView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(searchTextField);
    }
}
