// Stand-in for Sohu Cyan's CallBack, which no registry serves: the result of an SDK call.
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CallBack {

    void success();

    void error(CyanException e);
}
