package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ForumReplyTest extends AppTest {

    /** Thread 3 as the thread list opens it, loaded. */
    static Activity thread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumSecondActivity.class)
                .putExtra("tid", "3").putExtra("tpp", "20").putExtra("saltkey", "s4lt").putExtra("fid", "3");
        Activity a = Robolectric.buildActivity(ForumSecondActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_subject)).length() > 0);
        return a;
    }

    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        a.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void replyAsksForLoginThenPosts() {
        Activity a = thread();
        send(a, "我也来说两句");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MyEnterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("zhangsan");
        Activity b = thread();
        // the form check is sent alongside the thread: a reply sent before its answer is refused, and sent again
        waitFor(() -> {
            send(b, "我也来说两句");
            waitFor(() -> !ForumPostTest.toast().equals("正在回复..."));
            return ForumPostTest.toast().equals("回复发布成功");
        });
        assertTrue(b.isFinishing());
        Activity c = thread();
        waitFor(() -> shows(c, "我也来说两句"));
    }
}
