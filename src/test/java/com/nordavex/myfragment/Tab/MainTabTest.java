package com.nordavex.myfragment.Tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.fragment.Forum_fragment;
import com.nordavex.myfragment.base.fragment.Home_page_fragment;
import com.nordavex.myfragment.base.fragment.My_fragment;
import com.nordavex.myfragment.base.fragment.Phone_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabTest extends AppTest {
    private Fragment shown(MainTab a) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getView() != null);
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    @Test
    public void startsOnHomeWithTheRecommendedListAndSwitchesTabs() {
        MainTab a = Robolectric.buildActivity(MainTab.class).setup().get();
        assertTrue(shown(a) instanceof Home_page_fragment);
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_mend)).getAdapter().getCount() > 0);

        Class<?>[] tabs = {Phone_fragment.class, Forum_fragment.class, My_fragment.class, Home_page_fragment.class};
        int[] buttons = {R.id.rb_phone, R.id.rb_forum, R.id.rb_my, R.id.rb_home};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(tabs[i], shown(a).getClass());
            // every tab's search icon opens the search screen
            a.findViewById(R.id.right_layout).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(HomePageSerachActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
