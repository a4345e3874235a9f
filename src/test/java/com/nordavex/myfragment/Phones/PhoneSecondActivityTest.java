package com.nordavex.myfragment.Phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Phones.activity.PhoneSecondActivity;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;


public class PhoneSecondActivityTest extends AppTest {
    @Test
    public void listsABrandsProductsLoadsMoreToTheLastPageAndOpensOne() {
        PhoneSecondActivity a = Robolectric.buildActivity(PhoneSecondActivity.class, new Intent().putExtra("bid", "1")).setup().get();
        ListView list = a.findViewById(R.id.lv_phone_model);
        waitFor(() -> shows(a, "Mate 8") && list.getCount() == 5);
        for (String last : new String[]{"Mate 9 Pro", "P10 Plus"}) {
            ScrollView sv = a.findViewById(R.id.pullScrollView);
            sv.scrollTo(0, 10000);
            drag(a.findViewById(R.id.refresh_view), 100, 400, 100, 100);
            waitFor(() -> shows(a, last));
        }
        assertEquals(11, list.getCount()); // every page kept
        // a pull up past the last page, then a pull down: page 1 again
        drag(a.findViewById(R.id.refresh_view), 100, 400, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        a.<ScrollView>findViewById(R.id.pullScrollView).scrollTo(0, 0);
        ListAdapter shown = list.getAdapter();
        drag(a.findViewById(R.id.refresh_view), 100, 100, 100, 400);
        waitFor(() -> list.getAdapter() != shown && list.getCount() == 5);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhoneThirdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("pid"));
        assertEquals("Mate 8", next.getStringExtra("tit"));
        assertEquals("2999", next.getStringExtra("price"));
        assertTrue(next.getStringExtra("imags").endsWith("101_thumb.jpg"));
    }
}
