/*
 * Fills the precious tab: getView loads its FXML, initialize builds the precious and year pickers,
 * and the apply handler converts the chosen precious value and year into a date range for the
 * shared bodyController. statistics.changePreciousToMonth supplies the months, and only the first
 * and third entries it returns are used.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignPreciousController;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;

public class StatisticDocAssignPreciousController_CucThue extends StatisticDocAssignPreciousController {

    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignPreciousController_CucThue.class.getResource("statisticdocassign-cucthue_precious.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {

        preciousScrollPane.setSkin(new NSSScrollPaneSkin(preciousScrollPane));
        // Only the handler is deferred to the FX thread; the two combo boxes are built
        // immediately.
        Platform.runLater(() -> {
            applyButton.setOnAction((ActionEvent event) -> {
                onChangePreciousTabHelp();
            });
        });
        nssComboBox.createUsableComboboxPrecious(preciousButton,statistics);
        nssComboBox.createUsableComboboxYear(yearButton,statistics);

    }

    @Override
    public void onChangePreciousTabHelp() {
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.show();
        preciousVBox.getChildren().remove(StatisticDocAssignController_CucThue.statisticBodyVBox);
        preciousVBox.getChildren().add(StatisticDocAssignController_CucThue.statisticBodyVBox);
        
        // A null or empty id falls back to statistics.checkPrecious() for the precious value and
        // to today's year for the year. The value must parse as an int.
        String preciousS = (preciousButton.getId() == null || preciousButton.getId().isEmpty()) 
                                    ? String.valueOf(statistics.checkPrecious()) 
                                    : preciousButton.getId();
        int precious = Integer.parseInt(preciousS);
        
        String yearS = (yearButton.getId() == null || yearButton.getId().isEmpty()) 
                                    ? String.valueOf(DateUtils.getYear(LocalDate.now())) 
                                    : yearButton.getId();
        int year = Integer.parseInt(yearS);
        
        // The list needs at least three entries, otherwise get(2) throws
        // IndexOutOfBoundsException. For example, if it returned [4, 5, 6], the range would run
        // from day 1 of month 4 to the day count that getDaysInMonth gives for month 6, all in the
        // chosen year.
        List<Integer> months = statistics.changePreciousToMonth(precious);
        LocalDate fromLocalDate = LocalDate.of(year,months.get(0),1);
        int lastDays = DateUtils.getDaysInMonth(months.get(2),year);
        LocalDate toLocalDate = LocalDate.of(year, months.get(2),lastDays);
        
        StatisticDocAssignController_CucThue.bodyController.initOrganizationStatisticDocAssign(fromLocalDate,
                toLocalDate);
        // As in the other tabs, both VBoxes are hidden after every reload.
        StatisticDocAssignController_CucThue.bodyController.getProcessingVBox().setVisible(false);
        StatisticDocAssignController_CucThue.bodyController.getProcessedVBox().setVisible(false);
        
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.hidden();
    }

}
