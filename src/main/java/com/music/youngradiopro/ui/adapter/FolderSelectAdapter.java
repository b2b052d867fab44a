/*
 * Binds FolderBean rows through BaseRecyclerAdapter's convert callback: the folder name, a
 * shortened path, a song-count line and a check icon. Tapping the check icon flips the icon's own
 * selected state and reports the new state to the check listener. Tapping the row area reports the
 * folder to the click listener. checkVisibility is applied on every bind, so a change shows only
 * after the rows are rebound.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
import java.util.List;

public class FolderSelectAdapter extends BaseRecyclerAdapter<FolderBean> {
    private OnFolderCheckListener checkListener;
    private OnFolderClickListener clickListener;
    private int checkVisibility = View.VISIBLE;

    public FolderSelectAdapter(Context context, List<FolderBean> items) {
        super(context, R.layout.pastcombinechoc, items);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final FolderBean item, final int position) {
        // Shortens the path to the text after the first "/0". For example,
        // "/storage/emulated/0/Music" splits into ["/storage/emulated", "/Music"] and gives
        // "/Music". "/storage/emulated/0" splits into one element because split drops trailing
        // empty strings, so the path stays as it is.
        String path = item.getFolderPath();
        if (!TextUtils.isEmpty(path)){
            if (path.contains("/0")){
                String[] arr = path.split("/0");
                if (arr.length>1){
                    path = arr[1];
                }
            }
        }
        // Concatenating "" turns a null folder name into the text "null" instead of passing null
        // to setText.
        holder.setText(R.id.iv_aht2, item.getFolderName()+"");
        holder.setText(R.id.btn_aae6,  path);
        // The song count is turned into a string and inserted into a template read from
        // ConfigHelper by FormatUtils.formatText.
        holder.setText(R.id.sp_aDs5, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642),item.getSongCount()+""));

        final IconImageView checkButton = (IconImageView) holder.getView(R.id.iv_aby0);
        checkButton.setVisibility(checkVisibility);
        // The starting selected state comes from item.isCheck(), and the icon drawable is chosen
        // to match it.
        checkButton.setSelected(item.isCheck());
        if (checkButton.isSelected()){
            checkButton.setMyImageDrawable(272);
        }else {
            checkButton.setMyImageDrawable(352);
        }

        // A tap changes only the view's selected state and icon, not item's check flag. The
        // listener has to store the state, or the next rebind restores item.isCheck().
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButton.setSelected(!checkButton.isSelected());
                if (checkButton.isSelected()){
                    checkButton.setMyImageDrawable(272);
                }else {
                    checkButton.setMyImageDrawable(352);
                }
                boolean isChecked = checkButton.isSelected();
                if (checkListener != null) {
                    // position and item are the values captured at bind time, not looked up again
                    // when the tap happens.
                    checkListener.onFolderChecked(position, item, isChecked);
                }
            }
        });
        holder.setOnClickListener(R.id.sp_adf9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onFolderClicked(position, item);
                }
            }
        });
    }

    public interface OnFolderCheckListener {
        void onFolderChecked(int position, FolderBean item, boolean isChecked);
    }

    public interface OnFolderClickListener {
        void onFolderClicked(int position, FolderBean item);
    }

    public void setCheckListener(OnFolderCheckListener listener) {
        this.checkListener = listener;
    }

    public void setClickListener(OnFolderClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Takes a View visibility constant such as View.GONE. It is read in convert, so rows already
     * on screen change only after they are rebound.
     */
    public void setCheckVisibility(int visibility) {
        this.checkVisibility = visibility;
    }
}
