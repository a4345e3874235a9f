/*
 * Shows the agreement layout under a titled header. onCreate calls only initHeader because the
 * widget hooks are empty, and onClick closes the screen for the back control only.
 */
package com.nordavex.myfragment.My.activity;

import android.os.Bundle;
import android.view.View;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * 用户服务协议
 */
public class MyUserServiceAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_agreement);
        initHeader();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("用户服务协议");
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
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }
}
