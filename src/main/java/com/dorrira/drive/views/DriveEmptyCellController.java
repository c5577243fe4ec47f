package com.dorrira.drive.views;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * Ô hiển thị khi thư mục rỗng.
 */
public class DriveEmptyCellController extends VBox {

    /**
     * Hiển thị dạng VBox.
     */
    private VBox driveEmptyCellVBox;

    /**
     * Nhãn hiển thị "nofolder" từ ResourceBundle.
     */
    private Label noFolderLabel;

    /**
     * Nhãn hiển thị "foldernotexist" từ ResourceBundle.
     */
    private Label folderNotExistLabel;

    /**
     * Hiển thị hình ảnh rỗng.
     */
    private ImageView emptyImageView;

    /**
     * Khởi tạo DriveEmptyCellController với bundle.
     *
     * @param dutyBundle ResourceBundle.
     */
    public DriveEmptyCellController(ResourceBundle dutyBundle) {
        // driveemptycell.fxml must define noFolderLabel, folderNotExistLabel and emptyImageView.
        // The bundle must hold the keys "nofolder" and "foldernotexist".
        driveEmptyCellVBox = getView();
        noFolderLabel = (Label) driveEmptyCellVBox.lookup("#noFolderLabel");
        folderNotExistLabel = (Label) driveEmptyCellVBox.lookup("#folderNotExistLabel");
        emptyImageView = (ImageView) driveEmptyCellVBox.lookup("#emptyImageView");
        noFolderLabel.setText(dutyBundle.getString("nofolder"));
        folderNotExistLabel.setText(dutyBundle.getString("foldernotexist"));
        emptyImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/drive_empty.png", DocumentManager.class));
        // The loaded layout becomes this VBox's only child, so this object can be added directly
        // as a node.
        this.getChildren().add(driveEmptyCellVBox);
    }

    /**
     * Tải giao diện ô rỗng từ driveemptycell.fxml.
     *
     * @return dạng VBox.
     */
    public VBox getView() {
        VBox v;
        try {
            // On a load failure the stack trace is printed and a bare VBox is returned, which
            // contains none of the looked-up ids.
            v = FXMLLoader.load(DriveEmptyCellController.class.getResource("driveemptycell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            v = new VBox();
        }
        return v;
    }

}
