/*
 * Shows a full-screen popup with a camera button, a photo button and a cancel button, sliding in
 * from the bottom over the anchor view's window. The constructor inflates the menu layout and
 * wires the buttons, then setPopupWindowStyle makes it the content, sizes it to match the parent
 * and adds a touch listener. The caller's itemsOnClick handles both photo buttons, so it must tell
 * them apart by view id. show places the popup at the bottom of the window that holds the stored
 * anchor view.
 */
package com.nordavex.myfragment.My.images;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nordavex.myfragment.R;

public class MyPopupWindow extends PopupWindow {
    private View mMenuView;
    /**
     * Anchor view whose window show uses to place the popup.
     */
    private View v;
    public MyPopupWindow(Context context, View.OnClickListener itemsOnClick, View view) {
        super(context);
        this.v = view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must be inflated before setPopupWindowStyle runs, since that method sets it as content
        // and reads pop_layout from it.
        mMenuView = inflater.inflate(R.layout.item_popupwindows, null);
        //拍照按钮
        Button btn_take_photo = (Button) mMenuView
                .findViewById(R.id.item_popupwindows_camera);
        //相册按钮
        Button btn_pick_photo = (Button) mMenuView
                .findViewById(R.id.item_popupwindows_Photo);
        //取消按钮
        Button btn_cancel = (Button) mMenuView.findViewById(R.id.item_popupwindows_cancel);
        //设置按钮监听
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        //取消按钮销毁弹出框
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            // The parameter v here is the tapped button, not the anchor field.
            public void onClick(View v) {
            dismiss();
            }
        });
        //设置弹出框样式
        setPopupWindowStyle();
    }

    /**
     * Full width and height mean the touch listener below sees taps on the whole screen, not just
     * on the menu.
     */
    private void setPopupWindowStyle(){
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        //半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // y is relative to mMenuView while getTop is relative to pop_layout's parent, so
                // the check works when that parent starts at the top of mMenuView. Example: menu
                // top 1200, release at y 800 dismisses; release at y 1300 keeps the popup open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch on mMenuView, including ones that do not
                // dismiss.
                return true;
            }
        });

    }
    //方法作用 为PopupWindow设置显示的位置
    public void show(){
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
