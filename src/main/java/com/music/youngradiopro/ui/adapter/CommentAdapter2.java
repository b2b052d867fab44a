/*
 * Renders a RecyclerView list of comments in which each row shows one top-level comment and up to
 * two inline replies, and handles the taps that open reply input, toggle likes, open action menus
 * or show the full thread. setComments fills the shared comments list, onCreateViewHolder inflates
 * one layout per row, and bindCommentItem fills it and wires listeners. Most tap targets end in a
 * performClick on a reply button, which leads to showReplyInput, then sendReply, and the server's
 * answer is inserted at the top of the list. Likes and deletes change the beans in place and
 * refresh the row before or after calling the server. Analytics events go to the host only when it
 * is a MoviePlayerActivity or a SeriesEpisodesActivity.
 */
package com.music.youngradiopro.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.comment.CommentResultBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog6;
import com.music.youngradiopro.ui.popwindow.comment.CommentActionPopup;
import com.music.youngradiopro.ui.popwindow.comment.CommentInputDialog;
import com.music.youngradiopro.ui.popwindow.comment.CommentListPopup;
import com.music.youngradiopro.ui.popwindow.comment.CommentReportPopup;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.view.myexp.CommentTextView;

import analytics.JsonUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; the adapter owns it, and setComments, sendReply, the delete
     * actions and applyLike all change it in place.
     */
    private List<CommentBean> comments = new ArrayList();
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private FragmentActivity activity;
    /**
     * These four values come from the constructor unchanged and are passed into the comment,
     * reply, like and report requests.
     */
    private String bizId;
    private String targetId;
    private String bizType;
    private String bizName;

    public CommentAdapter2(FragmentActivity activity, String bizId, String targetId, String bizType, String bizName) {
        this.activity = activity;
        this.bizId = bizId;
        this.targetId = targetId;
        this.bizType = bizType;
        this.bizName = bizName;
    }

    /**
     * Counts only top-level comments; replies live inside each CommentBean and never add rows.
     */
    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Always the default type 0, which is the only case onBindViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Copies the given items into the existing list rather than keeping the caller's list; a null
     * argument leaves the current items untouched. It does not notify the adapter, so the caller
     * has to refresh the view afterwards.
     */
    public void setComments(List<CommentBean> newComments) {
        if (newComments != null) {
            comments.clear();
            comments.addAll(newComments);
        }
    }

    /**
     * Holds every view of one row, split into three groups: the top comment, the first reply and
     * the second reply, each with its own avatar, name, time, text, like and menu views.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;

        TextView avatarText;
        ImageView avatarImage;
        TextView nameView;
        TextView timeView;
        CommentTextView contentView;
        ImageView menuButton;
        View divider;
        TextView replyButton;
        FrameLayout likeContainer;
        TextView likesView;
        IconImageView likeIcon;
        IconImageView badgeIconA;
        IconImageView badgeIconB;
        IconImageView badgeIconC;

        /**
         * Container for both reply groups; bindCommentItem hides it whenever the comment has no
         * replies.
         */
        LinearLayout replyContainer;
        RelativeLayout replyLayout;
        TextView replyAvatarText;
        ImageView replyAvatarImage;
        TextView replyNameView;
        CommentTextView replyContentView;
        TextView replyTextView;
        TextView replyLikesView;
        FrameLayout replyLikeContainer;
        TextView replyTimeView;
        IconImageView replyLikeIcon;
        ImageView replyMenuIcon;
        RelativeLayout secondReplyLayout;
        TextView secondReplyText;
        TextView secondAvatarText;
        ImageView secondAvatarImage;
        TextView secondNameView;
        CommentTextView secondContentView;
        TextView secondTimeView;
        FrameLayout secondLikeContainer;
        TextView secondLikesView;
        IconImageView secondLikeIcon;
        ImageView secondMenuIcon;
        TextView moreRepliesView;


        /**
         * Finds every view once per inflated row so that binding never searches the tree again;
         * the fixed labels and badge icons set here stay the same across rebinds.
         */
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.rv_aqM5);
            nameView = itemView.findViewById(R.id.btn_aNj9);
            timeView = itemView.findViewById(R.id.iv_aiW3);
            contentLayout = itemView.findViewById(R.id.btn_aok1);
            avatarText = itemView.findViewById(R.id.rv_aiX8);
            avatarImage = itemView.findViewById(R.id.fl_adw4);
            menuButton = itemView.findViewById(R.id.rl_akP0);
            replyButton = itemView.findViewById(R.id.sp_aHS9);
            likeContainer = itemView.findViewById(R.id.rv_aAM1);
            likeIcon = itemView.findViewById(R.id.rv_aDl0);
            likesView = itemView.findViewById(R.id.btn_aPo3);
            replyContainer = itemView.findViewById(R.id.sa_aaR7);
            replyLayout = itemView.findViewById(R.id.ll_aPA2);
            replyAvatarText = itemView.findViewById(R.id.sa_aEa3);
            replyNameView = itemView.findViewById(R.id.sp_aeA2);
            replyAvatarImage = itemView.findViewById(R.id.sp_ahw1);
            replyContentView = itemView.findViewById(R.id.rl_anh3);
            replyTimeView=itemView.findViewById(R.id.btn_aqt2);
            replyTextView = itemView.findViewById(R.id.fl_apD7);
            replyLikeContainer = itemView.findViewById(R.id.iv_aoh4);
            replyLikeIcon = itemView.findViewById(R.id.sa_abI4);
            replyLikesView = itemView.findViewById(R.id.rl_aaB0);
            replyMenuIcon = itemView.findViewById(R.id.rv_ans7);
            secondReplyLayout = itemView.findViewById(R.id.sa_aik6);
            secondAvatarText = itemView.findViewById(R.id.btn_apd7);
            secondAvatarImage = itemView.findViewById(R.id.iv_aDY5);
            secondNameView = itemView.findViewById(R.id.sa_aDz9);
            secondContentView = itemView.findViewById(R.id.sa_anG9);
            secondTimeView = itemView.findViewById(R.id.rl_aqt3);
            secondReplyText = itemView.findViewById(R.id.iv_aEC2);
            secondLikeContainer = itemView.findViewById(R.id.sp_aNj2);
            secondLikeIcon = itemView.findViewById(R.id.rl_aGF4);
            secondLikesView = itemView.findViewById(R.id.ll_aGX5);
            secondMenuIcon = itemView.findViewById(R.id.fl_anS3);
            moreRepliesView = itemView.findViewById(R.id.rv_alB9);
            divider = itemView.findViewById(R.id.iv_abI6);
            badgeIconA = itemView.findViewById(R.id.sa_alT5);
            badgeIconB = itemView.findViewById(R.id.rl_aHH7);
            badgeIconC = itemView.findViewById(R.id.fl_aqc3);
            // The three reply buttons share one config text, while the "more replies" link uses a
            // separate one.
            moreRepliesView.setText(ConfigHelper.getInstance().getConfigValue(1255));
            secondReplyText.setText(ConfigHelper.getInstance().getConfigValue(988));
            replyTextView.setText(ConfigHelper.getInstance().getConfigValue(988));
            replyButton.setText(ConfigHelper.getInstance().getConfigValue(988));
            badgeIconA.setMyImageDrawable(133);
            badgeIconB.setMyImageDrawable(133);
            badgeIconC.setMyImageDrawable(133);

        }
    }

    /**
     * Only view type 0 is bound, and the instanceof check keeps a holder of another class from
     * being cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                if (holder instanceof CommentViewHolder) {
                    bindCommentItem((CommentViewHolder) holder, position);
                }
                break;
        }
    }


    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View view = inflater.inflate(R.layout.exitreplicateflsh, parent, false);
        return new CommentViewHolder(view);
    }


    /**
     * target selects which item's id is sent: -1 is the top comment itself, 0 or 1 is that index
     * in its reply list. For example, target 1 sends bean.getReply().get(1).getId().
     */
    private void sendReport(int target, CommentBean bean) {
        String id;
        if (target == -1) {
            id = bean.getId();
        } else {
            id = bean.getReply().get(target).getId();
        }
        ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
        // Sends the chosen id along with the top comment's root id and the fixed type "2"; both
        // callbacks are empty, so the result is not used.
        ApiRequests.postSixStringsP(targetId, SyncHelper.getCurrentUid(), id, bizId, "2", bean.getRoot_id(), new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess(int code, String content) {

            }
        });
    }


    /**
     * Fills every view of one row from comments.get(position) and reattaches every listener. Every
     * visible and invisible state is set on both branches because holders are recycled and would
     * otherwise keep the state of an earlier row.
     */
    private void bindCommentItem(CommentViewHolder itemHolder, int position) {

        CommentBean data = comments.get(position);
        // With a single comment there is nothing below to separate, so the divider is hidden.
        if(comments.size()==1){
            itemHolder.divider.setVisibility(View.GONE);
        }else{
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
        // bind is called before setContent, so the text view already has the bean when the content
        // and mention are applied.
        itemHolder.contentView.bind(data);

        // A reply_id that is neither empty nor "0" marks a reply to another user. The text becomes
        // the config prefix plus "name: content"; for example, to_uname "Ann" and content "hi"
        // give the prefix followed by "Ann: hi", with "Ann: " registered as the mention to
        // highlight.
        if (!TextUtils.equals(data.getReply_id(), "0") && !TextUtils.isEmpty(data.getReply_id())) {
            String cnt = ConfigHelper.getInstance().getConfigValue(1294) + data.getTo_uname() + ": " + data.getContent();
            itemHolder.contentView.setRegexpMention(data.getTo_uname() + ": ");
            itemHolder.contentView.setContent(cnt);
        } else {
            itemHolder.contentView.setContent(data.getContent());
        }
        // For example, a date of "1700000000" becomes 1700000000000 ms before formatting; a
        // non-numeric date makes Long.parseLong throw.
        if (!TextUtils.isEmpty(data.getDate())) {
            // The server sends the date in seconds.
            long millis = Long.parseLong(data.getDate()) * 1000;
            itemHolder.timeView.setText(DateUtils.formatEnglishMonthDayYear(millis));
        }
        // A vp of "1" gets a drawable after the name and its own name color. setCompoundDrawables
        // needs explicit bounds, so they are set to the drawable's minimum size first.
        if (TextUtils.equals("1", data.getVp())) {
            Drawable drawable = AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.alsolatencycors);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemHolder.nameView.setCompoundDrawables(null, null, drawable, null);
            itemHolder.nameView.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
        } else {
            itemHolder.nameView.setCompoundDrawables(null, null, null, null);
            itemHolder.nameView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
        }

        itemHolder.nameView.setText(data.getUname());
        // With no cover URL the first letter of the name stands in for the picture, so "Mia" shows
        // "M". INVISIBLE rather than GONE keeps the avatar space the same in both cases.
        if (TextUtils.isEmpty(data.getCover())) {
            itemHolder.avatarText.setVisibility(View.VISIBLE);
            itemHolder.avatarImage.setVisibility(View.INVISIBLE);
            itemHolder.avatarText.setText(TextUtils.isEmpty(data.getUname()) ? "" : data.getUname().substring(0, 1));
        } else {
            itemHolder.avatarText.setVisibility(View.INVISIBLE);
            itemHolder.avatarImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlFaded(activity, itemHolder.avatarImage, data.getCover(), R.drawable.signconsultslsh);

        }


        // Tapping the avatar reports an event to the host and then behaves like the reply button,
        // so it opens the reply input for this comment.
        itemHolder.avatarImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity instanceof MoviePlayerActivity) {
                            ((MoviePlayerActivity) activity).reportEvent(109);
                        } else if (activity instanceof SeriesEpisodesActivity) {
                            ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                        }
                        // Going through performClick reuses the reply button's listener instead of
                        // calling showReplyInput a second time from here.
                        itemHolder.replyButton.performClick();
                    }
                }
        );
        // The letter avatar forwards to the image avatar, so the event is reported once, from that
        // one listener.
        itemHolder.avatarText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemHolder.avatarImage.performClick();
                    }
                }
        );
        // The like count is shown exactly as the server sends it; applyLike later rewrites it as a
        // number string.
        itemHolder.likesView.setText(data.getLikes());
        // Only two replies fit inline, so the link shows when the server sets more to "1" or when
        // there are more than two replies. For example, three replies show it, while two replies
        // with more "0" hide it.
        if (TextUtils.equals(data.getMore(), "1") || (data.getReply() != null && data.getReply().size() > 2)) {
            itemHolder.moreRepliesView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.moreRepliesView.setVisibility(View.GONE);
        }
        itemHolder.moreRepliesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup gets the whole top comment, so it can load and show the full reply
                // thread.
                CommentListPopup popup = new CommentListPopup(activity, bizId, targetId, data, bizType, bizName);
                // The popup is anchored to a host-specific view for each of the two known
                // activities; any other host gets showPopup with no anchor.
                if (activity instanceof MoviePlayerActivity) {
                    popup.showAsDropDown(((MoviePlayerActivity) activity).anchorLayout);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    popup.showAsDropDown(((SeriesEpisodesActivity) activity).avatarContainer);
                } else {
                    popup.showPopup();
                }


            }
        });

        // Taps on the comment text and on the row body both lead to the reply input, through the
        // same button.
        itemHolder.contentView.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                itemHolder.replyButton.performClick();
            }
        });
        itemHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHolder.replyButton.performClick();
            }
        });

        // A long press opens the same action menu as the menu button. Returning false leaves the
        // long press unconsumed.
        itemHolder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemHolder.menuButton.performClick();
                return false;
            }
        });
        // The position captured here is used later for removal; notifyDataSetChanged after any
        // insert or delete rebinds every row and captures fresh positions.
        itemHolder.menuButton.setOnClickListener(new TopCommentMenuListener(data, position));
        // -1 tells applyLike to toggle the top comment rather than one of its replies.
        itemHolder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyLike(-1, position);
            }
        });

        // Only a liked value of "1" shows the liked color and icon; any other value, null
        // included, shows the unliked style.
        if (TextUtils.equals(data.getLiked(), "1")) {
            itemHolder.likesView.setTextColor(activity.getResources().getColor(R.color.rl_apk));
            itemHolder.likeIcon.setMyImageDrawable(397);
        } else {
            itemHolder.likesView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            itemHolder.likeIcon.setMyImageDrawable(165);
        }
        // A null reply target means the reply is addressed to the top comment itself.
        itemHolder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(position, data, null, activity);
            }
        });
        // Both a null and an empty reply list hide the whole reply area.
        if (data.getReply() == null || data.getReply().size() == 0) {
            itemHolder.replyContainer.setVisibility(View.GONE);
        } else {
            itemHolder.replyContainer.setVisibility(View.VISIBLE);
            itemHolder.replyLayout.setVisibility(View.VISIBLE);
            // The second reply row is hidden first and shown again only when a second reply
            // exists, so a recycled row never shows another comment's reply.
            itemHolder.secondReplyLayout.setVisibility(View.GONE);
            // The first reply is filled with the same text, date, name and avatar rules as the top
            // comment.
            CommentBean replyBean = data.getReply().get(0);
            itemHolder.replyContentView.bind(replyBean);
            if (!TextUtils.equals(replyBean.getReply_id(), "0") && !TextUtils.isEmpty(replyBean.getReply_id())) {
                String cnt = ConfigHelper.getInstance().getConfigValue(1294) + replyBean.getTo_uname() + ": " + replyBean.getContent();
                itemHolder.replyContentView.setRegexpMention(replyBean.getTo_uname() + ": ");
                itemHolder.replyContentView.setContent(cnt);
            } else {
                itemHolder.replyContentView.setContent(replyBean.getContent());
            }
            // Replies use the same seconds-to-milliseconds conversion as the top comment.
            if (!TextUtils.isEmpty(replyBean.getDate())) {
                long millis = Long.parseLong(replyBean.getDate()) * 1000;
                itemHolder.replyTimeView.setText(DateUtils.formatEnglishMonthDayYear(millis));
            }
            if (TextUtils.equals("1", replyBean.getVp())) {
                Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.alsolatencycors);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemHolder.replyNameView.setCompoundDrawables(null, null, drawable, null);
                itemHolder.replyNameView.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
            } else {
                itemHolder.replyNameView.setCompoundDrawables(null, null, null, null);
                itemHolder.replyNameView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            }


            itemHolder.replyNameView.setText(replyBean.getUname());
            itemHolder.replyLikesView.setText(replyBean.getLikes());


            if (TextUtils.isEmpty(replyBean.getCover())) {
                itemHolder.replyAvatarText.setVisibility(View.VISIBLE);
                itemHolder.replyAvatarImage.setVisibility(View.INVISIBLE);
                itemHolder.replyAvatarText.setText(TextUtils.isEmpty(replyBean.getUname()) ? "" : replyBean.getUname().substring(0, 1));
            } else {
                itemHolder.replyAvatarText.setVisibility(View.INVISIBLE);
                itemHolder.replyAvatarImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlFaded(activity, itemHolder.replyAvatarImage, replyBean.getCover(), R.drawable.signconsultslsh);

            }



            // The reply avatar opens reply input aimed at this reply by clicking replyTextView,
            // whose listener is set further down in this same bind.
            itemHolder.replyAvatarImage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof MoviePlayerActivity) {
                                ((MoviePlayerActivity) activity).reportEvent(109);
                            } else if (activity instanceof SeriesEpisodesActivity) {
                                ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                            }
                            itemHolder.replyTextView.performClick();
                        }
                    }
            );

            // Forwards to the image avatar so the event report and reply input run only once.
            itemHolder.replyAvatarText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemHolder.replyAvatarImage.performClick();
                        }
                    }
            );

            itemHolder.replyContentView.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
                @Override
                public void onClick() {
                    itemHolder.replyTextView.performClick();
                }
            });


            itemHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.replyTextView.performClick();
                }
            });

            // A long press on the first reply opens that reply's own action menu.
            itemHolder.replyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemHolder.replyMenuIcon.performClick();
                    return false;
                }
            });

            // Passes the parent comment, the first reply and the row position; the menu works on
            // reply index 0.
            itemHolder.replyMenuIcon.setOnClickListener(new FirstReplyMenuListener(data, replyBean, position));
            // Same liked and unliked styling rule as the top comment, applied to the first reply.
            if (TextUtils.equals(replyBean.getLiked(), "1")) {
                itemHolder.replyLikesView.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                itemHolder.replyLikeIcon.setMyImageDrawable(397);
            } else {
                itemHolder.replyLikesView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                itemHolder.replyLikeIcon.setMyImageDrawable(165);
            }
            // Index 0 makes applyLike toggle the first reply of this row's comment.
            itemHolder.replyLikeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyLike(0, position);
                }
            });
            // Replying here targets the first reply, so the title shows that reply author's name
            // and sendReply takes its uid and id.
            itemHolder.replyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyInput(position, data, replyBean, activity);
                }
            });


            // Runs only with at least two replies, and shows index 1 only; any further replies are
            // reached through the "more replies" popup.
            if (data.getReply().size() >= 2) {
                itemHolder.replyLayout.setVisibility(View.VISIBLE);
                itemHolder.secondReplyLayout.setVisibility(View.VISIBLE);

                // The second reply follows the same filling rules as the first, using the
                // second-row views.
                CommentBean secondReply = data.getReply().get(1);
                itemHolder.secondContentView.bind(secondReply);

                if (!TextUtils.equals(secondReply.getReply_id(), "0") && !TextUtils.isEmpty(secondReply.getReply_id())) {
                    String cnt = ConfigHelper.getInstance().getConfigValue(1294) + secondReply.getTo_uname() + ": " + secondReply.getContent();
                    itemHolder.secondContentView.setRegexpMention(secondReply.getTo_uname() + ": ");
                    itemHolder.secondContentView.setContent(cnt);
                } else {
                    itemHolder.secondContentView.setContent(secondReply.getContent());
                }

                if (!TextUtils.isEmpty(secondReply.getDate())) {
                    long millis = Long.parseLong(secondReply.getDate()) * 1000;
                    itemHolder.secondTimeView.setText(DateUtils.formatEnglishMonthDayYear(millis));
                }
                if (TextUtils.equals("1", secondReply.getVp())) {
                    Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.alsolatencycors);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemHolder.secondNameView.setCompoundDrawables(null, null, drawable, null);
                    itemHolder.secondNameView.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
                } else {
                    itemHolder.secondNameView.setCompoundDrawables(null, null, null, null);
                    itemHolder.secondNameView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                }


                itemHolder.secondNameView.setText(secondReply.getUname());
                itemHolder.secondLikesView.setText(secondReply.getLikes());


                if (TextUtils.isEmpty(secondReply.getCover())) {
                    itemHolder.secondAvatarText.setVisibility(View.VISIBLE);
                    itemHolder.secondAvatarImage.setVisibility(View.INVISIBLE);
                    itemHolder.secondAvatarText.setText(TextUtils.isEmpty(secondReply.getUname()) ? "" : secondReply.getUname().substring(0, 1));
                } else {
                    itemHolder.secondAvatarText.setVisibility(View.INVISIBLE);
                    itemHolder.secondAvatarImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlFaded(activity, itemHolder.secondAvatarImage, secondReply.getCover(), R.drawable.signconsultslsh);

                }


                // As with the other avatars, a tap reports the event and then opens reply input
                // aimed at this reply.
                itemHolder.secondAvatarImage.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activity instanceof MoviePlayerActivity) {
                                    ((MoviePlayerActivity) activity).reportEvent(109);
                                } else if (activity instanceof SeriesEpisodesActivity) {
                                    ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                                }
                                itemHolder.secondReplyText.performClick();
                            }
                        }
                );
                // Forwards to the image avatar so the report is not sent twice.
                itemHolder.secondAvatarText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemHolder.secondAvatarImage.performClick();
                            }
                        }
                );

                if (TextUtils.equals(secondReply.getLiked(), "1")) {
                    itemHolder.secondLikesView.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                    itemHolder.secondLikeIcon.setMyImageDrawable(397);
                } else {
                    itemHolder.secondLikesView.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                    itemHolder.secondLikeIcon.setMyImageDrawable(165);
                }

                // Index 1 makes applyLike toggle the second reply of this row's comment.
                itemHolder.secondLikeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyLike(1, position);
                    }
                });

                // Here the long press is attached to the text view rather than to the row layout,
                // and it opens the second reply's menu.
                itemHolder.secondContentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemHolder.secondMenuIcon.performClick();
                        return false;
                    }
                });

                itemHolder.secondContentView.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
                    @Override
                    public void onClick() {
                        itemHolder.secondReplyText.performClick();
                    }
                });

                itemHolder.secondReplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemHolder.secondReplyText.performClick();
                    }
                });
                // The menu works on reply index 1 of the parent comment.
                itemHolder.secondMenuIcon.setOnClickListener(new SecondReplyMenuListener(data, secondReply, position));


                // Replying here targets the second reply's author.
                itemHolder.secondReplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReplyInput(position, data, secondReply, activity);
                    }
                });
            }


        }


    }


    /**
     * Last comment, reply target and row chosen in showReplyInput; resendPending reads them to
     * send again.
     */
    private CommentBean selectedComment;
    private CommentBean selectedReplyTarget;
    private int selectedPosition;

    /**
     * Stores the chosen target for resendPending, reports the open to the host, and shows an input
     * dialog whose title is the config prefix plus the addressee's name.
     */
    private void showReplyInput(int pos, CommentBean comment, CommentBean replyTarget, FragmentActivity activity) {
        // Marks a fresh input session, so onContentChanged reports only the first edit.
        replying = true;
        selectedComment = comment;
        selectedReplyTarget = replyTarget;
        selectedPosition = pos;


        // The title uses the top comment's author by default and switches to the reply's author
        // when a reply is the target.
        String win = ConfigHelper.getInstance().getConfigValue(1294) + comment.getUname();

        if (replyTarget != null) {
            win = ConfigHelper.getInstance().getConfigValue(1294) + replyTarget.getUname();
        }
        if (this.activity instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) this.activity).reportEvent(86);
        } else if (this.activity instanceof SeriesEpisodesActivity) {
            ((SeriesEpisodesActivity) this.activity).reportMenuClick(86);
        }
        // The dialog starts empty and is shown on the activity's fragment manager under the tag
        // "input".
        new CommentInputDialog(win, "", new CommentInputDialog.CommentListener() {
            @Override
            public void onSubmit(String value) {
                // A logged-in user's text is sent right away; otherwise the host activity is
                // called with fixed arguments and nothing is sent, although the typed text stays
                // in pendingContent.
                if (SyncHelper.isLoggedIn()) {
                    sendReply(comment, replyTarget, value, pos);
                } else if (CommentAdapter2.this.activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) CommentAdapter2.this.activity).openComments("18", 3);
                } else if (CommentAdapter2.this.activity instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) CommentAdapter2.this.activity).loadEpisodes("18", 3);
                }
            }

            @Override
            public void onContentChanged(String newText) {
                // Report only the first edit after the input opens.
                if (replying) {
                    replying = false;
                    if (CommentAdapter2.this.activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) CommentAdapter2.this.activity).reportEvent(123);
                    } else if (CommentAdapter2.this.activity instanceof SeriesEpisodesActivity) {
                        ((SeriesEpisodesActivity) CommentAdapter2.this.activity).reportMenuClick(123);
                    }
                }
                // Holds the latest text on every change, so resendPending can send what was typed
                // after the dialog is gone.
                pendingContent = newText;
            }
        }).show(activity.getSupportFragmentManager(), "input");

    }

    /**
     * Sends pendingContent to the target chosen by the most recent showReplyInput; it does nothing
     * if no input has been opened yet. If the text never changed, pendingContent is still null and
     * null is sent as the content.
     */
    public void resendPending() {
        if (selectedComment != null) {
            sendReply(selectedComment, selectedReplyTarget, pendingContent, selectedPosition);
        }
    }

    /**
     * Set by showReplyInput and cleared by the first content change, so edit reporting happens
     * once per input.
     */
    private boolean replying;
    private String pendingContent;

    /**
     * Works out whom the reply is addressed to, reports the send, and posts the reply; on success
     * the server's new comment is put at the top of the list.
     */
    public void sendReply(CommentBean comment, final CommentBean replyTarget, String content, final int pos) {
        String commentId = comment.getId();
        String toUid;
        String replyId;
        String toUname;


        // Without a reply target, the top comment is the addressee and its own id becomes replyId.
        // With a target, commentId stays the top comment's id while uid, replyId and name come
        // from the reply, so a reply to reply B under comment A sends A's id with B's uid and id.
        if (replyTarget == null) {
            toUid = comment.getUid();
            replyId = comment.getId();
            // A reply to the comment itself goes under its root.
            commentId = comment.getRoot_id();
            toUname = comment.getUname();
        } else {
            toUid = replyTarget.getUid();
            replyId = replyTarget.getId();
            toUname = replyTarget.getUname();

        }
        // The event is reported before the request, whatever the request's outcome.
        if (activity instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) activity).reportEvent(90);
        } else if (activity instanceof SeriesEpisodesActivity) {
            ((SeriesEpisodesActivity) activity).reportMenuClick(90);
        }
        // The user's own name is read from SyncHelper.getUserInfo() at send time, next to the
        // addressee's uid and name.
        ApiRequests.postElevenStrings(targetId, SyncHelper.getCurrentUid(), bizId, content, commentId, toUid, SyncHelper.getUserInfo().user_name, replyId, toUname, bizType, bizName, new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess(int code, String content) {
                // Here content is the response body, not the parameter it shadows. A null bean or
                // missing data leaves the list and the screen unchanged.
                CommentResultBean bean = JsonUtils.fromJson(content, CommentResultBean.class);
                if (bean != null && bean.getData() != null) {
                    // The new item goes to index 0, so notifyDataSetChanged rebinds every row and
                    // every stored listener position moves down by one.
                    comments.add(0, bean.getData());
                    notifyDataSetChanged();
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1247));
                }
            }
        });

    }


    /**
     * Menu for a top comment; keeps the bean and the row position captured at bind time.
     */
    class TopCommentMenuListener implements View.OnClickListener {
        CommentBean data;
        int finalPosition;

        public TopCommentMenuListener(CommentBean data, int finalPosition) {
            this.data = data;
            this.finalPosition = finalPosition;
        }

        /**
         * Opens the action popup at level -1 and reacts to its report and delete choices.
         */
        @Override
        public void onClick(View v) {

            // -1 tells the popup the menu belongs to the top comment rather than one of its
            // replies.
            CommentActionPopup popup = new CommentActionPopup(-1, activity, data, new CommentActionPopup.ActionListener() {
                @Override
                public void onReport() {

                    // Reports use type "1" with the top comment's id, unlike reply reports, which
                    // use "2".
                    CommentReportPopup report = new CommentReportPopup(activity, targetId, "1", data.getId());
                    report.showPopup();
                }

                @Override
                public void onDelete() {
                    // Nothing changes until the confirm dialog's action runs.
                    new ConfirmDialog6(activity, () -> {
                        sendReport(-1, data);
                        // Removes by the position captured at bind; the following
                        // notifyDataSetChanged rebinds every row so the remaining listeners get
                        // fresh positions.
                        comments.remove(finalPosition);
                        notifyDataSetChanged();
                    }).show();
                }
            });
            popup.showPopup();

        }
    }


    /**
     * Menu for the first inline reply. The field named second holds that first reply, and data
     * holds its parent comment.
     */
    class FirstReplyMenuListener implements View.OnClickListener {
        CommentBean data;
        CommentBean second;
        int position;

        public FirstReplyMenuListener(CommentBean data, CommentBean second, int position) {
            this.data = data;
            this.second = second;
            this.position = position;
        }

        /**
         * Opens the action popup at level 0 for the parent comment.
         */
        @Override
        public void onClick(View v) {
            CommentActionPopup popup = new CommentActionPopup(0, activity, data, new CommentActionPopup.ActionListener() {
                @Override
                public void onReport() {
                    // Reports the first reply's own id with type "2".
                    CommentReportPopup report = new CommentReportPopup(activity, targetId, "2", second.getId());
                    report.showPopup();
                }

                @Override
                public void onDelete() {
                    new ConfirmDialog6(activity, () -> {
                        // sendReport reads reply 0 before the remove below; doing them the other
                        // way round would send the id of the reply that moves up.
                        sendReport(0, data);
                        // Removing index 0 moves the old second reply up. For example, replies [A,
                        // B, C] become [B, C], and the rebound row shows B and C.
                        data.getReply().remove(0);
                        // Only this row is rebound, because the number of rows does not change.
                        notifyItemChanged(position);
                    }).show();
                }
            });
            popup.showPopup();


        }
    }


    /**
     * Menu for the second inline reply; second holds reply index 1 and data its parent comment.
     */
    class SecondReplyMenuListener implements View.OnClickListener {
        CommentBean data;
        CommentBean second;
        int position;

        public SecondReplyMenuListener(CommentBean data, CommentBean second, int position) {
            this.data = data;
            this.second = second;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Level 1 tells the popup the menu is for the second reply.
            CommentActionPopup popup = new CommentActionPopup(1, activity, data, new CommentActionPopup.ActionListener() {
                @Override
                public void onReport() {
                    CommentReportPopup report = new CommentReportPopup(activity, targetId, "2", second.getId());
                    report.showPopup();
                }

                @Override
                public void onDelete() {
                    new ConfirmDialog6(activity, () -> {
                        // The id of reply 1 is read before it is removed from the list.
                        sendReport(1, data);
                        // Afterwards only reply 0 stays inline, unless more replies follow and
                        // move up into slot 1.
                        data.getReply().remove(1);
                        notifyItemChanged(position);
                    }).show();
                }
            });
            popup.showPopup();


        }
    }


    /**
     * position picks the item (-1 for the top comment, 0 or 1 for that reply index) and
     * finalPosition is the row. The like is flipped locally first, then sent to the server.
     */
    private void applyLike(int position, int finalPosition) {
        // A logged-out user changes nothing; the host activity is called instead with fixed
        // arguments.
        if (SyncHelper.isLoggedIn()) {
            // The type starts as "2" (unlike) and becomes "1" (like) only when the item's liked
            // value is exactly "0".
            String type = "2";
            String commentId;
            String targetId;

            // The local targetId declared above shadows the field and holds the liked item's
            // author uid; the request below reads the field through CommentAdapter2.this.
            CommentBean data = comments.get(finalPosition);
            String likes = data.getLikes();
            // An empty count is read as 0; any other non-numeric count makes Integer.parseInt
            // throw.
            if (TextUtils.isEmpty(likes)) {
                likes = "0";
            }
            // Toggle the like locally, then sync it with the server.
            if (position == -1) {
                // For the top comment, liked "0" adds one and any other liked value subtracts one.
                // For example, likes "5" with liked "0" becomes "6" with liked "1" and type "1".
                commentId = data.getId();
                targetId = data.getUid();
                if (TextUtils.equals(data.getLiked(), "0")) {
                    type = "1";
                }

                // The count is changed before liked is flipped, so both steps read the same old
                // state.
                if (TextUtils.equals(data.getLiked(), "0")) {
                    data.setLikes(Integer.parseInt(likes) + 1 + "");
                } else {
                    data.setLikes(Integer.parseInt(likes) - 1 + "");
                }
                data.setLiked(TextUtils.equals(data.getLiked(), "0") ? "1" : "0");


            } else {
                // For a reply, the count is reread from the reply itself, replacing the parent's
                // count read above.
                CommentBean second = data.getReply().get(position);
                commentId = second.getId();
                targetId = second.getUid();
                if (TextUtils.equals(second.getLiked(), "0")) {
                    type = "1";
                }
                likes = second.getLikes();
                if (TextUtils.isEmpty(likes)) {
                    likes = "0";
                }
                if (TextUtils.equals(second.getLiked(), "0")) {
                    second.setLikes(Integer.parseInt(likes) + 1 + "");
                } else {
                    second.setLikes(Integer.parseInt(likes) - 1 + "");
                }
                second.setLiked(TextUtils.equals(second.getLiked(), "0") ? "1" : "0");
            }

            // The event depends only on the chosen type: one event for liking and another for
            // unliking.
            if (TextUtils.equals(type, "1")) {
                if (activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) activity).reportEvent(88);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) activity).reportMenuClick(88);
                }
            } else {
                if (activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) activity).reportEvent(89);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) activity).reportMenuClick(89);
                }
            }


            // The row is redrawn right away with the new count and icon, before the server
            // answers.
            notifyItemChanged(finalPosition);

            // Sends the liked item's id, the fixed "2", the like or unlike type and the author's
            // uid; the callbacks do nothing, so the local change stands whatever the server
            // answers.
            ApiRequests.postSixStrings(bizId, CommentAdapter2.this.targetId, commentId, "2", type, targetId, new ApiCallback2() {
                @Override
                public void onFailure(int code, String error) {
                }

                @Override
                public void onSuccess(int code, String content) {
                }
            });



        } else {
            // The two known host activities are called with fixed arguments, and nothing changes
            // locally.
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).openComments("19", -1);
            } else if (activity instanceof SeriesEpisodesActivity) {
                ((SeriesEpisodesActivity) activity).loadEpisodes("19", -1);
            }

        }
    }
}
