/*
 * Drives the help screen: it fills a list with five fixed guide entries and resets the app bar
 * each time the view appears. FXMLLoader injects the app bar, list and view, and then initialize
 * registers a showing listener and an on-shown handler. On every show the listener resets the bar
 * with either a back arrow or a drawer menu, depending on login mode. The on-shown handler
 * rebuilds the list from scratch, using GuideCellController cells. getView loads guide.fxml on its
 * own and is marked deprecated.
 */
package com.dorrira.guide.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.guide.model.Guide;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class GuideController  {

	/**
	 * The annotated fields below are injected by FXMLLoader from matching fx:id values and are set
	 * before initialize runs.
	 */
	@FXML
    private AppBar nssAppBar;
	
	@FXML
    public CharmListView<Guide, String> guideListView;

	
    @FXML
    private View guideView;
    
    /**
     * FXMLLoader calls this after field injection, so guideView and nssAppBar are usable here.
     * Both steps only register listeners, so no bar setup or list data happens until the view is
     * actually shown.
     */
    public void initialize() {
    	
        // Setup transition
        TransitionUtils.setTransitionView(guideView);
    	
		// Initialize AppBar on showing
		initializeShowing();
		
		// Initialize OnShown (view, data)
		initializeOnShown();
    }
    
    /**
     * Builds a brand-new list on each call and replaces the previous items and cell factory.
     * Because of this, showing the view several times never duplicates entries. Each entry's
     * content begins with a newline, so the body starts one line below the top of the content
     * label.
     */
    public void initData() {
    	
        ObservableList<Guide> listData = FXCollections.observableArrayList();
       
        // Titles and bodies are fixed text; each body is a newline-separated sequence of steps
        // that the cell shows as written.
        listData.add(new Guide("Hướng dẫn 'Đăng nhập ứng dụng'",
        		"\n" + 
        		"Bước 1: Nhập thông tin tên người dùng\n" + 
        		"Bước 2: Nhập thông tin mật khẩu của người dùng đã được cấp\n" + 
        		"Mật khẩu là mã được cung cấp sau khi đăng ký tài khoản thành công, nếu người dùng quên mật khẩu vui lòng liên hệ BP. CNTT để được hướng dẫn làm các thủ tục cần thiết để được cung cấp lại mật khẩu mới\n" + 
        		"Bước 3: Nhấn ĐĂNG NHẬP để thực hiện chức năng\n"
        		));
       
        listData.add(new Guide("Hướng dẫn 'Tra cứu'", 
        		"\n" + 
        		"Bước 1: Nhấp vào màn hình tra cứu\n" + 
        		"Có thể nhấp vào màn hình tra cứu bằng các cách sau:\n" + 
        		"Nếu chưa đăng nhập:\n" + 
        		"- Tại màn hình đăng nhập, nhấp chọn Tra cứu...\n" + 
        		"- Nhập thông tin cần tra cứu và nhấp tìm để xem kết quả\n" + 
        		"Nếu đã đăng nhập:\n" + 
        		"- Tại màn hình Trang chủ, nhấp chọn Tra cứu\n" + 
        		"- Tại màn hình Trang chủ, click vào thanh tìm kiếm, sau đó click vào icon search\n" + 
        		"- Tại màn hình Trang chủ, trượt thanh menu từ trái sang, sau đấy click chọn Tra cứu trên danh sách menu.\n" + 
        		"\n" + 
        		"Bước 2: Tiến hành tra cứu\n" + 
        		"Hiện tại chức năng tra cứu hỗ trợ tra cứu theo các tiêu chí sau:\n" + 
        		"Nhập từ khóa tra cứu (Số đến, Số ký hiệu, Nội dung trích yếu, ...)\n" + 
        		"Loại văn bản cần tra cứu\n" + 
        		"Khoảng thời gian\n" + 
        		"Ngoài ra chức năng tra cứu còn hỗ trợ sắp xếp danh sách tra cứu theo các tiêu chí:\n" + 
        		"Ngày nhận giảm dần\n" + 
        		"Ngày nhận tăng dần\n" + 
        		"Sau khi xác nhận các tiêu chí tra cứu và sắp xếp, tiến hành tra cứu\n" + 
        		"Các kết quả tra cứu được sẽ hiển thị thành dạng danh sách\n" + 
        		"Chức năng tra cứu còn hỗ trợ xem chi tiết, tải file và xem chi tiết luân chuyển."
        		));

        listData.add(new Guide("Hướng dẫn 'Xử lý công việc'", 
        		"\n" + 
        		"Bước 1: Nhấp vào màn hình công việc\n" + 
        		"Có thể nhấp vào màn hình công việc bằng 2 cách:\n" + 
        		"- Cách 1: Tại màn hình Trang chủ, nhấp chọn Công việc\n" + 
        		"- Cách 2: Tại màn hình Trang chủ, trượt thanh menu từ trái sang, sau đấy click chọn một trong các menu công việc tại danh sách menu.\n" + 
        		"Xử lý nhiều công việc\n" + 
        		"\n" + 
        		"Bước 2: Chọn các công việc cần xử lý\n" + 
        		"Tại màn hình danh sách công việc, click chọn vào check box bên trái của công việc để chọn các công việc cần xử lý.\n" + 
        		"Các công việc phải có cùng phương thức xử lý mới có thể được chọn cùng nhau, các công việc được chọn sẽ được tô màu nổi bật so với các công việc khác. Ngoài ra còn hỗ trợ chức năng chọn tất cả, tuy nhiên chỉ có thể chọn tất cả các công việc có cùng phương thức xử lý được load tại thời điểm hiện tại, để chọn nhiều hơn cần cuộn xuống cuối để load thêm công việc.\n" + 
        		"\n" + 
        		"Bước 3: Tiến hành xử lý nhiều công việc\n" + 
        		"Sau khi chọn các công việc cần xử lý. Tiến hành xử lý bằng cách nhấp chọn nút xử lý (nếu có) hiển thị phía dưới. Ứng dụng sẽ tự chuyển sang màn hình xử lý.\n" + 
        		"Xử lý một công việc\n" + 
        		"\n" + 
        		"Bước 4: Chọn công việc để xem chi tiết\n" + 
        		"Tại màn hình danh sách công việc, nhấp chọn vào một côn việc bất kỳ trong danh sách để xem chi tiết.\n" + 
        		"\n" + 
        		"Bước 5: Tiến hành xử lý một công việc\n" + 
        		"Tại màn hình chi tiết công việc, nhấp chọn nút Xử lý (nếu có) hiển thị bên dưới.\n" + 
        		"Ứng dụng sẽ hiển thị danh sách cách xử lý mà công việc có.\n" + 
        		"Tiến hành click chọn một trong các cách xử lý trong danh sách để tiến hành xử lý công việc. Ứng dụng sẽ tự chuyển sang màn hình xử lý."
        		));
        
        listData.add(new Guide("Hướng dẫn 'Thống kê'", 
        		"\n" + 
        		"Chọn khoảng thời gian hoặc loại cần thống kê\n" + 
        		"Nhấn nút Thống kê để thực hiện chức năng\n" + 
        		"- Có thể xem danh sách văn bản, loại văn bản theo các số giá trị đã thống kê\n" + 
        		"- Có thể xem chi tiết văn bản từ danh sách\n"
        		));
        
        listData.add(new Guide("Hướng dẫn 'Thay đổi thông tin cá nhân'", 
        		"\n" + 
        		"Chức năng bắt buộc người dùng phải đăng nhập trước khi thực hiện\n" + 
        		"- Vào menu Thay đổi thông tin cá nhân\n" + 
        		"- Nhập các thông tin cần thay đổi như: hình đại diện, Họ, Tên, Tên đệm, Ngày sinh, Số điện thoại, ...\n" + 
        		"- Nhấn Gửi để hoàn thành\n"
        		));
        
        guideListView.setItems(listData);
        // The factory makes a fresh cell for each slot the list needs, and each cell loads its own
        // layout and keeps its own expanded state.
        guideListView.setCellFactory(view -> {
            return new GuideCellController();
        });
    }

	@Deprecated
    public View getView() {
        // On a load failure, the stack trace is printed and an empty View is returned instead of
        // an exception being thrown.
        View guideView = null;
        try {
        	guideView = FXMLLoader.load(GuideController.class.getResource("guide.fxml"));
        }
        catch (IOException e) { e.printStackTrace(); guideView = new View();}
        return guideView;
    }
    
    public void initializeOnShown() {
    	// The handler runs after the view is displayed. It first calls the connectivity check and
    	// then refills the list, so the entries are rebuilt on every visit.
    	guideView.setOnShown(e -> {
    		ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
    	
    		//Refresh listData
			initData();
    	});
    } 
    
    public void initializeShowing() {
    	guideView.showingProperty().addListener((obv, oldValue, newValue) -> {
			// Only the change to showing is handled; hiding (newValue false) does nothing.
			if (newValue) {

				ComponentUtils.setVisibleAppBar();
				// Clearing first removes any icons and title left on the shared bar by the
				// previous screen.
				nssAppBar.clear();
				nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("guide"));
				// Putting the literal first means a null noLogin counts as a logged-in session and
				// gets the menu icon. With noLogin set to "true", the back arrow passes signout to
				// HelpSwitchView instead of opening the drawer.
				if ("true".equals(DocumentManager.noLogin)) {
					nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
						HelpSwitchView.prepareEventGoToNext("signout");
					}));
				} else {
					nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> {
						MobileApplication.getInstance().getDrawer().open();
					}));
				}
			}
		});
    }

}
