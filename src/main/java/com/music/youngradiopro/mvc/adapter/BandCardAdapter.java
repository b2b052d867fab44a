/*
 * Shows a list of PlaylistBean entries in a RecyclerView as cards with a square cover, a name and
 * a play count, sized so two fit across the screen. onCreateViewHolder inflates the single row
 * layout and the holder sizes the cover once from the screen width; onBindViewHolder fills text
 * and image and attaches a tap handler. A tap on an item with a non-empty id calls
 * EventReporter.reportRegistration with the shared ModuleBean's name, then UIHelper.openTitledPage
 * with the item's name, id and cover.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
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
import com.music.youngradiopro.mvc.model.ModuleBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class BandCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null when constructed; onCreateViewHolder then takes it from the parent, before the
     * holder constructor and binding read it.
     */
    private Context context;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private List<PlaylistBean> items;
    /**
     * One ModuleBean shared by all rows; only its name is read, inside the tap handler.
     */
    private ModuleBean bean;

    public BandCardAdapter(Context context, List<PlaylistBean> items, ModuleBean bean) {
        this.context = context;
        this.items = items;
        this.bean = bean;
    }


    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count follows whatever the caller's list holds.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PlaylistBean item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates BandViewHolder instances.
        BandViewHolder bandHolder = (BandViewHolder) holder;
        bandHolder.nameView.setText(item.name);
        ImageLoader.loadUrlWithPlaceholderAsBitmap(context, bandHolder.cover, item.cover);
        bandHolder.playCountView.setText(item.play_cnts);
        // A new listener is set on every bind, so a recycled card always acts on the item now
        // bound to it, not the one it showed before.
        bandHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty id makes the tap do nothing, with no event sent.
                if (!TextUtils.isEmpty(item.id)) {
                    EventReporter.reportRegistration("", bean.name, "2", "5", item.id, "", "");
                    UIHelper.openTitledPage(context,item.name,item.id,0,item.cover, 4);
                }

            }
        });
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
        View view = inflater.inflate(R.layout.bandconfiguredrct, parent, false);
        return new BandViewHolder(view);
    }

    private class BandViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        ImageView cover;

        TextView nameView;

        LinearLayout extraLayout;
        TextView playCountView;


        public BandViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aJO2);
            cover = itemView.findViewById(R.id.btn_aIo2);
            nameView = itemView.findViewById(R.id.sa_anu6);
            extraLayout = itemView.findViewById(R.id.sp_adw9);
            playCountView = itemView.findViewById(R.id.sp_aNH4);

            // Worked example: with a screen width of 1080 and a margin of 48 px, each cover is
            // (1080 - 48) / 2 = 516 px.
            int screenWidth = DeviceInfo3.getScreenWidth(context);
            int totalMargin = DimenUtils.dpToPx(context, 16);
            int colCnt = 2;
            int itemWidth = (screenWidth - totalMargin) / colCnt;

            // Width and height get the same value, so every cover is square whatever the layout
            // file declares.
            ViewGroup.LayoutParams coverLP = cover.getLayoutParams();
            coverLP.width = itemWidth;
            coverLP.height = itemWidth;
            cover.setLayoutParams(coverLP);
        }


    }

}
