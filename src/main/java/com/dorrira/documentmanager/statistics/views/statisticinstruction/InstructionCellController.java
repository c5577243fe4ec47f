/*
 * A list cell that draws one StatisticList item from the instruction_cell layout, in either a
 * statistics mode or a dashboard mode chosen at construction. Each cell loads its own layout once
 * and finds its child nodes by fx:id. updateItem then fills those nodes and attaches click
 * handlers. Each handler writes keys into ServiceCache before asking HelpSwitchView to move to
 * another view, so that view reads its input from the cache. In dashboard mode the info area
 * depends on the cached "dashboard_list_type", which must hold an integer before any item is
 * shown.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.dashboard.model.StatisticList;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class InstructionCellController extends CharmListCell<StatisticList> {
    /**
     * Only the two-argument constructor can set this to true; it decides which branch updateItem
     * takes.
     */
    private boolean isDashboard = false;
    private VBox containerVBox;
    private ResourceBundle resourceBundle;

    private HBox attachFileHBox;
    private Label dateTimeLabel;
    private Label typeLabel;
    private Label idLabel;
    private Label numberOfDocLabel;

    private Label contentLabel;
    private HBox file1HBox;
    private ImageView file1Image;
    private Label file1Label;
    private HBox file2HBox;
    private ImageView file2Image;
    private Label file2Label;
    private Label fileMoreLabel;

    private VBox infoVBox;
    private VBox grpVBox;

    /**
     * Statistics-mode constructor. infoVBox and grpVBox stay null, which is acceptable because
     * only the dashboard branch uses infoVBox and the grpVBox clear is null-checked.
     */
    public InstructionCellController(ResourceBundle resourceBundle) {
        containerVBox = getView();
        this.resourceBundle = resourceBundle;
        attachFileHBox = (HBox) containerVBox.lookup("#attachFileHBox");
        dateTimeLabel = (Label) containerVBox.lookup("#dateTimeLabel");
        typeLabel = (Label) containerVBox.lookup("#typeLabel");
        idLabel = (Label) containerVBox.lookup("#idLabel");
        numberOfDocLabel = (Label) containerVBox.lookup("#numberOfDocLabel");
        contentLabel = (Label) containerVBox.lookup("#contentLabel");
        file1HBox = (HBox) containerVBox.lookup("#file1HBox");
        file1Image = (ImageView) containerVBox.lookup("#file1Image");
        file1Label = (Label) containerVBox.lookup("#file1Label");
        file2HBox = (HBox) containerVBox.lookup("#file2HBox");
        file2Image = (ImageView) containerVBox.lookup("#file2Image");
        file2Label = (Label) containerVBox.lookup("#file2Label");
        fileMoreLabel = (Label) containerVBox.lookup("#fileMoreLabel");
        attachFileHBox = (HBox) containerVBox.lookup("#attachFileHBox");
        // A null text makes the cell show only its graphic.
        setText(null);
    }

    /**
     * Also looks up infoVBox and grpVBox. The dashboard branch of updateItem calls methods on
     * both, so they must exist in the layout when isDashboard is true.
     */
    public InstructionCellController(ResourceBundle resourceBundle, boolean isDashboard) {
        containerVBox = getView();
        this.resourceBundle = resourceBundle;
        attachFileHBox = (HBox) containerVBox.lookup("#attachFileHBox");
        dateTimeLabel = (Label) containerVBox.lookup("#dateTimeLabel");
        typeLabel = (Label) containerVBox.lookup("#typeLabel");
        idLabel = (Label) containerVBox.lookup("#idLabel");
        numberOfDocLabel = (Label) containerVBox.lookup("#numberOfDocLabel");
        contentLabel = (Label) containerVBox.lookup("#contentLabel");
        file1HBox = (HBox) containerVBox.lookup("#file1HBox");
        file1Image = (ImageView) containerVBox.lookup("#file1Image");
        file1Label = (Label) containerVBox.lookup("#file1Label");
        file2HBox = (HBox) containerVBox.lookup("#file2HBox");
        file2Image = (ImageView) containerVBox.lookup("#file2Image");
        file2Label = (Label) containerVBox.lookup("#file2Label");
        fileMoreLabel = (Label) containerVBox.lookup("#fileMoreLabel");
        attachFileHBox = (HBox) containerVBox.lookup("#attachFileHBox");
        infoVBox = (VBox) containerVBox.lookup("#infoVBox");
        grpVBox = (VBox) containerVBox.lookup("#grpVBox");
        this.isDashboard = isDashboard;
        setText(null);
    }

    /**
     * Each call loads a fresh layout. On IOException it logs the error and returns an empty VBox,
     * and every lookup in the constructors then yields null.
     */
    public VBox getView() {
        VBox vBox;
        try {
            vBox = FXMLLoader.load(InstructionCellController.class.getResource("instruction_cell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            vBox = new VBox();
        }

        return vBox;
    }

    @Override
    public void updateItem(StatisticList item, boolean empty) {
        // The super call keeps the cell's item and empty state current. It must run before the
        // branch decides whether to show a graphic.
        super.updateItem(item, empty);

        if (item != null && !empty) {
            // Cells are reused, so the reminder icon added for an earlier dashboard item is
            // removed before the cell is refilled.
            if (grpVBox != null) {
                grpVBox.getChildren().clear();
            }
            // The time is shown as day/month/year hours:minutes. In dashboard type 2 this is
            // overwritten with the receive time.
            dateTimeLabel.setText(DateUtils.parse(item.getTime(), "dd/MM/yyyy HH:mm"));
            typeLabel.setText(resourceBundle.getString("numberofdoc"));
            ComponentUtils.setBriefLabel(contentLabel, item.getContent(), 95);

            // Statistics mode fills the fixed labels from the layout. Dashboard mode instead
            // rebuilds infoVBox with new labels.
            if (!isDashboard) {
                idLabel.setText(String.valueOf(item.getPrimary()));
                numberOfDocLabel.setText(item.getNumberOfDoc());

                List<AttachFile> attachFiles = item.getAttachFiles();
                // The two file rows, their icons and the overflow label are all filled from the
                // item's attachment list by AttachFileCellListHelp.
                AttachFileCellListHelp.viewFiles(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);

                // The handler is replaced on every update, so it always uses the current item.
                // consume keeps the release from reaching parent nodes. The search id and type "0"
                // are cached before the view switch so the next view can read them.
                containerVBox.setOnMouseReleased(event -> {
                    event.consume();
                    ServiceCache.setKeyValue("search_id", String.valueOf(item.getPrimary()));
                    ServiceCache.setKeyValue("search_type", String.valueOf(0));
                    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
                    HelpSwitchView.prepareEventGoToNext("statisticinstructiondhelp");
                });
            } else {
                // The local idLabel and numberOfDocLabel below shadow the fields. Each dashboard
                // update puts new Label objects into the cleared infoVBox.
                infoVBox.getChildren().clear();
                Label idLabel = new Label();
                Label numberOfDocLabel = new Label();
                Label orgLabel;
                // This throws NumberFormatException if the cached value is missing or not an
                // integer. A type other than 1 or 2 leaves infoVBox empty.
                int type = Integer.parseInt(ServiceCache.getValue("dashboard_list_type"));
                switch (type) {
                    case 1:
                        // Type 1 shows the document number styled as a task code, then the
                        // handling person and the handling organisation, in that order.
                        typeLabel.setVisible(false);
                        idLabel.setText(String.valueOf(item.getNumberOfDoc()));
                        idLabel.getStyleClass().add("text-taskCodeLabel");

                        numberOfDocLabel.setText(item.getPeopleHandling());
                        orgLabel = new Label(item.getOrgHandling());
                        infoVBox.getChildren().addAll(idLabel, numberOfDocLabel, orgLabel);
                        break;
                    case 2:
                        idLabel.setText(item.getNumberOfDoc());
                        // The localized "originalNumber" text is joined directly to the symbol
                        // number, with no separator added here.
                        numberOfDocLabel.setText(resourceBundle.getString("originalNumber") + item.getNumberOfSymbol());

                        infoVBox.getChildren().addAll(idLabel, numberOfDocLabel);
                        // Type 2 replaces the content set above with the brief content, using the
                        // same limit of 95.
                        ComponentUtils.setBriefLabel(contentLabel, item.getBriefContent(), 95);
                        dateTimeLabel.setText(DateUtils.parse(item.getReceiveTime(), "dd/MM/yyyy HH:mm"));
                        break;
                }
                // In dashboard mode this clears the "numberofdoc" text set earlier for every item.
                typeLabel.setText("");

                // Dashboard rows show no attachments, so the whole attachment row is emptied
                // rather than filled.
                attachFileHBox.getChildren().clear();
                grpVBox.setAlignment(Pos.CENTER_RIGHT);

                // grpVBox was cleared at the top of updateItem, so exactly one 25 by 25 reminder
                // icon is added per update.
                Image remindImage = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_chidao.png", DocumentManager.class);
                ImageView remindImageView = new ImageView(remindImage);
                remindImageView.setFitHeight(25);
                remindImageView.setFitWidth(25);
                // The item and type are cached before switching views, because the target view
                // reads them from ServiceCache.
                remindImageView.setOnMouseReleased(event -> {
                    cacheRemindData(item, type);
                    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
                    HelpSwitchView.prepareEventGoToNext("dashboardnhacnho");
                });

                grpVBox.getChildren().add(remindImageView);
            }

            setGraphic(containerVBox);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Always writes "primary" and "dashboard_item_type", then picks the content, number and date
     * fields by type. Type 1 uses content, numberOfDoc and time; type 2 uses briefContent,
     * numberOfSymbol and receiveTime. Any other type stores only the first two keys, so values
     * left from an earlier call stay in the cache.
     */
    public void cacheRemindData(StatisticList item, int type) {
        ServiceCache.setKeyValue("primary", String.valueOf(item.getPrimary()));
        ServiceCache.setKeyValue("dashboard_item_type", String.valueOf(type));
        switch (type) {
            case 1:
                ServiceCache.setKeyValue("content", String.valueOf(item.getContent()));
                ServiceCache.setKeyValue("numberOfDoc", String.valueOf(item.getNumberOfDoc()));
                ServiceCache.setKeyValue("dateTime", String.valueOf(item.getTime()));
                break;
            case 2:
                ServiceCache.setKeyValue("content", String.valueOf(item.getBriefContent()));
                ServiceCache.setKeyValue("numberOfDoc", String.valueOf(item.getNumberOfSymbol()));
                ServiceCache.setKeyValue("dateTime", String.valueOf(item.getReceiveTime()));
                break;
        }
    }
}
