/*
 * Read-only Gson shape for the password-reset reply. Status is an int, so a missing status reads
 * as 0, not null.
 */
package com.nordavex.myfragment.My.bean;

/**
 * 重置密码的返回: data.status 1 为成功
 */
public class ModifyPassBean {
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
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
