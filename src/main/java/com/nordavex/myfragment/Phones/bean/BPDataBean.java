/*
 * Pairs a list of BPListBean entries with the BPListfliedBean paging values that describe it; both
 * fields stay null until their setters run.
 */
package com.nordavex.myfragment.Phones.bean;

import java.util.List;

public class BPDataBean {
    private List<BPListBean> list;
    private BPListfliedBean listflied;

    public BPListfliedBean getListflied() {
        return listflied;
    }

    public void setListflied(BPListfliedBean listflied) {
        this.listflied = listflied;
    }

    public List<BPListBean> getList() {
        return list;
    }

    public void setList(List<BPListBean> list) {
        this.list = list;
    }
}
