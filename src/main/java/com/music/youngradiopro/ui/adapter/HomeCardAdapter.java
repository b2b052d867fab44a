/*
 * Binds a home-screen RecyclerView in which every row shows two station blocks, a primary and a
 * secondary, each arranged by a layout code from 1 to 4. Code 1 shows one item per row and codes 2
 * to 4 show two consecutive items per row; the row count is the smaller of the two blocks' counts.
 * Binding sets visibility, loads covers, the logo and a "name-desc" title from each block's
 * KbifBean, then attaches click listeners. A click moves the block's type to the front of the
 * stored search history, opens a VideoAdDialog (for code 1, a request then fills the open dialog's
 * list), and reports a click event whose kind depends on the tapped view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.KbifBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.Xb1eBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.dialogs.StationDetailDialog;
import com.music.youngradiopro.ui.dialogs.VideoAdDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.view.HomeBannerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.CardViewHolder> {

    /**
     * Context kept from the constructor and passed to every image load and dialog built here.
     */
    private Context C;
    /**
     * Layout codes 1 to 4 for each block; they drive visibility, item counting, cover loading,
     * index math in click handlers and the dialog style.
     */
    private int primaryLayout;
    private int secondaryLayout;
    /**
     * Source items for each block; rows index into these by position, one item per row for code 1
     * and two per row otherwise.
     */
    private List<CwlwBean> primaryItems, secondaryItems;
    /**
     * Per-block header data: logo, name and desc feed the row header, type feeds search history
     * and click reporting, and cadata and cldata feed the dialogs.
     */
    private KbifBean primaryInfo, secondaryInfo;

    public HomeCardAdapter(Context context, int primaryType, int secondaryType,
                           List<CwlwBean> primaryList, List<CwlwBean> secondaryList,
                           KbifBean primaryInfo, KbifBean secondaryInfo) {
        this.C = context;
        this.primaryLayout = primaryType;
        this.secondaryLayout = secondaryType;
        this.primaryItems = primaryList;
        this.secondaryItems = secondaryList;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edgemong, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Visibility runs first so each recycled holder is switched to this adapter's arrangement
        // before covers are loaded into the views.
        setPrimaryVisibility(holder, primaryLayout);
        setSecondaryVisibility(holder, secondaryLayout);

        // 加载主卡片封面
        loadPrimaryCovers(holder, primaryLayout, primaryItems);

        // LOGO
        String logo = TextUtils.isEmpty(primaryInfo.logo) ? "" : primaryInfo.logo;
        ImageLoader.loadUrl(C, holder.primaryLogo, logo, R.drawable.slowautomaticrng);

        // 标题
        String title = TextUtils.isEmpty(primaryInfo.name) ? "" : primaryInfo.name;
        String desc = TextUtils.isEmpty(primaryInfo.desc) ? "" : primaryInfo.desc;
        // Empty parts still keep the hyphen, so a name of "Jazz" with no desc shows "Jazz-" and
        // both empty show "-".
        holder.primaryTitle.setText(title+"-"+desc);

        // 加载副卡片封面
        loadSecondaryCovers(holder, secondaryLayout, secondaryItems);

        // LOGO
        String secondaryLogo = TextUtils.isEmpty(secondaryInfo.logo) ? "" : secondaryInfo.logo;
        ImageLoader.loadUrl(C, holder.secondaryLogo, secondaryLogo, R.drawable.slowautomaticrng);

        // 标题
        String primaryTitle = TextUtils.isEmpty(secondaryInfo.name) ? "" : secondaryInfo.name;
        String secondaryDesc = TextUtils.isEmpty(secondaryInfo.desc) ? "" : secondaryInfo.desc;
        // Same "name-desc" rule as the primary title, taken from secondaryInfo.
        holder.secondaryTitle.setText(primaryTitle+"-"+secondaryDesc);

        // 主卡片点击事件
        bindPrimaryClicks(holder, primaryLayout, primaryItems, primaryInfo);

        // 副卡片点击事件
        bindSecondaryClicks(holder, secondaryLayout, secondaryItems, secondaryInfo);
    }

    @Override
    public int getItemCount() {
        // Both blocks share one row, so the adapter shows only as many rows as the shorter block
        // fills. For example, 7 primary items with code 2 give 3 rows, 5 secondary items with code
        // 1 give 5 rows, and the adapter shows 3.
        int primaryCount = countItems(primaryLayout, primaryItems);
        int secondaryCount = countItems(secondaryLayout, secondaryItems);
        return Math.min(primaryCount, secondaryCount);
    }

    /**
     * Computes the same minimum as getItemCount for callers outside the RecyclerView.
     */
    public int getTotalCount() {
        int primaryCount = countItems(primaryLayout, primaryItems);
        int secondaryCount = countItems(secondaryLayout, secondaryItems);
        int total = Math.min(primaryCount, secondaryCount);
        return total;
    }

    /**
     * Rows one block can fill: a null list or an unknown code gives 0, which empties the whole
     * adapter because getItemCount takes the minimum. Codes 2 to 4 round down, so with 7 items the
     * item at index 6 is never shown.
     */
    private int countItems(int layout, List<CwlwBean> items) {
        if (items == null) return 0;
        switch (layout) {
            case 1: return items.size();
            case 2: return items.size() / 2;
            case 3: return items.size() / 2;
            case 4: return items.size() / 2;
            default: return 0;
        }
    }
    /**
     * Code 1 shows only the plain row, codes 2 and 4 add the card, and code 3 shows only the alt
     * row. Any other value leaves the three views as the recycled holder had them.
     */
    private void setPrimaryVisibility(CardViewHolder holder, int layoutType) {
        switch (layoutType) {
            case 2:
                holder.primaryRow.setVisibility(View.VISIBLE);
                holder.primaryAltRow.setVisibility(View.GONE);
                holder.primaryCard.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.primaryRow.setVisibility(View.GONE);
                holder.primaryAltRow.setVisibility(View.VISIBLE);
                holder.primaryCard.setVisibility(View.GONE);
                break;
            case 1:
                holder.primaryRow.setVisibility(View.VISIBLE);
                holder.primaryAltRow.setVisibility(View.GONE);
                holder.primaryCard.setVisibility(View.GONE);
                break;
            case 4:
                holder.primaryRow.setVisibility(View.VISIBLE);
                holder.primaryAltRow.setVisibility(View.GONE);
                holder.primaryCard.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same visibility mapping as setPrimaryVisibility, applied to the secondary block's views.
     */
    private void setSecondaryVisibility(CardViewHolder holder, int layoutType) {
        switch (layoutType) {
            case 2:
                holder.secondaryRow.setVisibility(View.VISIBLE);
                holder.secondaryAltRow.setVisibility(View.GONE);
                holder.secondaryCard.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.secondaryRow.setVisibility(View.GONE);
                holder.secondaryAltRow.setVisibility(View.VISIBLE);
                holder.secondaryCard.setVisibility(View.GONE);
                break;
            case 1:
                holder.secondaryRow.setVisibility(View.VISIBLE);
                holder.secondaryAltRow.setVisibility(View.GONE);
                holder.secondaryCard.setVisibility(View.GONE);
                break;
            case 4:
                holder.secondaryRow.setVisibility(View.VISIBLE);
                holder.secondaryAltRow.setVisibility(View.GONE);
                holder.secondaryCard.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns early on a null list. Code 1 puts the item at the row position into cover B. Codes 2
     * and 4 fill covers A and B, and code 3 fills C and D, from indices 2p and 2p+1, so row 2
     * shows items 4 and 5.
     */
    private void loadPrimaryCovers(CardViewHolder holder, int layoutType, List<CwlwBean> items) {
        if (items == null) return;
            if (layoutType == 1) {
                // Uses the holder's layout position instead of the bind parameter; this matches
                // the index math in the click handlers.
                CwlwBean station = items.get(holder.getLayoutPosition());
                ImageLoader.loadUrl(C, holder.primaryCoverB, station.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 2) {

                    CwlwBean stationA = items.get(holder.getLayoutPosition() * 2);
                    CwlwBean stationB = items.get(holder.getLayoutPosition() * 2 + 1);
                    ImageLoader.loadUrl(C, holder.primaryCoverA, stationA.getCover(), R.drawable.slowautomaticrng);
                    ImageLoader.loadUrl(C, holder.primaryCoverB, stationB.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 3) {
                    CwlwBean stationC = items.get(holder.getLayoutPosition() * 2 );
                    CwlwBean stationD = items.get(holder.getLayoutPosition() * 2 + 1);
                    ImageLoader.loadUrl(C, holder.primaryCoverC, stationC.getCover(), R.drawable.slowautomaticrng);
                    ImageLoader.loadUrl(C, holder.primaryCoverD, stationD.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 4) {
                    CwlwBean stationA = items.get(holder.getLayoutPosition() * 2 );
                    CwlwBean stationB = items.get(holder.getLayoutPosition() * 2 + 1);
                    ImageLoader.loadUrl(C, holder.primaryCoverA, stationA.getCover(), R.drawable.slowautomaticrng);
                    ImageLoader.loadUrl(C, holder.primaryCoverB, stationB.getCover(), R.drawable.slowautomaticrng);
            }
    }

    /**
     * Mirrors loadPrimaryCovers for the secondary block: code 1 fills cover B, codes 2 and 4 fill
     * A and B, and code 3 fills C and D.
     */
    private void loadSecondaryCovers(CardViewHolder holder, int layoutType, List<CwlwBean> items) {
        if (items == null) return;

            if (layoutType == 1) {
                CwlwBean station = items.get(holder.getLayoutPosition());
                ImageLoader.loadUrl(C, holder.secondaryCoverB, station.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 2) {
                CwlwBean stationA = items.get(holder.getLayoutPosition() * 2);
                CwlwBean stationB = items.get(holder.getLayoutPosition() * 2 + 1);
                ImageLoader.loadUrl(C, holder.secondaryCoverA, stationA.getCover(), R.drawable.slowautomaticrng);
                ImageLoader.loadUrl(C, holder.secondaryCoverB, stationB.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 3) {

                    CwlwBean stationC = items.get(holder.getLayoutPosition() * 2 );
                    CwlwBean stationD = items.get(holder.getLayoutPosition() * 2 + 1);
                    ImageLoader.loadUrl(C, holder.secondaryCoverC, stationC.getCover(), R.drawable.slowautomaticrng);
                    ImageLoader.loadUrl(C, holder.secondaryCoverD, stationD.getCover(), R.drawable.slowautomaticrng);
            } else if (layoutType == 4) {

                    CwlwBean stationA = items.get(holder.getLayoutPosition() * 2 );
                    CwlwBean stationB = items.get(holder.getLayoutPosition() * 2 + 1);
                    ImageLoader.loadUrl(C, holder.secondaryCoverA, stationA.getCover(), R.drawable.slowautomaticrng);
                    ImageLoader.loadUrl(C, holder.secondaryCoverB, stationB.getCover(), R.drawable.slowautomaticrng);
            }
    }

    /**
     * Each listener works out its item index the same way the cover loader did for that view. A
     * tap then records info.type in search history, opens the dialog and reports a click: "2" for
     * covers C and D and the alt row, and "3" or "1" for covers A and B.
     */
    private void bindPrimaryClicks(CardViewHolder holder, int layoutType, List<CwlwBean> items, KbifBean info) {
        // Cover C is filled only under code 3, so this tap maps to the first of the row's pair,
        // index 2p.
        holder.primaryCoverC.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station =  items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });

        holder.primaryCoverD.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2 + 1;
            CwlwBean station =  items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });

        holder.primaryCoverA.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            // The report kind is "3" when the block's type equals the value
            // ConfigHelper.decryptAes returns for these arguments, and "1" otherwise.
            if(TextUtils.equals(info.type, ConfigHelper.decryptAes("",""))){
                reportCardClick("3");
            }else{
                reportCardClick("1");
            }
        });

        holder.primaryCoverB.setOnClickListener(v -> {
            // Under code 1 cover B holds the single item at the row position; otherwise it holds
            // the second of the pair, so row 3 maps to index 7.
            int pos = layoutType == 1 ? holder.getLayoutPosition() : holder.getLayoutPosition() * 2 + 1;
            saveSearchHistory(info.type);
            CwlwBean station = items.get(pos);
            handleItemClick(layoutType, items, station, info);
            if(TextUtils.equals(info.type, ConfigHelper.decryptAes("",""))){
                reportCardClick("3");
            }else{
                reportCardClick("1");
            }
        });

        // A tap anywhere on the alt row, outside the cover views, resolves to the first item of
        // the pair.
        holder.primaryAltRow.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });
    }

    /**
     * Same listener set and index rules as bindPrimaryClicks, bound to the secondary views with
     * the secondary list and info.
     */
    private void bindSecondaryClicks(CardViewHolder holder, int layoutType, List<CwlwBean> items, KbifBean info) {
        holder.secondaryCoverC.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });

        holder.secondaryCoverD.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2 + 1;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });

        holder.secondaryCoverA.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);

            if(TextUtils.equals(info.type, ConfigHelper.decryptAes("",""))){
               reportCardClick("3");
            }else{
                reportCardClick("1");
            }

        });

        holder.secondaryCoverB.setOnClickListener(v -> {
            // Under code 1 the row position is used directly, as in loadSecondaryCovers; otherwise
            // index 2p+1.
            int pos = layoutType == 1 ? holder.getLayoutPosition() : holder.getLayoutPosition() * 2 + 1;
            saveSearchHistory(info.type);
            CwlwBean station = items.get(pos);
            handleItemClick(layoutType, items, station, info);
            if(TextUtils.equals(info.type, ConfigHelper.decryptAes("",""))){
                reportCardClick("3");
            }else{
                reportCardClick("1");
            }
        });

        holder.secondaryAltRow.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() * 2;
            CwlwBean station = items.get(pos);
            saveSearchHistory(info.type);
            handleItemClick(layoutType, items, station, info);
            reportCardClick("2");
        });
    }
    /**
     * Every tap funnels through here, so all click paths share one dialog choice.
     */
    private void handleItemClick(int layoutType, List<CwlwBean> items, CwlwBean clickedItem, KbifBean info) {
        showCardDialog(layoutType, items, clickedItem, info);
    }

    /**
     * Code 1 opens the play dialog. Other codes pass a copy of the whole block list, so the
     * dialog's list cannot change the adapter's list. A null cadata becomes an empty list, which
     * makes showBatchDialog return without showing anything.
     */
    private void showCardDialog(int layoutType, List<CwlwBean> items, CwlwBean clickedItem, KbifBean info) {
        if (layoutType == 1 || layoutType == 1) {
            showPlayDialog(layoutType, clickedItem, info);
        } else {
            List<AefvBean> adList = info.cadata != null ? info.cadata : new ArrayList<>();
            showBatchDialog(new ArrayList<>(items), clickedItem, layoutType, info, adList);
        }
    }

    /**
     * Returns with no dialog when info or its cadata list is missing or empty. The dialog starts
     * with an empty list that the request below fills.
     */
    private void showPlayDialog(int layoutType, CwlwBean clickedItem, KbifBean info) {
        if (info == null || info.cadata == null || info.cadata.isEmpty()) return;
        int styleType = 0;
        int secondaryCount = 0;
        // Maps the layout code to the dialog's style: codes 1 and 2 give 0, code 3 gives 1 and
        // code 4 gives 2.
        switch (layoutType) {
            case 1: styleType = 0; break;
            case 4: styleType = 2; break;
            case 2: styleType = 0; break;
            case 3: styleType = 1; break;
        }

        Random random = new Random();
        // nextInt(2) yields 0 or 1, so one of the first two ads is chosen. With a single ad, a
        // roll of 1 falls outside the list and index 0 is used instead.
        secondaryCount = random.nextInt(2);
        List<CwlwBean> mList = new ArrayList<>();
        AefvBean randomAd = secondaryCount >= 0 && secondaryCount < info.cadata.size()
                ? info.cadata.get(secondaryCount)
                : info.cadata.get(0);
        // mList is passed by reference, so entries added later by the request callback show up
        // after refreshAdapter.
        VideoAdDialog dialog = new VideoAdDialog(C,"4", mList, clickedItem,info.cldata, randomAd, "",styleType, layoutType, new VideoAdDialog.DialogListener() {
            @Override
            public void onItemClick(CwlwBean t, AefvBean ad, int type) {

                // A tapped ad opens a StationDetailDialog for the first entry of that ad's list;
                // an ad with no list does nothing.
                if(ad!=null && ad.getList()!=null && !ad.getList().isEmpty()){
                    new StationDetailDialog(C,"8",ad.getList().get(0), ad, type).show();
                }

            }
            @Override
            public void onCloseClick() {

            }
        });

        // Only this play path requests the horizontal layout; the batch dialog keeps its default.
        dialog.setHorizontalLayout(true);
        // The dialog is shown before the request so it appears at once; the list fills in when the
        // response arrives.
        dialog.show();
        // 异步加载列表数据，加载成功后刷新弹窗
        ApiRequests.postStringH(clickedItem.getId(), new ApiCallback2() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    Xb1eBean bean = JsonUtils.fromJson(json, Xb1eBean.class);
                    if (bean != null && bean.data != null && bean.data.list != null&&!bean.data.list.isEmpty()) {
                        mList.addAll(bean.data.list);
                        if (dialog != null) {
                            dialog.refreshAdapter();
                        }
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * Opens a dialog over the whole block list with the tapped item, and shows nothing when there
     * are no ads. Style and ad choice follow the same rules as showPlayDialog, and no request is
     * made because the list is already complete.
     */
    private void showBatchDialog(List<CwlwBean> stations, CwlwBean clickedItem, int layoutType, KbifBean info, List<AefvBean> adList) {
        if (adList == null || adList.isEmpty()){
            return;
        }
        int styleType = 0;
        switch (layoutType) {
            case 1:
            case 2: styleType = 0; break;
            case 3: styleType = 1; break;
            case 4: styleType = 2; break;
        }

        Random random = new Random();
        // Picks ad 0 or 1, falling back to index 0 when the roll exceeds the list, as in
        // showPlayDialog.
        int secondaryCount = random.nextInt(2);
        AefvBean randomAd = secondaryCount >= 0 && secondaryCount < adList.size()
                ? adList.get(secondaryCount)
                : adList.get(0);

        VideoAdDialog dialog = new VideoAdDialog(C,"4", stations, clickedItem,info.cldata, randomAd, "",styleType, layoutType, new VideoAdDialog.DialogListener() {
            @Override
            public void onItemClick(CwlwBean t, AefvBean ad, int type) {
                if(ad!=null && ad.getList()!=null && !ad.getList().isEmpty()){
                    new StationDetailDialog(C,"8",ad.getList().get(0), ad, type).show();
                }
            }
            @Override
            public void onCloseClick() {

            }
        });

        dialog.show();
    }

    /**
     * Looks up all the views once per holder so that binding only toggles visibility, loads images
     * and sets listeners.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * The alt rows hold covers C and D for code 3; the plain rows hold covers A and B for the
         * other codes.
         */
        ConstraintLayout primaryAltRow, secondaryAltRow;

        LinearLayout primaryRow, secondaryRow;

        ImageView primaryCoverA, primaryCoverB, primaryCoverC, primaryCoverD;
        IconImageView primaryBadgeA, primaryBadgeB;
        ImageView primaryLogo;
        TextView primaryTitle;

        ImageView secondaryCoverA, secondaryCoverB, secondaryCoverC, secondaryCoverD;
        IconImageView secondaryBadgeA, secondaryBadgeB;
        ImageView secondaryLogo;
        TextView secondaryTitle;

        LinearLayout secondaryButtonRow, primaryButtonRow;
        CardView primaryCard, secondaryCard; // 两个卡片

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            primaryAltRow = itemView.findViewById(R.id.fl_aBc7);
            primaryRow = itemView.findViewById(R.id.btn_ais5);
            primaryCard = itemView.findViewById(R.id.iv_apH4);
            primaryCoverA = itemView.findViewById(R.id.sp_aAX0);
            primaryCoverB = itemView.findViewById(R.id.ll_anc6);
            primaryCoverC = itemView.findViewById(R.id.sa_acs2);
            primaryCoverD = itemView.findViewById(R.id.ll_acR2);
            primaryLogo = itemView.findViewById(R.id.rl_aGj5);
            primaryTitle = itemView.findViewById(R.id.btn_aNd4);
            secondaryAltRow = itemView.findViewById(R.id.iv_aih3);
            secondaryRow = itemView.findViewById(R.id.btn_adX4);
            secondaryCard = itemView.findViewById(R.id.rl_aaT8);
            secondaryCoverA = itemView.findViewById(R.id.rv_aIJ3);
            secondaryCoverB = itemView.findViewById(R.id.btn_aoN4);
            secondaryCoverC = itemView.findViewById(R.id.btn_aqp3);
            secondaryCoverD = itemView.findViewById(R.id.iv_aNL3);
            secondaryLogo = itemView.findViewById(R.id.ll_aeZ5); // 初始化 Logo
            secondaryTitle = itemView.findViewById(R.id.iv_akc1); // 初始化 Title

            primaryBadgeA = itemView.findViewById(R.id.iv_aKy0);
            primaryBadgeB = itemView.findViewById(R.id.ll_aKy3);
            secondaryBadgeA = itemView.findViewById(R.id.sa_anl9);
            secondaryBadgeB = itemView.findViewById(R.id.sa_anL5);

            primaryButtonRow = itemView.findViewById(R.id.fl_aEJ1);
            secondaryButtonRow = itemView.findViewById(R.id.rl_aeB3);

            // All four badges are given the same drawable here, once per created holder, so
            // binding never touches them.
            primaryBadgeA.setMyImageDrawable(421);
            primaryBadgeB.setMyImageDrawable(421);
            secondaryBadgeA.setMyImageDrawable(421);
            secondaryBadgeB.setMyImageDrawable(421);
        }
    }

    // 保存搜索记录
    private void saveSearchHistory(String query) {
        // An empty or null type records nothing.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        
        // The type that matches the decryptAes result is stored under the name
        // HomeBannerView.getTypeName(1) returns instead of its raw value.
        if(ConfigHelper.decryptAes("","").equals(query)){
            query = HomeBannerView.getTypeName(1);
        }

        // 获取现有的搜索记录
        String jsonStr = PrefsUtils.getStringNoContext(AppConstants.searchHistoryKey, "[]");
        List<String> historyList = null;
        
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>(){}.getType();
            // Gson returns null for a stored "null" and throws on malformed JSON; both cases fall
            // through to a fresh list below.
            historyList = gson.fromJson(jsonStr, listType);
        } catch (Exception e) {
            // 如果解析失败，创建新的列表
        }
        
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        
        int existingIndex = -1;
        // Finds the first existing copy of the query so it moves to the front instead of being
        // stored twice.
        for (int i = 0; i < historyList.size(); i++) {
            if (query.equals(historyList.get(i))) {
                existingIndex = i;
                break;
            }
        }

        if (existingIndex != -1) {
            historyList.remove(existingIndex);
        }
        
        // Newest goes first: ["rock","jazz"] with "jazz" becomes ["jazz","rock"]. The list is not
        // trimmed here, so each new distinct query adds an entry.
        historyList.add(0, query);

        String updatedJson = JsonUtils.listToJson(historyList);
        // Writes back the whole list on every click, replacing the stored value.
        PrefsUtils.putStringNoContext(AppConstants.searchHistoryKey, updatedJson);
    }
    private void reportCardClick(String type) {
        String code = "";
        // Sends a click event whose last argument carries the kind chosen by the caller: "1", "2"
        // or "3".
        EventReporter.sendFiveSwapped("6", "6", code, "", type);
    }
}
