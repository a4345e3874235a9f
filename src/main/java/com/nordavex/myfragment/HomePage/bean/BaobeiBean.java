/*
 * Holds two nested objects, a PiclistEntity and an AdlistEntity, each reached through plain
 * setters and getters that store and return the given references. Nothing is checked or defaulted,
 * so an unset part reads back as null. Every value inside is a String, num included, so any number
 * must be parsed by the caller.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

public class BaobeiBean {

    private PiclistEntity piclist;
    private AdlistEntity adlist;

    public void setPiclist(PiclistEntity piclist) {
        this.piclist = piclist;
    }

    public void setAdlist(AdlistEntity adlist) {
        this.adlist = adlist;
    }

    public PiclistEntity getPiclist() {
        return piclist;
    }

    public AdlistEntity getAdlist() {
        return adlist;
    }

    /**
     * PiclistEntity and AdlistEntity are inner rather than static classes, so creating one with
     * new needs an enclosing BaobeiBean instance, as in bean.new PiclistEntity().
     */
    public class PiclistEntity {

        private String num;
        private String http;
        private List<String> list;

        public void setNum(String num) {
            this.num = num;
        }

        public void setHttp(String http) {
            this.http = http;
        }

        /**
         * The given list is stored as is, not copied, so later changes the caller makes to it show
         * through getList.
         */
        public void setList(List<String> list) {
            this.list = list;
        }

        public String getNum() {
            return num;
        }

        public String getHttp() {
            return http;
        }

        public List<String> getList() {
            return list;
        }
    }

    public class AdlistEntity {

        private String name;
        private String title;
        private String type;
        private String url;
        private String urltype;
        private String planid;

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public void setUrltype(String urltype) {
            this.urltype = urltype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrltype() {
            return urltype;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
