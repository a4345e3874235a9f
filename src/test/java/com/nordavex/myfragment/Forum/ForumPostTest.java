/*
 * Drives the new-thread screen of a forum against the stub server. threadList builds forum 4's
 * thread list and waits for its floating button. open pulls that list down and waits until the
 * adapter reports changed data, then taps the button and builds the post screen from the intent it
 * started. The first test picks a thread type, attaches a picture by faking the album and crop
 * results with PNG files from writePng, posts, and looks for the new thread in a freshly built
 * list. The second checks the empty-field toasts. toast reads the latest toast whether it has a
 * custom view or not.
 */
package com.nordavex.myfragment.Forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumPostActivity;
import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class ForumPostTest extends AppTest {
    /** The text of the latest toast, plain or the app's own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast shown yet, the empty string makes the callers' equals checks return false
        // instead of dereferencing null, so their waits keep looping.
        if (t == null) return "";
        // A toast built with its own view is read from that view's tvPercent TextView. One without
        // a view falls back to the text the shadow recorded.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.tvPercent)).getText().toString();
    }

    /** A small picture file, as the gallery or the cropper would leave it. */
    static void writePng(File f) throws Exception {
        // Creates the cache or cropper output directory first. The return value is ignored, so an
        // existing directory is fine.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40x40 ARGB bitmap is enough for the screen to read and upload. The quality
            // of 100 has no effect on PNG, which is lossless.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The thread list of forum 4 (it requires a thread type), its threads loaded. */
    static Activity threadList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumTopicLvActivity.class)
                .putExtra("fid", "4").putExtra("cfid", "4").putExtra("tit", "手机评测").putExtra("saltkey", "");
        Activity list = Robolectric.buildActivity(ForumTopicLvActivity.class, intent).setup().get();
        // waitFor idles the main looper in 100 ms steps until the add button shows, and gives up
        // after 15 seconds.
        waitFor(() -> list.findViewById(R.id.add_reminder).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The new-thread screen, opened from the thread list's floating button after a pull down. */
    private ActivityController<ForumPostActivity> open() {
        Activity list = threadList();
        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read, because captured locals must be effectively final.
        boolean[] reloaded = {false};
        ((ListView) list.findViewById(R.id.lv_topic)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Dragging down from y=100 to y=400 in ten 30-pixel steps pulls the list to reload it. The
        // observer flag then shows that the reloaded data reached the adapter.
        drag(list.findViewById(R.id.refresh_view), 100, 100, 100, 400);
        waitFor(() -> reloaded[0]);
        list.findViewById(R.id.add_reminder).performClick();
        // The started intent is taken from the shadow instead of being launched. It is built into
        // a controller so the test can destroy the screen later.
        Intent post = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ForumPostActivity.class, post).setup();
    }

    @Test
    public void postsThreadWithTypeAndPicture() throws Exception {
        login("zhangsan");
        ActivityController<ForumPostActivity> post = open();
        Activity a = post.get();
        // the thread type chooser opens once the check has answered (this forum requires a type)
        waitFor(() -> {
            // The click is repeated on every turn instead of once, so the wait ends at the first
            // turn where it shows a dialog.
            a.findViewById(R.id.ll_choice).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ListView types = d.findViewById(R.id.lv_dialog);
        assertEquals(2, types.getCount()); // 评测, 对比: each type once
        // Picking position 1 must write the second type's name into the chooser text.
        shadowOf(types).performItemClick(1);
        assertEquals("对比", ((TextView) a.findViewById(R.id.tv_choice)).getText().toString());

        // add tile → album → crop → upload
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = a.findViewById(R.id.add_image);
        // Tapping the first tile opens a popup, and that popup's Photo entry starts the album
        // pick.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // getNextStartedActivityForResult pops the request, so its intent can be handed back
        // through receiveResult as if the album had answered.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(a.getCacheDir(), "picked.png");
        writePng(picked);
        // A file URI is returned as the pick result, and the screen answers it by starting a crop
        // request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output path comes from the screen's own EXTRA_OUTPUT URI, so the picture must
        // exist there before the OK result is delivered.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is answered from the server's threads. The success toast and the 100%
        // progress text together show the attachment finished.
        waitFor(() -> toast().equals("附件上传成功"));
        assertEquals("100%", ((TextView) a.findViewById(R.id.progress)).getText().toString());

        ((EditText) a.findViewById(R.id.et_title)).setText("新主题带图");
        ((EditText) a.findViewById(R.id.et_count)).setText("图片如下");
        // The title-bar setting button submits the thread.
        a.findViewById(R.id.tv_main_title_setting).performClick();
        waitFor(() -> toast().equals("发帖成功"));
        post.destroy(); // removes the cropped pictures
        // A new list is built so the server's thread order is read again.
        Activity list = threadList();
        // first row: the new thread, with the picture mark
        ListView rows = list.findViewById(R.id.lv_topic);
        waitFor(() -> texts(rows.getChildAt(0)).containsAll(Arrays.asList("新主题带图", "图")));
    }

    @Test
    public void emptyTitleOrTextSendsNothing() {
        login("zhangsan");
        Activity a = open().get();
        a.findViewById(R.id.tv_main_title_setting).performClick();
        // The toast is read right after the click, with no wait, so these checks run on the spot.
        // The title is checked before the body.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("只有标题");
        a.findViewById(R.id.tv_main_title_setting).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
