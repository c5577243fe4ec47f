/*
 * Shows one day of a day picker as a ListTile with the weekday name above the day number. On tap
 * it selects that day in the CalendarDayController's list and tells the controller to change the
 * day tab. The tile's style class marks weekends and today.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.ListTile;
import com.dorrira.calendar.model.DayCell;

import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;

public class DayCellSelectController extends CharmListCell<DayCell> {

    private int index;
    private CalendarDayController calendarDayController;
    private ResourceBundle calendarBundle;
    private final ListTile listTile;
    private final Label nameLabel;
    private final Label numberLabel;

    public DayCellSelectController(CalendarDayController controller, ResourceBundle bundle) {
        calendarDayController = controller;
        this.calendarBundle = bundle;
        listTile = new ListTile();
        nameLabel = new Label();
        numberLabel = new Label();

        listTile.setTop(nameLabel);
        listTile.setCenter(numberLabel);
        BorderPane.setAlignment(nameLabel, Pos.TOP_CENTER);
        // Clears the cell's own text so that only the graphic set in updateItem shows.
        setText(null);
        nameLabel.getStyleClass().add("text-dateWeek");
        numberLabel.getStyleClass().add("text-dateMonth");
    }

    @Override
    public void updateIndex(int i) {
        super.updateIndex(i);
        index = i;
    }

    @Override
    public void updateItem(DayCell item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            ObservableList<String> styleClass = listTile.getStyleClass();
            // Cleared before each style pick because the cell and its tile are reused for other
            // days.
            styleClass.clear();
            String dayNameOfWeek = item.getDayNameOfWeek();

            if ("SATURDAY".equals(dayNameOfWeek)) {
                styleClass.add("item-listTitle-T7");
            } else if ("SUNDAY".equals(dayNameOfWeek)) {
                styleClass.add("item-listTitle-CN");
            } else {
                styleClass.add("item-listTitle");
            }

            // Only the day of month is compared, and a match replaces the weekend style. If today
            // is the 15th, a cell numbered 15 gets item-listTitle-today.
            if (LocalDate.now().getDayOfMonth() == item.getDayNumberOfWeek()) {
                styleClass.clear();
                styleClass.add("item-listTitle-today");
            }

            // The weekday name is used directly as the bundle key, for example SATURDAY.
            nameLabel.setText(calendarBundle.getString(dayNameOfWeek));
            numberLabel.setText(String.valueOf(item.getDayNumberOfWeek()));
            // Replaced on each update so that it acts on the current day. The selection is set
            // before onSelectChangeDayTab is called.
            listTile.setOnMouseReleased((e) -> {
                calendarDayController.getDaySelectListView().getSelectionModel().select(item);
                calendarDayController.onSelectChangeDayTab();
                e.consume();
            });
            setGraphic(listTile);
        } else {
            setGraphic(null);
        }
    }

}
