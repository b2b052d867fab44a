/*
 * Handles the report and delete choices from a top-level comment's action popup, reaching the
 * adapter, the comment bean and its items index through the parent CommentActionListener.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;
import com.music.youngradiopro.ui.popwindow.comment.CommentReportPopup;

class CommentMenuCallback implements CommentActionPopup.ActionListener {
   final CommentActionListener parent;
   CommentMenuCallback(final CommentActionListener parent) {
      this.parent = parent;
   }
   @Override
   public void onReport() {
      // Sends type "1" with the comment's own id; the reply menus send "2" with the reply's id,
      // matching the type codes reportComment uses.
      new CommentReportPopup(MovieFeedAdapter.getActivity(this.parent.adapter), MovieFeedAdapter.getSourceId(this.parent.adapter), "1", this.parent.bean.getId()).showPopup();
   }
   @Override
   public void onDelete() {
      // Nothing is deleted until the user confirms in the dialog, which then calls
      // CommentDeleteCallback.
      new ConfirmDialog6(MovieFeedAdapter.getActivity(this.parent.adapter), new CommentDeleteCallback(this)).show();
   }
}
