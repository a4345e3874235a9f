/*
 * Parses the profile answer and reuses ViewthreadBean.MessageEntity for the optional Message, so
 * both answers share one message shape. Under Variables, space holds the user's uid, name, avatar,
 * thread count and post count, all as strings. Version and Charset are not mapped, so those keys
 * are ignored during parsing.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料 (module=profile); 有 Message 时为提示或错误
 */
public class ProfileBean {
    @SerializedName("Message")
    private ViewthreadBean.MessageEntity message;
    @SerializedName("Variables")
    private VariablesBean variables;

    public ViewthreadBean.MessageEntity getMessage() {
        return message;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public static class VariablesBean {
        private SpaceBean space;

        public SpaceBean getSpace() {
            return space;
        }

        public static class SpaceBean {
            private String uid;
            private String username;
            private String avatar;
            private String threads;
            private String posts;

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getThreads() {
                return threads;
            }

            public String getPosts() {
                return posts;
            }
        }
    }
}
