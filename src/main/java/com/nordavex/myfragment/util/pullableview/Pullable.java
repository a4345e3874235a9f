/*
 * Lets a view report whether it can be pulled down or up right now.
 */
package com.nordavex.myfragment.util.pullableview;

public interface Pullable {
	
	public boolean canPullDown();
	
	public boolean canPullUp();
}
