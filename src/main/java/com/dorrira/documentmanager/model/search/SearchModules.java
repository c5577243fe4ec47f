package com.dorrira.documentmanager.model.search;

import java.util.List;

/**
 * Reply of the search object list: a code, a message and the searchable modules.
 */
public class SearchModules {

    private int code;
    private String message;
    private List<SearchModule> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SearchModule> getData() {
        return data;
    }

    public void setData(List<SearchModule> data) {
        this.data = data;
    }

}
