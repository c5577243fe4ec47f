/*
 * Shows a list of statistic reflect records and fetches them from the service-hub endpoint in
 * pages of 50. initialize registers every handler. When the view is shown, it either starts a
 * fresh query from the date range, organization and statistic code held in ServiceCache, or
 * restores rows stashed in ObservableListCache when the view was last hidden. Each request returns
 * an observable list that fills later, and a one-shot listener copies its first ListReflects entry
 * into obsList, which backs the CharmListView. Reaching the bottom of the list, or any scroll on
 * desktop, starts the next page on a daemon thread, guarded by loadData, count and end.
 */
package com.dorrira.reflect.list.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocListReports;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.reflect.model.ListReflects;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;

public class StatisticReflectListController {
	@FXML
	public AppBar nssAppBar;
	@FXML
	public View statisticView;
	public OrganizationDocListReports organizationDocListReports = new OrganizationDocListReports();
	public ResourceBundle statisticsBundle;
	/**
	 * Passed to every ReflectCellController created by the cell factory.
	 */
	private static final long LABEL_ID = 6L;
	public String navigationChoiceTreeItem;
	@FXML
    private ImageView sortImageView;
    @FXML
    private HBox sortImageHBox;
    public AppBar appBar;
    public SidePopupView sortPopupView;
    private DialogSortController dialogSortController = new DialogSortController();
    @FXML
	public Label countNumberLabel;
	@FXML
	public CharmListView<Reflect, String> dataListView;
	@FXML
	public Label totalLabel;
	/**
	 * Rows shown in dataListView; on hide they are moved to ObservableListCache and this list is
	 * emptied.
	 */
	ObservableList<Reflect> obsList = FXCollections.observableArrayList();
	private long fromDate;
	private long toDate;
	private long organizationId;
	private int statisticCode;
	private String sortField;
	/**
	 * Number of rows loaded so far, and the offset where the next page starts; a first page
	 * shorter than end stops further paging.
	 */
	public int count = 0;
	/**
	 * False while a page request is in flight, so overlapping scroll events cannot start a second
	 * request.
	 */
	public boolean loadData = true;
	public ScrollBar scrollBar = null;
	boolean isScrolling = false;
	/**
	 * Time of the last bottom-of-list trigger, used to ignore triggers less than 1500 ms apart.
	 */
	long mLastClickTime = 0;
	private int start = 0;
	/**
	 * Upper bound of the request window; each further page adds 50, so the second request asks for
	 * rows 50 to 100.
	 */
	private int end = 50;
	private boolean filterAscending = false;
	public EventHandler<ScrollEvent> eventHandler = null;
	public ListChangeListener<ListReflects> listChangeListener = null;
	ObservableList<ListReflects> observableListGluon = FXCollections.observableArrayList();
	ObservableList<ListReflects> observableListGluonAddDataBatch = FXCollections.observableArrayList();
	private ReflectHelps reflectHelps = new ReflectHelps();
	ListChangeListener<ListReflects> listChangeListenerLoadMore = null;

	/**
	 * The bundle must load before the showing listener reads statisticsBundle, and the list view
	 * must be set up before the scroll handlers attach to it.
	 */
	public void initialize() {
		initialBundle();
	    initialComponent();
	    initialOnShown();
	    initialShowingProperty();
	    loadMoreData();
	    initialOnHidden();
	}
	
	private void initialBundle() {
		statisticsBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
	}
	
	private void initialComponent() {
		TransitionUtils.setTransitionView(statisticView);
		dataListView.setFloatingHeaderVisible(false);
		
		initialSortDoc();
	}
	
	/**
     * Khởi tạo cho pop-up sắp xếp.
     */
    public void initialSortDoc() {
        // Tạo sort popup.
    	createSortPopup();

        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            MobileApplication.getInstance().showLayer("STATISTIC_SORT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(sortImageHBox);
        });
    }
	
	private void initialOnShown() {
		statisticView.setOnShown(event -> {
			// A non-empty cache means the view was hidden with rows earlier, so those rows are
			// restored instead of fetched again.
			if (ObservableListCache.obsListReflectList.isEmpty()) {
				filterAscending = false;
				initParam();
				initCommon();
				initData();
			} else  {
				loadDataBack();
			}
		});
	}
	
	private void initParam() {
		obsList.clear();
		start = 0;
		count = 0;
		end = 50;
		
		// Binds the sort dialog to this controller again after paging is reset.
		dialogSortController.initViewSortReflect(StatisticReflectListController.this);
	}
	
	private void initCommon() {
		// These values must already be in ServiceCache as numeric strings, or parsing throws
		// NumberFormatException.
		fromDate = Long.parseLong(ServiceCache.getValue("statistic_fromTime"));
		toDate = Long.parseLong(ServiceCache.getValue("statistic_toTime"));
		organizationId = Long.parseLong(ServiceCache.getValue("organizationId"));
		statisticCode = Integer.parseInt(ServiceCache.getValue("statistic_code"));
		sortField = "createDate";
	}

	private void initData() {
		// Without internet no request is made, but the empty obsList and the cell factory are
		// still attached below.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(dataListView);
				// In no-login mode the default connection values are used; otherwise account
				// entries 0 to 3 supply the base URL, the two credential arguments and the
				// session.
				if ("true".equals(DocumentManager.noLogin)) {
					observableListGluon = reflectHelps.getListStatisticReflect(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault,
							ConnectUtil.pWWordDefault, "07", "070037", fromDate, toDate,
							start, end, organizationId, statisticCode, sortField, filterAscending, ConnectUtil.sessionDefault);
				} else {
					observableListGluon = reflectHelps.getListStatisticReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070037", fromDate, toDate,
							start, end, organizationId, statisticCode, sortField, filterAscending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				}

				// Only the first ListReflects in the changed list is read. Its data size becomes
				// count, so a full first page of 50 makes count equal end and allows paging.
				listChangeListener = new ListChangeListener<ListReflects>() {
					@Override
					public void onChanged(Change<? extends ListReflects> c) {
						if (!c.getList().isEmpty()) {
							ListReflects listReflects = c.getList().get(0);
							if (listReflects != null && listReflects.getData() != null && !listReflects.getData().isEmpty()) {
								count = listReflects.getData().size();
								countNumberLabel.setText(String.valueOf(count));
								obsList.addAll(listReflects.getData());
							} else {
								countNumberLabel.setText("0");
								dataListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView("Không có dữ liệu nào!"));
							}
						}
						// The listener removes itself after the first change, even an empty one,
						// so later changes to the same list are not added again.
						observableListGluon.removeListener(listChangeListener);
					}
				};
				observableListGluon.addListener(listChangeListener);
			}
			
			dataListView.setItems(obsList);
			dataListView.setCellFactory(view -> new ReflectCellController(LABEL_ID, "STATISTIC_REFLECT_LIST"));
		});
	}
	
	private void initialShowingProperty() {
		// While shown, the global app bar is hidden and unmanaged, and the view's own nssAppBar
		// gets the title and a back button.
		statisticView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				appBar = MobileApplication.getInstance().getAppBar();
				appBar.setVisible(false);
				appBar.setManaged(false);

				navigationChoiceTreeItem = ServiceCache.getValue("navigation_choice_treeitem");
				nssAppBar.clear();
				nssAppBar.setTitleText(statisticsBundle.getString("statistic-reflect-list"));
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventBack("statisticreflect");
				}));
			}
		});	
	}
	
	private void loadMoreData() {
		// On non-desktop platforms the vertical scroll bar is looked up lazily on the first
		// finished scroll, once the list skin has built it.
		if (!Platform.isDesktop()) {
			eventHandler = new EventHandler<ScrollEvent>() {
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};

			dataListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

			if (scrollBar != null) {
				dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}

		// On desktop every scroll event asks for a page, and the guards in addDataBatch drop the
		// extra calls.
		dataListView.setOnScroll(event -> {
			isScrolling = true;
			if (Platform.isDesktop()) {
				addDataBatch();
			}
		});

		dataListView.setOnScrollFinished(event -> {
			isScrolling = false;

			if (count - end <= 0 && eventHandler != null) {
				dataListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}

			// Paging from a finished scroll requires the scroll bar to have been found first.
			appendDataChamListViewWhenScroll();
		});
	}
	
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();

			// Only a value of exactly 1.0, the end of the scroll range, triggers loading.
			if (nv.doubleValue() == 1.0) {
				final long currentTime = System.currentTimeMillis();
				if (currentTime - mLastClickTime >= 1500) {
					mLastClickTime = System.currentTimeMillis();
					if (!isScrolling) {
						// A scroll still in progress does not load; it waits for the next finished
						// scroll.
						addDataBatch();
					}
				}
			}
		}
	}
	
	/**
	 * Finds the vertical scroll bar of the list view once and keeps it.
	 */
	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			// Finds nodes by the scroll-bar style class and keeps the first vertical one; it stays
			// null until the skin has created it.
			for (Node bar : dataListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
					scrollBar = (ScrollBar) bar;
					break;
				}
			}
		}
	}
	
	private void addDataBatch() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				// count >= end means the last page came back full. For example, count 50 and end
				// 50 request rows 50 to 100, while count 37 means no more data.
				if (isLoadData() && count >= end) {
					dataListView.setRefreshIndicatorVisible(true);
					setLoadData(false);
					end += 50;
					
					// The request runs on a daemon thread so the UI thread is not blocked and the
					// thread does not keep the application alive.
					Runnable taskR = () -> {
						if ("true".equals(DocumentManager.noLogin)) {
							observableListGluonAddDataBatch = reflectHelps.getListStatisticReflect(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault,
									ConnectUtil.pWWordDefault, "07", "070037", fromDate, toDate,
									count, end, organizationId, statisticCode, sortField, filterAscending, ConnectUtil.sessionDefault);
						} else {
							observableListGluonAddDataBatch = reflectHelps.getListStatisticReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070037", fromDate, toDate,
									count, end, organizationId, statisticCode, sortField, filterAscending, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
						}

						listChangeListenerLoadMore = new ListChangeListener<ListReflects>() {
							@Override
							public void onChanged(Change<? extends ListReflects> c) {
								if (c.getList().get(0) != null) {
									if (c.getList().get(0).getData() != null) {
									ObservableList<Reflect> observableListMore = FXCollections.observableArrayList(c.getList().get(0).getData());
									
									// Remembers the last row before the append and scrolls back to
									// it, so the new rows appear below the user's position.
									Reflect reflect = obsList.get(obsList.size() - 1);
									obsList.addAll(observableListMore);
									dataListView.scrollTo(reflect);
									
									// count becomes the total row count, so the next request
									// starts right after the loaded rows.
									count = obsList.size();
									countNumberLabel.setText(String.valueOf(count));
									}
									// The flag is reset even when the page had no data; otherwise
									// paging would stay locked.
									setLoadData(true);
									
									dataListView.setRefreshIndicatorVisible(false);
									// Detaches after one page so the listener is not fired by
									// later changes.
									observableListGluonAddDataBatch.removeListener(listChangeListenerLoadMore);
								}
							}
						};
						observableListGluonAddDataBatch.addListener(listChangeListenerLoadMore);
					};

					Thread thread = new Thread(taskR);
					thread.setDaemon(true);
					thread.start();
				}
			}
		});
	}
	
	/**
	 * Moves the shown rows into the shared cache so the next onShown can restore them without a
	 * new request.
	 */
	private void initialOnHidden() {
		statisticView.setOnHidden(event -> {
			if (dataListView.getPlaceholder() != null) {
				dataListView.getPlaceholder().setVisible(false);
			}
			
			ObservableListCache.obsListReflectList.clear();
			ObservableListCache.obsListReflectList.addAll(obsList);
			obsList.clear();
		});
	}
	
	/**
	 * Restores the cached rows, scrolls to and selects the first one, then empties the cache so
	 * the next show fetches fresh data unless the view is hidden again.
	 */
	private void loadDataBack() {
		obsList.addAll(ObservableListCache.obsListReflectList);
		Reflect reflectScrollTo = obsList.get(0);
		dataListView.scrollTo(reflectScrollTo);
		dataListView.setSelectedItem(reflectScrollTo);
		ObservableListCache.obsListReflectList.clear();
	}
	
    /**
     * Loads the sort view and replaces dialogSortController with the controller created by the
     * loader. It registers the layer shown by the sort icon; if loading fails, the error is
     * printed and no layer is registered.
     */
    public void createSortPopup() {
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            dialogSortController = fxmlLoader.getController();
            dialogSortController.initViewSortReflect(StatisticReflectListController.this);
            dialogSortController.initActionSortStatisticReflect();

            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
            MobileApplication.getInstance().addLayerFactory("STATISTIC_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Resets paging and runs the query again with the date range, organization and statistic code
     * already read, keeping the current sort direction.
     */
    public void onSearchFilter() {
    	initParam();
    	initData();
    }
    
    public boolean isFilterAscending() {
		return filterAscending;
	}
    
    public void setFilterAscending(boolean filterAscending) {
		this.filterAscending = filterAscending;
	}
    
    public void hideSortPopup() {
        // sortPopupView is created only by the layer factory, so it is null until the sort popup
        // has been shown once.
        sortPopupView.hide();
    }
	
	public boolean isLoadData() {
		return loadData;
	}
	
	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}
	
	public View getView() {
		View view;
		try {
			// If the FXML cannot be loaded, the error is printed and an empty View is returned
			// instead.
			view = FXMLLoader.load(StatisticReflectListController.class.getResource("statistic-reflect-list.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		
		return view;
	}

}
