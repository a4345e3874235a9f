/*
 * Holds an int id and a String yes, each set and read through plain accessors; unset, they read
 * back as 0 and null.
 */
package com.nordavex.myfragment.HomePage.bean;

public class LuckzhongBean {

    private int id;
    private String yes;

    public void setYes(String yes) {
        this.yes = yes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getYes() {
        return yes;
    }

    public int getId() {
        return id;
    }
}
