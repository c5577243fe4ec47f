/*
 * Configures and starts the document-management app for one deployment by extending
 * DocumentManager, setting connection and store values, then registering screens. The init
 * override runs a fixed sequence that mixes base-class steps with local overrides, each of which
 * maps view names to suppliers of new controller views. Static fields in ConnectUtil and
 * BuildConfig are written first, ahead of checkLogin and the other base-class steps. initHelp ends
 * the sequence by preloading the statistic screens on a daemon thread and setting the default
 * locale.
 */
package com.dorrira.cucthuehcm;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.appinfo.views.AppInfoController_CucThue;
import com.dorrira.calendar.views.buttons.DelayCalendarButtonController_CucThue;
import com.dorrira.calendar.views.buttons.MoveCalendarButtonController;
import com.dorrira.calendar.views.create.CalendarCreateController;
import com.dorrira.calendar.views.main.CalendarDateDetailController_CucThue;
import com.dorrira.calendar.views.main.CalendarDateListController;
import com.dorrira.calendar.views.main.CalendarHelpController_CucThue;
import com.dorrira.core.util.Contants;
import com.dorrira.cucthuehcm.search.searchdetail.views.SearchDetailController_CucThue;
import com.dorrira.cucthuehcm.search.searchlist.views.SearchListController_CucThue;
import com.dorrira.cucthuehcm.statistics.statisticdetail.view.StatisticDetailController_CucThue;
import com.dorrira.cucthuehcm.statistics.views.statisticdocassign.StatisticDocAssignController_CucThue;
import com.dorrira.cucthuehcm.statistics.views.statisticlist.StatisticDocListController_CucThue;
import com.dorrira.docotherinfo.views.OtherInfoFeedbackListController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocfrom.StatisticDocFromController;
import com.dorrira.documentmanager.statistics.views.statisticdocinternal.StatisticDocInternalController;
import com.dorrira.documentmanager.statistics.views.statisticdocto.StatisticDocToController;
import com.dorrira.home.views.HomeController_CucThue_Common;
import com.dorrira.login.views.DocRegulatoryTaxController;
import com.dorrira.login.views.FindTaxPayerController;
import com.dorrira.login.views.LoginController_CucThue;
import com.dorrira.login.views.Utility_AppInfoController;
import com.dorrira.login.views.Utility_FeedBackController;
import com.dorrira.task.taskdetail.views.TaskDetailController_CucThue;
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
import com.dorrira.task.tasklist.views.TaskListController_CucThue;
import com.dorrira.userinfo.views.UserInfoController_CucThue;
import com.dorrira.util.BuildConfig;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ThreadUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javafx.scene.Scene;

/**
 * Overrides DocumentManager's init hooks so that the shared navigation resolves each view name to
 * this deployment's controllers.
 */
public class DocumentApplication extends DocumentManager {

    /**
     * Loaded once when the class initializes, with the VI_LOCALE value inherited from the base
     * class. If the drawer bundle cannot be found, getBundle throws MissingResourceException,
     * which makes class initialization fail before init ever runs.
     */
    public static final ResourceBundle MAIN_BUNDLE_CUCTHUE = ResourceBundle.getBundle("com.dorrira.navigation.views.drawermanager-cucthue", VI_LOCALE);

    @Override
    public void init() {
        // The server address and default login fields are static and shared across the process, so
        // they are set first, before checkLogin and every other base-class call below.
        ConnectUtil.url = "http://docs.example";

        ConnectUtil.uNNameDefault = "YOUR_USERNAME";
        ConnectUtil.pWWordDefault = "YOUR_PASSWORD";

        // Platform.isAndroid picks the identifier. On Android it is the package id
        // "com.dorrira.cucthuehcm"; on any other platform it is the fully qualified name of this
        // class.
        BuildConfig.APP_BUNDLE_NAME = Platform.isAndroid() ? "com.dorrira.cucthuehcm" : "com.dorrira.cucthuehcm.DocumentApplication";
        BuildConfig.URL_APP_STORE = "itms-apps://itunes.apple.com/vn/app/idYOUR_APP_ID";
        // Set before any base-class step, so the inherited exit flag starts false for this run.
        this.isExitApp = false;
        //Mã ứng dụng
        super.initAppID("com.dorrira.cucthuehcm");

        // Order matters here because each line runs in sequence. checkLogin and the splash view
        // come before the login and home factories, and updateSessionId and initNotification run
        // after home but before the task screens are registered.
        super.checkLogin();
        //Khởi tạo màn hình loading logo
        super.initSplashView();
        //Khởi tạo màn login
        initLogin();
        //Khởi tạo home
        initHome();
        super.updateSessionId();
        super.initNotification();
        //Khởi tạo giỏ việc
        initTask();
        //Khởi tạo lưu trữ
        super.initDrive();
        //Khởi tạo cá nhân
        super.initOtherInfo();
        //Khởi tạo lịch
        initCalendar();
        //Khởi tạo tìm kiếm
        initSearch();
        //Khởi tạo thống kê
        initStatistic();
        //Khởi tạo hướng dẫn
        super.initGuide();
        //Khởi tạo thay đổi tài khoản
        initChangeUser();
        //Khởi tạo gửi phản ánh feedback
        super.initFeedback();
        //Khởi tạo hỗ trợ
        super.initSupport();
        //Khởi tạo thông tin ứng dụng
        initAppInfo();

        // initHelp is called after every view factory is registered, so the background preload it
        // starts never runs ahead of registration.
        initHelp();

        //Khởi tạo lịch sử thao tác
        super.initHistoryDetail();

    }

    @Override
    public void initLogin() {
        // Each lambda is a supplier that creates a new controller only when it is called, so init
        // registers names without building any screens. The login screen is registered under the
        // FIRST_VIEW name inherited from the base class, and the other four use string keys.
        addViewFactory(FIRST_VIEW, () -> (new LoginController_CucThue()).getView());
        addViewFactory("FIND_TAXPAYER", () -> (new FindTaxPayerController()).getView());
        addViewFactory("DOC_REGULATORY_TAX", () -> (new DocRegulatoryTaxController()).getView());
        addViewFactory("UTILITY_FEEDBACK_APP", () -> (new Utility_FeedBackController()).getView());
        addViewFactory("UTILITY_APP_INFO", () -> (new Utility_AppInfoController()).getView());
    }

    @Override
    public void initHome() {
        // Uses the shared Contants.HOME key rather than a literal, so the name matches wherever
        // else that constant is used.
        addViewFactory(Contants.HOME, () -> (new HomeController_CucThue_Common()).getView());
    }

    @Override
    public void initTask() {
        // These string keys are the names other code must use to reach each screen. Renaming one
        // here without changing its callers leaves that name with no factory.
        addViewFactory("tasklist", () -> (new TaskListController_CucThue()).getView());
        addViewFactory("detailtask", () -> (new TaskDetailController_CucThue()).getView());
        addViewFactory("userforward", () -> (new UserForwardController()).getView());
        addViewFactory("directorateanddepartmentforward", () -> (new DirectorateAndDepartmentForwardHandleController()).getView());
        addViewFactory("directorateforward", () -> (new DirectorateForwardController()).getView());
        addViewFactory("backforward", () -> (new BackForwardController()).getView());
        addViewFactory("changehandleway", () -> (new ChangeHandleWayController()).getView());
        // The key "messagetasks" maps to RemindsController and "contenttasks" maps to
        // CommentController, so key and class names do not line up.
        addViewFactory("messagetasks", () -> new RemindsController().getView());
        addViewFactory("confirmationcompleted", () -> (new ConfirmationCompletedController()).getView());
        addViewFactory("contenttasks", () -> (new CommentController()).getView());
        addViewFactory("reportforward", () -> new ReportForwardController().getView());
        // A controller from the docotherinfo package is registered under a task key,
        // "feedbackforward".
        addViewFactory("feedbackforward", () -> new OtherInfoFeedbackListController().getView());
        addViewFactory("withdraw", () -> new WithdrawController().getView());
        addViewFactory("add_docconnect_forward", () -> new AddDocConnectController().getView());

    }

    @Override
    public void initCalendar() {
        addViewFactory("calendar_create", () -> (new CalendarCreateController()).getView());
        addViewFactory("calendar_person", () -> (new CalendarHelpController_CucThue()).getView());
        // The same CalendarHelpController_CucThue class backs seven different names. Each name's
        // supplier builds its own instance, so these screens share no controller object.
        addViewFactory("calendar_department", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_department_main", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_department_prepare", () -> (new CalendarHelpController_CucThue()).getView());

        addViewFactory("calendar_organization", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_organization_main", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_organization_prepare", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_external_organization_main", () -> (new CalendarHelpController_CucThue()).getView());
        addViewFactory("calendar_detail", () -> (new CalendarDateDetailController_CucThue()).getView());
        addViewFactory("calendar_list", () -> (new CalendarDateListController()).getView());
        addViewFactory("calendar_delay", () -> (new DelayCalendarButtonController_CucThue()).getView());

        addViewFactory("calendar_move", () -> (new MoveCalendarButtonController()).getView());

    }

    @Override
    public void initStatistic() {

        // The first four statistic screens use the same controller classes that initHelp preloads
        // through their static initBody methods.
        addViewFactory("statisticdocfrom", () -> (new StatisticDocFromController()).getView());
        addViewFactory("statisticdocto", () -> (new StatisticDocToController()).getView());
        addViewFactory("statisticdocinternal", () -> (new StatisticDocInternalController()).getView());
        addViewFactory("statisticdocassign", () -> (new StatisticDocAssignController_CucThue()).getView());

        addViewFactory("detailstatistics", () -> (new StatisticDetailController_CucThue()).getView());
        addViewFactory("statisticlistdoc", () -> new StatisticDocListController_CucThue().getView());
    }

    @Override
    public void initSearch() {
        // "search" opens the list screen and "detailsearch" opens the detail screen.
        addViewFactory("search", () -> (new SearchListController_CucThue()).getView());
        addViewFactory("detailsearch", () -> (new SearchDetailController_CucThue()).getView());

    }

    @Override
    public void initChangeUser() {
        // The "changeuserinfo" key serves the account-change step of the init sequence.
        addViewFactory("changeuserinfo", () -> (new UserInfoController_CucThue()).getView());
    }

    @Override
    public void initAppInfo() {
        // The "appinfo" name here is separate from "UTILITY_APP_INFO", which the login factories
        // register with a different controller.
        addViewFactory("appinfo", () -> (new AppInfoController_CucThue()).getView());
    }

    @Override
    public void postInit(Scene scene) {
        // The base class setup registers for push tokens too.
        super.postInit(scene);
    }

    @Override
    public void initHelp() {
        // Preloads the statistic screens in the background
        Runnable runnable = () -> {
            // ThreadUtils.delay(500) runs first, then the four initBody calls run one after
            // another on this new thread, never on the JavaFX application thread.
            ThreadUtils.delay(500);
            StatisticDocFromController.initBody();
            StatisticDocToController.initBody();
            StatisticDocInternalController.initBody();
            StatisticDocAssignController_CucThue.initBody();
        };
        Thread thread = new Thread(runnable);
        // Marked as a daemon so this thread cannot keep the JVM alive once the app's other threads
        // end.
        thread.setDaemon(true);
        thread.start();
        // This runs right after start() returns, so the process-wide default locale may change
        // before or after the preload bodies execute. Any locale-dependent formatting inside them
        // has no fixed ordering against this line.
        Locale.setDefault(new Locale("vi"));
    }

}
