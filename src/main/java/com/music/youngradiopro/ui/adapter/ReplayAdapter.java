/*
 * Feeds a RecyclerView with replay entries, one row per entry, and tracks the highlighted entry by
 * its id rather than its position. Callers pass the list, the selected id and a category through
 * setData. They then refresh the view themselves, because setData does not notify.
 * onCreateViewHolder inflates rows with an inflater made once from the activity, and bindItem sets
 * each row's title, colour and click handler. A click on an unselected row tells the listener
 * first, then moves the selection and rebinds every row so the old highlight clears.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.W1pvBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

/**
 * 录播列表适配器
 */
public class ReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setData copies entries in, so later changes to the caller's list do
     * not reach the rows.
     */
    private List<W1pvBean.ReplayDDTO.ReplayListDTO> replays = new ArrayList<>();
    private LayoutInflater inflater;
    private OnReplaySelectListener listener;
    /**
     * Compared with each row's id through TextUtils.equals, so a null selection matches only rows
     * whose id is also null.
     */
    private String selectedId;
    private String category;
    private Activity activity;

    public ReplayAdapter(Activity activity) {
        this.activity = activity;
    }

    private void bindItem(ReplayViewHolder holder, int position) {
        final W1pvBean.ReplayDDTO.ReplayListDTO replay = this.replays.get(position);
        String displayTitle = replay.title;

        // Only category "103" shortens titles, and only titles containing a dash; for example "UFC
        // 300-Main-Event" splits into three parts and shows "Main", while "Alpha-Beta" shows
        // "Alpha".
        if ("103".equals(category) && replay.title.contains("-")) {
            if (replay.title.toLowerCase().startsWith("ufc")) {
                String[] parts = replay.title.split("-");
                // A "ufc" title with a single dash gives two parts, so the full title is kept.
                if (parts.length > 2) {
                    displayTitle = parts[1];
                }
            } else {
                String[] parts = replay.title.split("-");
                if (parts.length > 1) {
                    displayTitle = parts[0];
                }
            }
        }

        holder.textView.setText(displayTitle);
        holder.categoryIcon.setVisibility(View.INVISIBLE);

        if (TextUtils.equals(selectedId, replay.id)) {
            holder.textView.setTextColor(AppUiUtils.getColorById(R.color.fl_aHU));
        } else {
            holder.textView.setTextColor(AppUiUtils.getColorById(R.color.rl_aeD));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, and so are taps on the row already selected, so
                // the listener is not called twice for the same entry.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(selectedId, replay.id)) {
                    return;
                }
                if (listener != null) {
                    listener.onReplaySelected(replay);
                }
                // Set after the listener call, so selectedId still holds the previous id while the
                // listener runs.
                selectedId = replay.id;
                // Rebinds every row because both the old and the new row change colour.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Does not refresh the rows; the caller must notify for the new highlight to show.
     */
    public void setSelectedId(String id) {
        selectedId = id;
    }

    /**
     * A null list is ignored entirely, and then the id and category stay unchanged as well.
     */
    public void setData(List<W1pvBean.ReplayDDTO.ReplayListDTO> data, String id, String cat) {
        if (data != null) {
            replays.clear();
            replays.addAll(data);
            selectedId = id;
            category = cat;
        }
    }

    public void setListener(OnReplaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return replays.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplayViewHolder) {
            bindItem((ReplayViewHolder) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.sendmcro, parent, false);
        return new ReplayViewHolder(itemView);
    }

    /**
     * 录播ViewHolder
     */
    private class ReplayViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView textView;
        IconImageView categoryIcon;

        public ReplayViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.sa_ahc4);
            textView = (TextView) itemView.findViewById(R.id.iv_agH7);
            categoryIcon = (IconImageView) itemView.findViewById(R.id.iv_acF0);
        }
    }

    /**
     * 录播选择监听器
     */
    public interface OnReplaySelectListener {
        void onReplaySelected(W1pvBean.ReplayDDTO.ReplayListDTO replay);
    }
}
