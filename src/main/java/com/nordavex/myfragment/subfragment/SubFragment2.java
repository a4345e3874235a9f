/*
 * Fragment whose onCreateView returns a new centered TextView on each call, with a 25-unit text
 * size, a fixed background and a fixed label. Unlike SubFragment1, it has no click handling.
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

public class SubFragment2 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		T.showShort(getActivity(), "SubFragment2==onCreateView");
		TextView tv = new TextView(getActivity());
		// The one-argument setTextSize reads 25 as scaled pixels (sp), so the size follows the
		// user's font scale.
		tv.setTextSize(25);
		tv.setBackgroundColor(Color.parseColor("#FFA07A"));
		tv.setText("\ufffd\u01be\ufffd");
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
}
