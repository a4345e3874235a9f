/*
 * Tests the third thread-detail screen, which each test builds from a tid and fid with a fixed
 * page size and salt key. One test checks thread 3's subject, author and body HTML. Another pulls
 * up from the bottom to grow the reply list from 19 to 25 rows. The third sends a reply before the
 * form check answers and confirms it ends up listed exactly once.
 */
package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity3;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForumSecondActivity3Test extends AppTest {
    private static ForumSecondActivity3 open(String tid, String fid) {
        Intent intent = new Intent().putExtra("tid", tid).putExtra("tpp", "20").putExtra("saltkey", "Ab12Cd34").putExtra("fid", fid);
        return Robolectric.buildActivity(ForumSecondActivity3.class, intent).setup().get();
    }

    /** Thread 3: its picture is in a reply, so its first post has none. */
    @Test
    public void showsTheThreadOfItsTid() {
        ForumSecondActivity3 a = open("3", "3");
        // Moving the looper 1.6 s ahead lets the screen's delayed first load fire before the wait
        // on the rows begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> rows(a.findViewById(R.id.forum_second_lv2)) >= 3);
        assertTrue(shows(a, "苹果新机到手开箱") && shows(a, "wangwu"));
        // The body reaches the WebView through loadDataWithBaseURL. The HTML is passed as the
        // assertion message so that a failure prints it.
        String html = shadowOf((WebView) a.findViewById(R.id.for_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("包装很精致"));
    }

    @Test
    public void pullUpLoadsTheNextPageOfReplies() {
        ForumSecondActivity3 a = open("1", "2");
        ListView replies = a.findViewById(R.id.forum_second_lv2);
        waitFor(() -> rows(replies) == 19);
        // Scrolling to the bottom first lets the upward drag from y=400 to y=100 load the next
        // page, which adds 6 replies here.
        a.findViewById(R.id.pullScrollView).scrollTo(0, 100000);
        drag(a.findViewById(R.id.refresh_view), 100, 400, 100, 100);
        waitFor(() -> rows(replies) == 25);
    }

    @Test
    public void aReplySentBeforeTheFormCheckWaitsAndIsListedOnce() {
        login("zhangsan");
        ForumSecondActivity3 a = open("4", "4");
        ForumReplyTest.send(a, "续航确实重要");
        // The immediate toast shows the reply was held back because the form check has not
        // answered yet.
        assertEquals("请等待数据加载完成...", ShadowToast.getTextOfLatestToast());
        ListView replies = a.findViewById(R.id.forum_second_lv2);
        waitFor(() -> rows(replies) > 0);
        // The count is taken once the replies have loaded, so the sent reply must add exactly one
        // row to it.
        int n = rows(replies);
        ForumReplyTest.send(a, "续航确实重要");
        waitFor(() -> ForumPostTest.toast().equals("回复发布成功"));
        waitFor(() -> rows(replies) == n + 1);
    }
}
