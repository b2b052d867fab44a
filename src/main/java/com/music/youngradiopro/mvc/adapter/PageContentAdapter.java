/*
 * Shows a module's content entries as cards with a cover, a name and a play count, with covers
 * sized for two per row. The constructor takes the items and the owning HomeMusicItem, and this
 * class does not change them afterwards. When the context or inflater is missing,
 * onCreateViewHolder fills it in from the parent so each holder can size its cover. Binding fills
 * the card and sets a click listener. For entries with a non-empty id, that listener reports the
 * click under the module's name and opens the titled page for the id via UIHelper.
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
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.mvc.model.PageContentBean;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.List;

/**
 * desc   : 模块内容列表适配器
 */

public class PageContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PageContentBean> tmtList;
    /**
     * Only its name is read, as the module label in click reports.
     */
    private HomeMusicItem pageDataModuleBean;

    private LayoutInflater inflater;


    public PageContentAdapter(Context context, List<PageContentBean> tmtList, HomeMusicItem pageDataModuleBean) {
        this.context = context;
        this.tmtList = tmtList;
        this.pageDataModuleBean = pageDataModuleBean;
    }

    @Override
    public int getItemCount() {
        return tmtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener captures this item, so each rebind installs a listener for the entry
        // currently at this position.
        PageContentBean item = tmtList.get(position);
        PageItemHolder tmtHolder = (PageItemHolder) holder;

        tmtHolder.nameText.setText(item.name);
        ImageLoader.displayImage(context, tmtHolder.coverImage, item.cover);
        tmtHolder.playCountText.setText(item.play_cnts);

        tmtHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries without an id are inert: the tap is neither reported nor followed by
                // navigation.
                if (!TextUtils.isEmpty(item.id)) {
                    StatisticsUtil.reportModuleClick("", pageDataModuleBean.name, "2", "5", item.id, "", "");
                    UIHelper.openTitledPage(context, item.name, item.id, 0, item.cover, 4);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Must run before the holder is constructed, because PageItemHolder reads context to size
        // its cover.
        if(context == null) context = viewGroup.getContext();
        if(inflater == null) inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.e25fetched_history, viewGroup, false);
        return new PageItemHolder(view);
    }

    private class PageItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView coverImage;
        TextView nameText;
        LinearLayout countLayout;
        TextView playCountText;

        public PageItemHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.dIil);
            coverImage = (ImageView) itemView.findViewById(R.id.dHCf);
            nameText = (TextView) itemView.findViewById(R.id.dldz);
            countLayout = (LinearLayout) itemView.findViewById(R.id.ddiG);
            playCountText = (TextView) itemView.findViewById(R.id.dlPK);

            // Two covers per row across the screen width minus 16dp; at 1080px wide with 16dp as
            // 48px, each is (1080 - 48) / 2 = 516px square.
            int coverSize = (ScreenUtil2.getScreenWidth(context) - DensityUtil.dp2px(context, 16f)) / 2;
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = coverSize;
            layoutParams.height = coverSize;
            coverImage.setLayoutParams(layoutParams);
        }
    }
}
