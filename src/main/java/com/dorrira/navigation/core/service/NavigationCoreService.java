package com.dorrira.navigation.core.service;

import com.gluonhq.connect.GluonObservableObject;

/**
 * The Interface NavigationCoreService.
 */
public interface NavigationCoreService {

    /**
     * Gets the navigations.
     *
     * @param url the url
     * @param userName the user name
     * @param passWord the pass word
     * @param module the module
     * @param type the type
     * @return the navigations
     */
    public GluonObservableObject<String> getNavigations(String url, String userName,
            String passWord, String module, String type);

    /**
     * Gets the navigations.
     *
     * @param url the url
     * @param userName the user name
     * @param passWord the pass word
     * @param sessionId the session id
     * @param module the module
     * @param type the type
     * @return the navigations
     */
    public GluonObservableObject<String> getNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type);

    /**
     * Unlike the other methods, takes no module or type, only credentials and sessionId.
     */
    public GluonObservableObject<String> getJobNavigations(String url, String userName,
            String passWord, String sessionId);

    /**
     * Parameter order matches the six-argument getNavigations: sessionId comes before module and
     * type. All are Strings, so a swap compiles silently.
     */
    public GluonObservableObject<String> getReflectNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type);

    /**
     * Same parameter order and types as getReflectNavigations; callers must keep sessionId before
     * module and type.
     */
    public GluonObservableObject<String> getDutyNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type);
}
