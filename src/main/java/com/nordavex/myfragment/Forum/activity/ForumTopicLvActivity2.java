/*
 * Lists the threads of one forum section page by page, and opens the thread, posting, sub-section
 * and sticky-topic screens from them. Get builds a Retrofit request only to obtain its URL, and
 * sec_post sends that URL as a form POST on a new thread. A 200 body goes to mHandler, which
 * parses it with Gson on the main thread, updates the session fields and rebuilds the list
 * adapter. The Page field chooses both which page is fetched and whether the reply replaces or
 * extends mlist, so onRefresh and onLoadMore set it before calling Get. Posting needs saltkey and
 * formhash, which exist only after a response is parsed.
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
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.Api.ForumdisplayApi4;
import com.nordavex.myfragment.Forum.adapter.ForumStickyLVAdapter;
import com.nordavex.myfragment.Forum.adapter.ForumTopicLVAdapter2;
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
import java.util.List;

import okhttp3.OkHttpClient;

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
 * Registered as the pull listener of the refresh layout in initWidget; its two callbacks are the
 * only route to later pages or a reload.
 */
public class ForumTopicLvActivity2 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private NoScrollListView lv_topic;
    private ListView lv_topic2;
    /**
     * Threads of every page loaded so far, in server order; the adapter shows this list and item
     * clicks index into it.
     */
    private List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> mlist = new ArrayList<>();
    private ForumTopicLVAdapter2 adapter;
    private ForumStickyLVAdapter adapter2;
    private FloatingActionButton add_reminder;

    private View footer;
    private boolean isLoading;
    private LinearLayout footer_lay;
    private PullableScrollView pullScrollView;
    private PullToRefreshLayout ptrl;
    /**
     * Page count from the last parsed response. It stays 0 until a response is parsed, so a pull
     * up before then finds Page above it and requests nothing.
     */
    private int totalpages;
    private String Module = "forumdisplay";
    private String Module2 = "toplist";
    /**
     * Query values passed to ForumdisplayApi4 in Get; Tpp asks for 20 threads per page.
     */
    private int Version = 1;
    /**
     * One-based page that Get requests next, and the test mHandler uses to decide between
     * replacing and appending.
     */
    private int Page = 1;
    private int Tpp = 20;
    private String Submodule = "checkpost";
    private String Orderby = "lastpost";
    private String Orderby2 = "dateline";

    private OkHttpClient okHttpClient;
    private String fids;
    private String allowpost, afid;

    private String cookiepre;
    /**
     * Filled from each parsed response, unlike saltkey1 from the intent, which is the value sent
     * as a request header.
     */
    private String saltkey;
    private String formhash;
    private int cont;
    private List<ToplistBean.VariablesBean.ForumThreadlistBean> forum_threadlist2;
    private List<ForumdisplayBean.VariablesBean.SublistBean> sublist;
    private String title;
    private String tpp;
    /**
     * Numeric form of fids, used in the query and sent as text to the sticky-topic screen.
     */
    private int fid;
    private String string1;
    private String cfids;
    private String saltkey1;
    private String formhashs;
    /**
     * Passed on unchanged to the posting, sub-section and sticky-topic screens.
     */
    private ArrayList<TestBean> listt;


    /**
     * Created with no looper argument while the activity is built on the main thread, so replies
     * sent from sec_post's worker thread are handled on the main thread, where the list view may
     * be touched.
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
                        // A null variables, forum or allowperm object throws before mlist is
                        // touched. A null thread list throws inside addAll, after a first-page
                        // clear.
                        ForumdisplayBean json2 = gson.fromJson(s, ForumdisplayBean.class);
                        json2.getVersion();//版本
                        String charset = json2.getCharset();//字符集

                        //首部变量
                        cookiepre = json2.getVariables().getCookiepre();
                        // saltkey and formhash set here are what the add_reminder check in onClick
                        // waits for before it opens the posting screen.
                        saltkey = json2.getVariables().getSaltkey();
                        formhash = json2.getVariables().getFormhash();
                        sublist = json2.getVariables().getSublist();

                        //获取当前板块信息，ForumBean
                        ForumdisplayBean.VariablesBean.ForumBean forum = json2.getVariables().getForum();
                        List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> threadlist = json2.getVariables().getForum_threadlist();

                        //每页主题数量
                        tpp = json2.getVariables().getTpp();
                        //总共多少页
                        String page = json2.getVariables().getPage();
                        // Throws on a missing or non-numeric page field; the empty catch then
                        // leaves the previous list and adapter in place, while the fields assigned
                        // above keep their new values.
                        totalpages = Integer.parseInt(page);


                        afid = forum.getFid();


                        ForumdisplayBean.VariablesBean.AllowpermBean allowperm = json2.getVariables().getAllowperm();
                        allowpost = allowperm.getAllowpost();
                        String allowreply = allowperm.getAllowreply();


                        // A later page is appended to mlist, the first page (also the answer of a
                        // pull down) replaces it. A fresh adapter is built from every response, and
                        // item clicks index into this same mlist, so the two must stay in step.
                        if (Page == 1) {
                            mlist.clear();
                        }
                        mlist.addAll(threadlist);
                        adapter = new ForumTopicLVAdapter2(ForumTopicLvActivity2.this, mlist);
                        lv_topic.setAdapter(adapter);
                    } catch (Exception e) {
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
        setContentView(R.layout.forum_topic_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //修改状态栏字体为深色，不能修改状态栏颜色(魅族、小米)
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);


        // getExtras() must be non-null and the fid extra must be a decimal integer string, or
        // parseInt throws and the activity fails to start.
        cfids = getIntent().getExtras().getString("cfid");
        fids = getIntent().getExtras().getString("fid");
        fid = Integer.parseInt(fids);
        title = getIntent().getExtras().getString("tit");
        saltkey1 = getIntent().getExtras().getString("saltkey");
        listt = (ArrayList<TestBean>) getIntent().getSerializableExtra("jsonstring");
        // initWidget must run before the fetch thread starts and before setWidgetState, which
        // attaches listeners to the views that initWidget looks up.
        initHeader();
        initWidget();


        // Get only builds a request and starts another thread, so this thread moves the Retrofit
        // setup off the main thread. Its exceptions are printed and dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        setWidgetState();


    }

    /**
     * Uses BaseActivity helpers to show the tit extra as the title and a back icon at the left.
     */
    @Override
    public void initHeader() {
        //头
        inittHeaderWidget();
        setTitle(title);
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
        setTitleiv();

    }

    @Override
    public void initWidget() {
        lv_topic = (NoScrollListView) findViewById(R.id.lv_topic);

        add_reminder = (FloatingActionButton) findViewById(R.id.add_reminder);
        // The footer is added hidden, so it takes no space in the list.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        footer.setVisibility(View.GONE);
        lv_topic.addFooterView(footer);

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(this);
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        footer_lay = (LinearLayout) findViewById(R.id.footer_layout);
        // footer_lay is shown at start and is hidden by loadComplete one second later.
        footer_lay.setVisibility(View.VISIBLE);


        // One second after setup, this runs a second fetch of whatever Page is at that moment.
        // While Page is still 1, its reply replaces mlist instead of doubling it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //实现数据的刷新操作
                loadMoreData();
                Get();
                loadComplete();
            }
        }, 1000);
        // Keeping the list unfocusable and scrolling to 0,0 makes the scroll view start at its
        // top.
        lv_topic.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);


    }

    @Override
    public void setWidgetState() {
        add_reminder.setOnClickListener(this);
        // Sends the tid of the clicked thread together with the session values of the last parsed
        // response; saltkey here is the parsed one, not saltkey1.
        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ForumTopicLvActivity2.this, ForumSecondActivity.class);
                // The position must fall within mlist, the threads of the pages loaded.
                i.putExtra("tid", mlist.get(position).getTid());
                i.putExtra("tpp", tpp);
                i.putExtra("saltkey", saltkey);
                i.putExtra("fid", fids);
                startActivity(i);

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_reminder:
                // A null or empty user name counts as logged out and opens the login prompt
                // instead of the posting screen.
                String getuname = TotalApi.getuname(ForumTopicLvActivity2.this);
                try {
                    if (getuname == null || getuname.length() == 0) {
                        dialog(ForumTopicLvActivity2.this);
                    } else {
                        // saltkey and formhash stay null until mHandler parses a response, so a
                        // tap before then shows a wait message.
                        if (fids != null && saltkey != null && formhash != null) {
                            Intent intent = new Intent(ForumTopicLvActivity2.this, ForumPostActivity.class);
                            intent.putExtra("fid", fids);
                            intent.putExtra("saltkey", saltkey);
                            intent.putExtra("formhash", formhash);
                            intent.putExtra("jsonstring", listt);
                            startActivity(intent);
                        }else {
                            myDialog(ForumTopicLvActivity2.this, "请等待数据加载完成...");
                        }
                    }
                } catch (Exception e) {
                    // Any exception on this path ends as a toast rather than a crash.
                    Toast.makeText(ForumTopicLvActivity2.this, "此版块无内容加载", Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.ll_left_layout:
                finish();
                break;
            // Tapping the title opens the menu dialog built in myDialog().
            case R.id.tv_main_title_textview:
            case R.id.ll_main_title:
                myDialog();
                break;
            default:
                break;

        }

    }

    /**
     * Retrofit is used here only to turn the current Module, fid, Page and sort fields into a URL.
     * call.request() creates the request without sending it, and sec_post then posts to that URL.
     * Page is read at the moment of the call, so a change to Page made before Get runs decides
     * which page is asked for.
     */
    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ForumdisplayApi4 getHistory = retrofit.create(ForumdisplayApi4.class);
        Call<String> call = getHistory.mForumdisplayAPI(Module, Version, fid, Page, Tpp, Submodule, Orderby);

        String s = call.request().url().toString();
        sec_post(s);

    }

    /**
     * 带_secdata参数以POST方式请求，结果交给mHandler处理
     */
    private void sec_post(final String url) {
        // Runs the network call off the main thread; its only output is a message to mHandler.
        new Thread() {
            //post提交
            public void run() {
                DefaultHttpClient httpClient;
                try {
                    httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(url);

                    // The User-Agent joins the fixed app name and version with the device's
                    // Android release, manufacturer and build id.
                    String user_agent = String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID);
                    request.addHeader("User-Agent", user_agent);//自定义UA

                    // This header carries saltkey1 from the intent, not the saltkey parsed from
                    // replies.
                    request.addHeader("IINd_fd2a_saltkey", saltkey1);
                    // _secdata is the only form field; its value comes from TotalApi, using the
                    // stored auth for this context.
                    final String secdata = TotalApi.getToken(TotalApi.getauth(ForumTopicLvActivity2.this));
                    //添加参数
                    List<NameValuePair> parameters = new ArrayList<>();
                    parameters.add(new BasicNameValuePair("_secdata", secdata));

                    //构造一个form表单式的实体
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    //将请求实体设置到httpPost对象中
                    request.setEntity(formEntity);
                    HttpResponse response_t = httpClient.execute(request);
                    int statusCode = response_t.getStatusLine().getStatusCode();
                    // Only a 200 reply reaches mHandler. Any other status, or an exception, leaves
                    // the list as it was.
                    if (statusCode == 200) {
                        //获得响应信息
                        response_t.getEntity();
                        String strResult = EntityUtils.toString(response_t.getEntity(), "utf-8");

                        Message msg = Message.obtain();
                        // what 0 is the only case mHandler parses.
                        msg.what = 0;
                        msg.obj = strResult;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * Shows a menu pinned to the top of the screen with three buttons: btn_men only closes it,
     * btn_women opens the sub-section screen and btn_cancel opens the sticky-topic screen.
     */
    public void myDialog() {
        final Dialog dialog = new Dialog(this, R.style.myNewsDialogStyle);

        // 得到自定义对话框
        View v = View.inflate(this,
                R.layout.forum_topic_dialog, null);
        // 将自定义对话框设置到dialog
        dialog.setContentView(v);

        TextView btn_men = (TextView) v.findViewById(R.id.btn_men);
        TextView btn_women = (TextView) v.findViewById(R.id.btn_women);
        TextView btn_cancel = (TextView) v.findViewById(R.id.btn_cancel);

        // 对话框显示在顶部，不透明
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
                    Intent intent = new Intent(ForumTopicLvActivity2.this, ForumSubSectionActivity.class);
                    // Here fid is the intent string fids, while the sticky-topic button sends the
                    // parsed int fid as text.
                    intent.putExtra("fid", "" + fids);
                    intent.putExtra("jsonstring", listt);
                    intent.putExtra("cfid", cfids);
                    ForumTopicLvActivity2.this.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    // If the screen fails to start, the menu closes and a message dialog is shown
                    // instead.
                    dialog.dismiss();
                    myDialog(ForumTopicLvActivity2.this, "子版块暂时无数据");
                }


            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(ForumTopicLvActivity2.this, ForumStickyTopicsActivity.class);
                    intent.putExtra("fid", "" + fid);
                    intent.putExtra("cfid", cfids);
                    intent.putExtra("jsonstring", listt);
                    ForumTopicLvActivity2.this.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    // Unlike the sub-section path, a failure here leaves the menu open and shows a
                    // toast.
                    Toast.makeText(ForumTopicLvActivity2.this, "置顶主题暂时无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * After a two-second delay, reports success to the layout and then reloads from page one.
     * Because Page is 1 again, mHandler replaces mlist with the reply.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Resets to the first page and clears mlist, which starts empty.
                Page = 1;
                mlist.clear();
                Get();
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * After two seconds, marks the pull as done and moves to the next page. Example: with
     * totalpages 3 and Page 3, Page becomes 4, the layout gets FAIL and nothing is requested. Page
     * stays 4, so later pulls keep failing until onRefresh sets it back to 1.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                Page++;
                if (Page > totalpages) {
                    // FAIL is reported right after SUCCEED for the same pull.
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    // Only pages up to totalpages are requested.
                    Get();
                }
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Sets isLoading; paired with loadComplete around the delayed fetch in initWidget.
     */
    private void loadMoreData() {
        isLoading = true;

    }

    /**
     * Clears isLoading and hides footer_lay. It runs right after Get returns and before the reply
     * arrives, because Get only starts a thread.
     */
    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);

    }

    //dialog
    protected void dialog(Context context) {
        // Login prompt for a user without a stored name: confirm opens MyEnterActivity, and cancel
        // opens the posting screen anyway.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否登录");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ForumTopicLvActivity2.this, MyEnterActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //启动新活动利用意图的putExtra()方法进行数据传递
                Intent intent = new Intent(ForumTopicLvActivity2.this, ForumPostActivity.class);
                // Passes the same extras as the posting path in onClick, but without the null
                // check that onClick applies.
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
