/*
 * One row of the node list as Gson reads it. check is the only field with a setter, and it marks
 * the selected row.
 */
package com.zentazo.cesu.model.entity;

/**
 * A node: its name, its ping in ms, and whether its row is checked.
 */
public class CountryEntity {

    private String name;
    private int ping;
    private boolean check;

    public String getName() {
        return name;
    }

    public int getPing() {
        return ping;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
