/*
 * Callback that reports a dismissal and passes one untyped Object.
 */
package com.nordavex.myfragment.Dialog;

public interface OnDismissListener {
    void onDismiss(Object object);
}
