/*
 * Models the video data object shown in the sample JSON: one listflieds object and a list of video
 * entries, typed by nested classes from VideoBean. Accessors store and return the references
 * given, so an unset list stays null.
 */
package com.nordavex.myfragment.HomePage.bean;

import com.nordavex.myfragment.HomePage.bean.VideoBean.VDataBean.VListBean;
import com.nordavex.myfragment.HomePage.bean.VideoBean.VDataBean.VListfliedsBean;

import java.util.List;

public class VDataBean {
    /**
     * listflieds : {"videourl":"/打不开"}
     * list : [{"id":2,"videotime":"视频的时间","videonum":"视频的播放人数","img":"/图片","viewurl":"/视频的链接"}]
     */

    private VListfliedsBean listflieds;
    private List<VListBean> list;

    public VListfliedsBean getListflieds() {
        return listflieds;
    }

    public void setListflieds(VListfliedsBean listflieds) {
        this.listflieds = listflieds;
    }

    public List<VListBean> getList() {
        return list;
    }

    public void setList(List<VListBean> list) {
        this.list = list;
    }


}
