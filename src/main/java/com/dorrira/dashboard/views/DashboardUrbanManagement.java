/*
 * Builds a static urban-management card. The constructor loads dashboard_urban_management.fxml,
 * finds five labels by fx:id, sets their text from the given bundle with the title in upper case,
 * and adds the loaded tree as this box's child. getString throws MissingResourceException if any
 * of the five keys is absent.
 */
package com.dorrira.dashboard.views;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class DashboardUrbanManagement extends VBox {

    private ResourceBundle resourceBundle;
    private VBox contentVBox;
    private Label titleLabel;
    private Label socialEconomicText;
    private Label publicOrderText;
    private Label businessScheduleText;
    private Label fieldManagementText;

    public DashboardUrbanManagement(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
        // The lookups require the FXML to define these ids. If loading fails, getView returns an
        // empty VBox, and the lookups then find nothing.
        contentVBox = getView();
        titleLabel = (Label) contentVBox.lookup("#titleLabel");
        socialEconomicText = (Label) contentVBox.lookup("#socialEconomicText");
        publicOrderText = (Label) contentVBox.lookup("#publicOrderText");
        businessScheduleText = (Label) contentVBox.lookup("#businessScheduleText");
        fieldManagementText = (Label) contentVBox.lookup("#fieldManagementText");

        titleLabel.setText(this.resourceBundle.getString("urban_management").toUpperCase());
        socialEconomicText.setText(resourceBundle.getString("social_economic"));
        publicOrderText.setText(resourceBundle.getString("public_order"));
        businessScheduleText.setText(resourceBundle.getString("business_schedule"));
        fieldManagementText.setText(resourceBundle.getString("field_management"));
        this.getChildren().add(contentVBox);
    }

    /**
     * The FXML path is resolved relative to this class's package. On IOException the stack trace
     * is printed and an empty VBox is returned.
     */
    public VBox getView() {
        VBox box;
        try {
            box = FXMLLoader.load(DashboardUrbanManagement.class.getResource("dashboard_urban_management.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            box = new VBox();
        }
        return box;
    }
}
