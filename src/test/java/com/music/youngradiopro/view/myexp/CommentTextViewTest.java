/*
 * Checks CommentTextView bound to a comment whose ExpandableStatusFix status decides the display.
 * Collapsed, the text matching the mention pattern is coloured and lines are limited to 4.
 * Expanded, lines are unlimited and no colour span is added.
 */
package com.music.youngradiopro.view.myexp;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentTextViewTest {

    /**
     * A minimal ExpandableStatusFix that holds the status bind passes to the view.
     */
    static class Comment implements ExpandableStatusFix {
        /**
         * The status starts as null, which the view handles like the collapsed case here.
         */
        StatusType status;

        public StatusType getStatus() {
            return status;
        }

        public void setStatus(StatusType status) {
            this.status = status;
        }
    }

    @Test
    public void colorsTheMentionAndKeepsAnExpandedCommentWhole() {
        CommentTextView view = new CommentTextView(RuntimeEnvironment.getApplication());
        Comment comment = new Comment();
        view.bind(comment);
        view.setRegexpMention("bob: ");
        view.setContent("Reply bob: nice song");
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // "Reply " is six characters long, so "bob: " spans 6 to 11.
        assertEquals(6, text.getSpanStart(spans[0]));
        assertEquals(11, text.getSpanEnd(spans[0]));
        assertEquals(4, view.getMaxLines());

        // After the status changes, bind and setContent run again so the view reads the new state.
        comment.setStatus(StatusType.STATUS_EXPAND);
        view.bind(comment);
        view.setContent("Reply bob: nice song");
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        assertEquals(0, ((Spanned) view.getText()).getSpans(0, 20, ForegroundColorSpan.class).length);
    }
}
