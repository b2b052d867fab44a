package com.music.youngradiopro.ui.adapter;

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
import com.music.youngradiopro.data.bean.MovieItemBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final int screenWidth;
  private Activity activity;
  private List<MovieItemBean> items = new ArrayList<>();
  private LayoutInflater inflater;

  public MovieGridAdapter( Activity activity) {
    this.activity = activity;
    this.screenWidth = DeviceInfo3.getScreenWidth(activity);
  }

  @Override public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (inflater == null) {
      inflater = LayoutInflater.from(activity);
    }
    View view = inflater.inflate(R.layout.saleabsenceprg, parent, false);
    return new MovieViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MovieViewHolder) {
      bindItem((MovieViewHolder) holder, position);
    }
  }

  private void bindItem(MovieViewHolder holder, int position) {
    final MovieItemBean item = items.get(position);
    holder.rate.setText(item.rate);
    holder.title.setText(item.title);
    ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.postUrl, R.drawable.ideaincrementspll);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        EventReporter.reportAdClick(4,item.movieId,item.title,"","",1);
        UIHelper.openVideoWithAds(MovieGridAdapter.this.activity,item.movieId,item.title,1,1,"","",false);
      }
    });
  }

  public void setItems(List<MovieItemBean> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  private class MovieViewHolder extends RecyclerView.ViewHolder {

    TextView rate;
    TextView title;
    ImageView cover;
    RelativeLayout container;
    LinearLayout infoLayout;


    public MovieViewHolder(View itemView) {
      super(itemView);
      container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
      cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
      rate = (TextView) itemView.findViewById(R.id.ll_aCu7);
      title = (TextView) itemView.findViewById(R.id.iv_aht2);
      infoLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);

      // Size each card for a three-column grid, keeping a 182:268 poster ratio
      int itemWidth = (screenWidth - 48 * 3) / 3;
      ViewGroup.LayoutParams params = container.getLayoutParams();
      params.width = itemWidth;
      params.height = 268 * itemWidth / 182;
      container.setLayoutParams(params);

      ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
      params2.width = itemWidth;
      params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
      infoLayout.setLayoutParams(params2);
    }
  }
}
