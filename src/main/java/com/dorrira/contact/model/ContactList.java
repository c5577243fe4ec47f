package com.dorrira.contact.model;

import java.util.List;

/**
 * One page of contacts. count is the total the server reports, kept apart from list.size().
 */
public class ContactList {

    private List<Contact> list;
    private int count;

    public List<Contact> getList() {
        return list;
    }

    public void setList(List<Contact> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
