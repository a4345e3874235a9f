/*
 * Mirrors the forum's my-threads reply, where everything sits under a capitalised Variables object
 * whose data is a list of thread rows. Each row keeps tid, fid, subject, author, dateline, replies
 * and attachment as strings, exactly as the server sends them. Gson fills the rows by field name
 * and has the setters available for callers.
 */
package com.nordavex.myfragment.My.bean;

import java.util.List;

/**
 * 我的帖子 (论坛 module=mythread)
 */
public class MythemeBean {

    /**
     * The field is capitalised to match the JSON key Variables. No SerializedName is used, so Gson
     * matches on the field name itself.
     */
    private VariablesBean Variables;

    public VariablesBean getVariables() {
        return Variables;
    }

    public void setVariables(VariablesBean Variables) {
        this.Variables = Variables;
    }

    public static class VariablesBean {
        /**
         * This is null, not empty, when the reply has no data key, so check it before looping.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The thread id here and the forum id below are both kept as the server's strings.
             */
            private String tid;
            private String fid;
            private String subject;
            private String author;
            private String dateline;
            /**
             * This is a count delivered as a string; parse it before doing arithmetic.
             */
            private String replies;
            private String attachment;

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getReplies() {
                return replies;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }
        }
    }
}
