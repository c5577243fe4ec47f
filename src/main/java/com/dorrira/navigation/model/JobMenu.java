package com.dorrira.navigation.model;

/**
 * One job navigation entry: its type, which becomes the label code, its name and the number of
 * jobs it holds.
 */
public class JobMenu {

    private int type;
    private String name;
    private int amount;

    public JobMenu() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
