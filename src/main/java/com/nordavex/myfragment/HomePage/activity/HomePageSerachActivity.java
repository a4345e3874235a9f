/*
 * Runs the home page search screen. A query typed in the box or picked from the saved history is
 * stored through RecordsDao, then sent by Retrofit to the search service together with the
 * selected category (stype) and page number (P). The raw JSON answer goes through mHandler, where
 * Gson parses it into one of four bean types and appends it to that category's list and adapter.
 * The four tabs set stype from 1 to 4, and that value picks the request type, the parser branch,
 * the visible list and what a tapped row opens. Pull-to-refresh restarts at page 1, and load-more
 * walks forward until the last reported page count. A statistics call and app-indexing start and
 * end calls run alongside the search.
 */
package com.nordavex.myfragment.HomePage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.TokenByApi;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.HomePage.Api.SerachApi;
import com.nordavex.myfragment.HomePage.adapter.SerachForumListAdapter;
import com.nordavex.myfragment.HomePage.adapter.SerachMessageListAdapter;
import com.nordavex.myfragment.HomePage.adapter.SerachPhoneListAdapter;
import com.nordavex.myfragment.HomePage.adapter.SerachShopLiveListAdapter;
import com.nordavex.myfragment.HomePage.bean.SerachBean1;
import com.nordavex.myfragment.HomePage.bean.SerachBean2;
import com.nordavex.myfragment.HomePage.bean.SerachBean3;
import com.nordavex.myfragment.HomePage.bean.SerachBean4;
import com.nordavex.myfragment.util.list.NoScrollListView;
import com.nordavex.myfragment.HomePage.db.RecordSQLiteOpenHelper;
import com.nordavex.myfragment.HomePage.db.RecordsDao;
import com.nordavex.myfragment.HomePage.db.SearchRecordsAdapter;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.bean.EntryBean;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements OnRefreshListener so the PullToRefreshLayout found in initWidget drives onRefresh and
 * onLoadMore. The header views, tabs and history controls register this activity with
 * setOnClickListener(this), so their clicks arrive in onClick.
 */
public class HomePageSerachActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private LinearLayout ll_search;

    private ImageView iv_search;
    private TextView tv_cancel;
    private EditText et_search;
    private TextView tv_message;
    private TextView tv_video;
    private TextView tv_live;
    private TextView tv_forum;

    private ListView search_list;
    /**
     * Tab colours. The selected tab gets NEW_SELETOR_BACKGROUND as its background and
     * NEW_NOT_SELECTOR_BACKGROUND as its text colour. Unselected tabs get the same two colours the
     * other way round; setTextBackground applies this swap.
     */
    public static final int NEW_SELETOR_BACKGROUND = Color.parseColor("#1791D4");
    public static final int NEW_NOT_SELECTOR_BACKGROUND = Color.parseColor("#f8f8f8");
    public static final int NEW_NOT_SGREY_BACKGROUND = Color.parseColor("#929292");


    private LinearLayout ll_search_record2;
    private LinearLayout ll_history_record;
    private NoScrollListView search_list1;
    private NoScrollListView search_list2;
    private NoScrollListView search_list3;
    private NoScrollListView search_list4;

    /**
     * currentIndex, number, client and MyUtils are never read by the code below.
     */
    private int currentIndex;
    public int number;
    private GoogleApiClient client, client2;
    private String et_content;
    private SerachMessageListAdapter adapter1;
    private SerachForumListAdapter adapter2;
    private SerachShopLiveListAdapter adapter3;
    private SerachPhoneListAdapter adapter4;
    private PullToRefreshLayout ptrl;
    private LinearLayout ll_search_content;
    private boolean isLoading;
    private boolean isSearch;
    /**
     * Tab index from 0 to 3, kept one below stype: the message tab is 0 with stype 1, and the
     * forum tab is 3 with stype 4.
     */
    private int selece_current = 0;
    private ProgressDialog progressDialog;
    private Object MyUtils;
    private LinearLayout footer_lay;
    View footer;
    private Cursor cursor = null;
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private NoScrollListView listView;
    private TextView tv_clear;
    private ViewPager vp_serach;
    public ArrayList<Map<String, Object>> itemList;
    /**
     * Accumulated results for each category across pages. Every tab switch, new search and refresh
     * clears all four lists, and only the list matching stype is filled again.
     */
    private List<SerachBean1.DataBean.ListBean> mlist1 = new ArrayList<>();
    private List<SerachBean2.DataBean.ListBean> mlist2 = new ArrayList<>();
    private List<SerachBean3.DataBean.ListBean> mlist3 = new ArrayList<>();
    private List<SerachBean4.DataBean.ListBean> mlist4 = new ArrayList<>();

    /**
     * Page number sent with each request. It starts at 1, is set back to 1 by a new search, a tab
     * switch or a refresh, and onLoadMore raises it while it stays within totalpages.
     */
    private int P = 1;

    /**
     * Built during field initialisation on the main thread, so its messages and posted Runnables
     * run there. It carries search responses as message 0, and initWidget and serch also use it
     * for delayed Runnables.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled. Its obj is the raw response body that Get sends.
            switch (msg.what) {
                case 0:
                    String jsonData = msg.obj.toString();
                    Gson gson = new Gson();
                    try {
                        // stype is read when the answer is handled, not when the request went out,
                        // so the body is parsed as whatever tab is selected at delivery time.
                        if (stype == 1) {
                            // A null list is read as an empty array. Only the list's value is
                            // rewritten: titles holding the letters null and null scalars stay as
                            // they are. Only type 1 responses get this rewrite.
                            String s = jsonData.replace("\"list\":null", "\"list\":[]");
                            SerachBean1 serachBean1 = gson.fromJson(s, SerachBean1.class);
                            String msgs = serachBean1.getMsg();
                            int code = serachBean1.getCode();
                            // A non-zero code shows the server's msg as a toast and leaves mlist1
                            // and the adapter as they were.
                            if (code != 0) {
                                Toast.makeText(HomePageSerachActivity.this, msgs, Toast.LENGTH_LONG).show();
                            } else {
                                SerachBean1.DataBean data = serachBean1.getData();
                                // Only totalpages is copied to the activity field, where
                                // onLoadMore compares P against it.
                                int nowpage = data.getListflied().getNowpage();
                                int totalpages = data.getListflied().getTotalpages();
                                HomePageSerachActivity.this.totalpages = totalpages;
                                int totalrows = data.getListflied().getTotalrows();
                                List<SerachBean1.DataBean.ListBean> list1 = data.getList();
                                // Any page with a missing or empty list hides search_list1 and
                                // shows the no-result dialog, including a later page reached by
                                // load-more.
                                if (list1 != null && list1.size() != 0) {
                                    if (list1 != null) {
                                        // Each page is appended and the whole accumulated list
                                        // goes to the adapter. For example, after pages 1 and 2
                                        // with 10 rows each, mlist1 holds 20 rows.
                                        mlist1.addAll(list1);
                                        adapter1.addrest(mlist1);
                                    }
                                } else {
                                    search_list1.setVisibility(View.GONE);
                                    myDialog(HomePageSerachActivity.this, "您的搜索无结果,请重新搜索");
                                }
                            }
                        } else if (stype == 2) {
                            // For type 2, a body shorter than 40 characters is treated as no
                            // result and is never parsed. A longer body whose list is empty simply
                            // adds no rows.
                            if (jsonData.length() < 40) {
                                search_list2.setVisibility(View.GONE);
                                myDialog(HomePageSerachActivity.this, "您的搜索无结果,请重新搜索");
                            } else {
                                SerachBean2 serachBean2 = gson.fromJson(jsonData, SerachBean2.class);
                                String msgs = serachBean2.getMsg();
                                int code = serachBean2.getCode();
                                if (code != 0) {
                                    Toast.makeText(HomePageSerachActivity.this, msgs, Toast.LENGTH_LONG).show();
                                } else {
                                    SerachBean2.DataBean data = serachBean2.getData();
                                    int nowpage = data.getListflied().getNowpage();
                                    int totalrows = data.getListflied().getTotalrows();
                                    int totalpages = data.getListflied().getTotalpages();
                                    HomePageSerachActivity.this.totalpages = totalpages;
                                    List<SerachBean2.DataBean.ListBean> list2 = data.getList();
                                    if (list2 != null) {
                                        mlist2.addAll(list2);
                                        adapter2.addrest(mlist2);
                                    }
                                }
                            }
                        } else if (stype == 3) {
                            // Types 3 and 4 are parsed as received, without the null-list rewrite.
                            // A null list there falls into the no-result branch, the same as an
                            // empty one.
                            SerachBean3 serachBean3 = gson.fromJson(jsonData, SerachBean3.class);
                            String msgs = serachBean3.getMsg();
                            int code = serachBean3.getCode();
                            if (code != 0) {
                                Toast.makeText(HomePageSerachActivity.this, msgs, Toast.LENGTH_LONG).show();
                            } else {
                                SerachBean3.DataBean data = serachBean3.getData();
                                int nowpage = data.getListflied().getNowpage();
                                int totalrows = data.getListflied().getTotalrows();
                                int totalpages = data.getListflied().getTotalpages();
                                HomePageSerachActivity.this.totalpages = totalpages;
                                List<SerachBean3.DataBean.ListBean> list3 = data.getList();
                                if (list3 != null && list3.size() != 0) {
                                    if (list3 != null) {
                                        mlist3.addAll(list3);
                                        adapter3.addrest(mlist3);
                                    }
                                } else {
                                    search_list3.setVisibility(View.GONE);
                                    myDialog(HomePageSerachActivity.this, "您的搜索无结果,请重新搜索");
                                }
                            }
                        } else if (stype == 4) {
                            SerachBean4 serachBean4 = gson.fromJson(jsonData, SerachBean4.class);
                            String msgs = serachBean4.getMsg();
                            int code = serachBean4.getCode();
                            if (code != 0) {
                                Toast.makeText(HomePageSerachActivity.this, msgs, Toast.LENGTH_LONG).show();
                            } else {
                                SerachBean4.DataBean data = serachBean4.getData();
                                int nowpage = data.getListflied().getNowpage();
                                int totalrows = data.getListflied().getTotalrows();
                                int totalpages = data.getListflied().getTotalpages();
                                HomePageSerachActivity.this.totalpages = totalpages;
                                List<SerachBean4.DataBean.ListBean> list4 = data.getList();
                                if (list4 != null && list4.size() != 0) {
                                    if (list4 != null) {
                                        mlist4.addAll(list4);
                                        adapter4.addrest(mlist4);
                                    }
                                } else {
                                    search_list4.setVisibility(View.GONE);
                                    myDialog(HomePageSerachActivity.this, "您的搜索无结果,请重新搜索");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };
    private List<Fragment> sFragmentList = new ArrayList<>();
    /**
     * Page count from the latest successful response of any type. It is 0 until one arrives, so a
     * load-more before that stops at once: P goes from 1 to 2, 2 > 0, and P drops back to 1.
     */
    private int totalpages;
    /**
     * Selected category, from 1 to 4. It is sent as the request type and picks the parser branch,
     * the visible list and which row-click handler acts.
     */
    private int stype;
    private SearchRecordsAdapter recordsAdapter;
    private RecordsDao recordsDao;
    private List<String> searchRecordsList;//adpater里的数据，至开头序开始排放
    /**
     * History terms in the order getRecordsList returns them, plus terms appended during this
     * visit. searchRecordsList is rebuilt from it in reverse.
     */
    private List<String> tempList;//临时数据
    private LinearLayout ll_record;
    private PullableScrollView pullScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_search);
        // Lets the window draw behind the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);//设置状态栏字体深色（魅族）此方法为自定义方法
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);//设置状态栏字体深色（小米）  此方法为自定义方法
        // The init steps rely on this order. setWidgetState needs the views that initWidget finds,
        // and initView binds the history adapter to searchRecordsList, which initData creates.
        // initListener's callbacks use the recordsDao and tempList set up in initData.
        initHeader();
        initWidget();
        setWidgetState();
        initData();
        initListener();
        initView();
        // client2 is built here because onStart connects it, and onStart runs after onCreate.
        client2 = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }
    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        ll_search = findViewById(R.id.ll_search);
        iv_search = findViewById(R.id.iv_search);
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Turns off long press on the search box, so long-press text handling never starts there.
        et_search.setLongClickable(false);
        tv_message = findViewById(R.id.tv_message);
        tv_video = findViewById(R.id.tv_video);
        tv_live = findViewById(R.id.tv_live);
        tv_forum = findViewById(R.id.tv_forum);
        ll_search_record2 = findViewById(R.id.ll_search_record2);
        ll_history_record = findViewById(R.id.ll_history_record);
        search_list1 = findViewById(R.id.search_list1);
        search_list2 = findViewById(R.id.search_list2);
        search_list3 = findViewById(R.id.search_list3);
        search_list4 = findViewById(R.id.search_list4);
        ll_search_content = findViewById(R.id.ll_search_content);
        ll_record = findViewById(R.id.ll_record);
        listView = findViewById(R.id.listView);
        tv_clear = findViewById(R.id.tv_clear);
        // Opening state: the history panel is shown, the results panel is hidden, and category 1
        // is selected with only search_list1 visible.
        ll_search_content.setVisibility(View.GONE);
        ll_record.setVisibility(View.VISIBLE);
        stype = 1;
        search_list1.setVisibility(View.VISIBLE);
        search_list2.setVisibility(View.GONE);
        search_list3.setVisibility(View.GONE);
        search_list4.setVisibility(View.GONE);
        footer_lay = findViewById(R.id.footer_layout);

        // loadMoreData and loadComplete run back to back in one callback one second after start,
        // so footer_lay ends hidden and isLoading ends false.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                loadMoreData();
                // update interface
                loadComplete();
            }
        }, 1000);
        // The footer is inflated with no parent, hidden, and added only to search_list1. The other
        // three lists have no footer row.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        footer.setVisibility(View.GONE);
        search_list1.addFooterView(footer);


        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        pullScrollView = findViewById(R.id.pullScrollView);
        // Keeps search_list1 from taking focus inside the scroll view, and starts the scroll view
        // at its top.
        search_list1.setFocusable(false);
        pullScrollView.smoothScrollTo(0, 0);

    }

    /**
     * One adapter per result list, each created empty here and fed later by the message handler.
     */
    @Override
    public void setWidgetState() {
        //绑定适配器
        adapter1 = new SerachMessageListAdapter(this);
        search_list1.setAdapter(adapter1);

        adapter2 = new SerachForumListAdapter(this);
        search_list2.setAdapter(adapter2);
        adapter3 = new SerachShopLiveListAdapter(this);
        search_list3.setAdapter(adapter3);
        adapter4 = new SerachPhoneListAdapter(this);
        search_list4.setAdapter(adapter4);
        //软键盘搜索按钮监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search key starts a search. Returning false in both branches
                // leaves the editor action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    serch();
                    InputMethodManager imm = (InputMethodManager) getSystemService(HomePageSerachActivity.this.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }

                    return false;
                }
                return false;
            }
        });

        // All of these views send their clicks to onClick, which switches on the view id.
        ll_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_live.setOnClickListener(this);
        tv_forum.setOnClickListener(this);
        ll_search_record2.setOnClickListener(this);
        ll_history_record.setOnClickListener(this);

        et_search.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        // Text colours match setTextBackground(0), so the message tab looks selected at start.
        // Backgrounds are left as the layout sets them.
        tv_message.setTextColor(NEW_NOT_SELECTOR_BACKGROUND);
        tv_video.setTextColor(NEW_SELETOR_BACKGROUND);
        tv_live.setTextColor(NEW_SELETOR_BACKGROUND);
        tv_forum.setTextColor(NEW_SELETOR_BACKGROUND);

        // Each list's click handler also checks stype, so a tap opens something only when that
        // list belongs to the current category.
        search_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (stype) {
                    case 1:
                        // A refresh or a new search empties the list until its answer comes.
                        if (position >= mlist1.size()) break;
                        // Row type "1" opens MessageSecondActivity and "2" opens
                        // VideoSecondActivity, each given the row's aid. Any other type opens
                        // nothing.
                        String type = mlist1.get(position).getType();
                        if (type.equals("1")) {
                            Intent intent = new Intent(HomePageSerachActivity.this, MessageSecondActivity.class);
                            Bundle bundle_WebView = new Bundle();
                            intent.putExtras(bundle_WebView);

                            intent.putExtra("aid", mlist1.get(position).getAid());
                            startActivity(intent);
                        } else if (type.equals("2")) {
                            Intent intent = new Intent(HomePageSerachActivity.this, VideoSecondActivity.class);
                            intent.putExtra("aid", mlist1.get(position).getAid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        search_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (stype) {
                    case 2:
                        if (position >= mlist2.size()) break;
                        // Opens the forum thread with the row's tid and fid, a fixed tpp of "20"
                        // and an empty saltkey.
                        Intent intent = new Intent(HomePageSerachActivity.this, ForumSecondActivity.class);
                        intent.putExtra("tid", mlist2.get(position).getTid());
                        intent.putExtra("tpp", "20");
                        intent.putExtra("saltkey", "");
                        intent.putExtra("fid", mlist2.get(position).getFid());
                        startActivity(intent);
                        break;
                }
            }
        });
        search_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (stype) {
                    case 3:
                        if (position >= mlist3.size()) break;
                        // The row's url is handed to SlideH5Activity to load.
                        String url = mlist3.get(position).getUrl();
                        Intent intent2 = new Intent(HomePageSerachActivity.this, SlideH5Activity.class);
                        intent2.putExtra("url", url);
                        startActivity(intent2);
                        break;
                }
            }
        });
        search_list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (stype) {
                    case 4:
                        if (position >= mlist4.size()) break;
                        // The integer product id is sent as a String, along with the row's
                        // thumbnail, name and price.
                        Intent intent3 = new Intent(HomePageSerachActivity.this, PhoneThirdActivity.class);
                        int pid = mlist4.get(position).getProduct_id();
                        String imags = mlist4.get(position).getThumb_img();
                        String title = mlist4.get(position).getName();
                        String price = mlist4.get(position).getPrice();
                        intent3.putExtra("pid", String.valueOf(pid));
                        intent3.putExtra("imags", imags);
                        intent3.putExtra("tit", title);
                        intent3.putExtra("price", price);
                        startActivity(intent3);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the search box brings the history panel back and binds a new records adapter
            // over searchRecordsList.
            case R.id.et_search:
                ll_search_content.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
                bindAdapter();
                break;
            // Cancel hides the keyboard first, while the current focus still has a window token,
            // and then closes the screen.
            case R.id.tv_cancel:
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
                break;
            // Each tab sets its index (0 to 3) and stype (1 to 4), clears all four result lists,
            // shows only its own list and searches again with the current text from page 1. An
            // empty box gives the empty-query toast instead of a request.
            case R.id.tv_message:
                selece_current = 0;
                setTextBackground(selece_current);
                stype = 1;
                mlist1.clear();
                mlist2.clear();
                mlist3.clear();
                mlist4.clear();
                search_list1.setVisibility(View.VISIBLE);
                search_list2.setVisibility(View.GONE);
                search_list3.setVisibility(View.GONE);
                search_list4.setVisibility(View.GONE);
                P = 1;
                serch();
                break;
            case R.id.tv_video:
                selece_current = 1;
                setTextBackground(selece_current);
                stype = 2;
                mlist1.clear();
                mlist2.clear();
                mlist3.clear();
                mlist4.clear();
                search_list1.setVisibility(View.GONE);
                search_list2.setVisibility(View.VISIBLE);
                search_list3.setVisibility(View.GONE);
                search_list4.setVisibility(View.GONE);
                P = 1;
                serch();
                break;
            case R.id.tv_live:
                selece_current = 2;
                setTextBackground(selece_current);
                stype = 3;
                mlist1.clear();
                mlist2.clear();
                mlist3.clear();
                mlist4.clear();
                search_list1.setVisibility(View.GONE);
                search_list2.setVisibility(View.GONE);
                search_list3.setVisibility(View.VISIBLE);
                search_list4.setVisibility(View.GONE);
                P = 1;
                serch();
                break;
            case R.id.tv_forum:
                selece_current = 3;
                setTextBackground(selece_current);
                stype = 4;
                mlist1.clear();
                mlist2.clear();
                mlist3.clear();
                mlist4.clear();
                search_list1.setVisibility(View.GONE);
                search_list2.setVisibility(View.GONE);
                search_list3.setVisibility(View.GONE);
                search_list4.setVisibility(View.VISIBLE);
                P = 1;
                serch();
                break;
            case R.id.ll_history_record:
            // Both controls clear history. They empty tempList, rebuild the reversed list (now
            // empty), delete all stored records and refresh the adapter. With no history they only
            // show a toast.
            case R.id.tv_clear:
                if (tempList.size() != 0) {
                    tempList.clear();
                    reversedList();
                    recordsDao.deleteAllRecords();
                    recordsAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "暂无历史记录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击搜索的方法
     */
    private void serch() {
        //获取到输入框里的数据
        et_content = et_search.getText().toString();
        //输入法消失
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Empty text sends no request and leaves every panel as it was.
        if (et_content.length() > 0) {
            // A new search starts at page 1, and shows the category's list that a search with no
            // result hid.
            P = 1;
            (stype == 1 ? search_list1 : stype == 2 ? search_list2 : stype == 3 ? search_list3 : search_list4).setVisibility(View.VISIBLE);
            footer_lay.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.GONE);
            ll_search_content.setVisibility(View.VISIBLE);
            // isHasRecord is checked before addRecords, so a term already stored is not appended
            // to tempList a second time. addRecords is called in either case.
            if (!recordsDao.isHasRecord(et_content)) {
                tempList.add(et_content);
            }
            recordsDao.addRecords(et_content);
            //刷新数据
            reversedList();
            checkRecordsSize();
            recordsAdapter.notifyDataSetChanged();
            // The thread only clears the four lists and posts to mHandler, which runs on the main
            // thread. Stat_Get, Get and loadComplete therefore run there two seconds later, using
            // whatever stype, et_content and P hold at that moment.
            new Thread() {
                @Override
                public void run() {
                    mlist1.clear();
                    mlist2.clear();
                    mlist3.clear();
                    mlist4.clear();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Stat_Get();
                            Get();
                            loadComplete();
                        }
                    }, 2000);
                }
            }.start();
        } else {
            Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 改变背景的方法
     *
     * @param position 样式的位置
     */
    public void setTextBackground(int position) {
        // position is selece_current, from 0 to 3 for the message, video, live and forum tabs. Any
        // other value changes nothing.
        switch (position) {
            case 0:
                tv_message.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_video.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_live.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_forum.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_message.setTextColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_video.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_live.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_forum.setTextColor(NEW_SELETOR_BACKGROUND);
                break;
            case 1:
                tv_message.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_video.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_live.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_forum.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_message.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_video.setTextColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_live.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_forum.setTextColor(NEW_SELETOR_BACKGROUND);
                break;
            case 2:
                tv_message.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_video.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_live.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_forum.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_message.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_video.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_live.setTextColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_forum.setTextColor(NEW_SELETOR_BACKGROUND);
                break;
            case 3:
                tv_message.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_video.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_live.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_forum.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_message.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_video.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_live.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_forum.setTextColor(NEW_NOT_SELECTOR_BACKGROUND);
                break;
            default:
                break;
        }
    }


    /**
     * Sends one search request for the current stype, et_content and P. A non-empty body with
     * status 200 goes to mHandler as message 0, and parsing and list updates happen there.
     */
    private void Get() {

        // A Retrofit instance with the scalars converter is built on each call, so the body
        // arrives as a raw String that the handler parses later with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        SerachApi getHistory = retrofit.create(SerachApi.class);

        final Call<String> call = getHistory.mSerachAPI(TotalApi.SECDATA, stype, et_content, P);
        Log.e("getHistoryser", call.request().url().toString());
        //异步请求服务器 获取搜索结果
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any status other than 200 shows the server-error toast, and a 200 with an empty
                // body is dropped without a message.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Type type = new TypeToken<EntryBean>() {
                        }.getType();

                        // Message.obtain takes a message from the shared pool instead of
                        // allocating a new one.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // 服务器错误
                    Toast.makeText(HomePageSerachActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });

    }

    private void initView() {

        // The history list is the only view set up here, through bindAdapter.
        initRecordsView();

    }

    private void initRecordsView() {
        bindAdapter();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads saved history once at start-up. tempList copies the database order, and
        // reversedList turns it into the displayed list.
        recordsDao = new RecordsDao(this);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        //为recordslist添加数据库所有数据
        tempList.addAll(recordsDao.getRecordsList());
        //获取到当前的数据显示位置
        reversedList();
        checkRecordsSize();
    }

    /**
     * 绑定数据
     */
    private void bindAdapter() {
        // searchRecordsList is refilled in place and never reassigned, so the same list object
        // given here is the one that later reversedList calls update before notifyDataSetChanged.
        recordsAdapter = new SearchRecordsAdapter(this, searchRecordsList);
        listView.setAdapter(recordsAdapter);
        recordsAdapter.notifyDataSetChanged();
    }

    /**
     * 进行搜索框文字改变时监听
     */
    private void initListener() {

        // Every edit reloads tempList from the database and rebuilds the reversed list. Edits
        // include setText from a history tap, so terms appended to tempList but not yet stored are
        // replaced by the stored set.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing before addAll keeps tempList from holding each stored term twice after
                // a reload.
                tempList.clear();
                tempList.addAll(recordsDao.getRecordsList());
                reversedList();
                checkRecordsSize();
                recordsAdapter.notifyDataSetChanged();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // searchRecordsList is the list behind the history rows, so position indexes it
                // directly. The setText call also fires afterTextChanged above.
                et_search.setText(searchRecordsList.get(position));
                ll_record.setVisibility(View.GONE);
                // Both panels are hidden here. serch shows the results panel again when the text
                // is not empty.
                ll_search_content.setVisibility(View.GONE);
                et_content = et_search.getText().toString();
                //输入法消失
                InputMethodManager imm = (InputMethodManager) getSystemService(HomePageSerachActivity.this.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                if (et_content.length() > 0) {
                    // The term is recorded here and then again inside serch. By that second pass
                    // isHasRecord finds it, so tempList gets it only once.
                    if (!recordsDao.isHasRecord(et_content)) {
                        tempList.add(et_content);
                    }
                    recordsDao.addRecords(et_content);
                    //刷新数据
                    reversedList();
                    checkRecordsSize();
                    recordsAdapter.notifyDataSetChanged();
                    serch();
                } else {
                    Toast.makeText(HomePageSerachActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void checkRecordsSize() {
        if (searchRecordsList.size() == 0) {
        }
    }

    /**
     * Rebuilds searchRecordsList as tempList reversed. For example, tempList [a, b, c] gives [c,
     * b, a], so the term added to tempList last is shown first.
     */
    private void reversedList() {
        searchRecordsList.clear();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));
        }
    }

    /**
     * Builds an app-indexing VIEW action with a completed status for a Thing named "HomePageSerach
     * Page". onStart and onStop each build a fresh one.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HomePageSerach Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect is called before start, so the indexing call has the client it needs.
        client2.connect();
        AppIndex.AppIndexApi.start(client2, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // end is sent before disconnect, while client2 is still connected.
        AppIndex.AppIndexApi.end(client2, getIndexApiAction());
        client2.disconnect();
    }

    /**
     * Waits two seconds through a one-off Handler on the main thread, then reports success to the
     * layout. After that it restarts from page 1 with all four lists empty and requests the
     * current stype again.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                P = 1;
                mlist1.clear();
                mlist2.clear();
                mlist3.clear();
                mlist4.clear();
                Get();
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Waits four seconds through a one-off Handler, then asks for the next page.
     * loadmoreFinish(SUCCEED) is reported before the page check, and a FAIL report can follow it.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // P is advanced before the check. With totalpages 3 and P at 3, P becomes 4, no
                // request is sent, P goes back to 3 and loadmoreFinish(FAIL) is reported.
                P++;
                if (P > totalpages) {
                    P--;
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    Get();
                }

            }
        }.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Shows footer_lay and sets isLoading. The only call site runs loadComplete immediately
     * afterwards.
     */
    private void loadMoreData() {
        isLoading = true;
        footer_lay.setVisibility(View.VISIBLE);
    }

    /**
     * Hides footer_lay and clears isLoading. serch calls it right after sending a request, not
     * when the response arrives.
     */
    private void loadComplete() {
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }

    /**
     * 初始化统计接口
     */
    private void Stat_Get() {
        // Collects device and channel details for the statistics request. The time string is
        // parsed as an int and then widened to long for intime.
        String imei = MyApplication.getIMEI(this);
        String model = Build.MODEL;
        String macAddress = MyApplication.getMacAddress();
        String channelName = MyApplication.getChannelName(this);
        String time = MyApplication.getTime();
        long intime = Integer.parseInt(time);
        String md5imei = MD5.getMD5Str(imei);
        String md5time = MD5.getMD5Str(time);
        String md5chan = MD5.getMD5Str(channelName);
        // The key is a digest of digests: md5key = MD5(MD5(imei) + MD5(time) + MD5(channelName)),
        // with the three hex strings joined in that order.
        String md5str = md5imei + md5time + md5chan;
        String md5key = MD5.getMD5Str(md5str);


        // The statistics call uses its own Retrofit instance and base address, separate from the
        // search service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://stats.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        TokenByApi getHistory = retrofit.create(TokenByApi.class);

        // Passes "tokenBy", the device fields, intime, md5key and a final argument of 1 in the
        // order mTokenByAPI declares them.
        final Call<String> call = getHistory.mTokenByAPI("tokenBy", imei, model, macAddress, channelName, intime, md5key, 1);
        Log.e("getactokenBy", call.request().url().toString());
        //异步请求统计接口
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A 200 with a non-empty body is logged, and any status other than 200 shows the
                // server-error toast.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Log.e("json2", jsonData);
                        if (jsonData.equals("0")) {


                        } else {
                            if (jsonData.equals("-1")) {

                            } else {

                            }
                        }

                    }
                } else {
                    // 服务器错误
                    Toast.makeText(HomePageSerachActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });

    }
}
