/*
 * Runs a document search screen. A keyword search goes to a remote service on a background thread,
 * fills a list view with a first page of up to 50 documents, and appends further 50-item pages
 * when the user scrolls to the bottom. A filter panel adds a date range and an issuing
 * organization to the query, and for one app id an editor user too. Each new search bumps
 * searchGeneration, so responses from an earlier search are dropped. Results move into a shared
 * cache when the view hides and come back when it is shown again. Remote data arrives in
 * observable lists filled later, each watched by a listener that removes itself.
 */
package com.dorrira.documentmanager.search.searchlist.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.doclist.views.DocCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchData;
import com.dorrira.documentmanager.model.search.SearchModule;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.search.SearchHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelorganization.model.Organizations;
import com.dorrira.modeluserinfo.model.UserInfoAutoCompletes;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.organization.model.Organization;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.UserInfoAutoComplete;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class SearchListController {

    @FXML public View searchView;
    @FXML public AppBar nssAppBar;
    @FXML public CharmListView<Document, String> searchListView;
    @FXML public TextFieldVni searchTextField;
    @FXML public Button searchButton;
    @FXML public Label countLabel ;
    @FXML public ImageView sortImageView ;
    @FXML public ImageView filterImageView ;
    @FXML public VBox filterVBox;
    @FXML public Label totalResultLabel ;
    @FXML public VBox topVbox;
    @FXML public ComboBox<SearchModule> searchComboBox;
    @FXML public HBox sortImageHBox ;
    @FXML public HBox filterImageHbox ;
    @FXML public AutoCompleteTextFieldVni<UserInfoAutoComplete> userEditorAutoCompleteTextFieldVni;
    @FXML public HBox  datePickerHBox ;
    @FXML public Button organizationButton;

    /**
     * Backing list of searchListView. Each new search clears it, and the hidden handler copies it
     * into ObservableListCache.obsListSearchList.
     */
    public ObservableList<Document> obsList = FXCollections.observableArrayList();
    /**
     * Total hits reported by the first-page response. Paging continues only while count > end.
     * Example: count 120 gives end 50 after the first page, then page 2 (end 100), then page 3
     * (end 150); after that count - end is -30 and nothing more is requested.
     */
    public int count = 0;
    /**
     * Number of documents requested so far, counted in pages of 50. initSearch resets it to 0, the
     * first response sets it to 50, and addDataBatch adds 50 per page.
     */
    public int end = 0;
    /**
     * Lock for page loads. When it is false, a page request is in flight and addDataBatch does
     * nothing.
     */
    public boolean loadData = true;
    public String navigationChoiceTreeItem ;
    public ResourceBundle  searchBundle ;
    public SearchHelps searchHelps = new SearchHelps();
    public DialogSortController dialogSortController = new DialogSortController();
    /**
     * Sort order sent with both the first-page and the page requests.
     */
    public boolean filterAscending = false;
    /**
     * Filter values read from the panel by getDataFromFilterVBox. In onSearchFilter a zero
     * argument falls back to these fields.
     */
    public long organizationEditorId =0 ;
    public long fromDate = 0 ;
    public long toDate = 0 ;
    /**
     * Editor user filter. A new organization sets it to 0, a cleared autocomplete sets it to -1,
     * and a chosen user sets it to that user's id. Every request reads it.
     */
    public long userEditorId = 0 ;
    /**
     * True while the filter panel is open. filterAction toggles it and resetViewFilterDefault
     * clears it.
     */
    public boolean isFilterAction= false ;
    /**
     * Set once the panel has been closed or submitted. Reopening then reuses the existing
     * organization combo and pickers instead of rebuilding them, unless the pickers were reset to
     * null.
     */
    private boolean holdValueFilter = false ;
    /**
     * The list's vertical scroll bar, found lazily on the first SCROLL_FINISHED off desktop. It
     * stays null until then, and while it is null no bottom-of-list load fires.
     */
    public ScrollBar scrollBar = null;
    public Organizations organizations = new Organizations();
    public ObservableList<Organizations> listOrganizations = FXCollections.observableArrayList();
    /**
     * Class name sent to the service. initSearch fixes it per search, and later page loads reuse
     * it.
     */
    public String classNameSelection;
    public SingleSelectionModel<SearchModule> singleSelectionModel ;
    public NSSDatePicker nssFromDatePicker;
    public NSSDatePicker nssToDatePicker;
    public Button submitFilterButton;
    public UserInfoAutoCompletes userInfoAutoCompletes = new UserInfoAutoCompletes();
    public ObservableList<UserInfoAutoComplete> observableListUserInfoTemps = FXCollections.observableArrayList();
    public SidePopupView sortPopupView;
    boolean isScrolling=false;
    /**
     * Time of the last bottom-triggered load, used for the 1.5 second throttle in
     * appendDataChamListViewWhenScroll.
     */
    long mLastClickTime = 0;
    public NSSComboBox nssComboBox = new NSSComboBox();
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * Incremented by each initSearch. Background callbacks capture the value they started with and
     * drop their result if it has changed since.
     */
    protected int searchGeneration = 0;
    /**
     * Keeps initAutoCompleteTextFieldVni from adding another value listener every time the filter
     * panel opens.
     */
    private boolean userEditorListenerAdded = false;
    
    /**
     * These fields hold the current one-shot listener of each request, so the listener can remove
     * itself after its first useful change.
     */
    public ListChangeListener<SearchData> listChangeListener = null;
    public ListChangeListener<Document> listChangeListenerloadMore = null;
    public ListChangeListener<SearchModule> listChangeListenerModule = null;
    public ListChangeListener<Organizations> listChangeListenerComboboxOrg = null;
    public ListChangeListener<UserInfoAutoComplete> listChangeListenerUsers = null;
    

    /**
     * The call order matters. initialComponent comes first because it sets searchBundle and
     * singleSelectionModel, which the show handlers and searches read. The later steps only
     * register handlers and build the sort popup.
     */
    public void initialize() {
        initialComponent();
        initializeOnShowing();
        initializeShowing();
        initializeOnShown();
        initialSortDoc();
        initialFilterDoc();
        initialEvent();
        loadMoreData();
        initializeOnHidden();
	}
	
	public void initialComponent() {
		searchBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchlist.views.search", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(searchView);
        initCustomIOS();
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        // As the default button, it also fires when Enter is pressed.
        searchButton.setDefaultButton(true);
        // Cached here so that intModule can select the first module once the view is shown.
        singleSelectionModel = searchComboBox.getSelectionModel();
        searchListView.setFloatingHeaderVisible(false);
        ComponentUtils.addNavGesture(searchView);
	}
    
    public void initialEvent() {
        //touch on background for killing keyboard
    	topVbox.setOnMouseReleased(event -> {
    	    event.consume();
    	    ComponentUtils.hiddenKeyboard(totalResultLabel);
    	});

    	//search action
    	searchButton.setOnAction( event -> { 
            // Drops the old results at once. initSearch clears the list again before it starts its
            // request.
            obsList.clear();
    		onSearch(); 
    	});
        
    	//reload user editors when the selected organization changes
    	organizationButton.idProperty().addListener( observable -> {
         	initUserEditorForAutoCompleteTextFieldVni(Long.parseLong(organizationButton.getId()));
         });
    	
    }
    
    public void initialFilterDoc() {
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png",DocumentManager.class));
        // Clicking the icon opens or closes the panel, then hands the current user suggestions to
        // the autocomplete field.
        filterImageHbox.setOnMouseReleased(event -> {
            event.consume();
            filterAction();
            initAutoCompleteTextFieldVni();
        });
    }
    
    public void initialSortDoc() {
        // The popup layer is registered once here, and the icon shows it by its layer name.
        createSortPopup();
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png",DocumentManager.class));
        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            MobileApplication.getInstance().showLayer("SEARCH_SORT_BOTTOM_POPUP");
        });
    }

    public void initializeOnShowing() {
    	// When the drawer's search navigation flag turns true, the filter panel and the search
    	// fields are reset.
    	DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.addListener( observable -> {
            if( DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.get()) {
                initParam();
            }
        });
        
    	// The placeholder is shown again only when cached results are about to be restored.
    	searchView.setOnShowing( event -> {
            if (! ObservableListCache.obsListSearchList.isEmpty()) {
            	if( searchListView.getPlaceholder() != null ) {
            		searchListView.getPlaceholder().setVisible(true);
            	}
            }
    	});
    }
    
    public void initializeOnHidden() {
    	 // Moving the results into the shared cache is what lets the shown handler restore them
    	 // through LoadDataBack. The cache is cleared first so that it holds only this list.
    	 searchView.setOnHidden( event -> {
             nssComboBox.hiddenCombobox();
             if( searchListView.getPlaceholder() != null ) {
                 searchListView.getPlaceholder().setVisible(false);
             }
             ObservableListCache.obsListSearchList.clear();
             ObservableListCache.obsListSearchList.addAll(obsList);
             obsList.clear();
         });
    }
    
    public void intModule(SingleSelectionModel<SearchModule> singleSelectionModel) {
        // The module list comes back empty and is filled later by the service. The fixed codes
        // passed here are the request identifiers the service expects.
        ObservableList<SearchModule> searchModulesChoiceBox = searchHelps.getObjectSeachGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "00", "000101", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        
        listChangeListenerModule = new ListChangeListener<SearchModule>() {
            @Override public void onChanged(ListChangeListener.Change<? extends SearchModule> c) {
                if (!c.getList().isEmpty()) {
                    // setItems receives the returned list itself, so entries the service adds
                    // after the listener has removed itself still appear in the combo box.
                    searchComboBox.setItems((ObservableList<SearchModule>) c.getList());
                }
                searchModulesChoiceBox.removeListener(listChangeListenerModule);
            }
          };
         searchModulesChoiceBox.addListener(listChangeListenerModule);
        
        // The listener is attached before this insert, so the insert is already the first change.
        // The combo gets the list at once, headed by an entry whose class name is empty.
        searchModulesChoiceBox.add(0, new SearchModule(DocumentManager.MAIN_BUNDLE.getString("all"), "" ));
        searchComboBox.setCellFactory(
        (ListView<SearchModule> l) -> new SearchModuleCellController(this));
        // Selects that first entry, so searches from other navigation codes start with an empty
        // class name.
        singleSelectionModel.selectFirst();
    }

   
    /**
     * Loads the view from searchlist.fxml next to this class. On an IOException it returns a new
     * empty View.
     */
    @Deprecated
	public View getView() {
		View view;
        try {
            view = (View) FXMLLoader.load(SearchListController.class.getResource("searchlist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
		return view;
    }
    
    /**
     * A plain keyword search with no date range and no organization. userEditorId is still taken
     * from its field inside the request.
     */
    public void onSearch() {
        initSearch(ServiceCache.getValue("navigation_choice_treeitem"), searchTextField.getText(), 0, 0, filterAscending,0);
    }

    public void initSearch(String labelCode, String keywords, long fromReceiveDate, long toReceiveDate, boolean isAscending, long organizationEditorId) {

        obsList.clear();
        // Captured by the callback below. A response that arrives after a newer search has bumped
        // the counter is discarded.
        final int generation = ++searchGeneration;
        // Reset before the request, so that addDataBatch sends nothing until the first page sets
        // count and end.
        count = 0;
        end = 0;
        setLoadData(true);
        LoadDataWaitController.showProcessBar(searchListView);
        sortImageView.setVisible(true);
        filterImageView.setVisible(true);

        navigationChoiceTreeItem = labelCode;
        // For the four fixed "TC/" codes, the class name is the code minus its 3-character prefix.
        // "TC/com.dorrira.portlet.vu_viec.model.VuViec" gives "com.dorrira.portlet.vu_viec.model.VuViec".
        // Any other code uses the module selected in the combo box, which must have a selection.
        if (checkLabelCodeForFormSearh()) {
            // For example, "TC/com.dorrira.portlet.vu_viec.model.VuViec" becomes the string after
            // the first three characters.
            classNameSelection = navigationChoiceTreeItem.substring(3);
        } 
        else {
            singleSelectionModel = searchComboBox.getSelectionModel();
            classNameSelection = singleSelectionModel.getSelectedItem().getClassName();
        }

        Runnable taskR = () -> {
            // Waits 200 ms on the worker thread before the request is sent.
            ThreadUtils.delay(200);
            // service 000107: total count and first page (50 items, page 1)
            
            ObservableList<SearchData> observableListGluonConnect = searchHelps.countAndListDocSeachGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000107", keywords, classNameSelection,
                    fromReceiveDate, toReceiveDate, "dateSearch", isAscending, 50, 1, organizationEditorId, userEditorId,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));                   
            
            listChangeListener = new ListChangeListener<SearchData>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends SearchData> c) {
                    // Empty changes are ignored and the listener keeps waiting. It removes itself
                    // only after it has handled a non-empty list, or when it finds itself stale.
                    if (!c.getList().isEmpty()) {
                        javafx.application.Platform.runLater(() -> {
                            if (generation != searchGeneration) {
                                observableListGluonConnect.removeListener(this);
                                return;
                            }
                            SearchData searchData = c.getList().get(0);
                            countLabel.setText(searchBundle.getString("countall") + " ");
                            if (!searchHelps.countAndListDocSeach(searchData).isEmpty()) {
                                count = searchData.getCount();
                                // Set to 50 because the first request asks for page 1 of 50 items.
                                end = 50;
                                totalResultLabel.setText(String.valueOf(count));
                                ObservableList<Document> obsListSearchResult = searchHelps.countAndListDocSeach(searchData);
                                obsList.addAll(obsListSearchResult);
                                // Scrolls to the first new document so that the list starts at the
                                // top.
                                searchListView.scrollTo(obsListSearchResult.get(0));

                            } else {
                                // No documents came back, so the total is shown as 0 and the
                                // empty-result placeholder is installed.
                                obsList.clear();
                                totalResultLabel.setText(String.valueOf(0));
                                searchListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"),"/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                            }

                            observableListGluonConnect.removeListener(this);
                        });
                        
                    }

                }
            };
            observableListGluonConnect.addListener(listChangeListener);
        };
        // These run on the calling thread before the worker starts. The cell factory captures the
        // navigation code of this search.
        searchListView.setItems(obsList);
        searchListView.setCellFactory( view -> {
            return new DocCellController(searchBundle, navigationChoiceTreeItem);
        });
        Thread thread = new Thread(taskR);
        // A daemon thread does not keep the JVM alive at exit.
        thread.setDaemon(true);
        thread.start();
    }

    
    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean isLoadData) {
        this.loadData = isLoadData;
    }

    public boolean isFilterAscending() {
        return filterAscending;
    }

    public void setFilterAscending(boolean isFilterAscending) {
        this.filterAscending = isFilterAscending;
    }

    public void loadMoreData() {
    	// Off desktop, a SCROLL_FINISHED handler locates the vertical scroll bar. On desktop,
    	// every scroll event tries to load a batch, and the busy lock and count > end check keep
    	// requests apart.
    	if( ! Platform.isDesktop() ) {
    	    eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent ev) {
                    getScrollBarAndCreateEvent();
                }
            };
    		searchListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
    		// When the scroll bar is already known, the lookup handler is taken off again straight
    		// away.
    		if( scrollBar != null ) {
    			searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
    		}
    	}
    	searchListView.setOnScroll(event -> {
    		isScrolling = true;
    		if( Platform.isDesktop()) {
    			addDataBatch();
    		}
    		event.consume();
    	});
    	
    	searchListView.setOnScrollFinished(event ->{
    		isScrolling=false;
    		// Once all hits are requested (count <= end), the scroll-bar lookup handler is no
    		// longer needed.
    		if(count - end <= 0 && eventHandler != null) {
    			searchListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
    		
    		// After the gesture ends, loads the next page if the list is at the bottom.
    		appendDataChamListViewWhenScroll();
    		event.consume();
    	});
    }
    
    public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long organizationEditorId ) {
    	// Refreshes fromDate, toDate and organizationEditorId from the panel first, so the zero
    	// fallbacks below use current values. Example: fromReceiveDate 0 becomes fromDate.
    	getDataFromFilterVBox();
    	fromReceiveDate = fromReceiveDate == 0 ? fromDate : fromReceiveDate;
    	toReceiveDate = toReceiveDate == 0 ? toDate : toReceiveDate;
    	organizationEditorId = organizationEditorId == 0 ? this.organizationEditorId : organizationEditorId;
    	initSearch( ServiceCache.getValue("navigation_choice_treeitem"), searchTextField.getText(), fromReceiveDate, toReceiveDate, filterAscending, organizationEditorId);
    }
    
    public long getOrganizationEditorId() {
        return organizationEditorId;
    }

    public void setOrganizationEditorId(long organizationEditorId) {
        this.organizationEditorId = organizationEditorId;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public ComboBox<SearchModule> getSearchComboBox() {
        return searchComboBox;
    }

    public void setSearchComboBox(ComboBox<SearchModule> searchComboBox) {
        this.searchComboBox = searchComboBox;
    }

    public void initParam() {
    	resetViewFilterDefault();
    	resetParamSearchView();
    }
    
    public void createSortPopup() {
        // The loaded controller replaces the placeholder instance in dialogSortController, so
        // later calls such as resetParamSearchView reach the live sort dialog.
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            dialogSortController = fxmlLoader.getController();
            dialogSortController.initViewSortDoc(this);
            dialogSortController.initActionSortDoc();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");
            // The factory runs when the layer is first shown, so sortPopupView stays null until
            // then. hideSortPopup depends on that having happened.
            MobileApplication.getInstance().addLayerFactory("SEARCH_SORT_BOTTOM_POPUP", () -> {
                this.sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM,true);
                return sortPopupView;
            });
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void hideSortPopup() {
        sortPopupView.hide();
    }

    public void getScrollBarAndCreateEvent() {
    	if( scrollBar == null) {
    	// Searches the list's skin for scroll bars and keeps the first vertical one. The skin
    	// exists only after layout, which is why this runs on a scroll event.
    	for (final Node n : searchListView.lookupAll(".scroll-bar")) {
    	    if (n instanceof ScrollBar) {
    	    	final ScrollBar bar = (ScrollBar) n;
    	        if( bar.getOrientation().equals(Orientation.VERTICAL)) {
    	        	scrollBar = bar;
    	        	break;
    	        }
    	    }
    	   }
    	}
	}
    
	private void appendDataChamListViewWhenScroll() {
	    if(scrollBar != null) {
	        Number nv = scrollBar.valueProperty().getValue();
	        // A value of exactly 1 is taken as the bottom of the list.
	        if( nv.doubleValue() ==  1){
	            // Repeated bottom hits within 1500 ms are ignored. Example: a load at t=0 blocks
	            // the hits at t=1000 and lets a hit at t=1600 through.
	            if (System.currentTimeMillis() - mLastClickTime < 1500) {
	                return;
	            }
	            mLastClickTime = System.currentTimeMillis();
	            if( !isScrolling ) {
	            	addDataBatch();
	            }
	        }
	    }
	}
    
	/**
	 * loadData works as a lock: it is cleared before the request and set back to true when that
	 * page's response arrives or a new search starts. Requests go out only while count > end.
	 */
	public void addDataBatch() {
    	   ConnectivityServiceWifiAndCellPhoneData.checkInternet( true, internet-> {
    	    if (internet) {
                if (isLoadData() && count > end) {
                    searchListView.setRefreshIndicatorVisible(true);
                    setLoadData(false);
                    // The page number comes from the new end value. Example: end 50 becomes 100,
                    // giving page 2 of 50 items.
                    end += 50;
                    int numberPage = end / 50;
                    final int generation = searchGeneration;

                    Runnable taskR = () -> {
                    	
                    	 // Reads the current text field and filter fields rather than the
                    	 // arguments of the search that set count.
                    	 ObservableList<Document> observableListGluonConnect = searchHelps.getDocsSeachGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                         + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000103", searchTextField.getText(), classNameSelection,
                         fromDate, toDate, "dateSearch",filterAscending, 50, numberPage, organizationEditorId, userEditorId,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    
                        listChangeListenerloadMore = new ListChangeListener<Document>() {
                            @Override
                            public void onChanged(ListChangeListener.Change<? extends Document> c) {
                            	
                                javafx.application.Platform.runLater(() -> {
                                    // If a newer search has started, its response is dropped. That
                                    // search has already set loadData back to true.
                                    if (generation == searchGeneration) {
                                        if(!observableListGluonConnect.isEmpty() && !obsList.isEmpty()) {
                                            // Remembers the last old item and scrolls back to it
                                            // after appending, so the view stays where the user
                                            // was.
                                            Document document = obsList.get(obsList.size() - 1);
                                            obsList.addAll(observableListGluonConnect);
                                            searchListView.scrollTo(document);
                                        }
                                        // Releases the lock even when nothing was appended.
                                        setLoadData(true);
                                    }
                                });
                                searchListView.setRefreshIndicatorVisible(false);
                                // One response per request: the listener detaches after its first
                                // change.
                                observableListGluonConnect.removeListener(this);
                                
                            }
                          };
                         observableListGluonConnect.addListener(listChangeListenerloadMore);
                    };
                    Thread thread = new Thread(taskR);
                    thread.setDaemon(true);
                    thread.start();
                }
            }
	    });
    }

    public void updateFilterGridPane(boolean status) {
    	// Visible and managed are set together, so a hidden panel takes no layout space.
    	filterVBox.setVisible(status);
    	filterVBox.setManaged(status);
    }
    
    public void filterAction() {
        if(!isFilterAction) {
        	updateFilterGridPane(true);
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png",DocumentManager.class));
            isFilterAction= true ;
            // The organization combo is rebuilt on first open, or after the pickers were reset to
            // null. The pickers and the submit button are created only when neither picker exists.
            if(!holdValueFilter || nssFromDatePicker == null) {
                createComboboxOrg();
                if( nssFromDatePicker == null && nssToDatePicker == null) {
                	initDatePickerAndFilterButton();
                }
            }
            searchButton.setVisible(false);
            searchButton.setManaged(false);
            // The hidden search button frees space, so the text field stretches to the right edge.
            // resetViewFilterDefault puts the 60-pixel inset back.
            AnchorPane.setRightAnchor(searchTextField, 0.0);
            filterVBox.setOnMouseReleased(event -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(filterVBox);
            });
            // Attaches the submit handler. It depends on submitFilterButton having been created by
            // initDatePickerAndFilterButton.
            onSubmitFilter();
                       
        }
        else {
            // Closing keeps the panel's contents for the next open.
            resetViewFilterDefault();
            holdValueFilter = true ;
        }
    }
    
    public void createComboboxOrg() {
        organizationButton.setText("Chọn cơ quan ban hành");
        organizationButton.prefWidthProperty().bind(filterVBox.widthProperty());
        // Setting the id to "0" fires the id listener in initialEvent whenever the id actually
        // changes, which reloads editor users for organization 0.
        organizationButton.setId("0");

        String partitionValue = ServiceCache.getValue("partitionValue");
		
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet( true, internet-> {
    	  if (internet) {
    	      listOrganizations = organizations.getOrganization(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010007", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),partitionValue);
              ObservableList<Organization> observableListTemp = FXCollections.observableArrayList();

              listChangeListenerComboboxOrg = new ListChangeListener<Organizations>() {
                  @Override
                  public void onChanged(ListChangeListener.Change<? extends Organizations> c) {
                      if (!c.getList().isEmpty()) {
                          // An entry with id 0 heads the list, ahead of the organizations from the
                          // service.
                          observableListTemp.add(new Organization("Chọn", 0L));
                          Organizations organization = c.getList().get(0);
                          if (organizations != null) {
                              observableListTemp.addAll(organization.getData());
                              // The current organizationEditorId is passed along with the entries.
                              ObservableList<ComboBoxData> values = nssComboBox.convertComboBoxValues(observableListTemp, organizationEditorId);
                              nssComboBox.initComboBox(organizationButton, values);
                          }
                      }
                      listOrganizations.removeListener(listChangeListenerComboboxOrg);
                  }
                };
              listOrganizations.addListener(listChangeListenerComboboxOrg);
    	  }
        });
    	
    }
    
    public void onSubmitFilter() {
        // The order matters: the panel is read, the search runs with those values, and then the
        // panel closes while its values are kept.
        submitFilterButton.setOnMouseReleased( event -> {
            event.consume();
            obsList.clear();
            getDataFromFilterVBox();
            onSearchFilter(fromDate, toDate, organizationEditorId);
            resetViewFilterDefault();
            holdValueFilter = true ;
        });
    }
    
    public void getDataFromFilterVBox() {
        // Dates are read only when both pickers exist. Otherwise the previous fromDate and toDate
        // stay.
        if(nssFromDatePicker != null && nssToDatePicker != null) {
        	fromDate = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            toDate = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }
        // An id of "organizationButton" means no organization was chosen and gives 0. Any other id
        // is parsed as the organization number.
        if( organizationButton.getId().equals("organizationButton")) {
            organizationEditorId = 0;
        } 
        else {
            organizationEditorId = Integer.parseInt(organizationButton.getId());
        }
    }
    
    public void initDatePickerAndFilterButton() {
    	// Clearing first keeps a rebuild from adding a second set of pickers.
    	datePickerHBox.getChildren().clear();
        // The default range runs from twelve months before today up to today.
        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(12));
        nssFromDatePicker.setDisableInput(true);
        nssFromDatePicker.showNSSDatePicker();
        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        nssToDatePicker.showNSSDatePicker();
        submitFilterButton = new Button();
        submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        submitFilterButton.getStyleClass().add("btn-searchButton");
        datePickerHBox.getChildren().add(nssFromDatePicker);
        datePickerHBox.getChildren().add(nssToDatePicker);
        datePickerHBox.getChildren().add(submitFilterButton);
    }
    
    public void resetViewFilterDefault() {
        updateFilterGridPane(false);
        isFilterAction = false ;
        searchButton.setVisible(true);
        searchButton.setManaged(true);
        // Leaves 60 pixels on the right for the search button that is visible again.
        AnchorPane.setRightAnchor(searchTextField, 60.0);
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png",DocumentManager.class));
    }
    
    public void initializeShowing() {
    	searchView.showingProperty().addListener((obs, wasShowing, isShowing) -> {
            if (isShowing) {
                ComponentUtils.setVisibleAppBar();
                // The bar is cleared first, so that repeated showings do not pile up nav icons and
                // action items.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                setAppBarName();
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
            }
        });
    }
    
    
    public void initializeOnShown() {
        searchView.setOnShown( event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet( true, internet-> {
                if (internet) {
                    // The search field is disabled while the sort or the filter icon is pressed.
                    searchTextField.disableProperty().bind(sortImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true)).or(filterImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true))));
                    DocumentManager.DETAIL_TASK_VIEW = -1 ;
                    // With no cached results this is a fresh visit. The pickers are set to null so
                    // the next filter open rebuilds them, the fields are reset, and the module
                    // list is loaded.
                    if (ObservableListCache.obsListSearchList.isEmpty()) { 
                        nssFromDatePicker = null ;
                        nssToDatePicker = null ;
                        initParam();
                        intModule(singleSelectionModel);
                        String homeSearch = ServiceCache.getValue("home_search");
                        // A search term left under "home_search" runs once and is then blanked, so
                        // later showings do not repeat it.
                        if( !"".equals(homeSearch) ) {
                            searchTextField.setText(homeSearch);
                            onSearch();
                            ServiceCache.setKeyValue("home_search","");
                        }
                    } 
                    else {
                        resetViewFilterDefault();
                        LoadDataBack();
                    }
                } 
            });
        });
    }
    
    /**
     * Only called when the cache is non-empty, because get(0) needs an element. count and end keep
     * their values from before hiding, so paging continues where it stopped.
     */
    public void LoadDataBack(){
        obsList.addAll(ObservableListCache.obsListSearchList);
        Document documentScrollTo = obsList.get(0);
        searchListView.scrollTo(documentScrollTo);
        // Scrolls to and selects the first restored item, then empties the cache so a later fresh
        // visit is recognised.
        searchListView.setSelectedItem(documentScrollTo);
        ObservableListCache.obsListSearchList.clear();
    }
    
    public boolean checkLabelCodeForFormSearh() {
        // True only for these four exact codes. A null code gives false because equals is called
        // on the literals.
        return ("TC/com.dorrira.portlet.van_ban_den.model.VanBanDen".equals(navigationChoiceTreeItem)
                || "TC/com.dorrira.portlet.van_ban_di.model.VanBanDi".equals(navigationChoiceTreeItem) 
                || "TC/com.dorrira.portlet.van_ban_noi_bo.model.VanBanNoiBo".equals(navigationChoiceTreeItem) 
                || "TC/com.dorrira.portlet.vu_viec.model.VuViec".equals(navigationChoiceTreeItem)) 
                ? true: false;
    }

    public void resetParamSearchView() {
    	searchTextField.setText("");
        countLabel.setText("");
        totalResultLabel.setText("");
        obsList.clear();
        if( searchListView.getPlaceholder() != null ) {
        	searchListView.getPlaceholder().setVisible(false);
        }
        // Resets the sort dialog's view against this controller.
        dialogSortController.initViewSortDoc(this);
        searchListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"),"/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
    }

    public void setAppBarName() {        
        nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("search"));
    }
    
    public void initCustomIOS() {
    	  // The text field detector and removal of input controls apply only on iOS. The no-focus
    	  // setting on the search field applies on every platform.
    	  if (Platform.isIOS()) {
    	    TextFieldDetector.Lookup(searchView).settingTextField(ModeTextField.LIGHT);
    	    ComponentCustomIOS.removeInputControl();
    	  }
    	  ComponentCustomIOS.nofocusInputControl(searchTextField);
    }
    
    
    
    public void initUserEditorForAutoCompleteTextFieldVni( long organizationEditorId) {
        // Runs only when APP_ID contains this package string. It clears the current suggestions
        // and the chosen user before loading the users of the given organization.
        if( DocumentManager.APP_ID.contains("com.dorrira.vpdtvpubndhcm")) {
        	observableListUserInfoTemps.clear();
            userEditorAutoCompleteTextFieldVni.clear();
            userEditorId = 0;

            ObservableList<UserInfoAutoComplete> listUser = userInfoAutoCompletes.getUsers(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000012", "", organizationEditorId, -1, -1,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));                        
            
            listChangeListenerUsers = new ListChangeListener<UserInfoAutoComplete>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends UserInfoAutoComplete> c) {
                    if (c.getList() != null && !c.getList().isEmpty()) {
                        // The list filled here is the same list that initAutoCompleteTextFieldVni
                        // hands to the field, so new users reach the suggestions without another
                        // call.
                        observableListUserInfoTemps.addAll(c.getList());
                        setVisibleUserEditorAutoCompleteTextFieldVni(true);
                    }
                    
                    // The listener is removed after the first change, even when that change left
                    // the list empty.
                    listUser.removeListener(listChangeListenerUsers);
                    
                }
              };
            listUser.addListener(listChangeListenerUsers);
        }
    }
    
    public void setVisibleUserEditorAutoCompleteTextFieldVni(boolean status) {
        userEditorAutoCompleteTextFieldVni.setVisible(true);
        userEditorAutoCompleteTextFieldVni.setManaged(true);
    }
    
    public void initAutoCompleteTextFieldVni() {
        if( DocumentManager.APP_ID.contains("com.dorrira.vpdtvpubndhcm")) {
            // Passes the shared list rather than a copy, so users loaded later still show up as
            // suggestions.
            userEditorAutoCompleteTextFieldVni.setPossibleSuggestions(this.observableListUserInfoTemps);

            if (!userEditorListenerAdded) {
            userEditorListenerAdded = true;
            userEditorAutoCompleteTextFieldVni.valueProperty().addListener((obs, oldValue, newValue) -> {
                if ( newValue != null) {
                    // A chosen value sets userEditorId from the field, and clearing it sets -1,
                    // which the next request sends.
                    userEditorId = ComponentUtils.getAutoCompleteUserEditor(userEditorAutoCompleteTextFieldVni);
                }
                else {
                    userEditorId = -1;
                }
            });
            }
        }
    }
    
    public void scrollToPageNumberEnd( int postion) {
        
    }
}
