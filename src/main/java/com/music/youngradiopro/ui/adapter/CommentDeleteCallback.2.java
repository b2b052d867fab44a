package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.data.event.SongSelectEvent;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;
import com.shapps.mintubeapp.utils.AppEventBus;

class CommentDeleteCallback implements ConfirmDialog6.ConfirmListener {
   final CommentMenuCallback parent;
   CommentDeleteCallback(final CommentMenuCallback parent) {
      this.parent = parent;
   }
   @Override
   public void onConfirm() {
      AppEventBus.getDefault().post(new SongSelectEvent(-1, null));
      MovieFeedAdapter.reportCommentAt(this.parent.parent.adapter, -1, this.parent.parent.bean);
      this.parent.parent.adapter.items.remove(this.parent.parent.position);
      this.parent.parent.adapter.notifyDataSetChanged();
   }
}
