/*
 * Lays out children like a LinearLayout while forcing one dimension to follow the other by a ratio
 * read from XML attributes. onMeasure rebuilds one MeasureSpec from the other spec's size and
 * passes both to LinearLayout. lockDimensions picks which side is derived; any value besides 0 or
 * 1 measures normally.
 */
package com.nordavex.myfragment.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nordavex.myfragment.R;

public class ExAspectRatioLinearLayout extends LinearLayout {
    private float aspectRatio = 1;
    // 0: height follows width, 1: width follows height, otherwise no aspect ratio
    private int   lockDimensions = 0;

    public ExAspectRatioLinearLayout(Context context) {
        super(context);
    }

    public ExAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExAspectRatioLinearLayout);
        {
            // Index 0 of the styleable is the width-to-height ratio (default 1) and index 1 is the
            // lock mode. A zero ratio becomes 0.1 so the division in onMeasure stays finite.
            aspectRatio = a.getFloat(0, 1.f);
            if (aspectRatio == 0) aspectRatio = 0.1f;
            lockDimensions = a.getInt(1, lockDimensions);
        }
        a.recycle();
    }

    /**
     * Reads no attributes, so the ratio stays 1 and height follows width.
     */
    public ExAspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (lockDimensions) {
        case 0:
            {
                int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
                int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 with ratio 1.5 gives height 200. The original height mode is
                // kept with the new size.
                int expandHeight = (int) (sizeWidth / aspectRatio);

                int mExpandSpec = MeasureSpec.makeMeasureSpec(expandHeight, modeHeight);

                super.onMeasure(widthMeasureSpec, mExpandSpec);
            }
            break;
        case 1:
            {
                int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
                int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
                // Example: height 200 with ratio 1.5 gives width 300.
                int expandWidth = (int) (sizeHeight * aspectRatio);

                int mExpandSpec = MeasureSpec.makeMeasureSpec(
                        expandWidth,
                        modeWidth);

                super.onMeasure(mExpandSpec, heightMeasureSpec);
            }
            break;
        default:
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            break;
        }
    }
}
