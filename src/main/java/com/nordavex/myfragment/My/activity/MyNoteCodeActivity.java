/*
 * Collects the SMS verification code for the phone number passed in the "mPhone" extra, then
 * checks it with the server before moving on to password setup. Tapping the code button disables
 * it, starts a 60-second countdown and posts the phone and action to sendsms on a background
 * thread. Tapping next posts the phone and the typed code to checksms. Both worker threads pass
 * the raw response text to mHandler, tagged what 0 or 1, where Gson parses it on the main thread.
 * The send reply stores smsCode, which next requires, and a verify reply with status "1" opens
 * MySetupUserPsdActivity.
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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Describe:
 * 填写手机获取短信验证码
 */
public class MyNoteCodeActivity extends BaseActivity {
    private TextView tv_tit;
    private TextView tv_user;
    private EditText et_code;
    private Button btn_code;
    private Button btn_next;
    private int phone;
    private int code = 0;
    private String metCode;
    /**
     * Null until a send response with code 0 arrives in mHandler; next refuses to verify while it
     * is null or empty.
     */
    private String smsCode;
    private int code2;
    private String mPhone;
    private String mCode;
    private MyCount mc;
    private Handler handler = new Handler();
    /**
     * Sent as the "action" form field of the send request; nothing here changes it from 1.
     */
    private int action = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_note_code);
        //第一步：状态栏透明，全透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //设置状态栏字体颜色为黑色
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        // The starting intent must carry the "mPhone" extra, as MyRegisterActivity supplies it.
        Bundle bundle = getIntent().getExtras();
        mPhone = bundle.getString("mPhone");
        // mPhone is read first because initWidget puts it into the prompt text.
        initHeader();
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
        tv_tit = (TextView) findViewById(R.id.tv_tit);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        tv_tit.setText("请输入手机号" + mPhone + "收到的短信验证码");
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
            case R.id.btn_code:
                //获取验证码时按钮无法点击
                btn_code.setEnabled(false);
                // The timer is built once and reused, and start runs it again from the full 60
                // seconds.
                if (mc == null)
                    // 1000 * 60为总时长，1000为间隔时长
                    mc = new MyCount(1000 * 60, 1000);
                mc.start();//倒计时

                // The countdown runs whether or not this request succeeds.
                Get();
                break;
            case R.id.btn_next:
                // A non-empty smsCode shows a send reply succeeded, so only then is the typed code
                // checked.
                if (smsCode != null && smsCode.length() != 0) {
                    mCode = et_code.getText().toString().trim();
                    if (mCode.equals("")) {
                        Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    GetCode();
                } else {
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_LONG).show();
                }

                break;

        }
    }

    /**
     * Counts 60 seconds in 1-second ticks and shows the whole seconds left, so 42500 ms remaining
     * shows "42秒".
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setEnabled(false);
            btn_code.setText(millisUntilFinished / 1000 + "秒");
        }


    }


    /**
     * Posts with action 1; the reply comes back through mHandler as what 0.
     */
    private void Get() {
        String url = "https://service.example/V1/User/sendsms.json";
        sec_post(url, mPhone, action);
    }

    /**
     * Runs the request on a new thread because Android forbids network calls on the main thread.
     * Only a 200 response produces a message; other statuses and exceptions change nothing on
     * screen.
     */
    private void sec_post(final String url, final String mPhones, final int action) {
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // A fresh client is made for each call, so no cookies carry over from the send
                    // request to the check request.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);

                    // The agent string is the app name and version followed by the OS release,
                    // manufacturer and build ID read from Build.
                    request.addHeader("User-Agent",//设置本地接收数据Agent
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));

                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();//这里用的是NameValuePair，因为要键值对

                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("phone", mPhones));
                    parameters.add(new BasicNameValuePair("action", action + ""));

                    // Parameters are sent form-encoded in UTF-8.
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);

                    HttpResponse httpResponse = httpClient.execute(request);

                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = results;
                        // mHandler was created on the main thread with the activity, so the reply
                        // is handled there and may touch views.
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    /**
     * Case 0 handles send replies and case 1 handles verify replies; any parse exception is caught
     * and ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String s = msg.obj.toString();
                    try {
                        // Every literal "[]" becomes "{}", so a reply such as {"code":1,"data":[]}
                        // parses with data as an empty object instead of failing against the
                        // bean's object field.
                        String s1 = s.replaceAll("\\[\\]", "{}");
                        SendVerificationCodeBean sendVerificationCodeBean = gson.fromJson(s1, SendVerificationCodeBean.class);
                        String msgs = sendVerificationCodeBean.getMsg();
                        int code = sendVerificationCodeBean.getCode();
                        // A non-zero code means failure, and the server's msg is shown.
                        if (code != 0) {
                            Toast.makeText(MyNoteCodeActivity.this, msgs, Toast.LENGTH_LONG).show();
                        } else {
                            SendVerificationCodeBean.DataBean data = sendVerificationCodeBean.getData();
                            // smsCode is set before the parseInt below, so it stays set even if
                            // the code is not numeric.
                            smsCode = data.getCode();
                            TotalApi.setcode(MyNoteCodeActivity.this,smsCode);
                            code2 = Integer.parseInt(smsCode);

                        }

                    } catch (Exception e) {
                    }

                    break;

                case 1:
                    String s1 = msg.obj.toString();
                    try {
                        VerifyPhoneVerificationCodeBean verifyPhoneVerificationCodeBean = gson.fromJson(s1, VerifyPhoneVerificationCodeBean.class);
                        String msgs = verifyPhoneVerificationCodeBean.getMsg();
                        int code = verifyPhoneVerificationCodeBean.getCode();
                        if (code != 0) {
                            Toast.makeText(MyNoteCodeActivity.this, msgs, Toast.LENGTH_LONG).show();
                        } else {
                            VerifyPhoneVerificationCodeBean.DataBean data = verifyPhoneVerificationCodeBean.getData();
                            // Status "1" accepts the code; any other status shows the
                            // incorrect-code toast.
                            if (data.getStatus().equals("1")){
                                Intent intent = new Intent(MyNoteCodeActivity.this,MySetupUserPsdActivity.class);
                                intent.putExtra("mPhone",mPhone);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from password setup
                                // skips it.
                                finish();
                            }else {
                                Toast.makeText(MyNoteCodeActivity.this, "验证码不正确", Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Uses the mCode that onClick trimmed and checked as non-empty just before.
     */
    private void GetCode() {
        String url = "https://service.example/V1/User/checksms.json";
        code_post(url, mPhone, mCode);
    }

    /**
     * Matches sec_post except that it sends the typed code as "code", logs the body and tags the
     * message what 1.
     */
    private void code_post(final String url, final String mPhones, final String code) {
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);

                    request.addHeader("User-Agent",//设置本地接收数据Agent
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));

                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();//这里用的是NameValuePair，因为要键值对

                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("phone", mPhones));
                    parameters.add(new BasicNameValuePair("code", code));

                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);

                    HttpResponse httpResponse = httpClient.execute(request);

                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul72", results);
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
}
