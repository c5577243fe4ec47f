/*
 * Declares the contact operations the app can request. Each returns a
 * GluonObservableObject<String> and takes the service base URL, username, password and session id
 * besides its own arguments. The shown implementation turns the remaining arguments into a JSON
 * string, so changing a signature here means changing the keys sent to match.
 */
package com.dorrira.contact.core.service;

import com.gluonhq.connect.GluonObservableObject;

public interface ContactCoreService {

    /**
     * start and delta page through the results, and orderByType is a boolean sort flag sent along
     * with orderByCol.
     */
    GluonObservableObject<String> contactList(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, int type, long orgCode, String name, int active,
            int start, int delta, String orderByCol, boolean orderByType, String sessionId);

    GluonObservableObject<String> unitGroupList(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, String name, int start, int delta, String orderByCol, boolean orderByType, String sessionId);

    GluonObservableObject<String> contactDetail(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, long primary, String sessionId);

    GluonObservableObject<String> contactAddEdit(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, long primary, String name, long unitCode, long orgCode, String roleName,
            String email, String phoneNumber, String avatarBase64, String sessionId);

    GluonObservableObject<String> contactActive(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, long primarys, boolean active, String sessionId);

    GluonObservableObject<String> contactGroupAddEdit(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, long primary, String name, String contacts, String sessionId);

    GluonObservableObject<String> contactGroupDelete(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, long primarys, String sessionId);

    /**
     * Takes start and end directly, unlike the two list methods above, which take start and delta.
     */
    GluonObservableObject<String> contactUnitOrg(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, String name, long unitCode, int start, int end, String sessionId);

    /**
     * The stnmt methods page by page and delta and sort by sortByCol and sortByType.
     */
    GluonObservableObject<String> stnmtContactList(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, String keywords, String orgId, int page, int delta, String sortByCol, boolean sortByType, String sessionId);

    GluonObservableObject<String> stnmtUnitGroupList(String serviceApiBaseURL, String serviceApiUsername,
            String serviceApiPassword, String keywords, int page, int delta, String sortByCol, boolean sortByType, String sessionId);
}
