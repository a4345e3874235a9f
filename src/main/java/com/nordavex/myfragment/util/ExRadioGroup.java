/*
 * Keeps a single selection across an ordered list of views. Selecting one marks it selected and
 * clears only the view selected before it; other views keep their state.
 */
package com.nordavex.myfragment.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExRadioGroup {
	private List<View> group = null;
	private View curView = null;
	private View lastView = null;

	public ExRadioGroup() {
		group = new ArrayList<View>();
	}

	public void addView(View v) {
		group.add(v);
	}

	public void addView(List<View> v) {
		group.addAll(v);
	}

	public void setSelect(int index) {
		if (index < 0 || index >= group.size())
			return;
		curView = group.get(index);
		if ((lastView != null) && (!lastView.equals(curView)))
			lastView.setSelected(false);
		lastView = curView;
		curView.setSelected(true); // 最后设置选中状态
	}

	public void setSelectById(int id) {
		for (int i = 0; i < group.size(); i++) {
			View v = group.get(i);
			// The loop has no break, so if several views share the id, each one is selected in
			// turn and the last of them stays selected.
			if (id == v.getId()) {
				setSelect(i);
			}
		}
	}
}
