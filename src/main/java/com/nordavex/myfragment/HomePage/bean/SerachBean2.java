/*
 * Models one page of forum search results: a status code and message, paging figures, and posts
 * with thread and forum ids, subject, author and time. The forum search adapter shows the subject
 * and joins author and time into one line.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 搜索结果 (Search/index.json, stype=2): 论坛帖子
 */
public class SerachBean2 {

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

        private ListfliedBean listflied;
        private List<ListBean> list;

        public ListfliedBean getListflied() {
            return listflied;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same lowercase, int-valued paging fields as the other search responses.
         */
        public static class ListfliedBean {
            private int nowpage;
            private int totalpages;
            private int totalrows;

            public int getNowpage() {
                return nowpage;
            }

            public int getTotalpages() {
                return totalpages;
            }

            public int getTotalrows() {
                return totalrows;
            }
        }

        /**
         * Posts are keyed by the Strings tid and fid, not by the aid used in article results, so
         * they have their own bean and adapter.
         */
        public static class ListBean {
            private String tid;
            private String fid;
            private String subject;
            private String author;
            private String dateline;

            public String getTid() {
                return tid;
            }

            public String getFid() {
                return fid;
            }

            public String getSubject() {
                return subject;
            }

            public String getAuthor() {
                return author;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
