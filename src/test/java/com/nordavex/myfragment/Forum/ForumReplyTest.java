/*
 * Checks replying in a thread. thread builds the thread-3 screen and waits for its subject, and
 * send fills the comment box and taps send. Logged out, a reply gives a login prompt and starts
 * the login screen. After logging in and running the lifecycle back to resumed, the test resends
 * until the success toast, then finds the reply in a reloaded thread.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ForumReplyTest extends AppTest {

    /** Thread 3 as the thread list opens it, loaded. */
    static ActivityController<ForumSecondActivity> thread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumSecondActivity.class)
                .putExtra("tid", "3").putExtra("tpp", "20").putExtra("saltkey", "s4lt").putExtra("fid", "3");
        ActivityController<ForumSecondActivity> c = Robolectric.buildActivity(ForumSecondActivity.class, intent).setup();
        // A non-empty subject marks the thread as loaded. The controller is returned so the caller
        // can drive lifecycle steps on it.
        waitFor(() -> ((TextView) c.get().findViewById(R.id.tv_subject)).length() > 0);
        return c;
    }

    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        a.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void replyAsksForLoginThenPosts() {
        ActivityController<ForumSecondActivity> thread = thread();
        Activity a = thread.get();
        send(a, "我也来说两句");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Without a session, the reply starts the login screen instead of posting.
        assertEquals(MyEnterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("zhangsan");
        thread.pause().stop().restart().start().resume(); // back from the login screen
        // the form check is sent again on resume: a reply sent before its answer waits for it
        send(a, "我也来说两句");
        assertEquals("请等待数据加载完成...", ShadowToast.getTextOfLatestToast());
        // Each outer turn resends and waits past the in-progress toast. The outer wait ends only
        // on the success toast, so a send held back for the form check is simply tried again.
        waitFor(() -> {
            send(a, "我也来说两句");
            waitFor(() -> !ForumPostTest.toast().equals("正在回复..."));
            return ForumPostTest.toast().equals("回复发布成功");
        });
        // A successful reply finishes the thread screen, so a new one is built to see the reply
        // listed.
        assertTrue(a.isFinishing());
        Activity c = thread().get();
        waitFor(() -> shows(c, "我也来说两句"));
    }
}
