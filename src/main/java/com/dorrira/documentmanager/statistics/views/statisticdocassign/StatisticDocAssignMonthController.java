/*
 * Drives the month tab: initialize sets up the scroll skin, the month and year pickers and the
 * apply handler. onChangeMonthTabHelp turns the picked month and year into a range from the first
 * to the last day of that month. It fills that range through the static bodyController of
 * StatisticDocAssignController, after showing the shared wait indicator and moving the shared
 * statisticBodyVBox into this tab.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocAssignMonthController {

    @FXML
    public View monthBodyView;
    @FXML
    public Button applyButton;
    @FXML
    public Button buttonYear;
    @FXML
    public Button buttonMonth;
    @FXML
    public ScrollPane monthScrollPane;
    @FXML
    public VBox monthVBox;

    public StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        FXMLLoader loader = new FXMLLoader(StatisticDocAssignMonthController.class.getResource("statisticdocassign_month.fxml"));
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
        monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));

        // The handler is attached only when this queued task runs, so clicks before then do
        // nothing.
        Platform.runLater(
                () -> applyButton.setOnAction(event -> onChangeMonthTabHelp()));

        monthBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());

        nssComboBox.createUsableComboboxMonth(buttonMonth, statistics);

        nssComboBox.createUsableComboboxYear(buttonYear, statistics);
    }

    //Thêm vào tab tháng
    public void onChangeMonthTabHelp() {
        StatisticDocAssignController.LOADDATAWAITCONTROLLER.show();
        // Removing first is needed because adding a node that is already in this list throws a
        // duplicate-children error. If the box sits in another tab's container, the add moves it
        // here.
        monthVBox.getChildren().remove(StatisticDocAssignController.statisticBodyVBox);
        monthVBox.getChildren().add(StatisticDocAssignController.statisticBodyVBox);

        String monthS;
        // The picked month is read from the button id; a null or empty id falls back to the
        // current month, and a non-numeric id makes parseInt throw.
        monthS = buttonMonth.getId() == null || buttonMonth.getId().isEmpty() ?
                String.valueOf(DateUtils.getMonth(LocalDate.now())) :
                buttonMonth.getId();
        int month = Integer.parseInt(monthS);

        String yearS = buttonYear.getId() == null || buttonYear.getId().isEmpty() ?
                String.valueOf(DateUtils.getYear(LocalDate.now())) :
                buttonYear.getId();
        int year = Integer.parseInt(yearS);

        // Example: month id "3" gives day 1 of month 3 of the chosen year; a month outside 1 to 12
        // makes LocalDate.of throw.
        LocalDate localFromDate = LocalDate.of(year, month, 1);
        LocalDate localToDate = DateUtils.getLastDayOfMonth(localFromDate);

        // Both loads are queued on the FX thread in this order, so organization data loads before
        // department data, which also receives the wait indicator.
        Platform.runLater(
                () -> StatisticDocAssignController.bodyController.initOrganizationStatisticDocAssign(localFromDate, localToDate));
        Platform.runLater(
                () -> StatisticDocAssignController.bodyController.initDepartmentStatisticDocAssign(localFromDate, localToDate,
                        StatisticDocAssignController.LOADDATAWAITCONTROLLER));
    }

}
