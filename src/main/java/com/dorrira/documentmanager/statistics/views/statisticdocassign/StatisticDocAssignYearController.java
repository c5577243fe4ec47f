/*
 * Drives the year tab: initialize sets up the scroll skin, the year picker and the apply handler.
 * onChangeYearTabHelp builds a range that covers the whole picked year. It loads through the
 * static bodyControllerYear after showing the shared wait indicator and moving
 * statisticBodyVBoxYear into yearVBox.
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

public class StatisticDocAssignYearController {

    @FXML
    public View yearBodyView;
    @FXML
    public Button applyButton;
    @FXML
    public Button yearButton;
    @FXML
    public ScrollPane yearScrollPane;
    @FXML
    public VBox yearVBox;

    public StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        FXMLLoader loader = new FXMLLoader(StatisticDocAssignYearController.class.getResource("statisticdocassign_year.fxml"));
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

        yearScrollPane.setSkin(new NSSScrollPaneSkin(yearScrollPane));

        // The handler is attached only when this queued task runs, so earlier clicks do nothing.
        Platform.runLater(
                () -> applyButton.setOnAction(event -> onChangeYearTabHelp()));

        yearBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());

        //------------------áp dụng combobox - Thêm year hiện tại vào --------------------------------------
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }


    public void onChangeYearTabHelp() {
        StatisticDocAssignController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding avoids the duplicate-children error when the box is already here;
        // otherwise the add moves it from its current parent.
        yearVBox.getChildren().remove(StatisticDocAssignController.statisticBodyVBoxYear);
        yearVBox.getChildren().add(StatisticDocAssignController.statisticBodyVBoxYear);

        // A null or empty id falls back to the current year; a non-numeric id makes parseInt
        // throw.
        String yearS = yearButton.getId() == null || yearButton.getId().isEmpty() ?
                String.valueOf(DateUtils.getYear(LocalDate.now())) :
                yearButton.getId();
        int year = Integer.parseInt(yearS);

        // The range runs from day 1 of month 1 to the day count DateUtils gives for month 12, so
        // it covers the whole year. Both loads then run directly, organization before department.
        LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
        int lastDays = DateUtils.getDaysInMonth(12, year);
        LocalDate toLocalDate = LocalDate.of(year, 12, lastDays);

        StatisticDocAssignController.bodyControllerYear.initOrganizationStatisticDocAssign(fromLocalDate, toLocalDate);
        StatisticDocAssignController.bodyControllerYear.initDepartmentStatisticDocAssign(fromLocalDate, toLocalDate,
                StatisticDocAssignController.LOADDATAWAITCONTROLLER);
    }

}
