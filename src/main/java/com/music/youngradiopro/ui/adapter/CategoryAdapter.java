/*
 * Shows one RecyclerView row per category: a category cover that opens the category page, plus up
 * to four item cells filled from that category's cmlist. Callers hand in data through setItems,
 * which copies it into the adapter's own list; getItemCount and bindItem both read that copy by
 * position. Each row's width is fixed to a quarter of the screen width when its holder is created.
 * Every click first notifies the ShareMenuListener given to the constructor and then navigates:
 * the cover calls onAction, and each item cell calls onCancel.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.music.youngradiopro.data.bean.X39qBean;
import com.music.youngradiopro.ui.popwindow.ShareMenuPopup;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy of the categories. It starts empty and is never replaced, because
     * setItems only clears and refills it, so getItemCount never sees null.
     */
    private List<X39qBean.CqfsBean> items = new ArrayList<>();
    private String keyword;
    private Context context;
    /**
     * Screen width is read once at construction and later divided by four for each row's width.
     */
    private final int screenWidth;
    private final int screenHeight;
    private CategoryListener listener;
    /**
     * Called on every cover and cell click without a null check, so the constructor must receive a
     * non-null listener.
     */
    private final ShareMenuPopup.ShareMenuListener popupListener;
    /**
     * Created lazily on the first onCreateViewHolder from the constructor context, then reused for
     * every later row.
     */
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, ShareMenuPopup.ShareMenuListener popupListener) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
        this.screenHeight = DeviceInfo3.getScreenHeight(context);
        this.popupListener = popupListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated against the parent but not attached (false), because RecyclerView attaches rows
        // itself. Passing the parent also gives the root view layout params, which the holder
        // constructor resizes.
        View view = inflater.inflate(R.layout.leftreceivestt, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check just guards the cast.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            bindItem(categoryHolder, position);
        }
    }

    private void bindItem(CategoryViewHolder holder, int position) {
        final X39qBean.CqfsBean category = items.get(position);
        // All four cells are hidden before binding because holders are recycled. A row that last
        // showed four entries and is rebound to a category with two keeps cells 2 and 3 hidden.
        // INVISIBLE rather than GONE keeps their space, so the row layout does not shift.
        holder.cellTop0.setVisibility(View.INVISIBLE);
        holder.cellTop1.setVisibility(View.INVISIBLE);
        holder.cellTop2.setVisibility(View.INVISIBLE);
        holder.cellTop3.setVisibility(View.INVISIBLE);

        // 封面
        ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), holder.thumbnail, category.ccover, R.drawable.ideaincrementspll);
        // The listener captures this position's category, so a recycled row opens the category it
        // was last bound to.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.onAction();

                UIHelper.openCategoryPage(context, category.cid, category.cname, category.ccover);
            }
        });

        // 最多显示前四个条目
        int i = 0;
        // Walks the whole cmlist but fills only indexes 0 to 3; a fifth entry and beyond just
        // advance i. An empty cmlist leaves all four cells hidden, and a null cmlist throws
        // NullPointerException here.
        for (X39qBean.Fib3Bean cell : category.cmlist) {
            if (i == 0) {
                bindFirstCell(holder, cell);
                holder.cellTop0.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                bindSecondCell(holder, cell);
                holder.cellTop1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                bindThirdCell(holder, cell);
                holder.cellTop2.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                bindFourthCell(holder, cell);
                holder.cellTop3.setVisibility(View.VISIBLE);
            }
            i = i + 1;
        }
    }

    /**
     * Fills slot 0 with the entry's rate, title and cover, shows its badge and footer, and sets a
     * click that opens the entry's video. The three methods below repeat this for slots 1, 2 and
     * 3.
     */
    private void bindFirstCell(CategoryViewHolder holder, X39qBean.Fib3Bean cell) {
        holder.badge0.setVisibility(View.VISIBLE);

        holder.rate0.setText(cell.rate);
        holder.title0.setText(cell.title);

        // 封面
        ImageLoader.loadUrlCentered(AppUiUtils.getAppContext(), holder.cover0, cell.cover, R.drawable.ideaincrementspll);

        holder.cellFooter0.setVisibility(View.VISIBLE);
        holder.cellTop0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.onCancel();
                // Casts the constructor context to Activity, so that context must be an Activity
                // or the click throws ClassCastException.
                UIHelper.openVideoWithAds((Activity) context, cell.id, cell.title, 1, 15, "", "", false);
            }
        });
    }

    /**
     * Same binding as bindFirstCell, applied to the slot 1 views.
     */
    private void bindSecondCell(CategoryViewHolder holder, X39qBean.Fib3Bean cell) {
        holder.badge1.setVisibility(View.VISIBLE);
        holder.rate1.setText(cell.rate);
        holder.title1.setText(cell.title);

        // 封面
        ImageLoader.loadUrlCentered(AppUiUtils.getAppContext(), holder.cover1, cell.cover, R.drawable.ideaincrementspll);

        holder.cellFooter1.setVisibility(View.VISIBLE);
        holder.cellTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.onCancel();
                UIHelper.openVideoWithAds((Activity) context, cell.id, cell.title, 1, 15, "", "", false);
            }
        });
    }

    /**
     * Same binding as bindFirstCell, applied to the slot 2 views.
     */
    private void bindThirdCell(CategoryViewHolder holder, X39qBean.Fib3Bean cell) {
        holder.badge2.setVisibility(View.VISIBLE);
        holder.rate2.setText(cell.rate);
        holder.title2.setText(cell.title);

        // 封面
        ImageLoader.loadUrlCentered(AppUiUtils.getAppContext(), holder.cover2, cell.cover, R.drawable.ideaincrementspll);

        holder.cellFooter2.setVisibility(View.VISIBLE);
        holder.cellTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.onCancel();
                UIHelper.openVideoWithAds((Activity) context, cell.id, cell.title, 1, 15, "", "", false);
            }
        });
    }

    /**
     * Same binding as bindFirstCell, applied to the slot 3 views.
     */
    private void bindFourthCell(CategoryViewHolder holder, X39qBean.Fib3Bean cell) {
        holder.badge3.setVisibility(View.VISIBLE);
        holder.rate3.setText(cell.rate);
        holder.title3.setText(cell.title);

        // 封面
        ImageLoader.loadUrlCentered(AppUiUtils.getAppContext(), holder.cover3, cell.cover, R.drawable.ideaincrementspll);

        holder.cellFooter3.setVisibility(View.VISIBLE);
        holder.cellTop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.onCancel();
                UIHelper.openVideoWithAds((Activity) context, cell.id, cell.title, 1, 15, "", "", false);
            }
        });
    }

    /**
     * Replaces the contents with a copy of the given list and ignores null. It does not call
     * notifyDataSetChanged, so the caller must notify the RecyclerView afterwards.
     */
    public void setItems(List<X39qBean.CqfsBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // Counts every category, however many cmlist entries each one has.
        return items.size();
    }

    /**
     * Looks up the cover and the four cell view groups once per inflated row, so binding does no
     * view searches.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        // 封面
        ImageView thumbnail;
        RelativeLayout thumbFrame;

        ImageView cover0;
        TextView badge0;
        TextView rate0;
        TextView title0;
        LinearLayout cellTop0;
        LinearLayout cellFooter0;
        RelativeLayout cellFrame0;


        ImageView cover1;
        TextView badge1;
        TextView rate1;
        TextView title1;
        LinearLayout cellTop1;
        LinearLayout cellFooter1;
        RelativeLayout cellFrame1;


        ImageView cover2;
        TextView badge2;
        TextView rate2;
        TextView title2;
        LinearLayout cellTop2;
        LinearLayout cellFooter2;
        RelativeLayout cellFrame2;


        ImageView cover3;
        TextView badge3;
        TextView rate3;
        TextView title3;
        LinearLayout cellTop3;
        LinearLayout cellFooter3;


        public CategoryViewHolder(View itemView) {
            super(itemView);

            // 封面
            thumbnail = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            thumbFrame = (RelativeLayout) itemView.findViewById(R.id.ll_aJE7);

            cover0 = (ImageView) itemView.findViewById(R.id.sa_aCa2);
            badge0 = itemView.findViewById(R.id.btn_aOS7);
            rate0 = (TextView) itemView.findViewById(R.id.ll_aDI6);
            title0 = itemView.findViewById(R.id.btn_aQh9);
            cellTop0 = itemView.findViewById(R.id.rv_abC7);
            cellFooter0 = itemView.findViewById(R.id.sa_aJn9);
            cellFrame0 = (RelativeLayout) itemView.findViewById(R.id.sa_aJD8);


            cover1 = (ImageView) itemView.findViewById(R.id.btn_acZ9);
            badge1 = itemView.findViewById(R.id.ll_aCj0);
            rate1 = (TextView) itemView.findViewById(R.id.sp_aDH0);
            title1 = itemView.findViewById(R.id.fl_aPw8);
            cellTop1 = itemView.findViewById(R.id.sp_abd1);
            cellFooter1 = itemView.findViewById(R.id.fl_aJM7);
            cellFrame1 = (RelativeLayout) itemView.findViewById(R.id.sp_ajE5);


            cover2 = (ImageView) itemView.findViewById(R.id.ll_aLQ7);
            badge2 = itemView.findViewById(R.id.sp_aBK0);
            rate2 = (TextView) itemView.findViewById(R.id.fl_aGC7);
            title2 = itemView.findViewById(R.id.sp_aBo4);
            cellTop2 = itemView.findViewById(R.id.sa_aBx3);
            cellFooter2 = itemView.findViewById(R.id.ll_aFm1);
            cellFrame2 = (RelativeLayout) itemView.findViewById(R.id.fl_aqq7);


            cover3 = (ImageView) itemView.findViewById(R.id.iv_aKH4);
            badge3 = itemView.findViewById(R.id.fl_apE0);
            rate3 = (TextView) itemView.findViewById(R.id.ll_afu4);
            title3 = itemView.findViewById(R.id.rl_aAb3);
            cellTop3 = itemView.findViewById(R.id.btn_apt1);
            cellFooter3 = itemView.findViewById(R.id.sa_acN3);


            // Sets the row width to a quarter of the screen, for example 1080 / 4 = 270 px. The
            // layout params exist because onCreateViewHolder inflated the row against its parent.
            itemView.getLayoutParams().width = screenWidth / 4;
        }

        /**
         * Sizes a cell frame to width w and height w * 3 / 2 in integer math, so w = 200 gives 300
         * and w = 101 gives 151. The footer takes the same width and wraps its content height.
         */
        private void resizeCell(int w, RelativeLayout cellFrame, LinearLayout cellFooter) {
            ViewGroup.LayoutParams frameParams = cellFrame.getLayoutParams();
            frameParams.width = w;
            frameParams.height = w * 3 / 2;
            cellFrame.setLayoutParams(frameParams);

            ViewGroup.LayoutParams footerParams = cellFooter.getLayoutParams();
            footerParams.width = w;
            footerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cellFooter.setLayoutParams(footerParams);
        }
    }

    /**
     * Callback type stored by setListener.
     */
    public interface CategoryListener {
        void onSelected();
    }
}
