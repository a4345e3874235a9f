/*
 * Models a page of the video list: a status code and message around a data block with the total
 * page count and entries of id, author, image, like count and view count. Its nested types carry a
 * V prefix, so they stay apart from MessBean's same-shaped DataBean and ListBean.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 视频列表 (News/index.json, type=2)
 */
public class VideoBean {

    private int code;
    private String msg;
    private VDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VDataBean getData() {
        return data;
    }

    public static class VDataBean {

        private VListfliedsBean listflieds;
        private List<VListBean> list;

        public VListfliedsBean getListflieds() {
            return listflieds;
        }

        public List<VListBean> getList() {
            return list;
        }

        /**
         * Only totalPages is modelled, as in MessBean, so the caller tracks the current page.
         */
        public static class VListfliedsBean {
            private int totalPages;

            public int getTotalPages() {
                return totalPages;
            }
        }

        /**
         * Entries hold an author but no title or time, unlike news entries.
         */
        public static class VListBean {
            private String aid;
            private String author;
            private String image;
            private String goodnum;
            private String viewnum;

            public String getAid() {
                return aid;
            }

            public String getAuthor() {
                return author;
            }

            public String getImage() {
                return image;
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
