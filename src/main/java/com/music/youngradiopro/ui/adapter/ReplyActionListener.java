/*
 * Opens the action popup for the first inline reply of a comment, keeping the adapter, comment,
 * that reply and the row's items index for the menu and delete callbacks it creates.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;

import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;

class ReplyActionListener implements View.OnClickListener {
   final MovieFeedAdapter adapter;
   final ContentDetailBean bean;
   final CommentBean reply;
   final int position;
   ReplyActionListener(final MovieFeedAdapter adapter, final ContentDetailBean bean, final CommentBean reply, final int position) {
      this.adapter = adapter;
      this.bean = bean;
      this.reply = reply;
      this.position = position;
   }
   @Override
   public void onClick(View v) {
      // 0 is the first reply's index, the value ReplyDeleteCallback also passes to
      // reportCommentAt.
      new CommentActionPopup(0, MovieFeedAdapter.getActivity(adapter), this.bean, new ReplyMenuCallback(this)).showPopup();
   }
}
