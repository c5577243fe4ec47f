/*
 * Drives the month tab, where the user picks a month and a year with two buttons; each button's id
 * holds the chosen value. Apply shows the shared wait overlay and moves the shared month body VBox
 * into this tab. It then turns the choice into a range from the month's first day to its last day.
 * Finally it asks the shared month body controller for organization and department statistics over
 * that range.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocInternalMonthController {

    @FXML private View monthBodyView;
    @FXML private VBox monthVBox;
    @FXML private CheckBox commandMonthCheckBox;
    @FXML public ScrollPane monthScrollPane;
    @FXML private Button monthButton, yearButton, applyButton;

    private StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        View statisticDocInternalMonthView;
        try {
            statisticDocInternalMonthView = FXMLLoader.load(StatisticDocInternalController.class.getResource("statisticdocinternal_month.fxml"));
            return statisticDocInternalMonthView;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }

    /**
     * Custom scroll skin, apply handler and the pickers are set up here; hiding the tab's view
     * also hides any open combo.
     */
    public void initialize() {
        monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));
        applyButton.setOnAction(event -> this.onChangeMonthTabHelp());
        monthBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());
        this.nssComboBox.createUsableComboboxMonth(this.monthButton, this.statistics);
        this.nssComboBox.createUsableComboboxYear(this.yearButton, this.statistics);
    }

    public void onChangeMonthTabHelp() {
        StatisticDocInternalController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding moves the shared VBox to the end and avoids a duplicate-child
        // error when apply is pressed more than once.
        this.monthVBox.getChildren().remove(StatisticDocInternalController.statisticBodyVBox);
        this.monthVBox.getChildren().add(StatisticDocInternalController.statisticBodyVBox);

        String monthS;
        // A null or empty id means no month was picked, so the current month is used; for example,
        // in March the value becomes "3".
        if (this.monthButton.getId() == null || this.monthButton.getId().isEmpty()) {
            monthS = String.valueOf(DateUtils.getMonth(LocalDate.now())) ;
        } else {
            monthS = this.monthButton.getId();
        }
        // A non-numeric id would make parseInt throw NumberFormatException.
        int month = Integer.parseInt(monthS);

        String yearS;
        if (this.yearButton.getId() == null || this.yearButton.getId().isEmpty()) {
            yearS = String.valueOf(DateUtils.getYear(LocalDate.now()));
        } else {
            yearS = this.yearButton.getId();
        }
        int year = Integer.parseInt(yearS);
        // For month 2 and year 2024 this gives 2024-02-01; LocalDate.of throws DateTimeException
        // for a month outside 1 to 12.
        LocalDate localFromDate = LocalDate.of(year, month, 1);
        LocalDate localToDate = DateUtils.getLastDayOfMonth(localFromDate);
        StatisticDocInternalController.bodyController.initOrganizationStatisticDocInternal(localFromDate, localToDate);
        // Only the department request receives the wait overlay that was shown at the start of
        // this method.
        StatisticDocInternalController.bodyController.initDepartmentStatisticDocInternal(localFromDate, localToDate, StatisticDocInternalController.LOADDATAWAITCONTROLLER);
    }
}
