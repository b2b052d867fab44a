/*
 * Lays out CwlwBean items in rows of three covers for one of four layout types, and opens a
 * VideoAdDialog when a cover is tapped. onBindViewHolder switches the row's sub-layouts by
 * layoutType, loads the row's three covers, and wires click listeners that map the tapped cover to
 * an item index and call showChoiceDialog. Type 1 goes through showDialogAndLoadMore, which shows
 * a dialog backed by an empty list and fills it from an ApiRequests call. Other types show a
 * dialog over a copy of all items. Taps are reported through reportEvent, and the last bound
 * holder is kept for onFirstItemClick and onItemSelected.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.KbifBean;
import com.music.youngradiopro.data.bean.Xb1eBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.dialogs.StationDetailDialog;
import com.music.youngradiopro.ui.dialogs.VideoAdDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SongGridAdapter2 extends RecyclerView.Adapter<SongGridAdapter2.GridViewHolder> {

    /**
     * A flat list read in triples: row r shows items 3r, 3r+1 and 3r+2. It is held by reference,
     * not copied.
     */
    private List<CwlwBean> items;
    private Context context;
    /**
     * Only the values 1 to 4 produce rows; any other value makes getRowCount return 0.
     */
    private int layoutType;
    private KbifBean channelInfo;
    /**
     * The holder passed to the most recent onBindViewHolder call. onFirstItemClick throws if no
     * row has been bound yet, while onItemSelected swallows that and any other exception.
     */
    private GridViewHolder boundHolder;

    /**
     * Every event goes out with the same four fixed leading arguments. Only the last string
     * varies: "1", "2" or "3", depending on which cover or path was tapped.
     */
    private void reportEvent(String str) {
        EventReporter.sendFiveSwapped("6","6","","",str);
    }

    public SongGridAdapter2(Context context, int layoutType, List<CwlwBean> list, KbifBean channelInfo) {
        this.items = list;
        this.channelInfo = channelInfo;
        this.context = context;
        this.layoutType = layoutType;
    }

    public void onFirstItemClick(int layoutType, List<CwlwBean> items, KbifBean channelInfo) {
        // Type 1 uses the layout position itself as the index, while other types take the middle
        // item of the row. For row 2, type 1 picks index 2 and type 3 picks 1 + 2*3 = 7.
        int tmpposition = layoutType==1?boundHolder.getLayoutPosition():1+boundHolder.getLayoutPosition()*3;
        CwlwBean item = items.get(tmpposition);
        showChoiceDialog(layoutType, items, item, channelInfo);

        //点击
        reportEvent("1");
        // Two events are sent per call: "1" first, then "3" when the channel type equals the
        // string ConfigHelper.decryptAes returns, otherwise "1" again.
        if(TextUtils.equals(channelInfo.type, ConfigHelper.decryptAes("", ""))) {
            reportEvent("3");
        } else {
            reportEvent("1");
        }

    }

    public void onItemSelected(int layoutType, List<CwlwBean> items, KbifBean channelInfo) {
        try {
            // Always uses the first item of the bound row. Any exception, such as a missing bound
            // holder or an index past the list, is swallowed and no event is sent.
            int tmpposition = boundHolder.getLayoutPosition() * 3;
            CwlwBean item = items.get(tmpposition);
            showChoiceDialog(layoutType, items, item, channelInfo);
            //点击
            reportEvent("2");
        } catch (Exception e) {

        }
    }

    // 返回行数
    @Override
    public int getItemCount() {
        return getRowCount();
    }

    public int getRowCount() {
        // Integer division drops a partial row: 10 items give 3 rows and the tenth item is never
        // shown. A null list gives 0 rows.
        if (items == null) return 0;
        if (layoutType == 1 || layoutType == 2 || layoutType == 3 || layoutType == 4) {
            return items.size() / 3; // 每行显示3个
        }
        return 0;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.highpst, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // Stored before binding so that onFirstItemClick and onItemSelected act on this row.
        boundHolder = holder;
        updateVisibility(holder, layoutType);
        loadCovers(holder, layoutType, items);
        bindClickListeners(holder, layoutType, items ,channelInfo);
    }

    private void loadCovers(GridViewHolder holder, int layoutType, List<CwlwBean> items) {
        if (items == null) return;
        // Types 1, 2 and 4 fill cover1 to cover3, and type 3 fills cover4 to cover6, matching
        // which container updateVisibility shows. Each row reads items 3r to 3r+2, which exist
        // because getRowCount rounds down.
        if ((layoutType == 1) || layoutType == 2) {
            int startPos = holder.getLayoutPosition() * 3;
            CwlwBean item1 = items.get(startPos);
            CwlwBean item2 = items.get(startPos + 1);
            CwlwBean item3 = items.get(startPos + 2);
            ImageLoader.loadUrl(context, holder.cover1, item1.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover2, item2.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover3, item3.getCover(), R.drawable.slowautomaticrng);
        } else if (layoutType == 3) {
            int startPos = holder.getLayoutPosition() * 3;
            CwlwBean item1 = items.get(startPos);
            CwlwBean item2 = items.get(startPos + 1);
            CwlwBean item3 = items.get(startPos + 2);
            ImageLoader.loadUrl(context, holder.cover4, item1.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover5, item2.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover6, item3.getCover(), R.drawable.slowautomaticrng);
        } else if (layoutType == 4) {
            int startPos = holder.getLayoutPosition() * 3;
            CwlwBean item1 = items.get(startPos);
            CwlwBean item2 = items.get(startPos + 1);
            CwlwBean item3 = items.get(startPos + 2);
            ImageLoader.loadUrl(context, holder.cover1, item1.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover2, item2.getCover(), R.drawable.slowautomaticrng);
            ImageLoader.loadUrl(context, holder.cover3, item3.getCover(), R.drawable.slowautomaticrng);
        }
    }

    /**
     * 显示对话框并加载更多数据
     * @param type 传入的类型
     * @param item 传入的条目
     * @param channelInfo 传入的频道信息
     */
    private void showDialogAndLoadMore(int type, CwlwBean item, KbifBean channelInfo) {
        // 检查频道信息是否为空，为空则直接返回，不执行后续操作
        if(channelInfo==null)
        {
            return ;
        }
        // 获取频道信息中的广告数据，并初始化一个空列表用于存储更多数据
        List<AefvBean> cadata = channelInfo.cadata;
        // Handed to the dialog while still empty and filled later by the postStringH callback. The
        // dialog first shows no list entries and gets them when refreshAdapter runs.
        List<CwlwBean> clist = new ArrayList<>();
        // 如果广告数据不存在或为空，则直接返回，不执行后续操作
        if(cadata==null||cadata.isEmpty())
        {
            return;
        }
        // 生成随机数以随机选择展示的广告
        Random random = new Random();
        // nextInt(2) yields 0 or 1. With a single ad, index 1 fails the size check and falls back
        // to cadata.get(0). showChoiceDialog only calls this method with type 1, so titletype is 0
        // here.
        int randomNum = random.nextInt(2);
        // 根据类型确定标题类型
        int titletype = type==3?1:type==4?2:0;

        // 创建对话框并传入相关参数
        VideoAdDialog tmpdialog = new VideoAdDialog(
                context, "4", clist, item,
                channelInfo.cldata,
                randomNum >= 0 && randomNum < channelInfo.cadata.size() ? channelInfo.cadata.get(randomNum) :
                        channelInfo.cadata.get(0),
                "", titletype, type,
                new VideoAdDialog.DialogListener() {
                    // 关闭按钮点击事件处理
                    @Override
                    public void onCloseClick() {
                        // 关闭按钮点击事件处理逻辑（为空，未实现）
                    }

                    // 列表项点击事件处理
                    @Override
                    public void onItemClick(CwlwBean item, AefvBean channelInfo, int position) {
                        // 如果频道信息、列表或特定列表项为空，则直接返回，不执行后续操作
                        if(channelInfo==null)return;
                        // The detail dialog always opens on the first entry of the tapped ad's
                        // list, with the tapped position passed along separately.
                        if(channelInfo.getList()==null)return;
                        if(channelInfo.getList().isEmpty())return;
                        // 创建并显示详细信息对话框
                        StationDetailDialog tmpDialog= new StationDetailDialog(context,
                                "8", channelInfo.getList().get(0), channelInfo, position);
                        tmpDialog.show();
                    }
                }
        );
        // Shown before the request is sent, so the dialog is visible while loading. A failed
        // request leaves it with the empty list.
        tmpdialog.setHorizontalLayout(true);
        tmpdialog.show();
        // 发送请求加载更多数据
        ApiRequests.postStringH(item.getId(), new ApiCallback2() {
            // 请求失败处理
            @Override
            public void onFailure(int code, String msg) {
            }

            // 请求成功处理
            @Override
            public void onSuccess(int code, String responseData) {
                // Any parse error or exception during the refresh is swallowed. Each null or empty
                // level of the response ends the callback without touching the dialog.
                try {
                    // 解析返回的JSON数据
                    Xb1eBean response = JsonUtils.fromJson(responseData, Xb1eBean.class);
                    // 如果响应或其数据为空，则直接返回，不执行后续操作
                    if (response == null) return;
                    if (response.data == null) return;
                    if (response.data.list == null) return;
                    if (response.data.list.isEmpty()) return;
                    // 添加新的数据
                    clist.addAll(response.data.list);
                    // 刷新适配器，更新UI
                    if (tmpdialog != null) {
                        tmpdialog.refreshAdapter();
                    }
                } catch (Exception e) {
                }
            }
        });

    }


    private void showChoiceDialog(int type, List<CwlwBean> items, CwlwBean item,KbifBean channelInfo) {
        // Type 1 fetches the list for the tapped item and returns early on a null channelInfo.
        // Every other type dereferences channelInfo directly and shows the dialog over a copy of
        // the adapter's items, so the dialog cannot alter this adapter's list.
        if(type==1)
        {
            showDialogAndLoadMore(type,item,channelInfo);
            return;
        }
        List<CwlwBean> clist2 = new ArrayList<>(items);
        List<AefvBean> aefvBeanList = channelInfo.cadata ;
        aefvBeanList = aefvBeanList==null?new ArrayList<>():aefvBeanList;
        showSelectionDialog(clist2,item, type,channelInfo,aefvBeanList);
    }


    private void showSelectionDialog(
            List<CwlwBean> clist,
            CwlwBean item,
            int type, KbifBean channelInfo,
            List<AefvBean> cladata
    ) {
        // Maps types 1 and 2 to title type 0, 3 to 1, 4 to 2, and anything else to 0.
        int titletype = type == 1 || type == 2 ? 0 : type == 3 ? 1 : type == 4 ? 2 : 0;
        Random random = new Random();
        int randomNum = random.nextInt(2);
        AefvBean ad = null;
        // ad stays null when the channel has no ads, and the dialog is still shown. Otherwise the
        // same 0-or-1 choice applies as in showDialogAndLoadMore, falling back to the first ad.
        if(channelInfo.cadata!=null&&!channelInfo.cadata.isEmpty())
        {
            ad = randomNum >= 0&& randomNum <  channelInfo.cadata.size() ? (channelInfo.cadata.get(randomNum)) :
                    (channelInfo.cadata.get(0));
        }
        VideoAdDialog dialog = new VideoAdDialog(
                context, "4", clist, item,
                channelInfo.cldata, ad,
                "", titletype, type,
                new VideoAdDialog.DialogListener() {
                    // 关闭按钮点击事件处理
                    @Override
                    public void onCloseClick() {
                        // 关闭按钮点击事件处理逻辑（为空，未实现）
                    }

                    // 列表项点击事件处理
                    @Override
                    public void onItemClick(CwlwBean item, AefvBean channelInfo, int position) {
                        // 如果频道信息、列表或特定列表项为空，则直接返回，不执行后续操作
                        if(channelInfo==null)return;
                        if(channelInfo.getList()==null)return;
                        if(channelInfo.getList().isEmpty())return;
                        // 创建并显示详细信息对话框
                        StationDetailDialog tmpDialog= new StationDetailDialog(context,
                                "8", channelInfo.getList().get(0), channelInfo, position);
                        tmpDialog.show();
                    }
                }
        );
        dialog.show();
    }


    /**
     * Each listener reads the holder's layout position at tap time rather than at bind time, so a
     * row that moves after binding maps to its current items.
     */
    private void bindClickListeners(GridViewHolder holder, int type, List<CwlwBean> items,KbifBean channelInfo) {
        holder.cover4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // cover4, cover5 and cover6 are the type 3 covers and map to items 3r,
                            // 3r+1 and 3r+2. Only the cover4 handler catches exceptions.
                            int position = holder.getLayoutPosition() * 3;
                            CwlwBean item = items.get(position);
                            showChoiceDialog(type, items, item, channelInfo);
                            reportEvent("2");
                        } catch (Exception e){}
                    }
                });
        holder.cover5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() * 3+1;
                        CwlwBean item = items.get(position);
                        showChoiceDialog(type, items, item, channelInfo);
                        reportEvent("2");
                    }
                });
        holder.cover6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() * 3+2;
                        CwlwBean item = items.get(position);
                        showChoiceDialog(type, items, item, channelInfo);
                        reportEvent("2");
                    }
                });

        holder.cover1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cover1 always maps to 3r and sends a single event, "3" or "1" by channel type.
                // cover2 and cover3 instead send "1" first and then that same choice.
                int position = holder.getLayoutPosition() *3;
                CwlwBean item = items.get(position);
                showChoiceDialog(type, items, item, channelInfo);
                //点击
                if(TextUtils.equals(channelInfo.type, ConfigHelper.decryptAes("", ""))) {
                    reportEvent("3");
                } else {
                    reportEvent("1");
                }
            }
        });
        holder.cover2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In type 1 the index is the row position itself, not 3r+1: row 4 picks item 4 for
                // type 1 and item 13 for other types. cover3 follows the same rule with 3r+2.
                int position = type==1?holder.getLayoutPosition():1+holder.getLayoutPosition() * 3 ;
                CwlwBean item = items.get(position);
                showChoiceDialog(type, items, item, channelInfo);
                //点击
                reportEvent("1");
                if(TextUtils.equals(channelInfo.type, ConfigHelper.decryptAes("", ""))) {
                    reportEvent("3");
                } else {
                    reportEvent("1");
                }
            }
        });
        holder.cover3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = type==1?holder.getLayoutPosition():2+holder.getLayoutPosition() * 3 ;
                CwlwBean item = items.get(position);
                showChoiceDialog(type, items, item, channelInfo);
                reportEvent("1");
                if(TextUtils.equals(channelInfo.type, ConfigHelper.decryptAes("", ""))) {
                    reportEvent("3");
                } else {
                    reportEvent("1");
                }
            }
        });

        holder.layoutRoot.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // layoutRoot is visible only in type 3, where a tap on the row background
                        // opens the row's first item.
                        int position = holder.getLayoutPosition() * 3;
                        CwlwBean item = items.get(position);
                        showChoiceDialog(type, items, item, channelInfo);
                        reportEvent("2");
                    }
                });

    }

    private void updateVisibility(GridViewHolder holder, int type) {
        // 根据类型切换各布局的可见性
        if (type == 1 || type == 2) {
            // Types 1, 2 and 4 show the cover row and card and hide layoutRoot; type 3 does the
            // reverse. Other types change nothing, which cannot happen for a bound row because
            // getRowCount returns 0 for them.
            holder.buttonRow.setVisibility(View.VISIBLE);
            holder.layoutRoot.setVisibility(View.GONE);
            holder.cardContainer.setVisibility(View.VISIBLE);
        } else if (type ==3 ) {
            holder.buttonRow.setVisibility(View.GONE);
            holder.layoutRoot.setVisibility(View.VISIBLE);
            holder.cardContainer.setVisibility(View.GONE);
        } else if (type == 4) {
            holder.buttonRow.setVisibility(View.VISIBLE);
            holder.layoutRoot.setVisibility(View.GONE);
            holder.cardContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up all three containers and six covers once per inflated row, so a recycled row can
     * switch layouts without being inflated again.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layoutRoot;
        LinearLayout buttonRow;
        CardView cardContainer;
        ImageView cover1,cover2,cover3,cover4,cover5,cover6;
        IconImageView roundImage1, roundImage2, roundImage3;
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.iv_aih3);
            buttonRow = itemView.findViewById(R.id.btn_adX4);
            cardContainer = itemView.findViewById(R.id.rl_aaT8);
            cover1 = itemView.findViewById(R.id.sa_aAg6);
            cover2 = itemView.findViewById(R.id.btn_aab1);
            cover3 = itemView.findViewById(R.id.sp_aaA5);
            cover4 = itemView.findViewById(R.id.btn_aqp3);
            cover5 = itemView.findViewById(R.id.iv_aNL3);
            cover6 = itemView.findViewById(R.id.btn_aBS0);
            roundImage1 = itemView.findViewById(R.id.sa_anl9);
            roundImage2 = itemView.findViewById(R.id.sa_anL5);
            roundImage3 = itemView.findViewById(R.id.btn_aBr3);
            // All three round images get the same drawable argument at creation and are not
            // changed during binding.
            roundImage1.setMyImageDrawable(421);
            roundImage2.setMyImageDrawable(421);
            roundImage3.setMyImageDrawable(421);
        }
    }
}
