/*
 * Shows a paged list of videos with pull-to-refresh and load-more, and opens a detail screen when
 * a row is tapped. initWidget wires the list and both gestures and schedules the first fetch.
 * Every fetch goes through Get, which asks for page P, appends the parsed rows to vilist and then
 * hands vilist to the adapter. P and totalPages are shared between the gestures and Get: refresh
 * resets P to 1 and empties vilist, and load-more raises P until it reaches totalPages. Clicks
 * read the same vilist to find the aid passed to VideoSecondActivity.
 */
package com.nordavex.myfragment.HomePage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.Api.VideoApi;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.HomePage.adapter.VideoListAdapter;
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.VideoBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 视频列表 (News/index.json, type=2): 下拉刷新, 上拉加载下一页, 点击打开视频详情.
 */
public class VideoFragment extends BaseFragment {
    private SwipeRefreshView swipeRefreshView;
    private ListView video_lv;
    private VideoListAdapter adapter;
    private View view;
    private boolean isPrepared;
    /**
     * Page number that Get sends; it starts at 1, is raised by load-more and is set back to 1 by
     * refresh.
     */
    private int P = 1;
    /**
     * Page count from the last successful answer. It stays 0 until one arrives, so a load-more
     * before then takes the end branch (1 >= 0).
     */
    private int totalPages;
    /**
     * Rows from every page fetched since the last refresh, in page order; the click handler
     * indexes into this list.
     */
    private List<VideoBean.VDataBean.VListBean> vilist = new ArrayList<>();
    private List<BaobeiBean> vid_lists = new ArrayList<>();
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page_video, null);
        }
        // A reused view may still be attached to its old container, and a View that has a parent
        // can't be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Marks the view as ready, so lazyLoad's guard can pass once isVisible is also true.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initWidget() {
        swipeRefreshView = (SwipeRefreshView) view.findViewById(R.id.srl);
        video_lv = (ListView) view.findViewById(R.id.video_lv);
        adapter = new VideoListAdapter(getActivity(), vid_lists);
        video_lv.setAdapter(adapter);
        // On first creation vilist is empty, so the first page is fetched after a 1000 ms delay.
        // When the view is rebuilt while vilist still holds rows, those rows go straight back to
        // the adapter without a request.
        if (vilist.size() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Get();
                }
            }, 1000);
        } else {
            adapter.addrest(vilist);
        }
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        //下拉刷新
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing vilist before the request makes the answer replace the list instead of
                // being added to it.
                P = 1;
                vilist.clear();
                Get();
            }
        });
        //上拉加载
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with totalPages 3, onLoad at P 2 asks for page 3. At P 3 it shows the
                // end toast and only stops the loading indicator.
                if (P >= totalPages) {
                    Toast.makeText(getActivity(), "到底啦...", Toast.LENGTH_LONG).show();
                    swipeRefreshView.setLoading(false);
                } else {
                    P++;
                    Get();
                }
            }
        });
    }

    @Override
    public void setWidgetState() {
        video_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A refresh empties vilist until its answer comes, while the old rows are still shown.
                if (position >= vilist.size()) return;
                Intent intent = new Intent(getActivity(), VideoSecondActivity.class);
                intent.putExtra("aid", vilist.get(position).getAid());
                getActivity().startActivity(intent);
            }
        });
    }

    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // Sends TotalApi.SECDATA, the current P and the fixed 2. The scalars converter returns the
        // body as a raw String, which Gson parses below.
        Call<String> call = retrofit.create(VideoApi.class).mVideoAPI(TotalApi.SECDATA, P, 2);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getActivity() == null) return; // the user has left the screen
                // Both indicators are stopped on any answer, because either a refresh or a load
                // may have started this call.
                swipeRefreshView.setRefreshing(false);
                swipeRefreshView.setLoading(false);
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else if (!Utilss.isEmpty(response.body())) {
                    VideoBean json = new Gson().fromJson(response.body(), VideoBean.class);
                    // A nonzero code carries the server's message, which is shown as it is.
                    if (json.getCode() != 0) {
                        Toast.makeText(getActivity(), json.getMsg(), Toast.LENGTH_LONG).show();
                    } else if (json.getData().getList() != null) {
                        // Appends the page, then gives the adapter the whole accumulated list.
                        // totalPages is refreshed from each page's listflieds.
                        vilist.addAll(json.getData().getList());
                        adapter.addrest(vilist);
                        totalPages = json.getData().getListflieds().getTotalPages();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only the indicators stop, and no message is shown.
                swipeRefreshView.setRefreshing(false);
                swipeRefreshView.setLoading(false);
            }
        });
    }
}
