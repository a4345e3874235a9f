/*
 * Holds paging values for a list: totalrows as a String, and nowpage, coolpages and listrows as
 * ints that read 0 until set. The getters and setters pass values through as they are, with no
 * range or consistency checks between them.
 */
package com.nordavex.myfragment.Phones.bean;

public class BPListfliedBean {
    private String totalrows;
    private int nowpage;
    private int coolpages;
    private int listrows;

    public String getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(String totalrows) {
        this.totalrows = totalrows;
    }

    public int getNowpage() {
        return nowpage;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public int getCoolpages() {
        return coolpages;
    }

    public void setCoolpages(int coolpages) {
        this.coolpages = coolpages;
    }

    public int getListrows() {
        return listrows;
    }

    public void setListrows(int listrows) {
        this.listrows = listrows;
    }
}
