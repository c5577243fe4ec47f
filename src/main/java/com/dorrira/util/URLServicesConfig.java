/*
 * Paths to the service-hub dashboard endpoints, with no scheme or host, so callers must add the
 * server part. The receipt paths, the ecm paths and the iso paths each share a naming pattern.
 */
package com.dorrira.util;

public class URLServicesConfig {

    public static final String URL_DEPARTMENT_DOC = "" + "/sh-portlet/service-hub/receipt-org-dashboard";
    public static final String URL_DEPARTMENT_DUTY = "" + "/sh-portlet/service-hub/ecm-org-dashboard";
    public static final String URL_ISO_DASHBOARD = "" + "/sh-portlet/service-hub/iso-dashboard";
    /**
     * FIRST and PAGE constants come in pairs for receipts and ecms, while iso has only a paging
     * path.
     */
    public static final String URL_LIST_DOC_FIRST = "" + "/sh-portlet/service-hub/receipts-dashboard";
    public static final String URL_LIST_DOC_PAGE = "" + "/sh-portlet/service-hub/receipts-paging-dashboard";
    public static final String URL_LIST_DUTY_FIRST = "" + "/sh-portlet/service-hub/ecms-dashboard";
    public static final String URL_LIST_DUTY_PAGE = "" + "/sh-portlet/service-hub/ecms-paging-dashboard";
    public static final String URL_LIST_ISO_PAGE = "" + "/sh-portlet/service-hub/isos-paging-dashboard";
    public static final String URL_ORGANIZATION_DOC = "" + "/sh-portlet/service-hub/receipt-dashboard";
    public static final String URL_ORGANIZATION_DUTY = "" + "/sh-portlet/service-hub/ecm-dashboard";
    /**
     * Both remind paths sit under the ecm naming, next to the ecm dashboards.
     */
    public static final String URL_REMIND_LIST = "" + "/sh-portlet/service-hub/ecm-reminds-dashboard";
    public static final String URL_REMIND_REQUET = "" + "/sh-portlet/service-hub/ecm-add-remind-dashboard";

}
