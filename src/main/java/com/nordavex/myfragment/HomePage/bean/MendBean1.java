/*
 * Models the recommendation feed response: a status code and message around a data block that
 * holds paging figures, a carousel list and a feed list. The recommendation list adapter reads the
 * type, title, time, like and view counts and image from each feed entry. Carousel and feed
 * entries share the fields id, aid, type, image and url.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 推荐 (Index/index.json): 轮播 slide, 列表 list, 分页 listflieds
 */
public class MendBean1 {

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

        /**
         * The block name listflieds and its camelCase fields differ from LiveBean's listflied and
         * nowpage, so the two paging types are not interchangeable.
         */
        private ListfliedsBean listflieds;
        private List<SlideBean> slide;
        private List<ListBean> list;

        public ListfliedsBean getListflieds() {
            return listflieds;
        }

        public List<SlideBean> getSlide() {
            return slide;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All four paging counts are ints here, while LiveBean keeps its row total as a String.
         */
        public static class ListfliedsBean {
            private int totalPages;
            private int nowPage;
            private int listRows;
            private int totalRows;

            public int getTotalPages() {
                return totalPages;
            }

            public int getNowPage() {
                return nowPage;
            }

            public int getListRows() {
                return listRows;
            }

            public int getTotalRows() {
                return totalRows;
            }
        }

        /**
         * type: 1 资讯, 2 视频, 3 直播, 6 H5页面
         */
        public static class SlideBean {
            private String id;
            private String aid;
            private String type;
            private String image;
            private String url;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getType() {
                return type;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ListBean {
            private String id;
            private String aid;
            /**
             * Type code as a String; the list adapter maps "1", "2" and "3" to labels and shows
             * every other code as 专题.
             */
            private String type;
            private String url;
            private String title;
            private String image;
            private String dateline;
            /**
             * The counts are Strings; the adapter passes them straight to setText, where an int
             * would be read as a resource id.
             */
            private String goodnum;
            private String viewnum;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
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
