/*
 * Lets a user whose third-party login has no linked account choose to bind an existing account or
 * register a new one. Either button forwards a copy of the incoming intent, with all its extras,
 * to the matching screen and then finishes this one.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * 第三方账号未绑定时: 绑定已有账号, 或注册新账号 (types, openid, nickname 原样传下去)
 */
public class ThirdLoginBindActivity extends BaseActivity {
    private Button btn_bind_account, btn_register_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_third_bind);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("关联账号");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        btn_bind_account = (Button) findViewById(R.id.btn_bind_account);
        btn_register_account = (Button) findViewById(R.id.btn_register_account);
    }

    @Override
    public void setWidgetState() {
        // Both buttons share onClick, which branches on the view id.
        btn_bind_account.setOnClickListener(this);
        btn_register_account.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_bind_account:
                // new Intent(getIntent()) copies the action, data and extras, and setClass
                // retargets the copy. finish keeps this chooser off the back stack.
                startActivity(new Intent(getIntent()).setClass(this, ThirdLoginAccountActivity.class));
                finish();
                break;
            case R.id.btn_register_account:
                startActivity(new Intent(getIntent()).setClass(this, ThirdLoginRegisterActivity.class));
                finish();
                break;
        }
    }
}
