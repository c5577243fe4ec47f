package com.dorrira.job.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.job.core.service.JobCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lớp {@code JobCoreServiceGluonConnectImpl} cung cấp cơ chế giao tiếp đến máy chủ trong hệ
 * thống quản lý văn bản điện từ Job thông qua cơ chế gluon connect.
 */
public class JobCoreServiceGluonConnectImpl implements JobCoreService {

    /**
     * Đối tượng cho phép khởi tạo kết nối thông qua cơ chế gluon connect tới server.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    /**
     * Phương thức nhận thông tin tìm công việc của người dùng đăng nhập yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng.
     * @param passWord mật khẩu của người dùng.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param keywords từ khoá cần tìm.
     * @param byType loại cột cần tìm kiếm.
     * @param byStatusType lưa chọn tìm trả về kết quả trạng thái công việc.
     * @param fieldId kiểu dữ liệu trường công việc.
     * @param recordTypeId kiểu dữ liêu bản ghi.
     * @param fromReceiveTime thời gian tìm từ ngày.
     * @param toReceiveTime thời gian tìm đến ngày.
     * @param fromDueTime thời gian chuyển điều kiện tìm theo thời gian hết hạn.
     * @param toDueTime thời gian chuyển điều kiện tìm theo thời gian kết thúc.
     * @param code mã dữ liệu.
     * @param page trang tìm kiếm.
     * @param delta số kết quả trong một lần tìm.
     * @param sortByCol cột dữ liệu cần sắp xếp.
     * @param sortByType cách arrange dữ liệu.
     * @param departments danh sách các phòng cần tìm kiếm.
     * @return đối tượng {@link GluonObservableObject} có dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server thực hiện chức năng tìm,
     */
    @Override
    public GluonObservableObject<String> stnmtFindJob(String url, String userName, String passWord,
                                                      String sessionId, String keywords, int byType,
                                                      int byStatusType, String fieldId, String recordTypeId,
                                                      long fromReceiveTime, long toReceiveTime, long fromDueTime,
                                                      long toDueTime, String code, int page, int delta,
                                                      String sortByCol, boolean sortByType, JSONArray departments) {
        // Every key is put unconditionally. With org.json, a null String value removes the key
        // instead of writing a JSON null. So a null keywords, fieldId, recordTypeId, code or
        // sortByCol is simply absent from the request body.
        JSONObject param = new JSONObject();
        param.put("keywords", keywords);
        param.put("byType", byType);
        param.put("byStatusType", byStatusType);
        param.put("fieldId", fieldId);
        param.put("recordTypeId", recordTypeId);
        // The four time bounds are forwarded as given. Nothing here checks that a from value is
        // not after its matching to value, and zero is sent as a literal 0.
        param.put("fromReceiveTime", fromReceiveTime);
        param.put("toReceiveTime", toReceiveTime);
        param.put("fromDueTime", fromDueTime);
        param.put("toDueTime", toDueTime);
        param.put("code", code);
        // page and delta are not range-checked here, so zero or negative values reach the server
        // unchanged.
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        // sortByType is written as a JSON boolean, not as a string or number.
        param.put("sortByType", sortByType);
        // A null departments drops the key. Otherwise the array is serialized by the toString call
        // below, so changes made to it after this method returns are not part of the request.
        param.put("departments", departments);

        // The helper takes url, user, password, body, then session last. This method takes
        // sessionId before the search fields, so keep the helper's order when adding calls.
        // JSONObject does not keep insertion order, so the server must not rely on key order in
        // the body.
        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức nhận thông tin chi tiết công việc của người dùng đăng nhập yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng đăng nhập lấy dữ liệu.
     * @param passWord mật khẩu người dùng đăng nhập lấy dữ liệu.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param objectId ID công việc yêu cầu hiển thị chi tiết.
     * @param code mã dữ liệu công việc.
     * @return đối tượng {@link GluonObservableObject} có dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung cấp chi tiết chuỗi văn bản điện tử.
     */
    @Override
    public GluonObservableObject<String> stnmtGetJobDetail(String url, String userName, String passWord,
                                                           String sessionId, String objectId, String code) {
        // The body holds only these two keys; a null objectId or code leaves that key out.
        JSONObject param = new JSONObject();
        param.put("objectId", objectId);
        param.put("code", code);

        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức nhận thông tin vòng đời công việc yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng đăng nhập lấy dữ liệu.
     * @param passWord mật khẩu người dùng đăng nhập lấy dữ liệu.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param code mã dữ liệu công việc.
     * @param page hiển thị trang dữ liệu trong một bảng dữ liệu.
     * @param delta số hàng dữ liệu trong một trang.
     * @param sortByCol tiêu chí sắp xếp dữ liệu.
     * @param sortByType cách sắp xếp dữ liệu.
     * @return đối tượng {@link GluonObservableObject} có dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung cấp thông tin về vòng đời chuỗi
     *         văn bản điện tử.
     */
    @Override
    public GluonObservableObject<String> stnmtGetJobCycle(String url, String userName, String passWord,
                                                          String sessionId, String code, int page, int delta,
                                                          String sortByCol, boolean sortByType) {
        // This body is built exactly like the ones in stnmtGetISODoc and stnmtGetExchange, so the
        // url passed in is the only thing that tells these requests apart.
        JSONObject param = new JSONObject();
        param.put("code", code);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        param.put("sortByType", sortByType);

        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức nhận thông tin tài liệu ISO của công việc yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng đăng nhập lấy dữ liệu.
     * @param passWord mật khẩu người dùng đăng nhập lấy dữ liệu.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param code mã dữ liệu công việc.
     * @param page hiển thị trang dữ liệu trong một bảng dữ liệu.
     * @param delta số hàng dữ liệu trong một trang.
     * @param sortByCol tiêu chí sắp xếp dữ liệu.
     * @param sortByType cách sắp xếp dữ liệu.
     * @return đối tượng {@link GluonObservableObject} có dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung cấp thông tin tài liệu ISO.
     */
    @Override
    public GluonObservableObject<String> stnmtGetISODoc(String url, String userName, String passWord,
                                                          String sessionId, String code, int page, int delta,
                                                          String sortByCol, boolean sortByType) {
        // Same five keys and values as stnmtGetJobCycle; only the url differs between the two
        // requests.
        JSONObject param = new JSONObject();
        param.put("code", code);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        param.put("sortByType", sortByType);

        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức nhận thông tin trao đổi của công việc yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng đăng nhập lấy dữ liệu.
     * @param passWord mật khẩu người dùng đăng nhập lấy dữ liệu.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param code mã dữ liệu công việc.
     * @param page hiển thị trang dữ liệu trong một bảng dữ liệu.
     * @param delta số hàng dữ liệu trong một trang.
     * @param sortByCol tiêu chí sắp xếp dữ liệu.
     * @param sortByType cách sắp xếp dữ liệu.
     * @return đối tượng {@link GluonObservableObject} có dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung cấp thông tin trao đổi.
     */
    @Override
    public GluonObservableObject<String> stnmtGetExchange(String url, String userName, String passWord,
                                                          String sessionId, String code, int page, int delta,
                                                          String sortByCol, boolean sortByType) {
        // Same five keys and values as stnmtGetJobCycle and stnmtGetISODoc; only the url differs.
        JSONObject param = new JSONObject();
        param.put("code", code);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        param.put("sortByType", sortByType);

        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức thực hiện gửi tín hiệu cập nhật công việc lên máy chủ.
     *
     * @param url đường link máy chủ.
     * @param userName tài khoản người sử dụng.
     * @param passWord mật khẩu người sử dụng.
     * @param sessionId mã máy chủ session xác nhận người sử dụng đã được xác nhận đăng nhập.
     * @param objectId id của công việc.
     * @param code mã công việc.
     * @param eventValue sự kiện thực hiện.
     * @param content mô tả một lệnh thực hiện.
     * @param steps chuỗi công việc cho một tiêu chuẩn quy trình hoá.
     * @return đối tượng thu về từ việc lấy thông tin máy chủ.
     */
    @Override
    public GluonObservableObject<String> stnmtSignalJob(String url, String userName, String passWord,
                                                        String sessionId, String objectId, String code,
                                                        String eventValue, String content, JSONArray steps) {
        // A null eventValue or content, or a null steps array, removes that key rather than
        // sending null.
        JSONObject param = new JSONObject();
        param.put("objectId", objectId);
        param.put("code", code);
        param.put("eventValue", eventValue);
        param.put("content", content);
        // steps is serialized when toString runs below, so later changes to the array by the
        // caller are not sent.
        param.put("steps", steps);

        return this.nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Phương thức gửi thông tin lệnh người dùng đăng nhập đến máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userNameLogin tên người dùng đăng nhập.
     * @param passWord mật khẩu người sử dụng.
     * @param sessionId mã máy chủ session xác nhận người sử dụng đã được xác nhận đăng nhập.
     * @param userName tên người dùng lệnh cập nhật.
     * @param createTime thời gian tạo lệnh.
     * @param code mã dữ liệu công việc.
     * @param content nội dung chứa trong một lệnh.
     * @return đối tượng thu về từ việc lấy thông tin máy chủ.
     */
    @Override
    public GluonObservableObject<String> stnmtAddCommand(String url, String userNameLogin, String passWord,
                                                         String sessionId, String userName, long createTime,
                                                         String code, String content) {
        // userName here is a body field for the command's user. The account that authenticates is
        // userNameLogin, passed to the helper below.
        JSONObject param = new JSONObject();
        param.put("userName", userName);
        // createTime is sent as the raw long given; no unit conversion happens here.
        param.put("createTime", createTime);
        param.put("code", code);
        param.put("content", content);

        return this.nssGluonConnect.getGluonObservableObject(url, userNameLogin, passWord, param.toString(), sessionId);
    }
}
