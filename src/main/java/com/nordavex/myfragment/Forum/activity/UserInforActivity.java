/*
 * Shows one forum user's profile. On creation it binds the views, checks the uid extra and
 * requests the profile from the forum host, using a token built from the stored auth. If the JSON
 * reply carries a message, that text is shown as a toast. Otherwise the avatar, username, thread
 * count and reply count fill the views. Parse errors produce a generic error toast, and network
 * failures leave the screen blank without notice.
 */
package com.nordavex.myfragment.Forum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Forum.Api.ProfileApi14;
import com.nordavex.myfragment.Forum.bean.ProfileBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 用户资料: 头像, 用户名, 主题数, 回复数 (extra uid)
 */
public class UserInforActivity extends BaseActivity {
    private ImageView iv_avatar;
    private TextView tv_username, tv_threads, tv_posts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        initHeader();
        // initWidget must run before setWidgetState, because the response callback writes into
        // these views.
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("用户资料");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_threads = (TextView) findViewById(R.id.tv_threads);
        tv_posts = (TextView) findViewById(R.id.tv_posts);
    }

    @Override
    public void setWidgetState() {
        String uid = getIntent().getStringExtra("uid");
        // Requiring digits guards the Integer.parseInt below. A missing or non-numeric uid stops
        // here with a toast, and no request is sent.
        if (uid == null || !uid.matches("\\d+")) {
            Toast.makeText(this, "请等待数据加载完成...", Toast.LENGTH_LONG).show();
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TotalApi.F_POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        Call<String> call = retrofit.create(ProfileApi14.class)
                .mProfileAPI(TotalApi.getToken(TotalApi.getauth(this)), "profile", 1, Integer.parseInt(uid));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body makes Gson return null. The getter call below then throws, and
                    // the catch shows the error toast.
                    ProfileBean bean = new Gson().fromJson(response.body(), ProfileBean.class);
                    // A non-null message object is treated as a refusal: its text is shown and the
                    // views stay empty.
                    if (bean.getMessage() != null) {
                        Toast.makeText(UserInforActivity.this, bean.getMessage().getMessagestr(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ProfileBean.VariablesBean.SpaceBean space = bean.getVariables().getSpace();
                    MyApplication.LoadImgWith(UserInforActivity.this, space.getAvatar(), iv_avatar);
                    tv_username.setText(space.getUsername());
                    // Counts appear behind a fixed prefix, e.g. threads "12" shows as "主题 12".
                    tv_threads.setText("主题 " + space.getThreads());
                    tv_posts.setText("回复 " + space.getPosts());
                } catch (Exception e) {
                    Toast.makeText(UserInforActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the view with id ll_left_layout closes the screen; any other click is ignored.
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }
}
