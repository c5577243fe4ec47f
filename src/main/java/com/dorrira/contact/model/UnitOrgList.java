/*
 * Wraps a list of UnitOrg; the field stays null until setList stores the caller's list reference.
 */
package com.dorrira.contact.model;

import java.util.List;

public class UnitOrgList {

    private List<UnitOrg> list;

    public List<UnitOrg> getList() {
        return list;
    }

    public void setList(List<UnitOrg> list) {
        this.list = list;
    }
}
