package com.nordavex.myfragment.jpushSDK;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

public class TestActivityTest extends AppTest {
    @Test
    public void showsTheNotificationTitleAndAlert() {
        Intent intent = new Intent().putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新品发布")
                .putExtra(JPushInterface.EXTRA_ALERT, "今晚八点直播");
        TestActivity a = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        assertEquals("新品发布", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("今晚八点直播", ((TextView) a.findViewById(R.id.text)).getText().toString());
    }
}
