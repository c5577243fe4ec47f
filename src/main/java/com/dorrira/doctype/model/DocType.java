package com.dorrira.doctype.model;

/**
 * A document type, document book or group of types offered in lists, combo boxes and
 * auto-complete fields: the id sent to the server and the name shown. Read from the reply's data
 * list by JsonConverter through the setters.
 */
public class DocType {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The suggestion list of an auto-complete field shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
