package com.nordavex.myfragment.Phones.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新 (品牌列表): 下拉时调用 SwipeRefreshLayout.OnRefreshListener.onRefresh, refreshFinish 结束刷新.
 */
public class PullToRefreshLayouts extends SwipeRefreshLayout {

    public PullToRefreshLayouts(Context context) {
        super(context);
    }

    public PullToRefreshLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 刷新结束 (0 成功) */
    public void refreshFinish(int refreshResult) {
        setRefreshing(false);
    }
}
