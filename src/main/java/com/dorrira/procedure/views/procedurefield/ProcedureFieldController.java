/*
 * Backs the procedure-field screen built from procedurefield.fxml, whose loader injects the view,
 * list and app bar fields and then calls initialize. initialize registers two hooks on the view.
 * Each time the view becomes showing, the app bar is rebuilt with a title, a back icon and a
 * notification icon. Once it is shown, connectivity is checked and the list is refilled and given
 * a ProcedureCellController cell factory. The list's ObservableList lives in a field and is reused
 * on every show.
 */
package com.dorrira.procedure.views.procedurefield;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.procedure.views.procedure.ProcedureCellController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class ProcedureFieldController {

    @FXML
    private View procedureFieldView;
    @FXML
    private CharmListView<String, String> procedureFieldCharmListView;
    @FXML
    private AppBar nssAppBar;

    /**
     * Kept across shows, so initData must clear it before adding or each show would append four
     * more entries.
     */
    private ObservableList<String> obsList = FXCollections.observableArrayList();

    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(ProcedureFieldController.class.getResource("procedurefield.fxml"));
        } catch (IOException ex) {
            view = new View();
        }
        return view;
    }

    public void initialize() {
        ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(procedureFieldView);
        initializeShowing();
        initializeOnShown();
    }

    public void initData() {
        // Placeholder entries for the list
        obsList.clear();
        obsList.add("1");
        obsList.add("1");
        obsList.add("1");
        obsList.add("1");
        // Items and cell factory are reassigned on every show; the factory builds a fresh
        // ProcedureCellController for each cell the list creates.
        procedureFieldCharmListView.setItems(obsList);
        procedureFieldCharmListView.setCellFactory(view -> {
            return new ProcedureCellController();
        });
    }

    public void initializeShowing() {
        procedureFieldView.showingProperty().addListener((v, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Cleared first because this runs on every show, and adding the notification
                // action again without it would stack duplicate icons.
                nssAppBar.clear();
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticprocedure"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("statisticdocprocedure")));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdocfromlist"));
            }
        });
    }

    public void initializeOnShown() {
        procedureFieldView.setOnShown(event -> {
            // Connectivity is checked before the list is filled, and both run only after the view
            // is shown, not when it starts showing.
            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
            initData();
        });
    }
}
