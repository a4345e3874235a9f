/*
 * Models one page of news and video search results: a status code and message, then paging figures
 * and entries with a type, article id, title, image and time. The message search adapter shows the
 * title, time and image of each entry.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 搜索结果 (Search/index.json, stype=1): 资讯和视频
 */
public class SerachBean1 {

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
         * The paging figures use lowercase names and int values, as in the other search responses,
         * unlike the feed's camelCase block.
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

        public static class ListBean {
            /**
             * type is kept on each entry because one result list mixes news and video; the adapter
             * shown does not read it.
             */
            private String type;
            private String aid;
            private String title;
            private String image;
            private String dateline;

            public String getType() {
                return type;
            }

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
        }
    }
}
