// Stand-in for PickerView's dismiss listener (library not served).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
