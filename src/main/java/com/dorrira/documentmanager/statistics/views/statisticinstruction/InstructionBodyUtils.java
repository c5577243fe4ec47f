/*
 * Loads the statistic instruction body layout into static fields so other code can share one node
 * and its controller. Call init before reading statisticBodyVBox. Until then the VBox is null and
 * the controller is a plain instance with no layout.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class InstructionBodyUtils {
    public static VBox statisticBodyVBox;
    public static InstructionBodyController statisticBodyController = new InstructionBodyController();

    public static void init() {
        try {
            FXMLLoader fxmlLoader = getFXMLLoader();
            statisticBodyVBox = fxmlLoader.load();
            statisticBodyController = fxmlLoader.getController();
        } catch (IOException e) {
            // If loading fails, the body becomes an empty VBox and the controller keeps its
            // earlier value, so readers still get a node rather than null.
            statisticBodyVBox = new VBox();
            e.printStackTrace();
        }
    }

    public static FXMLLoader getFXMLLoader() {
        return new FXMLLoader(InstructionBodyController.class.getResource("statistic_instruction_body.fxml"));
    }
}
