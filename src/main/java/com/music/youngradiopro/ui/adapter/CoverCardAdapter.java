/*
 * Shows cover cards in a RecyclerView, each with a title and a cover image loaded by URL. setItems
 * copies the caller's list into the adapter's own list. onCreateViewHolder inflates one card
 * layout and sizes it from the screen size read in the constructor, and onBindViewHolder fills the
 * card through bindItem. A tap on a cover may open a movie or series detail page, depending on
 * mode and the item's m_type_2, and then reports the mode and item to the OnActionListener if one
 * was given.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CoverItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CoverCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created from the activity on the first onCreateViewHolder call and reused for every later
     * card.
     */
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setItems copies entries into it and does not keep the caller's list,
     * so later changes to that list do not reach the adapter.
     */
    private List<CoverItemBean> items = new ArrayList<>();
    /**
     * Screen size in pixels, read once in the constructor; cards created later keep these values
     * even if the screen size changes.
     */
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Fixed at construction. The click handler uses it to decide whether to open a detail page and
     * passes it as the first argument to the listener.
     */
    private int mode;
    private Activity activity;
    private OnActionListener listener;

    public CoverCardAdapter(Activity activity, int mode, OnActionListener listener) {

        screenWidth = DeviceInfo3.getScreenWidth(activity);
        screenHeight = DeviceInfo3.getScreenHeight(activity);

        this.activity = activity;
        this.mode = mode;
        this.listener = listener;

    }


    /**
     * Fills the card for the item at position and sets a new click listener on the cover, which
     * replaces the previous item's listener when the holder is recycled.
     */
    private void bindItem(CardViewHolder holder, int position) {

        final CoverItemBean item = items.get(position);

        holder.titleText.setText(item.title);
        ImageLoader.loadUrl(activity, holder.coverView, item.cover, R.drawable.slowautomaticrng);
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only mode 0 opens the detail page itself
                if (mode == 0) {
                    // Items whose m_type_2 equals the string returned by ConfigHelper.decryptAes
                    // open the movie detail page; every other type opens the series detail page.
                    if (TextUtils.equals(item.m_type_2, ConfigHelper.decryptAes("", ""))) {
                        UIHelper.openMovieDetail(activity, item.id, item.title, 1, 41, "", "", false);

                    } else {
                        UIHelper.openSeriesDetail(activity, item.id, "", "", 41, 1, item.title,
                                1, "", "", false);

                    }

                }

                // Runs after any navigation and in every mode, so the listener hears about each
                // tap whether or not a page was opened here.
                if (listener != null) {
                    listener.onItemAction(mode, item);
                }
            }
        });


    }

    /**
     * A null list leaves the current items in place; any other list replaces them. No notify call
     * is made here, so the cards on screen change only after the caller notifies the adapter.
     */
    public void setItems(List<CoverItemBean> items2) {

        if (items2 != null) {
            items.clear();
            items.addAll(items2);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The RecyclerView.Adapter default returns 0 for every position, so all rows share one
        // view type and one layout.
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            bindItem((CardViewHolder) holder, position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout's params are built for it.
        View itemView = inflater.inflate(R.layout.exitconceptcycl, parent, false);
        return new CardViewHolder(itemView);

    }

    /**
     * Non-static inner class, so it can read the adapter's activity and screen size fields when
     * sizing each card.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        IconImageView imageView;
        ImageView coverView;
        TextView titleText;

        public CardViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.rv_abC7);
            imageView = (IconImageView) itemView.findViewById(R.id.iv_ahs3);
            coverView = (ImageView) itemView.findViewById(R.id.sa_aCa2);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);

            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX;
            // this keeps the sp value from being scaled a second time.
            float unselectedTextSize = activity.getResources().getDimension(R.dimen.sp_12);

            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);

            ViewGroup.LayoutParams layoutParams1 = cardView.getLayoutParams();
            // Cards are a tenth of the screen width wide and a third of the screen height minus 40
            // px tall. On a 1080 x 1920 screen that gives 108 x 600 px.
            layoutParams1.width = screenWidth / 10;
            layoutParams1.height = screenHeight / 3 -40;
            cardView.setLayoutParams(layoutParams1);

        }
    }


}
