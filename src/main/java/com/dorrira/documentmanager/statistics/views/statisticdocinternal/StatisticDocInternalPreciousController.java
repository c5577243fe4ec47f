/*
 * Drives the precious tab, which works like the month tab but with a precious value and a year
 * picked through buttons whose ids hold the choices. Apply shows the shared wait overlay and moves
 * the shared precious body VBox into this tab. changePreciousToMonth then maps the precious value
 * to months, and the range runs from the first day of the first month to the last day of the
 * third. That range goes to the shared precious body controller for organization and department
 * statistics.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocInternalPreciousController {

    @FXML public View preciousBodyView;
    @FXML public VBox preciousVBox;
    @FXML public Button yearButton, preciousButton, applyButton;
    @FXML public ScrollPane preciousScrollPane;

    public StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        View statisticDocInternalPreciousView;
        try {
            statisticDocInternalPreciousView = FXMLLoader.load(StatisticDocInternalController.class.getResource("statisticdocinternal_precious.fxml"));
            return statisticDocInternalPreciousView;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }

    /**
     * Custom scroll skin, apply handler and the pickers are set up here; hiding the view also
     * hides any open combo.
     */
    public void initialize() {
        preciousScrollPane.setSkin(new NSSScrollPaneSkin(preciousScrollPane));
        applyButton.setOnAction(event -> this.onChangePreciousTabHelp());
        preciousBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());
        this.nssComboBox.createUsableComboboxPrecious(this.preciousButton, this.statistics);
        this.nssComboBox.createUsableComboboxYear(this.yearButton, this.statistics);
    }

    public void onChangePreciousTabHelp() {
        StatisticDocInternalController.LOADDATAWAITCONTROLLER.show();
        // Remove-then-add moves the shared VBox to the end and avoids adding the same child twice
        // on repeated applies.
        this.preciousVBox.getChildren().remove(StatisticDocInternalController.statisticBodyVBoxPrecious);
        this.preciousVBox.getChildren().add(StatisticDocInternalController.statisticBodyVBoxPrecious);

        String preciousS;
        if (this.preciousButton.getId() == null || this.preciousButton.getId().isEmpty()) {
            // With no precious picked, the value from checkPrecious is used instead.
            preciousS = String.valueOf(this.statistics.checkPrecious());
        } else {
            preciousS = this.preciousButton.getId();
        }
        int precious = Integer.parseInt(preciousS);

        String yearS;
        if (this.yearButton.getId() == null || this.yearButton.getId().isEmpty()) {
            yearS = String.valueOf(DateUtils.getYear(LocalDate.now()));
        } else {
            yearS = this.yearButton.getId();
        }
        int year = Integer.parseInt(yearS);
        // Only entries 0 and 2 are read, so the returned list must hold at least three months;
        // both ends share the same year.
        List<Integer> listMonth = this.statistics.changePreciousToMonth(precious);
        LocalDate fromLocalDate = LocalDate.of(year, listMonth.get(0), 1);
        // Day count of the month in entry 2 gives the last day of the range.
        int lastDays = DateUtils.getDaysInMonth(listMonth.get(2), year);
        LocalDate toLocalDate = LocalDate.of(year, listMonth.get(2), lastDays);
        StatisticDocInternalController.bodyControllerPrecious.initOrganizationStatisticDocInternal(fromLocalDate, toLocalDate);
        StatisticDocInternalController.bodyControllerPrecious.initDepartmentStatisticDocInternal(fromLocalDate, toLocalDate, StatisticDocInternalController.LOADDATAWAITCONTROLLER);
    }
}
