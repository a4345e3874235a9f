/*
 * Static 我的预定 screen. onCreate inflates my_order and sets the header. initWidget and
 * setWidgetState add nothing, so the only action is the back control, which finishes the screen.
 */
package com.nordavex.myfragment.My.activity;

import android.os.Bundle;
import android.view.View;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * 我的预定: 暂无预定
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("我的预定");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the back control are ignored.
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
