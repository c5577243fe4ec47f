/*
 * Declares the calls to a remote document service. Each method except init takes the service url,
 * a user name or id and a token, and returns a GluonObservableObject<String> that carries the
 * reply as text. The document connect queries come in groups for the from, to and internal
 * directions: a paged list with pageIndex and pageSize, a count with no paging, and a
 * count-and-list form that takes pageSize but no pageIndex. Many calls take a string fromDate and
 * toDate, and several also take long fromDateTime and toDateTime ranges.
 */
package com.dorrira.document.core.service;

import com.gluonhq.connect.GluonObservableObject;

import org.json.JSONArray;

public interface DocumentCoreService {

    /**
     * Returns a plain boolean rather than an observable, and takes companyCode and appCode in
     * place of user credentials.
     */
    public boolean init(String url, String companyCode, String appCode);

    /**
     * Takes filterType as an int, while getDocBook takes a value of the same name as a String.
     */
    public GluonObservableObject<String> commandRequestExpirationDate(String url, String userName, String token, String fromDate,
            String toDate, int filterType, long fromOrgId, boolean isNewOrg, String seachKey);

    /**
     * The fullest of the three list queries: besides the fields of the to and internal forms, it
     * also takes sortId and docContent.
     */
    public GluonObservableObject<String> getDocFromConnects(String url, String userName, String token, String fromDate,
            String toDate, long deptId, int status, String orgCode, String keyword, boolean hasAttachment,
            int pageIndex, int pageSize, long sortId, String docCode, String docContent, long docTypeId,
            String senderName, long fromDateTime, long toDateTime, long fromReceivedTime, long toReceivedTime,
            String filter);

    public GluonObservableObject<String> getDocToConnects(String url, String userName, String token, String fromDate,
            String toDate, long deptId, int status, String orgCode, String keyword, boolean hasAttachment,
            int pageIndex, int pageSize, String docCode, long docTypeId, String senderName, long fromDateTime,
            long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    /**
     * Takes exactly the parameters of getDocToConnects in the same order, so the two can be
     * swapped without reordering arguments.
     */
    public GluonObservableObject<String> getDocInternalConnects(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, int pageIndex, int pageSize, String docCode, long docTypeId, String senderName,
            long fromDateTime, long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    /**
     * Same filters as getDocFromConnects, including sortId and docContent, but with pageSize alone
     * and no pageIndex.
     */
    public GluonObservableObject<String> countAndListDocFromConnect(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, int pageSize, long sortId, String docCode, String docContent, long docTypeId,
            String senderName, long fromDateTime, long toDateTime, long fromReceivedTime, long toReceivedTime,
            String filter);

    /**
     * Matches getDocToConnects minus pageIndex, and its parameter list is identical to that of
     * countAndListDocInternalConnects.
     */
    public GluonObservableObject<String> countAndListDocToConnect(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, int pageSize, String docCode, long docTypeId, String senderName, long fromDateTime,
            long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    public GluonObservableObject<String> countAndListDocInternalConnects(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, int pageSize, String docCode, long docTypeId, String senderName, long fromDateTime,
            long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    /**
     * Count form with no paging at all, though sortId stays between hasAttachment and docCode.
     */
    public GluonObservableObject<String> countDocFromConnects(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, long sortId, String docCode, String docContent, long docTypeId, String senderName,
            long fromDateTime, long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    /**
     * Has the same parameter list as countDocInternalConnects, both without paging.
     */
    public GluonObservableObject<String> countDocToConnects(String url, String userName, String token, String fromDate,
            String toDate, long deptId, int status, String orgCode, String keyword, boolean hasAttachment,
            String docCode, long docTypeId, String senderName, long fromDateTime, long toDateTime,
            long fromReceivedTime, long toReceivedTime, String filter);

    public GluonObservableObject<String> countDocInternalConnects(String url, String userName, String token,
            String fromDate, String toDate, long deptId, int status, String orgCode, String keyword,
            boolean hasAttachment, String docCode, long docTypeId, String senderName, long fromDateTime,
            long toDateTime, long fromReceivedTime, long toReceivedTime, String filter);

    /**
     * ubndtpSearchDuty and ubndtpSearchCommand have identical signatures, and both take seachKey
     * and docId as text.
     */
    public GluonObservableObject<String> ubndtpSearchDuty(String url, String userName, String token, String fromDate,
            String toDate, String seachKey, String docId);

    public GluonObservableObject<String> ubndtpSearchCommand(String url, String userName, String token, String fromDate,
            String toDate, String seachKey, String docId);

    /**
     * Takes toDate before fromDate, the reverse of every other method here that takes both, so
     * positional arguments must follow this order.
     */
    public GluonObservableObject<String> tanBinhSearchReceiptNumber(String url, String userId, String token,
            String toDate, String fromDate, String seachKey, String docId, String docCode, String docType);

    /**
     * Takes an int pageIndex and no pageSize, while tanBinhWarningNoticeDetail takes pageIndex as
     * a long.
     */
    public GluonObservableObject<String> tanBinhWarningNotice(String url, String userName, String token, String fromDate,
            String toDate, String filter, int pageIndex);

    public GluonObservableObject<String> tanBinhWarningNoticeDetail(String url, String userName, String token,
            String fromDate, String toDate, String seachKey, long pageIndex, String orgCode, String docId);

    /**
     * This call and the four after it share one signature: url, userId, token, a date range and a
     * filter string.
     */
    public GluonObservableObject<String> getProgessEBillDeployments(String url, String userId, String token, String fromDate,
            String toDate, String filter);

    public GluonObservableObject<String> getProgressRevenueEstimates(String url, String userId, String token, String fromDate,
            String toDate, String filter);

    public GluonObservableObject<String> getProgressETaxPayment(String url, String userId, String token, String fromDate,
            String toDate, String filter);

    public GluonObservableObject<String> getDataRegistryETransactionTax(String url, String userId, String token, String fromDate,
            String toDate, String filter);

    public GluonObservableObject<String> getTaxDiplayList(String url, String userId, String token, String fromDate,
            String toDate, String filter);

    /**
     * The only method with three org.json JSONArray arguments, data, registrations and tracking,
     * which are sent next to the usual query fields.
     */
    public GluonObservableObject<String> saveDocConnects(String url, String userName, String token, String fromDate, String toDate,
            long deptId, int status, JSONArray data, JSONArray registrations, JSONArray tracking,
            String filter);

    /**
     * Names its target by a long officialExchgId, the same key type taken by getDocReleases and
     * getDocNetworks.
     */
    public GluonObservableObject<String> cancelDocConnect(String url, String userName, String token, String fromDate,
            String toDate, long officialExchgId, String filter);

    public GluonObservableObject<String> requestDepartmentList(String url, String userName, String token, String fromDate,
            String toDate, long orgId, long deptId, String filter);

    /**
     * Takes a registrationId and a toEmployeeCode, and has no filter string.
     */
    public GluonObservableObject<String> requestChangeHandle(String url, String userName, String token, String fromDate,
            String toDate, long registrationId, String toEmployeeCode);

    public GluonObservableObject<String> getOrganizations(String url, String userName, String token, String fromDate,
            String toDate, String filter);

    public GluonObservableObject<String> getObjectSeach(String url, String userName, String token, String fromDate,
            String toDate, String filter);

    /**
     * The two getDocsSeach overloads differ only by docTypeId before filter, so Java picks between
     * them by argument count: 16 arguments here and 15 in the next.
     */
    public GluonObservableObject<String> getDocsSeach(String url, String userName, String token, String fromDate, String toDate,
            String docCode, String docContent, long docFromDatetime, long docToDatetime, String searchValue,
            boolean isNewOrg, int pageIndex, int pageSize, long sortId, long docTypeId, String filter);

    public GluonObservableObject<String> getDocsSeach(String url, String userName, String token, String fromDate,
            String toDate, String docCode, String docContent, long docFromDatetime, long docToDatetime,
            String searchValue, boolean isNewOrg, int pageIndex, int pageSize, long sortId, String filter);

    /**
     * Unlike the count-and-list connect forms, both overloads keep pageIndex as well as pageSize,
     * and as with getDocsSeach they differ only by docTypeId.
     */
    public GluonObservableObject<String> countAndListDocSeach(String url, String userName, String token, String fromDate,
            String toDate, String docCode, String docContent, long docFromDatetime, long docToDatetime,
            String searchValue, boolean isNewOrg, int pageIndex, int pageSize, long sortId, long docTypeId,
            String filter);

    public GluonObservableObject<String> countAndListDocSeach(String url, String userName, String token, String fromDate,
            String toDate, String docCode, String docContent, long docFromDatetime, long docToDatetime,
            String searchValue, boolean isNewOrg, int pageIndex, int pageSize, long sortId, String filter);

    public GluonObservableObject<String> getDocReleases(String url, String userName, String token, String fromDate, String toDate,
            long officialExchgId, String filter);

    public GluonObservableObject<String> getDocNetworks(String url, String userName, String token, String fromDate,
            String toDate, long officialExchgId, String filter);

    public GluonObservableObject<String> getDocNetworkNumbers(String url, String userName, String token, String fromDate,
            String toDate, long orgId, long docBookId, int bookYear, long docTypeId, String filter);

    /**
     * docId is a long here and in getDocDetail, while the ubndtp, tanBinh and thuDuc calls take
     * docId as a String.
     */
    public GluonObservableObject<String> getDocHistory(String url, String userName, String token, String fromDate,
            String toDate, long docId, int status, String orgCode, String filter);

    /**
     * Takes orgDocHsoCode where getDocHistory takes filter.
     */
    public GluonObservableObject<String> getDocDetail(String url, String userName, String token, String fromDate,
            String toDate, long docId, int status, String orgCode, String orgDocHsoCode);

    /**
     * One overload takes int receDatetimeMin and receDatetimeMax plus docTypeId; the other takes
     * an int sortId, although sortId is a long in every other method.
     */
    public GluonObservableObject<String> getDocTypeReport(String url, String userName, String token, String fromDate,
            String toDate, String docTypeCode, int receDatetimeMin, int receDatetimeMax, long docTypeId, String filter);

    public GluonObservableObject<String> getDocTypeReport(String url, String userName, String token, String fromDate,
            String toDate, String docTypeCode, int sortId, String filter);

    public GluonObservableObject<String> getGroupDocType(String url, String userName, String token, String fromDate,
            String toDate, String query);

    /**
     * The only one of the three document reports that takes isNewOrg, and all three take int
     * pageIndex and pageSize.
     */
    public GluonObservableObject<String> getDocFromReport(String url, String userName, String token, String fromDate,
            String toDate, long deptId, long officialExchgId, long fromDateTime, long toDateTime, boolean isNewOrg,
            long docTypeId, int status, long sortId, int pageIndex, int pageSize, String filter);

    public GluonObservableObject<String> getDocToReport(String url, String userName, String token, String fromDate,
            String toDate, long deptId, long officialExchgId, long fromDateTime, long toDateTime, long docTypeId,
            int status, long sortId, int pageIndex, int pageSize, String filter);

    public GluonObservableObject<String> getDocInternalReport(String url, String userName, String token, String fromDate,
            String toDate, long deptId, long officialExchgId, long fromDateTime, long toDateTime, int status,
            int pageIndex, int pageSize, String filter);

    public GluonObservableObject<String> getDocAssignReport(String url, String userName, String token, String fromDate,
            String toDate, long deptId, long fromDateTime, long toDateTime, int status, int pageIndex, int pageSize,
            String filter);

    /**
     * The department and organization reports come in pairs with identical parameters, covering
     * assign, from, to and internal, where the to form is named departmentDocToReports.
     */
    public GluonObservableObject<String> departmentDocAssignReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, String filter);

    public GluonObservableObject<String> departmentDocFromReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, long officialExchgId, boolean isNewOrg,
            long docTypeId, String filter);

    public GluonObservableObject<String> departmentDocToReports(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, long officialExchgId, long docTypeId,
            String filter);

    public GluonObservableObject<String> departmentDocInternalReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, String filter);

    public GluonObservableObject<String> organizationDocAssignReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, String filter);

    public GluonObservableObject<String> organizationDocFromReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, long officialExchgId, boolean isNewOrg,
            long docTypeId, String filter);

    public GluonObservableObject<String> organizationDocToReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, long officialExchgId, long docTypeId,
            String filter);

    public GluonObservableObject<String> organizationDocInternalReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, String filter);

    /**
     * Despite the near-identical name, this differs from commandFromReport: it takes optionCode,
     * status, deptId and paging, while commandFromReport takes only the time range.
     */
    public GluonObservableObject<String> commandsFromReport(String url, String userName, String token, String fromDate,
            String toDate, int optionCode, int status, long fromDateTime, long toDateTime, long deptId,
            int pageIndex, int pageSize, String filter);

    public GluonObservableObject<String> commandFromDetailReport(String url, String userName, String token,
            String fromDate, String toDate, int optionCode, int status, long fromDateTime, long toDateTime,
            String filter);

    public GluonObservableObject<String> commandFromReport(String url, String userName, String token,
            String fromDate, String toDate, long fromDateTime, long toDateTime, String filter);

    public GluonObservableObject<String> haveFunctionAddDocConnect(String url, String userName, String token,
            String fromDate, String toDate, String filter);

    /**
     * Has no date range, and keyword comes after filter.
     */
    public GluonObservableObject<String> findTaxpayer(String url, String userName, String token,
                                                      String orgTaxCode, String orgDocHsoCode, String filter, String keyword);

    /**
     * filter is a JSONArray here but a String everywhere else, and officialExchgId is a String
     * rather than a long; pageCount appears alongside pageIndex and pageSize.
     */
    public GluonObservableObject<String> stnmtFindProfileISO(String url, String userName, String token,
                                                             String fromDate, String toDate, int dbStatus, int pageCount,
                                                             String fileName, String isoCode, long sortId, long fieldId,
                                                             long procedureId, long departmentId, String searchVal,
                                                             int pageIndex, int pageSize, String officialExchgId,
                                                             boolean isNewOrg, int sortFlg, int status, JSONArray filter);

    public GluonObservableObject<String> stnmtFindProcedureISO(String url, String userName, String token,
                                                               String fromDate, String toDate, int pageIndex, int pageSize,
                                                               String searchVal, boolean isNewOrg);

    /**
     * This and the later stnmt calls take orgCode right after token with no string dates, and any
     * range is given as long fromDateTime and toDateTime.
     */
    public GluonObservableObject<String> stnmtFindField(String url, String userName, String token, String orgCode,
                                                        int pageIndex, int pageSize, String searchVal, boolean isNewOrg);

    public GluonObservableObject<String> stnmtGetIsoReport(String url, String userName, String token, String orgCode,
            long fromDateTime, long toDateTime);

    public GluonObservableObject<String> stnmtGetIsoProcedureReport(String url, String userName, String token, String orgCode,
            long fromDateTime, long toDateTime, String fieldCode, int pageIndex, int pageSize, String searchVal,
            boolean isNewOrg);

    public GluonObservableObject<String> stnmtGetIsoListReport(String url, String userName, String token, String orgCode,
            int pageIndex, int pageSize, String fieldCode, String procedureCode, long fromDateTime, long toDateTime,
            int status, int sortFlg, String searchVal, boolean isNewOrg);

    public GluonObservableObject<String> stnmtGetIsoFieldReport(String url, String userName, String token, String orgCode,
            long fromDateTime, long toDateTime, int pageIndex, int pageSize, String searchVal, boolean isNewOrg);

    public GluonObservableObject<String> stnmtGetProfileISODetail(String url, String userName, String token, String orgCode,
            String code);

    /**
     * bookYear is an int, as in getDocNetworkNumbers.
     */
    public GluonObservableObject<String> getDocBook(String url, String userName, String token, String fromDate,
            String toDate, String filter, int status, int bookYear, String filterType);

    public GluonObservableObject<String> thuDucGetAnnounceList(String url, String userId, String token, String fromDate,
            String toDate, String docId);

    /**
     * page is a long, while date and type are passed as strings.
     */
    public GluonObservableObject<String> thuDucGetDetailAnnounce(String url, String userId, String token, String fromDate,
            String toDate, String docId, long page, String date, String type);
}
