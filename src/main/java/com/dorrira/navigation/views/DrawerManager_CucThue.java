/*
 * Builds the navigation drawer for one app variant. buildDrawer runs buildDrawerInit first to
 * create the pane and the hidden tree root, then adds top-level entries in display order, since
 * each navigation method appends to the root's shared observableList. The task branch fills in
 * later: createOrUpdateTreeItemOfTask listens on OBSERVABLELIST_NAVIGATION and starts a fetch into
 * it. The first non-empty change rebuilds the task children and calls
 * getTypeCalendarDisplayInMenu, whose own one-shot listener fills the calendar branch. Static
 * fields carry calendar state between these callbacks, and they reach calendarMenuItem, which
 * navigationCalendar assigns during buildDrawer.
 */
package com.dorrira.navigation.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.TypeCalendars;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;

/**
 * Replaces the task, calendar, statistic and footer entries of DrawerManager and keeps the
 * parent's versions of the other entries.
 */
public class DrawerManager_CucThue extends DrawerManager {


    static ObservableList<String> typeCalendarDisplay = FXCollections.observableArrayList();

    /**
     * Set when the calendar-type response contains code "3", which makes genareCalendar add one
     * extra entry to the main calendar group; the task listener resets it to false before each new
     * request.
     */
    static boolean showCalendarEnternal = false;

    /**
     * Held in a field so the anonymous listener can remove itself from
     * obsListTypeCalendarDisplayRequest after its first change.
     */
    public static ListChangeListener<String> changeListenerRequestTypeCalendar = null;

    /**
     * The task listener from the latest createOrUpdateTreeItemOfTask call, kept so the next call
     * can unregister it before adding its own.
     */
    private static ListChangeListener<LabelMenu> taskNavigationListener = null;

    /**
     * Replaced on each getTypeCalendarDisplayInMenu call by the list TypeCalendars returns, which
     * the request then fills.
     */
    public static ObservableList<String> obsListTypeCalendarDisplayRequest = FXCollections.observableArrayList();

    @Override
    public void buildDrawer(MobileApplication app) {
        // Must run first, because it creates the tree and observableList that the navigation calls
        // below append to; the call order sets the order of the menu entries.
        buildDrawerInit(app);
        super.navigationHome();
        navigationTask();
        navigationCalendar();
        navigationStatictis();
        super.navigationDrive();
        super.navigationSetting();
        super.navigationChangeUser();
        super.navigationGuide();
        super.navigationFeeback();
        super.navigationExit();
        // Sets up the footer label, not a tree item, so its place in this sequence does not change
        // tree order.
        navigationFooter();
        super.navigationHelp();
    }

    @Override
    public void buildDrawerInit(MobileApplication app) {
        // Each field is taken from a fresh DrawermanagerBase, so the navigation methods fill the
        // controls that are actually shown in the drawer.
        drawer = app.getDrawer();

        navigationGridPane = new DrawermanagerBase();
        improfileAvatar = navigationGridPane.getImprofileAvatar();
        fullNameLabel = navigationGridPane.getFullNameLabel();
        roleLabel = navigationGridPane.getRoleLabel();
        navigationTreeView = navigationGridPane.getNavigationTreeView();
        navigationFooter = navigationGridPane.getNavigationFooter();
        ScrollListener listener = new ScrollListener(navigationTreeView);

        // create the root item
        treeNavigation = new TreeItem<>();

        // A live view of the root's children: adding to it adds a top-level drawer entry.
        observableList = treeNavigation.getChildren();
        navigationTreeView.setRoot(treeNavigation);
        // layout cell
        navigationTreeView.autosize();
        // -1 is Region.USE_COMPUTED_SIZE, so the tree takes its size from its content.
        navigationTreeView.setPrefSize(-1, -1);
        // don't show root
        navigationTreeView.setShowRoot(false);
        // The cell factory is installed on a later FX pulse; until then the tree uses default
        // cells.
        Platform.runLater(() ->
                navigationTreeView.setCellFactory(navigationTreeView -> new LabelMenuCell_CucThue()));
        // Consuming the release keeps it from reaching handlers further up, and any open soft
        // keyboard is hidden when the drawer is tapped.
        drawer.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(navigationGridPane);
        });
        drawer.getItems().addAll(navigationGridPane);

        // Runs on every open or close toggle, so cells redraw with the current LabelMenu values.
        drawer.openProperty().addListener(e -> {
            navigationTreeView.refresh();
        });
    }
    // ---------------------------------------------------------------------------------//
    // navigationCalendar
    @Override
    public void navigationCalendar() {
        // Only the parent is created here, collapsed and with no children;
        // createTreeItemLabelCalendar adds them once the calendar-type response arrives.
        String text = DocumentApplication.MAIN_BUNDLE.getString("calendar");
        LabelMenu labelMenuCalendar = new LabelMenu("calendar", text, 0, null);
        Node graphic = MaterialDesignIcon.STAR.graphic();
        calendarMenuItem = new TreeItem<>(labelMenuCalendar, graphic);
        observableList.add(calendarMenuItem);
        calendarMenuItem.setExpanded(false);
    }

    /**
     * Rebuilds the branch from scratch: a fixed personal entry first, then one expanded node per
     * group in labelMenus with a leaf for each of its labels. Leaves take the group's type instead
     * of their own and, like the group nodes, have no icon.
     */
    private static void createTreeItemLabelCalendar(TreeItem<LabelMenu> calendarMenuItem, ObservableList<LabelMenu> labelMenus) {
        calendarMenuItem.getChildren().clear();

        String textPersonal = DocumentApplication.MAIN_BUNDLE.getString("calendar_person");
        LabelMenu labelMenuPersonal = new LabelMenu("calendar_person", textPersonal, 0, null);
        Node graphicPersonal = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> calendarPersonalMenuItem = new TreeItem<>(labelMenuPersonal, graphicPersonal);
        calendarMenuItem.getChildren().add(calendarPersonalMenuItem);
        for (LabelMenu labelMenu : labelMenus) {
            LabelMenu labelMenuItem = new LabelMenu(labelMenu.getLabelCode(), labelMenu.getLabelName(), labelMenu.getLabelCount(), null, labelMenu.getType());
            TreeItem<LabelMenu> childrenTaskMenuItem = new TreeItem<>(labelMenuItem);
            for (LabelMenu labels : labelMenu.getLabels()) {
                childrenTaskMenuItem.getChildren()
                        .add(new TreeItem<>(new LabelMenu(labels.getLabelCode(), labels.getLabelName(), labels.getLabelCount(), null,labelMenu.getType())));
            }
            calendarMenuItem.getChildren().add(childrenTaskMenuItem);
            childrenTaskMenuItem.setExpanded(true);
        }
    }

    /**
     * Starts the calendar-type request with account values 0 to 3 and fixed codes, then attaches a
     * listener that acts on the list's first change. That change adds every returned code to
     * listTypeCalendarDisplays and builds the calendar branch.
     */
    public static void getTypeCalendarDisplayInMenu() {
        TypeCalendars typeCalendars = new TypeCalendars();
        obsListTypeCalendarDisplayRequest = typeCalendars.getTypeCalendarDisplay(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030114",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        changeListenerRequestTypeCalendar = new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                if (c.getList() != null) {
                    listTypeCalendarDisplays.addAll(c.getList());
                    // Only code "3" has an effect here: for example ["1","3"] sets
                    // showCalendarEnternal to true and ["1","2"] leaves it as it was.
                    for (int i = 0; i < listTypeCalendarDisplays.size(); i++) {
                        switch (listTypeCalendarDisplays.get(i)) {
                            case "3":
                                showCalendarEnternal = true;
                                break;
                        }
                    }
                    // calendarMenuItem is static in the parent, so this static callback reaches
                    // the item that navigationCalendar created.
                    createTreeItemLabelCalendar(calendarMenuItem, genareCalendar());
                }
                // Removal happens whether or not a list was present, so later changes to the same
                // list are ignored.
                obsListTypeCalendarDisplayRequest.removeListener(changeListenerRequestTypeCalendar);
            }
        };
        obsListTypeCalendarDisplayRequest.addListener(changeListenerRequestTypeCalendar);
    }

    /**
     * Builds two groups: main (optional extra entry, then organization and department) and prepare
     * (organization and department). Main's children live in the shared listMainCalendar, which is
     * appended to here, so callers clear it before each rebuild, as the task listener does.
     * Example: with showCalendarEnternal true, main has 3 children; otherwise it has 2.
     */
    private static ObservableList<LabelMenu> genareCalendar() {
        ObservableList<LabelMenu> listResult = FXCollections.observableArrayList();
        LabelMenu mainOrg = new LabelMenu("calendar_organization_main", DocumentApplication.MAIN_BUNDLE.getString("calendar_organization"), 0, null);
        LabelMenu mainDepart = new LabelMenu("calendar_department_main", DocumentApplication.MAIN_BUNDLE.getString("calendar_department"), 0, null);
        if (showCalendarEnternal) {
            LabelMenu mainOrgExternal = new LabelMenu("calendar_external_organization_main", "Lịch Cục", 0, null);
            listMainCalendar.add(mainOrgExternal);
        }
        listMainCalendar.add(mainOrg);
        listMainCalendar.add(mainDepart);
        LabelMenu labelMenuMain = new LabelMenu("calendar_main_left", DocumentApplication.MAIN_BUNDLE.getString("calendar_main"), 0, listMainCalendar);
        // Unlike the main group, the prepare list is local and fresh on every call.
        List<LabelMenu> listPre = new ArrayList<>();
        LabelMenu preOrg = new LabelMenu("calendar_organization_prepare", DocumentApplication.MAIN_BUNDLE.getString("calendar_organization"), 0, null);
        LabelMenu preDepart = new LabelMenu("calendar_department_prepare", DocumentApplication.MAIN_BUNDLE.getString("calendar_department"), 0, null);
        listPre.add(preOrg);
        listPre.add(preDepart);
        LabelMenu labelMenuPre = new LabelMenu("calendar_prepare-left", DocumentApplication.MAIN_BUNDLE.getString("calendar_prepare"), 0, listPre);
        listResult.addAll(labelMenuMain, labelMenuPre);

        return listResult;
    }
    // ---------------------------------------------------------------------------------//
    // navigationStatictis
    @Override
    public void navigationStatictis() {
        // The parent starts collapsed. Each code is also its bundle key.
        String text = DocumentManager.MAIN_BUNDLE.getString("statistic");
        LabelMenu labelMenuStatistic = new LabelMenu("statistic", text, 0, null);

        Node graphic = MaterialDesignIcon.DASHBOARD.graphic();
        statisticMenuItem = new TreeItem<>(labelMenuStatistic, graphic);
        observableList.add(statisticMenuItem);
        statisticMenuItem.setExpanded(false);

        text = DocumentManager.MAIN_BUNDLE.getString("statisticdocfrom");
        LabelMenu labelMenuDocFrom = new LabelMenu("statisticdocfrom", text, 0, null);
        graphic = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> statisticDocFromtMenuItem = new TreeItem<>(labelMenuDocFrom, graphic);

        text = DocumentManager.MAIN_BUNDLE.getString("statisticdocto");
        LabelMenu labelMenuDocTo = new LabelMenu("statisticdocto", text, 0, null);
        graphic = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> statisticDocTotMenuItem = new TreeItem<>(labelMenuDocTo, graphic);

        text = DocumentManager.MAIN_BUNDLE.getString("statisticdocinternal");
        LabelMenu labelMenuDocInternal = new LabelMenu("statisticdocinternal", text, 0, null);
        graphic = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> statisticDocInternaltMenuItem = new TreeItem<>(labelMenuDocInternal, graphic);

        text = DocumentManager.MAIN_BUNDLE.getString("statisticdocassign");
        LabelMenu labelMenuDocAssign = new LabelMenu("statisticdocassign", text, 0, null);
        graphic = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> statisticDocAssigntMenuItem = new TreeItem<>(labelMenuDocAssign, graphic);

        // The children appear in this order: from, to, internal, assign.
        statisticMenuItem.getChildren().add(statisticDocFromtMenuItem);
        statisticMenuItem.getChildren().add(statisticDocTotMenuItem);
        statisticMenuItem.getChildren().add(statisticDocInternaltMenuItem);
        statisticMenuItem.getChildren().add(statisticDocAssigntMenuItem);
    }
    // ---------------------------------------------------------------------------------//
    // footer
    @Override
    public void navigationFooter() {
        // Replaces the placeholder text set in DrawermanagerBase with the version from this
        // variant's bundle.
        navigationFooter.setText("NSS eGov " + DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"));
        // Releasing the footer closes the drawer, hides the keyboard, and then switches to the
        // "appinfo" view.
        navigationFooter.setOnMouseReleased(e -> {
            drawer.close();
            ComponentUtils.hiddenKeyboard(navigationGridPane);
            HelpSwitchView.prepareEventGoToNext("appinfo");
        });
    }
    // ---------------------------------------------------------------------------------//

    @Override
    public void navigationTask() {
        String text = DocumentManager.MAIN_BUNDLE.getString("task");
        LabelMenu labelMenuTask = new LabelMenu("task", text, 0, null);

        Node graphic = MaterialDesignIcon.STAR.graphic();
        tasksMenuItem = new TreeItem<>(labelMenuTask, graphic);
        // The parent starts expanded but empty; its children appear only once the fetch started by
        // createOrUpdateTreeItemOfTask fills OBSERVABLELIST_NAVIGATION.
        observableList.add(tasksMenuItem);
        tasksMenuItem.setExpanded(true);

        // tạo tree item cha khi lần đầu đổ dữ liệu
        createOrUpdateTreeItemOfTask();
    }

    /**
     * cập nhật treeitem navigation
     */
    @Override
    public void createOrUpdateTreeItemOfTask() {
        ListChangeListener<LabelMenu> listenerLabelMenu = new ListChangeListener<LabelMenu>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends LabelMenu> c) {
                // Changes that leave the list empty are ignored; tree edits are posted with
                // Platform.runLater so they run on the FX application thread.
                if (!OBSERVABLELIST_NAVIGATION.isEmpty()) {
                    Platform.runLater(() -> {
                        // The inherited updateNavigation flag chooses between a full build and an
                        // in-place update. The first non-empty change clears and rebuilds the task
                        // children, resets all calendar state and requests calendar types, then
                        // sets the flag so later changes only call updateTreeItemLabel.
                        if (updateNavigation == false) {
                            tasksMenuItem.getChildren().clear();
                            createTreeItemLabel(tasksMenuItem);
                            // cập nhật danh sách loại lịch hiển thị
                            // cập nhật lịch
                            showCalendarEnternal = false;
                            // Cleared before the new request because the callbacks append to
                            // listTypeCalendarDisplays and listMainCalendar rather than replacing
                            // them.
                            calendarMenuItem.getChildren().clear();
                            listTypeCalendarDisplays.clear();
                            listMainCalendar.clear();
                            getTypeCalendarDisplayInMenu();
                            updateNavigation = true;
                        } else {
                            updateTreeItemLabel();
                        }
                    });
                }
            }
        };
        // Registered before the request starts, so a fast response is not missed. The listener of
        // an earlier build is removed first, so one change queues a single rebuild.
        if (taskNavigationListener != null) {
            OBSERVABLELIST_NAVIGATION.removeListener(taskNavigationListener);
        }
        taskNavigationListener = listenerLabelMenu;
        OBSERVABLELIST_NAVIGATION.addListener(listenerLabelMenu);
        // The fetch writes its result into OBSERVABLELIST_NAVIGATION, which triggers the listener
        // above; account values 0 to 3 are followed by fixed service identifiers.
        LabelMenus.getLabelMenusGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                "01",
                "010001",
                "nss_office_navigation",
                "navigation_all_treeitem",
                OBSERVABLELIST_NAVIGATION);
    }
}
