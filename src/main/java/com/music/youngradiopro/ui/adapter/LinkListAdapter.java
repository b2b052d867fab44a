/*
 * Shows the entries of AdBrandManager's shared mapList as image tiles. Each entry is a string map:
 * one value supplies the image URL, and another is opened on tap as an ACTION_VIEW intent through
 * the given Activity. Both map keys come from ConfigHelper.decryptAes and are computed at bind
 * time and again at click time. The data is set once in the constructor, and
 * RefreshRecyclerAdapter calls onCreate and onBind.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RefreshRecyclerAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;

import java.util.Map;

public class LinkListAdapter extends RefreshRecyclerAdapter<Map<String, String>> {

    private Activity activity;

    public LinkListAdapter(Activity activity) {
        // Takes the singleton's list as it stands when the adapter is constructed; no other method
        // here sets data.
        setData(AdBrandManager.getInstance().mapList);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(activity).inflate(R.layout.fontwhereasstnd, parent, false);

        return new LinkViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, Map<String, String> data) {

        LinkViewHolder holder = (LinkViewHolder) viewHolder;

        // If the map has no entry for the key, Map.get returns null and the image loader receives
        // null.
        ImageLoader.loadUrlNoContext(holder.cover, data.get(ConfigHelper.decryptAes("", "")));
        holder.cover.setOnClickListener(v -> {
            try {
                // Failures such as a null or unusable value in Uri.parse, or no activity able to
                // handle the intent, are swallowed, so the tap simply does nothing.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(data.get(ConfigHelper.decryptAes("", "")))));
            } catch (Exception exp) {
            }
        });

    }


    /**
     * Inner, non-static class that holds only the tile's cover image view.
     */
    class LinkViewHolder extends BaseViewHolder2 {
        IconImageView cover;

        public LinkViewHolder(View itemView) {
            super(itemView);
            cover = (IconImageView) itemView.findViewById(R.id.iv_adh6);
        }
    }
}
