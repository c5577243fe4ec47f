/*
 * Drives the precious tab: initialize sets up the scroll skin, the precious and year pickers and
 * the apply handler. onChangePreciousTabHelp maps the picked precious value to a list of months
 * and builds a date range from them. It loads through the static bodyControllerPrecious after
 * showing the shared wait indicator and moving statisticBodyVBoxPrecious into preciousVBox. Unlike
 * the month tab, both loads run directly rather than being queued.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocAssignPreciousController {

    @FXML
    public View preciousBodyView;
    @FXML
    public Button applyButton;
    @FXML
    public Button preciousButton;
    @FXML
    public Button yearButton;
    @FXML
    public ScrollPane preciousScrollPane;
    @FXML
    public VBox preciousVBox;

    public StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        FXMLLoader loader = new FXMLLoader(StatisticDocAssignPreciousController.class.getResource("statisticdocassign_precious.fxml"));
        View root;
        try {
            root = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
            root = new View();
        }
        return root;
    }

    public void initialize() {
        preciousScrollPane.setSkin(new NSSScrollPaneSkin(preciousScrollPane));

        // The handler is attached only when this queued task runs, so earlier clicks do nothing.
        Platform.runLater(
                () -> applyButton.setOnAction(event -> onChangePreciousTabHelp()));

        preciousBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());

        nssComboBox.createUsableComboboxPrecious(preciousButton, statistics);

        nssComboBox.createUsableComboboxYear(yearButton, statistics);

    }

    public void onChangePreciousTabHelp() {
        StatisticDocAssignController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding avoids the duplicate-children error when the box is already here;
        // otherwise the add moves it from its current parent.
        preciousVBox.getChildren().remove(StatisticDocAssignController.statisticBodyVBoxPrecious);
        preciousVBox.getChildren().add(StatisticDocAssignController.statisticBodyVBoxPrecious);

        String preciousS;
        // A null or empty button id falls back to statistics.checkPrecious(); any other id must
        // parse as an integer or parseInt throws.
        preciousS = preciousButton.getId() == null || preciousButton.getId().isEmpty() ?
                String.valueOf(statistics.checkPrecious()) :
                preciousButton.getId();
        int precious = Integer.parseInt(preciousS);

        String yearS = yearButton.getId() == null || yearButton.getId().isEmpty() ?
                String.valueOf(DateUtils.getYear(LocalDate.now())) :
                yearButton.getId();
        int year = Integer.parseInt(yearS);

        // Only entries 0 and 2 are used, as the first and last month, so the list needs at least
        // three entries. Example: a list of 4, 5, 6 gives day 1 of month 4 through the last day of
        // month 6.
        List<Integer> months = statistics.changePreciousToMonth(precious);
        LocalDate fromLocalDate = LocalDate.of(year, months.get(0), 1);
        int lastDays = DateUtils.getDaysInMonth(months.get(2), year);
        LocalDate toLocalDate = LocalDate.of(year, months.get(2), lastDays);


        // This runs directly on the calling thread, organization first, then department with the
        // wait indicator.
        StatisticDocAssignController.bodyControllerPrecious.initOrganizationStatisticDocAssign(fromLocalDate, toLocalDate);
        StatisticDocAssignController.bodyControllerPrecious.initDepartmentStatisticDocAssign(fromLocalDate, toLocalDate,
                StatisticDocAssignController.LOADDATAWAITCONTROLLER);
    }
}
