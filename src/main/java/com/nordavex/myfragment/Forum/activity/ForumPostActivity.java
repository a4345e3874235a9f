/*
 * Lets the user compose and submit a new forum thread with a title, a body, an optional topic type
 * and cropped image attachments. On start, a worker thread sends a checkpost request, and its JSON
 * reply reaches mHandler. mHandler either stores formhash, uploadhash, member_uid and whether a
 * topic is required, or shows the server's message and locks the inputs. Each camera or gallery
 * picture goes through the system crop screen, joins the grid, and is uploaded at once by
 * MyAsyncTask, whose reply adds an [attachimg] tag to list. The title-bar post action validates
 * the fields and sends the subject, the body plus every collected tag, formhash and typeid, and
 * that reply also returns through mHandler.
 */
package com.nordavex.myfragment.Forum.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Forum.Api.NewthreadApi8;
import com.nordavex.myfragment.Forum.Api.NewthreadsApi9;
import com.nordavex.myfragment.Forum.adapter.DialogAdapter;
import com.nordavex.myfragment.Forum.bean.NewthreadBean;
import com.nordavex.myfragment.Forum.bean.NewthreadsBean2;
import com.nordavex.myfragment.Forum.bean.TestBean;
import com.nordavex.myfragment.Forum.utils.FileUpload;
import com.nordavex.myfragment.Forum.utils.HttpClientUtil;
import com.nordavex.myfragment.My.images.Bimp;
import com.nordavex.myfragment.My.images.FileUtils;
import com.nordavex.myfragment.My.images.PhotoActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.util.list.NoScrollListView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles taps on grid cells itself through onItemClick, and gets clicks from the back arrow, post
 * action, topic row, body area and upload button through onClick.
 */
public class ForumPostActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 拍照
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * 相册
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * 裁切图片
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;

    //connect,readtime out time
    public static final int CONNECTION_TIME_OUT = 30000;
    public static final int SO_TIMEOUT = 30000;
    private static CookieStore cookieStore = null;
    private static final int SELECTIMG_SEARCH = 3;

    private GridView gridview;
    private GridAdapter adapter;
    private TextView tv_visual;
    private TextView tv_caption;
    private TextView tv_objective;
    private TextView tv_other;

    private TextView tv_tushang;
    private Button upload;
    /**
     * Filled from allowperm in the checkpost reply and sent with every attachment upload; it is
     * null until that reply has been handled.
     */
    private String uploadhash;
    private TextView progress;
    private ProgressBar uploadProgress;
    /**
     * Comes from the checkpost reply, not from the "formhash" extra (that one goes to formhashs),
     * and is what po_Get sends as the post's formhash.
     */
    private String formhash;
    private String member_uid;
    private String results;
    /**
     * "1" means a topic must be picked before posting. The checkpost handling sets "2" when the
     * thread types can't be read, and the value stays null until a reply is handled.
     */
    private String required;
    private String jsonstring;
    private Dialog dialog2;
    private NoScrollListView lv_dialog;
    private String stts;
    private String ports;
    private String sids;
    private String sals;
    private String pres;
    private String mobs;
    private String lips;
    private String lastvis;
    private String lasts;
    private String cons;
    private String gcookie;
    private String s;
    private String saltkey;
    private EditText et_title;
    private EditText et_count;
    private TextView tv_choice;
    private LinearLayout ll_choice, ll_count;
    /**
     * Forum id parsed from the "fid" extra; it goes into the checkpost URL, the post URL and the
     * upload URL.
     */
    private int fid;
    private int Pid;
    private String cookiepre2;
    private String saltkey2;
    private DialogAdapter adapter_d;
    private String formhashs;
    private String cfids;
    private float dp;
    private String Subject;
    private String Messages;
    /**
     * Topic type picked in myChoiceDialog; it stays 0 when none is picked and is then sent as "0".
     */
    private int typeid;
    private OkHttpClient okHttpClient;
    private JSONObject jsonObject;
    private String surl;
    private String strins;
    private GoogleApiClient client;
    /**
     * Kept across calls to photo(), so a file made by an earlier call is still here on later
     * calls.
     */
    File file = null;
    List<String> urList = new ArrayList<String>();
    /**
     * Framed thumbnails shown in the grid, one per finished crop, in pick order; the grid's add
     * cell sits at index bmp.size().
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * Paths of crop outputs. A path is appended before the crop screen opens, so a cancelled crop
     * leaves a path here with no matching bitmap in bmp.
     */
    public List<String> drr = new ArrayList<String>();
    private String path = "";
    private Uri photoUri;//照相图片地址
    /**
     * Output file of the most recent crop; Img_Get uploads this path.
     */
    private Uri imageUri;
    String BOUNDARY = UUID.randomUUID().toString();
    String PREFIX = "--";
    String LINE_END = "\r\n";
    String CONTENT_TYPE = "multipart/form-data";
    private String topicsubmit = "yes";
    /**
     * Replaced in onCreate by the list passed under "jsonstring", which feeds the topic dialog.
     */
    private ArrayList<TestBean> listt = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.forum_post);
        Window window = getWindow();
        // Translucent status bar
        window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord. FlymeSetStatusBarLightMode(window,true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(window, true);

        // The intent must carry "fid" as a numeric string and "jsonstring" as a serializable
        // ArrayList of TestBean; otherwise parseInt or listt.size() throws here and onCreate
        // fails.
        cfids = getIntent().getExtras().getString("fid");
        fid = Integer.parseInt(cfids);
        saltkey = getIntent().getExtras().getString("saltkey");
        formhashs = getIntent().getExtras().getString("formhash");
        listt =  (ArrayList<TestBean>) getIntent().getSerializableExtra("jsonstring");
        Log.e("cfidsw",listt.size()+"----");
        // Front_Get only builds the URL, then sec_post starts a second thread for the network
        // call. The reply is posted to the main queue, so it is handled only after onCreate
        // returns and the widgets below exist.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Front_Get();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
        initHeader();
        initWidget();
        setWidgetState();

        // App Indexing client; it is connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("发表帖子");
        setTitleVisible(1);
        setTitleRight("发帖");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);

        // Asks to delete the app image directory. File.delete succeeds only on a file or an empty
        // directory, and the result is ignored.
        File file = MyApplication.getImgDir();
        file.delete();
    }

    @Override
    public void initWidget() {

        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        uploadProgress = (ProgressBar) findViewById(R.id.uploadProgress);
        progress = (TextView) findViewById(R.id.progress);
        upload = (Button) findViewById(R.id.upload);
        ll_choice = (LinearLayout) findViewById(R.id.ll_choice);
        tv_choice = (TextView) findViewById(R.id.tv_choice);
        tv_choice.setText("选择主题");

        et_title = (EditText) findViewById(R.id.et_title);
        et_count = (EditText) findViewById(R.id.et_count);
        gridview = (GridView) findViewById(R.id.add_image);
        // Pixel size of R.dimen.dp. After each crop it is scaled by 1.6 to give the frame width
        // drawn around a thumbnail.
        dp = getResources().getDimension(R.dimen.dp);
        // A colour of 0 is fully transparent, so tapped grid cells show no highlight.
        gridview.setSelector(new ColorDrawable(0));
        // At this point bmp is empty, so the grid shows only the add cell and no upload starts.
        gridviewInit();
        final View decorView = getWindow().getDecorView();
        final WindowManager wm = this.getWindowManager();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int displayheight = wm.getDefaultDisplay().getHeight();
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int dynamicHight = rect.bottom - rect.top;
                        float ratio = (float) dynamicHight / displayheight;

                    }
                });
    }

    @Override
    public void setWidgetState() {
        // These views report to the activity, and onClick tells them apart by view id.
        ll_count.setOnClickListener(this);
        gridview.setOnItemClickListener(this);
        ll_choice.setOnClickListener(this);
        upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            // Post action. It reads both fields first and hides the keyboard, then checks the
            // title before the body, so an empty title produces only the title toast.
            case R.id.tv_main_title_setting://发帖

                 Subject = et_title.getText().toString();
                 Messages = et_count.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm.isActive()){
                    if(getCurrentFocus()!= null&&getCurrentFocus().getWindowToken()!=null){
                        imm. hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                if (Subject.equals("")) {
                    Toast.makeText(getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (Messages.equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "正在发帖...", Toast.LENGTH_LONG).show();

                    // Sends the formhash from the checkpost reply; it is still null if that reply
                    // has not been handled or was refused.
                    po_Get(formhash);
                }
                for (int i = 0; i < drr.size(); i++) {
                    urList.add(drr.get(i));
                }
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ll_choice://选择主题
                try {
                    // A topic dialog opens only when the checkpost reply marked a topic as
                    // required. Any exception, including required still being null before that
                    // reply, is caught and the tap then does nothing.
                    if (required.equals("1")) {
                        myChoiceDialog(listt);
                    } else {
                        myDialog(this, "此版块不用选择主题");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.ll_count:

                // Gives the body field focus again, including after a refused checkpost made both
                // fields non-focusable.
                et_count.setFocusable(true);
                et_count.setFocusableInTouchMode(true);
                et_count.requestFocus();
                break;
        }
    }


    /**
     * Created on the UI thread together with the activity, so handleMessage runs there and may
     * touch views. what 1 carries the checkpost reply and what 0 carries the post reply, each as a
     * raw JSON string.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {

                // Checkpost reply. A present message means the server refused, and its text is
                // shown. Otherwise the fields needed for uploading and posting are filled in.
                case 1:
                    String s = msg.obj.toString();
                    try {
                        NewthreadBean json = gson.fromJson(s, NewthreadBean.class);
                        String charset = json.getCharset();
                        String version = json.getVersion();
                        NewthreadBean.MessageBean message = json.getMessage();
                        // Refused: both text fields stop taking focus and the grid stops taking
                        // taps, so nothing can be added.
                        if (message != null) {
                            String messageval = message.getMessageval();
                            String messagestr = message.getMessagestr();
                            myDialog(ForumPostActivity.this, messagestr);
                            et_title.setFocusable(false);
                            et_title.setFocusableInTouchMode(false);
                            et_count.setFocusable(false);
                            et_count.setFocusableInTouchMode(false);
                            gridview.setEnabled(false);

                        } else {
                            et_title.setFocusableInTouchMode(true);
                            et_title.setFocusable(true);
                            et_count.setFocusableInTouchMode(true);
                            et_count.setFocusable(true);
                            NewthreadBean.VariablesBean variables = json.getVariables();
                            cookiepre2 = variables.getCookiepre();
                            saltkey2 = variables.getSaltkey();
                            member_uid = variables.getMember_uid();
                            formhash = variables.getFormhash();
                            NewthreadBean.VariablesBean.GcookieBean gcookie1 = variables.getGcookie();
                            cons = gcookie1.getIINd_fd2a_connect_is_bind();
                            lasts = gcookie1.getIINd_fd2a_lastact();
                            lastvis = gcookie1.getIINd_fd2a_lastvisit();
                            lips = gcookie1.getIINd_fd2a_lip();
                            mobs = gcookie1.getIINd_fd2a_mobile();
                            sals = gcookie1.getIINd_fd2a_saltkey();
                            ports = gcookie1.getIINd_fd2a_security_cookiereport();
                            pres = gcookie1.getCookiepre();
                            sids = gcookie1.getIINd_fd2a_sid();
                            stts = gcookie1.getIINd_fd2a_st_t();
                            gcookie = gcookie1.toString();
                            // A missing allowperm throws here, and uploadhash, Pid and required
                            // then all stay unset.
                            uploadhash = variables.getAllowperm().getUploadhash();
                            String tid = variables.getTid();
                            String pid = variables.getPid();
                            // A pid that is null or not numeric throws NumberFormatException into
                            // the outer catch, which skips the thread-type handling below.
                            Pid = Integer.parseInt(pid);
                            // When getThreadtypes() itself throws, required becomes "2" and the
                            // next statement throws again into the outer catch, so "2" stays.
                            try {
                                String rrds = variables.getThreadtypes().getRequired();
                            } catch (Exception e1) {
                                required = "2";

                            }
                            // For any non-null string equals(null) is false, so a non-null server
                            // value always reaches the else branch and is copied into required.
                            if (variables.getThreadtypes().getRequired().equals(null)) {
                                required = "2";
                                Log.e("required20", required);
                            } else {
                                NewthreadBean.VariablesBean.ThreadtypesBean threadtypes = variables.getThreadtypes();
                                required = threadtypes.getRequired();//必须要选择主题
                                Log.e("required20", required);
                                Log.e("required21", required.length()+"--");

                            }

                        }
                    } catch (Exception e) {

                    }
                    break;
                // Post reply. A present message is the server's refusal text; it is shown and the
                // activity finishes. Otherwise success is shown and the new pid is parsed.
                case 0://上传帖子1
                    String ss = msg.obj.toString();
                    try {
                        NewthreadsBean2 json2 = gson.fromJson(ss, NewthreadsBean2.class);
                        String charset = json2.getCharset();
                        String version = json2.getVersion();
                        NewthreadsBean2.MessageEntity messages = json2.getMessage();
                        if (messages != null) {
                            String messageval = messages.getMessageval();
                            String messagestr = messages.getMessagestr();
                            myDialog(ForumPostActivity.this, messagestr);
                            finish();

                        } else {
                            myDialog(ForumPostActivity.this, "发帖成功");
                            String tid = json2.getVariables().getTid();
                            String pid = json2.getVariables().getPid();
                            Pid = Integer.parseInt(pid);
                        }
                    } catch (Exception e) {

                    }
                    break;
            }

        }
    };

    /**
     * Retrofit is used only to build the checkpost URL from NewthreadApi8's declared query; the
     * call is never executed, and its URL is handed to sec_post.
     */
    private void Front_Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        NewthreadApi8 getHistory = retrofit.create(NewthreadApi8.class);
        Call<String> call = getHistory.mNewthreadAPI("newthread", 1, "checkpost", fid);
        String surl = call.request().url().toString();
        sec_post(surl);
    }

    /**
     * POSTs the checkpost request with _secdata on a new thread and, on HTTP 200, sends the body
     * to mHandler as what 1.
     */
    private void sec_post(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    // Browser-compatible cookie handling for this client; the only cookie sent is
                    // the one added by hand below.
                    HttpClientParams.setCookiePolicy(httpClient.getParams(),
                            CookiePolicy.BROWSER_COMPATIBILITY);
                    HttpPost request = new HttpPost(url);
                    //添加请求头信息
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    // Sends the saltkey from the intent, not the saltkey2 later read from the
                    // reply.
                    request.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);
                    // Builds the _secdata form value from TotalApi.getauth through getToken;
                    // client_post and the upload use the same pair of calls.
                    String auths = TotalApi.getauth(ForumPostActivity.this);
                     String secdata = TotalApi.getToken(auths);
                    // 设置参数
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata",secdata));
                    // 设置需要发送的数据
                    UrlEncodedFormEntity formEntity;
                    formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    //客户端使用httpclient对象发送request对象
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    // Any other status, or any exception, sends no message, so the handler never
                    // runs and formhash, uploadhash and required keep their earlier values.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul01", result);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 最后接口，发帖
     */

    private void po_Get(String forum) {
        // Builds the post URL through NewthreadsApi9 without executing the call, then hands it to
        // client_post with the form hash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        NewthreadsApi9 getHistory = retrofit.create(NewthreadsApi9.class);
        Call<String> call = getHistory.mNewthGetAPI("newthread", 1, fid, "yes");
        String s = call.request().url().toString();
        client_post(s, forum);
    }

    /**
     * POSTs the new thread on a worker thread and, on HTTP 200, sends the body to mHandler as what
     * 0.
     */
    private void client_post(final String url, final String forum) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(url);
                    //添加请求头信息
                    request.addHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "myfragment", "2.0.1", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
                    request.addHeader("cookie", "IINd_fd2a_saltkey=" + saltkey);
                    String auths = TotalApi.getauth(ForumPostActivity.this);
                     String secdata = TotalApi.getToken(auths);

                    // Joins every uploaded attachment tag in order. With tags for ids 12 and 13,
                    // the message becomes the body text followed by
                    // "[attachimg]12[/attachimg][attachimg]13[/attachimg]". Uploads still running
                    // at this moment are not included.
                    String acced = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (acced == "") {
                            acced = list.get(i);
                        } else {
                            acced += list.get(i);
                        }
                    }
                    Log.e("mfsss1", acced);

                    // 设置参数
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("_secdata",secdata));
                    // Form fields of the post; typeid is sent as decimal text, "0" when no topic
                    // was picked.
                    parameters.add(new BasicNameValuePair("mobiletype", "2"));
                    parameters.add(new BasicNameValuePair("subject", Subject));
                    parameters.add(new BasicNameValuePair("message", Messages + acced));
                    parameters.add(new BasicNameValuePair("formhash", forum));
                    parameters.add(new BasicNameValuePair("typeid", typeid + ""));

                    // 设置需要发送的数据
                    UrlEncodedFormEntity formEntity;
                    formEntity = new UrlEncodedFormEntity(parameters, "utf-8");
                    //客户端使用httpclient对象发送request对象
                    request.setEntity(formEntity);
                    HttpResponse httpResponse = httpClient.execute(request);
                    // Only a 200 reply reaches the handler; on failure the user sees nothing
                    // beyond the earlier "posting" toast.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        httpResponse.getEntity();
                        String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Log.e("resul231", result);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Uploads the most recent crop. imageUri's path is split on commas into files, which for a
     * single crop path gives one file. An exception, such as imageUri being null, is rethrown to
     * the caller.
     */
    private void Img_Get() {
        try {
            if (imageUri.getPath().length() == 0) {
                Toast.makeText(ForumPostActivity.this, "Please select a file", Toast.LENGTH_LONG).show();
            } else {
                List<File> files = new ArrayList<>();
                File file = new File(imageUri.getPath());
                String img = imageUri.getPath();
                // With a path holding no comma, split returns that one path; with "a,b" it returns
                // two files.
                String[] img1 = img.split(",");
                for (int a = 0; a < img1.length; a++) {
                    files.add(new File(img1[a]));
                }
                myDialog(ForumPostActivity.this, "正在上传附件,请稍等发帖...");
                // MyAsyncTask takes the file list as its only parameter and uploads it off the UI
                // thread.
                new MyAsyncTask().execute(files);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gives the grid a fresh adapter on every call so it redraws from bmp. It runs once at setup
     * with bmp empty and again after each successful crop, and each of those later runs uploads
     * the newest crop.
     */
    public void gridviewInit() {

        adapter = new GridAdapter(this);

        gridview.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        int Max = 0;
        if (bmp.size() < 100) {
            Max = bmp.size() + 1;
        } else {
            Max = bmp.size();
        }


        // Only a non-empty bmp starts an upload, so the first call from initWidget never uploads.
        if (bmp.size() >= 1) {
            Img_Get();
        }

    }


    /**
     * Describes this page as a completed view action for App Indexing; onStart reports its start
     * and onStop its end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ForumPost Page") // TODO: Define a title for the content shown.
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

        // The client is connected before the start call that uses it, and in onStop the end call
        // comes before disconnect.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Opens the camera with a file in the external tempImage folder as output, naming the file by
     * the current time in milliseconds so every shot gets its own name. The photo path is kept in
     * photoUri for the crop step.
     */
    public void photo() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdStatus = Environment.getExternalStorageState();
            String photoThumbPath = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";

            // A new file is made only when external storage is mounted.
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                File fileDir = new File(photoThumbPath);
                //文件夹是否存在
                if (!fileDir.exists()) {
                    //建立文件夹
                    fileDir.mkdirs();
                }
                //创建一个文件
                file = new File(photoThumbPath + System.currentTimeMillis() + ".jpg");
            }
            // When storage is not mounted, a file from an earlier call is reused if there is one;
            // with none, the camera is not opened.
            if (file != null) {
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera and gallery results both lead into startPhotoZoom. Only a crop result adds a
     * thumbnail to the grid and starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:

                // New images are accepted only while drr holds fewer
                // than 100 paths.
                if (drr.size() < 100 && resultCode == RESULT_OK) {
                    // 照片的原始资源地址
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                // 读取图片返回值是相册的URI
                if (drr.size() < 100 && resultCode == RESULT_OK && data != null) {
                    Uri originalUri = data.getData();
                    if (originalUri != null) {
                        startPhotoZoom(originalUri);
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // Expects the newest drr entry to be this crop's path, since startPhotoZoom
                // appended it just before opening the crop screen.
                if (resultCode == RESULT_OK && data != null) {
                    Bitmap bitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1)); //加载最后裁剪的图片
                    // The unframed bitmap goes into PhotoActivity's static list, where it lines up
                    // with the grid index that onItemClick passes to PhotoActivity.
                    PhotoActivity.bitmap.add(bitmap);
                    // For example, with dp at 3.0 pixels the frame width is (int) 4.8 = 4.
                    int size = (int) (dp * 1.6f);
                    // The frame is drawn on a 480 by 480 canvas, the same size the crop was asked
                    // to produce.
                    bitmap = Bimp.createFramedPhoto(480, 480, bitmap, size);
                    bmp.add(bitmap);
                    // Rebuilding the grid also starts the upload of this crop through Img_Get.
                    gridviewInit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stamps a name from the current time to the second, records it in drr, points imageUri at a
     * file of that name, and asks the system crop activity to write the result there.
     */
    private void startPhotoZoom(Uri orgUri) {
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String date = sDateFormat.format(new Date());
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            // The path goes into drr before the crop activity runs, whether or not the crop later
            // succeeds.
            drr.add(FileUtils.SDPATH + date + ".jpg");
            // The crop output file; Img_Get later uploads this same path.
            imageUri = Uri.parse("file:///sdcard/formats/" + date + ".jpg");
            // 构建一个基本的启动裁剪的意图
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // 设置裁剪的资源路径和类型
            cropIntent.setDataAndType(orgUri, "image/jpeg");
            // 下面是设置传递的参数
            cropIntent.putExtra("crop", "true");
            // Asks for a square crop scaled to 480 by 480 pixels.
            cropIntent.putExtra("aspectX", 1);// 裁剪框的宽和高比
            cropIntent.putExtra("aspectY", 1);

            cropIntent.putExtra("outputX", 480);
            cropIntent.putExtra("outputY", 480);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
            cropIntent.putExtra("noFaceDetection", false);
            cropIntent.putExtra("return-data", false); // 结果写入文件，不在Bundle（"data"）中返回
            // 开启安卓自动的照片裁剪功能
            startActivityForResult(cropIntent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes both image folders, then frees the bitmaps of this screen and of PhotoActivity's
     * shared static list before emptying them.
     */
    @Override
    protected void onDestroy() {

        FileUtils.deleteDir(FileUtils.SDPATH);
        FileUtils.deleteDir(FileUtils.SDPATH1);
        // Each bitmap is recycled before the lists are cleared, because clearing drops the only
        // references to them.
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        // PhotoActivity.bitmap is static, so emptying it here also affects any other screen that
        // reads it.
        for (int i = 0; i < PhotoActivity.bitmap.size(); i++) {
            PhotoActivity.bitmap.get(i).recycle();
        }
        PhotoActivity.bitmap.clear();
        bmp.clear();

        drr.clear();
        super.onDestroy();
    }

    /**
     * The cell at index bmp.size() is the add cell and opens the picker menu; any other cell opens
     * PhotoActivity at that picture's index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (position == bmp.size()) {

            String sdStatus = Environment.getExternalStorageState();
            // The picker menu is shown only while external storage is mounted, because photos and
            // crops are written there.
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                PopupWindows pop = new PopupWindows(this, gridview);
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }

        } else {

            // The position matches PhotoActivity.bitmap, since each crop appends to that list and
            // to bmp together.
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);

        }
    }

    /**
     * Uploads files to the forum upload endpoint, keeping the upload button unclickable while it
     * runs. It shows progress and adds an attachment tag to list when the reply has the expected
     * shape.
     */
    private class MyAsyncTask
            extends AsyncTask<List<File>, Long, String> {
        @Override
        protected void onPreExecute() {
            //在执行实际的后台操作前，比如进度条显示
            upload.setClickable(false);
        }

        /**
         * Runs off the UI thread. Progress from HttpClientUtil is republished through
         * publishProgress, and any exception yields null.
         */
        @Override
        protected String doInBackground(List<File>... params) {
            //执行实际的后台操作
            HttpClientUtil.ProgressListener listener = new HttpClientUtil.ProgressListener() {
                @Override
                public void cumulative(long cumulativeByte) {
                    Log.i("uplpad", String.valueOf(cumulativeByte));
                }

                @Override
                public void progress(int progress) {
                    // The int progress is widened to long to fit the task's progress type and
                    // reaches onProgressUpdate on the UI thread.
                    MyAsyncTask.this.publishProgress((long) progress);

                }
            };
            String result = null;
            try {

                String requstURL = "http://forum.example/api/app/index.php?module=forumupload&version=1&fid=" + fid + "&simple=1";
                String auths = TotalApi.getauth(ForumPostActivity.this);
                 String secdata = TotalApi.getToken(auths);
                    // Sends member_uid and uploadhash from the checkpost reply along with
                    // _secdata; both are still null if that reply was never handled.
                    result = FileUpload.post(requstURL, params[0], "UTF-8", listener, member_uid, uploadhash,secdata);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return result;

        }

        /**
         * Shows the value as a percent; for example 42 sets the bar to 42 and the label to "42%".
         */
        @Override
        protected void onProgressUpdate(Long... values) {
            //在UI 线程中显示上传进度
            uploadProgress.setProgress(values[0].intValue());
            progress.setText(values[0] + "%");
        }

        /**
         * Runs on the UI thread and makes the upload button clickable again, whether or not a
         * result came back.
         */
        @Override
        protected void onPostExecute(String result) {
            //在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用，后台的计算结果将通过该方法传递到UI 线程，并且在界面上展示给用户
            upload.setClickable(true);
            if (result == null || result.split("\\|").length < 3) {
                return;
            }
            // The upload reply must hold at least three '|'-separated fields (a shorter one adds
            // nothing), and the third becomes the attachment id. For example, "a|b|123" adds
            // "[attachimg]123[/attachimg]" to list.
            String[] str = result.split("\\|");
            results = str[2];
            String acc = "[attachimg]" + results + "[/attachimg]";
            // Tags collect here in upload completion order, and client_post joins them onto the
            // message body.
            list.add(acc);
            myDialog(ForumPostActivity.this, "附件上传成功");
            Log.e("result11", results + "--" + str[0] + "--" + str[1] + "--");
        }
    }

    /**
     * Synchronized list, because tags are added on the UI thread in onPostExecute while
     * client_post reads it on a worker thread.
     */
    List<String> list = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Grid adapter over bmp: one cell per thumbnail, plus a trailing add cell while there are
     * fewer than 50.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        private int selectedPosition = -1;
        private boolean shape;


        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * With 3 thumbnails it returns 4, the last cell being the add cell; at 50 thumbnails it
         * returns 50, so there is no add cell.
         */
        public int getCount() {
            return (bmp.size() < 50 ? bmp.size() + 1 : bmp.size());
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled cell view and its holder when one is given, so views are looked up
            // only when a cell is first inflated.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_published_grida, null);
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.bt = (Button) convertView.findViewById(R.id.item_grida_bt);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 判断是否是最后图片
            if (position == bmp.size()) {
                // The add cell shows the picture icon and hides the cell's button.
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_tupian));
                holder.bt.setVisibility(View.GONE);
                if (position == 50) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Recycled cells always get their bitmap set again here, so a reused view never
                // keeps an old image.
                holder.image.setImageBitmap(bmp.get(position));
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button bt;
        }

    }

    // 自定义一个PopupWindow
    public class PopupWindows extends PopupWindow {
        /**
         * The menu shows itself, full screen at the bottom of parent, as soon as it is built. Its
         * camera, gallery and cancel buttons each dismiss it.
         */
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindows,null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            setHeight(WindowManager.LayoutParams.FILL_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Without the storage write permission it requests it with request code 7
                    // instead of opening the camera; with it, photo() runs.
                    if (ContextCompat.checkSelfPermission(ForumPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForumPostActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                    } else {
                        photo();
                    }

                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Gallery pick; the chosen image URI comes back to onActivityResult as
                    // RESULT_LOAD_IMAGE.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * 选择主题
     *
     * @param listt 要选择的主题数据
     */
    public void myChoiceDialog(List<TestBean> listt) {
        // Builds and shows the topic dialog at the top of the window, lists the given topics, and
        // on a tap stores the topic's numeric name in typeid and shows its label.
        dialog2 = new Dialog(ForumPostActivity.this, R.style.myNewsDialogStyle);
        View view = View.inflate(ForumPostActivity.this, R.layout.forum_choice_dialog, null);
        view.setVisibility(View.VISIBLE);
        dialog2.setContentView(view);

        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Moves the dialog 400 pixels from its gravity position along the x axis.
        params.x = -400;
        params.alpha = 1.0f;
        dialogWindow.setAttributes(params);
        dialog2.show();
        lv_dialog = (NoScrollListView) dialog2.findViewById(R.id.lv_dialog);
        Log.e("fid321", listt.size() + "--1");
        adapter_d = new DialogAdapter(this, listt);
        Log.e("fid3223", listt.size() + "--2");

        lv_dialog.setAdapter(adapter_d);
        Log.e("fid323", listt.size() + "--3");
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The topic name must be numeric. For example "5" makes typeid 5, while a
                // non-numeric name throws NumberFormatException out of this click handler.
                String name = listt.get(position).getName();
                int i = Integer.parseInt(name);
                typeid = i;
                tv_choice.setText(listt.get(position).getCalues());
                Log.e("fid34", i + "--3" + listt.get(position).getCalues());
                dialog2.dismiss();
            }
        });


    }

}
