/*
 * Builds one TextView per word for a FlowLayout2, using one layout for the first three positions
 * and another for the rest. A tapped tag's text is passed to the listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HkraBean;
import com.music.youngradiopro.view.flowlayout.FlowLayout2;
import com.music.youngradiopro.view.flowlayout.TagAdapter;

import java.util.List;

public class WordTagAdapter extends TagAdapter<HkraBean.DataBean> {
	private final Context context;
	private final List<HkraBean.DataBean> tags;

	public WordTagAdapter(List<HkraBean.DataBean> datas, Context context) {
		super(datas);
		this.context = context;
		this.tags = datas;
	}

	@Override
	public View getView(FlowLayout2 parent, int position, final HkraBean.DataBean bean) {
		TextView tagsView = null;
		// If inflation or setup throws, the exception is swallowed, and either null or the view
		// built so far is returned without a click handler.
		try {
			// Positions 0, 1 and 2 get the first layout.
			if (position <= 2) {
				tagsView = (TextView) View.inflate(context, R.layout.flaginfiniteslct, null);
			} else {
				tagsView = (TextView) View.inflate(context, R.layout.yearsupposecls, null);
			}
			tagsView.setText(bean.word);
			final TextView finalTagsView = tagsView;
			tagsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time and is not null-checked, so
					// setOnTagClickListener must be called before any tag is tapped.
					WordTagAdapter.this.listener.onTagClick(finalTagsView.getText().toString());
				}
			});
		} catch (Exception ignore) {
		}

		return tagsView;
	}

	public interface OnTagClickListener {
		void onTagClick(String word);
	}

	private OnTagClickListener listener;

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

}
