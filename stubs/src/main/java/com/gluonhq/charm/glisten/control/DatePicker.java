// Stand-in for Gluon Glisten's DatePicker: a dialog with a month calendar. Its content has a
// header (".header": year label, then the chosen-date label), a month row (".year-month-hbox":
// "<Month> <year>" label, previous and next buttons) and a grid (".calendar-grid": seven weekday
// cells, Monday first, then the days). Tapping a day sets the date; OK returns it from
// showAndWait(). With its buttons removed, tapping a day also returns it and closes the dialog.
package com.gluonhq.charm.glisten.control;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.DateCell;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Keeps the shown month apart from the date: setting the date moves the month to it and redraws,
 * while the arrow buttons move only the month. Each redraw keeps the seven weekday cells in row 0
 * and rebuilds the day cells, putting day 1 in its weekday's column (Monday is column 0) and
 * starting a new row after column 6. The result is cleared on each showing, so Cancel makes
 * showAndWait return an empty Optional.
 */
public class DatePicker extends Dialog<LocalDate> {

    private static final DateTimeFormatter HEADER_DATE = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    private final Label yearLabel = new Label();
    private final Label dateLabel = new Label();
    private final Label monthYearLabel = new Label();
    private final GridPane grid = new GridPane();
    private YearMonth month = YearMonth.now();

    private final ObjectProperty<LocalDate> date = new SimpleObjectProperty<LocalDate>(this, "date") {
        @Override
        protected void invalidated() {
            LocalDate d = get();
            if (d != null) {
                month = YearMonth.from(d);
            }
            refresh();
        }
    };

    public DatePicker() {
        this(LocalDate.now());
    }

    public DatePicker(LocalDate initial) {
        super(false);
        getStyleClass().add("date-picker-dialog");

        VBox header = new VBox(yearLabel, dateLabel);
        header.getStyleClass().add("header");

        Button previous = new Button("\u2039");
        previous.setOnAction(e -> {
            month = month.minusMonths(1);
            refresh();
        });
        Button next = new Button("\u203A");
        next.setOnAction(e -> {
            month = month.plusMonths(1);
            refresh();
        });
        Region gap = new Region();
        HBox.setHgrow(gap, Priority.ALWAYS);
        HBox yearMonth = new HBox(monthYearLabel, gap, previous, next);
        yearMonth.getStyleClass().add("year-month-hbox");
        yearMonth.setAlignment(Pos.CENTER_LEFT);

        grid.getStyleClass().add("calendar-grid");
        grid.setHgap(2);
        grid.setVgap(2);
        DayOfWeek day = DayOfWeek.MONDAY;
        for (int i = 0; i < 7; i++) {
            DateCell cell = new DateCell();
            cell.getStyleClass().add("day-name-cell");
            cell.setText(day.getDisplayName(TextStyle.NARROW, Locale.ENGLISH));
            grid.add(cell, i, 0);
            day = day.plus(1);
        }

        VBox content = new VBox(8, header, yearMonth, grid);
        content.getStyleClass().add("date-picker-content");
        setContent(content);

        Button cancel = new Button("Cancel");
        cancel.setOnAction(e -> hide());
        Button ok = new Button("OK");
        ok.setOnAction(e -> {
            setResult(getDate());
            hide();
        });
        getButtons().addAll(cancel, ok);

        addEventHandler(LifecycleEvent.SHOWING, e -> setResult(null));
        setDate(initial);
    }

    private void refresh() {
        LocalDate d = getDate();
        yearLabel.setText(d == null ? "" : String.valueOf(d.getYear()));
        dateLabel.setText(d == null ? "" : d.format(HEADER_DATE));
        monthYearLabel.setText(month.atDay(1).format(MONTH_YEAR));
        // the seven weekday cells stay; only the day cells are made anew
        if (grid.getChildren().size() > 7) {
            grid.getChildren().remove(7, grid.getChildren().size());
        }
        LocalDate first = month.atDay(1);
        int column = first.getDayOfWeek().getValue() - 1;
        int row = 1;
        for (int dayOfMonth = 1; dayOfMonth <= month.lengthOfMonth(); dayOfMonth++) {
            LocalDate cellDate = month.atDay(dayOfMonth);
            DateCell cell = new DateCell();
            cell.updateItem(cellDate, false);
            cell.setText(String.valueOf(dayOfMonth));
            if (cellDate.equals(d)) {
                cell.getStyleClass().add("selected");
                cell.setStyle("-fx-background-color: -fx-accent; -fx-text-fill: white;");
            }
            cell.setOnMouseClicked(e -> {
                setDate(cellDate);
                if (getButtons().isEmpty()) {
                    setResult(cellDate);
                    hide();
                }
            });
            grid.add(cell, column, row);
            column++;
            if (column == 7) {
                column = 0;
                row++;
            }
        }
    }

    public final ObjectProperty<LocalDate> dateProperty() {
        return date;
    }

    public final LocalDate getDate() {
        return date.get();
    }

    public final void setDate(LocalDate value) {
        date.set(value);
    }
}
