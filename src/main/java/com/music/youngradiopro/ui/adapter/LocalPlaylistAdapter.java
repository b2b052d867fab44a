/*
 * Binds each LocalPlayList to a row that shows its name, a song-count text and a cover image, and
 * passes taps on one child view to a listener set through setOnItemClickListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.List;

public class LocalPlaylistAdapter extends BaseRecyclerAdapter<LocalPlayList> {

  /**
   * Null until setOnItemClickListener is called, so taps before then do nothing.
   */
  ItemClickListener<LocalPlayList> listener;

  public LocalPlaylistAdapter(Context context, List<LocalPlayList> datas) {
    super(context, R.layout.partdiscardrond, datas);
  }

  @Override public void convert(RecyclerViewHolder holder, final LocalPlayList item,
      final int position) {
    holder.setText(R.id.title, item.getName()+"");
    // The song count is turned into text and placed into the template from config value 574 by
    // FormatUtils.formatText.
    holder.setText(R.id.iv_adt5, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(574),item.getSongNumber()+""));
    ImageView cover = (ImageView) holder.getView(R.id.sa_aPU6);
    ImageLoader.loadUrlWithError(context, cover, item.cover, R.drawable.ideaincrementspll);

    // Only the child with id R.id.rv_aJO2 reacts to taps, and the listener receives the position
    // and item captured when this row was bound.
    holder.setOnClickListener(R.id.rv_aJO2, new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(position, item, v);
        }
      }
    });
  }

  public void setOnItemClickListener(ItemClickListener<LocalPlayList> listener) {
    this.listener = listener;
  }
}
