package com.nordavex.myfragment.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.jpushSDK.TestActivity;
import com.nordavex.stub.CoreRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatGetTest extends AppTest {
    @Test
    public void statGetReachesTheStatsHostAndLeavesTheScreenRunning() {
        CoreRoutes.stats.clear();
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyApplication.Stat_Get(a, "7", "42");
        waitFor(() -> !CoreRoutes.stats.isEmpty());
        assertEquals("42", CoreRoutes.stats.values().iterator().next().get("id"));
        assertFalse(a.isFinishing());
    }
}
