/*
 * Shows a list of PairEvent entries as rows with an icon, a title taken from the pair's first
 * value and a subtitle taken from its second value, where pattern matches in the subtitle are
 * styled. onCreateViewHolder inflates a row and the holder looks up its views once, then
 * onBindViewHolder fills them for each position. The constructor keeps the caller's list by
 * reference, so later changes to it show up after a notify call. Row clicks go to one no-argument
 * listener, which receives no position.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.event.PairEvent;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeftItemAdapter extends RecyclerView.Adapter<LeftItemAdapter.LeftItemViewHolder> {
    private Context context;
    private List<PairEvent> items;
    private OnItemClickListener listener;

    public LeftItemAdapter(Context context, List<PairEvent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull LeftItemViewHolder holder, int position) {
        PairEvent item = items.get(position);
        // The first row gets one icon and every later row gets the other; both branches set it, so
        // a recycled holder never keeps the icon of its previous row.
        if (position == 0) {
            holder.iconView.setMyImageDrawable(704);
        } else {
            holder.iconView.setMyImageDrawable(705);
        }
        holder.titleView.setText(item.getFirst());
        holder.arrowView.setImageResource(R.drawable.homecommandstff);
        // A fresh SpannableString is built on every bind, so spans from a recycled row's earlier
        // text never carry over.
        SpannableString spannable = new SpannableString(item.getSecond());
        // Highlight every match in bold white
        Matcher matcher = Pattern.compile(ConfigHelper.decryptAes("","")).matcher(spannable);
        // Each find() resumes after the previous match, so matches never overlap and each one gets
        // exactly one bold span and one color span.
        while (matcher.find()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 
                matcher.start(), matcher.end(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.subtitleView.setText(spannable);
        // The listener field is read when the click happens, so a listener set after binding still
        // takes effect; with no listener set, the click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    @NonNull
    @Override
    public LeftItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leftelementnlss, parent, false);
        return new LeftItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Holds the four child views of one inflated row, so binding does no view lookups.
     */
    static class LeftItemViewHolder extends RecyclerView.ViewHolder {
        IconImageView iconView;
        TextView titleView;
        ImageView arrowView;
        TextView subtitleView;
        LeftItemViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.btn_aKJ4);
            titleView = view.findViewById(R.id.fl_agI3);
            arrowView = view.findViewById(R.id.rv_aCL3);
            subtitleView = view.findViewById(R.id.rl_aBP4);
        }
    }
}
