/*
 * Fragment laid out exactly like the other sub-fragments: each onCreateView call creates a new
 * centered TextView with fixed text and background, so no view state is kept between calls.
 */
package com.nordavex.myfragment.subfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavex.myfragment.Tab.commom.T;

public class SubFragment3 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		T.showShort(getActivity(), "SubFragment3==onCreateView");
		TextView tv = new TextView(getActivity());
		tv.setTextSize(25);
		// parseColor reads the six-digit form as fully opaque and throws IllegalArgumentException
		// for a malformed string.
		tv.setBackgroundColor(Color.parseColor("#FFA07A"));
		tv.setText("\ufffd\ufffd\ufffd\ufffd");
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
}
