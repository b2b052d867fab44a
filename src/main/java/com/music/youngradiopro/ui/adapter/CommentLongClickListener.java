/*
 * Handles a long press on one comment row by opening an action popup in mode 1 with no comment
 * bean, wired to a CommentDeleteCallback built from this listener. The adapter, bean and position
 * fixed at bind time are what the popup's delete action later reports.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;

import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final MessageBean.DataBean bean;
    final int position;

    CommentLongClickListener(CommentAdapter adapter, MessageBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // The cast on null picks the CommentActionPopup constructor that takes a CommentBean.
        CommentActionPopup popup = new CommentActionPopup(1, adapter.activity, (CommentBean) null, new CommentDeleteCallback(this));
        popup.showPopup();

        // Returning false reports the long press as not consumed.
        return false;
    }
}
