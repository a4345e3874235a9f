/*
 * Builds a forum recommendation page with a slide banner, a grid of hot forums and a list of hot
 * threads, each filled from its own HTTP request. Each request posts its raw JSON body to mHandler
 * under its own code (0 grid, 1 slide, 2 thread). handleMessage parses the body with Gson and
 * swaps in new lists, adapters or banner pages. Taps on the grid, list or banner look up the entry
 * at that position in those lists, and the thread taps also carry saltkey from the thread answer.
 * The first load runs 3 s after the views are found, a pull-down clears the lists and requests
 * them again after 2 s, and onDestroyView drops work still pending on mHandler.
 */
package com.nordavex.myfragment.Forum.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.Api.ForumSlideApi12;
import com.nordavex.myfragment.Forum.Api.HotforumApi1;
import com.nordavex.myfragment.Forum.Api.HotthreadApi2;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.Forum.adapter.ForumLVAdapter;
import com.nordavex.myfragment.Forum.adapter.HotforumGVAdapter;
import com.nordavex.myfragment.Forum.bean.ForumSlideBean;
import com.nordavex.myfragment.Forum.bean.HotforumBean;
import com.nordavex.myfragment.Forum.bean.HotthreadBean;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.HomePage.utils.NetworkImageHolderView;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.list.NonScrollGridView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The fragment is its own banner click listener, set in initBanner, and its own pull listener, set
 * in initWidget.
 */
public class Recommended_plate_fragment extends BaseFragment implements View.OnClickListener,OnItemClickListener ,PullToRefreshLayout.OnRefreshListener{
    /**
     * Kept across view rebuilds: onCreateView inflates it only while it is null and otherwise
     * returns the same tree, so initWidget always looks its widgets up in this one layout.
     */
    private View view;
    private boolean isPrepared;

    private ConvenientBanner convenientBanner_forum;//轮播
    private ArrayList<Integer> localImages = new ArrayList<>();
    private HotforumGVAdapter gv_adapter;

    private NonScrollGridView gv_forum_fragment;//GridView
    private NoScrollListView lv_forum_fragment;
    /**
     * Module names and version go with the token to the hot forum request (Gv_Get) and the hot
     * thread request (Lv_Get); the version is 1 for both.
     */
    private String module="hotforum";
    private   String module2="hotthread";
    private int version=1;

    /**
     * Rebuilt from the slide images on each slide answer and kept in slide order, so banner page i
     * shows slide i; for example 3 slides give 3 URLs.
     */
    private String[] userArray;//slide数组

    /**
     * handleMessage replaces these three lists whole on each answer, and onRefresh clears them.
     * Click handlers read them by position, and each adapter is handed the same list object.
     */
    private List<HotforumBean.VariablesBean.DataBean> gv_list=new ArrayList<>();//GridView列表
    private List<ForumSlideBean.DataBean.SlideBean> slide=new ArrayList<>();//轮播
    private List<HotthreadBean.VariablesBean.DataBean> lv_list = new ArrayList<>();//四级界面
    /**
     * Fixed-size list view over userArray from Arrays.asList, passed to the banner as its page
     * data.
     */
    private List<String> networkImages ;//轮播
    private ForumLVAdapter adapter;
    /**
     * Taken from the hot thread answer and sent as an extra by the grid, list and type-4 banner
     * clicks; it is null until that answer arrives.
     */
    private String saltkey;//下一页保留字段
    private int lengthss;//slide长度

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget needs the view that onCreateView returned, which exists by the time
        // onActivityCreated runs, and initWidget also schedules the first load.
        initHeader();
        initWidget();
        setWidgetState();
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared||isVisible) {
            return;
        }
    }

    @Override
    public void initHeader() {}

    @Override
    public void initWidget() {

        convenientBanner_forum=(ConvenientBanner) view.findViewById(R.id.convenientBanner_forum);
        lv_forum_fragment=(NoScrollListView) view.findViewById(R.id.lv_forum_fragment);//ListView四级界面
        gv_forum_fragment=(NonScrollGridView) view.findViewById(R.id.gv_forum_fragment);
        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);//上拉加载，下拉刷新
        pullScrollView=(PullableScrollView) view.findViewById(R.id.pullScrollView);
        footer_lay = (LinearLayout) view.findViewById(R.id.footer_layout);
        // The footer stays visible until the delayed first load has queued its requests;
        // loadComplete then hides it.
        footer_lay.setVisibility(View.VISIBLE);
        /*延迟加载网络数据*/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
                Slide_Get();
                Gv_Get();
                Lv_Get();
                loadComplete();
            }
        },3000);
        // Grid taps open the topic list for gv_list at that position. Any exception, such as an
        // index past a list that onRefresh emptied or a null list, is caught and nothing opens.
        gv_forum_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    String fid=gv_list.get(position).getFid();
                    Intent intent =new Intent(getActivity(), ForumTopicLvActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("tit", gv_list.get(position).getName());
                    // The extra "cfid" carries the forum's last post thread id.
                    intent.putExtra("cfid",gv_list.get(position).getLastpost_tid());
                    intent.putExtra("saltkey", saltkey);
                    getActivity().startActivity(intent);
                }catch (Exception e){

                }
            }
        });

        // List taps open the thread page for lv_list at that position, with a fixed page size of
        // "20"; the type-4 banner branch in onItemClick builds the same extras.
        lv_forum_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try{
                    Intent intent = new Intent(getActivity(), ForumSecondActivity.class);
                    intent.putExtra("tid", lv_list.get(position).getTid());
                    intent.putExtra("tpp","20");
                    intent.putExtra("saltkey", saltkey);
                    intent.putExtra("fid", lv_list.get(position).getFid());
                    getActivity().startActivity(intent);
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void setWidgetState() {

    }
    //轮播图片
    private void Slide_Get(){
        // Slide data comes from TotalApi.POST, while the grid and list use TotalApi.F_POST. The
        // scalars converter returns the body as a raw String, and handleMessage parses it with
        // Gson.
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ForumSlideApi12 getHistory =retrofit.create(ForumSlideApi12.class);
        Call<String> call = getHistory.mForumSlideAPI(TotalApi.getToken(TotalApi.getauth(getActivity())));
        Log.e("call01", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 with a non-empty body reaches the handler. Other codes show a
                // toast while the fragment is still attached. An empty body and network failure
                // are ignored without notice.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        // Code 1 selects the slide branch of handleMessage; Gv_Get uses 0 and
                        // Lv_Get uses 2.
                        msg.what = 1;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(),"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });
    }

    //获取gridview
    private void Gv_Get(){
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        HotforumApi1 getHistory =retrofit.create(HotforumApi1.class);
        // Sends the token, the module "hotforum" and version 1.
        Call<String> call = getHistory.mHotforumAPI(TotalApi.getToken(TotalApi.getauth(getActivity())),module,version);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(),"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });

    }

    //获取listview
    private void Lv_Get(){
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        HotthreadApi2 getHistory =retrofit.create(HotthreadApi2.class);
        // Same shape as Gv_Get but with the module "hotthread"; its answer also carries saltkey.
        Call<String> call = getHistory.mHotthreadAPI(TotalApi.getToken(TotalApi.getauth(getActivity())),module2,version);
        Log.e("callremen", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(),"服务器错误,请稍后再试",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });

    }
    /**
     * Created without an explicit Looper, so it handles messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler(){

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each branch parses into its own bean. When parsing or a getter throws, the exception
            // is caught and the previous list and adapter stay in place.
            Gson gson=new Gson();
            switch (msg.what) {

                case 0:
                    String s = msg.obj.toString();
                    try {
                        HotforumBean json= gson.fromJson(s,HotforumBean.class);
                        json.getVersion();
                        json.getCharset();
                        // Every answer makes a new adapter around the fresh list, so the grid
                        // shows the same list object that the tap handler indexes.
                        gv_list = json.getVariables().getData();
                        gv_adapter = new HotforumGVAdapter(getActivity(),gv_list);
                        gv_forum_fragment.setAdapter(gv_adapter);
                    }catch (Exception e){

                    }

                    break;
                case 1:
                    String ss = msg.obj.toString();
                    try {
                        ForumSlideBean json1=gson.fromJson(ss,ForumSlideBean.class);
                        json1.getMsg();
                        json1.getCode();
                        slide = json1.getData().getSlide();
                        if(slide!=null){
                            // For example, with 4 slides lengthss is 4, userArray holds the 4
                            // image URLs, and initBanner rebuilds the pages. A null slide list
                            // skips the banner, which keeps its previous pages.
                            lengthss= slide.size();
                            userArray=new String[lengthss];
                            for(int i=0;i<userArray.length;i++){
                                userArray[i]=slide.get(i).getImage();
                            }
                            initBanner();
                        }

                    }catch (Exception e){

                    }
                    break;
                case 2:
                    String threadsJson = msg.obj.toString();
                    try {
                        HotthreadBean json2=gson.fromJson(threadsJson,HotthreadBean.class);
                        json2.getVersion();
                        json2.getCharset();
                        lv_list = json2.getVariables().getData();
                        // saltkey is updated only here, together with lv_list.
                        saltkey =json2.getVariables().getSaltkey();
                        adapter = new ForumLVAdapter(getActivity(),lv_list);
                        lv_forum_fragment.setAdapter(adapter);
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void initBanner() {
        // Sets up the shared ImageLoader again before each banner build, then gives the banner the
        // URLs from userArray.
        initImageLoader();
        networkImages = Arrays.asList(userArray);
        //网络加载例子
        convenientBanner_forum.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)

                .setPointViewVisible(true)//设置指示器是否可见
                .setPageIndicator(new int[]{R.drawable.yuan_hui, R.drawable.yuan_white})
                .startTurning(3000)

                .setOnItemClickListener(this);
    }

    private void initImageLoader() {
        // Images are cached in memory and on disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .build();
        // Disk cache files are named by MD5 of the URI, loader threads run at NORM_PRIORITY - 2,
        // which is 3, and the most recently queued task loads first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity().getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The ImageLoader instance is process-wide, and this call runs again each time initBanner
        // does.
        ImageLoader.getInstance().init(config);
    }
    private void loadTestDatas() {
        for (int position = 0; position < 3; position++)
            ;
    }

    @Override
    public void onItemClick(int position) {

        // Banner clicks dispatch on the slide's type string. "5" and any unlisted value open
        // nothing. The type is compared with equals on the value from the list, so the lookup uses
        // the same position as the page. While a pull down reloads the slides (the list is
        // emptied) and for a slide with no type the click opens nothing.
        if (slide == null || position >= slide.size() || slide.get(position).getType() == null) {
            return;
        }
        String type =slide.get(position).getType();
        if(type.equals("1")){
            // Types 1 and 2 send the slide's aid as "aid"; type 1 also attaches an empty bundle
            // first.
            Intent intent = new Intent(getActivity(),MessageSecondActivity.class);
            Bundle bundle_WebView = new Bundle();
            intent.putExtras(bundle_WebView);
            intent.putExtra("aid",slide.get(position).getAid());
            getActivity().startActivity(intent);
        }else if(type.equals("2")){
            Intent intent =new Intent(getActivity(), VideoSecondActivity.class);
            intent.putExtra("aid",slide.get(position).getAid());
            getActivity().startActivity(intent);
        }else if(type.equals("3")){
            // The live page takes the slide's id under "id" instead of aid.
            Intent intent =new Intent(getActivity(), LiveSecondActivity.class);
            intent.putExtra("id",slide.get(position).getId());
            getActivity().startActivity(intent);
        }else if(type.equals("4")){
            Intent intent = new Intent(getActivity(), ForumSecondActivity.class);
            // For type 4 the slide's aid is sent as the thread id "tid", with the same extras as a
            // list tap.
            intent.putExtra("tid", slide.get(position).getAid());
            intent.putExtra("tpp","20");
            intent.putExtra("saltkey", saltkey);
            intent.putExtra("fid", slide.get(position).getFid());
            getActivity().startActivity(intent);
        }else if(type.equals("5")){

        }else if(type.equals("6")){
            // Type 6 opens the slide's url in the web page activity.
            Intent intent =new Intent(getActivity(), SlideH5Activity.class);
            intent.putExtra("url",slide.get(position).getUrl());
            getActivity().startActivity(intent);
        }

    }


    //上拉加载，下拉刷新
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            // Runs once, 2000 ms after the pull, on its own Handler rather than mHandler, so
            // onDestroyView does not remove it. The refresh is reported as SUCCEED before any
            // request is sent, whatever the answers turn out to be.
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The page was left during the delay: nothing to reload.
                if (getActivity() == null) {
                    return;
                }
                // The lists are emptied before the new requests are queued. Until the responses
                // arrive, clicks by position find no entries and are dropped. An answer without
                // its list leaves the field null.
                if (gv_list != null) gv_list.clear();
                if (slide != null) slide.clear();
                if (lv_list != null) lv_list.clear();

                try {
                    Slide_Get();
                    Gv_Get();
                    Lv_Get();
                }catch (Exception e){
                    // Only exceptions thrown while building or queueing the calls reach this
                    // dialog. Request failures arrive in the empty onFailure callbacks and show
                    // nothing.
                    myDialog(getActivity(),"操作异常");
                }


            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！

                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /** 离开页面时取消延迟加载和未处理的结果; 视图重建时 onActivityCreated 会重新加载 */
    @Override
    public void onDestroyView() {
        // A null token removes every runnable and message on mHandler: the delayed first load and
        // any answer messages 0 to 2 still queued.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once with a null parent. Later calls reuse the tree and first detach it from
        // its old parent, because a view can have only one parent.
        if(null == view){
            view = inflater.inflate(R.layout.fragment_forum_recommended, null);
        }
        ViewGroup p = (ViewGroup)view.getParent();
        if(null != p){
            p.removeView(view);
        }
        return view;
    }

    /*********************************下拉刷新，上拉加载*********************/
    private PullToRefreshLayout ptrl;
    private PullableScrollView pullScrollView;
    private LinearLayout footer_lay;
    private boolean isLoading;



    /**
     * 标记正在加载
     */
    private void loadMoreData() {
        // isLoading is only written, here and in loadComplete.
        isLoading = true;

    }

    /**
     * 加载完毕
     */
    private void loadComplete() {
        // Called by the delayed first load right after the requests are queued, and it hides the
        // footer that initWidget showed.
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }
}
