/*
 * Shows one attached file as a row: it loads a layout from fileupload.fxml, fills its labels with
 * the extension, name and size from an AttachFileResponse, and sends a click on the delete area
 * back to the screen controller that built the row, along with the file's id. Each constructor
 * stores the response and one owning controller, calls initialComponent, and only then installs
 * the delete handler. That order matters because deleteVBox is null until initialComponent looks
 * it up in the loaded layout.
 */
package com.dorrira.filepicker.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.StorageService;
import com.gluonhq.charm.glisten.control.ProgressBar;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.reflect.handling.views.MakeDecisionReflectController;
import com.dorrira.reflect.handling.views.MakeRecordReflectController;
import com.dorrira.reflect.handling.views.ResponseResultReflectController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskhandling.views.DirectorateAndDepartmentForwardHandleController;
import com.dorrira.task.taskhandling.views.DirectorateForwardController;
import com.dorrira.task.taskhandling.views.EndTaskDialogController;
import com.dorrira.task.taskhandling.views.ReportForwardController;
import com.dorrira.task.taskhandling.views.UserForwardController;
import com.dorrira.task.taskhandling.views.immediateassignment.ImmediateAssignmentController;
import com.dorrira.util.ComponentUtils;

import java.io.File;
import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class FileUploadController extends VBox {

    /**
     * Root of the layout loaded by getView; every other node field below is found inside it by its
     * fx:id through lookup.
     */
    private GridPane fileUploadGridPane;
    private Label typeFileLabel, nameLabel, sizeLabel;
    private ImageView deleteImageView;
    private VBox fileUploadVBox, deleteVBox;
    private ProgressBar progressBar;

    /**
     * Copied from attachFileResponse.getId() in initialComponent and passed to the owner's
     * deleteFile; it keeps the default 0 only until that call.
     */
    private int idFile = 0;
    /**
     * Each constructor sets just one of these owner references and leaves the rest null, so the
     * delete handler always calls the owner this row was built with.
     */
    private MakeDecisionReflectController makeDecisionReflectController;
    private AttachFileResponse attachFileResponse;
    private MakeRecordReflectController makeRecordReflectController;
    private ResponseResultReflectController responseResultReflectController;
    private DirectorateAndDepartmentForwardHandleController directorateAndDepartmentForwardHandleController;
    private DirectorateForwardController directorateForwardController;
    private EndTaskDialogController endTaskDialogController;
    private ReportForwardController reportForwardController;
    private UserForwardController userForwardController;
    private ImmediateAssignmentController immediateAssignmentController;

    /**
     * Every constructor follows the same pattern and differs only in the owner type that receives
     * the delete callback.
     */
    public FileUploadController(AttachFileResponse attachFileResponse, MakeDecisionReflectController makeDecisionReflectController) {
        this.makeDecisionReflectController = makeDecisionReflectController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        // The handler reads idFile when the click happens, which is after initialComponent has set
        // it.
        deleteVBox.setOnMouseReleased(event -> {
            // Consuming the release stops it from bubbling up to parent nodes, so a click on the
            // delete icon is not also handled by the containing row or list.
            event.consume();
            makeDecisionReflectController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, MakeRecordReflectController makeRecordReflectController) {
        this.makeRecordReflectController = makeRecordReflectController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            makeRecordReflectController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, ResponseResultReflectController responseResultReflectController) {
        this.responseResultReflectController = responseResultReflectController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            responseResultReflectController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, DirectorateAndDepartmentForwardHandleController directorateAndDepartmentForwardHandleController) {
        this.directorateAndDepartmentForwardHandleController = directorateAndDepartmentForwardHandleController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            directorateAndDepartmentForwardHandleController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, DirectorateForwardController directorateForwardController) {
        this.directorateForwardController = directorateForwardController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            directorateForwardController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, EndTaskDialogController endTaskDialogController) {
        this.endTaskDialogController = endTaskDialogController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            endTaskDialogController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, ReportForwardController reportForwardController) {
        this.reportForwardController = reportForwardController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            reportForwardController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, UserForwardController userForwardController) {
        this.userForwardController = userForwardController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            userForwardController.deleteFile(idFile);
        });
    }

    public FileUploadController(AttachFileResponse attachFileResponse, ImmediateAssignmentController immediateAssignmentController) {
        this.immediateAssignmentController = immediateAssignmentController;
        this.attachFileResponse = attachFileResponse;
        initialComponent();
        deleteVBox.setOnMouseReleased(event -> {
            event.consume();
            immediateAssignmentController.deleteFile(idFile);
        });
    }

    /**
     * Builds the row's content from the response; the constructors rely on it to assign deleteVBox
     * and idFile before they attach the delete handler.
     */
    private void initialComponent() {
        idFile = attachFileResponse.getId();

        fileUploadGridPane = getView();
        // Node.lookup takes a CSS selector, so "#name" matches by id and returns the first match
        // in the loaded tree, or null if no node has that id.
        fileUploadVBox = (VBox) fileUploadGridPane.lookup("#fileUploadVBox");

        typeFileLabel = (Label) fileUploadGridPane.lookup("#typeFileLabel");
        nameLabel = (Label) fileUploadGridPane.lookup("#nameLabel");
        sizeLabel = (Label) fileUploadGridPane.lookup("#sizeLabel");

        deleteVBox = (VBox) fileUploadGridPane.lookup("#deleteVBox");
        deleteImageView = (ImageView) fileUploadGridPane.lookup("#deleteImageView");
        progressBar = (ProgressBar) fileUploadGridPane.lookup("#progressBar");

        // initImage and initView must run after the lookups above, because they write into the
        // looked-up nodes.
        initImage();
        initActionDowloadFile();
        // initView first puts the placeholder text in sizeLabel; updateView may then replace it
        // with the real size.
        initView();
        // Zero counts as a known size, so an empty file shows "0KB"; a negative size leaves the
        // placeholder text in place.
        if (attachFileResponse.getSize() >= 0) {
            updateView();
        }

        // The populated layout becomes the single child of this VBox, so callers add this object
        // to their own containers like any other node.
        getChildren().add(fileUploadGridPane);
    }

    private void initActionDowloadFile() {
    }

    private void openAttachFile() {
        File dir = null;
        try {
            dir = Services.get(StorageService.class)
                    .map(s
                            -> s
                    .getPublicStorage("Download")
                    .get())
                    .orElseThrow(()
                            -> new IOException("com.dorrira.util Error: PublicStorage not available"));
            if (dir != null) {
                final String uriTemp = dir.getAbsolutePath() + "/" + attachFileResponse.getName();
                if (!Platform.isDesktop()) {
                    Services.get(NativePlugin.class).ifPresent(service -> {
                        service.openFilePDF(attachFileResponse.getExtension(), uriTemp);
                    });
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Loads fileupload.fxml from the same package as this class. If loading throws an IOException,
     * it prints the stack trace and returns an empty GridPane instead, so callers still get a
     * non-null pane.
     */
    public GridPane getView() {
        GridPane detailsAppView = null;
        try {
            detailsAppView = (GridPane) FXMLLoader.load(FileUploadController.class.getResource("fileupload.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            detailsAppView = new GridPane();
        }

        return detailsAppView;
    }

    /**
     * Sets the gray close icon on the delete button; the icon is fetched through ServiceCache,
     * with the path resolved against the DocumentManager class.
     */
    public void initImage() {
        deleteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_close_gray.png", DocumentManager.class));
    }

    /**
     * Hides the progress bar and writes the extension in upper case, for example "pdf" becomes
     * "PDF". The size label gets placeholder text until updateView runs.
     */
    public void initView() {
        ComponentUtils.setVisibility(progressBar, false);
        typeFileLabel.setText(attachFileResponse.getExtension().toUpperCase());
        nameLabel.setText(attachFileResponse.getName());
        sizeLabel.setText("Đang tải...");
    }

    /**
     * Converts bytes to decimal kilobytes and rounds to the nearest whole number. For example,
     * 1536 bytes gives 1.536, which rounds to 2 and shows "2KB", while 400 bytes gives 0.4 and
     * shows "0KB".
     */
    public void updateView() {
        double size = attachFileResponse.getSize() / 1000.0;
        // Math.round on a double returns a long, so the label never shows a fractional part.
        sizeLabel.setText(Math.round(size) + "KB");
    }
}
