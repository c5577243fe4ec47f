/*
 * Turns statistics report requests into JavaFX lists that fill in later, and builds the year,
 * month and quarter choices shown with them. Each request method passes its arguments unchanged to
 * a DocumentManagerService call, which returns a GluonObservableObject<String>. The method then
 * creates an empty ObservableList, attaches a ChangeListener to that object and returns the list
 * at once. When the object's value changes, the listener tests the string with
 * DocumentUtils.checkStringJson and appends either converted records or one blank record. The
 * listener for each request is also stored in a field for its report kind, and the next request of
 * that kind overwrites that field.
 */
package com.dorrira.documentmanager.statistics;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.statistics.DepartmentDocReports;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.model.statistics.MonthPreciousYear;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReports;
import com.dorrira.documentmanager.model.statistics.StatisticDocumentDetail;
import com.dorrira.documentmanager.model.statistics.StatisticHistory;
import com.dorrira.documentmanager.services.DocumentManagerService;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Holds one DocumentManagerService and one listener field per report kind. Every returned list is
 * filled later inside a listener callback, so callers must observe or bind the list rather than
 * read it right after the call.
 */
public class StatisticHelps {
    /**
     * Created with the helper, so every request made through one StatisticHelps instance goes
     * through this same service object.
     */
    private DocumentManagerService documentManagerService = new DocumentManagerService();

    /**
     * Holds the department listener registered most recently. Each call of
     * setStatePropertyDepartmentDocReportsGluonConnect replaces the value held here.
     */
    private ChangeListener<String> changeListenerDepartmentDocReports = null;

    /**
     * Holds the document-list listener registered most recently;
     * setStatePropertyDocumentListReportsGluonConnect replaces it on each call.
     */
    private ChangeListener<String> changeListenerDocumentListReports = null;

    /**
     * Holds the organization-report listener set most recently by
     * setStatePropertyOrganizationDocReportsGluonConnect; each call of that method replaces the
     * value held here.
     */
    private ChangeListener<String> changeListenerOrganizationDocReports = null;

    /**
     * Holds the listener that getDocDetailGluonConnect attached most recently; each call of that
     * method replaces it.
     */
    private ChangeListener<String> changeListenerGetDocDetailGluonConnects = null;

    /**
     * Replaced on every call of getHistoryGluonConnect.
     */
    private ChangeListener<String> changeListenerGetHistoryGluonConnect = null;

    /**
     * Does nothing beyond the field initialisers: the service is created, and every listener field
     * starts as null.
     */
    public StatisticHelps() {
    }

    //department
    public ObservableList<DepartmentDocReports> departmentDocFromReportGluonConnect(String url,
                                                                                    String userName,
                                                                                    String passWord,
                                                                                    String module,
                                                                                    String type,
                                                                                    long fromDate,
                                                                                    long toDate,
                                                                                    long docTypeId,
                                                                                    boolean docCommand,
                                                                                    long groupDocType,
                                                                                    String sessionId) {
        // Forwards every argument in the same order to the service. The returned object carries
        // the raw response string once it is set.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.departmentDocFromReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                docTypeId,
                docCommand,
                groupDocType,
                sessionId);
        // The list starts empty and is handed to the listener, which is the only code that adds to
        // it.
        ObservableList<DepartmentDocReports> observableList = FXCollections.observableArrayList();
        // A JavaFX ChangeListener reacts only to changes made after it is added. The listener is
        // therefore attached before the list is returned, and the list is filled from the
        // callback.
        setStatePropertyDepartmentDocReportsGluonConnect(gluonObservableObject, observableList);
        // Returned while still empty. It gains converted DepartmentDocReports, or one blank entry,
        // only after the object's value changes.
        return observableList;
    }

    //department
    public ObservableList<DepartmentDocReports> departmentDocToReportGluonConnect(String url,
                                                                                  String userName,
                                                                                  String passWord,
                                                                                  String module,
                                                                                  String type,
                                                                                  long fromDate,
                                                                                  long toDate,
                                                                                  long docBookId,
                                                                                  long groupDocType,
                                                                                  String sessionId) {
        // Same flow as the department "from" report, but filtered by docBookId instead of
        // docTypeId and docCommand.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.departmentDocToReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                docBookId,
                groupDocType,
                sessionId);
        ObservableList<DepartmentDocReports> observableList = FXCollections.observableArrayList();
        // Uses the same department listener setup as the other three department reports, so all
        // four fill their lists the same way.
        setStatePropertyDepartmentDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //department
    public ObservableList<DepartmentDocReports> departmentDocInternalReportGluonConnect(String url,
                                                                                        String userName,
                                                                                        String passWord,
                                                                                        String module,
                                                                                        String type,
                                                                                        long fromDate,
                                                                                        long toDate,
                                                                                        String sessionId) {
        // The internal report passes only module, type, the date range and the session, with no
        // document type, book or group filter.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.departmentDocInternalReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                sessionId);
        ObservableList<DepartmentDocReports> observableList = FXCollections.observableArrayList();
        setStatePropertyDepartmentDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //department
    public ObservableList<DepartmentDocReports> departmentDocAssignReport(String url,
                                                                           String userName,
                                                                           String passWord,
                                                                           String module,
                                                                           String type,
                                                                           long fromDate,
                                                                           long toDate,
                                                                           String sessionId) {
        // The assign report takes the same arguments as the internal report and fills its list
        // through the same department listener.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.departmentDocAssignReport(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                sessionId);
        ObservableList<DepartmentDocReports> observableList = FXCollections.observableArrayList();
        setStatePropertyDepartmentDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //department
    public void setStatePropertyDepartmentDocReportsGluonConnect(GluonObservableObject<String> gluonObservableObject,
                                                                 ObservableList<DepartmentDocReports> observableList) {
        // Fills observableList from the first value the object receives. Converted reports are appended on
        // a JSON response. Any other response adds one blank DepartmentDocReports, so a request
        // that gets an answer never leaves the list empty.
        changeListenerDepartmentDocReports = new ChangeListener<String>() {
            // An anonymous class rather than a lambda, so that this inside changed refers to the
            // listener itself and can be passed to removeListener.
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // Only newValue is used and oldValue is ignored. Whether the string counts as JSON is
            // left entirely to DocumentUtils.checkStringJson.
            if (DocumentUtils.checkStringJson(newValue)) {
                // Appends every converted report after any entries already in the list. Nothing is
                // cleared first.
                observableList.addAll(
                        DocumentUtils.convertDepartmentDocReports(newValue)
                );
            } else {
                // After this branch the list holds exactly one element, while a request that has
                // not been answered leaves the list empty.
                observableList.add(new DepartmentDocReports());
            }
            // Detaching after the first value means later changes of the same object add no more
            // entries.
            gluonObservableObject.removeListener(this);
            }
        };
        // The field only keeps a reference to the listener. The registration on the object is what
        // makes it run.
        gluonObservableObject.addListener(changeListenerDepartmentDocReports);
    }

    /**
     * Fetches one page of document rows for the "from" statistics. Every filter, the paging values
     * rowPerPage and numPage, and the session pass unchanged to the service's
     * getDocFromReportGluonConnect. The returned list is filled through
     * setStatePropertyDocumentListReportsGluonConnect.
     */
    public ObservableList<Document> getDocFromsReportGluonConnect(String url,
                                                                  String userName,
                                                                  String passWord,
                                                                  String module,
                                                                  String type,
                                                                  long fromDate,
                                                                  long toDate,
                                                                  long organizationId,
                                                                  long docTypeId,
                                                                  boolean docCommand,
                                                                  long processerId,
                                                                  int statisticCode,
                                                                  long groupDocType,
                                                                  int rowPerPage,
                                                                  int numPage,
                                                                  String sessionId) {
        // Argument order must match the service signature exactly. Several neighbouring parameters
        // share the type long, so a swap would still compile.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocFromReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                organizationId,
                docTypeId,
                docCommand,
                processerId,
                statisticCode,
                groupDocType,
                rowPerPage,
                numPage,
                sessionId);
        ObservableList<Document> observableList = FXCollections.observableArrayList();
        // Shares one listener setup with the other three document-list methods, so all four parse
        // the response with the same converter.
        setStatePropertyDocumentListReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    /**
     * Same as getDocFromsReportGluonConnect without docCommand. Organization, type, processer,
     * statistic code, group and page settings go to getDocToReportGluonConnect.
     */
    public ObservableList<Document> getDocTosReportGluonConnect(String url,
                                                                String userName,
                                                                String passWord,
                                                                String module,
                                                                String type,
                                                                long fromDate,
                                                                long toDate,
                                                                long organizationId,
                                                                long docTypeId,
                                                                long processerId,
                                                                int statisticCode,
                                                                long groupDocType,
                                                                int rowPerPage,
                                                                int numPage,
                                                                String sessionId) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocToReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                organizationId,
                docTypeId,
                processerId,
                statisticCode,
                groupDocType,
                rowPerPage,
                numPage,
                sessionId);
        ObservableList<Document> observableList = FXCollections.observableArrayList();
        setStatePropertyDocumentListReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    /**
     * Document rows for the internal statistics. There is no docTypeId or groupDocType, but
     * organizationId, processerId, statisticCode and the paging values pass through.
     */
    public ObservableList<Document> getDocInternalReportGluonConnect(String url,
                                                                  String userName,
                                                                  String passWord,
                                                                  String module,
                                                                  String type,
                                                                  long fromDate,
                                                                  long toDate,
                                                                  long organizationId,
                                                                  long processerId,
                                                                  int statisticCode,
                                                                  int rowPerPage,
                                                                  int numPage,
                                                                  String sessionId) {
        // The parameter order here differs from the "from" and "to" variants. It must follow
        // getDocInternalReportGluonConnect on the service.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocInternalReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                organizationId,
                processerId,
                statisticCode,
                rowPerPage,
                numPage,
                sessionId);
        ObservableList<Document> observableList = FXCollections.observableArrayList();
        setStatePropertyDocumentListReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    /**
     * Document rows for the assign statistics. Only organizationId, statisticCode and the paging
     * values narrow the request beyond the date range.
     */
    public ObservableList<Document> getDocAssignReport(String url,
                                                                String userName,
                                                                String passWord,
                                                                String module,
                                                                String type,
                                                                long fromDate,
                                                                long toDate,
                                                                long organizationId,
                                                                int statisticCode,
                                                                int rowPerPage,
                                                                int numPage,
                                                                String sessionId) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocAssignReport(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                organizationId,
                statisticCode,
                rowPerPage,
                numPage,
                sessionId);
        // A fresh list per call, so two pages requested one after the other land in separate
        // lists.
        ObservableList<Document> observableList = FXCollections.observableArrayList();
        setStatePropertyDocumentListReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    /**
     * Fills observableList from the first value the object receives. A JSON response adds the getData()
     * entries. Any other response adds one blank Document.
     */
    public void setStatePropertyDocumentListReportsGluonConnect(GluonObservableObject<String> gluonObservableObject,
                                                                 ObservableList<Document> observableList) {
        // The listener is stored in a field, so a second call replaces the field's value while the
        // first listener stays attached to its own object.
        changeListenerDocumentListReports = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                // The response is parsed with the organization document-list converter, and only
                // the rows from getData() are added, not the wrapper object.
                observableList.addAll(
                        DocumentUtils.convertOrganizationDocListReports(newValue).getData()
                );
            } else {
                // A single blank Document stands for an answered request whose value was not JSON.
                observableList.add(new Document());
            }
            // Removes this listener, so one response fills this
            // list once.
            gluonObservableObject.removeListener(this);
            }
        };
        // Replacing the field on a later call does not detach this registration. Only the
        // listener's own removeListener call does.
        gluonObservableObject.addListener(changeListenerDocumentListReports);
    }

    //organization
    public ObservableList<OrganizationDocReports> organizationDocFromReportGluonConnect(String url,
                                                                                        String userName,
                                                                                        String passWord,
                                                                                        String module,
                                                                                        String type,
                                                                                        long fromDate,
                                                                                        long toDate,
                                                                                        long docTypeId,
                                                                                        boolean docCommand,
                                                                                        long groupDocType,
                                                                                        String sessionId) {
        // Organization counterpart of departmentDocFromReportGluonConnect. It takes the same
        // arguments, but the list holds OrganizationDocReports.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.organizationDocFromReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                docTypeId,
                docCommand,
                groupDocType,
                sessionId);
        ObservableList<OrganizationDocReports> observableList = FXCollections.observableArrayList();
        // All four organization reports share one listener setup, which puts one element in the
        // list per response.
        setStatePropertyOrganizationDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //organization
    public ObservableList<OrganizationDocReports> organizationDocToReportGluonConnect(String url,
                                                                                      String userName,
                                                                                      String passWord,
                                                                                      String module,
                                                                                      String type,
                                                                                      long fromDate,
                                                                                      long toDate,
                                                                                      long docBookId,
                                                                                      long groupDocType,
                                                                                      String sessionId) {
        // Organization "to" report, filtered by docBookId and groupDocType.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.organizationDocToReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                docBookId,
                groupDocType,
                sessionId);
        ObservableList<OrganizationDocReports> observableList = FXCollections.observableArrayList();
        setStatePropertyOrganizationDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //organization
    public ObservableList<OrganizationDocReports> organizationDocInternalReportGluonConnect(String url,
                                                                                           String userName,
                                                                                           String passWord,
                                                                                           String module,
                                                                                           String type,
                                                                                           long fromDate,
                                                                                           long toDate,
                                                                                           String sessionId) {
        // Organization internal report, with only the date range and session beyond module and
        // type.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.organizationDocInternalReportGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                sessionId);
        ObservableList<OrganizationDocReports> observableList = FXCollections.observableArrayList();
        setStatePropertyOrganizationDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }

    //organization
    public ObservableList<OrganizationDocReports> organizationDocAssignReport(String url,
                                                                              String userName,
                                                                              String passWord,
                                                                              String module,
                                                                              String type,
                                                                              long fromDate,
                                                                              long toDate,
                                                                              String sessionId) {
        // Organization assign report, with the same arguments as the internal one.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.organizationDocAssignReport(url,
                userName,
                passWord,
                module,
                type,
                fromDate,
                toDate,
                sessionId);
        ObservableList<OrganizationDocReports> observableList = FXCollections.observableArrayList();
        setStatePropertyOrganizationDocReportsGluonConnect(gluonObservableObject, observableList);
        return observableList;
    }


    //organization
    public void setStatePropertyOrganizationDocReportsGluonConnect(GluonObservableObject<String> gluonObservableObject, ObservableList<OrganizationDocReports> observableList) {
        // Unlike the department listener, this one adds a single converted object with add. A JSON
        // response therefore yields exactly one list entry, not a list of rows.
        changeListenerOrganizationDocReports = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.add(
                        DocumentUtils.convertOrganizationDocReports(newValue)
                );
            } else {
                // A non-JSON response also yields exactly one entry, a blank
                // OrganizationDocReports, so the list ends with one element either way.
                observableList.add(new OrganizationDocReports());
            }
            // Removing itself makes the first value the only one this list ever receives.
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerOrganizationDocReports);
    }

    //get Data list details
    public ObservableList<StatisticDocumentDetail> getDocDetailGluonConnect (String url,
                                                                             String userName,
                                                                             String passWord,
                                                                             String module,
                                                                             String type,
                                                                             long objectId,
                                                                             int objectType,
                                                                             String sessionId,
                                                                             String partitionValue) {
        // Passes partitionValue along with the object id and object type. No date range is
        // involved for detail requests.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocDetailGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                objectId,
                objectType,
                sessionId,
                partitionValue
                );
        ObservableList<StatisticDocumentDetail> observableList = FXCollections.observableArrayList();
        // A lambda listener that stays attached after it runs. Each later change of the object's
        // value runs it again and appends to the same list.
        changeListenerGetDocDetailGluonConnects = (observable, oldValue, newValue) -> {
            if (DocumentUtils.checkStringJson(newValue)) {
                // Only the getData() rows of the response parsed by
                // convertStatisticDocumentDetails are added.
                observableList.addAll(
                        DocumentUtils.convertStatisticDocumentDetails(newValue).getData()
                );
            } else {
                // A non-JSON value adds one blank StatisticDocumentDetail.
                observableList.add(new StatisticDocumentDetail());
            }
        };
        gluonObservableObject.addListener(changeListenerGetDocDetailGluonConnects);
        // Returned empty, like the report lists. Rows appear when the object's value is set.
        return observableList;
    }

    //get Data list history
    public ObservableList<StatisticHistory> getHistoryGluonConnect (String url,
                                                                    String userName,
                                                                    String passWord,
                                                                    String module,
                                                                    String type,
                                                                    long objectId,
                                                                    int objectType,
                                                                    String sessionId,
                                                                    String partitionValue) {
        // Calls the service's getDocDetailGluonConnect with the same arguments as
        // getDocDetailGluonConnect here. This method differs only in how its listener parses the
        // response.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocDetailGluonConnect(url,
                userName,
                passWord,
                module,
                type,
                objectId,
                objectType,
                sessionId,
                partitionValue);
        ObservableList<StatisticHistory> observableList = FXCollections.observableArrayList();
        // An anonymous class, so it can pass itself to removeListener once the first value
        // arrives.
        changeListenerGetHistoryGluonConnect = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // A JSON value is parsed with convertStatisticHistorys, and its getData() rows are
            // appended.
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.addAll(
                        DocumentUtils.convertStatisticHistorys(newValue).getData()
                );
            } else {
                // A non-JSON response gives one blank StatisticHistory.
                observableList.add(new StatisticHistory());
            }
            // Detaching here means only the first value set on the object fills this list.
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerGetHistoryGluonConnect);
        return observableList;
    }
    /**
     * Builds year choices that all share the given name, newest first. For a current year Y the
     * values are the strings Y, Y-1 and so on down to Y-20.
     */
    public ObservableList<MonthPreciousYear> createYears(String nameYear) {
        ObservableList<MonthPreciousYear> years = FXCollections.observableArrayList();
        // The bound is inclusive, so i runs from 0 to 20 and gives 21 entries.
        for (int i = 0; i <= 20; i++) {
            // The year comes from DateUtils.getYear of LocalDate.now(), which uses the system
            // default time zone, minus the offset i.
            MonthPreciousYear year = new MonthPreciousYear( nameYear,
                                                            String.valueOf(DateUtils.getYear(LocalDate.now()) - i));
            years.add(year);
        }
        return years;
    }

    /**
     * Twelve month choices with values "1" to "12", without leading zeros, all sharing the given
     * name.
     */
    public ObservableList<MonthPreciousYear> createMonths (String nameMoth) {
        ObservableList<MonthPreciousYear> months = FXCollections.observableArrayList();
        for (int i = 1; i <= 12; i++) {
            MonthPreciousYear month = new MonthPreciousYear( nameMoth,
                    String.valueOf(i));
            months.add(month);
        }
        return months;
    }

    /**
     * Four quarter choices with values "1" to "4". These match the numbers checkPrecious returns
     * and the values changePreciousToMonth maps to months.
     */
    public ObservableList<MonthPreciousYear> createPrecious (String namePrecious) {
        ObservableList<MonthPreciousYear> preciouss = FXCollections.observableArrayList();
        for (int i = 1; i <= 4; i++) {
            MonthPreciousYear precious = new MonthPreciousYear(namePrecious,
                    String.valueOf(i));
            preciouss.add(precious);
        }
        return preciouss;
    }

    /**
     * Maps today's month to its quarter: months 1 to 3 give 1, 4 to 6 give 2, 7 to 9 give 3, and
     * anything else gives 4. For example, month 8 fails the first two ranges and returns 3.
     */
    public int checkPrecious() {
        // Read from LocalDate.now() on each call, so the result follows the system clock and
        // default time zone.
        int month = DateUtils.getMonth(LocalDate.now());
        // Any month value outside 1 to 9 falls through every check to 4.
        return (1 <= month && month <= 3) ? 1 :
                ((4 <= month && month <= 6) ? 2 :
                        ((7 <= month && month <= 9) ? 3 : 4));
    }

    /**
     * Returns the three month numbers of a quarter in ascending order, building a new list on each
     * call. For example, changePreciousToMonth(2) returns [4, 5, 6].
     */
    public List<Integer> changePreciousToMonth(int precious) {
        List<Integer> months = new ArrayList<>();
        // Values other than 1, 2 and 3, including 0, 5 or negatives, all reach the last branch.
        // For example, changePreciousToMonth(7) returns [10, 11, 12].
        if (precious == 1) {
            months.add(1);
            months.add(2);
            months.add(3);
        } else if (precious == 2) {
            months.add(4);
            months.add(5);
            months.add(6);
        } else if (precious == 3) {
            months.add(7);
            months.add(8);
            months.add(9);
        } else {
            // Quarter 4, and every value not matched above, maps to months 10, 11 and 12.
            months.add(10);
            months.add(11);
            months.add(12);
        }
        return months;
    }
}
