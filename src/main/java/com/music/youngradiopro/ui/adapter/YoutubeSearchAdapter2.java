/*
 * Binds YouTube search results to a list through BaseMultiItemQuickAdapter, with item type 0
 * mapped to a single row layout. Each row shows the description, artist, duration, formatted
 * listen count and cover. Its options view opens SongOptionsDialog2 for a Song built from the
 * item. The dialog uses the adapter's sourceId and context, so setSourceId should be called before
 * rows are tapped, and the context must be an Activity.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.YoutubeSearchBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.fragment.PlaylistFragment3;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppPromoUtils;

import java.util.List;

public class YoutubeSearchAdapter2 extends BaseMultiItemQuickAdapter<YoutubeSearchBean.SearchYoutubeBeanNew2, BaseViewHolder> implements View.OnClickListener {

    private Context context;
    private List<YoutubeSearchBean.SearchYoutubeBeanNew2> items;
    private int position;
    private int sourceId;
    private String keyword;
    private String category;

    public YoutubeSearchAdapter2(Context context, List<YoutubeSearchBean.SearchYoutubeBeanNew2> items, String category) {
        super(items);
        this.context = context;
        this.items = items;
        this.category = category;
        // Registers the only layout; convert fills content only for rows of type 0.
        addItemType(0, R.layout.corecont);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, YoutubeSearchBean.SearchYoutubeBeanNew2 item) {
        switch (holder.getItemViewType()) {
            case 0:
                try {
                    // Falls back to empty text if reading or setting the field throws. For the
                    // artist, "" + artist_name shows a null artist as the text "null" rather than
                    // failing.
                    holder.setText(R.id.sa_anu6, item.description);
                } catch (Exception e) {
                    holder.setText(R.id.sa_anu6, "");
                }
                try {
                    holder.setText(R.id.ll_ajW0, "" + item.artist_name);
                } catch (Exception e) {
                    holder.setText(R.id.ll_ajW0, "");
                }
                ImageView ivSong = holder.getView(R.id.sa_akA6);
                TextView tvDuration = holder.getView(R.id.ll_aLm8);
                TextView tvListens = holder.getView(R.id.fl_aKp7);
                tvDuration.setText(item.length_formated);
                String formattedListens = AppPromoUtils.formatCount(item.browser_count);
                tvListens.setText(formattedListens);
                ImageLoader.loadUrl(context, ivSong, item.cover, R.drawable.slowcomplexmont);
                holder.getView(R.id.fl_aFE1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the Song from the item's description, two empty strings, the
                        // artist and the YouTube id. A new listener is set on each bind, so the
                        // tap uses the item currently bound to the row.
                        Song song = new Song(item.description, "", "", item.artist_name, item.youtube_id);
                        showSongPopup(song);
                    }
                });
                break;
        }
    }

    /**
     * Reports the tap first, then builds the dialog. The cast needs context to be an Activity,
     * otherwise it throws ClassCastException. The SongListConfigBean marks the source as home and
     * carries the YouTube id.
     */
    private void showSongPopup(Song song) {
        EventReporter.reportProgress(sourceId, 5, "", PlaylistFragment3.listState);
        SongOptionsDialog2 dialog = new SongOptionsDialog2((Activity) context, song, sourceId, 3);
        SongListConfigBean songListConfigBean = new SongListConfigBean();
        songListConfigBean.isFromHome = true;
        songListConfigBean.youtubeId = song.youtube_id;
        dialog.setSourceInfo(songListConfigBean);
        dialog.setListener(new SongOptionsDialog2.SongOptionsListener() {
            @Override
            public void onHidden() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onConfirmed(boolean isLike) {

                // Confirming in the dialog closes it if it is still showing; hiding and starting
                // need no action here.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
