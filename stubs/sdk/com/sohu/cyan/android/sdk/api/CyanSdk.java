// Stand-in for Sohu Cyan's comment SDK entry point, which no registry serves: it only keeps the
// account the app signs in with (setAccountInfo) until logOut.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

public class CyanSdk {

    private static CyanSdk instance;

    private AccountInfo account;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void setAccountInfo(AccountInfo accountInfo, CallBack callBack) {
        account = accountInfo;
        callBack.success();
    }

    public void logOut() throws CyanException {
        account = null;
    }
}
