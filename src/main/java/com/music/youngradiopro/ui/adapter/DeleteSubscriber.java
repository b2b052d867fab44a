/*
 * Handles the result of a playlist deletion started by DeleteClickListener. Each emitted list
 * makes the adapter remove the stored row, and completion or error dismisses the adapter's delete
 * dialog.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.localplayer.LocalPlayList;

import java.util.List;

import rx.Subscriber;

class DeleteSubscriber extends Subscriber<List<LocalPlayList>> {
    final DeleteClickListener deleteClick;

    DeleteSubscriber(DeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onCompleted() {
        deleteClick.adapter.deleteDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        deleteClick.adapter.deleteDialog.dismiss();
    }

    @Override
    public void onNext(List<LocalPlayList> localPlayLists) {
        DeleteClickListener deleteClickListener = deleteClick;
        // The position was fixed when the click listener was created, so it refers to the row
        // index at that time.
        deleteClickListener.adapter.removeItem(deleteClickListener.position);
    }
}
