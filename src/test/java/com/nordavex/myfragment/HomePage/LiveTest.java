/*
 * Walks the home tab's live list. It pages up from five rows to six and pulls down back to five,
 * tapping a row during and after the refresh. It then opens the live timeline for id 2 and checks
 * its four entries, its participant count and how it handles keys.
 */
package com.nordavex.myfragment.HomePage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LiveTest extends AppTest {
    @Test
    public void liveListPagesRefreshesAndOpensATimeline() {
        MainTab home = tab(1);
        home.findViewById(R.id.tv_new_live_name).performClick();
        ListView lv = home.findViewById(R.id.live_lv);
        waitFor(() -> lv.getAdapter().getCount() == 5 && shows(home, "小米年度盛典直播"));
        ScrollView sv = (ScrollView) lv.getParent().getParent(); // the 直播 page's own, not 推荐's
        sv.scrollTo(0, 100000);
        // The drag goes to the scroll view's parent. Moving up from y=400 to y=100 while at the
        // bottom loads the next page.
        drag((View) sv.getParent(), 10, 400, 10, 100);
        waitFor(() -> lv.getAdapter().getCount() == 6);
        sv.scrollTo(0, 0);
        drag((View) sv.getParent(), 10, 100, 10, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh has asked for page 1
        lv.performItemClick(lv, 1, 1); // a row still shown while the answer is on its way
        // The count returns to five once page 1 answers, which replaces the appended row.
        waitFor(() -> lv.getAdapter().getCount() == 5);
        lv.performItemClick(lv, 1, 1);
        LiveSecondActivity a = Robolectric.buildActivity(LiveSecondActivity.class,
                opened(home, LiveSecondActivity.class, "id", "2")).setup().get();
        ListView timeline = a.findViewById(R.id.video_second_lv);
        waitFor(() -> timeline.getAdapter().getCount() == 4 && shows(a, "小米年度盛典直播 第3条消息"));
        assertTrue(shows(a, "137人参与"));
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // left to the system
        // Back must finish the timeline screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
