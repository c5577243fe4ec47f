/*
 * Runs the month tab of the statistics view. The user picks a month, a year, an optional document
 * type and, when group types exist, a group. The apply button turns these into a range running
 * from the first to the last day of the month. That range and the filters go to the body
 * controller held statically on StatisticDocFromController, and that controller's shared VBox is
 * moved into this tab. Each combo button stores its selected value in its node id, which is where
 * the values are read back from.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.util.ComponentUtils;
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

@SuppressWarnings({ "Duplicates", "unused" })
public class StatisticDocFromMonthController {
	@FXML
	public View monthBodyView;
	@FXML
	public VBox monthVBox;
	@FXML
	public Button applyButton;
	@FXML
	public Button buttonMonth;
	@FXML
	public Button buttonYear;
	@FXML
	public CheckBox commandMonthCheckBox;
	@FXML
	public AutoCompleteTextFieldVni<DocType> monthAutoCompleteTextField;
	@FXML
	public ScrollPane monthScrollPane;
	@FXML
	public Button groupButton;
	// Selected document type id. The listener sets it to -1 when the field is cleared, but it
	// holds Java's default 0 until the listener first runs.
	public long docTypeId;
	public StatisticHelps statistics = new StatisticHelps();
	public NSSComboBox nssComboBox = new NSSComboBox();
	// -1 means no group filter. It is reset and recomputed on every apply.
	public long groupDocType = -1;

	@Deprecated
	public View getView() {
		View view;

		try {
			view = (View) FXMLLoader
					.load(StatisticDocFromMonthController.class.getResource("statisticdocfrom_month.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}

		return view;
	}

	// FXMLLoader calls this after the @FXML fields are injected. The group button is set up first
	// so its combo exists before apply can read its id.
	public void initialize() {
		initGroupButton();
		commandMonthCheckBox.setText(StatisticBodyController.statisticsBundle.getString("commanddoc"));
		nssComboBox.createUsableComboboxMonth(buttonMonth, statistics);
		nssComboBox.createUsableComboboxYear(buttonYear, statistics);
		initAutoCompleteHelpDocType(monthAutoCompleteTextField);
		applyButton.setOnAction(event -> onChangeMonthTabHelp());
		monthBodyView.setOnHidden(event -> {
			nssComboBox.hiddenCombobox();
		});
		monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));
	}

	public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> monthAutoCompleteTextField) {
		monthAutoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
		// A selection updates docTypeId only when this field's id is exactly
		// monthAutoCompleteTextField, while clearing the field always sets it to -1.
		monthAutoCompleteTextField.valueProperty().addListener((ov, oldDocType, newDocType) -> {
			if (newDocType != null) {
				if ("monthAutoCompleteTextField".equals(monthAutoCompleteTextField.getId())) {
					docTypeId = ComponentUtils.getAutoCompleValue(monthAutoCompleteTextField);
				}
			} else {
				docTypeId = -1;
			}
		});
	}

	public void onChangeMonthTabHelp() {
		// Removing and then adding moves the shared body VBox to the end of this tab. JavaFX
		// rejects adding a node that is already a child of the same parent, and adding it here
		// also detaches it from any other parent.
		monthVBox.getChildren().remove(StatisticDocFromController.statisticBodyVBox);
		monthVBox.getChildren().add(StatisticDocFromController.statisticBodyVBox);
		StatisticDocFromController.LOADDATAWAITCONTROLLER.show();
		// A null or empty id falls back to the current month. Any other id must parse as an int,
		// so an id of "2" gives month 2, starting on day 1 below.
		String monthS = buttonMonth.getId() != null && !buttonMonth.getId().isEmpty() ? buttonMonth.getId()
				: String.valueOf(DateUtils.getMonth(LocalDate.now()));
		int month = Integer.parseInt(monthS);
		String yearS = buttonYear.getId() != null && !buttonYear.getId().isEmpty() ? buttonYear.getId()
				: String.valueOf(DateUtils.getYear(LocalDate.now()));
		int year = Integer.parseInt(yearS);
		// LocalDate.of throws DateTimeException for a month outside 1 to 12.
		LocalDate localFromDate = LocalDate.of(year, month, 1);
		LocalDate localToDate = DateUtils.getLastDayOfMonth(localFromDate);
		groupDocType = -1;
		// The group id is read only when group types exist, which matches initGroupButton showing
		// the button only in that case.
		if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
			groupDocType = Long.parseLong(groupButton.getId());
		}

		// Both calls receive the same range and filters. Only the department call is handed the
		// wait indicator shown above.
		StatisticDocFromController.bodyController.initOrganizationStatisticDocFrom(localFromDate, localToDate, docTypeId,
				commandMonthCheckBox.isSelected(), groupDocType);
		StatisticDocFromController.bodyController.initDepartmentStatisticDocFrom(localFromDate, localToDate, docTypeId,
				commandMonthCheckBox.isSelected(), groupDocType, StatisticDocFromController.LOADDATAWAITCONTROLLER);
	}

	public void initGroupButton() {
		// When the group list is empty, the button keeps its FXML layout and no combo is built for
		// it.
		if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
			groupButton.setVisible(true);
			groupButton.setManaged(true);
			groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
			nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
		}
	}
}
