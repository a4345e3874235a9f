/*
 * Runs the first step of password recovery: the user enters a phone number, asks the server for an
 * SMS code, then sends the typed code back for checking. Each request runs on its own background
 * thread, and only a status-200 body is posted to mHandler, with what 0 for the send and 1 for the
 * check; mHandler parses the JSON on the main thread. A successful send stores the returned code
 * in smsCode, and the Next button refuses to send a check until smsCode is non-empty. A check with
 * status "1" opens MyNewPasswordActivity with the typed code and closes this screen, while a
 * MyCount timer keeps the request button disabled for 60 seconds after each request.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.bean.SendVerificationCodeBean;
import com.nordavex.myfragment.My.bean.VerifyPhoneVerificationCodeBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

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

public class MyForgetPasswordActivity extends BaseActivity {
    private  TextView tv_user;
    private  EditText et_phone;
    private  EditText et_code;
    private  Button btn_code;
    private  Button btn_next;
    private  Button btn_complete;
    //验证账户
    private  String  mPhones;
    /**
     * Sent as the "action" form field of the SMS request.
     */
    private  int action=2;//找回密码
    /**
     * Code typed by the user on Next; it is sent to the server and then passed on as the "mCode"
     * extra.
     */
    private  String  mCode;
    /**
     * Set only when a send response has code 0; it stays null before that, which blocks the Next
     * step.
     */
    private  String  smsCode;
    private  int code2;
    private MyCount mc;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so toasts and activity starts from worker responses run on the UI thread.
     */
    private Handler mHandler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          Gson gson = new Gson();
           switch (msg.what){
               case 0:
                   String s = msg.obj.toString();
                   try{
                       //解析bean类
                       s=s.replaceAll("\\[\\]", "{}");
                       SendVerificationCodeBean json = gson.fromJson(s, SendVerificationCodeBean.class);
                       String msgs = json.getMsg();
                       int code = json.getCode();
                       // A non-zero code means the server refused the request, and its msg text is
                       // shown as is.
                       if (code != 0) {
                           Toast.makeText(MyForgetPasswordActivity.this,msgs,Toast.LENGTH_LONG).show();
                       } else {
                           SendVerificationCodeBean.DataBean data = json.getData();
                           smsCode=data.getCode();
                           // smsCode is assigned before the parse, so a non-numeric code still
                           // enables Next; the NumberFormatException ends in the catch below.
                           code2= Integer.parseInt(smsCode);
                       }
                   }catch (Exception e){

                   }
                   break;
               case 1:
                   String s1 = msg.obj.toString();
                   try{
                       VerifyPhoneVerificationCodeBean json = gson.fromJson(s1, VerifyPhoneVerificationCodeBean.class);
                       String msgs = json.getMsg();
                       int code = json.getCode();
                       if (code != 0) {
                           Toast.makeText(MyForgetPasswordActivity.this,msgs,Toast.LENGTH_LONG).show();
                       } else {
                           VerifyPhoneVerificationCodeBean.DataBean data = json.getData();
                           // Only the string status "1" counts as a match; any other value shows
                           // the wrong-code toast.
                           if(data.getStatus().equals("1")){
                               Intent intent = new Intent(MyForgetPasswordActivity.this, MyNewPasswordActivity.class);
                               intent.putExtra("mCode",mCode);
                               startActivity(intent);
                               // Finishing removes this screen, so going back from the
                               // new-password screen does not return here.
                               finish();
                           }else {
                               Toast.makeText(MyForgetPasswordActivity.this,"验证码不正确",Toast.LENGTH_LONG).show();
                           }
                       }
                   }catch (Exception e){

                   }
                   break;
               default:
                   break;
           }
      }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_forget_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);//设置魅族白底黑字
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);//设置小米白底黑字
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("验证手机号");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_phone=(EditText)findViewById(R.id.et_phone);
        et_code=(EditText)findViewById(R.id.et_code);
        btn_code=(Button)findViewById(R.id.btn_code);
        btn_next=(Button)findViewById(R.id.btn_next);

    }

    @Override
    public void setWidgetState() {
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;

                case R.id.btn_code:
                mPhones = et_phone.getText().toString().trim();
                // An empty number returns early, and a number that fails Utilss.isPhone only shows
                // a toast; neither starts the timer or sends a request.
                if (mPhones.equals("")) {
                    Toast.makeText(MyForgetPasswordActivity.this, "手机号不能为空",Toast.LENGTH_LONG).show();
                    return;
                }else if (!Utilss.isPhone(mPhones)) {
                    Toast.makeText(MyForgetPasswordActivity.this, "请检查手机号",Toast.LENGTH_LONG).show();
                }else{
                    // The button is disabled before the request goes out, so a second tap cannot
                    // send a duplicate while the first is in flight.
                    btn_code.setEnabled(false);
                    // One timer is created and reused; it can only be started again after onFinish
                    // has re-enabled the button.
                    if(mc==null){
                        // 60000 ms total with 1000 ms ticks gives about one label update per
                        // second for a minute.
                        mc = new MyCount(60000, 1000);
                    }
                    mc.start();
                    Get();
                }
             break;

             case R.id.btn_next:
             mCode=et_code.getText().toString().trim();
                 // Next needs a code received in this activity instance; only after that is the
                 // typed code checked for emptiness.
                 if(smsCode==null||smsCode.length()==0){
                     Toast.makeText(MyForgetPasswordActivity.this, "请先获取验证码",Toast.LENGTH_LONG).show();
                 }else{
                     if (mCode.equals("")) {
                         Toast.makeText(MyForgetPasswordActivity.this, "验证码不能为空",Toast.LENGTH_LONG).show();
                     } else {
                         GetCode();
                     }
                 }
             break;
        }
    }

    //    获取验证码
    private void Get() {
        String url = "https://api.app-server.example/V1/User/sendsms.json";
        // The current field values are passed as final arguments, so the worker thread reads the
        // values from the moment of the tap.
        sec_post(url, mPhones,action);
    }

    /**
     * Posts a UTF-8 form with _secdata, phone and action. Only an HTTP 200 body reaches the
     * handler as what 0; other statuses and thrown exceptions only print a stack trace, so the UI
     * gets no message.
     */
    private void sec_post(final String url, final String mPhones,final int action) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // The browser-compatible cookie policy decides how cookies the server sets are
                    // accepted on this client.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    //设置UA
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment",
                            "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("phone", mPhones));
                    parameters.add(new BasicNameValuePair("action",action+""));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        /*数据解析*/
                        HttpEntity entity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(),
                                "utf-8");
                        // Message.obtain takes a message from the shared pool instead of
                        // allocating a new one.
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
    //    找回密码
    private void GetCode() {
        String url = "https://api.app-server.example/V1/User/checksms.json";
        // The check sends the stored phone number together with the typed code.
        code_post(url,mPhones,mCode);
    }

    /**
     * Same request pattern as sec_post, but it sends the code field instead of action and replies
     * with what 1.
     */
    private void code_post(final String url, final String mPhones,final String code) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment",
                            "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("phone", mPhones));
                    parameters.add(new BasicNameValuePair("code",code));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        /*数据解析*/
                        HttpEntity entity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(),
                                "utf-8");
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
     * Countdown that shows the seconds left on the code button and re-enables it when time runs
     * out.
     */
    class MyCount extends CountDownTimer{
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture , countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button so a new code can be requested.
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setEnabled(false);
            // Integer division drops the fraction: 59400 ms left shows "59秒".
            btn_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
