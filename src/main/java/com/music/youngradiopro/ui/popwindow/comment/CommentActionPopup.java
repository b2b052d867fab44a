/*
 * Shows a small action sheet for one comment or reply. It offers delete when the signed-in user
 * wrote the item and report when someone else did, plus cancel. The constructor stores the
 * comment, reply index and listener, then updateVisibility picks which button to show by comparing
 * the author uid with SyncHelper.getCurrentUid(). A click dismisses the sheet and then calls the
 * listener. showPopup places the sheet as a right-hand panel in landscape and a bottom sheet in
 * portrait; for a signed-out user it shows nothing and hands off to the host activity.
 */
package com.music.youngradiopro.ui.popwindow.comment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.popwindow.BasePopupWindow;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.DeviceInfo3;

public class CommentActionPopup extends BasePopupWindow {

    /**
     * These view fields are filled by createContentView and read by updateVisibility from the
     * constructor, so they must already be set when super(activity) returns. None has an
     * initializer, because an initializer would run after the base constructor and reset them.
     */
    TextView deleteButton;
    TextView reportButton;
    TextView cancelButton;
    View contentView;

    private ActionListener listener;

    private CommentBean comment;
    /**
     * Any value other than -1 goes straight to getReply().get(), so it must be a valid index into
     * the reply list or updateVisibility throws.
     */
    private int replyIndex;

    public interface ActionListener {
        void onDelete();

        void onReport();
    }

    public CommentActionPopup(int replyIndex, FragmentActivity activity, CommentBean bean, ActionListener listener) {
        super(activity);
        this.comment = bean;
        this.replyIndex = replyIndex;
        this.listener = listener;
        updateVisibility();
    }

    /**
     * Converts the detail bean through CommentListPopup.toComment and delegates; if that yields
     * null, the null branch of updateVisibility shows delete only.
     */
    public CommentActionPopup(int replyIndex, FragmentActivity activity, ContentDetailBean bean, ActionListener listener) {
        this(replyIndex, activity, CommentListPopup.toComment(bean), listener);
    }

    /**
     * The labels are set before any branch runs, and every branch sets both delete and report, so
     * exactly one of the two ends up visible.
     */
    private void updateVisibility() {
        deleteButton.setText(ConstantStrings.getInstance().getConfigValue(1238));
        reportButton.setText(ConstantStrings.getInstance().getConfigValue(447));
        cancelButton.setText(ConstantStrings.getInstance().getConfigValue(589));
        // With no comment there is no author to compare, so only delete is offered.
        if (comment == null) {
            deleteButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.GONE);
        } else {
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).reportEvent(91);
            }
            // replyIndex -1 refers to the top-level comment, otherwise to one of its replies
            if (replyIndex == -1) {
                if (TextUtils.equals(comment.getUid(), SyncHelper.getCurrentUid())) {
                    deleteButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                }
            } else {
                // This is the same author test as above, but against the chosen reply's uid.
                // TextUtils.equals treats two nulls as equal, so a reply without a uid matches a
                // user whose uid is also null.
                if (TextUtils.equals(comment.getReply().get(replyIndex).getUid(),
                        SyncHelper.getCurrentUid())) {
                    deleteButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected View createContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.shipotherwisedvc, null, false);
        deleteButton = contentView.findViewById(R.id.btn_aBi4);
        reportButton = contentView.findViewById(R.id.fl_aKd9);
        cancelButton = contentView.findViewById(R.id.btn_aPI3);
        deleteButton.setOnClickListener(this::onClick);
        reportButton.setOnClickListener(this::onClick);
        cancelButton.setOnClickListener(this::onClick);
        return contentView;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getPopupWidth() {
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division comes first: a 1920 px display gives 1920 / 5 = 384, times 2 = 768
            // px wide.
            return DimenUtils.getDisplayWidth(activity) / 5 * 2;
        } else {
            return DeviceInfo3.getScreenWidth(activity);
        }
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public void onClick(View view) {
        int id = view.getId();
        // The sheet is dismissed before the listener is called; with a null listener the click
        // only closes it.
        if (id == R.id.btn_aBi4) {
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).reportEvent(93);
            }
            dismiss();
            if (listener != null){
                listener.onDelete();
            }
        } else if (id == R.id.btn_aPI3) {
            dismiss();
        } else if (id == R.id.fl_aKd9) {
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).reportEvent(92);
            }
            dismiss();
            if (listener != null){
                listener.onReport();
            }
        }
    }

    public void showPopup() {
        if (activity == null || activity.isFinishing()) return;
        // Signed-out users never see the sheet. Only the two known activity types are asked to
        // act, and any other host gets nothing.
        if (SyncHelper.isLoggedIn()) {
            if (activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // Bottom gravity without a horizontal flag measures x from the left. On 1920 px
                // the offset is 384 * 3 = 1152, and the 768 px width from getPopupWidth fills the
                // right two fifths.
                int fifthWidth = (DimenUtils.getDisplayWidth(activity) / 5);
                showAtLocation(contentView, Gravity.BOTTOM,
                        fifthWidth * 3, 0);
            } else {
                // In portrait the popup is attached to a view of the host activity when it is one
                // of the two known types, and to its own content view otherwise.
                if (activity instanceof MoviePlayerActivity) {
                    showAtLocation(((MoviePlayerActivity) activity).anchorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    showAtLocation(((SeriesEpisodesActivity) activity).avatarContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else {
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).openComments("20", -1);
            } else if (activity instanceof SeriesEpisodesActivity) {
                ((SeriesEpisodesActivity) activity).loadEpisodes("20", -1);
            }
        }
    }

}
