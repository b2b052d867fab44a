/*
 * RecyclerView adapter that shows video items as a cover image and a title in a four-column grid.
 * setData copies the items into the adapter's own list and stores a query string. The caller must
 * call notifyDataSetChanged afterwards, because setData does not notify. Each holder sizes its
 * cover from the screen width measured in the constructor. Clicking a row opens
 * VideoDetailActivity with that item's fields and the stored query.
 */
package com.music.youngradiopro.ui.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.VideoListBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The adapter's own copy. setData copies element references into it, so later changes to the
   * caller's list do not appear until setData is called again.
   */
  private List<VideoListBean.VideoBean> items = new ArrayList<>();
  private Activity activity;
  private final int screenWidth;
  private String query;
  private LayoutInflater inflater;

  public VideoAdapter(Activity activity) {
    this.activity = activity;
    // Measured once here. Every holder created later uses this value.
    this.screenWidth = DeviceInfo3.getScreenWidth(activity);
  }

  private void bindItem(VideoViewHolder holder, int i) {
    // The item is captured as final, so the click opens the item that was bound to this holder at
    // bind time.
    final VideoListBean.VideoBean item = items.get(i);
    holder.titleText.setText(item.title);
    ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), holder.coverImage, item.cover, R.drawable.ideaincrementspll);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // query is read when the click happens, so it is the value from the latest setData call.
        VideoDetailActivity.launch(activity, item.video_link, item.title, item.genres, item.release, item.description, query, item.cover);
      }
    });
  }

  public void setData(List<VideoListBean.VideoBean> data, String query) {
    // Null data keeps the current items, but the query is still replaced, even with null.
    if (data != null) {
      items.clear();
      items.addAll(data);
    }
    this.query = query;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses the single default view type, so onCreateViewHolder ignores viewType.
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof VideoViewHolder) {
      bindItem((VideoViewHolder) holder, position);
    }
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Created lazily on first use and then reused for every later holder.
    if (inflater == null) {
      inflater = LayoutInflater.from(activity);
    }
    View view = inflater.inflate(R.layout.manyconvertnpck, parent, false);
    VideoViewHolder holder = new VideoViewHolder(view);
    return holder;
  }

  private class VideoViewHolder extends RecyclerView.ViewHolder {
    View container;
    RelativeLayout coverContainer;
    ImageView coverImage;
    TextView genreText;
    TextView yearText;
    TextView descriptionText;
    TextView titleText;
    LinearLayout infoLayout;
    LinearLayout badgeLayout;

    public VideoViewHolder(View itemView) {
      super(itemView);
      // Ids are looked up once per holder. Genre and year views are bound here but never filled by
      // this adapter.
      container = itemView.findViewById(R.id.ll_aEP0);
      coverContainer = itemView.findViewById(R.id.ll_aNX1);
      coverImage = itemView.findViewById(R.id.sa_aQm1);
      genreText = itemView.findViewById(R.id.btn_aJj1);
      yearText = itemView.findViewById(R.id.fl_aPK8);
      descriptionText = itemView.findViewById(R.id.ll_aCu7);
      titleText = itemView.findViewById(R.id.iv_aht2);
      infoLayout = itemView.findViewById(R.id.rv_aGZ8);
      badgeLayout = itemView.findViewById(R.id.rl_aII6);
      // The badge and description are hidden in every row, so only the cover and title show.
      badgeLayout.setVisibility(View.GONE);
      descriptionText.setVisibility(View.GONE);
      //四列，封面268:182
      int itemWidth = (screenWidth - 64) / 4;
      ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
      layoutParams.width = itemWidth;
      layoutParams.height = itemWidth * 268 / 182;
      coverContainer.setLayoutParams(layoutParams);
      // The info block gets the same width as the cover, and its height wraps its content.
      ViewGroup.LayoutParams layoutParams1 = infoLayout.getLayoutParams();
      layoutParams1.width = itemWidth;
      layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      infoLayout.setLayoutParams(layoutParams1);
    }
  }
}
