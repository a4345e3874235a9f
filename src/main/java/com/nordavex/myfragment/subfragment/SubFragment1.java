/*
 * Fragment whose whole view is built in code: onCreateView returns one centered TextView with a
 * fixed background and text, and tapping that view starts LiveSecondActivity.
 */
package com.nordavex.myfragment.subfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavex.myfragment.Application.LiveSecondActivity;
import com.nordavex.myfragment.Tab.commom.T;

public class SubFragment1 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		T.showShort(getActivity(), "SubFragment1==onCreateView");
		TextView tv = new TextView(getActivity());
		tv.setTextSize(25);
		tv.setBackgroundColor(Color.parseColor("#FFA07A"));
		tv.setText("aaa");
		tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit Intent names the target class directly. Fragment.startActivity only
                // works while the fragment is attached to its activity.
                Intent intent = new Intent(getActivity(), LiveSecondActivity.class);
                startActivity(intent);
            }
        });
		return tv;
	}
}
