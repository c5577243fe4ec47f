/*
 * Draws each node of the navigation drawer's tree as one row, with an icon and name at the left
 * and a count and expand arrow at the right, and turns a mouse release on that row into navigation
 * or expansion. The constructor builds the row's nodes once, and updateItem refills them for
 * whichever LabelMenu the reused cell now shows, with setIcon choosing the icon, arrow and text
 * style from the item's label code. The cached "navigation_choice_treeitem" value decides which
 * row's name is drawn in the highlight colour. A release goes through choiceActions, which caches
 * the item's type, and then choiceAction, which either toggles expansion for a node with children
 * or, for a leaf, stores the choice in ServiceCache, closes the drawer and hands off to
 * HelpSwitchView.
 */
package com.dorrira.navigation.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.login.views.LoginController;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

/**
 * Tree cell whose whole visible content is menuAnchorPane, set as the graphic. The cell's own text
 * stays null, so all styling is applied to the inner labels and images.
 */
public class LabelMenuCell extends TreeCell<LabelMenu> {

    public final AnchorPane menuAnchorPane;
    public final ImageView iconLeftImage;
    public final Label countLabel;
    public final Label nameLabel;
    public final ImageView iconRightImage;
    /**
     * Last non-empty LabelMenu given to updateItem. The click handler and the style methods read
     * this field rather than a parameter, so it must be set before setIcon runs.
     */
    public LabelMenu item;
    public final HBox hBoxTwo;
    public final HBox hBoxOne;

    /**
     * Builds the row's node tree once per cell. JavaFX reuses cells for different items, so
     * nothing here depends on a particular LabelMenu.
     */
    public LabelMenuCell() {
        menuAnchorPane = new AnchorPane();
        iconLeftImage = new ImageView();
        nameLabel = new Label();
        hBoxOne = new HBox();
        // Left group: icon followed by the label name, aligned to the left edge.
        hBoxOne.getChildren().addAll(iconLeftImage, nameLabel);
        hBoxOne.setAlignment(Pos.CENTER_LEFT);

        countLabel = new Label();
        iconRightImage = new ImageView();
        hBoxTwo = new HBox();
        // Right group: count badge followed by the arrow image, aligned to the right edge.
        hBoxTwo.getChildren().addAll(countLabel, iconRightImage);
        hBoxTwo.setPadding(new Insets(0, 0, 0, 0));
        hBoxTwo.setAlignment(Pos.CENTER_RIGHT);
        menuAnchorPane.getChildren().addAll(hBoxOne, hBoxTwo);
        // Both boxes are anchored to all four edges, so they overlap and fill the whole pane;
        // their opposite alignments put the name at the left and the count and arrow at the right
        // of the same row.
        AnchorPane.setBottomAnchor(hBoxOne, 0.0);
        AnchorPane.setTopAnchor(hBoxOne, 0.0);
        AnchorPane.setLeftAnchor(hBoxOne, 0.0);
        AnchorPane.setRightAnchor(hBoxOne, 0.0);
        AnchorPane.setBottomAnchor(hBoxTwo, 0.0);
        AnchorPane.setTopAnchor(hBoxTwo, 0.0);
        AnchorPane.setLeftAnchor(hBoxTwo, 0.0);
        AnchorPane.setRightAnchor(hBoxTwo, 0.0);
        // A transparent fill replaces the cell's default background, so the row colour comes from
        // the anchor pane's style class and inline styles.
        setBackground(new Background(new BackgroundFill(Color.TRANSPARENT, CornerRadii.EMPTY, Insets.EMPTY)));
        // Clearing first leaves each box with only its own class, so the stylesheet rules for
        // these class names are the only ones that apply.
        hBoxOne.getStyleClass().clear();
        hBoxOne.getStyleClass().add(0, "txt_nodeLabel");
        hBoxTwo.getStyleClass().clear();
        hBoxTwo.getStyleClass().add("txt_nodeArrow");
        // The cell's text is never used; the label content is drawn through the graphic.
        setText(null);
        // Registers the release handler once here rather than in updateItem, so reuse never stacks
        // handlers.
        setEventClick();

    }

    /**
     * Called by the tree each time the cell is given an item or emptied. A non-empty update
     * restyles every node, because the cell may have shown a different item before.
     */
    @Override
    public void updateItem(LabelMenu item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // Must come before setIcon, which reads the field to compare the label code with the
            // cached choice.
            this.item = item;
            // getTreeItem supplies the expansion state that setIcon uses to pick the arrow image.
            setIcon(item.getLabelCode(), getTreeItem());
            setLabelAndCountItem(item);
            // Called on every non-empty update, after the labels are filled and before the graphic
            // is attached.
            DrawerManager.updateTreeItemLabel();
            setGraphic(menuAnchorPane);
        } else {
            // Removing the graphic also removes the anchor pane and its release handler from empty
            // rows, so a stale item field cannot be clicked.
            setText(null);
            setGraphic(null);
        }

    }

    /**
     * Fills the name and the count badge. The badge id joins the code and the name, with a null
     * name treated as empty: code "task" with name "Tasks" gives "taskTasks", and code "task" with
     * a null name gives "task".
     */
    public void setLabelAndCountItem(LabelMenu item) {
        nameLabel.setText(item.getLabelName());
        int count = item.getLabelCount();
        countLabel.setId(item.getLabelCode() + (item.getLabelName() != null ? item.getLabelName() : ""));
        // A zero count only hides the badge. Its old text and managed state stay as they were, so
        // it keeps its space in the row.
        if (count == 0) {
            countLabel.setVisible(false);
        } else {
            countLabel.setVisible(true);
            countLabel.setText(String.valueOf(count));
            // Clearing the classes before adding "text-countLabel" keeps exactly one style class
            // on the badge however many times the cell is reused.
            countLabel.getStyleClass().clear();
            countLabel.getStyleClass().add("text-countLabel");
        }
    }

    /**
     * Handles a release on a row. Rows without children navigate; rows with children only flip
     * their expanded flag.
     */
    private void choiceAction(LabelMenu item) {
        String id = item.getLabelCode();
        //Set style select.
        setStyleCustomClick(id);
        TreeItem<LabelMenu> treeItem = getTreeItem();
        ObservableList<TreeItem<LabelMenu>> list = treeItem.getChildren();
        // Leaf items navigate; items with children only toggle expansion
        if (list == null || list.isEmpty()) {
            MobileApplication.getInstance().getDrawer().close();
            // These keys are read by later code. "navigation_choice_treeitem" is also the value
            // setIcon compares against, so the next redraw highlights this row's name.
            ServiceCache.setKeyValue("navigation_choice_treeitem", id);
            // Clears any search text held in "home_search" whenever a new menu entry is chosen.
            ServiceCache.setKeyValue("home_search", "");
            ServiceCache.setKeyValue("menu_label_name", item.getLabelName());
            // A parent whose value is null, such as a hidden root, writes no
            // "menu_parent_label_name", so the key keeps whatever value it held before.
            if (treeItem.getParent().getValue() != null) {
                ServiceCache.setKeyValue("menu_parent_label_name", treeItem.getParent().getValue().getLabelName());
            }
            // Sign-out runs without the connectivity check, so it proceeds even with no network.
            if (id.equals("signout")) {
                LoginController loginController = new LoginController();
                loginController.signout();
                HelpSwitchView.prepareEventGoToNext(id);
            } else {
                // Navigation for every other leaf happens inside the callback and only when status
                // is true. With no connection the drawer is already closed and the keys are
                // already written, but no view change is started.
                ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (status) -> {
                    if (status) {
                        // Resets these two DocumentManager statics to -1 and 0 before the listener
                        // for the new view is created.
                        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1L;
                        DocumentManager.COUNTSELECTED_TASK = 0;
                        HelpSwitchView.createListListenner(id);
                        HelpSwitchView.prepareEventGoToNext(id);
                    }
                });
            }
            // Runs as soon as checkInternet returns, whatever status the callback later receives.
            ObservableListCache.clearCacheObsList();
        } else {
            // For a node with children, each click flips the flag: collapsed becomes expanded and
            // expanded becomes collapsed.
            boolean expanded = treeItem.isExpanded();
            if (expanded) {
                treeItem.setExpanded(false);
            } else {
                treeItem.setExpanded(true);
            }

        }
    }

    /**
     * Chooses the icon, the arrow and the name style from the label code. Every call first resets
     * the styles, visibility and sizes, because a reused cell may still carry the look of a
     * different item.
     */
    public void setIcon(String id, TreeItem<LabelMenu> treeItem) {
        menuAnchorPane.setDisable(false);
        menuAnchorPane.getStyleClass().clear();
        // The anchor pane's only style class is "grp-itemNode"; the "settings" branch adds an
        // inline style on top of it.
        menuAnchorPane.getStyleClass().add("grp-itemNode");
        nameLabel.setStyle("");
        countLabel.setStyle("");
        menuAnchorPane.setStyle("");
        // Defaults: a 25x25 left icon is shown, and the right arrow is both hidden and unmanaged,
        // so it takes no space unless a branch turns it back on.
        iconLeftImage.setVisible(true);
        iconLeftImage.setFitHeight(25);
        iconLeftImage.setFitWidth(25);
        iconRightImage.setVisible(false);
        iconRightImage.setManaged(false);
        iconRightImage.setFitHeight(25);
        iconRightImage.setFitWidth(25);
        // In most branches the name is highlighted only when the item's label code is non-empty
        // and equals the cached "navigation_choice_treeitem". If "task" is cached, the "task" row
        // turns #03a9f4 and the others keep the style set in their branch.
        if (Contants.HOME.equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_home.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("dashboard".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_dashboard.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("dutycommand".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_command.png", DocumentManager.class));
            // Parent entries such as this one show the right arrow. getImage picks the
            // right-pointing image when the node is collapsed and the down-pointing one when it is
            // expanded.
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("task".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_task.png", DocumentManager.class));
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("reflect".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_task.png", DocumentManager.class));
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("calendar".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_calendar.png", DocumentManager.class));
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("command".equals(id) || "collaboration".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_command.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("satisfied".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_satisfied.png", DocumentManager.class));
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }

        } else if ("search".equals(id) || "searchreflect".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_search.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("briefcase".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_search.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("statistic".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_statistic.png", DocumentManager.class));
            iconRightImage.setVisible(true);
            iconRightImage.setManaged(true);
            iconRightImage.setImage(getImage(treeItem));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }

        } else if ("statisticreflect".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_statistic.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("drive".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_drive.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("contactlist".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_contact.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("changeuserinfo".equals(id)) {
            // The account and help entries from here on also set a 16px 'Lato Regular' font, in
            // both the highlighted and the normal style.
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_usersetting.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("guide".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_guide.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("feedback".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_feedback.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("appinfo".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_infors.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("signout".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_logout.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("changepassword".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_padlock.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("togglenotify".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_notifytoggle.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("digitalsignaturesetting".equals(id)) {
            iconLeftImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/navbar/nav_signature.png", DocumentManager.class));
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; ");
            }
        } else if ("settings".equals(id)) {
            // The "settings" row is a section heading: it has no icon and is disabled. A disabled
            // node gets no mouse events, so releasing on this row never reaches choiceActions.
            iconLeftImage.setVisible(false);
            menuAnchorPane.setDisable(true);
            menuAnchorPane.setStyle("-fx-background-color: #f9fbfe;-fx-padding: 10px 15px 10px 0;");
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                // The negative left padding draws the name into the space left by the hidden icon.
                nameLabel.setStyle("-fx-padding: 0 0 0 -11px;-fx-font: 13px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-padding: 0 0 0 -11px;-fx-font: 13px 'Lato Regular';");
            }
        } else if ("".equals(id) || "calendar_main_left".equals(id) || "calendar_prepare-left".equals(id)) {
            // The left icon shows the expand/collapse arrow
            iconLeftImage.setFitWidth(27);
            iconLeftImage.setFitHeight(27);
            iconLeftImage.setImage(getImage(treeItem));
            // Sets the badge colours used on heading rows.
            countLabel.setStyle("-fx-background-color: #f1fbfc;-fx-text-fill: #00c7fc;");
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold'; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold';");
            }

        } else if ("calendar_person".equals(id) || "statisticdocfrom".equals(id) || "statisticdocto".equals(id) || "statisticdocinternal".equals(id)
                || "statisticdocassign".equals(id) || "statisticduty".equals(id) || "statisticinstruction".equals(id)
                || "statisticreflect".equals(id)) {
            // These statistic and calendar sub-entries show no icon and use a bold 16px name.
            iconLeftImage.setVisible(false);
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold';-fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold';");
            }
        } else {
            // Any code not matched above is treated as a child entry: no icon, a muted count badge
            // and an 18px indent on the name.
            iconLeftImage.setVisible(false);
            countLabel.setStyle("-fx-background-color: #f5f9fb;-fx-text-fill: #444;-fx-font: 14px 'Lato Regular';");
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 15px 'Lato Regular';-fx-padding: 0 0 0 18px; -fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 15px 'Lato Regular';-fx-padding: 0 0 0 18px;");
            }
        }
    }

    /**
     * Applies only the highlight part of the setIcon styles after a click, leaving the icons
     * alone. Unlike setIcon, most branches here set a style only when the item matches the cached
     * choice, so a row that does not match keeps its current style.
     */
    public void setStyleCustomClick(String id) {

        if (Contants.HOME.equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("dashboard".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("dutycommand".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("task".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("command".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("satisfied".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("calendar".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("search".equals(id) || "searchreflect".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem"))) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("statistic".equals(id) || "statisticreflect".equals(id) || "briefcase".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("drive".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("contactlist".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-text-fill: #03a9f4;");
            }
        } else if ("changeuserinfo".equals(id) || "guide".equals(id) || "feedback".equals(id) || "appinfo".equals(id) || "signout".equals(id) || "changepassword".equals(id) || "digitalsignaturesetting".equals(id) || "togglenotify".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            }
        } else if ("settings".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-padding: 0 0 0 -11px;-fx-font: 13px 'Lato Regular'; -fx-text-fill: #03a9f4;");
            }
        } else if ("".equals(id) || "calendar_main_left".equals(id) || "calendar_prepare-left".equals(id)) {
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold'; -fx-text-fill: #03a9f4;");
            }
        } else if ("calendar_person".equals(id) || "statisticdocfrom".equals(id) || "statisticdocto".equals(id) || "statisticdocinternal".equals(id)
                || "statisticdocassign".equals(id) || "statisticduty".equals(id) || "statisticinstruction".equals(id) || "statisticreflect".equals(id)) {
            iconLeftImage.setVisible(false);
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold';-fx-text-fill: #03a9f4;");
            } else {
                nameLabel.setStyle("-fx-font: 16px 'Lato Bold';");
            }
        } else {
            // Fallback for child entries: the highlight keeps the same 18px indent that setIcon
            // uses.
            if (!item.getLabelCode().isEmpty() && item.getLabelCode().equals(ServiceCache.getValue("navigation_choice_treeitem")) ) {
                nameLabel.setStyle("-fx-font: 15px 'Lato Regular';-fx-padding: 0 0 0 18px; -fx-text-fill: #03a9f4;");
            }

        }
    }

    /**
     * Returns the arrow that matches the node's current state: right-pointing when collapsed and
     * down-pointing when expanded. The image comes from ServiceCache.getImage with DocumentManager
     * as the class argument.
     */
    public Image getImage(TreeItem<LabelMenu> treeItem) {
        boolean expanded = treeItem.isExpanded();
        Image iconImg;
        if (!expanded) {
            iconImg = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_nav.png", DocumentManager.class);
        } else {
            iconImg = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/down_arrow_nav.png", DocumentManager.class);
        }
        return iconImg;
    }

    public void setEventClick() {
        // Consuming the event stops it from being dispatched further toward the cell and the tree.
        menuAnchorPane.setOnMouseReleased(event -> {
            event.consume();
            // Uses the item field, which holds the item from the last non-empty updateItem.
            choiceActions(item);
        });
    }
    /**
     * Records the item's type under "TypeLabelMenu" before dispatching. A null type is stored as
     * an empty string, so the key always holds a string value set by this click.
     */
    public void choiceActions(LabelMenu item){
        String type = item.getType();
        if (type != null) {
            ServiceCache.setKeyValue("TypeLabelMenu", type);
        } else {
            ServiceCache.setKeyValue("TypeLabelMenu", "");
        }
        choiceAction(item);
    }

}
