/*
 * Base class for the app's activities. It wires a shared title bar whose widgets subclasses show,
 * label and attach listeners to. It also offers three separate loading dialogs, network checks,
 * device info, one-key sharing and a custom toast. In onCreate each instance registers itself with
 * the MyApplication activity container. Subclasses must set a content view holding the title-bar
 * ids and then call inittHeaderWidget before any header helper, because every helper dereferences
 * fields assigned only there.
 */
package com.nordavex.myfragment.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.util.NetWorkUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.InputStream;

/**
 * Subclasses must implement initHeader, initWidget and setWidgetState; nothing in this class calls
 * them, so each subclass decides when they run.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {

	private LinearLayout ll_left_layout, right_layout;
	private ImageView iv_left_view, iv_right_view, iv_main_title_case, iv_main_title_case1, iv_right_view_two;
	private TextView tv_main_title_left_return, tv_main_title_textview, tv_main_title_setting, tv_main_title_case;
	private RelativeLayout rl_main_title;
	private LinearLayout ll_main_title;
	/**
	 * Static, so it is shared by every activity: a new showProgressDialog anywhere replaces the
	 * reference, and closeProgressDialog dismisses only the most recent one.
	 */
	public static Dialog dialog;
	/**
	 * Used only by circle and circleDialog.
	 */
	private ProgressDialog myDialog;
	/**
	 * Used only by showRoundProcessDialog and closeDialog.
	 */
	private AlertDialog mDialog;

	/**
	 * 上下文对象
	 */
	private BaseActivity oContext;
	/**
	 * 全局对象
	 */
	private MyApplication application;

	/**
	 * 初始化头部
	 */
	public abstract void initHeader();

	/**
	 * 初始化页面控件
	 */
	public abstract void initWidget();

	/**
	 * 设置组件状态
	 */
	public abstract void setWidgetState();

	/**
	 * 初始化标题头部
	 */
	public void inittHeaderWidget() {
		// Each lookup needs the id in the current content view; a missing id leaves the field
		// null, and the four setOnClickListener calls below then throw.
		ll_main_title = (LinearLayout) findViewById(R.id.ll_main_title);
		tv_main_title_case = (TextView) findViewById(R.id.tv_main_title_case);
		iv_main_title_case = (ImageView) findViewById(R.id.iv_main_title_case);
		iv_main_title_case1 = (ImageView) findViewById(R.id.iv_main_title_case1);
		tv_main_title_left_return = (TextView) findViewById(R.id.id_tv_back);
		tv_main_title_textview = (TextView) findViewById(R.id.tv_main_title_textview);
		tv_main_title_setting = (TextView) findViewById(R.id.tv_main_title_setting);
		iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
		iv_left_view = (ImageView) findViewById(R.id.iv_left_view);
		ll_left_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
		rl_main_title = (RelativeLayout) findViewById(R.id.rl_main_title);
		iv_right_view_two = (ImageView) findViewById(R.id.iv_right_view_two);

		// These four views report to this.onClick, which is empty here, so a subclass overrides
		// onClick to react to them.
		tv_main_title_textview.setOnClickListener(this);
		ll_main_title.setOnClickListener(this);
		right_layout = (LinearLayout) findViewById(R.id.right_layout);
		right_layout.setOnClickListener(this);
		tv_main_title_setting.setOnClickListener(this);
	} 

	public void addBtnLeftListener(View.OnClickListener listener) {
		// Shows the left text button, whose visibility setTitle resets to GONE.
		tv_main_title_left_return.setVisibility(View.VISIBLE);
		tv_main_title_left_return.setOnClickListener(listener);
	}

	public void addBtnLeftTextListener(View.OnClickListener listener, String title) {
		tv_main_title_left_return.setVisibility(View.VISIBLE);
		tv_main_title_left_return.setOnClickListener(listener);
		tv_main_title_left_return.setText(title);
	}

	/**
	 * The listener goes on the surrounding left layout, not the image, so the whole left area is
	 * clickable.
	 */
	public void addIMGLeftListener(View.OnClickListener listener) {
		iv_left_view.setVisibility(View.VISIBLE);
		ll_left_layout.setOnClickListener(listener);
	}
	public void addIMGLeftBitmaplistener(View.OnClickListener listener,int id){
		// Decodes the raw resource into a full bitmap on each call; the listener again goes on the
		// left container.
		InputStream is = this.getResources().openRawResource(id);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		iv_left_view.setVisibility(View.VISIBLE);
		iv_left_view.setImageBitmap(mBitmap);
		ll_left_layout.setOnClickListener(listener);
	}

	public void addBtnRightTextListener(View.OnClickListener listener, String title) {
		tv_main_title_setting.setVisibility(View.VISIBLE);
		tv_main_title_setting.setOnClickListener(listener);
		tv_main_title_setting.setText(title);
	}
	public void addIMGRightBitmapListener(View.OnClickListener listener,int img){
		InputStream is = this.getResources().openRawResource(img);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		iv_right_view.setVisibility(View.VISIBLE);
		// On the right side the listener is attached to the image view itself.
		iv_right_view.setOnClickListener(listener);
		iv_right_view.setImageBitmap(mBitmap);
	}
	/**
	 * Changes only the image and visibility, keeping whatever listener the right image already
	 * has.
	 */
	public void setRightIMGbitmap(int img){
		InputStream is = this.getResources().openRawResource(img);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		iv_right_view.setVisibility(View.VISIBLE);
		iv_right_view.setImageBitmap(mBitmap);
	}
	/**
	 * Same as setRightIMGbitmap but for the second right image.
	 */
	public void setRightTwoIMGbitmap(int img){
		InputStream is = this.getResources().openRawResource(img);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		iv_right_view_two.setVisibility(View.VISIBLE);
		iv_right_view_two.setImageBitmap(mBitmap);
	}
	public void addIMGRightListener(View.OnClickListener listener) {
		iv_right_view.setVisibility(View.VISIBLE);
		iv_right_view.setOnClickListener(listener);
	}

	public void addIMGRightTwoListener(View.OnClickListener listener) {
		iv_right_view_two.setVisibility(View.VISIBLE);
		iv_right_view_two.setOnClickListener(listener);
	}

	public void addIMGRightTwoBitmapListener(View.OnClickListener listener,int img){
		InputStream is = this.getResources().openRawResource(img);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		iv_right_view_two.setVisibility(View.VISIBLE);
		iv_right_view_two.setOnClickListener(listener);
		iv_right_view_two.setImageBitmap(mBitmap);
	}
	/**
	 * Hides the right text, makes the case text clickable and shows the indicator image next to
	 * it.
	 */
	public void setTitleListener(View.OnClickListener listener) {
		tv_main_title_setting.setVisibility(View.GONE);
		tv_main_title_case.setOnClickListener(listener);
		iv_main_title_case.setVisibility(View.VISIBLE);
	}

	public void setTitleiv() {
		ll_main_title.setVisibility(View.VISIBLE);
		iv_main_title_case1.setVisibility(View.VISIBLE);
	}

	public void setTitle1(String title) {
		tv_main_title_case.setVisibility(View.VISIBLE);
		tv_main_title_case.setText(title);
	}

	public void setTitleRight(String titleRight) {
		tv_main_title_setting.setText(titleRight);
		// Points the right text's clicks back to this.onClick, replacing any listener set by
		// addBtnRightTextListener.
		tv_main_title_setting.setOnClickListener(this);
	}

	public void setTitleBackground(int color) {
		rl_main_title.setBackgroundColor(color);
	}

	/**
	 * Hides all five side widgets before setting the text, so call it before the show or add
	 * helpers; calling it afterwards undoes them.
	 */
	public void setTitle(String title) {
		iv_left_view.setVisibility(View.GONE);
		iv_right_view.setVisibility(View.GONE);
		tv_main_title_setting.setVisibility(View.GONE);
		tv_main_title_left_return.setVisibility(View.GONE);
		iv_right_view_two.setVisibility(View.GONE);
		tv_main_title_textview.setText(title);
	}

	/**
	 * Each code only makes views VISIBLE, except 9, which hides both right images. Nothing already
	 * visible is hidden, codes 1 and 10 act the same, and values outside 0–10 change nothing.
	 */
	public void setTitleVisible(int staute) {
		switch (staute) {
		case 0:
			iv_left_view.setVisibility(View.VISIBLE);
			break;// 左边ImageView
		case 1:
			tv_main_title_setting.setVisibility(View.VISIBLE);
			break;// 右边text
		case 2:
			iv_right_view.setVisibility(View.VISIBLE);
			break;// 右边ImageView
		case 3:
			tv_main_title_left_return.setVisibility(View.VISIBLE);
			break;// 左边text
		case 4:
			iv_left_view.setVisibility(View.VISIBLE);
			iv_right_view.setVisibility(View.VISIBLE);
			break;// 左右两边iv
		case 5:
			iv_left_view.setVisibility(View.VISIBLE);
			tv_main_title_left_return.setVisibility(View.VISIBLE);
			break;// 左边ivtext
		case 6:
			iv_right_view.setVisibility(View.VISIBLE);
			tv_main_title_setting.setVisibility(View.VISIBLE);
			break;// 右边iv+text
		case 7:
			tv_main_title_setting.setVisibility(View.VISIBLE);
			tv_main_title_left_return.setVisibility(View.VISIBLE);
			break;// 左右两边text
		case 8:
			iv_right_view_two.setVisibility(View.VISIBLE);
			iv_right_view.setVisibility(View.VISIBLE);
			break;//右边两个ImageView
		case 9:
			iv_right_view_two.setVisibility(View.GONE);
			iv_right_view.setVisibility(View.GONE);
			break;//右边两个ImageView gone
		case 10:
			tv_main_title_setting.setVisibility(View.VISIBLE);
			break;//右边multitext
		}
	}



	/** 获取设备唯一标识 */
	public String getIMEI() {
		// getDeviceId needs the phone-state permission and may return null.
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public String getModel() {
		return android.os.Build.MODEL;
	}

	public String getResolution() {
		// For a 1080 by 1920 pixel display the result is "1080*1920".
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;  // 宽度（PX）
		int height = metric.heightPixels;  // 高度（PX）
		return width + "*" + height;
	}
	/**
	 * 自定义加载进度条
	 */
	public void showProgressDialog(Context context) {
		// Neither back nor outside touches dismiss this dialog, so closeProgressDialog must run or
		// the screen stays blocked.
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void closeProgressDialog() {
		// The null check covers a close before any dialog was ever shown.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	/**
	 * 圆形进度对话框
	 */
	public void showRoundProcessDialog(Context mContext, int layout) {
		// The custom layout is set after show(), since the alert builds its own content when shown
		// and would otherwise replace it.
		mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.show();
		mDialog.setContentView(layout);
	}

	public void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	/**
	 * 系统自带loding
	 */
	public void circle(Context context) {
		// Outside touches are ignored, but the dialog stays cancelable, so the back key can still
		// close it.
		myDialog = new ProgressDialog(context);// dialog对话框
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置样式
		myDialog.setMessage("数据加载中，请稍后...");
		myDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕，dialog不消失
		myDialog.show();
	}

	public void circleDialog() {
		if (myDialog != null) {
			myDialog.dismiss();
		}
	}
	/**
	 * 检测网络
	 * @return
	 */
	protected boolean checkNetOK() {
		// Starts true and turns false only when NetWorkUtil reports no usable network, showing a
		// long toast as a side effect.
		boolean result = true;

		if (!NetWorkUtil.networkCanUse(getApplicationContext())) {
			result = false;
			Toast.makeText(this, "请确保您处于联网状态!", Toast.LENGTH_LONG).show();
		}

		return result;
	}
	public boolean getNet(){
		// Quiet variant: false when there is no active network or the active one is not available,
		// with no toast.
		boolean isNet=false;
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if(info!=null){
			boolean isAlive = info.isAvailable();
			if(isAlive){
				isNet=true;
			}
		}
		return isNet;
	}
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 获取上一界面传来的参数
	 * @return
	 */
	public Bundle getParamBundle() {
		// Returns null when the launching intent carried no extras.
		return this.getIntent().getExtras();
	}
	/**
	 * 分享配置
	 * @param tit
	 * @param fenx
	 * @param img
	 * @param types
	 * @param aid 
	 */
	public void showShare(String tit,String fenx,String img,String types,String aid) {
		
		// The SDK is initialised before the share panel is built. The same page address, formed
		// from types and aid, fills the title link, content link, site and site address. For
		// example, types "news" and aid "12" give the path news/12.html with the
		// _systemtype=android query.
		ShareSDK.initSDK(this);
		    OnekeyShare oks = new OnekeyShare();
		    //关闭sso授权
		    oks.disableSSOWhenAuthorize(); 

		    // title标题
		    oks.setTitle(tit);
		    // titleUrl是标题的网络链接
		    oks.setTitleUrl("http://m.site.example/"+types+"/"+aid+".html?_systemtype=android");
		    // text是分享文本
		    oks.setText(fenx);
		    // 图片的网络地址
		    oks.setImageUrl(img);
		    // url是分享内容的链接
		    oks.setUrl("http://m.site.example/"+types+"/"+aid+".html?_systemtype=android");
		    // comment是我对这条分享的评论
		    oks.setComment("示例站点");
		    // site是分享此内容的网站名称
		    oks.setSite("http://m.site.example/"+types+"/"+aid+".html?_systemtype=android");
		    // siteUrl是分享此内容的网站地址
		    oks.setSiteUrl("http://m.site.example/"+types+"/"+aid+".html?_systemtype=android");

		   // 启动分享GUI
		    		    oks.show(this);
	}
	
	/**
	 * Context is used only to construct the Toast; the layout is inflated from this activity. The
	 * toast appears briefly, across the full width at the bottom.
	 */
	public void myDialog(Context context,String tit) {
		//自定义Toast视图
		RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_custom_toast, null);

		//找到资源中的TextView标签
		TextView tvPercent = (TextView) relativeLayout.findViewById(R.id.tvPercent);

		//设置标签显示的内容
		tvPercent.setText(tit);

		//设置显示时间
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);

		//设置toast显示的位置
		toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
		toast.setView(relativeLayout);

		toast.show();
	}
	/**
	 * 保存oContext引用
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// The application object is cached once. oContext is set before addActivity because
		// addActivity passes it to the container.
		super.onCreate(savedInstanceState);
		if (application == null) {
			/**
			 * 得到Application对象
			 */
			application = (MyApplication) getApplication();
		}
		oContext = this;
		addActivity();
	}

	// 添加Activity到容器中
	public void addActivity() {
		// Each onCreate adds this activity; nothing here removes it automatically, so callers use
		// removeActivity or removeALLActivity.
		application.addActivity(oContext);
	}

	/**
	 * 移除当前Activity
	 */
	public void removeActivity() {
		application.removeActivity(oContext);
	}

	/**
	 * 移除所有Activity
	 */
	public void removeALLActivity() {
		application.removeALLActivity();
	}

	/**
	 * 短暂显示Toast提示(来自String)
	 * 
	 * @param text
	 */
	public void show_Toast(String text) {
		// Uses oContext, so it works only after onCreate has assigned it.
		Toast.makeText(oContext, text, Toast.LENGTH_SHORT).show();
	}
	 
	/**
	 * The handler is created with the activity on the thread that constructs it; any message it
	 * receives, whatever its what value, clears the shared isExit flag.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	/**
	 * Static, so one flag is shared by every subclass instance.
	 */
	private static boolean isExit = false;
	
}
