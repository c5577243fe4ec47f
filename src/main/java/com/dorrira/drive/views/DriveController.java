package com.dorrira.drive.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.drive.model.Drive;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldrive.model.Drives;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/**
 * Màn hình hiển thị dữ liệu ổ cứng.
 */
public class DriveController {

    /**
     * Biến mô tả đối tượng dùng để hiển thị các thông báo lỗi trong Lớp.
     */
    private static final Logger LOG
            = Logger.getLogger(DriveController.class.getName());

    /**
     * Đối tượng hiển thị LoadData khi cần thiết.
     */
    private LoadDataWaitController loadDataWaitController;

    /**
     * Chứa id của folder cha với folder back.
     */
    private long folderParentIdBack = 0;

    /**
     * Chứa các id folder back.
     */
    List<Long> folderParentIdBacks = new ArrayList<>();

    /**
     * Trình nghe liên tục xem dữ liệu Drive có thay đổi hay không.
     */
    ListChangeListener<Drive> listChangeListener = null;

    /**
     * Biến kiểm tra có folder Item.
     */
    boolean isFisrtFolder = true;

    /**
     * Biến kiểm tra có file Item.
     */
    boolean isFisrtFile = true;

    /**
     * Chứa đối tượng của View Drive.
     */
    @FXML
    private View driveView;

    /**
     * Chia dạng CharmListView hiển thị các thư mục.
     */
    @FXML
    private CharmListView<VBox, String> contentCharmListView;

    ResourceBundle driveBundle;

    /**
     * AppBar của ứng dụng.
     */
    @FXML
    AppBar nssAppBar;

    /**
     * ObservableList chứa thông tin Drive hiện tại.
     */
    ObservableList<Drive> observableList;

    /**
     * ObservableList hiển thị tập tin và thư mục lên màn hình.
     */
    ObservableList<VBox> observableListVBox = FXCollections.observableArrayList();

    private Drives drives = new Drives();

    private Button menuButton;

    Button backButton;

    public void initialize() {
        driveBundle = ResourceBundle.getBundle("com.dorrira.drive.views.drive", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(driveView);
        // Khi hiện View Drive lại lên thì reload lại dữ liệu.
        driveView.setOnShowing(event -> {
            initData(folderParentIdBack);
        });
        // Khi SIMPLEBOOLEANPROPERTY_NAVIGATION_DRIVE thay đổi thì thực thi reload các tập tin thư mục.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DRIVE.addListener((observable) -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DRIVE.get()) {
                initData(folderParentIdBack);
            }
        });
        driveView.showingProperty()
            .addListener((value, oldValue, newValue) -> {
                ComponentUtils.setVisibleAppBar();
                if (newValue) {
                    // The buttons are rebuilt every time the view is shown, and the nav icon is
                    // reset to the menu button.
                    menuButton = MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open());
                    backButton = MaterialDesignIcon.ARROW_BACK.button(event -> {
                        // Pops the last pushed id. folderParentIdBack is updated too, so that a
                        // later onShowing reloads this same folder.
                        folderParentIdBack = folderParentIdBacks.get(folderParentIdBacks.size() - 1);
                        folderParentIdBacks.remove(folderParentIdBacks.size() - 1);
                        // Id 0 is the root, so the menu button replaces the back button there.
                        if (folderParentIdBack == 0) {
                            nssAppBar.setNavIcon(menuButton);
                        }
                        initData(folderParentIdBack);
                    });
                    nssAppBar.clear();
                    nssAppBar.setNavIcon(menuButton);
                    nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("drive"));
                    nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("drive"));
                }
            });
    }

    /**
     * Hiển thị dữ liệu lên CharmListView.
     *
     * @param id truyền vào folder cha.
     */
    public void initData(long id) {
        // Nothing is cleared or loaded when there is no connection. The current listing stays on
        // screen.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                setShowLoadMore(true);
                /**
                 * Xóa dữ liệu cũ và tạo VBox chứa dữ liệu của folder cha.
                 */
                observableListVBox.clear();
                VBox vboxTemp0 = new VBox();
                observableListVBox.add(vboxTemp0);

                /**
                 * Lấy dữ liệu tập tin và thư mục từ máy chủ.
                 */
                observableList = drives.getFileFolder(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "00", "000008", id, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                /**
                 * tạo một trình ghi nghe sự thay đổi của tập tin kể cả các tập tin ở folder back.
                 */
                listChangeListener = new ListChangeListener<Drive>() {

                    // Called only for the first change after registration, because it removes
                    // itself at the end. Each initData call therefore renders exactly one
                    // response.
                    @Override
                    public void onChanged(Change<? extends Drive> change) {
                        if (change.getList() != observableList) {
                            change.getList().removeListener(this);
                            return;
                        }
                        // An empty folder is signalled by a first item whose isEmpty is true.
                        if (change.getList().get(0).isEmpty()) {
                            VBox emptyVBox = new DriveEmptyCellController(driveBundle);
                            observableListVBox.get(0).getChildren().add(emptyVBox);
                            setShowLoadMore(false);
                        } else {
                            // Clears the previous rows and resets the header flags so each header
                            // appears at most once per listing.
                            observableListVBox.get(0).getChildren().clear();
                            isFisrtFolder = true;
                            isFisrtFile = true;
                            for (Drive drive : change.getList()) {
                                VBox vboxTemp = new DriveVBoxController(drive, driveBundle);
                                vboxTemp.setOnMouseReleased(event -> {
                                    // Consumed so the release is not also handled by the enclosing
                                    // cell or list.
                                    event.consume();
                                    if (!drive.getType().equals("folder")) {
                                        // For example, name "report" with type "pdf" gives
                                        // "report.pdf". The file is downloaded only when it is not
                                        // already in storage.
                                        String fileName = drive.getName() + "." + drive.getType();
                                        if (!FileUtils.isFileExitsInStorage(fileName, drive.getType())) {
                                            FileUtils.downloadFileCrc(fileName,
                                                    drive.getUrl(), drive.getType());
                                        }

                                    } else {
                                        if (drive.getFolderChildCount() == 0 && drive.getFileChildCount() == 0) {
                                            // Entering a folder shows the back button and pushes
                                            // the first listed item's folderParentId. That id is
                                            // what back reloads.
                                            nssAppBar.setNavIcon(backButton);
                                            folderParentIdBacks.add(change.getList().get(0).getFolderParentId());
                                            initData(drive.getId());
                                        } else {

                                            nssAppBar.setNavIcon(backButton);
                                            folderParentIdBacks.add(change.getList().get(0).getFolderParentId());
                                            initData(drive.getId());
                                        }
                                    }
                                });

                                // The header goes above the first folder, wherever it falls in
                                // server order. It shows the total folder count; for example, 3
                                // folders among 5 items gives the "folder" text plus " (3)".
                                if (isFisrtFolder && drive.getType().equals("folder")) {
                                    isFisrtFolder = false;
                                    Label folderLabel = new Label();
                                    int count = 0;
                                    for (Drive driveCount : change.getList()) {
                                        if (driveCount.getType().equals("folder")) {
                                            count++;
                                        }
                                    }
                                    folderLabel.setText(driveBundle.getString("folder")
                                            + " (" + count + ")");
                                    folderLabel.getStyleClass().add("text-pagin");
                                    observableListVBox.get(0).getChildren().add(folderLabel);
                                }
                                // The file header is added above the first non-folder item and
                                // carries no count.
                                if (isFisrtFile && !drive.getType().equals("folder")) {
                                    isFisrtFile = false;
                                    Label fileLabel = new Label();
                                    fileLabel.setText(driveBundle.getString("attachfile"));
                                    fileLabel.getStyleClass().add("text-pagin");
                                    observableListVBox.get(0).getChildren().add(fileLabel);

                                }
                                observableListVBox.get(0).getChildren().add(vboxTemp);
                            }
                            setShowLoadMore(false);
                        }
                        change.getList().removeListener(this);
                    }
                };
                // Rendering happens only when observableList changes after this point.
                observableList.addListener(listChangeListener);
                /**
                 * Đưa dữ liệu lên CharmListView.
                 */
                contentCharmListView.setItems(observableListVBox);
                /**
                 * Tạo một cellFactory.
                 */
                contentCharmListView.setCellFactory((view) -> {
                    return new DriveCellController();
                });
            }
        });
    }

    /**
     * Allow to get the drive view to display in the container.
     *
     * @return the drive view.
     */
    @Deprecated
    public View getView() {
        // A load failure is logged and an empty View is returned instead of throwing.
        View view;
        try {
            view = FXMLLoader.load(DriveController.class.getResource("drive.fxml"));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.drive: %s", "no load file drive.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     * Lấy ra một long biểu diễn id của folder cha.
     *
     * @return một long biểu diễn id của folder cha.
     */
    public long getFolderParentIdBack() {
        return folderParentIdBack;
    }

    /**
     * Thiết lập một long biểu diễn id của folder cha.
     *
     * @param folderParentIdBack một long biểu diễn id của folder cha.
     */
    public void setFolderParentIdBack(long folderParentIdBack) {
        this.folderParentIdBack = folderParentIdBack;
    }

    /**
     * The first show creates the wait controller for driveView; later shows reuse it through
     * show().
     */
    final void setShowLoadMore(boolean isShow) {

        if (isShow) {
            if (loadDataWaitController == null) {
                loadDataWaitController = new LoadDataWaitController(driveView);
            } else {
                loadDataWaitController.show();
            }
        } else {
            loadDataWaitController.hidden();
        }

    }

}
