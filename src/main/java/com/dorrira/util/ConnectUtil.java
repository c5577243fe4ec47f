/*
 * Holds the service endpoint and login values in static fields shared by the whole app. Creating
 * an instance reads the cached base URL. If that URL is non-empty, the constructor appends the
 * mobile data API path and copies the cached username and password over the static values.
 * Otherwise the built-in values stay.
 */
package com.dorrira.util;

import com.dorrira.service.cache.memory.ServiceCache;

public class ConnectUtil {
    public static String url = "http://office.example";
    public static String useName = "";
    public static String passWord = "";

    public static String uNNameDefault = "demo.user";
    public static String pWWordDefault = "PASSWORD_PLACEHOLDER";
    public static String sessionDefault = "0";

    public static String uNNameTempLogin = "temp.user";
    public static String pWWordTempLogin = "PASSWORD_PLACEHOLDER";

    public ConnectUtil() {
        String urlString = ServiceCache.getValue("url");
        if(urlString != null && !urlString.isEmpty()){
            // The cached value is treated as a base address, and the fixed API path is appended to
            // it.
            setUrl(urlString + "/service-mobile-portlet/api/secure/jsonws/mobile/data");
            setUseName(ServiceCache.getValue("username"));
            setPassWord(ServiceCache.getValue("password"));
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * The setters write static fields, so a change made through any instance is seen by every
     * caller.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }


}
