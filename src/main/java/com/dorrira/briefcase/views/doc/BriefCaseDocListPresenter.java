/*
 * Sets up the briefcase document list screen on the inherited search list controller. initialize
 * runs this class's component setup and the parent's setup steps in a fixed order, then passes the
 * search combo box's selection model to intModule.
 */
package com.dorrira.briefcase.views.doc;

import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.search.searchlist.views.SearchListController;
import com.dorrira.util.ComponentUtils;

import java.util.ResourceBundle;

public class BriefCaseDocListPresenter extends SearchListController {

    @Override
    public void initialize() {
        // This must run first because it assigns singleSelectionModel, which intModule receives at
        // the end of initialize.
        initialComponent();
        super.initializeOnShowing();
        initializeShowing();
        super.initializeOnShown();
        super.initialSortDoc();
        super.initialFilterDoc();
        super.initialEvent();
        super.loadMoreData();
        super.initializeOnHidden();
        intModule(singleSelectionModel);
    }

    @Override
    public void initialComponent() {
        // The search texts are loaded for the fixed Vietnamese locale from DocumentManager, not
        // the device locale.
        searchBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchlist.views.search",
                DocumentManager.VI_LOCALE);
        initCustomIOS();
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchButton.setDefaultButton(true);
        singleSelectionModel = searchComboBox.getSelectionModel();
        searchListView.setFloatingHeaderVisible(false);
        ComponentUtils.addNavGesture(searchView);
    }

    @Override
    public void initializeOnShowing() {
    }

    @Override
    public void initializeShowing() {
        nssAppBar.setVisible(false);
        // The bar is made unmanaged as well as invisible, so the layout keeps no space for it.
        nssAppBar.setManaged(false);
    }
}
