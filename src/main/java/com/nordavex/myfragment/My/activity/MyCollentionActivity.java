/*
 * Shows the saved items returned by the collection endpoint in a list and opens a matching screen
 * when a row is tapped. onCreate sets up the header and views, then starts a load. onResume loads
 * again, so the list refreshes each time the screen comes back to the front. Get sends the request
 * with a token from TotalApi, and its callback parses the reply with Gson. It then stores the
 * items in the list field and either binds them through CollectionLvAdapter or shows the empty
 * view. The click handler reads that same list field by position.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.Api.FavoriteslistApi;
import com.nordavex.myfragment.My.adapter.CollectionLvAdapter;
import com.nordavex.myfragment.My.bean.FavoriteslistBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyCollentionActivity extends BaseActivity {
    /**
     * Items from the latest successful load. Each such load replaces them, and the click handler
     * reads them by position.
     */
    private List<FavoriteslistBean.DataBean.ListBean> list;
    private ListView lv_my_collection;
    private CollectionLvAdapter adapter;
    /**
     * Empty-state view, shown in place of the list when a load returns no items.
     */
    private LinearLayout ll_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidget looks up ll_no and lv_my_collection.
        setContentView(R.layout.my_collection_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
//      状态栏文字变为深色
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        initHeader();
        // initWidget must run before setWidgetState, which attaches the listener to
        // lv_my_collection.
        initWidget();
        setWidgetState();
        // Get only enqueues the request, and Retrofit runs the request in the background anyway,
        // so this thread just makes that call. The reply still reaches the callback inside Get.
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

    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("我的收藏");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        ll_no=(LinearLayout)findViewById(R.id.ll_no);
        lv_my_collection = (ListView) findViewById(R.id.lv_my_collection);
    }

    @Override
    public void setWidgetState() {
        // The row's type string picks the target: 1 opens MessageSecondActivity and 2 opens
        // VideoSecondActivity, both with aid. 3 opens LiveSecondActivity with id, 4 opens
        // ForumTopicLvActivity with aid and title, and 6 opens SlideH5Activity with url. 5 and any
        // other value do nothing.
        lv_my_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = list.get(position).getType();
                if (type.equals("1")) {
                    Intent intent1 = new Intent(MyCollentionActivity.this, MessageSecondActivity.class);
                    // The bundle is empty, so putExtras adds nothing, and aid is the only extra
                    // this screen gets.
                    Bundle bundle_WebView = new Bundle();
                    intent1.putExtras(bundle_WebView);
                    intent1.putExtra("aid", list.get(position).getAid());
                    startActivity(intent1);
                } else if (type.equals("2")) {
                    Intent intent1 = new Intent(MyCollentionActivity.this, VideoSecondActivity.class);
                    intent1.putExtra("aid", list.get(position).getAid());
                    startActivity(intent1);
                } else if (type.equals("3")) {
                    Intent intent1 = new Intent(MyCollentionActivity.this, LiveSecondActivity.class);
                    // Live entries pass the item's id, not its aid.
                    intent1.putExtra("id",list.get(position).getId());
                    startActivity(intent1);
                } else if (type.equals("4")) {
                    Intent intent1 = new Intent(MyCollentionActivity.this, ForumTopicLvActivity.class);
                    // Forum entries use aid as the fid key and pass the title under tit.
                    intent1.putExtra("fid",list.get(position).getAid());//topic id
                    intent1.putExtra("tit",list.get(position).getTitle());//topic name
                    startActivity(intent1);
                } else if (type.equals("5")) {

                } else if (type.equals("6")) {
                    Intent intent1 = new Intent(MyCollentionActivity.this, SlideH5Activity.class);
                    intent1.putExtra("url",list.get(position).getUrl());
                    startActivity(intent1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first display sends two requests, and each
        // successful reply rebuilds the adapter.
        Get();
    }

    @Override
    public void onClick(View v) {
        // addIMGLeftBitmaplistener receives this activity, and a click on the view with id
        // ll_left_layout closes the screen.
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void Get() {
        // A new Retrofit instance is built on every call. The scalars converter returns the body
        // as the raw String that Gson parses below.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        FavoriteslistApi getHistory = retrofit.create(FavoriteslistApi.class);
        // The token is TotalApi.getauth(this) passed through TotalApi.getToken and is sent as
        // _secdata.
        Call<String> call = getHistory.mFavoriteslistAPI(TotalApi.getToken(TotalApi.getauth(this)));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 is parsed; any other status shows a generic server-error toast.
                if (response.code() == 200) {
                    // An empty body is skipped, and the screen stays as it was.
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        try {
                            FavoriteslistBean json = gson.fromJson(jsonData, FavoriteslistBean.class);
                            String msg = json.getMsg();
                            int code = json.getCode();
                            // A nonzero code shows the server's msg in a toast and leaves the
                            // current list and adapter as they are.
                            if (code != 0) {
                                Toast.makeText(MyCollentionActivity.this, msg, Toast.LENGTH_LONG).show();
                            } else {
                                list = json.getData().getList();
                                // A null or empty list hides the ListView and shows ll_no;
                                // otherwise a new adapter is built over the new list.
                                if (list == null || list.size() == 0) {
                                    ll_no.setVisibility(View.VISIBLE);
                                    lv_my_collection.setVisibility(View.GONE);
                                } else {
                                    ll_no.setVisibility(View.GONE);
                                    lv_my_collection.setVisibility(View.VISIBLE);
                                    adapter = new CollectionLvAdapter(MyCollentionActivity.this, list);
                                    lv_my_collection.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Toast.makeText(MyCollentionActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            // A transport failure changes nothing on screen.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

}
