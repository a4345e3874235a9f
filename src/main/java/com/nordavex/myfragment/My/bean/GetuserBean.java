/*
 * Maps the user-info reply to a code, a msg and a data object holding uid, username and avatar as
 * strings. The avatar-change reply has the same shape and uses this class too. Gson fills the
 * fields by name and leaves absent keys null.
 */
package com.nordavex.myfragment.My.bean;

/**
 * 用户信息 (User/getuser.json, 修改头像的应答也是这个样子)
 */
public class GetuserBean {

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
        private String uid;
        private String username;
        /**
         * Holds whatever string the server sends for the picture, stored unchanged.
         */
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
