/*
 * Models a page of the live-stream list: a status code and message, then a data block that carries
 * paging figures and the entries themselves. The live list adapter reads the title, cover and
 * participant count from each entry. There are getters only, so no code shown here changes a value
 * once it has been filled.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 直播列表 (Live/index.json), 分页在 listflied
 */
public class LiveBean {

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
         * Paging block with the current page, total pages, rows per page and total rows.
         */
        public static class ListfliedBean {
            private int nowpage;
            private int totalpages;
            private int listrows;
            /**
             * Unlike the other counts here, totalrows is a String, so it must be parsed before any
             * arithmetic.
             */
            private String totalrows;

            public int getNowpage() {
                return nowpage;
            }

            public int getTotalpages() {
                return totalpages;
            }

            public int getListrows() {
                return listrows;
            }

            public String getTotalrows() {
                return totalrows;
            }
        }

        public static class ListBean {
            private String id;
            private String title;
            private String toppic;
            /**
             * The participant count is kept as text; the list adapter appends its suffix to it as
             * it is.
             */
            private String online;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getToppic() {
                return toppic;
            }

            public String getOnline() {
                return online;
            }
        }
    }
}
