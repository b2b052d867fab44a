/*
 * Renders a list of recommended items as wide cards. Each card's image, overlays and type-specific
 * panels are chosen from the item's gif, cover, logo, mv and type fields. setData copies the
 * items, stores a ContentDetailBean that drives the tap flow, and refreshes. A tap first notifies
 * the optional RecommendClickListener, then builds a GuideBean from the config and the item.
 * Depending on config.s3 and config.s2, it then shows ImageTimerDialog, calls
 * AppPromoUtils.showDialog or launches WsejActivity. Because the tap handler reads config without
 * a null check, setData must supply a non-null config before rows can be tapped.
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
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.data.bean.RecommendListBean;
import com.music.youngradiopro.ui.activity.WsejActivity;
import com.music.youngradiopro.ui.dialogs.ImageTimerDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：推荐列表适配器，按类型展示推荐数据并处理对应点击跳转
 */
public class RecommendAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecommendClickListener listener;
    /**
     * Owned list whose contents setData replaces; getItems returns this live list, so outside
     * edits change what is drawn.
     */
    private List<RecommendListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private ContentDetailBean config;
    private LayoutInflater inflater;
    private final int screenWidth;

    public RecommendAdapter3(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    public List<RecommendListBean.DataBeanX.DataBean> getItems() {
        return items;
    }

    public void setData(List<RecommendListBean.DataBeanX.DataBean> items, ContentDetailBean config) {
        // A null list keeps the current items, but the config is still replaced and the list still
        // refreshed.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.config = config;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(RecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendViewHolder) {
            bindItem((RecommendViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This falls back to the parent's context when none was given; the holder constructor also
        // needs context for dpToPx.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View root = inflater.inflate(R.layout.comechrt, parent, false);
        return new RecommendViewHolder(root);
    }

    public interface RecommendClickListener {
        void onItemClick(RecommendListBean.DataBeanX.DataBean item);
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public LinearLayout typeOneLayout;
        public IconImageView typeOneImage;
        public LinearLayout typeTwoLayout;
        public RelativeLayout badgeLayout;
        public TextView playText;
        public IconImageView adImage;
        public TextView ongoingText;
        public IconImageView coverImage;
        public IconImageView logoImage;
        public IconImageView secondCoverImage;
        public TextView nameText;
        public TextView titleText;
        public LinearLayout nameLayout;
        public RelativeLayout container;
        public View overlayView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            logoImage = itemView.findViewById(R.id.sa_akA6);
            coverImage = itemView.findViewById(R.id.iv_aoT1);
            typeOneLayout = itemView.findViewById(R.id.btn_aFK4);
            typeOneImage = itemView.findViewById(R.id.iv_aaK4);
            playText = itemView.findViewById(R.id.btn_aiA4);
            typeTwoLayout = itemView.findViewById(R.id.sa_apz1);
            adImage = itemView.findViewById(R.id.ll_ane4);
            ongoingText = itemView.findViewById(R.id.sp_aDl6);
            titleText = itemView.findViewById(R.id.iv_aht2);
            nameText = itemView.findViewById(R.id.sa_aNa1);
            nameLayout = itemView.findViewById(R.id.rl_aoM7);
            overlayView = itemView.findViewById(R.id.fl_apR1);
            secondCoverImage = itemView.findViewById(R.id.sp_aPC2);
            badgeLayout = itemView.findViewById(R.id.rv_aBO7);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The card width is the screen width minus 45dp converted to pixels; for example, if
            // 45dp converts to 135 pixels on a 1080-wide screen, the card is 945 wide.
            int i = (int) (screenWidth - DeviceInfo3.dpToPx(context, 45.0F));
            layoutParams.width = i;
            container.setLayoutParams(layoutParams);
            // These labels and the ad icon are the same for every row, so they are set once per
            // holder instead of on each bind.
            playText.setText(ConfigHelper.getInstance().getConfigValue(1434));
            ongoingText.setText(ConfigHelper.getInstance().getConfigValue(1844));
            adImage.setMyImageDrawable(652);
        }
    }

    private void bindItem(RecommendViewHolder holder, int position) {
        RecommendListBean.DataBeanX.DataBean item = items.get(position);

        // 第一条隐藏分隔线, 其他显示
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(item.getTitle());


        // The image source follows an order of precedence: gif first, then cover, then logo, and
        // only the first non-empty one is loaded.
        if (!TextUtils.isEmpty(item.gif)) {
            // gif的数据
            holder.logoImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            // The gif goes through loadUrlWithTransform, while the cover and logo use plain
            // loadUrl.
            ImageLoader.loadUrlWithTransform(context, holder.coverImage, item.gif, R.drawable.wellstts);
        } else {
            // 只有海报的
            if (!TextUtils.isEmpty(item.getCover())) {
                holder.logoImage.setVisibility(View.GONE);
                holder.coverImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, holder.coverImage, item.getCover(), R.drawable.wellstts);
                // 隐藏图层
                if (TextUtils.equals(item.getMv(), ConfigHelper.decryptAes("", ""))) {
                    holder.overlayView.setVisibility(View.GONE);
                    holder.badgeLayout.setVisibility(View.GONE);
                } else {
                    if (TextUtils.equals(item.getMv(), ConfigHelper.decryptAes("", ""))) {
                        holder.overlayView.setVisibility(View.VISIBLE);
                        holder.badgeLayout.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrl(context, holder.coverImage, item.getCover(), R.drawable.wellstts);
                        ImageLoader.loadUrl(context, holder.secondCoverImage, item.getCover(), R.drawable.wellstts);
                    }
                }

            } else {
                holder.logoImage.setVisibility(View.VISIBLE);
                holder.coverImage.setVisibility(View.GONE);
                // The logo passes 0 where the other loads pass a placeholder drawable.
                ImageLoader.loadUrl(context, holder.logoImage, item.logo, 0);
            }

        }

        // 类型1  类型2
        if (TextUtils.equals(item.getType(), ConfigHelper.decryptAes("", ""))) {
            AppPromoUtils.startLoadingAnimation(holder.typeOneImage);
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getName())) {
                holder.nameText.setText(item.getName());
                holder.nameLayout.setVisibility(View.VISIBLE);
            } else {
                holder.nameLayout.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getType(), ConfigHelper.decryptAes("", ""))) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.VISIBLE);
            holder.nameLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the guide flow below runs whether or not one is
                // set.
                if (listener != null) {
                    listener.onItemClick(item);
                }
                GuideBean bean = new GuideBean();
                // config is dereferenced here with no null check, so a tap before setData has
                // supplied a config throws.
                bean.bgcovers = config.bgcovers;
                bean.icon1 = config.icon1;
                bean.link1 = config.link1;
                bean.text1 = config.text1;
                bean.text2 = config.text2;
                bean.text3 = config.text3;
                bean.text4 = config.text4;
                bean.app_name = config.app_name;

                if (item != null) {
                    bean.cId = item.getId();
                    bean.type = item.getType();
                    bean.tab_id = item.getSs_id();
                    bean.repaly_name = item.getTitle();
                    bean.guide_type = 1;
                }

                // When s3 is "1" the image timer dialog shows; when s3 is "0" the promo dialog
                // shows if s2 is "0", and WsejActivity launches otherwise. Any other s3 value,
                // including null, does nothing beyond the listener call.
                if (TextUtils.equals(config.s3, "1")) {
                    ImageTimerDialog dialog = new ImageTimerDialog(context, config.s3img, bean);
                    dialog.show();
                } else if (TextUtils.equals(config.s3, "0")) {
                    if (TextUtils.equals(config.s2, "0")) {
                        AppPromoUtils.showDialog(context, bean);
                    } else {
                        WsejActivity.launch(context, bean, "2", 1);
                    }

                }


            }
        });
    }

}
