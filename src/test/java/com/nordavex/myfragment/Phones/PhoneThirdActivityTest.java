package com.nordavex.myfragment.Phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.R;
import com.nordavex.stub.CoreRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class PhoneThirdActivityTest extends AppTest {
    static PhoneThirdActivity open(String pid, String tit, String price) {
        Intent intent = new Intent().putExtra("pid", pid).putExtra("tit", tit).putExtra("price", price)
                .putExtra("imags", "http://images.example/phones/" + pid + "_thumb.jpg");
        return Robolectric.buildActivity(PhoneThirdActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductItsParametersAndGradesByTabAndSwipe() {
        TotalApi.setid(org.robolectric.RuntimeEnvironment.getApplication(), "1001");
        CoreRoutes.stats.remove("stat");
        PhoneThirdActivity a = open("101", "Mate 8", "2999");
        assertEquals("1001", TotalApi.getid(a));
        waitFor(() -> shows(a, "华为 Mate 8") && shows(a, "系统: Android 6.0") && shows(a, "华为 Mate 9"));
        waitFor(() -> "101".equals(CoreRoutes.stats.get("stat").get("id"))); // the product screen's visit statistics

        ViewPager pager = a.findViewById(R.id.vp_photo_product);
        drag(pager, 300, 200, 20, 200);
        waitFor(() -> pager.getCurrentItem() == 1 && shows(a, "2015年11月") && shows(a, "索尼 IMX298"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_phone_parameter_background).getVisibility());
        assertEquals(PhoneThirdActivity.NEW_SELETOR_BACKGROUND, ((TextView) a.findViewById(R.id.tv_phone_parameter_name)).getCurrentTextColor());

        a.findViewById(R.id.ll_evaluate).performClick();
        waitFor(() -> shows(a, "优点: 续航很强, 一天一充") && shows(a, "综合评分 4.2"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_phone_parameter_background).getVisibility());
    }

    @Test
    public void showsTheCameraGroupOfAProductWithoutHardwareParameters() {
        PhoneThirdActivity a = open("103", "P9", "2988");
        a.findViewById(R.id.ll_parameter).performClick();
        waitFor(() -> shows(a, "拍照") && shows(a, "f/2.2"));
    }

    @Test
    public void sharesTheProductThroughTheOneKeySheet() {
        PhoneThirdActivity a = open("101", "Mate 8", "2999");
        open("102", "Mate 9", "3399").finish(); // a second product screen over it, then back
        a.findViewById(R.id.right_layout).performClick();
        OnekeyShare share = OnekeyShare.last;
        assertEquals("Mate 8", share.getTitle());
        assertEquals("2999", share.getText());
        assertEquals("http://images.example/phones/101_thumb.jpg", share.getImageUrl());
        assertTrue(share.getUrl().contains("Product/text/101.html"));
        a.findViewById(R.id.ll_evaluate).performClick();
        waitFor(() -> shows(a, "续航很强"));
    }
}
