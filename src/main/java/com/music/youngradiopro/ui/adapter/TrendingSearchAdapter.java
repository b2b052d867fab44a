/*
 * Lists trending search keywords as ranked rows numbered from 1, with the first three ranks in
 * their own colors and bold text. A tap stores a preference value, starts SearchActivity with the
 * keyword and other extras, and reports the keyword through EventReporter. The list given to the
 * constructor is held by reference, not copied, so its size and contents drive the rows directly.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;

import java.util.List;

public class TrendingSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself; getItemCount and binding read it as it stands.
     */
    private List<TrendingSearchListBean.TrendingSearchBean> trendingList;
    private LayoutInflater inflater;

    public TrendingSearchAdapter(Context context, List<TrendingSearchListBean.TrendingSearchBean> trendingList) {
        this.context = context;
        this.trendingList = trendingList;
    }

    @Override
    public int getItemViewType(int position) {


        return super.getItemViewType(position);
    }

    private void bindTrending(TrendingViewHolder holder, int position) {
        final TrendingSearchListBean.TrendingSearchBean trending = trendingList.get(position);

        // Positions 0 to 2 (ranks 1 to 3) each get their own color and fake bold. Every later row
        // is reset to the default color with bold off, which matters because rows are recycled.
        if (position == 0) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.ll_aIq));
            holder.keywordText.setTextColor(context.getResources().getColor(R.color.ll_aIq));
            holder.keywordText.getPaint().setFakeBoldText(true);
        } else if (position == 1) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.sp_aez));
            holder.keywordText.setTextColor(context.getResources().getColor(R.color.sp_aez));
            holder.keywordText.getPaint().setFakeBoldText(true);
        } else if (position == 2) {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.sp_aLk));
            holder.keywordText.setTextColor(context.getResources().getColor(R.color.sp_aLk));
            holder.keywordText.getPaint().setFakeBoldText(true);
        } else {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
            holder.keywordText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
            holder.keywordText.getPaint().setFakeBoldText(false);
        }
        // The shown rank is the position plus one, so position 0 shows "1".
        holder.rankText.setText((position + 1) + "");
        holder.keywordText.setText(trending.getKey_word());


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);

                // The preference key and the intent extra keys all come from
                // ConfigHelper.decryptAes. The preference value "4" is written before the activity
                // starts.
                PrefsStore.putPref(context,
                        ConfigHelper.decryptAes("", ""), "4");
                intent.putExtra(ConfigHelper.decryptAes("", ""),
                        trending.getKey_word());

                intent.putExtra(ConfigHelper.decryptAes("", ""),
                        "0");

                // Unlike the string extra "0" above, this extra is put as the int 2.
                intent.putExtra(ConfigHelper.decryptAes("", ""), 2);

                context.startActivity(intent);
                // 上报搜索关键字
                EventReporter.reportCode(2, trending.getKey_word());
            }
        });
    }

    @Override
    public int getItemCount() {
        return trendingList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrendingViewHolder) {
            bindTrending((TrendingViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.linkreflectscrn, parent, false);
        return new TrendingViewHolder(view);
    }

    private class TrendingViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row area that takes the tap for the whole row.
         */
        View container;
        TextView rankText;
        TextView keywordText;
        ImageView icon;
        public TrendingViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_aEP0);
            rankText = (TextView) itemView.findViewById(R.id.sa_afa3);
            keywordText = (TextView) itemView.findViewById(R.id.sa_anu6);
            icon = (ImageView) itemView.findViewById(R.id.sa_aCk0);

            // Both texts start as config value 330 until bindTrending sets the rank and the
            // keyword.
            rankText.setText(ConfigHelper.getInstance().getConfigValue(330));
            keywordText.setText(ConfigHelper.getInstance().getConfigValue(330));
        }
    }
}
