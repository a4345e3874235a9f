/*
 * A ListView subclass with only the XML constructor, so it can be used from layouts; it adds no
 * behaviour of its own.
 */
package com.nordavex.myfragment.Page_Load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 分页加载的列表控件 (MendFragment 的 listview, 未使用)
 */
public class LoadListView extends ListView {

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
