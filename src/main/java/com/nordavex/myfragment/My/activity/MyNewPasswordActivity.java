/*
 * Runs the last step of password recovery: the user types a new password twice, and if both are
 * non-empty and equal, it is posted along with action 2 and the verification code from the
 * previous screen. onCreate reads that code from the "mCode" extra and parses it to an int, so the
 * activity must be started with a numeric extra. The request runs on a background thread; a
 * status-200 body comes back to mHandler as what 0 on the main thread. There, status 1 hands off
 * to UIShow.showenter, and a server error, another status or a parse exception each show a toast.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.nordavex.myfragment.My.bean.ModifyPassBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.UIShow;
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

public class MyNewPasswordActivity extends BaseActivity {

    private  TextView tv_user;
    private  EditText et_new;
    private  EditText et_connew;
    private  Button btn_next;
    private  Button btn_complete;

    /**
     * Stored on click and read by GetCode, so it always holds the last validated entry.
     */
    private  String  newPassword;
    private  int action=2;//找回密码

    private  String  mconNew;
    /**
     * Verification code as an int, later converted back to a string for the "code" field.
     */
    private  int Code;
    /**
     * Bound to the main thread's Looper, so the toasts and the navigation after the response run
     * on the UI thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String result = msg.obj.toString();
                    try {
                        ModifyPassBean json = gson.fromJson(result, ModifyPassBean.class);
                        //           code状态
                        int code = json.getCode();
                        String msgs = json.getMsg();
                        if (code != 0) {
                            Toast.makeText(MyNewPasswordActivity.this, msgs, Toast.LENGTH_LONG).show();

                        } else {
                            ModifyPassBean.DataBean data = json.getData();
                            int status = data.getStatus();
                            // The status here is an int, unlike the string status checked on the
                            // previous screen.
                            if(status==1){
                                UIShow.showenter(MyNewPasswordActivity.this);
                            }
                            else {
                                Toast.makeText(MyNewPasswordActivity.this,"密码不正确",Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing, including a missing data object, ends here
                        // with the generic failure toast.
                        Toast.makeText(MyNewPasswordActivity.this,"密码修改失败",Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    msg.obj.toString();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_new_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);//设置魅族白底黑字
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);//设置小米白底黑字
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Integer.parseInt needs digits only: "4821" becomes 4821 and is later sent as "4821". A
        // missing extra or bundle throws before the screen is set up.
        String mCode = extras.getString("mCode");
        Code=Integer.parseInt(mCode);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("设置新密码");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_new=(EditText)findViewById(R.id.et_new);
         et_connew=(EditText)findViewById(R.id.et_connew);
        btn_complete=(Button)findViewById(R.id.btn_complete);
    }

    @Override
    public void setWidgetState() {
        btn_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
                case R.id.btn_complete:
                    newPassword = et_new.getText().toString().trim();
                    mconNew = et_connew.getText().toString().trim();
                    // Checks run in this order: new password empty, confirmation empty, then
                    // equality. The values are trimmed first, so input of only spaces counts as
                    // empty.
                    if (newPassword.equals("")) {
                        Toast.makeText(MyNewPasswordActivity.this, "请输入新密码", Toast.LENGTH_LONG).show();
                    }else if (mconNew.equals("")) {
                        Toast.makeText(MyNewPasswordActivity.this, "请确认新密码", Toast.LENGTH_LONG).show();
                    }else if(newPassword.equals(mconNew)){
                        GetCode();
                    }else {
                        Toast.makeText(MyNewPasswordActivity.this, "重置密码不一致", Toast.LENGTH_LONG).show();
                    }
                    break;
        }
    }
    //    找回密码
    private void GetCode() {
        String url = "https://api.app-server.example/V1/User/modifyPass.json";
        // Values are passed as final arguments, so the thread uses what was validated at the tap.
        sec_post(url,newPassword,action,Code);
    }

    /**
     * Posts a UTF-8 form with _secdata, newpassword, action and code. Only an HTTP 200 body
     * reaches the handler as what 0; failures only print a stack trace.
     */
    private void sec_post(final String url, final String newpassword,final int action,final int code) {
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
                    parameters.add(new BasicNameValuePair("newpassword", newpassword));
                    parameters.add(new BasicNameValuePair("action",action+""));
                    // action and code are concatenated to strings because form pairs take only
                    // String values.
                    parameters.add(new BasicNameValuePair("code",code+""));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        /*数据解析*/
                        HttpEntity entity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(),
                                "utf-8");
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
}
