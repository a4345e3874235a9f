package com.nordavex.myfragment.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.nordavex.myfragment.R;

/**
 * 下拉刷新 (SwipeRefreshLayout) 加上上拉加载: 列表已到底部时再向上拖动, 调用 OnLoadListener.onLoad,
 * 加载中列表底部显示 foot_boot, 直到 setLoading(false).
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private final int mScaledTouchSlop;
    private ListView mListView;
    private View mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    private float mDownY;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = LayoutInflater.from(context).inflate(R.layout.foot_boot, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY - ev.getY() > mScaledTouchSlop && canLoad()) {
                    setLoading(true);
                    mOnLoadListener.onLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 列表到了底部, 且不在加载或刷新中 */
    private boolean canLoad() {
        return mOnLoadListener != null && mListView != null && mListView.getAdapter() != null && !isLoading
                && !isRefreshing() && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    public void setLoading(boolean loading) {
        if (mListView == null || loading == isLoading) {
            return;
        }
        isLoading = loading;
        if (loading) {
            mListView.addFooterView(mFooterView);
        } else {
            mListView.removeFooterView(mFooterView);
            mDownY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
