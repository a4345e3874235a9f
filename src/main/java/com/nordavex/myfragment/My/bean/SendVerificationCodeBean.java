/*
 * Gson shape for the reply to a send-SMS request. The outer code is the int status, while
 * data.code is a separate String holding the sent code.
 */
package com.nordavex.myfragment.My.bean;

/**
 * 发送短信验证码的返回: data.code 为验证码
 */
public class SendVerificationCodeBean {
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
        private String code;

        public String getCode() {
            return code;
        }
    }
}
