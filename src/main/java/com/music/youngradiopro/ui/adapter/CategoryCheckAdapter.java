/*
 * Shows playlists as rows with a cover, name, song count and a tappable check icon, and keeps each
 * playlist's isChecked flag and a map of checked playlists in step with taps. getView recycles
 * rows through a holder stored as the view's tag, then paints the check icon and title colour from
 * the bean's isChecked flag, so that flag decides what each bound row shows. Callers read the
 * selection through getCheckedItems, which returns the adapter's own map object, so later taps and
 * binds keep changing what the caller holds.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryCheckAdapter extends BaseAdapter {

    private Context context;
    private List<Playlist> dataList;
    /**
     * Keys are row positions in dataList. LinkedHashMap keeps entries in the order they were first
     * put, and putting a key that is already present keeps its old slot. Binding only adds
     * entries; only the click handler removes them.
     */
    private LinkedHashMap<Integer, Playlist> checkedMap = new LinkedHashMap<>();

    public LinkedHashMap<Integer, Playlist> getCheckedItems() {
        return checkedMap;
    }

    public List<Playlist> getData() {
        return dataList;
    }

    public CategoryCheckAdapter(Context context, List<Playlist> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks for no views. getItem and getView
        // themselves assume dataList is non-null.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryRowHolder holder;
        View view;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new CategoryRowHolder();
            // Inflated with no parent, so layout params from the row's root are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.kindindicatestck, null, false);
            holder.cover = (ImageView) view.findViewById(R.id.rl_aak2);
            holder.titleView = (TextView) view.findViewById(R.id.iv_aJm8);
            holder.countView = (TextView) view.findViewById(R.id.sp_aDs5);
            holder.checkBox = (IconImageView) view.findViewById(R.id.rl_adn3);
            holder.divider = view.findViewById(R.id.rv_aEz0);
            view.setTag(holder);
        } else {
            holder = (CategoryRowHolder) convertView.getTag();
            view = convertView;
        }

        holder.titleView.setText(dataList.get(position).name + "");
        holder.countView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(574), dataList.get(position).numOfSongs + ""));
        ImageLoader.loadUrlWithError(context, holder.cover, dataList.get(position).cover, R.drawable.ideaincrementspll);

        // The bean's isChecked sets the selected state, and the icon and title colour below follow
        // that state.
        holder.checkBox.setSelected(dataList.get(position).isChecked);
        if (holder.checkBox.isSelected()) {
            holder.checkBox.setMyImageDrawable(419);
        } else {
            holder.checkBox.setMyImageDrawable(412);
        }
        if (holder.checkBox.isSelected()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.sa_aDH));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.btn_abN));
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.get(position).isChecked = !dataList.get(position).isChecked;
                notifyDataSetChanged();
            }
        });
        // The listener in effect for the icon. It flips selected, writes the result back to the
        // bean, recolours the title, adds or removes this position in checkedMap, then
        // notifyDataSetChanged rebinds the visible rows from the beans. position and holder are
        // effectively final, so each row's listener keeps the values from its latest bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setSelected(!holder.checkBox.isSelected());
                dataList.get(position).isChecked = holder.checkBox.isSelected();
                if (holder.checkBox.isSelected()) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.sa_aDH));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.btn_abN));
                }

                if (holder.checkBox.isSelected()) {
                    checkedMap.put(position, dataList.get(position));
                } else {
                    checkedMap.remove(position);
                }
                notifyDataSetChanged();
            }
        });

        // Rows whose beans arrive already checked enter checkedMap only when getView binds them,
        // so rows never shown are not added.
        if (holder.checkBox.isSelected()) {
            checkedMap.put(position, dataList.get(position));
        }
        // Hides the divider under the last row only; every other row shows it, including recycled
        // rows that were last before.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Caches the row's views in the row's tag so binding skips repeated lookups.
     */
    static class CategoryRowHolder {
        ImageView cover;
        TextView titleView;
        TextView countView;
        public IconImageView checkBox;
        public View divider;
    }
}
