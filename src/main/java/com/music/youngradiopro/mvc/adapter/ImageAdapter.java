/*
 * Shows a fixed list of playlist items as cells with a cover and a name, with covers sized so
 * three fit across the screen. The caller supplies the items and the page they belong to. If the
 * context or inflater is missing, onCreateViewHolder fills it in from the parent, and each holder
 * then sizes its cover from that context. Binding sets the name and loads the cover. Tapping a
 * cell reports a module click tagged with the page's names, then opens a page through AppUiHelper
 * with the item serialized to JSON.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import analytics.JsonUtils;
import com.music.youngradiopro.mvc.helper.AppUiHelper;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.mvc.model.PlaylistItem;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.List;

/**
 * desc   : 九宫格图片适配器
 */

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null at construction; onCreateViewHolder replaces it with the parent's context before
     * any holder reads it.
     */
    private Context context;
    private List<PlaylistItem> smtList;

    private PageData pageDataBean;
    private LayoutInflater inflater;


    public ImageAdapter(Context context, List<PlaylistItem> smtList,PageData pageDataBean) {
        this.context = context;
        this.smtList = smtList;
        this.pageDataBean = pageDataBean;
    }

    @Override
    public int getItemCount() {
        return smtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener below captures this item, so each rebind installs a new listener for
        // whatever item is now at this position.
        PlaylistItem item = smtList.get(position);
        ImageItemHolder smtHolder = (ImageItemHolder) holder;

        smtHolder.nameText.setText(item.name);
        ImageLoader.displayImage(context, smtHolder.coverImage, item.cover);

        smtHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.reportModuleClick(pageDataBean.secname, pageDataBean.name, "1", "5", "", item.name, "");
                AppUiHelper.toThridSeeAllLevelActivity(context, JsonUtils.toJson(item));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(context == null) context = viewGroup.getContext();
        if(inflater == null) inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.k16point_image, viewGroup, false);
        return new ImageItemHolder(view);
    }

    private class ImageItemHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView coverImage;
        TextView nameText;

        public ImageItemHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.dHti);
            coverImage = (ImageView) itemView.findViewById(R.id.dHCf);
            nameText = (TextView) itemView.findViewById(R.id.dMzO);

            // Three columns share the screen width minus 62dp; with a 1080px screen and 62dp
            // converting to 186px, each cover is (1080 - 186) / 3 = 298px square.
            int coverSize = (ScreenUtil2.getScreenWidth(context) - DensityUtil.dp2px(context, 62f)) / 3;
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = coverSize;
            layoutParams.height = coverSize;
            coverImage.setLayoutParams(layoutParams);
        }
    }
}
