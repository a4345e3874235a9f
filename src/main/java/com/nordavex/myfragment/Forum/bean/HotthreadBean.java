/*
 * Models the hot-thread answer: Version and Charset at the top, then under Variables a saltkey and
 * a list of threads. Each thread carries its tid, fid, subject, author, dateline, view count and
 * reply count. Top-level keys are matched through @SerializedName and nested ones by their exact
 * field names. With no setters, the objects are only filled from JSON.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门帖子 (module=hotthread)
 */
public class HotthreadBean {
    @SerializedName("Version")
    private String version;
    @SerializedName("Charset")
    private String charset;
    @SerializedName("Variables")
    private VariablesBean variables;

    public String getVersion() {
        return version;
    }

    public String getCharset() {
        return charset;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public static class VariablesBean {
        private String saltkey;
        private List<DataBean> data;

        public String getSaltkey() {
            return saltkey;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * fid uses the same key name as the forums in HotforumBean, so a thread can be matched to
         * its forum by it.
         */
        public static class DataBean {
            private String tid;
            private String fid;
            private String subject;
            private String author;
            private String dateline;
            /**
             * Views and replies stay strings, so parse them before comparing or summing.
             */
            private String views;
            private String replies;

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

            public String getViews() {
                return views;
            }

            public String getReplies() {
                return replies;
            }
        }
    }
}
