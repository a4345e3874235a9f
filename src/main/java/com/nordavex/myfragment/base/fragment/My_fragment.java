/*
 * Shows the user's account tab: a header that switches between a login prompt and the user's name
 * and avatar, entries that open search, login or profile, collections, orders, posts, feedback and
 * settings, and a logout action. Profile data comes from a form POST on a worker thread that
 * carries the stored auth token as field _secdata. The reply goes to mHandler with what 0, which
 * parses it with Gson, fills the header and then requests the head image through Retrofit. Logout
 * clears three ShareSDK platform authorizations, resets the header, posts a logout request whose
 * reply returns to mHandler with what 1, and blanks the stored credentials through TotalApi.
 * onActivityCreated must run before any click or handler message, because it looks up every view
 * field those paths use.
 */
package com.nordavex.myfragment.base.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Forum.Api.HeadCallApi15;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.My.activity.MyHeadActivity;
import com.nordavex.myfragment.My.bean.GetuserBean;
import com.nordavex.myfragment.My.bean.LoginoutBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.StatusBarUtils;
import com.nordavex.myfragment.UI.UIShow;
import com.nordavex.myfragment.base.BaseFragment;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

public class My_fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initWidget finds most child views through it.
     */
    private View view;
    /**
     * These and the layouts below stay null until initWidget runs, so setWidgetState, onClick and
     * mHandler all depend on it having run first.
     */
    private TextView tv_enter, tv_uname, tv_integral, tv_Gold;
    private LinearLayout right_layout,ll_ent,ll_e,ll_enter, ll_order, ll_collention, ll_main_post, ll_forum, ll_comment, ll_feedback, ll_setup, ll_account, ll_message;
    private ImageView iv_right_view5, myiv_head;
    /**
     * Obtained in onActivityCreated and used only to log out of CyanSdk once the server confirms a
     * logout.
     */
    private CyanSdk sdk;
    /**
     * Filled only by a successful profile reply in mHandler and passed as extras to the profile
     * screen; until that reply arrives both are null.
     */
    private String username;
    private String avatar;
    /**
     * Parsed from the profile reply's uid string; a non-numeric value throws inside mHandler's try
     * block, so nothing after it in that branch runs.
     */
    private int uid;
    /**
     * Shown in the header as points and gold after a profile load; they start at 0.
     */
    private int integral=0;
    private int Gold=0;
    private boolean isPrepared;
    private Bitmap head;
    private String auth;
    private String uname;
    private String image;
    private String getheads;
    /**
     * Joins the device and app fields with '&' in this fixed order, ending with MainTab.auth, e.g.
     * values a through h give "a&b&c&d&e&f&g&h". It is built once, when the fragment is
     * constructed, so later auth changes do not reach it.
     */
    public String str = TotalApi.uuid + "&" + TotalApi.dname + "&" + TotalApi.version
            + "&" + TotalApi.appversion + "&" + TotalApi.model + "&"  + TotalApi.network+"&"+ TotalApi.systemtype+"&"+ MainTab.auth;
    /**
     * Base64 of str's bytes in the platform default charset; Base64.DEFAULT wraps lines at 76
     * characters and appends a newline.
     */
    public String SECDATAs = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    // placeholder app id
    private int openid = 0;

    /**
     * Sent as the size argument of the head-image request in Img_Get.
     */
    private String size="big";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: ShareSDK must be initialised before logout calls getPlatform, and
        // initWidget must run before setWidgetState, which dereferences the views initWidget
        // assigns.
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.blue);
        sdk=CyanSdk.getInstance(getActivity());
        MyApplication.Stat_Get(getActivity(), "8", "");
        ShareSDK.initSDK(getActivity());
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
        } else {
        }
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        // getView() returns the same view onCreateView stored in view, since onActivityCreated
        // runs after onCreateView.
        right_layout = (LinearLayout) getView().findViewById(R.id.right_layout);
        right_layout.setOnClickListener(this);
        // Looked up in the activity's hierarchy, not the fragment's, so the host activity's layout
        // must contain this id or setOnClickListener throws.
        iv_right_view5 = (ImageView) getActivity().findViewById(R.id.iv_right_view5);
        iv_right_view5.setOnClickListener(this);
        ll_enter= (LinearLayout) view.findViewById(R.id.ll_enter);
        ll_ent= (LinearLayout) view.findViewById(R.id.ll_ent);
        ll_e= (LinearLayout) view.findViewById(R.id.ll_e);
        tv_enter= (TextView) view.findViewById(R.id.tv_enter);
        tv_uname= (TextView) view.findViewById(R.id.tv_uname);
        tv_integral= (TextView) view.findViewById(R.id.tv_integral);
        tv_Gold= (TextView) view.findViewById(R.id.tv_Gold);
        ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
        ll_collention = (LinearLayout) view.findViewById(R.id.ll_collention);
        ll_main_post = (LinearLayout) view.findViewById(R.id.ll_main_post);
        ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
        ll_setup = (LinearLayout) view.findViewById(R.id.ll_setup);
        ll_account = (LinearLayout) view.findViewById(R.id.ll_account);
        myiv_head = (ImageView) view.findViewById(R.id.myiv_head);
        // A null or empty stored user name counts as signed out: the login prompt is shown and no
        // fetch happens. Otherwise the user block is shown and the profile is fetched off the main
        // thread.
        if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
            tv_enter.setVisibility(View.VISIBLE);
            ll_enter.setVisibility(View.GONE);
            tv_uname.setText("登录");
        } else {
            tv_enter.setVisibility(View.GONE);
            ll_enter.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Get itself starts another worker thread through sec_post, so this thread
                        // ends as soon as that one is launched.
                        Get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void setWidgetState() {
        ll_enter.setOnClickListener(this);
        ll_ent.setOnClickListener(this);
        ll_e.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_collention.setOnClickListener(this);
        ll_main_post.setOnClickListener(this);
        ll_setup.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_account.setOnClickListener(this);
        myiv_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases that fall through share one handler: both search views open the search screen, and
        // all four header views open login or profile.
        switch (v.getId()) {
            /*右上角搜索*/
            case R.id.right_layout:
            case R.id.iv_right_view5:
                Intent intent = new Intent(getActivity(), HomePageSerachActivity.class);
                getActivity().startActivity(intent);

                break;
            /*用户头像*/
            case R.id.ll_e:
            case R.id.myiv_head:
            case R.id.ll_enter:
            case R.id.ll_ent:
                // The sign-in check reads the stored name at click time instead of trusting the
                // header's visibility, which may reflect an earlier state.
                if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                } else {
                    Intent in=new Intent(getActivity(), MyHeadActivity.class);
                    // Both extras are null if no profile reply has been parsed yet.
                    in.putExtra("uname", username);
                    in.putExtra("avatar", avatar);
                    getActivity().startActivity(in);
                }
                break;
            /*我的收藏*/
            case R.id.ll_collention:
                // Each guarded entry shows a "log in first" toast and opens the login screen when
                // no name is stored.
                if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                } else {
                    UIShow.showcollention(getActivity());
                }
                break;
            /*我的预定*/
            case R.id.ll_order:
                if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                } else {
                    UIShow.showorder(getActivity());
                }
                break;
            /*我的帖子*/
            case R.id.ll_main_post:
                if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                } else {
                    UIShow.showmainpost(getActivity());
                }
                break;
            /*意见反馈*/
            case R.id.ll_feedback:
                if (TotalApi.getuname(getActivity()) == null || TotalApi.getuname(getActivity()).length() == 0) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                } else {
                    UIShow.showhelp(getActivity());
                }
                break;
            /*设置*/
            case R.id.ll_setup:
                // Settings open without a sign-in check.
                UIShow.showsetup(getActivity());
                break;
            /*退出登录*/
            case R.id.ll_account:
                // Each platform's stored authorization is removed only when isValid reports one,
                // so platforms never used are left untouched.
                Platform qq=ShareSDK.getPlatform(getActivity(),QQ.NAME);
                Platform wechat=ShareSDK.getPlatform(getActivity(),Wechat.NAME);
                Platform weibo=ShareSDK.getPlatform(getActivity(),SinaWeibo.NAME);
                if (qq.isValid()){
                    qq.removeAccount();
                }
                if (wechat.isValid()){
                    wechat.removeAccount();
                }
                if (weibo.isValid()){
                    weibo.removeAccount();
                }
                // The header is reset before the auth check, so it returns to the login prompt
                // even when nobody was signed in.
                myiv_head.setImageResource(R.drawable.default_head);
                tv_enter.setVisibility(View.VISIBLE);
                ll_enter.setVisibility(View.GONE);
                tv_uname.setText("登录");
                // With no stored auth, a toast built from a custom layout is shown at the bottom
                // across the full width, and no server call is made.
                if (TotalApi.getauth(getActivity()) == null || TotalApi.getauth(getActivity()).length() == 0) {
                    //自定义Toast
                    RelativeLayout toatView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_custom_toast, null);
                    TextView tvPercent = (TextView) toatView.findViewById(R.id.tvPercent);
                    tvPercent.setText("当前无登录");
                    Toast toast = new Toast(getActivity().getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(toatView);
                    toast.show();
                } else {
                    // out_post reads the auth token synchronously before starting its thread, so
                    // blanking auth on the next lines does not empty the logout request.
                    Out_Get();
                    TotalApi.setauth(getActivity(), "");
                    TotalApi.setuname(getActivity(), "");
                    TotalApi.setuphone(getActivity(), "");
                    TotalApi.sethead(getActivity(), "");
                    TotalApi.setpimg(getActivity(), "");
                    TotalApi.setpsd(getActivity(), "");
                    TotalApi.setimg(getActivity(), "");
                    TotalApi.setopenid(getActivity(), "");
                    TotalApi.setpid(getActivity(), "");
                    Toast.makeText(getActivity(), "已退出登录", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
    /**
     * Builds a Retrofit client with the scalars converter, so the body arrives as a raw String. It
     * sends the token, the given uid and size; on a 200 the body is only logged, and other codes
     * show a server-error toast.
     */
    private void Img_Get(final String uid) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        HeadCallApi15 getHistory = retrofit.create(HeadCallApi15.class);
        Call<String> call = getHistory.mHeadCallAPI(TotalApi.getToken(TotalApi.getauth(getActivity())),
                uid,
                size
        );
        Log.e("getHistoryimg", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("getHistory_HttpCodeM1", "" + response.code());
                Log.e("getHistory_valueM1", "" + response.body());
                int code = response.code();
                if (code == 200) {
                    if (Utilss.isEmpty(response.body())) {
                    } else {
                        Log.e("getHistM1", response.body());

                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getHistory_error111", call.toString());
                Log.e("getHistory_error222", t.toString());
            }

        });
    }

    /*Handler更新界面*/
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built the fragment, so view updates from network
        // replies happen there. what 0 is a profile reply and what 1 is a logout reply. Any
        // exception in either branch is swallowed and leaves the views as they were.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String getuserJson = msg.obj.toString();
                    try {
                        // Replaces every literal "[]" with "{}" so that an empty array sent where
                        // an object is expected still parses into the bean, e.g. "data":[] becomes
                        // "data":{}. This also rewrites "[]" inside string values.
                        String objectsJson = getuserJson.replaceAll("\\[\\]", "{}");
                        GetuserBean json = gson.fromJson(objectsJson, GetuserBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        Log.e("code111M", "" + code);
                        Log.e("msg111M", msgs);
                        // Only code 0 updates the header; any other code is logged and otherwise
                        // ignored.
                        if (code == 0) {
                            GetuserBean.DataBean data = json.getData();
                            String uids = data.getUid();
                            uid=Integer.parseInt(uids);
                            username = data.getUsername();
                            avatar = data.getAvatar();
                            Log.e("msgunamM",username);
                            Log.e("avatar22",avatar);
                            // Both caches are skipped, so the avatar is fetched from the network
                            // on every profile load and a changed image at the same address shows
                            // up.
                            Glide.with(getActivity()).load(avatar)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(myiv_head);
                            ll_enter.setVisibility(View.VISIBLE);
                            tv_enter.setVisibility(View.GONE);
                            tv_uname.setText(username);
                            Log.e("msgunamM2","123456");
                            tv_integral.setText("积分:  "+integral);
                            tv_Gold.setText("金币:  "+Gold);
                            ll_account.setVisibility(View.VISIBLE);
                            // The head image is requested only after the header has been filled,
                            // using the uid as a string.
                            Img_Get(uids);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    String loginoutJson=msg.obj.toString();
                    try{
                        LoginoutBean json = gson.fromJson(loginoutJson, LoginoutBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        // A non-zero code toasts the server's message. With code 0, only status
                        // "1" counts as a confirmed logout; any other status toasts a logout
                        // error.
                        if (code==0) {
                            LoginoutBean.DataBean data = json.getData();
                            String status = data.getStatus();
                            if (status.equals("1")){
                                // Only four stored fields are blanked here; onClick already blanks
                                // these and more right after starting the request.
                                TotalApi.setauth(getActivity(), "");
                                TotalApi.setuname(getActivity(), "");
                                TotalApi.setuphone(getActivity(), "");
                                TotalApi.sethead(getActivity(), "");
                                //退出登录
                                try {
                                    // A CyanException is shown as a toast and does not stop the
                                    // header being switched back to the login prompt.
                                    sdk.logOut();
                                } catch (CyanException e)
                                {
                                    Toast.makeText(getActivity(),e.error_msg,Toast.LENGTH_SHORT).show();
                                }
                                tv_enter.setVisibility(View.VISIBLE);
                                ll_enter.setVisibility(View.GONE);
                            }else{
                                Toast.makeText(getActivity(), "退出错误", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            Toast.makeText(getActivity(), msgs, Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };
    /**
     * Sends the profile request; the reply reaches mHandler with what 0.
     */
    private void Get(){
        String url = "https://api.sample-app.example/V1/User/getuser.json";
        sec_post(url);
    }

    /*POST请求*/
    private void sec_post(final String url) {
        // The request runs on a new thread because Android forbids network calls on the main
        // thread.
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // Browser-compatible cookie handling for this single-use client; each call
                    // builds a fresh DefaultHttpClient, so no cookies carry over between requests.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    // Produces e.g. "myfragment/2.0.1 (Linux; Android <release>; <manufacturer>
                    // Build/<id>)" from the Build fields.
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", Build.VERSION.RELEASE,
                            Build.MANUFACTURER, Build.ID));
                    List<org.apache.http.NameValuePair> lisr = new ArrayList<>();
                    // Unlike out_post, the token is read on the worker thread when it runs, so it
                    // reflects whatever auth is stored at that moment.
                    lisr.add(new BasicNameValuePair("_secdata", TotalApi.getToken(TotalApi.getauth(getActivity()))));
                    final UrlEncodedFormEntity en = new UrlEncodedFormEntity(lisr, "utf-8");
                    request.setEntity(en);
                    HttpResponse response = httpClient.execute(request);
                    int statusCode = response.getStatusLine().getStatusCode();
                    Log.e("statusCode12", statusCode+"");
                    // Only HTTP 200 is forwarded to the handler; other statuses and any exception
                    // are just logged, and the header keeps its current state.
                    if (statusCode == HttpStatus.SC_OK) {
                        String results = EntityUtils.toString(response.getEntity(), "utf-8");
                        Log.e("resul12", results);
                        // Message.obtain reuses a pooled message instead of allocating a new one.
                        Message msg = Message.obtain();// 获取消息
                        msg.what = 0;// 标识消息
                        msg.obj = results;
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
        // Refreshes the profile on every resume without initWidget's sign-in check, so after first
        // creation this fetch runs alongside the one initWidget starts.
        Get();
    }

    /**
     * Sends the logout request; the reply reaches mHandler with what 1.
     */
    private void Out_Get(){
        String url = "https://api.sample-app.example/V1/User/loginout.json";
        out_post(url);
    }

    /*退出登录POST请求*/
    private void out_post(final String url) {
        // Captured on the calling thread before the worker starts, because onClick blanks the
        // stored auth right after this call returns.
        final String secdata = TotalApi.getToken(TotalApi.getauth(getActivity()));
        new Thread() {
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", Build.VERSION.RELEASE,
                            Build.MANUFACTURER, Build.ID));
                    List<org.apache.http.NameValuePair> lisr = new ArrayList<>();
                    lisr.add(new BasicNameValuePair("_secdata", secdata));
                    final UrlEncodedFormEntity en = new UrlEncodedFormEntity(lisr, "utf-8");
                    request.setEntity(en);
                    HttpResponse response = httpClient.execute(request);
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        String results = EntityUtils.toString(response.getEntity(), "utf-8");
                        Log.e("resul13", results);
                        Message msg = Message.obtain();// 获取消息
                        // what 1 routes the reply to the logout branch of mHandler.
                        msg.what = 1;// 标识消息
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
