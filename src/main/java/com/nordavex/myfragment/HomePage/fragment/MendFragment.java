/*
 * Shows a home feed: a banner carousel above a list, both inside a pull-to-refresh scroll view.
 * When the view is built with no rows held, a task delayed by 2 s calls Get, which asks the server
 * for page Npage in the background and passes the raw answer through mHandler, where it is parsed
 * into MendBean1. Page 1 also carries the slides that rebuild the banner, and every page's rows
 * are appended to mlist before the list adapter is set again. Pulling down resets to page 1 and
 * clears mlist, and pulling up moves Npage forward until it reaches the server's page count.
 * Tapping a list row or a banner slide opens a screen chosen by that item's type string, and a
 * one-time activation report is sent on the first run.
 */
package com.nordavex.myfragment.HomePage.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.ActiveApi;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.Api.MendApi;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.HomePage.adapter.MendListAdapter;
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.MendBean1;
import com.nordavex.myfragment.HomePage.bean.SlideBean;
import com.nordavex.myfragment.HomePage.utils.NetworkImageHolderView;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Page_Load.LoadListView;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.util.ExListView;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

/**
 * Acts as both the banner's click listener (onItemClick gets the slide position) and the pull
 * layout's listener (onRefresh and onLoadMore).
 */
public class MendFragment extends BaseFragment implements OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout ptrl;         //下拉刷新控件
    private PullableScrollView pullScrollView;
    private View view;
    private ConvenientBanner convenientBanner;
    private ArrayList<Integer> localImages = new ArrayList<>();
    private List<String> networkImages, b_lists;
    private List<SlideBean> slidelist;
    private LoadListView listview;
    View footer;
    View Refresh;
    private boolean isPrepared;
    private List<SlideBean> slist;
    private ListView mList;
    private ImageView iv_baobei;
    private LinearLayout footer_lay;
    private boolean isLoading;
    private MendListAdapter adapter;
    private View loading;
    private View noData;
    private TextView loadStateTextView;
    private View loadStateImageView;
    private String num;
    private NoScrollListView lv_mend;
    private ExListView mend_lv;
    private int Cpage;


    private String channelName;
    private String http;


    /**
     * Retrofit endpoint for the banner list, relative to HOST, that returns the body as a plain
     * String.
     */
    public interface GetBannerList {
        String HOST = "http://api.example/client/Index/";

        @GET("getBannerList")
        Call<String> mGetBannerListAPI();
    }


    private String[] images = {
            "http://images.example/images/source/2016/8/42/429256_e9f53.jpg",
            "http://images.example/images/source/2016/8/42/429256_e9f53.jpg",
            "http://images.example/images/source/2016/8/42/429256_e9f53.jpg"};
    /**
     * Page number sent with each request, starting at 1. Only a page-1 answer rebuilds the banner,
     * and onLoadMore keeps this value at or below coolpages.
     */
    private int Npage = 1;
    /**
     * Rows of every page loaded since the last refresh, in display order. Row clicks index this
     * list by position, so it must follow the adapter's order.
     */
    private List<MendBean1.DataBean.ListBean> mlist = new ArrayList<>();
    private int cont = 1;
    private ProgressDialog progressDialog = null;

    /**
     * Holds the delayed first-load task so onDestroyView can remove it.
     */
    private Handler handler = new Handler();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Get
     * sends each successful response body here as message 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    try {
                        String s = msg.obj.toString();
                        // A parse error, or a missing data, list, or listflieds object, throws.
                        // The empty catch below stops the update at that step and shows no
                        // message.
                        json = gson.fromJson(s, MendBean1.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        if (msg.equals(null)) {
                            Toast.makeText(getActivity(), "服务器错误,请稍后再试",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // A non-zero code means the server refused the request, so its own msg
                            // text is shown as a toast and the rows are left alone.
                            if (code != 0) {
                                Toast.makeText(getActivity(), msgs,
                                        Toast.LENGTH_LONG).show();
                            } else {
                                List<MendBean1.DataBean.ListBean> list = json.getData().getList();
                                // Slides are read only for the first page. They are kept in the
                                // slide field so banner click positions map to the same items.
                                if (Npage == 1) {
                                    slide = json.getData().getSlide();
                                    if (slide != null) {
                                        slideCount = slide.size();
                                        // With 3 slides, slideImages gets 3 entries, each holding
                                        // that slide's image URL in list order, which gives the
                                        // banner its page order.
                                        slideImages = new String[slideCount];
                                        for (int i = 0; i < slideImages.length; i++) {
                                            slideImages[i] = slide.get(i).getImage();
                                        }
                                        initBanner();
                                    }
                                }

                                if (list != null) {
                                    if (all_lists.size() == 0) {
                                    }
                                    // A new adapter is attached on every answer, and then the
                                    // whole of mlist is handed to it. For example, a 10-row page 1
                                    // followed by a 10-row page 2 leaves 20 rows in mlist.
                                    adapter = new MendListAdapter(getActivity(), all_lists);
                                    lv_mend.setAdapter(adapter);
                                    mlist.addAll(list);
                                    adapter.addrest(mlist);
                                    MendBean1.DataBean.ListfliedsBean listflieds = json.getData().getListflieds();
                                    // coolpages is the total page count that onLoadMore checks
                                    // before asking for another page. nowpage records the page the
                                    // server says it returned.
                                    coolpages = listflieds.getTotalPages();
                                    nowpage = listflieds.getNowPage();
                                    int listRows = listflieds.getListRows();
                                    int totalRows = listflieds.getTotalRows();
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
            }
            super.handleMessage(msg);
        }
    };
    private MendBean1 json;
    /**
     * Slides from the latest page-1 answer, in the same order as networkImages.
     */
    private List<MendBean1.DataBean.SlideBean> slide;
    private int slideCount;
    private String[] slideImages;
    private int nowpage;
    private int coolpages;
    private int count;
    private int numbers;
    private String titles;
    private String urltype;
    /**
     * Starting list given to each new MendListAdapter.
     */
    private List<BaobeiBean> all_lists = new ArrayList<>();
    private String url;
    private String planid;
    private List<MendBean1.DataBean.SlideBean> banner;
    int P = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page_mend,null);
        }
        // A reused view may still be attached to its old container. Android throws if a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if(viewGroup !=null){
            viewGroup.removeView(view);
        }
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * Npage is reset before the widgets are set up, because initWidget may start a page-1 load.
     * initWidget must also run before setWidgetState, which uses lv_mend.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Npage = 1;
        // The stat report runs off the main thread, and any exception it throws is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MyApplication.Stat_Get(getActivity(),"1","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        initHeader();
        initWidget();
        setWidgetState();
    }

    /**
     * Returns early until the view has been created and the fragment is visible. Nothing else is
     * done after that check.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void initHeader() {
        // Reads the screen width in pixels into a local variable only.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
    }

    @Override
    public void initWidget() {
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        lv_mend = (NoScrollListView) view.findViewById(R.id.lv_mend);


        //下拉刷新加载
        ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(this);
        pullScrollView = (PullableScrollView) view.findViewById(R.id.pullScrollView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The list is sized to the full screen in pixels, for example 1080 by 1920, because it
        // sits inside the scroll view.
        ViewGroup.LayoutParams p = lv_mend.getLayoutParams();
        p.width = dm.widthPixels;
        p.height = dm.heightPixels;
        lv_mend.setLayoutParams(p);
        // The list is kept from taking focus, and the scroll view starts at the top.
        lv_mend.setFocusable(false);

        pullScrollView.smoothScrollTo(0, 0);
        footer_lay = (LinearLayout) view.findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);
        // mlist is empty on the first creation, or after a refresh cleared it. In that case page 1
        // is requested after 2 s. Otherwise the rows are already held, so the footer is hidden at
        // once.
        if (mlist.size() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreData();
                    Npage = 1;
                    // The loop ends with numbers equal to 3.
                    for (int k = 1; k < 4; k++) {
                        numbers = k;
                    }
                    // Get only queues the request, so loadComplete below hides the footer before
                    // the answer arrives.
                    Get();
                    // The isFirstRun flag in the "share" preferences defaults to true. After the
                    // report it is committed as false, so Stat_Get runs again only if the app's
                    // data is cleared.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
                    boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (isFirstRun) {
                        Log.e("debug", "第一次运行");
                        Stat_Get();
                        editor.putBoolean("isFirstRun", false);
                        editor.commit();
                    } else {
                        Log.e("debug", "不是第一次运行");
                    }
                    loadComplete();
                }
            }, 2000);
        }else{
            loadComplete();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The first load waits 2 s; a view made again posts it anew while mlist is empty.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens a screen for the tapped list row, based on its type.
     */
    @Override
    public void setWidgetState() {
        //item的点击事件
        lv_mend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A refresh empties mlist until its answer comes, while the old rows are still shown.
                if (position >= mlist.size()) return;
                String type = mlist.get(position).getType();
                // Type "1" opens the message screen and "2" opens the video screen, both with the
                // row's aid. Type "3" opens the live screen with the row's id under the key "id".
                // Types "4" and "5" do nothing.
                if (type.equals("1")) {
                    Intent i = new Intent(getActivity(), MessageSecondActivity.class);
                    Bundle bundle1_WebView = new Bundle();
                    i.putExtras(bundle1_WebView);
                    i.putExtra("aid", mlist.get(position).getAid());
                    getActivity().startActivity(i);
                } else if (type.equals("2")) {
                    Intent i = new Intent(getActivity(), VideoSecondActivity.class);
                    i.putExtra("aid", mlist.get(position).getAid());
                    getActivity().startActivity(i);
                } else if (type.equals("3")) {
                    Intent i = new Intent(getActivity(), LiveSecondActivity.class);
                    i.putExtra("id", mlist.get(position).getId());
                    getActivity().startActivity(i);
                } else if (type.equals("4")) {

                } else if (type.equals("5")) {

                } else if (type.equals("6")) {
                    // A type "6" row with an empty url shows a dialog instead of opening the web
                    // page.
                    if (mlist.get(position).getUrl().equals("")) {
                        myDialog(getActivity(), "暂无链接数据");
                    } else {
                        Intent i = new Intent(getActivity(), SlideH5Activity.class);
                        i.putExtra("url", mlist.get(position).getUrl());
                        getActivity().startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Marks a load as in progress. loadComplete clears the flag.
     */
    private void loadMoreData() {
        isLoading = true;
    }

    /**
     * Clears the loading flag and hides the footer that initWidget showed.
     */
    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. Body-level logging prints
     * each request and response, and the scalars converter returns the body as a raw String.
     */
    private void Get() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                addInterceptor(logging)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TotalApi.POST)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();
        MendApi getHistory = retrofit.create(MendApi.class);
        // Npage is read here when the request is built, so callers must set it before calling Get.
        final Call<String> call = getHistory.mMendAPI(TotalApi.SECDATA, Npage);
        Log.e("getHistorymf", call.request().url().toString());
        //使用enqueue异步执行
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getActivity() == null) return; // the user has left the screen
                // A 200 answer with a non-empty body is handed to mHandler, and any other status
                // shows a toast. A 200 with an empty body, or a network failure, changes nothing
                // on screen.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    //初始化一个banner的资源
    private void initBanner() {
        // The image loader is configured before the pages are set. The banner shows one page per
        // slide URL, turns every 3000 ms, shows the two indicator drawables, and sends taps to
        // onItemClick.
        initImageLoader();
        networkImages = Arrays.asList(slideImages);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.yuan_hui, R.drawable.yuan_white})
                .startTurning(3000)
                //设置监听
                .setOnItemClickListener(this);
    }

    private void initImageLoader() {
        // Images are cached in memory and on disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Thread priority NORM_PRIORITY - 2 is 5 - 2 = 3, which is below normal. LIFO order loads
        // the most recently requested image first. Disk files are named by the MD5 of their URL.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    //设置点击事件
    @Override
    public void onItemClick(int position) {
        String type = slide.get(position).getType();
        if (type.equals("1")) {
            Intent i = new Intent(getActivity(), MessageSecondActivity.class);
            Bundle bundle1_WebView = new Bundle();
            i.putExtras(bundle1_WebView);
            i.putExtra("aid", slide.get(position).getAid());
            getActivity().startActivity(i);
        } else if (type.equals("2")) {
            Intent i = new Intent(getActivity(), VideoSecondActivity.class);
            i.putExtra("aid", slide.get(position).getAid());
            getActivity().startActivity(i);
        } else if (type.equals("3")) {
            Intent i = new Intent(getActivity(), LiveSecondActivity.class);
            i.putExtra("id", slide.get(position).getId());
            getActivity().startActivity(i);
        } else if (type.equals("4")) {

        } else if (type.equals("5")) {

        } else if (type.equals("6")) {
            Intent i = new Intent(getActivity(), SlideH5Activity.class);
            i.putExtra("url", slide.get(position).getUrl());
            getActivity().startActivity(i);
        }
    }


    private void loadTestDatas() {
        for (int position = 0; position < 3; position++) {
        }
    }

    /**
     * After 2 s on a new Handler, the pull-down animation is ended as a success, and then page 1
     * is fetched again into a cleared mlist. The old rows stay on screen until the answer replaces
     * them.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                Npage = 1;
                mlist.clear();
                Get();
                // The loop leaves numbers at 3, the same as the first load.
                for (int k = 1; k < 4; k++) {
                    numbers = k;
                }

            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * After 3 s, the next page is requested only if it exists. For example, with coolpages at 4
     * and Npage at 4, Npage becomes 5, which is greater than 4, so it goes back to 4 and the
     * layout is told the load failed. Before any answer arrives coolpages is 0, so every load-more
     * attempt fails.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                Npage += 1;
                if (Npage > coolpages) {
                    Npage -= 1;
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    Get();
                    // Each page fetched adds 3 to numbers.
                    for (int k = 0; k < 3; k++) {
                        numbers += 1;
                    }

                }
            }
        }.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Sends the activation report with the device IMEI, model, MAC address, channel name and time.
     */
    private void  Stat_Get() {
        String imei = MyApplication.getIMEI(getActivity());
        String model = Build.MODEL;
        String mac = MyApplication.getMacAddress();
        final String channelName = MyApplication.getChannelName(getActivity());
        final String time = MyApplication.getTime();
        // time must be a decimal string that fits in an int, because it is parsed before it is
        // sent.
        long intime = Integer.parseInt(time);
        String md5imei = MD5.getMD5Str(imei);
        String md5time = MD5.getMD5Str(time);
        String md5chan = MD5.getMD5Str(channelName);
        // The key is the MD5 of the three MD5 hex strings of imei, time and channel name joined in
        // that order, so the server can recompute it from the same fields.
        String str = md5imei + md5time + md5chan;
        final String md5key = MD5.getMD5Str(str);
        // This call uses its own base URL and a plain Retrofit client with no logging interceptor.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://stats.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ActiveApi getHistory = retrofit.create(ActiveApi.class);
        // The first argument names the report type "active", and intime is sent as a number.
        final Call<String> call = getHistory.mActiveAPI("active", imei, model, mac, channelName, intime, md5key);
        Log.e("getactive", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is only logged. A status other than 200 shows the same server-error
                // toast as Get, and a failure is ignored.
                if (getActivity() == null) return; // the user has left the screen
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Log.e("json1", jsonData);
                        if (jsonData.equals("0")) {
                        } else if (jsonData.equals("-1")) {

                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
