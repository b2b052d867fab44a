/*
 * After the user confirms, deletes the comment's first reply on the server and from the local
 * list, then redraws the row.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;

class ReplyDeleteCallback implements ConfirmDialog6.ConfirmListener {
   final ReplyMenuCallback parent;
   ReplyDeleteCallback(final ReplyMenuCallback parent) {
      this.parent = parent;
   }
   @Override
   public void onConfirm() {
      // Must run before the removal: reportComment reads getReply().get(0) for the id, which
      // afterwards would be the next reply's.
      MovieFeedAdapter.reportCommentAt(this.parent.parent.adapter, 0, this.parent.parent.bean);
      this.parent.parent.bean.getReply().remove(0);
      this.parent.parent.adapter.notifyItemChanged(this.parent.parent.position);
   }
}
