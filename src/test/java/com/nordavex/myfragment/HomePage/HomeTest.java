package com.nordavex.myfragment.HomePage;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.Tab.MainTab;

import org.robolectric.Robolectric;

/** The Home tests' helper: the app from its start. */
abstract class HomeTest extends AppTest {
    static MainTab home() {
        return Robolectric.buildActivity(MainTab.class).setup().get();
    }
}
