/*
 * Mutable holder for a list of JobMenu entries, with a no-argument constructor and a setter for
 * bean-style filling.
 */
package com.dorrira.navigation.model;

import java.util.List;

public class JobMenuList {
    private List<JobMenu> list;

    public JobMenuList() {

    }

    public JobMenuList(List<JobMenu> list) {
        this.list = list;
    }

    public List<JobMenu> getList() {
        return list;
    }

    public void setList(List<JobMenu> list) {
        this.list = list;
    }
}
