/*
 * Declares a single no-argument callback, onRefresh, for code to run when a refresh is requested.
 */
package com.nordavex.myfragment.PullTo;

public interface OnRefreshListener {

	public void onRefresh();
}
