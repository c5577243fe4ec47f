/*
 * Fills the any-time tab: getView loads its FXML, initialize wires the apply button, and
 * onChangeAnyTimeTabHelp moves the shared body VBox into this tab and asks the shared
 * bodyController for statistics between the two picked dates. It depends on static state that
 * StatisticDocAssignController_CucThue's initialize and initBody set up, so both must have run
 * before apply is pressed.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignAnyTimeController;
import com.dorrira.util.NSSScrollPaneSkin;

import java.io.IOException;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;

public class StatisticDocAssignAnyTimeController_CucThue extends StatisticDocAssignAnyTimeController {

    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignAnyTimeController_CucThue.class.getResource("statisticdocassign-cucthue_anytime.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {

        anyTimeScrollPane.setSkin(new NSSScrollPaneSkin(anyTimeScrollPane));
        // Date picker setup and the handler run later on the FX thread, after initialize returns,
        // so apply has no handler from here until then.
        Platform.runLater(() -> {
            initAnyTimeDatePickerAndButton();
            applyButton.setOnAction((ActionEvent event) -> {
                onChangeAnyTimeTabHelp();
            });
        });



    }

    @Override
    public void onChangeAnyTimeTabHelp() {
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.show();
        // Removing first avoids adding the same node twice to one children list, which JavaFX
        // rejects, and makes the body the last child of this tab.
        anyTimeVBox.getChildren().remove(StatisticDocAssignController_CucThue.statisticBodyVBox);
        anyTimeVBox.getChildren().add(StatisticDocAssignController_CucThue.statisticBodyVBox);
        StatisticDocAssignController_CucThue.bodyController.initOrganizationStatisticDocAssign(
                                                                    fromDatePicker.getDatePickerValue(), 
                                                                    toDatePicker.getDatePickerValue());
        StatisticDocAssignController_CucThue.bodyController.getProcessingVBox().setVisible(false);
        StatisticDocAssignController_CucThue.bodyController.getProcessedVBox().setVisible(false);
        // show and hidden are both called inside this one handler call, around the synchronous
        // reload of the body.
        StatisticDocAssignController_CucThue.LOADDATAWAITCONTROLLER.hidden();
    }

}
