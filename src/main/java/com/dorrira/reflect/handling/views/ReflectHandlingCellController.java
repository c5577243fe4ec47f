/*
 * Renders one EventReflect as a row of the handling list and turns a tap on it into the next step
 * of the workflow. Each cell loads its own layout once in the constructor. updateItem then rebinds
 * the label and icon to whichever item the list assigns to this reused cell. On mouse release, the
 * bound item's name and value go into ServiceCache. The value then selects either a navigation
 * event followed by hiding the dialog, or, for 14, a spam confirmation view built from
 * SpamReflectDialogController and handed to the ReflectDetailController.
 */
package com.dorrira.reflect.handling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.reflect.detail.views.ReflectDetailController;
import com.dorrira.reflect.model.EventReflect;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

/**
 * Load ListView for dialog list task handling
 */
public class ReflectHandlingCellController
        extends CharmListCell<EventReflect> {
    
    private static final Logger LOGGER = Logger.getLogger(ReflectHandlingCellController.class.getName());
    
    private EventReflect item;
    private SpamReflectDialogController spamReflectDialogController;
    
    private VBox handleCellView;
    private ImageView handleIconImageView;
    private Label handleNameLabel;
    
    private Dialog<View> dialog;
    private ReflectDetailController reflectDetailController;
    
    public ReflectHandlingCellController(Dialog<View> dialog,
                                         ReflectDetailController reflectDetailController) {
        // This first instance only supplies an FXMLLoader in openSpamReflectConfirmDialog. After
        // that, the field is replaced by the controller the loader creates.
        spamReflectDialogController = new SpamReflectDialogController();
        // loading the view to JavaFX control.
        handleCellView = getView();
        // initialize UI elements.
        handleIconImageView = (ImageView) handleCellView.lookup("#handleIconImageView");
        handleNameLabel = (Label) handleCellView.lookup("#handleNameLabel");
        this.dialog = dialog;
        this.reflectDetailController = reflectDetailController;
        // The cell shows its content only through its graphic, so any text is cleared.
        setText(null);
        this.handleCellView.setOnMouseReleased((MouseEvent event) -> {
            // The handler reads the item field, which updateItem sets to the latest non-empty
            // item. The VBox is attached as graphic only for such an item, so a release always
            // sees the item the row displays. SpamReflectDialogController reads "Event_Name" back
            // for its confirmation text and "Event_Value" for its request.
            ServiceCache.setKeyValue("Event_Name", item.getName());
            ServiceCache.setKeyValue("Event_Value", String.valueOf(item.getValue()));
            checkViewHandleWithValue(item.getValue());
        });
    }
    
    /**
     *
     * @return VBox of the handling cell, or an empty VBox if the layout cannot be loaded
     */
    private VBox getView() {
        VBox view;
        try {
            // The layout is resolved relative to this class's package. On an IOException the
            // failure is logged at FINE and an empty VBox is returned instead.
            view = FXMLLoader.load(ReflectHandlingCellController.class.getResource("reflect-handlelistcell.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.FINE, "Not found file reflect-handlelistcell.fxml");
            view = new VBox();
        }
        return view;
    }
    
    @Override
    public void updateItem(EventReflect item, boolean empty) {
        // The base call runs first so the cell's own item and empty state are current before the
        // graphic is chosen. Empty or null rows get no graphic, which also removes the mouse
        // handler from view.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            this.item = item;
            setDataForCell(item);
            setGraphic(handleCellView);
        } else {
            setGraphic(null);
        }
    }
    
    /**
     * set data for cell
     *
     * @param handle
     */
    private void setDataForCell(EventReflect handle) {
        handleNameLabel.setText(handle.getName());
        setIcon(handle.getValue());
    }
    
    /**
     * Click from ListView then get value some condition
     *
     * @param handleValue
     */
    private void checkViewHandleWithValue(int handleValue) {
        // Values 12, 13 and 16 all raise the same event; for example, 13 prepares
        // "RESPONSE_RESULT_REFLECT_HANDLE" and then hides the dialog. Any value not listed, such
        // as 2, only hides the dialog.
        switch (handleValue) {
            case 1:
                // Phan cong
                HelpSwitchView.prepareEventGoToNext("ASSIGN_REFLECT_HANDLE");
                dialog.hide();
                break;
            case 11:
                // Chuyen phan hoi
                HelpSwitchView.prepareEventGoToNext("MAKE_RECORD_REFLECT_HANDLE");
                dialog.hide();
                break;
            case 12:
                // Hoan thanh
                HelpSwitchView.prepareEventGoToNext("RESPONSE_RESULT_REFLECT_HANDLE");
                dialog.hide();
                break;
            case 13:
                // Hoan thanh
                HelpSwitchView.prepareEventGoToNext("RESPONSE_RESULT_REFLECT_HANDLE");
                dialog.hide();
                break;
            case 14:
                // Spam
                reflectDetailController.createDialog(openSpamReflectConfirmDialog(reflectDetailController), false);
                break;
            case 15:
                // Ban hanh
                HelpSwitchView.prepareEventGoToNext("MAKE_DECISION_REFLECT_HANDLE");
                dialog.hide();
                break;
            case 16:
                // Ket qua
                HelpSwitchView.prepareEventGoToNext("RESPONSE_RESULT_REFLECT_HANDLE");
                dialog.hide();
                break;
            default:
                dialog.hide();
                break;
        }
    }
    
    /**
     * set icon for Type task.
     *
     * @param handleType
     */
    private void setIcon(int handleType) {
        // Every branch passes the same icon key, so every value shows the same image.
        switch (handleType) {
            case 1:
                // Phan cong
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 11:
                // Chuyen phan hoi
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 12:
                // Hoan thanh
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 13:
                // Hoan thanh
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 14:
                // Spam
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 15:
                // Ban hanh
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            default:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
        }
    }
    
    /**
     * Open dialog confirming spam reflect.
     *
     * @param reflectDetailController
     * @return
     */
    private View openSpamReflectConfirmDialog(ReflectDetailController reflectDetailController) {
        View viewHandle;
        // A fresh loader is taken from the current field. The field is then replaced by the
        // controller created during load, so initView and initAction run on the controller bound
        // to this view's controls.
        FXMLLoader fxmlLoader = spamReflectDialogController.getFXMLLoader();
        try {
            viewHandle = fxmlLoader.load();
            spamReflectDialogController = fxmlLoader.getController();
            spamReflectDialogController.initView(reflectDetailController);
            spamReflectDialogController.initAction();
        } catch (IOException ex) {
            // If loading fails, the stack trace is printed and an empty View is returned, so the
            // detail controller still receives a view.
            viewHandle = new View();
            ex.printStackTrace();
        }
        return viewHandle;
    }
    
}
