// Stand-in for Sohu Cyan's AccountInfo, which no registry serves: the app's user as the comment
// SDK knows it.
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {

    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
