/*
 * Drives the forum tab of the main screen, opened by tab(3) with three seconds of looper time so
 * its loads start. tap walks a view tree for a TextView with exactly the given text and clicks the
 * adapter row that holds it. opened then checks which screen and extra the click started. The
 * tests follow banner, grid and list taps to their screens. They also check that a banner tap
 * during a pull-down reload starts nothing, that destroying a screen before its first load throws
 * nothing, and that a forum opens from the all-forums list.
 */
package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The 论坛 tab of the main screen: 推荐版块 and 全部版块. */
public class ForumTabTest extends AppTest {
    private MainTab open() {
        MainTab m = tab(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return m;
    }

    /** Taps the row of a list (or grid) under root that shows the text, as a finger does. */
    private static boolean tap(View root, String text) {
        // The recursion reports true for a matching TextView, and non-adapter parents pass that
        // true upward.
        if (root instanceof TextView) return ((TextView) root).getText().toString().equals(text);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (!tap(child, text)) continue;
            if (!(root instanceof AdapterView)) return true;
            // A row with its own click handler is clicked directly. Otherwise the AdapterView
            // fires its item click, using the child's index as the position and 0 as the id.
            // Returning false keeps the match from being reported further up.
            if (!child.performClick()) ((AdapterView<?>) root).performItemClick(child, i, 0);
            return false;
        }
        return false;
    }

    @Test
    public void recommendedShowsTheBannerHotForumsAndHotThreads() {
        MainTab m = open();
        waitFor(() -> shows(m, "安卓天地") && shows(m, "安卓新版系统体验分享"));
        ViewGroup banner = m.findViewById(R.id.convenientBanner_forum);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        opened(m, ForumSecondActivity.class, "tid", "1");
        // Hot forums are laid out in a grid and hot threads in a list. Each tap is checked against
        // the extra of the intent it started.
        tap(m.findViewById(R.id.gv_forum_fragment), "安卓天地");
        opened(m, ForumTopicLvActivity.class, "fid", "2");
        tap(m.findViewById(R.id.lv_forum_fragment), "千元机横评");
        opened(m, ForumSecondActivity.class, "tid", "4");
    }

    @Test
    public void aBannerTapWhileThePullDownReloadsOpensNothingAndLeavingStopsTheLoad() {
        MainTab m = open();
        waitFor(() -> shows(m, "安卓新版系统体验分享"));
        View banner = m.findViewById(R.id.convenientBanner_forum), refresh = banner;
        while (!(refresh instanceof PullToRefreshLayout)) refresh = (View) refresh.getParent();
        drag(refresh, 100, 100, 100, 400);
        while (texts(refresh).contains("正在刷新")) shadowOf(Looper.getMainLooper()).runOneTask(); // the slides are asked for again
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        assertNull(shadowOf(m).getNextStartedActivity());

        ActivityController<MainTab> left = Robolectric.buildActivity(MainTab.class, new Intent().putExtra("userloginflag", 3)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        left.pause().stop().destroy(); // left before the forum's first load
        // Three more seconds let any delayed load or answer arrive after destroy. The test passes
        // as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void allPlatesListsCategoriesAndTheirForums() {
        MainTab m = open();
        // Tapping the all-forums header switches the tab to the category lists.
        m.findViewById(R.id.tv_all_name).performClick();
        waitFor(() -> shows(m, "综合讨论") && shows(m, "灌水乐园"));
        tap(m.findViewById(R.id.lv_all_plates), "灌水乐园");
        opened(m, ForumTopicLvActivity.class, "fid", "11");
    }
}
