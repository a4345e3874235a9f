package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity3;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ForumSecondActivity3Test extends AppTest {
    @Test
    public void showsTheThreadOfItsTid() {
        Intent intent = new Intent().putExtra("tid", "3").putExtra("tpp", "20").putExtra("saltkey", "Ab12Cd34").putExtra("fid", "3");
        ForumSecondActivity3 a = Robolectric.buildActivity(ForumSecondActivity3.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> rows(a.findViewById(R.id.forum_second_lv2)) >= 3);
        assertTrue(shows(a, "苹果新机到手开箱") && shows(a, "wangwu"));
        String html = shadowOf((WebView) a.findViewById(R.id.for_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("包装很精致"));
    }
}
