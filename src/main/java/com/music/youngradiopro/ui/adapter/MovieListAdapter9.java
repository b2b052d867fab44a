/*
 * Shows history entries as three-column poster tiles with a progress or episode caption, and lets
 * the host switch between opening a video and toggling selection. setItems and setSelectable only
 * change state; the caller must refresh the adapter for either change to show. On tap, a
 * selectable tile flips its isSelect flag and redraws itself; otherwise
 * UIHelper.openVideoAndFinish starts playback. In both cases OnSelectionListener is told the
 * current mode.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter9 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryBean> items = new ArrayList<>();
    private OnSelectionListener listener;
    private boolean selectable;
    private final int screenWidth;
    private LayoutInflater inflater;
    private Activity activity;
    public interface OnSelectionListener {
        void onSelectionChanged(boolean selectable);
    }

    public List<HistoryBean> getItems() {
        return items;
    }

    public MovieListAdapter9(Activity activity) {
        this.activity = activity;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows without notifying the adapter; passing null throws from addAll.
     */
    public void setItems(List<HistoryBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Does not refresh rows; the overlay changes only after the caller notifies the adapter.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.sidecombinechoc, parent, false);
        return new MovieViewHolder(view);
    }

    private void bindMovie(MovieViewHolder holder, int position) {
        final int pos = position;
        final HistoryBean movie = items.get(pos);

        holder.rate.setText(movie.rate);
        holder.title.setText(movie.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.poster, movie.postUrl, R.drawable.ideaincrementspll);

        // Progress is shown as a percentage with up to two decimals. Example: playProgress 30 and
        // totalPlayProgress 120 give 0.25, formatted as 25% in locales that use that style.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(2);
        String infoText = "";
        if (movie.totalPlayProgress != 0) {
            float v1 = (float) movie.playProgress;
            float v = (float) movie.totalPlayProgress;
            infoText = ConfigHelper.getInstance().getConfigValue(743)+" " + percentInstance.format(v1 / v);
        } else {
            // With no total, a fixed 0.01% is shown instead of dividing by zero.
            infoText = ConfigHelper.getInstance().getConfigValue(743)+" 0.01%";
        }
        try {
            // For videofrom 2 with both names set, the caption gets a first line made of the
            // cleaned sName and the part of eName before the first colon, placed above the
            // progress text. Any exception leaves just the progress text.
            if (movie.videofrom == 2) {
                if (!TextUtils.isEmpty(movie.sName) && !TextUtils.isEmpty(movie.eName)) {
                    String s = movie.sName;
                    s = s.replace(ConfigHelper.decryptAes("",""), "");
                    String eName = movie.eName.split(":")[0];
                    eName = eName.replace(ConfigHelper.decryptAes("",""), "");
                    if (!TextUtils.isEmpty(s) && s.length() == 2) {
                        s = s.replace("", "");
                    }
                    if (!TextUtils.isEmpty(eName) && eName.length() == 2) {
                        eName = eName.replace("", "");
                    }
                    infoText = s + " " + eName + "\n" + infoText;

                }
            }
        } catch (Exception ignored) {
        }
        holder.infoText.setText(infoText);
        holder.badge.setVisibility(View.GONE);
        if (selectable) {
            holder.selectOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectOverlay.setVisibility(View.GONE);
        }
        // Selected and unselected rows get different icons; this is set on every bind so recycled
        // holders don't keep the old state.
        if (movie.isSelect) {
            holder.iconView.setMyImageDrawable(272);
        } else {
            holder.iconView.setMyImageDrawable(352);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is redrawn, so the flag change shows at once.
                if (selectable) {
                    movie.isSelect = !movie.isSelect;
                    notifyItemChanged(pos);
                } else {
                    // Both paths open the same movie; only the argument after the title differs, 3
                    // for videofrom 2 and 2 otherwise.
                    if (movie.videofrom == 2) {
                        UIHelper.openVideoAndFinish(activity, movie.movieId, "", "", 6, movie.videofrom, movie.title, 3, "", "", false);
                    } else {
                        UIHelper.openVideoAndFinish(activity, movie.movieId, "", "", 6, movie.videofrom, movie.title, 2, "", "", false);
                    }
                }
                // The listener fires after either path, with the mode as it was at tap time.
                if (listener != null) {
                    listener.onSelectionChanged(selectable);
                }
            }
        });

    }

    /**
     * An inner class, so the constructor can read the adapter's screenWidth.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView infoText;
        ImageView poster;
        TextView rate;
        TextView title;
        View badge;
        LinearLayout extraPanel;

        RelativeLayout selectOverlay;
        IconImageView iconView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_aNX1);
            infoText = itemView.findViewById(R.id.fl_aPK8);

            poster = itemView.findViewById(R.id.sa_aQm1);
            rate = itemView.findViewById(R.id.ll_aCu7);
            title = itemView.findViewById(R.id.iv_aht2);
            badge = itemView.findViewById(R.id.rl_aII6);
            extraPanel = itemView.findViewById(R.id.rv_aGZ8);
            selectOverlay = itemView.findViewById(R.id.fl_apZ6);
            iconView = itemView.findViewById(R.id.sa_abP1);
            // Initial icon before the first bind; bindMovie replaces it according to isSelect.
            iconView.setMyImageDrawable(272);
            // Three columns per row; the poster keeps a 182:268 aspect ratio
            int dimensionPixelSize = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width=dimensionPixelSize;
            layoutParams.height=dimensionPixelSize * 268/182;
            container.setLayoutParams(layoutParams);
            // The lower panel matches the tile width and sizes its height to its content.
            ViewGroup.LayoutParams layoutParams2 = extraPanel.getLayoutParams();
            layoutParams2.width=dimensionPixelSize;
            layoutParams2.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            extraPanel.setLayoutParams(layoutParams2);
        }
    }
}
