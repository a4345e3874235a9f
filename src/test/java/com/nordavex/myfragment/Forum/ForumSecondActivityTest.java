/*
 * Tests the thread-detail screen. open builds it for forum 2 with a given tid and runs the looper
 * 1.6 s so its delayed load starts. The first test checks subject, author and body HTML, then
 * pulls up until every reply counted in the replies field is listed, then pulls down back to 19
 * rows and opens the author's profile. The second uses a tid that the server answers with a
 * message, and checks that the screen shows nothing else.
 */
package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.Forum.activity.UserInforActivity;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForumSecondActivityTest extends AppTest {
    private ForumSecondActivity open(String tid) {
        Intent intent = new Intent().putExtra("tid", tid).putExtra("tpp", "20").putExtra("saltkey", "Ab12Cd34").putExtra("fid", "2");
        ForumSecondActivity a = Robolectric.buildActivity(ForumSecondActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return a;
    }

    @Test
    public void showsTheThreadPagesItsRepliesAndOpensTheAuthor() {
        ForumSecondActivity a = open("1");
        TextView subject = a.findViewById(R.id.tv_subject);
        ListView replies = a.findViewById(R.id.forum_second_lv2);
        // Waiting on the row count before reading the subject makes sure the first page of replies
        // has arrived.
        waitFor(() -> rows(replies) == 19);
        assertEquals("安卓新版系统体验分享", subject.getText().toString());
        assertEquals("zhangsan", ((TextView) a.findViewById(R.id.tv_author)).getText().toString());
        String html = shadowOf((WebView) a.findViewById(R.id.for_webview)).getLastLoadDataWithBaseURL().data;
        // The body HTML must contain an img tag that points at the forum's attachment endpoint
        // with aid 13.
        assertTrue(html, html.contains("<img src='http://lt.forum-site.example/api/app/index.php?") && html.contains("aid=13"));

        ScrollView content = a.findViewById(R.id.pullScrollView);
        content.scrollTo(0, 100000);
        drag(a.findViewById(R.id.refresh_view), 100, 400, 100, 100);
        // The total is read from the replies field after the drag. The wait needs it above 20, one
        // page at tpp 20, so the pull up really added rows.
        int all = Integer.parseInt(((TextView) a.findViewById(R.id.tv_replies)).getText().toString());
        waitFor(() -> all > 20 && rows(replies) == all);
        content.scrollTo(0, 0);
        // Scrolling back to the top and dragging down reloads the list to its first page.
        drag(a.findViewById(R.id.refresh_view), 100, 100, 100, 400);
        waitFor(() -> rows(replies) == 19);

        a.findViewById(R.id.iv_herd).performClick();
        // Tapping the avatar starts the profile screen, and that screen is built from the same
        // intent.
        Intent profile = shadowOf(a).getNextStartedActivity();
        UserInforActivity u = Robolectric.buildActivity(UserInforActivity.class, profile).setup().get();
        waitFor(() -> shows(u, "zhangsan") && shows(u, "主题 "));
    }

    @Test
    public void aThreadAnsweredWithAMessageShowsItAndNothingElse() {
        ForumSecondActivity a = open("999");
        waitFor(() -> "抱歉，指定的主题不存在或已被删除或正在被审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) a.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals(0, rows(a.findViewById(R.id.forum_second_lv2)));
    }
}
