/*
 * A tappable label that shows a date as dd/MM/yyyy and opens a Gluon DatePicker dialog whose
 * header, month-year line and weekday row are rewritten in Vietnamese. Both constructors set
 * dateLocal and call init(), which binds the label to the picker's date property. The LocalDate
 * constructor then edits the dialog content by style-class lookup, hiding built-in labels and
 * adding its own labels that follow them through listeners. showNSSDatePicker installs the tap
 * handler that opens the dialog, and the static weekday arrays and notDatepicker are shared by
 * every instance.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.DatePicker;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.DateCell;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class NSSDatePicker extends HBox {
    public ResourceBundle homeBundle;
    public Label dateInputLabel = new Label();
    private DatePicker datePicker = new DatePicker();
    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private LocalDate dateLocal = LocalDate.now();
    /**
     * Seven weekday headers per array: VI_VN runs Sunday to Saturday (CN first) and VI_US runs
     * Monday to Sunday (T2 first).
     */
    public static final String[] NAME_WEEKDAY_VI_VN = new String[7];
    public static final String[] NAME_WEEKDAY_VI_US = new String[7];
    public static final String[] NAME_WEEKDAY_EN_US = new String[7];
    /**
     * Static, so one value is shared across all pickers; showNSSDatePicker's handler resets it to
     * false on each tap.
     */
    public static boolean notDatepicker = false;

    static {
        NAME_WEEKDAY_VI_VN[0] = "CN";
        NAME_WEEKDAY_VI_VN[1] = "T2";
        NAME_WEEKDAY_VI_VN[2] = "T3";
        NAME_WEEKDAY_VI_VN[3] = "T4";
        NAME_WEEKDAY_VI_VN[4] = "T5";
        NAME_WEEKDAY_VI_VN[5] = "T6";
        NAME_WEEKDAY_VI_VN[6] = "T7";

        NAME_WEEKDAY_VI_US[0] = "T2";
        NAME_WEEKDAY_VI_US[1] = "T3";
        NAME_WEEKDAY_VI_US[2] = "T4";
        NAME_WEEKDAY_VI_US[3] = "T5";
        NAME_WEEKDAY_VI_US[4] = "T6";
        NAME_WEEKDAY_VI_US[5] = "T7";
        NAME_WEEKDAY_VI_US[6] = "CN";

        NAME_WEEKDAY_EN_US[0] = "M";
        NAME_WEEKDAY_EN_US[1] = "T";
        NAME_WEEKDAY_EN_US[2] = "W";
        NAME_WEEKDAY_EN_US[3] = "T";
        NAME_WEEKDAY_EN_US[4] = "F";
        NAME_WEEKDAY_EN_US[5] = "S";
        NAME_WEEKDAY_EN_US[6] = "S";
    }

    /**
     * The int is a day offset from today, so -1 gives yesterday; unlike the LocalDate constructor,
     * this one leaves the dialog's built-in header, month line and weekday names untouched.
     */
    public NSSDatePicker(int date) {
        dateLocal = dateLocal.plusDays(date);
        init();
    }

    public NSSDatePicker(LocalDate date) {
        dateLocal = date;
        init();
        // Runs after init() because setupInputField reads the date that init() put into the
        // picker.
        if (dateLocal != null) {
            setupInputField(dateLocal);
            setMonthYear(dateLocal);
            setNameWeekday();
        }
    }

    private void init() {
        try {
            // Any exception in this block is printed and swallowed, which can leave the control
            // without its label or listener.
            homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home", DocumentManager.VI_LOCALE);
            getStyleClass().add("date-picker");
            datePicker.getButtons().clear();
            datePicker.setDate(this.dateLocal);
            dateInputLabel.setText(dateLocal.format(formatter));

            dateInputLabel.setText(datePicker.getDate().format(formatter));
            // Keeps the visible label in step with every later date change, whether picked by the
            // user or set through setDateLocal.
            datePicker.dateProperty().addListener(observable -> dateInputLabel.setText(datePicker.getDate().format(formatter)));
            getChildren().add(dateInputLabel);
            setAlignment(Pos.CENTER_LEFT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the dialog only while it is open.
     */
    public void hideDatePickerDialog() {
        if (null != datePicker) {
            if (datePicker.isShowing()) {
                datePicker.hide();
            }
        }
    }

    public void setDisableInput(boolean editable) {
    }

    /**
     * Reads the picker itself, so it reflects the user's choice; dateLocal changes only through
     * the constructors and setDateLocal.
     */
    public LocalDate getDatePickerValue() {
        return datePicker.dateProperty().getValue();
    }

    /**
     * Only the text is cleared; the picker's date is kept and the next date change writes the
     * label again.
     */
    public void clearInputText() {
        dateInputLabel.setText("");
    }

    public LocalDate getDateLocal() {
        return dateLocal;
    }

    public void setDateLocal(LocalDate date) {
        // Changes the JVM-wide default locale as a side effect, affecting any later
        // locale-dependent formatting anywhere in the process.
        Locale.setDefault(new Locale("vi", "VN"));
        dateLocal = date;
        datePicker.setDate(dateLocal);
        datePicker.dateProperty().setValue(dateLocal);
    }

    /**
     * Formats dateLocal into the label, then hides the second child of the dialog's first .header
     * node and appends a label formatted by ComponentUtils; each call appends one more label.
     */
    public void setupInputField() {
        dateInputLabel.setText(DateUtils.parse(DateUtils.convertLongLocalDate(dateLocal), "dd/MM/yyyy"));
        Label dateLabel = new Label(ComponentUtils.dateStringFromLocalDate(datePicker.getDate()));
        VBox vB = (VBox) datePicker.getContent().lookup(".header");
        // Replace the built-in header date label with a locally formatted one
        ((Label) vB.getChildren().get(1)).textProperty().addListener((observable, oldValue, newValue) -> dateLabel.setText(ComponentUtils.dateStringFromLocalDate(datePicker.getDate())));
        ((Label) vB.getChildren().get(1)).setVisible(false);
        ((Label) vB.getChildren().get(1)).setManaged(false);
        vB.getChildren().add(dateLabel);
    }

    /**
     * Same header replacement as setupInputField(), but the input label shows the given date
     * rather than dateLocal.
     */
    public void setupInputField(LocalDate date) {
        dateInputLabel.setText(DateUtils.parse(DateUtils.convertLongLocalDate(date), "dd/MM/yyyy"));
        Label dateLabel = new Label(ComponentUtils.dateStringFromLocalDate(datePicker.getDate()));
        VBox vB = (VBox) datePicker.getContent().lookup(".header");
        ((Label) vB.getChildren().get(1)).textProperty().addListener((observable, oldValue, newValue) -> dateLabel.setText(ComponentUtils.dateStringFromLocalDate(datePicker.getDate())));
        ((Label) vB.getChildren().get(1)).setVisible(false);
        ((Label) vB.getChildren().get(1)).setManaged(false);
        vB.getChildren().add(dateLabel);
    }

    /**
     * For March 2024 each added label starts as "Tháng 3 2024"; later month navigation changes the
     * hidden built-in label, whose new text is passed through vietsubMonthYear.
     */
    public void setMonthYear(LocalDate date) {
        Set<Node> yearMonthHBoxs = datePicker.getContent().lookupAll(".year-month-hbox");
        for (Node yearMonthHBox : yearMonthHBoxs) {
            HBox hBox = (HBox) yearMonthHBox;
            Label dateLabel = new Label(ComponentUtils.dateStringFromLocalDate(datePicker.getDate()));
            dateLabel.setText("Tháng " + date.getMonthValue() + " " + date.getYear());
            ((Label) hBox.getChildren().get(0)).textProperty().addListener((observable, oldValue, newValue) -> dateLabel.setText(vietsubMonthYear(((Label) hBox.getChildren().get(0)).getText())));
            ((Label) hBox.getChildren().get(0)).setVisible(false);
            ((Label) hBox.getChildren().get(0)).setManaged(false);
            hBox.getChildren().add(dateLabel);
        }
    }

    // Converts "<month name> <year>" into the Vietnamese "Tháng N <year>" form
    public String vietsubMonthYear(String text) {
        // Expects text ending in a space and a four-digit year: "March 2024" splits into "March"
        // and " 2024" and becomes "Tháng 3 2024"; a name not in the switch passes through
        // unchanged, and text under five characters throws.
        String month = text.substring(0, text.length() - 5);
        switch (month) {
            case "January", "tháng một" -> month = "Tháng 1";
            case "February", "tháng hai" -> month = "Tháng 2";
            case "March", "tháng ba" -> month = "Tháng 3";
            case "April", "tháng tư" -> month = "Tháng 4";
            case "May", "tháng năm" -> month = "Tháng 5";
            case "June", "tháng sáu" -> month = "Tháng 6";
            case "July", "tháng bảy" -> month = "Tháng 7";
            case "August", "tháng tám" -> month = "Tháng 8";
            case "September", "tháng chín" -> month = "Tháng 9";
            case "October", "tháng mười" -> month = "Tháng 10";
            case "November", "tháng mười một" -> month = "Tháng 11";
            case "December", "tháng mười hai" -> month = "Tháng 12";
        }
        String yearPart = text.substring(text.length() - 5, text.length());
        String result = month + yearPart;
        return result;
    }

    /**
     * The first seven children of each .calendar-grid are taken as the weekday header cells, and
     * the first one's current text selects the array.
     */
    public void setNameWeekday() {
        Set<Node> calendarGrids = datePicker.getContent().lookupAll(".calendar-grid");
        for (Node calendarGrid : calendarGrids) {
            GridPane gridPane = (GridPane) calendarGrid;
            DateCell dateCell1 = (DateCell) gridPane.getChildren().get(0);
            List<String> nameWeekdays = getNameWeekday(dateCell1.getText());

            dateCell1.setText(nameWeekdays.get(0));
            // The listener writes back the chosen name whenever the skin rewrites the cell;
            // setting the same value fires no further change, so it does not loop.
            dateCell1.textProperty().addListener((observable, oldValue, newValue) -> dateCell1.setText(nameWeekdays.get(0)));

            DateCell dateCell2 = (DateCell) gridPane.getChildren().get(1);
            dateCell2.setText(nameWeekdays.get(1));
            dateCell2.textProperty().addListener((observable, oldValue, newValue) -> dateCell2.setText(nameWeekdays.get(1)));

            DateCell dateCell3 = (DateCell) gridPane.getChildren().get(2);
            dateCell3.setText(nameWeekdays.get(2));
            dateCell3.textProperty().addListener((observable, oldValue, newValue) -> dateCell3.setText(nameWeekdays.get(2)));

            DateCell dateCell4 = (DateCell) gridPane.getChildren().get(3);
            dateCell4.setText(nameWeekdays.get(3));
            dateCell4.textProperty().addListener((observable, oldValue, newValue) -> dateCell4.setText(nameWeekdays.get(3)));

            DateCell dateCell5 = (DateCell) gridPane.getChildren().get(4);
            dateCell5.setText(nameWeekdays.get(4));
            dateCell5.textProperty().addListener((observable, oldValue, newValue) -> dateCell5.setText(nameWeekdays.get(4)));

            DateCell dateCell6 = (DateCell) gridPane.getChildren().get(5);
            dateCell6.setText(nameWeekdays.get(5));
            dateCell6.textProperty().addListener((observable, oldValue, newValue) -> dateCell6.setText(nameWeekdays.get(5)));

            DateCell dateCell7 = (DateCell) gridPane.getChildren().get(6);
            dateCell7.setText(nameWeekdays.get(6));
            dateCell7.textProperty().addListener((observable, oldValue, newValue) -> dateCell7.setText(nameWeekdays.get(6)));
        }
    }

    public List<String> getNameWeekday(String name) {
        // "CN" gives the Sunday-first list, "T2", "T" and "M" give the Monday-first list, and any
        // other text falls back to Sunday-first; an English "M" header thus becomes T2 to CN.
        List<String> list = switch (name) {
            case "CN" -> Arrays.asList(NAME_WEEKDAY_VI_VN);
            case "T2", "T" -> Arrays.asList(NAME_WEEKDAY_VI_US);
            case "M" -> Arrays.asList(NAME_WEEKDAY_VI_US);
            default -> Arrays.asList(NAME_WEEKDAY_VI_VN);
        };
        return list;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Deprecated
    public void onMouseReleasedNSSDatePicker(String fitlerPopup) {
        // setOnMouseReleased holds one handler, so this replaces any handler installed by
        // showNSSDatePicker, and the reverse.
        setOnMouseReleased(e -> {
            e.consume();
            dateInputLabel.requestFocus();
            if (Platform.isIOS()) {
                Services.get(NativePlugin.class).ifPresent(plugin -> plugin.hiddenKeyBoard());
            }
            // The named layer is closed before the dialog opens so the two are not shown together.
            if (MobileApplication.getInstance().isLayerPresent(fitlerPopup)) {
                MobileApplication.getInstance().hideLayer(fitlerPopup);
            }
            // Deferring showAndWait lets the mouse event finish before the dialog blocks.
            javafx.application.Platform.runLater(() -> datePicker.showAndWait());

        });
    }

    public void showNSSDatePicker() {
        setOnMouseReleased(e -> {
            // Consuming the release keeps parent nodes from handling the same tap.
            e.consume();
            dateInputLabel.requestFocus();
            if (Platform.isIOS()) {
                // On iOS the native plugin, when present, hides the soft keyboard before the
                // dialog appears.
                Services.get(NativePlugin.class).ifPresent(plugin -> plugin.hiddenKeyBoard());
            }
            javafx.application.Platform.runLater(() -> datePicker.showAndWait());
            // Runs before the dialog opens, since showAndWait is only queued by runLater.
            notDatepicker = false;

        });
    }

    @Deprecated
    public void showingPropertyNSSDatePicker(String fitlerPopup) {
        // The listener re-shows the layer only once the picker has closed.
        datePicker.showingProperty().addListener(observable -> {
            if (!datePicker.isShowing()) {
                MobileApplication.getInstance().showLayer(fitlerPopup);
            }
        });
    }

    public void setLabelText(String name) {
        // Changes only the displayed text; the picker's date and dateLocal stay as they were.
        dateInputLabel.setText(name);
    }

    public String getLabelText() {
        return dateInputLabel.getText();
    }
}
