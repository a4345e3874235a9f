/*
 * Checks three detail screens built directly from intents. The news screen for aid 102 must show
 * its title, author line and WebView body. The video screen is reached from the home tab's video
 * list, and its VideoView must get the item's URL. The H5 screen's WebView must load the url extra
 * unchanged.
 */
package com.nordavex.myfragment.HomePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailTest extends AppTest {
    @Test
    public void newsDetailShowsTitleMetaAndBody() {
        Intent i = new Intent().putExtras(new Bundle()).putExtra("aid", "102");
        MessageSecondActivity a = Robolectric.buildActivity(MessageSecondActivity.class, i).setup().get();
        waitFor(() -> shows(a, "小米手机销量再创新高"));
        // The author and the date are expected in one text, separated by two spaces.
        assertTrue(shows(a, "李华  2017-06-02"));
        WebView body = a.findViewById(R.id.wv_content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("这是资讯正文的第二段"));
    }

    @Test
    public void videoTabOpensAVideoThatPlaysItsUrl() {
        MainTab home = tab(1);
        // Tapping the video header switches the home tab to its video list.
        home.findViewById(R.id.tv_new_video_name).performClick();
        ListView lv = home.findViewById(R.id.video_lv);
        // Five rows plus a known play count show that the first page has loaded.
        waitFor(() -> lv.getAdapter().getCount() == 5 && shows(home, "1120次播放"));
        // Position 1 with id 1 must start the video screen for aid 202.
        lv.performItemClick(lv, 1, 1);
        VideoSecondActivity a = Robolectric.buildActivity(VideoSecondActivity.class,
                opened(home, VideoSecondActivity.class, "aid", "202")).setup().get();
        waitFor(() -> shows(a, "小米新机上手视频"));
        VideoView video = a.findViewById(R.id.video_view);
        // The shadow records the path given to the VideoView, so the URL is checked without any
        // playback.
        assertEquals("http://images.example/video/202.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void h5PageLoadsItsUrl() {
        Intent i = new Intent().putExtra("url", "http://h5.example/page.html?id=1");
        SlideH5Activity a = Robolectric.buildActivity(SlideH5Activity.class, i).setup().get();
        // The url is checked right after setup with no waiting, so the screen must load it while
        // it is being created.
        assertEquals("http://h5.example/page.html?id=1", shadowOf((WebView) a.findViewById(R.id.wv_h5)).getLastLoadedUrl());
    }
}
