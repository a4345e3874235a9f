/*
 * Shows one forum board's thread list and lets the user page through it, refresh it, open a
 * thread, start a new post, or jump to the sub-board and sticky-thread screens. onCreate reads the
 * board id and a saltkey from the launching intent. Three seconds after setup, Get builds a
 * request URL with Retrofit and sec_post posts to it on a worker thread with Apache HttpClient. A
 * 200 response is first scanned for thread types into listt, then handed to mHandler on the UI
 * thread, which stores saltkey, formhash, tpp and the page count and appends the threads to
 * forum_threadlist and the adapter. Page is the shared cursor: pull-to-refresh resets it to 1, and
 * pull-up advances it until it passes totalpages.
 */
package com.nordavex.myfragment.Forum.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.Api.ForumdisplayApi4;
import com.nordavex.myfragment.Forum.adapter.ForumStickyLVAdapter;
import com.nordavex.myfragment.Forum.adapter.ForumTopicLVAdapter;
import com.nordavex.myfragment.Forum.bean.ForumdisplayBean;
import com.nordavex.myfragment.Forum.bean.TestBean;
import com.nordavex.myfragment.Forum.bean.ToplistBean;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 版块主题列表
 * <p>
 * #字段名            字段含义                        字段类型           参数类型
 * fid               版块ID                          String               Number
 * 查询条件
 * module            接口标识                        String               Alpha            forumdisplay
 * Version           接口版本号                      Number               1              1
 */

public class ForumTopicLvActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {



    /*
    * 外部传来的参数
    * fids      版块id
    * tit   标题
    * */

    private String formhashs,afid,cfids,fids,title;
    /**
     * Numeric board id parsed from the "fid" extra and passed to the request builder; the string
     * form fids is what gets forwarded in intents.
     */
    private int fid;

    /*
    * 所需参数
    * */

    private String Module = "forumdisplay";

    private String Module2 = "toplist";

    private int Version = 1  ;

    /**
     * One-based page sent with each request. onRefresh sets it back to 1 and onLoadMore increments
     * it, so its value when Get runs decides which page is fetched.
     */
    private int Page = 1;

    /**
     * Page size sent with the request, 20 threads per page.
     */
    private int Tpp = 20 ;

    private String Submodule = "checkpost" ;

    private String Orderby = "lastpost" ;

    private String Orderby2 = "dateline" ;

    private String keys;

    /*
   * 所需工具
   * */
    private OkHttpClient okHttpClient;

    //列表
    private NoScrollListView lv_topic;

    private ListView lv_topic2;

    /*
    * 发帖
    * */

    private FloatingActionButton add_reminder;

    /**
     * Set only from the Variables block of a successful response, so it stays null until the first
     * list arrives. It is forwarded to the thread, post and login screens.
     */
    private String saltkey;
    /**
     * Saltkey received from the launching intent. It is sent as a request header by both posting
     * methods, unlike saltkey, which comes back from the server.
     */
    private String saltkey1;
    /**
     * Page size as reported by the server, kept as a string and forwarded to ForumSecondActivity.
     */
    private String tpp;
    private String cookiepre;
    /**
     * Set from the response together with saltkey. Until both are non-null, the post button only
     * shows a wait message.
     */
    private String formhash;
    private List<ForumdisplayBean.VariablesBean.SublistBean> sublist;

    /**
     * Read from the response's allowperm block once a non-null thread list has arrived.
     */
    private String allowpost;


    /**
     * 主题列表
     */

    private List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> forum_threadlist = new ArrayList<ForumdisplayBean.VariablesBean.ForumThreadlistBean>();
    /**
     * Kept alongside the main list for the sticky-thread data type; nothing in this class fills
     * it.
     */
    private List<ToplistBean.VariablesBean.ForumThreadlistBean> forum_threadlist2;
    /**
     * 构造适配器
     */
    private ForumTopicLVAdapter adapter;
    private ForumStickyLVAdapter adapter2;
    private String string1;
    //下拉刷新
    private PullToRefreshLayout ptrl;
    //上拉加载
    private PullableScrollView pullScrollView;

    //加载更多所需
    private View footer; // 底部布局
    /**
     * Set to true just before the first delayed fetch and back to false right after it is started,
     * not when its response arrives.
     */
    private boolean isLoading;// 是否正在加载
    /**
     * Thread types of the board, rebuilt by parseJsonString from each successful response. It is
     * passed as the "jsonstring" extra to the post, sub-board and sticky-thread screens.
     */
    ArrayList<TestBean> listt = new ArrayList<>();
    private LinearLayout footer_lay;
    /**
     * Page count read from Variables.page. onLoadMore stops fetching once Page exceeds it; before
     * the first response it is 0, so any pull-up then fails.
     */
    private int totalpages;
    private int cont;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_topic_list);
        //版块通知栏
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);

        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);

        // getExtras() must be non-null and carry a numeric "fid", otherwise the next lines throw
        // before the layout is usable. For example, "fid" = "42" gives fids "42" and fid 42.
        cfids = getIntent().getExtras().getString("cfid");
        fids = getIntent().getExtras().getString("fid");
        fid = Integer.parseInt(fids);
        title = getIntent().getExtras().getString("tit");
        saltkey1 = getIntent().getExtras().getString("saltkey");
        // The order matters: initWidget schedules the first fetch, and setWidgetState installs the
        // adapter that mHandler writes into. The three-second delay lets the adapter exist before
        // any response is handled.
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle(title);
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
        setTitleiv();
    }

    @Override
    public void initWidget() {
        lv_topic = (NoScrollListView) findViewById(R.id.lv_topic);
        add_reminder = (FloatingActionButton) findViewById(R.id.add_reminder);
        add_reminder.setVisibility(View.GONE);
        // The footer is inflated without a parent and added hidden. It becomes part of the list's
        // item positions, placed after the thread rows.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        footer.setVisibility(View.GONE);
        lv_topic.addFooterView(footer);


        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);//下拉刷新


        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);

        //是否是底部
        footer_lay = (LinearLayout) findViewById(R.id.footer_layout);
        // Shown at start as a loading indicator and hidden by loadComplete once the first fetch
        // has been started.
        footer_lay.setVisibility(View.VISIBLE);

        // mHandler is a field initialised when the activity is constructed, so it already exists
        // here even though it is declared further down. After 3 s the three calls run in order on
        // the main thread; Get only starts a background thread, so loadComplete runs immediately
        // afterward.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
                Get();
                loadComplete();

            }
        }, 3 * 1000);


        // Stops the list from taking focus, which would scroll the enclosing pullable scroll view
        // down to it. The view is then returned to the top.
        lv_topic.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);



    }

    @Override
    public void setWidgetState() {
        adapter = new ForumTopicLVAdapter(ForumTopicLvActivity.this);
        lv_topic.setAdapter(adapter);
        // The floating button uses the activity's own onClick. It stays hidden until mHandler
        // receives a non-null thread list.
        add_reminder.setOnClickListener(this);
        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes forum_threadlist directly, so rows line up with the list only
                // as long as mHandler keeps appending to it in adapter order. tpp and saltkey are
                // whatever the latest response set, and are null before one arrives.
                Intent intent = new Intent(ForumTopicLvActivity.this, ForumSecondActivity.class);
                intent.putExtra("tid", forum_threadlist.get(position).getTid());
                intent.putExtra("tpp", tpp);
                intent.putExtra("saltkey", saltkey);
                intent.putExtra("fid", fids);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {

        // The title view and its container both open the board dialog. ll_left_layout is the back
        // arrow registered in initHeader.
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.tv_main_title_textview:
            case R.id.ll_main_title:
                //子版块弹出框
                myDialog();
                break;

            case R.id.add_reminder:
                //判断用户是否已登录
                String getuname = TotalApi.getuname(ForumTopicLvActivity.this);
                try {
                    if (getuname == null || getuname.length() == 0) {
                        dialog(ForumTopicLvActivity.this);

                    } else if (fids == null || saltkey == null || formhash == null) {
                        myDialog(ForumTopicLvActivity.this, "请等待数据加载完成...");
                    } else {
                        //页面跳转
                        Intent intent = new Intent(ForumTopicLvActivity.this, ForumPostActivity.class);
                        intent.putExtra("fid", fids);
                        intent.putExtra("saltkey", saltkey);
                        intent.putExtra("formhash", formhash);
                        intent.putExtra("jsonstring", listt);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception thrown while checking or starting the post screen ends up in
                    // this toast, not in a crash.
                    Toast.makeText(ForumTopicLvActivity.this, "此版块无内容加载", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }


    /**
     * Retrofit is used here only to assemble the URL. The Call is never executed; its request URL
     * is taken and posted by sec_post instead. Arguments are read now, so the current Page and fid
     * decide the query, and how they map into the URL is set by ForumdisplayApi4.
     */
    private void Get() {
        //利用Retrofit2 拼接请求地址
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ForumdisplayApi4 getHistory = retrofit.create(ForumdisplayApi4.class);
        Call<String> call = getHistory.mForumdisplayAPI(Module, Version, fid, Page, Tpp, Submodule, Orderby);
        String s = call.request().url().toString();
        Log.e("call2", call.request().url().toString());
        sec_post(s);

    }

    /**
     * Each call starts a new thread. Only a 200 status leads to any UI update. Other statuses and
     * all exceptions just end the thread, so the list stays as it was and the user sees no error.
     */
    private void sec_post(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent",
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment",
                                    "2.0.1",
                                    Build.VERSION.RELEASE,
                                    Build.MANUFACTURER,
                                    Build.ID));
                    // The header carries saltkey1 from the intent; the form body carries a token
                    // derived from the stored auth value through TotalApi.
                    request.addHeader("IINd_fd2a_saltkey", saltkey1);
                    String auth = TotalApi.getauth(ForumTopicLvActivity.this);
                    String secdata = TotalApi.getToken(auth);
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata", secdata));
                    //解决编码问题
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (statusCode == 200) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        // 按指定编码转换结果实体为String类型
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul0", results);
                        // parseJsonString runs here on the worker thread, before the message is
                        // sent, so listt is rebuilt before mHandler parses the same text into
                        // thread beans.
                        parseJsonString(results);
                        Log.e("res0", "111");
                        Message msg = Message.obtain();
                        // what 0 selects the thread-list branch of mHandler; the raw response text
                        // travels in obj.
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

    /**
     * Reads Variables.threadtypes.types, an object mapping keys to strings, and refills listt with one
     * TestBean per entry, with the key as name and the string as value. If any level is missing,
     * the exception is caught and nothing is added.
     */
    private void parseJsonString(String jsonString) {
        try {
            Log.e("res01", "1112");
            JsonParser parser = new JsonParser();

            JsonElement element = parser.parse(jsonString);

            // A response that is valid JSON but not an object is skipped silently, leaving listt
            // unchanged.
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                Log.e("res02", "1113");


                JsonElement variables = object.get("Variables");

                JsonElement threadtypes = variables.getAsJsonObject().get("threadtypes");

                JsonElement types = threadtypes.getAsJsonObject().get("types");
                Log.e("res3", "1114");

                JsonObject obj = types.getAsJsonObject();
                Log.e("res4", "1115");

                Set<Map.Entry<String, JsonElement>> set = obj.entrySet();
                Iterator<Map.Entry<String, JsonElement>> iter = set.iterator();
                // The clear comes only after the types object has been found. If any level is
                // missing, the exception happens before this point and the previous contents of
                // listt stay. A non-string value throws inside the loop, which leaves listt
                // holding only the entries read before it.
                listt.clear();
                while (iter.hasNext()) {
                    Map.Entry<String, JsonElement> entry = iter.next();
                    Log.e("test1", entry.getKey());
                    Log.e("test2", entry.getValue().getAsString());
                    TestBean tb = new TestBean();
                    tb.setName(entry.getKey());
                    tb.setCalues(entry.getValue().getAsString());

                    listt.add(tb);
                }

                Log.e("res5", listt.size() + "----");
            }
        } catch (

        Exception e)

        {
            e.printStackTrace();
        }

    }

    /**
     * Posts res as the "jsion" form field to a fixed endpoint with the same headers as sec_post. A
     * 200 reply is sent to mHandler as what 1, and that branch takes no action.
     */
    private void url_post(final String res) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    String url = "http://forum.example/json.php";
                    HttpPost request = new HttpPost(url);
                    request.addHeader("User-Agent",
                            String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                                    "myfragment",
                                    "2.0.1",
                                    Build.VERSION.RELEASE,
                                    Build.MANUFACTURER,
                                    Build.ID));
                    request.addHeader("IINd_fd2a_saltkey", saltkey1);
                    // The token is computed here, but its result is not added to this request.
                    TotalApi.getToken(TotalApi.getauth(ForumTopicLvActivity.this));
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("jsion", res));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    Log.e("statusCode131", "" + statusCode);
                    if (statusCode == 200) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        String results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul0232", results);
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
     * Created during construction on the main thread, so handleMessage runs there. This is what
     * lets results from the posting threads touch the adapter and views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> mlist;


            Gson gson = new Gson();
            switch (msg.what) {

                case 0:
                    String s = msg.obj.toString();
                    Log.e("key3", s);
                    // Any exception in this block, such as a page value that is not a number or a
                    // missing forum object, is caught and ignored. Fields set before the failure
                    // keep their new values, while the thread list is not extended.
                    try {

                        //解析主题列表
                        ForumdisplayBean json2 = gson.fromJson(s, ForumdisplayBean.class);
                        String string = json2.toString();
                        json2.getVersion();
                        json2.getCharset();
                        Log.e("charset11", string);
                        cookiepre = json2.getVariables().getCookiepre();
                        saltkey = json2.getVariables().getSaltkey();
                        formhash = json2.getVariables().getFormhash();
                        sublist = json2.getVariables().getSublist();
                        ForumdisplayBean.VariablesBean.ForumBean forum = json2.getVariables().getForum();

                        //获取主题列表
                        mlist = json2.getVariables().getForum_threadlist();

                        tpp = json2.getVariables().getTpp();
                        //总版块页数
                        String page = json2.getVariables().getPage();

                        // Parsed before the null check on mlist, so totalpages is updated even
                        // when a response carries no threads. For example, "3" lets onLoadMore
                        // fetch pages 2 and 3.
                        totalpages = Integer.parseInt(page);

                        afid = forum.getFid();
                        if (null != mlist) {
                            // Threads are appended, not replaced. onRefresh clears
                            // forum_threadlist before re-fetching page 1 so that those rows are
                            // not duplicated. The whole accumulated list is handed to the adapter
                            // each time.
                            forum_threadlist.addAll(mlist);
                            adapter.addrest(forum_threadlist);
                            // The post button first appears here, after saltkey and formhash have
                            // already been assigned above.
                            add_reminder.setVisibility(View.VISIBLE);
                            //动态加载权限
                            ForumdisplayBean.VariablesBean.AllowpermBean allowperm = json2.getVariables().getAllowperm();
                             allowpost = allowperm.getAllowpost();
                            allowperm.getAllowreply();
                            ForumdisplayBean.VariablesBean.ThreadtypesBean threadtypes = json2.getVariables().getThreadtypes();
                            threadtypes.getTypes();

                        }


                    } catch (Exception e) {

                    }

                    break;
                case 1:

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Opens a dialog anchored to the top of the screen with three choices. btn_men only closes it,
     * btn_women opens the sub-board screen, and btn_cancel opens the sticky-thread screen.
     */
    public void myDialog() {
        final Dialog dialog = new Dialog(this, R.style.myNewsDialogStyle);
        View view = View.inflate(this, R.layout.forum_topic_dialog, null);
        dialog.setContentView(view);
        TextView btn_men = (TextView) view.findViewById(R.id.btn_men);
        TextView btn_women = (TextView) view.findViewById(R.id.btn_women);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);


        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.TOP);


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.alpha = 1.0f;


        dialogWindow.setAttributes(lp);

        dialog.show();
        btn_men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
        btn_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Forwards the string board id, the current thread types and the cfid extra.
                    // If starting the activity throws, the dialog closes and a no-data message is
                    // shown instead.
                    Intent intent = new Intent(ForumTopicLvActivity.this, ForumSubSectionActivity.class);
                    intent.putExtra("fid", "" + fids);
                    intent.putExtra("jsonstring", listt);
                    intent.putExtra("cfid", cfids);
                    startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                   dialog.dismiss();
                    myDialog(ForumTopicLvActivity.this,"子版块暂时无数据");
                }

            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                // 置顶主题列表页
                Intent intent = new Intent(ForumTopicLvActivity.this, ForumStickyTopicsActivity.class);
                // fid is the int id turned back into a string, which matches fids when the "fid"
                // extra held plain digits.
                intent.putExtra("fid", fid + "");
                intent.putExtra("cfid", cfids);
                intent.putExtra("jsonstring", listt);

                startActivity(intent);
                dialog.dismiss();
            } catch (Exception e) {
                    Toast.makeText(ForumTopicLvActivity.this, "置顶主题暂时无数据", Toast.LENGTH_LONG).show();
                }}
        });

    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // A Handler created here belongs to the main thread. The two-second delayed message runs
        // the refresh there, and the control is told the refresh finished before the new data is
        // requested.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                Page = 1;
                //清除数据
                forum_threadlist.clear();
                Get();

            }
        }.sendEmptyMessageDelayed(0, 2000);

    }

    //上拉加载
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Same two-second delay on the main thread as onRefresh. Unlike a refresh, it keeps the
        // existing rows, and the next response is appended after them.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // Page advances before Get(), so Get fetches the next page. Once Page passes
                // totalpages, loadmoreFinish is called a second time with FAIL, after the SUCCEED
                // call above, and nothing is fetched.
                Page++;
                if (Page>totalpages){
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    Get();
                }
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Only sets the flag; the fetch itself is started separately by Get in the delayed task.
     */
    private void loadMoreData() {
        isLoading = true;
    }

    /**
     * Called right after Get returns, which is before the response arrives, so the footer hides
     * while the first page may still be loading.
     */
    private void loadComplete() {
        isLoading = false;

        footer_lay.setVisibility(View.GONE);

    }
    /**
     * Prompt shown when no user name is stored. Confirm opens the login screen. The other button
     * opens the post screen with the same extras as the logged-in path, skipping the null checks
     * made in onClick.
     */
    protected void dialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("是否登录");

        builder.setTitle("提示");

        builder.setPositiveButton("确认",

                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ForumTopicLvActivity.this, MyEnterActivity.class));
                        dialog.dismiss();

                    }

                });

        builder.setNegativeButton("取消",

                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ForumTopicLvActivity.this, ForumPostActivity.class);
                        intent.putExtra("fid", fids);
                        intent.putExtra("saltkey", saltkey);
                        intent.putExtra("formhash", formhash);
                        intent.putExtra("jsonstring", listt);
                        startActivity(intent);

                        dialog.dismiss();

                    }

                });

        builder.create().show();

    }
}
