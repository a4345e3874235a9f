/*
 * Signs a user in either with a typed username and password or through a Weibo, QQ or WeChat
 * account authorized by ShareSDK, then records the returned uid, auth token and username through
 * TotalApi. Both paths post a form on a new background thread and hand the raw response string to
 * mHandler, whose message code picks the parser: 1 for the password login, 0 for the third-party
 * check. On a successful result the user may also be registered as a CyanSdk comment account, and
 * MainTab is started with flag 5. A non-zero code from the third-party check opens
 * ThirdLoginBindActivity instead. The click handler must set Types before the check is posted,
 * because the form reads it.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
 * OnItemClickListener and OnDismissListener have empty bodies here. Handler.Callback receives the
 * messages posted through UIHandler, and PlatformActionListener receives ShareSDK authorization
 * results. Clicks on the header and the widgets reach onClick because they are wired with this.
 */
public class MyEnterActivity extends BaseActivity implements OnItemClickListener, OnDismissListener, Handler.Callback, PlatformActionListener {
    private LinearLayout ll_left_layout;//返回按钮
    private EditText et_phone;//手机号
    private EditText et_pass;
    private Button btn_enter;
    private TextView tv_forget_psd;
    private LinearLayout ll_weibo;
    private LinearLayout ll_qq;
    private LinearLayout ll_weixin;
    /**
     * These are message codes for UIHandler. Only MSG_LOGIN has a case in handleMessage; the
     * others arrive and fall through the switch without effect.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private boolean isLoading;
    private String nickname;
    private String password;
    private String username;
    private String uid;
    private String uname;
    private String mUser;
    private String mPassword;
    /**
     * Because this field is public and static, the token from the latest successful login stays
     * readable through the class after this activity is gone. Both handler branches overwrite it.
     */
    public static String auth;
    private View footer;
    private String userName;

    private CyanSdk sdk;
    private String openid;
    private String userGender;
    private String userIcon;
    private String userId;
    private String userIds;
    private int count = 0;
    private int Openid;
    /**
     * Platform code sent as the "type" form field of the third-party check and forwarded to the
     * bind screen. onClick sets it to 3 for Weibo, 2 for QQ and 1 for WeChat before authorize
     * runs.
     */
    private int Types;
    private int Uid;
    /**
     * Created as a field initializer on the main thread, so it handles messages on the main
     * looper. The request threads post here so they can show toasts and start activities. msg.obj
     * carries the raw response body; what = 1 is the password login and what = 0 is the
     * third-party check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    String result = msg.obj.toString();//获取接口返回的数据
                    // Gson cannot map an empty JSON array onto an object-typed field, so every
                    // "[]" in the body is first rewritten as "{}". For example, "data":[] becomes
                    // "data":{} and parses as an empty DataBean. The replacement applies anywhere
                    // in the string, including inside string values.
                    String str = result.replaceAll("\\[\\]", "{}");
                    try {
                        //解析json数据
                        Log.e("codeE", "" + str);
                        EntryBean bean = gson.fromJson(str, EntryBean.class);
                        String msg1 = bean.getMsg();
                        int code = bean.getCode();
                        Log.e("code1ww11E", "" + code);
                        Log.e("msg111E", msg1);
                        // Code 0 means success; any other code shows the server's msg as a long
                        // toast. Malformed JSON or a null data object throws inside the try and
                        // ends in the generic "登录失败" toast.
                        if (code == 0) {
                            EntryBean.DataBean data = bean.getData();
                            auth = data.get_auth();
                            uid = data.getUid();
                            uname = data.getUsername();
                            Log.e("uid", uid);
                            Log.e("uname", uname);
                            // Stores uid, auth and username through TotalApi and passes auth to
                            // getToken. These writes happen before MainTab is started below.
                            TotalApi.setid(MyEnterActivity.this,uid);
                            TotalApi.setauth(MyEnterActivity.this,auth);
                            TotalApi.setuname(MyEnterActivity.this,uname);
                            TotalApi.getToken(auth);
                            MobclickAgent.onProfileSignIn(uid);
                            // The comment account is registered only when both typed credentials
                            // are non-blank. Its success callback toasts and finishes this
                            // activity, while an error only toasts the SDK message. MainTab below
                            // is started at once, without waiting for this callback.
                            if(StringUtil.isNotBlank(username) && StringUtil.isNotBlank(password) ) {
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.isv_refer_id = uid;
                                accountInfo.nickname=username;
                                accountInfo.img_url ="http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";
                                CyanSdk.getInstance(MyEnterActivity.this).setAccountInfo(accountInfo, new CallBack() {
                                    @Override
                                    public void success() {
                                    Toast.makeText(MyEnterActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void error(CyanException e) {
                                        Toast.makeText(MyEnterActivity.this,e.error_msg,Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }


                            Intent intent = new Intent(MyEnterActivity.this, MainTab.class);
                            intent.putExtra("userloginflag", 5);
                            startActivity(intent);

                        } else {
                            Toast.makeText(MyEnterActivity.this, msg1, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(MyEnterActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 0:
                    // Parses the third-party check reply with the same "[]" rewrite. Code 0 signs
                    // in with the returned uid, and any other code opens ThirdLoginBindActivity.
                    String obj = msg.obj.toString();
                    try {
                        String str1 = obj.replaceAll("\\[\\]", "{}");
                        Checkrd3loginBean mCheckbean = gson.fromJson(str1, Checkrd3loginBean.class);
                        mCheckbean.getMsg();
                        int code = mCheckbean.getCode();
                        if (code == 0) {
                            Checkrd3loginBean.DataBean data = mCheckbean.getData();
                            auth = data.get_auth();
                            String mUid = data.getUid();
                            uname = data.getUsername();
                            TotalApi.setid(MyEnterActivity.this,mUid);
                            TotalApi.setauth(MyEnterActivity.this,auth);
                            TotalApi.setuname(MyEnterActivity.this,uname);
                            TotalApi.getToken(auth);
                            MobclickAgent.onProfileSignIn(mUid);



                            // uname was just stored with setuname, so this compares the server's
                            // username with what TotalApi returns, and the comment account is set
                            // only when they match. A null username from the server throws here
                            // and, through the catch, ends without any message.
                            if(uname.equals(TotalApi.getuname(MyEnterActivity.this)) ){
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.isv_refer_id = mUid;
                                accountInfo.nickname=uname;
                                accountInfo.img_url ="http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";
                                CyanSdk.getInstance(MyEnterActivity.this).setAccountInfo(accountInfo, new CallBack() {
                                    @Override
                                    public void success() {
                                        Toast.makeText(MyEnterActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void error(CyanException e) {
                                        Toast.makeText(MyEnterActivity.this,e.error_msg,Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            // This branch finishes the activity right after starting MainTab.
                            Intent intent = new Intent(MyEnterActivity.this, MainTab.class);
                            intent.putExtra("userloginflag", 5);
                            startActivity(intent);
                            finish();


                        } else {
                            // The bind screen receives three extras: the platform code as text,
                            // the openid read back from TotalApi.getid, and the nickname captured
                            // at authorization. The openid is the platform user id, which
                            // authorize or onComplete stores before Third_Get is posted.
                            Intent intent = new Intent(MyEnterActivity.this, ThirdLoginBindActivity.class);
                            intent.putExtra("types", "" + Types);
                            intent.putExtra("openid", TotalApi.getid(MyEnterActivity.this));
                            intent.putExtra("nickname", nickname);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        break;
                    }
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initHeader and initWidget, because both look up views in
        // this layout.
        setContentView(R.layout.enter_first);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);     //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //透明底部导航栏

        //修改状态栏字体颜色
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        //获取畅言SDK单例对象
        sdk = CyanSdk.getInstance(MyEnterActivity.this);
        //初始化分享sdk
        ShareSDK.initSDK(this);

        // Order matters here: initWidget assigns the view fields that setWidgetState attaches
        // listeners to. Swapping the two calls would throw a NullPointerException.
        initHeader();
        initWidget();
        setWidgetState();


    }


    @Override
    public void initHeader() {
        // The header widgets come from the base class; the back image and the "注册" text pass this
        // activity as their click listener.
        inittHeaderWidget();
        setTitle("登录");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
        addBtnRightTextListener(this,"注册");


    }

    @Override
    public void initWidget() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pass = (EditText) findViewById(R.id.et_pass);
        btn_enter = (Button) findViewById(R.id.btn_enter);
        tv_forget_psd = (TextView) findViewById(R.id.tv_forget_psd);
        ll_weibo = (LinearLayout) findViewById(R.id.ll_weibo);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        footer = LayoutInflater.from(this).inflate(R.layout.refresh_boot, null);
        footer.setVisibility(View.GONE);
    }

    @Override
    public void setWidgetState() {
        btn_enter.setOnClickListener(this);
        tv_forget_psd.setOnClickListener(this);
        ll_weibo.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                // When TotalApi.sbjs is 1, back goes to MainTab with flag 2 and resets sbjs to 0,
                // so the next visit takes the plain finish path.
                if(TotalApi.sbjs==1) {  //弹框进入登录界面时   首页点登录进入的登录设置为1  (登出划回来的登录界面用户中心清0)
                    Intent intent = new Intent(MyEnterActivity.this, MainTab.class);
                    intent.putExtra("userloginflag", 2);
                    startActivity(intent);
                    TotalApi.sbjs=0;
                    finish();
                }else {
                     finish();
                }

                break;
            case R.id.tv_main_title_setting://注册
                UIShow.showregister(this);
                break;
            case R.id.btn_enter:
                // The keyboard is hidden only when the input method is active and a focused view
                // with a window token exists.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                username = et_phone.getText().toString();
                password = et_pass.getText().toString();
                // getText().toString() does not return null, so in practice only the length checks
                // fire. An empty username is reported before an empty password, and
                // whitespace-only input passes to Get.
                if (username == null || username.length() == 0) {
                    Toast.makeText(MyEnterActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();

                } else if (password == null || password.length() == 0) {
                    Toast.makeText(MyEnterActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                } else {
                    Get();
                }


                break;
            case R.id.tv_forget_psd:
                UIShow.showForgetpassword(this);
                break;
            // Each platform button sets Types, then calls authorize, which either reuses a stored
            // authorization or starts a fresh one. When the platform is already valid the check is
            // posted here directly. A fresh authorization posts it later, from onComplete.
            case R.id.ll_weibo:
                Types=3;
                //授权
                authorize(new SinaWeibo(this),false);
                Platform weibo = cn.sharesdk.framework.ShareSDK.getPlatform(this, SinaWeibo.NAME);
                // 授权后进行接口对接
                if (weibo.isValid()) {
                    String userId_weibo = weibo.getDb().getUserId();
                    Third_Get(userId_weibo);
                }
                break;
            case R.id.ll_qq://qq登录
                count++;
                Types=2;
                //授权
                authorize(new QQ(this),false);
                Platform qqs = cn.sharesdk.framework.ShareSDK.getPlatform(this, QQ.NAME);
                // 授权后进行接口对接
                if (qqs.isValid()) {
                    String userId = qqs.getDb().getUserId();
                    Third_Get(userId);
                }
                break;
            case R.id.ll_weixin://微信登录
                Types=1;
                //授权
                authorize(new Wechat(this),true);
                Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(this, Wechat.NAME);
                // 授权后进行接口对接
                if (wechat.isValid()) {
                    String userId_wechat = wechat.getDb().getUserId();
                    Third_Get(userId_wechat);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always leaves for MainTab: with flag 2 when sbjs is 1 (and sbjs is reset),
        // otherwise with flag 5. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(TotalApi.sbjs==1) {  //弹框进入登录界面时   首页点登录进入的登录设置为1  (登出划回来的登录界面用户中心清0)
                Intent intent = new Intent(MyEnterActivity.this, MainTab.class);
                intent.putExtra("userloginflag", 2);
                startActivity(intent);
                TotalApi.sbjs=0;
                finish();
            }else {
                Intent intent = new Intent(MyEnterActivity.this, MainTab.class);
                intent.putExtra("userloginflag", 5);
                startActivity(intent);
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }




    /**
     * 进行三方登录判断
     *
     * @param id
     */
    private void Third_Get(String id) {
        // Posts the third-party check with the current Types as the platform code; the reply
        // reaches mHandler as what = 0.
        String interface_url = "https://api.app.example/V1/User/checkrd3login.json";
        sec_post(interface_url,id,Types);


    }

    /**
     * Starts a new thread for each call. The form fields are _secdata from TotalApi, the openid,
     * and the type as text (type 2 is sent as "2"). Only a 200 status produces a handler message;
     * other statuses and any exception leave the user without feedback.
     */
    private void sec_post(final String url, final String opid,final int type) {
        //开启线程
        new Thread() {
            @Override
            public void run() {
                try {
                    //post请求的客户端
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    //具体请求方式
                    HttpPost request = new HttpPost(url);
                    // Builds a User-Agent of the form "myfragment/2.0.1 (Linux; Android <release>;
                    // <manufacturer> Build/<build id>)" from the running device.
                    request.addHeader("User-Agent",
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER,
                                    Build.ID));
                    //传给服务器的表单数据
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    list.add(new BasicNameValuePair("openid", opid));
                    list.add(new BasicNameValuePair("type", type+""));

                    //表单
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    //设置表单
                    request.setEntity(entity);
                    //获取响应
                    HttpResponse response = httpClient.execute(request);
                    //获取响应状态，判断是否请求成功
                    int code = response.getStatusLine().getStatusCode();
                    if (code == 200) {
                        response.getEntity();
                        //获取服务器返回的数据
                        String result = EntityUtils.toString(response.getEntity(), "utf-8");
                        Log.e("resul13", result);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Reads the username and password fields captured in onClick, so it relies on the validation
     * done there.
     */
    private void Get() {
        String interface_url = "https://api.app.example/V1/User/login.json";
        login_post(interface_url, username, password);
    }

    /**
     * Follows the same request pattern as sec_post but sends username and password; the reply
     * arrives as what = 1. The parameters shadow the fields of the same names.
     */
    private void login_post(final String url, final String username, final String password) {

        //开启线程
        new Thread() {
            @Override
            public void run() {
                try {
                    //post请求的客户端
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    //具体请求方式
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent",
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER,
                                    Build.ID));
                    //传给服务器的表单数据
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    list.add(new BasicNameValuePair("username", username));
                    list.add(new BasicNameValuePair("password", password));

                    //表单
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    //设置表单
                    request.setEntity(entity);
                    //获取响应
                    HttpResponse response = httpClient.execute(request);
                    //获取响应状态，判断是否请求成功
                    int code = response.getStatusLine().getStatusCode();
                    if (code == 200) {
                        response.getEntity();
                        //获取服务器返回的数据
                        String result = EntityUtils.toString(response.getEntity(), "utf-8");
                        Log.e("resul13", result);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDismiss(Object flag) {
    }

    @Override
    public void onItemClick(Object flag, int position) {
    }




    ////////////////////////////////微博///////qq///////微信////////////////

    private void authorize(Platform plat,boolean isoos) {
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                nickname = plat.getDb().getUserName();
                TotalApi.setid(MyEnterActivity.this,userId);
                login(plat.getName(), userId, null);
                TotalApi.setimg(MyEnterActivity.this,plat.getDb().getUserIcon());
                Log.e("imagesssss",plat.getDb().getUserIcon());
                MobclickAgent.onProfileSignIn(plat.getDb().getUserId());
                return;
            }
        }
        plat.setPlatformActionListener(this);
        // true 不使用SSO授权方式; false 使用SSO授权方式
        plat.SSOSetting(isoos);
        plat.showUser(null);
    }

    /**
     * Only the platform name is placed in the MSG_LOGIN message; userId and userInfo are accepted
     * but not sent on.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with ShareSDK.initSDK in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_LOGIN: {
                getString(R.string.logining, msg.obj);
            }
            break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            // Only user-info results are handled, and that is the action showUser in authorize
            // requests. The platform profile is copied into fields and TotalApi, with the id set
            // before Third_Get so that a non-zero check result can read it back for the bind
            // screen.
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
                login(plat.getName(), plat.getDb().getUserId(), res);
                Log.e("asd1","plat.getName():"+plat.getName());
                Log.e("asd2","plat.getDb().getUserId()"+plat.getDb().getUserId());
                openid = "" + plat.getDb().getUserId();
                userGender = plat.getDb().getUserGender();
                userIcon = plat.getDb().getUserIcon();
                nickname = plat.getDb().getUserName();
                TotalApi.setimg(MyEnterActivity.this,plat.getDb().getUserIcon());
                TotalApi.setTokens(MyEnterActivity.this,plat.getDb().getToken());
                TotalApi.setid(MyEnterActivity.this,openid);

                Third_Get(openid);
                Log.e("asd11","-name---"+ plat.getDb().getUserName()+
                        "-penid---"+plat.getDb().getUserId()+"-sex---"+plat.getDb().getUserGender());
                Log.e("asd11","token---"+plat.getDb().getPlatformNname());


        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // The toast appears only for user-info failures, while the stack trace is printed for
        // every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
            Toast.makeText(this,"授权错误",Toast.LENGTH_SHORT).show();
        }
            t.printStackTrace();
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // Only a cancelled user-info request shows a toast; cancellations of other actions pass
        // silently.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
            Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
        }
    }
}
