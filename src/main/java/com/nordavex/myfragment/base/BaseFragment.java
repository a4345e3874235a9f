/*
 * Provides an abstract base for tab fragments, with three kinds of shared support. Lazy loading:
 * setUserVisibleHint records visibility and calls lazyLoad each time the fragment becomes visible.
 * Feedback: a progress dialog, a custom bottom toast and a network check. Title bar: helpers drive
 * views found in the host activity's layout. inittHeaderWidget must run before any title-bar
 * helper, because each helper dereferences fields that only that lookup fills. Subclasses supply
 * initWidget, setWidgetState and initHeader and decide when to call them.
 */
package com.nordavex.myfragment.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.util.NetWorkUtil;

import java.io.InputStream;

/**
 * Subclasses inherit one dialog field and one visibility flag, and share the host activity's title
 * bar through the fields below.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Every view field in this group stays null until inittHeaderWidget finds it in the activity,
     * and stays null if the activity layout lacks the id.
     */
    private TextView tv_main_title_left_return; // 左边的返回
    private TextView tv_main_title_setting;//右边设置

    private ImageView iv_left_view; // 左边的图片
    private ImageView iv_right_view; // 右边的图片
    private ImageView iv_right_view_two;// 右侧第二个图片
    private ImageView  iv_main_title_case;

    private TextView tv_main_title_case;
    private TextView tv_main_title_textview;// 标题的

    private LinearLayout ll_left_layout;
    private RelativeLayout rl_main_title;
    /*************** 自定义头标题显示 ***************/
    /**
     * 左边显示图片
     */
    public static final int BA_LETT_IMAGE = 0;

    /**
     * 右边显示图片
     */
    public static final int BA_RIGHT_IMAGE = 2;

    /**
     * 左边显示文字
     */
    public static final int BA_LEFT_TEXT = 1;
    /**
     * 右边显示文字
     */
    public static final int BA_RIGHT_TEXT = 3;
    /**
     * 右边显示图片左边显示图片
     */
    public static final int BA_LETI_IMAGE_RIGHT_IMAGE = 4;

    /**
     * 左边显示图片右边显示文字
     */
    public static final int BA_LETI_IMAGE_RIGHT_TEXT = 5;

    /**
     * 左边显示文字跟右边显示图片
     */
    public static final int BA_LEFT_TEXT_RIGHT_IMAGE = 6;
    /**
     * 左边显示文字跟右边显示文字
     */
    public static final int BA_LEFT_TEXT_RIGHT_TEXT = 7;

    /**
     * Shows the right image together with the second right image; the value 9 in setTitleVisible
     * hides this same pair and has no constant.
     */
    public static final int BA_RIGHT_IMAGE_TWO_IMAGE = 8;

    //等待dialog
    public Dialog dialog;
    /**
     * Mirrors the last user-visible hint, so subclasses can test it inside lazyLoad.
     */
    protected boolean isVisible;

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is read back after super has stored it, so isVisible and the callbacks always
        // match the value just set.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Runs on every change to visible, not only the first, so lazyLoad implementations must guard
     * against repeated loading themselves.
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * May be called before onCreateView, because the framework can deliver the visibility hint
     * before the view exists.
     */
    protected abstract void lazyLoad();

    /**
     * Empty default; subclasses override it to pause work when the page is hidden.
     */
    protected void onInvisible() {
    }
    /**
     * 显示等待dialog
     */
    public void showProgressDialog(Context context) {
        // Each call creates a new dialog and overwrites the field, so closeProgressDialog
        // dismisses only the most recently shown one.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.progress_dialog);
        // Touches outside the dialog do not dismiss it; the back key can still cancel it, because
        // cancelable is left at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * 消失等待
     */
    public void closeProgressDialog() {
        // Does nothing when showProgressDialog has never run.
        if (dialog != null){
            dialog.dismiss();
        }
    }
    /**
     * 显示自定义Toast提示
     */
    public void myDialog(Context context, String tit) {
        // Requires the fragment to be attached, since getActivity is null once it is detached.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout root must be a RelativeLayout or the cast fails, and with a null parent the
        // root's own layout attributes are not applied.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.layout_custom_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.tvPercent);
        textView.setText(tit);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Places the toast at the bottom, stretched across the full width, with no offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 检查是否联网
     */
    protected boolean checkNetOK() {
        // Asks NetWorkUtil about the host activity, so it needs the fragment to be attached.
        return NetWorkUtil.networkCanUse(getActivity());
    }

    public void finish() {

    }

    /**
     * 初始化控件
     */
    public abstract void initWidget();

    /**
     * 设置控件的状态
     */
    public abstract void setWidgetState();
    /**
     * Subclasses bind their header views here; compare inittHeaderWidget, which binds the shared
     * activity title bar.
     */
    public abstract void initHeader();
    /*******************************************************************
     * 自定义头标题
     ***********************************************************/
    public void inittHeaderWidget() {
        // Lookups go through the activity's view hierarchy rather than this fragment's view, so
        // they must run after the activity content exists.
        tv_main_title_case = (TextView) getActivity().findViewById(R.id.tv_main_title_case);
        iv_main_title_case = (ImageView)getActivity().findViewById( R.id.iv_main_title_case);
        tv_main_title_left_return = (TextView) getActivity().findViewById(R.id.id_tv_back);
        tv_main_title_textview = (TextView) getActivity().findViewById(R.id.tv_main_title_textview);
        tv_main_title_setting = (TextView) getActivity().findViewById(R.id.tv_main_title_setting);
        iv_right_view = (ImageView) getActivity().findViewById(R.id.iv_right_view);
        iv_left_view = (ImageView) getActivity().findViewById(R.id.iv_left_view);
        ll_left_layout = (LinearLayout) getActivity().findViewById(R.id.ll_left_layout);
        rl_main_title = (RelativeLayout)getActivity().findViewById( R.id.rl_main_title);
        iv_right_view_two = (ImageView)getActivity().findViewById(R.id.iv_right_view_two);

    }

    /**
     * 左侧的点击事件
     *
     * @param l
     */
    public void addBtnLeftListener(View.OnClickListener l) {
        // Makes the text visible even if setTitle or an earlier call hid it.
        tv_main_title_left_return.setVisibility(View.VISIBLE);
        tv_main_title_left_return.setOnClickListener(l);
    }

    /**
     * 左侧的点击事件(左侧显示文字)
     *
     * @param l   事件
     * @param str 显示的文字
     */
    public void addBtnLeftTextListener(View.OnClickListener l, String str) {
        tv_main_title_left_return.setVisibility(View.VISIBLE);
        tv_main_title_left_return.setOnClickListener(l);
        tv_main_title_left_return.setText(str);
    }


    /**
     * 左侧的点击事件(左侧显示图片)
     *
     * @param l
     */
    public void addIMGLeftListener(View.OnClickListener l) {
        iv_left_view.setVisibility(View.VISIBLE);
        // The listener goes on the containing layout, not the image, so a tap anywhere inside
        // ll_left_layout triggers it.
        ll_left_layout.setOnClickListener(l);
    }

    /**
     * 左侧的点击事件(显示图片或者设置背景)
     *
     * @param l
     * @param resId
     */

    public void addIMGLeftBitmaplistener(View.OnClickListener l, int resId) {
        // Decodes through a raw stream, so resId must name a file-backed image resource; if the
        // decode fails the bitmap is null and the view shows nothing.
        InputStream is = getResources().openRawResource(resId);
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        iv_left_view.setVisibility(View.VISIBLE);
        iv_left_view.setImageBitmap(mBitmap);
        ll_left_layout.setOnClickListener(l);
    }


    /**
     * 右侧文字点击事件
     *
     * @param l
     * @param str
     */
    public void addBtnRightTextListener(View.OnClickListener l, String str) {
        tv_main_title_setting.setVisibility(View.VISIBLE);
        tv_main_title_setting.setOnClickListener(l);
        tv_main_title_setting.setText(str);
    }

    /**
     * 右侧图片点击事件(右侧显示图片)
     *
     * @param l
     */

    public void addIMGRightBitmapListener(View.OnClickListener l,int resId) {
        InputStream is = getResources().openRawResource(resId);
        // Same decode as the left-image helper, but the listener is attached to the image view
        // itself.
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setOnClickListener(l);
        iv_right_view.setImageBitmap(mBitmap);
    }

    /**
     * Replaces the right image and shows it without touching its click listener.
     */
    public void setRightIMGbitmap(int id) {
        InputStream is = getResources().openRawResource(id);
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageBitmap(mBitmap);
    }

    /**
     * 右侧图片点击事件
     *
     * @param l
     */

    public void addIMGRightListener(View.OnClickListener l) {
        // Shows the image with whatever bitmap it already holds.
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setOnClickListener(l);
    }


    //右侧第二个按钮
    public void addIMGRightTwoListener(View.OnClickListener l) {
        iv_right_view_two.setVisibility(View.VISIBLE);
        iv_right_view_two.setOnClickListener(l);
    }

    /**
     * 右侧第二个
     * @param l
     * @param resId
     */
    public void addIMGRightTwoBitmapListener(View.OnClickListener l,int resId) {
        InputStream is = getResources().openRawResource(resId);
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        iv_right_view_two.setVisibility(View.VISIBLE);
        // The second right image gets its own listener, separate from iv_right_view's.
        iv_right_view_two.setOnClickListener(l);
        iv_right_view_two.setImageBitmap(mBitmap);
    }

    /**
     * 点击标题的点击事件
     * @param l
     */
    public void setTitleListener(View.OnClickListener l){
        // Hides the right text and shows the title's image marker, but leaves tv_main_title_case's
        // visibility unchanged; call setTitle1 to make the title text visible.
        tv_main_title_setting.setVisibility(View.GONE);
        tv_main_title_case.setOnClickListener(l);
        iv_main_title_case.setVisibility(View.VISIBLE);
    }



    //设置标题(标题点击事件)
     public void setTitle1(String txt){
        // Writes to tv_main_title_case, the clickable title, not to tv_main_title_textview, which
        // setTitle uses.
        tv_main_title_case.setVisibility(View.VISIBLE);
        tv_main_title_case.setText(txt);
    }

    /**
     * 设置右侧标题
     * @param txt
     */
    public void setTitleRight(String txt){
        // Changes only the text; the view stays hidden unless addBtnRightTextListener or
        // setTitleVisible shows it.
        tv_main_title_setting.setText(txt);
    }


    public void setTitleBackground(int color){
        // Expects a color int such as one from Color.parseColor, not a color resource id.
        rl_main_title.setBackgroundColor(color);
    }

    /**
     * 单独一个标题
     */
    public void setTitle(String text) {
        // Hides the back text, the right text and both right images, but not ll_left_layout or the
        // title-case views.
        iv_left_view.setVisibility(View.GONE);
        iv_right_view.setVisibility(View.GONE);
        tv_main_title_setting.setVisibility(View.GONE);
        tv_main_title_left_return.setVisibility(View.GONE);
        iv_right_view_two.setVisibility(View.GONE);
        tv_main_title_textview.setText(text);
    }

    /**
     * 按状态显示标题栏控件
     */
    public void setTitleVisible(int staute) {
        // Only turns views on, so earlier visible views stay visible. For a clean bar, call
        // setTitle first: setTitle("x") followed by setTitleVisible(BA_LEFT_TEXT_RIGHT_IMAGE)
        // leaves exactly the back text and the right image showing.
        switch (staute) {
            case BA_LETT_IMAGE:// 左边显示图片
                iv_left_view.setVisibility(View.VISIBLE);
                break;
            case BA_LEFT_TEXT:
                tv_main_title_left_return.setVisibility(View.VISIBLE);
                break;
            case BA_RIGHT_IMAGE:// 右边显示图片
                iv_right_view.setVisibility(View.VISIBLE);
                break;
            case BA_RIGHT_TEXT:
                tv_main_title_setting.setVisibility(View.VISIBLE);
                break;
            case BA_LETI_IMAGE_RIGHT_IMAGE:
                iv_left_view.setVisibility(View.VISIBLE);
                iv_right_view.setVisibility(View.VISIBLE);
                break;
            case BA_LETI_IMAGE_RIGHT_TEXT:
                iv_left_view.setVisibility(View.VISIBLE);
                tv_main_title_setting.setVisibility(View.VISIBLE);
                break;
            case BA_LEFT_TEXT_RIGHT_IMAGE:
                iv_right_view.setVisibility(View.VISIBLE);
                tv_main_title_left_return.setVisibility(View.VISIBLE);
                break;
            case BA_LEFT_TEXT_RIGHT_TEXT:
                tv_main_title_setting.setVisibility(View.VISIBLE);
                tv_main_title_left_return.setVisibility(View.VISIBLE);
                break;
            case BA_RIGHT_IMAGE_TWO_IMAGE:
                iv_right_view_two.setVisibility(View.VISIBLE);
                iv_right_view.setVisibility(View.VISIBLE);
                break;

            // The one case that hides anything: both right images go GONE.
            case 9:
                iv_right_view_two.setVisibility(View.GONE);
                iv_right_view.setVisibility(View.GONE);
                break;
            // Unknown values leave every view unchanged.
            default:

                break;
        }
    }

}
