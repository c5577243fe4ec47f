/*
 * Renders one row of a navigation tree. When a cell gets a LabelMenu, updateItem stores it, lets
 * setIcon pick icons and inline styles from the item's label code, fills the name and count
 * through the parent cell, and shows the anchor pane as the graphic. setIcon first resets every
 * style, visibility and size that any branch may change, then runs exactly one branch chosen by
 * the code. Every branch colors the name blue when the item's code is non-empty and equals the
 * value cached under "navigation_choice_treeitem". All images are fetched from ServiceCache
 * relative to DocumentManager.
 */
package com.dorrira.navigation.views;

import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.service.cache.memory.ServiceCache;

import javafx.scene.control.TreeItem;

public class LabelMenuCell_CucThue extends LabelMenuCell {

	@Override
	public void updateItem(LabelMenu item, boolean empty) {
		// Calling the JavaFX Cell implementation first keeps the cell's own item and empty state
		// current before this cell's custom rendering runs.
		super.updateItem(item, empty);
		if (item != null && !empty) {
			// The item must be stored before setIcon runs, because setIcon tests the highlight
			// against this field rather than its parameter; without this line it would compare the
			// code of whatever item the cell showed before.
			this.item = item;

			// The id passed here is the item's own label code, so the branch choice and the
			// highlight test both depend on the same value.
			setIcon(item.getLabelCode(), getTreeItem());

			super.setLabelAndCountItem(item);
			DrawerManager.updateTreeItemLabel();
			setGraphic(menuAnchorPane);
		} else {
			// Cells are reused as the tree scrolls, so an empty row must drop both text and
			// graphic or it would keep showing a previous item.
			setText(null);
			setGraphic(null);
		}
	}

	@Override
	public void setIcon(final String id, final TreeItem<LabelMenu> treeItem) {
		// This reset block matters because a reused cell may last have rendered a code whose
		// branch disabled the pane, hid the left icon, showed the right icon, enlarged the left
		// icon or set inline styles; without it those settings would carry over to the new row.
		menuAnchorPane.setDisable(false);
		// Clearing before adding at index 0 leaves "grp-itemNode" as the only style class.
		menuAnchorPane.getStyleClass().clear();
		menuAnchorPane.getStyleClass().add(0, "grp-itemNode");
		nameLabel.setStyle("");
		countLabel.setStyle("");
		menuAnchorPane.setStyle("");
		iconLeftImage.setVisible(true);
		iconLeftImage.setFitHeight(25);
		iconLeftImage.setFitWidth(25);
		// The right icon is hidden and unmanaged by default so it takes no layout space; only the
		// task, calendar and statistic branches turn it back on with the image from
		// getImage(treeItem).
		iconRightImage.setVisible(false);
		iconRightImage.setManaged(false);
		iconRightImage.setFitHeight(25);
		iconRightImage.setFitWidth(25);

		if (Contants.HOME.equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_home.png",
					DocumentManager.class));
			// Highlight rule used by every branch: if the cached choice is "task" and this row's
			// code is "task", the name turns blue; a row whose code is empty is never highlighted,
			// even when the cached value is empty too.
			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {

				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("task".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_task.png",
					DocumentManager.class));
			// Visible and managed are set together so the icon is both drawn and given space in
			// the layout again.
			iconRightImage.setVisible(true);
			iconRightImage.setManaged(true);
			iconRightImage.setImage(getImage(treeItem));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("calendar".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_calendar.png",
					DocumentManager.class));
			iconRightImage.setVisible(true);
			iconRightImage.setManaged(true);
			iconRightImage.setImage(getImage(treeItem));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("search".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_search.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("statistic".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage(
					"/com/dorrira/documentmanager/assets/icons/navbar/nav_statistic.png", DocumentManager.class));
			iconRightImage.setVisible(true);
			iconRightImage.setManaged(true);
			iconRightImage.setImage(getImage(treeItem));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("drive".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_drive.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("contactlist".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_contact.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-text-fill: #03a9f4;");
			}
		} else if ("changeuserinfo".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage(
					"/com/dorrira/documentmanager/assets/icons/navbar/nav_usersetting.png", DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				// From this branch on, both outcomes set a 16px font, so the name's style is fully
				// replaced rather than left at the blank reset value.
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
		} else if ("guide".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage(
					"/com/dorrira/documentmanager/assets/icons/navbar/nav_guide.png", DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
		} else if ("feedback".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_feedback.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
		} else if ("appinfo".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_infors.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
		} else if ("signout".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_logout.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");

		} else if ("changepassword".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_padlock.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");

		} else if ("digitalsignaturesetting".equals(id)) {
			iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_signature.png",
					DocumentManager.class));

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");

		} else if ("settings".equals(id)) {
			// The settings row shows no icon and a disabled pane, so it takes no mouse input, with
			// its own background and padding; its name is pulled left by negative padding and uses
			// a smaller 13px font.
			iconLeftImage.setVisible(false);
			menuAnchorPane.setDisable(true);
			menuAnchorPane.setStyle("-fx-background-color: #f9fbfe;-fx-padding: 10px 15px 10px 0;");

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-padding: 0 0 0 -11px;-fx-font: 13px 'Lato Regular';-fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-padding: 0 0 0 -11px;-fx-font: 13px 'Lato Regular'; ");

		} else if ("".equals(id) || "calendar_main_left".equals(id) || "calendar_prepare-left".equals(id)) {
			// For an empty code and the two calendar codes, the left icon grows from the default
			// 25 to 27 and takes its image from getImage(treeItem), and the count gets its own
			// colors.
			iconLeftImage.setFitWidth(27);
			iconLeftImage.setFitHeight(27);
			iconLeftImage.setImage(getImage(treeItem));

			countLabel.setStyle("-fx-background-color: #f1fbfc;-fx-text-fill: #00c7fc;");

			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Bold';-fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Bold';");

		} else if ("calendar_person".equals(id) || "statisticdocfrom".equals(id)
				|| "statisticdocto".equals(id)
				|| "statisticdocinternal".equals(id) || "statisticdocassign".equals(id)) {

			// These codes show no left icon and use a bold 16px name.
			iconLeftImage.setVisible(false);
			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle("-fx-font: 16px 'Lato Bold';-fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 16px 'Lato Bold';");

		} else {
			// Fallback for any code not matched above: no left icon, the name indented 30px in
			// 15px text, and the count in grey on a light background.
			iconLeftImage.setVisible(false);
			countLabel.setStyle("-fx-background-color: #f5f9fb;-fx-text-fill: #444;-fx-font: 14px 'Lato Regular';");
			if (!item.getLabelCode().isEmpty()
					&& item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
				nameLabel.setStyle(
						"-fx-font: 15px 'Lato Regular';-fx-padding: 0 0 0 30px;-fx-text-fill: #03a9f4;");
			} else
				nameLabel.setStyle("-fx-font: 15px 'Lato Regular';-fx-padding: 0 0 0 30px;");
		}
	}

}
