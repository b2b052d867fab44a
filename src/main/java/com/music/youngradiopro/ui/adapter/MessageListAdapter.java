/*
 * Binds message entries into list rows and tracks which rows the user has ticked for a batch
 * action. convert fills each row: the flag picks the name field, an empty rate hides the rate
 * block, the flag also picks a framed or plain picture container, and the unread value sets colors
 * and bold text. Selection is recorded three ways at once: the bean's select flag, a map from
 * layout position to checked state, and a list of chosen beans. The tick button and selectAll
 * update all three together, while setSelectionMode and selectAll redraw every row and a
 * SelectionListener hears row taps and tick changes.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageBean.DataBean> {

    /**
     * Checked state per layout position; convert reads it to pick the tick icon, so an absent key
     * and a false value both end up showing icon 352.
     */
    private Map<Integer, Boolean> selectedStates = new HashMap<>();
    /**
     * Beans currently ticked, in the order they were ticked; the contains checks in the toggle
     * keep each bean in it at most once.
     */
    private List<MessageBean.DataBean> selectedItems = new ArrayList<>();
    private boolean selectionMode; // 是否处于选择模式
    /**
     * The list handed to the constructor; selectAll walks it by index, so its indices are the keys
     * it writes into selectedStates.
     */
    private List<MessageBean.DataBean> allItems;

    /**
     * Receives row taps and tick changes; while it is null both events are dropped.
     */
    private SelectionListener listener;

    public MessageListAdapter(Context context, List<MessageBean.DataBean> datas) {
        super(context, R.layout.discsymbol, datas);
        this.allItems = datas;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageBean.DataBean item, final int position) {
        FrameLayout frameContainer = (FrameLayout) holder.getView(R.id.btn_aED6);
        RelativeLayout imageContainer = (RelativeLayout) holder.getView(R.id.rv_aLW4);
        TextView titleText = (TextView) holder.getView(R.id.rl_abx9);
        TextView timeText = (TextView) holder.getView(R.id.iv_aFl5);
        TextView nameText = (TextView) holder.getView(R.id.fl_ady1);
        TextView contentText = (TextView) holder.getView(R.id.iv_aPG4);
        TextView extraText = (TextView) holder.getView(R.id.iv_adQ5);
        TextView rateText = (TextView) holder.getView(R.id.iv_aIw2);
        LinearLayout rateLayout = (LinearLayout) holder.getView(R.id.fl_aoy9);
        IconImageView rateIcon = (IconImageView) holder.getView(R.id.sp_aiF4);
        rateIcon.setMyImageDrawable(292);


        IconImageView selectButton = (IconImageView) holder.getView(R.id.iv_aby0);
        selectButton.setMyImageDrawable(352);

        ImageView image = (ImageView) holder.getView(R.id.sa_aoe2);
        ImageView frameImage = (ImageView) holder.getView(R.id.rv_anj4);
        titleText.setText(item.getText());
        // The flag decides which name field is shown: getMname2 when it equals encodedString50,
        // getTTname for every other value, null included.
        if (TextUtils.equals(
                EncodedStrings.encodedString50,
                item.getFlag()
        )) {
            nameText.setText(item.getMname2());
        } else {
            nameText.setText(item.getTTname());
        }

        // A null or empty rate hides both the number and its layout; otherwise both are shown.
        // Each branch sets both views, so a recycled row never keeps the previous row's state.
        if (TextUtils.isEmpty(item.getRate())) {
            rateText.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
        } else {
            rateText.setText(item.getRate());
            rateText.setVisibility(View.VISIBLE);
            rateLayout.setVisibility(View.VISIBLE);
        }

        contentText.setText(item.getText());
        // push_time is multiplied by the long 1000, so it is treated as seconds and the product is
        // computed in long arithmetic; a value of 90 becomes 90000 milliseconds for the formatter.
        timeText.setText(DateUtils.formatMonthDayTime(item.getPush_time() * 1000L));

        // Entries flagged encodedString27 or encodedString29 load the picture into the framed
        // image and hide the plain container; every other flag does the reverse, so exactly one
        // container is visible per row.
        if (TextUtils.equals(item.getFlag(), EncodedStrings.encodedString27) || TextUtils.equals(item.getFlag(), EncodedStrings.encodedString29)) {
            ImageLoader.loadUrlAsBitmapSized(context, frameImage, item.getImage_url(), R.drawable.ideaincrementspll);
            imageContainer.setVisibility(View.GONE);
            frameContainer.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.loadUrlAsBitmapSized(context, image, item.getImage_url(), R.drawable.ideaincrementspll);
            imageContainer.setVisibility(View.VISIBLE);
            frameContainer.setVisibility(View.GONE);
        }

        // An unread value of 0 gets color iv_aFX with bold title and content; any other value gets
        // fl_akD with plain text. Both branches set every field so recycled rows do not carry over
        // the previous style.
        if (item.getUnread() == 0) {
            // 设置为未读状态的UI
            nameText.setTextColor(context.getResources().getColor(R.color.iv_aFX));
            titleText.setTextColor(context.getResources().getColor(R.color.iv_aFX));
            timeText.setTextColor(context.getResources().getColor(R.color.iv_aFX));
            titleText.getPaint().setFakeBoldText(true);
            contentText.setTextColor(context.getResources().getColor(R.color.iv_aFX));
            extraText.setTextColor(context.getResources().getColor(R.color.iv_aFX));
            contentText.getPaint().setFakeBoldText(true);
        } else {
            // 设置为已读状态的UI
            nameText.setTextColor(context.getResources().getColor(R.color.fl_akD));
            titleText.setTextColor(context.getResources().getColor(R.color.fl_akD));
            timeText.setTextColor(context.getResources().getColor(R.color.fl_akD));
            titleText.getPaint().setFakeBoldText(false);
            contentText.setTextColor(context.getResources().getColor(R.color.fl_akD));
            extraText.setTextColor(context.getResources().getColor(R.color.fl_akD));
            contentText.getPaint().setFakeBoldText(false);
        }

        // Row taps are throttled and then passed to the listener with the item and the position
        // captured when this row was bound.
        holder.setOnClickListener(
                R.id.fl_aEq4,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onItemAction(item, position);
                        }
                    }
                }
        );

        // Icon 272 appears only when this layout position maps to true; a missing key or a false
        // value falls back to 352.
        if (selectedStates != null && selectedStates.containsKey(holder.getLayoutPosition())) {
            if (selectedStates.get(holder.getLayoutPosition())) {
                // 已选中
                selectButton.setMyImageDrawable(272);
            } else {
                // 未选中
                selectButton.setMyImageDrawable(352);
            }
        } else {
            selectButton.setMyImageDrawable(352);
        }

        // 自动适配选择模式
        selectButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The layout position is stored on the button so that the click handler below knows which
        // map key to toggle.
        selectButton.setTag(holder.getLayoutPosition());

        selectButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads back the position tag set during binding; toString then parseInt
                        // turns the boxed Integer into the map key.
                        int payload = Integer.parseInt(selectButton.getTag().toString());

                        // The bean's own flag decides the direction of the toggle. Unticking
                        // removes the map entry instead of storing false, which convert treats the
                        // same way. The listener is told only after all three records have been
                        // updated.
                        if (item.isSelect()) {
                            item.setSelect(false);
                            selectedStates.remove(payload);
                            if (selectedItems.contains(item)) {
                                selectedItems.remove(item);
                            }
                            selectButton.setMyImageDrawable(352);
                        } else {
                            item.setSelect(true);
                            selectedStates.put(payload, true);
                            if (!selectedItems.contains(item)) {
                                selectedItems.add(item);
                            }
                            selectButton.setMyImageDrawable(272);
                        }
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                }
        );
    }

    /**
     * Returns the field itself rather than a copy, so later ticks change the list a caller already
     * holds.
     */
    public List<MessageBean.DataBean> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Sets every bean's flag and every map entry from 0 to allItems.size()-1 to the given value,
     * fills selectedItems with all beans or empties it, then redraws all rows. For three items,
     * select true yields map {0:true, 1:true, 2:true} and a three-bean list.
     */
    public void selectAll(boolean select) {
        if (select) {
            selectedItems.clear();
            selectedItems.addAll(allItems);
            for (int i = 0; i < allItems.size(); i++) {
                allItems.get(i).setSelect(true);
                selectedStates.put(
                        i,
                        true
                );
            }
        } else {
            selectedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                allItems.get(i).setSelect(false);
                selectedStates.put(
                        i,
                        false
                );
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the base adapter's data list and redraws; the selection map and selected list are
     * left as they are.
     */
    public void showEmpty() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, because convert sets the tick button's visibility from this flag.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        notifyDataSetChanged();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged();

        void onItemAction(
                MessageBean.DataBean item1,
                int position
        );
    }
}
