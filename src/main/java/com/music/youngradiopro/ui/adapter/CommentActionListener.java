/*
 * Opens the action popup for a top-level comment when its more button is tapped, and wires the
 * popup's choices to a CommentMenuCallback that reads back through this listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;

import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;

class CommentActionListener implements View.OnClickListener {
   final MovieFeedAdapter adapter;
   final ContentDetailBean bean;
   final int position;
   CommentActionListener(final MovieFeedAdapter adapter, final ContentDetailBean bean, final int position) {
      this.adapter = adapter;
      this.bean = bean;
      this.position = position;
   }
   @Override
   public void onClick(View v) {
      // Passes -1, the same index toggleLike and reportComment use for the comment itself rather
      // than one of its replies.
      new CommentActionPopup(-1, MovieFeedAdapter.getActivity(adapter), this.bean, new CommentMenuCallback(this)).showPopup();
   }
}
