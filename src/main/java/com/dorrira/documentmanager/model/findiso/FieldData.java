package com.dorrira.documentmanager.model.findiso;

import java.util.List;

/**
 * One page of ISO fields, under the key list.
 */
public class FieldData {

    private List<Field> list;

    public List<Field> getList() {
        return list;
    }

    public void setList(List<Field> list) {
        this.list = list;
    }

}
