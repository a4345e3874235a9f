/*
 * Lists the threads that the toplist query returns for one fid and sends taps to other forum
 * screens. onCreate reads the cfid, fid and jsonstring extras, starts Get, and then builds the
 * header and widgets. Get enqueues a Retrofit call whose callback parses the JSON with Gson into
 * ToplistBean. It stores saltkey, formhash and the thread list, which the item-click, posting and
 * dialog handlers read later. Until that callback succeeds, the list has no adapter, those fields
 * are null and the add button stays hidden.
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
import com.nordavex.myfragment.Forum.Api.ToplistApi4;
import com.nordavex.myfragment.Forum.adapter.ForumStickyLVAdapter;
import com.nordavex.myfragment.Forum.bean.TestBean;
import com.nordavex.myfragment.Forum.bean.ToplistBean;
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
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ForumStickyTopicsActivity extends BaseActivity {
    private ListView lv_topic;
    /**
     * Assigned only in Get's callback and handed to the adapter, so item positions index straight
     * into it.
     */
    private List<ToplistBean.VariablesBean.ForumThreadlistBean> forum_threadlist2;
    /**
     * Taken from the toplist response and forwarded to ForumSecondActivity and ForumPostActivity;
     * it is null until the response is parsed.
     */
    private String saltkey;
    private ForumStickyLVAdapter adapter;
    private TextView tv_wu;
    private String tpp;
    private FloatingActionButton add_reminder;
    /**
     * Serializable list from the jsonstring extra, passed on unchanged to ForumPostActivity and
     * ForumSubSectionActivity.
     */
    private ArrayList<TestBean> listt;
    /**
     * Null when the launching intent has no cfid extra; the sub-forum button in myDialog relies on
     * it.
     */
    private String cfids;//二级二级界面传过来来子版块的参数
    /**
     * Set from the toplist response and forwarded to ForumPostActivity from both the add button
     * and the login prompt.
     */
    private String formhash;
    private String string1;
    /**
     * Parsed once in onCreate, then sent as the fid query and re-sent to other screens as a
     * decimal string.
     */
    private int fid;
    private String tname;//版块名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_sticky_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//设置透明导航栏
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        cfids = getIntent().getExtras().getString("cfid");
        String fids = getIntent().getExtras().getString("fid");
        listt = (ArrayList) getIntent().getSerializableExtra("jsonstring");
        // fid must arrive as a decimal string, such as "42" becoming 42; a missing or non-numeric
        // value throws NumberFormatException and ends onCreate here.
        fid = Integer.parseInt(fids);
        // Get only enqueues the call. Retrofit on Android posts the callback to the main thread,
        // which is still busy in onCreate, so the views found below exist before the callback
        // touches them.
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

        // initWidget must run before setWidgetState, because setWidgetState uses add_reminder and
        // lv_topic that initWidget looks up.
        initHeader();
        initWidget();
        setWidgetState();
    }
    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("置顶主题");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
        setTitleiv();
    }

    @Override
    public void initWidget() {
        tv_wu = (TextView) findViewById(R.id.tv_wu);
        lv_topic = (ListView) findViewById(R.id.lv_topic);
        add_reminder = (FloatingActionButton) findViewById(R.id.add_reminder);
        // Hidden until a response is parsed, so posting cannot start before saltkey and formhash
        // are set.
        add_reminder.setVisibility(View.GONE);
    }

    @Override
    public void setWidgetState() {
        add_reminder.setOnClickListener(this);
        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ForumStickyTopicsActivity.this, ForumSecondActivity.class);
                intent.putExtra("tid", forum_threadlist2.get(position).getTid());
                intent.putExtra("tpp", "20");
                intent.putExtra("saltkey", saltkey);
                intent.putExtra("fid", "" + fid);
                startActivity(intent);
            }
        });
    }

    /**
     * Fixed queries for ToplistApi4: module toplist, version 1, the first page, 20 per page and
     * submodule checkpost. Get passes Orderby2, so results are ordered by dateline.
     */
    private String Module = "toplist";
    private int Version = 1;
    private int Page = 1;
    private int Tpp = 20;
    private String Submodule = "checkpost";
    private String Orderby = "lastpost";
    private String Orderby2 = "dateline";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.tv_main_title_textview:
                myDialog();
                break;
            case R.id.add_reminder:
                // A null or empty user name counts as logged out and brings up the login prompt
                // instead of opening ForumPostActivity.
                String getuname = TotalApi.getuname(this);
                try {
                    if (getuname == null || getuname.length() == 0) {
                        dialog(this);
                    } else {
                        Intent intent = new Intent(this, ForumPostActivity.class);
                        intent.putExtra("fid", "" + fid);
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

    private void Get() {
        // ScalarsConverterFactory keeps the body as a plain String so that Gson can parse it by
        // hand below. The base URL comes from TotalApi.F_POST, not from ToplistApi4.POST.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        ToplistApi4 getHistory = retrofit.create(ToplistApi4.class);
        // The token comes from TotalApi.getToken applied to the stored auth. The remaining
        // arguments follow ToplistApi4's declared order.
        Call<String> call = getHistory.mToplistAPI
                (TotalApi.getToken(TotalApi.getauth(this)),
                        Module,
                        Version,
                        fid,
                        Page, Tpp, Submodule, Orderby2);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only status 200 is parsed. Every other HTTP code shows the server-error toast,
                // and for non-2xx replies Retrofit leaves body() null anyway.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        // An exception at any step, for example missing variables or forum
                        // objects, ends the update there. The list may be left without an adapter
                        // and the add button still hidden.
                        try {
                            ToplistBean json2 = gson.fromJson(jsonData, ToplistBean.class);
                            json2.getVersion();
                            json2.getCharset();
                            saltkey = json2.getVariables().getSaltkey();
                            formhash = json2.getVariables().getFormhash();
                            ToplistBean.VariablesBean.ForumBean forum = json2.getVariables().getForum();
                            forum_threadlist2 = json2.getVariables().getForum_threadlist();
                            tpp = json2.getVariables().getTpp();
                            tname = forum.getName();
                            // An empty thread list swaps the list for the tv_wu placeholder. In
                            // both branches the add button is shown afterwards.
                            if (forum_threadlist2.size() == 0) {
                                tv_wu.setVisibility(View.VISIBLE);
                                lv_topic.setVisibility(View.GONE);
                            } else {
                                adapter = new ForumStickyLVAdapter(ForumStickyTopicsActivity.this, forum_threadlist2);
                                lv_topic.setAdapter(adapter);
                            }
                            add_reminder.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Toast.makeText(ForumStickyTopicsActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Top-anchored dialog with three choices: the topic list, the sub-forum screen, or cancel.
     * Each choice dismisses the dialog itself.
     */
    public void myDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.myNewsDialogStyle);
        View view = View.inflate(this, R.layout.forum_topic_dialog, null);
        dialog1.setContentView(view);
        TextView btn_men = (TextView) view.findViewById(R.id.btn_men);
        TextView btn_women = (TextView) view.findViewById(R.id.btn_women);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // An alpha of 1.0 makes the dialog window fully opaque.
        lp.alpha = 1.0f; //设置窗口的透明度
        dialogWindow.setAttributes(lp);
        dialog1.show();
        btn_men.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    // Opens ForumTopicLvActivity with fid, cfid and a fixed title. Failures keep
                    // the dialog open and show a toast.
                    Intent intent = new Intent(ForumStickyTopicsActivity.this, ForumTopicLvActivity.class);
                    intent.putExtra("fid", "" + fid);
                    intent.putExtra("cfid", cfids);
                    intent.putExtra("tit", "主题列表");
                    startActivity(intent);
                    dialog1.dismiss();
                } catch (Exception e) {
                    Toast.makeText(ForumStickyTopicsActivity.this, "主题列表暂时无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(cfids.equals(null)){
                        dialog1.dismiss();
                        Toast.makeText(ForumStickyTopicsActivity.this, "子版块暂时无数据", Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(ForumStickyTopicsActivity.this, ForumSubSectionActivity.class);
                        intent.putExtra("fid", "" + fid);
                        intent.putExtra("cfid", cfids);
                        intent.putExtra("jsonstring", listt);
                        startActivity(intent);
                        dialog1.dismiss();
                    }
                } catch (Exception e) {
                    dialog1.dismiss();
                    myDialog(ForumStickyTopicsActivity.this, "子版块暂时无数据");
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Login prompt. Confirm opens MyEnterActivity, and the negative button opens ForumPostActivity
     * with the same extras as the logged-in path in onClick.
     */
    protected void dialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否登录");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ForumStickyTopicsActivity.this, MyEnterActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ForumStickyTopicsActivity.this, ForumPostActivity.class);
                intent.putExtra("fid", "" + fid);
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
