/*
 * Gives the rest of the app one place to call the document core service. Every public method
 * passes its arguments unchanged, in the same order, to the matching method of a
 * DocumentCoreService and returns that call's GluonObservableObject<String> as is. The only state
 * is that one service reference, built in the constructor, so no setup call is needed and no
 * method depends on another having run first. The methods differ only in which core call they
 * reach and in how credentials travel: some take a session header name and value pair, some a
 * single session id, and findTaxpayer takes both. Nothing here validates input, caches results or
 * parses the String payload.
 */
package com.dorrira.documentmanager.services;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.document.core.impl.DocumentCoreServiceGluonConnectImpl;
import com.dorrira.document.core.service.DocumentCoreService;

import org.json.JSONArray;

/**
 * Tầng xử lý các request đếp Document Core Service
 */
public class DocumentManagerService {

    //service xử lý request tới doc core service sử dụng Gluon Connect
    private DocumentCoreService documentCoreService;

    /*
    * Khởi tạo DocumentManagerService
    */
    public DocumentManagerService() {
        // Each manager instance builds its own Gluon Connect implementation here, and no other
        // code in this class assigns the field, so every method of an instance goes through that
        // one object. Swapping in another implementation means changing this line, because no
        // constructor argument or setter exists for it.
        this.documentCoreService = new DocumentCoreServiceGluonConnectImpl();
    }

    /**
     * Hàm xin gia hạn đơn từ
     * */
    public GluonObservableObject<String > commandRequestExpirationDateGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                                  String sessionHeaderValue, int commandAcceptProperties, long commandAcceptPropertyCode, boolean deleteRequest, String requestPropertyCode)
    {
        // Forwards all nine arguments in order, with no default applied to any of them.
        // commandAcceptProperties is an int and commandAcceptPropertyCode a long, so an int placed
        // in the long slot is widened without a compile error, and only the order at the call site
        // keeps the two apart.
        return documentCoreService.commandRequestExpirationDate(urlString, username, password, sessionHeaderName, sessionHeaderValue, commandAcceptProperties, commandAcceptPropertyCode, deleteRequest,requestPropertyCode);
    }
    /**
     * lay danh sách dơn xin chuyen
     */
    public GluonObservableObject<String > requestDepartmentListGlounConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                                     String sessionHeaderValue, long jobId, long workflowTransitionId, String requestProperty)
    {
        // jobId and workflowTransitionId are both long, so a call site that swaps them still
        // compiles and sends the values to the wrong slots of requestDepartmentList.
        return documentCoreService.requestDepartmentList(urlString, username, password, sessionHeaderName, sessionHeaderValue, jobId, workflowTransitionId, requestProperty);
    }

    /**
     * This shorter overload goes from organizationEditorId straight to sessionId, so it reaches
     * the core count call that has no user editor filter. rowPerPage and numPage are not adjusted,
     * so whether pages count from zero or one is up to the core service.
     */
    public GluonObservableObject<String> countAndListDocSeachGluonConnect(String url, String userName, String passWord, String module,
                                                                          String type, String keywords, String className,
                                                                          long fromDate, long toDate, String sortField, boolean ascending,
                                                                          int rowPerPage, int numPage, long organizationEditorId, String sessionId) {
        return documentCoreService.countAndListDocSeach(url, userName, passWord, module,
                type, keywords, className, fromDate, toDate, sortField,
                ascending, rowPerPage, numPage, organizationEditorId, sessionId);
    }
    /**
     * Overload resolution picks this version when a long userEditor sits between
     * organizationEditorId and sessionId. Both ids are long and adjacent, so a swapped call still
     * compiles: passing 5L then 12L sends 5 as the organization editor and 12 as the user editor.
     */
    public GluonObservableObject<String> countAndListDocSeachGluonConnect(String url, String userName, String passWord, String module,
                                                                          String type, String keywords, String className,
                                                                          long fromDate, long toDate, String sortField, boolean ascending,
                                                                          int rowPerPage, int numPage, long organizationEditorId, long userEditor, String sessionId) {
        return documentCoreService.countAndListDocSeach(url, userName, passWord, module,
                type, keywords, className, fromDate, toDate, sortField,
                ascending, rowPerPage, numPage, organizationEditorId, userEditor, sessionId);
    }
    public GluonObservableObject<String> getOrganizationGluonConnect(String url, String userName, String passWord, String module, String type, String sessionId) {
        // Credentials here are a single sessionId after module and type, not the header name and
        // value pair that the report wrappers below use.
        return documentCoreService.getOrganizations(url, userName, passWord, module, type, sessionId);
    }
    //tìm văn bản đến
    public GluonObservableObject<String> organizationDocFromReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                               String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,
                                                                               long processDocumentGroupId, boolean deleleRequests, long searchContent,String requestProperties) {
        // The long dateTimeFrom and dateTimeTo are not converted, so they must already be in
        // whatever unit organizationDocFromReport expects. The boolean deleleRequests and the long
        // searchContent follow processDocumentGroupId in that order.
        return documentCoreService.organizationDocFromReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo, processDocumentGroupId, deleleRequests,searchContent,requestProperties);
    }
    public GluonObservableObject<String> departmentDocFromReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                               String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,
                                                                               long processDocumentGroupId, boolean deleleRequests, long searchContent,String requestProperties) {
        // The signature matches the organization-level incoming report above. Only the target core
        // method differs, so moving a call between the two scopes changes nothing but the method
        // name.
        return documentCoreService.departmentDocFromReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo, processDocumentGroupId, deleleRequests,searchContent,requestProperties);
    }
    //tìm văn bản đi
    public GluonObservableObject<String> organizationDocToReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                             String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,
                                                                             long processDocumentGroupId, long searchContent,String requestProperties) {
        // Unlike the incoming reports, the outgoing pair has no delete flag, and searchContent
        // follows processDocumentGroupId directly. A call copied from an incoming variant must
        // drop that boolean, or it won't compile.
        return documentCoreService.organizationDocToReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo, processDocumentGroupId, searchContent,requestProperties);
    }
    public GluonObservableObject<String> departmentDocToReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                             String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,
                                                                             long processDocumentGroupId, long searchContent,String requestProperties) {
        // The core method reached here is departmentDocToReports, with a trailing s, while the
        // organization variant calls organizationDocToReport. Searches for usages on the core side
        // need that exact name.
        return documentCoreService.departmentDocToReports(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo, processDocumentGroupId, searchContent,requestProperties);
    }

    //tìm văn bản nội bộ
    public GluonObservableObject<String> organizationDocInternalReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                                   String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,String requestProperties) {
        // After the session header pair, internal reports send only the date range and
        // requestProperties, with no group id or search content.
        return documentCoreService.organizationDocInternalReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo,requestProperties);
    }
    public GluonObservableObject<String> departmentDocInternalReportGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                                   String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,String requestProperties) {
        // Same eight arguments as the organization variant above; only the core method called
        // differs.
        return documentCoreService.departmentDocInternalReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo,requestProperties);
    }
    //tìm văn bản giao viêc
    public GluonObservableObject<String> organizationDocAssignReport(String urlString, String username, String password, String sessionHeaderName,
                                                                     String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,String requestProperties){
        // This method and departmentDocAssignReport lack the GluonConnect suffix the other
        // wrappers carry. They still forward the same eight arguments, in the same order as the
        // internal report pair.
        return documentCoreService.organizationDocAssignReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo,requestProperties);
    }
    public GluonObservableObject<String> departmentDocAssignReport(String urlString, String username, String password, String sessionHeaderName,
                                                                     String sessionHeaderValue, long dateTimeFrom, long dateTimeTo,String requestProperties){
        return documentCoreService.departmentDocAssignReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, dateTimeTo,requestProperties);
    }
    /**
    * Hàm lấy thông tin các văn bản tìm kiếm
    */
    public GluonObservableObject<String> getDocsSeachGluonConnect(String url, String userName, String passWord, String module,
                                                                  String type, String keywords, String className,
                                                                  long fromDate, long toDate, String sortField, boolean ascending,
                                                                  int rowPerPage, int numPage, long organizationEditorId, String sessionId){
        // The arguments match the first countAndListDocSeachGluonConnect overload one for one, so
        // the same argument list can be passed to both the count call and this list call.
        return documentCoreService.getDocsSeach(url, userName, passWord, module,
                type, keywords, className, fromDate, toDate, sortField,
                ascending, rowPerPage, numPage, organizationEditorId, sessionId);
    }

    public GluonObservableObject<String> getDocsSeachGluonConnect(String url, String userName, String passWord, String module,
                                                          String type, String keywords, String className,
                                                          long fromDate, long toDate, String sortField, boolean ascending,
                                                          int rowPerPage, int numPage, long organizationEditorId, long userEditor, String sessionId){
        // This overload adds userEditor in the same slot as the matching count overload. Pair the
        // two overloads consistently, or a total can describe a different set of documents than
        // the rows returned.
        return documentCoreService.getDocsSeach(url, userName, passWord, module,
                type, keywords, className, fromDate, toDate, sortField,
                ascending, rowPerPage, numPage, organizationEditorId, userEditor, sessionId);
    }

    public GluonObservableObject<String> getDocDetailGluonConnect(String urlString, String username, String password,
                                                                  String sessionHeaderName, String sessionHeaderValue, long docId, int docClassId,
                                                                  String portletName, String receiveDocProperties) {
        // docId is a long and docClassId an int. portletName and receiveDocProperties are the last
        // two Strings, and the compiler cannot catch them being swapped.
        return documentCoreService.getDocDetail(urlString, username, password, sessionHeaderName, sessionHeaderValue,
                docId, docClassId, portletName, receiveDocProperties);
    }


    //tìm kiếm báo cáo văn bản đến
    public GluonObservableObject<String> getDocFromReportGluonConnect(String url, String userName, String passWord, String module,
                                                                      String type, long fromDate, long toDate,
                                                                      long organizationId, long docTypeId, boolean docCommand, long processerId,
                                                                      int statisticCode, long groupDocType, int rowPerPage, int numPage, String sessionId) {
        // Sixteen arguments pass in order. The boolean docCommand sits between the longs docTypeId
        // and processerId. The int statisticCode comes before the long groupDocType, and an int
        // given where a long is expected is widened silently, so only the order at the call site
        // keeps these straight.
        return documentCoreService.getDocFromReport(url, userName, passWord, module,
                type, fromDate, toDate, organizationId, docTypeId, docCommand, processerId,
                statisticCode, groupDocType, rowPerPage, numPage, sessionId);
    }

    //tìm kiếm báo cáo văn bản đi
    public GluonObservableObject<String> getDocToReportGluonConnect(String url, String userName, String passWord, String module,
                                                                    String type, long fromDate, long toDate,
                                                                    long organizationId, long docBookId, long processerId,
                                                                    int statisticCode, long groupDocType, int rowPerPage, int numPage, String sessionId) {
        // Compared with the incoming report, docBookId takes the place of docTypeId and there is
        // no docCommand flag. The rest of the order, ending with rowPerPage, numPage and
        // sessionId, is the same.
        return documentCoreService.getDocToReport(url, userName, passWord, module,
                type, fromDate, toDate, organizationId, docBookId,
                processerId, statisticCode, groupDocType, rowPerPage, numPage, sessionId);
    }

    //tìm kiếm báo cáo văn bản nội bộ
    public GluonObservableObject<String> getDocInternalReportGluonConnect(String url, String userName, String passWord, String module,
                                                                          String type, long fromDate, long toDate,
                                                                          long organizationId, long processerId, int statisticCode,
                                                                          int rowPerPage, int numPage, String sessionId) {
        // No type, book or group filter here. After organizationId and processerId come
        // statisticCode and the paging pair.
        return documentCoreService.getDocInternalReport(url, userName, passWord, module,
                type, fromDate, toDate, organizationId, processerId, statisticCode,
                rowPerPage, numPage, sessionId);
    }

    //tìm kiếm báo cáo văn bản giao việc
    public GluonObservableObject<String> getDocAssignReport(String url, String userName, String passWord, String module,
                                                            String type, long fromDate, long toDate,
                                                            long organizationId, int statisticCode,
                                                            int rowPerPage, int numPage, String sessionId) {
        // The assignment report also drops the processor id, so organizationId and statisticCode
        // are the only filters besides the date range.
        return documentCoreService.getDocAssignReport(url, userName, passWord, module,
                type, fromDate, toDate, organizationId, statisticCode,
                rowPerPage, numPage, sessionId);
    }

    public GluonObservableObject<String> getObjectSeachGluonConnect(String url, String userName, String passWord, String module,
                                                                    String type, String sessionId) {
        // Only credentials, module and type are sent, so no search filter from the caller shapes
        // this request.
        return documentCoreService.getObjectSeach(url, userName, passWord, module,
                type, sessionId);
    }

    public GluonObservableObject<String> getDocTypeReportGluonConnect(String urlString, String username, String password,
                                                                      String sessionHeaderName, String sessionHeaderValue, String dateTimeFrom, int rowPerPages, String code) {
        // Unlike the other report calls, dateTimeFrom is a String here and there is no end date.
        // It is not parsed, so its format is whatever getDocTypeReport accepts. rowPerPages and
        // code follow it.
        return documentCoreService.getDocTypeReport(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, dateTimeFrom, rowPerPages,code);
    }

    public GluonObservableObject<String> requestChangeHandleGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                    String sessionHeaderValue, long jobId, String requestProperty) {
        // jobId and requestProperty are the only request-specific values. The department list call
        // above also sends a workflow transition id, so the two are not interchangeable.
        return documentCoreService.requestChangeHandle(urlString, username, password, sessionHeaderName,
                sessionHeaderValue,jobId, requestProperty);
    }
    public GluonObservableObject<String> getTaxDiplayList(String urlString, String username, String password,
                                                          String sessionHeaderName, String sessionHeaderValue,String proId){
        // proId is a String, not a long, so a caller holding a numeric id must convert it before
        // calling.
        return documentCoreService.getTaxDiplayList(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, proId);
    }
    public GluonObservableObject<String> getProgressRevenueEstimates(String urlString, String username, String password,
                                                                     String sessionHeaderName, String sessionHeaderValue,
                                                                     String typeOfPersonalTaxPayers){
        // Takes the session header pair plus one String filter, typeOfPersonalTaxPayers, which is
        // not checked here.
        return documentCoreService.getProgressRevenueEstimates(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, typeOfPersonalTaxPayers);
    }
    public GluonObservableObject<String> getProgressETaxPayment(String urlString, String username, String password,
                                                                     String sessionHeaderName, String sessionHeaderValue,
                                                                     String type){
        // Same shape as getProgressRevenueEstimates, with the single filter named type.
        return documentCoreService.getProgressETaxPayment(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, type);
    }
    public GluonObservableObject<String> getDataRegistryETransactionTax(String urlString, String username, String password,
                                                                    String sessionHeaderName, String sessionHeaderValue,
                                                                    String keyWord){
        // keyWord is the only search value. Null or empty strings are forwarded as given.
        return documentCoreService.getDataRegistryETransactionTax(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, keyWord);
    }

    public GluonObservableObject<String> stnmtFindField(String url_service, String username, String password, String sessionId,
                                                        int page, int delta, String sort, boolean orderBy) {
        // page, delta, sort and orderBy are the paging and ordering set shared by the stnmt list
        // calls. They are not checked, so zero or negative values reach the core service
        // unchanged.
        return documentCoreService.stnmtFindField(url_service, username, password, sessionId, page, delta, sort, orderBy);
    }

    public GluonObservableObject<String> stnmtFindProcedureISO(String url, String username, String password, String sessionId,
                                                               String fieldId, int page, int delta, String sort, boolean orderBy) {
        // Adds the String fieldId ahead of the same paging and ordering set used by
        // stnmtFindField.
        return documentCoreService.stnmtFindProcedureISO(url, username, password, sessionId, fieldId, page, delta, sort, orderBy);
    }

    public GluonObservableObject<String> stnmtFindProfileISO(String url, String username, String password, String sessionId,
                                                             String fullname, int byStatus, int isProfileExpired, String fieldId, String procedureId, long receiveTimeFrom, long receiveTimeTo,
                                                             long appointmentTimeFrom, long appointmentTimeTo, String code, int page, int delta, String sort, boolean orderBy, int chanel, int status, JSONArray array) {
        // Twenty-one arguments, with several same-typed runs the compiler cannot check: byStatus
        // and isProfileExpired (ints), fieldId and procedureId (Strings), the four longs of the
        // receive and appointment ranges, and chanel and status (ints). The JSONArray reference is
        // handed over as is, and org.json is imported only for this parameter.
        return documentCoreService.stnmtFindProfileISO(url, username, password, sessionId, fullname, byStatus, isProfileExpired, fieldId, procedureId, receiveTimeFrom, receiveTimeTo,
                appointmentTimeFrom, appointmentTimeTo, code, page, delta, sort, orderBy, chanel, status, array);
    }

    public GluonObservableObject<String> stnmtGetProfileISODetail(String url, String username, String password, String sessionId, String code) {
        // The code string alone selects the profile, with no paging arguments.
        return documentCoreService.stnmtGetProfileISODetail(url, username, password, sessionId, code);
    }

    public GluonObservableObject<String> stnmtGetIsoReport(String url, String username, String password, String sessionId, long from, long to) {
        // The only filter is the long range from and to.
        return documentCoreService.stnmtGetIsoReport(url, username, password, sessionId, from, to);
    }

    public GluonObservableObject<String> stnmtGetIsoFieldReport(String url, String username, String password, String sessionId, long fromDate, long toDate, int page, int delta, String sort, boolean orderBy) {
        // Adds the paging and ordering set after the date range.
        return documentCoreService.stnmtGetIsoFieldReport(url, username, password, sessionId, fromDate, toDate, page, delta, sort, orderBy);
    }

    public GluonObservableObject<String> stnmtGetIsoProcedureReport(String url, String username, String password, String sessionId, long fromDate, long toDate, String fieldId, int page, int delta, String sort, boolean orderBy) {
        // fieldId sits between the date range and the paging set, one position later than in
        // stnmtFindProcedureISO, where it precedes the paging set directly after sessionId.
        return documentCoreService.stnmtGetIsoProcedureReport(url, username, password, sessionId, fromDate, toDate, fieldId, page, delta, sort, orderBy);
    }

    public GluonObservableObject<String> stnmtGetIsoListReport(String url, String username, String password, String sessionId, int method, int statics, String field, String procedure, long fromDate, long toDate, int page, int delta, String sort, boolean orderBy) {
        // The ints method and statics come first and can be swapped without a compile error, as
        // can the Strings field and procedure that follow.
        return documentCoreService.stnmtGetIsoListReport(url, username, password, sessionId, method, statics, field, procedure, fromDate, toDate, page, delta, sort, orderBy);
    }

    public GluonObservableObject<String> findTaxpayer(String url, String username, String password, String sessionHeaderName,
                                                      String sessionHeaderValue, String fieldParamterer, String sessionId) {
        // findTaxpayer is the one wrapper that takes both a session header pair and a separate
        // sessionId. All three are forwarded, with fieldParamterer between them.
        return documentCoreService.findTaxpayer(url, username, password, sessionHeaderName, sessionHeaderValue, fieldParamterer, sessionId);
    }
    public GluonObservableObject<String> thuDucGetAnnounceList(String url, String userName, String passWord,
                                                               String sessionId, String module, String type) {
        // Uses the sessionId-then-module-and-type order, which differs from
        // getOrganizationGluonConnect, where sessionId comes last.
        return documentCoreService.thuDucGetAnnounceList(url, userName, passWord, sessionId, module, type);
    }
    public GluonObservableObject<String> thuDucGetDetailAnnounce(String url, String userName, String passWord,
                                                               String sessionId, String module, String type,
                                                               long id, String token, String os) {
        // id is followed by token and os, two adjacent Strings forwarded exactly as received.
        return documentCoreService.thuDucGetDetailAnnounce(url, userName, passWord, sessionId, module, type,
                id, token, os);
    }
    public GluonObservableObject<String> ubndtpSearchDuty(String url, String userName, String passWord,
                                                          String sessionId, String module, String type,
                                                          String docNumber) {
        // docNumber is the only search value after the shared sessionId, module and type.
        return documentCoreService.ubndtpSearchDuty(url, userName, passWord, sessionId, module, type,
                docNumber);
    }
    public GluonObservableObject<String> ubndtpSearchCommand(String url, String userName, String passWord,
                                                             String sessionId, String module, String type,
                                                             String publishNumber) {
        // Same shape as ubndtpSearchDuty, with publishNumber as the search value.
        return documentCoreService.ubndtpSearchCommand(url, userName, passWord, sessionId, module, type,
                publishNumber);
    }

    public GluonObservableObject<String> tanBinhSearchReceiptNumber(String url, String userName, String passWord,
                                                                    String sessionId, String module, String type,
                                                                    String keyword, String token, String os) {
        // keyword, token and os are three adjacent Strings, so their order at the call site is the
        // only thing keeping them apart.
        return documentCoreService.tanBinhSearchReceiptNumber(url, userName, passWord, sessionId, module, type,
                keyword, token, os);
    }
    public GluonObservableObject<String> tanBinhWarningNotice(String url, String userName, String passWord,
                                                              String sessionId, String module, String type,
                                                              int dataType) {
        // The int dataType is the only filter.
        return documentCoreService.tanBinhWarningNotice(url, userName, passWord, sessionId, module, type,
                dataType);
    }
    public GluonObservableObject<String> tanBinhWarningNoticeDetail(String url, String username, String password,
                                                                    String sessionHeaderName, String sessionHeaderValue,String token,
                                                                    long id, String key, String os) {
        // Unlike tanBinhWarningNotice, this call uses the header pair rather than sessionId. token
        // comes before id and key after it, an order that differs from tanBinhSearchReceiptNumber,
        // where token follows the search value.
        return documentCoreService.tanBinhWarningNoticeDetail(url, username, password, sessionHeaderName, sessionHeaderValue, token,
                id, key, os);
    }

    public GluonObservableObject<String> getDocReleasesGluonConnect(String urlString, String username, String password,
                                                                    String sessionHeaderName, String sessionHeaderValue, long organizationId, String portletName) {
        // Sends the organizationId and portletName after the session header pair.
        return documentCoreService.getDocReleases(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, organizationId, portletName);
    }

    public GluonObservableObject<String> getDocNetworksGluonConnect(String urlString, String username, String password,
                                                                    String sessionHeaderName, String sessionHeaderValue, long processDocumentGroupId, String portletName) {
        // Same shape as getDocReleasesGluonConnect, with processDocumentGroupId in place of
        // organizationId.
        return documentCoreService.getDocNetworks(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, processDocumentGroupId, portletName);
    }

    public GluonObservableObject<String> getDocNetworkNumbersGluonConnect(String urlString, String username, String password, String sessionHeaderName,
                                                                          String sessionHeaderValue, long userId,
                                                                          long organDepartment, int year, long signer, String portletName) {
        // The int year sits between three longs: userId and organDepartment before it, signer
        // after. Those longs can be swapped without a compile error.
        return documentCoreService.getDocNetworkNumbers(urlString, username, password, sessionHeaderName,
                sessionHeaderValue, userId, organDepartment, year, signer,portletName);
    }
    public GluonObservableObject<String> getProgessEBillDeployment(String urlString, String username, String password,
                                                                    String sessionHeaderName, String sessionHeaderValue, String sessionHeaderCode) {
        // Forwards to getProgessEBillDeployments, with a trailing s, and passes sessionHeaderCode
        // as a sixth String after the header pair.
        return documentCoreService.getProgessEBillDeployments(urlString, username, password,
                sessionHeaderName, sessionHeaderValue, sessionHeaderCode);
    }
}
