/*
 * Lists the forum threads the current user has posted and opens one on tap. onCreate builds the
 * list and adapter, then Get requests the first page of mythread from the forum base URL with the
 * user's token. The parsed rows go to adapter.addrest, and tv_no appears when list is still empty
 * afterwards. Clicks read tid and fid from list, the same List given to the adapter.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.My.Api.MythemeApi;
import com.nordavex.myfragment.My.adapter.MyThemeLVAdapter;
import com.nordavex.myfragment.My.bean.MythemeBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 我的帖子: 论坛中当前用户发表的主题, 点击打开帖子
 */
public class MyMainpostActivity extends BaseActivity {
    private ListView lv_mainpost;
    private TextView tv_no;
    /**
     * Backing list given to the adapter; both the empty-state check and the click handler read it.
     */
    private List<MythemeBean.VariablesBean.DataBean> list = new ArrayList<>();
    private MyThemeLVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mainpost);
        initHeader();
        initWidget();
        setWidgetState();
        // Called last, after initWidget has created adapter and tv_no, which the callback uses.
        Get();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("我的帖子");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        lv_mainpost = (ListView) findViewById(R.id.lv_mainpost);
        tv_no = (TextView) findViewById(R.id.tv_no);
        adapter = new MyThemeLVAdapter(this, list);
        lv_mainpost.setAdapter(adapter);
    }

    @Override
    public void setWidgetState() {
        lv_mainpost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyMainpostActivity.this, ForumSecondActivity.class);
                intent.putExtra("tid", list.get(position).getTid());
                // tpp and saltkey are sent as fixed values; only tid and fid come from the clicked
                // row.
                intent.putExtra("tpp", "20");
                intent.putExtra("saltkey", "");
                intent.putExtra("fid", list.get(position).getFid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // Only page 1 is requested; this screen loads no later pages.
        Call<String> call = retrofit.create(MythemeApi.class).mMythemeAPI(TotalApi.getToken(TotalApi.getauth(this)), "mythread", 1);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        // A parse error or a missing field throws into the empty catch below,
                        // which leaves the list and the notice as they were.
                        MythemeBean json = new Gson().fromJson(response.body(), MythemeBean.class);
                        adapter.addrest(json.getVariables().getData());
                        // Evaluated after addrest, so an answer with no threads shows the empty
                        // notice.
                        tv_no.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(MyMainpostActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
