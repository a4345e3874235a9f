package com.nordavex.myfragment.Tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class MainTabTest extends AppTest {
    /** the tab's fragment on screen (the others are hidden) */
    private Fragment shown(MainTab a) {
        List<Fragment> on = new ArrayList<>();
        waitFor(() -> {
            on.clear();
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getId() == R.id.fl_main_content && f.getView() != null && f.getView().isShown()) on.add(f);
            return on.size() == 1;
        });
        return on.get(0);
    }

    @Test
    public void startsOnHomeWithTheRecommendedListAndSwitchesTabs() {
        MainTab a = Robolectric.buildActivity(MainTab.class).setup().get();
        assertTrue(shown(a) instanceof Home_page_fragment);
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_mend)).getAdapter().getCount() > 0);

        Class<?>[] tabs = {Phone_fragment.class, Forum_fragment.class, My_fragment.class, Home_page_fragment.class, Forum_fragment.class};
        int[] buttons = {R.id.rb_phone, R.id.rb_forum, R.id.rb_my, R.id.rb_home, R.id.rb_forum};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(tabs[i], shown(a).getClass());
            // every tab's search icon opens the search screen
            shown(a).getView().findViewById(R.id.right_layout).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(HomePageSerachActivity.class.getName(), next.getComponent().getClassName());
        }
        // back on a tab, its pages show their lists again
        waitFor(() -> shows(a, "安卓新版系统体验分享"));
        a.findViewById(R.id.rb_home).performClick();
        ListView mend = a.findViewById(R.id.lv_mend);
        waitFor(() -> mend.isShown() && mend.getAdapter().getCount() > 0);
    }

    @Test
    public void userLoginFlagOpensItsTabOnce() {
        ActivityController<MainTab> forum = Robolectric.buildActivity(MainTab.class, new Intent().putExtra("userloginflag", 3));
        List<Fragment> made = new ArrayList<>();
        forum.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle saved) {
                if (f instanceof Forum_fragment) made.add(f);
            }
        }, false);
        forum.setup();
        assertEquals(1, made.size());
    }

    @Test
    public void afterTurningThePhoneTheTabShowsItsPagesAgain() {
        int[] flags = {1, 3};
        int[] lists = {R.id.lv_mend, R.id.lv_forum_fragment};
        for (int i = 0; i < flags.length; i++) {
            int list = lists[i];
            ActivityController<MainTab> c = Robolectric.buildActivity(MainTab.class, new Intent().putExtra("userloginflag", flags[i])).setup();
            waitFor(() -> rows(c.get().findViewById(list)) > 0);
            c.recreate();
            assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.fl_main_content)).getChildCount()); // the restored tab, no second one
            waitFor(() -> c.get().findViewById(list).isShown() && rows(c.get().findViewById(list)) > 0);
        }
    }
}
