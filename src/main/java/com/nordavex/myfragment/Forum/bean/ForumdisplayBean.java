/*
 * Gson model of one forum's thread-list reply. @SerializedName maps the capitalised top-level keys
 * Version, Charset and Variables, while nested fields use their JSON key names directly. Variables
 * carries the forum's id and name, its sub-forums, the thread summaries, the page count, the
 * posting permissions and the thread categories. Every numeric value is kept as a string, so
 * callers must parse it when they need a number. Keys missing from the JSON leave their fields
 * null.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 版块主题列表 (module=forumdisplay); page 为总页数
 */
public class ForumdisplayBean {
    /**
     * Needed because the JSON key starts with a capital letter and the Java field does not.
     */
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
        private String cookiepre;
        private String saltkey;
        private String formhash;
        private ForumBean forum;
        private List<SublistBean> sublist;
        /**
         * The field name keeps the underscore so that it matches the JSON key forum_threadlist
         * without an annotation.
         */
        private List<ForumThreadlistBean> forum_threadlist;
        private String tpp;
        /**
         * The page count arrives as text, so parse it before comparing. As strings, "10" sorts
         * before "9".
         */
        private String page;
        private AllowpermBean allowperm;
        private ThreadtypesBean threadtypes;

        public String getCookiepre() {
            return cookiepre;
        }

        public String getSaltkey() {
            return saltkey;
        }

        public String getFormhash() {
            return formhash;
        }

        public ForumBean getForum() {
            return forum;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public List<ForumThreadlistBean> getForum_threadlist() {
            return forum_threadlist;
        }

        public String getTpp() {
            return tpp;
        }

        public String getPage() {
            return page;
        }

        public AllowpermBean getAllowperm() {
            return allowperm;
        }

        public ThreadtypesBean getThreadtypes() {
            return threadtypes;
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

        public static class SublistBean {
            private String fid;
            private String name;
            private String threads;
            private String posts;
            /**
             * Kept as text so it can go straight to TextView.setText, as ForumSubSectionLVAdapter
             * does.
             */
            private String todayposts;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public String getThreads() {
                return threads;
            }

            public String getPosts() {
                return posts;
            }

            public String getTodayposts() {
                return todayposts;
            }
        }

        public static class ForumThreadlistBean {
            private String tid;
            private String author;
            private String subject;
            private String dateline;
            private String lastpost;
            private String lastposter;
            /**
             * Both values arrive as strings; compare them with equals or parse them, not with ==.
             */
            private String replies;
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

        public static class AllowpermBean {
            /**
             * Permission flags are stored as strings, and an absent key stays null. Calling equals
             * on a literal, e.g. "1".equals(getAllowpost()), avoids a NullPointerException.
             */
            private String allowpost;
            private String allowreply;

            public String getAllowpost() {
                return allowpost;
            }

            public String getAllowreply() {
                return allowreply;
            }
        }

        /**
         * types: 主题分类 id → 名称
         */
        public static class ThreadtypesBean {
            private String required;
            /**
             * Gson builds this Map from a JSON object keyed by category id. If the types key is
             * absent, the map stays null.
             */
            private Map<String, String> types;

            public String getRequired() {
                return required;
            }

            public Map<String, String> getTypes() {
                return types;
            }
        }
    }
}
