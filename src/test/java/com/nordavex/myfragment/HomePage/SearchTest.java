/*
 * Exercises HomePageSerachActivity's four result categories, each reached by typing words and
 * tapping a category tab that shows its own list: news, forum threads with a load-more page, goods
 * and phones. Each category's checked row must open its screen with the expected id or url extra.
 * Another test covers an empty result, which shows a toast, hides the news list and lets a later
 * search show it again. The last test adds a copied news row whose title contains the letters null
 * to the shared Store seed and removes it in finally.
 */
package com.nordavex.myfragment.HomePage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Forum.activity.ForumSecondActivity;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.HomePage.activity.SlideH5Activity;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {
    /** types the words and presses the keyboard's search key */
    static void search(HomePageSerachActivity a, String words) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(words);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener
        // just as the keyboard's key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** types the words and picks a category */
    static ListView searchIn(HomePageSerachActivity a, String words, int tab, int list, int rows) {
        ((EditText) a.findViewById(R.id.et_search)).setText(words);
        a.findViewById(tab).performClick();
        ListView lv = a.findViewById(list);
        // isShown rules out a list that is filled but still hidden, and rows is only a minimum, so
        // extra rows do not fail the wait.
        waitFor(() -> lv.isShown() && lv.getAdapter().getCount() >= rows);
        return lv;
    }

    @Test
    public void searchIconOpensSearchAndEachKindOfResultPagesAndOpensItsScreen() {
        MainTab home = tab(1);
        home.findViewById(R.id.iv_right_view).performClick();
        HomePageSerachActivity a = follow(home, HomePageSerachActivity.class);
        search(a, "华为");
        ListView news = a.findViewById(R.id.search_list1);
        waitFor(() -> news.isShown() && shows(a, "华为新机发布会回顾"));
        news.performItemClick(news, 0, 0);
        opened(a, MessageSecondActivity.class, "aid", "101");

        ListView threads = searchIn(a, "安卓", R.id.tv_video, R.id.search_list2, 5);
        // Scrolling to the bottom before the upward drag makes the drag load the next page, taking
        // the threads from 5 to 10.
        a.<View>findViewById(R.id.pullScrollView).scrollTo(0, 100000);
        drag(a.findViewById(R.id.refresh_view), 10, 400, 10, 100);
        waitFor(() -> threads.getAdapter().getCount() == 10);
        threads.performItemClick(threads, 0, 0);
        opened(a, ForumSecondActivity.class, "tid", "1");
        search(a, "刷机"); // a new search after paging: its first page
        waitFor(() -> shows(a, "一步步教你刷机"));

        // The goods list needs at least 2 rows, and its first row opens an H5 page given by url.
        ListView goods = searchIn(a, "华为", R.id.tv_live, R.id.search_list3, 2);
        goods.performItemClick(goods, 0, 0);
        opened(a, SlideH5Activity.class, "url", "http://h5.example/goods.php?id=501");

        ListView phones = searchIn(a, "华为", R.id.tv_forum, R.id.search_list4, 5);
        phones.performItemClick(phones, 1, 1);
        opened(a, PhoneThirdActivity.class, "pid", "102");
    }

    @Test
    public void aSearchWithNoResultSaysSoAndHidesTheList() {
        HomePageSerachActivity a = Robolectric.buildActivity(HomePageSerachActivity.class).setup().get();
        search(a, "没有这种手机");
        // The toast has a custom view, so its text is read from the tvPercent view in its layout.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvPercent);
        assertEquals("您的搜索无结果,请重新搜索", text.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.search_list1).getVisibility());
        // A search after an empty result must make the news list show again.
        search(a, "华为");
        waitFor(() -> shows(a, "华为新机发布会回顾"));
    }

    @Test
    public void aTitleWithTheLettersNullShowsAsItIs() {
        JsonArray news = Store.seed("home_news").getAsJsonArray();
        // A deep copy of the first news row keeps every other field valid, so only aid and title
        // change.
        JsonObject n = news.get(0).getAsJsonObject().deepCopy();
        n.addProperty("aid", "108");
        n.addProperty("title", "安卓开发中的null检查");
        news.add(n);
        try {
            HomePageSerachActivity a = Robolectric.buildActivity(HomePageSerachActivity.class).setup().get();
            search(a, "安卓开发");
            waitFor(() -> shows(a, "安卓开发中的null检查"));
        } finally {
            // The added row is removed even on failure, which keeps the shared seed as other tests
            // expect.
            news.remove(n);
        }
    }
}
