/*
 * Shows a list of radio links, each row with a name and a cover icon chosen by the item's cover
 * code. setItems copies items into a list the adapter owns, and every row uses the same layout.
 * Tapping a row compares the station name with seven config values to get a code from 0 to 7 and
 * reports it as a count event. It then opens the item's url with an ACTION_VIEW intent started
 * from the stored context.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioLinkBean;
import com.music.youngradiopro.data.bean.StationBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned list: setItems copies into it, and getItems returns this same instance.
     */
    private List<RadioLinkBean> items = new ArrayList<>();
    private OnStationClickListener listener;
    private LayoutInflater inflater;
    /**
     * Holds the screen width, measured once in the constructor.
     */
    private final int displayMode;
    private String sourceName;

    public interface OnStationClickListener {
        void onStationClick(StationBean station);
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    private class StationViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        IconImageView coverView;
        View rootView;

        public StationViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.sa_anu6);
            coverView = view.findViewById(R.id.iv_adh6);
        }
    }


    public StationAdapter(Context context, String sourceName) {
        this.context = context;
        this.sourceName = sourceName;

        int screenWidth = DeviceInfo3.getScreenWidth(context);
        displayMode = screenWidth;
    }

    private void bindItemView(StationViewHolder holder, final int position) {
        RadioLinkBean itemBean = items.get(position);
        holder.nameView.setText(itemBean.name);
        // Cover codes 0 to 7 each set one drawable; any other code sets no drawable during this
        // bind.
        switch (itemBean.cover) {
            case 0:
                holder.coverView.setMyImageDrawable(276);
                break;
            case 1:
                holder.coverView.setMyImageDrawable(178);
                break;
            case 2:
                holder.coverView.setMyImageDrawable(314);
                break;
            case 3:
                holder.coverView.setMyImageDrawable(385);
                break;
            case 4:
                holder.coverView.setMyImageDrawable(211);
                break;
            case 5:
                holder.coverView.setMyImageDrawable(117);
                break;
            case 6:
                holder.coverView.setMyImageDrawable(245);
                break;
            case 7:
                holder.coverView.setMyImageDrawable(558);
                break;
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the config lookups or the report is caught and ignored, so
                // the link still opens.
                try {
                    String nameForCode3 = ConfigHelper.getInstance().getConfigValue(1130);
                    String nameForCode4 = ConfigHelper.getInstance().getConfigValue(1115);
                    String nameForCode2 = ConfigHelper.getInstance().getConfigValue(1127);
                    String nameForCode5 = ConfigHelper.getInstance().getConfigValue(1125);
                    String nameForCode6 = ConfigHelper.getInstance().getConfigValue(1114);
                    String nameForCode1 = ConfigHelper.getInstance().getConfigValue(1120);
                    String nameForCode7 = ConfigHelper.getInstance().getConfigValue(82);
                    // The chain is checked in the order shown, starting with the code 7 value, so
                    // the first match wins; for example, a name equal to both the code 7 and code
                    // 1 values is reported as 7.
                    int whch = 0;
                    // later names in the lookup order take precedence
                    if (itemBean.name.equals(nameForCode7)) {
                        whch = 7;
                    } else if (itemBean.name.equals(nameForCode1)) {
                        whch = 1;
                    } else if (itemBean.name.equals(nameForCode6)) {
                        whch = 6;
                    } else if (itemBean.name.equals(nameForCode5)) {
                        whch = 5;
                    } else if (itemBean.name.equals(nameForCode2)) {
                        whch = 2;
                    } else if (itemBean.name.equals(nameForCode4)) {
                        whch = 4;
                    } else if (itemBean.name.equals(nameForCode3)) {
                        whch = 3;
                    } else {
                        whch = 0;
                    }
                    EventReporter.reportCountEvent("1", whch);
                } catch (Exception e) {
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(itemBean.url)));
            }
        });
    }


    public List<RadioLinkBean> getItems() {
        return items;
    }

    public void setItems(List<RadioLinkBean> items) {
        // A null list leaves the current items unchanged; this method does not notify the adapter.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default type, so onCreateViewHolder builds the same station holder
        // for every position.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only StationViewHolder instances are bound, which is the only kind onCreateViewHolder
        // returns.
        if (holder instanceof StationViewHolder) {
            bindItemView((StationViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the constructor's context and reused after
        // that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.wiseupgradespch, parent, false);
        return new StationViewHolder(view);
    }
}
