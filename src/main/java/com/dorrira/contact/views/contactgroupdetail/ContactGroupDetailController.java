/*
 * Drives a screen that lists the contacts of one group or organisation unit, fetched page by page
 * from a remote get-contacts service and filtered by an optional name typed into the search field.
 * Each time the view is shown, unless DocumentManager.swithOtherViewNotLoadData is set, the search
 * is reset, the org code and view kind are read from ServiceCache, and initContact fetches the
 * first window of 100 rows into observableListTemp, which backs the CharmListView. Scrolling loads
 * further windows through addDataBatchContact: on desktop on every scroll event, on mobile once
 * the vertical scroll bar, found by a lookup, sits at its end. A searchId counter shared by both
 * fetch paths drops replies from an older search, and the loadData flag holds back further batch
 * requests until the pending one has been appended.
 */
package com.dorrira.contact.views.contactgroupdetail;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.model.ContactList;
import com.dorrira.contact.views.contactlist.ContactTabCellController;
import com.dorrira.contact.views.dialog.DialogContactController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactLists;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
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
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;

public class ContactGroupDetailController {

    /**
     * Loaded in initialize with the Vietnamese locale; supplies the empty-list placeholder text.
     */
    protected ResourceBundle contactBundle;

    @FXML
    protected View contactGroupDetailView;

    @FXML
    private TextFieldVni contactGroupSearchTextField;

    @FXML
    private ImageView contactGroupSearchImageView;

    @FXML
    protected CharmListView<Contact, String> contactCharmListView;

    private Button menuMoreButton;

    /**
     * Replaced by the controller of the freshly loaded FXML each time the menu dialog is built, so
     * this first instance only serves to obtain the loader.
     */
    private DialogContactController dialogContactController = new DialogContactController();

    private Dialog<View> dialog = new Dialog<>();

    @FXML
    private AppBar nssAppBar;

    /**
     * The single list shown by contactCharmListView; initContact clears and refills it and
     * addDataBatchContact appends to it, so the list view keeps the same item list across pages.
     */
    protected ObservableList<Contact> observableListTemp = FXCollections.observableArrayList();

    protected LoadDataWaitController loadDataWaitController;

    /**
     * Parsed from the cached "orgCode" value when the view is shown; an empty cached string gives
     * 0.
     */
    private long orgCode = 0L;

    protected String orgId = "";

    /**
     * Set to 3 when the cached "contactviewid" is "groupcontactdetailviewid" and to 2 otherwise,
     * then passed as the query type to the service.
     */
    private int type = 0;

    /**
     * Never changed here, so every request sends status 0.
     */
    private int status = 0;

    protected String contactName = "";

    /**
     * Kept so the latest first-page listener stays reachable; each listener removes itself from
     * its own result list after its first change.
     */
    protected ListChangeListener<ContactList> listChangeListener = null;

    protected ListChangeListener<ContactList> listChangeListenerLoadmore = null;

    protected ScrollBar scrollBar = null;

    /**
     * True when a batch may be requested; addDataBatchContact clears it before asking and sets it
     * again only after a current reply was appended.
     */
    private boolean loadData = true;

    /**
     * Generation counter: initContact increments it for each new search, and listeners compare
     * their captured value with it to ignore replies that arrive after a newer search started.
     */
    private int searchId = 0;

    /**
     * Total row count reported by the server for the current search, compared with endContact to
     * decide whether more pages exist.
     */
    protected int countContact = 0;
    /**
     * The paging window sent to the service, moved in steps of 100; for example count 250 gives
     * windows 0-100, 100-200 and 200-300, and no further batch because 250 is not above 300.
     */
    protected int startContact = 0;
    protected int endContact = 100;
    protected boolean isScrolling = false;
    /**
     * Time of the last bottom-of-list trigger, used to ignore repeats within 1500 ms.
     */
    protected long mLastClickTime = 0;

    protected ContactLists contactLists = new ContactLists();

    @Deprecated
    public View getView() {
        View view;
        try {
            // On a load failure the trace is printed and an empty View is returned instead of
            // throwing.
            view = FXMLLoader.load(ContactGroupDetailController.class.getResource("contactgroupdetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }

    public void initialize() {
        contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);

        // Wires view events in a fixed order: menu button, search icon, showing and shown
        // handlers, app bar listener, then the scroll handlers from loadMoreData.
        TransitionUtils.setTransitionView(contactGroupDetailView);

        initCustomIOS();
        //icon more action
        Image imageMenuMore = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu_more.png", DocumentManager.class);
        ImageView menuMoreImageView = new ImageView(imageMenuMore);
        menuMoreImageView.setFitWidth(25.0);
        menuMoreImageView.setFitHeight(25.0);

        this.menuMoreButton = new Button();
        this.menuMoreButton.getStyleClass().add("menuMoreButton");
        this.menuMoreButton.setGraphic(menuMoreImageView);
        // Releasing the menu button builds and shows the group-contact dialog; the event is
        // consumed so it does not reach the app bar or view underneath.
        this.menuMoreButton.setOnMouseReleased(event -> {
            createDialogMenu();
            event.consume();
        });

        contactGroupSearchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-search.png",DocumentManager.class));
        //Tìm kiếm nhân sự trong nhóm
        contactGroupSearchImageView.setOnMouseReleased(event -> {
            // The icon acts as the search button, running a fresh first-page query with the
            // field's current text.
            event.consume();
            searchContacts();
        });

        this.contactGroupDetailView.setOnShowing(event -> {
            // The flag lets other screens return here without wiping the search text or reloading
            // the list.
            if(!DocumentManager.swithOtherViewNotLoadData) {
                resetView();
            }
        });

        this.contactGroupDetailView.setOnShown(event -> {
            if(!DocumentManager.swithOtherViewNotLoadData) {
                String orgCodeString = ServiceCache.getValue("orgCode");
                // An empty cached value would make Long.parseLong throw, hence the 0 default.
                orgCode = orgCodeString.isEmpty() ? 0L : Long.parseLong(orgCodeString);
                orgId = ServiceCache.getValue("orgId");

                String contactViewKey  = ServiceCache.getValue("contactviewid");

                if(contactViewKey.equals("groupcontactdetailviewid")) {
                    type = 3;
                } else {
                    type = 2;
                }
                // Runs on shown rather than showing, after resetView has cleared contactName, so
                // the reload is unfiltered.
                initContact();
            }
        });

        this.contactGroupDetailView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // The app bar is shared, so its content is rebuilt on every show; the clear keeps
                // the re-added menu button from piling up.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventBack("contactlist")));

                this.nssAppBar.getActionItems().add(this.menuMoreButton);

                String contactViewKey = ServiceCache.getValue("contactviewid");

                // The menu with group actions is offered only for the group-detail variant;
                // setManaged(false) also frees its space in the bar.
                if(contactViewKey.equals("groupcontactdetailviewid")) {
                    this.menuMoreButton.setVisible(true);
                    this.menuMoreButton.setManaged(true);
                } else {
                    this.menuMoreButton.setVisible(false);
                    this.menuMoreButton.setManaged(false);
                }

                String nameView = ServiceCache.getValue("contactviewname");
                nssAppBar.setTitleText(nameView);
            }
        });
        //load more contacts on scroll
        this.loadMoreData();
    }

    /**
     * init contact
     */
    public void initContact(){
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // Everything below runs only when a connection is reported, so with no internet
                // the previous list stays on screen.
                LoadDataWaitController.showProcessBar(contactCharmListView);
                startContact = 0;
                endContact = 100;
                countContact = 0;
                setLoadData(true);
                // Incrementing here invalidates any pending first-page or batch listener from the
                // previous search.
                final int requestId = ++searchId;
                observableListTemp.clear();
                ObservableList<ContactList> observableListGluonConnect = contactLists.contactList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-contacts",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), type, orgCode, contactName, status,startContact, endContact, "createDate", true,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                listChangeListener = new ListChangeListener<ContactList>() {
                    @Override
                    public void onChanged(Change<? extends ContactList> c) {
                        // The reply list carries one ContactList holding the total count and the
                        // current page of contacts.
                        if (requestId == searchId && !c.getList().isEmpty()) {
                            ContactList contactListData = c.getList().get(0);
                            // An empty first page sets the placeholder and leaves countContact at
                            // 0, so no batch will be requested.
                            if (contactListData != null && !contactListData.getList().isEmpty()) {
                                countContact = contactListData.getCount();
                                observableListTemp.addAll(contactListData.getList());
                            } else {
                                contactCharmListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(contactBundle.getString("no-data-list-contact")));
                            }
                        }
                        // Removed after the first change whether or not the reply was current, so
                        // a later update of that result list is not applied twice.
                        observableListGluonConnect.removeListener(this);
                    }
                };

                observableListGluonConnect.addListener(listChangeListener);
                // Set after the request is issued; rows appear as the listener adds them to
                // observableListTemp.
                contactCharmListView.setItems(observableListTemp);
                contactCharmListView.setCellFactory(view -> new ContactTabCellController("contactgroupdetail"));
            }
        });
    }

    /**
     * load more data when press scroll bar
     */
    public void loadMoreData(){
        if(!Platform.isDesktop()) {
            /*
             * Event callback handler for mobile
             */
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };

            // On mobile the scroll bar exists only after the list is laid out, so each finished
            // scroll gesture retries the lookup until it succeeds.
            this.contactGroupDetailView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

            // At first call scrollBar is still null, so this removal does not run here.
            if (this.scrollBar != null) this.contactGroupDetailView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
        }

        contactCharmListView.setOnScroll(event -> {
            isScrolling = true;

            // On desktop there is no scroll-bar position check: every scroll event asks for a
            // batch, and the loadData flag and the count check keep this to one request at a time.
            if (Platform.isDesktop()) {
                addDataBatchContact();
            }
        });

        contactCharmListView.setOnScrollFinished(event-> {
            isScrolling = false;
            // The window has reached the total, e.g. count 100 with end 100, so no further batch
            // is expected. The lookup stays until it found the bar, which a later, longer list needs.
            if (eventHandler != null && this.scrollBar != null && this.countContact - this.endContact <= 0) this.contactGroupDetailView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            // Until the view-level handler has found the bar, this check does nothing.
            appendDataChamListViewWhenScroll();
        });
    }

    /**
     * Event callback handler for mobile
     */
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * On mobile get vertical bar in ScrollEvent
     */
    public void getScrollBarAndCreateEvent() {
        if (this.scrollBar == null) {
            // Takes the first vertical bar found in the list's skin and keeps it, so later calls
            // skip the lookup.
            for (Node bar : contactCharmListView.lookupAll(".scroll-bar")) {
                if (bar instanceof ScrollBar ) {
                    if (((ScrollBar)bar).getOrientation().equals(Orientation.VERTICAL)) {
                        this.scrollBar = (ScrollBar) bar;
                        break;
                    }
                }
            }
        }
    }

    /**
     * apply data when scroll bar
     */
    public void addDataBatchContact(){
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            // A batch is asked only while the previous one is not pending and the server total
            // exceeds the current window end; for example count 180 with end 100 loads rows 100 to
            // 200.
            if (internet && isLoadData() && countContact > endContact) {
                contactCharmListView.setRefreshIndicatorVisible(true);
                setLoadData(false);
                startContact += 100;
                endContact += 100;
                // Not incremented, so a batch belongs to the current search, and a reply arriving
                // after a new search is ignored.
                final int requestId = searchId;
                try {
                    ObservableList<ContactList> observableListGluonConnect = contactLists.contactList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-contacts",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), type, orgCode, contactName, status,startContact, endContact, "createDate", true,
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    listChangeListenerLoadmore = new ListChangeListener<ContactList>() {
                        @Override
                        public void onChanged(Change<? extends ContactList> c) {
                            if (requestId == searchId && !c.getList().isEmpty()){
                                ContactList contactListData = c.getList().get(0);
                                if (contactListData != null) {
                                    // The last row before the append; scrolling back to it keeps
                                    // the user at the point where the new rows begin.
                                    Contact contact = observableListTemp.get(observableListTemp.size() - 1);
                                    observableListTemp.addAll(contactListData.getList());
                                    contactCharmListView.scrollTo(contact);
                                    setLoadData(true);
                                }
                            }
                            // Runs for current and stale replies alike, so the indicator never
                            // stays on after a reply arrives.
                            contactCharmListView.setRefreshIndicatorVisible(false);
                           observableListGluonConnect.removeListener(this);
                        }
                    };
                    observableListGluonConnect.addListener(listChangeListenerLoadmore);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void createDialogMenu(){
        FXMLLoader fxmlLoader = dialogContactController.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            // The loaded controller is kept so initViewGroupContact works on the instance bound to
            // the new content.
            dialogContactController = fxmlLoader.getController();
            dialog.setContent(viewHandle);

            dialogContactController.initViewGroupContact(this.dialog);

            // Deferred with runLater so the blocking showAndWait starts after the mouse-release
            // handler has returned.
            javafx.application.Platform.runLater(() -> dialog.showAndWait());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // find contact
    public void searchContacts(){
        // The text becomes the name filter sent by initContact, which restarts paging from the
        // first window.
        contactName = contactGroupSearchTextField.getText();
        initContact();
    }

    public void resetView(){
        // initContact sets the window back to 0 before any request, so this value is not sent.
        this.startContact = 1;
        contactGroupSearchTextField.clear();
        contactName = "";
    }

    /**
     * Checks the scroll bar position and loads the next batch when it reaches the bottom.
     */
    private void appendDataChamListViewWhenScroll() {
        if (this.scrollBar != null) {
            Number nv = (Number) this.scrollBar.valueProperty().getValue();
            // Fires only when the bar value is exactly 1 and at least 1500 ms passed since the
            // last trigger; with mLastClickTime starting at 0 the first bottom reach always
            // passes.
            if (nv.doubleValue() == 1 && System.currentTimeMillis() - mLastClickTime >= 1500) {
                mLastClickTime = System.currentTimeMillis();
                // The timestamp is updated before this check, so a skipped call still starts a new
                // 1500 ms wait.
                if (!isScrolling) addDataBatchContact();
            }
        }
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    /**
     * Init Custom IOS
     */
    public void initCustomIOS() {
        if(Platform.isIOS()){
            TextFieldDetector.Lookup(contactGroupDetailView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        // Applied on every platform, unlike the two iOS-only steps above.
        ComponentCustomIOS.nofocusInputControl(contactGroupSearchTextField);
    }
}
