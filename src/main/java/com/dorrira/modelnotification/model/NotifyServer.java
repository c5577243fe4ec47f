package com.dorrira.modelnotification.model;

/**
* <b>Description: Lớp đối tượng chứa url notification server
*/
public class NotifyServer {
    /**
     * URL of the notification server, stored as given with no checks.
     */
    private String url;
    
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
