package com.nordavex.myfragment.Forum.bean;

import java.io.Serializable;

/**
 * One thread type of a forum: name is the type id, calues the label shown.
 */
public class TestBean implements Serializable {

    private String name;
    private String calues;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalues() {
        return calues;
    }

    public void setCalues(String calues) {
        this.calues = calues;
    }
}
