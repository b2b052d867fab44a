/*
 * Routes actions from a comment action popup and a confirm dialog. Built from a
 * CommentLongClickListener, its onDelete passes that row's bean and position to the adapter's
 * listener. Built from a CommentMenuCallback, its onConfirm posts a SongSelectEvent, reports the
 * comment, drops the row from the adapter's items and refreshes. onDelete reads only
 * longClickListener and onConfirm only parent, and each constructor sets one and leaves the other
 * null.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.data.event.SongSelectEvent;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;
import com.shapps.mintubeapp.utils.AppEventBus;

class CommentDeleteCallback implements CommentActionPopup.ActionListener, ConfirmDialog6.ConfirmListener {
    final CommentLongClickListener longClickListener;
    final CommentMenuCallback parent;

    CommentDeleteCallback(CommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        this.parent = null;
    }

    CommentDeleteCallback(final CommentMenuCallback parent) {
        this.longClickListener = null;
        this.parent = parent;
    }

    @Override
    public void onReport() {
    }

    @Override
    public void onDelete() {

        // No delete is forwarded while the adapter has no listener.
        if (longClickListener.adapter.listener != null)
            longClickListener.adapter.listener.onDelete(longClickListener.bean, longClickListener.position);

    }

   @Override
   public void onConfirm() {
      AppEventBus.getDefault().post(new SongSelectEvent(-1, null));
      // Reaches the adapter, bean and position through the parent's own parent chain.
      MovieFeedAdapter.reportCommentAt(this.parent.parent.adapter, -1, this.parent.parent.bean);
      // Removes by the position captured earlier, then redraws the whole list.
      this.parent.parent.adapter.items.remove(this.parent.parent.position);
      this.parent.parent.adapter.notifyDataSetChanged();
   }

}
