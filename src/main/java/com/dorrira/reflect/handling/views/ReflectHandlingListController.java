/*
 * Holds the dialog that lists the possible handling steps for a reflection and wires each row to a
 * ReflectHandlingCellController. Callers get a loader from getFXMLLoader and load it so the FXML
 * fields are injected. They then call init with the entries and the detail controller.
 */
package com.dorrira.reflect.handling.views;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.reflect.detail.views.ReflectDetailController;
import com.dorrira.reflect.model.EventReflect;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;

public class ReflectHandlingListController {

    private ReflectDetailController detailController;

    @FXML
    private Icon closeIcon;
    @FXML
    private CharmListView<EventReflect, String> handleListView;
    @FXML
    private View handlingView;

    @FXML
    private Label titelLabel;

    private Dialog<View> dialog;

    /**
     * This dialog is only a placeholder until init replaces it with the detail controller's
     * dialog.
     */
    public ReflectHandlingListController() {
        this.dialog = new Dialog<>();
    }

    /**
     * @return instance of FXMLLoader. this method called First in parent
     * controller.
     */
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(ReflectHandlingListController.class.getResource("reflect-handlelist.fxml"));
        return fxmlLoader;
    }

    /**
     * Context of reflect list view
     *
     * @param handlings
     * @param reflectDetailController
     */
    public void init(ObservableList<EventReflect> handlings, ReflectDetailController reflectDetailController) {
        //Constant height
        this.detailController = reflectDetailController;
        // The dialog is set before the cell factory is installed. Every cell created later
        // therefore receives the detail controller's dialog rather than the placeholder.
        setDialog(reflectDetailController.getDialog());
        // The view height grows by 40 per entry plus 50; for example, 3 entries give 3 * 40 + 50 =
        // 170.
        handlingView.setPrefHeight((handlings.size() * 40) + 50);
        handleListView.setItems(handlings);
        // The list view calls this factory for each cell it creates, and each created cell loads
        // its own layout.
        handleListView.setCellFactory((CharmListView<EventReflect, String> cell) -> {
            return new ReflectHandlingCellController(getDialog(), reflectDetailController);
        });
    }

    public Dialog<View> getDialog() {
        return dialog;
    }

    public void setDialog(Dialog<View> dialog) {
        this.dialog = dialog;
    }

}
