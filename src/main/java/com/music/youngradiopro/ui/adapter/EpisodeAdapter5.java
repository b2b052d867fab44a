/*
 * Supplies one row per episode of a series to a list view, and keeps each row's child views in a
 * holder stored in the row's tag so recycled rows can reuse them. getView reads the episode list
 * given to setEpisodes directly, so the row count and contents follow whatever list was last set.
 * Each row shows the episode title and uses one of two backgrounds depending on whether the
 * episode is playing. It shows a download marker only when the movie download manager holds a task
 * for this episode with status 8.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.List;

public class EpisodeAdapter5 extends BaseAdapter {
    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    static class EpisodeViewHolder {
        public IconImageView coverView;
        public TextView titleView;
        public LinearLayout rowLayout;
        public View downloadedIcon;
    }

    /**
     * Assigned only through setEpisodes and null until then, which getCount reports as zero rows.
     */
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    private Context context;
    /**
     * Series identifier that is joined into each episode's download task key.
     */
    private final String seriesId;

    public EpisodeAdapter5(Context context,String seriesId) {
        this.context = context;
        this.seriesId=seriesId;
    }

    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodes() {
        return episodes;
    }

    /**
     * Returns the first task the download manager finds for the key, or null when the lookup gives
     * null or an empty list; any further matches are ignored.
     */
    private DownloadTaskBean queryDownload(String taskId) {
        List<DownloadTaskBean> tasks = MovieDownloadManager.getInstance().findTasksByField(taskId);
        if (tasks != null && tasks.size() > 0) {
            return tasks.get(0);
        }
        return null;
    }

    public void setEpisodes(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        if (null == episodes) {
            return 0;
        }
        return episodes.size();
    }

    @Override
    public Object getItem(int arg0) {
        return episodes.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpisodeViewHolder viewHolder = null;
        View target = convertView;
        // A new row is inflated and its views cached only when there is no row to recycle; a
        // recycled row gets its stored holder back from the tag.
        if (convertView == null) {
            viewHolder = new EpisodeViewHolder();
            target = LayoutInflater.from(context).inflate(R.layout.slowautoindexsl, null, false);
            viewHolder.titleView = (TextView) target.findViewById(R.id.iv_aht2);
            viewHolder.rowLayout =  (LinearLayout) target.findViewById(R.id.sa_apM2);
            viewHolder.downloadedIcon = target.findViewById(R.id.iv_aDT9);
            viewHolder.coverView = (IconImageView) target.findViewById(R.id.rl_acq9);

            // These two icons get a fixed drawable once at inflation, while the cover is set again
            // on every bind.
            IconImageView arrIcon = (IconImageView) target.findViewById(R.id.fl_aKw7);
            IconImageView settingIcon = (IconImageView) target.findViewById(R.id.iv_aOD3);
            arrIcon.setMyImageDrawable(194);
            settingIcon.setMyImageDrawable(148);
            target.setTag(viewHolder);
        } else {
            viewHolder = (EpisodeViewHolder) convertView.getTag();
        }
        viewHolder.coverView.setMyImageDrawable(319);
        viewHolder.titleView.setText(episodes.get(position).title);
        if(episodes.get(position).isPlaying) {
            viewHolder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.givedisregardspll));
        } else {
            viewHolder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.trapcommentxst));
        }

        // The key is the episode id, then "@@", then the series id, then two suffixes from the
        // config helper; it must match the field the download manager searches on, or no task is
        // found.
        String downloadId=episodes.get(position).id+"@@"+seriesId+
                ConfigHelper.decryptAes("", "")+
                ConfigHelper.decryptAes("", "");
        DownloadTaskBean downInfo=queryDownload(downloadId);
        // Every branch sets visibility, because a recycled row may still show the marker from its
        // previous episode; only status 8 makes it visible.
        if(downInfo!=null){
            if(downInfo.getDownStatus()== 8){
                viewHolder.downloadedIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.downloadedIcon.setVisibility(View.INVISIBLE);
            }
        }else{
            viewHolder.downloadedIcon.setVisibility(View.INVISIBLE);
        }
        return target;
    }
}
