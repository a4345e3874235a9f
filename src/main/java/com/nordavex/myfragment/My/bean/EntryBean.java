/*
 * Gson parses the login reply into this class. The class has only getters, so Gson fills the
 * fields by reflection, and any key missing from the JSON leaves its field null, or 0 for code.
 */
package com.nordavex.myfragment.My.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录的返回: code 0 时 data 带 _auth, uid, username
 */
public class EntryBean {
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
        /**
         * The JSON key is _auth. The field drops the underscore, and the getter get_auth keeps it.
         */
        @SerializedName("_auth")
        private String auth;
        private String uid;
        private String username;

        public String get_auth() {
            return auth;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}
