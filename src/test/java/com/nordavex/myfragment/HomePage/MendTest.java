/*
 * Drives the home tab's recommended list and banner inside MainTab. The first test waits for the
 * first page of five rows, checks that the first banner page and rows 1 to 3 each start their own
 * detail screen with the expected extra, then loads the next page and refreshes back to page one.
 * The second test adds a news row with no type to the shared Store seed, starts MainTab and
 * destroys it while its first loads are still pending. Its finally block takes that row out again
 * so later tests see the seed unchanged.
 */
package com.nordavex.myfragment.HomePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MendTest extends AppTest {
    @Test
    public void recommendedListAndBannerPageRefreshAndOpenByType() {
        MainTab a = tab(1);
        ListView lv = a.findViewById(R.id.lv_mend);
        // Both the five rows and a known title must be present before the clicks below, so they
        // act on loaded data.
        waitFor(() -> lv.getAdapter().getCount() == 5 && shows(a, "小米手机销量再创新高"));
        // The banner's first child is used as its ViewPager, and four pages are expected.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        opened(a, MessageSecondActivity.class, "aid", "101");
        // Each row type opens a different screen keyed by its own extra: the banner and row 1 use
        // aid, row 2 uses id and row 3 uses url.
        lv.performItemClick(lv, 1, 1);
        opened(a, VideoSecondActivity.class, "aid", "202");
        lv.performItemClick(lv, 2, 2);
        opened(a, LiveSecondActivity.class, "id", "2");
        lv.performItemClick(lv, 3, 3);
        opened(a, SlideH5Activity.class, "url", "http://h5.example/page.html?id=1");

        ScrollView sv = a.findViewById(R.id.pullScrollView);
        // With the scroll view at its bottom, the upward drag from y 400 to y 100 loads the next
        // page, so the list grows from 5 rows to 7.
        sv.scrollTo(0, 100000);
        drag(a.findViewById(R.id.refresh_view), 10, 400, 10, 100);
        waitFor(() -> lv.getAdapter().getCount() == 7);
        // From the top, a downward drag from y 100 to y 400 refreshes instead and brings the list
        // back to page one's 5 rows.
        sv.scrollTo(0, 0);
        drag(a.findViewById(R.id.refresh_view), 10, 100, 10, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh has asked for page 1
        lv.performItemClick(lv, 1, 1); // a row still shown while the answer is on its way
        waitFor(() -> lv.getAdapter().getCount() == 5);
    }

    @Test
    public void leavingHomeBeforeItsFirstLoadsAnswerCrashesNothing() {
        JsonArray news = Store.seed("home_news").getAsJsonArray();
        JsonObject broken = new JsonObject(); // a news row without its type: the news list answers a server error
        news.add(broken);
        try {
            // MainTab is built through a controller rather than tab() so the test can pause, stop
            // and destroy it below.
            ActivityController<MainTab> c = Robolectric.buildActivity(MainTab.class, new Intent().putExtra("userloginflag", 1)).setup();
            waitFor(() -> c.get().findViewById(R.id.message_lv) != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 资讯 asks for its first page, 推荐 not yet
            // The activity is torn down before the pending answers arrive, and the test passes if
            // nothing throws while they are handled.
            c.pause().stop().destroy();
            // waitFor needs a condition, so a deadline two seconds ahead keeps it waiting that
            // long.
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > until); // the answer arrives, 推荐's delayed load comes due
        } finally {
            news.remove(broken);
        }
    }
}
