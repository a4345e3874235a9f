package com.nordavex.myfragment.Phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Phones.activity.PhoneSecondActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class PhoneFragmentTest extends AppTest {
    /** The finger on a letter of the side bar (# and A-Z, top to bottom). */
    static void touch(View bar, char letter, int action) {
        float y = (letter - 'A' + 1.5f) * bar.getHeight() / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void listsBrandsByLetterJumpsRefreshesAndOpensABrand() throws Exception {
        MainTab a = tab(2);
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 13 && shows(a, "阿尔卡特"));
        assertEquals(Arrays.asList("#", "360", "A", "阿尔卡特", "H", "华为"), texts(list).subList(0, 6));

        View bar = a.findViewById(R.id.sidebar);
        TextView dialog = a.findViewById(R.id.dialog);
        touch(bar, 'M', MotionEvent.ACTION_DOWN);
        assertEquals("M", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getFirstVisiblePosition());
        touch(bar, 'M', MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        JsonArray brands = Store.seed("phones_brands").getAsJsonArray();
        JsonObject added = new JsonObject();
        added.addProperty("brand_id", "14");
        added.addProperty("name", "乐视");
        added.addProperty("image", "http://images.example/brands/14.png");
        added.addProperty("letter", "L");
        brands.add(added);
        try {
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            SwipeRefreshLayout refresh = a.findViewById(R.id.refresh_views);
            drag(refresh, 100, 20, 100, 600);
            assertTrue(refresh.isRefreshing());
            // Robolectric draws no frames, so the spinner's animation is ended here as the last frame would
            Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((Animation.AnimationListener) end.get(refresh)).onAnimationEnd(null);
            // a row tapped when the refresh has sent its request, before the answer, opens its brand
            while (refresh.isRefreshing()) shadowOf(Looper.getMainLooper()).runOneTask();
            list.performItemClick(null, 2, 0);
            assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("bid"));
            waitFor(() -> list.getCount() == 14 && !refresh.isRefreshing());
        } finally {
            brands.remove(added);
        }

        list.performItemClick(null, 2, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhoneSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("bid"));
    }

    @Test
    public void touchingTheSideBarBeforeTheBrandsLoadAsksToWait() {
        MainTab a = tab(2);
        touch(a.findViewById(R.id.sidebar), 'H', MotionEvent.ACTION_DOWN);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("请等待数据加载完毕", ((TextView) toast.findViewById(R.id.tvPercent)).getText().toString());
    }
}
