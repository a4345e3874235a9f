package com.nordavex.myfragment.Forum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import java.time.Duration;

/** The user's pull gestures on a PullToRefreshLayout, and reading a list. */
class Pull {
    /** Drags the content down at its top (refresh) or, scrolled to its end, up (load more), then waits out the screen's delay. */
    static void pull(View layout, ScrollView content, boolean up) {
        content.scrollTo(0, up ? content.getChildAt(0).getHeight() : 0);
        float y = 300, dy = up ? -300 : 300;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 4}, {MotionEvent.ACTION_UP, 4}}) {
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, y + dy * step[1] / 4, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Rows of a list, its footers left out. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}
