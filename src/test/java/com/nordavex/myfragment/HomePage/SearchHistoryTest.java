/*
 * Checks the search history that HomePageSerachActivity keeps across instances. Three searches
 * with one word repeated leave two entries, tapping an entry runs that search again, and clearing
 * empties the list both here and on a newly opened screen.
 */
package com.nordavex.myfragment.HomePage;

import static com.nordavex.myfragment.HomePage.SearchTest.search;
import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchHistoryTest extends AppTest {
    static HomePageSerachActivity open() {
        return Robolectric.buildActivity(HomePageSerachActivity.class).setup().get();
    }

    static ListAdapter history(HomePageSerachActivity a) {
        return ((ListView) a.findViewById(R.id.listView)).getAdapter();
    }

    @Test
    public void historyIsKeptNewestFirstWithoutDuplicatesTapsSearchAgainAndClears() {
        HomePageSerachActivity a = open();
        search(a, "小米");
        search(a, "华为");
        // The repeated word is neither added again nor moved up, so the list reads 华为 then 小米, and
        // row 1 below is 小米.
        search(a, "小米");
        // A new activity reads the stored history, which shows the history outlives the screen
        // that wrote it.
        HomePageSerachActivity b = open();
        assertEquals(2, history(b).getCount());
        assertEquals("华为", history(b).getItem(0));
        ListView lv = b.findViewById(R.id.listView);
        lv.performItemClick(lv, 1, 1);
        ListView news = b.findViewById(R.id.search_list1);
        waitFor(() -> news.isShown() && texts(news).contains("小米手机销量再创新高"));
        b.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history(b).getCount());
        // Opening yet another screen confirms that the clear reached storage and not only this
        // adapter.
        assertEquals(0, history(open()).getCount());
    }
}
