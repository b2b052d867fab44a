/*
 * Renders a series' episodes as rows showing a title, a playing highlight and a download-state
 * icon, plus an optional footer row at the end. setData fills the episode list and the hasMore
 * flag. getItemCount adds the footer slot when hasMore is 0, and bindEpisode draws either that
 * footer or an episode row. Each episode row looks up its download task through
 * MovieDownloadManager by the episode's yid and shows one of the done, pause, progress or download
 * icons. Most clicks go out through three listener interfaces; the pause icon restarts the
 * download itself through startDownload and DownloadService, and the progress ring opens the
 * download page.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieEpisodesBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Owned list whose contents setData replaces; getEpisodeList hands out this same list, so
     * outside edits show on the next bind.
     */
    private List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    private int sourceType;
    private final int itemWidth;
    private LayoutInflater inflater;
    private final String seriesId;
    private final MovieDetailBean seriesDetail;
    private MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 detailInfo;
    private OnEpisodeSelectedListener selectListener;
    private OnButtonClickListener buttonListener;
    private OnEpisodeClickListener itemClickListener;
    /**
     * When 0, getItemCount reserves one extra footer row after the last episode; any other value
     * means no footer.
     */
    private int hasMore;

    public EpisodeListAdapter2(Context context, MovieDetailBean detail, String seriesId,
                               MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 movieInfo, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
        // Screen width, read once at construction.
        this.itemWidth = DeviceInfo3.getScreenWidth(context);
        this.seriesId = seriesId;
        this.seriesDetail = detail;
        this.detailInfo = movieInfo;
    }

    /**
     * Returns the first task the manager matches for this key, or null when it returns null or an
     * empty list; any further matches are ignored.
     */
    private DownloadTaskBean findDownload(String tvId) {
        List<DownloadTaskBean> tasks = MovieDownloadManager.getInstance()
                .findTasksByField(tvId);
        if (tasks != null && tasks.size() > 0) {
            return tasks.get(0);
        }
        return null;
    }

    /**
     * Copies the task's fields into the DownloadItem that startDownload sends to DownloadService.
     * The name joins list id, tv id, list title and file name with "&&", then appends the
     * decryptAes result; videoFrom is fixed at 2.
     */
    private DownloadItem buildRequest(DownloadTaskBean b) {
        DownloadItem item = new DownloadItem();

        item.status = b.downStatus;
        item.name = b.getList_id() + "&&" + b.getTvId() + "&&" + b.listTitle + "&&" + b.fileName + ConfigHelper.decryptAes("","");
        item.url = b.downUrl;
        item.movieId = b.getTvId();
        item.path = b.path;
        item.videoFrom = 2;
        item.rights = b.getSpare3();
        return item;
    }

    /**
     * Episodes mode ViewHolder
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout episodeContainer;
        TextView headerText;
        View itemView;
        IconImageView downloadIcon;
        CircleProgressView progressRing;
        IconImageView pauseIcon;
        IconImageView doneIcon;
        ImageView lockIcon;
        IconImageView addIcon;

        /**
         * Child views are looked up once per holder, and the fixed drawables and footer text
         * (config entry 1206) are set here, so each bind only toggles visibility and listeners.
         */
        public EpisodeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.iv_aht2);
            episodeContainer = itemView.findViewById(R.id.sa_apM2);
            headerText = itemView.findViewById(R.id.sp_aBX1);
            downloadIcon = itemView.findViewById(R.id.iv_aOD3);
            pauseIcon = itemView.findViewById(R.id.rl_aLM8);
            doneIcon = itemView.findViewById(R.id.rl_acq9);
            progressRing = itemView.findViewById(R.id.ll_aaf3);
            lockIcon = itemView.findViewById(R.id.ll_aln3);
            addIcon = itemView.findViewById(R.id.fl_aKw7);
            addIcon.setMyImageDrawable(194);
            headerText.setText(ConfigHelper.getInstance().getConfigValue(1206));
            doneIcon.setMyImageDrawable(319);
            downloadIcon.setMyImageDrawable(148);
            pauseIcon.setMyImageDrawable(192);
        }
    }

    /**
     * The footer check can only match when hasMore is 0, because only then does getItemCount
     * return episodes.size() + 1. For example, with 10 episodes and hasMore 0 there are 11 rows,
     * and row 10 is the footer.
     */
    private void bindEpisode(EpisodeViewHolder holder, final int position) {
        // Footer button handling
        if (position == episodes.size() && hasMore == 0) {
            // Footer mode hides the episode content and shows the header text, whose click goes to
            // buttonListener if one is set.
            holder.episodeContainer.setVisibility(View.GONE);
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null)
                        buttonListener.onClick();
                }
            });
            return;
        }

        // Holders are recycled, so a row that last showed the footer must get its container shown
        // and its header hidden again here.
        final MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item = episodes.get(position);
        holder.episodeContainer.setVisibility(View.VISIBLE);
        holder.headerText.setVisibility(View.GONE);

        // With no itemBean there is no download key or size, so binding stops here, and title,
        // icons and listeners stay as the recycled view last had them.
        if (item.itemBean == null)
            return;
        holder.titleText.setText(item.title);
        // isPlaying is set by the row click handler below and picks the highlight text color.
        if (item.isPlaying)
            holder.titleText.setTextColor(context.getResources().getColor(R.color.sa_aGL));
        else
            holder.titleText.setTextColor(context.getResources().getColor(R.color.rl_aIE));

        holder.downloadIcon.setVisibility(View.VISIBLE);

        // This lock visibility only lasts for rows without a task, because every branch that
        // handles an existing task sets the lock to INVISIBLE.
        boolean isOpen = AdBrandManager.getInstance().isLockEnabled();
        if (isOpen) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else
            holder.lockIcon.setVisibility(View.INVISIBLE);
        long totalSize = item.itemBean.getTotalSize();

        // The episode's yid is the lookup key for its download task.
        final DownloadTaskBean bean = findDownload(item.itemBean.yid);
        if (bean != null) {
            // Branches are tried in order: status 8 shows the done icon; status 1 or 300 shows
            // pause; type 7 shows pause; type 3 decides by status; any other task shows pause.
            if (bean.getDownStatus() == 8) {
                holder.progressRing.setVisibility(View.GONE);
                holder.pauseIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            } else if (bean.getDownStatus() == 1) {
                holder.progressRing.setVisibility(View.GONE);
                holder.pauseIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.GONE);
            } else if (bean.getDownStatus() == 300) {
                holder.pauseIcon.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
            } else if (bean.type == 7) {
                holder.pauseIcon.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
            } else if (bean.getDownStatus() == 8) {
                holder.pauseIcon.setVisibility(View.GONE);
                holder.progressRing.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            } else if (bean.getType() == 3) {
                // The ring appears only for status 2 with a known total size. getProgress is
                // scaled by 360/100 in integer math, so 25 becomes 90 and 33 becomes 118.
                if (bean.getDownStatus() == 2 && totalSize > 0) {
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                    holder.pauseIcon.setVisibility(View.GONE);
                    holder.doneIcon.setVisibility(View.GONE);
                    holder.progressRing.setVisibility(View.VISIBLE);
                    holder.progressRing.setProgress(
                            item.itemBean.getProgress() * 360 / 100);
                } else if (bean.getDownStatus() == 8) {
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                    holder.pauseIcon.setVisibility(View.GONE);
                    holder.doneIcon.setVisibility(View.VISIBLE);
                    holder.progressRing.setVisibility(View.GONE);
                } else {
                    holder.pauseIcon.setVisibility(View.VISIBLE);
                    holder.progressRing.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                    holder.doneIcon.setVisibility(View.GONE);
                }
            } else {
                holder.pauseIcon.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.GONE);
            }
        } else {
            // With no task, the download drawable is set again and the download icon shown; the
            // lock keeps the visibility chosen above.
            holder.pauseIcon.setVisibility(View.GONE);
            holder.progressRing.setVisibility(View.GONE);
            holder.downloadIcon.setMyImageDrawable(148);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.GONE);
        }

        // position is captured at bind time; it is passed to itemClickListener together with the
        // episode.
        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onEpisodeClick(item, position);
            }
        });

        // Clears isPlaying on every episode and marks this one, then redraws the whole list so the
        // old highlight disappears before selectListener is told.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < episodes.size(); i++) {
                    episodes.get(i).isPlaying = false;
                }
                item.isPlaying = true;
                notifyDataSetChanged();
                if (selectListener != null)
                    selectListener.onEpisodeSelected(position);
            }
        });

        // Restarts the task found at this bind; the pause icon is only made visible in branches
        // where a task exists.
        holder.pauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(bean, position);
            }
        });

        // Opens the download page, passing this adapter's sourceType.
        holder.progressRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openDownloadPage(context, sourceType);
            }
        });
    }

    public interface OnEpisodeSelectedListener {
        void onEpisodeSelected(int index);
    }

    public List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodeList() {
        return episodes;
    }

    /**
     * An empty URL on the built request means the task is first queued through
     * MovieDownloadManager. Either way, an ACTION_START_TASK intent carrying the DownloadItem is
     * sent to DownloadService.
     */
    public void startDownload(DownloadTaskBean bean, int position) {
        DownloadItem request = buildRequest(bean);
        if (TextUtils.isEmpty(request.url))
            MovieDownloadManager.getInstance().queueDownload(context, bean);

        Intent i = new Intent(context, DownloadService.class);
        i.setAction(DownloadService.ACTION_START_TASK);
        i.putExtra(ConfigHelper.decryptAes("",""), request);

        // From Android O on, a service started this way must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

        // Redraws every row so the icons reflect the new state.
        notifyDataSetChanged();
    }

    /**
     * eps must be non-null, since addAll is called on it. No notify happens here, so the caller
     * must refresh the list.
     */
    public void setData(List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps, MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 itemBean, int hasMore) {
        this.episodes.clear();
        this.episodes.addAll(eps);
        this.detailInfo = itemBean;
        this.hasMore = hasMore;
    }

    public void setSelectListener(OnEpisodeSelectedListener listener) {
        this.selectListener = listener;
    }

    public void setButtonListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public void setItemClickListener(OnEpisodeClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            bindEpisode((EpisodeViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (hasMore == 0)
            return episodes.size() + 1;
        return episodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the stored context.
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View episodeView = inflater.inflate(R.layout.bluereformatprg, parent, false);
        EpisodeViewHolder holder = new EpisodeViewHolder(episodeView);
        return holder;
    }

    public interface OnButtonClickListener {
        void onClick();
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item, int index);
    }
}
