package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.DetailPrimaryComment;
import com.dorrira.dashboard.model.DetailPrimaryRemind;
import com.dorrira.dashboard.model.DetailPrimaryReport;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

/**
 * Lấy ra chi tiết của của các chức năng được thông báo in trong tab của chúng
 *
 */
public class InstructionHelpController {

    @FXML
    private TabPane mainTabPane;
    @FXML
    private Tab detailTab;
    @FXML
    private View detailMainView;

    private CharmListView<DetailPrimaryComment, String> lstViewComment;    //listview để chứa binh luận của dữ liệu gốc
    private CharmListView<DetailPrimaryRemind, String> lstViewRemind; //listview để hiển thị dữ liệu của người xử lý
    private CharmListView<DetailPrimaryReport, String> lstViewReport; //listview để hiển thị dữ liệu của báo cáo 

    private Tab commentTab;
    private Tab remindTab;
    private Tab reportTab;

    private ResourceBundle statisticsDetailBundle; //Tiếng Việt

    long objectId;
    int objectType;

    private AppBar appBar;

    @FXML
    private View statisticDetailView;

    private LoadDataWaitController loadDataWaitController;

    public void initialize() {
        // Always loads the Vietnamese bundle, whatever the device locale.
        statisticsDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.statisticdetail.view.statisticdetail", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(statisticDetailView);
        // Runs on every showing, so each visit rereads the search keys and loads a fresh detail
        // view.
        statisticDetailView.setOnShowing((LifecycleEvent event) -> {
        	ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
            // Init data of instruction detail view
            init();
        });
        // The app bar is shared, so the title, back button and notify icon are set again each time
        // this view becomes visible.
        statisticDetailView.showingProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            if (newValue) {
                appBar = MobileApplication.getInstance().getAppBar();
                appBar.setTitleText(statisticsDetailBundle.getString("instruction_detail"));
                appBar.setNavIcon(MaterialDesignIcon.MENU.button(e
                        -> MobileApplication.getInstance().getDrawer().open()));
                appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    // Quay lại tab chi tiết khi ấn nút back trong màn hình chi tiết
                    mainTabPane.getSelectionModel().select(detailTab);
                    // Set before the view switch is prepared below, so the back flag is already
                    // true when that runs.
                    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(true);

                    // Nút back trong màn hình hướng dẫn chi tiết, màn hình tiếp theo tùy theo search_type
                    if (ServiceCache.getValue("search_type").equals("0")) {
                        // A search_type of "0" clears the dashboard flag and moves on to the
                        // instruction list. Any other value goes back to the document list.
                        ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
                        HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
                    } else {
                        HelpSwitchView.prepareEventBack("statisticlistdoc");
                    }
                }));

                appBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdetail"));

            }
        });

        detailTab.setText(statisticsDetailBundle.getString("detailtab"));

        // Keeps swipes on the tab pane from opening the navigation drawer.
        ComponentUtils.disableNavDrawerGesture(mainTabPane);
    }

    @Deprecated
    public View getView() {
        View view = null;
        try {
            view = (View) FXMLLoader.load(InstructionHelpController.class.getResource("instruction_help.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // On a load failure an empty View is returned, so callers never get null.
            view = new View();
        }
        return view;
    }

    private void init() {
        //Lấy thông tin từ service cache để truy vấn tới service
        String objectIdString = ServiceCache.getValue("search_id");
        // An empty search_id gives 0, and "42" gives 42. Text that is not a number throws
        // NumberFormatException, which the IOException handler below does not catch.
        objectId = objectIdString.isEmpty() ? 0 : Long.parseLong(objectIdString);
        String objectTypeString = ServiceCache.getValue("search_type");
        // Follows the same rule as the id: empty gives 0 and non-numeric text throws.
        objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);

        //Phân tích để load file fxml
        InstructionDetailController instructionDetailController = new InstructionDetailController();
        FXMLLoader fxmlLoader = instructionDetailController.getFXMLLoader();
        try {
            View view = (View) fxmlLoader.load();
            // Take the controller the loader bound to the loaded view. The instance made above
            // only supplies the loader, so the data calls must go to this one.
            instructionDetailController = (InstructionDetailController) fxmlLoader.getController();

            //load data thông tin chi tiết cùng với load data
            loadDataWaitController = new LoadDataWaitController(view);

            // The view is in place before initData, which gets the wait controller built on it.
            detailMainView.setCenter(view);
            instructionDetailController.initData(objectId, loadDataWaitController);

            // Written before initRelevantData runs, so code reading this key during that call sees
            // 0.
            ServiceCache.setKeyValue("tempView_type", String.valueOf(0));
            //Lấy các đối tượng liên quan
            instructionDetailController.initRelevantData(objectId, this);

        } catch (IOException e) {
            // On failure the detail area keeps whatever it showed before, and no data is loaded.
            e.printStackTrace();
        }

    }

    /**
     * Tạo một tab binh luận cho lớp hướng dẫn.
     *
     * @param commentList dữ liệu binh luận được truyền vào.
     *
     */
    public void createCommentTab(ObservableList<DetailPrimaryComment> commentList) {
        // Each call appends a new tab, so calling it twice gives two comment tabs.
        commentTab = new Tab(statisticsDetailBundle.getString("comment_tab_title"));
        lstViewComment = new CharmListView<>();
        lstViewComment.setItems(commentList);
        lstViewComment.setCellFactory((CharmListView<DetailPrimaryComment, String> view)
                -> new CommentCellController(statisticsDetailBundle));
        commentTab.setContent(lstViewComment);
        mainTabPane.getTabs().add(commentTab);
    }

  
    /**
     * Creates the remind tab. As with the other tab builders, every call appends another tab.
     */
    public void createRemindTab(ObservableList<DetailPrimaryRemind> remindList) {
        remindTab = new Tab(statisticsDetailBundle.getString("remind_tab_title"));
        lstViewRemind = new CharmListView<>();
        lstViewRemind.setItems(remindList);
        lstViewRemind.setCellFactory((CharmListView<DetailPrimaryRemind, String> view)
                -> new RemindCellController(statisticsDetailBundle));
        remindTab.setContent(lstViewRemind);
        mainTabPane.getTabs().add(remindTab);
    }

    /**
     * Hiển thị thông tin báo cáo cho các tài liệu gốc.
     *
     * @param reportList Dữ liệu báo cáo được truyền vào.
     */
    public void createReportTab(ObservableList<DetailPrimaryReport> reportList) {
        reportTab = new Tab(statisticsDetailBundle.getString("report_tab_title"));
        lstViewReport = new CharmListView<>();
        lstViewReport.setItems(reportList);
        lstViewReport.setCellFactory((CharmListView<DetailPrimaryReport, String> view)
                -> new ReportCellController(statisticsDetailBundle));
        reportTab.setContent(lstViewReport);
        mainTabPane.getTabs().add(reportTab);
    }

}
