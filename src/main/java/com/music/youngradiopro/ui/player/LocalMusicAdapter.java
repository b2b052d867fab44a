/*
 * Binds LocalMusic items into a recycler list, showing each item's name and a thumbnail looked up
 * in an optional bitmap cache keyed by local path. Tapping a row rebuilds the shared PlayerEngine
 * playlist from all of the adapter's data and then opens LocalPlayerActivity with the tapped path.
 * A column width is computed once in the constructor from the screen width.
 */
package com.music.youngradiopro.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.LocalPlayerActivity;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.MusicDataConverter;

import java.util.List;
import java.util.Map;

public class LocalMusicAdapter extends BaseRecyclerAdapter<LocalMusic> {
    private Map<String, Bitmap> bitmapCache;
    private ItemClickListener<LocalMusic> clickListener;
    private int columnWidth;

    public LocalMusicAdapter(Context context, List<LocalMusic> data) {
        super(context, R.layout.onceextensionpls, data);
        int screenWidth = DeviceInfo3.getScreenWidth(context);
        int totalPadding = DensityUtil.dp2px(context, 44.0F);
        // Integer division truncates the result. For example, a 1080 px screen at density 3 has 44
        // dp = 132 px of padding, so the width is (1080 - 132) / 3 = 316 px.
        this.columnWidth = (screenWidth - totalPadding) / 3;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final LocalMusic item, int position) {
        // A null item returns before any view is touched, so the row is not bound at all.
        if (item == null) return;
        TextView titleView = (TextView) holder.getView(R.id.iv_aht2);
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        holder.setText(R.id.iv_aht2, item.getName() + "");
        AppCompatImageView imageView = (IconImageView) holder.getView(R.id.sp_ahb3);
        // The placeholder is used both when no cache has been set and when the path has no bitmap,
        // so a reused row never keeps another item's image.
        if (bitmapCache != null && bitmapCache.get(item.getLocalPath()) != null) {
            imageView.setImageBitmap(bitmapCache.get(item.getLocalPath()));
        } else {
            imageView.setImageResource(R.drawable.ideaincrementspll);
        }
        // The listener is replaced on each bind, so the click always uses the item bound most
        // recently to this holder.
        holder.setOnClickListener(R.id.sp_adf9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localPath = item.getLocalPath();
                String name = item.getName();
                // The list is built from every item in the adapter, not only the tapped one, and
                // the tapped path is passed to the filtering step.
                List<Music> musics = MusicDataConverter.entriesToMusicsFiltered(MusicDataConverter.localMusicsToEntries(datas), localPath);
                // Clearing and then adding changes the engine's playlist in place, so anyone
                // holding that same list object sees the new tracks.
                PlayerEngine.getInstance().getPlaylist().clear();
                PlayerEngine.getInstance().getPlaylist().addAll(musics);
                Intent intent = new Intent(v.getContext(), LocalPlayerActivity.class);
                // Only the path travels in the intent. The playlist reaches the player through the
                // PlayerEngine singleton, so it has to be filled before startActivity.
                intent.putExtra(LocalPlayerActivity.EXTRA_PATH, localPath);
                v.getContext().startActivity(intent);
            }
        });
    }

    public void setClickListener(ItemClickListener<LocalMusic> listener) {
        this.clickListener = listener;
    }

    /**
     * The cache is read on each bind, so a newly set cache shows up only in rows bound after this
     * call.
     */
    public void setBitmapCache(Map<String, Bitmap> cache) {
        this.bitmapCache = cache;
    }
}
