/*
 * Drives a screen that lists satisfaction-review suggestions for a time range. initialize loads
 * the resource bundle and wires the view events. Each time the view is shown, the from and to
 * times are read from ServiceCache and initSatisfiedReviewListSuggestions runs: it checks
 * connectivity, shows a wait indicator, starts a service request and fills obsList when the
 * returned observable list first changes. The app bar is rebuilt whenever the view becomes
 * showing. Rows are drawn by SatisfiedListSuggestionCellController.
 */
package com.dorrira.satisfied.views.satisfiedlistsuggestion;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelsatisfied.model.SatisfiedReviewListSuggestionLists;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.satisfied.model.SatisfiedReviewListSuggestion;
import com.dorrira.satisfied.model.SatisfiedReviewListSuggestionList;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class SatisfiedListSuggestionController {

	@FXML
	private View satisfiedView;

	@FXML
	private CharmListView<SatisfiedReviewListSuggestion, String> dataCharmListView;

	@FXML
	private AppBar nssAppBar;

	protected LoadDataWaitController loadDataWaitController;

	private ResourceBundle satisfiedBundle;

	/**
	 * This is a field so that the anonymous listener can pass itself to removeListener on the list
	 * it was registered on.
	 */
	ListChangeListener<SatisfiedReviewListSuggestionList> listChangeListenerSatisfiedReviewListSuggestionList = null;

	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(SatisfiedListSuggestionController.class.getResource("satisfiedlistsuggestion.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * Backing list for dataCharmListView. The listener clears and refills it rather than replacing
	 * it, so the view keeps one items list across reloads.
	 */
	ObservableList<SatisfiedReviewListSuggestion> obsList = FXCollections.observableArrayList();

	/**
	 * These are passed unchanged as the start and end arguments of the service request, and no
	 * shown code reassigns them.
	 */
	private int start = -1;
	private int end = -1;
	private long fromTime;
	private long toTime;

	public void initialize() {

		satisfiedBundle = ResourceBundle.getBundle("com.dorrira.satisfied.views.satisfiedall.satisfiedall",
				DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(satisfiedView);

		satisfiedView.setOnShown(e->{
			// Both cached values are parsed as long, so a missing or non-numeric value throws
			// NumberFormatException before any request starts.
			fromTime = Long.parseLong(ServiceCache.getValue("fromDateFromDateType"));
			toTime = Long.parseLong(ServiceCache.getValue("toDateFromDateType"));
			// onShown fires after each display, so the data is fetched again every time this
			// screen is shown.
			initSatisfiedReviewListSuggestions();
		});
		satisfiedView.showingProperty().addListener((observable, oldValue, newValue) -> {
			// Only the change to showing is handled. The bar is cleared first so that repeated
			// shows do not add the notification action again.
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				// This second setNavIcon replaces the menu button set just above, so the back
				// arrow is the nav icon that stays.
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("satisfiedall")));
				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("listsuggestions"));
				nssAppBar.setTitleText(satisfiedBundle.getString("satisfiedlistsuggestion"));
			}
		});
	}

	public void initSatisfiedReviewListSuggestions() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isInternet -> {
			// All loading work sits inside this branch, so with no connection nothing is requested
			// and no indicator appears.
			if (isInternet) {	
				// The wait controller is created once, on first use, and then reused on every
				// later reload.
				if(null == loadDataWaitController ) {
					loadDataWaitController = new LoadDataWaitController(satisfiedView);
				}			
				loadDataWaitController.setPositionBottomProgressIndicator(true);
				loadDataWaitController.show();			
				
				SatisfiedReviewListSuggestionLists satisfiedReviewListSuggestionLists = new SatisfiedReviewListSuggestionLists();
				// The request address is entry 0 of the account list with a fixed service path
				// appended. Entries 1 to 3 are passed as further arguments along with the time
				// range, start and end.
				ObservableList<SatisfiedReviewListSuggestionList> observableListGluonConnect = satisfiedReviewListSuggestionLists.dbSatisfiedReviewListSuggestionList(
						(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/db-satisfied-reviews-list-suggestions"),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), fromTime,
						toTime, start, end, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));	
				
				// One-shot listener: fills the list once the data arrives, then detaches itself
				listChangeListenerSatisfiedReviewListSuggestionList = new ListChangeListener<SatisfiedReviewListSuggestionList>() {

					@Override
					public void onChanged(Change<? extends SatisfiedReviewListSuggestionList> c) {
						
						// Only the first element of the changed list is read. If the list is
						// empty, obsList keeps its old contents.
						if(!c.getList().isEmpty()) {
							obsList.clear();
							//Don't need more list
							SatisfiedReviewListSuggestionList satisfiedReviewListSuggestionList = c.getList().get(0);
							if(satisfiedReviewListSuggestionList != null) {
								List<SatisfiedReviewListSuggestion> satisfiedReviewListSuggestions = satisfiedReviewListSuggestionList.getList();
								if(!satisfiedReviewListSuggestions.isEmpty()) {
									obsList.addAll(satisfiedReviewListSuggestions);
								}
							}							
						}
						
						// hidden runs on every path, including empty or null data, so the
						// indicator never stays up once a change arrives.
						loadDataWaitController.hidden();
						observableListGluonConnect.removeListener(listChangeListenerSatisfiedReviewListSuggestionList);
						 						
					}
				};

				observableListGluonConnect.addListener(listChangeListenerSatisfiedReviewListSuggestionList);

				dataCharmListView.setItems(obsList);

				// Each cell gets its own controller, and each controller loads a separate copy of
				// the row FXML.
				dataCharmListView.setCellFactory(param -> {

					SatisfiedListSuggestionCellController cellObject = new SatisfiedListSuggestionCellController();

					return cellObject;
				});				
			}
		});		
	}
}
