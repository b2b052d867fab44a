/*
 * After the user confirms, deletes the comment's second reply on the server and from the local
 * list, then redraws the row.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;

class SecondReplyDeleteCallback implements ConfirmDialog6.ConfirmListener {
   final SecondReplyMenuCallback parent;
   SecondReplyDeleteCallback(final SecondReplyMenuCallback parent) {
      this.parent = parent;
   }
   @Override
   public void onConfirm() {
      // Must run before the removal: reportComment reads getReply().get(1) for the id, which
      // afterwards would be a later reply's.
      MovieFeedAdapter.reportCommentAt(this.parent.parent.adapter, 1, this.parent.parent.bean);
      this.parent.parent.bean.getReply().remove(1);
      this.parent.parent.adapter.notifyItemChanged(this.parent.parent.position);
   }
}
