/*
 * Shows replay episodes as fixed-width cards, each with an episode name, an optional cover and a
 * highlight for the one whose id equals the selected id. setData copies the list, stores the
 * selection and redraws every row. A tap first passes through ClickThrottle, which drops fast
 * repeats, and then hands the replay to the OnReplayClickListener. All rows share one view type
 * and one holder class.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class ReplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int screenWidth;
    private Context context;
    /**
     * Owned list that getReplays returns directly, so a caller's changes to it show after the next
     * notify.
     */
    private List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> replays = new ArrayList<>();
    private ReplayInfoBean replayInfo;
    private String selectedId;
    private OnReplayClickListener clickListener;

    private LayoutInflater inflater;

    public ReplayListAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    public List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> getReplays() {
        return replays;
    }

    public void setData(List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> list, ReplayInfoBean replayInfo, String selectedId) {
        // A null list keeps the current episodes but still updates the info and the selection and
        // redraws the rows.
        if (list != null) {
            replays.clear();
            replays.addAll(list);
        }
        this.replayInfo = replayInfo;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setData(List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> list, String selectedId, String subtitle) {
        // Forwards to the main setData with a null ReplayInfoBean.
        setData(list, (ReplayInfoBean) null, selectedId);
    }

    public void setData(List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> list, com.music.youngradiopro.data.bean.ProgramItemBean section, String selectedId) {
        setData(list, (ReplayInfoBean) null, selectedId);
    }

    /**
     * Does not notify, so the caller has to redraw the rows for the highlight to move.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setClickListener(OnReplayClickListener listener) {
        this.clickListener = listener;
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
        if (holder instanceof ReplayItemHolder) {
            bindReplayItem((ReplayItemHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            // Falls back to the parent's context when the adapter was built without one; that
            // context is then kept and used for inflating.
            context = parent.getContext();
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.justproducensf, parent, false);
        ReplayItemHolder holder = new ReplayItemHolder(view);
        return holder;
    }

    private class ReplayItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        IconImageView coverView;
        TextView epNameView;

        public ReplayItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aGZ8);
            coverView = itemView.findViewById(R.id.iv_acF0);
            epNameView = itemView.findViewById(R.id.iv_agH7); //第？集

            //设置宽度
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Card width is half the screen minus 40dp. For a 1080px screen at density 3 that is
            // 1080 / 2 - 120 = 420px; the halving is integer division.
            layoutParams.width = (int) ((screenWidth / 2) - DeviceInfo3.dpToPx(context, 40.0F));
            container.setLayoutParams(layoutParams);
        }
    }

    private void bindReplayItem(ReplayItemHolder holder, int position) {
        ReplayInfoBean.ReplayDDTO.ReplayListDTO replay = replays.get(position);
        // vp 1 shows the cover and 0 hides it; any other value leaves whatever visibility a
        // recycled row already had.
        if (replay.vp == 1) {
            holder.coverView.setVisibility(View.VISIBLE);
        } else if (replay.vp == 0) {
            holder.coverView.setVisibility(View.GONE);
        }

        holder.epNameView.setText(replay.ep_name);

        // TextUtils.equals treats two nulls as equal, so when no id is selected an item with a
        // null id is highlighted.
        if (TextUtils.equals(selectedId, replay.id)) {
            holder.container.setBackgroundResource(R.drawable.nearcertainrot);
            holder.epNameView.setTextColor(AppUiUtils.getColorById(R.color.fl_aHU));
        } else {
            holder.container.setBackgroundResource(R.drawable.keepaugmentdmg);
            holder.epNameView.setTextColor(AppUiUtils.getColorById(R.color.rl_aeD));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle marks as too fast are dropped; otherwise the listener
                // gets the replay captured at bind time.
                if (ClickThrottle.isFastClick()) return;
                if (clickListener != null) {
                    clickListener.onReplayClick(replay);
                }
            }
        });
    }

    public interface OnReplayClickListener {
        void onReplayClick(ReplayInfoBean.ReplayDDTO.ReplayListDTO replay);
    }
}
