/*
 * Holds an int id, a String prize and a double v, each set and read through plain accessors with
 * no checks; unset, they read back as 0, null and 0.0.
 */
package com.nordavex.myfragment.HomePage.bean;

public class LuckgetflowBean {

    private int id;
    private String prize;
    private double v;

    public void setV(double v) {
        this.v = v;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public double getV() {
        return v;
    }

    public int getId() {
        return id;
    }

    public String getPrize() {
        return prize;
    }
}
