/*
 * Backs a list view of menu entries, showing each MenuItemBean as an icon, a name and a type text.
 * getView reuses a recycled row when one is passed in and keeps the looked-up views in a holder
 * stored as the row's tag, so the lookups run once for each row created.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MenuItemBean> items;

	public MenuAdapter(Context context, ArrayList<MenuItemBean> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * A null list counts as empty, so no rows are requested.
	 */
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Ids are the positions themselves, so an id does not stay with its item if the list order
	 * changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder = null;
		if (convertView == null) {
			holder = new MenuItemHolder();
			// Inflated without a parent, so the layout root's size attributes are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tinyoperatelngth, null, false);
			holder.iconView = convertView.findViewById(R.id.iv_adh6);
			holder.nameView = convertView.findViewById(R.id.ll_adE2);
			holder.typeView = convertView.findViewById(R.id.ll_aCA3);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set as its tag when it was first
			// created.
			holder = (MenuItemHolder) convertView.getTag();
		}

		// resId 100 is shown with the widget's icon 251 instead of a resource
		if (items.get(position).getResId() == 100) {
			holder.iconView.setMyImageDrawable(251);
		} else {
			holder.iconView.setImageResource(items.get(position).getResId());
		}

		holder.nameView.setText(items.get(position).getText());
		holder.typeView.setText(items.get(position).gettype());

		return convertView;
	}

	/**
	 * Per-row cache of the three views, kept in the row's tag.
	 */
	static class MenuItemHolder {
		IconImageView iconView;
		TextView nameView;
		public TextView typeView;
	}
}
