/*
 * Controller for the dialog that lists every attachment as its own row, with a type icon, the file
 * name and a download icon. attachFileVBox is filled by FXML injection, so
 * setDataForItemFileInDialog needs the FXML to be loaded with this controller first. The download
 * handler on each row fetches the file only when it is not already in storage.
 */
package com.dorrira.attachfile.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.FileUtils;
import com.dorrira.util.ImageUtil;

import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class DialogShowAttachFileController {

  @FXML
  private VBox attachFileVBox;

  @FXML
  private View dialogView;

  private AttachFileCellBase attachFileCellBase;

  private ImageView labelImageView;

  private Label titleLabel;

  private ImageView downloadDocumentImageView;

  private ResourceBundle resourceBundle;

  /**
   * The bundle is loaded once here and supplies the dialog title.
   */
  public DialogShowAttachFileController() {
    resourceBundle = 
        ResourceBundle.getBundle("com.dorrira.attachfile.views.attachfile",
            DocumentManager.VI_LOCALE);
    intParam();
  }

  /**
   * Every call builds a fresh cell and points the three fields at that cell's icon, label and
   * download image.
   */
  public void intParam() {
    attachFileCellBase = new AttachFileCellBase();
    labelImageView = attachFileCellBase.getLabelImageView();
    titleLabel = attachFileCellBase.getTitleLabel();
    downloadDocumentImageView = attachFileCellBase.getDownloadDocumentImageView();

    downloadDocumentImageView
        .setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_download_file.png",
            DocumentManager.class));
  }

  public FXMLLoader getFXMLLoader() {
    FXMLLoader fxmlLoader = new FXMLLoader();
    // The path is resolved relative to this class's package.
    fxmlLoader.setLocation(DialogShowAttachFileController.class.getResource("dialog-show-attach-file.fxml"));
    return fxmlLoader;
  }

  public void setDataForItemFileInDialog(Dialog<View> dialog, List<AttachFile> attachFileList) {
    dialog.setTitleText(resourceBundle.getString("title-dialog-attach-files"));
    for (AttachFile file : attachFileList) {
      // A new cell is built for each file so each row is its own node; JavaFX would reject the
      // same node added twice as a child.
      intParam();
      labelImageView.setImage(ImageUtil.setFileTypeIcon(file.getName(), file.getType()));
      titleLabel.setText(file.getName());
      attachFileVBox.getChildren().add(attachFileCellBase);

      // id holds the stored file name and the download url, split by "#%%#"
      String id = String.valueOf(file.getCrcValue() + "." + file.getType()
          + "#%%#" + file.getUrl());
      downloadDocumentImageView.setOnMouseReleased(event -> {
        event.consume();
        // The -1 limit keeps trailing empty strings, so "123.pdf#%%#" still gives arr[1] as "".
        String[] arr = id.split("#%%#", -1);
        String fileName = arr[0];
        String urlPath = arr[1];
        // This check skips the download when the stored file already exists.
        boolean isExits = FileUtils.isFileExitsInStorage(fileName, file.getType());
        if (!isExits) {
          FileUtils.downloadFileCrc(fileName, urlPath, file.getType());
        }
      });
    }
  }
}
