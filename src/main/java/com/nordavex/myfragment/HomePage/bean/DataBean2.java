/*
 * Groups the home page data: one listflieds object plus lists of slide and list entries, each
 * stored and returned by reference through plain accessors, so an unset list stays null.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

public class DataBean2 {

    private ListfliedsBean2 listflieds;
    private List<SlideBean2> slide;
    private List<ListBean2> list;

    public ListfliedsBean2 getListflieds() {
        return listflieds;
    }

    public void setListflieds(ListfliedsBean2 listflieds) {
        this.listflieds = listflieds;
    }

    public List<SlideBean2> getSlide() {
        return slide;
    }

    public void setSlide(List<SlideBean2> slide) {
        this.slide = slide;
    }

    public List<ListBean2> getList() {
        return list;
    }

    public void setList(List<ListBean2> list) {
        this.list = list;
    }
}
