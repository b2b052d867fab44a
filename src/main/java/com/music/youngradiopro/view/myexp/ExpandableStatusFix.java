package com.music.youngradiopro.view.myexp;

/**
 * An item that remembers whether its CommentTextView was expanded, so a recycled row shows it the same way.
 */
public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
