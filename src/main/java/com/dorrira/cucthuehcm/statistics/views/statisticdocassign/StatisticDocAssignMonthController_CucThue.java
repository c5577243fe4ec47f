/*
 * Fills the month tab: getView loads its FXML, initialize builds the month and year pickers, and
 * the apply handler turns the chosen month and year into a whole-month date range for the shared
 * bodyController. Like the other tabs, it relies on the statics set up by
 * StatisticDocAssignController_CucThue.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignMonthController;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;

public class StatisticDocAssignMonthController_CucThue extends StatisticDocAssignMonthController {

    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignMonthController_CucThue.class.getResource("statisticdocassign-cucthue_month.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {

        monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));
        // Only the button handler is deferred to the FX thread; the combo boxes below are built
        // right away.
        Platform.runLater(() -> {
            applyButton.setOnAction((ActionEvent event) -> {
                onChangeMonthTabHelp();
            });
        });
        nssComboBox.createUsableComboboxMonth(buttonMonth,statistics);
        nssComboBox.createUsableComboboxYear(buttonYear,statistics);

    }

    @Override
    public void onChangeMonthTabHelp() {
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.show();
        monthVBox.getChildren().remove(StatisticDocAssignController_CucThue.statisticBodyVBox);
        monthVBox.getChildren().add(StatisticDocAssignController_CucThue.statisticBodyVBox);
        
        // The button ids hold the chosen values as text. A null or empty id falls back to today's
        // month or year, and a non-numeric id makes parseInt throw NumberFormatException.
        String monthS = (buttonMonth.getId() == null || buttonMonth.getId().isEmpty()) 
                                    ? String.valueOf(DateUtils.getMonth(LocalDate.now())) 
                                    : buttonMonth.getId();
        int month = Integer.parseInt(monthS);
        String yearS = (buttonYear.getId() == null || buttonYear.getId().isEmpty()) 
                                    ? String.valueOf(DateUtils.getYear(LocalDate.now())) 
                                    : buttonYear.getId();
        int year = Integer.parseInt(yearS);
        
        // For example, month id "3" gives a range from day 1 of month 3 to the day that
        // getLastDayOfMonth returns. A month outside 1 to 12 makes LocalDate.of throw
        // DateTimeException.
        LocalDate localFromDate = LocalDate.of(year, month, 1);
        LocalDate localToDate = DateUtils.getLastDayOfMonth(localFromDate);

        StatisticDocAssignController_CucThue.bodyController.initOrganizationStatisticDocAssign(localFromDate,
                localToDate);
        // Both VBoxes are hidden after every reload.
        StatisticDocAssignController_CucThue.bodyController.getProcessingVBox().setVisible(false);
        StatisticDocAssignController_CucThue.bodyController.getProcessedVBox().setVisible(false);
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.hidden();
    }

}
