/*
 * JavaFX controller for the yearly internal-document statistics tab, driven by a year picker and
 * an apply button. After FXML injection, initialize puts the custom skin on the scroll pane, wires
 * the apply button, hides the year combobox whenever the view is hidden, and builds that combobox
 * on yearButton. Apply reads the chosen year from yearButton's id and turns it into a whole-year
 * date range. It then moves the year body VBox, shared through static fields of
 * StatisticDocInternalController, into this tab and asks the shared body controller for
 * organization and department statistics.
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
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocInternalYearController {

    public StatisticHelps statistics = new StatisticHelps();

    @FXML
    public View yearBodyView;

    @FXML
    public ScrollPane yearScrollPane;

    @FXML
    public Button yearButton;

    @FXML
    public Button applyButton;

    @FXML
    public VBox yearVBox;

    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        View view;
        try {
            // The FXML is resolved relative to StatisticDocInternalController; on IOException the
            // stack trace is printed and an empty View is returned, so callers never receive null.
            view = (View) FXMLLoader.load(StatisticDocInternalController.class.getResource("statisticdocinternal_year.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        yearScrollPane.setSkin(new NSSScrollPaneSkin(yearScrollPane));
        applyButton.setOnAction(event -> onChangeYearTabHelp());
        yearBodyView.setOnHidden((event -> {
            nssComboBox.hiddenCombobox();
        }));
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }

    public void onChangeYearTabHelp() {
        // The shared wait indicator is shown first; of the two load calls below, only the
        // department one receives it.
        StatisticDocInternalController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding avoids the duplicate-child error JavaFX raises when the shared
        // VBox is already in this VBox, and places it last in the list.
        yearVBox.getChildren().remove(StatisticDocInternalController.statisticBodyVBoxYear);
        yearVBox.getChildren().add(StatisticDocInternalController.statisticBodyVBoxYear);

        //sử dụng local date
        String yearS = (yearButton.getId() == null || yearButton.getId().isEmpty()) ?
                String.valueOf(DateUtils.getYear(LocalDate.now())) : yearButton.getId();
        // An empty or null id falls back to the current year, while a non-numeric id makes
        // parseInt throw NumberFormatException; an id of "2023" gives the range 2023-01-01 to
        // 2023-12-(last December day from DateUtils).
        int year = Integer.parseInt(yearS);
        LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
        int lastDays = DateUtils.getDaysInMonth(12, year);
        LocalDate toLocalDate = LocalDate.of(year, 12, lastDays);
        StatisticDocInternalController.bodyControllerYear.initOrganizationStatisticDocInternal(fromLocalDate, toLocalDate);
        //Phòng ban với tiến độ thời gian từ ngày đến ngày
        StatisticDocInternalController.bodyControllerYear.initDepartmentStatisticDocInternal(fromLocalDate, toLocalDate, StatisticDocInternalController.LOADDATAWAITCONTROLLER);
    }
}
