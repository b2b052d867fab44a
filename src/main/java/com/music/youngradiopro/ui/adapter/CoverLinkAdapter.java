/*
 * Shows a list of link items, each as a title plus a cover icon chosen from the item's cover
 * number, and opens the item's URL when a row is tapped. The caller fills the adapter through
 * setItems, and RecyclerView then drives onCreateViewHolder and onBindViewHolder, which hands each
 * row to bindCover. Before opening the link, a tap works out a small event type by comparing the
 * item name with several ConfigHelper values and reports it through EventReporter.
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
import com.music.youngradiopro.data.bean.LinkItemBean;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class CoverLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The adapter owns this list: setItems copies into it, and getItems returns the live list, so
     * anything changed through that reference shows on the next rebind.
     */
    private List<LinkItemBean> items = new ArrayList<>();

    public CoverLinkAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }
    private OnCoverItemListener listener;
    public List<LinkItemBean> getItems() {
        return items;
    }

    /**
     * A null argument keeps the current contents. No notify call is made here, so the caller must
     * call notifyDataSetChanged (or similar) for the rows to refresh.
     */
    public void setItems(List<LinkItemBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
    private final int screenWidth;

    public void setListener(OnCoverItemListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoverViewHolder) {
            bindCover((CoverViewHolder) holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the constructor's context on the first view creation and is
        // then reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every position inflates the same layout, so every holder is a CoverViewHolder and the
        // instanceof check in onBindViewHolder always passes.
        View view = inflater.inflate(R.layout.bothextractbtch, parent, false);
        return new CoverViewHolder(view);
    }
    private void bindCover(CoverViewHolder holder, int position) {
        final LinkItemBean item = items.get(position);
        holder.titleView.setText(item.name);
        // Cover values 0 to 7 each pick a drawable id for IconImageView. Any other value falls to
        // default and sets nothing, so a recycled view keeps the icon from its earlier binding.
        switch (item.cover){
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
            default:
                break;
        }

        // A fresh click listener is attached on every bind and replaces the previous one, so it
        // always captures the item currently bound to this holder.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while reading config values or reporting is swallowed, so the link
                // below still opens.
                try {
                    String nameType3 = ConfigHelper.getInstance().getConfigValue(1130);
                    String nameType4 = ConfigHelper.getInstance().getConfigValue(1115);
                    String nameType2 = ConfigHelper.getInstance().getConfigValue(1127);
                    String nameType5 = ConfigHelper.getInstance().getConfigValue(1125);
                    String nameType6 = ConfigHelper.getInstance().getConfigValue(1114);
                    String nameType1 = ConfigHelper.getInstance().getConfigValue(1120);
                    String nameType7 = ConfigHelper.getInstance().getConfigValue(82);
                    // The type stays 0 when the name matches none of the values. The checks have
                    // no else, so the last match wins: a name equal to both the value for 3 and
                    // the value for 7 reports 7.
                    int type=0;
                    if(item.name.equals(nameType3)){
                        type=3;
                    }
                    if(item.name.equals(nameType4)){
                        type=4;
                    }
                    if(item.name.equals(nameType2)){
                        type=2;
                    }
                    if(item.name.equals(nameType5)){
                        type=5;
                    }
                    if(item.name.equals(nameType6)){
                        type=6;
                    }
                    if(item.name.equals(nameType1)){
                        type=1;
                    }
                    if(item.name.equals(nameType7)){
                        type=7;
                    }
                    EventReporter.reportCountEvent("2",type);
                }catch (Exception ne){

                }
                // This runs outside the try block, so the link opens whether or not reporting
                // worked, and an exception thrown here is not caught.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }
        });
    }

    public interface OnCoverItemListener {
        void onItemClick(FilterItemBean item);
    }
    /**
     * Looks up the root, title and cover views once per inflation so that binding never searches
     * the view tree.
     */
    private class CoverViewHolder extends RecyclerView.ViewHolder {
        IconImageView coverView;
        TextView titleView;
        View rootView;
        public CoverViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.sa_anu6);
            coverView = (IconImageView) itemView.findViewById(R.id.iv_adh6);
        }
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            // 占位符，无需特殊处理
        }
    }
}
