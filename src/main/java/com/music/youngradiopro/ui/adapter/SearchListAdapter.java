/*
 * Shows search results as poster rows with a board badge, quality badge, rating, title, and an
 * episode or date line. setItems replaces the rows and records dataFlag; it ignores null and does
 * not notify the adapter. bindData chooses between two layouts for each row by comparing m_type_2
 * with a string from ConfigHelper.decryptAes. On a tap it sets the bean's data_type from dataFlag,
 * reports the tap to the MovieSelectionListener, and then opens playback through UIHelper.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchAllBean.SearceAllSearchMovieDetail> resultsBeans = new ArrayList<>();
    private MovieSelectionListener listener;
    private LayoutInflater inflater;
    private String searchKey;
    private final int screenWidth;

    /**
     * Set by setItems. On a tap, data_type is 12 when this is true and 6 otherwise.
     */
    private boolean dataFlag;

    /**
     * A null list leaves both the previous results and the previous flag untouched.
     */
    public void setItems(List<SearchAllBean.SearceAllSearchMovieDetail> resultsBeans, boolean flag) {
        if (resultsBeans != null) {
            this.resultsBeans.clear();
            this.dataFlag = flag;
            this.resultsBeans.addAll(resultsBeans);
        }
    }

    public void setListener(MovieSelectionListener listener) {
        this.listener = listener;
    }

    public SearchListAdapter(Context context) {
        this.context = context;
        //  屏幕宽度
        screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return resultsBeans.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchListHolder) {
            bindData((SearchListHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflateView = inflater.inflate(R.layout.menucls, parent, false);
        return new SearchListHolder(inflateView);
    }

    private void bindData(SearchListHolder holder, int position) {
        SearchAllBean.SearceAllSearchMovieDetail dataBean = resultsBeans.get(position);

        // Both branches set visibility, because a recycled row may carry the badge state of
        // another result.
        if (!TextUtils.isEmpty(dataBean.board)) {
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(dataBean.board);
        } else {
            holder.boardView.setVisibility(View.GONE);
        }

        // The quality badge text comes from ConfigHelper.decryptAes. The badge is shown only when
        // the bean's quality equals that same returned string.
        holder.qualityView.setText(ConfigHelper.decryptAes("", ""));
        if (TextUtils.equals(dataBean.quality, ConfigHelper.decryptAes("", ""))) {
            holder.qualityView.setVisibility(View.VISIBLE);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        // Reset on every bind; only the m_type_2 branch below sets the text.
        holder.epsView.setVisibility(View.VISIBLE);
        // The raw rate is set first so an empty or null rate still replaces the text of a recycled
        // row. A one-character rate such as "8" is shown as "8.0", and unlike the grid adapter the
        // bean is left unchanged.
        holder.rateView.setText(dataBean.rate);
        if (!TextUtils.isEmpty(dataBean.rate)) {
            if (dataBean.rate.length() == 1) {
                holder.rateView.setText(dataBean.rate + ".0");
            } else {
                holder.rateView.setText(dataBean.rate);
            }
        }
        holder.titleView.setText(dataBean.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, dataBean.cover, R.drawable.slowautomaticrng);
        // A match shows pub_date and the new-flag layout. Otherwise ss_eps is shown: in bold with
        // a colour and a configured prefix when new_flag is non-empty, and in plain style when it
        // is empty. Colour and typeface are set in both branches for recycled rows.
        if (TextUtils.equals(dataBean.m_type_2, ConfigHelper.decryptAes("", ""))) {
            holder.epsView.setVisibility(View.VISIBLE);
            holder.epsView.setText(dataBean.pub_date);
            holder.newFlagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.newFlagLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dataBean.new_flag)) {
                holder.epsView.setTextColor(context.getResources().getColor(R.color.rv_aGk));
                holder.epsView.setTypeface(Typeface.DEFAULT);
                holder.epsView.setText(dataBean.ss_eps);
            } else {
                holder.epsView.setTextColor(context.getResources().getColor(R.color.fl_aON));
                holder.epsView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.epsView.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + dataBean.ss_eps);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // data_type is written just before the callback and only when a listener is
                    // set, so the listener sees the tagged bean.
                    if (dataFlag) {
                        dataBean.data_type = 12;
                    } else {
                        dataBean.data_type = 6;
                    }
                    listener.onMovieClicked(dataBean, position);
                }
                // Playback opens whether or not a listener is set, using the same m_type_2
                // comparison as binding to choose the UIHelper call.
                if (TextUtils.equals(dataBean.m_type_2, ConfigHelper.decryptAes("", ""))) {
                    UIHelper.openVideoWithAds(context, dataBean.id, dataBean.title, 1, 4, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(context, dataBean.id, "", "", 4, 2, dataBean.title, 3, "", "", false);
                }
            }
        });
    }


    /**
     * Looks up the row's views once when the holder is created.
     */
    private class SearchListHolder extends RecyclerView.ViewHolder {
        RelativeLayout postRelativeLayout;
        ImageView cover;
        TextView qualityView;
        TextView epsView;
        TextView nameView;
        TextView rateView;
        TextView titleView;
        LinearLayout rowLayout;
        LinearLayout newFlagLayout;
        TextView hintView;
        TextView boardView;

        public SearchListHolder(View inflate) {
            super(inflate);
            postRelativeLayout = (RelativeLayout) inflate.findViewById(R.id.ll_aNX1);
            cover = (ImageView) inflate.findViewById(R.id.sa_aQm1);
            qualityView = (TextView) inflate.findViewById(R.id.sp_agX0);
            epsView = (TextView) inflate.findViewById(R.id.btn_aJj1);
            nameView = (TextView) inflate.findViewById(R.id.fl_aPK8);
            rateView = (TextView) inflate.findViewById(R.id.ll_aCu7);
            titleView = (TextView) inflate.findViewById(R.id.iv_aht2);
            rowLayout = (LinearLayout) inflate.findViewById(R.id.rv_aGZ8);
            newFlagLayout = (LinearLayout) inflate.findViewById(R.id.rl_aII6);
            hintView = (TextView) inflate.findViewById(R.id.iv_anq5);
            boardView = (TextView) inflate.findViewById(R.id.rl_aDS8);
            // The hint text is the same for every row, so it is set once here rather than on each
            // bind.
            hintView.setText(ConfigHelper.getInstance().getConfigValue(568));
        }
    }
}
