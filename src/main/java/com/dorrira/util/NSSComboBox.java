/*
 * Turns a button or image view into a drop-down chooser: it builds a Gluon PopupView holding a
 * scrolling column of clickable rows, one row for each ComboBoxData item. Choosing a row writes
 * the item's value into the control's id (and its name into the button's text), sets the check
 * flag on that item alone, restyles the rows and closes the popup. The helper methods build item
 * lists from month, quarter, year, organization, user and document type data, then hand them to a
 * new instance's initComboBox.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.layout.layer.PopupView;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.MonthPreciousYear;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.organization.model.Organization;
import com.dorrira.userinfo.model.UserInfoTemp;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.event.WeakEventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;

public class NSSComboBox {
    private PopupView popup;
    /**
     * Filled by createLabel in the same order as the items, so updateView can style the label at
     * position i from the item at position i.
     */
    private ObservableList<Label> labels = FXCollections.observableArrayList();
    /**
     * Replaced by the list passed to initComboBox; the check flags are set on those same item
     * objects, so the caller's list also shows the current choice.
     */
    private ObservableList<ComboBoxData> comboBoxDatas = FXCollections.observableArrayList();
    /**
     * Keeps the lambda strongly reachable for as long as this object lives, because the scene only
     * gets a WeakEventHandler that wraps it.
     */
    private EventHandler<KeyEvent> escapeFilter;
    public NSSComboBox() {

    }

    /**
     * If more than one item arrives checked, each one overwrites the button text and id in turn,
     * so the last checked item is the one shown; with none checked the button keeps its current
     * text and id.
     */
    public void initComboBox(Button button, ObservableList<ComboBoxData> comboBoxDatas) {
        this.comboBoxDatas = comboBoxDatas;
        popup = new PopupView(button);

        VBox vBox = new VBox();

        // Binding the offset to the button height opens the popup just below the button and keeps
        // it there if the button is resized.
        popup.verticalOffsetProperty().bind(button.heightProperty());
        vBox.prefWidthProperty().bind(button.widthProperty());

        vBox.getStyleClass().add("listPopupView");

        for (int i = 0; i < comboBoxDatas.size(); i++) {
            ComboBoxData currData = comboBoxDatas.get(i);
            // The loop index is passed along so a click can mark the matching item in
            // updateComboBoxDatas.
            vBox.getChildren().add(createLabel(button, popup, i, currData));

            if (comboBoxDatas.get(i).isCheck()) {
                button.setText(comboBoxDatas.get(i).getName());
                button.setId(comboBoxDatas.get(i).getValue());
            }
        }
        // Runs after the loop because the labels it styles are only created inside createLabel.
        updateView();
        ScrollPane scrollPane = new ScrollPane(vBox);
        // Taller lists scroll inside a 200 px viewport, with both scroll bars hidden.
        scrollPane.setMaxHeight(200.0);

        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        popup.setContent(scrollPane);
        new ScrollListener(vBox);


        button.setOnAction(event -> {
            event.consume();
            popup.show();
        });
        // The shared scene holds the filter weakly, so it goes once this combo box is no longer
        // referenced. Without a scene at this point, no ESCAPE handling is set up.
        if (DocumentManager.sceneTemp != null) {
            escapeFilter = event -> {
                // Only on Android does a released ESCAPE key close this popup and, when one is
                // set, collapse the statistics drawer item.
                if (KeyCode.ESCAPE.equals(event.getCode()) && Platform.isAndroid()) {
                    hiddenCombobox();
                    if (DrawerManager.statisticMenuItem != null) {
                        DrawerManager.statisticMenuItem.setExpanded(false);
                    }
                }
            };
            DocumentManager.sceneTemp.addEventFilter(KeyEvent.KEY_RELEASED, new WeakEventHandler<>(escapeFilter));
        }

    }

    /**
     * The image view shows no text, so the chosen value is kept only in its id.
     */
    public void initComboBox(ImageView imageView, ObservableList<ComboBoxData> comboBoxDatas) {
        this.comboBoxDatas = comboBoxDatas;
        popup = new PopupView(imageView);

        VBox vBox = new VBox();

        popup.verticalOffsetProperty().bind(imageView.fitHeightProperty());//popup Location.y
        // The shift moves the popup left by the amount its 150 px width exceeds the image; for a
        // fit width of 24, translateX is -126.
        popup.setTranslateX(-(150.0 - imageView.getFitWidth()));//popup Location.x

        popup.setMinWidth(150.0);//popup Width

        vBox.minWidthProperty().bind(popup.minWidthProperty());

        vBox.getStyleClass().add("listPopupView");

        for (int i = 0; i < comboBoxDatas.size(); i++) {
            ComboBoxData currData = comboBoxDatas.get(i);
            vBox.getChildren().add(createLabel(imageView, popup, i, currData));
            if (comboBoxDatas.get(i).isCheck()) {
                imageView.setId(currData.getValue());
            }
        }
        updateView();
        ScrollPane scrollPane = new ScrollPane(vBox);
        scrollPane.setMaxHeight(200.0);

        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        popup.setContent(scrollPane);
        new ScrollListener(vBox);

        // The popup opens on mouse release rather than on a button action, since an ImageView has
        // no action event.
        imageView.setOnMouseReleased(event -> {
            event.consume();
            popup.show();
        });
    }

    /**
     * Does nothing before any initComboBox call or when the popup is already closed.
     */
    public void hiddenCombobox() {
        if (popup != null && popup.isShowing())
            popup.hide();
    }

    private VBox createLabel(Button button, PopupView popup, int index, ComboBoxData comboBoxData) {
        VBox vbox = new VBox();
        Label valueLabel = new Label(comboBoxData.getName());
        labels.add(valueLabel);
        vbox.getChildren().add(valueLabel);
        valueLabel.setWrapText(true);

        valueLabel.getStyleClass().add("item-valueLabel");

        valueLabel.prefWidthProperty().bind(button.widthProperty());
        valueLabel.setAlignment(Pos.CENTER_LEFT);
        // Clicking a row updates the button, makes this row the only checked item, restyles every
        // row and closes the popup; consuming the event stops it from reaching parent nodes.
        vbox.setOnMouseReleased(event -> {
            button.setText(comboBoxData.getName());
            button.setId(comboBoxData.getValue());

            updateComboBoxDatas(index);
            updateView();
            popup.hide();
            event.consume();
        });
        return vbox;
    }

    /**
     * The fixed 150 px label width matches the popup's minimum width set in the ImageView
     * initComboBox.
     */
    private VBox createLabel(ImageView imageView, PopupView popup, int index, ComboBoxData comboBoxData) {
        VBox vbox = new VBox();
        Label valueLabel = new Label(comboBoxData.getName());
        labels.add(valueLabel);
        vbox.getChildren().add(valueLabel);
        valueLabel.setWrapText(true);

        valueLabel.getStyleClass().add("item-valueLabel");

        valueLabel.setMinWidth(150.0);
        valueLabel.setAlignment(Pos.CENTER_LEFT);
        vbox.setOnMouseReleased(event -> {
            imageView.setId(comboBoxData.getValue());
            updateComboBoxDatas(index);
            updateView();
            popup.hide();
            event.consume();
        });
        return vbox;
    }


    /**
     * Afterwards exactly one item is checked; for index 2 in a list of four, the flags become
     * false, false, true, false.
     */
    private void updateComboBoxDatas(int index) {
        for (int i = 0; i < comboBoxDatas.size(); i++) {
            if (index == i) {
                comboBoxDatas.get(i).setCheck(true);
            } else {
                comboBoxDatas.get(i).setCheck(false);
            }
        }
    }

    /**
     * The checked item gets the highlight style and every other item gets the plain style, so
     * exactly one row stands out after a click.
     */
    private void updateView() {
        for (int i = 0; i < comboBoxDatas.size(); i++) {
            if (comboBoxDatas.get(i).isCheck()) {
                labels.get(i).setStyle("-fx-text-fill: #3bd3ff;-fx-background-color: #effafc;");
            } else {
                labels.get(i).setStyle("-fx-text-fill: #000;-fx-background-color: #fff;");
            }
        }
    }

    /**
     * Each item shows its name and value separated by a space and stores the value alone; the item
     * whose value equals currMonthOrYear is checked. currMonthOrYear must not be null, and if no
     * value matches, nothing is checked.
     */
    public ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<MonthPreciousYear> monthPreciousYears, String currMonthOrYear) {
        ObservableList<ComboBoxData> comboBoxDatas = FXCollections.observableArrayList();
        for (int i = 0; i < monthPreciousYears.size(); i++) {
            MonthPreciousYear monthPreciousYear = monthPreciousYears.get(i);
            String name = monthPreciousYear.getName() + " " + monthPreciousYear.getValue();
            String value = monthPreciousYear.getValue();
            ComboBoxData comboBoxData = new ComboBoxData(name, value);
            if (currMonthOrYear.equals(value)) {
                comboBoxData.setCheck(true);
            }
            comboBoxDatas.add(comboBoxData);
        }
        return comboBoxDatas;
    }

    /**
     * Months are built with the bundle's "month" text, and the current month is turned into a
     * string so it can be compared with each item's value.
     */
    public void createUsableComboboxMonth(Button buttonMonth, StatisticHelps statistics) {
        ObservableList<MonthPreciousYear> monthPreciousYears = statistics.createMonths(StatisticBodyController.statisticsBundle.getString("month"));
        String currMonth = String.valueOf(DateUtils.getMonth(LocalDate.now()));
        ObservableList<ComboBoxData> comboBoxDatas = this.convertComboBoxValues(monthPreciousYears, currMonth);
        // These helpers configure a new instance rather than this one, so getPopup and
        // hiddenCombobox on this object do not reach the popup they create.
        NSSComboBox nssComboBox = new NSSComboBox();
        nssComboBox.initComboBox(buttonMonth, comboBoxDatas);
    }

    public void createUsableComboboxPrecious(Button preciousButton, StatisticHelps statistics) {
        ObservableList<MonthPreciousYear> monthPreciousYears = statistics.createPrecious(StatisticBodyController.statisticsBundle.getString("precious"));
        // The item to check is the value returned by checkPrecious, in string form.
        String currPrecious = String.valueOf(statistics.checkPrecious());
        ObservableList<ComboBoxData> comboBoxDatas = this.convertComboBoxValues(monthPreciousYears, currPrecious);
        NSSComboBox nssComboBox = new NSSComboBox();
        nssComboBox.initComboBox(preciousButton, comboBoxDatas);
    }

    public void createUsableComboboxYear(Button buttonYear, StatisticHelps statistics) {
        // A yearChoice of -1 selects the current year.
        createUsableComboboxYear(buttonYear, statistics, -1);
    }

    public void createUsableComboboxYear(Button buttonYear, StatisticHelps statistics, int yearChoice) {
        ObservableList<MonthPreciousYear> monthPreciousYears = statistics.createYears(StatisticBodyController.statisticsBundle.getString("year"));
        String currYear;
        if (yearChoice == -1)
            currYear = String.valueOf(DateUtils.getYear(LocalDate.now()));
        else
            currYear = String.valueOf(yearChoice);
        ObservableList<ComboBoxData> comboBoxDatas = this.convertComboBoxValues(monthPreciousYears, currYear);
        NSSComboBox nssComboBox = new NSSComboBox();
        nssComboBox.initComboBox(buttonYear, comboBoxDatas);
    }

    public PopupView getPopup() {
        return popup;
    }

    /**
     * Items carry the organization name and its id as a string, with nothing checked, so the
     * button text stays as it is until the user makes a choice.
     */
    public ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<Organization> organizations, long gpName) {
        ObservableList<ComboBoxData> comboBoxDatas = FXCollections.observableArrayList();
        ComboBoxData comboBoxData;
        for (int i = 0; i < organizations.size(); i++) {
            comboBoxData = new ComboBoxData(organizations.get(i).getOrganizationName(), String.valueOf(organizations.get(i).getOrganizationId()));
            comboBoxDatas.add(comboBoxData);
        }
        return comboBoxDatas;
    }


    /**
     * Items carry the user's full name and the user id as a string, with nothing checked.
     */
    public ObservableList<ComboBoxData> convertComboBoxUserDelegates(List<UserInfoTemp> userInfoTempList, long gpName) {
        ObservableList<ComboBoxData> comboBoxDatas = FXCollections.observableArrayList();
        for (UserInfoTemp userInfoTemp : userInfoTempList) {
            ComboBoxData comboBoxData = new ComboBoxData(userInfoTemp.getFullName(), String.valueOf(userInfoTemp.getUserId()));
            comboBoxDatas.add(comboBoxData);
        }
        return comboBoxDatas;
    }

    public void createUsableComboboxGroupDocTypes(Button groupButton, ObservableList<DocType> docTypes) {
        // The first document type starts out checked; an empty list throws
        // IndexOutOfBoundsException at get(0).
        ObservableList<ComboBoxData> comboBoxDatas = this.convertComboBoxValues(docTypes, docTypes.get(0));

        NSSComboBox nssComboBox = new NSSComboBox();
        nssComboBox.initComboBox(groupButton, comboBoxDatas);
    }

    /**
     * This private overload is chosen by its DocType parameter, and the checked item is found with
     * DocType.equals.
     */
    private ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<DocType> docTypes, DocType currDocType) {
        ObservableList<ComboBoxData> comboBoxDatas = FXCollections.observableArrayList();
        ComboBoxData comboBoxData;
        for (DocType docType : docTypes) {
            comboBoxData = new ComboBoxData(docType.getName(), String.valueOf(docType.getId()));
            if (currDocType.equals(docType)) {
                comboBoxData.setCheck(true);
            }
            comboBoxDatas.add(comboBoxData);
        }
        return comboBoxDatas;
    }


}
