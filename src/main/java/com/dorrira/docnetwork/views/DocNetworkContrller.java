package com.dorrira.docnetwork.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.docnetwork.DocNetwork;
import com.dorrira.docnetwork.DocNetworkNumber;
import com.dorrira.docnetwork.DocNetworkNumbers;
import com.dorrira.docnetwork.DocNetworks;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.docnetwork.DocNetworkHelps;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.file.model.AttachFile;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldoctype.model.DocTypes;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Controller for the incoming-document view. It loads the document and its suggested number from
 * the server, and its FAB sends the forward request. The list fields below are filled on
 * background threads; each listener removes itself after its first change.
 */
public class DocNetworkContrller {

    public static final Logger LOGGER = Logger.getLogger(DocNetworkContrller.class.getName());

    @FXML
    CharmListView<AttachFile, String> attachFileListView; //DSTL file đính kèm
    @FXML
    VBox attachFileVBox; //Vbox view file đính kèm

    @FXML
    private AutoCompleteTextFieldVni<DocType> bookAutoCompleteTextField;  
    @FXML
    private VBox bookDocNetworkVBox; //Vbox sổ văn bản đến
    @FXML
    private Label bookLabel;
    /**
     * Holds the year parsed from yearButton's id. It is sent with the number request and the
     * forward request.
     */
    private int bookYear;
    @FXML
    private VBox dateDocNetworkVBox;  //Giờ văn bản đến    
    @FXML
    private HBox dateHBox;
    @FXML
    private Label dateLabel;
    @FXML
    private VBox datePublishDocNetworkVBox;
    @FXML
    private HBox datePublishHBox;        
    @FXML
    private Label datePublishLabel;     
    DocNetwork docNetwork;    
    public ResourceBundle docNetworkBundle;
    @FXML
    private VBox docNetworkDetailVBox;
    DocNetworkNumber docNetworkNumber; 
    ObservableList<DocNetworkNumbers> docNetworkNumbersGluonConnect;    
    @FXML
    public View docNetworkView; //View docnetwork.fxml       
    FloatingActionButton fabForward; //Chuyển tiếp   
    private LoadDataWaitController loadDataWaitController; //Xử lý tải dữ liệu
    private String nameForm; //Tên form
    @FXML
    public AppBar nssAppBar; //Thanh điều hướng     
    public NSSDatePicker nssDateDocNetworkPicker; 
    public NSSDatePicker nssDatePublishDocNetworkDatePicker; 
    ObservableList<DocType> observableListDocType; //DS loại văn bản
    ObservableList<DocType> observableListDocTypesTemp;      
    ObservableList<DocNetworks> observableListGluonConnect;
    ObservableList<Integer> resultObservableList; //DS lưu trả về từ xử lý
    @FXML
    private VBox symbolDocNetworkVBox;
    @FXML
    private Label symbolLabel;
    @FXML
    TextFieldVni symbolTextField;      
    ResourceBundle taskHandlingBundle;
    private long taskId; //Id công việc
    private String taskIdString; //Id công việc --> kiểu String
    @FXML
    private AutoCompleteTextFieldVni<DocType> typeAutoCompleteTextField;  
    @FXML
    private VBox typeDocNetworkVBox;  //Vbox loại văn bản
    @FXML
    private Label typeLabel;
    @FXML
    Label unitPublishDataLabel; //Label đơn vị ban hành      
    @FXML
    private Label unitPublishLabel;  //Label đơn vị ban hành
    @FXML
    private VBox unitReceiveDocNetworkVBox;  //Vbox đơn vị nhận
    @FXML
    Label userSignDataLabel; //Người ký văn bản
    @FXML
    private VBox userSignDocNetworkVBox; //Vbox người ký
    @FXML
    private Label userSignLabel; //Label người ký v
    @FXML
    private Button yearButton; //Nút năm
    
                    
    public NSSComboBox nssComboBox = new NSSComboBox(); //COMBOBOX sử dụng chung
    public StatisticHelps statistics = new StatisticHelps(); //Xử lý dữ liệu thống kê (sử dụng chung)
    /**
     * -1 means no book is selected. The book listener resets it to -1 when the selection is
     * cleared.
     */
    private long docBookId = -1; //ID sổ văn bản
    /**
     * -1 means no document type is selected, mirroring docBookId.
     */
    private long docTypeId = -1; //ID loai văn bản
    public DocTypes docTypes = new DocTypes(); //property loai văn bản
    /**
     * Listeners are kept in fields so that each one can remove itself from its list after the
     * first change.
     */
    public ListChangeListener<DocType> docTypeListChangeListener  = null; //DS loại văn bản
     private DocNetworkHelps docNetworkHelps = new DocNetworkHelps(); //Các hàm thao tác với văn bản đến
    ListChangeListener<DocNetworks> listChangeListenerDocNetworks = null; //DS xử lý    
    public  ListChangeListener<DocNetworkNumbers> listChangeListenerDocNetworkNumbers = null;    
    private TaskHandlings taskHandlings = new TaskHandlings(); //Các hàm thao tác với xử lý    
    ListChangeListener<Integer> listChangeListenerResult = null; //DS trả về xử lý
    Alert alertInfo = new Alert(AlertType.INFORMATION); //Hiển thị thông bao
    


    /**
     * Thuộc tính khởi tạo
     */
    public void initialize() {
        
        //Khởi tạo bundle ngôn ngữ
        initialBundle();

        //Khởi tạo thành phần
        initialComponent();
        
        //Khởi tạo trước khi hiển thị view
        initializeOnShowing();

        //Khởi tạo UI --> App bar ,..   
        initialShowingProperty();
        
        //Khởi tạo sau khi hiển thị view
        initialOnShown();
        
        //Khởi tạo sau khi ẩn view
        initialOnHidden();
      

    }

   
    /**
     * Khởi tạo bundle ngôn ngữ
     */
    public void initialBundle(){
        // Both bundles must load before initialComponent runs, because the labels and toasts read
        // their texts from them.
        docNetworkBundle = ResourceBundle.getBundle("com.dorrira.docnetwork.views.docnetwork", DocumentManager.VI_LOCALE);
        taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);        
    }
    
    
    /**
     * Hàm khởi tạo thành phần
     */
    public void initialComponent(){

        //Thiết lập hiệu ứng view
        TransitionUtils.setTransitionView(docNetworkView);
        
        //Thiết lập cấu hình cho IOS
        initCustomIOS();   

        //Thiết lập text cho các labels
        bookLabel.setText(docNetworkBundle.getString("doc-network-book"));
        typeLabel.setText(docNetworkBundle.getString("doc-network-type"));
        symbolLabel.setText(docNetworkBundle.getString("doc-network-symbol"));
        dateLabel.setText(docNetworkBundle.getString("doc-network-date"));
        datePublishLabel.setText(docNetworkBundle.getString("doc-network-date-publish")); 
        userSignLabel.setText(docNetworkBundle.getString("doc-network-user-sign")); 
        unitPublishLabel.setText(docNetworkBundle.getString("doc-network-unit-publish"));
        
        //Thông tin sổ văn bản
        StatisticBodyUtils.getDocBooks(0);          
        // The book suggestions are bound to the shared StatisticBodyUtils list, which is loaded
        // just above, so later changes to it show up in this field.
        initAutoCompleteHelpDocBook();        
        
        //Thông tin loại văn bản
        initAutoCompleteHelpDocType();     
        
        //Thông tin năm
        initYearComboBox(-1);  //sử dụng chung
        
        // The symbol is never typed in. It is filled from the server's suggested number in
        // initDocNumber.
        symbolTextField.setDisable(true);

    }
    
    
    /**
     * Hàm khởi tạo trước khi hiển thị view
     */
    public void initializeOnShowing(){

        //Trước khi hiển thị docnetwork --> lấy id công việc
        docNetworkView.setOnShowing(event -> {            
            
            //Lấy id công việc
            getJobId();          
            
        });
    }  
    
    
    
    /**
     * Khởi tạo giao diện ứng dụng
     */
    public void initialShowingProperty() {
        
        //Thuộc tính hiển thị view
        docNetworkView.showingProperty().addListener((obs, oldValue, newValue) -> {
            // This runs only when the view becomes visible. Hiding is handled in initialOnHidden.
            if (newValue) {
                
                //Ẩn hiện toolbaar và app bar
                ComponentUtils.setVisibleAppBar();


                //Lấy tên xử lý
                nameForm = ServiceCache.getValue("workflowTransition_name");
                
                // The app bar is cleared first so that items left by the previous view are not
                // kept next to this title and back button.
                nssAppBar.clear(); //Xóa

                final Runnable backAction = () -> {
                    
                    //Trường hợp từ danh sách nhiều việc
                    if (DocumentManager.COUNTSELECTED_TASK > 0) {
                        // The counter is reset before going back, so a later back press from a
                        // single task goes to the task detail instead.
                        DocumentManager.COUNTSELECTED_TASK = 0; //reset      
                        
                        //reload danh sách công việc
                        HelpSwitchView.prepareEventBack("tasklist");

                    } else {
                        
                        //Quay lại chi tiết công việc
                        HelpSwitchView.prepareEventBack("detailtask");
                    }
                    
                };                
                nssAppBar.setTitleText(nameForm); //Thiết lập tên xử lý
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    backAction.run();     
                

                }));         
                
                //Khởi tại nút gửi
                initFabForward(nameForm);

            } 


        });               
         
    }
    
    
    /**
     * Hàm thực hiên khi view sau khi hiển thị
     */
    public void initialOnShown(){
                
        //Hiển thị xong view --> thì tải các dữ liệu văn bản đến ...
        docNetworkView.setOnShown(event -> {           
            
            //Lấy thông tin văn bản đến
            initDocNetwork();           
        });                
    }
    
    
    /**
     * Hàm thực hiên khi view sau khi kết thúc
     */
    public void initialOnHidden(){
        
        //Khi thoát khỏi form --> ẩn nút fab
        docNetworkView.setOnHidden(event -> {
            // The FAB is hidden before the form is reset, so it cannot be tapped while the view is
            // not shown.
            fabForward.hide();
            resetView(); //Trả về Form gốc
                        
        });        
        
    }
    
    
     /**
      * Kept only for the old loading path. If the FXML fails to load, the error is logged at FINE
      * and an empty View is returned instead of throwing.
      */
     @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(DocNetworkContrller.class.getResource("docnetwork.fxml"));
        } catch (IOException e) {

            LOGGER.log(Level.FINE, "com.dorrira Connection fail layout taskdetail.fxml " + e.getMessage());
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
    
    
    /**
     * Hỗ trợ tạo nút FAB Chuyển tiep
     *
     * @param formName : tên xử lý --> đặt tên cho FAB luôn
     */   
    private void initFabForward(String formName) {
        
        //Tạo FAB và action chuyển tiếp    
        
        // A new FAB is created each time the view is shown, using the current form name. The
        // double-click check stops a fast second tap from sending the forward twice.
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
                    
            //nếu không phải áp dụng nút double click
             if (!ComponentUtils.isDoubleClick()) {
                 forward();
             }            
        }); 
        
    
        //Tên xử lý
        fabForward.setText(formName);
        
        fabForward.getStyleClass().add("fab-handle"); //CSS cho Fab
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER); //vị trí nút
        fabForward.showOn(docNetworkView); //Hiển thị nút
    }          
        

    /**
     * Hàm khởi tạo autocomplte sổ văn bản
     */
    private void initAutoCompleteHelpDocBook() {
        //Danh sach ho tro sổ văn bản     
        bookAutoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocBooks);

        // The selected book's id is cached. Document types for that book are fetched only when the
        // id is not -1.
        bookAutoCompleteTextField.valueProperty().addListener((obs, oldValue, newValue) -> {

            //Nếu sổ văn bản khác rỗng
            if (newValue != null) { //Đã chọn được sổ văn bản

                docBookId = newValue.getId();
                
                if(docBookId != -1){
                    
                    //Thực hiện tải loại văn bản theo sổ văn bản đã chọn
                    getDocTypes(docBookId);
                }
                

            } else {
                docBookId = -1;
            }

        });
    }
    
    
    /**
     * Hàm khởi tạo autocomplte loai văn bản choose
     */
    private void initAutoCompleteHelpDocType() {
         //Danh sach ho tro loai văn bản
         observableListDocType = FXCollections.observableArrayList(); 
         typeAutoCompleteTextField.setPossibleSuggestions(observableListDocType);

         typeAutoCompleteTextField.valueProperty().addListener((obs, oldValue, newValue) -> {
            
             //Nếu loai văn bản khác rỗng
             if (newValue != null) { //Đã chọn được loại văn bản
                 
                 // The number is requested only when a book text is present. checkValidateDocBook
                 // returns true when the book is missing and shows a toast.
                 docTypeId = newValue.getId(); 
                 
                    //Kiêm tra sổ văn bản đã chọn
                    if (!checkValidateDocBook()) {
                        initDocNumber(); //Khởi tạo số văn bản
                    }                    
                 

             } else {
                 docTypeId = -1;
             }

         });
    }  
    
    
     /**
      * Hàm lấy thông tin loại văn bản
      * @param docBookId id sổ văn bản
      */
     public void getDocTypes(long docBookId) {
         // The fetch starts only when the connectivity check reports a connection. Otherwise
         // nothing happens and the old suggestions stay.
         ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
             if (internet) {

                 // The service returns a list that is filled later. The listener copies the first
                 // change into the suggestion list and then detaches, so later changes are
                 // ignored.
                 Runnable taskR = () -> {
                     
                     //Lấy dữ liệu
                     observableListDocTypesTemp =  docTypes.getDocTypeReportGluonConnect
                     (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
                     DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
                     DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020001", "", -1, -1, docBookId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                     
                     //Listener trả về
                     docTypeListChangeListener = new ListChangeListener<DocType>() {             
                        // The old suggestions are replaced as a whole, so types from a previously
                        // chosen book do not remain.
                        @Override
                        public void onChanged(javafx.collections.ListChangeListener.Change<? extends DocType> changeDocTypes) {                      
                                
                                //Xóa danh sách cũ
                                observableListDocType.clear();                        
                               
                                //thêm danh sách mới
                                observableListDocType.addAll(changeDocTypes.getList());
                          
                                //hủy listener
                                observableListDocTypesTemp.removeListener(docTypeListChangeListener);
                             
                                
                            }
                     };                 
                     
                     //gán listener
                     observableListDocTypesTemp.addListener(docTypeListChangeListener);  
                     
                  
                 };
                 
                 //Start thread
                 Thread thread = new Thread(taskR);
                 // Daemon threads do not keep the application alive on exit while a request is
                 // pending.
                 thread.setDaemon(true);
                 thread.start();                  
                  
             }
         }); //E checkInternet           
     
     }
     
     
     /**
      * Hàm khởi tạo thông tin số đây đủ
      */
     private void initDocNumber(){
         bookYear = Integer.parseInt(yearButton.getId());
         ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
             if (internet) {
                 // The request sends the current taskId, docBookId, bookYear and docTypeId. Each
                 // selection change therefore sends a new request.
                 Runnable taskR = () -> {
                     
                    //Lấy thông tin
                   final ObservableList<DocNetworkNumbers> numbersList =   docNetworkHelps.getDocNetworkNumbersGluonConnect
                   (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020112", taskId, docBookId, bookYear, docTypeId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                   docNetworkNumbersGluonConnect = numbersList;
                   
                   //DS lưu trả về
                   final ListChangeListener<DocNetworkNumbers> numbersListener = new ListChangeListener<DocNetworkNumbers>() {
                        // The listener detaches after its first change, whatever the result, so
                        // each request updates the field at most once.
                        @Override
                        public void onChanged(javafx.collections.ListChangeListener.Change<? extends DocNetworkNumbers> changeDocNums) {   
                            
                            //Dữ liệu 
                            DocNetworkNumbers docNetworkNumbers = changeDocNums.getList().get(0);
                            
                            if(docNetworkNumbers != null && numbersList == docNetworkNumbersGluonConnect){
                                
                                //Lấy đối tượng lưu từ DS
                                docNetworkNumber = docNetworkNumbers.getData();
                                
                                // A null payload leaves the symbol field unchanged.
                                // docNetworkNumber is still overwritten with that null.
                                if(docNetworkNumber != null){
                                    
                                    //Hiển thị ký hiệu số đầy đủ
                                    symbolTextField.setText(docNetworkNumber.getDocNumberFull());
                                }
                            }
                            
                            //hủy listener
                            numbersList.removeListener(this);
                        }
                   };
                   //Gán Listener
                   listChangeListenerDocNetworkNumbers = numbersListener;
                   numbersList.addListener(numbersListener);
                   
                 };
                 
                 //Start thread
                 Thread thread = new Thread(taskR);
                 thread.setDaemon(true);
                 thread.start();  
             
             }
         });  
     
     }
    

     /**
      * Hàm lấy thông tin văn bản đến gốc
      */
     private void initDocNetwork(){
         ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
             if (internet) {
                 // Loads the original incoming document for taskId once the view is shown, so
                 // getJobId in the showing handler has already set taskId.
                 Runnable task = () -> {
                     
                    //Lấy thông tin
                    observableListGluonConnect = docNetworkHelps.getDocNetworksGluonConnect
                    (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020111", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    
                    //DS lưu trả về
                    listChangeListenerDocNetworks = new ListChangeListener<DocNetworks>() {
                        @Override
                        public void onChanged(javafx.collections.ListChangeListener.Change<? extends DocNetworks> changeDocNetworks) {
                               
                            // An empty result only detaches the listener and leaves the view
                            // untouched. A non-empty result updates controls, so it is moved onto
                            // the FX thread.
                            if(!changeDocNetworks.getList().isEmpty()){
                                
                                
                                //Chạy bằng runLater
                                javafx.application.Platform.runLater(() -> {    
                                    
                                    //Dữ liệu cần hiển thị
                                    DocNetworks docNetworks = changeDocNetworks.getList().get(0);
                                    if(docNetworks != null){

                                        //Lấy đối tượng lưu từ DS
                                        docNetwork = docNetworks.getData();
                                        // The attachments, both dates, the signer and the
                                        // publishing unit all come from this one object.
                                        // docNetwork is also used later by forward for the
                                        // attachments.
                                        if(docNetwork != null){
                                            
                                                //Hiển thị file đính kèm
                                                DocDetailHelpController.viewFiles
                                                (docNetwork.getAttachFiles(), attachFileListView, null, attachFileVBox);                                                
                                                
                                                //Ngày văn bản
                                                initDateDocNetworkPicker
                                                (DateUtils.convertLocalDateLong(docNetwork.getReceiveDateTime()));

                                                //Ngày ban hành
                                                initDatePublishDocNetworkPicker
                                                (DateUtils.convertLocalDateLong(docNetwork.getPublishDateTime()));                                                   
                                                
                                                //Thông tin người ký
                                                userSignDataLabel.setText(docNetwork.getSigner());
                                                
                                                //Đơn vị ban hành
                                                unitPublishDataLabel.setText(docNetwork.getContactName());

                                        }
                                    }                                                                                             
                                    
                                    //hủy listener
                                    observableListGluonConnect.removeListener(listChangeListenerDocNetworks);                                    
                              
                                });
                            }
                            else{
                                //hủy listener
                                observableListGluonConnect.removeListener(listChangeListenerDocNetworks);                                
                            }                              
                        }
                    };
                    //Gán Listener
                    observableListGluonConnect.addListener(listChangeListenerDocNetworks);                                   
                 };

                 
                 //Start thread
                 Thread thread = new Thread(task);
                 thread.setDaemon(true);
                 thread.start();  
             
             }
         });  
     }


    
    
    /**
     * Hàm thực hiên xử lý
     */
    private void forward() { 
        // Checking the connection first means validation toasts appear only when online.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                
                //Checkvalidate
                if(checkValidateDocBook() || checkValidateDocType()){
                    // Because of the short-circuit, only the first missing field gets a toast. The
                    // FAB stays visible and the handled flag is not set.
                    return;
                }
                
                if (docNetworkNumber == null) {
                    return;
                }

                //Set cờ handle xem đã hành động
                DocumentManager.isHandledInApp = true;  
                
                
                //Tắt nút fab
                fabForward.hide();
                
                //Hiển thị ProcessBar: đang thực hiện xử lý
                showProcessBar();
      
                //Lấy resourceCodeId
                String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
                // An empty resourceCodeId becomes 0, for example "" gives 0 and "15" gives 15. A
                // non-numeric value throws NumberFormatException.
                long resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Long.parseLong(resourceCodeIdString); 
                
             
                //Gọi hàm hoàn thành xử lý văn bản đến
                resultObservableList =   taskHandlings.takeDocNetwork
                        
                        (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010037", taskId, resourceCodeId, 
                        docBookId, bookYear, docTypeId, docNetworkNumber.getDocNumber(), docNetworkNumber.getDocSymbol(),
                        docNetworkNumber.getDocNumberFull(), docNetworkNumber.getDocCounterId(), 
                        DateUtils.convertLongLocalDate(nssDatePublishDocNetworkDatePicker.getDatePickerValue()), 
                        DateUtils.convertLongLocalDate(nssDateDocNetworkPicker.getDatePickerValue()), 
                        docNetwork.getAttachFiles(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                
                
               // Listener cho việc lưu trả về
               listChangeListenerResult = new ListChangeListener<Integer>() {
                   // Only the first change is handled: result 0 means success and any other value
                   // means an error. The listener detaches after this change either way.
                   @Override
                   public void onChanged(javafx.collections.ListChangeListener.Change<? extends Integer> changeResult) {
                       
                       //khi dữ liệu trả về có dữ liệu
                       if(!changeResult.getList().isEmpty()){
                           
                           //Ẩn pgrebar
                           hidenProcessBar();                         
                     
                           //Kết quả trả về
                           int result = changeResult.getList().get(0);
                           
                           //Trả về 0 thì không lỗi
                           if(result == 0){
                           
                                //Hiển thị xử lý thành công
                                alertInfo = new Alert(AlertType.INFORMATION);
                                // On success, the multi-task state is reset and the user goes to
                                // the task list once the alert has closed.
                                alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess")); 
                          
                                //Hiển thị thông báo --> chuyển trang
                                alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> { 
                                   if (isShowing) {
                                       return;
                                   }

                                   //Trường hợp từ danh sách nhiều việc
                                   if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                       // The first workflow activity id goes back to -1 together
                                       // with the counter.
                                       DocumentManager.COUNTSELECTED_TASK = 0; //reset    
                                       DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                   }
                                   
                                   HelpSwitchView.prepareEventGoToNext("tasklist"); 
                                   
                                });
                                
                                //Xóa danh sach công việc
                                ObservableListCache.obsListTaskList.clear();
                                
                                // The notification flag is cleared so that the next getJobId reads
                                // task_id instead of TaskNotificationId.
                                ServiceCache.setKeyValue("IsNotificatinView", "false");
                           
                                //Trả về Form gốc
                                resetView();  
                                
                                //Reload Drawerbar
                                DrawerManager.reLoadNavigationSync();
                                
                   
                           }
                           else{//lỗi
                               
                                //Hiển thị thông báo lỗi
                                alertInfo = new Alert(AlertType.ERROR);
                                // On error the FAB comes back and the handled flag is cleared, so
                                // the user can try again.
                                alertInfo.setTitleText(taskHandlingBundle.getString("messageError")); 
                               
                                //Sau khi đóng thông báo --> xử lý
                                alertInfo.showingProperty().addListener((obs) -> { 
                                    fabForward.show();
                                    
                                });
                                DocumentManager.isHandledInApp = false; //Gỡ cờ
                           
                           }    
                           
                           //Hiển thị thông báo
                           javafx.application.Platform.runLater(() -> {
                               // The alert is shown on the FX thread, because this listener may be
                               // called from the thread that filled the list.
                               alertInfo.showAndWait();
                           });                           

                       }
                       
                       //hủy listener
                       resultObservableList.removeListener(listChangeListenerResult);   
                       
                   }
               };
               
               //Gán listener vào
               resultObservableList.addListener(listChangeListenerResult);
                

            }
        });
        
    }     
    
    
    /**
     * Khởi tạo combobox năm
     * @param yearInit năm khởi tạo
     */
    private void initYearComboBox(int yearInit) {
         
        //Lay nam
        yearButton.textProperty().addListener((obs) -> {

            //Kiêm tra sổ văn bản đã chọn
            if (!checkValidateDocBook() && !checkValidateDocType()) {
                         
                //Lấy id --> set year    
                bookYear = Integer.parseInt(yearButton.getId());
                // A year change reloads the number only when both a book and a type are chosen.
                // Otherwise a toast names the missing field.
                initDocNumber(); //Khởi tạo số văn bản
            
            }            
        });

        // The year listener is added before the combobox is built, so setting the first year also
        // runs the listener. The chosen year is kept as text in yearButton's id.
        nssComboBox.createUsableComboboxYear(yearButton, statistics, yearInit);
        
        // Integer.parseInt throws if the id is not numeric, so createUsableComboboxYear must have
        // set it.
        bookYear = Integer.parseInt(yearButton.getId());
        
        
    }
    
    
    /**
     * Lấy id công việc
     */
    private void getJobId(){
        //neu là view notification
        if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {                

            // The task id comes from the notification key when the view was opened from a
            // notification. An empty value gives 0.
            taskIdString = ServiceCache.getValue("TaskNotificationId");
            taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);                      

        } else { 

            taskIdString = ServiceCache.getValue("task_id");
            // An empty task_id gives 0, and any other non-numeric value throws
            // NumberFormatException.
            taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);            

        }          
    }    

    
    
    /**
     * Hàm hỗ trợ tạo date picker
     *
     * @param date ngày văn bản
     */
    public void initDateDocNetworkPicker(LocalDate date) {
        
        //Khởi tạo date picker cu the
        nssDateDocNetworkPicker = new NSSDatePicker(date);
        // Input is disabled because the date shown comes from the loaded document.
        nssDateDocNetworkPicker.setDisableInput(true); //Disable input
        nssDateDocNetworkPicker.showNSSDatePicker(); //Hiển thị Date picker custom
        
        //Thêm date picker vào
        dateHBox.getChildren().clear();
        // The box is cleared first, so repeated loads replace the picker instead of adding another
        // one.
        dateHBox.getChildren().add(nssDateDocNetworkPicker);
    }
    
    
     /**
     * Hàm hỗ trợ tạo date picker
     *
     * @param date ngày ban hành
     */
    public void initDatePublishDocNetworkPicker(LocalDate date) {
        
        //Khởi tạo date picker cu the
        nssDatePublishDocNetworkDatePicker = new NSSDatePicker(date);
        nssDatePublishDocNetworkDatePicker.setDisableInput(true); //Disable input
        nssDatePublishDocNetworkDatePicker.showNSSDatePicker(); //Hiển thị Date picker custom
        
        //Them vao HBOX
        datePublishHBox.getChildren().clear();
        datePublishHBox.getChildren().add(nssDatePublishDocNetworkDatePicker);      
        // Only the publish-date box is disabled as a whole. The receive-date box stays enabled.
        datePublishHBox.setDisable(true); //read only
    
    }    
    
     
    /**
     * Hàm tải hiển thị tải dữ liệu đến server --> đọc ghi
     */
    public void showProcessBar() {
        // The wait controller is created on the first call and reused on later calls, where it is
        // only shown again.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(docNetworkView);
        } else {
            //Nếu đã tồn tại --> bật
            loadDataWaitController.show();
        }
    }
    
    
    /**
     * Đong process bar
     */
    public void hidenProcessBar() {
        // Hiding before the wait controller was ever created does nothing.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }
    

    
    /**
     * Trả Form về gốc
    */    
    public void resetView(){
        
        // Focus moves to the view before the fields are cleared.
        docNetworkView.requestFocus();
        
        //Xóa file
        attachFileVBox.getChildren().clear();
      
        //Xóa ký hiệu
        symbolTextField.clear();
        
        userSignDataLabel.setText("");
        
    }    
    
    
     /**
     * Kiểm tra nhập sổ văn bản
     */
    private  boolean checkValidateDocBook() {        
        // The result is inverted: true means the book is missing. A toast is shown as a side
        // effect.
        String docBookText = bookAutoCompleteTextField.getText();
        
        //Trường hợp chưa đạt
        if (docBookText == null || docBookText.isEmpty()) { //Chưa nhập
            new Toast(docNetworkBundle.getString("choice-doc-book")).show();
            return true;

        } else { //Đã ok

            return false;
        }
    }
    
    
     /**
     * Kiểm tra nhập loai văn bản
     */
    private  boolean checkValidateDocType() {
        // The result is inverted: true means the type is missing. A toast is shown as a side
        // effect.
        String docTypeText = typeAutoCompleteTextField.getText();

        //Trường hợp chưa đạt
        if (docTypeText == null || docTypeText.isEmpty()) { //Chưa nhập
            new Toast(docNetworkBundle.getString("choice-doc-type")).show();
            return true;

        } else { //Đã ok

            return false;
        }
    }
    
    
    
    /**
     * Hàm khởi tạo cho IOS
     */
    public void initCustomIOS(){
        // Text field styling and input-control removal apply only on iOS. The no-focus setting on
        // the symbol field applies on every platform.
        if (Platform.isIOS()) {
            //Cho IOS                    
            TextFieldDetector.Lookup(docNetworkView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }   
        
        //Disable cảm ứng trên các input control
        ComponentCustomIOS.nofocusInputControl(symbolTextField);
                     
    }       
              
}
