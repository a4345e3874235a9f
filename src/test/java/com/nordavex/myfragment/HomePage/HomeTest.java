package com.nordavex.myfragment.HomePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Tab.MainTab;

import org.robolectric.Robolectric;

/** The Home tests' helpers: the app from its start, a finger dragged, the screen a tap opened. */
abstract class HomeTest extends AppTest {
    static MainTab home() {
        return Robolectric.buildActivity(MainTab.class).setup().get();
    }

    /** a finger put down at fromY, moved to toY in steps, then lifted */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** the screen the last tap started, with its String extra */
    static Intent opened(Activity a, Class<?> screen, String key, String value) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
        return next;
    }
}
