/*
 * Lists albums as rows with a cover, a name and a favorite toggle. Each bind builds a Playlist
 * from the album's name, id and cover. It then wraps that Playlist, together with the row's
 * subtitle view, in a FavoritePlaylistUtils, which the row's more area flips between favorite
 * states. The holder itself handles taps on the row body: it resolves the position and calls
 * dealItemClick. That method reports the tap and, when the album has an id, opens its titled page
 * via UIHelper.
 */
package com.music.youngradiopro.mvc.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.mvc.model.AlbumItem;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.FavoritePlaylistUtils;

import java.util.List;

/**
 * desc   : 歌单列表，可收藏
 */
public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to Activity during binding, so an Activity context is required; when null, it is taken
     * from the parent in onCreateViewHolder.
     */
    private Context context;
    private List<AlbumItem> smtList;
    private LayoutInflater inflater;


    public PlayListAdapter(Context context, List<AlbumItem> smtList) {
        this.context = context;
        this.smtList = smtList;
    }


    @Override
    public int getItemCount() {
        return smtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumItem item = smtList.get(position);
        PlayListHolder smtHolder = (PlayListHolder) holder;

        smtHolder.nameText.setText(item.name);
        ImageLoader.displayImage(context, smtHolder.coverImage, item.cover);

        // A new Playlist and toggle are built on every bind and the listener below captures them,
        // so a recycled row acts on the album it now shows.
        Playlist playList = getPlayList(item.name, item.id, item.cover);
        final FavoritePlaylistUtils favoriteToggle = new FavoritePlaylistUtils(((Activity) context), smtHolder.subtitleText, playList);
        favoriteToggle.setPlaylistType();

        smtHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reported action code depends on the state before the flip. The flag is then
                // inverted, the subtitle text refreshed, and the change passed on through
                // onFavoriteChanged.
                if (favoriteToggle.isFavorite) {
                    StatisticsUtil.reportAction(60, playList.albumId, "", false, "");
                } else {
                    StatisticsUtil.reportAction(59, playList.albumId, "", false, "");
                }
                favoriteToggle.isFavorite = !favoriteToggle.isFavorite;
                favoriteToggle.setplaylisttext();
                favoriteToggle.onFavoriteChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(context == null) context = viewGroup.getContext();
        if(inflater == null) inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.p22longest_colour, viewGroup, false);
        return new PlayListHolder(view);
    }

    /**
     * With an empty id the action is still reported, only with an empty id and without navigation.
     */
    private void dealItemClick(int position) {
        AlbumItem item = smtList.get(position);
        if(!TextUtils.isEmpty(item.id)) {
            UIHelper.openTitledPage(context, item.name, item.id, 0, item.cover,4);
            StatisticsUtil.reportAction(11, item.id, "", false, "");
        } else {
            StatisticsUtil.reportAction(11, "", "", false, "");
        }
    }

    private Playlist getPlayList(String name, String id, String coverPath) {
        Playlist playList = new Playlist();
        playList.name = name;
        playList.albumId = id;
        playList.cover = coverPath;
        playList.prepare();
        return playList;
    }


    private class PlayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        LinearLayout container;
        ImageView coverImage;
        TextView nameText;
        TextView subtitleText;
        LinearLayout moreLayout;

        public PlayListHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.dNAP);
            coverImage = (ImageView) itemView.findViewById(R.id.dgiA);
            nameText = (TextView) itemView.findViewById(R.id.dldz);
            subtitleText = (TextView) itemView.findViewById(R.id.dgEb);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.dfdC);
            // Only the body container is wired here; the more area gets its listener on each bind
            // in onBindViewHolder.
            bindClickListener();
        }

        private void bindClickListener() {
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the laid-out list, so
            // dealItemClick looks up the item now shown.
            if (view.getId() == R.id.dNAP) {
                int position = getLayoutPosition();
                dealItemClick(position);
            }
        }
    }
}
