/*
 * Parses the sticky-thread answer of one forum. Version and Charset sit at the top, and under
 * Variables come a saltkey, a formhash, tpp, the forum's fid and name, and the thread list. Each
 * thread in the list has tid, author, subject, two times, the last poster, a reply count and an
 * attachment code. Top-level keys are matched through @SerializedName and nested keys by their
 * exact field names, which is why forum_threadlist keeps its underscore.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 置顶主题 (module=toplist); dateline 和 lastpost 为秒数
 */
public class ToplistBean {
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
        private String formhash;
        /**
         * tpp arrives as a string, so parse it before any arithmetic.
         */
        private String tpp;
        private ForumBean forum;
        private List<ForumThreadlistBean> forum_threadlist;

        public String getSaltkey() {
            return saltkey;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getTpp() {
            return tpp;
        }

        public ForumBean getForum() {
            return forum;
        }

        public List<ForumThreadlistBean> getForum_threadlist() {
            return forum_threadlist;
        }

        public static class ForumBean {
            private String fid;
            private String name;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }
        }

        public static class ForumThreadlistBean {
            private String tid;
            private String author;
            private String subject;
            /**
             * Seconds, per the class note, so multiply by 1000 before building a java.util.Date;
             * for example, "1500000000" becomes 1500000000000 ms.
             */
            private String dateline;
            private String lastpost;
            private String lastposter;
            private String replies;
            /**
             * The raw attachment code as a string; ViewthreadBean.ThreadBean documents the codes 0
             * and 2 for its own attachment field.
             */
            private String attachment;

            public String getTid() {
                return tid;
            }

            public String getAuthor() {
                return author;
            }

            public String getSubject() {
                return subject;
            }

            public String getDateline() {
                return dateline;
            }

            public String getLastpost() {
                return lastpost;
            }

            public String getLastposter() {
                return lastposter;
            }

            public String getReplies() {
                return replies;
            }

            public String getAttachment() {
                return attachment;
            }
        }
    }
}
