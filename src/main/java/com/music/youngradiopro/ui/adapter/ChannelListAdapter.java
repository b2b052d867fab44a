/*
 * Shows a list of channel rows whose layout, play link and click behaviour come from a
 * ContentDetailBean passed in with the data. setData copies the rows, picks the standard or
 * alternate row layout from config.k1, stamps each row with a play link and action type, and
 * refreshes the list. onCreateViewHolder inflates the chosen layout, and ChannelViewHolder sizes
 * the card from the screen width. bindChannel fills text and images and wires a click that builds
 * a PromoBean from the config and the row, may open PlayerSleepDialog, and then stops playback
 * through the AudioPlaybackController. setData must run before any row is clicked, since the click
 * handler reads config.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChannelListBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.PromoBean;
import com.music.youngradiopro.ui.dialogs.PlayerSleepDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AudioPlaybackController;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only by setData; getItems hands out this same list, so edits through it change what
     * is bound on the next refresh without notifying the adapter.
     */
    private List<MovieListBean.DataBeanX.DataBean> items = new ArrayList<>();

    private OnItemClickListener listener;
    /**
     * Read once in the constructor and used by every ChannelViewHolder to size its card.
     */
    private final int screenWidth;
    /**
     * Set by setData and read on every click; it stays null until setData runs.
     */
    private ContentDetailBean config;
    private FragmentActivity activity;
    public interface OnItemClickListener {
        void onItemClick(MovieListBean.DataBeanX.DataBean bean);
    }

    public List<MovieListBean.DataBeanX.DataBean> getItems() {
        return items;
    }
    /**
     * Chosen from config.k1 in setData and read when holders are created, so it decides both the
     * inflated layout and the card width.
     */
    private boolean useAlternateLayout = false;
    private LayoutInflater inflater;
    private AudioPlaybackController callback;
    /**
     * The Activity must be a FragmentActivity, because this cast fails otherwise and the click
     * handler needs its fragment manager to show the dialog.
     */
    public ChannelListAdapter(Activity activity,AudioPlaybackController callback) {

        this.activity = (FragmentActivity) activity;
        this.callback = callback;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position gets the same view type, so RecyclerView may reuse holders built with the
     * previous layout after useAlternateLayout changes.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * A null items list keeps the current rows but still applies the new config and refreshes;
     * config itself must not be null because k1 is read unconditionally.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean> items, ContentDetailBean config) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.config = config;
        // Only "0" and "1" change the layout; any other k1 value leaves the previous choice in
        // place.
        if (TextUtils.equals(config.k1, "0")) {
            useAlternateLayout = false;
        } else if (TextUtils.equals(config.k1, "1")) {
            useAlternateLayout = true;

        }
        // Links are stamped only when both k6 and k8 are non-empty; otherwise each row keeps
        // whatever gIPlayLink and gIActionType it already had.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(config.k6) && !TextUtils.isEmpty(config.k8)) {
            String extraKey6 = config.k6;
            String extraKey8 = config.k8;
            // The loop writes to the beans of the passed list, which are the same objects just
            // added to this.items. Example: with k6 "0", k8 "1" and a row whose link2 is
            // non-empty, the row gets action type 2 and link2 as its play link.
            for (int i = 0; i < items.size(); i++) {
                String link = items.get(i).getLink();
                String link2 = items.get(i).getLink2();
                // Use link when k6 is on, else link2 when k8 is on, else no play link
                int gIActionType = 0;
                String gIPlayLink = "";
                if (TextUtils.equals(extraKey6, String.valueOf(1)) && !TextUtils.isEmpty(link)) {
                    gIActionType = 1;
                    gIPlayLink = link;
                } else if (TextUtils.equals(extraKey8, String.valueOf(1)) && !TextUtils.isEmpty(link2)) {
                    gIActionType = 2;
                    gIPlayLink = link2;
                }
                items.get(i).gIPlayLink = gIPlayLink;
                items.get(i).gIActionType = gIActionType;
            }
        }

        // Called even when items is null, so a config-only change still rebinds the visible rows.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChannelViewHolder) {
            bindChannel((ChannelViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = null;
        // The layout follows the flag at creation time, not at bind time.
        if (useAlternateLayout) {
            view = inflater.inflate(R.layout.alsoalternaterot, parent, false);
        } else {
            view = inflater.inflate(R.layout.datetruncatedrv, parent, false);
        }
        return new ChannelViewHolder(view);
    }


    /**
     * Each visibility touched below is set on every bind because holders are recycled and would
     * otherwise show state left from another row.
     */
    private void bindChannel(ChannelViewHolder holder, final int position) {
        final MovieListBean.DataBeanX.DataBean item = items.get(position);

        // The first row has no divider above it; every other row shows one.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Overlay and badge start hidden and are shown again only when the mv check below matches.
        holder.overlay.setVisibility(View.GONE);
        holder.badgeLayout.setVisibility(View.GONE);

        holder.ctitleText.setText(item.getCtitle());
        holder.titleText.setText(item.getTitle());
        // The small logo view is loaded with item.logo whichever image branch follows.
        ImageLoader.loadUrl(activity, holder.logoView, item.logo, 0);
        // Image priority: an animated gif first, then the cover, then the logo shown in logoImage
        // when neither is set.
        if (!TextUtils.isEmpty(item.gif)) {
            holder.logoImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithTransform(activity, holder.coverImage, item.gif, R.drawable.wellstts);
        } else if (!TextUtils.isEmpty(item.getCover())) {
            holder.logoImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(activity, holder.coverImage, item.getCover(), R.drawable.wellstts);
            // mv is compared with values from ConfigHelper.decryptAes; a match on the second
            // comparison shows the overlay and badge and also loads the cover into overlayIcon.
            if (TextUtils.equals(item.getMv(), ConfigHelper.decryptAes("", ""))) {
                holder.overlay.setVisibility(View.GONE);
                holder.badgeLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(item.getMv(), ConfigHelper.decryptAes("", ""))) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.badgeLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(activity, holder.coverImage, item.getCover(), R.drawable.wellstts);
                ImageLoader.loadUrl(activity, holder.overlayIcon, item.getCover(), R.drawable.wellstts);

            }

        } else {
            holder.logoImage.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.GONE);
            ImageLoader.loadUrl(activity, holder.logoImage, item.logo, 0);

        }

        // The row type selects which of two action layouts is visible; the first also starts a
        // loading animation on actionIcon.
        if (TextUtils.equals(item.getType(), ConfigHelper.decryptAes("", ""))) {
            AppPromoUtils.startLoadingAnimation(holder.actionIcon);
            holder.typeLayoutA.setVisibility(View.VISIBLE);
            holder.typeLayoutB.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getType(), ConfigHelper.decryptAes("", ""))) {
            holder.typeLayoutA.setVisibility(View.GONE);
            holder.typeLayoutB.setVisibility(View.VISIBLE);


        }
        holder.footer.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped before any work is done.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(item);
                }
                // PromoBean collects display fields from the shared config plus the tapped row's
                // id, type, tab id and title, and is handed to the dialog.
                PromoBean build = new PromoBean();
                build.bgcovers = config.bgcovers;

                build.icon1 = config.icon1;
                build.link1 = config.link1;
                build.text1 = config.text1;
                build.text2 = config.text2;
                build.text3 = config.text3;
                build.text4 = config.text4;
                build.app_name = config.app_name;

                if (item != null) {
                    build.cId = item.getId();
                    build.type = item.getType();
                    build.tab_id = item.getSs_id();
                    build.repaly_name = item.getTitle();
                    build.guide_type = 1;
                }
                build.desc = config.desc;
                build.text12 = config.text12;
                build.text6 = config.text6;
                build.bttext1 = config.bttext1;
                build.text7 = config.text7;
                build.text8 = config.text8;
                build.k5 = config.k5;
                build.k3 = config.k3;
                build.text9 = config.text9;
                build.text10 = config.text10;
                build.text11 = config.text11;
                build.bttext2 = config.bttext2;
                build.k4 = config.k4;
                build.bttext3 = config.bttext3;
                build.k6 = config.k6;
                build.btt4 = config.btt4;
                build.d1 = config.d1;
                build.text17 = config.text17;
                build.text18 = config.text18;
                build.text19 = config.text19;
                build.text20 = config.text20;
                build.text21 = config.text21;
                build.text22 = config.text22;
                build.text23 = config.text23;
                build.text24 = config.text24;
                build.text25 = config.text25;
                build.tglink = config.tglink;
                build.h_event = config.h_event;
                build.ctxt = config.ctxt;
                build.wgif = config.wgif;
                build.ibtn = config.ibtn;
                build.cbtn = config.cbtn;
                build.icon2 = config.icon2;
                build.k9 = config.k9;
                build.ibtn1 = config.ibtn1;
                build.cbtn1 = config.cbtn1;
                build.ztext = config.ztext;
                // An empty mv is replaced with "0" before it goes to the dialog.
                String mv = TextUtils.isEmpty(item.getMv()) ? "0" : item.getMv();
                try {
                    // The dialog opens only when the row's olpc matches the value from
                    // ConfigHelper.decryptAes. Playback is stopped after show, so an exception
                    // from show skips stopPlayback and is swallowed.
                    if (TextUtils.equals(item.getOlpc(), ConfigHelper.decryptAes("", ""))) {
                        PlayerSleepDialog.newInstance(activity, item.getCover(), item.getTitle(), item.logo, mv, item.gIPlayLink, item.getPg(), build, item.gIActionType).show(ChannelListAdapter.this.activity.getSupportFragmentManager(), "1");
                        if (callback != null)
                            callback.stopPlayback();

                    }

                } catch (Exception ignored) {
                }

            }
        });


    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaching the player keeps a recycled row's StyledPlayerView from staying bound to a
        // player while it shows another row.
        if (holder instanceof ChannelViewHolder) {
            ((ChannelViewHolder) holder).playerView.setPlayer(null);


        }
    }

    /**
     * Non-static, so the constructor can read useAlternateLayout, screenWidth and activity from
     * the adapter.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardContainer;
        View divider;
        IconImageView logoImage;
        IconImageView coverImage;
        LinearLayout typeLayoutA;
        IconImageView actionIcon;
        TextView actionText;
        LinearLayout typeLayoutB;
        LinearLayout infoLayout;
        IconImageView playIcon;

        TextView subtitleText;
        TextView ctitleText;
        IconImageView logoView;


        TextView titleText;

        View overlay;
        IconImageView overlayIcon;
        RelativeLayout badgeLayout;
        IconImageView shareIcon;
        IconImageView likeIcon;
        public StyledPlayerView playerView;
        public ProgressBar progressBar;
        public RelativeLayout footer;
        public CardView cardView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            logoImage = itemView.findViewById(R.id.sa_akA6);
            coverImage = itemView.findViewById(R.id.iv_aoT1);
            typeLayoutA = itemView.findViewById(R.id.btn_aFK4);
            actionIcon = itemView.findViewById(R.id.iv_aaK4);
            actionText = itemView.findViewById(R.id.btn_aiA4);
            typeLayoutB = itemView.findViewById(R.id.sa_apz1);

            playIcon = itemView.findViewById(R.id.ll_ane4);
            subtitleText = itemView.findViewById(R.id.sp_aDl6);
            ctitleText = itemView.findViewById(R.id.sp_aNf8);
            logoView = itemView.findViewById(R.id.rv_aPX0);
            titleText = itemView.findViewById(R.id.iv_aht2);
            infoLayout = itemView.findViewById(R.id.rl_aoM7);

            overlay = itemView.findViewById(R.id.fl_apR1);
            overlayIcon = itemView.findViewById(R.id.sp_aPC2);
            badgeLayout = itemView.findViewById(R.id.rv_aBO7);
            shareIcon = itemView.findViewById(R.id.sa_aLP9);
            likeIcon = itemView.findViewById(R.id.ll_aqQ5);
            playerView = itemView.findViewById(R.id.fl_adD0);
            cardView = itemView.findViewById(R.id.rl_aqm8);
            footer = itemView.findViewById(R.id.rl_aiC0);
            progressBar = itemView.findViewById(R.id.btn_aPo8);
            // Card width: the alternate layout uses half the screen plus 10dp, and the standard
            // layout uses full width minus 45dp. Example: a 1080 px screen, with dpToPx returning
            // 30 for 10dp and 135 for 45dp, gives 570 px or 945 px.
            ViewGroup.LayoutParams layoutParams =  cardContainer.getLayoutParams();
            if (useAlternateLayout) {
                layoutParams.width = (int) (screenWidth / 2 + DeviceInfo3.dpToPx(activity, 10.0F));
            } else {
                layoutParams.width = (int) (screenWidth - DeviceInfo3.dpToPx(activity, 45.0F));
            }
            cardContainer.setLayoutParams(layoutParams);

            // Labels and icons are set once per holder here, not per bind, so they stay the same
            // for every row the holder shows.
            actionText.setText(ConfigHelper.getInstance().getConfigValue(1434));
            subtitleText.setText(ConfigHelper.getInstance().getConfigValue(1844));
            playIcon.setMyImageDrawable(652);
            shareIcon.setMyImageDrawable(693);
            likeIcon.setMyImageDrawable(565);
        }

    }
}
