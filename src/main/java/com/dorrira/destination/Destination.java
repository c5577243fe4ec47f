package com.dorrira.destination;

/**
 * One receiver of a released document: its id, name and kind (type 1 to 3 each have their own
 * icon), and whether it was taken from the received document.
 */
public class Destination {
    private long id;
    private String name;
    private int type;
    private boolean fromDocReceipt;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFromDocReceipt() {
        return fromDocReceipt;
    }

    public void setFromDocReceipt(boolean fromDocReceipt) {
        this.fromDocReceipt = fromDocReceipt;
    }
}
