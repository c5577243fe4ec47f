package com.dorrira.job.core.service;

import com.gluonhq.connect.GluonObservableObject;

import org.json.JSONArray;

/**
 * Interface {@code JobCoreService} cung cấp các phương thức thực hiện giao tiếp
 * bằng cơ chế gluon connect đến máy sever.
 */
public interface JobCoreService {

    /**
     * Phương thức tìm thông tin công việc của người dùng đăng nhập yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng yêu cầu dữ liệu.
     * @param passWord mật khẩu người dùng yêu cầu dữ liệu.
     * @param sessionId mã đăng nhập session.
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
     * @return đối tượng {@link GluonObservableObject} của dạng string một biến quan trát. Để
     *         nhận thông tin khi có kết quả trả về từ server thực hiện chức năng tìm,
     */
    GluonObservableObject<String> stnmtFindJob(String url, String userName, String passWord,
                                               String sessionId, String keywords, int byType,
                                               int byStatusType, String fieldId, String recordTypeId,
                                               long fromReceiveTime, long toReceiveTime, long fromDueTime,
                                               long toDueTime, String code, int page, int delta,
                                               String sortByCol, boolean sortByType, JSONArray departments);

    /**
     * Phương thức lấy thông tin chi tiết công việc của người dùng đăng nhập yêu cầu từ máy chủ.
     *
     * @param url đường dẫn máy chủ.
     * @param userName tài khoản người dùng đăng nhập lấy dữ liệu.
     * @param passWord mật khẩu người dùng đăng nhập lấy dữ liệu.
     * @param sessionId mã phiên đăng nhập server xác thực.
     * @param objectId ID công việc yêu cầu hiển thị chi tiết.
     * @param code mã dữ liệu công việc.
     * @return đối tượng {@link GluonObservableObject} của dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung thông tin tìm kiếm được.
     */
    GluonObservableObject<String> stnmtGetJobDetail(String url, String userName, String passWord,
                                                    String sessionId, String objectId, String code);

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
     * @return đối tượng {@link GluonObservableObject} của dạng string một biến quan trát để nhận
     *         thông tin khi có kết quả trả về từ server cung thông tin tìm kiếm được.
     */
    GluonObservableObject<String> stnmtGetJobCycle(String url, String userName, String passWord,
                                                   String sessionId, String code, int page, int delta,
                                                   String sortByCol, boolean sortByType);

    /**
     * Takes the same parameters as stnmtGetJobCycle. In JobCoreServiceGluonConnectImpl the request
     * body is built the same way, so the url alone separates the two calls.
     */
    GluonObservableObject<String> stnmtGetISODoc(String url, String userName, String passWord,
                                                 String sessionId, String code, int page, int delta,
                                                 String sortByCol, boolean sortByType);

    /**
     * Same parameter list as stnmtGetJobCycle and stnmtGetISODoc, with the same body in
     * JobCoreServiceGluonConnectImpl. page, delta, sortByCol and sortByType are passed through
     * without checks.
     */
    GluonObservableObject<String> stnmtGetExchange(String url, String userName, String passWord,
                                                   String sessionId, String code, int page, int delta,
                                                   String sortByCol, boolean sortByType);

    /**
     * steps is sent inside the body under the key "steps", and objectId and code are sent as in
     * stnmtGetJobDetail. In JobCoreServiceGluonConnectImpl any null argument among the body fields
     * leaves its key out.
     */
    GluonObservableObject<String> stnmtSignalJob(String url, String userName, String passWord,
                                                 String sessionId, String objectId, String code,
                                                 String eventValue, String content, JSONArray steps);

    /**
     * Parameters are positional. The second argument is the login account used for authentication,
     * while userNameAddCommand goes into the body as "userName". The implementation names these
     * userNameLogin and userName, so callers must not swap them.
     */
    GluonObservableObject<String> stnmtAddCommand(String url, String userName, String passWord,
                                                  String sessionId, String userNameAddCommand,
                                                  long createTime, String code, String content);
}
