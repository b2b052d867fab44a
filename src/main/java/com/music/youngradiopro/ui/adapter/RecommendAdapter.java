/*
 * Shows recommended entries as half-width cards, where each entry's flag decides the icon and
 * badge shown and what a tap does. Flag "0" opens ReplayPlayerActivity directly. Any other flag
 * shows an OptionSheetFragment built from the shared appInfo, and a tap inside that sheet builds
 * an AppGuideBean from appInfo and the entry and hands it to AppPromoUtils.showDialog. setItems
 * replaces the list without any notify call, so the caller must refresh the view afterwards.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AppGuideBean;
import com.music.youngradiopro.data.bean.RecommendListBean.Data;
import com.music.youngradiopro.ui.activity.ReplayPlayerActivity;
import com.music.youngradiopro.ui.dialogs.OptionSheetFragment;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<Data> items = new ArrayList<>();
    private int columns;
    private final int screenWidth;
    private LayoutInflater inflater;
    private String sourceTag;
    private String sourceTitle;
    private String sourceId;
    private FragmentManager fragmentManager;
    /**
     * Shared by every row. Binding an entry with flag "1" or "2" reads its icon, so it must be set
     * whenever such entries are present.
     */
    private AppInfoBean appInfo;

    public RecommendAdapter(Activity activity, FragmentManager manager, int columns, String sourceId, String sourceTitle, String sourceTag, AppInfoBean appInfo) {
        this.activity = activity;
        this.columns = columns;
        this.sourceTitle = sourceTitle;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
        this.fragmentManager = manager;
        this.appInfo = appInfo;
    }

    private void bindItem(final RecommendViewHolder viewHolder, int position) {
        final Data item = items.get(position);

        viewHolder.titleText.setText(item.getTitle());

        ImageLoader.loadUrlAsBitmapSized(
                activity, viewHolder.bannerView,item.getCover(), R.drawable.wellstts);

        // A flag other than "0", "1" or "2", including null, matches no branch, so the icon and
        // badge keep whatever state a previous binding of this holder left.
        if ("0".equals(item.getFlag())) {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.badgeText.setVisibility(View.GONE);
        } else if ("1".equals(item.getFlag())) {

            ImageLoader.loadUrlAsBitmapSized(
                    activity, viewHolder.iconView,appInfo.getIcon(), R.drawable.wellstts);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.badgeText.setVisibility(View.GONE);
        } else if ("2".equals(item.getFlag())) {
            ImageLoader.loadUrlAsBitmapSized(
                    activity, viewHolder.iconView,appInfo.getIcon(), R.drawable.wellstts);
            viewHolder.badgeText.setText(ConfigHelper.getInstance().getConfigValue(444));
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.badgeText.setVisibility(View.VISIBLE);
        }
        // The click event is reported for every entry before the flag is checked.
        viewHolder.container.setOnClickListener(v -> {
            // 上报点击事件
            EventReporter.reportNineFields(sourceTag, sourceTitle, 1, item.getId(), item.getTitle(), "5", "9", "", sourceId);

            // Every flag except "0", null included, takes the promotion path.
            if (!"0".equals(item.getFlag())) {
                // 显示应用推广弹窗
                if (appInfo == null) {
                    // With no appInfo, the tap has been reported but nothing is shown.
                    return;
                }
                EventReporter.reportAdRequest("3", item.getId(), item.getTitle());

                // A new sheet is built on each tap, and its listener reads appInfo and the
                // captured item only when the sheet is clicked.
                OptionSheetFragment optionSheet = new OptionSheetFragment(appInfo);
                optionSheet.setClickListener(view -> {
                    // 上报广告点击
                    EventReporter.reportAdState(1, "3", "", "");

                    // 创建推广数据
                    AppGuideBean promoData = new AppGuideBean();
                    promoData.icon1 = appInfo.getIcon(); // 图标地址
                    promoData.link1 = appInfo.getKlink(); // 应用链接
                    promoData.app_name = appInfo.getApk(); // 应用名称
                    promoData.cId = item.getId(); // 条目ID
                    promoData.type = "2"; // 类型
                    promoData.repaly_name = item.getTitle(); // 条目标题
                    promoData.tab_id = item.getAid(); // Tab ID
                    promoData.guide_type = 1; // 引导类型
                    promoData.text2 = appInfo.getN();

                    // 显示应用推广弹窗
                    AppPromoUtils.showDialog(activity, promoData);
                });
                // 显示弹窗
                optionSheet.showNow(fragmentManager, ConfigHelper.decryptAes("", ""));
            } else {
                // 未标记的条目直接打开
                ReplayPlayerActivity.start(activity, 10, item.getId(), item.getTitle(), 1, item.getAid());
            }
        });
    }

    /**
     * A null list is ignored and the current items are kept.
     */
    public void setItems(List<Data> newItems) {
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this.activity);
        }
        View view = inflater.inflate(R.layout.discinquirydsr, parent, false);
        RecommendViewHolder holder = new RecommendViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RecommendViewHolder instances are created, so this check only guards the cast.
        if (holder instanceof RecommendViewHolder) {
            bindItem((RecommendViewHolder)holder, position);
        }
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        IconImageView bannerView;
        TextView badgeText;
        IconImageView iconView;
        RelativeLayout container;
        TextView titleText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rv_aGZ8);
            this.iconView = (IconImageView) itemView.findViewById(R.id.iv_aql7);
            this.bannerView = (IconImageView) itemView.findViewById(R.id.sa_abA0);
            this.badgeText = (TextView) itemView.findViewById(R.id.ll_aGB9);
            this.titleText = (TextView) itemView.findViewById(R.id.rv_anY9);
            ViewGroup.LayoutParams params = this.container.getLayoutParams();
            // Half the screen minus 20 dp; for a 1080 px screen at density 3 that is 540 - 60 =
            // 480 px, and the height is left as the layout defines it.
            params.width = (int) ((screenWidth / 2) - DeviceInfo3.dpToPx(activity, 20f));
            this.container.setLayoutParams(params);
        }
    }
}
