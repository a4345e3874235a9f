/*
 * Shows one product as a three-page ViewPager (product, parameters, evaluations) under a header of
 * three tabs. onCreate reads the product id, title, price and image from the intent, passes the id
 * and image to TotalApi, and reports a statistic on a background thread before building the views.
 * init installs the fragment adapter and a page listener, replacing the placeholder adapter and
 * the activity listener set earlier. Tab taps and page swipes both end in setTextBackground, which
 * highlights the tab for the selected index. The order of mFragmentList must match the 0, 1, 2
 * cases used by onClick and setTextBackground.
 */
package com.nordavex.myfragment.Phones.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.adapter.FragmentAdapter;
import com.nordavex.myfragment.Phones.fragment.EvaluateFragment;
import com.nordavex.myfragment.Phones.fragment.ParameterFragment;
import com.nordavex.myfragment.Phones.fragment.ProductFragment;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.WhiteBackgroundBlackWord;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Describe: 产品第三页界面
 *
 */

public class PhoneThirdActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Text colour of the selected tab; NEW_NOT_SGREY_BACKGROUND colours the other two.
     */
    public static final int NEW_SELETOR_BACKGROUND = Color.parseColor("#1791D4");
    public static final int NEW_NOT_SELECTOR_BACKGROUND = Color.parseColor("#f0f0f6");//浅灰色
    public static final int NEW_NOT_SGREY_BACKGROUND = Color.parseColor("#929292");//灰色

    /**
     * pid and imagss belong to this screen; its fragments read them through getActivity().
     */
    public int pid;
    public String imagss;

    private EvaluateFragment evaluateFg;
    private ParameterFragment parameterFg;
    private ProductFragment productFg;
    private ViewPager vp_photo_product;

    private LinearLayout ll_left_layouts,ll_commodity,ll_parameter,ll_evaluate, right_layout;
    private TextView tv_phone_product_name,tv_phone_product_background,
                        tv_phone_parameter_name,tv_phone_parameter_background,
                        tv_photo_evaluate_name,tv_photo_evaluate_background;
    private ImageView iv_right_view;
    private int currentIndex;
    private TabPageIndicatorAdapter pageradapter;
    private int time = 1;
    private Timer timer;
    /**
     * Index of the highlighted tab, 0 to 2, kept in step by onClick and both page listeners.
     */
    private int selece_current=0;
    /**
     * Four titles from initHeader. Only TabPageIndicatorAdapter.getCount reads them, so initHeader
     * must run before initWidget sets that adapter.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Filled by init in tab order, so a list index equals a tab index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String tits;
    private String prices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_third_viewpager);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WhiteBackgroundBlackWord.FlymeSetStatusBarLightMode(getWindow(), true);
        WhiteBackgroundBlackWord.MIUISetStatusBarLightMode(getWindow(), true);
        Bundle extras = getIntent().getExtras();
        String pids = extras.getString("pid");
        tits = extras.getString("tit");
        prices = extras.getString("price");
         imagss = extras.getString("imags");
        // parseInt throws NumberFormatException if the pid extra is not a decimal integer, and the
        // activity fails to start.
        pid = Integer.parseInt(pids);
        //产品id
        TotalApi.setpid(PhoneThirdActivity.this, pids);
        //头图
        TotalApi.setpimg(PhoneThirdActivity.this, imagss);

        // Stat_Get runs off the main thread. Any exception it throws is printed and does not stop
        // the screen from opening.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MyApplication.Stat_Get(PhoneThirdActivity.this,"7",pids);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
        // The order matters: initHeader fills list before initWidget's adapter counts it, and init
        // must run last so its adapter and listener are the ones that stay.
        initHeader();
        initWidget();
        setWidgetState();
        init();
    }

    @Override
    public void initHeader() {
        list.add("推荐");
        list.add("资讯");
        list.add("视频");
        list.add("直播");
    }

    @Override
    public void initWidget() {
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);//头部左边右边分享
        right_layout = (LinearLayout) findViewById(R.id.right_layout);//头部左边右边分享
        ll_left_layouts = (LinearLayout) findViewById(R.id.ll_left_layouts);//头部左边
        ll_commodity = (LinearLayout) findViewById(R.id.ll_commodity);//头部中间商品
        ll_parameter = (LinearLayout) findViewById(R.id.ll_parameter);//头部中间参数
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);//头部中间评价

        tv_phone_product_name = (TextView) findViewById(R.id.tv_phone_product_name);//商品
        tv_phone_product_background = (TextView) findViewById(R.id.tv_phone_product_background);
        tv_phone_parameter_name = (TextView) findViewById(R.id.tv_phone_parameter_name);//参数
        tv_phone_parameter_background = (TextView) findViewById(R.id.tv_phone_parameter_background);//参数背景色
        tv_photo_evaluate_name = (TextView) findViewById(R.id.tv_photo_evaluate_name);//评价
        tv_photo_evaluate_background = (TextView) findViewById(R.id.tv_photo_evaluate_background);

        vp_photo_product = (ViewPager) findViewById(R.id.vp_photo_product);

        // Replaced by a FragmentAdapter in init during the same onCreate.
        pageradapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        vp_photo_product.setAdapter(pageradapter);

        timer = new Timer();

        //头部左边
        ll_left_layouts.setOnClickListener(this);

        // ViewPager raises limits below 1 to its default of 1, so the page beside the current one
        // is still created and kept.
        vp_photo_product.setOffscreenPageLimit(0);
    }

    @Override
    public void setWidgetState() {
        //头部分享
        right_layout.setOnClickListener(this);

        //头部分享
        iv_right_view.setOnClickListener(this);

        //商品
        ll_commodity.setOnClickListener(this);

        //参数
        ll_parameter.setOnClickListener(this);

        //评价
        ll_evaluate.setOnClickListener(this);

        //商品
        tv_phone_product_name.setOnClickListener(this);

        //参数
        tv_phone_parameter_name.setOnClickListener(this);

        //评价
        tv_photo_evaluate_name.setOnClickListener(this);

        // ViewPager keeps one listener set this way, so the one installed in init replaces this
        // activity, and the activity's onPageSelected is not called after that.
        vp_photo_product.setOnPageChangeListener(this);

        // Highlights tab 0 by colour only; the underline views keep their layout visibility until
        // setTextBackground first runs.
        tv_phone_product_name.setTextColor(NEW_SELETOR_BACKGROUND);
        tv_phone_parameter_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
        tv_photo_evaluate_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头部分享
            case R.id.right_layout:
            case R.id.iv_right_view:
                // pid becomes a string by concatenation with an empty string.
                showShare(tits,prices,imagss, "Product/text", ""+pid);
                break;

            //左边头部左边点击事件
            case R.id.ll_left_layouts:
                finish();
                break;

            //商品
            case R.id.ll_commodity://头部中间商品所在的线性布局
            case R.id.tv_phone_product_name:
                // Tapping a header area or its label does the same thing: store the index,
                // highlight the tab and move the pager to that page.
                selece_current = 0;
                setTextBackground(selece_current);
                vp_photo_product.setCurrentItem(selece_current);
                break;

            //参数
            case R.id.ll_parameter://头部中间参数所在的线性布局
            case R.id.tv_phone_parameter_name:
                selece_current = 1;
                setTextBackground(selece_current);
                vp_photo_product.setCurrentItem(selece_current);
                break;

            //评价
            case R.id.ll_evaluate://头部中间评价所在的线性布局
            case R.id.tv_photo_evaluate_name:
                selece_current = 2;
                setTextBackground(selece_current);
                vp_photo_product.setCurrentItem(selece_current);
                break;


        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //页面选中时候监听
    @Override
    public void onPageSelected(int position) {
        // Keeps selece_current in sync with swipes while this activity is the pager's listener.
        selece_current = position;
        setTextBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //根据选中的页面设置标签颜色
    public void setTextBackground(int positio) {
        // Each case shows one underline and gives that label the selected colour. Indexes outside
        // 0 to 2 change nothing.
        switch (positio) {
            //商品
            case 0:

                tv_phone_product_background.setVisibility(View.VISIBLE);
                tv_phone_parameter_background.setVisibility(View.INVISIBLE);
                tv_photo_evaluate_background.setVisibility(View.INVISIBLE);


                tv_phone_product_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_phone_parameter_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_photo_evaluate_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                break;

            //参数
            case 1:

                tv_phone_product_background.setVisibility(View.INVISIBLE);
                tv_phone_parameter_background.setVisibility(View.VISIBLE);
                tv_photo_evaluate_background.setVisibility(View.INVISIBLE);


                tv_phone_product_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_phone_parameter_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_photo_evaluate_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);


                break;

            //评价

            case 2:

                tv_phone_product_background.setVisibility(View.INVISIBLE);
                tv_phone_parameter_background.setVisibility(View.INVISIBLE);
                tv_photo_evaluate_background.setVisibility(View.VISIBLE);


                tv_phone_product_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_phone_parameter_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_photo_evaluate_name.setTextColor(NEW_SELETOR_BACKGROUND);


                break;


        }
    }




    private void init(){
        // Added in tab order: 0 product, 1 parameter, 2 evaluate, matching the cases in
        // setTextBackground.
        productFg = new ProductFragment();
        parameterFg = new ParameterFragment();
        evaluateFg = new EvaluateFragment();
        mFragmentList.add(productFg);
        mFragmentList.add(parameterFg);
        mFragmentList.add(evaluateFg);

        //adapter
        vp_photo_product.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragmentList));
        //设置默认选中的fragment
        vp_photo_product.setCurrentItem(0);
        //设置切换滑动监听
        vp_photo_product.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                // Swipes land here and repeat a tab tap's steps, so the highlight follows the page
                // shown.
                switch (position) {
                    //商品
                    case 0:
                        selece_current = 0;
                        setTextBackground(selece_current);
                        vp_photo_product.setCurrentItem(selece_current);
                    break;

                    //参数
                    case 1:
                        selece_current = 1;
                        setTextBackground(selece_current);
                        vp_photo_product.setCurrentItem(selece_current);
                        break;

                    //评价
                    case 2:
                        selece_current = 2;
                        setTextBackground(selece_current);
                        vp_photo_product.setCurrentItem(selece_current);
                        break;
                }
                // Stored in currentIndex, whatever the position, including positions outside the
                // cases above.
                currentIndex = position;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer's thread runs from its creation in initWidget until cancelled.
        timer.cancel();
    }

    //ViewPagerAdapter
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count follows list, the four titles from initHeader. getItem supplies no fragment,
         * and init replaces this adapter during onCreate.
         */
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The getItem result is discarded here; super.instantiateItem fetches the fragment
            // again itself.
            this.getItem(position);
            return super.instantiateItem(container, position);
        }

    }
}
