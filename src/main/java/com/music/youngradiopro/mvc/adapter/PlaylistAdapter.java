/*
 * Shows a list of PlaylistItem entries in a RecyclerView, setting the name, play count and cover
 * for each row. A tap on a row with a non-empty id first reports a module click and then opens
 * that playlist's page. The list is stored as given, so changes the caller makes to it appear
 * after a notify call.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.PlaylistItem;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

/**
 * Grid of a module's playlists ("see more"); a tap opens the playlist page.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistHolder> {
    private Context context;
    private List<PlaylistItem> smtList;
    /**
     * The module entry these playlists belong to; only its name is used, as one field of the click
     * report.
     */
    private PlaylistItem seeModeBean;

    public PlaylistAdapter(Context context, List<PlaylistItem> smtList, PlaylistItem seeModeBean) {
        this.context = context;
        this.smtList = smtList;
        this.seeModeBean = seeModeBean;
    }

    @Override
    public int getItemCount() {
        // smtList must not be null.
        return smtList.size();
    }

    @NonNull
    @Override
    public PlaylistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistHolder(LayoutInflater.from(context).inflate(R.layout.e25fetched_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistHolder holder, int position) {
        final PlaylistItem item = smtList.get(position);
        holder.nameText.setText(item.name);
        holder.playCountText.setText(item.play_cnts);
        ImageLoader.loadUrl(context, holder.coverImage, item.cover, R.drawable.ideaincrementspll);
        // A new listener is set on each bind so a tap always refers to the item now at this
        // position; item is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an id ignore taps: no report is sent and no page opens.
                if (!TextUtils.isEmpty(item.id)) {
                    // The report is sent before the page opens; seeModeBean must be non-null here.
                    StatisticsUtil.reportModuleClick("", seeModeBean.name, "2", "5", item.id, "", "");
                    UIHelper.openTitledPage(context, item.name, item.id, 0, item.cover, 4);
                }
            }
        });
    }

    /**
     * Looks up the three views once per holder, so binding does not search the layout again.
     */
    static class PlaylistHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView playCountText;

        PlaylistHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.dHCf);
            nameText = itemView.findViewById(R.id.dldz);
            playCountText = itemView.findViewById(R.id.dlPK);
        }
    }
}
