package com.dorrira.modelcontact.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.core.impl.ContactCoreServiceGluonConnectImpl;
import com.dorrira.contact.core.service.ContactCoreService;

/**
 * Service group contact.
 */
public class ContactService {

    /**
     * Every call in this class is forwarded to this one instance, fixed at construction to the
     * Gluon Connect implementation.
     */
    private ContactCoreService contactCoreService;

    /**
     * Each ContactService builds its own core service, so separate instances share no connection
     * state held here.
     */
    public ContactService() {
        contactCoreService = new ContactCoreServiceGluonConnectImpl();
    }

    /**
     * Get list contacts
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param type
     * @param orgCode
     * @param name
     * @param show
     * @param start
     * @param end
     * @param orderByCol
     * @param orderByType
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactList(String baseUrl, String userName, String password,
            int type, long orgCode, String name, int show, int start, int end, String orderByCol,
            boolean orderByType, String sessionId) {
        // Nothing is checked here: null strings and any start/end pair reach the core service
        // unchanged. The String result arrives later through the returned observable, so callers
        // attach a listener instead of reading the value right away.
        return contactCoreService.contactList(baseUrl, userName, password, type, orgCode, name,
                show, start, end, orderByCol, orderByType, sessionId);

    }

    /**
     * Contact UnitGroup List
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param name
     * @param start
     * @param end
     * @param orderByCol
     * @param orderByType
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> unitGroupList(String baseUrl, String userName, String password,
            String name, int start, int end,
            String orderByCol, boolean orderByType, String sessionId) {
        // Unit groups are paged by start and end, as contacts are; the STNMT variants use page and
        // delta instead.
        return contactCoreService.unitGroupList(baseUrl, userName, password,
                name, start, end, orderByCol, orderByType, sessionId);
    }

    /**
     * Detail Contact
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param userId
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactDetail(String baseUrl, String userName, String password,
            long userId, String sessionId) {
        // userId is forwarded as given; no lookup or validation happens at this layer.
        return contactCoreService.contactDetail(baseUrl, userName, password, userId, sessionId);
    }

    /**
     * Add Edit Contact
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param contactId
     * @param name
     * @param unitCode
     * @param orgCode
     * @param roleName
     * @param email
     * @param phone
     * @param avatar
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactAddEdit(String baseUrl, String userName, String password,
            long contactId, String name, long unitCode, long orgCode, String roleName,
            String email, String phone, String avatar, String sessionId) {
        // One call serves both add and edit. This layer never looks at contactId to tell them
        // apart, and it passes every field through, including nulls.
        return contactCoreService.contactAddEdit(baseUrl, userName, password,
                contactId, name, unitCode, orgCode, roleName, email, phone, avatar, sessionId);
    }

    /**
     * Active Contact
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param contactId
     * @param active
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactActive(String baseUrl, String userName, String password,
            long contactId, boolean active, String sessionId) {
        // The active flag goes through unchanged, so one method handles both enabling and
        // disabling a contact.
        return contactCoreService.contactActive(baseUrl, userName, password, contactId, active, sessionId);
    }

    /**
     * UnitGroup Add Edit
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param groupId
     * @param name
     * @param contacts
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactGroupAddEdit(String baseUrl, String userName, String password,
            long groupId, String name, String contacts, String sessionId) {
        // contacts is a single String and is forwarded unchanged; no list is built or encoded
        // here.
        return contactCoreService.contactGroupAddEdit(baseUrl, userName, password, groupId, name, contacts, sessionId);
    }

    /**
     * UnitGroup Delete
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param groupId
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactGroupDelete(String baseUrl, String userName, String password,
            long groupId, String sessionId) {
        // Only groupId identifies the group to delete; no other check is made first.
        return contactCoreService.contactGroupDelete(baseUrl, userName, password, groupId, sessionId);
    }

    /**
     * Get contact unit out of group
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param name
     * @param group
     * @param start
     * @param end
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> contactUnitOrg(String baseUrl, String userName, String password,
            String name, long group, int start, int end, String sessionId) {
        // group is forwarded as given, with name, start and end, and is not checked here.
        return contactCoreService.contactUnitOrg(baseUrl, userName, password, name, group, start, end, sessionId);
    }

    /**
     * Get list contact (STNMT FULL)
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param keywords
     * @param orgId
     * @param page
     * @param delta
     * @param orderByCol
     * @param orderByType
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> stnmtContactList(String baseUrl, String userName, String password,
            String keywords, String orgId, int page, int delta, String orderByCol,
            boolean orderByType, String sessionId) {
        // orgId is a String here, whereas contactList takes a long orgCode; the two are not
        // converted into each other.
        return contactCoreService.stnmtContactList(baseUrl, userName, password, keywords,
                orgId, page, delta, orderByCol, orderByType, sessionId);
    }

    /**
     * Get list unitgroup (STNMT FULL)
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param keywords
     * @param page
     * @param delta
     * @param orderByCol
     * @param orderByType
     * @param sessionId
     * @return
     */
    public GluonObservableObject<String> stnmtUnitGroupList(String baseUrl, String userName, String password,
            String keywords, int page, int delta, String orderByCol,
            boolean orderByType, String sessionId) {
        // Paged by page and delta rather than start and end, like stnmtContactList.
        return contactCoreService.stnmtUnitGroupList(baseUrl, userName, password, keywords,
                page, delta, orderByCol, orderByType, sessionId);
    }

}
