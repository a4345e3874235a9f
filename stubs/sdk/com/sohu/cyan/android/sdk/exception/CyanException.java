// Stand-in for Sohu Cyan's CyanException, which no registry serves: an SDK failure and its message.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

    public String error_msg;
}
