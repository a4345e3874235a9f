/*
 * Tests the forum thread list and the sub-forum thread list. pullsUpToTheLastPage waits for the
 * 20-row first page, scrolls to the bottom and drags upward. It then compares the row count with
 * the number of forum-2 threads in the stub store's seed data. menu opens the title dialog and
 * taps one entry. The first test pages the list, opens a thread, then follows the sub-forum and
 * sticky-topic entries to their screens. The second builds the sub-forum list for a missing forum
 * and then for forum 2, paging up and back down.
 */
package com.nordavex.myfragment.Forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.Forum.activity.ForumStickyTopicsActivity;
import com.nordavex.myfragment.Forum.activity.ForumSubSectionActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity2;
import com.nordavex.myfragment.R;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ForumTopicLvActivityTest extends AppTest {
    /** Opens the title menu and taps one of its entries. */
    private static void menu(Activity a, int entry) {
        // The dialog is looked up right after the click, so it must already be showing when the
        // click returns.
        a.findViewById(R.id.tv_main_title_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** From the first page's 20 rows, one pull up lists every thread of forum 2. */
    private static void pullsUpToTheLastPage(Activity a, ListView list) {
        waitFor(() -> rows(list) == 20);
        a.findViewById(R.id.pullScrollView).scrollTo(0, 100000);
        drag(a.findViewById(R.id.refresh_view), 100, 400, 100, 100);
        // The expected total is counted from the store's seed threads, filtered on fid 2, so it
        // follows whatever the seed holds.
        long all = Store.list(Store.seed("forum_threads")).stream().filter(t -> t.get("fid").getAsString().equals("2")).count();
        // all > 20 requires a second page to exist. With 20 threads or fewer the condition never
        // holds and the wait fails by timeout.
        waitFor(() -> all > 20 && rows(list) == all);
    }

    @Test
    public void listsThreadsToTheLastPageAndOpensSubForumsAndStickyTopics() {
        Intent intent = new Intent().putExtra("fid", "2").putExtra("tit", "安卓天地").putExtra("cfid", "1").putExtra("saltkey", "Ab12Cd34");
        ForumTopicLvActivity a = Robolectric.buildActivity(ForumTopicLvActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView list = a.findViewById(R.id.lv_topic);
        pullsUpToTheLastPage(a, list);
        // Position 0 is clicked without a view, and it must open the thread with tid 2.
        list.performItemClick(null, 0, 0);
        opened(a, ForumSecondActivity.class, "tid", "2");

        // The entry btn_women leads to the sub-forum screen, as the follow call below checks.
        menu(a, R.id.btn_women);
        ForumSubSectionActivity sub = follow(a, ForumSubSectionActivity.class);
        ListView subs = sub.findViewById(R.id.lv_topic);
        // Two sub-forum rows are expected. The first row opens the second list screen, and a known
        // thread title there shows it loaded.
        waitFor(() -> rows(subs) == 2);
        subs.performItemClick(null, 0, 0);
        ForumTopicLvActivity2 a2 = follow(sub, ForumTopicLvActivity2.class);
        waitFor(() -> shows(a2, "一步步教你刷机"));

        menu(a, R.id.btn_cancel);
        ForumStickyTopicsActivity top = follow(a, ForumStickyTopicsActivity.class);
        waitFor(() -> shows(top, "版规: 发帖前请先阅读"));
        ((ListView) top.findViewById(R.id.lv_topic)).performItemClick(null, 0, 0);
        // Only the started screen's class is checked here, not an extra.
        opened(top, ForumSecondActivity.class, null, null);
    }

    /** A sub-forum's list as the sub-forum screen opens it: a forum that is gone, then one of two pages. */
    @Test
    public void subForumListAppendsItsNextPageAndPullsDown() {
        // The screen for fid 99 is pulled down and idled for three seconds. The test fails at this
        // step only if something throws.
        Intent intent = new Intent().putExtra("fid", "99").putExtra("tit", "刷机教程").putExtra("cfid", "2").putExtra("saltkey", "Ab12Cd34");
        ForumTopicLvActivity2 gone = Robolectric.buildActivity(ForumTopicLvActivity2.class, intent).setup().get();
        drag(gone.findViewById(R.id.refresh_view), 100, 100, 100, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // putExtra replaces fid in the same intent, so the title, cfid and salt key carry over
        // unchanged.
        ForumTopicLvActivity2 a = Robolectric.buildActivity(ForumTopicLvActivity2.class, intent.putExtra("fid", "2")).setup().get();
        ListView list = a.findViewById(R.id.lv_topic);
        pullsUpToTheLastPage(a, list);
        a.findViewById(R.id.pullScrollView).scrollTo(0, 0);
        drag(a.findViewById(R.id.refresh_view), 100, 100, 100, 400);
        // Pulling down from the top reloads only the first 20 rows and drops the appended page.
        waitFor(() -> rows(list) == 20);
    }
}
