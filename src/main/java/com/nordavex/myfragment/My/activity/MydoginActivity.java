/*
 * Signs a user in, either with a typed username and password or through QQ, WeChat or Sina Weibo
 * accounts obtained with ShareSDK. Each network request runs on its own thread and returns the
 * JSON body to mHandler: code 1 for password login, code 0 for the third-party check. mHandler
 * parses the body with Gson, stores uid, auth and username through TotalApi, and opens MainTab
 * (userloginflag 5) or ThirdLoginBindActivity. The Types field must be set before each third-party
 * request, because it becomes the request's "type" and is passed on to the bind screen. ShareSDK
 * results come back through the PlatformActionListener methods, and status messages go through
 * UIHandler into handleMessage.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Dialog.OnDismissListener;
import com.nordavex.myfragment.Dialog.OnItemClickListener;
import com.nordavex.myfragment.HomePage.bean.MendBean1;
import com.nordavex.myfragment.My.bean.Checkrd3loginBean;
import com.nordavex.myfragment.My.bean.EntryBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.UIShow;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.mob.tools.utils.UIHandler;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Handler.Callback receives the MSG_* codes posted through UIHandler, and PlatformActionListener
 * receives ShareSDK's authorization results for the platforms passed to authorize.
 */
public class MydoginActivity extends BaseActivity implements OnItemClickListener, OnDismissListener, Handler.Callback, PlatformActionListener {

    private TextView tv_forget_psd;
    private Button btn_enter;
    private LinearLayout ll_left_layout,ll_qq,ll_weibo,ll_weixin;
    private View footer;
    /**
     * Set by loadMoreData and cleared by loadComplete; no other shown method reads it.
     */
    private boolean isLoading;
    private String userName;
    private String mUser;
    private String mPassword;

    private String userGender;//获取性别

    private String userIcon;//获取头像
    //登录
    private String username,password;
    private String userId,openid;
    private String userIds;
    private EditText et_phone, et_pass;
    /**
     * Types identifies the platform of the current third-party attempt: 1 WeChat, 2 QQ, 3 Weibo,
     * as assigned in setWidgetState and onClick.
     */
    private  int Types,Uid,Openid;

    private String uid,uname;
    /**
     * Static and overwritten by both mHandler branches, so it holds the token from the most recent
     * successful response of either login path.
     */
    public static String auth;
    private CyanSdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_boot);
        // Makes the status and navigation bars translucent, and the two helper calls then ask for
        // dark status-bar icons on a light background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(),true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(),true);
        // ShareSDK has to be initialised before the getPlatform calls in setWidgetState and
        // onClick; onDestroy stops it again.
        ShareSDK.initSDK(this);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void setWidgetState() {

        // A one-shot Timer fires once, 3000 ms after this call, on the timer's own thread rather
        // than the UI thread, and starts QQ sign-in automatically.
        new java.util.Timer().schedule(new java.util.TimerTask() {

            @Override

            public void run() {
               count++;
                // Types is set before authorize and Third_Get, because Third_Get reads the field
                // when it builds the request.
                Types=2;
                MydoginActivity.this.authorize(new QQ(MydoginActivity.this));
                Platform  qqs = ShareSDK.getPlatform(MydoginActivity.this, QQ.NAME);
                // This covers a QQ session already cached by ShareSDK; a fresh authorization
                // finishes later, in onComplete.
                if(qqs.isValid()){
                    Third_Get(qqs.getDb().getUserId());
                }
            }

        }, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back action: if QQ or WeChat holds a valid cached session (QQ wins when both do),
            // its stored username and token go to MainTab as uname and auth; otherwise the screen
            // just closes.
            case R.id.ll_left_layout:

                Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                Platform wechats = ShareSDK.getPlatform(this, Wechat.NAME);
                if (qq.isValid()||wechats.isValid()){
                    Platform plat = qq.isValid() ? qq : wechats;
                    Intent intent=new Intent(this,MainTab.class);
                    intent.putExtra("userloginflag",5);
                    intent.putExtra("uname",plat.getDb().getUserName());
                    intent.putExtra("auth",plat.getDb().getToken());
                    startActivity(intent);
                    finish();

                }else{
                    finish();
                }

                break;
            case R.id.tv_main_title_setting:
                UIShow.showregister(this);
                break;
            case R.id.btn_enter:
                // Hides the soft keyboard only when the input method is active and the focused
                // view has a window token, so the calls never get a null focus.
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm.isActive() && this.getCurrentFocus() != null) {
                    if (this.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                username=et_phone.getText().toString();
                password=  et_pass.getText().toString();
                // An empty username or password shows a toast and returns before any request is
                // sent.
                if (username == null || username.length() == 0) {
                    Toast.makeText(MydoginActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
                    return;
                }

                if (password == null || password.length() == 0) {
                    Toast.makeText(MydoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }

                // The request runs in the background, and its reply arrives later as mHandler
                // message 1.
                Get();

                break;
            case R.id.tv_forget_psd:
                UIShow.showForgetpassword(this);
                break;
            case R.id.ll_weibo:
                // Weibo uses type 3; the check request goes out right away only when the platform
                // already holds a valid session.
                Types=3;
                this.authorize(new SinaWeibo(this));
                Platform  weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                if(weibo.isValid()){
                    Third_Get(weibo.getDb().getUserId());

                }

                break;
            case R.id.ll_weixin:
                // WeChat uses type 1, with the same immediate check for a cached session as the
                // other platforms.
                Types=1;
                authorize(new Wechat(this));
                Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
                if(wechat.isValid()){
                    Third_Get(wechat.getDb().getUserId());

                }
                break;
        }
    }
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may show toasts and start activities for the worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Gson gson=new Gson();
            switch (msg.what){
                // Password-login reply: a nonzero code shows the server's msg; code 0 stores uid,
                // auth and username through TotalApi and reports the sign-in to MobclickAgent.
                case 1:
                    String resul = msg.obj.toString();
                    try {
                        final EntryBean	arrayBean=gson.fromJson(resul,EntryBean.class);
                        String showinform = arrayBean.getMsg();
                        int mcode = arrayBean.getCode();
                        if(mcode != 0){
                            Toast.makeText(MydoginActivity.this, showinform, Toast.LENGTH_LONG).show();

                        }else{
                            final EntryBean.DataBean data= arrayBean.getData();
                            auth = data.get_auth();
                             uid = data.getUid();
                             uname = data.getUsername();
                            TotalApi.setid(MydoginActivity.this,uid);
                            TotalApi.setauth(MydoginActivity.this,auth);
                            TotalApi.setuname(MydoginActivity.this,uname);
                            TotalApi.getToken(auth);
                            MobclickAgent.onProfileSignIn(uid);
                            // The comment account is set only when both typed values are
                            // non-blank; on success a toast is shown and the activity finishes,
                            // and on failure the SDK's error message is shown.
                            if (StringUtil.isNotBlank(username) && StringUtil.isNotBlank(password)) {
                                final AccountInfo account = new AccountInfo();
                                account.isv_refer_id = uid;// 请传入用户id
                                account.nickname =username;// 请传入用户昵称
                                account.img_url = "http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";// 请传入用户头像url
                                CyanSdk.getInstance(MydoginActivity.this).setAccountInfo(account, new CallBack() {
                                    @Override
                                    public void success() {
                                        Toast.makeText(MydoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                    @Override
                                    public void error(CyanException e) {
                                        Toast.makeText(MydoginActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            // MainTab opens only when the typed username exactly matches the
                            // returned username, case included. If the user typed something else
                            // that the server accepted, such as a phone number, no MainTab jump
                            // happens here.
                            if (username.equals(uname)) {
                                Intent intent=new Intent(MydoginActivity.this,MainTab.class);
                                intent.putExtra("userloginflag",5);
                                intent.putExtra("uname",uname);
                                intent.putExtra("auth",auth);
                                startActivity(intent);
                                finish();

                            }


                        }

                    }catch (Exception e){
                        e.printStackTrace();

                    }

                    break;
                // Third-party check reply, built by sec_post from a platform user id and the
                // current Types.
                case 0:
                    String result = msg.obj.toString();
                    try {
                        final Checkrd3loginBean  beanclass=gson.fromJson(result,Checkrd3loginBean.class);
                        String showinform = beanclass.getMsg();
                        int mcode = beanclass.getCode();
                        if(mcode != 0){
                            Toast.makeText(MydoginActivity.this, showinform, Toast.LENGTH_LONG).show();

                        }else{
                            final Checkrd3loginBean.DataBean data= beanclass.getData();
                             auth = data.get_auth();
                            // This local uid shadows the field, so the uid field keeps its value
                            // from any earlier password login.
                            final String uid = data.getUid();
                            uname = data.getUsername();
                            TotalApi.setauth(MydoginActivity.this,auth);
                            TotalApi.setuname(MydoginActivity.this,uname);
                            TotalApi.getToken(auth);
                            // Compares the auth just received with what TotalApi returns right
                            // after setauth. If they are equal, MainTab opens; otherwise
                            // ThirdLoginBindActivity gets the type as a string, the returned uid
                            // as openid and the username, and this activity stays open beneath it.
                            if (auth.equals(TotalApi.getauth(MydoginActivity.this))){
                            Intent intent=new Intent(MydoginActivity.this,MainTab.class);
                            intent.putExtra("userloginflag",5);
                            intent.putExtra("uname",uname);
                            intent.putExtra("auth",auth);
                            startActivity(intent);
                            finish();
                            }else{
                                Intent intent=new Intent(MydoginActivity.this, ThirdLoginBindActivity.class);
                                intent.putExtra("types",""+Types);
                                intent.putExtra("openid",uid);
                                intent.putExtra("nickname",uname);
                                startActivity(intent);
                            }

                        }

                    }catch (Exception e){

                    }

                    break;
            }

        }
    };
    /**
     * Sends the platform user id with whatever Types holds at the moment of the call.
     */
    private void  Third_Get(String opid){
        String login_url="http://api.example/V1/User/checkrd3login.json";
        sec_post(login_url,opid,Types);

    }

    /**
     * Each call starts a new thread. It POSTs a UTF-8 form with _secdata, openid and type, and on
     * HTTP 200 posts the body to mHandler with what 0.
     */
    private void  sec_post(final String url, final String opid, final int type) {
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpclient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    // The User-Agent looks like "myfragment/2.0.1 (Linux; Android <release>;
                    // <manufacturer> Build/<id>)", filled from the Build constants.
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment","2.0.1", Build.VERSION.RELEASE,  Build.MANUFACTURER, Build.ID));
                    List<NameValuePair> param = new ArrayList<NameValuePair>();
                    param.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    param.add(new BasicNameValuePair("openid",opid));
                    param.add(new BasicNameValuePair("type", ""+type));
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "utf-8");
                    request.setEntity(entity);
                    HttpResponse httpResponse = httpclient.execute(request);
                    // Any other status, or an exception, sends no message, so the screen gets no
                    // reply for that attempt.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        // Message.obtain reuses a pooled Message; sendMessage moves the body onto
                        // the main-thread handler.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends the username and password fields that onClick has just filled; the reply comes back as
     * mHandler message 1.
     */
    private void Get() {
        String login_url="https://api.example/V1/User/login.json";
        login_post(login_url,username,password);
    }
    /**
     * Same request shape as sec_post, but with username and password parameters in place of openid
     * and type, and what 1 on the reply.
     */
    private void  login_post(final String url, final String username, final String password) {
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpclient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment","2.0.1", Build.VERSION.RELEASE,  Build.MANUFACTURER, Build.ID));
                    List<NameValuePair> param = new ArrayList<NameValuePair>();
                    param.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    param.add(new BasicNameValuePair("username",username));
                    param.add(new BasicNameValuePair("password",password));
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "utf-8");
                    request.setEntity(entity);
                    HttpResponse httpResponse = httpclient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }
    /**
     * Initialises ShareSDK, turns on SSO for Weibo and then runs the shared authorize path.
     */
    private void sinaLogoin(){
        ShareSDK.initSDK(this);
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.SSOSetting(true);
        this.authorize(sina);
    }
    private void  weixinLogoin(){
        ShareSDK.initSDK(this);
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        wechat.SSOSetting(true);
        // A missing WeChat client only produces a toast; authorization is still attempted
        // afterwards.
        if (!wechat.isClientValid()) {
            Toast.makeText(this,"微信未安装,请先安装微信", Toast.LENGTH_LONG).show();
        }
        this.authorize(wechat);

    }

    /**
     * QQ counterpart of sinaLogoin, fetching the platform by name without a context.
     */
    private void  qqLogin(){
        ShareSDK.initSDK(this);
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        qq.SSOSetting(true);
        this.authorize(qq);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(Object dialog) {

    }

    @Override
    public void onItemClick(Object dialog, int position) {

    }
    //第三方登录
    private void authorize(Platform plat) {
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                String openid = ""+plat.getDb().getUserId();
                TotalApi.setimg(MydoginActivity.this,plat.getDb().getUserIcon());
                MobclickAgent.onProfileSignIn(plat.getDb().getUserId());
                return;
            }
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Only the platform name travels in the message; the userId and userInfo arguments are not put
     * into it.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what =MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, pairing with the initSDK call in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only MSG_LOGIN has a case; it formats R.string.logining with the platform name. The
        // other MSG_* codes fall to default, and false is returned in every case.
        switch(msg.what) {

            case MSG_LOGIN:
            {
                getString(R.string.logining, msg.obj);
            }
            break;

            default:
                break;
        }
        return false;
    }
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is handled. It saves the icon, the token and the platform user
        // id through TotalApi, using the id as the app's id.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
            String openid= ""+platform.getDb().getUserId();
            platform.getDb().getUserGender();
            platform.getDb().getUserIcon();//获取头像
            platform.getDb().getUserName();//获取昵称
           TotalApi.setimg(MydoginActivity.this,platform.getDb().getUserIcon());
            TotalApi.setTokens(MydoginActivity.this, platform.getDb().getToken());
            TotalApi.setid(MydoginActivity.this,openid);
            // After 2000 ms, on the timer thread, ll_qq is clicked with whatever listener it has,
            // and then its listener is replaced by one that opens MainTab with the current uname
            // and auth fields.
            java.util.Timer timer = new java.util.Timer();
            timer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    ll_qq.performClick();
                    ll_qq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(MydoginActivity.this,MainTab.class);
                            intent.putExtra("userloginflag",5);
                            intent.putExtra("uname",uname);
                            intent.putExtra("auth",auth);
                            startActivity(intent);
                        }
                    });
                }
            }, 2000);

        }
    }
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only a user-info failure is reported through UIHandler; the stack trace is printed for
        // every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }
    @Override
    public void onCancel(Platform platform, int action) {
        // As in onError, only a cancelled user-info request posts a message.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * These codes go to handleMessage through UIHandler, not to mHandler, so sharing the value 1
     * with mHandler's login reply causes no clash.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Incremented each time the delayed QQ task in setWidgetState runs.
     */
    private int count=0;
    private void loadMoreData() {
        // Marks a load as running; loadComplete clears the flag again.
        isLoading = true;
        for (int i = 0; i < 10; i++) {
            MendBean1 bean = new MendBean1();
        }
    }

    //加载完成后隐藏FooterView
    private void loadComplete(){
        // footer has to be assigned before this runs, or setVisibility throws a
        // NullPointerException.
        isLoading = false;
        footer.setVisibility(View.GONE);
    }
}
