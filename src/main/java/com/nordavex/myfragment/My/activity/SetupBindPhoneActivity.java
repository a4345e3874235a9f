/*
 * Verifies a phone number by SMS code and then binds it to the signed-in account. The number comes
 * from the "mPhone" intent extra. Tapping the code button starts a 60-second countdown and posts
 * to sendsms on a background thread; the reply comes back through mHandler as message 0 and fills
 * smsCode. Submit goes ahead only once smsCode is non-empty and the field has text; it posts to
 * checksms. When that reply's status is "1", it saves the phone through TotalApi, fires the
 * setPhone post (reply handled as message 2), opens MySetupActivity and finishes. All three posts
 * send the same form: a _secdata token, the phone, then action or code.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.My.bean.SendVerificationCodeBean;
import com.nordavex.myfragment.My.bean.VerifyPhoneVerificationCodeBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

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

public class SetupBindPhoneActivity extends BaseActivity {
    /**
     * Static, so it keeps the number from the most recently created instance; it is assigned in
     * onCreate before any widget reads it.
     */
    public    static String  mPhone;
    private Button btn_Submit;
    private Button btn_codes;
    private EditText et_codes;
    private String mCode;
    private TextView tv_tit,tv_user;
    /**
     * Created on the first code tap and reused for every later tap.
     */
    private MyCount mc;
    private int code = 0;
    private Handler handler = new Handler();
    /**
     * Set only by a successful sendsms reply (message 0); submit is blocked while it is null or
     * empty.
     */
    private String smsCode;
    /**
     * Numeric copy of smsCode; if the code is not numeric, parseInt throws inside the handler's
     * catch, but smsCode has already been set by then.
     */
    private int code2;
    /**
     * Sent as the "action" form field of the sendsms request.
     */
    private int action=1;
    private int phone;
    private String metCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_binding_verification_code);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(),true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(),true);
         // The launching intent must carry extras with "mPhone"; getExtras() returns null without
         // them and this line throws.
         mPhone = getIntent().getExtras().getString("mPhone");
        initHeader();
        // Must run after mPhone is read, because it writes the number into the prompt text.
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("填写短信验证码");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        tv_tit=(TextView)findViewById(R.id.tv_tit);
        et_codes=(EditText)findViewById(R.id.et_codes);
        btn_codes=(Button)findViewById(R.id.btn_codes);
        btn_Submit=(Button)findViewById(R.id.btn_Submit);
        btn_codes.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);
        // The prompt embeds the target number, e.g. "请输入手机号13800000000收到的短信验证码".
        tv_tit.setText("请输入手机号"+mPhone+"收到的短信验证码");

    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_codes:
                // Disabled at once so a second tap cannot send another request before the first
                // countdown tick; onTick keeps it disabled until onFinish.
                btn_codes.setEnabled(false);
                if (mc == null) {
                    // 60000 ms total with a tick every 1000 ms gives a one-minute lockout that
                    // counts down in whole seconds.
                    mc = new MyCount(60000, 1000);
                }
                mc.start();
                // The request is sent after the countdown starts, so the button stays locked for
                // the full minute even if the request fails.
                Get();
                break;
            case R.id.btn_Submit:
                // smsCode is filled only by the sendsms reply, so a user who never fetched a code
                // gets the "fetch a code first" toast.
                if(smsCode!=null && smsCode.length()!=0){
                    // trim() makes whitespace-only input equal "", which triggers the empty-code
                    // toast.
                    mCode=et_codes.getText().toString().trim();
                    if (mCode.equals("")){
                        Toast.makeText(this,"验证码不能为空",Toast.LENGTH_LONG).show();
                    }else{
                        // The typed code is not compared with smsCode locally; checksms on the
                        // server decides.
                        GetCode();
                    }
                }else{
                    Toast.makeText(this,"请先获取验证码",Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    private void Get() {
        String url="https://api.example/V1/User/sendsms.json";
        sec_post(url,mPhone,action);
    }
    /**
     * Runs the request on a new thread and hands the body to mHandler as message 0. Non-200
     * replies are dropped without notice, and exceptions are only printed, so the user sees
     * nothing when a send fails.
     */
    private void sec_post(final String url, final String mPhones, final int action) {
        new Thread() {
            @Override
            public void run() {

                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // Uses browser-compatible cookie handling on a fresh client, so each call
                    // starts with no cookies.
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
                    // The token is built by TotalApi from the auth value stored for this user.
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.getToken(TotalApi.getauth(SetupBindPhoneActivity.this))));
                    parameters.add(new BasicNameValuePair("phone",mPhones));
                    parameters.add(new BasicNameValuePair("action", ""+action));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        httpResponse.getEntity();
                        // Reads the whole body as UTF-8; the previous call's return value is
                        // discarded.
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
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
    //处理发送验证码和绑定手机号的响应
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String resultString = msg.obj.toString();
                    try {
                        // Any parse failure, including a null data object, falls into the empty
                        // catch and nothing is shown.
                        SendVerificationCodeBean json = gson.fromJson(resultString, SendVerificationCodeBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        // Code 0 means the SMS was sent; any other code shows the server's msg
                        // text.
                        if (code == 0) {
                            SendVerificationCodeBean.DataBean data=json.getData();
                          smsCode=  data.getCode();
                        code2=Integer.parseInt(smsCode);

                        } else {
                            Toast.makeText(SetupBindPhoneActivity.this, msgs, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                    break;



                // Reply to the setPhone post. It arrives after code_post has already called
                // finish(), and it only shows a toast when status is not "1".
                case 2:
                    String resultString2 = msg.obj.toString();
                    try {
                        VerifyPhoneVerificationCodeBean json = gson.fromJson(resultString2, VerifyPhoneVerificationCodeBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        Log.e("code111R2", code+"");
                        Log.e("msg111R2", msgs);
                      VerifyPhoneVerificationCodeBean.DataBean data=json.getData();
                   String status=data.getStatus();
                        Log.e("status2", status);
                        // equals is called on status, so a missing status throws and the empty
                        // catch hides the reply.
                        if(!status.equals("1")){
                            Toast.makeText(SetupBindPhoneActivity.this, "验证码不正确", Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    //验证短信验证码
    private void GetCode() {
        String url="https://api.example/V1/User/checksms.json";
        code_post(url,mPhone,mCode);
    }
    /**
     * Unlike the other two posts, this one parses its reply on the background thread itself
     * instead of going through mHandler.
     */
    private void code_post(final String url, final String mPhones, final String code) {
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
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.getToken(TotalApi.getauth(SetupBindPhoneActivity.this))));
                    parameters.add(new BasicNameValuePair("phone",mPhones));
                    parameters.add(new BasicNameValuePair("code", code));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul72", results);
                        Gson gson=new Gson();
                        try{
                         VerifyPhoneVerificationCodeBean json=gson.fromJson(results,VerifyPhoneVerificationCodeBean.class);
                        String msgs = json.getMsg();
                         int code1 = json.getCode();
                            Log.e("code111R1", code1+"");
                            Log.e("msg111R1", msgs);
                            VerifyPhoneVerificationCodeBean.DataBean data=json.getData();
                            String status=data.getStatus();
                            Log.e("status1", status);
                           // Status "1" means the code matched. The phone is saved locally before
                           // setPhone is sent, so it stays saved whatever setPhone returns.
                           if(status.equals("1")){
                               TotalApi.setuphone(SetupBindPhoneActivity.this,mPhones);
                               String url2="https://api.example/V1/User/setPhone.json";
                               // Starts its own thread and is not awaited; navigation below goes
                               // ahead at once.
                               phone_post(url2,mPhones,code);
                               Intent intent = new Intent(SetupBindPhoneActivity.this, MySetupActivity.class);
                               startActivity(intent);
                               finish();
                           }else{
                               // This runs on the worker thread, so the toast is posted to the UI
                               // thread.
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       Toast.makeText(SetupBindPhoneActivity.this, "验证码不正确", Toast.LENGTH_LONG).show();
                                   }
                               });

                        }
                        }catch (Exception e){
                            // A parse failure ends the thread silently; no toast and no
                            // navigation.
                            return;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Same form as code_post (token, phone, code), sent to the setPhone endpoint; a 200 body is
     * passed to mHandler as message 2.
     */
    private void phone_post(final String url, final String mPhones, final String code) {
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
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.getToken(TotalApi.getauth(SetupBindPhoneActivity.this))));
                    parameters.add(new BasicNameValuePair("phone",mPhones));
                    parameters.add(new BasicNameValuePair("code", code));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul732", results);
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /*定义一个倒计时的内部类*/
    class MyCount extends CountDownTimer {

        /**
         * Counts down from millisInFuture, calling onTick every countDownInterval until onFinish.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the minute is up.
            btn_codes.setEnabled(true);
            btn_codes.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_codes.setEnabled(false);
            // Integer division drops the fraction, e.g. 42350 ms left shows "42秒".
            btn_codes.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
