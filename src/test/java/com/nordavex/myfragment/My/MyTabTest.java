package com.nordavex.myfragment.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.My.activity.MyHeadActivity;
import com.nordavex.myfragment.R;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyTabTest extends AppTest {
    private JsonObject login(String name) {
        JsonObject u = Store.user("username", name);
        TotalApi.setauth(RuntimeEnvironment.getApplication(), Store.login(u));
        TotalApi.setuname(RuntimeEnvironment.getApplication(), name);
        return u;
    }

    @Test
    public void headPicturePickedFromTheAlbumIsUploadedAndShown() {
        JsonObject u = login("lisi");
        Intent in = new Intent().putExtra("uname", "lisi").putExtra("avatar", u.get("avatar").getAsString());
        MyHeadActivity a = Robolectric.buildActivity(MyHeadActivity.class, in).setup().get();
        assertTrue(shows(a, "lisi"));
        a.findViewById(R.id.ll_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap head = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
        waitFor(() -> u.get("avatar").getAsString().contains("uploads/avatar/1002_"));
        assertNotNull(Store.images.get(u.get("avatar").getAsString().replace("http://api.app.example/", "")));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
