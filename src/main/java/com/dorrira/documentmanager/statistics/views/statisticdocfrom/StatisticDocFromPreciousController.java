/*
 * Runs the precious tab of the statistics view. The user picks a precious value, a year, an
 * optional document type and, when group types exist, a group. On apply,
 * statistics.changePreciousToMonth maps the precious value to a list of months. The first and
 * third entries of that list bound the date range. The range and filters go to the precious body
 * controller held statically on StatisticDocFromController, whose VBox is moved into this tab.
 * Combo buttons store their selection in their node id.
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
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

@SuppressWarnings({ "Duplicates", "unused" })
public class StatisticDocFromPreciousController {
	@FXML
	public View preciousBodyView;
	@FXML
	public VBox preciousVBox;
	@FXML
	public Button applyButton;
	@FXML
	public Button preciousButton;
	@FXML
	public Button yearButton;
	@FXML
	public CheckBox commandPreciousCheckBox;
	@FXML
	public AutoCompleteTextFieldVni<DocType> preciousAutoCompleteTextField;
	@FXML
	public ScrollPane preciousScrollPane;
	@FXML
	public Button groupButton;
	// Selected document type id. It is -1 after clearing and 0 until the listener first runs.
	public long docTypeId;
	public StatisticHelps statistics = new StatisticHelps();
	public NSSComboBox nssComboBox = new NSSComboBox();
	public long groupDocType = -1;

	@Deprecated
	public View getView() {
		View view;

		try {
			view = (View) FXMLLoader.load(StatisticDocFromController.class.getResource("statisticdocfrom_precious.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}

		return view;
	}

	// FXMLLoader calls this after injection. The group button is prepared before anything can
	// trigger apply.
	public void initialize() {
		initGroupButton();
		commandPreciousCheckBox.setText(StatisticBodyController.statisticsBundle.getString("commanddoc"));
		initAutoCompleteHelpDocType(preciousAutoCompleteTextField);
		applyButton.setOnAction(event -> onChangePreciousTabHelp());
		preciousBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());
		nssComboBox.createUsableComboboxPrecious(preciousButton, statistics);
		nssComboBox.createUsableComboboxYear(yearButton, statistics);
		preciousScrollPane.setSkin(new NSSScrollPaneSkin(preciousScrollPane));
	}

	public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextFieldVni) {
		autoCompleteTextFieldVni.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
		// A selection updates docTypeId only when this field's id is exactly
		// preciousAutoCompleteTextField, while clearing the field sets it to -1.
		autoCompleteTextFieldVni.valueProperty().addListener((ov, oldDocType, newDocType) -> {
			if (newDocType != null) {
				if ("preciousAutoCompleteTextField".equals(autoCompleteTextFieldVni.getId())) {
					docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextFieldVni);
				}
			} else {
				docTypeId = -1;
			}
		});
	}

	public void onChangePreciousTabHelp() {
		// The wait indicator is shown before the body VBox is moved. Removing and then re-adding
		// the VBox avoids JavaFX's duplicate-child error and pulls it out of any other parent.
		StatisticDocFromController.LOADDATAWAITCONTROLLER.show();
		preciousVBox.getChildren().remove(StatisticDocFromController.statisticBodyVBoxPrecious);
		preciousVBox.getChildren().add(StatisticDocFromController.statisticBodyVBoxPrecious);
		// A null or empty id falls back to statistics.checkPrecious(). Any other id must parse as
		// an int, or NumberFormatException is thrown.
		String preciousS = preciousButton.getId() != null && !preciousButton.getId().isEmpty() ? preciousButton.getId()
				: String.valueOf(statistics.checkPrecious());
		int precious = Integer.parseInt(preciousS);
		String yearS = yearButton.getId() != null && !yearButton.getId().isEmpty() ? yearButton.getId()
				: String.valueOf(DateUtils.getYear(LocalDate.now()));
		int year = Integer.parseInt(yearS);
		// The list must have at least three entries. Entry 0 is the start month, on day 1, and
		// entry 2 is the end month, so a list [4, 5, 6] gives a range from day 1 of month 4 to the
		// end of month 6.
		List<Integer> months = statistics.changePreciousToMonth(precious);
		LocalDate fromLocalDate = LocalDate.of(year, months.get(0), 1);
		//noinspection MagicConstant
		int lastDays = DateUtils.getDaysInMonth(months.get(2), year);
		//noinspection MagicConstant
		LocalDate toLocalDate = LocalDate.of(year, months.get(2), lastDays);
		groupDocType = -1;
		// The group id is read only when group types exist, matching when initGroupButton makes
		// the button usable.
		if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
			groupDocType = Long.parseLong(groupButton.getId());
		}

		// The organization and department statistics receive identical arguments. Only the
		// department call gets the wait indicator.
		StatisticDocFromController.bodyControllerPrecious.initOrganizationStatisticDocFrom(fromLocalDate, toLocalDate,
				docTypeId, commandPreciousCheckBox.isSelected(), groupDocType);
		StatisticDocFromController.bodyControllerPrecious.initDepartmentStatisticDocFrom(fromLocalDate, toLocalDate,
				docTypeId, commandPreciousCheckBox.isSelected(), groupDocType, StatisticDocFromController.LOADDATAWAITCONTROLLER);

	}

	public void initGroupButton() {
		// When the group list is empty, the button keeps its FXML layout and no combo is attached.
		if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
			groupButton.setVisible(true);
			groupButton.setManaged(true);
			groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
			nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
		}
	}
}
