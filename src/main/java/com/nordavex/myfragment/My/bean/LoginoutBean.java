/*
 * Gson target for a reply whose data carries a single status string beside code and msg. Fields
 * that Gson doesn't find stay null, or 0 for code.
 */
package com.nordavex.myfragment.My.bean;

/**
 * 退出登录 (User/loginout.json), 意见反馈的应答也是这个样子
 */
public class LoginoutBean {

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
         * Unlike the int status in ModifyPassBean, this status is a String, so compare it as text.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
