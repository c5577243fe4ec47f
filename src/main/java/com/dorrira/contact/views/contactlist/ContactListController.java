/*
 * Drives a three-tab contact screen for personal contacts, units and groups. Each tab has a
 * CharmListView bound to an observable list that this controller refills from service-hub
 * endpoints. Showing the view resets all state and loads the selected tab; after that, switching
 * tabs loads each tab at most once until the next reset. Search icons copy the field text into
 * that tab's filter and reload page one. Scrolling to the bottom appends the next page, guarded by
 * a loadData flag shared by all tabs. Every request waits for a connectivity check, and results
 * arrive through one-shot list change listeners.
 */
package com.dorrira.contact.views.contactlist;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.model.ContactList;
import com.dorrira.contact.model.UnitGroup;
import com.dorrira.contact.model.UnitGroupList;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactLists;
import com.dorrira.modelcontact.model.UnitGroupLists;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.beans.Observable;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Per-tab paging windows, server totals, filters and loaded flags are mutable fields shared by the
 * loaders, the scroll handlers and resetView. The FXML fields are injected before FXMLLoader calls
 * initialize.
 */
public class ContactListController {
	/**
	 * Loaded in initializeComponent and read by the tab labels and the empty-list placeholders, so
	 * it must be set before any loader's listener fires.
	 */
	protected ResourceBundle contactBundle;
	@FXML
	protected View contactView;
	@FXML
	protected CharmListView<Contact, String> contactTabListView;
	@FXML
	protected CharmListView<UnitGroup, String> unitTabListView;
	@FXML
	public CharmListView<UnitGroup, String> groupTabListView;

	/**
	 * Vertical bar of the selected tab's list view, found lazily by getScrollBarAndCreateEvent.
	 * Every tab selection sets it back to null so the next lookup targets the newly shown list.
	 */
	protected ScrollBar scrollBar = null;
	@FXML
	protected ImageView contactSearchImageView;
	@FXML
	protected ImageView contactUnitSearchImageView;
	@FXML
	protected ImageView contactGroupSearchImageView;
	@FXML
	protected AppBar nssAppBar;
	@FXML
	public ImageView iconContactImageView;
	@FXML
	protected ImageView menuContactImageView;
	@FXML
	public VBox contactListMenuVBox;

	@FXML
	protected Tab contactTab;
	@FXML
	protected Tab unitTab;
	@FXML
	protected Tab groupTab;
	@FXML
	protected TabPane contactTabpane;

	@FXML
	public TextFieldVni contactSearchTextField, 
		contactUnitSearchTextField, contactGroupSearchTextField;
	@FXML
	protected Text countContactLabel, countContactUnitLabel;
	@FXML
	public Text countContactGroupLabel;

	/**
	 * Holds "contact", "unit" or "group" as set by the tab selection handlers. addActionHandler
	 * only tests whether it ends with "contact".
	 */
	protected String tabName = "contact";
	/**
	 * Search filters sent to the endpoints. They stay empty until a search runs and are emptied
	 * again by resetView.
	 */
	protected String contactName = "";
	protected String unitName = "";
	protected String groupName = "";
	/**
	 * Backing lists for the three list views: the init methods clear and refill them, and the
	 * addDataBatch methods append to them.
	 */
	ObservableList<Contact> obsListContact = FXCollections.<Contact>observableArrayList();
	ObservableList<UnitGroup> obsListUnit = FXCollections.<UnitGroup>observableArrayList();
	ObservableList<UnitGroup> obsListGroup = FXCollections.<UnitGroup>observableArrayList();
	protected NSSComboBox nssComboBoxContact = new NSSComboBox();
	/**
	 * Status filter taken from the combo box. 0 matches the entry checked at start, and resetView
	 * leaves this value unchanged.
	 */
	protected int statusContact = 0;
	/**
	 * Totals reported by the server through getCount, not the number of rows loaded. A further
	 * page is requested only while a total is greater than its window end.
	 */
	protected int countContact = 0;
	protected int countUnit = 0;
	public int countGroup = 0;
	/**
	 * Shared by all three tabs. It is cleared when a page request starts and set back only when a
	 * non-null page payload arrives, or by resetView, so one pending page blocks paging on every
	 * tab.
	 */
	public boolean loadData = true;
	/**
	 * Start and end of each tab's request window. Contact and group start at 0..50 and both bounds
	 * move by 50. Unit starts at 0..20 and then continues from the old end, so its windows run
	 * 0..20, 20..70, 70..120.
	 */
	protected int startContact = 0;
	protected int endContact = 50;
	protected int startUnit = 0;
	protected int endUnit = 20;
	public int startGroup = 0;
	public int endGroup = 50;

	/**
	 * Created in initializeComponent. It is shown on the contact and group tabs, and hidden on the
	 * unit tab and when the view hides.
	 */
	protected FloatingActionButton fabChange;
	
	/**
	 * Each field keeps the most recent one-shot listener of its kind, and each listener detaches
	 * itself after its first change.
	 */
	protected ListChangeListener<ContactList> listChangeListener = null;
	protected ListChangeListener<UnitGroupList> listChangeListenerInitUnit = null;
	public ListChangeListener<UnitGroupList> listChangeListenerInitGroup = null;
	protected ListChangeListener<ContactList> listChangeListenerAddDataBatchContact = null;
	protected ListChangeListener<UnitGroupList> listChangeListenerAddDataBatchUnit= null;
	public ListChangeListener<UnitGroupList> listChangeListenerAddDataBatchGroup = null;
	protected LoadDataWaitController loadDataWaitController;
	/**
	 * 1 means the tab's first page was already requested since the last resetView. 0 means the
	 * next selection of that tab must load it.
	 */
	public int countClickContactTab = 0,countClickUnitTab = 0, countClickGroupTab = 0;
	/**
	 * Set by any scroll event and cleared when a list view reports scroll finished.
	 * appendDataChamListViewWhenScroll loads nothing while it is true.
	 */
	public boolean isScrolling = false;
	/**
	 * Time in milliseconds of the last accepted bottom-of-list load, used for the 1.5 second
	 * debounce.
	 */
	public long mLastClickTime = 0;
	
	/**
	 * Created only on non-desktop platforms and null on desktop; the scroll-finished handlers
	 * check this before removing it.
	 */
	public EventHandler<ScrollEvent> eventHandler = null;
	
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(ContactListController.class.getResource("contactlist.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}
    
    /**
     * Order matters: initializeComponent creates fabChange and contactBundle, which the showing,
     * shown, tab and combo handlers use later. Keep it first.
     */
    public void initialize() {
    	initializeComponent();
    	initializeShowingProperty();
    	initializeOnShowing();
    	initializeOnShown();
    	createCombobox();
    	initializeEvent();
    	loadMoreData();
    	initializeOnHidden();
    }
    
    /**
     * Unless DocumentManager.swithOtherViewNotLoadData is set, every showing wipes lists, filters,
     * windows and tab flags, so onShown reloads from page one.
     */
    public void initializeOnShowing() {
    	contactView.setOnShowing(event -> {
    		if (!DocumentManager.swithOtherViewNotLoadData) {
    			resetView();
    		}
    	});
    }
    
    /**
     * Loads only the selected tab and marks it as loaded, so that tab's selection handler will not
     * request it again. When the flag is set, the data is kept and only the FAB is hidden for the
     * unit tab.
     */
    public void initializeOnShown() {
    	contactView.setOnShown(event -> {
    		if (!DocumentManager.swithOtherViewNotLoadData) {
    			if (groupTab.isSelected()) {
    				initGroup();
    				countClickGroupTab = 1;
    			} else if (unitTab.isSelected()) {
    				fabChange.hide();
    				initUnit();
    				countClickUnitTab = 1;
    			} else {
    				// Falls back to the contact tab whenever neither the group tab nor the unit
    				// tab is selected.
    				contactTabpane.getSelectionModel().select(contactTab);
    				initContact();
    				countClickContactTab = 1;
    			}
    		} else {
    			if (unitTab.isSelected()) {
    				fabChange.hide();
    			}
    		}
    	});
    }
    
    public void initializeShowingProperty() {
    	// Rebuilds the app bar each time the view becomes visible. clear() runs first so the nav
    	// icon and the notify item are not stacked up over repeated showings.
    	contactView.showingProperty().addListener( (value, oldShowing, showing) -> {
    		if (showing) {
    			// show appBar
    			ComponentUtils.setVisibleAppBar();
    			nssAppBar.clear();
    			nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("contactlist"));
    			nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
    			nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("contactlist"));
    		}
    	});
    }
    
    public void initializeComponent() {
    	// The bundle always uses DocumentManager.VI_LOCALE, whatever the device locale is.
    	contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);
	    TransitionUtils.setTransitionView(contactView);
	    initCustomIOS();
	    
	    // A FAB click first checks connectivity; with no connection the click does nothing.
	    fabChange = new FloatingActionButton(MaterialDesignIcon.ADD.text,  event -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if (internet) {
					addActionHandler();	
				} 
			});
	    });
	    fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_RIGHT);
	    fabChange.showOn(contactView);
		ComponentUtils.disableNavDrawerGesture(contactTabpane);
		
		contactTab.setText(contactBundle.getString("personal"));
		groupTab.setText(contactBundle.getString("group"));
		unitTab.setText(contactBundle.getString("unit"));
		
		initImage();
    }
    
    public void createCombobox() {
    	ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		// Values "0", "1" and "2" are the status codes. The "0" entry starts checked, which
		// matches the default of statusContact.
		ComboBoxData comboBoxData = new ComboBoxData("Tất cả", "0"); comboBoxData.setCheck(true); values.add(comboBoxData);
		values.add(new ComboBoxData("Hoạt động","1"));values.add(new ComboBoxData("Ngưng hoạt động","2"));
		nssComboBoxContact.initComboBox(menuContactImageView, values);
		// The combo box reports a choice by changing the menu image view's id. The id is parsed as
		// an integer, so it must be numeric, and then contacts reload from page one with the new
		// status.
		menuContactImageView.idProperty().addListener((Observable obj) -> {
			statusContact = Integer.valueOf(menuContactImageView.getId());
			initContact();
		});
    }

    public void initializeEvent() {
    	// Selection handlers fire on both select and deselect. The selectedProperty check makes
    	// only the newly selected tab act, and it clears scrollBar so the next lookup finds this
    	// tab's bar.
    	contactTab.setOnSelectionChanged(event -> {
    		if (contactTab.selectedProperty().get()) {
    			fabChange.show();
    			tabName = "contact";
    			scrollBar = null;
    			onChangeContactTab();
    		}
    	});
    	
    	unitTab.setOnSelectionChanged(event -> {
    		if (unitTab.selectedProperty().get()) {
    			fabChange.hide();
    			tabName = "unit";
    			scrollBar = null;
    			onChangeUnitTab();
    		}
    	});
    	
    	groupTab.setOnSelectionChanged(event -> {
    		if (groupTab.selectedProperty().get()) {
    			fabChange.show();
    			tabName = "group";
    			scrollBar = null;
    			onChangeGroupTab();
    		}
    	});
    	
    	// Consuming the release keeps it from reaching parent nodes.
    	contactSearchImageView.setOnMouseReleased(e -> {
    		searchContacts();
    		e.consume();
    	});
    	contactUnitSearchImageView.setOnMouseReleased(e -> {
    		searchContactUnits();
    		e.consume();
    	});
    	contactGroupSearchImageView.setOnMouseReleased(e -> {
    		searchContactGroups();
    		e.consume();
    	});
    }
    
    /**
     * Hides the FAB when the view hides. It becomes visible again through tab selection or the
     * showing cycle.
     */
    public void initializeOnHidden() {
    	contactView.setOnHidden(event -> {
    		if (fabChange != null) {
    			fabChange.hide();	
    		}
    	});
    }
    
    /**
     * Loads only if the tab is still selected and has not been loaded since the last reset.
     */
    public void onChangeContactTab() {
    	if (contactTab.isSelected()) {
    		if (countClickContactTab != 1) {
    			initContact();
    			countClickContactTab = 1;
    		}
    	}
    }
    
    public void onChangeUnitTab() {
    	if (unitTab.isSelected()) {
    		if (countClickUnitTab != 1) {
    			initUnit();
    			countClickUnitTab = 1;
    		}
    	}
    }
    
    public void onChangeGroupTab() {
    	if (groupTab.isSelected()) {
    		if (countClickGroupTab != 1) {
    			initGroup();
    			countClickGroupTab = 1;
    		}
    	}
    }
    
    /**
     * Shows the progress bar, resets the window to 0..50, clears the list and requests page one.
     * The first element of the returned list carries both the total and the page rows.
     */
    public void initContact() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(contactTabListView);
				startContact = 0;
		    	endContact = 50;
				obsListContact.clear();
		        ContactLists contactLists = new ContactLists();
		        // The URL is account entry 0 with the endpoint path appended. Entries 1 to 3 and
		        // the literal arguments are passed through unchanged.
		        ObservableList<ContactList> observableListGluonConnect =  contactLists.contactList(
		        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		        		1, Long.parseLong("0"), contactName, statusContact, startContact, endContact, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		        listChangeListener = new ListChangeListener<ContactList>() {
		            @Override
		            public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends ContactList> c) {
		                // If the observed list has become empty, nothing is updated, but the
		                // listener still detaches.
		                if(!c.getList().isEmpty()) {
		                	ContactList contactListData = c.getList().get(0);
		                    // A null payload or an empty page sets the total and the label to 0
		                    // and shows the placeholder, whatever count the server reported.
		                    if(contactListData != null && !contactListData.getList().isEmpty()) {
		                        countContact = contactListData.getCount();
		                        countContactLabel.setText(String.valueOf(contactListData.getCount()));
		                        obsListContact.addAll(contactListData.getList());
		                    } else {
		                        countContact = 0;
		                        countContactLabel.setText("0");
		                        contactTabListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(contactBundle.getString("no-data-list-contact")));
		                    }
		                }
		                // Detaching inside onChanged means only the first change is handled; any
		                // later change to that returned list is ignored.
		                observableListGluonConnect.removeListener(this);
		            }
		        };
		        observableListGluonConnect.addListener(listChangeListener);
		        // Binds the same backing list each time, so the cleared contents show at once
		        // while the request is pending.
		        contactTabListView.setItems(obsListContact);
		        contactTabListView.setCellFactory(view -> new ContactTabCellController("contactlist"));
			}
		});
    }
   
    /**
     * Same flow as initContact, but it uses the org endpoint, a first window of 0..20, unitName as
     * filter and no status filter.
     */
    public void initUnit() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(unitTabListView);
				obsListUnit.clear();
				startUnit = 0;
				endUnit = 20;
		        UnitGroupLists unitGroupLists = new UnitGroupLists();
		        ObservableList<UnitGroupList> observableListGluonConnect =  unitGroupLists.unitGroupList(
		        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-org-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		        		unitName, startUnit, endUnit, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		        listChangeListenerInitUnit = new ListChangeListener<UnitGroupList>() {
		            @Override
		            public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends UnitGroupList> c) {
		                if(!c.getList().isEmpty()) {
		                	UnitGroupList contactListData = c.getList().get(0);
		                    if(contactListData != null && !contactListData.getList().isEmpty()) {
		                        countUnit = contactListData.getCount();
		                        countContactUnitLabel.setText(String.valueOf(contactListData.getCount()));
		                        obsListUnit.addAll(contactListData.getList());
		                    } else {
		                        countUnit = 0;
		                        countContactUnitLabel.setText("0");
		                        unitTabListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(contactBundle.getString("no-data-list-contact")));
		                    }
		                }
		                observableListGluonConnect.removeListener(this);
		            }
		        };
		        observableListGluonConnect.addListener(listChangeListenerInitUnit);
		        unitTabListView.setItems(obsListUnit);
		        unitTabListView.setCellFactory(view -> new UnitGroupTabCellController("unitcontactdetailviewid"));
			}
		});
    }
    
    /**
     * Same flow as initContact, but it uses the group endpoint, a first window of 0..50 and
     * groupName as filter.
     */
    public void initGroup() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(groupTabListView);
				obsListGroup.clear();
				startGroup = 0;
				endGroup = 50;
		        UnitGroupLists unitGroupLists = new UnitGroupLists();
		        ObservableList<UnitGroupList> observableListGluonConnect =  unitGroupLists.unitGroupList(
		        		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-group-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		        		groupName, startGroup, endGroup, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		        listChangeListenerInitGroup = new ListChangeListener<UnitGroupList>() {
		            @Override
		            public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends UnitGroupList> c) {
		                if(!c.getList().isEmpty()) {
		                	UnitGroupList contactListData = c.getList().get(0);
		                    if(contactListData != null && !contactListData.getList().isEmpty()) {
		                        countGroup = contactListData.getCount();
		                        countContactGroupLabel.setText(String.valueOf(contactListData.getCount()));
		                        obsListGroup.addAll(contactListData.getList());
		                    } else {
		                        countGroup = 0;
		                        countContactGroupLabel.setText("0");
		                        groupTabListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(contactBundle.getString("no-data-list-contact")));
		                    }
		                }
		                observableListGluonConnect.removeListener(this);
		            }
		        };
		        observableListGluonConnect.addListener(listChangeListenerInitGroup);
		        groupTabListView.setItems(obsListGroup);
		        // The id string given to the cell controller is the only difference from the unit
		        // tab's cells.
		        groupTabListView.setCellFactory(view -> new UnitGroupTabCellController("groupcontactdetailviewid"));
			}
		});
    }
    
    /**
     * Registers two paging paths. On mobile, a finished scroll on the view looks up the scroll
     * bar, and the list views' scroll-finished handlers try to append. On desktop, scroll events
     * call the batch loaders directly.
     */
    public void loadMoreData() {
       
    	if (!Platform.isDesktop()) {
    		eventHandler = new EventHandler<ScrollEvent>() {
				
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();	
				}
			};
			
	    	contactView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
	    	if (scrollBar != null) {
	    		contactView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
	    	}
	    }
    	
    	contactView.setOnScroll(event -> {
    		isScrolling = true;
			//check PC and IOS/Android
			if (Platform.isDesktop()) {
				if (contactTab.isSelected()) {
					addDataBatchContact();
				} else if (unitTab.isSelected()){
					addDataBatchUnit();
				} else {
					addDataBatchGroup();
				}
			}
		});
       
		contactTabListView.setOnScrollFinished(event -> {
			isScrolling = false;
			// With 40 contacts and endContact 50, 40 - 50 = -10 <= 0, so no page remains and the
			// handler is removed. The append attempt that follows then loads nothing, because 40 >
			// 50 fails.
			if (countContact - endContact <= 0 && eventHandler != null) {
				contactTabListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
		
		unitTabListView.setOnScrollFinished(event -> {
			isScrolling = false;
			if (countUnit - endUnit <= 0 && eventHandler != null) {
				unitTabListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
		
		groupTabListView.setOnScrollFinished(event -> {
			isScrolling = false;
			if (countGroup - endGroup <= 0 && eventHandler != null) {
				groupTabListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
    }
    
    /**
     * Needs scrollBar from getScrollBarAndCreateEvent; while it is null, scroll-finished events
     * load nothing.
     */
    public void appendDataChamListViewWhenScroll() {
    	if (scrollBar != null) {
	    	Number nv = scrollBar.valueProperty().getValue();
	    	// load the next page only at the bottom and at most once per 1.5 seconds
	        if (Double.compare(nv.doubleValue(), 1) == 0) {
                // With the last accepted load at 10000 ms, an event at 11200 gives 1200 < 1500 and
                // returns. One at 11600 passes and stamps 11600.
                if (System.currentTimeMillis() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // While isScrolling is true a scroll is still under way, so loading waits for a
                // later finished event.
                if (!isScrolling) {
                	if (contactTab.isSelected()) {
    					addDataBatchContact();
    				} else if (unitTab.isSelected()){
    					addDataBatchUnit();
    				} else {
    					addDataBatchGroup();
    				}
                }
            }
    	}
    }
    
    /**
     * Searches only the list view of the selected tab for its vertical bar. Once set, later calls
     * return at once until a tab selection clears it.
     */
    public void getScrollBarAndCreateEvent() {
    	// lookupAll also returns horizontal bars, so orientation is checked too. If nothing
    	// matches, scrollBar stays null and the next SCROLL_FINISHED tries again.
    	if (scrollBar == null) {
			for (Node bar : contactTabListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar && contactTab.isSelected()) {
					if(((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = (ScrollBar) bar;
						break;
					}
				}
			}
			for (Node bar : unitTabListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar && unitTab.isSelected()) {
					if(((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = (ScrollBar) bar;
						break;
					}
				}
			}
			for (Node bar : groupTabListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar && groupTab.isSelected()) {
					if(((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = (ScrollBar) bar;
						break;
					}
				}
			}
		}
    }
    
    /**
     * Appends the next 50 contacts. With countContact 120, the window moves 0..50 → 50..100 →
     * 100..150; after that 120 > 150 fails and paging stops.
     */
    public void addDataBatchContact() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				// isLoadData blocks a second request while one is pending. The count check stops
				// once the window covers the server total.
				if (isLoadData() && countContact > endContact) {
		    		contactTabListView.setRefreshIndicatorVisible(true);
		    		setLoadData(false);
		    		startContact = startContact + 50;
		    		endContact = endContact + 50;
		    		try {
		                ContactLists contactLists = new ContactLists();
		                ObservableList<ContactList> observableListGluonConnect =  contactLists.contactList(
		                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-contacts-paging", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		                		1, Long.parseLong("0"), contactName, statusContact, startContact, endContact, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		                listChangeListenerAddDataBatchContact = new ListChangeListener<ContactList>() {
		                    @Override
		                    public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends ContactList> c) {
		                        if(!c.getList().isEmpty()) {
		                        	ContactList contactListData = c.getList().get(0);
		                            if(contactListData != null) {
		                            	// The last row before appending is remembered so scrollTo
		                            	// keeps the user at the old boundary instead of jumping.
		                            	Contact contact = obsListContact.get(obsListContact.size() - 1);
		                                obsListContact.addAll(contactListData.getList());
		                                contactTabListView.scrollTo(contact); // for moving to last item
		                                setLoadData(true);
		                            }
		                        }
		                        // The indicator is hidden even when the payload is null, while
		                        // loadData then stays false.
		                        contactTabListView.setRefreshIndicatorVisible(false);
		                        observableListGluonConnect.removeListener(this);
		                    }
		                };
		                observableListGluonConnect.addListener(listChangeListenerAddDataBatchContact);
		                
		            } catch (Exception e) {
		                e.printStackTrace();
		            } 
		    	}
			}
		});
    }
    
    /**
     * Appends the next unit page. Its start takes the old end: with countUnit 100 the windows are
     * 0..20, 20..70, then 70..120, and then 100 > 120 stops paging.
     */
    public void addDataBatchUnit() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (isLoadData() && countUnit > endUnit) {
		    		unitTabListView.setRefreshIndicatorVisible(true);
		    		setLoadData(false);
		    		startUnit = endUnit;
		    		endUnit = endUnit + 50;
		    		try {
		                UnitGroupLists unitGroupLists = new UnitGroupLists();
		                ObservableList<UnitGroupList> observableListGluonConnect =  unitGroupLists.unitGroupList(
		                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-org-contacts-paging", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		                		unitName, startUnit, endUnit, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		                listChangeListenerAddDataBatchUnit = new ListChangeListener<UnitGroupList>() {
		                    @Override
		                    public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends UnitGroupList> c) {
		                        if(!c.getList().isEmpty()) {
		                        	UnitGroupList contactListData = c.getList().get(0);
		                            if(contactListData != null) {
		                            	UnitGroup contact = obsListUnit.get(obsListUnit.size() - 1);
		                                obsListUnit.addAll(contactListData.getList());
		                                unitTabListView.scrollTo(contact); // for moving to last item
		                                setLoadData(true);
		                            }
		                        }
		                        unitTabListView.setRefreshIndicatorVisible(false);
		                        observableListGluonConnect.removeListener(this);
		                    }
		                };
		                observableListGluonConnect.addListener(listChangeListenerAddDataBatchUnit);
		                
		            } catch (Exception e) {
		                e.printStackTrace();
		            } 
		    	}
			}
		});
    }
    
    /**
     * Uses the same endpoint as initGroup, passing the window shifted by 50 on both bounds. With
     * countGroup 80, it loads 50..100 once, then 80 > 100 stops it.
     */
    public void addDataBatchGroup() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				//add batch
		    	if (isLoadData() && countGroup > endGroup) {
		    		groupTabListView.setRefreshIndicatorVisible(true);
		    		setLoadData(false);
		    		startGroup = startGroup + 50;
		    		endGroup = endGroup + 50;
		    		try {
		                UnitGroupLists unitGroupLists = new UnitGroupLists();
		                ObservableList<UnitGroupList> observableListGluonConnect =  unitGroupLists.unitGroupList(
		                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-group-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
		                		groupName, startGroup, endGroup, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		                listChangeListenerAddDataBatchGroup = new ListChangeListener<UnitGroupList>() {
		                    @Override
		                    public void onChanged(@SuppressWarnings("unused") ListChangeListener.Change<? extends UnitGroupList> c) {
		                        if(!c.getList().isEmpty()) {
		                        	UnitGroupList contactListData = c.getList().get(0);
		                            if(contactListData != null) {
		                            	UnitGroup contact = obsListGroup.get(obsListGroup.size() - 1);
		                                obsListGroup.addAll(contactListData.getList());
		                                groupTabListView.scrollTo(contact); // for moving to last item
		                                setLoadData(true);
		                            }
		                        }
		                        groupTabListView.setRefreshIndicatorVisible(false);
		                        observableListGluonConnect.removeListener(this);
		                    }
		                };
		                observableListGluonConnect.addListener(listChangeListenerAddDataBatchGroup);
		                
		            } catch (Exception e) {
		                e.printStackTrace();
		            } 
		    	}
			}
		});
    }
    
    /**
     * Hides the FAB, stores the target view id in the cache under "contactviewid" and prepares
     * navigation. Any tabName not ending in "contact" goes to group add, and the unit tab has its
     * FAB hidden.
     */
    public void addActionHandler() {
    	fabChange.hide();
    	if (tabName.endsWith("contact")) {
    		ServiceCache.setKeyValue("contactviewid","contactaddviewid");
    		HelpSwitchView.prepareEventGoToNext("contactadd");
		} else {
			ServiceCache.setKeyValue("contactviewid","groupcontactaddviewid");
			HelpSwitchView.prepareEventGoToNext("contactgroupadd");
		}
    }
    
    /**
     * The filter persists until resetView clears it, so later paging requests keep using it.
     */
    public void searchContacts() {
    	contactName = contactSearchTextField.getText();
		initContact();
    }
    
    /**
     * Copies the unit search text into unitName and reloads the unit tab from its first window.
     */
    public void searchContactUnits() {
    	unitName = contactUnitSearchTextField.getText();
		initUnit();
    }
    
    /**
     * Copies the group search text into groupName and reloads the group tab from its first window.
     */
    public void searchContactGroups() {
    	groupName = contactGroupSearchTextField.getText();
		initGroup();
    }

	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}
	
	/**
	 * Restores the default windows, totals, filters and tab flags. It leaves statusContact and the
	 * count labels untouched, and null-checks the text fields before clearing them.
	 */
	public void resetView() {
    	obsListContact.clear();
    	obsListUnit.clear();
    	obsListGroup.clear();
    	contactName = "";
    	unitName = "";
    	groupName = "";
    	countContact = 0;
    	countUnit = 0;
    	countGroup = 0;
    	loadData = true;
    	startContact = 0;
    	endContact = 50;
    	startUnit = 0;
    	endUnit = 20;
    	startGroup = 0;
    	endGroup = 50;
    	countClickContactTab = 0;
    	countClickUnitTab = 0;
    	countClickGroupTab = 0;
    	if (contactSearchTextField != null) {
    		contactSearchTextField.clear();
    	}
    	if (contactUnitSearchTextField != null) {
    		contactUnitSearchTextField.clear();
    	}
    	if (contactGroupSearchTextField != null) {
    		contactGroupSearchTextField.clear();
    	}
    }
	
	Image contactImage, unitImage, groupImage;
    ImageView contactImageView, unitImageView, groupImageView;
    /**
     * All three search views get the same icon through ServiceCache, with DocumentManager as the
     * class that resolves the resource path.
     */
    public void initImage() {
    	contactSearchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-search.png", DocumentManager.class));
    	contactUnitSearchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-search.png", DocumentManager.class));
    	contactGroupSearchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-search.png", DocumentManager.class));
    	menuContactImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-menu.png", DocumentManager.class));
    }
    
    /**
     * The text field mode and input control removal run only on iOS; nofocusInputControl applies
     * to the three search fields on every platform.
     */
    public void initCustomIOS() {
    	if (Platform.isIOS()) {
    		TextFieldDetector.Lookup(contactView).settingTextField(ModeTextField.LIGHT);
    		ComponentCustomIOS.removeInputControl();
    	}
    	ComponentCustomIOS.nofocusInputControl(contactSearchTextField);
    	ComponentCustomIOS.nofocusInputControl(contactUnitSearchTextField);
    	ComponentCustomIOS.nofocusInputControl(contactGroupSearchTextField);
    }
}
