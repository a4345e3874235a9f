/*
 * Models the favourites reply as Gson reads it: a top-level code and msg, and under data a list of
 * saved items. Each item holds a type, two ids, a title, a url and a dateline, all as strings. The
 * getters and setters do plain field access, so a key absent from the JSON leaves its field null,
 * or 0 for code.
 */
package com.nordavex.myfragment.My.bean;

import java.util.List;

/**
 * 我的收藏 (Collect/index.json)
 */
public class FavoriteslistBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This stays null, not empty, when the reply has no list key, so iterating it then throws
         * a NullPointerException.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * type: 1 资讯, 2 视频, 3 直播, 4 论坛, 5 其他, 6 H5页面
         */
        public static class ListBean {
            /**
             * This is kept as a String even though it holds one of the numeric codes listed above,
             * so compare it with values such as "1", not with ints.
             */
            private String type;
            private String aid;
            private String id;
            private String title;
            private String url;
            /**
             * The dateline is kept exactly as sent; nothing here parses or formats it.
             */
            private String dateline;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }
    }
}
