/*
 * Controls the home-screen marquee panel: it loads body-marquee.fxml and, once the FXML controller
 * is initialized, fills the panel for one of three data sets chosen by the static marqueeTab. Each
 * branch sets a title and adds a header row, then asks a loader for an observable list. It passes
 * a service URL built from the first account entry and three more account entries. When that list
 * reports a change and is non-empty, the branch reads only its first element on the JavaFX thread.
 * It builds one cell row per unit and wraps the frame and data boxes in an NSSMarqueeVBox.
 */
package com.dorrira.home.views;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.DataRegistryETransactionTaxs;
import com.dorrira.documentmanager.electronictax.ProgessETaxPayments;
import com.dorrira.documentmanager.electronictax.ProgessRevenueEstimates;
import com.dorrira.documentmanager.model.electronictax.DataRegistryETransactionTax;
import com.dorrira.documentmanager.model.electronictax.ProgessETaxPayment;
import com.dorrira.documentmanager.model.electronictax.ProgessRevenueEstimate;
import com.dorrira.documentmanager.model.electronictax.UnitTax;
import com.dorrira.util.NSSMarqueeVBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class BodyMarqueeUtil {

    @FXML
    private Label progressExcuteTitleLabel;

    @FXML
    private Label progressExcuteDateLabel;

    @FXML
    private HBox sourceHBox;

    @FXML
    private Label sourceLabel;

    @FXML
    private Label caculateDateLabel;

    @FXML
    private VBox progressExcuteVBox;

    @FXML
    private VBox titleForCellMarquee;

    @FXML
    private VBox cellMarqueeFrameVBox;

    @FXML
    private VBox cellMarqueeDataVBox;

    @FXML
    private TabPane marqueeTabPane;

    @FXML
    private VBox bodyMarqueeVBox;

    /**
     * Vietnamese-locale strings for titles and cell text; set in initialize, so the branch methods
     * must not run before it.
     */
    private ResourceBundle homeBundle;

    private ProgessRevenueEstimates progessRevenueEstimates = new ProgessRevenueEstimates();
    private ProgessETaxPayments progessETaxPayments = new ProgessETaxPayments();
    private DataRegistryETransactionTaxs dataRegistryETransactionTaxs = new DataRegistryETransactionTaxs();

    /**
     * These start empty and are replaced by the lists the loaders return, so listeners must be
     * attached after that replacement.
     */
    private ObservableList<ProgessRevenueEstimate> obsListProgerssRevenuEstimate = FXCollections.observableArrayList();
    private ObservableList<ProgessETaxPayment> obsListProgessETaxPayment = FXCollections.observableArrayList();
    private ObservableList<DataRegistryETransactionTax> obsListDataRegistryETransactionTax = FXCollections.observableArrayList();

    /**
     * One helper per data set; it builds every row of that set into the shared data box.
     */
    private ProgessRevenueEstimate_MarqueeCell progessRevenueEstimate_MarqueeCell = new ProgessRevenueEstimate_MarqueeCell();
    private ProgessETaxPayment_MarqueeCell progessETaxPayment_MarqueeCell = new ProgessETaxPayment_MarqueeCell();
    private DataRegistryETransactionTax_MarqueeCell dataRegistryETransactionTax_MarqueeCell = new DataRegistryETransactionTax_MarqueeCell();

    /**
     * Loads the panel layout; on an IOException it prints the trace and returns an empty VBox
     * rather than throwing.
     */
    public VBox getView() {
        try {
            return FXMLLoader.load(BodyMarqueeUtil.class.getResource("body-marquee.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new VBox();
    }

    /**
     * Static and shared by every instance: it must be set before the FXML is loaded, because
     * initialize reads it during that load. Values other than 1 to 3 leave the panel unfilled.
     */
    public static int marqueeTab = 1;

    public void initialize() {
        homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
        initCheckMarquee();
    }

    public void initCheckMarquee() {
        switch (marqueeTab) {
            case 1:
                initCellMarquee1();
                break;
            case 2:
                initCellMarquee2();
                break;
            case 3:
                initCellMarquee3();
                break;
        }
    }

    public void initCellMarquee1() {
        progressExcuteTitleLabel.setText(homeBundle.getString("revenue_estimates"));
        sourceHBox.setVisible(false);
        sourceHBox.setManaged(false);
        progessRevenueEstimate_MarqueeCell.addTitleToVBox(titleForCellMarquee);
        // Account entries 0 to 3 must all exist or get throws IndexOutOfBoundsException; entry 0
        // is the base to which the service path is appended.
        obsListProgerssRevenuEstimate = progessRevenueEstimates.getProgressRevenueEstimates(
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "02", "020502",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        // Rows are drawn only when the returned list reports a change; an empty list after the
        // change is ignored.
        obsListProgerssRevenuEstimate.addListener((ListChangeListener.Change<? extends ProgessRevenueEstimate> change) -> {
            if (!obsListProgerssRevenuEstimate.isEmpty()) {
                // runLater queues the label and row updates on the JavaFX application thread,
                // where scene-graph nodes must be changed.
                Platform.runLater(() -> {
                    caculateDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(obsListProgerssRevenuEstimate.get(0).getUpdatedTime()));
                    // Shows the first record's total in-process percent with a percent sign
                    // appended.
                    progessRevenueEstimate_MarqueeCell.getPercentPlanLabel().setText(String.valueOf(obsListProgerssRevenuEstimate.get(0).getTotalInProcessPercent()) + "%");
                    List<UnitTax> unitTaxs = obsListProgerssRevenuEstimate.get(0).getUnits();
                    // The loop index is passed as the row position, so the first unit is row 0.
                    for (int i = 0; i < unitTaxs.size(); i++) {
                        progessRevenueEstimate_MarqueeCell.createCellMarquee1(unitTaxs.get(i), cellMarqueeDataVBox, i, homeBundle);
                    }
                    new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
                });
            }
        });
    }

    /**
     * Same flow as the first branch with another sub-code and cell helper, but it sets no percent
     * label.
     */
    public void initCellMarquee2() {
        progressExcuteTitleLabel.setText(homeBundle.getString("progress_tax_payment"));
        sourceHBox.setVisible(false);
        sourceHBox.setManaged(false);
        progessETaxPayment_MarqueeCell.addTitleToVBox(titleForCellMarquee);
        obsListProgessETaxPayment = progessETaxPayments.getProgressETaxPayment(
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "02", "020503",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        obsListProgessETaxPayment.addListener((ListChangeListener.Change<? extends ProgessETaxPayment> change) -> {
            if (!obsListProgessETaxPayment.isEmpty()) {
                Platform.runLater(() -> {
                    caculateDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(obsListProgessETaxPayment.get(0).getUpdatedTime()));
                    List<UnitTax> unitTaxs = obsListProgessETaxPayment.get(0).getUnits();
                    for (int i = 0; i < unitTaxs.size(); i++) {
                        progessETaxPayment_MarqueeCell.createCellMarquee(unitTaxs.get(i), cellMarqueeDataVBox, i);
                    }
                    new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
                });
            }
        });
    }

    /**
     * Unlike the other branches, this one clears the header box before adding its titles and
     * leaves the source box visible, so the source label can show the record's source.
     */
    public void initCellMarquee3() {
        progressExcuteTitleLabel.setText(homeBundle.getString("register_electronic_transactions"));
        titleForCellMarquee.getChildren().clear();
        dataRegistryETransactionTax_MarqueeCell.addTitleToVBox(titleForCellMarquee);
        obsListDataRegistryETransactionTax = dataRegistryETransactionTaxs.getDataRegistryETransactionTax(
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "02", "020504",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        obsListDataRegistryETransactionTax.addListener((ListChangeListener.Change<? extends DataRegistryETransactionTax> change) -> {
            if (!obsListDataRegistryETransactionTax.isEmpty()) {
                Platform.runLater(() -> {
                    // Hides the date label and drops it from layout, so the space it used is taken
                    // back.
                    progressExcuteDateLabel.setVisible(false);
                    progressExcuteDateLabel.setManaged(false);
                    caculateDateLabel.setText(obsListDataRegistryETransactionTax.get(0).getUpdatedDateString());
                    sourceLabel.setText(obsListDataRegistryETransactionTax.get(0).getSource());
                    List<UnitTax> unitTaxs = obsListDataRegistryETransactionTax.get(0).getUnits();
                    // Serial numbers start at 1 while the row index starts at 0, so the third unit
                    // (i = 2) gets serial 3.
                    int countSerial = 1;
                    for (int i = 0; i < unitTaxs.size(); i++) {
                        dataRegistryETransactionTax_MarqueeCell.createCellMarquee(unitTaxs.get(i), cellMarqueeDataVBox, countSerial++, i);
                    }
                    new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
                });
            }
        });
    }
}
