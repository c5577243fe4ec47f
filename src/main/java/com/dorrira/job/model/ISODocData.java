package com.dorrira.job.model;

import java.util.List;

/**
 * One page of documents related to a job: the total count and the documents.
 */
public class ISODocData {

    private int count;
    private List<ISODoc> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ISODoc> getList() {
        return list;
    }

    public void setList(List<ISODoc> list) {
        this.list = list;
    }

}
