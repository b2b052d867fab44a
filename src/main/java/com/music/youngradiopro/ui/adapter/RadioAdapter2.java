/*
 * Shows radio stations with a logo, a name and genres, from a list supplied through setData. Each
 * view holder installs its click handlers once, when it is created, and looks up the station by
 * its layout position at click time. A row tap records the station through PlayHistoryUtils and
 * reports an event; the more button opens a RadioPopupWindow for it. The context may be null at
 * construction and is then taken from the parent view on the first onCreateViewHolder.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.mvc.model.Jj4qBean;
import com.music.youngradiopro.ui.popwindow.RadioPopupWindow;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlayHistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String category;
    private Jj4qBean presenter;
    private List<RadioBean> radios = new ArrayList<>();
    private LayoutInflater inflater;

    public RadioAdapter2(Context context) {
        this.context = context;
    }

    private class RadioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView radioName;
        public final TextView genres;
        private final View rootView;
        private final View moreButton;

        public RadioViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.logo = rootView.findViewById(R.id.sp_ahb6);
            this.radioName = rootView.findViewById(R.id.iv_aht2);
            this.genres = rootView.findViewById(R.id.btn_akg6);
            this.moreButton = rootView.findViewById(R.id.fl_aFE1);

            setupClickListeners();
        }

        private void setupClickListeners() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so a handler installed once still
                    // finds the station currently in this row.
                    int position = getLayoutPosition();
                    RadioBean item = radios.get(position);
                    PlayHistoryUtils.collectBean(context, item);

                    EventReporter.reportTrackChange(3, 4, "", "", item.radio_name);
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    final RadioBean item = radios.get(position);
                    showPopup(item);

                    EventReporter.reportTrackChange(3, 5, "", "", item.radio_name);
                }
            });
        }
    }

    private void showPopup(final RadioBean item) {
        // The cast throws ClassCastException unless the context is an Activity.
        RadioPopupWindow popup = new RadioPopupWindow((Activity) context, item, 1);
        // All three popup callbacks do nothing here.
        popup.setListener(new RadioPopupWindow.RadioPopupListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onToggle(boolean added) {

            }

        });
        popup.show();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns RadioViewHolder.
        RadioViewHolder radioHolder = (RadioViewHolder) holder;
        RadioBean item = radios.get(position);


        // Any exception while binding is swallowed, and the logo is still made visible after the
        // block.
        try {
            String logoUrl = item.logo100x100;
            // With no logo URL nothing is loaded, so the view keeps its previous image. Both logo
            // fields on the bean are set to "", so later reads see an empty string rather than
            // null.
            if (null != logoUrl) {
                ImageLoader.loadUrl(this.context, radioHolder.logo,
                        logoUrl, R.drawable.ideaincrementspll);
            } else {
                item.logo100x100 = "";
                item.logo300x300 = "";
            }

            radioHolder.radioName.setText(item.radio_name);
            radioHolder.genres.setText(item.genres);
        } catch (Exception ignore) {
        }
        radioHolder.logo.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int posotion) {
        // Fills in the context on first use when the constructor was given null.
        if (null == this.context) {
            this.context = viewGroup.getContext();
        }
        if (null == this.inflater) {
            this.inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.safeplacementmcro, viewGroup, false);
        return new RadioViewHolder(itemView);
    }

    public void setData(List<RadioBean> list) {
        // The caller's list is kept by reference, not copied, so its later changes show up once
        // the RecyclerView is refreshed. A null list makes getItemCount throw.
        this.radios = list;
    }
}
