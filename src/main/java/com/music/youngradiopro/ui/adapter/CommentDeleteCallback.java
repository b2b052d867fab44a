package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;

class CommentDeleteCallback implements CommentActionPopup.ActionListener {
    final CommentLongClickListener longClickListener;

    CommentDeleteCallback(CommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onReport() {
    }

    @Override
    public void onDelete() {

        if (longClickListener.adapter.listener != null)
            longClickListener.adapter.listener.onDelete(longClickListener.bean, longClickListener.position);

    }

}
