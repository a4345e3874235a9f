/*
 * Holds the response for one news or video item: a status code and message around a data block
 * with a title, author, time, body and video URL. There are getters only, so no code shown here
 * changes a value once it has been filled.
 */
package com.nordavex.myfragment.HomePage.bean;

/**
 * 资讯 / 视频详情 (News/info.json): 标题, 作者, 时间, 正文(HTML), 视频地址
 */
public class ContentBean {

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
        private String title;
        private String author;
        private String dateline;
        private String content;
        private String videourl;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDateline() {
            return dateline;
        }

        public String getContent() {
            return content;
        }

        public String getVideourl() {
            return videourl;
        }
    }
}
