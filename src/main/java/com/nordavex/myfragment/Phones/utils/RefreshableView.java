package com.nordavex.myfragment.Phones.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 品牌列表加载完毕后显示的内容区域.
 */
public class RefreshableView extends LinearLayout {

    public RefreshableView(Context context) {
        super(context);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
