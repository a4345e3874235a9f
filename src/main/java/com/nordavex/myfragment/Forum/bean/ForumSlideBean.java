/*
 * Model of the forum slide response: a code and msg, plus data holding the list of slides. There
 * are no setters, so the fields are filled only from JSON keys with the same names. Every slide
 * value, including type and the ids, is kept as a string.
 */
package com.nordavex.myfragment.Forum.bean;

import java.util.List;

/**
 * 论坛轮播图 (BBSShow/index.json)
 */
public class ForumSlideBean {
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
        private List<SlideBean> slide;

        public List<SlideBean> getSlide() {
            return slide;
        }

        /**
         * type: 1 资讯, 2 视频, 3 直播, 4 帖子 (aid = tid), 5 无, 6 H5 (url)
         */
        public static class SlideBean {
            /**
             * The ids are strings, so compare them with equals, e.g. "4".equals(getType()), rather
             * than with ==.
             */
            private String id;
            private String aid;
            private String fid;
            private String type;
            private String image;
            private String url;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getFid() {
                return fid;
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
    }
}
