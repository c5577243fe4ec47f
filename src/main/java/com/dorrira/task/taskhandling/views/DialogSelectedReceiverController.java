/*
 * Fills a dialog's FXML-injected VBox with the receivers chosen so far, in one of two ways. The
 * map overload adds one plain label per receiver name. The list overload adds one FXML-loaded grid
 * row for each receiver marked as chosen by default, and it also hides a floating button while the
 * dialog is showing and restores it afterwards. Both overloads rely on `receverVBox` having been
 * injected, so they must be called after the FXML from `getFXMLLoader` has been loaded. The
 * `create`/`initData` helpers share the label and image fields, and each row overwrites them.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.FromDepartmentList;
import com.dorrira.task.model.task.ReceiverUser;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class DialogSelectedReceiverController {

    @FXML
    private View dialogView;

    @FXML
    private VBox receverVBox;
    private List<FromDepartmentList> listDepartment;
    private Map<String, ReceiverUser> mapProcess;

    private GridPane receiverGridPane;
    private Label receiverNameLabel;
    private Label receiverJobTitleLabel;
    private ImageView mainImageView;

    /**
     * Rows follow the iteration order of the map's values.
     */
    public void initView(Dialog<View> dialog, Map<String, ReceiverUser> map) {
        mapProcess = map;
        dialog.setTitleText("Danh sách đã chọn");
        initDataWithMap();
    }

    /**
     * fabForward is hidden when the dialog starts showing. The listener calls show() when
     * showingProperty becomes false.
     */
    public void initView(Dialog<View> dialog, List<FromDepartmentList> list, FloatingActionButton fabForward) {
        listDepartment = list;
        dialog.setTitleText("Danh sách đã chọn");
        initDataWithList();
        dialog.setOnShowing(event -> {
            fabForward.hide();
        });
        dialog.showingProperty().addListener(observable -> {
            if (!dialog.showingProperty().get()) {
                fabForward.show();
            }
        });
    }

    public void initDataWithMap() {
        for (ReceiverUser item : mapProcess.values()) {
            Label label = new Label(initDataForReceiverCell(item));
            receverVBox.getChildren().add(label);
        }
    }

    /**
     * Gives the text for a plain label row, which is the receiver's name whether or not the
     * receiver is flagged as main.
     */
    private String initDataForReceiverCell(ReceiverUser item) {
        String receiverName;
        if (item.isIsMainCheck()) {
            receiverName = item.getReceiverName();
        } else {
            receiverName = item.getReceiverName();
        }
        return receiverName;
    }

    public void initDataWithList() {
        // Walks each department's receivers in order and keeps only those with `defaultChoose`.
        // For example, department A with receivers [x chosen, y] and department B with [z chosen]
        // produces two rows, x and then z, each labelled with its own department's organization
        // name.
        for (int i = 0; i < listDepartment.size(); i++) {
            for (int j = 0; j < listDepartment.get(i).getReceivers().size(); j++) {
                if (listDepartment.get(i).getReceivers().get(j).isDefaultChoose()) {
                    receverVBox.getChildren().add(initDataForReceiverCell(listDepartment.get(i), listDepartment.get(i).getReceivers().get(j)));
                }
            }

        }

    }

    /**
     * Returns an unloaded loader pointing at the dialog's FXML, resolved relative to this class's
     * package; the caller is responsible for loading it.
     */
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogSelectedReceiverController.class.getResource("dialog-selected-receiver.fxml"));
        return fxmlLoader;
    }

    private void createGridPane() {
        try {
            // The class used to resolve the resource sits in the same package, so the FXML is
            // looked up beside this controller. Each call builds a new grid, so no two rows share
            // nodes. On an IOException the trace is printed and the fields are not reassigned.
            receiverGridPane = FXMLLoader.load(TaskHandlingListController.class.getResource("receivercell_infor.fxml"));
            // These ID lookups and casts expect the loaded FXML to contain nodes with these IDs
            // and types.
            receiverNameLabel = (Label) receiverGridPane.lookup("#receiverNameLabel");
            receiverJobTitleLabel = (Label) receiverGridPane.lookup("#receiverJobTitleLabel");
            mainImageView = (ImageView) receiverGridPane.lookup("#mainImageView");

            receiverNameLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 12pt;");
            receiverNameLabel.setWrapText(true);
            receiverJobTitleLabel.setStyle("-fx-font-weight: light; -fx-font-size: 9pt;");
            receiverJobTitleLabel.setWrapText(true);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    private GridPane initDataForReceiverCell(FromDepartmentList parent, ReceiverUser item) {
        createGridPane();
        // Shows the name followed by the role in parentheses, giving text such as "Name (Role)".
        receiverNameLabel.setText(item.getReceiverName() + " (" + item.getRoleName() + ")");
        if (item.isIsMainCheck()) {
            mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_star.png", DocumentManager.class));
        } else {
            // A null image clears the star, so only main receivers show it.
            mainImageView.setImage(null);
        }
        receiverJobTitleLabel.setText(parent.getOrganizationName());
        return receiverGridPane;
    }

}
