/*
 * Shows playlist groups as full-width cards in a RecyclerView and opens a group's collection
 * screen when its card is tapped. setDatas fills the adapter's own list. Binding takes the card
 * title from the group and the cover, description, total and browser values from the group's first
 * entry. A tap is dropped if ClickThrottle reports a fast repeat. Otherwise it logs a tab click
 * and a playlist click with the tab name given at construction, then launches
 * MovieCollectionActivity with the group's key, name, info type and data type.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistGroupBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class PlaylistCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
  private  String tabName;
    private List<PlaylistGroupBean.DataBeanX> datas = new ArrayList<>();
    /**
     * Read once in the constructor; every holder sizes its cover layout from this value instead of
     * measuring the parent.
     */
    private final int screenWidth;

    public PlaylistCardAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaylistHolder) {
            setHolder_SearHolder((PlaylistHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is built lazily from the activity on the first holder creation and reused
        // for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.b6windings_body, parent, false);
        return new PlaylistHolder(view);

    }

    /**
     * `bean` is the group and supplies the name and click data, while `dataBean` is only its first
     * entry and supplies everything else shown.
     */
    private void setHolder_SearHolder(PlaylistHolder holder, int position) {
        final PlaylistGroupBean.DataBeanX bean = datas.get(position);
        // setDatas leaves out groups whose getData() is empty, so get(0) has an entry.
        final PlaylistGroupBean.DataBeanX.DataBean dataBean=datas.get(position).getData().get(0);
        ImageLoader.loadImage(context, holder.coverView, dataBean.getCover(), R.drawable.y16voice_noblemen);
        holder.nameView.setText(bean.getName());
        holder.descView.setText(dataBean.getDesc());
       // The total is followed by a space and the localized string at index 124 of
       // LanguageManager.
       holder.totalView.setText(dataBean.getTotal()+" "+LanguageManager.getInstance().getString(124));
        // The localized pattern at index 338 is filled with the browser value through
        // StringFormatUtil.
        holder.browserView.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(338),dataBean.getBrowser()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick returns true, the tap ends here, so neither the two log calls
                // nor the launch run.
                if(ClickThrottle.isFastClick()){
                    return;
                }
                // `bean` is the group captured when the row was bound, so the logged and launched
                // values are those of that group.
                StatisticsUtil.logTabClick(tabName,"6","","","1",bean.getSecname(),bean.getPlaylist_key(),bean.getName());
                StatisticsUtil.logPlaylistClick(17,bean.getPlaylist_key(),"","","",5,bean.getSecname(),bean.getName(),"","");
                MovieCollectionActivity.launch(context, bean.getPlaylist_key(), bean.getName(),bean.getInfo_type(),bean.getData_type(),"2",tabName);
            }
        });
    }



    private class PlaylistHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverLayout;
        ImageView coverView;
        TextView nameView;
        TextView descView;
        TextView browserView;
        TextView totalView;
        public PlaylistHolder(View itemView) {

            super(itemView);
            coverLayout = (RelativeLayout) itemView.findViewById(R.id.dgvj);
            coverView = itemView.findViewById(R.id.dIjB);
            nameView = itemView.findViewById(R.id.dABG);
            descView = itemView.findViewById(R.id.dDTZ);
            browserView =itemView.findViewById(R.id.dDMx);
            totalView =itemView.findViewById(R.id.dDwX);
            // The cover always keeps a 2:1 ratio to the screen width. For example, on a
            // 1080-pixel-wide screen it becomes 1080 by 540.
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth/2;
            coverLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The old contents are cleared first, so a null or empty argument leaves the adapter with no
     * items. Otherwise the caller's elements are copied into this adapter's own list, and later
     * changes to the caller's list are not seen here.
     */
    public void setDatas(List<PlaylistGroupBean.DataBeanX> datas) {
        this.datas.clear();
        if (datas!=null&&datas.size()>0) {
            this.datas.addAll(datas);
            this.datas.removeIf(group -> group.getData().isEmpty());
        }
    }
}
