/*
 * Callback that reports an item click as an untyped Object plus its position.
 */
package com.nordavex.myfragment.Dialog;

public interface OnItemClickListener {
    void onItemClick(Object object, int position);
}
