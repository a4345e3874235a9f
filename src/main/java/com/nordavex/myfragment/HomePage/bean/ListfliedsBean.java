/*
 * Holds three paging values, totalrows, nowpage and coolpages, each as a String with a plain
 * getter and setter. They read back as null until set, and callers must parse them to use them as
 * numbers.
 */
package com.nordavex.myfragment.HomePage.bean;

public class ListfliedsBean {

    private String totalrows;
    private String nowpage;
    private String coolpages;

    public String getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(String totalrows) {
        this.totalrows = totalrows;
    }

    public String getNowpage() {
        return nowpage;
    }

    public void setNowpage(String nowpage) {
        this.nowpage = nowpage;
    }

    public String getCoolpages() {
        return coolpages;
    }

    public void setCoolpages(String coolpages) {
        this.coolpages = coolpages;
    }
}
