/*
 * Shows a view with three tabs for adding document connections (from, to, internal), each filled
 * from one shared list controller. Before a tab asks that controller for its view, the tab's init
 * method writes a different "otherInfoNameType" value into ServiceCache. When the view is shown
 * and an internet check reports a connection, the from tab is loaded and selected. Each time the
 * view starts showing, the app bar is rebuilt. Any tab selection change hides the list
 * controller's floating button.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docotherinfo.views.OtherInfoAddDocConnectListController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class AddDocConnectController {

    public static LoadDataWaitController LOADDATAWAITCONTROLLER;

    @FXML
    private TabPane addDocConnectTabPane;
    @FXML
    private View addDocConnectView;
    @FXML
    private Tab docFromTab;
    @FXML
    private Tab docToTab;
    @FXML
    private Tab docInternalTab;
    @FXML
    private AppBar nssAppBar;
    private ResourceBundle taskHandlingBundle;
    /**
     * One instance serves all three tabs; only the cache value written before each getView call
     * differs between them.
     */
    private OtherInfoAddDocConnectListController otherInfoAddDocConnectListController = new OtherInfoAddDocConnectListController();

    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(AddDocConnectController.class.getResource("adddocconnect_help.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Labels come from the task-handling bundle in DocumentManager.VI_LOCALE, so that bundle must
     * hold the three doc_connect keys.
     */
    public void initialize() {
        taskHandlingBundle = ResourceBundle.getBundle(
                "com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(addDocConnectView);

        addDocConnectView.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                // Without a connection nothing is loaded here and the tabs keep their current
                // content.
                if(internet) {
                    // Loaded explicitly because select() fires no selection change when the from
                    // tab is already selected.
                    initDocFromTab();
                    addDocConnectTabPane.getSelectionModel().select(docFromTab);
                }
            });
        });
        // Runs on every show, so clear() comes first to drop the previous nav icon and title.
        addDocConnectView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    HelpSwitchView.prepareEventGoToNext("detailtask");
                    // The from tab is reloaded only when the list controller has created its
                    // floating button.
                    if (OtherInfoAddDocConnectListController.fabAddConnect != null) {
                        OtherInfoAddDocConnectListController.hideFab();
                        initDocFromTab();
                    }
                }));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("add_doc_connect"));
            }
        });

        docFromTab.setText(taskHandlingBundle.getString("doc_connect_from"));
        docToTab.setText(taskHandlingBundle.getString("doc_connect_to"));
        docInternalTab.setText(taskHandlingBundle.getString("doc_connect_internal"));

        // This handler fires on both selecting and deselecting, so only the newly selected tab
        // loads content.
        docFromTab.setOnSelectionChanged(event -> {
            if (docFromTab.selectedProperty().get()) {
                initDocFromTab();
            }
        });
        docToTab.setOnSelectionChanged(event -> {
            if (docToTab.selectedProperty().get()) {
                initDocToTab();
            }
        });
        docInternalTab.setOnSelectionChanged(event -> {
            if (docInternalTab.selectedProperty().get()) {
                initDocInternalTab();
            }
        });

        // An invalidation listener runs on every selection change, including deselection.
        docFromTab.selectedProperty().addListener(observable -> {
            OtherInfoAddDocConnectListController.hideFab();
        });
        docToTab.selectedProperty().addListener(observable -> {
            OtherInfoAddDocConnectListController.hideFab();
        });
        docInternalTab.selectedProperty().addListener(observable -> {
            OtherInfoAddDocConnectListController.hideFab();
        });
    }

    private void initDocFromTab() {
        // Must be set before getView so the list controller reads the receipt type.
        ServiceCache.setKeyValue("otherInfoNameType", "docReceiptConnects");
        docFromTab.setContent(otherInfoAddDocConnectListController.getView());
    }

    private void initDocToTab() {
        ServiceCache.setKeyValue("otherInfoNameType", "docSendConnects");
        docToTab.setContent(otherInfoAddDocConnectListController.getView());
    }

    private void initDocInternalTab() {
        ServiceCache.setKeyValue("otherInfoNameType", "docInternalConnects");
        docInternalTab.setContent(otherInfoAddDocConnectListController.getView());
    }
}
