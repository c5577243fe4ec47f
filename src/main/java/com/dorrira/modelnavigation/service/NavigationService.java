/*
 * Passes navigation requests for four kinds of navigation to one NavigationCoreService, built here
 * as the Gluon Connect implementation. It hands back that service's GluonObservableObject of
 * String unchanged, and callers observe that object for the response.
 */
package com.dorrira.modelnavigation.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.navigation.core.impl.NavigationCoreServiceGluonConnectImpl;
import com.dorrira.navigation.core.service.NavigationCoreService;

public class NavigationService {

    /**
     * Single core service shared by every method of this instance.
     */
    private NavigationCoreService navigationCoreService = new NavigationCoreServiceGluonConnectImpl();

    /**
     * Kept for callers that have no session: it forwards to the six-argument overload with an
     * empty session string.
     */
    @Deprecated
    public GluonObservableObject<String > getNavigationsGluonConnect(String url, String username, String password, String module, String type){
        return getNavigationsGluonConnect(url,username,password,"",module,type);
    }

    public GluonObservableObject<String> getNavigationsGluonConnect(String url, String username, String password,String session, String module, String type){
        return navigationCoreService.getNavigations(url,username,password,session,module,type);
    }

    public GluonObservableObject<String> getDutyNavigationsGluonConnect(String url, String username, String password,String session, String module, String type){
        return navigationCoreService.getDutyNavigations(url,username,password,session,module,type);
    }

    /**
     * Unlike the other requests, the job request takes no module or type.
     */
    public GluonObservableObject<String> getJobNavigationsGluonConnect(String url, String username, String password
            ,String session){
        return navigationCoreService.getJobNavigations(url,username,password,session);
    }

    public GluonObservableObject<String> getReflectNavigationsGluonConnect(String url, String username, String password,String session, String module, String type){
        return navigationCoreService.getReflectNavigations(url,username,password,session,module,type);
    }

}
