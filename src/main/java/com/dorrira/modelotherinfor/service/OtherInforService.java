/*
 * Passes task-document and document-link requests straight to two core services and hands back
 * their observable string results. Each method forwards its arguments in the same order to one
 * method of a core service: getTaskDocDetail goes to the task service, and every other method goes
 * to the document service. Nothing is parsed, validated or cached here, so the returned
 * GluonObservableObject is whatever the core service produced, and any error shows up there. Both
 * services are created per instance in field initializers, so callers need no setup call before
 * using any method.
 */
package com.dorrira.modelotherinfor.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.document.core.impl.DocumentCoreServiceGluonConnectImpl;
import com.dorrira.document.core.service.DocumentCoreService;
import com.dorrira.task.core.impl.TaskCoreServiceGluonConnectImpl;
import com.dorrira.task.core.service.TaskCoreService;

import org.json.JSONArray;

/**
 * Holds no state besides the two service references, and every public method is a one-line
 * delegation. Adding a parameter to a core service method therefore means changing the matching
 * signature here and every caller of it.
 */
public class OtherInforService {

    /**
     * Concrete Gluon Connect implementation of the task service, built when this object is
     * constructed; only getTaskDocDetail uses it.
     */
    private TaskCoreService taskCoreService = new TaskCoreServiceGluonConnectImpl();
    /**
     * Concrete Gluon Connect implementation of the document service, also built at construction;
     * every method except getTaskDocDetail goes through it.
     */
    private DocumentCoreService documentCoreService = new DocumentCoreServiceGluonConnectImpl();

    /**
     * The field initializers run right after the super() call, so both services exist by the time
     * the constructor returns.
     */
    public OtherInforService() {
        super();
    }

    /**
     *
     * @param url server api url
     * @param userName login user name
     * @param passWord login password
     * @param module api module
     * @param type type passed to the api
     * @param taskId task id
     * @param sessionId session id
     * @param partitionValue partition value
     * @return observable string
     */
    public GluonObservableObject<String> getTaskDocDetail(String url, final String userName,
                                                          final String passWord, final String module,
                                                          final String type, final long taskId,
                                                          final String sessionId, String partitionValue) {
        // Arguments go through unchanged in declaration order. Null strings are passed on without
        // a check, and taskId stays a long.
        return taskCoreService.getTaskDocDetail(url, userName, passWord, module, type, taskId, sessionId, partitionValue);
    }

    /**
     * Asks the document service for detail keyed by objectId together with objectType, which
     * getTaskDocDetail does not take. The wrapper name differs from its target, getDocDetail, but
     * the argument order matches the call below one for one.
     */
    public GluonObservableObject<String> getDocDetailGluonConnect(String url, final String userName,
                                                          final String passWord, final String module,
                                                          final String type, final long objectId,
                                                          final int objectType, final String sessionId,
                                                                  final String partitionValue){
        return documentCoreService.getDocDetail(url, userName, passWord, module, type, objectId, objectType, sessionId, partitionValue);
    }


    /**
     * First of three calls for the From list. This count variant takes the filters but no paging;
     * countAndListDocFromConnects adds rowPerPage, and getDocFromConnects adds rowPerPage and
     * numPage. The filters here are contactId, docNumberFull, numberOfSymbol, docTypeId,
     * briefContent, and two date ranges, publish and receive, each given as a from/to long pair.
     */
    public GluonObservableObject<String> countDocFromConnects(String url,
                                                              String userName,
                                                              String passWord,
                                                              String module,
                                                              String type,
                                                              long objectId, int objectType,
                                                              String keywords, String sortField,
                                                              boolean ascending, long contactId,
                                                              String docNumberFull,
                                                              String numberOfSymbol,
                                                              long docTypeId,
                                                              String briefContent, long fromPublishDate,
                                                              long toPublishDate,
                                                              long fromReceiveDate, long toReceiveDate,
                                                              String sessionId){
        // Twenty arguments are forwarded by position. Seven of them are longs (objectId,
        // contactId, docTypeId and the four date bounds), so swapping two of them would still
        // compile. Keep the order fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate.
        return documentCoreService.countDocFromConnects(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending,
                contactId, docNumberFull, numberOfSymbol, docTypeId, briefContent, fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate, sessionId);
    }

    /**
     * Same filters as countDocFromConnects, plus rowPerPage, which sits after ascending and before
     * contactId.
     */
    public GluonObservableObject<String> countAndListDocFromConnects(String url,
                                                                     String userName,
                                                                     String passWord,
                                                                     String module,
                                                                     String type,
                                                                     long objectId, int objectType,
                                                                     String keywords,
                                                                     String sortField, boolean ascending,
                                                                     int rowPerPage, long contactId,
                                                                     String docNumberFull,
                                                                     String numberOfSymbol,
                                                                     long docTypeId,
                                                                     String briefContent,
                                                                     long fromPublishDate,
                                                                     long toPublishDate,
                                                                     long fromReceiveDate,
                                                                     long toReceiveDate,
                                                                     String sessionId) {
        // The target method name is singular, countAndListDocFromConnect, while this wrapper's
        // name is plural. Otherwise the argument list mirrors the parameters exactly.
        return documentCoreService.countAndListDocFromConnect(url, userName,
                passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, contactId, docNumberFull, numberOfSymbol, docTypeId, briefContent,
                fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate, sessionId);

    }

    /**
     * Page variant of the From list, with rowPerPage and numPage placed together after ascending.
     * This class does not interpret numPage, so whether the first page is 0 or 1 is whatever the
     * document service expects.
     */
    public GluonObservableObject<String> getDocFromConnects(String url,
                                                            String userName,
                                                            String passWord,
                                                            String module,
                                                            String type,
                                                            long objectId,
                                                            int objectType,
                                                            String keywords,
                                                            String sortField,
                                                            boolean ascending,
                                                            int rowPerPage,
                                                            int numPage,
                                                            long contactId,
                                                            String docNumberFull,
                                                            String numberOfSymbol,
                                                            long docTypeId,
                                                            String briefContent,
                                                            long fromPublishDate,
                                                            long toPublishDate,
                                                            long fromReceiveDate,
                                                            long toReceiveDate,
                                                            String sessionId) {
        // All 22 values go through in declared order: the twenty of the count call plus rowPerPage
        // and numPage.
        return documentCoreService.getDocFromConnects(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, numPage, contactId, docNumberFull, numberOfSymbol, docTypeId, briefContent, fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate, sessionId);
    }

    /**
     * Count for the To list. Its filters differ from the From group: publishNumber replaces
     * contactId, docNumberFull and numberOfSymbol, and the second date range uses create dates
     * instead of receive dates.
     */
    public GluonObservableObject<String> countDocToConnects(String url,
                                                            String userName,
                                                            String passWord,
                                                            String module,
                                                            String type,
                                                            long objectId, int objectType,
                                                            String keywords, String sortField, boolean ascending,
                                                            String publishNumber,
                                                            long docTypeId,
                                                            String briefContent,
                                                            long fromPublishDate,
                                                            long toPublishDate,
                                                            long fromCreateDate,
                                                            long toCreateDate,
                                                            String sessionId) {
        // Eighteen arguments are forwarded by position. The four date bounds are adjacent longs,
        // so keep publish before create and from before to.
        return documentCoreService.countDocToConnects(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, publishNumber, docTypeId, briefContent,
                fromPublishDate, toPublishDate, fromCreateDate, toCreateDate, sessionId);
    }

    /**
     * Adds rowPerPage after ascending. Unlike the From group, this wrapper and its target share
     * the singular name countAndListDocToConnect.
     */
    public GluonObservableObject<String> countAndListDocToConnect(String url,
                                                                  String userName,
                                                                  String passWord,
                                                                  String module,
                                                                  String type,
                                                                  long objectId, int objectType,
                                                                  String keywords,
                                                                  String sortField,
                                                                  boolean ascending,
                                                                  int rowPerPage,
                                                                  String publishNumber,
                                                                  long docTypeId,
                                                                  String briefContent,
                                                                  long fromPublishDate,
                                                                  long toPublishDate,
                                                                  long fromCreateDate,
                                                                  long toCreateDate,
                                                                  String sessionId) {
        return documentCoreService.countAndListDocToConnect(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, publishNumber, docTypeId, briefContent,
                fromPublishDate, toPublishDate, fromCreateDate, toCreateDate, sessionId);
    }

    /**
     * Page variant of the To list, with rowPerPage and numPage after ascending and the same
     * filters as countDocToConnects.
     */
    public GluonObservableObject<String> getDocToConnects(String url,
                                                          String userName,
                                                          String passWord,
                                                          String module,
                                                          String type,
                                                          long objectId,
                                                          int objectType,
                                                          String keywords,
                                                          String sortField,
                                                          boolean ascending,
                                                          int rowPerPage,
                                                          int numPage,
                                                          String publishNumber,
                                                          long docTypeId,
                                                          String briefContent,
                                                          long fromPublishDate,
                                                          long toPublishDate,
                                                          long fromCreateDate,
                                                          long toCreateDate,
                                                          String sessionId) {
        return documentCoreService.getDocToConnects(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, numPage, publishNumber, docTypeId, briefContent,
                fromPublishDate, toPublishDate, fromCreateDate, toCreateDate, sessionId);
    }

    /**
     * Count for the Internal list. Its filters are docNumber, docTypeId, briefContent, and two
     * date ranges, sign and create; this group has no contact or publish-number filter.
     */
    public GluonObservableObject<String> countDocInternalConnects(String url,
                                                                  String userName,
                                                                  String passWord,
                                                                  String module,
                                                                  String type,
                                                                  long objectId, int objectType,
                                                                  String keywords,
                                                                  String sortField,
                                                                  boolean ascending,
                                                                  String docNumber,
                                                                  long docTypeId,
                                                                  String briefContent,
                                                                  long fromSignDate,
                                                                  long toSignDate,
                                                                  long fromCreateDate,
                                                                  long toCreateDate,
                                                                  String sessionId) {
        return documentCoreService.countDocInternalConnects(url, userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, docNumber, docTypeId, briefContent,
                fromSignDate, toSignDate, fromCreateDate, toCreateDate, sessionId);
    }

    /**
     * Adds rowPerPage after ascending; the filters are otherwise those of
     * countDocInternalConnects.
     */
    public GluonObservableObject<String> countAndListDocInternalConnects(String url,
                                                                         String userName,
                                                                         String passWord,
                                                                         String module,
                                                                         String type,
                                                                         long objectId, int objectType,
                                                                         String keywords,
                                                                         String sortField, boolean ascending,
                                                                         int rowPerPage,
                                                                         String docNumber,
                                                                         long docTypeId,
                                                                         String briefContent,
                                                                         long fromSignDate,
                                                                         long toSignDate,
                                                                         long fromCreateDate,
                                                                         long toCreateDate,
                                                                         String sessionId) {
        return documentCoreService.countAndListDocInternalConnects(url, userName,
                passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, docNumber, docTypeId, briefContent,
                fromSignDate, toSignDate, fromCreateDate, toCreateDate, sessionId);

    }

    /**
     * Page variant of the Internal list. The parameter list matches the call one for one, with
     * rowPerPage and then numPage after ascending.
     */
    public GluonObservableObject<String> getDocInternalConnects(String url, String userName,
                                                                String passWord, String module, String type, long objectId, int objectType, String keywords,
                                                                String sortField, boolean ascending, int rowPerPage, int numPage, String docNumber,
                                                                long docTypeId, String briefContent,
                                                                long fromSignDate, long toSignDate,
                                                                long fromCreateDate, long toCreateDate, String sessionId) {
        return documentCoreService.getDocInternalConnects(url, userName, passWord, module, type, objectId, objectType, keywords,
                sortField, ascending, rowPerPage, numPage, docNumber, docTypeId, briefContent,
                fromSignDate, toSignDate, fromCreateDate, toCreateDate, sessionId);
    }

    /**
     * Sends three JSONArray collections, docReceipts, docSends and docLocals, in one request for
     * the object given by objectId and objectType. The arrays are passed as given, with no check
     * here, so their expected content is set by the document service.
     */
    public GluonObservableObject<String> saveDocConnects(String url, String userName,
                                                         String passWord, String module, String type, long objectId, int objectType,
                                                         JSONArray docReceipts, JSONArray docSends, JSONArray docLocals, String sessionId){
        return documentCoreService.saveDocConnects(url, userName, passWord, module, type, objectId, objectType, docReceipts, docSends, docLocals, sessionId);
    }

    /**
     * Identifies the link to cancel by docConnectId alone, with no objectId or objectType.
     */
    public GluonObservableObject<String> cancelDocConnect(String url, String userName,
                                                         String passWord, String module, String type, long docConnectId, String sessionId){
        return documentCoreService.cancelDocConnect(url, userName, passWord, module, type, docConnectId, sessionId);
    }

    /**
     * Carries no document or object id, only the connection, module, type and session values.
     */
    public GluonObservableObject<String> haveFunctionAddDocConnect(String url, String userName, String passWord,
                                                                   String module, String type, String sessionId){
        return documentCoreService.haveFunctionAddDocConnect(url, userName, passWord, module, type, sessionId);
    }
}
