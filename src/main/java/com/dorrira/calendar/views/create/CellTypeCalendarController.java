package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.TypeCalendar;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.VBox;

/**
 * Làm view 1 dòng của danh sách các loại lịch
 */
public class CellTypeCalendarController extends ListCell<TypeCalendar> {

    public  CalendarCreateController calendarCreateController;
    public  VBox typeCalendarVBox; //Layout của cell
    public  VBox styleVBox; //Layout chứa style của loại lịch
    public  Label nameTypeLabel; // Tiêu đề loại lịch
    public ResourceBundle calendarBundle;

    public CellTypeCalendarController() {
    }

    /**
     * The view is loaded and looked up once per cell, then reused for every item the ListView
     * later puts into this cell.
     */
    public CellTypeCalendarController(CalendarCreateController calendarCreateController, ResourceBundle calendarBundle) {
        //Cần có CalendarCreateController để khi click gọi phương thức onClickItemTypeCalendar(boolean, String)
        this.calendarCreateController = calendarCreateController;
        this.typeCalendarVBox = getView(); //Tạo view
        this.styleVBox = (VBox) this.typeCalendarVBox.lookup("#styleVBox"); //Tìm layout style
        this.nameTypeLabel = (Label) this.typeCalendarVBox.lookup("#nameTypeLabel"); //Tìm tiêu đề
        this.calendarBundle = calendarBundle;
    }

    /**
     * @param item  Loại lịch
     * @param empty Có rỗng không
     */
    //Dữ liệu cùng các kiểu tương tác sẽ được đưa vào các cell. Ở đây là load danh sách loại lịch
    @Override
    protected void updateItem(TypeCalendar item, boolean empty) {
        // super.updateItem must run first so the cell's item and empty state are current.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // Cells are reused, so a type other than "1", "2" or "3" keeps the label text and
            // style class of the previous item.
            switch (item.getType()) {
                case "1":
                    this.nameTypeLabel.setText(calendarBundle.getString("cre_agencyCalendar"));
                    // Clearing first stops a reused cell from keeping the previous item's class,
                    // so the selected and unselected styles never stack.
                    this.styleVBox.getStyleClass().clear();
                    if(item.isIsSelect())
                        this.styleVBox.getStyleClass().add("cal-lcquan-selected");
                    else
                        this.styleVBox.getStyleClass().add("cal-lcquan");
                    break;
                case "2":
                    this.nameTypeLabel.setText(calendarBundle.getString("cre_departmentcalendar"));
                    this.styleVBox.getStyleClass().clear();
                    if(item.isIsSelect())
                        this.styleVBox.getStyleClass().add("cal-lpban-selected");
                    else
                        this.styleVBox.getStyleClass().add("cal-lpban");
                    break;
                case "3":
                    this.nameTypeLabel.setText(calendarBundle.getString("cre_ondutycalendar"));
                    this.styleVBox.getStyleClass().clear();
                    if(item.isIsSelect())
                        this.styleVBox.getStyleClass().add("cal-ltruc-selected");
                    else
                        this.styleVBox.getStyleClass().add("cal-ltruc");
                    break;
            }

            // The handler is replaced on every update, so a click always reports the type of the
            // item currently shown.
            this.typeCalendarVBox.setOnMouseReleased(event -> {
                calendarCreateController.onClickItemTypeCalendar(true, item.getType());
                event.consume();
            }); //Bắt sự kiện click. Khi có sự kiện click thì hàm onClickItemTypeCalendar(boolean, String) của CalendarCreateController sẽ được gọi.

            this.setGraphic(this.typeCalendarVBox); //Đưa VBox vào Cell

        } else {
            // Null or empty rows drop the graphic, so a reused cell shows nothing.
            this.setGraphic(null); //Đưa null vào Cell -> Không hiển thị
        }
    }

    public VBox getView() {
        VBox view;
        try {
            // The name resolves relative to CalendarCreateController's package.
            view = FXMLLoader.load(CalendarCreateController.class.getResource("celltypecalendar.fxml")); //Load file FXML
        } catch (IOException e) {
            view = new VBox(); //Nếu có lỗi thì không hiển thị cái gì
        }

        return view;
    }
}
