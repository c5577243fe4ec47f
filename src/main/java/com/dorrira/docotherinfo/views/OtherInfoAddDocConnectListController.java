/*
 * Runs a screen that searches documents of one of three kinds, chosen by the otherInfoNameType
 * cache value. It lists them 50 at a time and saves the picked ones as connections to the object
 * whose id and type come from the cache. A search or filter goes through initSearch, which asks
 * the server for a total count plus the first page; when the returned observable list fills, it
 * replaces obsList and sets count and end. Reaching the bottom of the list then calls addDataBatch
 * and loadAddData, which append later pages requested with the same stored filter fields. The
 * static save button sends the three maps of picked documents in one request and shows a toast
 * chosen by the returned code. Each server call returns an observable list that a one-shot
 * listener watches and then detaches from, and the loadData flag keeps page requests from
 * overlapping.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelotherinfor.model.DocConnectDatas;
import com.dorrira.modelotherinfor.model.DocConnects;
import com.dorrira.modelotherinfor.model.OtherInforDocConnects;
import com.dorrira.otherinfor.model.DocConnect;
import com.dorrira.otherinfor.model.DocConnectData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Add doc connect list controller
 */
public class OtherInfoAddDocConnectListController {

	/**
	 * Static, so it is shared by every instance of this controller; it starts with an empty
	 * action, which initialize replaces with the save handler, and it is handed to each list cell
	 * created in initSearch.
	 */
	public static FloatingActionButton fabAddConnect = new FloatingActionButton(MaterialDesignIcon.SAVE.text, e -> {
	});

	private static final Logger LOGGER = Logger.getLogger(OtherInfoAddDocConnectListController.class.getName());

	@FXML
	private View addDocConnectView;

	@FXML
	private TextFieldVni briefContentTextFieldVni;

	@FXML
	CharmListView<DocConnect, String> docListView;

	@FXML
	private GridPane searchDocConnectGridPane;

	@FXML
	private TextFieldVni keySearchTextField;

	@FXML
	private HBox filterHBox;

	@FXML
	private Button searchButton;

	@FXML
	private TextFieldVni docNumberTextFieldVni;

	@FXML
	private TextFieldVni originalSymbolTextFieldVni;

	@FXML
	private VBox filterVBox;

	@FXML
	public Label countLabel;

	@FXML
	public Label totalResultLabel;

	@FXML
	private ImageView filterImageView;

	@FXML
	private Button submitFilterButton;

	/**
	 * List returned by the latest page request made in loadAddData; its listener appends the rows
	 * to obsList.
	 */
	ObservableList<DocConnect> observableListDocConnect;
	/**
	 * List returned by the latest count-and-first-page request; initSearch's listener compares
	 * against it to drop replies from searches that were replaced by a newer one.
	 */
	ObservableList<DocConnectData> observableListGluonConnect;

	LoadDataWaitController loadDataWaitController;

	ResourceBundle otherInfoBundle;

	private boolean isFilterAction = false;

	private OtherInforDocConnects otherInforDocConnects = new OtherInforDocConnects();

	DocConnectDatas docConnectDatas = new DocConnectDatas();

	/**
	 * Rows shown in docListView: replaced by a new list when a first page arrives, appended to by
	 * later pages, and cleared on hide and on filter submit.
	 */
	ObservableList<DocConnect> obsList = FXCollections.observableArrayList();

	/**
	 * Picked documents of each kind, keyed by a Long; saveDocConnects sends all three maps
	 * together.
	 */
	private Map<Long, DocConnect> mapDocReceipts = new HashMap<Long, DocConnect>();

	private Map<Long, DocConnect> mapDocSends = new HashMap<Long, DocConnect>();

	private Map<Long, DocConnect> mapDocLocals = new HashMap<Long, DocConnect>();

	/**
	 * Filter values stored so that loadAddData requests later pages with the same criteria as the
	 * first page.
	 */
	private long fromPublishDate;

	private long toPublishDate;

	private long fromReceiveDate;

	private long toReceiveDate;

	private long contactId;

	private long docTypeId;

	private String docNumber;

	private String publishNumber;

	private long objectId;

	private int objectType;

	private String briefContent;

	private String numberOfSymbol;

	private String docNumberFull;

	private long fromCreateDate;

	private long toCreateDate;

	private long fromSignDate;

	private long toSignDate;

	/**
	 * True while no page request is pending; addDataBatch sets it false and each reply sets it
	 * back to true.
	 */
	private boolean loadData = true;

	/**
	 * Total number of matches reported with the first page of the current search.
	 */
	int count = 0;

	/**
	 * Number of rows requested so far: 50 after a first page, plus 50 for each later page.
	 */
	int end = 0;

	private boolean filterAscending = false;

	private DocConnects docConnects = new DocConnects();

	/**
	 * Vertical scroll bar of the list, looked up lazily after a scroll finishes on touch
	 * platforms; bottom detection in appendDataChamListViewWhenScroll works only once it is found.
	 */
	private ScrollBar scrollBar = null;

	private boolean isScrolling = false;
	
	private String objectTypeDocConnect;

	/**
	 * Time of the last bottom-triggered load attempt, used for the 1.5 second throttle.
	 */
	private long mLastClickTime = 0;
	
	/**
	 * Listener fields are kept so that each listener can remove itself after its first change.
	 */
	ListChangeListener<Integer> listChangeListenerResult = null;
	
	ListChangeListener<DocConnectData> listChangeListenerDocConnectData = null;
	
	ListChangeListener<DocConnect> listChangeListenerAddData = null;
	
	public EventHandler<ScrollEvent> eventHandler = null;

	public void initialize() {

		otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);

		fabAddConnect.getStyleClass().add("fab-handle");
		fabAddConnect.setText("Li\u00ean k\u1ebft");
		fabAddConnect.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabAddConnect.hide();
		// Starts the save request, then clears the shared flag in DocumentManager without waiting
		// for the reply.
		fabAddConnect.setOnAction(event -> {
			saveDocConnects();
			
			DocumentManager.swithOtherViewNotLoadData = false;
		});

		filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png",
				DocumentManager.class));

		// initialize filter off

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			// The first search runs only when a connection is available; after that, a search
			// starts again only when the view is shown.
			if (internet) {
				initOnShowing();
			}
		});

		this.addDocConnectView.setOnShowing(event -> {

			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if (internet) {
					initOnShowing();
				}
			});
		});

		// The app bar is shared through MobileApplication, so its back icon and title are set
		// again each time this view becomes visible.
		this.addDocConnectView.showingProperty().addListener((obs, oldval, newVal) -> {

			if (newVal) {
				AppBar appBar = MobileApplication.getInstance().getAppBar();
				appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					HelpSwitchView.prepareEventBack("docConects");
				}));

				appBar.setTitleText(otherInfoBundle.getString("addDoc"));
			}

		});

		// Each release on the filter header toggles between the filter panel and the keyword
		// search bar.
		filterHBox.setOnMouseReleased(event -> {
			event.consume();

			filterAction();

		});

		searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		searchButton.setDefaultButton(true);
		
		searchButton.setOnMouseReleased(event -> {
			onSearch();
		});

		// Hiding the view drops the listed rows, the picked documents and the last first-page
		// reply, so the next showing starts empty.
		addDocConnectView.setOnHidden(event -> {
			fabAddConnect.hide();

			obsList.clear();

			mapDocReceipts.clear();

			mapDocSends.clear();

			mapDocLocals.clear();
			
			if (observableListGluonConnect != null) {
				observableListGluonConnect.clear();
			}
		});
		
		// Scroll handling is attached once here, after FXML injection has set docListView.
		loadMoreData();

		initCustomIOS();

	}

	/**
	 * Resets the keyword bar and labels, runs an unfiltered first search and closes the filter
	 * panel.
	 */
	private void initOnShowing() {
		keySearchTextField.clear();
		countLabel.setText("");
		totalResultLabel.setText("");

		// default search
		this.initSearch(keySearchTextField.getText(), this.filterAscending, 0, "", "", 0, "", 0, 0, 0, 0, "", 0, 0, "",
				0, 0);

		// New maps are created rather than the old ones cleared, so map objects handed out earlier
		// through the getters no longer affect what is saved.
		this.mapDocReceipts = new HashMap<Long, DocConnect>();
		this.mapDocSends = new HashMap<Long, DocConnect>();
		this.mapDocLocals = new HashMap<Long, DocConnect>();

		updateFilterGridPane(false);

		setDefaultViewForSearchGridPane();
	}

	/**
	 * Requests the count and first page for the current kind and installs a listener that shows
	 * the reply; the sort flag sent is always false with a page size of 50.
	 */
	private void initSearch(String keywords, boolean ascending, long contactId, String docNumberFull,
			String numberOfSymbol, long docTypeId, String briefContent, long fromPublishDate, long toPublishDate,
			long fromReceiveDate, long toReceiveDate, String publishNumber, long fromCreateDate, long toCreateDate,
			String docNumber, long fromSignDate, long toSignDate) {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				this.docListView.setRefreshIndicatorVisible(true);

				String objectIdString = ServiceCache.getValue("objectId");
				// An empty cache value becomes 0; any other text must parse as a number or
				// parseLong throws NumberFormatException.
				this.objectId = objectIdString.isEmpty() ? 0 : Long.parseLong(objectIdString);

				String objectTypeString = ServiceCache.getValue("task_moduleworkflowtype");
				this.objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);

				// type doc
				objectTypeDocConnect = ServiceCache.getValue("otherInfoNameType");
				
				// Each kind has its own request shape: receipts send contact, from-number, symbol
				// and receive dates; sends send the publish number and create dates; internal
				// documents send the book number, sign dates and create dates.
				switch (objectTypeDocConnect) {
				case "docReceiptConnects":
					this.observableListGluonConnect = docConnectDatas.countAndListDocFromConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020015", this.objectId,
							this.objectType, keywords, "", false, 50, contactId, docNumberFull, numberOfSymbol, docTypeId,
							briefContent, fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				case "docSendConnects":
					this.observableListGluonConnect = docConnectDatas.countAndListDocToConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020018", this.objectId,
							this.objectType, keywords, "", false, 50, publishNumber, docTypeId, briefContent,
							fromPublishDate, toPublishDate, fromCreateDate, toCreateDate,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				case "docInternalConnects":
					this.observableListGluonConnect = docConnectDatas.countAndListDocInternalConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020021", this.objectId,
							this.objectType, keywords, "", false, 50, docNumber, docTypeId, briefContent,
							fromSignDate, toSignDate, fromCreateDate, toCreateDate,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				}

				// Captured so the listener can tell whether its own request is still the current
				// one.
				ObservableList<DocConnectData> requestList = this.observableListGluonConnect;
				listChangeListenerDocConnectData = new ListChangeListener<DocConnectData>() {
					@Override
					public void onChanged(Change<? extends DocConnectData> change) {
						// A newer search has replaced this request, so the reply is dropped
						// without touching the list, the labels or loadData.
						if (requestList != observableListGluonConnect) {
							requestList.removeListener(this);
							return;
						}
						
						if (!change.getList().isEmpty()) {
							// Only the first element is read; it carries the total count and the
							// rows that countsAndListDocConnects turns into a DocConnect list.
							DocConnectData docConnectData = change.getList().get(0);

							ObservableList<DocConnect> docConnectList = docConnectDatas.countsAndListDocConnects(docConnectData);

							String numberAll = otherInfoBundle.getString("countall") + " ";
							
							if (!docConnectList.isEmpty()) {
								count = docConnectData.getCount();
								// The first page covers up to 50 rows; with count 30, count > end
								// is false in addDataBatch, so no further page is requested.
								end = 50;
								totalResultLabel.setText(numberAll + String.valueOf(count));
								setTaskBottomReached(docConnectList);
								// obsList is replaced instead of filled, so rows from the previous
								// search are dropped along with the old list.
								obsList = docConnectList;

								docListView.setItems(obsList);
							} else {
								totalResultLabel.setText(numberAll + 0);
								count = 0;
								end = 0;
								obsList.clear();
								docListView.setPlaceholder(
									ComponentUtils.setPlaceholderForCharmListView(otherInfoBundle.getString("no-result-data"))
								);
							}
						}
						
						docListView.setRefreshIndicatorVisible(false);
						// Paging is re-enabled even when the reply had no rows.
						setLoadData(true);

						requestList.removeListener(this);
					}
				};
				observableListGluonConnect.addListener(listChangeListenerDocConnectData);

				// The cell factory is set for each search so that new cells get the current kind
				// and this controller.
				docListView.setCellFactory(value -> {
					return new OtherInfoAddDocConnectCellController(otherInfoBundle, this, fabAddConnect, objectTypeDocConnect);
				});
			}

		});

	}

	/**
	 * Clears the stored text filters so that later pages of a keyword search do not carry values
	 * from an earlier filter.
	 */
	public void onSearch() {
		filterAscending = false;

		this.briefContent = "";
		this.numberOfSymbol = "";
		this.docNumberFull = "";
		this.publishNumber = "";
		this.docNumber = "";

		this.initSearch(keySearchTextField.getText(), this.filterAscending, 0, "", "", 0, "", 0, 0, 0, 0, "", 0, 0, "",
				0, 0);
	}

	/**
	 * Starts a filtered first page with empty keywords; the submit handlers store numberOfSymbol
	 * and briefContent before calling, and the remaining filter fields are stored here.
	 */
	public void onAdvancedFilter(String numberOfSymbol, String fromNumber, String briefContent, String publishNumber,
			String docBookNumber) {

		// Later pages read these fields in loadAddData, so they are set here to keep later pages
		// consistent with the first page of this filter.
		this.docTypeId = 0;

		this.fromPublishDate = 0;
		this.toPublishDate = 0;

		this.fromReceiveDate = 0;
		this.toReceiveDate = 0;

		// The from-number is stored as docNumberFull, which the receipt page requests send.
		this.docNumberFull = fromNumber;
		this.publishNumber = publishNumber;
		this.docNumber = docBookNumber;

		this.initSearch("", this.filterAscending, 0, fromNumber, numberOfSymbol, docTypeId, briefContent, 0, 0, 0, 0,
				publishNumber, 0, 0, docBookNumber, 0, 0);
	}

	/**
	 * Shows the wait overlay, sends the picked documents, then reports success or failure in a
	 * toast.
	 */
	public void saveDocConnects() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {

				if (loadDataWaitController != null) {
					loadDataWaitController.show();
				} else {
					loadDataWaitController = new LoadDataWaitController(addDocConnectView);
					
				} 
				
				// All three maps are sent in one request, whatever kind is currently listed.
				ObservableList<Integer> result = otherInforDocConnects.saveDocConnects(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						"02", "020023", this.objectId, this.objectType, this.mapDocReceipts, this.mapDocSends,
						this.mapDocLocals, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				
				
				listChangeListenerResult = new ListChangeListener<Integer>() {
					
					@Override
					public void onChanged(Change<? extends Integer> c) {
						
						if (!c.getList().isEmpty()) {
							Toast toast;
							// A first value of 0 means success and any other value means error; on
							// success the list is refreshed so the cells redraw.
							if (c.getList().get(0) == 0) {
								toast = new Toast(otherInfoBundle.getString("messageSuccess"));
								
								docListView.refresh();
							} else {
								toast = new Toast(otherInfoBundle.getString("messageError"));
							}

							toast.show();
						}
						
						// The overlay is hidden even when the reply list is empty.
						loadDataWaitController.hidden();
						
						result.removeListener(listChangeListenerResult);
					}
				};
				result.addListener(listChangeListenerResult);
			}
		});
	}

	/**
	 * Attaches the scroll handlers that trigger loading of later pages.
	 */
	public void loadMoreData() {
		if (!Platform.isDesktop()) {
			// On touch platforms, a scroll-finished handler looks up the vertical scroll bar,
			// which bottom detection needs.
			this.eventHandler = new EventHandler<ScrollEvent>() {
		
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			this.docListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			
			// When this runs from initialize, scrollBar is still null, so the handler stays
			// attached.
			if (this.scrollBar != null) {
				this.docListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}
		
		// On desktop, every scroll event tries addDataBatch; the loadData guard limits this to one
		// pending request.
		this.docListView.setOnScroll(event -> {
			isScrolling = true;
			
			if (Platform.isDesktop()) {
				this.addDataBatch();
			}
			
			event.consume();
		});
		
		this.docListView.setOnScrollFinished(event -> {
		
			isScrolling = false;
			
			// With no pages left (count 120, end 150 gives -30), the lookup handler is detached.
			if (this.count - this.end <= 0 && eventHandler != null)	{
				this.docListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			
			appendDataChamListViewWhenScroll();
			event.consume();
		});

	}

	/**
	 * lookupAll can also return a horizontal bar, so only the first vertical one is kept; the
	 * search runs only while none has been found.
	 */
	public void getScrollBarAndCreateEvent() {
		
		if (scrollBar == null) {
			for (Node bar : this.docListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar) {
					ScrollBar sb = (ScrollBar) bar;
					if (sb.getOrientation().equals(Orientation.VERTICAL)) {
						this.scrollBar = sb;
						
						break;
					}
				}
			}
		}
	}

	public void addDataBatch() {

		// The loadData flag keeps a second page request from starting while one is pending; it is
		// set back to true when a page request or a new search returns. Example with count 120: end goes 50
		// to 100 and asks for page 2, then 100 to 150 for page 3, after which count > end fails
		// and paging stops.
		if (this.isLoadData() == true && this.count > this.end) {
			this.setLoadData(false);

			this.end += 50;

			// Page numbers start at 1, with page 1 coming from initSearch: end 100 gives page 2.
			int numberPage = this.end / 50;

			this.loadAddData(numberPage);
		}

	}

	/**
	 * Requests one later page using the stored filter fields, the current keyword text and
	 * filterAscending, then appends the reply to obsList.
	 */
	public void loadAddData(int numberPage) {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				this.docListView.setRefreshIndicatorVisible(true);

				switch (objectTypeDocConnect) {
				case "docReceiptConnects":
					this.observableListDocConnect = docConnects.getDocFromConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020016", this.objectId,
							this.objectType, keySearchTextField.getText(), "", this.filterAscending, 50, numberPage,
							this.contactId, this.docNumberFull, this.numberOfSymbol, this.docTypeId, this.briefContent,
							this.fromPublishDate, this.toPublishDate, this.fromReceiveDate, this.toReceiveDate,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				case "docSendConnects":
					this.observableListDocConnect = docConnects.getDocToConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020019", this.objectId,
							this.objectType, keySearchTextField.getText(), "", this.filterAscending, 50, numberPage,
							this.publishNumber, this.docTypeId, this.briefContent, this.fromPublishDate,
							this.toPublishDate, this.fromCreateDate, this.toCreateDate,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				case "docInternalConnects":
					this.observableListDocConnect = docConnects.getDocInternalConnects(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020022", this.objectId,
							this.objectType, keySearchTextField.getText(), "", this.filterAscending, 50, numberPage,
							this.docNumber, this.docTypeId, this.briefContent, this.fromSignDate, this.toSignDate,
							this.fromCreateDate, this.toCreateDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					break;
				}

				listChangeListenerAddData = new ListChangeListener<DocConnect>() {
					
					@Override
					public void onChanged(Change<? extends DocConnect> change) {
						
						if (!change.getList().isEmpty()) {
							// The last shown row is taken before appending so the list can scroll
							// back to it and keep the user's place.
							DocConnect docConnect = obsList.get(obsList.size() - 1);

							obsList.addAll(change.getList());

							docListView.scrollTo(docConnect);

						}

						// loadData is restored whether or not rows came back; end has already been
						// advanced by addDataBatch.
						setLoadData(true);
						
						docListView.setRefreshIndicatorVisible(false);
						
						observableListDocConnect.removeListener(listChangeListenerAddData);
					}
				};
				
				observableListDocConnect.addListener(listChangeListenerAddData);
			}
		});
		
	}

	/**
	 * Marks the last row as the bottom one; removing and re-adding it makes the observable list
	 * report a change, so a bound list view redraws that row.
	 */
	public void setTaskBottomReached(ObservableList<DocConnect> docConnects) {
		if (!docConnects.isEmpty()) {
			DocConnect docConnect = docConnects.remove(docConnects.size() - 1);
			docConnect.setBottomReached(true);
			docConnects.add(docConnect);
		}
	}

	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}

	/**
	 * These accessors let other code read or replace the picked-document maps; initOnShowing puts
	 * in new maps on each showing.
	 */
	public Map<Long, DocConnect> getMapDocReceipts() {
		return mapDocReceipts;
	}

	public void setMapDocReceipts(Map<Long, DocConnect> mapDocReceipts) {
		this.mapDocReceipts = mapDocReceipts;
	}

	public Map<Long, DocConnect> getMapDocSends() {
		return mapDocSends;
	}

	public void setMapDocSends(Map<Long, DocConnect> mapDocSends) {
		this.mapDocSends = mapDocSends;
	}

	public Map<Long, DocConnect> getMapDocLocals() {
		return mapDocLocals;
	}

	public void setMapDocLocals(Map<Long, DocConnect> mapDocLocals) {
		this.mapDocLocals = mapDocLocals;
	}

	/**
	 * Shows the wait overlay and hides the list, or the reverse; when no overlay was ever created,
	 * hiding leaves the list as it is.
	 */
	private void showProcessBar(boolean isCheck) {
		if (isCheck) {
			if (loadDataWaitController == null) {
				loadDataWaitController = new LoadDataWaitController(addDocConnectView);
			} else {
				loadDataWaitController.show();
			}
			
			docListView.setVisible(false);
		} else {
			if (loadDataWaitController != null) {
				loadDataWaitController.hidden();
				
				docListView.setVisible(true);
			}
		}
	}

	/**
	 * Loads the view from FXML; on IOException it logs at FINE and returns an empty View, so
	 * callers always get a View.
	 */
	@Deprecated
	public View getView() {
        View view;
        try {
            view = (View) FXMLLoader
                    .load(OtherInfoAddDocConnectListController.class.getResource("otherinfoadddocconnectlist.fxml")); //$NON-NLS-1$
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file otherinfoadddocconnectlist.fxml"); //$NON-NLS-1$
            view = new View();
        }

        return view;
    }

	/**
	 * Acts on the shared static button, so it affects every instance of this controller.
	 */
	public static void hideFab() {
		fabAddConnect.hide();
	}

	public static void showFab() {
		fabAddConnect.show();
	}

	// filter
	private void filterAction() {
		// The first press opens the filter panel with the active icon and hides the keyword bar;
		// the next press closes the panel and restores the bar.
		if (!this.isFilterAction) {
			updateFilterGridPane(true);

			// icon filter (ic-filter-ac)
			filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png",
					DocumentManager.class));

			this.isFilterAction = true;

			keySearchTextField.setVisible(false);
			keySearchTextField.setManaged(false);

			searchButton.setVisible(false);
			searchButton.setManaged(false);
		} else {

			updateFilterGridPane(false);

			this.isFilterAction = false;

			setDefaultViewForSearchGridPane();
		}
	}

	/**
	 * Visible and managed are set together so that a hidden panel takes no layout space; the
	 * per-kind setup runs again, which clears the filter fields.
	 */
	private void updateFilterGridPane(boolean status) {

		ComponentUtils.transperentForNode(filterVBox);

		filterVBox.setVisible(status);

		filterVBox.setManaged(status);

		checkViewFilterForDocConnectType(objectTypeDocConnect);
	}

	private void setDefaultViewForSearchGridPane() {
		keySearchTextField.setVisible(true);
		keySearchTextField.setManaged(true);
		keySearchTextField.setPromptText("Nh\u1eadp t\u1eeb kh\u00f3a tra c\u1ee9u");

		searchButton.setVisible(true);
		searchButton.setManaged(true);

		filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png",
				DocumentManager.class));
	}

	// check ui filter for doctype
	public void checkViewFilterForDocConnectType(String objectTypeDocConnect) {

		// clear
		this.docNumberTextFieldVni.clear();
		// Only the number and brief content fields are cleared here; the original symbol field
		// keeps its text.
		this.briefContentTextFieldVni.clear();

		submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		submitFilterButton.setDefaultButton(true);
		
		// A kind that matches no case leaves the prompts and the submit handler as they were.
		switch (objectTypeDocConnect) {
		case "docReceiptConnects":
			initViewFilterDocConnectFrom();
			break;
		case "docSendConnects":
			initViewFilterDocConnectTo();
			break;
		case "docInternalConnects":
			initViewFilterDocConnectInternal();
			break;
		}

	}

	// doc from
	public void initViewFilterDocConnectFrom() {

		// Receipts use all three fields, with the number field taken as the from-number.
		this.docNumberTextFieldVni.setPromptText(otherInfoBundle.getString("fromNumber"));
		originalSymbolTextFieldVni.setPromptText(otherInfoBundle.getString("originalSymbol"));
		originalSymbolTextFieldVni.setVisible(true);
		originalSymbolTextFieldVni.setManaged(true);
		briefContentTextFieldVni.setPromptText(otherInfoBundle.getString("brief-content"));

		// setOnMouseReleased replaces any earlier handler, so running the setup again does not
		// stack submit actions.
		submitFilterButton.setOnMouseReleased(event -> {
			event.consume();

			// Old rows are cleared at once so they are not shown while the filtered request is
			// pending.
			this.obsList.clear();

			String fromNumber = docNumberTextFieldVni.getText();
			this.numberOfSymbol = originalSymbolTextFieldVni.getText();
			this.briefContent = briefContentTextFieldVni.getText();

			this.onAdvancedFilter(numberOfSymbol, fromNumber, briefContent, "", "");

		});

	}

	// doc to
	public void initViewFilterDocConnectTo() {
		// Sends use the number field as the publish number and hide the original symbol field.
		this.docNumberTextFieldVni.setPromptText(otherInfoBundle.getString("publish-number"));

		originalSymbolTextFieldVni.setVisible(false);
		originalSymbolTextFieldVni.setManaged(false);

		briefContentTextFieldVni.setPromptText(otherInfoBundle.getString("brief-content"));

		submitFilterButton.setOnMouseReleased(event -> {
			event.consume();

			this.obsList.clear();

			String publishNumberTo = docNumberTextFieldVni.getText();
			this.briefContent = briefContentTextFieldVni.getText();

			this.onAdvancedFilter("", "", briefContent, publishNumberTo, "");

		});

	}

	// doc internal
	public void initViewFilterDocConnectInternal() {

		// Internal documents use the number field as the book number and hide the original symbol
		// field.
		this.docNumberTextFieldVni.setPromptText(otherInfoBundle.getString("book-number"));

		originalSymbolTextFieldVni.setVisible(false);
		originalSymbolTextFieldVni.setManaged(false);

		briefContentTextFieldVni.setPromptText(otherInfoBundle.getString("brief-content"));

		submitFilterButton.setOnMouseReleased(event -> {
			event.consume();

			this.obsList.clear();

			String bookNumber = docNumberTextFieldVni.getText();
			this.briefContent = briefContentTextFieldVni.getText();
			

			this.onAdvancedFilter("", "", briefContent, "", bookNumber);

		});
	}

	// load the next page when the list is scrolled to the bottom, at most once per 1.5 seconds
	private void appendDataChamListViewWhenScroll() {

		if (this.scrollBar != null) {
			Number nv = this.scrollBar.valueProperty().getValue();
			// The value is compared with 1 exactly, so a bar that stops short of 1 does not start
			// a load.
			if (nv.doubleValue() == 1) {
				// A second bottom hit 800 ms after the first is ignored; one at 1600 ms goes on
				// and resets the timer.
				if (System.currentTimeMillis() - mLastClickTime < 1500) {
					return;
				}

				mLastClickTime = System.currentTimeMillis();

				// Called from the scroll-finished handler after isScrolling is set false, so this
				// check passes on that path.
				if (!this.isScrolling) {
					
					this.addDataBatch();
				}
			}
		}
	}

	// custom ios
	public void initCustomIOS() {
		// The text field styling and input control removal happen only on iOS.
		if (Platform.isIOS()) {
			// get textfield
			TextFieldDetector.Lookup(addDocConnectView).settingTextField(ModeTextField.LIGHT);

			// remove input control
			ComponentCustomIOS.removeInputControl();
		}

		// Focus handling for the four input fields is set on every platform.
		ComponentCustomIOS.nofocusInputControl(keySearchTextField);
		ComponentCustomIOS.nofocusInputControl(originalSymbolTextFieldVni);
		ComponentCustomIOS.nofocusInputControl(docNumberTextFieldVni);
		ComponentCustomIOS.nofocusInputControl(briefContentTextFieldVni);

	}
	
	
}
