/*
 * Controller for the search-detail screen that shows one document record. `initialize` loads a
 * Vietnamese resource bundle and registers the view's lifecycle handlers. Each time the view is
 * shown, it either reloads the detail or restores earlier data, depending on a global flag.
 * Loading reads the record id, type and partition from `ServiceCache`, fetches the detail on a
 * daemon thread, and publishes the first result to the UI lists on the FX thread. It then chooses
 * a cell renderer based on the record type.
 */
package com.dorrira.cucthuehcm.search.searchdetail.views;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.docdetail.views.DocAssignDetailCell_CucThue;
import com.dorrira.docdetail.views.DocFromDetailCell_CucThue;
import com.dorrira.docdetail.views.DocInternalDetailCell_CucThue;
import com.dorrira.docdetail.views.DocToDetailCell_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.documentmanager.search.searchdetail.views.SearchDetailController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXMLLoader;

public class SearchDetailController_CucThue extends SearchDetailController {

	@Override
	public void initialize() {
		// The bundle always uses `VI_LOCALE`, whatever the device locale is.
		searchDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchdetail.views.searchdetail",
				DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(searchDetailView);
		initializeOnShowing();
		initializeShowing();
		initializeOnShown();
		initializeOnHidden();
	}

	@Override
	@Deprecated
	public View getView() {
		// If the FXML fails to load, the error is logged and an empty `View` is returned, so
		// callers never receive null.
		View view;
		try {
			view = FXMLLoader.load(SearchDetailController_CucThue.class.getResource("searchdetail-cucthue.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "Failed to load layout searchdetail-cucthue.fxml", e);
			view = new View();
		}
		return view;
	}

	@Override
	public void initOnChangeTabDetail() {
		// Clearing the lists first keeps the previous record from showing while the new one loads.
		obsList.clear();
		obsListOtherInfor.clear();
		LoadDataWaitController.showProcessBar(detailMainCharmListView);
		// Get data transfer object/document detail from service
		String objectIdString = ServiceCache.getValue("search_id");
		// An empty cached value becomes 0, but a non-numeric value makes `parseLong` throw.
		objectId = objectIdString.isEmpty() ? 0 : Long.parseLong(objectIdString);

		String objectTypeString = ServiceCache.getValue("search_type");
		objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);

		partitionValue = ServiceCache.getValue("partitionValue");

		// Invalid ids are only logged at FINE level; loading still continues with the zero values.
		if (objectId == 0 || objectType == 0) {
			LOGGER.log(Level.FINE, "Parameter is not vaild (ObjectID = 0 or ObjectType = 0");
		}

		// The fetch runs off the FX thread. The listener waits for the first change to
		// `obsListDocDataDetail`, then on the FX thread copies element 0 and its other info into
		// the displayed lists.
		Runnable taskR = () -> {
			obsListDocDataDetail = getSearchDocumentDetailResult(objectType, objectId, partitionValue);
			listChangeListener = new ListChangeListener<SearchDocumentDetailResult>() {
				@Override
				public void onChanged(Change<? extends SearchDocumentDetailResult> c) {
					Platform.runLater(() -> {
						obsList.add(obsListDocDataDetail.get(0));
						obsListOtherInfor.add(obsListDocDataDetail.get(0).getOtherInfo());
					});
					// The listener removes itself at once, so only the first change is ever
					// copied.
					obsListDocDataDetail.removeListener(listChangeListener);
				}
			};
			obsListDocDataDetail.addListener(listChangeListener);
		};
		// A daemon thread does not keep the JVM running when the app exits.
		Thread t = new Thread(taskR);
		t.setDaemon(true);
		t.start();

		ResourceBundle taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail",
				DocumentManager.VI_LOCALE);

		// Draw view tab detail
		switch (objectType) {
		case 1:
			detailMainCharmListView.setItems(obsList);
			detailMainCharmListView.setCellFactory(lv -> new DocFromDetailCell_CucThue(this, taskDetailBundle));
			break;
		case 3:
			detailMainCharmListView.setItems(obsList);
			detailMainCharmListView.setCellFactory(lv -> new DocToDetailCell_CucThue(this, taskDetailBundle));
			break;
		case 4:
			detailMainCharmListView.setItems(obsList);
			detailMainCharmListView
					.setCellFactory(lv -> new DocInternalDetailCell_CucThue(this, taskDetailBundle));
			break;
		case 5:
			detailMainCharmListView.setItems(obsList);
			detailMainCharmListView.setCellFactory(lv -> new DocAssignDetailCell_CucThue(this, taskDetailBundle));
			break;
		default:
			break;
		}
	}

	@Override
	public void initializeOnShown() {
		searchDetailView.setOnShown(event -> {
			// When the flag is set, `LoadDataBack` runs instead of a reload. Otherwise the history
			// click counter is reset to 0 before the other-info tab is refreshed.
			if (!DocumentManager.swithOtherViewNotLoadData) {
				ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
				initOnChangeTabDetail();
				countClickTabHistory = 0;
				onChangeTabOtherInfo();
			} else {
				LoadDataBack();
			}
		});
	}

}
