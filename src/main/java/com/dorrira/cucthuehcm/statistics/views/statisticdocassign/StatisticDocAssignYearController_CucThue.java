/*
 * Year tab of the statistics: it loads its own FXML and, when the apply button fires, runs the
 * statistics for one whole calendar year. The handler moves the body VBox and bodyController, both
 * held statically by StatisticDocAssignController_CucThue, into this tab. It brackets the work
 * with that class's shared wait indicator and passes January 1 to December 31 of the chosen year
 * to the body controller.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignYearController;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;

public class StatisticDocAssignYearController_CucThue extends StatisticDocAssignYearController {

    @Override
    public View getView() {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocAssignYearController_CucThue.class.getResource("statisticdocassign-cucthue_year.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        yearScrollPane.setSkin(new NSSScrollPaneSkin(yearScrollPane));
        Platform.runLater(() -> {
            applyButton.setOnAction(event -> {
                onChangeYearTabHelp();
            });
        });
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }

    @Override
    public void onChangeYearTabHelp() {

        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.show();
        // Removing first keeps a repeat click from adding the same node twice to yearVBox, which
        // JavaFX rejects; adding it here also detaches it from whatever parent another tab gave
        // it.
        yearVBox.getChildren().remove(StatisticDocAssignController_CucThue.statisticBodyVBox);
        yearVBox.getChildren().add(StatisticDocAssignController_CucThue.statisticBodyVBox);
        // Nếu năm không nhập thì mặc định là năm hiện tại
        String yearS = (yearButton.getId() == null || yearButton.getId().isEmpty()) ? String.valueOf(DateUtils.getYear(LocalDate.now())) : yearButton.getId();
        // Throws NumberFormatException if the button id is not a number.
        final int year = Integer.parseInt(yearS);
        final LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
        final int lastDays = com.dorrira.util.date.DateUtils.getDaysInMonth(12, year);
        // For 2024: fromLocalDate is 2024-01-01, lastDays is 31 and toLocalDate is 2024-12-31.
        final LocalDate toLocalDate = LocalDate.of(year, 12, lastDays);
        StatisticDocAssignController_CucThue.bodyController.initOrganizationStatisticDocAssign(
                fromLocalDate,
                toLocalDate);
        StatisticDocAssignController_CucThue.bodyController.getProcessingVBox().setVisible(false);
        StatisticDocAssignController_CucThue.bodyController.getProcessedVBox().setVisible(false);
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.hidden();
    }
}
