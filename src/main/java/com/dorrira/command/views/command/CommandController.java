/*
 * Runs a command-report screen. When the view is shown it sets a date range covering the current
 * year, fetches a summary report whose four amounts fill the count labels, and fetches the first
 * page of 50 official-report items into the list view. Tapping a nonzero count stores its status
 * type in ServiceCache and switches to the "commandlist" view. Scrolling requests further pages,
 * guarded by the shared page, count and loadData fields. Each fetch returns an observable list,
 * and a listener reads the first element on its first change and then removes itself.
 */
package com.dorrira.command.views.command;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.CommandOfficalReportList;
import com.dorrira.command.model.CommandReport;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.CommandOfficalReportLists;
import com.dorrira.modelcommand.model.CommandReports;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.Observable;
import javafx.beans.value.ObservableValue;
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
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.VBox;

public class CommandController {
    private ResourceBundle commandBundle;
    @FXML CharmListView<CommandOfficalReportList, String> commandOfficalReportListView;
    @FXML private Label commandReportLabel;
    @FXML private View commandView;
    /**
     * Set by createFromToDate and passed as epoch milliseconds to every report request, together
     * with toDate.
     */
    public Date fromDate;
    @FXML Label inDueDateLabel;
    @FXML private Label inDueDateTitleLabel;
    @FXML private VBox inDueDateVBox;
    protected LoadDataWaitController loadDataWaitController;
    @FXML private AppBar nssAppBar;
    @FXML Label outOfDateLabel;
    @FXML private Label outOfDateTitleLabel;
    @FXML private VBox outOfDateVBox;
    @FXML private Label processingLabel;
    @FXML Label processingText;
    public Date toDate;
    @FXML Label toDueDateLabel;
    @FXML private Label toDueDateTitleLabel;
    @FXML private VBox toDueDateVBox;
    @FXML private VBox totalProcessedVBox;
    /**
     * List shown by the list view: replaced by a fresh list on each first-page load and appended
     * to by each later batch.
     */
    ObservableList<CommandOfficalReportList> obsList = FXCollections.observableArrayList();
    /**
     * The listeners are kept in fields so each one can pass itself to removeListener from inside
     * its own onChanged.
     */
    ListChangeListener<CommandReport> listChangeListenerCommandReport = null;
    ListChangeListener<CommandOfficalReportList> listChangeListenerCommandOfficalReportList = null;
    ListChangeListener<CommandOfficalReportList> listChangeListenerAddDataBatchCommandOfficalReportList = null;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * False while a batch request is outstanding, so that scroll events arriving meanwhile do not
     * start another fetch.
     */
    private boolean loadData = true;
    /**
     * Last page requested, counted from 1, with 50 items per page.
     */
    private int page = 1;
    /**
     * Total item count taken from the first page's response; another page is fetched only while
     * count > page * 50.
     */
    int count = 0;
    /**
     * Vertical scroll bar of the list view, found once by getScrollBarAndCreateEvent and then
     * reused.
     */
    private ScrollBar scrollBar = null;
    public EventHandler<ScrollEvent> eventHandler = null;
    boolean isScrolling = false;
    /**
     * Time in milliseconds when the end of the list last triggered a load, used for the 1500 ms
     * spacing.
     */
    long mLastClickTime = 0;

    /**
     * Loads command.fxml with FXMLLoader and falls back to an empty View when loading throws
     * IOException.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(CommandController.class.getResource("command.fxml"));
        } catch (IOException e) {
            view = new View();
        }

        return view;
    }

    public void initialize() {
        this.commandBundle = ResourceBundle.getBundle("com.dorrira.command.views.command.command", DocumentManager.VI_LOCALE);
        // Each time the view is shown, the range is reset to the current year before both fetches,
        // because the fetches read fromDate and toDate.
        this.commandView.setOnShown((LifecycleEvent event) -> {
            int year = LocalDate.now().getYear();
            LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
            // December 1 is passed rather than December 31; createFromToDate applies DateUtils
            // month helpers and adds the 00:00 and 23:59 times.
            LocalDate toLocalDate = LocalDate.of(year, 12, 1);
            createFromToDate(fromLocalDate, toLocalDate);
            initDataCommandReport();
            initDataCommandOfficalReportList();
        });

        // When this navigation property becomes true, both fetches run again with the existing
        // fromDate and toDate.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_COMMAND.addListener((Observable observable) -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_COMMAND.get()) {
                initDataCommandReport();
                initDataCommandOfficalReportList();
            }
        });

        // The app bar is cleared and rebuilt on every showing, so the title, the menu icon that
        // opens the drawer and the notification icon are not added twice.
        this.commandView.showingProperty().addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                this.nssAppBar.clear();
                this.nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("commandreport"));
                this.nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e ->
                        MobileApplication.getInstance().getDrawer().open()));
                this.nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("command"));
            }
        });

        this.initAction();
        this.loadMoreData();
        ComponentUtils.addNavGesture(this.commandView);
    }

    public void initAction() {
        this.totalProcessedVBox.setOnMouseReleased((MouseEvent event) -> {
            // The label's id holds the status type set by initDataCommandReport; a count of "0"
            // does nothing, and otherwise the event is consumed so it does not reach parent
            // handlers.
            if (!"0".equals(this.processingText.getText())) {
                event.consume();
                this.goToCommandList(this.processingText.getId());
            }
        });
        this.outOfDateVBox.setOnMouseReleased((MouseEvent event) -> {
            if (!"0".equals(this.outOfDateLabel.getText())) {
                event.consume();
                this.goToCommandList(this.outOfDateLabel.getId());
            }
        });
        this.toDueDateVBox.setOnMouseReleased((MouseEvent event) -> {
            if (!"0".equals(this.toDueDateLabel.getText())) {
                event.consume();
                this.goToCommandList(this.toDueDateLabel.getId());
            }
        });
        this.inDueDateVBox.setOnMouseReleased((MouseEvent event) -> {
            if (!"0".equals(this.inDueDateLabel.getText())) {
                event.consume();
                this.goToCommandList(this.inDueDateLabel.getId());
            }
        });
    }

    public void goToCommandList(String statusType) {
        // The command list view reads these cache keys; orgId is stored as an empty string next to
        // the status type.
        ServiceCache.setKeyValue("statusType", statusType);
        ServiceCache.setKeyValue("orgId", "");
        HelpSwitchView.prepareEventGoToNext("commandlist");
    }

    public void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
        try {
            // LocalDate.toString gives yyyy-MM-dd, so appending " 00:00" matches the yyyy-MM-dd
            // HH:mm pattern of dateFormat.
            this.fromDate = this.dateFormat.parse(DateUtils.getFirstDayOfMonth(fromLocalDate).toString() + " 00:00");
            this.toDate = this.dateFormat.parse(DateUtils.getLastDayOfMonth(toLocalDate).toString() + " 23:59");
            // Both bounds are cached as epoch milliseconds in decimal form; on ParseException only
            // the stack trace is printed and the fields keep their earlier values.
            ServiceCache.setKeyValue("fromTimeISO", String.valueOf(this.fromDate.getTime()));
            ServiceCache.setKeyValue("toTimeISO", String.valueOf(this.toDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void initDataCommandReport() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                CommandReports commandReports = new CommandReports();
                // Index 0 of OBSERVABLELIST_ACCOUNT is the base that the service path is appended
                // to; indices 1 to 3 are passed as further arguments.
                ObservableList<CommandReport> observableListGluonConnect = commandReports.
                        getCommandReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-command-report",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                this.fromDate.getTime(),
                                this.toDate.getTime(),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                this.listChangeListenerCommandReport = new ListChangeListener<CommandReport>() {
                    public void onChanged(Change<? extends CommandReport> c) {
                        // Only the first element of the response is read; its four groups each
                        // give an amount for a label text and a status type for the label id.
                        if (!c.getList().isEmpty()) {
                            CommandReport commandReport = c.getList().get(0);
                            if (commandReport != null) {
                                processingText.setText(String.valueOf(commandReport.getProcessing().getAmount()));
                                processingText.setId(String.valueOf(commandReport.getProcessing().getStatusType()));
                                outOfDateLabel.setText(String.valueOf(commandReport.getOutOfDate().getAmount()));
                                outOfDateLabel.setId(String.valueOf(commandReport.getOutOfDate().getStatusType()));
                                toDueDateLabel.setText(String.valueOf(commandReport.getToDueDate().getAmount()));
                                toDueDateLabel.setId(String.valueOf(commandReport.getToDueDate().getStatusType()));
                                inDueDateLabel.setText(String.valueOf(commandReport.getInDueDate().getAmount()));
                                inDueDateLabel.setId(String.valueOf(commandReport.getInDueDate().getStatusType()));
                            }
                        }
                        // Removed after the first change whether or not the list was empty, so
                        // later changes to the same list are ignored.
                        observableListGluonConnect.removeListener(listChangeListenerCommandReport);
                    }
                };
                observableListGluonConnect.addListener(this.listChangeListenerCommandReport);
            }
        });

    }

    public void initDataCommandOfficalReportList() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                // Resetting to page 1 makes later batch loads continue from the first page of this
                // fresh load.
                this.page = 1;
                CommandOfficalReportLists commandOfficalReportLists = new CommandOfficalReportLists();
                ObservableList<CommandOfficalReportList> observableListGluonConnect = commandOfficalReportLists.
                        getCommandOfficalReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-command-offical-report",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                this.fromDate.getTime(),
                                this.toDate.getTime(),
                                this.page,
                                50,
                                "name",
                                true,
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // A new list is used on each load, so a reload replaces the previous rows instead
                // of appending to them.
                ObservableList<CommandOfficalReportList> obsListTemp = FXCollections.observableArrayList();
                this.listChangeListenerCommandOfficalReportList = new ListChangeListener<CommandOfficalReportList>() {
                    public void onChanged(Change<? extends CommandOfficalReportList> c) {
                        if (!c.getList().isEmpty()) {
                            CommandOfficalReportList commandOfficalReportList = c.getList().get(0);
                            if (commandOfficalReportList != null) {
                                // count is the total that addDataBatchCommand and the
                                // scroll-finished handler compare with page * 50.
                                count = commandOfficalReportList.getCount();
                                obsListTemp.add(commandOfficalReportList);
                            }
                        }
                        observableListGluonConnect.removeListener(listChangeListenerCommandOfficalReportList);
                    }
                };
                observableListGluonConnect.addListener(this.listChangeListenerCommandOfficalReportList);
                this.obsList = obsListTemp;
                // The list view gets the new list at once, still empty; rows appear when the
                // listener adds the response element.
                this.commandOfficalReportListView.setItems(obsList);
                this.commandOfficalReportListView.setCellFactory(view -> new CommandCellController());
            }
        });
    }

    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            // This SCROLL_FINISHED handler is added with addEventHandler, so it runs alongside the
            // one set by setOnScrollFinished below.
            this.eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            this.commandView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            // When called from initialize, scrollBar is still null, so the handler stays
            // registered.
            if (null != scrollBar) {
                this.commandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        // On desktop every scroll event asks for the next batch; addDataBatchCommand's own checks
        // stop repeated or surplus requests.
        this.commandView.setOnScroll((ScrollEvent event) -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                this.addDataBatchCommand();
            }
        });
        this.commandView.setOnScrollFinished((ScrollEvent event) -> {
            isScrolling = false;
            // Once every page is loaded the scroll-bar lookup handler is removed; for example,
            // with count 120 and page 3, 120 - 150 = -30 ≤ 0.
            if (this.count - (this.page * 50) <= 0 && null != this.eventHandler) {
                this.commandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, this.eventHandler);
            }
            this.appendDataChamListViewWhenScroll();
        });
    }

    private void appendDataChamListViewWhenScroll() {
        if (null != scrollBar) {
            Number nv = scrollBar.valueProperty().getValue();
            // Load the next page once the list is scrolled to the bottom, at most every 1.5 seconds
            if ((nv.doubleValue()) == 1.0 && ((System.currentTimeMillis() - mLastClickTime) >= 1500)) {
                mLastClickTime = System.currentTimeMillis();
                // mLastClickTime has already been updated, so a check skipped here while a new
                // scroll is in progress still starts a fresh 1500 ms wait.
                if (!isScrolling) {
                    this.addDataBatchCommand();
                }
            }
        }
    }

    public void getScrollBarAndCreateEvent() {
        if (null == this.scrollBar) {
            // Looks up nodes by the .scroll-bar style class and keeps the first vertical ScrollBar
            // found; nothing is kept if none is vertical, and the lookup repeats on the next call.
            Set<Node> set = this.commandOfficalReportListView.lookupAll(".scroll-bar");
            for (Node node : set) {
                if (node instanceof ScrollBar) {
                    if (((ScrollBar) node).getOrientation().equals(Orientation.VERTICAL)) {
                        this.scrollBar = (ScrollBar) node;
                        break;
                    }
                }
            }
        }
    }

    public void addDataBatchCommand() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            // For example, with count 120 and page 2, 120 > 100, so page 3 is requested; with page
            // 3, 120 > 150 fails and nothing is fetched.
            if (internet && this.isLoadData() && this.count > (this.page * 50)) {
                // Created once and reused for every batch; the indicator is placed at the bottom
                // of the view.
                if (null == this.loadDataWaitController) {
                    this.loadDataWaitController = new LoadDataWaitController(this.commandView);
                }
                this.loadDataWaitController.setPositionBottomProgressIndicator(true);
                this.loadDataWaitController.show();
                // Loading is switched off before the request so that further scroll events cannot
                // start a second fetch of the same page. It is switched back on when the response
                // arrives; if no usable element arrives, the page number is stepped back as well.
                this.setLoadData(false);
                // The page is advanced before the request, so the request asks for the new page
                // number.
                this.page = this.page + 1;
                try {
                    CommandOfficalReportLists commandOfficalReportLists = new CommandOfficalReportLists();
                    ObservableList<CommandOfficalReportList> observableListGluonConnect = commandOfficalReportLists.
                            getCommandOfficalReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-command-offical-report",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                    this.fromDate.getTime(),
                                    this.toDate.getTime(),
                                    this.page,
                                    50,
                                    "name",
                                    true,
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    this.listChangeListenerAddDataBatchCommandOfficalReportList = new ListChangeListener<CommandOfficalReportList>() {
                        public void onChanged(Change<? extends CommandOfficalReportList> c) {
                            if (!c.getList().isEmpty()) {
                                CommandOfficalReportList commandOfficalReportList = c.getList().get(0);
                                if (commandOfficalReportList != null) {
                                    // Captured before appending so that scrollTo keeps this row,
                                    // the old last one, in view. obsList holds at least one row
                                    // here, because the first load adds an element whenever it
                                    // sets count above 50.
                                    CommandOfficalReportList commandOfficalReportListTemp = obsList.get(obsList.size() - 1);
                                    obsList.addAll(commandOfficalReportList);
                                    loadDataWaitController.hidden();
                                    commandOfficalReportListView.scrollTo(commandOfficalReportListTemp);
                                    setLoadData(true);
                                }
                            }
                            // loadData is still false only when no usable element arrived; for
                            // example, a failed page 3 returns page to 2, so the next trigger asks
                            // for page 3 again.
                            if (!isLoadData()) {
                                page = page - 1;
                                setLoadData(true);
                            }
                            // Runs on every response; after a successful append the indicator has
                            // already been hidden once above.
                            loadDataWaitController.hidden();
                            observableListGluonConnect.removeListener(listChangeListenerAddDataBatchCommandOfficalReportList);
                        }
                    };
                    observableListGluonConnect.addListener(this.listChangeListenerAddDataBatchCommandOfficalReportList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
}
