package com.nordavex.myfragment.Tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;
import com.nordavex.myfragment.base.fragment.Forum_fragment;
import com.nordavex.myfragment.base.fragment.Home_page_fragment;
import com.nordavex.myfragment.base.fragment.My_fragment;
import com.nordavex.myfragment.base.fragment.Phone_fragment;

/**
 * 主界面: 底部 首页 / 手机 / 论坛 / 我的 四个标签, 一次只显示一个标签页.
 * 启动时的 int 参数 userloginflag 选择标签: 1 首页, 2 手机, 3 论坛, 5 我的 (登录或退出之后), 其余为首页.
 */
public class MainTab extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /** 当前登录的 auth: 来自参数 "auth", 没有时取已保存的 */
    public static String auth;
    private RadioGroup rg_main_tab;
    /**
     * 每个标签页只创建一次 (以 checkedId 为 tag 放在 FragmentManager 里, 转屏后由它恢复), 切换时隐藏其余的
     * (首页和论坛的子页面保存在各自标签的子 FragmentManager 里)
     */
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        auth = getIntent().getStringExtra("auth");
        if (auth == null) {
            auth = TotalApi.getauth(this);
        }
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        rg_main_tab.setOnCheckedChangeListener(this);
    }

    @Override
    public void setWidgetState() {
        switch (getIntent().getIntExtra("userloginflag", 1)) {
            case 2:
                rg_main_tab.check(R.id.rb_phone);
                break;
            case 3:
                rg_main_tab.check(R.id.rb_forum);
                break;
            case 5:
                rg_main_tab.check(R.id.rb_my);
                break;
            default:
                rg_main_tab.check(R.id.rb_home);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(checkedId));
        // RadioGroup.check() 会回调两次
        if (fragment != null && fragment == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment == null) {
            switch (checkedId) {
                case R.id.rb_phone:
                    fragment = new Phone_fragment();
                    break;
                case R.id.rb_forum:
                    fragment = new Forum_fragment();
                    break;
                case R.id.rb_my:
                    fragment = new My_fragment();
                    break;
                default:
                    fragment = new Home_page_fragment();
                    break;
            }
            transaction.add(R.id.fl_main_content, fragment, String.valueOf(checkedId));
        }
        shown = fragment;
        transaction.show(fragment).commitNow(); // 立即执行, 下次回调就能按 tag 找到它
    }

    @Override
    public void onClick(View v) {

    }
}
