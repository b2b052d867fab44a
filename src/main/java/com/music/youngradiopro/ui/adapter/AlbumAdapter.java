/*
 * Shows content items as fixed-ratio cards, each with a cover image, a title and a subtitle taken
 * from the item's episode text. The owner passes the items and tracking tags to setData and then
 * refreshes the list, after which RecyclerView creates and binds one card per position. Tapping a
 * card reports the click through EventReporter and opens the series detail screen with the tags
 * stored by the latest setData call.
 */
package com.music.youngradiopro.ui.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentListBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContentListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private String sourceTag,extraTag,channelTag,listTag, pageTag;
    /**
     * Screen width in pixels, read once at construction; ItemHolder sizes every card from it, so a
     * later change in width does not reach this adapter.
     */
    private final int width;

    public AlbumAdapter(Activity activity, String tag) {
        this.activity = activity;
        pageTag = tag;
        width = com.music.youngradiopro.util.DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * 刷新数据
     */
    public void setData(List<ContentListBean.DataBeanX.DataBean> data, String sourceTag, String pageTag,String channelTag,String listTag) {
        this.sourceTag = sourceTag;
        this.channelTag = pageTag;
        this.extraTag = channelTag;
        this.listTag = listTag;
        // The old items are always dropped, and a null or empty list leaves the adapter empty; no
        // notify method is called, so the caller must refresh the RecyclerView afterwards.
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each item's id doubles as its view type and an empty id maps to 0; for example, id "42"
        // gives type 42. Ids must parse as integers, since Integer.parseInt throws otherwise, and
        // because onCreateViewHolder ignores the type, every type gets the same card layout.
        if(items.size()>0) {
            if(TextUtils.isEmpty(items.get(position).getId())) return 0;
            return Integer.parseInt(items.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, position);
        }
    }

    private void bindItem(final ItemHolder holder, int position) {
        final ContentListBean.DataBeanX.DataBean item = items.get(position);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSs_eps());
        com.music.youngradiopro.util.ImageLoader.loadImage(com.music.youngradiopro.util.AppUiUtils.getContext(),holder.cover,item.getCover(), R.drawable.slowcomplexmont);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when ClickThrottle.isFastClick reports a rapid repeat, so
                // neither the event nor the navigation runs twice.
                if(com.music.youngradiopro.util.ClickThrottle.isFastClick())return;
                com.music.youngradiopro.util.EventReporter.reportItemClick(pageTag,"6",item.getId(),item.getTitle(),"14",sourceTag,channelTag,sourceTag);
                UIHelper.openSeriesDetail(activity,channelTag,item.getSs_id(),item.getId(),9,2,sourceTag,4,"","",false);

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View rootView = inflater.inflate(R.layout.easycln, parent, false);
        return new ItemHolder(rootView);
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        TextView badgeView,titleView,subtitleView;
        IconImageView playButton;
        LinearLayout footerLayout,extraLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            badgeView= itemView.findViewById(R.id.ll_aCu7);
            titleView= itemView.findViewById(R.id.iv_aht2);
            subtitleView= itemView.findViewById(R.id.fl_aPK8);
            footerLayout= itemView.findViewById(R.id.rv_aGZ8);
            extraLayout= itemView.findViewById(R.id.rl_aII6);
            playButton = itemView.findViewById(R.id.btn_ann2);
            playButton.setMyImageDrawable(194);

            // Makes the card half the screen wide minus 12dp, with a 170:94 width-to-height ratio;
            // on a 1080px screen where 12dp is 36px, width is 540 - 36 = 504 and height is
            // 94*504/170 = 278 after integer division. Multiplying before dividing keeps the
            // rounding loss under one pixel.
            ViewGroup.LayoutParams lp = cardLayout.getLayoutParams();
            int w = width/2-AppUiUtils.dpToPx(activity, 12.0F);
            lp.width = w;
            lp.height = 94*lp.width/170;
            cardLayout.setLayoutParams(lp);
        }
    }

}
