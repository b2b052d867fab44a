/*
 * Binds LocalMusic items into list rows. Each row shows the name, a line built from file size, a
 * fixed "MP3" type and the modification date, a shortened folder path, and album art. Album art
 * comes from a caller-supplied map keyed by local path and given through setBitmapCache. Rows with
 * no cached bitmap get a default icon. Two child views send clicks to the one listener set through
 * setOnItemChildClickListener, passing the position, the item and the view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import java.util.List;
import java.util.Map;

public class LocalMusicAdapter extends BaseRecyclerAdapter<LocalMusic> {

    /**
     * Keyed by LocalMusic.getLocalPath(). It stays null until setBitmapCache is called, and while
     * it is null every row shows the default icon. The adapter keeps the caller's map itself, so
     * entries added later appear on the next bind.
     */
    private Map<String, Bitmap> bitmapCache;
    /**
     * Package-visible; while it is null, child clicks are ignored.
     */
    ItemClickListener<LocalMusic> clickListener;

    public LocalMusicAdapter(Context context, List<LocalMusic> datas) {
        super(context, R.layout.vicesimilarrrd, datas);
    }

    @Override
    public void convert(RecyclerViewHolder helper, LocalMusic item, int position) {

        // A null item skips all text and art binding, but the click listeners below are still
        // attached and would pass the null item on.
        if (null != item) {
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            helper.setText(R.id.iv_aht2, "" + item.getName());

            long fileSize = item.getFileSize();
            // 最后编辑时间
            long lastEditTime = item.getLastModify();
            String size = FileUtils.formatStorageSize(context,fileSize);

            String date = DateUtils.formatIsoDate(lastEditTime);
            String fileType = "MP3";
            // The template is read from config and filled with size, type and date, in that order.
            String content = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(320), size,
                    fileType, date);

            // Keeps everything before the last slash, so "/storage/emulated/0/Music/a.mp3" gives
            // "/storage/emulated/0/Music". A path with no "/" makes lastIndexOf return -1, and
            // substring then throws.
            String filePath = item.getLocalPath().substring(0, item.getLocalPath().lastIndexOf("/"));

            helper.setText(R.id.btn_aae6, content);

            // Shows only the part after the first "/0": "/storage/emulated/0/Music" splits into
            // ["/storage/emulated", "/Music"] and shows "/Music". If nothing follows "/0", split
            // drops the trailing empty string, length is 1, and the full path stays.
            if (!TextUtils.isEmpty(filePath) && filePath.contains("/0")) {
                String[] split = filePath.split("/0");
                if (split.length > 1) {
                    filePath = split[1];
                }
            }
            helper.setText(R.id.sa_anA9, filePath);
            
            IconImageView albumArt = (IconImageView) helper.getView(R.id.sp_ahb3);
            // 加载专辑图,专辑图片为空,则加载默认的
            if (bitmapCache != null && bitmapCache.get(item.getLocalPath()) != null) {
                albumArt.setImageBitmap(bitmapCache.get(item.getLocalPath()));
            } else {
                albumArt.setMyImageDrawable(443);
            } 
            
        }

        // Both child views get the same handler, and position is the value captured at bind time.
        helper.setOnClickListener(R.id.sp_adf9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(position, item,v);
                }
            }
        });
        helper.setOnClickListener(R.id.rv_afj5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(position, item,v);
                }
            }
        });
    }

    public void setOnItemChildClickListener(ItemClickListener<LocalMusic> clickListener) {
        this.clickListener = clickListener;
    }

    public void setBitmapCache(Map<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }
}
