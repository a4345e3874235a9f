/*
 * Gson model of the forum index reply. Variables holds the saltkey, a list of categories and a
 * flat list of forums. Each category lists only the fids of its forums, so showing a category
 * means matching those ids against the forumlist entries, as Sub_Adapter does by passing both to
 * SonLvAdapter.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 全部版块 (module=forumindex): 分区 catlist 及其版块 forumlist
 */
public class ForumindexBean {
    /**
     * Maps the capitalised JSON key Variables onto the lower-case field.
     */
    @SerializedName("Variables")
    private VariablesBean variables;

    public VariablesBean getVariables() {
        return variables;
    }

    public static class VariablesBean {
        private String saltkey;
        private List<CatlistBean> catlist;
        private List<ForumlistBean> forumlist;

        public String getSaltkey() {
            return saltkey;
        }

        public List<CatlistBean> getCatlist() {
            return catlist;
        }

        public List<ForumlistBean> getForumlist() {
            return forumlist;
        }

        /**
         * forums: 分区下各版块的 fid
         */
        public static class CatlistBean {
            private String fid;
            private String name;
            /**
             * Forum ids as strings, e.g. ["2","36"]. Match them with equals against
             * ForumlistBean.getFid().
             */
            private List<String> forums;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public List<String> getForums() {
                return forums;
            }
        }

        public static class ForumlistBean {
            private String fid;
            private String name;
            private String todayposts;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public String getTodayposts() {
                return todayposts;
            }
        }
    }
}
