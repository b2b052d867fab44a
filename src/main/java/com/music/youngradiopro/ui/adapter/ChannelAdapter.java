/*
 * Shows channels as rows in a RecyclerView, each with a name and a cover image. setChannels copies
 * the caller's list into the adapter's own list. A click on a row either tells the registered
 * OnChannelActionListener that the channel has no link, or tells it a link exists and opens that
 * link with ACTION_VIEW, and then reports the channel name to EventReporter.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChannelBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The adapter owns this list, since setChannels copies into it rather than keeping the
	 * caller's list, but getChannels returns this same live list.
	 */
	private List<ChannelBean> channels = new ArrayList<>();
	private OnChannelActionListener listener;

	/**
	 * Only the context is kept here; the inflater is created on first use in onCreateViewHolder.
	 */
	public ChannelAdapter(Context context, String tag) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	@Override
	public int getItemViewType(int position) {
		// All rows share the base view type 0, so every holder is a ChannelHolder.
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ChannelHolder) {
			bindChannelItem((ChannelHolder) holder, position);
		}
	}

	private void bindChannelItem(ChannelHolder holder, int position) {
		ChannelBean channel = this.channels.get(position);
		holder.nameView.setText(channel.name);
		ImageLoader.loadUrlNoContext(holder.coverView, channel.cover);
		// With no listener set, a click neither opens the link nor notifies anyone, and only the
		// name is reported. Any exception, for example startActivity finding no app for the URL,
		// is swallowed, and the report is then skipped too.
		holder.rootView.setOnClickListener(v -> {
			try {
				if (listener != null) {
					// An empty or null url sends true; otherwise false is sent before the link is
					// opened.
					if (TextUtils.isEmpty(channel.url)) {
						listener.onChannelAction(true);
					} else {
						listener.onChannelAction(false);
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channel.url)));
					}
				}
				EventReporter.reportTextFlag(channel.name);
			} catch (Exception e) {
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}

		View view = null;
		view = inflater.inflate(R.layout.kilofactoryrnm, parent, false);
		return new ChannelHolder(view);
	}

	public List<ChannelBean> getChannels() {
		return channels;
	}

	public void setChannels(List<ChannelBean> channels) {
		// A null list is ignored and the current rows stay. No notify call is made, so the caller
		// must refresh the view.
		if (channels != null) {
			this.channels.clear();
			this.channels.addAll(channels);
		}
	}

	public void setActionListener(OnChannelActionListener listener) {
		this.listener = listener;
	}

	public interface OnChannelActionListener {
		/**
		 * empty is true when the clicked channel has no url.
		 */
		void onChannelAction(boolean empty);
	}

	private class ChannelHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView nameView;
		IconImageView coverView;

		public ChannelHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			nameView = itemView.findViewById(R.id.sa_anu6);
			coverView = itemView.findViewById(R.id.iv_adh6);
		}
	}
}
