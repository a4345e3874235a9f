/*
 * Settings menu with two rows. Clicks on the rows and on the back control all route through
 * onClick, which opens the about or help screen through UIShow or finishes.
 */
package com.nordavex.myfragment.My.activity;

import android.os.Bundle;
import android.view.View;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.UIShow;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * 设置: 关于我们, 帮助与反馈
 */
public class MySetupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setup);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("设置");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        // This activity is the listener for both rows, so onClick tells them apart by view id.
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);
    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.ll_about:
                UIShow.showabout(this);
                break;
            case R.id.ll_help:
                UIShow.showhelp(this);
                break;
            default:
                break;
        }
    }
}
