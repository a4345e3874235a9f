/*
 * Holds the parsed answer of the hot-forum request: Version and Charset at the top, and under
 * Variables a list of forums, each with its fid, name, thread count, post count and last-post tid.
 * Top-level keys are matched through @SerializedName and nested keys by their exact field names.
 * There are no setters, so the objects are filled only from JSON.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门版块 (module=hotforum)
 */
public class HotforumBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String fid;
            private String name;
            /**
             * Counts arrive as strings, as in the JSON, so callers parse them before any
             * arithmetic.
             */
            private String threads;
            private String posts;
            private String lastpost_tid;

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

            public String getLastpost_tid() {
                return lastpost_tid;
            }
        }
    }
}
