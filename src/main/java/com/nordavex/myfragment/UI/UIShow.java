/*
 * Gathers one static helper per screen. Each helper builds an explicit Intent for a fixed activity
 * class and starts it from the given Context. No extras or flags are added, so the target activity
 * receives only its class name. Callers pass whatever Context they hold, usually an Activity or a
 * fragment's host.
 */
package com.nordavex.myfragment.UI;

import android.content.Context;
import android.content.Intent;

import com.nordavex.myfragment.My.activity.MyCollentionActivity;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.My.activity.MyForgetPasswordActivity;
import com.nordavex.myfragment.My.activity.MyMainpostActivity;
import com.nordavex.myfragment.My.activity.MyOrderActivity;
import com.nordavex.myfragment.My.activity.MyRegisterActivity;
import com.nordavex.myfragment.My.activity.MySetupActivity;
import com.nordavex.myfragment.My.activity.MyUserServiceAgreementActivity;
import com.nordavex.myfragment.My.activity.SetupAboutActivity;
import com.nordavex.myfragment.My.activity.SetupHelpActivity;

/**
 * 所有的界面跳转
 */

public class UIShow {


    /**
     * 进入app 登录界面
     */
     public static void showenter(Context context) {
        Intent intent = new Intent(context, MyEnterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入app 注册界面
     */
     public static void showregister(Context context) {
        Intent intent = new Intent(context, MyRegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用户服务协议界面
     */
    public static void showUserserviceagreement(Context context) {
        Intent intent = new Intent(context, MyUserServiceAgreementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 忘记密码界面
     */
     public static void showForgetpassword(Context context) {
        Intent intent = new Intent(context, MyForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的订单
     */
      public static void showorder(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的收藏
     */
      public static void showcollention(Context context) {
        Intent intent = new Intent(context, MyCollentionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的帖子
     */
      public static void showmainpost(Context context) {
        Intent intent = new Intent(context, MyMainpostActivity.class);
        context.startActivity(intent);
    }
    /**
     * 我的設置
     */
       public static void showsetup(Context context) {
        Intent intent = new Intent(context, MySetupActivity.class);
        context.startActivity(intent);
    }
    /**
     * 帮助
     */
     public static void showhelp(Context context) {
        // The help and about screens are reached through the same pattern as the account screens
        // above.
        Intent intent = new Intent(context, SetupHelpActivity.class);
        context.startActivity(intent);
    }
    /**
     * 关于
     */
      public static void showabout(Context context) {
        Intent intent = new Intent(context, SetupAboutActivity.class);
        context.startActivity(intent);
    }


}
