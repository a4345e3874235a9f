/*
 * Shows a paged list of live rows fetched over HTTP, with pull-down refresh and pull-up paging.
 * initWidget schedules Get when no rows are held, and Get enqueues a Retrofit call for page P. The
 * response body is posted to mHandler, which parses it with Gson, appends its rows to list2, gives
 * list2 to a new adapter and records the paging totals. onRefresh resets P and list2 before
 * fetching again, onLoadMore advances P while it stays within totalpages, and a row tap opens
 * LiveSecondActivity for that row.
 */
package com.nordavex.myfragment.HomePage.fragment;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.Api.LiveApi;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.adapter.LiveListAdapter;
import com.nordavex.myfragment.HomePage.bean.LiveBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LiveFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    private Button loadMoreButton;
    private LinearLayout footer_lay;
    private View view;
    private ListView live_lv;
    private LiveListAdapter adapter;
    int count = 10;
    private View footer;
    private View loadMoreView;
    private boolean isLoading;
    private PullableScrollView pullScrollView;
    private PullToRefreshLayout ptrl;
    /**
     * Page number sent with each request; it starts at 1, a refresh sets it back to 1, and a
     * pull-up raises it by one only while it stays within totalpages.
     */
    private int P = 1;
    /**
     * Paging values copied from the last successful response; of these, only totalpages is read
     * again, by onLoadMore.
     */
    private int nowpage;
    private int listrows;
    private int totalpages;
    private int totalrows;
    private boolean isPrepared;
    private Handler handler = new Handler();
    private int visibleLastIndex = 0;
    private int lastItem = 0;
    private int visibleItemCount;
    /**
     * Rows from every page fetched since the last refresh, in arrival order; the click handler
     * indexes into it, so position n in the list maps to list2.get(n).
     */
    List<LiveBean.DataBean.ListBean> list2 = new ArrayList<LiveBean.DataBean.ListBean>();
    private int cont = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The root view is kept in a field and inflated only once, so a recreated view reuses the
        // same widgets while list2 keeps its rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page_live, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

       // lazyLoad only returns early and does nothing more, so no loading starts here; the first
       // request comes from initWidget.
       isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stat_Get runs on a new thread, off the main thread; any exception is printed and does
        // not stop the setup below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    MyApplication.Stat_Get(getActivity(), "4", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

        // initWidget has to run before setWidgetState, because it assigns live_lv, the list that
        // setWidgetState gives the click listener to.
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared ||  !isVisible) {
            return;
        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String s = msg.obj.toString();
                    Gson gson = new Gson();
                    try {


                        LiveBean json2 = gson.fromJson(s, LiveBean.class);

                        String msgs = json2.getMsg();
                        int code = json2.getCode();
                        // A code of 0 means the rows can be used; any other code shows the
                        // server's msg text as a long toast.
                        if (code == 0) {
                            LiveBean.DataBean data = json2.getData();
                            List<LiveBean.DataBean.ListBean> list = data.getList();
                            if (list != null) {

                                // A new adapter is made for each response and given the whole of
                                // list2, so once pages 1 and 2 have arrived it holds both pages'
                                // rows in page order.
                                adapter = new LiveListAdapter(getActivity());
                                live_lv.setAdapter(adapter);
                                list2.addAll(list);
                                adapter.addrest(list2);

                                LiveBean.DataBean.ListfliedBean listflied = data.getListflied();
                                nowpage = listflied.getNowpage();
                                totalpages = listflied.getTotalpages();
                                listrows = listflied.getListrows();
                                // totalrows arrives as a String and is parsed here; if it is not a
                                // number, the exception goes to the catch below after the rows are
                                // already shown and the other paging values set.
                                totalrows = Integer.parseInt(listflied.getTotalrows());
                            }
                        } else {
                            Toast.makeText(getActivity(), msgs, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {


                    }

                    break;

            }
        }

        ;
    };


    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        // The view with id live_lv must be a NoScrollListView, or this cast throws
        // ClassCastException.
        live_lv = (NoScrollListView) view.findViewById(R.id.live_lv);
        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        pullScrollView = (PullableScrollView) view.findViewById(R.id.pullScrollView);
        live_lv.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);
        //加载更多加载提示
        footer_lay = (LinearLayout) view.findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);
        // With no rows held, the first page is requested after one second, and loadComplete hides
        // the footer as soon as Get has enqueued the call, before any answer. If rows were kept,
        // the footer is only hidden.
        if (list2.size() == 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreData();
                    Get();
                    loadComplete();
                }

            }, 1000);
        } else {
            loadComplete();


        }
    }


    @Override
    public void setWidgetState() {
        live_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A refresh empties list2 until its answer comes, while the old rows are still shown.
                if (position >= list2.size()) return;
                Intent intent = new Intent(getActivity(), LiveSecondActivity.class);
                // Extras come from the tapped row: its id, its toppic under the key image, and its
                // online value made a String by concatenation.
                intent.putExtra("id", list2.get(position).getId());
                intent.putExtra("image", list2.get(position).getToppic());
                intent.putExtra("online", list2.get(position).getOnline() + "");
                getActivity().startActivity(intent);
            }
        });
    }

    private void Get() {
        // A new Retrofit instance is built on each call, and the scalars converter returns the
        // body as a raw String for mHandler to parse.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TotalApi.POST).addConverterFactory(ScalarsConverterFactory.create()).build();
        LiveApi getHistory = retrofit.create(LiveApi.class);
        // The request carries TotalApi.SECDATA and the current page P, so P has to be set before
        // Get runs.
        Call<String> call = getHistory.mLiveAPI(TotalApi.SECDATA, P);
        Log.e("getHistorymfl", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getActivity() == null) return; // the user has left the screen
                // Only status 200 with a non-empty body is passed on as message 0; an empty 200
                // body is dropped, and any other status shows a toast.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                P = 1;
                list2.clear();//此行的作用在于每次刷新完成后将适配器清空，在获取网络数据进行添加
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
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // Increment before the check. With totalpages 3, a pull at page 3 makes P 4, so no
                // request is sent, P goes back to 3 and loading is marked finished. Until the first
                // response arrives totalpages is 0, so any pull-up stops here.
                P++;//加载更多页数加1
                if (P > totalpages) {
                    P--;
                    //设置成加载完毕的状态
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    Get();
                }
            }
        }.sendEmptyMessageDelayed(0, 2000);

    }

    private void loadMoreData() {
        isLoading = true;
    }

    private void loadComplete() {
        // Hides the loading footer that initWidget made visible.
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }


}
