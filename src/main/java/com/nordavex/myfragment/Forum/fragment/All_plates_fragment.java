/*
 * Shows every forum category with its boards in one ListView. onActivityCreated runs initHeader,
 * initWidget and setWidgetState in order, and initWidget both finds the list and sends the
 * forumindex request. The raw string answer is parsed with Gson into ForumindexBean, and its
 * category list, forum list and saltkey are handed to Sub_Adapter. The inflated view is cached in
 * a field and returned again by later onCreateView calls while this fragment instance lives.
 */
package com.nordavex.myfragment.Forum.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.Api.ForumindexApi3;
import com.nordavex.myfragment.Forum.adapter.Sub_Adapter;
import com.nordavex.myfragment.Forum.bean.ForumindexBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 全部版块: 论坛分区及其版块, 点击版块进入主题列表
 */
public class All_plates_fragment extends BaseFragment {
    private View view;
    private ListView lv_all_plates;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_forum_all, null);
        }
        // A cached view may still be attached to the container of an earlier onCreateView;
        // detaching it first avoids the IllegalStateException Android throws when a child that
        // already has a parent is added.
        ViewGroup p = (ViewGroup) view.getParent();
        if (null != p) {
            p.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget must run before anything uses lv_all_plates, and because it also sends the
        // request, every onActivityCreated reloads the list.
        initHeader();
        initWidget();
        setWidgetState();
    }

    /**
     * Empty, so no deferred loading happens here; the request goes out from initWidget instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initWidget() {
        lv_all_plates = (ListView) view.findViewById(R.id.lv_all_plates);
        Get();
    }

    @Override
    public void setWidgetState() {
    }

    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ForumindexApi3 getHistory = retrofit.create(ForumindexApi3.class);
        // getActivity() is non-null at this point because Get runs from onActivityCreated.
        Call<String> call = getHistory.mForumindexAPI(TotalApi.getToken(TotalApi.getauth(getActivity())), "forumindex", 1);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The answer can arrive after the fragment has left its activity, and without this
                // check the Toast and the adapter would get a null context.
                if (getActivity() == null) {
                    return;
                }
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else if (!Utilss.isEmpty(response.body())) {
                    try {
                        // Malformed JSON or a missing Variables block throws here; the catch logs
                        // it and the list keeps whatever adapter it had.
                        ForumindexBean.VariablesBean variables = new Gson().fromJson(response.body(), ForumindexBean.class).getVariables();
                        lv_all_plates.setAdapter(new Sub_Adapter(getActivity(), variables.getCatlist(), variables.getForumlist(), variables.getSaltkey()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
