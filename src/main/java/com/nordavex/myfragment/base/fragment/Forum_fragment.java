/*
 * Shows the forum tab: a search entry plus a two-page ViewPager for the recommended and all
 * boards, with clickable tab labels kept in step with the pager. onCreateView inflates the layout
 * once and reuses it. onActivityCreated measures the screen, colors the status bar and reports a
 * stat. It then runs initHeader, initWidget, setWidgetState and init in that order. Tab taps and
 * page swipes both end in setTextBackground, and selece_current holds the highlighted index, 0 or
 * 1. mFragmentList is shared by both pager adapters and is filled only by init.
 */
package com.nordavex.myfragment.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Forum.fragment.All_plates_fragment;
import com.nordavex.myfragment.Forum.fragment.Recommended_plate_fragment;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.HomePage.adapter.FragmentAdapter;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.StatusBarUtils;
import com.nordavex.myfragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Forum_fragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private LinearLayout  right_layout;
    private LinearLayout main_bottom;
    private ImageView iv_right_view, iv_right_view2;
    private RelativeLayout ll_appoint_fenzu;
    private ViewPager vp_forum_photo;
    private TextView mTabChatTv;
    private TextView mTabFriendTv;
    private TextView mTabContactsTv;
    private ImageView mTabLineIv;
    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;
    private View view;
    private int height;
    private int width;
    private int screenWidth;
    private Timer timer;
    private String new_app_surrent = "1";
    public static final String NEW_APP_CURRENT = "new_app_current";
    /**
     * Selected color for the active tab's text and bar; the two colors after it are the inactive
     * bar and the inactive text.
     */
    public static final int NEW_SELETOR_BACKGROUND = Color.parseColor("#1791D4");
    public static final int NEW_NOT_SELECTOR_BACKGROUND = Color.parseColor("#ededed");
    public static final int NEW_NOT_SGREY_BACKGROUND = Color.parseColor("#929292");
    private int type;
    private List<String> list = new ArrayList<String>();
    private int currentIndex;
    private int current=0;
    private boolean isexit = true;
    /**
     * Read by both adapters: TabPageIndicatorAdapter uses it for getCount and show/hide, and
     * FragmentAdapter receives it in init.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ImageView iv_fragment_patient_false;
    private ListView lv_show_dialog_search;
    private int selece_current = 0;
    private int time = 1;
    private TextView tv_commend_name;
    private TextView tv_commend_background;
    private TextView tv_all_name;
    private TextView tv_all_background;
    private All_plates_fragment allFg;
    private Recommended_plate_fragment recommendFg;
    private boolean isPrepared;
    private Dialog dialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only once per fragment instance; later calls return the same view tree.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_forum, null);
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned; otherwise the framework's addView would throw.
        ViewGroup parent = (ViewGroup) view.getParent();

        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These labels are appended on every run of onActivityCreated.
        list.add("推荐版块");
        list.add("全部版块");

        // Stores the display size in pixels into width and height.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels; // 屏幕宽度（像素）
        height = metric.heightPixels; // 屏幕高度（像素）

        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.blue);
        MyApplication.Stat_Get(getActivity(), "6", "");
        // The order matters. The first three steps use getView, which is set because onCreateView
        // has already returned. init must follow initWidget, because it uses vp_forum_photo, which
        // initWidget binds.
        initHeader();
        initWidget();
        setWidgetState();
        init();

    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && !isVisible) {

        }
    }

    @Override
    public void initHeader() {
        // initWidget looks up right_layout again and attaches the click listener to it.
        right_layout = (LinearLayout) getView().findViewById(R.id.right_layout);
        iv_right_view2 = (ImageView) getView().findViewById(R.id.iv_right_view2);
       iv_right_view2.setOnClickListener(this);

    }

    @Override
    public void initWidget() {
        // 跳转搜索页面
        right_layout = (LinearLayout) getView().findViewById(R.id.right_layout);
        right_layout.setOnClickListener(this);
        // Found in the activity's title bar rather than this fragment's layout.
        iv_right_view = (ImageView) getActivity().findViewById(R.id.iv_right_view);
        iv_fragment_patient_false = (ImageView) getView().findViewById(R.id.iv_fragment_patient_false);
        tv_commend_name = (TextView) getView().findViewById(R.id.tv_commend_name);
        tv_commend_background = (TextView) getView().findViewById(R.id.tv_commend_background);
        tv_all_name = (TextView) getView().findViewById(R.id.tv_all_name);
        tv_all_background = (TextView) getView().findViewById(R.id.tv_all_background);

        vp_forum_photo = (ViewPager) getView().findViewById(R.id.vp_forum_photo);
        // init() later sets a FragmentAdapter on the same pager. That one is in place once
        // onActivityCreated returns.
        pageradapter = new TabPageIndicatorAdapter(getActivity().getSupportFragmentManager());
        vp_forum_photo.setAdapter(pageradapter);
        timer = new Timer();

    }

    /**
     * Wraps a FragmentStatePagerAdapter so pages are shown or hidden through the given manager as
     * the pager instantiates or destroys them. When initWidget installs it, mFragmentList is still
     * empty, so getCount is 0 and no page is created before init replaces the adapter.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter{
        private FragmentManager fm;

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the fragment up by position in mFragmentList, hides it, then lets the
            // superclass remove it.
            Fragment fragment = mFragmentList.get(position);
            fm.beginTransaction().hide(fragment).commit();
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Shows whatever fragment the superclass returns for the position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }
    }
    TabPageIndicatorAdapter pageradapter;

    @Override
    public void setWidgetState() {
        tv_commend_name.setOnClickListener(this);
        tv_all_name.setOnClickListener(this);
        // init later calls setOnPageChangeListener again, and the pager keeps only one such
        // listener, so init's listener replaces this one.
        vp_forum_photo.setOnPageChangeListener(this);
        // Only the label colors are set here; the two bars take their colors on the first
        // setTextBackground call.
        tv_commend_name.setTextColor(NEW_SELETOR_BACKGROUND);
        tv_all_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // All three search controls open the same search screen.
            case R.id.right_layout:
            case R.id.iv_right_view:
            case R.id.iv_right_view2:
                Intent intent = new Intent(getActivity(), HomePageSerachActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_commend_name:
                // The label tap recolors at once. Moving the pager then fires onPageSelected,
                // which applies the same colors again.
                selece_current = 0;
                setTextBackground(selece_current);
                vp_forum_photo.setCurrentItem(selece_current);
                break;
            case R.id.tv_all_name:

                selece_current = 1;
                setTextBackground(selece_current);
                vp_forum_photo.setCurrentItem(selece_current);
                break;
            default:

                break;
        }
    }

    /**
     * Position 0 highlights the recommended bar and label and greys the other pair; position 1
     * does the reverse; any other value leaves the colors unchanged.
     */
    public void setTextBackground(int position) {
        switch (position) {
            case 0:
                tv_commend_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_all_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_commend_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_all_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                break;
            case 1:
                tv_commend_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_all_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_commend_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_all_name.setTextColor(NEW_SELETOR_BACKGROUND);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlight in step with swipes while this listener is the pager's active one.
        selece_current = position;
        setTextBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void init() {
        // Builds fresh page fragments on every call; clearing first keeps the list at exactly two
        // entries.
        recommendFg = new Recommended_plate_fragment();// 推荐版块

        allFg = new All_plates_fragment();// 全部版块

        mFragmentList.clear();
        mFragmentList.add(recommendFg);
        mFragmentList.add(allFg);

        // Uses this fragment's child manager, so the page fragments live and die with this tab.
        vp_forum_photo.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));
        // Starts on the recommended page, which matches the label colors set in setWidgetState.
        vp_forum_photo.setCurrentItem(0);
        vp_forum_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // With two pages, selecting page 1 sets the limit to 1, so the neighbouring page
                // stays alive when swiping back.
                if (position >= 1) {
                    // 预加载页面
                    vp_forum_photo.setOffscreenPageLimit(position);
                }
                switch (position) {
                    case 0:
                        selece_current = 0;
                        setTextBackground(selece_current);
                        // The pager is already on this item, so the call does not fire
                        // onPageSelected again.
                        vp_forum_photo.setCurrentItem(selece_current);
                        break;

                    case 1:
                        selece_current = 1;
                        setTextBackground(selece_current);
                        vp_forum_photo.setCurrentItem(selece_current);
                        break;

                    default:
                        break;
                }

                // Records the last selected page, separately from selece_current.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
