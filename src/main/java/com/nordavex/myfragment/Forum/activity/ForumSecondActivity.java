/*
 * Shows one forum thread and lets a logged-in user reply to it. The thread loads page by page, the
 * first post is rendered as HTML in a WebView with its [attach] tags replaced by image URLs, and
 * the later posts fill a list adapter. Network work runs on plain threads or Retrofit callbacks,
 * and every raw JSON result goes to mHandler, which parses it on the main thread. The message
 * codes are 0 for the reply result, 1 for the form token and 2 for a thread page. A reply needs
 * formhash, which the onResume fetch fills in. Page, tpp and number control how far paging can go.
 */
package com.nordavex.myfragment.Forum.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.nordavex.myfragment.Forum.Api.HeadCallApi15;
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
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.DateUtilsTime;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ForumSecondActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    public static boolean anonymouse;
    private PullableScrollView pullScrollView;
    private ListView related_lv;//论坛第二个页面的listView

    /**
     * Reply text captured when a send button is tapped. The background thread in client_post reads
     * this field later, so the input box can be cleared right after sending.
     */
    private String messages;
    /**
     * Module names passed to the view-thread request (Get) and the new-thread/form-token request
     * (Front_Get).
     */
    private String Module = "viewthread",Module2="newthread";
    private int Version = 1;
    /**
     * Posts per page, parsed from the "tpp" extra. It is sent with each page request and is the
     * divisor in onLoadMore, so it must be positive or that division throws.
     */
    private int tpp;
    /**
     * tids is filled from the thread response. tid comes from the intent and is the id used in
     * every request.
     */
    private int tids;
    private int tid;
    /**
     * Pid is sent as the last parameter of each view-thread request and starts at 0. A reply
     * response sets it to the new post id, and a nonzero value closes the page.
     */
    private int fid,aid,Pid;
    /**
     * Current page, 1-based. onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int Page = 1;
    /**
     * Submodule is shared by the view-thread and form-token requests. size feeds the image URLs
     * built in Img_Get and matches the "|960|960" used for the image key in IdGet.
     */
    private String Submodule = "checkpost",Type ="fixno",size ="960x960",Nocache="yes";
    private ForumSecondLVAdapter2 adapter2;
    private EditText et_comment;//回复内容
    private Button btn_send;//发送按钮
    /**
     * msgs holds the first post's text while [attach] tags are replaced one id at a time.
     * htmlDatas is that text prefixed with TotalApi.htmlDataweb for the WebView.
     */
    private String htmlData,htmlDatas,msgs,msgss,msg;
    private LinearLayout ll_ding;

    private CommentAdapter Cadapter;
    private CyanSdk sdk;
    private String saltkey,uid,pid,pushedaid;
    private WebView for_webview;
    private long topicId;
    /** 评论postId */
    private long replyId = 0;
    /**
     * formhash stays null until a form-token response (handler case 1) is parsed. Both send paths
     * refuse to post while it is null.
     */
    private String title,key,Images,images,subject,uploadhash,uploadhash2,attachUrl,formhash,formhashs,allowreply,allowpost,ids,tidss;
    private List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private TextView tv_subject,tv_views,tv_replies,tv_author,tv_dateline,tv_see_more;
    private String aids;
    private int img_aid;

    private View footer;//页脚
    private LinearLayout footer_lay;
    private boolean isLoading;//判断是否加载更多
    private int score = 0;
    private NoScrollListView forum_second_lv2,new_comment_lv;
    private PullToRefreshLayout  ptrl;
    private String viewpid;
    private LinearLayout lin2;
    private ImageView iv_com,iv_herd,iv_img;
    private View mGameView;

    /**
     * Posts after the thread's first post, accumulated across pages. The whole list is handed to
     * adapter2.addrest each time, and onRefresh clears it.
     */
    List<ViewthreadBean.VariablesBean.PostlistBean> fpostlist = new ArrayList<>();

    /**
     * Attachment ids found in [attach]…[/attach] tags of the first post; each entry is later
     * parsed as an int.
     */
    private List<String> imalist = new ArrayList<String>();

    private int mobiletype = 2;
    /**
     * Thread reply count from the last page response. onLoadMore uses it to compute the last page.
     */
    private int number;
    private String sizes = "small";

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there and can touch views. Each case wraps its parsing in a catch that swallows every
     * exception. A malformed response or missing field therefore ends the case quietly, leaving
     * whatever fields were assigned before the failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {

                // Result of a reply POST from client_post. If the server sends a message, its text
                // is shown through myDialog. A nonzero new post id means the reply was stored, and
                // the page closes.
                case 0:
                    String replyJson = msg.obj.toString();

                    try {
                        //解析数据
                        NewthreadsBean2 bean =gson.fromJson(replyJson, NewthreadsBean2.class);
                        String Version =  bean.getVersion();
                        String Charset =  bean.getCharset();
                        NewthreadsBean2.MessageEntity message = bean.getMessage();
                        if (message != null) {
                            String messageval=message.getMessageval();
                            String messagestr=message.getMessagestr();
                            Log.e("messagestr02",messagestr);
                            myDialog(ForumSecondActivity.this,messagestr);
                        }
                         String tid = bean.getVariables().getTid();
                        String pid = bean.getVariables().getPid();

                        // A null or non-numeric pid throws here and is swallowed, so the page
                        // stays open.
                        Pid = Integer.parseInt(pid);
                        if (Pid != 0) {
                            finish();
                        }
                    }catch (Exception e){

                    }
                    break;

                // Form-token response from sec_post. It stores formhash for replies and
                // uploadhash.
                case 1:
                    String checkpostJson = msg.obj.toString();

                    try {
                        //解析数据
                        NewthreadBean bean =gson.fromJson(checkpostJson, NewthreadBean.class);
                        String Version =  bean.getVersion();
                        String Charset =  bean.getCharset();
                        NewthreadBean.MessageBean message = bean.getMessage();
                        if (message != null) {
                            String messageval=message.getMessageval();
                            String messagestr=message.getMessagestr();

                        }

                        // formhash is assigned before allowperm is read, so a response with no
                        // allowperm still unlocks sending. The exception from the next lines is
                        // caught after formhash is set.
                        formhash = bean.getVariables().getFormhash();

                        String gcookie = bean.getVariables().getGcookie();

                        NewthreadBean.VariablesBean.AllowpermBean allowperm = bean.getVariables().getAllowperm();
                        uploadhash = allowperm.getUploadhash();
                        String tid = bean.getVariables().getTid();
                        String pid = bean.getVariables().getPid();

                   }catch (Exception e){

                    }
                    break;

                // Thread page response from Get. If a server message is present, it is shown as a
                // toast and nothing else is updated. Otherwise the permissions, header views and
                // post list are refreshed.
                case 2:
                    String respString = msg.obj.toString();

                    try {
                        //解析数据
                        ViewthreadBean bean =gson.fromJson(respString, ViewthreadBean.class);
                        String Version =  bean.getVersion();
                        String Charset =  bean.getCharset();
                        ViewthreadBean.MessageEntity message = bean.getMessage();
                        if (message != null) {
                            String messageval=message.getMessageval();
                            String messagestr=message.getMessagestr();
                            Toast.makeText(ForumSecondActivity.this,messagestr,Toast.LENGTH_LONG).show();
                        }else {
                            ViewthreadBean.VariablesBean.AllowpermBean allowperm =  bean.getVariables().getAllowperm();
                            allowpost = allowperm.getAllowpost();
                            allowreply = allowperm.getAllowreply();
                            uploadhash = allowperm.getUploadhash();

                        ViewthreadBean.VariablesBean.ThreadBean thread = bean.getVariables().getThread();
                            List<ViewthreadBean.VariablesBean.PostlistBean> postlist = bean.getVariables().getPostlist();
                            String tid =  thread.getTid();
                            tids = Integer.parseInt(tid);
                            uid = thread.getAuthorid();
                            thread.getFid();
                            String member_avatar = bean.getVariables().getMember_avatar();

                            String replies = thread.getReplies();
                            // Stored for the page limit in onLoadMore. A non-numeric value throws
                            // here and skips the rest of the update.
                            number = Integer.parseInt(replies);
                            // HeadImg_Get only builds the avatar URL without any network call;
                            // MyApplication.LoadImgWith is given that URL for iv_herd.
                            String img = HeadImg_Get(thread.getAuthorid());
                            MyApplication.LoadImgWith(ForumSecondActivity.this, img, iv_herd);

                            tv_subject.setText(thread.getSubject());
                            tv_views.setText(thread.getViews());
                            tv_replies.setText(thread.getReplies());
                            tv_author.setText(thread.getAuthor());
                            String dateline = DateUtilsTime.timedate(thread.getDateline());
                            tv_dateline.setText(dateline);
                        pushedaid = thread.getPushedaid();
                            // For later pages, every post goes into the list. The whole
                            // accumulated list is passed again, so the adapter receives posts from
                            // all pages so far.
                            if (Page > 1) {

                                fpostlist.addAll(postlist);
                                adapter2.addrest(fpostlist);
                            } else {
                                // On page 1, the first post is the thread body. It is rendered in
                                // the WebView instead of the list and removed before the rest are
                                // added.
                                ViewthreadBean.VariablesBean.PostlistBean postlistBean = postlist.get(0);
                                String attachment =  thread.getAttachment();
                                String message1 =   postlistBean.getMessage();
                                // Attachment "0": ids are taken from inline tags in the text
                                // itself. For example, "a[attach]12[/attach]b" adds "12" to
                                // imalist, and IdGet turns the tag into <img src='…'/>. The
                                // WebView is reloaded after each replacement, so the last load
                                // shows all of them.
                                if (attachment.equals("0")) {
                                    int index = message1.indexOf("[attach]");
                                    if(index != -1){
                                        Matcher m = Pattern.compile("\\[attach\\](\\d+)\\[/attach\\]").matcher(message1);
                                        while (m.find()) {
                                            imalist.add(m.group(1));
                                        }
                                        // Starting from "" makes the first iteration read
                                        // message1. Each later iteration feeds the previous result
                                        // back in, so the replacements build on each other.
                                        msgs="";
                                        for (int i = 0; i < imalist.size(); i++) {
                                            int aiss = Integer.parseInt(imalist.get(i));
                                            if (msgs.equals("")) {
                                                msgs = IdGet(message1, aiss);
                                            } else {
                                                msgs = IdGet(msgs, aiss);
                                            }
                                            htmlDatas = TotalApi.htmlDataweb +msgs;
                                            for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                        }
                                    }else{
                                        htmlDatas = TotalApi.htmlDataweb  +message1;
                                        for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    }
                                }else if (attachment.equals("2")) {
                                    htmlDatas = TotalApi.htmlDataweb  +message1;
                                    for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    List<String> imagelist = postlist.get(0).getImagelist();
                                    if (!imagelist.toString().equals(null)) {
                                        msgs="";
                                        for (int i = 0; i < imagelist.size(); i++) {
                                            int aiss = Integer.parseInt(imagelist.get(i));
                                            if (msgs.equals("")) {
                                                msgs = IdGet(message1, aiss);
                                            } else {
                                                msgs = IdGet(msgs, aiss);
                                            }
                                            htmlDatas = TotalApi.htmlDataweb +msgs;
                                            for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                        }
                                    }
                                } else {
                                    List<String> imagelist = postlist.get(0).getImagelist();
                                    if (!imagelist.toString().equals(null)) {
                                        msgs=message1;
                                        for (int i = 0; i < imagelist.size(); i++) {
                                            int aiss = Integer.parseInt(imagelist.get(i));
                                            if (msgs.equals("")) {
                                                msgs = IdGet(message1, aiss);
                                            } else {
                                                msgs = IdGet(msgs, aiss);
                                            }
                                        }
                                        htmlDatas = TotalApi.htmlDataweb+msgs;
                                        for_webview.loadDataWithBaseURL(null, htmlDatas, "text/html", "utf-8", null);
                                    }
                                }
                                // The thread body is removed so that only replies reach the list
                                // adapter.
                                postlist.remove(postlist.get(0));
                                fpostlist.addAll(postlist);
                                adapter2.addrest(fpostlist);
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
        // Pans the window instead of resizing it when the keyboard opens for the reply box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_forum_second2);

        // Draws content behind translucent system bars. The two helper calls then ask for dark
        // status-bar icons on the white background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);


        tidss = getIntent().getExtras().getString("tid");
        String tpps = getIntent().getExtras().getString("tpp");
        saltkey = getIntent().getExtras().getString("saltkey");
        String cfids= getIntent().getExtras().getString("fid");
        fid = Integer.parseInt(cfids);
        tid = Integer.parseInt(tidss);
        tpp = Integer.parseInt(tpps);

        // Obtains the CyanSdk instance for this context.
        sdk = CyanSdk.getInstance(this);
        initHeader();
        initWidget();
        setWidgetState();
    }

    /** 回到前台时重新获取 formhash: 登录之后回复要用登录用户的 formhash */
    @Override
    protected void onResume() {
        // Front_Get is asynchronous. Until handler case 1 runs, formhash keeps its previous value,
        // which is null on first start.
        super.onResume();
        Front_Get();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        ll_ding = (LinearLayout) findViewById(R.id.ll_ding);
        iv_herd = (ImageView) findViewById(R.id.iv_herd);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_views = (TextView) findViewById(R.id.tv_views);
        tv_replies = (TextView) findViewById(R.id.tv_replies);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_dateline = (TextView) findViewById(R.id.tv_dateline);
        forum_second_lv2 = (NoScrollListView) findViewById(R.id.forum_second_lv2);
        et_comment = (EditText) findViewById(R.id.et_comment);
        btn_send = (Button) findViewById(R.id.btn_send);
        iv_com = (ImageView) findViewById(R.id.iv_com);
        for_webview = (WebView) findViewById(R.id.for_webview);

        // Single-column layout fits post HTML to the screen width, and zoom is turned off.
        WebSettings webSettings = for_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);// 设置是否可以缩放

        // Gives initial focus to ll_ding, so the reply EditText does not take focus when the page
        // opens.
        ll_ding.setFocusable(true);
        ll_ding.setFocusableInTouchMode(true);
        ll_ding.requestFocus();
//設置加載頁面
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        footer.setVisibility(View.GONE);
        forum_second_lv2.addFooterView(footer);

        //上拉刷新布局
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        footer_lay = (LinearLayout) findViewById(R.id.footer_layout);
        // Loading footer shown until loadComplete hides it after the first load starts.
        footer_lay.setVisibility(View.VISIBLE);

        // The first page request is delayed by 1.5 s. loadMoreData and loadComplete both run
        // within this same Runnable, so isLoading goes back to false and the footer hides before
        // Get's asynchronous response arrives. Stat_Get is sent with "6" and the thread id.
        mHandler.postDelayed(new Runnable() {
            public void run() {

                    loadMoreData();    //加载更多数据
                    MyApplication.Stat_Get(ForumSecondActivity.this, "6",tidss);
                    Get();
                 loadComplete();    //加载完成

            }

        }, 1500);

        // Keeps the inner list from taking focus, which would scroll the outer scroll view away
        // from the top.
        forum_second_lv2.setFocusable(false);

        pullScrollView.smoothScrollTo(0, 0);
    }


    @Override
    public void setWidgetState() {
        // Created here, after initWidget has already posted the delayed load. The load runs 1.5 s
        // later, when adapter2 is in place for the handler.
        adapter2 = new ForumSecondLVAdapter2(this);
        forum_second_lv2.setAdapter(adapter2);

        // The activity itself handles these clicks in onClick. The header back button also arrives
        // there through the ll_left_layout case.
        btn_send.setOnClickListener(this);
        iv_herd.setOnClickListener(this);
        et_comment.setOnClickListener(this);
        iv_com.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the thread author's profile; uid is filled only after a thread page has been
            // parsed.
            case R.id.iv_herd:
                Intent intent = new Intent(ForumSecondActivity.this, UserInforActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.ll_left_layout:
                // When TotalApi.sbjs is 1, back goes to MainTab with "userloginflag" 3 and the
                // flag is reset. Otherwise the page just closes. onKeyDown repeats this logic.
                if (TotalApi.sbjs == 1) {
                    Intent intent2 = new Intent(this, MainTab.class);
                    intent2.putExtra("userloginflag",3);
                    startActivity(intent2);
                    TotalApi.sbjs = 0;
                    finish();

                }else{
                    finish();
                }

                break;
            case R.id.iv_com:
                // Starts the picker with request code 1. onActivityResult passes the chosen image
                // to cropPhoto, and its result comes back as request code 3.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 1);
                break;
            case R.id.btn_send:
                // Hides the keyboard before checking the reply.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 显示或者隐藏输入法
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                messages = et_comment.getText().toString();
                String getuname = TotalApi.getuname(this);
                // An empty or missing stored username counts as not logged in, and the login
                // screen is opened.
                if (getuname == null || getuname.length() == 0) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, MyEnterActivity.class));

                } else {
                    if (messages.equals("")) {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
                    } else if (formhash == null) {
                        Toast.makeText(this, "请等待数据加载完成...", Toast.LENGTH_LONG).show();
                        Front_Get();
                    } else {
                        Toast.makeText(this, "正在回复...", Toast.LENGTH_LONG).show();
                        // messages was set above, so clearing the input box right away does not
                        // change what client_post sends.
                        po_Get(formhash);
                        et_comment.setText("");
                    }
                }
                break;


        }
    }

    /**获取发帖所需的formhash**/
    private void  Front_Get(){
        // Retrofit is used here only to format the request URL from NewthreadApi8. The Call is
        // never executed; sec_post sends the real POST.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        NewthreadApi8 getHistory = retrofit.create(NewthreadApi8.class);
        Call<String> url = getHistory.mNewthreadAPI(Module2, Version, Submodule, fid);
        String surl = url.request().url().toString();
        sec_post(surl);
    }

    /**
     * Sends the form-token request on a new thread. It adds the saltkey cookie and the _secdata
     * form field, built from TotalApi.getauth then TotalApi.getToken. Only an HTTP 200 body is
     * forwarded as message 1. Other status codes and exceptions are only logged or ignored, so
     * formhash does not change.
     */
    private void sec_post(final String urls) {
        new Thread() {
            @Override
            public void run() {
                try {

                    final DefaultHttpClient httpClient = new DefaultHttpClient();
                    // ********compatible   这个参数将setCookie 的格式弱化
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");
                    HttpPost httpPost = new HttpPost(urls);

                    // User-Agent built from the device's OS release, manufacturer and build id;
                    // client_post builds the same string.
                    String userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", android.os.Build.VERSION.RELEASE,
                            android.os.Build.MANUFACTURER, android.os.Build.ID);
                    httpPost.addHeader("User-Agent", userAgent);


                    // The saltkey from the intent goes in a raw cookie header under the name
                    // shown.
                    httpPost.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);

                   String SECDATA = TotalApi.getauth(ForumSecondActivity.this);
                    String secdata = TotalApi.getToken(SECDATA);
                    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                    nvps.add(new BasicNameValuePair("_secdata", secdata));

                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {

                        httpResponse.getEntity();
                        String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");

                        Log.e("resul1",result);

                        // Message.obtain reuses a pooled Message. sendMessage hands the body to
                        // the main-thread handler as case 1.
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

    /**回复**/
    private void  po_Get(String forum){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendreplyApi10 getHistory = retrofit.create(SendreplyApi10.class);
        Call<String> url = getHistory.mSendGetAPI("sendreply",1,tid,"yes");
        String s = url.request().url().toString();
        client_post(s,forum);
    }

    /**
     * Posts the reply on a new thread with _secdata, mobiletype "2", the reply text and the
     * formhash. A 200 body goes to handler case 0. Failures are only printed, and the user gets no
     * message.
     */
    private void client_post(final String urls,final String forum) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(urls);
                    String userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                            "myfragment", "2.0.1", android.os.Build.VERSION.RELEASE,
                            android.os.Build.MANUFACTURER, android.os.Build.ID);
                    httpPost.addHeader("User-Agent", userAgent);
                    httpPost.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);

                    String SECDATA = TotalApi.getauth(ForumSecondActivity.this);
                    String secdata = TotalApi.getToken(SECDATA);
                    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                    nvps.add(new BasicNameValuePair("_secdata", secdata));
                    nvps.add(new BasicNameValuePair("mobiletype", "2"));
                    // Read from the field when this thread runs, not when the button was tapped.
                    nvps.add(new BasicNameValuePair("message",messages));
                    nvps.add(new BasicNameValuePair("formhash", forum));


                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();

                        String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");

                        Log.e("resul231",result);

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
     * Requests one page using the current Page, tpp and Pid. Retrofit delivers callbacks on the
     * Android main thread, so the toast below can be shown directly. The body is still passed
     * through mHandler so that all parsing happens in one place.
     */
    private void  Get(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ViewthreadApi5 getHistory = retrofit.create(ViewthreadApi5.class);
        String secauth = TotalApi.getauth(this);
        String secdata = TotalApi.getToken(secauth);
        Call<String> call = getHistory.mViewthreadAPI(secdata,Module,Version,tid,Page,tpp,Submodule,Pid);
        Log.e("call1fsssfs",call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //处理响应
                Log.e("getHistory_value0", response.body()+"");
                // A 200 response with an empty body is ignored. Any other status code shows a
                // server-error toast.
                if(response.code() == 200) {
                    if(!Utilss.isEmpty(response.body())) {
                        // 取出json字符串，交给mHandler解析
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);

                    }
                }else{
                    Toast.makeText(ForumSecondActivity.this,"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //处理失败
                Log.e("getHistory_error111", call.toString());
                Log.e("getHistory_error222", t.toString());
            }
        });
    }

    /**把[attach]标签替换成图片**/
    private String IdGet(String message,int img_aid){
        String s = img_aid + "|960|960";
        key = MD5.getMD5Str(s);
        String imagess = Img_Get(img_aid,key);

        htmlData = message.replaceAll("\\[attach\\]" + img_aid + "\\[/attach\\]",
                "<img src='" + imagess  + "' />");


        return htmlData;
    }


    /**
     * Returns the formatted avatar URL for uid at size "big" without performing the request; the
     * image loader fetches it later.
     */
    public String HeadImg_Get(String uid){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        HeadCallApi15 getHistory = retrofit.create(HeadCallApi15.class);
        String secauth = TotalApi.getauth(this);
        String secdata = TotalApi.getToken(secauth);
        String size = "big";
        Call<String> call = getHistory.mHeadCallAPI(secdata,uid,size);
        String images = call.request().url().toString();

        return images;
    }


    /**图片链接url**/
    private String Img_Get(int img_aid, String key) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ForumimageApi6 getHistory = retrofit.create(ForumimageApi6.class);
        Call<String> url = getHistory.mForumimageAPI(TotalApi.SECDATA,"forumimage",1,img_aid,size,key,Nocache,"fixnone");
        String imagess= url.request().url().toString();

        return imagess;
    }

    /**
     * Maps one comment to a row with keys id, nickname, time and content. The time is create_time
     * formatted as "yyyy-MM-dd HH:mm" in the default locale.
     */
    private HashMap<String, Object> getListItemData(Comment comment) {
        HashMap<String, Object> item = new HashMap<String, Object>();

        item.put("id", comment.comment_id);

        item.put("nickname", comment.passport.nickname);

        item.put("time", sdf.format(new Date(comment.create_time)));

        item.put("content", comment.content);

        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }

                break;
            case 3:
                if (data != null) {
                    // Because cropPhoto asks for return-data, the cropped bitmap comes back inline
                    // in the "data" extra.
                    head = data.getExtras().getParcelable("data");
                    if (head != null) {
                        setPicToView(head);
                        // The cropped image is saved to disk, kept as a Base64 PNG string in
                        // Images, and shown on the picker icon.
                        Images = convertIconToString(head);
                        iv_com.setImageBitmap(head);

                    }

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Bitmap head;//头像Bitmap
    /**
     * Save folder for cropped images, shared by every instance.
     */
    public static String path = "/sdcard/myHead/";//sd路径

    /**
     * Asks a crop activity for a square crop (aspect 1:1) scaled to 150×150 and returned inline,
     * with request code 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //下面这个crop = true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        //aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    //保存裁剪之后的图片数据
    private void setPicToView(Bitmap mBitmap) {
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
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String convertIconToString(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so Android ignores the quality value here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩

        byte[] appicon = baos.toByteArray();// 转为byte数组

        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * Returns the DATA column of the first row the resolver finds for uri. It returns null when
     * the query gives no cursor or no rows.
     */
    private String getAbsoluteImagePath(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        return path;
    }

    private String fileName;//文件的保存路径

    //上下拉刷新
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                Page = 1;
                fpostlist.clear();
                Get();
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {

                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                Page += 1;
                    // Page stays incremented after a FAIL, so further pulls keep failing until
                    // onRefresh resets it to 1. The control gets SUCCEED first and then FAIL in
                    // that case.
                    if (Page > (number + tpp) / tpp) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    } else {
                        Get();
                    }

            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * isLoading is only written by this method and loadComplete.
     */
    private void loadMoreData() {
        isLoading = true;
    }

    /**
     * Also hides the footer shown since initWidget.
     */
    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }



//        判断s中是否包含strs的某一段子串
    public static boolean isHave(String strs,String s){
        for (int i = 0; i < strs.length()-1; i++) {
            for (int j = i+1; j < strs.length(); j++) {
                if(s.contains(strs.substring(i,j))){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a separate reply box near the bottom of the window. Tapping its text field dismisses
     * it. Its send button runs the same login, empty-text and formhash checks as btn_send, but it
     * also closes this page when the user is not logged in. It dismisses the dialog after every
     * tap.
     */
    public void myDialog(){
        final Dialog dialog2=new Dialog(this, R.style.myNewsDialogStyle);
        //设置布局
        View layout=View.inflate(this, R.layout.comment_reply_edit, null);
        //将布局设置给Dialog
        dialog2.setContentView(layout);
        final EditText et_comment= (EditText) layout.findViewById(R.id.et_comment);
        Button btn_send= (Button) layout.findViewById(R.id.btn_send);
        ImageView view= (ImageView) layout.findViewById(R.id.iv_com);

                //获取Dialog所在的窗体
                Window dialogWindow = dialog2.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                //获得窗体的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y=20;//设置Dialog距离底部的距离
                dialogWindow.setAttributes(lp);
                dialog2.show();

        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 显示或者隐藏输入法
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                messages = et_comment.getText().toString();
                String getuname = TotalApi.getuname(ForumSecondActivity.this);
                if (getuname == null || getuname.length() == 0) {
                    Toast.makeText(ForumSecondActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(ForumSecondActivity.this, MyEnterActivity.class));
                    finish();
                } else {
                    if (messages.equals("")) {
                        Toast.makeText(ForumSecondActivity.this, "内容不能为空", Toast.LENGTH_LONG).show();
                    } else if (formhash == null) {
                        Toast.makeText(ForumSecondActivity.this, "请等待数据加载完成...", Toast.LENGTH_LONG).show();
                        Front_Get();
                    } else {
                     po_Get(formhash);
                    }
                }
                dialog2.dismiss();
            }
        });
    }

    /**
     * Runs onCreate again with a null bundle. That rereads the intent extras, rebinds views, makes
     * a new adapter and posts another delayed first-page load.
     */
    public void refresh(){  // 界面重新加载的方法
        onCreate(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){//如果是返回键
            if (TotalApi.sbjs == 1) {
                Intent intent2 = new Intent(this, MainTab.class);
                intent2.putExtra("userloginflag",3);
                startActivity(intent2);
                TotalApi.sbjs = 0;
                finish();

            }else{
                finish();//退出当前页面
            }

        }
        return true;
    }

}
