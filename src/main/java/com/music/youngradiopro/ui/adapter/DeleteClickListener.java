/*
 * Deletes a playlist when its delete control is tapped. The repository call runs on an IO thread,
 * and its result comes back on the main thread to a DeleteSubscriber, which reads this listener's
 * adapter and position.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;

import com.music.youngradiopro.data.AppRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class DeleteClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final long playlistId;
    final int position;

    DeleteClickListener(PlaylistAdapter adapter, long playlistId, int position) {
        this.adapter = adapter;
        this.playlistId = playlistId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The DeleteSubscriber keeps a reference to this listener, so the row position it acts on
        // is the one fixed when the listener was built.
        AppRepository.getInstance().deletePlayListDevices(playlistId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(this));
    }
}
