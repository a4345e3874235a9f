/*
 * First registration step, which reads a phone number, checks that it is non-empty and passes
 * Utilss.isPhone, then opens MyNoteCodeActivity with it in the "mPhone" extra. Tapping tv_user
 * shows the user service agreement, and clicks on ll_left_layout finish the screen.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.UIShow;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * Describe:注册
 */
public class MyRegisterActivity extends BaseActivity {
    private TextView tv_user;
    private EditText et_phone;
    private Button btn_Next_step;
    private int code = 0;
    private int phone;
    /**
     * Holds the trimmed input from the last tap on next; it is also the value passed on as the
     * "mPhone" extra.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_register);
        //第一步：状态栏透明，全透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //设置状态栏字体颜色为黑色
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("注册");
        // onClick finishes the activity for clicks on ll_left_layout.
        addIMGLeftBitmaplistener(this,R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_Next_step = (Button) findViewById(R.id.btn_Next_step);
        tv_user = (TextView) findViewById(R.id.tv_user);
        btn_Next_step.setOnClickListener(this);
        tv_user.setOnClickListener(this);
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
            case R.id.btn_Next_step:
                // Trimmed so that input made only of spaces counts as empty.
                mPhone = et_phone.getText().toString().trim();
                if (mPhone.equals("")) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // Format checking is left to Utilss.isPhone; only a number it accepts moves on.
                if (!Utilss.isPhone(mPhone)) {
                    Toast.makeText(this, "请检查手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                // This screen is not finished, so going back from the code screen returns here
                // with the number still entered.
                Intent intent = new Intent(this, MyNoteCodeActivity.class);
                intent.putExtra("mPhone", mPhone);
                startActivity(intent);
                break;
            case R.id.tv_user:
                // The agreement is shown through UIShow with this activity as the context.
                UIShow.showUserserviceagreement(this);
                break;
        }
    }

}
