/*
 * Builds a display row for one attached file by loading a GridPane from fileupload.fxml, finding
 * its child nodes by fx:id and adding the pane to this VBox. The extension and name fill the
 * labels, and the progress bar animates to 0.9. The size label and delete area are hidden.
 * Clicking the file box or the type label resolves the public "Download" folder through
 * StorageService and, off desktop, passes the file's extension and full path there to the
 * NativePlugin service. The constructor runs initialComponent, which assigns every field before
 * the handler and display setup read them.
 */
package com.dorrira.filepicker.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.StorageService;
import com.gluonhq.charm.glisten.control.ProgressBar;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.util.ComponentUtils;

import java.io.File;
import java.io.IOException;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class FileUploadTemporaryController extends VBox {

    private VBox fileUploadVBox;

    private Label typeFileLabel;

    private Label nameLabel;

    private Label sizeLabel;

    private VBox deleteVBox;

    private ImageView deleteImageView;

    private ProgressBar progressBar;

    private GridPane fileUploadGridPane;

    /**
     * The file this row shows; its name and extension fill the labels and form the path opened on
     * click.
     */
    private AttachFile attachFile;

    public FileUploadTemporaryController(AttachFile attachFile) {
        this.attachFile = attachFile;
        initialComponent();
    }

    private void initialComponent() {
        // The pane is loaded first because every lookup below searches it by fx:id, so the FXML
        // must define each of these ids with the matching node type.
        fileUploadGridPane = getView();
        fileUploadVBox = (VBox) fileUploadGridPane.lookup("#fileUploadVBox");
        typeFileLabel = (Label) fileUploadGridPane.lookup("#typeFileLabel");
        nameLabel = (Label) fileUploadGridPane.lookup("#nameLabel");
        sizeLabel = (Label) fileUploadGridPane.lookup("#sizeLabel");
        deleteVBox = (VBox) fileUploadGridPane.lookup("#deleteVBox");
        deleteImageView = (ImageView) fileUploadGridPane.lookup("#deleteImageView");
        progressBar = (ProgressBar) fileUploadGridPane.lookup("#progressBar");

        // Both calls read the fields assigned above, so they must stay after the lookups.
        initActionDowloadFile();
        initView();
        getChildren().add(fileUploadGridPane);
    }

    private void initActionDowloadFile() {
        fileUploadVBox.setOnMouseReleased(event -> {
            openAttachFile();
        });
        typeFileLabel.setOnMouseReleased(event -> {
            openAttachFile();
        });
    }

    private void openAttachFile() {
        try {
            // Services.get returns an Optional; with no StorageService, orElseThrow raises an
            // IOException that the catch below only prints.
            File folder = Services.get(StorageService.class)
                    .map(s -> s.getPublicStorage("Download").get())
                    .orElseThrow(() -> new IOException("com.dorrira.util Error: PublicStorage not available"));
            if (folder != null) {
                // Example: folder /storage/Download and name report.pdf give
                // /storage/Download/report.pdf.
                String uriTemp = folder.getAbsolutePath() + "/" + attachFile.getName();
                // On desktop nothing is opened; elsewhere the extension and path go to the
                // NativePlugin service only if one is present.
                if (!Platform.isDesktop()) {
                    Services.get(NativePlugin.class).ifPresent(plugin -> plugin.openFilePDF(attachFile.getFileExtension(), uriTemp));
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public GridPane getView() {
        GridPane pane;
        try {
            // Class.getResource with a relative name resolves fileupload.fxml in
            // FileUploadController's package.
            pane = FXMLLoader.load(FileUploadController.class.getResource("fileupload.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            // A load failure is printed and an empty GridPane is returned instead of an exception.
            pane = new GridPane();
        }
        return pane;
    }

    public void initView() {
        // for display
        typeFileLabel.setText(attachFile.getFileExtension().toUpperCase());
        nameLabel.setText(attachFile.getName());

        // Animates the progress property from its current value to 0.9 over 2000 ms, playing once;
        // nothing in this class moves it further.
        final Timeline timeline = new Timeline();
        final KeyValue kv = new KeyValue(progressBar.progressProperty(), 0.9);
        final KeyFrame kf = new KeyFrame(Duration.millis(2000), kv);
        timeline.getKeyFrames().add(kf);
        timeline.play();

        ComponentUtils.setVisibility(sizeLabel, false);
        ComponentUtils.setVisibility(deleteVBox, false);
    }
}
