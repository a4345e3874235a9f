/*
 * Finishes a third-party sign-in by tying it to an existing account. It reads type, openid and
 * nickname from the intent extras, collects a username and password, and posts them with the
 * openid and type to the login endpoint on a background thread. The reply returns through mHandler
 * as message 1. On code 0 the server's uid, auth and username are stored through TotalApi and the
 * sign-in is reported to MobclickAgent. The account is then registered with the Cyan SDK, whose
 * success callback finishes the screen. MainTab opens only when the returned username equals the
 * typed one.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.My.bean.EntryBean;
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
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ThirdLoginAccountActivity extends BaseActivity {
    private EditText et_uname,et_password;
    private Button btn_bind;
    /**
     * username and password hold the typed values; uids, auths and usernames hold the values
     * returned by the server.
     */
    private String types,openid,nickname,uids,auths,password,username,usernames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_third_account);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(),true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(),true);
        // Requires extras on the launching intent; getExtras() returns null without them and this
        // line throws.
        types = getIntent().getExtras().getString("types");
        openid = getIntent().getExtras().getString("openid");
        nickname = getIntent().getExtras().getString("nickname");
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("绑定");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_uname=(EditText)findViewById(R.id.et_uname);
        et_password=(EditText)findViewById(R.id.et_password);
        btn_bind=(Button)findViewById(R.id.btn_bind);
    }

    @Override
    public void setWidgetState() {
        // Must run after initWidget, which assigns btn_bind.
        btn_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_bind:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a focused view exists and has a window token.
                if (imm.isActive() && getCurrentFocus() != null) { // 隐藏软键盘
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Not trimmed, so a username of spaces passes the emptiness check below.
                username=et_uname.getText().toString();
                password=et_password.getText().toString();
                if(username!=null && username.length()!=0){
                    if(password!=null && password.length()!=0){
                        // Get() only starts a thread, so the password is stored right away, before
                        // any reply and whether or not the login succeeds.
                        Get();
                        TotalApi.setpsd(this,password);

                    }else{
                        Toast.makeText(this,"请输入密码",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(this,"请输入用户名",Toast.LENGTH_LONG).show();
                }
                break;



            default:
                break;
        }
    }
    private void Get() {
        String url="https://api.example/V1/User/login.json";
        login_post(url,username,password,openid,types);
    }
    /**
     * Posts the credentials with the openid and type. _secdata here is the fixed TotalApi.SECDATA
     * value, not a token built from a stored auth.
     */
    private void login_post(final String url, final String username, final String password, final String openid, final String types) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    String userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment",
                            "2.0.1",
                            Build.VERSION.RELEASE,
                            Build.MANUFACTURER,
                            Build.ID);
                    request.addHeader("User-Agent", userAgent);
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("username",username));
                    parameters.add(new BasicNameValuePair("password",password));
                    parameters.add(new BasicNameValuePair("openid",openid));
                    parameters.add(new BasicNameValuePair("type",types));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Message msg = Message.obtain();
                        // Message 1 is the only case mHandler handles.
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
     * Created on the main thread during field initialisation, so the reply is handled where Toast
     * and startActivity can run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    String resultString = msg.obj.toString();
                    try {
                        // Turns every "[]" into "{}" so an empty array parses as an empty object,
                        // e.g. "data":[] becomes "data":{}; a literal "[]" inside a string value
                        // is changed too.
                        String jsonString = resultString.replaceAll("\\[\\]", "{}");
                        final EntryBean json = gson.fromJson(jsonString, EntryBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        if (code == 0) {
                            EntryBean.DataBean data=json.getData();
                            auths=data.get_auth();
                            uids=data.getUid();
                            usernames=data.getUsername();
                            // The returned uid, auth and username are stored before the username
                            // comparison below, so they stay stored even when that comparison
                            // fails.
                            TotalApi.setid(ThirdLoginAccountActivity.this,uids);
                            TotalApi.setauth(ThirdLoginAccountActivity.this,auths);
                            TotalApi.setuname(ThirdLoginAccountActivity.this,usernames);
                            TotalApi.getToken(auths);
                            MobclickAgent.onProfileSignIn(uids);





                            // isNotBlank rejects whitespace-only text, so a username of spaces
                            // (which passed onClick) skips Cyan registration but still reaches the
                            // comparison below.
                            if(StringUtil.isNotBlank(username) && StringUtil.isNotBlank(password)) {
                                final AccountInfo accountInfo = new AccountInfo();
                                accountInfo.isv_refer_id = uids;
                                accountInfo.nickname = username;
                                accountInfo.img_url = "http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";
                                // Only the success callback finishes this activity; an error just
                                // shows the SDK's message.
                                CyanSdk.getInstance(ThirdLoginAccountActivity.this).setAccountInfo(accountInfo, new CallBack() {
                                    @Override
                                    public void success() {
                                        Toast.makeText(ThirdLoginAccountActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void error(CyanException e) {
                                        Toast.makeText(ThirdLoginAccountActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            // Typed and returned usernames must match exactly, including case and
                            // surrounding spaces, for MainTab to open.
                            if(username .equals(usernames)){
                                Intent intent=new Intent(ThirdLoginAccountActivity.this, MainTab.class);
                                // MainTab receives login flag 5 with the returned username and
                                // auth.
                                intent.putExtra("userloginflag",5);
                                intent.putExtra("uname",usernames);
                                intent.putExtra("auth",auths);
                                startActivity(intent);

                            }else{
                                Toast.makeText(ThirdLoginAccountActivity.this, "用户名,密码输入有误", Toast.LENGTH_LONG).show();

                            }


                        } else {
                            // A non-zero code shows the server's msg; exceptions from parsing or a
                            // null data object are swallowed without notice.
                            Toast.makeText(ThirdLoginAccountActivity.this, msgs, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
}
