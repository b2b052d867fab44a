/*
 * Binds each banner item to a page view showing its image, name and description, and turns a tap
 * on the cover into an action chosen by the item's conf type. bindItem hides the play-count view,
 * loads the cover and installs the click listener. handleConfigClick reports an event, then
 * dispatches: type 1 queues a song in the shared play queue and starts playback, 2 opens a titled
 * page, 3 opens the in-app web view, and 10 hands the value to the system as a VIEW intent. Any
 * other type does nothing after the report.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.BannerItemBean;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.ui.widget.sivin.BannerAdapter;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class ConfigBannerAdapter extends BannerAdapter<BannerItemBean> {

    private Context context;

    public ConfigBannerAdapter(Context context, List<BannerItemBean> objList) {
        super(objList);
        this.context = context;
    }

    /**
     * Left empty because bindItem already writes the name and description into the item view
     * itself.
     */
    @Override
    protected void bindTitle(TextView textView, BannerItemBean model) {

    }

    @Override
    public void bindItem(View view, final BannerItemBean model) {
        ImageView cover = (ImageView) view.findViewById(R.id.ll_aOt6);
        TextView tv_name = (TextView) view.findViewById(R.id.sa_aqx1);
        TextView tv_singer = (TextView) view.findViewById(R.id.ll_aeF8);
        tv_name.setText(model.getNew_conf_name());
        tv_singer.setText(model.getNew_conf_desc());
        View playCount = view.findViewById(R.id.ll_aIi6);
        playCount.setVisibility(View.GONE);
        ImageLoader.loadUrlWithFlag(context, cover, model.img, false);
        cover.setOnClickListener((View v) -> {
            handleConfigClick(context, model);
        });
    }

    private void handleConfigClick(Context context, BannerItemBean model) {

        DownloadLogger.reportSingleValue("18");
        int newTarget = model.getNew_conf_type();
        String newValue = model.getNew_conf_value();
        String newName = model.getNew_conf_name();
        String newArtistName = model.getNew_conf_artist();

        switch (newTarget) {
            case 1:
                Song song = new Song(newName, newName, "", newArtistName, newValue);
                // The play queue is a shared static, so it is created on demand and a banner tap
                // works even when nothing has been queued yet.
                if (SongApi.playQueue == null) {
                    SongApi.playQueue = new Playlist();
                }
                Playlist playQueue = SongApi.playQueue;
                // Moves a -1 index to 0 so addSong is never given -1; for example, with -1 the
                // song is inserted at position 0.
                if (playQueue.playingIndex == -1) {
                    playQueue.playingIndex += 1;
                }
                playQueue.addSong(song, playQueue.playingIndex);

                // Playback is asked to start at queue position 0, which is the inserted song only
                // when playingIndex was 0.
                UIHelper.playPlaylistWithAd(context, SongApi.playQueue, 0, -2, false, 116, 1,null);

                break;
            case 2:
                UIHelper.openTitledPage(context, null, newValue, 3, model.new_img,1);
                break;
            case 3:
                WebViewActivity.start(context, newValue);
                break;
            case 10:
                // The value is parsed as a URI and offered to any app that handles it; if none
                // does, startActivity throws ActivityNotFoundException, which is not caught here.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newValue));
                context.startActivity(intent);
                break;
        }
    }
}
