package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.dashboard.model.DetailPrimary;
import com.dorrira.dashboard.model.DetailPrimaryComment;
import com.dorrira.dashboard.model.DetailPrimaryRemind;
import com.dorrira.dashboard.model.DetailPrimaryReport;
import com.dorrira.dashboard.model.DetailPrimarys;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

/**
 * Controller for instruction_detail.fxml. initialize sets the captions from the Vietnamese bundle,
 * initData fills the value labels and attachments, and initRelevantData builds the comment, remind
 * and report tabs.
 */
public class InstructionDetailController {
    // View hien thi thong tin chi tiet cua Y kien chi dao
    private static final Logger LOGGER = Logger.getLogger(InstructionDetailController.class.getName());
    @FXML CharmListView<AttachFile, String> attachFileListView;
    @FXML VBox attachFileVBox;
    @FXML Label contentDataLabel;
    @FXML Label docNumberReplyDataLabel;
    @FXML private Label docNumberReplyLabel;
    @FXML private Label dueTimeLabel;
    @FXML Label dueTimeDataLabel;
    @FXML Label finishTimeDataLabel;
    @FXML private Label finishTimeLabel;
    @FXML private VBox instructionDetailVBox;
    @FXML private View instructionDetailView;
    @FXML Label nameFollowerDataLabel;
    @FXML private Label nameFollowerLabel;
    @FXML Label nameLeaderDataLabel;
    @FXML private Label nameLeaderLabel;
    @FXML Label numberDayRemainDataLabel;
    @FXML private Label numberDayRemainLabel;
    @FXML Label orgCoordinateDataLabel;
    @FXML private Label orgCoordinateLabel;
    @FXML Label orgFollowerDataLabel1;
    @FXML private Label orgFollowerLabel1;
    @FXML Label orgHandlingDataLabel;
    @FXML private Label orgHandlingLabel;
    @FXML Label orgLeaderDataLabel;
    @FXML private Label orgLeaderLabel;
    @FXML Label peopleHandlingDataLabel;
    @FXML private Label peopleHandlingLabel;
    @FXML Label publishNumberFullDataLabel;
    @FXML private Label publishNumberFullLabel;
    @FXML Label publishTimeDataLabel;
    @FXML private Label publishTimeLabel;
    @FXML Label replyTimeDataLabel;
    @FXML private Label replyTimeLabel;
    @FXML private ScrollPane scroollPane;
    /**
     * Null until initialize runs.
     */
    ResourceBundle statisticsBundle;
    @FXML Label statusDataLabel;
    @FXML private Label statusLabel;
    /* Khoi tao object DashboardHelps dung de goi cac service tra ve ObservableList
    * Sau khi service tra ve result thi moi thuc hien tiep cac thao tac set text cho cac Label
    * o day la cac lable thong tin chi tiet cua Y kien chi dao
    * */
    private DashboardHelps dashboardHelps = new DashboardHelps();
    /* Mot ListChangeListener dung de check viec co hay co khong du lieu tra ve
    * sau call service ListChangeListener nay dung de kiem tra va tra ve du lieu
    * sau khi service goi di response ve
    * */
    ListChangeListener<DetailPrimarys> listChangeListenerDetailPrimary = null;
    /**
     * Kept in fields so each anonymous listener can remove itself. A second call to initData or
     * initRelevantData overwrites the stored reference.
     */
    ListChangeListener<DetailPrimarys> listChangeListenerRelevantData = null;

    /**
     * Method trả về 1 View
     */
    @Deprecated
    public View getFromView(){
        // Never returns null. On IOException the error is logged and an empty View is returned
        // instead.
        View view;
        try {
            // getResource resolves against this class's package, which is the same package
            // InstructionDetailView loads from, so both load the same file.
            view = (View) FXMLLoader
                    .load(InstructionDetailController.class.getResource("instruction_detail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // FINE is below the default INFO level, so this message is normally hidden, while the
            // stack trace above is always printed.
            LOGGER.log(Level.FINE, "Not found file instruction_detail.fxml");
            view = new View();
        }
        return view;
    }

    /**
     * Tao FXMLLoader cho file instruction_detail.fxml
     */

    @Deprecated
    public FXMLLoader getFXMLLoader(){
        // Only the location is set. The caller must call load() before reading the root or the
        // controller.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(InstructionDetailController.class.getResource("instruction_detail.fxml"));
        return fxmlLoader;
    }

    /**
     * Khoi tao Bundle, ScrollPane va text cho cac Label
     */

    public void initialize(){
        // Tao Bundle
        statisticsBundle = ResourceBundle.getBundle(
                "com.dorrira.documentmanager.statistics.views.statisticinstruction.statisticsinstruction",
                DocumentManager.VI_LOCALE);
        // Khong cho hien thi ngang
        this.scroollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        // Khong cho hien thi doc
        this.scroollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        // Gan gia tri cac Label la text tieng Viet
        this.publishNumberFullLabel.setText(statisticsBundle.getString("publishNumberFull"));
        this.orgLeaderLabel.setText(statisticsBundle.getString("orgLeader"));
        this.nameLeaderLabel.setText(statisticsBundle.getString("nameLeader"));
        this.orgHandlingLabel.setText(statisticsBundle.getString("orgHandling"));
        this.peopleHandlingLabel.setText(statisticsBundle.getString("peopleHandling"));
        this.publishTimeLabel.setText(statisticsBundle.getString("publishTime"));
        this.dueTimeLabel.setText(statisticsBundle.getString("dueTime"));
        this.numberDayRemainLabel.setText(statisticsBundle.getString("numberDayRemain"));
        this.statusLabel.setText(statisticsBundle.getString("status"));
        this.docNumberReplyLabel.setText(statisticsBundle.getString("docNumberReply"));
        this.replyTimeLabel.setText(statisticsBundle.getString("replyTime"));
        this.finishTimeLabel.setText(statisticsBundle.getString("finishTime"));
        this.orgCoordinateLabel.setText(statisticsBundle.getString("orgCoordinate"));
        // The field has a 1 suffix but the key is orgFollower. Keys must match the bundle exactly,
        // since getString throws MissingResourceException for an absent key.
        this.orgFollowerLabel1.setText(statisticsBundle.getString("orgFollower"));
        this.nameFollowerLabel.setText(statisticsBundle.getString("nameFollower"));
    }

    /**
     * Ham dung de set data vao cac Label dung de hien thi cho nguoi dung
     * lan luot se la cac thong tin chi tiet cua Y kien chi dao
     * @param primary
     */
    public void initData(long primary, LoadDataWaitController loadDataWaitController){
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            // When offline, nothing is requested and the wait indicator is hidden at once. When online, the
            // wait indicator is hidden either when data arrives or by the 10000 ms (10 s) timer
            // set after the listener.
            if (internet) {
                // goi service de lay du lieu tra ve
                ObservableList<DetailPrimarys> observableListGluonConnect =
                        this.dashboardHelps.getDetailPrimary(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-detail-dashboard",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                primary);
                // ListChangeListener nay dung de lang nghe xem co thay doi du lieu khong
                // neu thay doi thi set text cho cac Label
                listChangeListenerDetailPrimary = new ListChangeListener<DetailPrimarys>() {
                    // Runs on the first change of the service list, then removes itself whether or
                    // not data arrived. A first notification without data therefore ends listening
                    // for good. Only the first element is read as the response.
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends DetailPrimarys> check) {
                        // Neu lay duoc du lieu
                        if (check.getList().get(0) != null &&
                                check.getList().get(0).getData() != null) {
                            DetailPrimary detail = check.getList().get(0).getData();
                            // Hidden here only when data arrived. Otherwise only the 10 s timer
                            // hides it.
                            loadDataWaitController.hidden();
                            // set text cho cac Label
                            publishNumberFullDataLabel
                                    .setText(detail.getPublishNumberFull());
                            contentDataLabel
                                    .setText(detail.getContent());
                            orgLeaderDataLabel
                                    .setText(detail.getOrgLeader());
                            nameLeaderDataLabel
                                    .setText(detail.getNameLeader());
                            orgHandlingDataLabel
                                    .setText(detail.getOrgHandling());
                            peopleHandlingDataLabel
                                    .setText(detail.getPeopleHandling());
                            // Times arrive as milliseconds and DateUtils turns them into date
                            // text. Due, reply and finish times follow the same rule.
                            publishTimeDataLabel
                                    .setText(DateUtils.getDateStringFromMillis(
                                            detail.getPublishTime()));
                            dueTimeDataLabel
                                    .setText(DateUtils.getDateStringFromMillis(
                                            detail.getDueTime()));
                            // String.valueOf turns the number into text, for example 3 becomes
                            // "3".
                            numberDayRemainDataLabel
                                    .setText(String.valueOf(detail.getNumberDayRemain()));
                            statusDataLabel
                                    .setText(detail.getStatus());
                            docNumberReplyDataLabel
                                    .setText(detail.getDocNumberReply());
                            replyTimeDataLabel
                                    .setText(DateUtils.getDateStringFromMillis(
                                            detail.getReplyTime()));
                            finishTimeDataLabel
                                    .setText(DateUtils.getDateStringFromMillis(
                                            detail.getFinishTime()));
                            orgCoordinateDataLabel
                                    .setText(detail.getOrgCoordinate());
                            orgFollowerDataLabel1
                                    .setText(detail.getOrgFollower());
                            nameFollowerDataLabel
                                    .setText(detail.getNameFollower());
                            // hien thi file dinh kem
                            List<AttachFile> attachFiles = detail.getAttachFiles();
                            // Uses statisticsBundle, which exists only after initialize. initData
                            // must therefore be called after the FXML has loaded and initialized
                            // this controller.
                            DocDetailHelpController.viewFiles(attachFiles,
                                    attachFileListView, statisticsBundle,
                                    attachFileVBox);
                        }
                        // Khong lang nghe nua
                        observableListGluonConnect.removeListener(listChangeListenerDetailPrimary);
                    }
                };
                // Lang nghe su thay doi sau khi goi service
                observableListGluonConnect.addListener(listChangeListenerDetailPrimary);
                // Sau 10s se tu tat Progress
                ComponentUtils.turnOffProgressIndicatorAfter(10000L, loadDataWaitController);
            } else {
                loadDataWaitController.hidden();
            }
        });
    }

    // ham dung de lay thong tin Lien quan
    public void initRelevantData(long primary, InstructionHelpController instructionHelpController) {
        // When offline, no request is made and no tab is created.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            if (internet) {
                // goi service de lay du lieu tra ve
                ObservableList<DetailPrimarys> observableListGluonConnect =
                        this.dashboardHelps.getDetailPrimary(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-detail-other-dashboard",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                primary);
                // Same one-shot pattern as the detail listener, but with no wait indicator. A tab
                // is created only for a non-null, non-empty list, so a missing part adds no tab.
                listChangeListenerRelevantData = new ListChangeListener<DetailPrimarys>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends DetailPrimarys> check) {
                        // Neu lay duoc du lieu
                        if (check.getList().get(0) != null &&
                                check.getList().get(0).getData() != null) {
                            // Each list is copied into a new ObservableList before it is handed to
                            // the help controller.
                            DetailPrimary detail = check.getList().get(0).getData();
                            // Neu room danh gia ton tai
                            if (detail.getComments() != null && !detail.getComments().isEmpty()) {
                                // Tao danh sach room danh gia
                                ObservableList<DetailPrimaryComment> comments = FXCollections
                                        .observableArrayList();
                                // Dua danh sach tra ve vao danh sach Lien quan
                                comments.addAll(detail.getComments());
                                // goi ham tao TabComment
                                instructionHelpController.createCommentTab(comments);
                            }
                            // Neu room nhac nho ton tai
                            if (detail.getReminds() != null && !detail.getReminds().isEmpty()) {
                                // Tao danh sach room nhac nho
                                ObservableList<DetailPrimaryRemind> reminds = FXCollections
                                        .observableArrayList();
                                // Dua danh sach tra ve vao danh sach Lien quan
                                reminds.addAll(detail.getReminds());
                                // goi ham tao TabRemind
                                instructionHelpController.createRemindTab(reminds);
                            }
                            // Neu room bao cao ton tai
                            if (detail.getReports() != null && !detail.getReports().isEmpty()) {
                                // Tao danh sach room bao cao
                                ObservableList<DetailPrimaryReport> reports = FXCollections
                                        .observableArrayList();
                                // Dua danh sach tra ve vao danh sach lien quan
                                reports.addAll(detail.getReports());
                                // goi ham tao TabReport
                                instructionHelpController.createReportTab(reports);
                            }
                        }
                        // Khong lang nghe nua
                        observableListGluonConnect.removeListener(listChangeListenerRelevantData);
                    }
                };
                // Lang nghe su thay doi sau khi goi service
                observableListGluonConnect.addListener(listChangeListenerRelevantData);
            }
        });
    }
}
