package com.nordavex.myfragment.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表控件 (MendFragment 的 mend_lv, 未使用)
 */
public class ExListView extends ListView {

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
