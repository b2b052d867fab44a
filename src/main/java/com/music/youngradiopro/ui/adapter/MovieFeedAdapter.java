/*
 * Feeds a RecyclerView from a mixed list of ContentDetailBean items, choosing each row's layout
 * and holder from the item's type field, with an optional header view at position 0 and footer
 * view at the end. Because the header shifts adapter positions by one, view type lookup, binding
 * and every notify call convert between adapter positions and items indices. Comment rows show up
 * to two inline replies and drive the like, reply, report and delete actions; the helper listener
 * classes in this package reach the adapter's private state through its static accessors. The
 * target and text of the last reply input are kept in fields so resendPendingReply can send them
 * again.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.GridModuleBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.data.bean.comment.CommentResponseBean;
import com.music.youngradiopro.data.event.MovieDetailEvent;
import com.music.youngradiopro.data.event.SongEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.popwindow.comment.CommentInputDialog;
import com.music.youngradiopro.ui.popwindow.comment.CommentListPopup;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.GridHZHView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.view.myexp.CommentTextView;
import com.shapps.mintubeapp.utils.AppEventBus;

import analytics.JsonUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer use these view types, so no item's type may equal 101 or 111.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;

    /**
     * Used for inflating, resources and popups, and tested for MoviePlayerActivity or
     * SeriesEpisodesActivity to pick the event and login calls; a host of any other class gets
     * none of those calls.
     */
    private FragmentActivity activity;
    /**
     * Created lazily by the first onCreateViewHolder call.
     */
    private LayoutInflater inflater;
    private MovieGridAdapter2.OnMovieClickListener featureClickListener;
    /**
     * Sent with reply, like, delete and comment-list requests and tested by the AppPromoUtils icon
     * checks in bindMovieDetail; setSourceType replaces it.
     */
    private String sourceJson;
    /**
     * Held by reference, not copied, so the adapter's removals and reply inserts change the
     * caller's list; while a header is set, an items index is the adapter position minus one.
     */
    public List<ContentDetailBean> items;
    /**
     * A non-null header takes position 0 and moves every item down by one; a non-null footer takes
     * the last position.
     */
    private View headerView;
    private View footerView;
    /**
     * Returned by getSourceId for the report popups and sent with the reply, like and delete
     * requests.
     */
    private String sourceShare;
    private TabChangeListener tabChangeListener;
    private ItemActionListener itemActionListener;
    private MovieGridAdapter3.ItemClickListener movieClickListener;
    private DetailActionListener detailActionListener;
    /**
     * Gates posting a SongEvent from a section's more link.
     */
    private boolean enabled = true;
    /**
     * True from opening the input dialog until its first text change, so event 123 is reported at
     * most once per opened dialog.
     */
    private boolean replyPending;
    /**
     * Together with pendingReplyBean and replyPosition, the target of the last opened input
     * dialog; replyText is that dialog's latest text, and resendPendingReply sends all four again.
     */
    private ContentDetailBean pendingComment;
    private CommentBean pendingReplyBean;
    private int replyPosition;
    private String replyText;
    /**
     * The popup opened by the most recent view-more tap; each tap replaces it with a new one.
     */
    public CommentListPopup commentPopup;
    /**
     * Both default to empty strings and are sent with every reply and handed to each comment list
     * popup.
     */
    private String extraKey = "";
    private String extraToken = "";
    private String extraParam;

    /**
     * extraParam is stored only by this constructor; the shorter one leaves it null.
     */
    public MovieFeedAdapter(FragmentActivity activity, String sourceJson, String sourceShare, List<ContentDetailBean> items, String extraParam) {
        new ArrayList<>();
        this.activity = activity;
        this.sourceJson = sourceJson;
        this.sourceShare = sourceShare;
        this.items = items;
        this.extraParam = extraParam;
    }

    public MovieFeedAdapter(FragmentActivity activity, String sourceJson, String sourceShare, List<ContentDetailBean> items) {
        new ArrayList<>();
        this.activity = activity;
        this.sourceJson = sourceJson;
        this.sourceShare = sourceShare;
        this.items = items;
    }

    /**
     * These static accessors let the listener and callback classes in this package reach the
     * adapter's private fields and methods.
     */
    static FragmentActivity getActivity(MovieFeedAdapter adapter) {
        return adapter.activity;
    }

    static String getSourceId(MovieFeedAdapter adapter) {
        return adapter.sourceShare;
    }

    /**
     * Called by the reply delete callbacks after the user confirms, before they remove the reply
     * locally.
     */
    static void reportCommentAt(MovieFeedAdapter adapter, int position, ContentDetailBean comment) {
        adapter.reportComment(position, comment);
    }

    /**
     * Read when a feature movie is tapped, so a new listener takes effect on the next tap.
     */
    public void setFeatureClickListener(MovieGridAdapter2.OnMovieClickListener listener) {
        this.featureClickListener = listener;
    }

    /**
     * Read when a tab is tapped in a TabHolder.
     */
    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /**
     * Notified before each comment or reply delete request is sent.
     */
    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Read in bindMovieRow, so only rows bound after it is set receive it.
     */
    public void setMovieClickListener(MovieGridAdapter3.ItemClickListener listener) {
        this.movieClickListener = listener;
    }

    public void setExtraKey(String key) {
        this.extraKey = key;
    }

    public void setExtraToken(String token) {
        this.extraToken = token;
    }

    /**
     * Called once from each AdHolder's constructor; the dismiss button is added only from the load
     * callback, so it appears after the MREC ad has loaded.
     */
    public void bindBannerAd(final RelativeLayout adContainer, final RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showDismissableAd(activity, adContainer, 1, holder);
            }
        }, activity);
    }

    @Override
    public int getItemCount() {
        // Adds one position each for a header and a footer; e.g. 5 items with both give 7, with
        // only one of them 6.
        return headerView == null && footerView == null ? items.size() : headerView == null ? items.size() + 1 : footerView == null ? items.size() + 1 : items.size() + 2;
    }

    /**
     * Repeats the last reply attempt with the text last typed into the dialog, even when it was
     * never submitted; nothing happens if no dialog has opened yet.
     */
    public void resendPendingReply() {
        if (pendingComment != null)
            sendReply(pendingComment, pendingReplyBean, replyText, replyPosition);
    }

    /**
     * position is an items index, not an adapter position; it is converted only for the notify
     * call.
     */
    public void sendReply(ContentDetailBean comment, CommentBean reply, String content, final int position) {
        String commentId = comment.getId();
        String toUid = "";
        String toUname = "";
        String parentId = "0";
        // Replying to the comment itself targets its author with parent id "0"; replying to an
        // inline reply targets that reply's author and uses the reply's id as parent.
        if (reply == null) {
            toUid = comment.getUid();
            toUname = comment.getUname();
        } else {
            toUid = reply.getUid();
            parentId = reply.getId();
            toUname = reply.getUname();
        }

        // Event 90 is reported before the request, so it is sent whether or not the reply
        // succeeds.
        if (activity instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) activity).reportEvent(90);
        } else if (activity instanceof SeriesEpisodesActivity) {
            ((SeriesEpisodesActivity) activity).reportMenuClick(90);
        }

        // A failure changes nothing: no retry, message or state update follows.
        ApiRequests.postReply(sourceShare, SyncHelper.getCurrentUid(), sourceJson, content, commentId, toUid, SyncHelper.getUserInfo().user_name, parentId, toUname, extraKey, extraToken, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg) {
                CommentResponseBean replyBean = JsonUtils.fromJson(msg, CommentResponseBean.class);
                // A response that does not parse, or parses without data, leaves the list
                // untouched.
                if (replyBean != null && replyBean.getData() != null) {
                    // Inserted at index 0 so the new reply appears in the first inline reply row
                    // that bindComment draws.
                    items.get(position).getReply().add(0, replyBean.getData());
                    // Converts the items index back to an adapter position; e.g. items index 2
                    // with a header set is position 3.
                    notifyItemChanged(headerView != null ? position + 1 : position);
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1247));
                }
            }
        });
    }

    /**
     * Puts a dismiss button into an ad container; tapping it empties the container and removes the
     * ad's item from the list.
     */
    private void showDismissableAd(Context context, final RelativeLayout container, int code, final RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, container, code, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
                // The holder's layout position is read at tap time, not bind time, so rows removed
                // above it are accounted for; with a header, layout position 4 removes items index
                // 3.
                items.remove(headerView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                // A full refresh, since every row after the removed one moves up by one.
                notifyDataSetChanged();
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }

    /**
     * Opens the text input for replying to a comment (reply null) or to one of its inline replies,
     * recording the target so resendPendingReply can reuse it.
     */
    private void showCommentInputAt(final int position, final ContentDetailBean comment, final CommentBean reply, FragmentActivity host) {
        replyPending = true;
        pendingComment = comment;
        pendingReplyBean = reply;
        replyPosition = position;
        // The hint is config string 1294 followed by the name being replied to: the reply's author
        // when reply is set, otherwise the comment's.
        String hint = ConfigHelper.getInstance().getConfigValue(1294) + comment.getUname();
        if (reply != null) {
            hint = ConfigHelper.getInstance().getConfigValue(1294) + reply.getUname();
        }
        if (activity instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) activity).reportEvent(86);
        } else if (activity instanceof SeriesEpisodesActivity) {
            ((SeriesEpisodesActivity) activity).reportMenuClick(86);
        }
        // The listener captures comment, reply and position when the dialog opens, so submitting
        // replies to the row that opened it.
        new CommentInputDialog(hint, "", new CommentInputDialog.CommentListener() {
            @Override
            public void onContentChanged(String text) {
                // the first input after opening the dialog is reported once
                if (replyPending) {
                    replyPending = false;
                    if (activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) activity).reportEvent(123);
                    } else if (activity instanceof SeriesEpisodesActivity) {
                        ((SeriesEpisodesActivity) activity).reportMenuClick(123);
                    }
                }
                // Kept on every change, not only on submit, so a later resendPendingReply has the
                // latest text.
                replyText = text;
            }

            @Override
            public void onSubmit(String text) {
                // Logged-in users send at once; others go to the host's login path with code "18",
                // and a host of any other class does nothing.
                if (SyncHelper.isLoggedIn()) {
                    sendReply(comment, reply, text, position);
                    return;
                }
                if (activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) activity).openComments("18", 1);
                    return;
                }
                if (activity instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) activity).loadEpisodes("18", 1);
                }
            }
        }).show(host.getSupportFragmentManager(), "input");
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked first, then footer; with both set and 3 items, position 0 is the
        // header, 4 the footer, and 1 to 3 map to items 0 to 2.
        if (position == 0 && headerView != null) return TYPE_HEADER;
        if (position == getItemCount() - 1 && footerView != null) return TYPE_FOOTER;
        // With an empty list the base adapter's default view type, 0, is returned.
        return items.size() > 0 ? items.get(headerView != null ? position - 1 : position).type : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // From here on position is an items index; HeaderHolder, FooterHolder, AdHolder and
        // EmptyHolder match no branch and are not rebound.
        if (headerView != null) position = position - 1;
        if (holder instanceof FeatureHolder) {
            bindFeatureRow((FeatureHolder) holder, position);
        } else if (holder instanceof MovieRowHolder) {
            bindMovieRow((MovieRowHolder) holder, position);
        } else if (holder instanceof HorizontalRowHolder) {
            bindHorizontalRow((HorizontalRowHolder) holder, position);
        } else if (holder instanceof SectionHolder) {
            bindSection((SectionHolder) holder, position);
        } else if (holder instanceof CommentHolder) {
            bindComment((CommentHolder) holder, position);
        } else if (holder instanceof MovieDetailHolder) {
            bindMovieDetail((MovieDetailHolder) holder, position);
        } else if (holder instanceof TabHolder) {
            bindTab((TabHolder) holder, position);
        } else if (holder instanceof GuideHolder) {
            bindGuide((GuideHolder) holder, position);
        }
    }

    private void bindFeatureRow(FeatureHolder holder, int position) {
        ContentDetailBean item = items.get(position);
        // Holders are reused across items, so the data and the click listener are set again on
        // every bind.
        holder.adapter.setMovies(item.featureData);
        holder.adapter.notifyDataSetChanged();
        holder.adapter.setOnMovieClickListener(new MovieGridAdapter2.OnMovieClickListener() {
            @Override
            public void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
                // The optional listener runs first; the MovieDetailEvent is posted whether or not
                // a listener is set.
                if (featureClickListener != null) featureClickListener.onMovieClick(movie);
                AppEventBus.getDefault().post(new MovieDetailEvent(movie));
            }
        });
    }

    private void bindMovieRow(MovieRowHolder holder, int position) {
        ContentDetailBean item = items.get(position);
        // A display_type of "2" gives a horizontal list, any other value a three-column grid.
        boolean isHorizontal = TextUtils.equals("2", item.display_type);
        if (isHorizontal) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Set on every bind because a recycled holder may last have shown a row of the other
            // display type.
            holder.recycler.setLayoutManager(layoutManager);
        } else {
            holder.recycler.setLayoutManager(new GridLayoutManager(activity, 3));
        }
        holder.adapter.setData(item.featureData, false, item.secdisplayname, item.mlist_id, item.videoType, item.data_type, isHorizontal, item.secname, item.moreTitle, item.cldata);
        // The inner listener is only replaced when one is set; otherwise the inner adapter keeps
        // whatever it had.
        if (movieClickListener != null) holder.adapter.setListener(movieClickListener);
        holder.adapter.notifyDataSetChanged();
    }

    private void bindHorizontalRow(HorizontalRowHolder holder, int position) {
        ContentDetailBean item = items.get(position);
        boolean isHorizontal = TextUtils.equals("2", item.display_type);
        // Rows of this view type are laid out horizontally on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(layoutManager);
        holder.adapter.setChannelInfo(item.featureData, false, item.secdisplayname, item.mlist_id, item.videoType, item.data_type, item.secname, item.moreTitle, sourceJson);
        holder.adapter.notifyDataSetChanged();
    }

    private void bindSection(SectionHolder holder, int position) {
        final ContentDetailBean item = items.get(position);
        // Icon and divider show only when secname matches the string returned by
        // ConfigHelper.decryptAes; every other section hides both.
        if (TextUtils.equals(ConfigHelper.decryptAes("", ""), item.secname)) {
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.leftIcon.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.secdisplayname);
        // An empty moreTitle hides the more text, but moreLayout keeps its click listener.
        if (TextUtils.isEmpty(item.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setVisibility(View.VISIBLE);
        }
        holder.moreText.setText(item.moreTitle);
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three videoType values post the shared MORE_CLICK_EVENT, a fourth does nothing,
                // and every other value posts a SongEvent.
                if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", "")) || TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", "")) || TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
                    AppEventBus.getDefault().post(AppConstants.MORE_CLICK_EVENT);
                } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
                    return;
                } else {
                    // A new bean carrying only the fields copied below is posted, so fields not
                    // listed are absent from the event.
                    ContentDetailBean copy = new ContentDetailBean();
                    copy.display_type = item.display_type;
                    copy.data_type = item.data_type;
                    copy.featureData = item.featureData;
                    copy.type = item.type;
                    copy.secname = item.secname;
                    copy.secdisplayname = item.secdisplayname;
                    copy.mlist_id = item.mlist_id;
                    copy.videoType = item.videoType;
                    if (enabled) {
                        AppEventBus.getDefault().post(new SongEvent(copy));
                    }
                }
            }
        });
    }

    private void bindComment(final CommentHolder holder, final int position) {
        final ContentDetailBean comment = items.get(position);
        // Counts every item in the list, not only comments, so the divider hides only when this
        // comment is the sole item.
        if (items.size() == 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.commentContent.bind(comment);
        // A reply_id of "0" or empty shows the text as it is; otherwise it is prefixed with config
        // string 1294, the addressee's name and ": ", and that name plus ": " is passed to
        // setRegexpMention.
        if (TextUtils.equals(comment.getReply_id(), "0") || TextUtils.isEmpty(comment.getReply_id())) {
            holder.commentContent.setContent(comment.getContent());
        } else {
            String content = ConfigHelper.getInstance().getConfigValue(1294) + comment.getTo_uname() + ": " + comment.getContent();
            holder.commentContent.setRegexpMention(comment.getTo_uname() + ": ");
            holder.commentContent.setContent(content);
        }
        if (!TextUtils.isEmpty(comment.getDate())) {
            // The date must be a whole number of seconds and is turned into milliseconds; e.g.
            // "90" becomes 90000. A non-numeric date makes Long.parseLong throw
            // NumberFormatException.
            long timestamp = Long.parseLong(comment.getDate()) * 1000;
            String dateText = DateUtils.formatEnglishMonthDayYear(timestamp);
            holder.dateText.setText(dateText);
        }
        if (TextUtils.equals("1", comment.getVp())) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            Drawable icon = AppCompatResources.getDrawable(activity, R.drawable.alsolatencycors);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            holder.nameText.setCompoundDrawables(null, null, icon, null);
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
        } else {
            // The badge and color are reset explicitly because a recycled holder may have shown a
            // vp comment before.
            holder.nameText.setCompoundDrawables(null, null, null, null);
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
        }
        holder.nameText.setText(comment.getUname());
        if (TextUtils.isEmpty(comment.getCover())) {
            holder.avatarLetter.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden view still takes up its space in the
            // layout.
            holder.avatarImage.setVisibility(View.INVISIBLE);
            // The initial is the name's first character, or empty when there is no name.
            String initial = TextUtils.isEmpty(comment.getUname()) ? "" : comment.getUname().substring(0, 1);
            holder.avatarLetter.setText(initial);
        } else {
            holder.avatarLetter.setVisibility(View.INVISIBLE);
            holder.avatarImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlFaded(activity, holder.avatarImage, comment.getCover(), R.drawable.signconsultslsh);
        }
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) activity).reportEvent(109);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                }
                // An avatar tap reports event 109 and then acts as a tap on the reply button; the
                // letter avatar forwards here, so both kinds report it.
                holder.replyButton.performClick();
            }
        });
        holder.avatarLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.avatarImage.performClick();
            }
        });
        holder.likeCountText.setText(comment.getLikes());
        // Only two replies are drawn inline, so the button shows when there are more than two or
        // when more is "1"; e.g. 3 replies show it, 2 replies with more "0" hide it.
        if (TextUtils.equals(comment.getMore(), "1") || (comment.getReply() != null && comment.getReply().size() > 2)) {
            holder.viewMoreButton.setVisibility(View.VISIBLE);
        } else {
            holder.viewMoreButton.setVisibility(View.GONE);
        }
        holder.viewMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopup = new CommentListPopup(activity, sourceJson, sourceShare, comment, extraKey, extraToken);
                // 2 is Configuration.ORIENTATION_LANDSCAPE; landscape uses showPopup, while
                // portrait drops the popup down from the host activity's anchor view, or uses
                // showPopup for any other host.
                if (activity.getResources().getConfiguration().orientation == 2) {
                    commentPopup.showPopup();
                } else if (activity instanceof MoviePlayerActivity) {
                    commentPopup.showAsDropDown(((MoviePlayerActivity) activity).anchorLayout);
                } else if (activity instanceof SeriesEpisodesActivity) {
                    commentPopup.showAsDropDown(((SeriesEpisodesActivity) activity).avatarContainer);
                } else {
                    commentPopup.showPopup();
                }
            }
        });
        // Taps on the text or the row go through the reply button, so its listener is the one
        // place that opens the reply input.
        holder.commentContent.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                holder.replyButton.performClick();
            }
        });
        holder.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.replyButton.performClick();
            }
        });
        holder.commentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press opens the action menu; returning false leaves the long press
                // unconsumed.
                holder.moreButton.performClick();
                return false;
            }
        });
        // A new listener per bind captures this comment and its items index for the popup and
        // delete callback.
        holder.moreButton.setOnClickListener(new CommentActionListener(this, comment, position));
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 selects the comment itself rather than one of its replies.
                toggleLike(-1, position);
            }
        });
        // A liked value of "1" gets the highlight color and icon 397; any other value gets the
        // default color and icon 165.
        if (TextUtils.equals(comment.getLiked(), "1")) {
            holder.likeCountText.setTextColor(activity.getResources().getColor(R.color.rl_apk));
            holder.likeIcon.setMyImageDrawable(397);
        } else {
            holder.likeCountText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            holder.likeIcon.setMyImageDrawable(165);
        }
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null reply makes the input address the comment's own author.
                showCommentInputAt(position, comment, null, activity);
            }
        });
        // The reply section is hidden when replies is null or empty; otherwise the first row shows
        // and the second starts hidden until the size check below.
        if (comment.getReply() == null || comment.getReply().size() == 0) {
            holder.repliesLayout.setVisibility(View.GONE);
        } else {
            holder.repliesLayout.setVisibility(View.VISIBLE);
            holder.replyRow.setVisibility(View.VISIBLE);
            holder.secondReplyRow.setVisibility(View.GONE);
            final CommentBean reply = comment.getReply().get(0);
            holder.replyContent.bind(reply);
            // Same prefix rule as the comment text above, applied to the first reply.
            if (TextUtils.equals(reply.getReply_id(), "0") || TextUtils.isEmpty(reply.getReply_id())) {
                holder.replyContent.setContent(reply.getContent());
            } else {
                String content = ConfigHelper.getInstance().getConfigValue(1294) + reply.getTo_uname() + ": " + reply.getContent();
                holder.replyContent.setRegexpMention(reply.getTo_uname() + ": ");
                holder.replyContent.setContent(content);
            }
            if (!TextUtils.isEmpty(reply.getDate())) {
                // Seconds to milliseconds, with the same numeric requirement as the comment date.
                long timestamp = Long.parseLong(reply.getDate()) * 1000;
                String dateText = DateUtils.formatEnglishMonthDayYear(timestamp);
                holder.replyDateText.setText(dateText);
            }
            if (TextUtils.equals("1", reply.getVp())) {
                Drawable icon = AppCompatResources.getDrawable(activity, R.drawable.alsolatencycors);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                holder.replyNameText.setCompoundDrawables(null, null, icon, null);
                holder.replyNameText.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
            } else {
                holder.replyNameText.setCompoundDrawables(null, null, null, null);
                holder.replyNameText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            }
            holder.replyNameText.setText(reply.getUname());
            holder.replyLikeCountText.setText(reply.getLikes());
            if (TextUtils.isEmpty(reply.getCover())) {
                holder.replyAvatarLetter.setVisibility(View.VISIBLE);
                holder.replyAvatarImage.setVisibility(View.INVISIBLE);
                String initial = TextUtils.isEmpty(reply.getUname()) ? "" : reply.getUname().substring(0, 1);
                holder.replyAvatarLetter.setText(initial);
            } else {
                holder.replyAvatarLetter.setVisibility(View.INVISIBLE);
                holder.replyAvatarImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlFaded(activity, holder.replyAvatarImage, reply.getCover(), R.drawable.signconsultslsh);
            }
            holder.replyAvatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) activity).reportEvent(109);
                    } else if (activity instanceof SeriesEpisodesActivity) {
                        ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                    }
                    // Reply avatar taps report event 109 and then open the input addressed to this
                    // reply.
                    holder.replyToReplyButton.performClick();
                }
            });
            holder.replyAvatarLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.replyAvatarImage.performClick();
                }
            });
            holder.replyContent.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
                @Override
                public void onClick() {
                    holder.replyToReplyButton.performClick();
                }
            });
            holder.replyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.replyToReplyButton.performClick();
                }
            });
            holder.replyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.replyMoreButton.performClick();
                    return false;
                }
            });
            // Tapping opens the menu built with index 0, whose delete removes this first reply.
            holder.replyMoreButton.setOnClickListener(new ReplyActionListener(this, comment, reply, position));
            if (TextUtils.equals(reply.getLiked(), "1")) {
                holder.replyLikeCountText.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                holder.replyLikeIcon.setMyImageDrawable(397);
            } else {
                holder.replyLikeCountText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                holder.replyLikeIcon.setMyImageDrawable(165);
            }
            holder.replyLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 toggles the like on the first reply, not on the comment.
                    toggleLike(0, position);
                }
            });
            holder.replyToReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the reply makes the hint and target that reply's author, with its id
                    // as parent.
                    showCommentInputAt(position, comment, reply, activity);
                }
            });
            // Only the first two replies get rows here; any further ones are reached through the
            // view-more popup.
            if (comment.getReply().size() >= 2) {
                holder.replyRow.setVisibility(View.VISIBLE);
                holder.secondReplyRow.setVisibility(View.VISIBLE);
                final CommentBean secondReply = comment.getReply().get(1);
                holder.secondReplyContent.bind(secondReply);
                if (TextUtils.equals(secondReply.getReply_id(), "0") || TextUtils.isEmpty(secondReply.getReply_id())) {
                    holder.secondReplyContent.setContent(secondReply.getContent());
                } else {
                    String content = ConfigHelper.getInstance().getConfigValue(1294) + secondReply.getTo_uname() + ": " + secondReply.getContent();
                    holder.secondReplyContent.setRegexpMention(secondReply.getTo_uname() + ": ");
                    holder.secondReplyContent.setContent(content);
                }
                if (!TextUtils.isEmpty(secondReply.getDate())) {
                    long timestamp = Long.parseLong(secondReply.getDate()) * 1000;
                    String dateText = DateUtils.formatEnglishMonthDayYear(timestamp);
                    holder.secondDateText.setText(dateText);
                }
                if (TextUtils.equals("1", secondReply.getVp())) {
                    Drawable icon = AppCompatResources.getDrawable(activity, R.drawable.alsolatencycors);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    holder.secondNameText.setCompoundDrawables(null, null, icon, null);
                    holder.secondNameText.setTextColor(activity.getResources().getColor(R.color.sp_aFr));
                } else {
                    holder.secondNameText.setCompoundDrawables(null, null, null, null);
                    holder.secondNameText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                }
                holder.secondNameText.setText(secondReply.getUname());
                holder.secondLikeCountText.setText(secondReply.getLikes());
                if (TextUtils.isEmpty(secondReply.getCover())) {
                    holder.secondAvatarLetter.setVisibility(View.VISIBLE);
                    holder.secondAvatarImage.setVisibility(View.INVISIBLE);
                    String initial = TextUtils.isEmpty(secondReply.getUname()) ? "" : secondReply.getUname().substring(0, 1);
                    holder.secondAvatarLetter.setText(initial);
                } else {
                    holder.secondAvatarLetter.setVisibility(View.INVISIBLE);
                    holder.secondAvatarImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlFaded(activity, holder.secondAvatarImage, secondReply.getCover(), R.drawable.signconsultslsh);
                }
                holder.secondAvatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity instanceof MoviePlayerActivity) {
                            ((MoviePlayerActivity) activity).reportEvent(109);
                        } else if (activity instanceof SeriesEpisodesActivity) {
                            ((SeriesEpisodesActivity) activity).reportMenuClick(109);
                        }
                        holder.secondReplyToReplyButton.performClick();
                    }
                });
                holder.secondAvatarLetter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.secondAvatarImage.performClick();
                    }
                });
                if (TextUtils.equals(secondReply.getLiked(), "1")) {
                    holder.secondLikeCountText.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                    holder.secondLikeIcon.setMyImageDrawable(397);
                } else {
                    holder.secondLikeCountText.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                    holder.secondLikeIcon.setMyImageDrawable(165);
                }
                holder.secondLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 toggles the like on the second reply.
                        toggleLike(1, position);
                    }
                });
                holder.secondReplyContent.setOnContentClickListener(new CommentTextView.OnContentClickListener() {
                    @Override
                    public void onClick() {
                        holder.secondReplyToReplyButton.performClick();
                    }
                });
                holder.secondReplyRow.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        holder.secondMoreButton.performClick();
                        return false;
                    }
                });
                holder.secondReplyRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.secondReplyToReplyButton.performClick();
                    }
                });
                // Built with index 1, so delete from this menu removes the second reply.
                holder.secondMoreButton.setOnClickListener(new SecondReplyActionListener(this, comment, secondReply, position));
                holder.secondReplyToReplyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replies to the second reply's author, with that reply's id as parent.
                        showCommentInputAt(position, comment, secondReply, activity);
                    }
                });
            }
        }
    }

    private void bindMovieDetail(MovieDetailHolder holder, int position) {
        MovieDetailBean detail = items.get(position).movieDetailBean;
        // Rows without a detail bean or its data are left as last bound.
        if (detail == null || detail.data == null) return;
        // Stored so the holder's click listeners hand this detail to detailActionListener.
        holder.setDetailData(detail);
        holder.titleText.setText(detail.data.title);
        String primaryTag = detail.data.tags;
        // Keeps only the first comma-separated tag; e.g. "Drama,Action" gives "Drama". A non-empty
        // string always splits into at least one part.
        if (!TextUtils.isEmpty(primaryTag) && detail.data.tags.split(",").length >= 1) {
            primaryTag = detail.data.tags.split(",")[0];
        }
        String rate = detail.data.rate;
        // A one-character rate gets ".0" appended, e.g. "8" becomes "8.0"; longer rates are kept
        // as they are.
        if (!TextUtils.isEmpty(rate) && rate.length() == 1) rate = rate + ".0";
        String info = detail.data.pub_date;
        // The info line is the publish date, then the rate, then the tag, each added only when
        // non-empty.
        if (!TextUtils.isEmpty(rate)) info = info + "" + rate;
        if (!TextUtils.isEmpty(primaryTag)) info = info + "" + primaryTag;
        // The board text is shown only when the board name and both board ids are present.
        if (!TextUtils.isEmpty(detail.data.board) && !TextUtils.isEmpty(detail.data.board_id_1) && !TextUtils.isEmpty(detail.data.board_id_2)) {
            info = info + "";
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(detail.data.board);
        }
        holder.infoText.setText(info);
        // The favorite icon reflects MovieDownloadManager2's state for this id at bind time.
        if (MovieDownloadManager2.getInstance().isFavorite(detail.data.id)) {
            holder.favoriteIcon.setMyImageDrawable(589);
        } else {
            holder.favoriteIcon.setMyImageDrawable(576);
        }
        // Counts that pass isPositiveLong are shortened by formatLargeNumber; anything else shows
        // the fixed config text the holder's constructor also sets.
        if (AppPromoUtils.isPositiveLong(detail.data.like)) {
            holder.likeCountText.setText(AppPromoUtils.formatLargeNumber(detail.data.like));
        } else {
            holder.likeCountText.setText(ConfigHelper.getInstance().getConfigValue(1441));
        }
        if (AppPromoUtils.isPositiveLong(detail.data.unlike)) {
            holder.unlikeCountText.setText(AppPromoUtils.formatLargeNumber(detail.data.unlike));
        } else {
            holder.unlikeCountText.setText(ConfigHelper.getInstance().getConfigValue(1437));
        }
        // Icons depend on whether sourceJson is in AppPromoUtils' first and third lists.
        if (!AppPromoUtils.isInListOne(sourceJson)) {
            holder.likeIcon.setMyImageDrawable(580);
        } else {
            holder.likeIcon.setMyImageDrawable(577);
        }
        if (!AppPromoUtils.isInListThree(sourceJson)) {
            holder.unlikeIcon.setMyImageDrawable(579);
        } else {
            holder.unlikeIcon.setMyImageDrawable(590);
        }
    }

    private void bindTab(TabHolder holder, int position) {
        // A data_type of "2" selects the first tab and any other value the second, matching the
        // values the tab taps send to onSortChanged.
        if (TextUtils.equals(items.get(position).data_type, "2")) {
            holder.secondTab.setSelected(false);
            holder.secondTab.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            holder.firstTab.setTextColor(activity.getResources().getColor(R.color.rl_apk));
            holder.firstTab.setSelected(true);
        } else {
            holder.secondTab.setTextColor(activity.getResources().getColor(R.color.rl_apk));
            holder.secondTab.setSelected(true);
            holder.firstTab.setTextColor(activity.getResources().getColor(R.color.rl_akS));
            holder.firstTab.setSelected(false);
        }
    }

    private void bindGuide(GuideHolder holder, int position) {
        GridModuleBean guide = items.get(position).zhguide;
        holder.guideView.bindData(guide, "2");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // Every item type must have a case here; -3 and -30 are static layouts onBindViewHolder
        // never fills, and 0 and 9 inflate the same layout with different inner adapters.
        switch (viewType) {
            case -3:
                View v0 = inflater.inflate(R.layout.playthousandlyot, parent, false);
                return new EmptyHolder(v0);
            case -30:
                View v1 = inflater.inflate(R.layout.talkintroducelst, parent, false);
                return new EmptyHolder(v1);
            case 6:
                View v = inflater.inflate(R.layout.exitreplicateflsh, parent, false);
                return new CommentHolder(v);
            case 5:
                View view1 = inflater.inflate(R.layout.restcombinentl, parent, false);
                return new FeatureHolder(view1);
            case 0:
                View view2 = inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new MovieRowHolder(view2);
            case 9:
                View view3 = inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new HorizontalRowHolder(view3);
            case 3:
                View view4 = inflater.inflate(R.layout.mathconvertmtrx, parent, false);
                return new SectionHolder(view4);
            case -100:
                View ad = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                return new AdHolder(ad);
            case 8:
                View detail = inflater.inflate(R.layout.busyreferenceqt, parent, false);
                return new MovieDetailHolder(detail);
            case 10:
                View tab = inflater.inflate(R.layout.mindcaptureblck, parent, false);
                return new TabHolder(tab);
            case -101:
                View guide = inflater.inflate(R.layout.ideamgc, parent, false);
                return new GuideHolder(guide);
            case TYPE_FOOTER:
                // Header and footer wrap the stored views, so the view must be set before a row of
                // that type is created.
                return new FooterHolder(footerView);
            case TYPE_HEADER:
                return new HeaderHolder(headerView);
        }
        return null;
    }

    /**
     * Receives "2" when the first tab is chosen and "1" for the second.
     */
    public interface TabChangeListener {
        void onSortChanged(String tab);
    }

    /**
     * Action codes come from MovieDetailHolder: 1 playLayout, 2 favoriteLayout, 3 sectionLayout, 5
     * categoryText, 6 boardText, 7 likeLayout, 8 unlikeLayout; icon is the tapped icon for 2, 7
     * and 8 and null otherwise.
     */
    public interface DetailActionListener {
        void onDetailAction(MovieDetailBean detail, int action, IconImageView icon);
    }

    /**
     * onCommentDelete is called by reportComment before each delete request, with -1 for the
     * comment or the index of the reply.
     */
    public interface ItemActionListener {
        void onCommentClick(ContentDetailBean comment, int position);

        void onCommentDelete(ContentDetailBean comment, int position);
    }

    /**
     * Holds the comment row and its two inline reply rows, each with its own avatar, name, date,
     * text, like and more controls.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        CommentTextView commentContent;
        TextView nameText;
        TextView dateText;
        TextView avatarLetter;
        ImageView avatarImage;
        ImageView moreButton;
        TextView replyButton;
        FrameLayout likeButton;
        IconImageView likeIcon;
        TextView likeCountText;
        LinearLayout repliesLayout;
        RelativeLayout replyRow;
        TextView replyAvatarLetter;
        ImageView replyAvatarImage;
        TextView replyNameText;
        CommentTextView replyContent;
        TextView replyDateText;
        TextView replyToReplyButton;
        FrameLayout replyLikeLayout;
        IconImageView replyLikeIcon;
        TextView replyLikeCountText;
        ImageView replyMoreButton;
        RelativeLayout secondReplyRow;
        TextView secondAvatarLetter;
        ImageView secondAvatarImage;
        TextView secondNameText;
        CommentTextView secondReplyContent;
        TextView secondDateText;
        TextView secondReplyToReplyButton;
        FrameLayout secondLikeLayout;
        IconImageView secondLikeIcon;
        TextView secondLikeCountText;
        ImageView secondMoreButton;
        TextView viewMoreButton;
        View divider;
        IconImageView placeholderIconOne;
        IconImageView placeholderIconTwo;
        IconImageView placeholderIconThree;
        RelativeLayout commentContainer;

        CommentHolder(View itemView) {
            super(itemView);
            this.commentContent = itemView.findViewById(R.id.rv_aqM5);
            this.nameText = itemView.findViewById(R.id.btn_aNj9);
            this.dateText = itemView.findViewById(R.id.iv_aiW3);
            this.avatarLetter = itemView.findViewById(R.id.rv_aiX8);
            this.avatarImage = itemView.findViewById(R.id.fl_adw4);
            this.moreButton = itemView.findViewById(R.id.rl_akP0);
            this.replyButton = itemView.findViewById(R.id.sp_aHS9);
            this.likeButton = itemView.findViewById(R.id.rv_aAM1);
            this.likeIcon = itemView.findViewById(R.id.rv_aDl0);
            this.likeCountText = itemView.findViewById(R.id.btn_aPo3);
            this.repliesLayout = itemView.findViewById(R.id.sa_aaR7);
            this.replyRow = itemView.findViewById(R.id.ll_aPA2);
            this.commentContainer = itemView.findViewById(R.id.btn_aok1);
            this.replyAvatarLetter = itemView.findViewById(R.id.sa_aEa3);
            this.replyAvatarImage = itemView.findViewById(R.id.sp_ahw1);
            this.replyNameText = itemView.findViewById(R.id.sp_aeA2);
            this.replyContent = itemView.findViewById(R.id.rl_anh3);
            this.replyDateText = itemView.findViewById(R.id.btn_aqt2);
            this.replyToReplyButton = itemView.findViewById(R.id.fl_apD7);
            this.replyLikeLayout = itemView.findViewById(R.id.iv_aoh4);
            this.replyLikeIcon = itemView.findViewById(R.id.sa_abI4);
            this.replyLikeCountText = itemView.findViewById(R.id.rl_aaB0);
            this.replyMoreButton = itemView.findViewById(R.id.rv_ans7);
            this.secondReplyRow = itemView.findViewById(R.id.sa_aik6);
            this.secondAvatarLetter = itemView.findViewById(R.id.btn_apd7);
            this.secondAvatarImage = itemView.findViewById(R.id.iv_aDY5);
            this.secondNameText = itemView.findViewById(R.id.sa_aDz9);
            this.secondReplyContent = itemView.findViewById(R.id.sa_anG9);
            this.secondDateText = itemView.findViewById(R.id.rl_aqt3);
            this.secondReplyToReplyButton = itemView.findViewById(R.id.iv_aEC2);
            this.secondLikeLayout = itemView.findViewById(R.id.sp_aNj2);
            this.secondLikeIcon = itemView.findViewById(R.id.rl_aGF4);
            this.secondLikeCountText = itemView.findViewById(R.id.ll_aGX5);
            this.secondMoreButton = itemView.findViewById(R.id.fl_anS3);
            this.viewMoreButton = itemView.findViewById(R.id.rv_alB9);
            this.divider = itemView.findViewById(R.id.iv_abI6);
            this.placeholderIconOne = itemView.findViewById(R.id.sa_alT5);
            this.placeholderIconTwo = itemView.findViewById(R.id.rl_aHH7);
            this.placeholderIconThree = itemView.findViewById(R.id.fl_aqc3);
            // Texts and icons that are the same for every row are set once here instead of on each
            // bind.
            this.viewMoreButton.setText(ConfigHelper.getInstance().getConfigValue(1255));
            this.secondReplyToReplyButton.setText(ConfigHelper.getInstance().getConfigValue(988));
            this.replyToReplyButton.setText(ConfigHelper.getInstance().getConfigValue(988));
            this.replyButton.setText(ConfigHelper.getInstance().getConfigValue(988));
            this.placeholderIconOne.setMyImageDrawable(133);
            this.placeholderIconTwo.setMyImageDrawable(133);
            this.placeholderIconThree.setMyImageDrawable(133);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class FeatureHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        MovieGridAdapter2 adapter;

        FeatureHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.rl_aJG1);
            // Nested scrolling is off so the inner list does not take scroll gestures from the
            // outer one.
            recycler.setNestedScrollingEnabled(false);
            adapter = new MovieGridAdapter2(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The layout manager is fixed here; bindFeatureRow only swaps data and the click
            // listener.
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
        }
    }

    private class MovieRowHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        MovieGridAdapter3 adapter;

        MovieRowHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.rl_aJG1);
            recycler.setNestedScrollingEnabled(false);
            // No layout manager here: bindMovieRow sets one on every bind, and a RecyclerView lays
            // out nothing without one.
            adapter = new MovieGridAdapter3(activity);
            recycler.setAdapter(adapter);
        }
    }

    private class HorizontalRowHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        MovieGridAdapter4 adapter;

        HorizontalRowHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.rl_aJG1);
            recycler.setNestedScrollingEnabled(false);
            adapter = new MovieGridAdapter4(activity);
            recycler.setAdapter(adapter);
        }
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView moreText;
        IconImageView leftIcon;
        View dividerView;
        RelativeLayout moreLayout;

        SectionHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.iv_aht2);
            this.moreLayout = itemView.findViewById(R.id.rl_any9);
            this.moreText = itemView.findViewById(R.id.sp_aAq0);
            this.leftIcon = itemView.findViewById(R.id.rl_aqO9);
            this.dividerView = itemView.findViewById(R.id.rv_ako1);
            // These are defaults; bindSection overwrites the text and visibility on every bind.
            this.moreText.setVisibility(View.VISIBLE);
            this.moreText.setText(ConfigHelper.getInstance().getConfigValue(238));
            this.leftIcon.setMyImageDrawable(287);
        }
    }

    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public class MovieDetailHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView boardText;
        TextView categoryText;
        TextView infoText;
        RecyclerView relatedRecycler;
        LinearLayout likeLayout;
        IconImageView likeIcon;
        TextView likeCountText;
        LinearLayout unlikeLayout;
        IconImageView unlikeIcon;
        TextView unlikeCountText;
        LinearLayout sectionLayout;
        IconImageView sectionIcon;
        TextView sectionText;
        LinearLayout favoriteLayout;
        IconImageView favoriteIcon;
        TextView shareText;
        TextView watchText;
        RelativeLayout playLayout;
        IconImageView playIcon;
        IconImageView extraIcon;
        TextView commentText;
        RelativeLayout adLayout;
        /**
         * Null until bindMovieDetail sets it; every listener checks it and the listener first, so
         * taps before a bind do nothing.
         */
        private MovieDetailBean detailData;

        MovieDetailHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.iv_aht2);
            this.boardText = itemView.findViewById(R.id.rl_aEq2);
            this.categoryText = itemView.findViewById(R.id.iv_aFM0);
            this.infoText = itemView.findViewById(R.id.rl_afL4);
            this.relatedRecycler = itemView.findViewById(R.id.fl_aKZ5);
            this.likeLayout = itemView.findViewById(R.id.rv_aBw6);
            this.likeIcon = itemView.findViewById(R.id.ll_aLN2);
            this.likeCountText = itemView.findViewById(R.id.rv_aPi2);
            this.unlikeLayout = itemView.findViewById(R.id.rl_aDe8);
            this.unlikeIcon = itemView.findViewById(R.id.ll_aPD0);
            this.unlikeCountText = itemView.findViewById(R.id.ll_aOB9);
            this.sectionLayout = itemView.findViewById(R.id.ll_aBm0);
            this.sectionIcon = itemView.findViewById(R.id.ll_aQL9);
            this.sectionText = itemView.findViewById(R.id.fl_aam3);
            this.favoriteLayout = itemView.findViewById(R.id.rl_aKI2);
            this.favoriteIcon = itemView.findViewById(R.id.btn_aqs4);
            this.shareText = itemView.findViewById(R.id.iv_aeQ6);
            this.watchText = itemView.findViewById(R.id.rl_aOT5);
            this.playLayout = itemView.findViewById(R.id.btn_agE5);
            this.playIcon = itemView.findViewById(R.id.sp_aaq3);
            this.extraIcon = itemView.findViewById(R.id.rv_aHu9);
            this.commentText = itemView.findViewById(R.id.rl_aBE6);
            this.adLayout = itemView.findViewById(R.id.rl_aiT5);
            this.likeIcon.setMyImageDrawable(580);
            this.unlikeIcon.setMyImageDrawable(579);
            this.sectionIcon.setMyImageDrawable(573);
            this.favoriteIcon.setMyImageDrawable(576);
            this.playIcon.setMyImageDrawable(570);
            this.likeCountText.setText(ConfigHelper.getInstance().getConfigValue(1441));
            this.unlikeCountText.setText(ConfigHelper.getInstance().getConfigValue(1437));
            this.categoryText.setText(ConfigHelper.getInstance().getConfigValue(660));
            this.watchText.setText(ConfigHelper.getInstance().getConfigValue(2218));
            this.sectionText.setText(ConfigHelper.getInstance().getConfigValue(331));
            this.shareText.setText(ConfigHelper.getInstance().getConfigValue(1132));
            this.commentText.setText(ConfigHelper.getInstance().getConfigValue(137));

            // The related-links list is decided once, when the holder is created, from
            // AdBrandManager's state at that moment.
            if (AdBrandManager.getInstance().mapList == null || !AdBrandManager.getInstance().isAdReady()) {
                this.relatedRecycler.setVisibility(View.GONE);
            } else {
                this.relatedRecycler.setVisibility(View.VISIBLE);
                this.relatedRecycler.setAdapter(new LinkListAdapter(activity));
                LinearLayoutManager lm2 = new LinearLayoutManager(activity);
                lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
                this.relatedRecycler.setLayoutManager(lm2);
            }

            // Each listener below forwards this holder's detailData with its own action code.
            this.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 1, null);
                    }
                }
            });
            this.favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 2, favoriteIcon);
                    }
                }
            });
            this.sectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 3, null);
                    }
                }
            });
            this.categoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 5, null);
                    }
                }
            });
            this.boardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 6, null);
                    }
                }
            });
            this.adLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens only the first brand URL, after reporting the tap; nothing happens
                    // when the list is null or empty.
                    if (AdBrandManager.getInstance().brandUrls != null && !AdBrandManager.getInstance().brandUrls.isEmpty()) {
                        EventReporter.reportTextPair("2", "1");
                        DeviceInfo3.openBrowser(activity, AdBrandManager.getInstance().brandUrls.get(0));
                    }
                }
            });
            // Widens the tap area of the like and unlike layouts by the amount 10 given to
            // expandTouchArea.
            AppPromoUtils.expandTouchArea(this.unlikeLayout, 10);
            AppPromoUtils.expandTouchArea(this.likeLayout, 10);
            this.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 7, likeIcon);
                    }
                }
            });
            this.unlikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailActionListener != null && detailData != null) {
                        detailActionListener.onDetailAction(detailData, 8, unlikeIcon);
                    }
                }
            });
        }

        public void setDetailData(MovieDetailBean data) {
            this.detailData = data;
        }
    }

    public class TabHolder extends RecyclerView.ViewHolder {
        TextView firstTab;
        TextView secondTab;

        TabHolder(View itemView) {
            super(itemView);
            this.firstTab = itemView.findViewById(R.id.ll_aoc3);
            this.secondTab = itemView.findViewById(R.id.rv_aai8);
            this.firstTab.setText(ConfigHelper.getInstance().getConfigValue(1684));
            this.secondTab.setText(ConfigHelper.getInstance().getConfigValue(1685));

            this.firstTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected tab does nothing, so onSortChanged fires only
                    // on a change, with "2" for this tab.
                    if (!firstTab.isSelected()) {
                        secondTab.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                        firstTab.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        firstTab.setSelected(true);
                        secondTab.setSelected(false);
                        if (tabChangeListener != null) {
                            tabChangeListener.onSortChanged("2");
                        }
                    }
                }
            });
            this.secondTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for the second tab, which sends "1".
                    if (!secondTab.isSelected()) {
                        firstTab.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                        secondTab.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        secondTab.setSelected(true);
                        firstTab.setSelected(false);
                        if (tabChangeListener != null) {
                            tabChangeListener.onSortChanged("1");
                        }
                    }
                }
            });
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run before the rest of the constructor body, so screenWidth is set
         * when the margins are computed.
         */
        int screenWidth = DeviceInfo3.getScreenWidth(activity);
        RelativeLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(R.id.iv_aKT8);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.adContainer.getLayoutParams();
            // Integer division: a width of 1080 gives scale 1, so margins of 25 left and right and
            // 100 on top; widths under 1000 give scale 0 and no margins.
            int scale = this.screenWidth / 1000;
            int horizontalMargin = 25 * scale;
            int topMargin = 100 * scale;
            params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
            this.adContainer.setLayoutParams(params);
            // The ad is requested once, when the holder is created, not on each bind.
            bindBannerAd(this.adContainer, this);
        }
    }

    private class GuideHolder extends RecyclerView.ViewHolder {
        GridHZHView guideView;

        public GuideHolder(View itemView) {
            super(itemView);
            this.guideView = itemView.findViewById(R.id.rl_aBb7);
        }
    }

    // position is -1 for the comment itself, or the index of one of its replies
    private void reportComment(int position, ContentDetailBean comment) {
        // The listener hears of the delete before the request is sent, whatever its outcome.
        if (itemActionListener != null) {
            itemActionListener.onCommentDelete(comment, position);
        }
        String commentId = "";
        String type = "";
        // -1 sends the comment id with type "1"; any other value sends the reply at that index
        // with type "2", so the index must exist. The comment id is sent as the last id either
        // way.
        if (position == -1) {
            commentId = comment.getId();
            type = "1";
        } else {
            CommentBean replyBean = comment.getReply().get(position);
            commentId = replyBean.getId();
            type = "2";
        }
        ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
        // The response is not used and this method does not change items; the reply delete
        // callbacks remove the reply themselves after calling it.
        ApiRequests.deleteComment(sourceShare, SyncHelper.getCurrentUid(), commentId, sourceJson, type, comment.getId(), new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg) {

            }
        });
    }

    /**
     * Flips the like on a comment (replyIndex -1) or one of its replies, updating count and row at
     * once and then telling the server; position is an items index.
     */
    private void toggleLike(int replyIndex, int position) {
        // Logged-out users go to the host's login path with code "19" and nothing else changes.
        if (!SyncHelper.isLoggedIn()) {
            if (activity instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) activity).openComments("19", -1);
            } else if (activity instanceof SeriesEpisodesActivity) {
                ((SeriesEpisodesActivity) activity).loadEpisodes("19", -1);
            }
            return;
        }

        ContentDetailBean comment = items.get(position);
        String reviewId = "";
        String replyId = "";
        String likeState = "";
        String resourceType = "";
        String currentLikes = comment.getLikes();
        // An empty count is read as 0; a non-numeric one makes Integer.parseInt throw.
        if (TextUtils.isEmpty(currentLikes)) {
            currentLikes = "0";
        }

        if (replyIndex == -1) {
            reviewId = comment.getId();
            replyId = comment.getUid();
            // Any liked value other than "0" counts as liked; e.g. likes "3", liked "0" give
            // likeState "1", likes "4", liked "1", while likes "3", liked "1" give "2", "2", "0".
            likeState = TextUtils.equals(comment.getLiked(), "0") ? "1" : "2";
            currentLikes = TextUtils.equals(comment.getLiked(), "0") ? Integer.parseInt(currentLikes) + 1 + "" : Integer.parseInt(currentLikes) - 1 + "";
            comment.setLikes(currentLikes);
            comment.setLiked(TextUtils.equals(comment.getLiked(), "0") ? "1" : "0");
            resourceType = "1";
        } else {
            // The reply branch reads the reply's own count, replacing the comment count read
            // above.
            CommentBean reply = comment.getReply().get(replyIndex);
            reviewId = reply.getId();
            replyId = reply.getUid();
            likeState = TextUtils.equals(reply.getLiked(), "0") ? "1" : "2";
            currentLikes = reply.getLikes();
            if (TextUtils.isEmpty(currentLikes)) {
                currentLikes = "0";
            }
            currentLikes = TextUtils.equals(reply.getLiked(), "0") ? Integer.parseInt(currentLikes) + 1 + "" : Integer.parseInt(currentLikes) - 1 + "";
            reply.setLikes(currentLikes);
            reply.setLiked(TextUtils.equals(reply.getLiked(), "0") ? "1" : "0");
            resourceType = "2";
        }
        // The row is redrawn before the request and the request's result is not used, so the local
        // change stays either way.
        notifyItemChanged(headerView != null ? position + 1 : position);

        // Event 88 for a new like, 89 for removing one.
        if (TextUtils.equals(likeState, "1")) {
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

        // The author's uid is sent as the last id argument.
        ApiRequests.likeComment(sourceJson, sourceShare, reviewId, resourceType, likeState, replyId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg) {

            }
        });
    }

    /**
     * Used by later requests and binds; rows already on screen are not refreshed.
     */
    public void setSourceType(String sourceJson) {
        this.sourceJson = sourceJson;
    }

    public void setDetailActionListener(DetailActionListener listener) {
        this.detailActionListener = listener;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void addFooter(View view) {
        this.footerView = view;
        // The footer is stored first so getItemCount already includes it and getItemCount() - 1 is
        // its position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooter() {
        if (footerView != null) {
            // Notified while footerView is still set, so getItemCount() - 1 is still the footer's
            // position; clearing it first would name the row before it.
            notifyItemRemoved(getItemCount() - 1);
            footerView = null;
        }
    }

    public void addHeader(View view) {
        this.headerView = view;
        // Every existing item now sits one position lower; only the insertion at 0 is notified.
        notifyItemInserted(0);
    }
}
