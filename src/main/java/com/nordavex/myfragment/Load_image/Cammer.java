/*
 * Builds a bottom-anchored dialog with three full-width buttons, each one twelfth of the screen
 * height tall. The theme constructor reads the screen size from the hosting activity, sizes the
 * buttons, pins the window to the bottom-left and sets the content view. Callers then attach click
 * behavior through the three listener setters.
 */
package com.nordavex.myfragment.Load_image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nordavex.myfragment.R;

public class Cammer extends Dialog {

 Button btn_cammer;
 Button btn_photo;
 Button btn_cancel;



    /**
     * Only this constructor inflates the layout and fills the button fields; after the other two
     * constructors the fields stay null and the listener setters throw NullPointerException. The
     * context must be an Activity because of the cast below.
     */
    public Cammer(Context context, int theme) {
        super(context, theme);

        // 设置Dialog的宽为屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度
        int height = metric.heightPixels;  // 屏幕高度

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cammer, null);
        btn_cammer = (Button) view.findViewById(R.id.btn_cammer);
        btn_photo = (Button) view.findViewById(R.id.btn_photo);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        //拍摄
        LinearLayout.LayoutParams linearParams_cammer = (LinearLayout.LayoutParams) btn_cammer.getLayoutParams();
        linearParams_cammer.width = width;// 按钮宽度设为屏幕宽度
        // On a screen 1920 pixels tall, each button is 1920 / 12 = 160 pixels; integer division
        // drops any remainder.
        linearParams_cammer.height = height / 12;// 按钮高度设为屏幕高度的1/12
        btn_cammer.setLayoutParams(linearParams_cammer);

        //相册
        LinearLayout.LayoutParams linearParams_photo = (LinearLayout.LayoutParams) btn_photo.getLayoutParams();
        linearParams_photo.width = width;// 按钮宽度设为屏幕宽度
        linearParams_photo.height = height / 12;// 按钮高度设为屏幕高度的1/12
        btn_photo.setLayoutParams(linearParams_photo);

        //取消
        LinearLayout.LayoutParams linearParams_cancel = (LinearLayout.LayoutParams) btn_cancel.getLayoutParams();
        linearParams_cancel.width = width;// 按钮宽度设为屏幕宽度
        linearParams_cancel.height = height / 12;// 按钮高度设为屏幕高度的1/12
        btn_cancel.setLayoutParams(linearParams_cancel);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-left gravity with x and y at 0 puts the window flush against the bottom and left
        // edges.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = width;// 宽度
        lp.height = btn_cammer.getHeight() * 3;// 高度
        window.setAttributes(lp);

        // 设置窗口的内容页面,或者说把一个布局文件转化为View树，添加到窗口中
        setContentView(view, new ViewGroup.LayoutParams(width, height / 4));
    }

    public Cammer(Context context) {
        super(context);
    }

    protected Cammer(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each setter replaces that button's previous listener, and nothing here dismisses the dialog,
     * so the listener must do it.
     */
    public void CammerListener(View.OnClickListener listener) {
        btn_cammer.setOnClickListener(listener);
    }

    public void photoListener(View.OnClickListener listener) {
        btn_photo.setOnClickListener(listener);
    }

    public void cancelListener(View.OnClickListener listener) {
        btn_cancel.setOnClickListener(listener);
    }

}
