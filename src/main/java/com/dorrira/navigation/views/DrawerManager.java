/*
 * Builds and maintains the app's side drawer, a JavaFX TreeView with a hidden root placed inside a
 * Glisten NavigationDrawer. Most top-level rows are fixed entries. The task, duty, job and reflect
 * sections are filled from server data. buildDrawerInit creates the drawer pane and stores its
 * controls in static fields. Each navigationX method then appends one row to the root's children,
 * or inserts it at an index in its int overload. For a data-driven section, a createOrUpdate
 * method registers a listener on a static ObservableList and starts a fetch into that list, and
 * every change posts a rebuild of the section's children onto the FX thread. Static helpers
 * refresh count labels in place and start background syncs when a connection is reported.
 */
package com.dorrira.navigation.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.NavigationDrawer;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.modelnavigation.model.JobMenuLists;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.SyncUtil;
import com.dorrira.util.ThreadUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

/**
 * Instance methods build the drawer, but they write only to static fields, so the static rebuild
 * and update helpers act on whichever drawer was built last. buildDrawerInit must run before any
 * other method here, since all of them use the tree, the drawer or the pane it sets.
 */
public class DrawerManager {

    public static final Logger LOGGER = Logger.getLogger(DrawerManager.class.getName());
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();

    /**
     * Profile header controls taken from the DrawermanagerBase pane in buildDrawerInit; they stay
     * null until that method runs, and updateAvartar is one way to fill them.
     */
    public static Avatar improfileAvatar;
    public static Label fullNameLabel;
    public static Label roleLabel;

    /**
     * Shared handles to the tree, its footer, the drawer and the pane that contains them; every
     * navigation method and static helper reads these, so they are valid only after
     * buildDrawerInit.
     */
    public static TreeView<LabelMenu> navigationTreeView;
    public static Label navigationFooter;
    public static NavigationDrawer drawer;
    public static DrawermanagerBase navigationGridPane;
    /**
     * treeNavigation is the hidden root of the tree, and observableList is that root's live child
     * list, so adding to observableList adds a top-level drawer row and its index is the row's
     * position.
     */
    public static TreeItem<LabelMenu> treeNavigation;
    public static ObservableList<TreeItem<LabelMenu>> observableList;

    /**
     * Server data for the four data-driven sections. Each list is filled by a LabelMenus or
     * JobMenuLists fetch and watched by a listener that rebuilds the matching section. The task
     * and duty lists are also read by the in-place count updaters further down.
     */
    public static ObservableList<LabelMenu> OBSERVABLELIST_NAVIGATION = FXCollections.observableArrayList();
    public static ObservableList<LabelMenu> OBSERVABLELIST_NAVIGATION_DUTY = FXCollections.observableArrayList();
    public static ObservableList<LabelMenu> OBSERVABLELIST_NAVIGATION_JOB = FXCollections.observableArrayList();
    public static ObservableList<LabelMenu> OBSERVABLELIST_NAVIGATION_REFLECT = FXCollections.observableArrayList();
    /**
     * Parent rows of the data-driven sections, reassigned on every call of their navigation
     * method. The rebuild listeners read these fields when they run, not when they are created, so
     * a rebuild always targets the newest parent row.
     */
    public static TreeItem<LabelMenu> tasksMenuItem;
    public static TreeItem<LabelMenu> jobsMenuItem;
    public static TreeItem<LabelMenu> dutysMenuItem;
    public static TreeItem<LabelMenu> reflectsMenuItem;

    /**
     * Of these two fields, only statisticMenuItem is assigned in this class; navigationCalendar
     * keeps its parent row in a local variable that has the same name.
     */
    public static TreeItem<LabelMenu> calendarMenuItem;
    public static TreeItem<LabelMenu> statisticMenuItem;

    /**
     * None of the flags and lists declared from here down to listMainCalendar is read or written
     * by this class; they are public and static, so other classes share a single instance of each.
     */
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_COMMAND = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALL = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_LIST_SUGGESTIONS = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_TOP = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALLLIST = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY_DETAIL = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCFROM = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCTO = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCINTERNAL = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DUTY = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO_COMPLAIN = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_DRIVE = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_USERINFO = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_FEEDBACK = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_CHANGE_PASSWORK = new SimpleBooleanProperty(false);

    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_CALENDAR = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_CONTACT = new SimpleBooleanProperty(false);
    public static ObservableList<String> OBSERVABLELIST_CALENDAR_DAY = FXCollections.observableArrayList();

    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_INSTRUCT = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_CREATE_ASSIGN = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_REFLECT = new SimpleBooleanProperty(false);
    public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_REFLECT = new SimpleBooleanProperty(false);
    public static InvalidationListener OBS_NAV_TASK_LIS;

    public static boolean updateNavigation = false;
    public static boolean updateNavigationDuty = false;
    public static boolean updateNavigationJob = false;

    public static boolean updateNavigationReflect = false;

    public static ObservableList<String> listTypeCalendarDisplays = FXCollections.observableArrayList();
    public static List<LabelMenu> listMainCalendar = new ArrayList<>();

    private static ObservableList<DigitalSignatures> responseDigitalSignatures = FXCollections.observableArrayList();

    private ListChangeListener<DigitalSignatures> listChangeListenerDigital = null;

    /**
     * The listener currently registered on each section's list, kept so that the next
     * createOrUpdate call for that section can remove it before adding its own.
     */
    private static ListChangeListener<LabelMenu> taskNavigationListener;
    private static ListChangeListener<LabelMenu> dutyNavigationListener;
    private static ListChangeListener<LabelMenu> jobNavigationListener;
    private static ListChangeListener<LabelMenu> reflectNavigationListener;

    /**
     * Creates the drawer pane, copies its controls into the static fields and prepares an empty
     * tree whose hidden root will hold the top-level rows. Because it writes static state, calling
     * it again creates a new pane and root and leaves the earlier tree unreferenced by this class;
     * rows must be added afterwards through the navigation methods.
     */
    public void buildDrawerInit(MobileApplication application) {
        // drawer is a static field; assigning it through this still sets the one shared value.
        this.drawer = application.getDrawer();
        navigationGridPane = new DrawermanagerBase();

        improfileAvatar = navigationGridPane.getImprofileAvatar();
        fullNameLabel = navigationGridPane.getFullNameLabel();
        roleLabel = navigationGridPane.getRoleLabel();
        navigationTreeView = navigationGridPane.getNavigationTreeView();
        navigationFooter = navigationGridPane.getNavigationFooter();
        new ScrollListener(navigationTreeView);

        // The root carries no LabelMenu and is hidden just below, so only its children are drawn,
        // one row per drawer entry.
        treeNavigation = new TreeItem<>();
        observableList = treeNavigation.getChildren();
        navigationTreeView.setRoot(treeNavigation);
        // autosize applies the current preferred size once; USE_COMPUTED_SIZE then makes the
        // preferred size follow the tree's own computed value instead of a fixed number.
        navigationTreeView.autosize();
        navigationTreeView.setPrefSize(Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);
        navigationTreeView.setShowRoot(false);
        // Hides the task detail floating button when that screen has already created one; the null
        // check covers the case where it has not.
        if (TaskDetailController.fab != null) {
            TaskDetailController.fab.hide();
        }

        // The cell factory is set on a later FX pulse, so any row drawn before that task runs uses
        // the default TreeCell instead of LabelMenuCell.
        Platform.runLater(() -> {
            navigationTreeView.setCellFactory(view -> new LabelMenuCell());
        });

        // A release anywhere on the drawer is consumed, so it does not bubble to the drawer's
        // parents, and the soft keyboard is closed.
        drawer.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(navigationGridPane);
        });

        // The drawer shows the pane, not the tree directly; the tree, header and footer all live
        // inside it.
        drawer.getItems().addAll(navigationGridPane);
        // Redraws the visible rows when the drawer's open property is invalidated, so cells pick
        // up counts and labels that changed while the drawer was closed.
        drawer.openProperty().addListener(observable -> navigationTreeView.refresh());
    }

    /**
     * Each navigation method appends its entry, so the call order here is the order of entries in
     * the drawer. Job is not added here: its rows open the task list and task detail, which this
     * program registers for tasks, not jobs.
     */
    public void buildDrawer(MobileApplication application) {
        // Must come first: every later step adds to observableList or uses drawer,
        // navigationGridPane or navigationFooter, which this call sets.
        buildDrawerInit(application);
        navigationHome();
        navigationDashBoard();
        navigationDuty();
        navigationTask();
        navigationReflect();
        navigationSatisfied();
        navigationCalendar();
        navigationCommand();
        navigationCollaboration();
        navigationSearch();
        navigationStatictis();
        navigationDrive();
        navigationContact();
        navigationSetting();
        navigationChangeUser();
        navigationDigitalSignature();
        navigationGuide();
        navigationFeeback();
        navigationAppInfo();
        navigationExit();
        // navigationFooter and navigationHelp add no row; they set up the footer label and the
        // pane's height, so their place in the sequence does not move any entry.
        navigationFooter();
        navigationHelp();
        // These calls still append to the tree, so change password, notification toggle and
        // briefcase appear after the sign out row.
        navigationChangePassword();
        navigationToggleNotify();
        navigationBriefCase();
    }

    /**
     * Turns off the drawer's swipe gesture for the pane and keeps the pane 300 wide and as tall as
     * the drawer. The listener fires only on later height changes, so nothing is resized here
     * until the drawer's height first changes.
     */
    public void navigationHelp() {
        ComponentUtils.disableNavDrawerGesture(navigationGridPane);
        drawer.heightProperty().addListener((ObservableValue<? extends Number> value, Number oldValue, Number newValue) -> {
            // The casts unbox the Number; they succeed because heightProperty holds Double values.
            // Example: a height change to 640 sets a preferred size of 300 by 640 and a maximum
            // height of 640.
            navigationGridPane.setPrefSize(300, (double) newValue);
            navigationGridPane.setMaxHeight((double) newValue);
        });
    }

    /**
     * Appends the home row. Each fixed row is a LabelMenu whose name comes from the main bundle
     * and whose count is 0, wrapped in a TreeItem with an icon graphic; for home, the code and the
     * bundle key are both Contants.HOME.
     */
    public void navigationHome() {
        String labelCode = Contants.HOME;
        String labelName = DocumentManager.MAIN_BUNDLE.getString(Contants.HOME);
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node homeGraphMenu = MaterialDesignIcon.HOME.graphic();
        TreeItem<LabelMenu> homeMenuItem = new TreeItem<>(lbMenu, homeGraphMenu);
        observableList.add(homeMenuItem);

    }

    /**
     * Same row inserted at position id of the root's children instead of appended. List.add(int,
     * E) shifts later rows down and throws IndexOutOfBoundsException when id is negative or larger
     * than the current row count; with 5 rows, id 5 appends and id 6 throws. Every int overload
     * below follows this rule.
     */
    public void navigationHome(int id) {
        String labelCode = Contants.HOME;
        String labelName = DocumentManager.MAIN_BUNDLE.getString(Contants.HOME);
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node homeGraphMenu = MaterialDesignIcon.HOME.graphic();
        TreeItem<LabelMenu> homeMenuItem = new TreeItem<>(lbMenu, homeGraphMenu);
        observableList.add(id, homeMenuItem);

    }

    /**
     * Appends the dashboard row, a leaf whose code and bundle key are both dashboard.
     */
    public void navigationDashBoard() {
        String labelCode = "dashboard";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("dashboard");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node dashboardGraphMenu = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> dashboardMenuItem = new TreeItem<>(lbMenu, dashboardGraphMenu);
        observableList.add(dashboardMenuItem);
    }

    /**
     * Index-inserting form of navigationDashBoard.
     */
    public void navigationDashBoard(int id) {
        String labelCode = "dashboard";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("dashboard");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node dashboardGraphMenu = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> dashboardMenuItem = new TreeItem<>(lbMenu, dashboardGraphMenu);
        observableList.add(id, dashboardMenuItem);

    }

    /**
     * Appends the task section and starts loading its children. The parent row goes into the
     * static tasksMenuItem before createOrUpdateTreeItemOfTask runs, because the rebuild listener
     * reads that field; the section starts expanded, so its rows show as soon as data arrives.
     */
    public void navigationTask() {
        String labelCode = "task";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("task");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node taskMenuItem = MaterialDesignIcon.STAR.graphic();
        tasksMenuItem = new TreeItem<>(lbMenu, taskMenuItem);
        observableList.add(tasksMenuItem);
        tasksMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfTask();

    }

    /**
     * Index-inserting form of navigationTask. If a task section already exists, the old row stays
     * in the tree, but tasksMenuItem and the single registered listener then refer only to the new
     * row, so only the new row is rebuilt on later changes.
     */
    public void navigationTask(int id) {
        String labelCode = "task";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("task");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node taskMenuItem = MaterialDesignIcon.STAR.graphic();
        tasksMenuItem = new TreeItem<>(lbMenu, taskMenuItem);
        observableList.add(id, tasksMenuItem);
        tasksMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfTask();

    }

    /**
     * Appends the reflect section, expanded, and starts filling it through
     * createOrUpdateTreeItemOfReflect, which rebuilds reflectsMenuItem from
     * OBSERVABLELIST_NAVIGATION_REFLECT.
     */
    public void navigationReflect() {
        String labelCode = "reflect";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("reflect");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node reflectMenuItem = MaterialDesignIcon.STAR.graphic();
        reflectsMenuItem = new TreeItem<>(lbMenu, reflectMenuItem);
        observableList.add(reflectsMenuItem);
        reflectsMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfReflect();

    }

    /**
     * Index-inserting form of navigationReflect; the static field and listener move to the newly
     * created row.
     */
    public void navigationReflect(int id) {
        String labelCode = "reflect";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("reflect");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node reflectMenuItem = MaterialDesignIcon.STAR.graphic();
        reflectsMenuItem = new TreeItem<>(lbMenu, reflectMenuItem);
        observableList.add(id, reflectsMenuItem);
        reflectsMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfReflect();

    }

    /**
     * Appends the duty section, collapsed unlike the task and reflect sections, and starts the
     * delayed background fetch of its children.
     */
    public void navigationDuty() {
        String labelCode = "dutycommand";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("dutycommand");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node dutyMenuItem = MaterialDesignIcon.STAR.graphic();
        dutysMenuItem = new TreeItem<>(lbMenu, dutyMenuItem);
        observableList.add(dutysMenuItem);
        dutysMenuItem.setExpanded(false);

        createOrUpdateTreeItemOfDuty();

    }

    /**
     * Index-inserting form of navigationDuty; dutysMenuItem is replaced before the listener is
     * re-registered.
     */
    public void navigationDuty(int id) {
        String labelCode = "dutycommand";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("dutycommand");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node dutyMenuItem = MaterialDesignIcon.STAR.graphic();
        dutysMenuItem = new TreeItem<>(lbMenu, dutyMenuItem);
        observableList.add(id, dutysMenuItem);
        dutysMenuItem.setExpanded(false);

        createOrUpdateTreeItemOfDuty();

    }

    /**
     * Builds a job section whose code and bundle text are both task, so its header row reads and
     * matches like the task header; its children come from OBSERVABLELIST_NAVIGATION_JOB through
     * createOrUpdateTreeItemOfJob.
     */
    public void navigationJob() {
        String labelCode = "task";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("task");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node jobMenuItem = MaterialDesignIcon.STAR.graphic();
        jobsMenuItem = new TreeItem<>(lbMenu, jobMenuItem);
        observableList.add(jobsMenuItem);
        jobsMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfJob();

    }

    /**
     * Index-inserting form of navigationJob.
     */
    public void navigationJob(int id) {
        String labelCode = "task";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("task");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node jobMenuItem = MaterialDesignIcon.STAR.graphic();
        jobsMenuItem = new TreeItem<>(lbMenu, jobMenuItem);
        observableList.add(id, jobsMenuItem);
        jobsMenuItem.setExpanded(true);

        createOrUpdateTreeItemOfJob();

    }

    /**
     * Appends the command row, a plain leaf with no children.
     */
    public void navigationCommand() {
        String labelCode = "command";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("command");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node commandMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> commandItem = new TreeItem<>(lbMenu, commandMenuItem);
        observableList.add(commandItem);

    }

    /**
     * Index-inserting form of navigationCommand.
     */
    public void navigationCommand(int id) {
        String labelCode = "command";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("command");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node commandMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> commandItem = new TreeItem<>(lbMenu, commandMenuItem);
        observableList.add(id, commandItem);

    }

    /**
     * Appends the satisfied section and fills its three sub-rows on a later FX pulse. Right after
     * this method returns the row has no children; they appear in the order all, top, all list
     * once the queued task runs.
     */
    public void navigationSatisfied() {
        String labelCode = "satisfied";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("satisfied");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node satisfiedMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> satisfiedItem = new TreeItem<>(lbMenu, satisfiedMenuItem);
        observableList.add(satisfiedItem);
        // The lambda captures the local satisfiedItem, so the sub-rows go to the row added just
        // above even if the method is called again before the task runs.
        Platform.runLater(() -> {
            String labelCodeA = "satisfiedall";
            String labelNameA = DocumentManager.MAIN_BUNDLE.getString("satisfiedall");
            LabelMenu lbMenuA = new LabelMenu(labelCodeA, labelNameA, 0, null);
            Node satisfiedMenuItemA = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemA = new TreeItem<>(lbMenuA, satisfiedMenuItemA);

            String labelCodeT = "satisfiedtop";
            String labelNameT = DocumentManager.MAIN_BUNDLE.getString("satisfiedtop");
            LabelMenu lbMenuT = new LabelMenu(labelCodeT, labelNameT, 0, null);
            Node satisfiedMenuItemT = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemT = new TreeItem<>(lbMenuT, satisfiedMenuItemT);

            String labelCodeAll = "satisfiedalllist";
            String labelNameAll = DocumentManager.MAIN_BUNDLE.getString("satisfiedalllist");
            LabelMenu lbMenuAll = new LabelMenu(labelCodeAll, labelNameAll, 0, null);
            Node satisfiedMenuItemAll = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemAll = new TreeItem<>(lbMenuAll, satisfiedMenuItemAll);

            satisfiedItem.getChildren().add(satisfiedItemA);
            satisfiedItem.getChildren().add(satisfiedItemT);
            satisfiedItem.getChildren().add(satisfiedItemAll);
        });
        // Runs before the queued children exist; the collapsed state set here still holds when
        // they arrive.
        satisfiedItem.setExpanded(false);
    }

    /**
     * Index-inserting form of navigationSatisfied. Each call creates its own row with its own
     * queued children, so calling both forms yields two separate sections.
     */
    public void navigationSatisfied(int id) {
        String labelCode = "satisfied";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("satisfied");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node satisfiedMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> satisfiedItem = new TreeItem<>(lbMenu, satisfiedMenuItem);
        observableList.add(id, satisfiedItem);
        Platform.runLater(() -> {
            String labelCodeA = "satisfiedall";
            String labelNameA = DocumentManager.MAIN_BUNDLE.getString("satisfiedall");
            LabelMenu lbMenuA = new LabelMenu(labelCodeA, labelNameA, 0, null);
            Node satisfiedMenuItemA = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemA = new TreeItem<>(lbMenuA, satisfiedMenuItemA);

            String labelCodeT = "satisfiedtop";
            String labelNameT = DocumentManager.MAIN_BUNDLE.getString("satisfiedtop");
            LabelMenu lbMenuT = new LabelMenu(labelCodeT, labelNameT, 0, null);
            Node satisfiedMenuItemT = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemT = new TreeItem<>(lbMenuT, satisfiedMenuItemT);

            String labelCodeAll = "satisfiedalllist";
            String labelNameAll = DocumentManager.MAIN_BUNDLE.getString("satisfiedalllist");
            LabelMenu lbMenuAll = new LabelMenu(labelCodeAll, labelNameAll, 0, null);
            Node satisfiedMenuItemAll = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> satisfiedItemAll = new TreeItem<>(lbMenuAll, satisfiedMenuItemAll);

            satisfiedItem.getChildren().add(satisfiedItemA);
            satisfiedItem.getChildren().add(satisfiedItemT);
            satisfiedItem.getChildren().add(satisfiedItemAll);
        });
        satisfiedItem.setExpanded(false);
    }

    /**
     * Appends the calendar section and queues three sub-rows for a later FX pulse, in the order
     * personal, main, prepare. The parent is held in a local variable, so the static
     * calendarMenuItem field is left as it was, and the queued lambda captures this local row.
     */
    public void navigationCalendar() {
        String labelCode = "calendar";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("calendar");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node calendarGraphMenu = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> calendarMenuItem = new TreeItem<>(lbMenu, calendarGraphMenu);
        observableList.add(calendarMenuItem);
        Platform.runLater(() -> {
            String labelCodeC = "calendar_person";
            String labelNameC = DocumentManager.MAIN_BUNDLE.getString("calendar_person");
            LabelMenu lbMenuC = new LabelMenu(labelCodeC, labelNameC, 0, null);
            Node calendarMenuItemC = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemC = new TreeItem<>(lbMenuC, calendarMenuItemC);

            String labelCodeN = "calendar_main";
            String labelNameN = DocumentManager.MAIN_BUNDLE.getString("calendar_main");
            LabelMenu lbMenuN = new LabelMenu(labelCodeN, labelNameN, 0, null);
            Node calendarMenuItemN = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemN = new TreeItem<>(lbMenuN, calendarMenuItemN);

            String labelCodeNP = "calendar_prepare";
            String labelNameNP = DocumentManager.MAIN_BUNDLE.getString("calendar_prepare");
            LabelMenu lbMenuNP = new LabelMenu(labelCodeNP, labelNameNP, 0, null);
            Node calendarMenuItemNP = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemNP = new TreeItem<>(lbMenuNP, calendarMenuItemNP);

            calendarMenuItem.getChildren().add(calendarItemC);
            calendarMenuItem.getChildren().add(calendarItemN);
            calendarMenuItem.getChildren().add(calendarItemNP);
        });
        calendarMenuItem.setExpanded(false);
    }

    /**
     * Index-inserting form of navigationCalendar, with the same queued children.
     */
    public void navigationCalendar(int id) {
        String labelCode = "calendar";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("calendar");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node calendarGraphMenu = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> calendarMenuItem = new TreeItem<>(lbMenu, calendarGraphMenu);
        observableList.add(id, calendarMenuItem);
        Platform.runLater(() -> {
            String labelCodeC = "calendar_person";
            String labelNameC = DocumentManager.MAIN_BUNDLE.getString("calendar_person");
            LabelMenu lbMenuC = new LabelMenu(labelCodeC, labelNameC, 0, null);
            Node calendarMenuItemC = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemC = new TreeItem<>(lbMenuC, calendarMenuItemC);

            String labelCodeN = "calendar_main";
            String labelNameN = DocumentManager.MAIN_BUNDLE.getString("calendar_main");
            LabelMenu lbMenuN = new LabelMenu(labelCodeN, labelNameN, 0, null);
            Node calendarMenuItemN = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemN = new TreeItem<>(lbMenuN, calendarMenuItemN);

            String labelCodeNP = "calendar_prepare";
            String labelNameNP = DocumentManager.MAIN_BUNDLE.getString("calendar_prepare");
            LabelMenu lbMenuNP = new LabelMenu(labelCodeNP, labelNameNP, 0, null);
            Node calendarMenuItemNP = MaterialDesignIcon.STAR.graphic();
            TreeItem<LabelMenu> calendarItemNP = new TreeItem<>(lbMenuNP, calendarMenuItemNP);

            calendarMenuItem.getChildren().add(calendarItemC);
            calendarMenuItem.getChildren().add(calendarItemN);
            calendarMenuItem.getChildren().add(calendarItemNP);
        });
        calendarMenuItem.setExpanded(false);
    }

    /**
     * Appends the search row, a leaf that reuses the dashboard icon.
     */
    public void navigationSearch() {
        String labelCode = "search";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("search");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node searchMenuItem = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> searchItem = new TreeItem<>(lbMenu, searchMenuItem);
        observableList.add(searchItem);
    }

    /**
     * Index-inserting form of navigationSearch.
     */
    public void navigationSearch(int id) {
        String labelCode = "search";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("search");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node searchMenuItem = MaterialDesignIcon.DASHBOARD.graphic();
        TreeItem<LabelMenu> searchItem = new TreeItem<>(lbMenu, searchMenuItem);
        observableList.add(id, searchItem);
    }

    /**
     * Appends the statistic section and queues its eight sub-rows for a later FX pulse. Unlike
     * satisfied and calendar, the parent is the static statisticMenuItem, and the queued lambda
     * reads that field when it runs; if the method runs twice before the first task executes, both
     * batches go to the newest row, giving it sixteen children.
     */
    public void navigationStatictis() {
        String labelCode = "statistic";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("statistic");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node statictisGraphMenu = MaterialDesignIcon.DASHBOARD.graphic();
        statisticMenuItem = new TreeItem<>(lbMenu, statictisGraphMenu);
        observableList.add(statisticMenuItem);
        Platform.runLater(() -> {
            String labelCodeF = "statisticdocfrom";
            String labelNameF = DocumentManager.MAIN_BUNDLE.getString("statisticdocfrom");
            LabelMenu lbMenuF = new LabelMenu(labelCodeF, labelNameF, 0, null);
            Node statictisMenuItemF = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemF = new TreeItem<>(lbMenuF, statictisMenuItemF);

            String labelCodeT = "statisticdocto";
            String labelNameT = DocumentManager.MAIN_BUNDLE.getString("statisticdocto");
            LabelMenu lbMenuT = new LabelMenu(labelCodeT, labelNameT, 0, null);
            Node statictisMenuItemT = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemT = new TreeItem<>(lbMenuT, statictisMenuItemT);

            String labelCodeIN = "statisticdocinternal";
            String labelNameIN = DocumentManager.MAIN_BUNDLE.getString("statisticdocinternal");
            LabelMenu lbMenuIN = new LabelMenu(labelCodeIN, labelNameIN, 0, null);
            Node statictisMenuItemIN = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemIN = new TreeItem<>(lbMenuIN, statictisMenuItemIN);

            String labelCodeDU = "statisticduty";
            String labelNameDU = DocumentManager.MAIN_BUNDLE.getString("statisticduty");
            LabelMenu lbMenuDU = new LabelMenu(labelCodeDU, labelNameDU, 0, null);
            Node statictisMenuItemDU = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemDU = new TreeItem<>(lbMenuDU, statictisMenuItemDU);

            String labelCodeAS = "statisticdocassign";
            String labelNameAS = DocumentManager.MAIN_BUNDLE.getString("statisticdocassign");
            LabelMenu lbMenuAS = new LabelMenu(labelCodeAS, labelNameAS, 0, null);
            Node statictisMenuItemAS = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemAS = new TreeItem<>(lbMenuAS, statictisMenuItemAS);

            String labelCodeNB = "statisticdocprocedure";
            String labelNameNB = DocumentManager.MAIN_BUNDLE.getString("statisticdocprocedure");
            LabelMenu lbMenuNB = new LabelMenu(labelCodeNB, labelNameNB, 0, null);
            Node statictisMenuItemNB = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemNB = new TreeItem<>(lbMenuNB, statictisMenuItemNB);

            // This row's code is statisticinstruction, but its text is looked up under the command
            // key, so it shows the same text as the command row.
            String labelCodeIns = "statisticinstruction";
            String labelNameIns = DocumentManager.MAIN_BUNDLE.getString("command");
            LabelMenu lbMenuIns = new LabelMenu(labelCodeIns, labelNameIns, 0, null);
            Node statictisMenuItemIns = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemIns = new TreeItem<>(lbMenuIns, statictisMenuItemIns);

            String labelCodeReflect = "statisticreflect";
            String labelNameReflect = DocumentManager.MAIN_BUNDLE.getString("statisticreflect");
            LabelMenu lbMenuReflect = new LabelMenu(labelCodeReflect, labelNameReflect, 0, null);
            Node statictisMenuItemReflect = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemReflect = new TreeItem<>(lbMenuReflect, statictisMenuItemReflect);

            // Children are added in this order, which differs from the order they are built above:
            // assign comes before duty.
            statisticMenuItem.getChildren().add(statictisItemF);
            statisticMenuItem.getChildren().add(statictisItemT);
            statisticMenuItem.getChildren().add(statictisItemIN);
            statisticMenuItem.getChildren().add(statictisItemAS);
            statisticMenuItem.getChildren().add(statictisItemDU);
            statisticMenuItem.getChildren().add(statictisItemNB);
            statisticMenuItem.getChildren().add(statictisItemIns);
            statisticMenuItem.getChildren().add(statictisItemReflect);
        });
        statisticMenuItem.setExpanded(false);
    }

    /**
     * Index-inserting form of navigationStatictis; statisticMenuItem is replaced before the
     * children are queued.
     */
    public void navigationStatictis(int id) {
        String labelCode = "statistic";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("statistic");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node statictisGraphMenu = MaterialDesignIcon.DASHBOARD.graphic();
        statisticMenuItem = new TreeItem<>(lbMenu, statictisGraphMenu);
        observableList.add(id, statisticMenuItem);
        Platform.runLater(() -> {
            String labelCodeF = "statisticdocfrom";
            String labelNameF = DocumentManager.MAIN_BUNDLE.getString("statisticdocfrom");
            LabelMenu lbMenuF = new LabelMenu(labelCodeF, labelNameF, 0, null);
            Node statictisMenuItemF = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemF = new TreeItem<>(lbMenuF, statictisMenuItemF);

            String labelCodeT = "statisticdocto";
            String labelNameT = DocumentManager.MAIN_BUNDLE.getString("statisticdocto");
            LabelMenu lbMenuT = new LabelMenu(labelCodeT, labelNameT, 0, null);
            Node statictisMenuItemT = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemT = new TreeItem<>(lbMenuT, statictisMenuItemT);

            String labelCodeIN = "statisticdocinternal";
            String labelNameIN = DocumentManager.MAIN_BUNDLE.getString("statisticdocinternal");
            LabelMenu lbMenuIN = new LabelMenu(labelCodeIN, labelNameIN, 0, null);
            Node statictisMenuItemIN = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemIN = new TreeItem<>(lbMenuIN, statictisMenuItemIN);

            String labelCodeDU = "statisticduty";
            String labelNameDU = DocumentManager.MAIN_BUNDLE.getString("statisticduty");
            LabelMenu lbMenuDU = new LabelMenu(labelCodeDU, labelNameDU, 0, null);
            Node statictisMenuItemDU = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemDU = new TreeItem<>(lbMenuDU, statictisMenuItemDU);

            String labelCodeAS = "statisticdocassign";
            String labelNameAS = DocumentManager.MAIN_BUNDLE.getString("statisticdocassign");
            LabelMenu lbMenuAS = new LabelMenu(labelCodeAS, labelNameAS, 0, null);
            Node statictisMenuItemAS = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemAS = new TreeItem<>(lbMenuAS, statictisMenuItemAS);

            String labelCodeNB = "statisticdocprocedure";
            String labelNameNB = DocumentManager.MAIN_BUNDLE.getString("statisticdocprocedure");
            LabelMenu lbMenuNB = new LabelMenu(labelCodeNB, labelNameNB, 0, null);
            Node statictisMenuItemNB = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemNB = new TreeItem<>(lbMenuNB, statictisMenuItemNB);

            String labelCodeIns = "statisticinstruction";
            String labelNameIns = DocumentManager.MAIN_BUNDLE.getString("command");
            LabelMenu lbMenuIns = new LabelMenu(labelCodeIns, labelNameIns, 0, null);
            Node statictisMenuItemIns = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemIns = new TreeItem<>(lbMenuIns, statictisMenuItemIns);

            String labelCodeReflect = "statisticreflect";
            String labelNameReflect = DocumentManager.MAIN_BUNDLE.getString("statisticreflect");
            LabelMenu lbMenuReflect = new LabelMenu(labelCodeReflect, labelNameReflect, 0, null);
            Node statictisMenuItemReflect = MaterialDesignIcon.DASHBOARD.graphic();
            TreeItem<LabelMenu> statictisItemReflect = new TreeItem<>(lbMenuReflect, statictisMenuItemReflect);

            statisticMenuItem.getChildren().add(statictisItemF);
            statisticMenuItem.getChildren().add(statictisItemT);
            statisticMenuItem.getChildren().add(statictisItemIN);
            statisticMenuItem.getChildren().add(statictisItemAS);
            statisticMenuItem.getChildren().add(statictisItemDU);
            statisticMenuItem.getChildren().add(statictisItemNB);
            statisticMenuItem.getChildren().add(statictisItemIns);
            statisticMenuItem.getChildren().add(statictisItemReflect);
        });
        statisticMenuItem.setExpanded(false);
    }

    /**
     * Appends the drive row, a leaf with a car icon.
     */
    public void navigationDrive() {
        String labelCode = "drive";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("drive");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node driveMenuItem = MaterialDesignIcon.DRIVE_ETA.graphic();
        TreeItem<LabelMenu> driveItem = new TreeItem<>(lbMenu, driveMenuItem);
        observableList.add(driveItem);
    }

    /**
     * Index-inserting form of navigationDrive.
     */
    public void navigationDrive(int id) {
        String labelCode = "drive";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("drive");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node driveMenuItem = MaterialDesignIcon.DRIVE_ETA.graphic();
        TreeItem<LabelMenu> driveItem = new TreeItem<>(lbMenu, driveMenuItem);
        observableList.add(id, driveItem);
    }

    /**
     * Appends the contact list row, code contactlist, which shares the drive row's icon.
     */
    public void navigationContact() {
        String labelCode = "contactlist";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("contactlist");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node contactMenuItem = MaterialDesignIcon.DRIVE_ETA.graphic();
        TreeItem<LabelMenu> contactItem = new TreeItem<>(lbMenu, contactMenuItem);
        observableList.add(contactItem);
    }

    /**
     * Index-inserting form of navigationContact.
     */
    public void navigationContact(int id) {
        String labelCode = "contactlist";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("contactlist");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node contactMenuItem = MaterialDesignIcon.DRIVE_ETA.graphic();
        TreeItem<LabelMenu> contactItem = new TreeItem<>(lbMenu, contactMenuItem);
        observableList.add(id, contactItem);
    }

    /**
     * Appends the settings row, code settings.
     */
    public void navigationSetting() {
        String labelCode = "settings";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("settings");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node settingMenuItem = MaterialDesignIcon.SETTINGS.graphic();
        TreeItem<LabelMenu> settingItem = new TreeItem<>(lbMenu, settingMenuItem);
        observableList.add(settingItem);
    }

    /**
     * Index-inserting form of navigationSetting.
     */
    public void navigationSetting(int id) {
        String labelCode = "settings";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("settings");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node settingMenuItem = MaterialDesignIcon.SETTINGS.graphic();
        TreeItem<LabelMenu> settingItem = new TreeItem<>(lbMenu, settingMenuItem);
        observableList.add(id, settingItem);
    }

    /**
     * Appends the row for changing user info, code changeuserinfo.
     */
    public void navigationChangeUser() {
        String labelCode = "changeuserinfo";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("changeuserinfo");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node changeUserInfoMenuItem = MaterialDesignIcon.EDIT.graphic();
        TreeItem<LabelMenu> changeUserInfogItem = new TreeItem<>(lbMenu, changeUserInfoMenuItem);
        observableList.add(changeUserInfogItem);
    }

    /**
     * Index-inserting form of navigationChangeUser.
     */
    public void navigationChangeUser(int id) {
        String labelCode = "changeuserinfo";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("changeuserinfo");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node changeUserInfoMenuItem = MaterialDesignIcon.EDIT.graphic();
        TreeItem<LabelMenu> changeUserInfogItem = new TreeItem<>(lbMenu, changeUserInfoMenuItem);
        observableList.add(id, changeUserInfogItem);
    }

    /**
     * Appends the notification toggle row, code togglenotify; in buildDrawer it comes after the
     * footer and help calls.
     */
    public void navigationToggleNotify() {
        String labelCode = "togglenotify";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("togglenotify");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node toggleNotifyMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> toggleNotifyItem = new TreeItem<>(lbMenu, toggleNotifyMenuItem);
        observableList.add(toggleNotifyItem);
    }

    /**
     * Index-inserting form of navigationToggleNotify.
     */
    public void navigationToggleNotify(int id) {
        String labelCode = "togglenotify";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("togglenotify");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node toggleNotifyMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> toggleNotifyItem = new TreeItem<>(lbMenu, toggleNotifyMenuItem);
        observableList.add(id, toggleNotifyItem);
    }

    /**
     * Appends the digital signature settings row, code digitalsignaturesetting.
     */
    public void navigationDigitalSignature() {
        String labelCode = "digitalsignaturesetting";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("digitalsignaturesetting");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node digitalSignatureMenuItem = MaterialDesignIcon.EDIT.graphic();
        TreeItem<LabelMenu> digitalSignatureSetting = new TreeItem<>(lbMenu, digitalSignatureMenuItem);
        observableList.add(digitalSignatureSetting);
    }

    /**
     * Index-inserting form of navigationDigitalSignature.
     */
    public void navigationDigitalSignature(int id) {
        String labelCode = "digitalsignaturesetting";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("digitalsignaturesetting");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node digitalSignatureMenuItem = MaterialDesignIcon.EDIT.graphic();
        TreeItem<LabelMenu> digitalSignatureSetting = new TreeItem<>(lbMenu, digitalSignatureMenuItem);
        observableList.add(id, digitalSignatureSetting);
    }

    /**
     * Appends the guide row with a help icon.
     */
    public void navigationGuide() {
        String labelCode = "guide";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("guide");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node guideMenuItem = MaterialDesignIcon.HELP.graphic();
        TreeItem<LabelMenu> guideItem = new TreeItem<>(lbMenu, guideMenuItem);
        observableList.add(guideItem);
    }

    /**
     * Index-inserting form of navigationGuide.
     */
    public void navigationGuide(int id) {
        String labelCode = "guide";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("guide");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node guideMenuItem = MaterialDesignIcon.HELP.graphic();
        TreeItem<LabelMenu> guideItem = new TreeItem<>(lbMenu, guideMenuItem);
        observableList.add(id, guideItem);
    }

    /**
     * Appends the feedback row and marks the hidden root expanded. In buildDrawer this is the only
     * step that sets the root's expanded state, so rows appended afterwards join an already
     * expanded root.
     */
    public void navigationFeeback() {
        String labelCode = "feedback";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("feedback");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node feedbackMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> feedbackItem = new TreeItem<>(lbMenu, feedbackMenuItem);
        observableList.add(feedbackItem);
        treeNavigation.setExpanded(true);
    }

    /**
     * Index-inserting form of navigationFeeback; it also sets the root expanded.
     */
    public void navigationFeeback(int id) {
        String labelCode = "feedback";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("feedback");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node feedbackMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> feedbackItem = new TreeItem<>(lbMenu, feedbackMenuItem);
        observableList.add(id, feedbackItem);
        treeNavigation.setExpanded(true);
    }

    /**
     * Appends the app info row, code appinfo, which the footer also opens.
     */
    public void navigationAppInfo() {
        String labelCode = "appinfo";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("appinfo");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.INFO.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(appInfoItem);
    }

    /**
     * Index-inserting form of navigationAppInfo.
     */
    public void navigationAppInfo(int id) {
        String labelCode = "appinfo";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("appinfo");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.INFO.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(id, appInfoItem);
    }

    /**
     * Appends the change password row, code changepassword.
     */
    public void navigationChangePassword() {
        String labelCode = "changepassword";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("changepassword");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node changePasswordMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> changePasswordItem = new TreeItem<>(lbMenu, changePasswordMenuItem);
        observableList.add(changePasswordItem);
    }

    /**
     * Index-inserting form of navigationChangePassword.
     */
    public void navigationChangePassword(int id) {
        String labelCode = "changepassword";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("changepassword");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node changePasswordMenuItem = MaterialDesignIcon.CONTACTS.graphic();
        TreeItem<LabelMenu> changePasswordItem = new TreeItem<>(lbMenu, changePasswordMenuItem);
        observableList.add(id, changePasswordItem);
    }

    /**
     * Appends the sign out row; its local variable names come from the app info method, but the
     * code and text are signout.
     */
    public void navigationExit() {
        String labelCode = "signout";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("signout");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.EXIT_TO_APP.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(appInfoItem);
    }

    /**
     * Index-inserting form of navigationExit.
     */
    public void navigationExit(int id) {
        String labelCode = "signout";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("signout");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.EXIT_TO_APP.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(id, appInfoItem);
    }

    /**
     * Appends the collaboration row with a call icon.
     */
    public void navigationCollaboration() {
        String labelCode = "collaboration";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("collaboration");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.CALL.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(appInfoItem);
    }

    /**
     * Index-inserting form of navigationCollaboration.
     */
    public void navigationCollaboration(int id) {
        String labelCode = "collaboration";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("collaboration");
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node appInfoMenuItem = MaterialDesignIcon.CALL.graphic();
        TreeItem<LabelMenu> appInfoItem = new TreeItem<>(lbMenu, appInfoMenuItem);
        observableList.add(id, appInfoItem);
    }

    /**
     * Sets the footer text to a fixed product name followed by the bundle's version string. A
     * release on the footer closes the drawer, hides the keyboard and opens the same target as the
     * app info row. It needs navigationFooter from buildDrawerInit.
     */
    public void navigationFooter() {
        navigationFooter.setText("NSS eGov " + DocumentManager.MAIN_BUNDLE.getString("version"));
        navigationFooter.setOnMouseReleased(event -> {
            // Consumed so the drawer's own release handler, set in buildDrawerInit on an ancestor,
            // does not also run for this event.
            event.consume();
            drawer.close();
            ComponentUtils.hiddenKeyboard(navigationFooter);
            HelpSwitchView.prepareEventGoToNext("appinfo");
        });
    }

    /**
     * Registers the rebuild listener on OBSERVABLELIST_NAVIGATION and asks LabelMenus to load the
     * task tree into that list. OBSERVABLELIST_ACCOUNT must hold at least four entries: entry 0 is
     * the base that the service path is appended to after a slash, and entries 1 to 3 are passed
     * through unchanged, followed by fixed request codes.
     */
    public void createOrUpdateTreeItemOfTask() {
        // A list listener runs on whichever thread changes the list, so the rebuild is posted to
        // the FX thread. Every change batch queues its own rebuild, and each one clears the
        // children first, so the last rebuild to run decides the result.
        ListChangeListener<LabelMenu> listenerLabelMenu = (ListChangeListener.Change<? extends LabelMenu> c) -> {
            Platform.runLater(() -> createTreeItemLabel(tasksMenuItem));
        };
        // The listener goes on a static list, so the one registered by an earlier call is removed
        // first and one change queues a single rebuild.
        if (taskNavigationListener != null) {
            OBSERVABLELIST_NAVIGATION.removeListener(taskNavigationListener);
        }
        taskNavigationListener = listenerLabelMenu;
        // Added before the fetch, so changes the fetch makes, even ones made before it returns,
        // trigger a rebuild.
        OBSERVABLELIST_NAVIGATION.addListener(listenerLabelMenu);
        LabelMenus.getLabelMenusGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/" + "sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                "01", "010001", "nss_office_navigation", "navigation_all_treeitem", OBSERVABLELIST_NAVIGATION);
    }

    /**
     * Same pattern as the task section for OBSERVABLELIST_NAVIGATION_DUTY, except that the request
     * runs on a new daemon thread after ThreadUtils.delay(500). This method therefore returns
     * before the fetch starts, and the thread does not keep the JVM alive on exit.
     */
    public void createOrUpdateTreeItemOfDuty() {
        ListChangeListener<LabelMenu> listenerLabelMenu = (ListChangeListener.Change<? extends LabelMenu> c) -> {
            Platform.runLater(() -> createTreeItemLabelDuty(dutysMenuItem));
        };
        // Swaps out the listener from the previous call, so repeated calls still queue one rebuild
        // per change rather than one per call.
        if (dutyNavigationListener != null) {
            OBSERVABLELIST_NAVIGATION_DUTY.removeListener(dutyNavigationListener);
        }
        dutyNavigationListener = listenerLabelMenu;
        OBSERVABLELIST_NAVIGATION_DUTY.addListener(listenerLabelMenu);
            // The account entries are read on the background thread when it runs, not when this
            // method is called, so they must still hold four entries at that point.
            final Runnable task = () -> {
                ThreadUtils.delay(500);
                LabelMenus.getLabelsDutyGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/" + "sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        "02", "020401", "nss_office_navigation", "navigation_all_treeitem_duty", OBSERVABLELIST_NAVIGATION_DUTY);
            };
            final Thread thread = new Thread(task);
            thread.setDaemon(true);
            thread.start();

    }

    /**
     * Same pattern for the job list, but through JobMenuLists and the count-job service path, with
     * only the two name arguments before the target list; the request is made directly rather than
     * on a new thread.
     */
    public void createOrUpdateTreeItemOfJob() {
        ListChangeListener<LabelMenu> listenerLabelMenu = (ListChangeListener.Change<? extends LabelMenu> c) -> {
            Platform.runLater(() -> createTreeItemLabelJob(jobsMenuItem));
        };
        if (jobNavigationListener != null) {
            OBSERVABLELIST_NAVIGATION_JOB.removeListener(jobNavigationListener);
        }
        jobNavigationListener = listenerLabelMenu;
        OBSERVABLELIST_NAVIGATION_JOB.addListener(listenerLabelMenu);
        JobMenuLists.getLabelMenusGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/" + "sh-portlet/service-hub/count-job",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                "nss_office_navigation", "navigation_all_treeitem_job", OBSERVABLELIST_NAVIGATION_JOB);
    }

    /**
     * The same pattern as the task section. The reflect list is rebuilt on the FX thread whenever
     * it changes, and each call replaces the listener of the call before.
     */
    public void createOrUpdateTreeItemOfReflect() {
        ListChangeListener<LabelMenu> listenerLabelMenu = (ListChangeListener.Change<? extends LabelMenu> c) -> {
            Platform.runLater(() -> createTreeItemLabelReflect(reflectsMenuItem));
        };
        if (reflectNavigationListener != null) {
            OBSERVABLELIST_NAVIGATION_REFLECT.removeListener(reflectNavigationListener);
        }
        reflectNavigationListener = listenerLabelMenu;
        OBSERVABLELIST_NAVIGATION_REFLECT.addListener(listenerLabelMenu);
        new LabelMenus();
        // This request takes one extra trailing argument, passed as an empty string, after the
        // target list.
        LabelMenus.getLabelReflectGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/" + "sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                "07", "070031", "nss_office_navigation", "navigation_all_treeitem_reflect", OBSERVABLELIST_NAVIGATION_REFLECT, "");
    }

    /**
     * Replaces the children of the given row with a two-level copy of OBSERVABLELIST_NAVIGATION:
     * one expanded child per entry, holding one leaf per entry of its getLabels list; deeper
     * levels are not copied. Example: entry A with count 3 and labels A1 (1) and A2 (2) yields
     * child A (3) with leaves A1 (1) and A2 (2). It changes the scene graph, so callers must be on
     * the FX thread.
     */
    public static void createTreeItemLabel(TreeItem<LabelMenu> tasksMenuItem) {
        // Clearing first makes the result depend only on the list's current contents, however many
        // rebuilds run.
        tasksMenuItem.getChildren().clear();
        for (LabelMenu m : OBSERVABLELIST_NAVIGATION) {
            String labelCode = m.getLabelCode();
            String labelName = m.getLabelName();
            int labelCount = m.getLabelCount();

            // The tree holds new LabelMenu objects built from code, name and count, not the
            // objects held in the data list.
            LabelMenu lbMenu = new LabelMenu(labelCode, labelName, labelCount, null);
            TreeItem<LabelMenu> childrenTaskMenuItem = new TreeItem<>(lbMenu);
            for (LabelMenu ml : m.getLabels()) {
                // Raw TreeItem whose LabelMenu copies the second-level entry's code, name and
                // count in the same way as its parent row.
                childrenTaskMenuItem.getChildren().add(new TreeItem(new LabelMenu(ml.getLabelCode(), ml.getLabelName(), ml.getLabelCount(), null)));
            }
            tasksMenuItem.getChildren().add(childrenTaskMenuItem);
            childrenTaskMenuItem.setExpanded(true);
        }
    }

    /**
     * Same two-level copy for OBSERVABLELIST_NAVIGATION_DUTY, with every copy given the extra
     * argument Duty and every child collapsed.
     */
    public static void createTreeItemLabelDuty(TreeItem<LabelMenu> dutysMenuItem) {
        dutysMenuItem.getChildren().clear();
        for (LabelMenu m : OBSERVABLELIST_NAVIGATION_DUTY) {
            String labelCode = m.getLabelCode();
            String labelName = m.getLabelName();
            int labelCount = m.getLabelCount();

            LabelMenu lbMenu = new LabelMenu(labelCode, labelName, labelCount, null, "Duty");
            TreeItem<LabelMenu> childrenDutyMenuItem = new TreeItem<>(lbMenu);
            for (LabelMenu ml : m.getLabels()) {
                childrenDutyMenuItem.getChildren().add(new TreeItem(new LabelMenu(ml.getLabelCode(), ml.getLabelName(), ml.getLabelCount(), null, "Duty")));
            }
            dutysMenuItem.getChildren().add(childrenDutyMenuItem);
            childrenDutyMenuItem.setExpanded(false);
        }
    }

    /**
     * Same two-level copy for OBSERVABLELIST_NAVIGATION_JOB, with every copy given Job and
     * children collapsed. The parameter is named tasksMenuItem, but the listener in this class
     * passes jobsMenuItem.
     */
    public static void createTreeItemLabelJob(TreeItem<LabelMenu> tasksMenuItem) {
        tasksMenuItem.getChildren().clear();
        for (LabelMenu m : OBSERVABLELIST_NAVIGATION_JOB) {
            String labelCode = m.getLabelCode();
            String labelName = m.getLabelName();
            int labelCount = m.getLabelCount();

            LabelMenu lbMenu = new LabelMenu(labelCode, labelName, labelCount, null, "Job");
            TreeItem<LabelMenu> childrenTaskMenuItem = new TreeItem<>(lbMenu);
            for (LabelMenu ml : m.getLabels()) {
                childrenTaskMenuItem.getChildren().add(new TreeItem(new LabelMenu(ml.getLabelCode(), ml.getLabelName(), ml.getLabelCount(), null, "Job")));
            }
            tasksMenuItem.getChildren().add(childrenTaskMenuItem);
            childrenTaskMenuItem.setExpanded(false);
        }
    }

    /**
     * Flat rebuild for OBSERVABLELIST_NAVIGATION_REFLECT: one collapsed leaf per entry, built from
     * the entry's id and name, and any nested labels are ignored. The code is the id as text, so
     * an entry with id 42 gets code 42, and the type is set to reflect.
     */
    public static void createTreeItemLabelReflect(TreeItem<LabelMenu> reflectMenuItem) {
        reflectMenuItem.getChildren().clear();
        for (LabelMenu m : OBSERVABLELIST_NAVIGATION_REFLECT) {
            LabelMenu lbMenu = new LabelMenu(m.getId(), m.getName());
            lbMenu.setLabelCode(String.valueOf(m.getId()));
            lbMenu.setLabelName(m.getName());
            lbMenu.setType("reflect");

            TreeItem<LabelMenu> childrenReflectMenuItem = new TreeItem<>(lbMenu);

            reflectMenuItem.getChildren().add(childrenReflectMenuItem);
            childrenReflectMenuItem.setExpanded(false);
        }
    }

    /**
     * Fills the controls passed in, not the static ones, so callers choose which header to update.
     * The text comes from value and role, and the avatar image is decoded from the given stream.
     */
    public void updateAvartar(Label fullNameLabel, Label roleLabel, Avatar avatarControl, String value, String role, final InputStream in) {
        fullNameLabel.setText(value);
        roleLabel.setText(role);
        avatarControl.setImage(new Image(in));
    }

    /**
     * Rewrites the count labels of task rows in place without rebuilding the tree. It finds every
     * node with style class text-countLabel in the drawer pane and matches the node's id against
     * labelCode directly followed by labelName, first at the top level of
     * OBSERVABLELIST_NAVIGATION, then in that entry's labels. Example: id inboxInbox matches code
     * inbox and name Inbox.
     */
    public static void updateTreeItemLabel() {
        // lookupAll sees only cells that exist now, and the tree creates cells for visible rows;
        // rows off screen show their counts when they are next drawn.
        Set<Node> labelSet = navigationGridPane.lookupAll(".text-countLabel");
        for (Node node : labelSet) {
            LOOP:
            for (LabelMenu labelMenu : OBSERVABLELIST_NAVIGATION) {
                // Each node found must have a non-null id and be a Label, since the id is compared
                // and the node is cast.
                if (node.getId().equals(labelMenu.getLabelCode() + labelMenu.getLabelName())) {
                    ((Label) node).setText(String.valueOf(labelMenu.getLabelCount()));
                    // This break and the labelled one below both leave the loop over entries, so
                    // the first match wins and the next node is examined.
                    break;
                } else {
                    List<LabelMenu> labelMenuLevelTwos = labelMenu.getLabels();
                    for (LabelMenu labelMenuTwo : labelMenuLevelTwos) {
                        if (node.getId().equals(labelMenuTwo.getLabelCode() + labelMenuTwo.getLabelName())) {
                            ((Label) node).setText(String.valueOf(labelMenuTwo.getLabelCount()));
                            break LOOP;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same in-place count update for OBSERVABLELIST_NAVIGATION_DUTY. Task and duty count labels
     * share the style class, so each method changes only the nodes whose ids match an entry of its
     * own list.
     */
    public static void updateTreeItemLabelDuty() {
        Set<Node> labelSet = navigationGridPane.lookupAll(".text-countLabel");
        for (Node node : labelSet) {
            LOOP:
            for (LabelMenu labelMenu : OBSERVABLELIST_NAVIGATION_DUTY) {
                if (node.getId().equals(labelMenu.getLabelCode() + labelMenu.getLabelName())) {
                    ((Label) node).setText(String.valueOf(labelMenu.getLabelCount()));
                    break;
                } else {
                    List<LabelMenu> labelMenuLevelTwos = labelMenu.getLabels();
                    for (LabelMenu labelMenuTwo : labelMenuLevelTwos) {
                        if (node.getId().equals(labelMenuTwo.getLabelCode() + labelMenuTwo.getLabelName())) {
                            ((Label) node).setText(String.valueOf(labelMenuTwo.getLabelCount()));
                            break LOOP;
                        }
                    }
                }
            }
        }
    }

    /**
     * If checkInternet reports a connection, starts SyncUtil.initNavigationSync on a daemon thread
     * after ThreadUtils.delay(500); with no connection nothing happens. The method returns at once
     * in both cases.
     */
    public static void reLoadNavigationSyncTask() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                final Runnable task = () -> {
                    ThreadUtils.delay(500);
                    SyncUtil.initNavigationSync();
                };
                final Thread thread = new Thread(task);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * Same as reLoadNavigationSyncTask, but runs SyncUtil.initNavigationSyncDuty on the background
     * thread.
     */
    public static void reLoadNavigationSyncDuty() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                final Runnable duty = () -> {
                    ThreadUtils.delay(500);
                    SyncUtil.initNavigationSyncDuty();
                };
                final Thread thread = new Thread(duty);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * Same as reLoadNavigationSyncTask, but runs SyncUtil.initNavigationSyncJob on the background
     * thread.
     */
    public static void reLoadNavigationSyncJob() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                final Runnable job = () -> {
                    ThreadUtils.delay(500);
                    SyncUtil.initNavigationSyncJob();
                };
                final Thread thread = new Thread(job);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * Chooses which sections to sync from DocumentManager.APP_ID: one application id syncs duty
     * and then task, another syncs job, and any other id syncs task only. The outer check passes
     * false to checkInternet, while each chosen sync checks again with true, so both checks must
     * report a connection before a sync thread starts.
     */
    public static void reLoadNavigationSync() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(false, (internet) -> {
            if (internet) {
                if (DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
                    reLoadNavigationSyncDuty();
                    reLoadNavigationSyncTask();
                } else if (DocumentManager.APP_ID.equals("com.dorrira.isostnmthcm")) {
                    reLoadNavigationSyncJob();
                } else {
                    reLoadNavigationSyncTask();
                }
            }
        });
    }

    /**
     * Appends the briefcase row. Unlike the other rows, its text is upper-cased with the default
     * locale, so for some letters the result depends on the device locale.
     */
    public void navigationBriefCase() {
        String labelCode = "briefcase";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("briefcase").toUpperCase();
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node commandMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> commandItem = new TreeItem<>(lbMenu, commandMenuItem);
        observableList.add(commandItem);
    }

    /**
     * Index-inserting form of navigationBriefCase, with the same upper-cased text.
     */
    public void navigationBriefCase(int id) {
        String labelCode = "briefcase";
        String labelName = DocumentManager.MAIN_BUNDLE.getString("briefcase").toUpperCase();
        LabelMenu lbMenu = new LabelMenu(labelCode, labelName, 0, null);
        Node commandMenuItem = MaterialDesignIcon.STAR.graphic();
        TreeItem<LabelMenu> commandItem = new TreeItem<>(lbMenu, commandMenuItem);
        observableList.add(id, commandItem);
    }
}
