/*
 * Shows download beans as tiles with a name, a poster and a selection icon. Select mode is set
 * from outside and decides whether the icon shows and whether a tap does anything. In that mode a
 * tap flips the bean's own isSelect flag, redraws that tile and passes the new state to the
 * listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of downloads; in select mode a tap toggles the item's isSelect and reports the new state.
 */
public class SelectableTrackAdapter extends RecyclerView.Adapter<SelectableTrackAdapter.TrackHolder> {
    private Activity activity;
    /**
     * After setDatas this holds the caller's list object itself, and a null list would fail in
     * getItemCount.
     */
    private List<DownloadBean> datas = new ArrayList<>();
    private boolean selectType;
    private SelectionListener listener;

    public SelectableTrackAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<DownloadBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller refreshes the view
     * afterwards.
     */
    public void setDatas(List<DownloadBean> datas) {
        this.datas = datas;
    }

    /**
     * The flag is only read during binding and clicks, so tiles already on screen keep their old
     * icon visibility until they are rebound.
     */
    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    public void setClickCallBack(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackHolder(LayoutInflater.from(activity).inflate(R.layout.cardcompletewrt, parent, false));
    }

    @Override
    public void onBindViewHolder(final TrackHolder holder, int position) {
        final DownloadBean bean = datas.get(position);
        holder.nameText.setText(bean.title);
        ImageLoader.loadUrl(activity, holder.thumbImage, bean.downPosterUrl, R.drawable.ideaincrementspll);
        holder.selectIcon.setVisibility(selectType ? View.VISIBLE : View.GONE);
        // The icon shows one of two drawables, chosen by the bean's isSelect flag.
        holder.selectIcon.setMyImageDrawable(bean.isSelect ? 272 : 352);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectType) return;
                bean.isSelect = !bean.isSelect;
                // Rebinding this position redraws the icon from the flipped flag. The listener
                // gets only the new state, not the bean, so a caller keeping a count adds or
                // subtracts one per call.
                notifyItemChanged(holder.getLayoutPosition());
                if (listener != null) listener.onSelectionChanged(bean.isSelect);
            }
        });
    }

    static class TrackHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView nameText;
        IconImageView selectIcon;

        TrackHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.fl_ahG0);
            nameText = itemView.findViewById(R.id.iv_aht2);
            selectIcon = itemView.findViewById(R.id.rl_aJP0);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean isSelect);
    }
}
