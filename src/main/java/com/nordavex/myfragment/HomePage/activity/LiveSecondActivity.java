/*
 * Shows a detail screen for one live item: its id, header image and an online value arrive as
 * Intent extras, the image fills the header and a list is filled from pages fetched through
 * LiveInfoApi. Get sends the id with a lastid cursor, parses the String body with Gson and appends
 * each page's items to lilist before handing the whole list to the adapter. Pull-down refresh
 * clears lilist and fetches from cursor 0 again. Back, by key or by the left header button,
 * returns to MainTab when TotalApi.sbjs is 1 and otherwise just closes.
 */
package com.nordavex.myfragment.HomePage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.Api.LiveInfoApi;
import com.nordavex.myfragment.HomePage.adapter.LiveSecondLvAdapter;
import com.nordavex.myfragment.HomePage.bean.LiveInfoBean;
import com.nordavex.myfragment.HomePage.bean.MendBean1;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Registers itself as the pull layout's listener, so onRefresh and onLoadMore run in response to
 * the user's pull gestures.
 */
public class LiveSecondActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private LiveSecondLvAdapter adapter;
    private PullToRefreshLayout ptrl;
    private View footer;
    private boolean isLoading;
    private NoScrollListView video_second_lv;
    private PullableScrollView pullScrollView;
    private ImageView iv_tit;
    private String image;
    private String ids;
    /**
     * Numeric form of the "id" extra, sent as the id query value on every request.
     */
    private int id;
    /**
     * Every item received since the last refresh; each response appends to it and the adapter is
     * given the whole list again.
     */
    private List<LiveInfoBean.DataBean.ListBean> lilist=new ArrayList<>();
    /**
     * Largest id in mylist, recomputed after each id is added.
     */
    private int Max;
    /**
     * Ids of all items parsed so far, kept to compute Max; a refresh does not clear it.
     */
    List<Integer> mylist =new ArrayList<>();
    private int cont;
    private String online;
    /**
     * Id of the last item in the most recent page; starts at 0.
     */
    private int lastItemId;
    private int lastid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_second);
        // Translucent status and navigation bars, plus the two vendor-specific light-mode calls,
        // ask for dark status bar icons over the screen's own background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);

        // Starting without extras throws a NullPointerException here, and a non-numeric "id" makes
        // parseInt throw before anything is shown.
        ids = getIntent().getExtras().getString("id");
        id = Integer.parseInt(ids);
        image = getIntent().getExtras().getString("image");
        online = getIntent().getExtras().getString("online");
        // Reports a statistic with "4" and the raw id string on its own thread, so that call does
        // not block onCreate.
        new Thread(new Runnable() { @Override public void run() { MyApplication.Stat_Get(LiveSecondActivity.this,"4",ids);} }).start();
        // initWidget starts the first fetch before setWidgetState creates the adapter; Retrofit
        // posts the response callback to the main thread, which is still inside onCreate, so the
        // adapter exists before onResponse uses it.
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        iv_tit = (ImageView) findViewById(R.id.iv_tit);
        video_second_lv = (NoScrollListView) findViewById(R.id.video_second_lv);

        MyApplication.LoadImgWith(this,image,iv_tit);
        // The footer is inflated hidden and added before setAdapter runs in setWidgetState, which
        // older ListView releases require; loadComplete hides it again.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        footer.setVisibility(View.GONE);
        video_second_lv.addFooterView(footer);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(this);
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        // Keeping the list unfocusable and scrolling to the top stops the scroll view from jumping
        // down to the list when it fills.
        video_second_lv.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Either branch passes the current lastItemId; on creation it is still 0, so
                    // the first page is requested with cursor 0.
                    if (lastItemId==0){
                        Get(0);
                    }else {
                        Get(lastItemId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void setWidgetState() {
        // online is handed unchanged from the Intent extra to the adapter.
        adapter = new LiveSecondLvAdapter(LiveSecondActivity.this,online);
        video_second_lv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                // sbjs set to 1 sends the user to MainTab with userloginflag 1 and resets the
                // flag, so later backs only finish.
                if (TotalApi.sbjs == 1) {
                    Intent intent2 = new Intent(this, MainTab.class);
                    intent2.putExtra("userloginflag", 1);
                    startActivity(intent2);
                    TotalApi.sbjs = 0;
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }
    /**
     * Fetches one page for this item with lastid as the cursor; a new Retrofit with the scalars
     * converter is built per call so the body arrives as a raw String, and the base URL is
     * TotalApi.POST rather than LiveInfoApi.POST.
     */
    private void Get(final int lastid) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        LiveInfoApi getHistory = retrofit.create(LiveInfoApi.class);
        Call<String> call = getHistory.mLiveInfoAPI(TotalApi.SECDATA,
                id,
                lastid);
        // enqueue runs the request off the main thread and delivers the result on it, so the
        // toasts and adapter updates below touch views safely.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 is processed; any other status shows a server-error toast, and an
                // empty 200 body produces no message.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        try {
                            // Bodies of 36 characters or fewer are treated as having no data and
                            // are never parsed; a 30-character body, for example, just shows the
                            // no-data toast.
                            if (response.body().length()<=36){
                                Toast.makeText(LiveSecondActivity.this,"暂无数据显示",Toast.LENGTH_LONG).show();
                            }else {
                                LiveInfoBean json2 = gson.fromJson(jsonData, LiveInfoBean.class);
                                String msg = json2.getMsg();
                                int code = json2.getCode();
                                // A non-zero code in the JSON is shown to the user as its msg
                                // text, and nothing is added to the list.
                                if (code!=0){
                                    Toast.makeText(LiveSecondActivity.this,msg,Toast.LENGTH_LONG).show();
                                }else {
                                    LiveInfoBean.DataBean data = json2.getData();
                                    if (data!=null&&data.toString().length()>0){
                                        List<LiveInfoBean.DataBean.ListBean> list = data.getList();
                                        // Ids arrive as strings: for ids "12", "9", "15" the loop
                                        // leaves lastItemId at 15 and Max at 15; a later page
                                        // "20", "18" leaves lastItemId 18 and Max 20.
                                        for (LiveInfoBean.DataBean.ListBean dlis:list){
                                            lastItemId = Integer.parseInt(dlis.getId());
                                            mylist.add(lastItemId);
                                            Max = Collections.max(mylist);
                                        }
                                        // The adapter receives the full accumulated lilist, not
                                        // only the new page.
                                        if (list!=null){
                                            lilist.addAll(list);
                                            adapter.addrest(lilist);
                                        }
                                    }else {
                                        Toast.makeText(LiveSecondActivity.this,"暂无数据展示",Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }else{
                    Toast.makeText(LiveSecondActivity.this,"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {}

        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // After a 2000 ms delay the refresh indicator closes as SUCCEED, lilist is emptied and
        // cursor 0 is requested again; the list is replaced only once that response arrives.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                lilist.clear();
                Get(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Load-more makes no request: after 2000 ms it only closes the indicator with the FAIL
        // state.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 加载数据
     */
    private void loadMoreData() {
        isLoading = true;
        for (int i = 0; i < 10; i++) {
            MendBean1 gi = new MendBean1();
        }
    }

    /**
     * Counterpart of loadMoreData: clears isLoading and hides the footer again.
     */
    private void loadComplete() {
        isLoading = false;
        footer.setVisibility(View.GONE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same route as the header back button, and returning
        // true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TotalApi.sbjs == 1) {
                Intent intent2 = new Intent(this, MainTab.class);
                intent2.putExtra("userloginflag", 1);
                startActivity(intent2);
                TotalApi.sbjs = 0;
                finish();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
