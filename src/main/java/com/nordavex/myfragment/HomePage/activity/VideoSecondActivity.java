/*
 * Plays one video article. onCreate reads the aid extra, binds the media controller to the video
 * view, and then requests the article. On code 0, the title and author line are filled, the video
 * path is set and playback starts; a non-zero code shows the server's msg. Playback pauses when
 * the activity pauses, and the header's left layout closes the screen.
 */
package com.nordavex.myfragment.HomePage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.Api.VideoContentApi;
import com.nordavex.myfragment.HomePage.bean.ContentBean;
import com.nordavex.myfragment.HomePage.utils.UniversalMediaController;
import com.nordavex.myfragment.HomePage.utils.UniversalVideoView;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 视频详情: 参数 aid, 播放视频, 显示标题, 作者和时间.
 */
public class VideoSecondActivity extends BaseActivity {
    private UniversalVideoView video_view;
    private UniversalMediaController media_controller;
    private TextView tv_title;
    private TextView tv_info;
    private int aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_second);
        // Accepts the aid extra as an int or a String; a missing aid throws a
        // NumberFormatException, and missing extras throw a NullPointerException.
        aid = Integer.parseInt(String.valueOf(getIntent().getExtras().get("aid")));
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("视频详情");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        video_view = (UniversalVideoView) findViewById(R.id.video_view);
        media_controller = (UniversalMediaController) findViewById(R.id.media_controller);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        // The controller is bound before any playback, so it is in place when start() runs from
        // the response callback.
        video_view.setMediaController(media_controller);
    }

    @Override
    public void setWidgetState() {
        Get();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the screen leaves the foreground.
        video_view.pause();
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
        // The argument order follows VideoContentApi: SECDATA, aid, then 2, unlike
        // MessageContentApi's aid-first order.
        Call<String> call = retrofit.create(VideoContentApi.class).mVideoContentAPI(TotalApi.SECDATA, aid, 2);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 counts as success; any other status shows a generic server error,
                // and an empty body is ignored.
                if (response.code() != 200) {
                    Toast.makeText(VideoSecondActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                } else if (!Utilss.isEmpty(response.body())) {
                    ContentBean json = new Gson().fromJson(response.body(), ContentBean.class);
                    if (json.getCode() != 0) {
                        Toast.makeText(VideoSecondActivity.this, json.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        ContentBean.DataBean data = json.getData();
                        tv_title.setText(data.getTitle());
                        tv_info.setText(data.getAuthor() + "  " + data.getDateline());
                        // The source is set before start() so the view has a path when playback is
                        // requested, and updatePausePlay runs last, after playback has been
                        // started.
                        video_view.setVideoPath(data.getVideourl());
                        video_view.start();
                        media_controller.updatePausePlay();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
