/*
 * Checks the news list under the home tab. After five rows load, scrolling to the last row and
 * dragging up loads two more, and the seventh row opens its detail with aid 107. Switching to
 * other tabs and back must still show all seven rows rather than reloading page one.
 */
package com.nordavex.myfragment.HomePage;

import android.widget.ListView;

import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.HomePage.activity.MessageSecondActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;

import org.junit.Test;

public class MessageTest extends AppTest {
    @Test
    public void newsListLoadsMoreAndOpensTheDetail() {
        MainTab a = tab(1);
        a.findViewById(R.id.tv_new_message_name).performClick();
        ListView lv = a.findViewById(R.id.message_lv);
        waitFor(() -> lv.getAdapter().getCount() == 5 && shows(a, "华为发布新一代旗舰手机"));
        // Selecting row 4 and waiting until it is the last visible row puts the list at its end
        // before the drag.
        lv.setSelection(4);
        waitFor(() -> lv.getLastVisiblePosition() == 4);
        drag(a.findViewById(R.id.srl), 10, 300, 10, 100);
        waitFor(() -> lv.getAdapter().getCount() == 7);
        lv.performItemClick(lv, 6, 6);
        opened(a, MessageSecondActivity.class, "aid", "107");
        a.findViewById(R.id.tv_new_video_name).performClick();
        a.findViewById(R.id.tv_new_live_name).performClick(); // the pager lets 资讯's view go and makes it again
        a.findViewById(R.id.tv_new_message_name).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 7);
    }
}
