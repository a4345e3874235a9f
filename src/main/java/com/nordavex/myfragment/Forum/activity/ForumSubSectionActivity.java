/*
 * Lists the sub-forums of one forum section, fetched once from the forum display endpoint when the
 * screen opens. onCreate reads the section ids and a serialized TestBean list from the launching
 * Intent, starts the request, then builds the header and widgets. The response callback stores
 * saltkey, formhash and the sub-forum list in fields that the click handlers later read, so
 * tapping a row, the title menu or the add button forwards those values to the topic list, sticky
 * topics or post screens. The add button stays hidden until a response with a thread list arrives.
 */
package com.nordavex.myfragment.Forum.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Forum.Api.ForumdisplayApi41;
import com.nordavex.myfragment.Forum.adapter.ForumSubSectionLVAdapter;
import com.nordavex.myfragment.Forum.adapter.Sub_Adapter;
import com.nordavex.myfragment.Forum.bean.ForumdisplayBean;
import com.nordavex.myfragment.Forum.bean.ForumindexBean;
import com.nordavex.myfragment.Forum.bean.TestBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 子版块
 */
public class ForumSubSectionActivity extends BaseActivity {

    private ListView lv_topic;

    private ForumSubSectionLVAdapter adapter;
    private ForumSubSectionLVAdapter Adapter;

    private FloatingActionButton add_reminder;

    /**
     * Starts as "20" and is replaced by the server's tpp string when a response is parsed.
     */
    private String tpp = "20";

    private List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> mlist;
    private List<ForumdisplayBean.VariablesBean.SublistBean> sublist;


    private Sub_Adapter allAdapter;

    /**
     * Query parameters sent by Get(); Page stays 1, so only the first page of results is
     * requested, with Tpp entries per page.
     */
    private String Module = "forumdisplay";
    private int Version = 1;
    private int Page = 1;
    private int Tpp = 20;
    private String Submodule = "checkpost";
    private String Orderby = "lastpost";
    private String Orderby2 = "dateline";

    /**
     * Both stay null until a response is parsed; handlers that run before then put null extras
     * into their Intents.
     */
    private String saltkey;
    private String formhash;
    private List<ForumindexBean.VariablesBean.CatlistBean> catlist1;
    private List<ForumindexBean.VariablesBean.ForumlistBean> forumlist1;
    private String cfids;
    private int cfid;
    private String fids;
    private int fid;
    private String[] group;
    private int lengthss;
    private String string1;
    private List<String> stringList;
    private ArrayList<TestBean> listt;
    private List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> forum_threadlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_subsection_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);

        // The launching Intent must carry "cfid" and "fid" as decimal strings; Integer.parseInt
        // turns "12" into 12 and throws on null or other text, which ends onCreate. cfids keeps
        // the string form so it can be forwarded unchanged.
        cfids = getIntent().getExtras().getString("cfid");
        fids = getIntent().getExtras().getString("fid");
        // listt is passed on as the "jsonstring" extra to every screen opened from here.
        listt = (ArrayList<TestBean>) getIntent().getSerializableExtra("jsonstring");
        fid = Integer.parseInt(fids);
        cfid = Integer.parseInt(cfids);

        // Get() builds and enqueues the request on a separate thread; an exception while setting
        // it up is only printed, so the list stays empty.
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

        // initWidget must have assigned lv_topic and add_reminder before the response callback
        // uses them.
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("子版块");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
        setTitleiv();
    }

    @Override
    public void initWidget() {
        lv_topic = (ListView) findViewById(R.id.lv_topic);
        add_reminder = (FloatingActionButton) findViewById(R.id.add_reminder);
        // Hidden until Get's callback finds a non-null thread list.
        add_reminder.setVisibility(View.GONE);
    }

    @Override
    public void setWidgetState() {
        // The activity is the click listener; onClick dispatches on the clicked view's id.
        add_reminder.setOnClickListener(this);

        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes sublist directly, since the adapter is built from that
                // same list; if sublist is still null the exception is printed and nothing opens.
                try {
                    Intent intent = new Intent(ForumSubSectionActivity.this, ForumTopicLvActivity2.class);
                    // fid here is the chosen child forum's id, while cfid forwards the parent
                    // string taken from the launching Intent.
                    intent.putExtra("fid", sublist.get(position).getFid());
                    intent.putExtra("cfid", cfids);
                    intent.putExtra("tit", sublist.get(position).getName());
                    intent.putExtra("saltkey", saltkey);
                    intent.putExtra("jsonstring", listt);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.tv_main_title_textview:
                // Tapping the title opens the top-anchored menu built by myDialog.
                myDialog();
                break;
            case R.id.add_reminder:
                // A null or empty user name counts as not logged in, so the login prompt is shown
                // instead of opening the post screen; if starting the post screen throws, a toast
                // reports that the section has no content.
                String getuname = TotalApi.getuname(this);
                try {
                    if (getuname == null || getuname.length() == 0) {
                        dialog(this);
                    } else {
                        Intent intent = new Intent(this, ForumPostActivity.class);
                        intent.putExtra("fid", fids);
                        intent.putExtra("saltkey", saltkey);
                        intent.putExtra("formhash", formhash);
                        intent.putExtra("jsonstring", listt);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "此版块无内容加载", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * A new Retrofit client is built on each call; the scalars converter delivers the body as a
     * raw String, which is parsed with Gson in the callback.
     */
    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ForumdisplayApi41 getHistory = retrofit.create(ForumdisplayApi41.class);
        // The token is derived from the stored auth value; fid is the parsed section id and Page
        // and Tpp come from the fields above.
        final Call<String> call = getHistory.mForumdisplayAPI(TotalApi.getToken(TotalApi.getauth(this)), Module, Version, fid, Page, Tpp, Submodule, Orderby);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 with a non-empty body is handled; other status codes, network
                // failures and parse errors all leave the list empty with no message.
                if (response.code() == 200 && !Utilss.isEmpty(response.body())) {
                    String jsonData = response.body();
                    Gson gson = new Gson();
                    try {
                        ForumdisplayBean json2 = gson.fromJson(jsonData, ForumdisplayBean.class);
                        json2.getVersion();
                        json2.getCharset();
                        // Kept in fields so the row, title and post handlers can forward them.
                        saltkey = json2.getVariables().getSaltkey();
                        formhash = json2.getVariables().getFormhash();
                        json2.getVariables().getForum();
                        mlist = json2.getVariables().getForum_threadlist();
                        sublist = json2.getVariables().getSublist();
                        tpp = json2.getVariables().getTpp();
                        json2.getVariables().getPage();
                        json2.getVariables().getAllowperm();
                        // The adapter is filled from sublist, but it is set only when the thread
                        // list is non-null; the same check reveals the add button.
                        if (mlist != null) {
                            Adapter = new ForumSubSectionLVAdapter(ForumSubSectionActivity.this, sublist);
                            lv_topic.setAdapter(Adapter);
                            add_reminder.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }


    public void myDialog() {
        // Menu dialog with three text buttons, drawn with the custom style and anchored to the top
        // of the screen.
        final Dialog dialog = new Dialog(this, R.style.myNewsDialogStyle);
        View layout = View.inflate(this, R.layout.forum_topic_dialog, null);
        dialog.setContentView(layout);
        TextView btn_men = (TextView) layout.findViewById(R.id.btn_men);
        TextView btn_women = (TextView) layout.findViewById(R.id.btn_women);
        TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // An alpha of 1.0 keeps the dialog window fully opaque.
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // Opens the topic list for this section with fid turned back into a string; the dialog is
        // dismissed only after startActivity returns, and on an exception a toast is shown
        // instead.
        btn_men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ForumSubSectionActivity.this, ForumTopicLvActivity.class);
                    intent.putExtra("fid", fid + "");
                    intent.putExtra("cfid", cfids);
                    intent.putExtra("tit", "主题列表");
                    startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(ForumSubSectionActivity.this, "主题列表暂时无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
        // This button only closes the menu.
        btn_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Opens the sticky topics screen for this section, passing listt along; a failure shows a
        // toast and leaves the dialog open.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ForumSubSectionActivity.this, ForumStickyTopicsActivity.class);
                    intent.putExtra("fid", fid + "");
                    intent.putExtra("cfid", cfids);
                    intent.putExtra("jsonstring", listt);
                    startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(ForumSubSectionActivity.this, "置顶主题暂时无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Login prompt used by the add button when no user name is stored.
     */
    protected void dialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否登录");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm opens the login screen; this activity stays underneath, so the user
                // returns here afterwards.
                startActivity(new Intent(ForumSubSectionActivity.this, MyEnterActivity.class));
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel opens the post screen with the same extras as the logged-in path, using
                // whatever saltkey and formhash the last response supplied.
                Intent intent = new Intent(ForumSubSectionActivity.this, ForumPostActivity.class);
                intent.putExtra("fid", fids);
                intent.putExtra("saltkey", saltkey);
                intent.putExtra("formhash", formhash);
                intent.putExtra("jsonstring", listt);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

}
