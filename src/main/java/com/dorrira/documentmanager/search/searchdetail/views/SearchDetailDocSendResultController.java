/*
 * Controller for the detail screen of a document opened from the document-send search results. It
 * builds the app bar and tab texts when the view shows, and reads the document's id, type and
 * partition from the in-memory cache. initialize loads the resource bundle first. It then
 * registers the parent's showing handler, this class's own showing handler, and the parent's shown
 * and hidden handlers, in that order.
 */
package com.dorrira.documentmanager.search.searchdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;

/**
 * Controller cho man hinh chi tiet tai lieu
 * che do chuyen phat tai lieu
 *
 */
public class SearchDetailDocSendResultController extends SearchDetailController{
	
	@Override
	public void initialize() {
		// This must load before the listeners are registered, because the showing listener reads
		// the title and tab strings from this bundle.
		searchDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchdetail.views.searchdetail", DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(searchDetailView);
		super.initializeOnShowing();
		initializeShowing();
		super.initializeOnShown();
		super.initializeOnHidden();
	}
	
	@Override
	@Deprecated
	public View getView() {
		View view;
		try {
			// On an IOException the error is logged and an empty View is returned, so the caller
			// still gets a View rather than an exception.
			view = (View) FXMLLoader.load(SearchDetailDocSendResultController.class.getResource("searchdetaildocsendresult.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "Failed to load layout searchdetaildocsendresult.fxml", e);
			e.printStackTrace();
			view = new View();
		}
		return view;
	}
	
	@Override
	public void initializeShowing() {
		searchDetailView.showingProperty().addListener(
			(observable, previous, current) -> {
				// Only the app bar is rebuilt when the view becomes visible; the scroll listener
				// and tab setup below run on every change of showing, whether shown or hidden.
				if(current){
					ComponentUtils.setVisibleAppBar();
					nssAppBar.clear();
					nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(
						(event) -> {
							MobileApplication.getInstance().getDrawer().open();
						}
					));
					nssAppBar.setTitleText(searchDetailBundle.getString("searchdetail"));
					nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(
						(event) -> {
							// The back action resets the detail-task marker to -1 and raises the
							// navigation event for "detailsearch".
							DocumentManager.DETAIL_TASK_VIEW = -1;
							HelpSwitchView.prepareEventGoToNext("detailsearch");
							// The list is cleared in a task queued on the FX thread, so it runs
							// after the current click handler returns.
							Platform.runLater(()->{
								obsList.clear();
							});
							
						}));
				}
				new ScrollListener(historyDetailTreeView);
				detailTab.setText(searchDetailBundle.getString("detailtab"));
				historyTab.setText(searchDetailBundle.getString("historytab"));
				historyTab.setOnSelectionChanged(event->{
					onChangeTabHistory();
				});
			}
		);
	}

	@Override
	/**
	 * Lay tham so chi tiet tai lieu tu bo nho dem
	 */
	public void createParamDeatailDoc(){
		String objectIdString = ServiceCache.getValue("search_id_docsend");
		// An empty cached string maps to 0; otherwise the text is parsed, so "42" gives 42L and a
		// non-numeric value throws NumberFormatException.
		objectId = objectIdString.isEmpty() ? 0L : Long.parseLong(objectIdString);
		String objectTypeString = ServiceCache.getValue("search_type_docsend");
		objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);
		partitionValue = ServiceCache.getValue("partitionValue_docsend");
	}
}
