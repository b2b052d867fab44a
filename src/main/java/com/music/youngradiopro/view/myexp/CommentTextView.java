/*
 * Shows comment text cut to four lines with an ending ellipsis, or whole when the bound item's
 * status is STATUS_EXPAND, and colours the first occurrence of the mention string. A tap on text
 * whose last line is ellipsised shows it whole and writes STATUS_EXPAND to the bound item, so a
 * reused row shows it expanded again. Any other tap goes to the OnContentClickListener. bind must
 * come before setRegexpMention and setContent, because bind clears the mention and setContent
 * reads both.
 */
package com.music.youngradiopro.view.myexp;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment's text: cut to a few lines until tapped (the bound item keeps that state), with the
 * "@name: " mention coloured; a tap on text that shows whole goes to the OnContentClickListener.
 */
public class CommentTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private ExpandableStatusFix model;
    private String mention;
    private OnContentClickListener onContentClickListener;

    public interface OnContentClickListener {
        void onClick();
    }

    public CommentTextView(Context context) {
        this(context, null);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLayout() != null && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) > 0) {
                    if (model != null) model.setStatus(StatusType.STATUS_EXPAND);
                    setMaxLines(Integer.MAX_VALUE);
                } else if (onContentClickListener != null) {
                    onContentClickListener.onClick();
                }
            }
        });
    }

    public void bind(ExpandableStatusFix model) {
        this.model = model;
        // Cleared on each bind, so the previous item's mention is not applied to a reused row.
        mention = null;
    }

    public void setRegexpMention(String mention) {
        this.mention = mention;
    }

    public void setContent(String content) {
        // The line limit follows the bound status each time, so a reused row doesn't keep the
        // previous item's expansion.
        setMaxLines(model != null && model.getStatus() == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
        SpannableString text = new SpannableString(content == null ? "" : content);
        // Only the first match is coloured; a missing or empty mention leaves the text plain.
        int start = TextUtils.isEmpty(mention) ? -1 : text.toString().indexOf(mention);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.rgb(0x1E, 0x88, 0xE5)), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        onContentClickListener = listener;
    }
}
