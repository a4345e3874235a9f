/*
 * Models a page of the news list: a status code and message around a data block with a total page
 * count and the entries. Each entry gives an article id, title, image, time and like and view
 * counts, all as Strings. There are getters only.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 资讯列表 (News/index.json, type=1)
 */
public class MessBean {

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

        private ListfliedsBean listflieds;
        private List<ListBean> list;

        public ListfliedsBean getListflieds() {
            return listflieds;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Of the paging figures only totalPages is modelled, so the caller has to track the
         * current page itself.
         */
        public static class ListfliedsBean {
            private int totalPages;

            public int getTotalPages() {
                return totalPages;
            }
        }

        /**
         * Each entry is keyed by its aid, a String, like the other article entries.
         */
        public static class ListBean {
            private String aid;
            private String title;
            private String image;
            private String dateline;
            private String goodnum;
            private String viewnum;

            public String getAid() {
                return aid;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getDateline() {
                return dateline;
            }

            public String getGoodnum() {
                return goodnum;
            }

            public String getViewnum() {
                return viewnum;
            }
        }
    }
}
