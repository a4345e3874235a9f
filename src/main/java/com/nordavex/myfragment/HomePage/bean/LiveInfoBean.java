/*
 * Models the live detail timeline: a status code and message wrapping a list of entries, each with
 * an id, text content, a creation time and an image reference. Unlike the live list response, it
 * has no paging block.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 直播详情的图文时间线 (Live/info.json)
 */
public class LiveInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field is a String, including createtime, so sorting entries by time needs parsing
         * first.
         */
        public static class ListBean {
            private String id;
            private String content;
            private String createtime;
            private String image;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
