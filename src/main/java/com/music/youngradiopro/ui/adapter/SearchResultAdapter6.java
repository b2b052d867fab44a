/*
 * Shows search results in a RecyclerView where each adapter item is one row holding up to five
 * songs, each drawn into a fixed slot of one shared layout. bindRow hides all five slots and then
 * fills one slot per song through a per-slot bind method. Each slot's download badge is chosen
 * from three sources checked in order: the downloads map, a database lookup by YouTube id, and the
 * song's own download fields. The two preference flags are read again on every slot bind. Clicks
 * are forwarded to an OnSongActionListener, and clicking a slot's container stores a preference
 * and then rebinds every row.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Outer list is rows and inner lists are the songs of one row, so an inner list longer than
     * five shows only its first five entries.
     */
    private List<List<SearchAllBean.SearceAllSearchYoutubeBean>> results = new ArrayList<>();
    /**
     * Keyed by song youtube_id; a non-null value for a song's id is enough to show the downloaded
     * icon without querying the database. May be null, which the bind methods check for.
     */
    private Map<String, DownloadVideoBean> downloads = new HashMap<>();
    /**
     * Stays null until setListener is called; every click handler checks it, so clicks before that
     * do nothing.
     */
    private OnSongActionListener listener;
    private String keyword;

    private final int screenWidth;
    /**
     * Created lazily on the first onCreateViewHolder call from the activity and then reused for
     * every later holder.
     */
    private LayoutInflater inflater;

    /**
     * Slot clicks reach this interface: the play button calls onSongClick, the slot root calls
     * onDownloadClick, and the slot container calls onHideTipClick.
     */
    public interface OnSongActionListener {
        void onSongClick(SearchAllBean.SearceAllSearchYoutubeBean song);
        void onDownloadClick(SearchAllBean.SearceAllSearchYoutubeBean song);
        void onRefresh();
        void onHideTipClick(SearchAllBean.SearceAllSearchYoutubeBean song);
    }

    /**
     * The activity is kept for inflating layouts, reading and writing preferences, loading cover
     * images and querying screen width.
     */
    public SearchResultAdapter6(Activity activity) {
        this.activity = activity;
        screenWidth = DimenUtils.getScreenWidth(activity);
    }

    /**
     * A null argument is ignored and the previous rows stay. Otherwise the rows are copied into
     * this adapter's own outer list, but the inner row lists are shared with the caller. No change
     * is signalled here, so the caller must notify the adapter.
     */
    public void setResults(List<List<SearchAllBean.SearceAllSearchYoutubeBean>>  results) {
        if (results != null) {
            this.results.clear();
            this.results.addAll(results);
        }
    }

    /**
     * Stores the caller's map reference rather than copying it, so later changes the caller makes
     * to that same map are seen on the next bind.
     */
    public void setDownloads(Map<String, DownloadVideoBean> downloads) {
        this.downloads = downloads;
    }

    /**
     * Replacing the listener affects clicks made after this call, because each lambda reads the
     * field when the click happens.
     */
    public void setListener(OnSongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts rows, not songs: three inner lists of five songs each give three items.
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every item shares one view type and onCreateViewHolder
        // ignores viewType.
        return super.getItemViewType(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates RowViewHolder, so this check always passes for holders
        // built by this adapter.
        if (holder instanceof RowViewHolder) {
            bindRow((RowViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        
        // For all rows, use the same layout (moderrow.xml)
        View v = inflater.inflate(R.layout.moderrow, parent, false);
        // The view is inflated with the parent but not attached, so the parent supplies the layout
        // params that the holder constructor then resizes.
        return new RowViewHolder(v);
    }



    

    // Row ViewHolder that handles up to 5 songs in one row
    private class RowViewHolder extends RecyclerView.ViewHolder {
        // First song views
        LinearLayout firstRoot;
        /**
         * Each of the five slots has the same thirteen views: a root, a cover, four text fields, a
         * container, a status icon, a progress bar, a ring, a button, a play button and a divider.
         */
        ImageView firstCover;
        TextView firstDescription;
        TextView firstArtist;
        TextView firstLength;
        TextView firstViews;
        RelativeLayout firstContainer;
        /**
         * Only the first slot's status icon is declared as IconImageView; the other four are
         * declared as AppCompatImageView and cast in their bind methods, so those views must be
         * IconImageView in the layout.
         */
        IconImageView firstStatusIcon;
        ProgressBar firstProgressBar;
        CircleProgressView firstRing;
        LinearLayout firstButton;
        AppCompatImageView firstPlayButton;
        View firstDivider;

        // Second song views
        LinearLayout secondRoot;
        ImageView secondCover;
        TextView secondDescription;
        TextView secondArtist;
        TextView secondLength;
        TextView secondViews;
        RelativeLayout secondContainer;
        /**
         * bindSecondSong casts this to IconImageView to call setMyImageDrawable, which throws
         * ClassCastException if the layout uses a plain image view here.
         */
        AppCompatImageView secondStatusIcon;
        ProgressBar secondProgressBar;
        CircleProgressView secondRing;
        LinearLayout secondButton;
        AppCompatImageView secondPlayButton;
        View secondDivider;

        LinearLayout thirdRoot;
        ImageView thirdCover;
        TextView thirdDescription;
        TextView thirdArtist;
        TextView thirdLength;
        TextView thirdViews;
        RelativeLayout thirdContainer;
        AppCompatImageView thirdStatusIcon;
        ProgressBar thirdProgressBar;
        CircleProgressView thirdRing;
        LinearLayout thirdButton;
        AppCompatImageView thirdPlayButton;
        View thirdDivider;

        LinearLayout fourthRoot;
        ImageView fourthCover;
        TextView fourthDescription;
        TextView fourthArtist;
        TextView fourthLength;
        TextView fourthViews;
        RelativeLayout fourthContainer;
        AppCompatImageView fourthStatusIcon;
        ProgressBar fourthProgressBar;
        CircleProgressView fourthRing;
        LinearLayout fourthButton;
        AppCompatImageView fourthPlayButton;
        View fourthDivider;

        LinearLayout fifthRoot;
        ImageView fifthCover;
        TextView fifthDescription;
        TextView fifthArtist;
        TextView fifthLength;
        TextView fifthViews;
        RelativeLayout fifthContainer;
        AppCompatImageView fifthStatusIcon;
        ProgressBar fifthProgressBar;
        CircleProgressView fifthRing;
        LinearLayout fifthButton;
        AppCompatImageView fifthPlayButton;
        View fifthDivider;


        /**
         * Looks up all 65 slot views once per holder so binding does no view searches. It also
         * fixes the row width.
         */
        public RowViewHolder(View itemView) {
            super(itemView);
            // First song
            firstRoot = itemView.findViewById(R.id.sa_aQb2);
            firstCover = itemView.findViewById(R.id.ll_aBZ6);
            firstDescription = itemView.findViewById(R.id.sp_aqg3);
            firstArtist = itemView.findViewById(R.id.sa_aJQ0);
            firstLength = itemView.findViewById(R.id.ll_afc2);
            firstViews = itemView.findViewById(R.id.sp_aHy1);
            firstContainer = itemView.findViewById(R.id.rl_abU9);
            firstStatusIcon = itemView.findViewById(R.id.sp_abn4);
            firstProgressBar = itemView.findViewById(R.id.btn_anX5);
            firstRing = itemView.findViewById(R.id.fl_aAs6);
            firstButton = itemView.findViewById(R.id.btn_apP1);
            firstPlayButton = itemView.findViewById(R.id.iv_aBt1);
            firstDivider = itemView.findViewById(R.id.sa_ach3);

            // Second song
            secondRoot = itemView.findViewById(R.id.btn_aQb9);
            secondCover = itemView.findViewById(R.id.rl_aBZ1);
            secondDescription = itemView.findViewById(R.id.fl_aqg6);
            secondArtist = itemView.findViewById(R.id.fl_aJR7);
            secondLength = itemView.findViewById(R.id.btn_afB5);
            secondViews = itemView.findViewById(R.id.iv_aHX0);
            secondContainer = itemView.findViewById(R.id.sp_abU8);
            secondStatusIcon = itemView.findViewById(R.id.fl_abN4);
            secondProgressBar = itemView.findViewById(R.id.rv_ajH3);
            secondRing = itemView.findViewById(R.id.sa_aAS6);
            secondButton = itemView.findViewById(R.id.btn_apq3);
            secondPlayButton = itemView.findViewById(R.id.btn_aBR7);
            secondDivider = itemView.findViewById(R.id.sa_acH9);

            // Third song
            thirdRoot = itemView.findViewById(R.id.btn_aQB1);
            thirdCover = itemView.findViewById(R.id.rv_aBZ3);
            thirdLength = itemView.findViewById(R.id.rl_afb8);
            thirdDescription = itemView.findViewById(R.id.ll_aqG6);
            thirdViews = itemView.findViewById(R.id.sa_aHx0);
            thirdArtist = itemView.findViewById(R.id.rl_ajs2);
            thirdContainer = itemView.findViewById(R.id.rv_abU1);
            thirdStatusIcon = itemView.findViewById(R.id.sp_abN6);
            thirdProgressBar = itemView.findViewById(R.id.ll_anX0);
            thirdRing = itemView.findViewById(R.id.ll_aAt4);
            thirdButton = itemView.findViewById(R.id.btn_apP0);
            thirdPlayButton = itemView.findViewById(R.id.sp_aBs7);
            thirdDivider = itemView.findViewById(R.id.rv_acH4);
            
            // Fourth song
            fourthRoot = itemView.findViewById(R.id.sa_aQB0);
            fourthCover = itemView.findViewById(R.id.rl_aca1);
            fourthLength = itemView.findViewById(R.id.rl_afE2);
            fourthDescription = itemView.findViewById(R.id.rl_aqG0);
            fourthViews = itemView.findViewById(R.id.sp_aHx4);
            fourthArtist = itemView.findViewById(R.id.rv_aJQ8);
            fourthContainer = itemView.findViewById(R.id.rv_abu5);
            fourthStatusIcon = itemView.findViewById(R.id.rv_abM3);
            fourthProgressBar = itemView.findViewById(R.id.btn_anX3);
            fourthRing = itemView.findViewById(R.id.rv_aAR3);
            fourthButton = itemView.findViewById(R.id.rl_app2);
            fourthPlayButton = itemView.findViewById(R.id.rl_aBt9);
            fourthDivider = itemView.findViewById(R.id.sp_acG9);

            // Fifth song
            fifthRoot = itemView.findViewById(R.id.rl_aQc4);
            fifthCover = itemView.findViewById(R.id.sa_aca6);
            fifthLength = itemView.findViewById(R.id.btn_afe3);
            fifthDescription = itemView.findViewById(R.id.sa_aqh2);
            fifthViews = itemView.findViewById(R.id.btn_aHx2);
            fifthArtist = itemView.findViewById(R.id.rv_aJq9);
            fifthContainer = itemView.findViewById(R.id.sp_abT6);
            fifthStatusIcon = itemView.findViewById(R.id.btn_abn3);
            fifthProgressBar = itemView.findViewById(R.id.iv_anx6);
            fifthRing = itemView.findViewById(R.id.rl_aAR5);
            fifthButton = itemView.findViewById(R.id.iv_app1);
            fifthPlayButton = itemView.findViewById(R.id.fl_aBT8);
            fifthDivider = itemView.findViewById(R.id.btn_acg0);

            // 行宽设置为屏幕宽度减去150
            int parentWidth = DimenUtils.getScreenWidth(activity);
            // Subtracts 150 raw pixels, not dp, so the gap in density-independent units depends on
            // the screen: a 1080 px screen gives 930 px rows and a 720 px screen gives 570 px
            // rows.
            int firstItemWidth = parentWidth - 150;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Changing the width of the params object inflated for this item gives the row a fixed
            // width instead of the width the layout declares.
            layoutParams.width = firstItemWidth;
            itemView.setLayoutParams(layoutParams);

        }
    }

    /**
     * Looks up a stored download for a YouTube id by trying the id with "mp3" appended first and
     * then with "mp4" appended. For id "abc" it queries "abcmp3" and then "abcmp4", and it returns
     * the first row of the first query that matches. If both formats exist, the mp3 record wins.
     * It returns null when neither query finds a row.
     */
    private DownloadVideoBean findDownloadedRecord(String youtubeId) {
        // Runs synchronously on the calling thread, and every slot bind without a downloads-map
        // hit triggers up to two queries.
        ArrayList<DownloadVideoBean> resultsMp3 = LiteOrmHelper.getInstance().query(
                QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", youtubeId + "mp3"));
        // A null result and an empty list are handled the same way, falling through to the mp4
        // query.
        if (resultsMp3 != null && !resultsMp3.isEmpty()) {
            return resultsMp3.get(0);
        }
        ArrayList<DownloadVideoBean> resultsMp4 = LiteOrmHelper.getInstance().query(
                QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", youtubeId + "mp4"));
        // Reached only when the mp3 query found nothing.
        if (resultsMp4 != null && !resultsMp4.isEmpty()) {
            return resultsMp4.get(0);
        }
        return null;
    }

    // Bind row data - handles up to 5 songs in one row
    private void bindRow(RowViewHolder holder, int position) {
        // Throws if position is out of range, so results must not change size without notifying
        // the adapter.
        List<SearchAllBean.SearceAllSearchYoutubeBean> rowSongs = results.get(position);
        // Holders are recycled, so all five slots are hidden first. Otherwise a two-song row
        // reusing a five-song row's holder would still show the old third to fifth songs.
        holder.firstRoot.setVisibility(View.GONE);
        holder.secondRoot.setVisibility(View.GONE);
        holder.thirdRoot.setVisibility(View.GONE);
        holder.fourthRoot.setVisibility(View.GONE);
        holder.fifthRoot.setVisibility(View.GONE);
        // Index 0 to 4 map to the five slots, and any song at index 5 or higher gets no branch and
        // is skipped. An empty row leaves all five slots hidden.
        for (int i = 0; i < rowSongs.size(); i++) {
            SearchAllBean.SearceAllSearchYoutubeBean song = rowSongs.get(i);
            // Each slot is filled before it is made visible, so its content is set before it is
            // shown.
            if (i == 0) {
                bindFirstSong(holder, song);
                holder.firstRoot.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                bindSecondSong(holder, song);
                holder.secondRoot.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                bindThirdSong(holder, song);
                holder.thirdRoot.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                bindFourthSong(holder, song);
                holder.fourthRoot.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                bindFifthSong(holder, song);
                holder.fifthRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    // Bind first song in a row
    private void bindFirstSong(RowViewHolder holder, SearchAllBean.SearceAllSearchYoutubeBean song) {
        // Text fields are set directly from the song bean; the view count goes through a
        // formatting helper.
        holder.firstDescription.setText(song.description);
        holder.firstArtist.setText(song.artist_name);
        holder.firstLength.setText(song.length_formated);
        // The cover loads with a drawable placeholder shown until the image arrives.
        holder.firstViews.setText(AppPromoUtils.formatCount(song.browser_count));

        // Load cover
        ImageLoader.loadImage(activity, holder.firstCover, song.cover, R.drawable.slowcomplexmont);

        // Handle download status
        boolean isFastDownload = PrefsUtils.getBoolean(activity, Constants.KEY_FAST_DOWNLOAD, false) 
                || ((Boolean) SpUtil.get(activity, Constants.KEY_DOWNLOAD_ALLOWED, false));
        // isFastDownload is true when either of the two preference flags is true. The divider
        // first follows that flag, and inside the fast branch it is set again from the dismissed
        // flag. The final result: visible only when fast download is on and the tip is not
        // dismissed.
        holder.firstDivider.setVisibility(isFastDownload ? View.VISIBLE : View.GONE);
        // These three locals only rename holder views for the status logic below. Note that
        // divider refers to the slot's progress bar, not to firstDivider.
        IconImageView statusButton = holder.firstStatusIcon; // Using controlButton
        CircleProgressView progressRing = holder.firstRing;
        View divider = holder.firstProgressBar;
        // Despite its name, this is the dismissed flag that the container click writes as true.
        // When it is true, the slot divider is hidden.
        boolean showButton = PrefsUtils.getBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, false);
        // From here on, exactly one of the three status views is usually left visible: the icon,
        // the progress bar, or the ring.
        if(isFastDownload){
            if(showButton){
                holder.firstDivider.setVisibility(View.GONE);
            } else {
                holder.firstDivider.setVisibility(View.VISIBLE);
            }
            // A downloads-map hit wins over everything below and skips both database queries.
            if(downloads != null && downloads.get(song.youtube_id)!=null){
                holder.firstProgressBar.setVisibility(View.GONE);
                // The ring is hidden here as well, so a recycled holder shows only the icon.
                progressRing.setVisibility(View.GONE);
                statusButton.setMyImageDrawable(441);
                statusButton.setVisibility(View.VISIBLE);
            } else {
                // totalSize is read only in the download-type-3 branch, where it must be positive
                // before the ring is shown.
                long totalSize = song.getTotalSize();
                // A null record means neither the mp3 nor the mp4 id has a stored row, which leads
                // to the final else with icon code 400.
                DownloadVideoBean record = findDownloadedRecord(song.youtube_id);
                // The checks run in a fixed order: record status 8, record status 1, record status
                // 300, record type 7, then the song's status 8, then the song's download type 3.
                // For example, a record with status 300 and type 7 matches the 300 branch first,
                // so its type is never checked.
                if (record != null) {
                    if (record.getDownStatus() == 8) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(441);
                    } else if(record.getDownStatus() == 1) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        statusButton.setVisibility(View.GONE);
                    } else if(record.getDownStatus() == 300) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(430);
                    }  else if (record.type == 7) {
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(430);
                    } else if(song.getDownStatus() == 8) {
                        statusButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(441);
                    } else if(song.getDownType() == 3) {
                        // The ring appears only while the song's status is 2 and totalSize is
                        // above zero. With a zero size, the else branch shows the progress bar
                        // instead.
                        if((song.getDownStatus() == 2) && totalSize > 0) {
                            statusButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            progressRing.setVisibility(View.VISIBLE);
                            // Scales percent to degrees before dividing, so integer division loses
                            // little. Progress 25 gives 9000/100 = 90, progress 33 gives 11880/100
                            // = 118, and 100 gives 360.
                            progressRing.setProgress((song.getProgress()*360)/100);
                        } else {
                            if(song.getDownStatus() == 8) {
                                statusButton.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setMyImageDrawable(441);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any other combination with a record falls back to showing the progress
                        // bar only.
                        divider.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                    }
                } else {
                    divider.setVisibility(View.GONE);
                    progressRing.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    // No map entry and no stored record: the icon is shown with code 400.
                    statusButton.setMyImageDrawable(400);
                }
            }
        } else {
            // With fast download off, the progress bar is hidden and the icon shows a fixed
            // drawable. setImageDrawable is used here instead of setMyImageDrawable.
            divider.setVisibility(View.GONE);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        // Setup event listeners
        holder.firstPlayButton.setOnClickListener(v -> {
            // The handlers are replaced on every bind, so a recycled holder's lambdas capture the
            // song being bound now, not an earlier one.
            if (listener != null) {
                listener.onSongClick(song);
            }
        });
        // Clicking anywhere on the slot root that is not handled by a child asks the listener to
        // download.
        holder.firstRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(song);
            }
        });
        // 处理第一个的firstContainer点击事件
        holder.firstContainer.setOnClickListener(v -> {
            // The dismissed flag is saved only when a listener is set; without one, the click
            // changes nothing.
            if (listener != null) {
                listener.onHideTipClick(song);
                // 保存状态
                PrefsUtils.putBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, true);
                // 隐藏当前item的短按提示View
                notifyDataSetChanged();
            }
        });
    }

    // Bind second song in a row
    private void bindSecondSong(RowViewHolder holder, SearchAllBean.SearceAllSearchYoutubeBean song) {
        // Binds slot two with the same order of checks as bindFirstSong: map hit, then database
        // record, then the song's own state. Changing the rules there means changing them in all
        // five bind methods. The status icon is cast to IconImageView here.
        holder.secondDescription.setText(song.description);
        // The same text, view-count formatting and placeholder cover as slot one, written to the
        // second slot's views.
        holder.secondArtist.setText(song.artist_name);
        holder.secondLength.setText(song.length_formated);
        holder.secondViews.setText(AppPromoUtils.formatCount(song.browser_count));

        // Load cover
        ImageLoader.loadImage(activity, holder.secondCover, song.cover, R.drawable.slowcomplexmont);


        // Handle download status
        boolean isFastDownload = PrefsUtils.getBoolean(activity, Constants.KEY_FAST_DOWNLOAD, false) 
                || ((Boolean) SpUtil.get(activity, Constants.KEY_DOWNLOAD_ALLOWED, false));
        // Same flag read as in slot one. It is read again for each slot, so a row of five songs
        // reads both preferences five times.
        holder.secondDivider.setVisibility(isFastDownload ? View.VISIBLE : View.GONE);
        // The cast is needed because secondStatusIcon is declared as AppCompatImageView; slot one
        // needs no cast.
        IconImageView statusButton = (IconImageView)holder.secondStatusIcon; // Using controlButton
        CircleProgressView progressRing = holder.secondRing;
        // divider points at the second slot's progress bar, matching the naming used in slot one.
        View divider = holder.secondProgressBar;
        // True after any slot's container has been clicked with a listener set. Once saved, it
        // hides the divider in every slot on later binds.
        boolean showButton = PrefsUtils.getBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, false);
        if(isFastDownload){
            if(showButton){
                holder.secondDivider.setVisibility(View.GONE);
            } else {
                holder.secondDivider.setVisibility(View.VISIBLE);
            }
            // A map hit hides the progress bar through the holder field directly; it is the same
            // view as divider.
            if(downloads != null && downloads.get(song.youtube_id)!=null){
                holder.secondProgressBar.setVisibility(View.GONE);
                progressRing.setVisibility(View.GONE);
                statusButton.setMyImageDrawable(441);
                statusButton.setVisibility(View.VISIBLE);
            } else {
                // Read before the lookup but used only when a record exists and the song's
                // download type is 3.
                long totalSize = song.getTotalSize();
                // Up to two database queries for this slot alone when the map has no entry.
                DownloadVideoBean record = findDownloadedRecord(song.youtube_id);
                if (record != null) {
                    // Record status 8 and the song's status 8 both lead to the same icon code,
                    // 441.
                    if (record.getDownStatus() == 8) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(441);
                    } else if(record.getDownStatus() == 1) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        statusButton.setVisibility(View.GONE);
                    } else if(record.getDownStatus() == 300) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(430);
                    }  else if (record.type == 7) {
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(430);
                    } else if(song.getDownStatus() == 8) {
                        statusButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(441);
                    } else if(song.getDownType() == 3) {
                        // Example: status 2, totalSize 5000 and progress 50 show the ring at
                        // 50*360/100 = 180. With totalSize 0, the progress bar shows instead.
                        if((song.getDownStatus() == 2) && totalSize > 0) {
                            statusButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            progressRing.setVisibility(View.VISIBLE);
                            progressRing.setProgress((song.getProgress()*360)/100);
                        } else {
                            if(song.getDownStatus() == 8) {
                                statusButton.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setMyImageDrawable(441);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divider.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                    }
                } else {
                    // With no record found, the icon takes code 400 and the other two status views
                    // are hidden.
                    divider.setVisibility(View.GONE);
                    progressRing.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setMyImageDrawable(400);
                }
            }
        } else {
            // The fast-download-off branch leaves the ring's visibility as it was before this
            // bind.
            divider.setVisibility(View.GONE);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        // Setup event listeners
        holder.secondPlayButton.setOnClickListener(v -> {
            // The song passed to the listener is the bean from the row list, not a copy.
            if (listener != null) {
                listener.onSongClick(song);
            }
        });

        // onDownloadClick gets the same bean that onSongClick would get for this slot.
        holder.secondRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(song);
            }
        });

        // Clicking the container calls onHideTipClick, saves the dismissed flag, and then rebinds
        // the whole list.
        holder.secondContainer.setOnClickListener(v -> {
            // The listener is called before the preference is written, so the listener still reads
            // the old flag value.
            if (listener != null) {
                listener.onHideTipClick(song);
                // 保存状态
                PrefsUtils.putBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, true);
                // 隐藏当前item的短按提示View
                notifyDataSetChanged();
            }
        });
    }

    // Bind third song in a row
    private void bindThirdSong(RowViewHolder holder, SearchAllBean.SearceAllSearchYoutubeBean song) {
        // Slot three uses the same display and status rules as slots one and two, applied to the
        // third-slot views. Changing the rule order in one slot changes only that slot.
        holder.thirdDescription.setText(song.description);
        holder.thirdArtist.setText(song.artist_name);
        holder.thirdLength.setText(song.length_formated);
        holder.thirdViews.setText(AppPromoUtils.formatCount(song.browser_count));

        // Load cover
        ImageLoader.loadImage(activity, holder.thirdCover, song.cover, R.drawable.slowcomplexmont);


        // Handle download status
        boolean isFastDownload = PrefsUtils.getBoolean(activity, Constants.KEY_FAST_DOWNLOAD, false) 
                || ((Boolean) SpUtil.get(activity, Constants.KEY_DOWNLOAD_ALLOWED, false));
        // Starts from the fast-download flag and is overridden below by the dismissed flag when
        // fast download is on.
        holder.thirdDivider.setVisibility(isFastDownload ? View.VISIBLE : View.GONE);
        // The third status icon must also be an IconImageView in the layout, or this cast fails on
        // bind.
        IconImageView statusButton = (IconImageView)holder.thirdStatusIcon; // Using controlButton
        CircleProgressView progressRing = holder.thirdRing;
        // In this method, divider names thirdProgressBar, so divider visibility calls control the
        // progress bar.
        View divider = holder.thirdProgressBar;
        boolean showButton = PrefsUtils.getBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, false);
        if(isFastDownload){
            if(showButton){
                holder.thirdDivider.setVisibility(View.GONE);
            } else {
                holder.thirdDivider.setVisibility(View.VISIBLE);
            }
            // A null map is allowed; the null check lets binding fall through to the database
            // lookup.
            if(downloads != null && downloads.get(song.youtube_id)!=null){
                holder.thirdProgressBar.setVisibility(View.GONE);
                progressRing.setVisibility(View.GONE);
                statusButton.setMyImageDrawable(441);
                statusButton.setVisibility(View.VISIBLE);
            } else {
                long totalSize = song.getTotalSize();
                // Queries with the youtube_id suffixed by "mp3" first, and by "mp4" only if the
                // first query finds nothing.
                DownloadVideoBean record = findDownloadedRecord(song.youtube_id);
                if (record != null) {
                    // The stored record's status is checked before the song bean's status, so a
                    // stored status 8 shows the same icon code as the bean's own status 8.
                    if (record.getDownStatus() == 8) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(441);
                    } else if(record.getDownStatus() == 1) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        statusButton.setVisibility(View.GONE);
                    } else if(record.getDownStatus() == 300) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(430);
                    }  else if (record.type == 7) {
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(430);
                    } else if(song.getDownStatus() == 8) {
                        statusButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(441);
                    } else if(song.getDownType() == 3) {
                        // Both parts are needed for the ring: status 2 alone with an unknown size
                        // of 0 shows the progress bar instead.
                        if((song.getDownStatus() == 2) && totalSize > 0) {
                            statusButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            progressRing.setVisibility(View.VISIBLE);
                            // Progress 10 gives 3600/100 = 36 degrees; the ring takes a value from
                            // 0 to 360 for 0 to 100 percent.
                            progressRing.setProgress((song.getProgress()*360)/100);
                        } else {
                            if(song.getDownStatus() == 8) {
                                statusButton.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setMyImageDrawable(441);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divider.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                    }
                } else {
                    // This is the usual result for a song never stored in the database while fast
                    // download is on.
                    divider.setVisibility(View.GONE);
                    progressRing.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setMyImageDrawable(400);
                }
            }
        } else {
            // When both preference flags are false, every visible slot shows the fixed drawable,
            // whatever the song's download state.
            divider.setVisibility(View.GONE);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        // Setup event listeners
        holder.thirdPlayButton.setOnClickListener(v -> {
            // The play button forwards to onSongClick and writes no preference.
            if (listener != null) {
                listener.onSongClick(song);
            }
        });

        // The root covers the whole slot, so taps outside the play button and container reach
        // onDownloadClick.
        holder.thirdRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(song);
            }
        });

        // notifyDataSetChanged is called from inside this adapter, so every row is rebound and
        // reads the newly saved flag.
        holder.thirdContainer.setOnClickListener(v -> {
            // Without a listener the flag stays unsaved and no rebind happens.
            if (listener != null) {
                listener.onHideTipClick(song);
                // 保存状态
                PrefsUtils.putBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, true);
                // 隐藏当前item的短按提示View
                notifyDataSetChanged();
            }
        });
    }

    // Bind fourth song in a row
    private void bindFourthSong(RowViewHolder holder, SearchAllBean.SearceAllSearchYoutubeBean song) {
        // The fourth slot repeats the same bind steps with the fourth-slot views. Its layout ids
        // are wired in the holder constructor in a different field order, but each id goes to the
        // same kind of view.
        holder.fourthDescription.setText(song.description);
        holder.fourthArtist.setText(song.artist_name);
        holder.fourthLength.setText(song.length_formated);
        holder.fourthViews.setText(AppPromoUtils.formatCount(song.browser_count));

        // Load cover
        ImageLoader.loadImage(activity, holder.fourthCover, song.cover, R.drawable.slowcomplexmont);


        // Handle download status
        boolean isFastDownload = PrefsUtils.getBoolean(activity, Constants.KEY_FAST_DOWNLOAD, false) 
                || ((Boolean) SpUtil.get(activity, Constants.KEY_DOWNLOAD_ALLOWED, false));
        // The fourth slot's divider is hidden whenever both preference flags are false.
        holder.fourthDivider.setVisibility(isFastDownload ? View.VISIBLE : View.GONE);
        // The cast requires fourthStatusIcon to be an IconImageView at runtime.
        IconImageView statusButton = (IconImageView)holder.fourthStatusIcon; // Using controlButton
        CircleProgressView progressRing = holder.fourthRing;
        // The local name divider is kept for the progress bar so the branch code reads the same in
        // all five methods.
        View divider = holder.fourthProgressBar;
        boolean showButton = PrefsUtils.getBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, false);
        if(isFastDownload){
            if(showButton){
                holder.fourthDivider.setVisibility(View.GONE);
            } else {
                holder.fourthDivider.setVisibility(View.VISIBLE);
            }
            // The map is looked up by the plain youtube_id, while the database lookup adds a
            // format suffix to it.
            if(downloads != null && downloads.get(song.youtube_id)!=null){
                holder.fourthProgressBar.setVisibility(View.GONE);
                progressRing.setVisibility(View.GONE);
                statusButton.setMyImageDrawable(441);
                statusButton.setVisibility(View.VISIBLE);
            } else {
                long totalSize = song.getTotalSize();
                // This record reflects the database at bind time; later changes appear only when
                // the row is bound again.
                DownloadVideoBean record = findDownloadedRecord(song.youtube_id);
                if (record != null) {
                    // Record status 8 shows icon code 441 and hides the ring and the progress bar.
                    if (record.getDownStatus() == 8) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(441);
                    } else if(record.getDownStatus() == 1) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        statusButton.setVisibility(View.GONE);
                    } else if(record.getDownStatus() == 300) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(430);
                    }  else if (record.type == 7) {
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(430);
                    } else if(song.getDownStatus() == 8) {
                        statusButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(441);
                    } else if(song.getDownType() == 3) {
                        // Progress is read only inside this branch, so other states ignore
                        // whatever progress value the bean holds.
                        if((song.getDownStatus() == 2) && totalSize > 0) {
                            statusButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            progressRing.setVisibility(View.VISIBLE);
                            // For example, progress 75 gives 27000/100 = 270 degrees.
                            progressRing.setProgress((song.getProgress()*360)/100);
                        } else {
                            if(song.getDownStatus() == 8) {
                                statusButton.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setMyImageDrawable(441);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divider.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                    }
                } else {
                    // With no stored record in mp3 or mp4 form, the icon is shown with code 400.
                    divider.setVisibility(View.GONE);
                    progressRing.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setMyImageDrawable(400);
                }
            }
        } else {
            // Fast download off: the icon uses a drawable from AppUiUtils instead of a numeric
            // code.
            divider.setVisibility(View.GONE);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        // Setup event listeners
        holder.fourthPlayButton.setOnClickListener(v -> {
            // Each bind builds a new lambda that captures this slot's song.
            if (listener != null) {
                listener.onSongClick(song);
            }
        });

        // The root handler is set on every bind, so a hidden slot keeps the handler from its last
        // bind until it is bound again.
        holder.fourthRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(song);
            }
        });

        // The container click sets the same shared preference key as every other slot, so
        // dismissing from any slot hides the divider in all slots.
        holder.fourthContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHideTipClick(song);
                // 保存状态
                PrefsUtils.putBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, true);
                // 隐藏当前item的短按提示View
                notifyDataSetChanged();
            }
        });
    }

    // Bind fifth song in a row
    private void bindFifthSong(RowViewHolder holder, SearchAllBean.SearceAllSearchYoutubeBean song) {
        // The fifth and last slot uses the same steps. Songs beyond this slot in a row have no
        // views and are never shown.
        holder.fifthDescription.setText(song.description);
        holder.fifthArtist.setText(song.artist_name);
        holder.fifthLength.setText(song.length_formated);
        holder.fifthViews.setText(AppPromoUtils.formatCount(song.browser_count));

        // Load cover
        ImageLoader.loadImage(activity, holder.fifthCover, song.cover, R.drawable.slowcomplexmont);


        // Handle download status
        boolean isFastDownload = PrefsUtils.getBoolean(activity, Constants.KEY_FAST_DOWNLOAD, false) 
                || ((Boolean) SpUtil.get(activity, Constants.KEY_DOWNLOAD_ALLOWED, false));
        // Same initial divider rule as the other slots: visible when fast download is on, then
        // corrected by the dismissed flag.
        holder.fifthDivider.setVisibility(isFastDownload ? View.VISIBLE : View.GONE);
        // Cast to IconImageView as in slots two to four, so setMyImageDrawable can be called.
        IconImageView statusButton = (IconImageView)holder.fifthStatusIcon; // Using controlButton
        CircleProgressView progressRing = holder.fifthRing;
        // divider is the fifth slot's progress bar.
        View divider = holder.fifthProgressBar;
        boolean showButton = PrefsUtils.getBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, false);
        if(isFastDownload){
            if(showButton){
                holder.fifthDivider.setVisibility(View.GONE);
            } else {
                holder.fifthDivider.setVisibility(View.VISIBLE);
            }
            // A map entry for this id forces icon code 441 whatever the database holds.
            if(downloads != null && downloads.get(song.youtube_id)!=null){
                holder.fifthProgressBar.setVisibility(View.GONE);
                progressRing.setVisibility(View.GONE);
                statusButton.setMyImageDrawable(441);
                statusButton.setVisibility(View.VISIBLE);
            } else {
                // totalSize comes from the song bean, not from the stored record.
                long totalSize = song.getTotalSize();
                // When the row is bound and the map has no entry for this song, this runs one or
                // two more queries on the bind thread.
                DownloadVideoBean record = findDownloadedRecord(song.youtube_id);
                if (record != null) {
                    // The first matching branch wins, so the record's own status has priority over
                    // the bean's state.
                    if (record.getDownStatus() == 8) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(441);
                    } else if(record.getDownStatus() == 1) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        statusButton.setVisibility(View.GONE);
                    } else if(record.getDownStatus() == 300) {
                        progressRing.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setMyImageDrawable(430);
                    }  else if (record.type == 7) {
                        divider.setVisibility(View.GONE);
                        statusButton.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(430);
                    } else if(song.getDownStatus() == 8) {
                        statusButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setMyImageDrawable(441);
                    } else if(song.getDownType() == 3) {
                        // Example: status 2 with a positive size and progress 0 shows an empty
                        // ring at 0 degrees rather than the progress bar.
                        if((song.getDownStatus() == 2) && totalSize > 0) {
                            statusButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            progressRing.setVisibility(View.VISIBLE);
                            // Progress 100 gives 36000/100 = 360, a full ring.
                            progressRing.setProgress((song.getProgress()*360)/100);
                        } else {
                            if(song.getDownStatus() == 8) {
                                statusButton.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setMyImageDrawable(441);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                progressRing.setVisibility(View.GONE);
                                statusButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        divider.setVisibility(View.VISIBLE);
                        progressRing.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                    }
                } else {
                    // No stored record: icon code 400 with the ring and the progress bar hidden.
                    divider.setVisibility(View.GONE);
                    progressRing.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setMyImageDrawable(400);
                }
            }
        } else {
            // Only the icon and the progress bar are set here; the fifth ring keeps its earlier
            // visibility.
            divider.setVisibility(View.GONE);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        // Setup event listeners
        holder.fifthPlayButton.setOnClickListener(v -> {
            // The play button of the fifth slot forwards its own captured song.
            if (listener != null) {
                listener.onSongClick(song);
            }
        });

        // Download requests from the fifth slot reach the same listener method as the other slots.
        holder.fifthRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(song);
            }
        });

        // Saving the dismissed flag here also affects the other four slots in every row after the
        // full rebind.
        holder.fifthContainer.setOnClickListener(v -> {
            // Does nothing, including not saving the preference, until setListener has been given
            // a non-null listener.
            if (listener != null) {
                listener.onHideTipClick(song);
                // 保存状态
                PrefsUtils.putBoolean(activity, Constants.KEY_DOWNLOAD_TIP_DISMISSED, true);
                // 隐藏当前item的短按提示View
                notifyDataSetChanged();
            }
        });
    }
    
}
