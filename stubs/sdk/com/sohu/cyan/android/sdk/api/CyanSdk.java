// Stand-in for Sohu Cyan's comment SDK entry point, which no registry serves: signing in with an
// account (setAccountInfo) reports success; logOut has nothing to end.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

public class CyanSdk {

    private static CyanSdk instance;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void setAccountInfo(AccountInfo accountInfo, CallBack callBack) {
        callBack.success();
    }

    public void logOut() throws CyanException {
    }
}
