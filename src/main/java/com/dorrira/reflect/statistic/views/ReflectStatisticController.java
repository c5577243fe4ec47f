package com.dorrira.reflect.statistic.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.tanbinh.StatisticReflectDistrict;
import com.dorrira.tanbinh.StatisticReflectDistricts;
import com.dorrira.tanbinh.StatisticReflectUnit;
import com.dorrira.tanbinh.StatisticReflectUnits;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

/**
 * Controller của view ReflectStatistic
 * 
 */
public class ReflectStatisticController {
	
	/**
	 * Statistic code passed by the total box, which opens the detail list for every code in the
	 * month.
	 */
	public static final String STATISTICCODE_TYPE_ALL = "0";
	
	// khai báo các phần từ cần thiết
	@FXML
	private View statisticView;
	@FXML
	private AppBar nssAppBar;
	
	@FXML
	private GridPane statisticGrid;
	
	@FXML
	VBox totalVBox;
	@FXML
	Label totalLabel;
	@FXML
	private Label totalTitleLabel;
	@FXML
	private Button applyButton;
	
	@FXML
	private Button buttonYear;

	@FXML
	private GridPane timeGridPane;
	
	@FXML
	private Button buttonMonth;
	
	@FXML
	VBox totalProcessedVBox;
	@FXML
	Label processedNumberLabel;
	@FXML
	private Label processedLabel;
		
	@FXML
	VBox totalNoProcessVBox;
	@FXML
	Label processingNumberLabel;

	@FXML
	private Label processingLabel;
		
	@FXML
	private VBox inDueTimeVBox;
	@FXML
	Label percentInDueTimeLabel;	
	@FXML
	private Label percentInDueTimeTitleLabel;	
			
	@FXML
	private GridPane twoColumnGridPane;
	
	@FXML
	private Label label1InTwoColumnLabel;
	
	@FXML
	private Label label2InTwoColumnLabel;
	
	@FXML
	private GridPane threeColumnGridPane;
	
	@FXML
	private Label label1InThreeColumnLabel;
	
	@FXML
	private Label label2InThreeColumnLabel;
	
	@FXML
	private Label label3InThreeColumnLabel;
	
	@FXML
	private VBox typeCompStatisticVBox;
	
	@FXML
	private VBox cellTypeCompStatisVBox;
	
	@FXML
	private Button typeStatisticButton;
	
	@FXML
	private Label commandReportLabel;
	
	@FXML
	private Label titleTypeCompStatisticLabel;

	@FXML
	private VBox countAllVBox;
	
	/**
	 * Items of dataListView. Every reload clears it, and each further page is appended to it.
	 */
	public ObservableList<StatisticReflectUnit> obsList = FXCollections.observableArrayList();
	// Biến lưu Bundle của màn hình Statisctic
	ResourceBundle statisticBundle;

	// thành phần hiển thị dữ liệu
	@FXML
	CharmListView<StatisticReflectUnit, String> dataListView;
	
	// chỉ số thời gian
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Start of the selected month at 00:00. Set by createFromToDate and read when the request is
	 * sent.
	 */
	Date fromDate;
	/**
	 * Last day of the month at 23:59:00.000, parsed in the default time zone.
	 */
	Date toDate;
	
	// biến lưu tháng, năm
	private int month;
	private int year;
		
	// khai báo các ListChangeListener
	// dùng cho việc khởi tạo số liệu thống kê và phản ánh trong view
	ListChangeListener<StatisticReflectDistricts> listChangeListenerStatisticReflectDistricts = null;
	
	// dùng cho khứoi tạo thỗng kê và phản ánh trong tùng lĩnh vực
	ListChangeListener<StatisticReflectUnits> listChangeListenerStatisticReflectUnits = null;
	
	// dùng cho việc thêm dữ liệu vào danh sách (dữ liệu là các đơn vị, lĩnh vực)
	ListChangeListener<StatisticReflectUnits> listChangeListenerAddDataBatchStatisticReflectUnits = null;
	
	// SCroll
	private ScrollBar scrollBar = null;
	
	// ObservableList để lấy dữ liệu về
	ObservableList<StatisticReflectDistricts> observableListGluonConnectStatisticReflectDistricts = FXCollections.observableArrayList();
	ObservableList<StatisticReflectUnits> observableListGluonConnectStatisticReflectUnits = FXCollections.observableArrayList();

	// Đối tượng thực hiện xử lý dữ liệu cho Staticstic
	public StatisticHelps statistics = new StatisticHelps();
	
	// đối tượng tạo combobox cho tháng, năm
	public NSSComboBox nssComboBox = new NSSComboBox();
	
	// đối tượng tạo combobox cho type
	public NSSComboBox typeStatisticComboBox = new NSSComboBox();
	
	// đối tượng thực hiện xử lý dữ liệu cho Reflect
	private ReflectHelps reflectHelps = new ReflectHelps();
	
	// kiểm tra người dùng có scroll hay không?
	public boolean isScrolling = false;
	/**
	 * Time of the last bottom-of-list load. A new load needs at least 1500 ms after it.
	 */
	public long mLastClickTime = 0;
	public final static String STATISTIC_TYPE_UNIT = "TYPE_UNIT";
	public final static String STATISTIC_TYPE_PROCCESSED = "TYPE_PROCCESSED";
	public final static String STATISTIC_TYPE_PROCCESSING = "TYPE_PROCCESSING";
	public final static String STATISTIC_TYPE_VIOLATION = "TYPE_VIOLATION";
	public final static String STATISTIC_TYPE_VIRTUAL_REFLECTION = "TYPE_VIRTUAL_REFLECTION";
	public String typeStatisticValue;

	/**
	 * Paging window: start is the number of rows already held, and end is the upper bound sent
	 * with the next request.
	 */
	int start = 0;
	// End quy ước mỗi lần 50 bản ghi
	private int end = 50;
	 // load dữ liệu hay không?
	private boolean loadData=true;
	
	// contructor 
	public ReflectStatisticController(){		
	}
	
	// đối tượng hiển thị chờ tải dữ liệu
	protected LoadDataWaitController loadDataWaitController;
	/**
	 * Load file giao diện và khởi tạo view
	 * @return
	 */
	public View getView() {
		View newViewReflectStatistic;
		try {
			// A failed load returns an empty View instead of throwing.
			newViewReflectStatistic = (View) FXMLLoader.load(ReflectStatisticController.class.getResource("reflectstatistic.fxml"));
		} catch (IOException e) {
			newViewReflectStatistic = new View();
		}
		return newViewReflectStatistic;

	}
	
	/**
	 * Thực hiện khởi tạo View
	 */
	public void initialize() {
		// phương thức khởi tạo các thành phần con của view
		initializeComponent();
		
		//Xử lý dữ liệu khi được nhấn vào view
		initializeOnShown();
		
		//Xử lý dữ liệu khi được di chuyển đến view
		initializeShowingProperty();
		
		//Xử lý hành động nhấn nút áp dụng và combox type statistic
		initAction();

		//Xử lý hành động load thêm dữ liệu vào list
		loadMoreData();
		
	}

	/**
	 * Phương thức khởi tạo các thành phần con của view
	 */
	private void initializeComponent() {
		// mặc địng lấy thông số tiếng việt
		statisticBundle = ResourceBundle.getBundle("com.dorrira.reflect.statistic.views.reflectstatistic", DocumentManager.VI_LOCALE);		
		// thêm phương thức bắt hành động vuốt màn hình
		if(!"true".equals(DocumentManager.noLogin)){
			// Only a logged-in session gets the drawer swipe gesture.
			ComponentUtils.addNavGesture(statisticView);
		}
		
	}
	
	/**
	 * Xử lý dữ liệu mỗi lần nhấn vào view
	 */
	private void initializeOnShown() {
		statisticView.setOnShown(event -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isNetwork -> {
				// Data is reloaded only when the network is up and swithOtherViewNotLoadData is
				// not set. Otherwise the previous month, type and rows stay on screen.
				if(isNetwork && !DocumentManager.swithOtherViewNotLoadData){
					// mặc định ban đầu view đophần tử thống kế theo đơn vị
					typeStatisticValue = STATISTIC_TYPE_UNIT;
					// lấy ra năm hiện tại
					year = LocalDate.now().getYear();
					// lấy ra tháng hiện tại
					month = LocalDate.now().getMonthValue();
					// phương thức lấy ra danh sách Tháng
					nssComboBox.createUsableComboboxMonth(buttonMonth, statistics);
					// phương thức lấy ra danh sách Năm
					nssComboBox.createUsableComboboxYear(buttonYear, statistics);
					// Only the month is used from this date. Day 1 is always valid.
					LocalDate localDate = LocalDate.of(year, month, 1);
					// tạo kí tụ để làm tiêu đề cho phàn tư Time khi qua view chi tiết
					ServiceCache.setKeyValue("isodatetitle", month+"/"+year);
					// lấy ra ngày bắt đầu và kết thúc của tháng
					createFromToDate(localDate);
					// hiển thị loại thống kê phản ánh theo đơn vị
					ComponentUtils.setVisibility(twoColumnGridPane, false);
					// phương thức lấy dữ liệu thống kê phản ánh
					initDataStatisticReflectDistricts(typeStatisticValue);
					// phương thức lấy về dữ liệu thống kê chi tiết
					initDataStatisticReflect(typeStatisticValue);
					// phương thức tạo combobox cho loại phản ánh
					createComboboxTypeStatistic();
				}
			});
			
		});
	}
	
	/**
	 * Sự kiện mỗi lần chuyển qua view
	 */
	private void initializeShowingProperty() {
		statisticView.showingProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				// reset lại NavIcon.
				ComponentUtils.setVisibleAppBar();
				// The app bar is shared, so it is cleared first. Otherwise action items would pile
				// up each time the view is shown.
				nssAppBar.clear();
				// đổi tiêu đề hiển thị cho view
				String title = DocumentManager.MAIN_BUNDLE.getString("statistic")+" "+DocumentManager.MAIN_BUNDLE.getString("statisticreflect");
				// Capitalizes only the first letter, e.g. "STATISTIC REFLECT" becomes "Statistic
				// reflect". The joined title holds a space, so substring(0, 1) cannot fail.
				title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
				nssAppBar.setTitleText(title);
				
				// Without a login, the nav icon leads back to signout. With a login, it opens the
				// drawer and a notification icon is added.
				if("true".equals(DocumentManager.noLogin)){	
					nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button((ActionEvent e) -> {
						HelpSwitchView.prepareEventGoToNext("signout");
					}));
					
				}else{
					nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
					nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("statisticreflect"));
				}
			}
		});
	}
	
	/**
	 * Sự kiện nhấn vào nút apply, combox
	 */
	public void initAction(){
		applyButton.setOnMouseReleased(event -> {
			event.consume();
			// lấy ra tháng
			month = Integer.parseInt(buttonMonth.getId());
			// lấy ra năm
			year = Integer.parseInt(buttonYear.getId());
			LocalDate localDate = LocalDate.of(year, month, 1);
			ServiceCache.setKeyValue("isodatetitle", month+"/"+year);
			createFromToDate(localDate);
			// phương thức lấy dữ liệu thống kê phản ánh
			initDataStatisticReflectDistricts(typeStatisticValue);
			// phương thức lấy dữ liệu thống kê phản ánh
			initDataStatisticReflect(typeStatisticValue);
		});
		// sự kiện khi chọn loại thống kê trong combobox
		typeStatisticButton.idProperty().addListener((event) -> {
			// Fires only when the id actually changes, so choosing the current type again does not
			// reload. Only the detail list is reloaded here; the summary boxes keep their values.
			typeStatisticValue = typeStatisticButton.getId();
			initDataStatisticReflect(typeStatisticValue);
		});
	}
	
	/** 
	 * Phương thức lấy ngày bắt đầu và kết thúc của tháng 
	 * @param localDate
	 */
	public void createFromToDate(LocalDate localDate){
		// On ParseException, fromDate and toDate keep their previous values, which are null before
		// the first success.
		try {
			fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(localDate).toString()+" 00:00");
			toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(localDate).toString()+" 23:59");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Phương thức lấy dữ liệu thống kê phản ánh
	 * @param valueType
	 */
	public void initDataStatisticReflectDistricts(String valueType){
		
		// Loads the summary counts for the month and wires the three summary boxes to open the
		// detail list.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isNetwork -> {
			if(isNetwork){
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(statisticView);
				}
				loadDataWaitController.setPositionBottomProgressIndicator(true);
				loadDataWaitController.show();
				
				// The request below replaces this field with a new list. The clear therefore acts
				// on the list of the previous request.
				observableListGluonConnectStatisticReflectDistricts.clear();

				// phương thức lấy về danh sách báo cáo tổng hợp
				if("true".equals(DocumentManager.noLogin)){
					// Without a login, the default account values are sent. Otherwise
					// OBSERVABLELIST_ACCOUNT indices 0 to 3 fill the same positions, with index 0
					// as the base URL.
					observableListGluonConnectStatisticReflectDistricts = reflectHelps.statisticReflectDistrict(
																			ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																			ConnectUtil.uNNameDefault, 
																			ConnectUtil.pWWordDefault, 
																			"07", 
																			"070035", 
																			fromDate.getTime(), 
																			toDate.getTime(), 
																			ConnectUtil.sessionDefault);
				}else{
					observableListGluonConnectStatisticReflectDistricts = reflectHelps.statisticReflectDistrict(
																			DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
																			DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																			DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																			"07", 
																			"070035", 
																			fromDate.getTime(), 
																			toDate.getTime(), 
																			DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				}
				
				// One-shot listener. It handles the first change of the list returned above, then
				// detaches itself.
				listChangeListenerStatisticReflectDistricts = new ListChangeListener<StatisticReflectDistricts>() {

					@Override
					public void onChanged(
							Change<? extends StatisticReflectDistricts> change) {
						
						// Only element 0 of the response is read.
						if( (!change.getList().isEmpty())){
							StatisticReflectDistricts statisticReflectDistricts = change.getList().get(0);
							if(statisticReflectDistricts != null){
								StatisticReflectDistrict statisticReflectDistrict = statisticReflectDistricts.getData();
								
								// Tạo các phần tử thống kê tổng hợp
								totalLabel.setText(String.valueOf(statisticReflectDistrict.getTotal()));
								percentInDueTimeLabel.setText(statisticReflectDistrict.getPercentProcessed()+"%");
								processedNumberLabel.setText(String.valueOf(statisticReflectDistrict.getProcessed()));
								processingNumberLabel.setText(String.valueOf(statisticReflectDistrict.getProcessing()));
								
								// The handlers read fromDate and toDate when clicked and use the
								// district object of this response. Each box sends organizationId
								// 0.
								totalVBox.setOnMouseReleased(event -> setParam(fromDate.getTime(), toDate.getTime(), STATISTICCODE_TYPE_ALL, 0));
								totalProcessedVBox.setOnMouseReleased(event -> setParam(fromDate.getTime(), toDate.getTime(), String.valueOf(statisticReflectDistrict.getProcessedCode()), 0));
								totalNoProcessVBox.setOnMouseReleased(event -> setParam(fromDate.getTime(), toDate.getTime(), String.valueOf(statisticReflectDistrict.getProcessingCode()), 0));
							}
						}
						// Runs even for an empty response, so the wait indicator never stays up
						// after a reply.
						loadDataWaitController.hidden();
						observableListGluonConnectStatisticReflectDistricts.removeListener(listChangeListenerStatisticReflectDistricts);

					}
				};
				// Attached after the assignment above, so it listens on the list that this request
				// fills.
				observableListGluonConnectStatisticReflectDistricts.addListener(listChangeListenerStatisticReflectDistricts);
			}
		});
	}
	
	/**
	 * phương thức lấy về dữ liệu thống kê chi tiết
	 * @param typeStatisticValue
	 */
	public void initDataStatisticReflect(String typeStatisticValue){
		// Reloads the first page of the detail list for the given type and installs matching
		// column titles and cells.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isNetwork -> {
			if(isNetwork){
				// khởi tạo lại start, end
				start = 0;
				end = 50;
				// xóa dữ liệu cũ trong list
				obsList.clear();
				// Hiển thị loadbar
				LoadDataWaitController.showProcessBar(dataListView);
				// set lại ServiceCache để thêm vào dữ liệu
				ServiceCache.setKeyValue("fromProcessTime", String.valueOf(fromDate.getTime()));
				// Millisecond bounds as strings, left in the cache for other views to read.
				ServiceCache.setKeyValue("toProcessTime", String.valueOf(toDate.getTime()));
				// khởi tạo ObservableList theo cách gluon
				observableListGluonConnectStatisticReflectUnits.clear();
				// Khởi tạo dữ liệu cho combobox loại thống kế
				initialDataForTypeComponentStatistic(typeStatisticValue);
				// gan cho onChangeListen
				listChangeListenerStatisticReflectUnits = new ListChangeListener<StatisticReflectUnits>() {

					@Override
					public void onChanged(Change<? extends StatisticReflectUnits> change) {
						
						if( (!change.getList().isEmpty())){

							StatisticReflectUnits statisticReflectUnits = change.getList().get(0);
							if(statisticReflectUnits != null && statisticReflectUnits.getData() != null){
								if(! statisticReflectUnits.getData().isEmpty()){
									obsList.addAll(statisticReflectUnits.getData());
									// start equals the row count, because obsList was cleared
									// above. More pages are fetched only while start is greater
									// than end.
									start = statisticReflectUnits.getData().size();
								}else{
									dataListView.setPlaceholder(new Label(statisticBundle.getString("no-data")));									
								}
							}else{
								dataListView.setPlaceholder(new Label(statisticBundle.getString("no-data")));
							}
						}
						// Detaches after the first change, so later changes to this list are not
						// appended here.
						observableListGluonConnectStatisticReflectUnits.removeListener(listChangeListenerStatisticReflectUnits);
							
					}
				};
				observableListGluonConnectStatisticReflectUnits.addListener(listChangeListenerStatisticReflectUnits);
				// cập nhật dữ liệu cho listview	
				dataListView.setItems(obsList);
				// A new cell factory for each reload, so cells follow the current type.
				dataListView.setCellFactory(p -> new ReflectStatisticCellController(this, typeStatisticValue));
			}
		});
	}

	/**
	 * Thực hiện khi load thêm dữ liệu cho list
	 */
	public void loadMoreData() {
		// kiem tra thiết bị là mobile thì thiết lập sự kiện dưới scroll
		if(!Platform.isDesktop()){
			// On mobile, the handler looks up the list's scroll bar when a scroll gesture ends. If
			// the bar is already known, the handler is removed at once.
			eventHandler = new EventHandler<ScrollEvent>() {
				@Override public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			
			statisticView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

			if (scrollBar != null) {
				statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}
		
		statisticView.setOnScroll(event -> {
			isScrolling = true;
			// nếu là destop thì load data
			if(Platform.isDesktop()){
				addDataBatchReflectStatistic();
			}
		});
		
		// bắt sự kiện scroll trong listview
		statisticView.setOnScrollFinished(event -> {
			isScrolling = false;
			// kiểm tra nếu số end lớn hơn số bản ghi của chúng ta thì sẽ bỏ trạng thái scroll
			if(start - end <= 0 && eventHandler != null){
				statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			
			// isScrolling was set to false just above, so the bottom check here can start a load.
			appendDataChamListViewWhenScroll();
			});
	}

	/**
	 * Thực hiện khi scroll xuống cuối list
	 */
	private void appendDataChamListViewWhenScroll() {
		
		// Nếu người dùng Scroll đến cuối trang
		if(scrollBar!=null){
			// lấy ra sự kiện khi scroll
			Number nv = scrollBar.valueProperty().getValue();
			// A value of exactly 1 counts as the bottom of the list. The 1500 ms gap stops
			// repeated finish events from loading the same page twice.
			if (nv.doubleValue() == 1 && System.currentTimeMillis()- mLastClickTime >= 1500) {
				// lưu thời điểm lần tải gần nhất
				mLastClickTime = System.currentTimeMillis();
				if(!isScrolling){
					// thêm dữ liệu vào list
					addDataBatchReflectStatistic();
				}
			}
		}
	}

	/**
	 * Lay scroll cua cham listview
	 */
	public void getScrollBarAndCreateEvent() {
		// The scroll bar exists only after the list skin is built. Until then the lookup finds
		// nothing and scrollBar stays null, which turns bottom loading off.
		if (scrollBar == null) {
			// Lấy ra thanh scrollbar của ListView
			Iterator<Node> iter = dataListView.lookupAll(".scroll-bar").iterator();

			while (iter.hasNext()) {
				Node node = iter.next();
				// Kiểm tra nếu phần tử này là thanh scroll-bar && thanh scrollbar có kiểu vertical không?
				if (node instanceof ScrollBar && ((ScrollBar) node).getOrientation().equals(Orientation.VERTICAL)) {
					// The first vertical scroll bar is cached and never looked up again.
					scrollBar = (ScrollBar) node;
					break;
				}
			}
		}
	}
	
	// Một biến eventHandler trỏ tới giá trị null
	public EventHandler<ScrollEvent> eventHandler = null;
	
	/**
	 * Phương thức thêm dữ liệu vào list
	 */
	public void addDataBatchReflectStatistic() {
		// Appends the next page for the current type.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isNetwork -> {
			// Three conditions must hold: the network is up, no page is in flight, and start is
			// greater than end. Since start equals obsList.size(), the list is not empty past this
			// check.
			if(isNetwork && isLoadData() && (start > end) ){
				// cộng thêm end
				end = end + 50;
				// show loadbar
				dataListView.setRefreshIndicatorVisible(true);
				// đánh rằng đang thêm dữ liệu
				this.setLoadData(false);
				
				try {
					// khởi tạo lại ObservableList theo hương gluon
					observableListGluonConnectStatisticReflectUnits.clear();
					// lọc theo typeStatisticValue
					switch (typeStatisticValue) {
					// A null type throws inside the switch and lands in the catch below.
					case STATISTIC_TYPE_UNIT:
						// khởi tạo dữ liệu cho việc load thêm dữ liệu
						initDataTypeUnit();
						break;
					case STATISTIC_TYPE_PROCCESSED:
						// khởi tạo dữ liệu cho việc load thêm dữ liệu
						initDataTypeProcessed();
						break;
					case STATISTIC_TYPE_PROCCESSING:
						// khởi tạo dữ liệu cho việc load thêm dữ liệu
						initDataTypeProcessing();
						break;
					case STATISTIC_TYPE_VIOLATION:
						// khởi tạo dữ liệu cho việc load thêm dữ liệu
						initDataTypeViolation();
						break;
					case STATISTIC_TYPE_VIRTUAL_REFLECTION:
						// khởi tạo dữ liệu cho việc load thêm dữ liệu
						initdataTypeVirtualReflection();
						break;
					default:
						break;
					}
					// gán cho listenchage mới
					listChangeListenerAddDataBatchStatisticReflectUnits = new ListChangeListener<StatisticReflectUnits>() {
					
		
						@Override
						public void onChanged(Change<? extends StatisticReflectUnits> change) {
							if( (!change.getList().isEmpty())){
								StatisticReflectUnits statisticReflectUnits = change.getList().get(0);
		
								if(statisticReflectUnits != null){							
									
									// lấy ra dòng cuối cùng của obsList
									StatisticReflectUnit statisticReflectUnit = obsList.get(obsList.size() -1);
									// append dữ liệu cùng danh sách
									obsList.addAll(statisticReflectUnits.getData());
									// The next window starts after every row now held.
									start = obsList.size();
									loadDataWaitController.hidden();
									// scroll về đoạn cuối cùng của obsList
									dataListView.scrollTo(statisticReflectUnit);
									// đánh rằng đã load xong dữ liệu
									setLoadData(true);
								}
							}
							// Runs for every reply, including an empty one.
							dataListView.setRefreshIndicatorVisible(false);
							setLoadData(true);
							observableListGluonConnectStatisticReflectUnits.removeListener(listChangeListenerAddDataBatchStatisticReflectUnits);
						}
					};
					// thêm listenchage tạm thời vào list
					observableListGluonConnectStatisticReflectUnits.addListener(listChangeListenerAddDataBatchStatisticReflectUnits);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//hàm cập nhật config khi chọn reflect nào 
	public void setParam(long fromDate, long toDate, String statisticCode, long organizationId){
		// These cache keys are read by the STATISTIC_REFLECT_LIST view. Times are epoch
		// milliseconds as strings.
		ServiceCache.setKeyValue("statistic_code", statisticCode);
		ServiceCache.setKeyValue("statistic_fromTime", String.valueOf(fromDate));
		ServiceCache.setKeyValue("statistic_toTime", String.valueOf(toDate));
		ServiceCache.setKeyValue("organizationId", String.valueOf(organizationId));
		
		//clear obs reflect
		ObservableListCache.obsListReflectList.clear();
		
		HelpSwitchView.prepareEventGoToNext("STATISTIC_REFLECT_LIST");
		
	}
	
	/**
	 * Phương thức tạo ra combobox cho các loại thống kế
	 */
	public void createComboboxTypeStatistic(){
		// Labels come from the Vietnamese bundle, and the values are the STATISTIC_TYPE_*
		// constants. The ids of typeStatisticButton take these values.
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		
		// tạo combox không có lựa chọn
		typeStatisticButton.prefWidthProperty().bind(cellTypeCompStatisVBox.widthProperty());		
		
		values.add(new ComboBoxData(statisticBundle.getString("statistic_type_unit"), STATISTIC_TYPE_UNIT));
		values.add(new ComboBoxData(statisticBundle.getString("statistic_type_proccessed"), STATISTIC_TYPE_PROCCESSED));
		values.add(new ComboBoxData(statisticBundle.getString("statistic_type_proccessing"), STATISTIC_TYPE_PROCCESSING));
		values.add(new ComboBoxData(statisticBundle.getString("statistic_type_violation"), STATISTIC_TYPE_VIOLATION));
		values.add(new ComboBoxData(statisticBundle.getString("statistic_type_virtual_reflection"), STATISTIC_TYPE_VIRTUAL_REFLECTION));
		
		typeStatisticComboBox.initComboBox(typeStatisticButton, values);
		// Starts on the unit type, matching typeStatisticValue set when the view is shown.
		typeStatisticButton.setText(statisticBundle.getString("statistic_type_unit"));
	}
	
	/**
	 * Khởi tạo dữ liệu cho Loại Thống Kê
	 * @param typeStatistic
	 */
	private void initialDataForTypeComponentStatistic(String typeStatistic) {
		// Sets the column layout and titles for the type and sends the first-page request. An
		// unknown type does neither, so the previous list stays in place.
		switch (typeStatistic) {
		case STATISTIC_TYPE_UNIT:
			// ẩn label 2 cột và hiện label 3 cột 
			ComponentUtils.setVisibility(twoColumnGridPane, false);
			ComponentUtils.setVisibility(threeColumnGridPane, true);
			// thiết lập titles
			titleTypeCompStatisticLabel.setText(statisticBundle.getString("statistic_type_unit").toUpperCase());
			// 
			label1InThreeColumnLabel.setText(statisticBundle.getString("unit-name"));
			label2InThreeColumnLabel.setText(statisticBundle.getString("proccessed"));
			label3InThreeColumnLabel.setText(statisticBundle.getString("proccessing"));
			// khởi tạo dữ liệu cho phương thức
			initDataTypeProcessed();
			break;
		case STATISTIC_TYPE_PROCCESSED:
			// ẩn label 2 cột và hiện label 3 cột 
			ComponentUtils.setVisibility(twoColumnGridPane, false);
			ComponentUtils.setVisibility(threeColumnGridPane, true);
			// thiết lập titles
			titleTypeCompStatisticLabel.setText(statisticBundle.getString("statistic_type_proccessed").toUpperCase());
			// 
			label1InThreeColumnLabel.setText(statisticBundle.getString("unit-name"));
			label2InThreeColumnLabel.setText(statisticBundle.getString("out-of-time"));
			label3InThreeColumnLabel.setText(statisticBundle.getString("in-due-time"));
			// khởi tạo dữ liệu cho việc load thêm dữ liệu
			initDataTypeProcessed();
			break;
		case STATISTIC_TYPE_PROCCESSING:
			// ẩn label 2 cột và hiện label 3 cột 
			ComponentUtils.setVisibility(twoColumnGridPane, false);
			ComponentUtils.setVisibility(threeColumnGridPane, true);
			// thiết lập titles
			titleTypeCompStatisticLabel.setText(statisticBundle.getString("statistic_type_proccessing").toUpperCase());
			// 
			label1InThreeColumnLabel.setText(statisticBundle.getString("unit-name"));
			label2InThreeColumnLabel.setText(statisticBundle.getString("out-of-date"));
			label3InThreeColumnLabel.setText(statisticBundle.getString("in-due-date"));
			// khởi tạo dữ liệu cho việc load thêm dữ liệu
			initDataTypeProcessing();
			break;	
		case STATISTIC_TYPE_VIOLATION:
			// ẩn label 2 cột và hiện label 3 cột 
			ComponentUtils.setVisibility(twoColumnGridPane, false);
			ComponentUtils.setVisibility(threeColumnGridPane, true);
			// thiết lập titles
			titleTypeCompStatisticLabel.setText(statisticBundle.getString("statistic_type_violation").toUpperCase());
			// 
			label1InThreeColumnLabel.setText(statisticBundle.getString("name_type_violation"));
			label2InThreeColumnLabel.setText(statisticBundle.getString("proccessed"));
			label3InThreeColumnLabel.setText(statisticBundle.getString("proccessing"));
			// khởi tạo dữ liệu cho việc load thêm dữ liệu
			initDataTypeViolation();
			break;
		case STATISTIC_TYPE_VIRTUAL_REFLECTION:
			// hiện  label 2 cột và ẩn label 3 cột 
			ComponentUtils.setVisibility(twoColumnGridPane, true);
			ComponentUtils.setVisibility(threeColumnGridPane, false);
			// thiết lập titles
			titleTypeCompStatisticLabel.setText(statisticBundle.getString("statistic_type_virtual_reflection").toUpperCase());
			// Set từ cho 2 cột
			label1InTwoColumnLabel.setText(statisticBundle.getString("unit-name"));
			label2InTwoColumnLabel.setText(statisticBundle.getString("virtual-reflection"));
			// khởi tạo dữ liệu cho việc load thêm dữ liệu
			initdataTypeVirtualReflection();
			break;
		}
	}
	
	/**
	 * Phương thức lấy về dữ liệu khi thống kê các phản ánh theo đơn vị
	 */
	private void initDataTypeUnit(){
		// nếu là khởi tạo cho form đăng nhập
		if("true".equals(DocumentManager.noLogin)){
			// Sends the "070036" code with the current start and end. The processed, processing
			// and virtual-reflection loaders send the same request. Only initDataTypeViolation
			// sends a different code.
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																		ConnectUtil.uNNameDefault, 
																		ConnectUtil.pWWordDefault, 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		ConnectUtil.sessionDefault);
		}else{
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
			        													DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data" , 
			        													DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		}
	}

	/**
	 * Phương thức lấy về dữ liệu khi thống kê các phản ánh đã xử lý
	 */
	private void initDataTypeProcessed(){
		if("true".equals(DocumentManager.noLogin)){
			// nếu là khởi tạo cho form đăng nhập
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																		ConnectUtil.uNNameDefault, 
																		ConnectUtil.pWWordDefault, 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		ConnectUtil.sessionDefault);
		}else{			
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		}
	}

	/**
	 * Phương thức lấy về dữ liệu khi thống kê các phản ánh đang xử lý
	 */
	private void initDataTypeProcessing(){
		if("true".equals(DocumentManager.noLogin)){
			// nếu là khởi tạo cho form đăng nhập
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																		ConnectUtil.uNNameDefault, 
																		ConnectUtil.pWWordDefault, 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		ConnectUtil.sessionDefault);
		}else{	
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		}
	}
	
	/**
	 * Phương thức lấy về dữ liệu khi thống kê các phản ánh theo loại vi phạm
	 */
	private void initDataTypeViolation(){
		if("true".equals(DocumentManager.noLogin)){
			// nếu là khởi tạo cho form đăng nhập
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																		ConnectUtil.uNNameDefault, 
																		ConnectUtil.pWWordDefault, 
																		"07", 
																		"070041", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		ConnectUtil.sessionDefault);
		}else{
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																		"07", 
																		"070041", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		}
	}
	
	/**
	 * Phương thức lấy về dữ liệu khi thống kê các phản ánh ảo
	 */
	private void initdataTypeVirtualReflection(){
		if("true".equals(DocumentManager.noLogin)){
			// nếu là khởi tạo cho form đăng nhập
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																			ConnectUtil.url + "/sh-portlet/service-hub/get-data", 
																			ConnectUtil.uNNameDefault, 
																			ConnectUtil.pWWordDefault, 
																			"07", 
																			"070036", 
																			fromDate.getTime(), 
																			toDate.getTime(), 
																			start, 
																			end, 
																			ConnectUtil.sessionDefault);
		}else{
			observableListGluonConnectStatisticReflectUnits = reflectHelps.statisticReflectUnit(
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
																		"07", 
																		"070036", 
																		fromDate.getTime(), 
																		toDate.getTime(), 
																		start, 
																		end, 
																		DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		}
	}
	
	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadMoreData) {
		this.loadData = loadMoreData;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public Date getToDate() {
		return toDate;
	}
	
	
}
