/*
 * Lists category entries in a RecyclerView and turns a tap on any row into a promotion step.
 * setItems copies the entries into the adapter's own list, stores the ContentDetailBean config
 * with them and redraws; onCreateViewHolder always builds a TalkItemHolder, which bindItem fills.
 * A tap first tells the optional listener. It then copies fields of the stored config into a
 * GuideBean and picks a dialog, an image-timer dialog or an activity launch from the config's s3
 * and s2 values. setItems must therefore have supplied a config before any row can be tapped.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CategoryListBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.ui.activity.WsejActivity;
import com.music.youngradiopro.ui.dialogs.ImageTimerDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int screenWidth;
    private OnItemClickListener listener;
    /**
     * setItems replaces the contents of this list rather than the reference, so getItems hands out
     * the same live list the rows are bound from.
     */
    private List<CategoryListBean.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * Read only when a row is tapped, not while binding.
     */
    private ContentDetailBean config;

    public interface OnItemClickListener {
        void onItemClick(CategoryListBean.DataBeanX.DataBean item);
    }

    public ItemAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    public List<CategoryListBean.DataBeanX.DataBean> getItems() {
        return items;
    }

    /**
     * A null list keeps the old rows but still takes the new config and refreshes; a non-null
     * list, even an empty one, replaces all rows.
     */
    public void setItems(List<CategoryListBean.DataBeanX.DataBean> items, ContentDetailBean _config) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.config = _config;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every holder made by onCreateViewHolder is a TalkItemHolder, so each row is bound by
     * bindItem.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        {
            if (holder instanceof TalkItemHolder)
                bindItem((TalkItemHolder) holder, position);
        }
    }

    private class TalkItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        View divider;
        IconImageView logoView;
        IconImageView coverView;
        IconImageView actionView;
        TextView labelView;
        TextView titleView;
        TextView subtitleView;
        LinearLayout subtitleContainer;

        public TalkItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            logoView = itemView.findViewById(R.id.sa_akA6);
            coverView = itemView.findViewById(R.id.iv_aoT1);
            actionView = itemView.findViewById(R.id.iv_aaK4);
            labelView = itemView.findViewById(R.id.btn_aiA4);
            titleView = itemView.findViewById(R.id.iv_aht2);
            subtitleView = itemView.findViewById(R.id.sa_aNa1);
            subtitleContainer = itemView.findViewById(R.id.rl_aoM7);

            // Row width is the screen width less 45 dp; for example, on a 1080 px screen where 45
            // dp comes to 135 px, the row is 945 px wide.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = (int) (screenWidth - DeviceInfo3.dpToPx(context, 45.0F));
            container.setLayoutParams(params);

            // The label text is read from the config once, when the holder is created, not on
            // every bind.
            labelView.setText(ConfigHelper.getInstance().getConfigValue(1434));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given, and builds the inflater once for
        // reuse.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.talkparagraphcln, parent, false);
        {
            return new TalkItemHolder(view);
        }
    }
    private LayoutInflater inflater;
    private void bindItem(final TalkItemHolder holder, int position) {
        final CategoryListBean.DataBeanX.DataBean item = items.get(position);
        // The divider is hidden only on the first row, so it separates each later row from the one
        // before it.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(item.getTitle());

        // The subtitle shows only the first child entry's name; with no children its whole
        // container is hidden.
        if (item.list != null && item.list.size() > 0) {
            holder.subtitleView.setText(item.list.get(0).getName());
            holder.subtitleContainer.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleContainer.setVisibility(View.GONE);
        }

        // Image choice in order: the gif URL, else the first child's img, else the item's logo in
        // the separate logo view; the two image views are toggled so only one shows.
        if (!TextUtils.isEmpty(item.gif)) {
            holder.logoView.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithTransform(context, holder.coverView, item.gif,
                    R.drawable.wellstts);
        } else if (item.list != null && item.list.size() > 0 && !TextUtils.isEmpty(item.list.get(0).img)) {
            holder.logoView.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(context, holder.coverView, item.list.get(0).img,
                    R.drawable.wellstts);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.coverView.setVisibility(View.GONE);
            ImageLoader.loadUrl(context, holder.logoView, item.logo, 0);
        }

        // The action view's animation is started again on each bind.
        AppPromoUtils.startLoadingAnimation(holder.actionView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the promotion, whichever branch follows.
                if (listener != null) {
                    listener.onItemClick(item);
                }

                GuideBean bean = new GuideBean();
                bean.bgcovers = config.bgcovers;
                bean.icon1 = config.icon1;
                bean.link1 = config.link1;
                bean.text1 = config.text1;
                bean.text2 = config.text2;
                bean.text3 = config.text3;
                bean.text4 = config.text4;
                bean.app_name = config.app_name;
                bean.guide_type = 1;

                // cId stays unset when the item is null.
                if (item != null) {
                    bean.cId = item.getId();
                }

                // config.s3 picks how the promotion is shown
                if (TextUtils.equals(config.s3, "1")) {
                    // With s3 equal to "1" the timer dialog also gets the config's s3img.
                    ImageTimerDialog dlg = new ImageTimerDialog(context, config.s3img,
                            bean);
                    dlg.show();
                } else if (TextUtils.equals(config.s3, "0")) {
                    // With s3 "0", an s2 of "0" shows the promo dialog and any other s2 launches
                    // WsejActivity with "2" and 1; an s3 other than "1" or "0" does nothing past
                    // the listener.
                    if (TextUtils.equals(config.s2, "0")) {
                        AppPromoUtils.showDialog(context, bean);
                    }else{
                        WsejActivity.launch(context, bean,"2",1);
                    }
                }
            }
        });
    }
}
