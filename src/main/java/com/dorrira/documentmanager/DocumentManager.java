/*
 * Gluon Glisten mobile application that starts the program and holds app-wide state in public
 * static fields. When the class loads, it reads the device id and version and, on Android, lifts
 * hidden API restrictions in one of two ways depending on the API level; it then opens the local
 * database. init() records the app id and server URL, then checks for saved credentials before
 * registering the views, because the splash target is fixed from that check. init() registers
 * every view and popup under a string name; Glisten builds each view from its factory when it is
 * needed. postInit() styles the scene, handles the Android back key, and wires push notifications,
 * stored notifications and the device token, which is kept in the local database.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ConnectivityService;
import com.gluonhq.charm.down.plugins.DeviceService;
import com.gluonhq.charm.down.plugins.DisplayService;
import com.gluonhq.charm.down.plugins.LifecycleService;
import com.gluonhq.charm.down.plugins.NSSPushNotificationsService;
import com.gluonhq.charm.down.plugins.NSSStoreAppService;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.RuntimeArgsService;
import com.gluonhq.charm.down.plugins.StatusBarService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.mvc.SplashView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.Swatch;
import com.dorrira.appinfo.views.AppInfoController;
import com.dorrira.briefcase.views.BriefCaseDetailView;
import com.dorrira.briefcase.views.BriefCaseListView;
import com.dorrira.calendar.views.buttons.DelayCalendarButtonController;
import com.dorrira.calendar.views.buttons.MoveCalendarButtonController;
import com.dorrira.calendar.views.create.CalendarCreateController;
import com.dorrira.calendar.views.main.CalendarDateDetailController;
import com.dorrira.calendar.views.main.CalendarDateListController;
import com.dorrira.calendar.views.main.CalendarHelpController;
import com.dorrira.collaboration.views.CollaborationController;
import com.dorrira.command.views.command.CommandController;
import com.dorrira.command.views.commanddetail.CommandDetailController;
import com.dorrira.command.views.commandlist.CommandListController;
import com.dorrira.contact.views.contactadd.ContactAddController;
import com.dorrira.contact.views.contactdetail.ContactDetailController;
import com.dorrira.contact.views.contactgroupadd.ContactGroupAddController;
import com.dorrira.contact.views.contactgroupdetail.ContactGroupDetailController;
import com.dorrira.contact.views.contactlist.ContactListController;
import com.dorrira.core.util.Contants;
import com.dorrira.dashboard.views.DashboardController;
import com.dorrira.dashboard.views.RemindController;
import com.dorrira.dashboard.views.StatisticsByMonthController;
import com.dorrira.dashboard.views.dashboardreflects.DashboardReflectsController;
import com.dorrira.dashboard.views.evaluationbrief.EvaluationBriefListController;
import com.dorrira.dashboard.views.evaluationfield.EvaluationFieldListController;
import com.dorrira.dashboard.views.evaluationofficals.EvaluationOfficalsListController;
import com.dorrira.dashboard.views.hotlinelist.HotlineListController;
import com.dorrira.digitalsignature.views.setting.DigitalSignatureSettingController;
import com.dorrira.docnetwork.views.DocNetworkContrller;
import com.dorrira.docnetwork.views.DocNetworkDeleteController;
import com.dorrira.docotherinfo.views.OtherInfoAddDocConnectListController;
import com.dorrira.docotherinfo.views.OtherInfoDocConnectDetailController;
import com.dorrira.docotherinfo.views.OtherInfoDocConnectListController;
import com.dorrira.docotherinfo.views.OtherInfoFeedbackListController;
import com.dorrira.docotherinfo.views.OtherInfoHandleWayChangeListController;
import com.dorrira.docotherinfo.views.OtherInforTextSaveListController;
import com.dorrira.docrelease.views.DocReleaseContrller;
import com.dorrira.documentmanager.search.searchdetail.views.SearchDetailController;
import com.dorrira.documentmanager.search.searchdetail.views.SearchDetailDocSendResultController;
import com.dorrira.documentmanager.search.searchlist.views.SearchListController;
import com.dorrira.documentmanager.statistics.statisticdetail.view.StatisticDetailController;
import com.dorrira.documentmanager.statistics.views.isostatistic.ISOStatisticController;
import com.dorrira.documentmanager.statistics.views.isostatisticcomplain.ISOStatisticComplainController;
import com.dorrira.documentmanager.statistics.views.isostatisticdetail.views.ISOStatisticDetailController;
import com.dorrira.documentmanager.statistics.views.isostatisticlistreport.IsostatisticListReportController;
import com.dorrira.documentmanager.statistics.views.isostatisticprocedure.ISOStatisticProcedureController;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignController;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.documentmanager.statistics.views.statisticdocfrom.StatisticDocFromController;
import com.dorrira.documentmanager.statistics.views.statisticdocinternal.StatisticDocInternalController;
import com.dorrira.documentmanager.statistics.views.statisticdocto.StatisticDocToController;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionBodyUtils;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionHelpController;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionListController;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionMonthController;
import com.dorrira.documentmanager.statistics.views.statisticlist.StatisticDocListController;
import com.dorrira.drive.views.DriveController;
import com.dorrira.duty.views.DutyController;
import com.dorrira.duty.views.dutycommand.DutyCommandController;
import com.dorrira.duty.views.dutydetail.DutyDetailController;
import com.dorrira.duty.views.dutylist.DutyListController;
import com.dorrira.duty.views.dutystatuslist.DutyStatusListController;
import com.dorrira.duty.views.dutytotal.DutyTotalController;
import com.dorrira.filepicker.views.FilePickerController;
import com.dorrira.guide.views.GuideController;
import com.dorrira.home.views.HomeController;
import com.dorrira.job.jobhandling.views.DivisionJobController;
import com.dorrira.login.views.LoginController;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.notification.model.Notification;
import com.dorrira.notification.views.NotificationController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.reflect.detail.views.ReflectDetailController;
import com.dorrira.reflect.detail.views.ViewShowMediaController;
import com.dorrira.reflect.handling.views.AssignReflectController;
import com.dorrira.reflect.handling.views.MakeDecisionReflectController;
import com.dorrira.reflect.handling.views.MakeRecordReflectController;
import com.dorrira.reflect.handling.views.ResponseResultReflectController;
import com.dorrira.reflect.list.views.ReflectListController;
import com.dorrira.reflect.list.views.SearchReflectListController;
import com.dorrira.reflect.list.views.StatisticReflectListController;
import com.dorrira.reflect.statistic.views.ReflectStatisticController;
import com.dorrira.satisfied.views.satisfiedall.SatisfiedAllController;
import com.dorrira.satisfied.views.satisfiedlistallunit.SatisfiedListAllUnitController;
import com.dorrira.satisfied.views.satisfiedlistsuggestion.SatisfiedListSuggestionController;
import com.dorrira.satisfied.views.satisfiedtop.SatisfiedTopController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.session.SessionCache;
import com.dorrira.splash.views.SplashController;
import com.dorrira.support.views.SupportController;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.taskdetail.views.TaskDetailDocSendResultController;
import com.dorrira.task.taskhandling.views.AddDocConnectController;
import com.dorrira.task.taskhandling.views.BackForwardController;
import com.dorrira.task.taskhandling.views.ChangeHandleWayController;
import com.dorrira.task.taskhandling.views.CommentController;
import com.dorrira.task.taskhandling.views.ConfirmationCompletedController;
import com.dorrira.task.taskhandling.views.DirectorateAndDepartmentForwardHandleController;
import com.dorrira.task.taskhandling.views.DirectorateForwardController;
import com.dorrira.task.taskhandling.views.RemindsController;
import com.dorrira.task.taskhandling.views.ReportForwardController;
import com.dorrira.task.taskhandling.views.UserForwardController;
import com.dorrira.task.taskhandling.views.WithdrawController;
import com.dorrira.task.taskhandling.views.immediateassignment.ImmediateAssignmentController;
import com.dorrira.task.taskhandling.views.immediateassignment.RecordAudioController;
import com.dorrira.task.taskhandling.views.vote.VoteActionView;
import com.dorrira.task.tasklist.views.TaskListController;
import com.dorrira.userinfo.views.ChangePasswordController;
import com.dorrira.userinfo.views.CreateAccountController;
import com.dorrira.userinfo.views.FeedbackController;
import com.dorrira.userinfo.views.ForgotPasswordController;
import com.dorrira.userinfo.views.ToggleNotifyController;
import com.dorrira.userinfo.views.UserInfoController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.DBUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.SigOutUtil;
import com.dorrira.util.SyncUtil;
import com.dorrira.util.ThreadUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.Observable;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Dimension2D;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

/**
 * Glisten application class; its public static fields are shared state that the methods here set
 * and the listeners they attach keep up to date.
 */
public class DocumentManager extends MobileApplication {

    /**
     * Set in postInit to the scene Glisten created for the app.
     */
    public static Scene sceneTemp;
    /**
     * TRUE_VAL and FALSE_VAL are the values the back-key handler stores under the IS_EXIT_APP key
     * in ServiceCache to track a pending exit.
     */
    public static final String FALSE_VAL = "FALSE";
    public static final String IS_EXIT_APP = "IS_EXIT_APP";
    public static final String SPLASH_SCREEN = "splash";
    public static final String TRUE_VAL = "TRUE";
    /**
     * Name under which initLogin registers the login view; the splash screen leads here when no
     * earlier login was found, and the back key on this screen shuts the app down.
     */
    public static String FIRST_VIEW = "home";
    public static final Locale VI_LOCALE = new Locale("vi", "VN");
    /**
     * Loaded eagerly with the Vietnamese locale; postInit reads its doubleback message from here.
     */
    public static final ResourceBundle MAIN_BUNDLE
            = ResourceBundle.getBundle("com.dorrira.navigation.views.drawermanager", VI_LOCALE);
    /**
     * Holds exactly four entries in a fixed order once filled by cacheInfoUser: url, user name,
     * password and session id; updateSessionId relies on the session id being at index 3.
     */
    public static ObservableList<String> OBSERVABLELIST_ACCOUNT = FXCollections.observableArrayList();
    /**
     * On non-desktop platforms this is filled from the database in initEventNotification; any
     * later change refreshes the notification label.
     */
    public static ObservableList<Notification> OBSERVABLELIST_NOTIFICATION = FXCollections.observableArrayList();
    public static ObservableList<Integer> OBSERVABLELIST_STATUS_DOWNLOADFILE = FXCollections.observableArrayList();
    public static int NOTIFICATION_COUNT = 0;
    public static ObservableList<Notification> obsCount = FXCollections.observableArrayList();
    public static boolean isExitApp = false;
    /**
     * Reset to 0 on every Android back key release, whichever screen is showing.
     */
    public static int COUNTSELECTED_TASK = 0;
    public static long WORKFLOW_ACTIVITY_ID_FIRST = -1;
    public static int TASKTYPE_SELECT = 0;

    /**
     * Raw device version from DeviceService; on Android the API level is taken from the text
     * between its first "(" and first ")".
     */
    private static String versionFull;
    public static boolean IS_REGISTER_CALENDAR = false;

    public static String APP_ID = "com.dorrira.documentmanager";

    /**
     * Set by checkLogin and read by initSplashViewHelp to choose where the splash screen leads.
     */
    public static boolean IS_PREVIOUSLY_LOGGGED_IN = false;
    public static int DETAIL_TASK_VIEW = 1;

    /**
     * Set to true on every Android back key release.
     */
    public static boolean swithOtherViewNotLoadData = false;

    /**
     * Device id from DeviceService; it stays empty when the service is absent.
     */
    public static String Uuid = "";
    private static final Logger LOG = Logger.getLogger(DocumentManager.class.getName());

    public static boolean firstLogin = false;

    /**
     * Fallback logical screen size of 300 by 600, used until postInit replaces it with the real
     * screen size divided by its scale.
     */
    public static Dimension2D DEFAULTDIMENSION = new Dimension2D(300.0, 600.0);

    static {

        // Without a DeviceService, Uuid keeps its empty value, versionFull stays null and version
        // below stays "0".
        Services.get(DeviceService.class).ifPresent(service -> {
            Uuid = service.getUuid();
            versionFull = service.getVersion();

        });
        // Default API level text. On Android without a version string it parses to 0, which is not
        // above 29, so the reflection path in noBlackScreen runs.
        String version = "0";
        if (Platform.isAndroid()) {
            if (versionFull != null) {
                // For a version string such as "11 (30)", "(" is at 3 and ")" at 6, so
                // substring(4, 6) yields "30".
                int indexOfStart = versionFull.indexOf("(");
                int indexOfEnd = versionFull.indexOf(")");
                version = versionFull.substring(indexOfStart + 1, indexOfEnd);
            }

            // Above API 29 use HiddenApiBypass, otherwise lift hidden API restrictions by reflection
            if (version != null && !version.isEmpty()) {
                int versionInt = Integer.parseInt(version);
                // The threshold is exclusive: API level 30 or higher uses the HiddenApiBypass
                // library, and level 29 or lower goes through noBlackScreen's reflection calls.
                if (versionInt > 29) {
                    HiddenApiBypass.addHiddenApiExemptions("L");
                } else {
                    noBlackScreen();

                }
            } else {
                noBlackScreen();
            }
        }

        // Runs once, at class load and before init, so the database is ready before checkLogin,
        // the token table code or the notification load touch it; init comes before
        // createConnectionUrl.
        DBUtils.init();
        DBUtils.createConnectionUrl();

    }

    /**
     * Kept as the text "true" or "false" rather than a boolean; checkLogin sets it to "false" for
     * a saved, real login.
     */
    public static String noLogin = "true";

    public static boolean isHandledInApp = false;
    /**
     * Kept in a field so the listener can remove itself from OBSERVABLELIST_ACCOUNT once the
     * fourth entry arrives.
     */
    static ListChangeListener<String> listenerInitialData = null;

    /**
     * Order matters here. initAppID must set APP_ID and the server URL first. checkLogin must run
     * before initSplashView, which picks the splash target from its result when it registers.
     * checkLogin also fills the account list before updateSessionId starts watching the session.
     * The remaining calls only register factories, except initHelp, which starts a background
     * thread and changes the default locale.
     */
    @Override
    public void init() {
        isExitApp = false;
        initAppID(APP_ID);

        checkLogin();
        initLogin();
        initHome();
        initSplashView();
        initNotification();
        updateSessionId();
        initDashBoard();
        initTask();
        initVote();
        initReflect();
        initSearchReflect();
        initDuty();
        initDrive();
        initOtherInfo();
        initCalendar();
        initSearch();
        initStatistic();
        initContact();
        initGuide();
        initChangeUser();
        initDigitalSignature();
        initFeedback();
        initSupport();
        initAppInfo();
        initHelp();
        initHistoryDetail();
        initForgotPassword();
        initCreateAccount();
        initChangePassword();
        initCommand();
        initSatisfied();
        initToggleNotify();
        initFilePicker();
        initCollaboration();
        initBriefCase();
    }

    /**
     * The splash screen gets a zero-second duration on Android and 1.5 seconds on other platforms.
     */
    public void initSplashView() {
        if (Platform.isAndroid()) {
            initSplashViewHelp(0f);
        } else {
            initSplashViewHelp(1.5f);
        }
    }

    /**
     * Registered under the value FIRST_VIEW holds when this runs.
     */
    public void initLogin() {
        addViewFactory(FIRST_VIEW, () -> {
            return new LoginController().getView();
        });
    }

    public void initHome() {
        addViewFactory(Contants.HOME, () -> {
            return new HomeController().getView();
        });
    }

    /**
     * Each supplier builds a new controller and returns its view; Glisten calls it when the named
     * view is first needed, so no controller is built at registration.
     */
    public void initDashBoard() {
        addViewFactory("dashboard", () -> {
            return new DashboardController().getView();
        });

        addViewFactory("dashboardnhacnho", () -> {
            return new RemindController().getView();
        });

        addViewFactory("dashboardhoso", () -> {
            return new StatisticsByMonthController().getView();
        });
        addViewFactory("dashboardreflects", () -> {
            return new DashboardReflectsController().getView();
        });

        addViewFactory("hotlinelist", () -> {
            return new HotlineListController().getView();
        });

        addViewFactory("DASHBOARD_EVALUATION_BRIEF_LIST", () -> {
            return new EvaluationBriefListController().getView();
        });

        addViewFactory("DASHBOARD_EVALUATION_OFFICALS_LIST", () -> {
            return new EvaluationOfficalsListController().getView();
        });

        addViewFactory("DASHBOARD_EVALUATION_FIELD_LIST", () -> {
            return new EvaluationFieldListController().getView();
        });

    }

    /**
     * Only the duty command view is registered here; the other duty views are registered in
     * initStatistic.
     */
    public void initDuty() {
        addViewFactory("dutycommand", () -> {
            return new DutyCommandController().getView();
        });
    }

    /**
     * Task views and their handling screens, such as forwarding, withdrawal, linked documents,
     * assignment, audio recording and document release.
     */
    public void initTask() {
        addViewFactory("tasklist", () -> {
            return new TaskListController().getView();
        });

        addViewFactory("detailtask", () -> {
            return new TaskDetailController().getView();
        });

        addViewFactory("taskdetaildocsendresult", () -> {
            return new TaskDetailDocSendResultController().getView();
        });

        addViewFactory("userforward", () -> {
            return new UserForwardController().getView();
        });

        addViewFactory("directorateanddepartmentforward", () -> {
            return new DirectorateAndDepartmentForwardHandleController().getView();
        });

        addViewFactory("directorateforward", () -> {
            return new DirectorateForwardController().getView();
        });

        addViewFactory("backforward", () -> {
            return new BackForwardController().getView();
        });

        addViewFactory("changehandleway", () -> {
            return new ChangeHandleWayController().getView();
        });

        addViewFactory("messagetasks", () -> {
            return new RemindsController().getView();
        });

        addViewFactory("confirmationcompleted", () -> {
            return new ConfirmationCompletedController().getView();
        });
        addViewFactory("contenttasks", () -> {

            return new CommentController().getView();
        });

        addViewFactory("reportforward", () -> {

            return new ReportForwardController().getView();
        });

        // The same controller class also backs "infoFeedBackHistory" in initOtherInfo; each name
        // gets its own instance.
        addViewFactory("feedbackforward", () -> {

            return new OtherInfoFeedbackListController().getView();
        });

        addViewFactory("withdraw", () -> {

            return new WithdrawController().getView();
        });

        addViewFactory("add_docconnect_forward", () -> {

            return new AddDocConnectController().getView();
        });
        addViewFactory("DIVISION_JOB", () -> {

            return new DivisionJobController().getView();
        });

        addViewFactory("CREATE_ASSIGN", () -> {
            return new ImmediateAssignmentController().getView();
        });

        addViewFactory("RECORD_AUDIO_VIEW", () -> {
            return new RecordAudioController().getView();
        });

        addViewFactory("task_handling_doc_release", () -> {
            return new DocReleaseContrller().getView();
        });

        addViewFactory("task_handling_doc_docnetwork", () -> {
            return new DocNetworkContrller().getView();
        });

        addViewFactory("task_handling_delete_doc_docnetwork", () -> {
            return new DocNetworkDeleteController().getView();
        });
    }

    /**
     * Reflect list, detail, the four handling steps, the media viewer and the statistic list.
     */
    public void initReflect() {
        addViewFactory("reflect_list", () -> {
            return new ReflectListController().getView();
        });

        addViewFactory("DETAIL_REFLECT", () -> {
            return new ReflectDetailController().getView();
        });

        addViewFactory("ASSIGN_REFLECT_HANDLE", () -> {
            return new AssignReflectController().getView();
        });

        addViewFactory("MAKE_RECORD_REFLECT_HANDLE", () -> {
            return new MakeRecordReflectController().getView();
        });

        addViewFactory("MAKE_DECISION_REFLECT_HANDLE", () -> {
            return new MakeDecisionReflectController().getView();
        });

        addViewFactory("RESPONSE_RESULT_REFLECT_HANDLE", () -> {
            return new ResponseResultReflectController().getView();
        });

        addViewFactory("VIEW_SHOW_MEDIA", () -> {
            return new ViewShowMediaController().getView();
        });

        addViewFactory("STATISTIC_REFLECT_LIST", () -> {
            return new StatisticReflectListController().getView();
        });
    }

    public void initDrive() {
        addViewFactory("drive", () -> {
            return new DriveController().getView();
        });
    }

    /**
     * Views for a document's extra information: the feedback history, the handling way change log,
     * linked documents and saved texts.
     */
    public void initOtherInfo() {

        addViewFactory("infoFeedBackHistory", () -> {
            return new OtherInfoFeedbackListController().getView();
        });

        addViewFactory("handleWayChangeLog", () -> {
            return new OtherInfoHandleWayChangeListController().getView();
        });

        addViewFactory("docConnectDetail", () -> {
            return new OtherInfoDocConnectDetailController().getView();
        });

        addViewFactory("docConects", () -> {
            return new OtherInfoDocConnectListController().getView();
        });

        addViewFactory("addDocConnect", () -> {
            return new OtherInfoAddDocConnectListController().getView();
        });

        addViewFactory("infoTextSaves", () -> {
            return new OtherInforTextSaveListController().getView();
        });

    }

    /**
     * Ten names share CalendarHelpController, one new instance per name, beside the create,
     * detail, list, delay and move views.
     */
    public void initCalendar() {

        addViewFactory("calendar_create", () -> {
            return new CalendarCreateController().getView();
        });

        addViewFactory("calendar_main", () -> {
            return new CalendarHelpController().getView();
        });
        addViewFactory("calendar_prepare", () -> {
            return new CalendarHelpController().getView();
        });
        addViewFactory("calendar_department", () -> {
            return new CalendarHelpController().getView();
        });
        addViewFactory("calendar_department_main", () -> {
            return new CalendarHelpController().getView();
        });
        addViewFactory("calendar_department_prepare", () -> {
            return new CalendarHelpController().getView();
        });
        addViewFactory("calendar_organization", () -> {
            return new CalendarHelpController().getView();
        });

        addViewFactory("calendar_organization_main", () -> {
            return new CalendarHelpController().getView();
        });

        addViewFactory("calendar_organization_prepare", () -> {
            return new CalendarHelpController().getView();
        });

        addViewFactory("calendar_external_organization_main", () -> {
            return new CalendarHelpController().getView();
        });

        addViewFactory("calendar_person", () -> {
            return new CalendarHelpController().getView();
        });

        addViewFactory("calendar_detail", () -> {
            return new CalendarDateDetailController().getView();
        });

        addViewFactory("calendar_list", () -> {
            return new CalendarDateListController().getView();
        });

        addViewFactory("calendar_delay", () -> {
            return new DelayCalendarButtonController().getView();
        });

        addViewFactory("calendar_move", () -> {
            return new MoveCalendarButtonController().getView();
        });

    }

    /**
     * Search list, search detail and the send result view reached from a search detail.
     */
    public void initSearch() {
        addViewFactory("search", () -> {
            return new SearchListController().getView();
        });

        addViewFactory("detailsearch", () -> {
            return new SearchDetailController().getView();
        });

        addViewFactory("searchdetaildocsendresult", () -> {
            return new SearchDetailDocSendResultController().getView();
        });
    }

    public void initSearchReflect() {
        addViewFactory("searchreflect", () -> {
            return new SearchReflectListController().getView();
        });
    }

    /**
     * Besides document statistics, this also registers the instruction views, the duty statistic
     * and list views, the ISO statistic views and the reflect statistic.
     */
    public void initStatistic() {
        addViewFactory("statisticdocfrom", () -> {
            return new StatisticDocFromController().getView();
        });

        addViewFactory("statisticdocto", () -> {
            return new StatisticDocToController().getView();
        });

        addViewFactory("statisticdocinternal", () -> {
            return new StatisticDocInternalController().getView();
        });

        addViewFactory("statisticdocassign", () -> {
            return new StatisticDocAssignController().getView();
        });

        addViewFactory("statisticinstruction", () -> {
            return new InstructionMonthController().getView();
        });

        addViewFactory("statisticinstructionlist", () -> {
            return new InstructionListController().getView();
        });

        addViewFactory("statisticinstructiondhelp", () -> {
            return new InstructionHelpController().getView();
        });

        addViewFactory("statisticlistdoc", () -> {
            return new StatisticDocListController().getView();
        });

        addViewFactory("detailstatistics", () -> {
            return new StatisticDetailController().getView();
        });

        // The duty statistic views live here and not in initDuty.
        addViewFactory("statisticduty", () -> {
            return new DutyController().getView();
        });

        addViewFactory("dutytotal", () -> {
            return new DutyTotalController().getView();
        });

        addViewFactory("dutystatus", () -> {
            return new DutyStatusListController().getView();
        });

        addViewFactory("dutylist", () -> {
            return new DutyListController().getView();
        });

        addViewFactory("dutydetail", () -> {
            return new DutyDetailController().getView();
        });

        addViewFactory("isostatistic", () -> {
            return new ISOStatisticController().getView();
        });

        addViewFactory("isostatisticcomplain", () -> {
            return new ISOStatisticComplainController().getView();
        });

        addViewFactory("isostatisticprocedure", () -> {
            return new ISOStatisticProcedureController().getView();
        });

        addViewFactory("isostatisticlistreport", () -> {
            return new IsostatisticListReportController().getView();
        });

        addViewFactory("isostatisticdetail", () -> {
            return new ISOStatisticDetailController().getView();
        });

        addViewFactory("statisticreflect", () -> {
            return new ReflectStatisticController().getView();
        });

        // The drawer's procedure statistic row and the field list its rows open.
        addViewFactory("statisticdocprocedure", () -> {
            return new com.dorrira.procedure.views.procedure.ProcedureController().getView();
        });

        addViewFactory("procedurefield", () -> {
            return new com.dorrira.procedure.views.procedurefield.ProcedureFieldController().getView();
        });
    }

    /**
     * Contact list, contact and group add, and their detail views.
     */
    public void initContact() {
        addViewFactory("contactlist", () -> {
            return new ContactListController().getView();
        });

        addViewFactory("contactadd", () -> {
            return new ContactAddController().getView();
        });

        addViewFactory("contactdetail", () -> {
            return new ContactDetailController().getView();
        });

        addViewFactory("contactgroupadd", () -> {
            return new ContactGroupAddController().getView();
        });

        addViewFactory("contactgroupdetail", () -> {
            return new ContactGroupDetailController().getView();
        });

    }

    /**
     * The methods from here through initAppInfo each register one view under a single name.
     */
    public void initGuide() {
        addViewFactory("guide", () -> {
            return new GuideController().getView();
        });
    }

    public void initChangeUser() {
        addViewFactory("changeuserinfo", () -> {
            return new UserInfoController().getView();
        });
    }

    public void initChangePassword() {
        addViewFactory("changepassword", () -> {
            return new ChangePasswordController().getView();
        });
    }

    public void initForgotPassword() {
        addViewFactory("forgotpassword", () -> {
            return new ForgotPasswordController().getView();
        });
    }

    public void initCreateAccount() {
        addViewFactory("createaccount", () -> {
            return new CreateAccountController().getView();
        });
    }

    public void initToggleNotify() {
        addViewFactory("togglenotify", () -> {
            return new ToggleNotifyController().getView();
        });
    }

    public void initDigitalSignature() {
        addViewFactory("digitalsignaturesetting", () -> {
            return new DigitalSignatureSettingController().getView();
        });
    }

    public void initFeedback() {
        addViewFactory("feedback", () -> {
            return new FeedbackController().getView();
        });
    }

    public void initSupport() {
        addViewFactory("support", () -> {
            return new SupportController().getView();
        });
    }

    public void initAppInfo() {
        addViewFactory("appinfo", () -> {
            return new AppInfoController().getView();
        });
    }

    /**
     * The notification list view; OBSERVABLELIST_NOTIFICATION feeds its label through
     * initEventNotification.
     */
    public void initNotification() {
        addViewFactory("notificationview", () -> {
            return new NotificationController().getView();
        });
    }

    /**
     * Command entry, list and detail views.
     */
    public void initCommand() {
        addViewFactory("command", () -> {
            return new CommandController().getView();
        });

        addViewFactory("commandlist", () -> {
            return new CommandListController().getView();
        });

        addViewFactory("commanddetail", () -> {
            return new CommandDetailController().getView();
        });
    }

    /**
     * Satisfaction overview, top list, suggestion list and per-unit list.
     */
    public void initSatisfied() {
        addViewFactory("satisfiedall", () -> {
            return new SatisfiedAllController().getView();
        });

        addViewFactory("satisfiedtop", () -> {
            return new SatisfiedTopController().getView();
        });

        addViewFactory("listsuggestions", () -> {
            return new SatisfiedListSuggestionController().getView();
        });
        addViewFactory("satisfiedalllist", () -> {
            return new SatisfiedListAllUnitController().getView();
        });
    }

    /**
     * Registers a layer, not a view: Glisten shows or hides it by this name over the current view,
     * and ComponentUtils builds the popup.
     */
    public void initHistoryDetail() {
        addLayerFactory("TRANSFER_DETAIL_BOTTOM_POPUP", () -> new ComponentUtils().createPopup());
    }

    /**
     * The body loaders run on a daemon thread after a 500 ms pause, so init returns without
     * waiting and the thread does not keep the JVM alive. The default locale is set at once on the
     * calling thread, before those loaders run.
     */
    public void initHelp() {
        Runnable task = () -> {
            ThreadUtils.delay(500);
            InstructionBodyUtils.init();
            StatisticDocFromController.initBody();
            StatisticDocToController.initBody();
            StatisticDocInternalController.initBody();
            StatisticDocAssignController.initBody();
        };
        
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        
        java.util.Locale.setDefault(new java.util.Locale("vi"));
    }

    public void initFilePicker() {
        addViewFactory("filepicker", () -> {
            return new FilePickerController().getView();
        });
    }

    public void initCollaboration() {
        addViewFactory("collaboration", () -> {
            return new CollaborationController().getView();
        });
    }

    /**
     * Refills the shared account list with one login's four values. The fourth add triggers
     * initialData once through a listener that then removes itself.
     */
    public static void cacheInfoUser(String url, String uNName, String pWWord, String sessionId) {
        // Clearing first makes the list hold this call's four values only, and the empty check
        // below is therefore true on every call, so every call attaches a fresh listener.
        OBSERVABLELIST_ACCOUNT.clear();
        if (OBSERVABLELIST_ACCOUNT.isEmpty()) {
            listenerInitialData = new ListChangeListener<String>() {
                @Override
                public void onChanged(Change<? extends String> c) {
                    // Fires on each add. Only the fourth add triggers initialData, which is
                    // skipped for the "com.dorrira.isostnmthcm" app id. The listener then removes
                    // itself, so a later call does not trigger it twice.
                    if (OBSERVABLELIST_ACCOUNT.size() == 4) {
                        if (!APP_ID.equals("com.dorrira.isostnmthcm")) {
                            initialData();
                        }
                        OBSERVABLELIST_ACCOUNT.removeListener(listenerInitialData);
                    }
                }
            };
            OBSERVABLELIST_ACCOUNT.addListener(listenerInitialData);
        }

        // The order of these four adds fixes the indexes. After the fourth add, the list has size
        // 4 and the listener fires. Because it removes itself, a later session swap in
        // updateSessionId, which brings the size from 3 back to 4, does not trigger initialData
        // again.
        OBSERVABLELIST_ACCOUNT.add(url);
        OBSERVABLELIST_ACCOUNT.add(uNName);
        OBSERVABLELIST_ACCOUNT.add(pWWord);
        OBSERVABLELIST_ACCOUNT.add(sessionId);

    }


    /**
     * Stores the app id that cacheInfoUser compares against. When neither the connect.url property
     * nor the CONNECT_URL environment variable is set, getProperty returns null and
     * ConnectUtil.url keeps its current value.
     */
    public void initAppID(String appId) {
        APP_ID = appId;
        // Both programs pass here after setting their built-in address: the setting connect.url
        // (or CONNECT_URL), when given, replaces it.
        String url = System.getProperty("connect.url", System.getenv("CONNECT_URL"));
        if (url != null && !url.isEmpty()) {
            ConnectUtil.url = url;
        }
    }

    public static SimpleBooleanProperty simpleBooleanProperty_transiton_EventBack = new SimpleBooleanProperty(false);
    /**
     * Set to each non-null push token in initRegisterTokenNative.
     */
    public static SimpleStringProperty simpleStringProperty_TokenDeviceNative = new SimpleStringProperty();
    public static SimpleBooleanProperty simpleBooleanProperty_updateTaskList = new SimpleBooleanProperty(false);

    /**
     * Called by Glisten once the scene exists. This is where styles, key handling, status bar,
     * notification and token wiring are set up.
     */
    @Override
    public void postInit(Scene scene) {

        // The main stylesheet is added first, and the tablet sheet after it, so the tablet sheet
        // wins wherever both set the same rule with equal specificity.
        Swatch.BLUE.assignTo(scene);
        sceneTemp = scene;
        scene.getStylesheets().add(DocumentManager.class.getResource("/com/dorrira/documentmanager/assets/css/nfx-main.css").toExternalForm());
        Services.get(DisplayService.class).ifPresent(ser -> {
            if (ser.isTablet()) {
                MobileApplication.getInstance().getGlassPane().getStyleClass().add("root-tablet");
                scene.getStylesheets().add(DocumentManager.class.getResource("/com/dorrira/documentmanager/assets/css/nfx-tablet.css").toExternalForm());
            }
            // The served DisplayService has no notch query: a screen taller than twice its width
            // is taken as one with a notch.
            if (ser.isPhone() && ser.getScreenResolution().getHeight() > 2 * ser.getScreenResolution().getWidth()) {
                MobileApplication.getInstance().getGlassPane().getStyleClass().add("viewNode");
            }
            // The logical size is the pixel size divided by the scale; that same phone at scale 3
            // gives 360 by 780.
            DEFAULTDIMENSION = new Dimension2D(ser.getScreenResolution().getWidth() / ser.getScreenScale(),
                    ser.getScreenResolution().getHeight() / ser.getScreenScale());
        });

        if (Platform.isDesktop()) {
            ((Stage) scene.getWindow()).getIcons().add(new Image(DocumentManager.class.getResourceAsStream("/icon.png")));
        }

        // When launched by a push notification, the contents are logged and the property of the
        // same name is emptied. The contents are then handed to SyncUtil.addNotification.
        Services.get(RuntimeArgsService.class).ifPresent(ras -> {
            ras.addListener("Launch.PushNotification", f -> {
                System.out.println("com.dorrira: Received a push notification with contents: " + f);
                System.setProperty("Launch.PushNotification", "");
                SyncUtil.addNotification(f);
            });
        });

        // On Android the back button arrives as ESCAPE. The filter runs before the scene's
        // handlers, so consuming the event here stops it reaching them.
        scene.addEventFilter(KeyEvent.KEY_RELEASED, e -> {
            if (KeyCode.ESCAPE.equals(e.getCode()) && Platform.isAndroid()) {
                // On the login screen, the back key shuts the app down at once.
                if (ServiceCache.getValue("screenCurent").equals(FIRST_VIEW)) {
                    Services.get(LifecycleService.class).ifPresent(lifecycle -> {
                        lifecycle.shutdown();
                    });
                }
                // This local flag shadows the static isExitApp field. An empty cache entry means
                // no exit is pending.
                boolean isExitApp = false;
                if (ServiceCache.getValue("IS_EXIT_APP").isEmpty()) {
                    isExitApp = false;
                } else {
                    if (ServiceCache.getValue("IS_EXIT_APP") == "TRUE") {
                        isExitApp = true;
                    }
                    if (ServiceCache.getValue("IS_EXIT_APP") == "FALSE") {
                        isExitApp = false;
                    }
                }
                String idScreen = ServiceCache.getValue("screenCurent");
                // Double-back-to-exit on the home screen. If the local flag is false, the first
                // press hides the statistic popup, shows the doubleback message and stores
                // TRUE_VAL. If the flag is true, the stored flag is reset to FALSE_VAL and the app
                // shuts down.
                if (idScreen.equals(Contants.HOME)) {
                    e.consume();
                    if (isExitApp) {
                        ServiceCache.setKeyValue(IS_EXIT_APP, FALSE_VAL);
                        Services.get(LifecycleService.class).ifPresent(lifecycle -> {
                            lifecycle.shutdown();
                        });

                        e.consume();
                    }
                    HelpSwitchView.prepareEventGoToNext(idScreen);
                    MobileApplication.getInstance().hideLayer("HOME_STATISTIC_SELECT_BOTTOM_POPUP");
                    MobileApplication.getInstance().showMessage(MAIN_BUNDLE.getString("doubleback"));
                    ServiceCache.setKeyValue(IS_EXIT_APP, TRUE_VAL);
                }

                // These two resets happen for every back press on Android, whichever screen is
                // showing and whether or not the event was consumed.
                COUNTSELECTED_TASK = 0;

                swithOtherViewNotLoadData = true;

            }
        });

        if (Platform.isAndroid()) {
            // Makes the status bar transparent so the app's content shows beneath it.
            Services.get(StatusBarService.class).ifPresent(
                    statusBar -> statusBar.setColor(Color.TRANSPARENT));
        }

        // Runs after the scene exists because the notification label is refreshed from the list's
        // listener.
        initEventNotification();

        // On iOS, hide the native keyboard whenever the drawer is toggled
        if (Platform.isIOS()) {
            MobileApplication.getInstance().getDrawer().openProperty().addListener(e -> {
                Services.get(NativePlugin.class).ifPresent(plugin -> {
                    plugin.hiddenKeyBoard();
                });
            });
        }
        // Registration for push notifications starts only once the UI is set up.
        initRegisterTokenNative();

        // Hands resume and pause handling to SigOutUtil.
        SigOutUtil.checkSigOutWhenResume();
        SigOutUtil.checkRemoveInputControlNativeWhenPause();
    }

    /**
     * Check login
     */
    public void checkLogin() {
        // Reads the credentials saved by an earlier session. Nothing happens without a
        // ConnectivityService, so noLogin stays "true" and IS_PREVIOUSLY_LOGGGED_IN stays false.
        String uNName = ServiceCache.getValue("username");
        String pWWord = ServiceCache.getValue("password");
        Services.get(ConnectivityService.class).ifPresent(connectivity -> {
            boolean connected = connectivity.isConnected();
            // A saved login counts only when the device is online, the user name is non-null and
            // the password is non-empty.
            if (connected && uNName != null && !pWWord.isEmpty()) {

                noLogin = "false";
                IS_PREVIOUSLY_LOGGGED_IN = true;

                // Fills the account list from the cache. This fires initialData through the
                // listener cacheInfoUser installs, unless the app id is the one excluded there.
                cacheInfoUser(ServiceCache.getValue("url"),
                        uNName,
                        pWWord,
                        ServiceCache.getValue("usersessionid")
                );

                // If the saved pair equals ConnectUtil's temporary login pair, the flags go back
                // to "no login". The account list filled above stays as it is.
                if (ConnectUtil.uNNameTempLogin.equals(uNName) && ConnectUtil.pWWordTempLogin.equals(pWWord)) {
                    noLogin = "true";
                    IS_PREVIOUSLY_LOGGGED_IN = false;
                }
            }
        });
    }

    /**
     * Update session id
     */
    public void updateSessionId() {
        // An invalidation listener fires only after the property's value has been read since its
        // last change. Reading the value on the next line each time keeps every new session id
        // arriving here.
        SessionCache.SESSION_STRING.addListener(observable -> {
            String sessionId = SessionCache.SESSION_STRING.getValue();
            if (sessionId != null) {
                // Update session string for cache service
                ServiceCache.setKeyValue("usersessionid", sessionId);
                // The list is assumed to hold all four entries from cacheInfoUser. Removing and
                // re-adding at index 3 swaps only the session id and keeps the other three in
                // place.
                if (!OBSERVABLELIST_ACCOUNT.isEmpty()) {
                    // Replace session in global account
                    OBSERVABLELIST_ACCOUNT.remove(3);
                    OBSERVABLELIST_ACCOUNT.add(3, sessionId);
                }
            }
        });
    }

    /**
     * Triggered from cacheInfoUser's listener after a login's four values are stored; it loads the
     * document types and their groups through StatisticBodyUtils.
     */
    public static void initialData() {
        // INIT get list doc type
        StatisticBodyUtils.getDocTypes();

        // INIT get list group doc type
        StatisticBodyUtils.getGroupDocTypes();
    }

    /** 
     * 1. Load notifications from db 
     * 2. init event add , remove notification 
     */
    public void initEventNotification() {
        // The stored notifications are loaded before the listener below is attached, so this first
        // load does not refresh the label.
        if (!Platform.isDesktop()) {
            OBSERVABLELIST_NOTIFICATION.addAll(Notifications.readListNotifyFromDB("nss_office_notify", "notifyid", "notifyjsoncontent"));
        }

        OBSERVABLELIST_NOTIFICATION.addListener((ListChangeListener.Change<? extends Notification> changeList) -> {
            // Every change to the list, such as an add, a removal or a clear, builds a new
            // NotificationHelp and updates the label.
            new NotificationHelp().updateLabel();
        });
    }

    /**
     * Event get token
     */
    public static void initRegisterTokenNative() {
        // Without the push service, no token is ever requested or stored.
        Services.get(NSSPushNotificationsService.class).ifPresent(pushService -> {
            System.out.println("com.dorrira: TokenDeviceNative Begin .............");
            pushService.register();
            // Every non-null token is published to the shared property, saved to the database and
            // cached under "devicToken".
            pushService.tokenProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    System.out.println("com.dorrira: TokenDeviceNative received");
                    simpleStringProperty_TokenDeviceNative.setValue(newValue);
                    // On a fresh database the table is created, the check returns false and the
                    // token is inserted as row "1"; later tokens update that same row.
                    if (checkTokenTableInDB()) {
                        updateTokenToDB(newValue);
                    } else {
                        insertTokenToDB(newValue);
                    }
                    ServiceCache.setKeyValue("devicToken", newValue);
                }
            });
        });
    }

    /**
     * Check token table in db <br>
     * If not exist , will be create -> return false <br>
     * If it exist return true
     *
     * @return whether the table already existed
     */
    public static boolean checkTokenTableInDB() {

        // Table names from the database are matched without regard to case.
        List<String> tableNames = DBUtils.findTableInDB();
        boolean existTableName = false;
        for (String tableName : tableNames) {
            if ("nss_office_token".equalsIgnoreCase(tableName)) {
                existTableName = true;
                break;
            }
        }

        // Created with a text tokenid primary key, so the table can hold a single row for id "1".
        if (!existTableName) {
            String sqlQueryNotify = "CREATE TABLE nss_office_token"
                    + " (tokenid string PRIMARY KEY,"
                    + "tokencontent string" + ");";
            DBUtils.createTable(sqlQueryNotify);
        }
        // Reports whether the table existed before this call, not afterwards; a newly created
        // table yields false so the caller inserts rather than updates.
        return existTableName;
    }

    /**
     * Insert token the first time
     *
     * @param tokenContent the device token
     */
    private static void insertTokenToDB(String tokenContent) {
        String idToken = "1";
        // The token is written as a SQL string literal with each single quote doubled, so a token
        // a'b is stored from 'a''b'.
        String queryInsert = "INSERT INTO nss_office_token" + "(" + "tokenid" + "," + "tokencontent)" + " VALUES(" + "'" + idToken + "'" + "," + "'" + tokenContent.replace("'", "''") + "'" + ")";
        DBUtils.insertOrUpdateOrDeleteData(queryInsert);
    }

    /**
     * Update the stored token
     */
    private static void updateTokenToDB(String tokenContent) {
        String idToken = "1";
        // Overwrites the content of the single row with id "1", with quotes doubled as in
        // insertTokenToDB.
        String queryUpdate = "UPDATE nss_office_token SET tokencontent = " + "'" + tokenContent.replace("'", "''") + "'" + " WHERE tokenid = " + "'" + idToken + "'";
        DBUtils.insertOrUpdateOrDeleteData(queryUpdate);
    }

    /**
     * Read the stored device token
     */
    public static String getTokenFromDB() {
        // Returns the first stored token, or an empty string when the table has no rows.
        List<String> jsonStrings = DBUtils.readTableData("nss_office_token", "tokencontent");

        String tokenApp = "";

        if (!jsonStrings.isEmpty()) {
            tokenApp = jsonStrings.get(0);
        }

        return tokenApp;
    }

    /**
     * Init splash view
     */
    public void initSplashViewHelp(float duration) {
        // The target is fixed when this runs, not when the splash screen shows, so the choice
        // between FIRST_VIEW and Contants.HOME reflects checkLogin's result during init.
        if (!IS_PREVIOUSLY_LOGGGED_IN) {
            addViewFactory(SPLASH_SCREEN, () -> new SplashView(FIRST_VIEW, new SplashController().getView(), Duration.seconds(duration)));
        } else {
            addViewFactory(SPLASH_SCREEN, () -> new SplashView(Contants.HOME, new SplashController().getView(), Duration.seconds(duration)));

        }
    }

    /**
     * Whether this is the desktop edition of the app, which shows its messages in its notification
     * bar instead of alerts. This program is the mobile edition, on a desktop too.
     */
    public static boolean isDesktopApp() {
        // Always returns false, whatever platform the program runs on.
        return false;
    }

    /**
     * Shows a message in the app's message bar; null shows nothing.
     */
    public static void setMessageNoti(String message) {
        // A null message is ignored; otherwise Glisten's message bar shows it.
        if (message != null) {
            MobileApplication.getInstance().showMessage(message);
        }
    }

    /**
     * Shows a message to the user; the flag tells success from failure.
     */
    public static void showAlertMessageNotification(String message, boolean success) {
        // An INFORMATION alert on success and an ERROR alert otherwise. showAndWait blocks the
        // calling thread until the user dismisses the alert.
        new com.gluonhq.charm.glisten.control.Alert(success ? javafx.scene.control.Alert.AlertType.INFORMATION
                : javafx.scene.control.Alert.AlertType.ERROR, message).showAndWait();
    }

    /**
     * Check version app store || CH Play
     *
     * @param appBundleName
     * @param appVersion
     * @param urlAppStore
     */
    public static void checkVersion(String appBundleName, String appVersion, String urlAppStore) {
        // Skipped on desktop. The store check runs only if the internet check reports a connection
        // and the store service is available.
        if (!Platform.isDesktop()) {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
                if (internet) {
                    Services.get(NSSStoreAppService.class).ifPresent(storeService -> {
                        storeService.checkAppHasNewVersionInStore(appBundleName, appVersion, urlAppStore);
                    });
                }
            });

        }
    }

    /**
     * Ask the native plugin to use the given keyboard
     */
    public static void usingKeyboard(String keyboardId) {
        // Skipped on desktop; otherwise the id goes to the native plugin unchanged.
        if (!Platform.isDesktop()) {

            Services.get(NativePlugin.class).ifPresent(plugin -> {
                plugin.usingKeyboard(keyboardId);
            });
        }
    }

    /**
     * Briefcase list and detail views.
     */
    public void initBriefCase() {
        addViewFactory("briefcase", () -> {
            return new BriefCaseListView().getView();
        });

        addViewFactory("briefcasedetail", () -> {
            return new BriefCaseDetailView().getView();
        });
    }

    /**
     * The vote action view used in task handling.
     */
    public void initVote() {
        addViewFactory("voteaction", () -> {
            return new VoteActionView().getView();
        });
    }

    /**
     * Eleven view names, all registered above: the task list, the dashboard and nine calendar
     * names.
     */
    final String[] VIEW_LEVEL_2 = {"tasklist", "dashboard", "calendar_main", "calendar_prepare", "calendar_department", "calendar_department_main", "calendar_department_prepare", "calendar_organization", "calendar_organization_main", "calendar_organization_prepare", "calendar_person"};
    /**
     * Four input method component names, each written as package/class.
     */
    private String[] keyBoardId = {"com.sec.android.inputmethod/.SamsungKeypad", "com.nuance.swype.input/.IME", "com.google.android.inputmethod.latin/com.android.inputmethod.latin.LatinIME", "com.vng.inputmethod.labankey/.LatinIME"};

    /**
     * Calls the Android runtime's setHiddenApiExemptions through reflection. It reaches
     * Class.forName and Class.getDeclaredMethod as Method objects and invokes them, instead of
     * calling them directly.
     */
    private static void noBlackScreen() {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            // The trailing null makes the varargs array {"getRuntime", null}, so getDeclaredMethod
            // receives a null parameter list and finds the no-argument method.
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            // The Class array describes the single String[] parameter of the target method.
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            Object sVmRuntime = getRuntime.invoke(null);
            if (sVmRuntime != null && setHiddenApiExemptions != null) {
                // The String[] is wrapped in an Object[] so invoke receives it as one argument
                // instead of spreading its elements as separate arguments.
                setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{new String[]{"L"}});
            }
        } catch (Throwable e) {

            // Any failure is only logged, so the static initializer carries on to the database
            // setup.
            LOG.severe("com.dorrira: error " + e.getMessage());
        }
    }
}
