/*
 * Registers a user who arrived through a third-party login: the login type, openid and nickname
 * come from the launching intent, and the user types a username and password into the form. After
 * local validation, the form is POSTed on a background thread, and the response body is handed to
 * the main thread through mHandler. On code 0, mHandler stores uid, auth and username via
 * TotalApi, signs the user in to analytics and the CyanSdk account, calls Stat_Get and may open
 * MainTab. Fields link the steps: username and password are set in onClick and read later by
 * mHandler. auths and usernames are set by mHandler and read by Stat_Get, so Stat_Get must run
 * after they are assigned.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.RegisterByApi;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.bean.Checkrd3registerBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//第三方登录之注册
public class  ThirdLoginRegisterActivity extends BaseActivity {
    //构造控件
    private Button btn_register;
    private EditText et_uname, et_password, et_con_password;
    //先构造String
    private String username, password, con_password, types, openid, nickname;
    private String To_account, Account;
    /**
     * These are filled only from a successful server reply in mHandler. Stat_Get sends usernames,
     * so it carries the server's name only because it is called after these are assigned.
     */
    private String auths, uids, usernames;
    private int Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_third_register);
        //设置透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //分别在魅族和小米手机上设置状态栏和标题的字体颜色
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        //获取到ThirdLoginActivity传递过来的数据
        types = getIntent().getExtras().getString("types");
        openid = getIntent().getExtras().getString("openid");
        nickname = getIntent().getExtras().getString("nickname");
        //初始化界面
        initHeader();
        //初始化控件
        initWidget();
        //设置控件状态
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("注册账号");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_uname = (EditText) findViewById(R.id.et_uname);
        et_password = (EditText) findViewById(R.id.et_password);
        et_con_password = (EditText) findViewById(R.id.et_con_password);
        btn_register = (Button) findViewById(R.id.btn_register);
    }

    @Override
    public void setWidgetState() {
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_register:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                //获取注册信息
                username = et_uname.getText().toString();
                password = et_password.getText().toString();
                con_password = et_con_password.getText().toString();
                // The checks run in order and only the first failing one shows a toast. For
                // example, an empty username together with mismatched passwords reports only the
                // missing username.
                if (username == null || username.length() == 0) {
                    Toast.makeText(ThirdLoginRegisterActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
                } else if (password == null || password.length() == 0) {
                    Toast.makeText(ThirdLoginRegisterActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                } else if (con_password == null || con_password.length() == 0) {
                    Toast.makeText(ThirdLoginRegisterActivity.this, "请输入确认密码", Toast.LENGTH_LONG).show();
                } else if (!password.equals(con_password)) {
                    Toast.makeText(ThirdLoginRegisterActivity.this, "密码输入不一致", Toast.LENGTH_LONG).show();
                } else {
                    // Reg_Get returns as soon as its thread starts, so setpsd stores the password
                    // before any server reply arrives.
                    Reg_Get();
                    TotalApi.setpsd(this, password);
                }


                break;
        }
    }

    private void Reg_Get() {
        //执行注册的方法,把第三方登录返回的信息和用户注册的信息同时提交给服务端
        String url = "https://api.app.example/V1/User/checkrd3register.json";
        sec_post(url, openid, types, nickname, username, password);

    }

    /**
     * The request runs on a new thread because Android rejects network calls on the main thread. A
     * reply reaches mHandler only when the status is 200; other statuses and any exception produce
     * no message, so the screen gets no feedback.
     */
    private void sec_post(final String url, final String opid, final String type, final String nickname, final String username, final String password) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    // This builds a User-Agent like "myfragment/2.0.1 (Linux; Android <release>;
                    // <manufacturer> Build/<build id>)" from the device's Build fields.
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment",
                            "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    List<NameValuePair> parameters = new ArrayList<>();
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("openid", opid));
                    // Appending "" turns a null value into the text "null". A missing "types"
                    // extra is therefore sent as type=null rather than being left out.
                    parameters.add(new BasicNameValuePair("type", type + ""));
                    parameters.add(new BasicNameValuePair("nickname", nickname));
                    parameters.add(new BasicNameValuePair("username", username));
                    parameters.add(new BasicNameValuePair("password", password + ""));
                    UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(reqEntity);
                    HttpResponse response = httpClient.execute(request);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        response.getEntity();
                        String strResult = EntityUtils.toString(response.getEntity(), "utf-8");
                        // Message.obtain takes a pooled message. what=0 matches the only case
                        // mHandler handles, and the raw body travels in obj.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = strResult;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //Handler解析返回的Json数据信息
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gs = new Gson();
            switch (msg.what) {
                case 0:
                    //数据解析
                    String resultString = msg.obj.toString();
                    try {
                        // Every literal "[]" is turned into "{}" so that an empty array sent where
                        // the bean expects an object still parses. For example, "data":[] becomes
                        // "data":{}. Any "[]" inside string values is rewritten as well.
                        String jsonString = resultString.replaceAll("\\[\\]", "{}");
                        Checkrd3registerBean bean = gs.fromJson(jsonString, Checkrd3registerBean.class);
                        String msgs = bean.getMsg();
                        int code = bean.getCode();
                        // A non-zero code shows the server's message and stops there. Only code 0
                        // goes on to read data and sign in.
                        if (code != 0) {
                            //异常
                            Toast.makeText(ThirdLoginRegisterActivity.this, msgs, Toast.LENGTH_LONG).show();
                        } else {
                            Checkrd3registerBean.DataBean data = bean.getData();
                            auths = data.get_auth();
                            uids = data.getUid();
                            usernames = data.getUsername();
                            TotalApi.setid(ThirdLoginRegisterActivity.this, uids);
                            TotalApi.setauth(ThirdLoginRegisterActivity.this, auths);
                            TotalApi.setuname(ThirdLoginRegisterActivity.this, usernames);

                            // TotalApi.getToken receives the new auth value right after it is
                            // stored.
                            TotalApi.getToken(auths);
                            //友盟
                            MobclickAgent.onProfileSignIn(uids);
                            //setAccountInfo自行实现
                            if (StringUtil.isNotBlank(username) && StringUtil.isNotBlank(password)) {
                                AccountInfo info = new AccountInfo();
                                info.isv_refer_id = uids;        // 必填
                                info.nickname = username;            // 必填
                                info.img_url = "http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";       // 可选
                                CyanSdk.getInstance(ThirdLoginRegisterActivity.this).setAccountInfo(info, new CallBack() {
                                    @Override
                                    public void success() {
                                        Toast.makeText(ThirdLoginRegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void error(CyanException e) {
                                        Toast.makeText(ThirdLoginRegisterActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            // Stat_Get is called here because usernames has just been assigned.
                            // Called earlier, it would send a null or stale name.
                            Stat_Get();
                            //判断 如果此时注册用户名和传递过来的用户名相同
                            if (username.equals(usernames)) {
                                Toast.makeText(ThirdLoginRegisterActivity.this, "用户登录成功", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(ThirdLoginRegisterActivity.this, MainTab.class);
                                intent.putExtra("userloginflag", 5);
                                intent.putExtra("uname", usernames);
                                intent.putExtra("auth", auths);
                                startActivity(intent);
                            }

                        }

                    } catch (Exception p) {

                    }
                    break;
            }
        }
    };

    private void Stat_Get() {
        //统计用户注册方式
        String imeis = MyApplication.getIMEI(ThirdLoginRegisterActivity.this);        //手机唯一标识
        String mobiles = android.os.Build.MODEL;                     //手机名称
        String macs = MyApplication.getMacAddress();               //手机mac地址
        String channels = MyApplication.getChannelName(ThirdLoginRegisterActivity.this); //多渠道打包
        String times = MyApplication.getTime();                     //统计时间
        // getTime's string must parse as an int. Otherwise parseInt throws, no statistics request
        // is sent, and mHandler's catch absorbs the exception.
        long starttime = Integer.parseInt(times);
        //校验值: 分别取MD5后拼接再取一次MD5
        String md5Imei = MD5.getMD5Str(imeis);
        String md5Time = MD5.getMD5Str(times);
        String md5Channel = MD5.getMD5Str(channels);
        String MSD5 = MD5.getMD5Str(md5Imei + md5Time + md5Channel);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tongji.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        RegisterByApi getHistory = retrofit.create(RegisterByApi.class);

        // The argument order must match RegisterByApi.mRegisterByAPI's parameters. The first
        // argument is the fixed action name "registerBy".
        final Call<String> call = getHistory.mRegisterByAPI("registerBy", imeis, mobiles, macs, channels, starttime, MSD5, usernames, types, nickname);
        // call.request() builds the request without sending it, so the full query URL can be
        // logged before enqueue.
        Log.e("getregisterBy", call.request().url().toString());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A 200 reply is only logged. Only a non-200 status shows the server-error toast.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Log.e("json1", jsonData);
                        if (jsonData.equals("0")) {
                        } else if (jsonData.equals("-1")) {

                        }
                    }
                } else {
                    Toast.makeText(ThirdLoginRegisterActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

}
