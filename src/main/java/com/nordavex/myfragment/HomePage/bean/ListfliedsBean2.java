/*
 * Holds the same three String paging fields and accessors as ListfliedsBean but shares no type
 * with it, so one cannot be passed where the other is expected. Unset fields read back as null.
 */
package com.nordavex.myfragment.HomePage.bean;

public class ListfliedsBean2 {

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
