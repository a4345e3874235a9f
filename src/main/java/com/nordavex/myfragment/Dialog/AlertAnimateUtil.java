/*
 * Picks the enter or exit animation resource for a dialog gravity: bottom slides, center fades,
 * and any other gravity gets INVALID (-1).
 */
package com.nordavex.myfragment.Dialog;

import android.view.Gravity;

import com.nordavex.myfragment.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Gravity is compared exactly, so combined flags fall to default.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            default:
                return INVALID;
        }

    }
}
