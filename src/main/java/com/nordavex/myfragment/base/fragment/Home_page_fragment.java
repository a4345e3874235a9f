/*
 * Hosts a four-tab home screen: a row of text tabs, each with an underline view, above a ViewPager
 * whose pages are four child fragments. onCreateView inflates and caches the layout.
 * onActivityCreated then runs initHeader, initWidget, setWidgetState and init in that order,
 * because each later step uses views or adapters set up by the earlier ones. Tab taps and page
 * swipes both go through setTextBackground, which marks one tab as selected and the rest as
 * unselected, and they keep selece_current and type in step with the page index. The search icon
 * and the right-hand header layout open a search activity.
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
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.HomePage.adapter.FragmentAdapter;
import com.nordavex.myfragment.HomePage.fragment.LiveFragment;
import com.nordavex.myfragment.HomePage.fragment.MendFragment;
import com.nordavex.myfragment.HomePage.fragment.MessageFragment;
import com.nordavex.myfragment.HomePage.fragment.VideoFragment;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.StatusBarUtils;
import com.nordavex.myfragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Acts as both the click listener for the header and tab views and the pager's first page-change
 * listener. Tab index 0 to 3 always means the same page, fragment and tab views throughout the
 * class.
 */
public class Home_page_fragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The selected colour is used both for the chosen tab's text and for its underline background.
     * NEW_NOT_SELECTOR_BACKGROUND fills unselected underlines, and NEW_NOT_SGREY_BACKGROUND
     * colours unselected tab text.
     */
    public static final int NEW_SELETOR_BACKGROUND = Color.parseColor("#1791D4");//选中的颜色
    public static final int NEW_NOT_SELECTOR_BACKGROUND = Color.parseColor("#f0f0f6");//背景颜色
    public static final int NEW_NOT_SGREY_BACKGROUND = Color.parseColor("#929292");
    private View view;
    private String new_app_surrent = "1";
    private TextView tv_main_title_textview;//标题栏的文字
    private ImageView iv_right_view;//右侧的图标
    private List<String> list = new ArrayList<>();
    private LinearLayout main_bottom;
    private ImageView mTabLineIv;
    private TextView mTabFriendTv;
    private TextView mTabChatTv;
    private TextView mTabContactsTv;
    private ViewPager mPageVp;
    private FragmentManager mFragmentMan;//fragment管理器
    private int current = 0;//记录当前选择的游标
    private FragmentAdapter mFragmentAdapter;
    private LinearLayout right_layout;//右侧的布局
    private boolean isexit = true;
    private Fragment mContent;//上一个显示的Fragment
     private int currentIndex;
    private TextView tv_new_mend_name;
    private TextView tv_new_message_name;
    private TextView tv_new_video_name;
    private TextView tv_new_live_name;
    /**
     * Index of the highlighted tab, 0 to 3. It matches the pager position and the order of
     * mFragmentList.
     */
    private int selece_current = 0;
    private RelativeLayout ll_appoint_fenzu;
    /**
     * Set to 1, 2 or 3 when that tab is chosen. Choosing tab 0 does not assign it, so it keeps its
     * last value, which is 0 until another tab has been picked.
     */
    private int type;
    private EditText edt_activity_show_search_ed;
        private ViewPager vp_new_appoint_notice_advertis_photo;
  private TextView tv_activity_show_search;
    private ListView lv_show_dialog_search;
  private MendFragment mendFg;
    private MessageFragment messageFg;
    private VideoFragment videoFg;
    private LiveFragment liveFg;
    private int width;
    private int height;
    //选中
    private TextView tv_new_mend_background;
    private TextView tv_new_message_background;
    private TextView tv_new_video_background;
    private TextView tv_new_live_background;
    private ImageView iv_fragment_patient_false;
    private int time = 1;
    private int screenWidth;
    TabPageIndicatorAdapter pageradapter;
    private Timer timer;
    private Dialog dialog;
    private ImageView iv_dialog_return;
    private FragmentTransaction fragmentTransaction;
    public static final String  NEW_APP_CURRENT="new_app_current";
    private boolean isPrepared;
    /**
     * Page order for the pager: position n shows the fragment at index n. init fills it, and
     * TabPageIndicatorAdapter reads it for its count and in show/hide.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view hierarchy reuses the same widgets and
        // listeners instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_page, null);
        }
        // A cached view may still be attached to the container from an earlier pass. A view can
        // only have one parent, and adding one that already has a parent throws, so it is detached
        // first.
        ViewGroup group = (ViewGroup) view.getParent();
        if (null != group) {
            group.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list.add("推荐");
        list.add("资讯");
        list.add("视频");
        list.add("直播");
        // Reads the current display size in pixels into width and height.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        height = metric.heightPixels;//屏幕高度
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.blue);
        // The order matters: initHeader and initWidget need getView(), which is non-null only
        // after onCreateView has returned, and init uses the pager that initWidget looks up.
        initHeader();
        initWidget();
        setWidgetState();
        init();
    }
    @Override
    protected void lazyLoad() {
        //防止切换页面之后又重新加载数据
        if (!isPrepared||!isVisible) {
            return;
        }

    }

    @Override
    public void initHeader() {
        // The search icon is looked up in the hosting activity's view hierarchy, not this
        // fragment's, while the title text lives in the fragment's own layout.
        iv_right_view = (ImageView) getActivity().findViewById(R.id.iv_right_view);
        tv_main_title_textview = (TextView) getView().findViewById(R.id.tv_main_title_textview);
        tv_main_title_textview.setText("手机之家");
        iv_right_view.setImageResource(R.mipmap.search_right3x);

    }

    @Override
    public void initWidget() {
        right_layout = (LinearLayout) getView().findViewById(R.id.right_layout);
         right_layout.setOnClickListener(this);
        iv_right_view= (ImageView) getActivity().findViewById(R.id.iv_right_view);
        iv_right_view.setOnClickListener(this);
        iv_fragment_patient_false= (ImageView) getView().findViewById(R.id.iv_fragment_patient_false);
        tv_new_mend_name = (TextView) getView().findViewById(R.id.tv_new_mend_name);
        tv_new_mend_background= (TextView) getView().findViewById(R.id.tv_new_mend_background);
        tv_new_message_name= (TextView) getView().findViewById(R.id.tv_new_message_name);
        tv_new_message_background = (TextView) getView().findViewById(R.id.tv_new_message_background);
        tv_new_video_name = (TextView) getView().findViewById(R.id.tv_new_video_name);
        tv_new_video_background= (TextView) getView().findViewById(R.id.tv_new_video_background);
        tv_new_live_name = (TextView) getView().findViewById(R.id.tv_new_live_name);
        tv_new_live_background = (TextView) getView().findViewById(R.id.tv_new_live_background);
        vp_new_appoint_notice_advertis_photo = (ViewPager) getView().findViewById(R.id.vp_new_appoint_notice_advertis_photo);
        // This first adapter uses the activity's fragment manager and reads mFragmentList, which
        // is still empty here, so the pager has no pages until init installs a FragmentAdapter in
        // its place.
        pageradapter = new TabPageIndicatorAdapter(getActivity().getSupportFragmentManager());
        vp_new_appoint_notice_advertis_photo.setAdapter(pageradapter);
        timer = new Timer();
    }

    @Override
    public void setWidgetState() {
        tv_new_mend_name.setOnClickListener(this);
        tv_new_message_name.setOnClickListener(this);
        tv_new_video_name.setOnClickListener(this);
        tv_new_live_name.setOnClickListener(this);
        // ViewPager keeps a single listener set this way, so the anonymous listener that init
        // registers later replaces this one. After that, this class's own onPageSelected no longer
        // receives page changes.
        vp_new_appoint_notice_advertis_photo.setOnPageChangeListener(this);
        //默认选中第一个标签
        tv_new_mend_name.setTextColor(NEW_SELETOR_BACKGROUND);
        tv_new_message_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
        tv_new_video_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
        tv_new_live_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_layout:
            // Both the right-hand layout and the icon open the same search screen.
            case R.id.iv_right_view:
                Intent intent = new Intent(getActivity(), HomePageSerachActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_new_mend_name://推荐
                //下划线
                selece_current = 0;
                setTextBackground(selece_current);
                vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                break;
            case R.id.tv_new_message_name://资讯
                selece_current = 1;
                //下划线
                setTextBackground(selece_current);
                vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                type = 1;
                break;
            case R.id.tv_new_video_name://视频
                selece_current = 2;
                //下划线
                setTextBackground(selece_current);
                vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                type = 2;
                break;
            case R.id.tv_new_live_name://直播
                selece_current = 3;
                //下划线
                setTextBackground(selece_current);
                vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                type = 3;
                break;

            default:
                break;
        }
    }
   /**
    * Gives exactly one tab the selected colour for both its underline and its text, and gives the
    * other three the unselected colours. For indexes 1 to 3 it also sets type to the index. Any
    * value outside 0 to 3 falls to default and changes nothing.
    */
   public void setTextBackground(int current) {
        switch (current) {
            case 0:
                tv_new_mend_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_new_message_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_video_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_live_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);

                tv_new_mend_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_new_message_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_video_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_live_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                break;
            case 1:
                tv_new_mend_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_message_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_new_video_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_live_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);

                tv_new_mend_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_message_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_new_video_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_live_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                type = 1;

                break;
            case 2:
                tv_new_mend_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_message_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_video_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);
                tv_new_live_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);

                tv_new_mend_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_message_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_video_name.setTextColor(NEW_SELETOR_BACKGROUND);
                tv_new_live_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                type = 2;
                break;
            case 3:
                tv_new_mend_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_message_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_video_background.setBackgroundColor(NEW_NOT_SELECTOR_BACKGROUND);
                tv_new_live_background.setBackgroundColor(NEW_SELETOR_BACKGROUND);

                tv_new_mend_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_message_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_video_name.setTextColor(NEW_NOT_SGREY_BACKGROUND);
                tv_new_live_name.setTextColor(NEW_SELETOR_BACKGROUND);
                type = 3;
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
        // Mirrors a swipe into the tab row. This runs only until init replaces the pager listener.
        selece_current = position;
        setTextBackground(position);

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one fragment per tab in tab order and installs a FragmentAdapter on the child
     * fragment manager, which replaces the adapter set in initWidget.
     */
    private void init() {
        mendFg = new MendFragment();
        messageFg = new MessageFragment();
        videoFg = new VideoFragment();
        liveFg = new LiveFragment();
        // The list is cleared first, so running init again does not append a second set of four
        // fragments.
        mFragmentList.clear();
        mFragmentList.add(mendFg);
        mFragmentList.add(messageFg);
        mFragmentList.add(videoFg);
        mFragmentList.add(liveFg);
        vp_new_appoint_notice_advertis_photo.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));

        // Starts on the first tab, which matches the colours set in setWidgetState.
        vp_new_appoint_notice_advertis_photo.setCurrentItem(0);

        // Asks the pager and its ancestors not to intercept touch events. ViewGroup clears this
        // flag when each new gesture starts.
        vp_new_appoint_notice_advertis_photo.requestDisallowInterceptTouchEvent(true);
     vp_new_appoint_notice_advertis_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
        @Override
        public void onPageSelected(int position) {
            // Once the last page is reached, the offscreen limit becomes the position. Position 3
            // gives a limit of 3, which keeps pages 0 to 2 alive beside it, so all four pages are
            // kept from then on.
            if (position>=3){
                vp_new_appoint_notice_advertis_photo.setOffscreenPageLimit(position);
            }
              // Same per-index steps as the tab taps in onClick. The setCurrentItem call targets
              // the page that is already current, so it moves nothing, and onPageSelected only
              // fires when the page actually changes.
              switch (position) {
                case 0:
                    selece_current = 0;
                    setTextBackground(selece_current);
                    vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                    break;
                case 1:
                    selece_current = 1;
                    //下滑线
                    setTextBackground(selece_current);
                    vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                    type = 1;
                    break;
                case 2:
                    selece_current = 2;
                    //下滑线
                    setTextBackground(selece_current);
                    vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                    type = 2;
                    break;
                case 3:
                    selece_current = 3;
                    //下滑线
                    setTextBackground(selece_current);
                    vp_new_appoint_notice_advertis_photo.setCurrentItem(selece_current);
                    type = 3;
                    break;
                default:
                    break;
            }
            // Records the last page selected by swipe or tap.
            currentIndex = position;
        }
    });
    }

    /**
     * 初始化下划线宽度
     */
    private void initTabLineWidth() {
        // Sizes the underline image to one third of screenWidth using integer division, so 1080
        // gives 360 and 1081 also gives 360.
        DisplayMetrics dpMetrics = new DisplayMetrics();
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.width = screenWidth / 3;
        mTabLineIv.setLayoutParams(lp);
    }


    /** 
     * 重置颜色
     */
    private void resetTextView() {
        // Sets all four tab labels to black.
        tv_new_mend_name.setTextColor(Color.BLACK);
        tv_new_message_name.setTextColor(Color.BLACK);
        tv_new_video_name.setTextColor(Color.BLACK);
        tv_new_live_name.setTextColor(Color.BLACK);
    }



     /**
      * Pager adapter whose page count follows mFragmentList. It shows each page's fragment when
      * the page is created and hides it when the page is destroyed, using the manager passed to
      * the constructor.
      */
     class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return null;// 单独处理，返回null
        }

        @Override
        public int getCount() {

            // Reads the list on each call, so the count tracks whatever init has added: 0 before
            // init and 4 after.
            return mFragmentList.size();// 有多少项就有多少个Item
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 重写销毁方法
            Fragment mFragment = mFragmentList.get(position);
            // The fragment is hidden through fm before the base class removes the page. commit()
            // schedules the transaction rather than running it at once.
            fm.beginTransaction().hide(mFragment).commit();// 然后隐藏该项
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 重写初始化方法
            Fragment mFragment = (Fragment) super.instantiateItem(container,
                    position);
            fm.beginTransaction().show(mFragment).commit();// 初始化后显示该Item
            return mFragment;
        }
    }

}
