/*
 * Fills a plain list view with playlists, one row each showing a cover, a name and a song count.
 * Rows are reused. The first time a row view is made, its three child views are found once and
 * kept in a holder stored as the view's tag. Later calls take the holder back from the tag and
 * only rewrite the content.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.List;

public class PlaylistAdapter4 extends BaseAdapter {
    private Context context;
    private List<Playlist> playlists;

    public PlaylistAdapter4(Context context, List<Playlist> playlists) {
        this.context = context;
        this.playlists = playlists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is never
        // reached.
        if (playlists == null) {
            return 0;
        }
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    static class PlaylistViewHolder {
        ImageView coverImage;

        TextView nameText;

        TextView countText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder viewHolder;
        View view;
        // A reused view is expected to carry the holder that an earlier call to this method stored
        // as its tag.
        if (convertView != null) {
            view = convertView;
            viewHolder = (PlaylistViewHolder) view.getTag();
        } else {
            viewHolder = new PlaylistViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.signstoragecrz, null, false);

            viewHolder.coverImage = view.findViewById(R.id.rl_aak2);
            viewHolder.nameText = view.findViewById(R.id.iv_aJm8);
            viewHolder.countText = view.findViewById(R.id.sp_aDs5);

            view.setTag(viewHolder);
        }

        viewHolder.nameText.setText("" + playlists.get(position).name);
        // The song count is turned into a string and inserted into a text template taken from the
        // config helper.
        viewHolder.countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(574), "" + playlists.get(position).numOfSongs));
        // Falls back to the given drawable when the cover cannot be loaded.
        ImageLoader.loadUrlWithError(context, viewHolder.coverImage, playlists.get(position).cover, R.drawable.ideaincrementspll);
        return view;
    }
}
