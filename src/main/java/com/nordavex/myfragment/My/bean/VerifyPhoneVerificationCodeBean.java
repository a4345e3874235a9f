/*
 * Read-only Gson shape for the code-check reply: an int code and msg, plus data.status as a
 * String. Checks on status therefore compare text, not a number.
 */
package com.nordavex.myfragment.My.bean;

/**
 * 校验短信验证码的返回: data.status "1" 为正确
 */
public class VerifyPhoneVerificationCodeBean {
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
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
