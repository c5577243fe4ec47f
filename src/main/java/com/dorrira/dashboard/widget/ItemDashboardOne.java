/*
 * Builds a dashboard card that shows three counts from a duty-organization statistic: "processing"
 * on the left, and "out of date" above "in due date" on the right, under a title bar with a fixed
 * question icon. The constructor creates and styles every node with "N/A" placeholders. It then
 * requests the statistics through DashboardHelps, using the first four entries of
 * DocumentManager.OBSERVABLELIST_ACCOUNT, and adds a listener to the returned list. On its first
 * change notification the listener fills the labels from the list's first element and gives each
 * count area a click handler. Each handler sets InstructionBodyController parameters, stores a
 * ServiceCache flag, and then switches to the "statisticinstructionlist" view. The listener then
 * removes itself.
 */
package com.dorrira.dashboard.widget;

import com.dorrira.dashboard.model.StatisticOrganization;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionBodyController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

/**
 * The card's two children are the title bar and the content grid, added in that order at the end
 * of the constructor.
 */
public class ItemDashboardOne extends VBox {

    /**
     * Kept in a field so the anonymous listener can pass itself to removeListener; it is assigned
     * once in the constructor.
     */
    protected ListChangeListener<StatisticOrganizations> listChangeListenerDutyOrganization = null;
	protected final AnchorPane titleAnchorPane;
    protected final HBox titleHBox;
    protected final Label titleLabel;
    protected final ImageView titleImageView;
    /**
     * Two columns by two rows: processingVBox fills column 0 across both rows, outOfDateHBox sits
     * at column 1 row 0, and inDueDateHBox sits at column 1 row 1.
     */
    protected final GridPane contentGridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    protected final RowConstraints rowConstraints0;
    protected final VBox processingVBox;
    protected final Label processingNumberLabel;
    protected final Label processingTitleLabel;
    protected final HBox outOfDateHBox;
    protected final Label outOfDateNumberLabel;
    protected final Label outOfDateTItleLabel;
    protected final HBox inDueDateHBox;
    protected final Label inDueDateNumberLabel;
    protected final Label inDueDateTitleLabel;

    /**
     * The title text is shown as given. Indices 0 to 3 of DocumentManager.OBSERVABLELIST_ACCOUNT
     * are read below, so that list must hold at least four entries or get throws
     * IndexOutOfBoundsException.
     */
    public ItemDashboardOne(String title) {

        titleAnchorPane = new AnchorPane();
        titleHBox = new HBox();
        titleLabel = new Label();
        titleImageView = new ImageView();
        contentGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        rowConstraints0 = new RowConstraints();
        processingVBox = new VBox();
        processingNumberLabel = new Label();
        processingTitleLabel = new Label();
        outOfDateHBox = new HBox();
        outOfDateNumberLabel = new Label();
        outOfDateTItleLabel = new Label();
        inDueDateHBox = new HBox();
        inDueDateNumberLabel = new Label();
        inDueDateTitleLabel = new Label();

        titleAnchorPane.getStyleClass().add("bg-titleDB");

        // Anchoring all four sides stretches the HBox over the whole title pane, so CENTER_LEFT
        // keeps the label vertically centred at the left edge.
        AnchorPane.setBottomAnchor(titleHBox, 0.0);
        AnchorPane.setLeftAnchor(titleHBox, 0.0);
        AnchorPane.setRightAnchor(titleHBox, 0.0);
        AnchorPane.setTopAnchor(titleHBox, 0.0);
        titleHBox.setAlignment(Pos.CENTER_LEFT);

        titleLabel.setAlignment(Pos.CENTER);
        titleLabel.getStyleClass().add("sectionHeaderTitleLabel");
        titleLabel.setText(title);

        // With no left anchor, the icon is pinned 5 px in from the top, bottom and right edges, at
        // the right end of the bar.
        AnchorPane.setBottomAnchor(titleImageView, 5.0);
        AnchorPane.setRightAnchor(titleImageView, 5.0);
        AnchorPane.setTopAnchor(titleImageView, 5.0);
        titleImageView.setFitHeight(15.0);
        titleImageView.setFitWidth(15.0);
        titleImageView.setPickOnBounds(true);
        titleImageView.setPreserveRatio(true);
        titleImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_question.png", DocumentManager.class));

        contentGridPane.setAlignment(Pos.CENTER_LEFT);
        // The top border width is 0 so the grid's outline joins the title bar without a doubled
        // line.
        contentGridPane.setStyle("-fx-border-width: 0 1 1 1; -fx-border-color: #f1f5f9;");

        // SOMETIMES on both columns and both rows lets them share any extra space the card is
        // given.
        columnConstraints.setHgrow(Priority.SOMETIMES);
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        rowConstraints.setVgrow(Priority.SOMETIMES);
        rowConstraints0.setVgrow(Priority.SOMETIMES);

        // No column or row index is set, so the box stays at column 0, row 0 and spans down
        // through row 1.
        GridPane.setRowSpan(processingVBox, 2);
        processingVBox.setAlignment(Pos.CENTER);

        processingNumberLabel.setStyle("-fx-text-fill: #0090ff; -fx-padding: 2pt 8pt 2pt 8pt; -fx-border-width: 1pt; -fx-border-color: #0090ff; -fx-border-radius: 8pt; -fx-font-size: 12pt; -fx-background-color: white; -fx-background-radius: 8pt;"
            + "-fx-alignment: center;");
        // The "N/A" placeholders stay visible unless the listener receives non-null data.
        processingNumberLabel.setText("N/A");

        processingTitleLabel.setText("N/A");

        // Only the column is set, so this box takes row 0.
        GridPane.setColumnIndex(outOfDateHBox, 1);
        outOfDateHBox.setAlignment(Pos.CENTER_LEFT);
        // The left border separates it from the processing column, and the bottom border separates
        // it from the in-due-date row below.
        outOfDateHBox.setStyle("-fx-border-width: 0 0 1 1; -fx-border-color: #f1f5f9; -fx-padding: 15;");

        outOfDateNumberLabel.setStyle("-fx-text-fill: #ff5722; -fx-padding: 2pt 8pt 2pt 8pt; -fx-border-width: 1pt; -fx-border-color: #ff5722; -fx-border-radius: 8pt; -fx-font-size: 12pt; -fx-background-color: white; -fx-background-radius: 8pt;"
            + "-fx-alignment: center;");
        outOfDateNumberLabel.setText("N/A");

        outOfDateTItleLabel.setText("N/A");
        outOfDateTItleLabel.setStyle("-fx-text-fill: gray;"
        		+ "-fx-padding: 0 0 0 5;");

        GridPane.setColumnIndex(inDueDateHBox, 1);
        GridPane.setRowIndex(inDueDateHBox, 1);
        inDueDateHBox.setAlignment(Pos.CENTER_LEFT);
        // Only a left border, because this is the bottom row and the grid already draws the outer
        // bottom edge.
        inDueDateHBox.setStyle("-fx-border-width: 0 0 0 1; -fx-border-color: #f1f5f9; -fx-padding: 15;");

        inDueDateNumberLabel.setStyle("-fx-text-fill: #39b43e; -fx-padding: 2pt 8pt 2pt 8pt; -fx-border-width: 1pt; -fx-border-color: #39b43e; -fx-border-radius: 8pt; -fx-font-size: 12pt; -fx-background-color: white; -fx-background-radius: 8pt;"
            + "-fx-alignment: center;");
        inDueDateNumberLabel.setText("N/A");

        inDueDateTitleLabel.setText("N/A");
        inDueDateTitleLabel.setStyle("-fx-text-fill: gray;"
        		+ "-fx-padding: 0 0 0 5;");
        
        DashboardHelps dashboardHelps = new DashboardHelps();
        
        // Entry 0 is joined with the dashboard service path; entries 1 to 3 and two 0L values are
        // passed unchanged. The result is an observable list, so the labels are filled by the
        // listener rather than here.
        ObservableList<StatisticOrganizations> dutyOrganizations = dashboardHelps.getDutyOrganization(
        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-dashboard", 
        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 
                        0L, 0L);
        
        // Fills the widget from the first loaded result, then stops listening
        listChangeListenerDutyOrganization = new ListChangeListener<StatisticOrganizations>() {
            @Override
            public void onChanged(Change<? extends StatisticOrganizations> c) {
               
                // Only the first element is checked. If its data is null, the labels keep "N/A"
                // and no click handlers are installed.
                if(c.getList() != null && (((StatisticOrganizations)c.getList().get(0)).getData() != null)){
                       
                        StatisticOrganization organization = ((StatisticOrganizations)c.getList().get(0)).getData();
                        
                        // Appending "" turns the count into text. The out-of-date and in-due-date
                        // counts below get a trailing space instead.
                        processingNumberLabel.setText(organization.getProcessing() + "");
                        processingTitleLabel.setText(organization.getProcessingName());

                        outOfDateNumberLabel.setText(organization.getOutOfDate() + " ");
                        outOfDateTItleLabel.setText(organization.getOutOfDateName());

                        inDueDateNumberLabel.setText(organization.getInDueDate() + " ");
                        inDueDateTitleLabel.setText(organization.getInDueDateName());
                        
                        // The handler captures the organization from this notification. It passes
                        // "0", the processing count and code as strings, and then the fixed values
                        // 0L, 0L, -1L, false and -1L.
                        processingVBox.setOnMouseReleased((MouseEvent event) -> {
                                // Consuming the release stops it from bubbling up to the grid and
                                // the card.
                                event.consume();
                                InstructionBodyController.setParam(String.valueOf(0),
                                          String.valueOf(organization.getProcessing()),
                                          String.valueOf(organization.getProcessingCode()),
                                          0L, 0L, -1L, false, -1L);
                                    
                                // The flag is stored as the string "true".
                                ServiceCache.setKeyValue(
                                                "isCheckDashboard",
                                                Boolean.TRUE.toString());

                                // The parameters and the flag are set before the view switch is
                                // requested.
                                HelpSwitchView.prepareEventGoToNext(
                                                "statisticinstructionlist");
                        });
                            
                        // Same sequence as the processing handler, but with the out-of-date count
                        // and code.
                        outOfDateHBox.setOnMouseReleased((MouseEvent event) -> {	
                                event.consume();
                                InstructionBodyController.setParam(String.valueOf(0),
                                          String.valueOf(organization.getOutOfDate()),
                                          String.valueOf(organization.getOutOfDateCode()),
                                          0L, 0L, -1L, false, -1L);
                                    
                                ServiceCache.setKeyValue(
                                                "isCheckDashboard",
                                                Boolean.TRUE.toString());

                                HelpSwitchView.prepareEventGoToNext(
                                                 "statisticinstructionlist");
                        });
                            
                        // Same sequence again, with the in-due-date count and code.
                        inDueDateHBox.setOnMouseReleased((MouseEvent event) -> {	
                                event.consume();
                                InstructionBodyController.setParam(String.valueOf(0),
                                          String.valueOf(organization.getInDueDate()),
                                          String.valueOf(organization.getInDueDateCode()),
                                          0L, 0L, -1L, false, -1L);
                                    
                                ServiceCache.setKeyValue(
                                                "isCheckDashboard",
                                                Boolean.TRUE.toString());

                                HelpSwitchView.prepareEventGoToNext(
                                                 "statisticinstructionlist");
                        });

                        
                }
                
                // This removal runs whether or not data was present, so only the first
                // notification ever updates the card. Later changes to the list are ignored.
                dutyOrganizations.removeListener(listChangeListenerDutyOrganization);
            }
        };
        
        // A ListChangeListener only reports changes made after it is added, so the card is filled
        // only by an update that arrives after this line.
        dutyOrganizations.addListener(listChangeListenerDutyOrganization);
        titleHBox.getChildren().add(titleLabel);
        titleAnchorPane.getChildren().add(titleHBox);
        // The icon is added after the HBox, so it is drawn on top of it.
        titleAnchorPane.getChildren().add(titleImageView);
        getChildren().add(titleAnchorPane);

        // The order of insertion makes these column 0 and column 1; the row constraints below
        // likewise become row 0 and row 1.
        contentGridPane.getColumnConstraints().add(columnConstraints);
        contentGridPane.getColumnConstraints().add(columnConstraints0);
        contentGridPane.getRowConstraints().add(rowConstraints);
        contentGridPane.getRowConstraints().add(rowConstraints0);

        processingVBox.getChildren().add(processingNumberLabel);
        processingVBox.getChildren().add(processingTitleLabel);
        // The grid position comes from the indices set on each box earlier, not from the order in
        // which they are added.
        contentGridPane.getChildren().add(processingVBox);

        outOfDateHBox.getChildren().add(outOfDateNumberLabel);
        outOfDateHBox.getChildren().add(outOfDateTItleLabel);
        contentGridPane.getChildren().add(outOfDateHBox);

        inDueDateHBox.getChildren().add(inDueDateNumberLabel);
        inDueDateHBox.getChildren().add(inDueDateTitleLabel);
        contentGridPane.getChildren().add(inDueDateHBox);
        // The grid is added last, so it sits below the title bar in the card.
        getChildren().add(contentGridPane);

    }

}
