/*
 * Shows a grid of ModuleItem cards, each with its name, cover and play count. Tapping a card logs
 * the click together with the parent seeModeBean's name and module_key, then opens a titled page
 * for that item's id. onCreateViewHolder fills in the context and inflater from the parent view
 * when they are missing. This has to happen before each CardViewHolder is built, because the
 * holder reads context to make its cover a square sized for two columns.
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
import com.music.youngradiopro.mvc.model.ModuleItem;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.List;

public class SheetGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<ModuleItem> smtList;
    private Context context;
    /**
     * The enclosing module, whose name and module_key go into every click log. It must be non-null
     * whenever a card with an id is tapped.
     */
    private ModuleItem seeModeBean;

    public SheetGridAdapter(Context context, List<ModuleItem> smtList,
                ModuleItem seeModeBean) {
        this.context = context;
        this.smtList = smtList;
        this.seeModeBean = seeModeBean;
    }

    @Override
    public int getItemCount() {
        return smtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // m is final so the anonymous listener can capture it. A new listener is set on every
        // bind, so a recycled holder always opens the item it was last bound to.
        final ModuleItem m = smtList.get(position);
        CardViewHolder mHolder = (CardViewHolder) holder;
            mHolder.nameText.setText(m.name);
            ImageLoader.loadImage(context, mHolder.coverImage, m.cover);
            mHolder.playCountText.setText(m.play_cnts);
            mHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with a null or empty id ignore taps entirely: nothing is logged and no
                    // page opens.
                    if (!TextUtils.isEmpty(m.id)) {
                        StatisticsUtil.logModuleClick("", seeModeBean.name, "2", "5", m.id,
                                seeModeBean.module_key, m.name);
                        UIHelper.openTitledPage(context, m.name, m.id, 
                                0, m.cover, 4);
                    }
                }
            });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor may receive a null context. The parent's context then serves both the
        // inflater and the holder's size calculation.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.b11cruise_user, parent, false);
            CardViewHolder holder = new CardViewHolder(view);
        return holder;
    }


    /**
     * This is an inner (non-static) class so it can read the adapter's context field while
     * measuring the screen.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView coverImage;
        TextView nameText;
        LinearLayout bottomLayout;
        TextView playCountText;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dIil);
            coverImage = itemView.findViewById(R.id.dHCf);
            nameText = itemView.findViewById(R.id.dMzO);
            bottomLayout = itemView.findViewById(R.id.ddiG);
            playCountText = itemView.findViewById(R.id.dlPK);

            // 两列正方形封面
            int size = (ScreenUtil2.getScreenWidth(context)
                    - DensityUtil.dp2px(context, 16.0F)) / 2;
            // For a 1080 px wide screen at density 3, 16 dp is 48 px, so size = (1080 - 48) / 2 =
            // 516. Integer division drops an odd leftover pixel. Width and height both take this
            // value.
            ViewGroup.LayoutParams lps = coverImage.getLayoutParams();
            lps.width = size;
            lps.height = size;
            coverImage.setLayoutParams(lps);
        }
    }
}
