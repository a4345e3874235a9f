/*
 * Measures as a GridView given a very large AT_MOST height, so it takes the full height of all its
 * rows instead of scrolling.
 */
package com.nordavex.myfragment.util.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义不带来滑动的GridView
 */
public class NonScrollGridView extends GridView {
    public NonScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NonScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonScrollGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		// Shifting by two keeps the size within the 30-bit size field of a MeasureSpec, whose top
		// two bits hold the mode.
		int expandHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, expandHeight);
	}
}
