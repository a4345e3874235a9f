/*
 * Shows one news article. onCreate reads the aid extra, sets up the header and views, and then
 * setWidgetState sends the content request. The raw string answer is parsed with Gson into
 * ContentBean, and a non-zero code shows the server's msg in a Toast. On code 0, the title and
 * author line fill the text views and the HTML content goes to the WebView. Tapping the header's
 * left layout closes the screen.
 */
package com.nordavex.myfragment.HomePage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.Api.MessageContentApi;
import com.nordavex.myfragment.HomePage.bean.ContentBean;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 资讯详情: 参数 aid, 显示标题, 作者和时间, 正文(HTML).
 */
public class MessageSecondActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_info;
    private WebView wv_content;
    private int aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_second);
        // String.valueOf accepts an int or a String extra alike. A missing aid becomes "null",
        // which parseInt rejects with a NumberFormatException, and an intent with no extras at all
        // throws a NullPointerException.
        aid = Integer.parseInt(String.valueOf(getIntent().getExtras().get("aid")));
        // initWidget must run before setWidgetState, because the request's callback writes to the
        // views that initWidget finds.
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("资讯详情");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    public void setWidgetState() {
        Get();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }

    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // The argument order follows MessageContentApi's signature: aid, then 1, then the shared
        // SECDATA.
        Call<String> call = retrofit.create(MessageContentApi.class).mMessageContentAPI(aid, 1, TotalApi.SECDATA);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 counts as success; any other status shows a generic server error,
                // and an empty body is ignored.
                if (response.code() != 200) {
                    Toast.makeText(MessageSecondActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else if (!Utilss.isEmpty(response.body())) {
                    ContentBean json = new Gson().fromJson(response.body(), ContentBean.class);
                    if (json.getCode() != 0) {
                        Toast.makeText(MessageSecondActivity.this, json.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        ContentBean.DataBean data = json.getData();
                        tv_title.setText(data.getTitle());
                        // Two spaces separate the author from the dateline.
                        tv_info.setText(data.getAuthor() + "  " + data.getDateline());
                        // With a null base URL, WebView treats the page as about:blank, so
                        // relative links in the content do not resolve against the site;
                        // TotalApi.htmlDataweb is prepended to every body.
                        wv_content.loadDataWithBaseURL(null, TotalApi.htmlDataweb + data.getContent(), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
