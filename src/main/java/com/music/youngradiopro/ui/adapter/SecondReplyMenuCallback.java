/*
 * Handles report and delete from the second reply's action popup; report sends type "2" with that
 * reply's id, and delete asks for confirmation through SecondReplyDeleteCallback.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;
import com.music.youngradiopro.ui.popwindow.comment.CommentReportPopup;

class SecondReplyMenuCallback implements CommentActionPopup.ActionListener {
   final SecondReplyActionListener parent;
   SecondReplyMenuCallback(final SecondReplyActionListener parent) {
      this.parent = parent;
   }
   @Override
   public void onReport() {
      // The reply's own id is reported, not the parent comment's.
      new CommentReportPopup(MovieFeedAdapter.getActivity(this.parent.adapter), MovieFeedAdapter.getSourceId(this.parent.adapter), "2", this.parent.reply.getId()).showPopup();
   }
   @Override
   public void onDelete() {
      new ConfirmDialog6(MovieFeedAdapter.getActivity(this.parent.adapter), new SecondReplyDeleteCallback(this)).show();
   }
}
