/*
 * Shows local music files with a toggle icon for multi-selection. convert fills each row's name
 * and a formatted line of size, format and date, then wires the toggle. Selection is kept twice:
 * selectedMap, keyed by layout position, drives the icon when a row is rebound, and selectedList
 * holds the chosen LocalMusic objects that getSelectedMusic returns. selectAll rewrites both and
 * then calls notifyDataSetChanged.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicSelectAdapter extends BaseRecyclerAdapter<LocalMusic> {
	/**
	 * Maps layout position to the selected flag. A missing key and a false value both render the
	 * row unselected.
	 */
	private Map<Integer, Boolean> selectedMap = new HashMap<>();
	/**
	 * Holds each chosen item at most once, because every add is guarded by contains.
	 */
	private List<LocalMusic> selectedList=new ArrayList<>();
	List<LocalMusic> musicList;
	public MusicSelectAdapter(Context context, List<LocalMusic> data) {
		super(context, R.layout.traphbt, data);
		// Keeps the same list object given to the base adapter. Clicks and selectAll index into it
		// by position.
		this.musicList = data;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final LocalMusic item, final int position) {
		holder.setText(R.id.iv_aht2, item.getName() + "");
		long fileSize = item.getFileSize();
		long time = item.getLastModify();
		String path = item.getName();
		String size = com.music.youngradiopro.util.FileUtils.formatStorageSize(context,
				fileSize);
		String date = com.music.youngradiopro.util.DateUtils.formatIsoDate(time);
		// Takes the text after the last '.', and the whole name when there is none. For example,
		// "song.mp3" gives "mp3", which becomes "MP3".
		String extstr = path.substring(path.lastIndexOf(".") + 1,
				path.length());
		extstr = extstr.toUpperCase();
		String formatstr = extstr;
		if (extstr.equalsIgnoreCase(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(640))) {
			formatstr = com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(666);
		}
		String sizetext = com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(320);
		holder.setText(R.id.btn_aae6,
				com.music.youngradiopro.util.FormatUtils
						.formatText(sizetext, size, formatstr, date));
		final IconImageView icon = (IconImageView) holder.getView(R.id.iv_aby0);
		// The layout position is stored in the tag so the click handler can read it back as the
		// selectedMap key.
		icon.setTag(holder.getLayoutPosition());
		icon.setSelected(false);
		icon.setMyImageDrawable(352);
		// Flips the icon, then mirrors the new state into selectedMap using the tag position, and
		// into selectedList using the item at the position captured by convert.
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				icon.setSelected(!icon.isSelected());
				if (icon.isSelected()) {
					icon.setMyImageDrawable(272);
				} else {
					icon.setMyImageDrawable(352);
				}
				int position1 = Integer.parseInt(v.getTag().toString());
				boolean isChecked = icon.isSelected();
				if (isChecked) {
					selectedMap.put(position1, isChecked);
					if (!selectedList.contains(musicList.get(position))) {
						selectedList.add(musicList.get(position));
					}
				} else {
					selectedMap.remove(position1);
					if (selectedList.contains(musicList.get(position))) {
						selectedList.remove(musicList.get(position));
					}
				}
			}
		});
		holder.getView(R.id.sp_adf9).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						icon.setSelected(!icon.isSelected());
						if (icon.isSelected()) {
							icon.setMyImageDrawable(272);
						} else {
							icon.setMyImageDrawable(352);
						}
					}
				});
		// Restores the saved state for this position, because a recycled icon still carries the
		// state of its previous row.
		if (selectedMap != null&&selectedMap.containsKey(holder.getLayoutPosition())) {
			icon.setSelected(selectedMap.get(holder.getLayoutPosition()));
			if (icon.isSelected()) {
				icon.setMyImageDrawable(272);
			} else {
				icon.setMyImageDrawable(352);
			}
		} else {
			icon.setSelected(false);
			icon.setMyImageDrawable(352);
		}
	}
	public List<LocalMusic> getSelectedMusic(){
		return selectedList;
	}
	/**
	 * select true puts every item in the list and marks positions 0..size−1 true. select false
	 * empties the list and marks them all false. notifyDataSetChanged then reruns convert, so
	 * every icon follows the map.
	 */
	public void selectAll(boolean select){
		if(musicList!=null){
			if(select){
				selectedList.clear();
				selectedList.addAll(musicList);
				for(int i=0;i<musicList.size();i++){
					selectedMap.put(i,true);
				}
			}else{
				selectedList.clear();
				for(int i=0;i<musicList.size();i++){
					selectedMap.put(i,false);
				}
			}
			notifyDataSetChanged();
		}
	}
	ItemClickListener<LocalMusic> itemClickListener;
	public void setItemClickListener(ItemClickListener<LocalMusic> itemClickListener) {
		this.itemClickListener=itemClickListener;
	}
}
