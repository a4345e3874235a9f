/*
 * Shows a paged list of one brand's products and opens the detail screen for a tapped row.
 * onCreate reads the brand id; two seconds after setup, Get fetches page P. Each successful
 * response appends its rows to list, rebuilds the adapter and stores the page count in coolpages.
 * Pull-to-refresh clears list and resets P to 1 before fetching, while pull-up increments P until
 * it reaches coolpages. The Handlers and the Retrofit callbacks run on the main thread, so list, P
 * and coolpages are only changed there.
 */
package com.nordavex.myfragment.Phones.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Phones.Api.BrandedProductsApi;
import com.nordavex.myfragment.Phones.adapter.PhoneSecondListAdapter;
import com.nordavex.myfragment.Phones.bean.BPDataBean;
import com.nordavex.myfragment.Phones.bean.BPListBean;
import com.nordavex.myfragment.Phones.bean.BPListfliedBean;
import com.nordavex.myfragment.Phones.bean.BrandedProductsBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Describe: 手机列表
 */

public class PhoneSecondActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {


    private LinearLayout ll_le;

    /**
     * Rows fetched since the last refresh; the adapter and the item-click handler both index into
     * it, so row positions equal list positions. Null until the first successful response.
     */
    private List<BPListBean> list;

    private PhoneSecondListAdapter adapter;
    private PullToRefreshLayout ptrl;

    private int bid;
    /**
     * Total pages reported by the last response. It is 0 until one arrives, so a pull-up before
     * then ends with FAIL because P (1) >= 0.
     */
    private int coolpages;
    private View footer;
    private PullableScrollView pullScrollView;
    private LinearLayout ll_no;
    private LinearLayout footer_lay;
    private boolean isLoading;
    private NoScrollListView lv_phone_model;
    private int cont;

    /**
     * P is the page sent to the server. It starts at 1, is increased in onLoadMore up to coolpages,
     * and goes back to 1 on a refresh.
     */
    int P = 1;

    /**
     * Created on the main thread during construction, so the delayed first load also runs there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_model_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        Bundle extras = getIntent().getExtras();
        // The extra must be a decimal string, or parseInt throws NumberFormatException. getExtras
        // returns null when the intent carries no extras.
        String bids = extras.getString("bid");
        bid = Integer.parseInt(bids);
        initHeader();
        initWidget();
        setWidgetState();

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        ll_le = (LinearLayout) findViewById(R.id.ll_le);//头部左边
        lv_phone_model = (NoScrollListView) findViewById(R.id.lv_phone_model);//手机列表控件
        ll_le.setOnClickListener(this);//头部左边
        ll_no = (LinearLayout) findViewById(R.id.ll_no);//没数据显示图片
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));//刷新控件
        ptrl.setOnRefreshListener(this);//刷新
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);//上拉加载更多


        lv_phone_model.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);

        footer_lay = (LinearLayout) findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);

        // Get only enqueues the request, so loadComplete hides the footer at once rather than when
        // the first page arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreData();

                Get();

                loadComplete();

            }
        }, 2000);
    }

    @Override
    public void setWidgetState() {
        lv_phone_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // PhoneThirdActivity reads pid, tit, price and imags with getString and parses pid
                // as an int, so these values must arrive as strings.
                Intent intent = new Intent(PhoneSecondActivity.this,PhoneThirdActivity.class);
                intent.putExtra("pid",list.get(position).getProduct_id());
                intent.putExtra("tit",list.get(position).getName());
                intent.putExtra("price",list.get(position).getPro_price());
                intent.putExtra("imags",list.get(position).getThumb_img());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //左边头部左边点击事件
            case R.id.ll_le://返回键
                finish();
                break;
        }

    }


    //品牌产品列表请求
    private void Get() {

        // A new Retrofit is built on every call with TotalApi.POST as base URL. The scalars
        // converter lets the interface return the body as a plain String for Gson below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                //增加返回值为String的支持
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        //创建 网络请求接口 的实例
        BrandedProductsApi getHistory = retrofit.create(BrandedProductsApi.class);
        //对 发送请求 进行封装
        Call<String> call = getHistory.mBrandedProductsAPI(TotalApi.SECDATA,bid,P);
        //打印请求路径
        Log.e("call0122shou", call.request().url().encodedPath());
        //发送请求,回调在主线程
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 is parsed. Other codes show a generic toast, and a 200 with an
                // empty body is ignored.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        //获取json字符串
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        try {
                            final BrandedProductsBean json = gson.fromJson(jsonData, BrandedProductsBean.class);

                            String msg = json.getMsg();
                            final int code = json.getCode();
                            // A non-zero code in the JSON shows its msg; list and coolpages keep
                            // their previous values.
                            if (code != 0) {
                                Toast.makeText(PhoneSecondActivity.this, msg, Toast.LENGTH_LONG).show();

                            } else {
                                BPDataBean data = json.getData();
                                // Each page is appended to list and a new adapter is built from
                                // it, so the view shows every page fetched since the last refresh.
                                if (list == null) {
                                    list = data.getList();
                                } else if (data.getList() != null) {
                                    list.addAll(data.getList());
                                }
                                if (list == null || list.size() == 0) {
                                    ll_no.setVisibility(View.VISIBLE);
                                    lv_phone_model.setVisibility(View.GONE);
                                } else {
                                    adapter = new PhoneSecondListAdapter(PhoneSecondActivity.this, list);
                                    lv_phone_model.setAdapter(adapter);
                                }
                                // coolpages is refreshed on every successful page, so onLoadMore
                                // compares P with the latest count. If listflied is missing, the
                                // NullPointerException lands in the catch below after the rows
                                // have already been shown.
                                BPListfliedBean listflieds = data.getListflied();
                                coolpages = listflieds.getCoolpages();
                                listflieds.getNowpage();
                                listflieds.getTotalrows();

                            }

                        } catch (Exception e) {

                        }
                    }
                } else {
                    Toast.makeText(PhoneSecondActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }


    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // After 2000 ms this finishes the pull animation first and then reloads from page 1.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (list != null) {
                    // list is cleared rather than set to null, so the next response takes the
                    // addAll branch and the adapter is rebuilt over the same list object.
                    list.clear();
                }
                P = 1;
                Get();
            }
        };
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    //上拉加载
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {


        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // P stays at the last page: with coolpages 3 and P 3, the next pull ends loading
                // with status 1.
                if (P>=coolpages){
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }else {
                    // loadmoreFinish reports SUCCEED as soon as the request is enqueued, before
                    // the page arrives. With coolpages 3 and P 1, two pulls fetch pages 2 and 3.
                    P++;
                    Get();
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

            }
        };
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void loadMoreData() {
        isLoading = true;
    }

    /**
     * Hides the footer that initWidget made visible for the first load.
     */
    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);

    }

}
