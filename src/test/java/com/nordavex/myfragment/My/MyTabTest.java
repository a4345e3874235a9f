/*
 * Drives the My tab of MainTab and the screens it opens: user name and avatar with logout,
 * collections that open one screen per type, the user's own threads, picking and cropping a new
 * avatar, settings with about and feedback, phone binding by SMS code, and orders. Most tests log
 * in through login first, then compare what the screens show with the Store seed or with the
 * records kept in MyRoutes and MyTabRoutes. The two tests that change shared seed data set it back
 * on their last line.
 */
package com.nordavex.myfragment.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.HomePage.activity.VideoSecondActivity;
import com.nordavex.myfragment.My.activity.MyCollentionActivity;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.My.activity.MyHeadActivity;
import com.nordavex.myfragment.My.activity.MyMainpostActivity;
import com.nordavex.myfragment.My.activity.MyOrderActivity;
import com.nordavex.myfragment.My.activity.MySetupActivity;
import com.nordavex.myfragment.My.activity.SetupAboutActivity;
import com.nordavex.myfragment.My.activity.SetupBindPhoneActivity;
import com.nordavex.myfragment.My.activity.SetupHelpActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.stub.MyRoutes;
import com.nordavex.stub.MyTabRoutes;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;

/** The My tab (jobs M5-M11), driven from MainTab → 我的 against the stand-in server. */
public class MyTabTest extends AppTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheUserFromGetuserAndLogsOut() {
        // login returns the auth token, which is kept to check that the session ends on logout and
        // to send it again afterwards.
        String auth = login("zhangsan");
        MainTab a = tab(5);
        waitFor(() -> text(a, R.id.tv_uname).equals("zhangsan"));
        // A GlideDrawable on the head view shows that the avatar image was loaded through Glide.
        waitFor(() -> ((ImageView) a.findViewById(R.id.myiv_head)).getDrawable() instanceof GlideDrawable);
        a.findViewById(R.id.ll_account).performClick();
        // The label changes to 登录 right after the click, before the server has ended the session.
        assertEquals("登录", text(a, R.id.tv_uname));
        waitFor(() -> Store.session(auth) == null);
        assertEquals("", TotalApi.getuname(a));
        TotalApi.setauth(a, auth); // the ended session: the server refuses it with its msg
        a.findViewById(R.id.ll_account).performClick();
        waitFor(() -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutWhileLoggedOutShowsNoLogin() {
        MainTab a = tab(5);
        a.findViewById(R.id.ll_account).performClick();
        // This toast has a custom view, so its text is read from tvPercent.
        assertEquals("当前无登录", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvPercent)).getText());
    }

    @Test
    public void collectionsListAndEachTypeOpensItsScreen() throws Exception {
        login("zhangsan");
        MainTab a = tab(5);
        a.findViewById(R.id.ll_collention).performClick();
        Activity c = follow(a, MyCollentionActivity.class);
        ListView lv = c.findViewById(R.id.lv_my_collection);
        // There are six collections, one per type, and the screens array pairs each position with
        // the screen its row should start.
        waitFor(() -> lv.getAdapter().getCount() == 6);
        Class<?>[] screens = {MessageSecondActivity.class, VideoSecondActivity.class, LiveSecondActivity.class,
                ForumTopicLvActivity.class, null, SlideH5Activity.class};
        for (int i = 0; i < screens.length; i++) {
            // A null view is passed, so the click is handled from the position alone.
            lv.performItemClick(null, i, i);
            Intent in = shadowOf(c).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(), in == null ? null : in.getComponent().getClassName());
            // The expected title is the seed row at index i, so the list order must match the seed
            // order.
            String title = Store.list(Store.seed("my_collections")).get(i).get("title").getAsString();
            // Only the first three screens are built and checked for the title.
            if (i < 3) {
                Activity s = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), in).setup().get();
                waitFor(() -> shows(s, title));
            }
            // For the H5 entry, the page at the intent's url is fetched and must contain the
            // collection title.
            if (i == 5) assertTrue(new String(new URL(in.getStringExtra("url")).openStream().readAllBytes(), UTF_8).contains(title));
        }
    }

    @Test
    public void emptyCollectionsShowTheListWhenOneIsAddedMeanwhile() {
        // wangwu starts with no collections, so the empty view shows first.
        login("wangwu");
        ActivityController<MyCollentionActivity> c = Robolectric.buildActivity(MyCollentionActivity.class).setup();
        waitFor(() -> c.get().findViewById(R.id.ll_no).isShown());
        JsonObject fav = Store.list(Store.seed("my_collections")).get(0).deepCopy();
        // uid 1003 makes the copied row belong to wangwu.
        fav.addProperty("uid", "1003");
        Store.seed("my_collections").getAsJsonArray().add(fav); // added elsewhere, then back to this screen
        // Pausing and resuming stands for leaving the screen and coming back, and the screen must
        // reload then to show the new row.
        c.pause().resume();
        ListView lv = c.get().findViewById(R.id.lv_my_collection);
        waitFor(() -> lv.isShown() && lv.getAdapter().getCount() == 1);
        Store.seed("my_collections").getAsJsonArray().remove(fav);
    }

    @Test
    public void collectionsWhileLoggedOutAskForLogin() {
        MainTab a = tab(5);
        a.findViewById(R.id.ll_collention).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the toast, the login screen is started.
        opened(a, MyEnterActivity.class, null, null);
    }

    @Test
    public void myThreadsListTheUsersThreadsAndOneOpens() {
        login("zhangsan");
        MainTab a = tab(5);
        a.findViewById(R.id.ll_main_post).performClick();
        Activity m = follow(a, MyMainpostActivity.class);
        ListView lv = m.findViewById(R.id.lv_mainpost);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // Counts the seed threads whose authorid is 1001, the id of zhangsan's threads; the list
        // holds at most 20, so 25 such threads would give 20 rows.
        long mine = Store.list(Store.seed("forum_threads")).stream().filter(t -> t.get("authorid").getAsString().equals("1001")).count();
        assertEquals(Math.min(mine, 20), lv.getAdapter().getCount());
        assertTrue(shows(m, "zhangsan"));
        lv.performItemClick(null, 0, 0);
        Intent in = opened(m, ForumSecondActivity.class, null, null);
        // The tid extra of the opened intent is looked up in the seed to confirm the thread was
        // written by 1001.
        JsonObject t = Store.list(Store.seed("forum_threads")).stream().filter(x -> x.get("tid").getAsString().equals(in.getStringExtra("tid"))).findFirst().get();
        assertEquals("1001", t.get("authorid").getAsString());
    }

    @Test
    public void headOpensWithNameAndANewPictureFromTheAlbumIsUploaded() {
        login("lisi");
        MainTab a = tab(5);
        waitFor(() -> text(a, R.id.tv_uname).equals("lisi"));
        a.findViewById(R.id.myiv_head).performClick();
        Activity h = follow(a, MyHeadActivity.class);
        assertTrue(shows(h, "lisi"));
        h.findViewById(R.id.ll_head).performClick();
        // The album choice sits in a popup window, found as the latest one the application showed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album returns a content URI, and the screen answers it by starting a crop intent.
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(h).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A blank 150 by 150 bitmap is returned as the crop's data extra.
        Bitmap head = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(h).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((ImageView) h.findViewById(R.id.iv_head)).getDrawable() instanceof GlideDrawable);
        // The stored avatar URL, minus its host prefix, is the key of the uploaded image in
        // Store.images.
        String avatar = Store.user("username", "lisi").get("avatar").getAsString();
        assertNotNull(Store.images.get(avatar.replace("http://api.app.example/", "")));
    }

    @Test
    public void settingsOpenAboutAndHelpWhereFeedbackIsSent() {
        login("wangwu");
        MainTab a = tab(5);
        a.findViewById(R.id.ll_setup).performClick();
        Activity s = follow(a, MySetupActivity.class);
        s.findViewById(R.id.ll_about).performClick();
        // The about screen must show 版本, a space and TotalApi.appversion.
        assertTrue(shows(follow(s, SetupAboutActivity.class), "版本 " + TotalApi.appversion));
        s.findViewById(R.id.ll_help).performClick();
        Activity h = follow(s, SetupHelpActivity.class);
        ((EditText) h.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((EditText) h.findViewById(R.id.et_contact)).setText("wangwu@mail.example");
        h.findViewById(R.id.btn_submit).performClick();
        // The help screen finishes itself once the feedback is sent.
        waitFor(h::isFinishing);
        // The newest feedback is the last record in the list, and uid 1003 is wangwu's.
        Map<String, String> f = MyTabRoutes.feedback.get(MyTabRoutes.feedback.size() - 1);
        assertEquals("希望增加夜间模式", f.get("content"));
        assertEquals("1003", f.get("uid"));
    }

    @Test
    public void bindPhoneSendsACodeChecksItAndReturnsToSettings() {
        login("wangwu");
        Activity b = Robolectric.buildActivity(SetupBindPhoneActivity.class, new Intent().putExtra("mPhone", "13911112222")).setup().get();
        b.findViewById(R.id.btn_codes).performClick();
        waitFor(() -> MyRoutes.codes.containsKey("13911112222#1"));
        ((EditText) b.findViewById(R.id.et_codes)).setText(MyRoutes.codes.get("13911112222#1"));
        // clickSent from AccountTest retries submit until the code is in place and the request
        // goes out.
        AccountTest.clickSent(b.findViewById(R.id.btn_Submit));
        JsonObject u = Store.user("username", "wangwu");
        // The new number is stored on wangwu's user record, and the screen then finishes and
        // returns to settings.
        waitFor(() -> "13911112222".equals(u.get("phone").getAsString()));
        waitFor(b::isFinishing);
        opened(b, MySetupActivity.class, null, null);
        u.addProperty("phone", "13800000003"); // the seed's number, which other tests use
    }

    @Test
    public void ordersShowTheirTitleAndAnEmptyState() {
        login("zhangsan");
        MainTab a = tab(5);
        a.findViewById(R.id.ll_order).performClick();
        Activity o = follow(a, MyOrderActivity.class);
        // The page title and the empty-state text show together, because zhangsan has no orders.
        assertTrue(shows(o, "我的预定"));
        assertTrue(shows(o, "暂无预定"));
    }
}
