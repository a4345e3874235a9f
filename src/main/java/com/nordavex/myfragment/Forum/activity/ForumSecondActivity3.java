/*
 * Shows one forum thread and lets a logged-in user reply to it. onCreate reads tid, fid, tpp and
 * saltkey from the Intent extras. After a 1.5 s delay it posts a checkpost request on a raw HTTP
 * thread, which yields formhash and uploadhash, and loads the thread's first page through
 * Retrofit. Get renders the opening post into a WebView, with [attach] tags turned into image URLs
 * by IdGet and Img_Get, and passes replies to ForumSecondLVAdapter2 through the shared list
 * fpostlist2. Background threads hand their answers to mHandler on the main thread: what 1 stores
 * formhash, and what 0 handles a reply answer and reloads page one. Pull-to-refresh resets Page,
 * and load-more advances it until the reply count runs out.
 */
package com.nordavex.myfragment.Forum.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.CySdk.CommentAdapter;
import com.nordavex.myfragment.Forum.Api.ForumimageApi6;
import com.nordavex.myfragment.Forum.Api.NewthreadApi8;
import com.nordavex.myfragment.Forum.Api.SendreplyApi10;
import com.nordavex.myfragment.Forum.Api.ViewthreadApi5;
import com.nordavex.myfragment.Forum.adapter.ForumSecondLVAdapter2;
import com.nordavex.myfragment.Forum.bean.NewthreadBean;
import com.nordavex.myfragment.Forum.bean.NewthreadsBean2;
import com.nordavex.myfragment.Forum.bean.ViewthreadBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.DateUtilsTime;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;
import com.sohu.cyan.android.sdk.api.CyanSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implementing PullToRefreshLayout.OnRefreshListener lets ptrl call onRefresh and onLoadMore.
 * Clicks reach onClick because setWidgetState registers this activity as the listener.
 */
public class ForumSecondActivity3 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {


    /**
     * The startup runnable in initWidget sets this through loadMoreData and clears it through
     * loadComplete right after the requests start.
     */
    private boolean isLoading;
    private NoScrollListView forum_second_lv2;
    private ForumSecondLVAdapter2 adapter2;
    private LinearLayout ll_ding;
    private ImageView iv_herd, iv_img;
    private NoScrollListView new_comment_lv;
    private TextView tv_subject, tv_views, tv_replies, tv_author, tv_dateline,
            tv_see_more;

    /**
     * formhash stays null until mHandler case 1 parses the checkpost answer, and the send button
     * checks for that. message holds the reply text from onClick, which client_post sends. tidss
     * is the raw tid extra, also passed to Stat_Get. uid is the thread author's id, set in Get.
     * msgs collects the [attach] replacements and htmlDatas is the HTML loaded into for_webview.
     * Images is the Base64 of the cropped picture.
     */
    private String saltkey, uid, subject, title, msgs, formhash, message,
            htmlDatas, htmlData, ids,
            pid, attachUrl, msg, Images, fileName, key, msgss, pushedaid, viewpid, uploadhash, tidss, aids;
    /**
     * tid, fid and tpp are parsed from the Intent extras. Pid holds the last post id parsed from a
     * server response in mHandler. number is the thread's reply count, which ends load-more.
     */
    private int tid, img_aid, fid, tids, tpp, aid, Pid, number;
    private Button btn_send;
    private EditText et_comment;
    private LinearLayout lin2;
    private View footer;
    private WebView for_webview;
    private Bitmap head;
    private long topicId;
    public static boolean anonymouse;
    /**
     * setPicToView creates this directory and writes head.jpg into it, replacing the previous file
     * each time.
     */
    public static String path = "/sdcard/myHead/";
    /**
     * The gallery pick is chained into a crop. onActivityResult also handles request code 3, the
     * crop result.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    private ImageView iv_com;
    private PullableScrollView pullScrollView;
    private ListView related_lv;
    private CyanSdk sdk;
    private CommentAdapter Cadapter;
    private LinearLayout footer_lay;
    /**
     * Get sends Module and Submodule with every viewthread request. Img_Get passes its own literal
     * size, nocache and type values, not these fields.
     */
    private String Module = "viewthread", Submodule = "checkpost", Module2 = "viewthread", size = "960x960", Nocache = "yes", Type = "fixno";
    /**
     * Get sends Module, Submodule, Version and Page with every viewthread request. onRefresh
     * resets Page to 1 and onLoadMore advances it.
     */
    private int Version = 1, Page = 1;
    private PullToRefreshLayout ptrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused comment box stays visible when the keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_forum_second2);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Both helper routines are called with true, so dark status bar icons are requested on the
        // white background whichever one the device honours.
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        // All four extras are required. A missing extras Bundle, or a fid, tid or tpp string that
        // does not parse as an int, makes onCreate throw. tpp must not be 0 because onLoadMore
        // divides by it.
        tidss = getIntent().getExtras().getString("tid");
        String tpps = getIntent().getExtras().getString("tpp");
        saltkey = getIntent().getExtras().getString("saltkey");
        String cfids = getIntent().getExtras().getString("fid");
        fid = Integer.parseInt(cfids);
        tid = Integer.parseInt(tidss);
        tpp = Integer.parseInt(tpps);
        sdk = CyanSdk.getInstance(this);
        // setWidgetState creates adapter2 after initWidget has scheduled the load. The 1.5 s delay
        // in initWidget means Get's callback finds adapter2 already set.
        initHeader();

        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        // The back icon set here belongs to the header. onClick finishes the activity for
        // R.id.ll_left_layout.
        inittHeaderWidget();
        addIMGLeftBitmaplistener(this,R.mipmap.back_left_blue3x);

    }

    @Override
    public void initWidget() {

        ll_ding = (LinearLayout) findViewById(R.id.ll_ding);
        iv_herd = (ImageView) findViewById(R.id.iv_herd);//头像
        iv_img = (ImageView) findViewById(R.id.iv_img);//图片
        tv_subject = (TextView) findViewById(R.id.tv_subject);//标题
        tv_views = (TextView) findViewById(R.id.tv_views);//浏览量
        tv_replies = (TextView) findViewById(R.id.tv_replies);//回复量
        tv_author = (TextView) findViewById(R.id.tv_author);//作者
        tv_dateline = (TextView) findViewById(R.id.tv_dateline);//时间
        forum_second_lv2 = (NoScrollListView) findViewById(R.id.forum_second_lv2);
        et_comment = (EditText) findViewById(R.id.et_comment);//评论内容
        btn_send = (Button) findViewById(R.id.btn_send);//发送
        iv_com = (ImageView) findViewById(R.id.iv_com);//图片
        for_webview = (WebView) findViewById(R.id.for_webview);
        WebSettings webSettings = for_webview.getSettings();
        // SINGLE_COLUMN fits the post's HTML to the screen width, and zoom is switched off below
        // so the text cannot be scaled.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //自适应屏幕
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);

        //使ll_ding 获得焦点
        ll_ding.setFocusable(true);
        ll_ding.setFocusableInTouchMode(true);
        ll_ding.requestFocus();
        // The footer is inflated without a parent, added to the list and kept GONE. Nothing in
        // this class makes it visible.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);

        footer.setVisibility(View.GONE);
        forum_second_lv2.addFooterView(footer);

        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        footer_lay = (LinearLayout) findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);

        // The runnable runs on the main thread after 1500 ms. Front_Get and Get(0) only start
        // asynchronous requests, so loadComplete hides footer_lay before either answer arrives.
        // Stat_Get records the view with the tid string.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
                MyApplication.Stat_Get(ForumSecondActivity3.this, "6", tidss);
                Front_Get();
                Get(0);
                loadComplete();

            }
        }, 1500);
        // The list cannot take focus, so it cannot pull the scroll view away from its position.
        // The scroll view starts at the top, with the thread header in view.
        forum_second_lv2.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);

    }

    @Override
    public void setWidgetState() {

        adapter2 = new ForumSecondLVAdapter2(this);
        forum_second_lv2.setAdapter(adapter2);
        // All four views share onClick, which tells them apart by view id.
        btn_send.setOnClickListener(this);
        iv_herd.setOnClickListener(this);
        et_comment.setOnClickListener(this);
        iv_com.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_herd:
                // uid is filled only when Get's answer arrives. A tap on the avatar before that
                // passes a null uid extra.
                Intent intent = new Intent(this, UserInforActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;


            case R.id.ll_left_layout:
                finish();
                break;

            case R.id.iv_com:
                // The picked image's Uri comes back in onActivityResult under
                // PHOTO_REQUEST_GALLERY and is sent on to cropPhoto.
                Intent iot = new Intent("android.intent.action.PICK", null);
                iot.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(iot, PHOTO_REQUEST_GALLERY);
                break;
            case R.id.btn_send://发送按钮

                // The keyboard is hidden only when some view has focus and a window token.
                // Otherwise the call is skipped.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // The text is read before the login check. A user who is not logged in is sent to
                // MyEnterActivity and the text stays in the box.
                message = et_comment.getText().toString();
                String getuname = TotalApi.getuname(this);
                if (getuname == null || getuname.length() == 0) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, MyEnterActivity.class));
                } else {
                    if (message.equals("")) {
                        Toast.makeText(this, "内容不能为空",
                                Toast.LENGTH_LONG).show();
                    } else if (formhash == null) {
                        // The checkpost answer has not come (or failed): ask for it again and keep
                        // the text, as a reply without formhash is refused.
                        Toast.makeText(this, "请等待数据加载完成...", Toast.LENGTH_LONG).show();
                        Front_Get();
                    } else {
                        Toast.makeText(this, "正在回复...", Toast.LENGTH_LONG)
                                .show();
                        // The reply goes out with the formhash that mHandler case 1 set from the
                        // checkpost answer of Front_Get. The text stays in the field message, so
                        // clearing the box right after does not change what is sent.
                        po_Get(formhash);
                        et_comment.setText("");
                    }
                }
                break;

            default:
                break;
        }
    }

    private int score = 0;
    private long replyId = 0;

    /**
     * 获取发帖所需的 formhash 等参数
     */
    private void Front_Get() {
        // Retrofit is used only to build the URL. The call is never enqueued, and sec_post posts
        // to the URL it produces.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build();
        NewthreadApi8 getHistory = retrofit.create(NewthreadApi8.class);
        // fid comes from the Intent extras. The checkpost answer gives the formhash and uploadhash
        // that a reply needs.
        retrofit2.Call<String> call = getHistory.mNewthreadAPI("newthread", 1, "checkpost", fid);
        String surl = call.request().url().toString();
        Log.e("call256g2", call.request().url().toString());
        sec_post(surl);


    }

    private void sec_post(final String url) {
        // Networking runs on a new thread because the main thread cannot block on I/O. The answer
        // goes back to mHandler as what 1.
        new Thread() {

            @Override
            public void run() {
                HttpResponse httpResponse = null;
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // The saltkey from the Intent is sent as the session cookie, and _secdata is a
                    // token derived from the stored auth value.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    //读取已经存储的cookies
                    request.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);
                    String secdata = TotalApi.getToken(TotalApi.getauth(ForumSecondActivity3.this));

                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();

                    parameters.add(new BasicNameValuePair("_secdata", secdata));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    httpResponse = httpClient.execute(request);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    Log.e("statusCode1", statusCode + "");
                    // Only status 200 posts a message. Other codes and any exception are just
                    // logged, so formhash stays null until a later Front_Get succeeds.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul1", results);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "联网请求失败");
                }

            }
        }.start();

    }

    /**
     * 回帖
     */
    private void po_Get(String forum) {
        // As in Front_Get, this builds the sendreply URL for this tid without running the Retrofit
        // call. client_post does the actual POST.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build();
        SendreplyApi10 getHistory = retrofit.create(SendreplyApi10.class);
        retrofit2.Call<String> call = getHistory.mSendGetAPI("sendreply", 1, tid, "yes");
        Log.e("callpo1", call.request().url().toString());
        String s = call.request().url().toString();
        // forum is the formhash. Together with the saltkey cookie it ties the reply to the
        // checkpost answer.
        client_post(s, forum);

    }

    /**
     * 发送回帖请求
     *
     * @param url
     */
    private void client_post(final String url, final String forum) {
        Log.e("url331",url+"----"+forum);
        // The worker thread reads the field message when it builds the form, not when po_Get is
        // called.
        new Thread() {

            @Override
            public void run() {
                HttpResponse httpResponse = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    //读取已经存储的cookies
                    request.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);
                    Log.e("typeid21", url);
                    String secdata = TotalApi.getToken(TotalApi.getauth(ForumSecondActivity3.this));


                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();

                    // The same text goes out as both subject and message. mobiletype, formhash and
                    // the _secdata token complete the form.
                    parameters.add(new BasicNameValuePair("_secdata", secdata));
                    parameters.add(new BasicNameValuePair("mobiletype", "2"));
                    parameters.add(new BasicNameValuePair("subject", message));
                    parameters.add(new BasicNameValuePair("message", message));
                    parameters.add(new BasicNameValuePair("formhash", forum));
                    Log.e("mfsss31", "-"+message+"-"+forum);
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    httpResponse = httpClient.execute(request);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    Log.e("statusCode1", statusCode + "");
                    // A 200 answer goes to mHandler as what 0. Any other status or an exception is
                    // only logged, and the user sees nothing further.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul231", results);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "联网请求失败");
                }


            }
        }.start();


    }

    /**
     * 获取帖子内容及回复
     */
    private void Get(int pid) {
        // ScalarsConverterFactory returns the body as a raw String, which Gson parses below. pid
        // is 0 for a plain load. mHandler case 0 passes the new post's pid after a reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ViewthreadApi5 getHistory = retrofit.create(ViewthreadApi5.class);
        retrofit2.Call<String> call = getHistory.mViewthreadAPI(TotalApi.getToken(TotalApi.getauth(this)), Module, Version, tid, Page, tpp, Submodule, pid);
        Log.e("call1fss", call.request().url().toString());
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse on
        // the main thread, so the views can be set directly.
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                Log.e("getHistory_HttpCode0", response.code() + "");
                Log.e("getHistory_value0", response.body() + "");
                // A non-200 status shows the server-error toast. A 200 with an empty body changes
                // nothing.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        try {
                            ViewthreadBean json2 = gson.fromJson(jsonData, ViewthreadBean.class);
                            String version = json2.getVersion();
                            String charset = json2.getCharset();

                            ViewthreadBean.MessageEntity message1 = json2.getMessage();
                            // When the server returns a message block, its text is shown and no
                            // thread data is read.
                            if (message1 != null) {
                                String messageval = message1.getMessageval();
                                String messagestr = message1.getMessagestr();
                                Toast.makeText(ForumSecondActivity3.this, messagestr, Toast.LENGTH_LONG).show();
                            } else {

                                ViewthreadBean.VariablesBean.ThreadBean thread = json2.getVariables().getThread();
                                List<ViewthreadBean.VariablesBean.PostlistBean> postlists = json2.getVariables().getPostlist();
                                tids = Integer.parseInt(thread.getTid());
                                uid = thread.getAuthorid();
                                String member_avatar = json2.getVariables().getMember_avatar();
                                MyApplication.LoadImgWith(ForumSecondActivity3.this, member_avatar,iv_herd);
                                tv_subject.setText(thread.getSubject());
                                tv_views.setText(thread.getViews());
                                tv_replies.setText(thread.getReplies());
                                // number is the reply count from the server. onLoadMore uses it to
                                // work out the last page.
                                number = Integer.parseInt(thread.getReplies());
                                tv_author.setText(thread.getAuthor());
                                String timedate = DateUtilsTime.timedate(thread.getDateline());
                                tv_dateline.setText(timedate);
                                pushedaid = thread.getPushedaid();
                                // A later page holds only replies: they follow those shown.
                                if (Page > 1) {
                                    fpostlist2.addAll(postlists);
                                    adapter2.addrest(fpostlist2);
                                    return;
                                }
                                // On the first page the first postlist entry is the opening
                                // post. It is rendered in for_webview and then removed, so only
                                // replies reach adapter2.
                                ViewthreadBean.VariablesBean.PostlistBean postlistBean = postlists.get(0);
                                String attachment = thread.getAttachment();
                                String message = postlistBean.getMessage();
                                Log.e("attachment22", postlists.size() + "");
                                // An attachment value of "0" loads the message as is after the
                                // htmlDataweb prefix. "2" and any other value take identical
                                // branches that replace [attach] tags first.
                                if (attachment.equals("0")) {
                                    htmlDatas = TotalApi.htmlDataweb + message;
                                    for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    Log.e("attachment32", htmlDatas);
                                } else if (attachment.equals("2")) {
                                    List<String> imagelist = postlists.get(0).getImagelist();
                                    Log.e("ssss", imagelist.toString() + "");
                                    if (imagelist.toString().equals(null)) {

                                    } else {
                                        msgs = message;
                                        // Each pass starts from the previous result, the first
                                        // from the raw message, so every id in imagelist is
                                        // replaced in one string. If imagelist is empty (no
                                        // picture in the opening post), the message is shown as
                                        // it is. Each entry must parse as an int.
                                        for (int i = 0; i < imagelist.size(); i++) {
                                            int imid = Integer.parseInt(imagelist.get(i));
                                            if (msgs.equals("")) {
                                                msgs = IdGet(message, imid);
                                                Log.e("getHisr222", msgs);
                                            } else {
                                                msgs = IdGet(msgs, imid);
                                            }
                                        }
                                        htmlDatas = TotalApi.htmlDataweb + msgs;
                                        for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    }
                                } else {

                                    // Attachment values other than "0" and "2" run the same
                                    // replacement as the "2" branch.
                                    List<String> imagelist = postlists.get(0).getImagelist();
                                    Log.e("ssss", imagelist.toString() + "");
                                    if (imagelist.toString().equals(null)) {

                                    } else {
                                        msgs = message;
                                        for (int i = 0; i < imagelist.size(); i++) {
                                            int imid = Integer.parseInt(imagelist.get(i));
                                            if (msgs.equals("")) {
                                                msgs = IdGet(message, imid);
                                                Log.e("getHisr222", msgs);
                                            } else {
                                                msgs = IdGet(msgs, imid);
                                            }
                                        }
                                        htmlDatas = TotalApi.htmlDataweb + msgs;
                                        for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    }
                                }
                                Log.e("postlists1", postlists.toString() + "");
                                // Removing the first entry keeps the opening post, already shown
                                // in for_webview, out of the reply list.
                                postlists.remove(postlists.get(0));
                                if (postlists == null) {
                                } else {
                                    Log.e("postlists2", postlists.toString() + "");
                                    // onRefresh and the reload after a reply (mHandler case 0)
                                    // clear fpostlist2 before calling Get, so the first page's
                                    // replies are not held twice.
                                    fpostlist2.addAll(postlists);
                                    Log.e("postlists3", fpostlist2.toString() + "");
                                    adapter2.addrest(fpostlist2);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                } else {

                    Toast.makeText(ForumSecondActivity3.this, "服务器错误,请稍后再试",
                            Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                Log.e("getHistory_error111", call.toString());
                Log.e("getHistory_error222", t.toString());
                //以上2个LOG可打印错误
            }
        });

    }

    private List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();

    /**
     * sdf 时间处理
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
            Locale.getDefault());

    /**
     * Tests every substring of strs that starts at index i and ends before the last character, so
     * only strs minus its last character is searched. Any single character of that part found in s
     * returns true. For example, strs "abc" with s "xc" tries "a", "ab" and "b" and returns false.
     * A strs of length 0 or 1 always returns false.
     */
    public static boolean isHave(String strs, String s) {
        for (int i = 0; i < strs.length() - 1; i++)
            for (int j = i + 1; j < strs.length(); j++)
                if (s.contains(strs.substring(i, j)))
                    return true;
        return false;
    }

    /**
     * 处理handler发送过来的消息并更新ui
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String resultJson = msg.obj.toString();
                    try {
                        NewthreadsBean2 json2 = gson.fromJson(resultJson, NewthreadsBean2.class);
                        String version = json2.getVersion();
                        String charset = json2.getCharset();
                        Log.e("version01", version);
                        Log.e("charset01", charset);
                        NewthreadsBean2.MessageEntity messageEntity = json2.getMessage();
                        // A server message from the reply answer is shown in a dialog. Parsing
                        // still goes on to read the pid.
                        if (messageEntity != null) {
                            String messageval = messageEntity.getMessageval();
                            String messagestr = messageEntity.getMessagestr();
                            Log.e("messagestr02", messagestr);
                            myDialog(ForumSecondActivity3.this, messagestr);
                        }
                        // If the answer has no variables block or a non-numeric pid, the exception
                        // is swallowed and the list is not reloaded.
                        String tid = json2.getVariables().getTid();
                        String pid = json2.getVariables().getPid();
                        Pid = Integer.parseInt(pid);
                        // Pid 0 means no new post. Otherwise the thread is reloaded from its first
                        // page, at that post.
                        if (Pid!=0){
                            Page = 1;
                            fpostlist2.clear();
                            Get(Pid);
                        }


                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    String resultJson1 = msg.obj.toString();
                    try {
                        NewthreadBean json = gson.fromJson(resultJson1, NewthreadBean.class);
                        String version1 = json.getVersion();
                        String charset1 = json.getCharset();
                        Log.e("version10", version1);
                        Log.e("charset10", charset1);
                        NewthreadBean.MessageBean messageBean = json.getMessage();
                        if (messageBean != null) {
                            String messageval = messageBean.getMessageval();
                            String messagestr = messageBean.getMessagestr();
                        }
                        // formhash is stored before uploadhash and pid are read. If a later step
                        // throws, formhash is kept even though the catch swallows the error.
                        formhash = json.getVariables().getFormhash();
                        Log.e("formhash210", formhash);
                        String gcookie = json.getVariables().getGcookie();
                        uploadhash = json.getVariables().getAllowperm().getUploadhash();
                        Log.e("uploadha2", uploadhash);
                        String tid = json.getVariables().getTid();
                        String pid = json.getVariables().getPid();
                        Pid = Integer.parseInt(pid);

                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The key is the MD5 of "aid|960|960". For aid 123 it is the MD5 of "123|960|960", matching
     * the 960x960 size Img_Get requests. Every "[attach]123[/attach]" in message becomes one <img>
     * tag pointing at that URL.
     */
    private String IdGet(String message, int img_aid) {
        Log.e("logadinyuru", img_aid + "-------" + htmlDatas + "-------" + message);

        String KeySource = img_aid + "" + "|" + "960" + "|" + "960";
        key = MD5.getMD5Str(KeySource);
        String imagess = Img_Get(img_aid, key);

        htmlData = message.replaceAll("\\[attach\\]" + img_aid + "\\[/attach\\]", "<img src='" + imagess + "' />");
        return htmlData;

    }

    /**
     * This only builds the forumimage URL and never sends the request. The WebView loads the image
     * when it renders the tag that IdGet wrote.
     */
    private String Img_Get(int img_aid, String key) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ForumimageApi6 getHistory = retrofit.create(ForumimageApi6.class);
        retrofit2.Call<String> call = getHistory.mForumimageAPI(TotalApi.SECDATA, "forumimage", 1, img_aid, "960x960", key, "yes", "fixnone");
        Log.e("call1fsssaass", call.request().url().toString());
        return call.request().url().toString();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                // A cancelled pick is ignored. A successful one goes to the crop step, whose
                // result arrives as request code 3.
                if (resultCode == RESULT_OK) {
                    // 从相册返回的数据
                    Uri uri = data.getData();
                    cropPhoto(uri);
                }

                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // 拍照返回的数据
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                }

                break;
            case 3:
                // Because cropPhoto sets return-data, the cropped Bitmap arrives in the "data"
                // extra. It is saved to disk, Base64-encoded into Images and shown in iv_com.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        setPicToView(head);// 保存在SD卡中
                        Images = convertIconToString(head);
                        iv_com.setImageBitmap(head);// 用ImageView显示出来

                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     */
    public void cropPhoto(Uri uri) {
        // The crop is fixed at a 1:1 aspect ratio and 150x150 pixels. return-data asks for the
        // bitmap itself in the result Intent instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param mBitmap
     */
    private void setPicToView(Bitmap mBitmap) {
        // If external storage is not mounted, the method returns without writing, and
        // onActivityResult still encodes and shows the bitmap.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream b = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        fileName = path + "head.jpg";// 图片名字
        try {
            b = new FileOutputStream(fileName);
            // JPEG at quality 100 writes the crop to path + "head.jpg". The finally block flushes
            // and closes the stream even if compressing fails.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //图片转码
    public static String convertIconToString(Bitmap bitmap) {
        // The bitmap is written as PNG into memory. Base64.DEFAULT then encodes the bytes,
        // breaking the output into lines.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }


    private String getAbsoluteImagePath(Uri uri) {
        String imagePath = null;
        // Returns the DATA column of the first row. The result is null if the query gives no
        // cursor or no rows, and getColumnIndexOrThrow throws if that column is absent.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(column_index);
            }
        }

        return imagePath;

    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                Page = 1;
                fpostlist2.clear();
                Get(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Page is increased before the check, so the pull is first reported as a success
                // and then as a failure when Page passes the last page.
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                Page += 1;
                // (number + tpp) / tpp is the ceiling of (number + 1) / tpp, the page count for
                // number replies plus the opening post. With number 25 and tpp 10 it gives 3:
                // pages 2 and 3 load and page 4 fails. Page stays raised after a failure until
                // onRefresh resets it.
                if (Page > (number + tpp) / tpp) {
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    Get(0);
                }

            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    private void loadMoreData() {
        isLoading = true;


    }

    /**
     * Hides footer_lay, which initWidget showed. It is called from the startup runnable.
     */
    private void loadComplete() {
        isLoading = false;
        //禁掉状态
        footer_lay.setVisibility(View.GONE);
    }

    /**
     * Shared by Get, onRefresh and mHandler case 0. Replies from every loaded page are appended
     * here, and the whole list is passed to adapter2.addrest each time.
     */
    List<ViewthreadBean.VariablesBean.PostlistBean> fpostlist2 = new ArrayList<>();
    private List<String> imalist = new ArrayList<>();
}
