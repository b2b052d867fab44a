/*
 * Displays the titles of a list of season episode beans in an AdapterView, one text row per
 * episode, and recycles rows through a holder kept in each view's tag. The list is supplied after
 * construction through setEpisodes, and until then the adapter reports zero rows.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.data.bean.Playlist;

import java.util.LinkedHashMap;
import java.util.List;

public class EpisodeAdapter4 extends BaseAdapter {

    private Context context;

    private List<SeasonListBean.MovieTVSeriesMyflixerDetailBean4> episodes;

    private LinkedHashMap<Integer, Playlist> selectionMap = new LinkedHashMap<>();

    public EpisodeAdapter4( Context context) {
        this.context = context;
    }

    /**
     * Only the reference is stored, so callers must call notifyDataSetChanged afterwards for an
     * attached view to redraw.
     */
    public void setEpisodes(List<SeasonListBean.MovieTVSeriesMyflixerDetailBean4> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        if (episodes == null) {
            return 0;
        } else {
            return episodes.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not guard against a null list, so it may only be called once
        // episodes are set.
        return episodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TitleHolder holder;
        if (view == null) {
            holder = new TitleHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied to the row.
            view = LayoutInflater.from(context).inflate(R.layout.pathtruncatebrows, null, false);
            holder.titleView = view.findViewById(R.id.iv_aPL8);
            view.setTag(holder);
        } else {
            holder = (TitleHolder) view.getTag();
        }

        // 设置标题内容
        holder.titleView.setText(episodes.get(i).title);

        return view;
    }

    static class TitleHolder {
        public TextView titleView;
    }

}
