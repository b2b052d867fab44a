/*
 * Last step of the delete chain. It drops the deleted beans from the fragment's list, refreshes
 * the header total, redraws the adapter, hides the selected count by passing zero, and dismisses
 * the loading dialog.
 */
package com.music.youngradiopro.ui.fragment;

import java.util.List;

class DeleteUiUpdate implements Runnable {
    final DeleteTask task;

    DeleteUiUpdate(final DeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final DeleteResponseCallback callback = this.task.callback;
        final SelectionFragment fragment = callback.fragment;
        final List selectedItems = callback.selectedItems;
        fragment.items.removeAll(selectedItems);

        SelectionFragment.refreshHeaderCount(callback.fragment);
        SelectionFragment.adapterOf(callback.fragment).notifyDataSetChanged();
        SelectionFragment.refreshSelectedCount(callback.fragment, 0);
        callback.loadingDialog.dismiss();
    }
}
