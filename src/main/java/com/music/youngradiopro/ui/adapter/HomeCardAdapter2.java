/*
 * Shows a mixed list of saved items as cards in a RecyclerView, where each CollectionItemBean's
 * type field picks one of three layouts: 1 for favorite posters, 2 for subscription posters and 3
 * for wide topic cards. Each view holder sizes its views once, in its constructor, from the screen
 * width captured by the adapter, and attaches its click listeners there too. The listeners read
 * the bean at the holder's current layout position in the shared items list, so a recycled holder
 * acts on whatever row it shows when tapped. Tapping a card reports an event and opens a video or
 * a collection. Tapping the action icon opens an ActionDialog whose delete path removes the row,
 * runs a per-type store call, posts a collection-changed event and redraws the list.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.CollectionItemBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list that setItems copies into, the delete dialog removes from and every
     * holder reads by position; all three card types share it.
     */
    private List<CollectionItemBean> items = new ArrayList<>();
    /**
     * Read once in the constructor, so every holder sizes itself from the width at adapter
     * creation, not the width at bind time.
     */
    private final int screenWidth;

    /**
     * Null input leaves the current rows untouched; a non-null list is copied, so later changes to
     * the caller's list do not reach the adapter. Nothing here notifies the RecyclerView, so the
     * caller has to do that after setting items.
     */
    public void setItems(List<CollectionItemBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public HomeCardAdapter2(Context context) {
        this.context = context;
        screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field becomes the view type that onCreateViewHolder switches on; on
        // an empty list it falls back to the base adapter's default type.
        return items.size() > 0 ? items.get(position).type : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, so each holder class is paired with
        // exactly one bind method.
        if (holder instanceof FavoriteViewHolder) {
            bindFavorite((FavoriteViewHolder) holder, position);
        } else if (holder instanceof SubscribeViewHolder) {
            bindSubscribe((SubscribeViewHolder) holder, position);
        } else if (holder instanceof TopicViewHolder) {
            bindTopic((TopicViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the adapter's context on the first holder creation and reused for
        // every later one.
        if (inflater == null) inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                return new FavoriteViewHolder(inflater.inflate(R.layout.uponlwys, parent, false));
            case 2:
                return new SubscribeViewHolder(inflater.inflate(R.layout.textrecognizeprc, parent, false));
            case 3:
                return new TopicViewHolder(inflater.inflate(R.layout.rentexplainformt, parent, false));
            default:
                return null;
        }
    }

    /**
     * Favorite poster card: a fixed-size poster container, a status badge, a title, an info row
     * and an action icon that opens the delete dialog.
     */
    private class FavoriteViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView thumbnail;
        TextView statusText;
        TextView titleText;
        IconImageView actionIcon;
        LinearLayout infoRow;
        LinearLayout ratingRow;
        IconImageView cover;
        public FavoriteViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_aNX1);
            thumbnail = itemView.findViewById(R.id.sa_aQm1);
            statusText = itemView.findViewById(R.id.fl_aPK8);
            titleText = itemView.findViewById(R.id.iv_aht2);
            actionIcon = itemView.findViewById(R.id.ll_aeq5);
            infoRow = itemView.findViewById(R.id.rl_aII6);
            ratingRow = itemView.findViewById(R.id.rv_aGZ8);
            actionIcon.setMyImageDrawable(481);
            // three posters per row, poster aspect 182:268
            int cardWidth = (screenWidth - 144) / 3;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = cardWidth;
            // Multiplying before dividing keeps integer precision. On a 1080-wide screen the width
            // is (1080 - 144) / 3 = 312, and the height is 312 * 268 = 83616, divided by 182,
            // which gives 459.
            containerParams.height = cardWidth * 268 / 182;
            container.setLayoutParams(containerParams);
            // The rating row matches the poster width so it lines up under the card; its height
            // wraps its content.
            ViewGroup.LayoutParams ratingParams = ratingRow.getLayoutParams();
            ratingParams.width = cardWidth;
            ratingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ratingRow.setLayoutParams(ratingParams);
            bindClicks();
        }
        /**
         * Listeners are set once per holder and look up the row at tap time through
         * getLayoutPosition instead of capturing a bean at bind time.
         */
        private void bindClicks() {
            actionIcon.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                FavoriteBean bean = items.get(pos).favoriteBean;
                // On delete, the favorite is passed to toggleFavorite. The adapter's context is
                // cast to Activity here, so this path needs the adapter to be built with an
                // Activity.
                showDeleteDialog(bean.movieId, bean.title, pos, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieDownloadManager2.getInstance().toggleFavorite((Activity) context,bean,true,false);
                    }
                });
            });
            container.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                FavoriteBean bean = items.get(pos).favoriteBean;
                EventReporter.reportFullEvent(20, bean.movieId, bean.title);
                // A videofrom of 0 opens by movieId through openVideoWithAds. Any other value
                // strips a suffix from movieId first and passes videofrom on, with 3 as the eighth
                // argument for source 2 and 2 for every other source.
                if (bean.videofrom == 0) {
                    UIHelper.openVideoWithAds(context,bean.movieId, bean.title, 1, 3, "", "", false);
                } else {
                    String url = MovieDownloadManager.getInstance().stripSuffix(bean.movieId);
                    if (bean.videofrom==2){
                        UIHelper.openVideoAndFinish(context,url, "", "", 3, bean.videofrom,bean.title, 3,"", "", false);
                    }else
                        UIHelper.openVideoAndFinish(context,url, "", "", 3, bean.videofrom,bean.title, 2,"", "", false);
                }
            });
        }
    }

    private void bindFavorite(FavoriteViewHolder holder, int position) {
        CollectionItemBean data = items.get(position);
        FavoriteBean bean = data.favoriteBean;
        holder.titleText.setText(bean.title);
        // The info row is hidden only for source 1; the else branch restores it because holders
        // are recycled across rows.
        if (bean.videofrom==1){
            holder.infoRow.setVisibility(View.GONE);
        }else {
            holder.infoRow.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.thumbnail, bean.postUrl, R.drawable.ideaincrementspll);
        // Without a new_flag the badge uses plain colors, the default typeface and just ss_eps.
        // With one, it gets the highlight colors, bold text and config text 444 in front of
        // ss_eps. Both branches set every property so a recycled badge does not keep the other
        // style.
        if (TextUtils.isEmpty(bean.getNew_flag())){
              holder.statusText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.sp_aii));
            holder.statusText.setText(bean.getSs_eps());
            holder.statusText.setTypeface(Typeface.DEFAULT);
        }else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.rl_afm));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.fl_aON));
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(444)+""+bean.getSs_eps());
            holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Visibility is decided by ss_eps alone, after styling, so a row with a new_flag but an
        // empty ss_eps still has its badge hidden.
        if (TextUtils.isEmpty(bean.getSs_eps())){
            holder.statusText.setVisibility(View.GONE);
        }else {
            holder.statusText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Wide topic card: a CardView for the cover, a title, and an action icon that opens the delete
     * dialog.
     */
    private class TopicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CardView card;
        TextView titleText;
        IconImageView actionButton, actionIcon;

        public TopicViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.btn_aAQ0);
            card = itemView.findViewById(R.id.sp_anK1);
            titleText = itemView.findViewById(R.id.iv_aht2);
            actionButton = itemView.findViewById(R.id.btn_aJP6);
            actionIcon = itemView.findViewById(R.id.iv_aiy1);
            actionIcon.setMyImageDrawable(481);
            // topic cards span two poster widths at half the poster height
            int cardWidth = (int) Math.round((screenWidth - 144) / 1.5);
            ViewGroup.LayoutParams cardParams = card.getLayoutParams();
            cardParams.width = cardWidth;
            // On a 1080-wide screen the width is 936 / 1.5 = 624, and the height is 624 * 268 /
            // 182 = 918, then halved to 459. That is the same height as a poster card on that
            // screen.
            cardParams.height = (cardWidth * 268 / 182)/2;
            card.setLayoutParams(cardParams);
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = cardWidth;
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(containerParams);
            bindClicks();
        }
        private void bindClicks() {
            // On delete, the topic is passed to toggleCollection.
            actionIcon.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                TopicBean bean = items.get(pos).topicBean;
                showDeleteDialog(bean.movieId, bean.title, pos, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieDownloadManager2.getInstance().toggleCollection(bean,true,false);
                    }
                });
            });
            container.setOnClickListener(v -> {
                // When ClickThrottle reports a fast click, the tap is dropped before any position
                // lookup, launch or event report.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                int pos = getLayoutPosition();
                TopicBean bean = items.get(pos).topicBean;
                MovieCollectionActivity.launch(context,bean.movieId, bean.title, bean.info_type_2, bean.data_type,"2",ConfigHelper.decryptAes("",""));
                // The event is reported after the activity launch has been requested, with id 21
                // for topic opens, while poster cards use 20.
                EventReporter.reportFullEvent(21, bean.movieId, bean.title);
            });
        }
    }

    private void bindTopic(TopicViewHolder holder, int position) {
        CollectionItemBean data = items.get(position);
        TopicBean bean = data.topicBean;
        holder.titleText.setText(bean.title);
        // The cover is loaded into the actionButton view, not the card, with wellstts as the
        // placeholder.
        ImageLoader.loadUrlAsBitmapSized(context, holder.actionButton, bean.postUrl, R.drawable.wellstts);
    }

    /**
     * Subscription poster card: it uses the same poster sizing as favorites, but applies it to a
     * CardView, and it adds an episode label alongside the status text.
     */
    private class SubscribeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView epsText;
        CardView card;
        ImageView thumbnail;
        TextView titleText;
        TextView statusText;
        IconImageView actionIcon;
        public SubscribeViewHolder(View itemView) {
            super(itemView);
            epsText = itemView.findViewById(R.id.sp_agX0);
            card = itemView.findViewById(R.id.sp_anK1);
            container = itemView.findViewById(R.id.ll_aNX1);
            thumbnail = itemView.findViewById(R.id.sa_aQm1);
            titleText = itemView.findViewById(R.id.iv_aht2);
            statusText = itemView.findViewById(R.id.fl_aPK8);
            actionIcon = itemView.findViewById(R.id.iv_aiy1);
            actionIcon.setMyImageDrawable(481);
            int cardWidth = (screenWidth - 144) / 3;
            ViewGroup.LayoutParams cardParams = card.getLayoutParams();
            cardParams.width = cardWidth;
            cardParams.height = cardWidth * 268 / 182;
            card.setLayoutParams(cardParams);
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = cardWidth;
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(containerParams);
            bindClicks();
        }
        private void bindClicks() {
            // On delete, the subscription is passed to saveHistoryEntry.
            actionIcon.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                SubscribeBean bean = items.get(pos).subscribeBean;
                showDeleteDialog(bean.movieId, bean.title, pos, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieDownloadManager2.getInstance().saveHistoryEntry(bean,true,false);
                    }
                });
            });
            container.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                SubscribeBean bean = items.get(pos).subscribeBean;
                EventReporter.reportFullEvent(20, bean.movieId, bean.title);
                // Routing matches the favorite card, with one extra case: source 3 strips the
                // suffix and goes to stopAndOpenVideo with just the URL and title.
                if (bean.videofrom == 0) {
                    UIHelper.openVideoWithAds(context,bean.movieId, bean.title, 1, 3, "", "", false);
                } else if (bean.videofrom == 3) {
                    String url = MovieDownloadManager.getInstance().stripSuffix(bean.movieId);
                     UIHelper.stopAndOpenVideo(context,url,bean.title);
                } else {
                    String url = MovieDownloadManager.getInstance().stripSuffix(bean.movieId);
                    if (bean.videofrom==2){
                        UIHelper.openVideoAndFinish(context,url, "", "", 3,bean.videofrom, bean.title, 3, "","", false);
                    }else
                        UIHelper.openVideoAndFinish(context,url, "", "", 3,bean.videofrom, bean.title, 2,"", "", false);
                }
            });
        }
    }


    private void bindSubscribe(SubscribeViewHolder holder, int position) {
        CollectionItemBean data = items.get(position);
        SubscribeBean bean = data.subscribeBean;
        holder.titleText.setText(bean.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.thumbnail, bean.postUrl, R.drawable.ideaincrementspll);
        // The label is hidden on every bind so a recycled holder does not keep a label from an
        // earlier row. The two branches below are the only paths that show it again.
        holder.epsText.setVisibility(View.GONE);
        if (TextUtils.equals(bean.s_quality,ConfigHelper.decryptAes("",""))){
            holder.epsText.setText(ConfigHelper.decryptAes("",""));
            holder.epsText.setVisibility(View.VISIBLE);
        }else if (bean.videofrom==3){
            holder.epsText.setText(ConfigHelper.decryptAes("",""));
            holder.epsText.setVisibility(View.VISIBLE);
        }
        // Every path sets the status text, so recycled holders never show stale status. For source
        // 2 it stays empty unless s_update is "3", which shows config text 1330 plus s_ss_eps.
        // Otherwise "1" gives 1330 plus s_quality, "2" gives 1333 plus s_quality, and anything
        // else, including null, leaves it empty. For example, source 0 with s_update "2" and
        // quality "HD" shows config text 1333 followed by " HD".
        if (bean.videofrom==2) {
            holder.statusText.setText("");
            if (TextUtils.equals(bean.s_update,"3")) {
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(1330)+" "+bean.s_ss_eps);
            }
        }else {
            if (TextUtils.equals(bean.s_update,"1")) {
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(1330)+" "+bean.s_quality);
            } else if (TextUtils.equals(bean.s_update,"2")) {
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(1333)+" "+bean.s_quality);
            } else {
                holder.statusText.setText("");
            }
        }
    }

    /**
     * Opens an ActionDialog for one movie; only its delete callback does anything. On delete, the
     * row is removed first, then the per-type store call runs, then the change event is posted,
     * then the whole list is rebound.
     */
    private void showDeleteDialog(String movieId, String title, int position, View.OnClickListener onPrimaryAction) {
        ActionDialog dialog = new ActionDialog(context, movieId, title, 0, 0, true);
        dialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onItemSelected(ActionItemBean h) {
            }
            @Override
            public void onSecondaryAction() {
            }
            @Override
            public void onDelete() {
                // The position was captured when the icon was tapped. The size check keeps remove
                // from throwing if the list has shrunk since then.
                if (items != null && items.size() > position) {
                    items.remove(position);
                }
                // Called with a null view; the per-type listeners above never read their argument.
                onPrimaryAction.onClick(null);
                com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.EVENT_COLLECTION_CHANGED);
                // Rebinds every row, so positions after the removed one are refreshed too.
                HomeCardAdapter2.this.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
