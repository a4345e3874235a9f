/*
 * Registers a new account from a phone number handed in by the launching screen, plus a username
 * and password the user types. Tapping the complete button checks that both fields are non-empty,
 * then posts a form from a background thread. The thread reports back through mHandler: message 0
 * carries the response body and message 1 signals a failure. On success the returned auth token
 * and username are stored through TotalApi and a registration stats ping goes out. The app then
 * opens MainTab if the returned username matches the typed one.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.RegisterByApi;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.bean.RegisterBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 设置用户名密码
 */
public class MySetupUserPsdActivity extends BaseActivity{

    /**
     * Phone number read from the launching intent; it also forms the generated email address.
     */
    private String mPhone;

    /**
     * Derived in onCreate by appending a fixed mail suffix to mPhone, so each phone number maps to
     * one address.
     */
    private String Email;

    private EditText et_user;

    private EditText et_password;

    private Button btn_complete;

    /**
     * Snapshots of the input fields, taken at the moment the complete button is tapped.
     */
    private String mUser;

    private String mPassword;

    private int code3;

    private int phone;

    /**
     * Username returned by the server on success; Stat_Get reads it, so it must be assigned before
     * that call.
     */
    private String username;

    private TextView tv_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_setup_user_psd );
        // Makes the status and navigation bars translucent, and asks the Flyme and MIUI helpers
        // for dark status-bar icons on the white background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);

        // The launching intent must carry extras with a "mPhone" string; without extras,
        // getExtras() returns null and onCreate fails here.
        mPhone = getIntent().getExtras().getString("mPhone");
        Email = mPhone + "reg@mail.example";
        // Header, widgets and widget state are set up in that order through the BaseActivity
        // hooks, after the content view exists.
        initHeader();
        initWidget();
        setWidgetState();

    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("设置用户名密码");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_user = (EditText) findViewById(R.id.et_user);
        et_password  = (EditText) findViewById(R.id.et_password);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        // The activity is the click listener, so taps arrive in onClick below.
        btn_complete.setOnClickListener(this);
    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The header's left layout acts as the back button and simply closes this screen.
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_complete:
                    mUser = et_user.getText().toString();
                    mPassword = et_password.getText().toString();
                    // The username is checked before the password, so only one toast shows at a
                    // time; whitespace-only input has non-zero length and passes.
                    if (mUser == null || mUser.length()==0){
                        Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                    }else{
                        if (mPassword == null || mPassword.length()==0){
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                        }else{
                            Get();
                        }
                    }
            break;

        }
    }

    private void Get(){
        String url = "https://api.app.portal.example/V1/User/register.json";
        // Passes the current field values to the POST along with the phone and the derived email.
        MySetupUserPsdActivity.this.sec_post(url, mUser, mPassword ,mPhone ,Email);
    }

    private void sec_post(final String url, final String username,final String password,final String phone,final String email) {

        // The request runs on a plain thread because HttpClient blocks; results return only
        // through mHandler messages, never by touching views here.
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // Browser-compatible cookie handling for the session with the registration
                    // server.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    // Builds a user agent of the form "myfragment/2.0.1 (Linux; Android <release>;
                    // <manufacturer> Build/<id>)" from the running device.
                    request.addHeader(
                            "User-Agent",
                            String.format(
                                    "%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment", "2.0.1", Build.VERSION.RELEASE,
                                    Build.MANUFACTURER, Build.ID));

                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    // A fixed _secdata value from TotalApi goes with the four user fields in every
                    // request.
                    parameters.add(new BasicNameValuePair("_secdata", TotalApi.SECDATA));
                    parameters.add(new BasicNameValuePair("username", username));
                    parameters.add(new BasicNameValuePair("password", password));
                    parameters.add(new BasicNameValuePair("phone", phone));
                    parameters.add(new BasicNameValuePair("email", email));

                    // The form is URL-encoded as UTF-8, so Chinese usernames survive the encoding.
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
                            parameters, "utf-8");
                    request.setEntity(formEntity);

                    HttpResponse httpResponse = httpClient.execute(request);
                    // Only HTTP 200 forwards the body as message 0; any other status, and any
                    // exception including network errors, sends message 1.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(),"utf-8");

                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }

        }.start();

    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread and may show toasts and start activities.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();

            switch (msg.what) {
                case 0:
                    String s = msg.obj.toString();
                    try {
                        // empty arrays in the response are turned into objects before parsing
                        s =  s.replaceAll("\\[\\]","{}");
                        // A malformed body or a missing data object throws inside this try and
                        // ends in the generic registration-failed toast.
                        RegisterBean json = gson.fromJson(s,RegisterBean.class);
                        String msgs  = json.getMsg();
                        int code  = json.getCode();
                        // Code 0 means the server accepted the registration; any other code shows
                        // the server's own message.
                        if (code  == 0){
                            RegisterBean.DataBean data =   json.getData();
                            String auth = data.get_auth();
                            String uid = data.getUid();
                            username = data.getUsername();

                            Log.e("uid" ,uid);
                            Log.e("username" ,username);
                            // Auth and username are saved before the stats call and the username
                            // check, so they are stored even when the check below fails.
                            TotalApi.setauth(MySetupUserPsdActivity.this,auth);
                            TotalApi.setuname(MySetupUserPsdActivity.this,username);
                            Stat_Get();
                            // Continues only when the server's username equals the typed one; flag
                            // 5 plus uname and auth tell MainTab how the user arrived.
                            if(username.equals(mUser)!=false){
                                Intent intent = new Intent(MySetupUserPsdActivity.this, MainTab.class);
                                intent.putExtra("userloginflag",5);
                                intent.putExtra("uname",username);
                                intent.putExtra("auth",auth);
                                startActivity(intent);

                                // Finishing removes this setup screen from the back stack after
                                // navigation.
                                finish();
                            }else{
                                Toast.makeText(MySetupUserPsdActivity.this,"用户名,密码输入有误",Toast.LENGTH_LONG).show();
                            }

                        }else{
                            Toast.makeText(MySetupUserPsdActivity.this,msgs,Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(MySetupUserPsdActivity.this,"注册失败",Toast.LENGTH_LONG).show();

                    }

                    break;
                case 1:
                    Toast.makeText(MySetupUserPsdActivity.this,"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Formats today's date as four-digit year, month and day joined by hyphens, using the default
     * time zone.
     */
    public static String getDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Reports the registration to a separate stats server with device identifiers, the channel
     * name, a timestamp and the new username.
     */
    private void Stat_Get(){
        String registerbyimei  = MyApplication.getIMEI(this);
        String registerbymodel  = Build.MODEL;
        String registerbymac =MyApplication.getMacAddress();
        String registerbychannel = MyApplication.getChannelName(this);
        String registerbytime  = MyApplication.getTime();
        // The time string must be a decimal integer within int range, or parseInt throws; inside
        // handleMessage that reaches the catch and shows the failure toast.
        long mregisterbytime=  Integer.parseInt(registerbytime);
        // The signature is the MD5 of the IMEI, the time and the channel, each hashed alone and
        // concatenated, then hashed once more.
        String registerbysign  = MD5.getMD5Str(registerbyimei)+MD5.getMD5Str(registerbytime)+MD5.getMD5Str(registerbychannel);
        String registerbysign2 = MD5.getMD5Str(registerbysign);

        // The scalars converter returns the raw response text as a String rather than parsing
        // JSON.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://stats.tracker.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        RegisterByApi getHistory = retrofit.create(RegisterByApi.class);
        Call<String> call = getHistory.mRegisterByAPI("registerBy",registerbyimei,registerbymodel,registerbymac,registerbychannel,mregisterbytime,registerbysign2,username,"0","");
        Log.e("getregisterBy",  call.request().url().toString());
        // Enqueued asynchronously, so registration navigation does not wait for this call;
        // Retrofit delivers the callback on the main thread on Android.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a non-200 status gives visible feedback; a 200 body is just logged.
                if(response.code() == 200){
                    if(Utilss.isEmpty(response.body())){

                    }else{
                        String jsonData = response.body();
                        Log.e("json1", jsonData);
                        if (jsonData.equals("0")) {

                        } else if (jsonData.equals("-1")) {

                        } else {

                        }
                    }
                }else{
                    Toast.makeText(MySetupUserPsdActivity.this,"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
