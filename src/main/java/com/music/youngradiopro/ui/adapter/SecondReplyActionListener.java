/*
 * Opens the action popup for a comment's second inline reply, keeping the adapter, comment, that
 * reply and the row's items index for the menu and delete callbacks it creates.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;

import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;

class SecondReplyActionListener implements View.OnClickListener {
   final MovieFeedAdapter adapter;
   final ContentDetailBean bean;
   final CommentBean reply;
   final int position;
   SecondReplyActionListener(final MovieFeedAdapter adapter, final ContentDetailBean bean, final CommentBean reply, final int position) {
      this.adapter = adapter;
      this.bean = bean;
      this.reply = reply;
      this.position = position;
   }
   @Override
   public void onClick(View v) {
      // 1 is the second reply's index, the value SecondReplyDeleteCallback also passes to
      // reportCommentAt.
      new CommentActionPopup(1, MovieFeedAdapter.getActivity(adapter), this.bean, new SecondReplyMenuCallback(this)).showPopup();
   }
}
