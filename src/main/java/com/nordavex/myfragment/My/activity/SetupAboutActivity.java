/*
 * About screen: shows a version label built from TotalApi.appversion under a titled header, and
 * finishes on back.
 */
package com.nordavex.myfragment.My.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * 关于我们: 应用名称和版本
 */
public class SetupAboutActivity extends BaseActivity {
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setup_about);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("关于我们");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        tv_version = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    public void setWidgetState() {
        // The text comes from the constant in TotalApi, not from the installed package; for
        // example, an appversion of 1.0 gives 版本 1.0.
        tv_version.setText("版本 " + TotalApi.appversion);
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
}
