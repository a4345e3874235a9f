/*
 * Shows a paged list of messages in a ListView inside a SwipeRefreshView, fetching each page over
 * Retrofit and parsing it on a main-thread Handler. Get() sends the request for page P, and its
 * callback passes the raw JSON to mHandler. mHandler appends the rows to melist, hands the list to
 * the adapter and records totalPages. Pull-down resets P to 1 and clears melist. Pull-up advances
 * P until totalPages is reached, and a row click opens MessageSecondActivity with that row's aid.
 * A separate pair of methods requests ad data and reports ad clicks, sharing the numbers counter
 * and the last planid.
 */
package com.nordavex.myfragment.HomePage.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.Api.BaobeiApi;
import com.nordavex.myfragment.HomePage.Api.BaobeiClickApi;
import com.nordavex.myfragment.HomePage.Api.MessageApi;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.adapter.MessageListAdapter;
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.MessBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MessageFragment extends BaseFragment {
    private SwipeRefreshView swipeRefreshView;
    private View footer;
    private LinearLayout footer_lay;
    /**
     * Current page, starting at 1. Get() sends it, the refresh listener resets it and the load
     * listener advances it.
     */
    private int P = 1;
    private View view;
    private ListView message_lv;
    private MessageListAdapter adapter;
    private boolean isLoading;
    private boolean isPrepared;
    /**
     * Rows from every page loaded so far, in arrival order. The click listener indexes it by list
     * position.
     */
    private List<MessBean.DataBean.ListBean> melist = new ArrayList<>();
    private int totalpages;
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private String channelName;
    private String titles;
    private String url;
    private String num;
    private String http;
    private List<String> b_lists;
    private String urltype;
    private String planid;
    /**
     * Counter sent with the ad and ad-click requests. The loops in initWidget set it to 3 on a
     * first load or refresh and add 3 for each further page, so after two pull-ups it is 9.
     */
    private int numbers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again. If it is still attached to its previous parent, it is detached so the new
        // container can add it; Android rejects adding a child that already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page_message, null);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        mImageThumbSize = getResources().getDimensionPixelSize(
                R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(
                R.dimen.image_thumbnail_spacing);

        isPrepared = true;
        lazyLoad();
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget must run before setWidgetState, because setWidgetState uses message_lv, which
        // initWidget assigns.
        initHeader();
        initWidget();
        setWidgetState();

        //获取统计
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MyApplication.Stat_Get(getActivity(), "2", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void lazyLoad() {
        // Returns early until onCreateView has set isPrepared and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void initHeader() {
    }

    String auth;

    @Override
    public void initWidget() {

        swipeRefreshView = (SwipeRefreshView) view.findViewById(R.id.srl);
        message_lv = (ListView) view.findViewById(R.id.message_lv);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams p = message_lv.getLayoutParams();
        // Sizes the list to the full display width and height in pixels, overriding the layout's
        // own size.
        p.width = dm.widthPixels;
        p.height = dm.heightPixels;
        message_lv.setLayoutParams(p);

        footer_lay = (LinearLayout) view.findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);

        // Only the first load fetches automatically, one second after setup. When rows are already
        // held, the footer is just hidden.
        if (melist.size() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreData();
                    for (int i = 1; i < 4; i++) {
                        numbers = i;
                    }
                    // Get() only enqueues the request, so loadComplete hides the footer before the
                    // page arrives.
                    Get();
                    loadComplete();
                }
            }, 1000);
        } else {
            loadComplete();
        }

        adapter = new MessageListAdapter(getActivity(), mes_lists);
        message_lv.setAdapter(adapter);
        // A view made again (the pager let it go) shows the rows already loaded.
        adapter.addrest(melist);

        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        //下拉刷新
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Random random = new Random();
                //延迟3秒后从第一页重新加载
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Refresh restarts at page 1 and clears melist first, so the response's
                        // rows become the whole list. totalPages keeps its previous value until
                        // that response is parsed.
                        P = 1;
                        melist.clear();
                        Get();
                        for (int i = 1; i < 4; i++) {
                            numbers = i;
                        }
                        //通知刷新完毕
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        //上拉加载
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {

            @Override
            public void onLoad() {
                //延迟3秒后加载下一页
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // P is advanced before the check. With totalPages 3, the fourth pull makes
                        // P 4, shows the end toast and sends no request, and P goes back to 3, so
                        // a later pull asks for the page after the last one loaded.
                        P++;
                        // Until the first response is parsed, totalPages is 0. A pull-up then
                        // moves P from 1 to 2, which is over 0, so P returns to 1 and only the end
                        // toast shows.
                        if (P > totalPages) {
                            P--;
                            Toast.makeText(getActivity(), "到底啦...", Toast.LENGTH_LONG).show();
                            swipeRefreshView.setLoading(false);
                        } else {
                            Get();
                            // Three additions per page, so numbers goes from 3 to 6 on the second
                            // page.
                            for (int i = 0; i < 3; i++) {
                                numbers = numbers + 1;
                            }

                            //这是通知“加载更多数据完毕”
                            swipeRefreshView.setLoading(false);
                        }
                    }
                }, 3000);

            }
        });

    }

    private int totalPages;

    @Override
    public void setWidgetState() {
        // Any exception, such as a position past the end of melist, is caught and the click does
        // nothing.
        message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                try {
                    Intent intent = new Intent(getActivity(), MessageSecondActivity.class);
                    Bundle bundle_WebView = new Bundle();
                    // The bundle is empty; the only extra the activity receives is aid, added
                    // next.
                    intent.putExtras(bundle_WebView);

                    intent.putExtra("aid", melist.get(position).getAid());
                    getActivity().startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Runs the one-second delayed first load posted in initWidget.
     */
    Handler handler = new Handler();

    /**
     * Receives JSON strings posted by Get() with what 0, so parsing and list updates happen on
     * this Handler's thread rather than the network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    Gson gson = new Gson();
                    String s = msg.obj.toString();
                    try {
                        MessBean json = gson.fromJson(s, MessBean.class);
                        int code = json.getCode();
                        String msgs = json.getMsg();
                        // A nonzero code is an error reply: the server's message is shown as a
                        // toast and the list is left unchanged.
                        if (code != 0) {
                            Toast.makeText(getActivity(), msgs, Toast.LENGTH_LONG).show();
                        } else {
                            MessBean.DataBean data = json.getData();
                            List<MessBean.DataBean.ListBean> mlist = data.getList();
                            // A reply with no list adds nothing and leaves totalPages as it was.
                            // Malformed JSON or a missing data or listflieds object throws, and
                            // the catch below ignores it.
                            if (mlist != null) {
                                melist.addAll(mlist);
                                adapter.addrest(melist);
                                MessBean.DataBean.ListfliedsBean listflieds = data.getListflieds();
                                // totalPages is replaced by each successful page, so the pull-up
                                // limit follows the server's latest count.
                                totalPages = listflieds.getTotalPages();
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private List<BaobeiBean> mes_lists = new ArrayList<>();

    private void Get() {

        // A new client, with full request and response body logging, is built for every call.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();
        MessageApi getHistory = retrofit.create(MessageApi.class);
        // Asks for page P; the other arguments are the fixed TotalApi.SECDATA value and 1.
        Call<String> call = getHistory.mMessageAPI(TotalApi.SECDATA, P, 1);
        Log.e("getHistory2", "" + call.request().url().toString());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit on Android delivers this callback on the main thread. A null activity
                // means the fragment is detached, so no toast or message is attempted.
                if (getActivity() == null) return; // the user has left the screen
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else {
                    // An empty body posts nothing, so the list and totalPages stay unchanged.
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private int cont;

    private void loadMoreData() {
        isLoading = true;
    }


    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }

    /**
     * Requests ad data for the current numbers value. It sends the device model and IMEI as
     * "phone:<model>|imei:<imei>" together with the app's channel name.
     */
    private void Baobei_Get() {

        String imei = MyApplication.getIMEI(getActivity());
        String model = Build.MODEL;
        String info = "phone:" + model + "|imei:" + imei;
        channelName = MyApplication.getChannelName(getActivity());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://ads.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        BaobeiApi getHistory = retrofit.create(BaobeiApi.class);

        Call<String> call = getHistory.mBaobeiAPI("ad", "2", numbers, info, channelName);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getActivity() == null) return; // the user has left the screen
                Log.e("getHistory_value12", "" + response.body());
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试12", Toast.LENGTH_LONG).show();
                } else {

                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        try {
                            BaobeiBean json = gson.fromJson(jsonData, BaobeiBean.class);
                            BaobeiBean.AdlistEntity adlist = json.getAdlist();
                            String name = adlist.getName();
                            // These fields hold only the most recent ad; each response overwrites
                            // them. planid is later sent by BaobeiClick_Get.
                            titles = adlist.getTitle();
                            String type = adlist.getType();
                            url = adlist.getUrl();
                            urltype = adlist.getUrltype();
                            BaobeiBean.PiclistEntity piclist = json.getPiclist();
                            num = piclist.getNum();
                            http = piclist.getHttp();
                            b_lists = piclist.getList();
                            planid = adlist.getPlanid();
                            // mes_lists is the list the adapter was constructed with, so each
                            // parsed ad is appended to the adapter's source. A parse failure adds
                            // nothing.
                            mes_lists.add(json);
                        } catch (Exception ex) {

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Reports an ad click using the same device string, numbers value and channel name as
     * Baobei_Get. It also sends the planid from the last parsed ad response, which is null if none
     * has been parsed yet.
     */
    private void BaobeiClick_Get() {

        String imei = MyApplication.getIMEI(getActivity());
        String model = Build.MODEL;
        String info = "phone:" + model + "|imei:" + imei;
        channelName = MyApplication.getChannelName(getActivity());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://ads.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        BaobeiClickApi getHistory = retrofit.create(BaobeiClickApi.class);

        Call<String> call = getHistory.mBaobeiClickAPI("click", "2", numbers, info, channelName, planid);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getActivity() == null) return; // the user has left the screen
                // Only a non-200 status gives feedback, as a toast.
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();

                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
