/*
 * Holds one list of Procedure entries, which is null until setList stores the caller's list.
 */
package com.dorrira.documentmanager.model.findiso;

import java.util.List;

public class ProcedureData {
    private List<Procedure> list;

    public List<Procedure> getList() {
        return list;
    }

    public void setList(List<Procedure> list) {
        this.list = list;
    }
}
