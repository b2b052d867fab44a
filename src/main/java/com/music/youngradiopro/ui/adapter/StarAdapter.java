/*
 * Shows cast members as portrait cards, optionally followed by a "more" tile. setData stores
 * tracking tags and passes the list to setItems, which appends a placeholder with id "-100" when
 * the list is non-empty and more results exist. Binding branches on that id: the placeholder opens
 * StarListActivity with the stored tags, while a real item shows the star's name and cover,
 * reports two events and opens CastMoviesActivity. Click handlers read the tag fields when tapped,
 * so they use the values from the latest setData call.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.activity.CastMoviesActivity;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentListBean;
import com.music.youngradiopro.ui.activity.StarListActivity;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContentListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private String sourceTag,pageTag,listTag,groupTag,rowTag;
    private String channelTag;
    /**
     * Screen width in pixels, read once at construction and used by StarHolder to size every card.
     */
    private final int width;

    public StarAdapter(Activity activity,String pageTag) {
        this.activity = activity;
        this.pageTag = pageTag;
        width = com.music.youngradiopro.util.DeviceInfo3.getScreenWidth(activity);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's id doubles as its view type: an empty id gives 0 and the placeholder gives
        // -100. Ids must parse as integers, and since onCreateViewHolder ignores the type, all
        // types share one layout.
        if(items.size()>0) {
            if(TextUtils.isEmpty(items.get(position).getId())) return 0;
            return Integer.parseInt(items.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    public void setItems(List<ContentListBean.DataBeanX.DataBean> data, boolean hasMore) {
        // A null list leaves the current items untouched, and a non-null one replaces them; for
        // example, 5 stars with hasMore true become 6 items, the last being the placeholder, while
        // an empty list never gets one. No notify method is called here.
        if (data != null) {
            items.clear();
            items.addAll(data);
            if (data.size() > 0&&hasMore) {
                // placeholder entry shown as the "more" tile
                ContentListBean.DataBeanX.DataBean item = new ContentListBean.DataBeanX.DataBean();
                item.setId("-100");
                items.add(item);
            }
        }
    }

    public void setData(List<ContentListBean.DataBeanX.DataBean> data,boolean hasMore,String sourceTag,String listTag,String groupTag,String rowTag,String channelTag) {
        this.sourceTag = sourceTag;
        this.listTag = listTag;
        this.groupTag = groupTag;
        this.channelTag = channelTag;
        this.rowTag = rowTag;

        setItems(data,hasMore);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarHolder) {
            bindItem((StarHolder) holder, position);
        }
    }

    private void bindItem(final StarHolder holder, int position) {
        final ContentListBean.DataBeanX.DataBean item = items.get(position);
        // The placeholder has no name or cover URL, so it gets an empty title and a fixed icon
        // centered inside a colored background instead of a loaded image.
        if(TextUtils.equals(item.getId(),"-100")){
            holder.titleView.setText("");
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.cover.setBackgroundColor(activity.getResources().getColor(R.color.sp_aHX));
            holder.cover.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(com.music.youngradiopro.util.ClickThrottle.isFastClick())return;
                    StarListActivity.launch(activity,listTag,sourceTag,groupTag,rowTag,"1","");
                }
            });
        }else {
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.titleView.setText(item.getStar_name());
            com.music.youngradiopro.util.ImageLoader.loadImage(com.music.youngradiopro.util.AppUiUtils.getContext(), holder.cover, item.getCover(), R.drawable.slowautomaticrng);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(com.music.youngradiopro.util.ClickThrottle.isFastClick())return;
                    // Sends two tracking events before opening the cast screen with the star's id,
                    // name and cover; a tap dropped by ClickThrottle skips all three.
                    com.music.youngradiopro.util.EventReporter.reportItemClick(pageTag,"6",item.getId(),item.getStar_name(),"3",channelTag,listTag,sourceTag);
                    com.music.youngradiopro.util.EventReporter.reportItemEvent(14,item.getId()+"",item.getStar_name(),"","",3,channelTag,sourceTag,"","");
                    CastMoviesActivity.start(activity,item.getId(),item.getStar_name(),item.getCover());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View rootView = inflater.inflate(R.layout.looktornadorpt, parent, false);
        return new StarHolder(rootView);
    }

    private class StarHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        TextView  titleView;
        LinearLayout footerLayout;

        public StarHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            titleView= itemView.findViewById(R.id.iv_aht2);
            footerLayout= itemView.findViewById(R.id.rv_aGZ8);

            // Fits three cards across the screen after reserving 160px, with a 182:268
            // width-to-height ratio; on a 1080px screen w = (1080 - 160)/3 = 306 and height =
            // 268*306/182 = 450 after integer division. The footer is then made exactly as wide as
            // the card and fills its parent's height.
            int w = (width-160)/3;
            ViewGroup.LayoutParams lp = cardLayout.getLayoutParams();
            lp.width = w;
            lp.height = 268*w/182;
            cardLayout.setLayoutParams(lp);

            lp = footerLayout.getLayoutParams();
            lp.width = w;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            footerLayout.setLayoutParams(lp);
        }
    }

}
