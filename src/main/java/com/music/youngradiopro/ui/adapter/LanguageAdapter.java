/*
 * Lists subtitle languages, showing each language's display name and a check mark on the selected
 * entry. Selection state lives in each bean's isSclect flag: setData replaces the list, binding
 * draws the check mark from those flags, and a tap rewrites the flags so that only the tapped
 * entry is selected. A tap also stores the chosen lang in preferences under
 * AppConstants.SUBTITLE_LANGUAGE. It then hands the bean to the SubtitleDialog listener set
 * through setListener and redraws all rows.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieSubtitleBean.MovieSubittleInfoBean2;
import com.music.youngradiopro.ui.dialogs.SubtitleDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕语言列表适配器
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieSubittleInfoBean2> items = new ArrayList<>();
    /**
     * Set through setListener; it is called with the tapped bean on every row click.
     */
    private SubtitleDialog.SubtitleListener listener;
    private Context context;
    private LayoutInflater inflater;
    private final int screenWidth;


    public LanguageAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    public void setListener(SubtitleDialog.SubtitleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LanguageViewHolder)holder).checkIcon.setVisibility(View.INVISIBLE);
        // The check mark is hidden first because holders are recycled. Without this reset, a row
        // reused from a selected entry would keep its mark.
        MovieSubittleInfoBean2 bean = items.get(position);
        if (bean.isSclect) {
            ((LanguageViewHolder)holder).checkIcon.setVisibility(View.VISIBLE);
        }
        // An empty display name falls back to the raw lang value. For example, a bean with lang
        // "en" and an empty l_display shows "en".
        if (TextUtils.isEmpty(bean.l_display)) {
            ((LanguageViewHolder)holder).label.setText(bean.lang);
        } else {
            ((LanguageViewHolder)holder).label.setText(bean.l_display);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the constructor received a null context, the parent's context is used instead.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }
        View view  = inflater.inflate(R.layout.editprimarybrnch, parent, false);
        return new LanguageViewHolder(view);
    }

    public void setData(List<MovieSubittleInfoBean2> data) {
        items.clear();
        items.addAll(data);
    }

    /**
     * 字幕语言选项的ViewHolder
     */
    private class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final View root;

        IconImageView checkIcon;

        public TextView label;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.sa_abP1);
            label = itemView.findViewById(R.id.iv_aht2);
            root = itemView;
            checkIcon.setMyImageDrawable(36);
            setupClick();
        }

        private void setupClick() {
            root.setOnClickListener(v -> {
                // All flags are cleared first so that only the tapped entry ends up selected, even
                // if the incoming data had several flags set.
                for (int i = 0; i< items.size(); i++) {
                    items.get(i).isSclect = false;
                }
                // The position is read at click time, so the bean matches the row's current
                // position.
                int position = getLayoutPosition();
                MovieSubittleInfoBean2 bean = items.get(position);
                bean.isSclect = true;
                PrefsStore.putPref(context, AppConstants.SUBTITLE_LANGUAGE, bean.lang);
                // The listener is called after the flags and the preference have been updated, and
                // before the list is redrawn.
                listener.onSubtitleSelected(bean);
                // 更新适配器
                notifyDataSetChanged();
            });
        }
    }
}
