/*
 * Shows radio stations in a one-layout BaseMultiItemQuickAdapter, each row with a cover, name and
 * genres. Tapping a row reports an event and passes the station to PlayHistoryUtils.collectBean.
 * Tapping the more icon opens a RadioPopupWindow for that station and reports a second event. The
 * context must be an Activity, because showPopup casts it.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.ui.popwindow.RadioPopupWindow;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlayHistoryUtils;

import java.util.List;

public class WeekRadioAdapter extends BaseMultiItemQuickAdapter<RadioBean, BaseViewHolder> implements View.OnClickListener {
	private List<RadioBean> radios;

	private String sourceTag;

	private Context context;


	public WeekRadioAdapter(Context context, List<RadioBean> data, String sourceTag) {
		super(data);
		this.context = context;
		this.radios = data;
		this.sourceTag = sourceTag;
		// Registers a single layout under item type 0.
		addItemType(0, R.layout.weekreferencedbg);
	}

	@Override
	protected void convert(BaseViewHolder holder, RadioBean radio) {
		ImageView cover = holder.getView(R.id.sp_ahb6);
		View moreiv = holder.getView(R.id.fl_aFE1);
		// Any failure while loading the cover or setting text is swallowed, and the cover is still
		// made visible below.
		try {
			String coverurl = radio.logo100x100;
			// A null 100x100 logo skips loading and sets both logo fields on the bean to empty
			// strings. Later binds of that bean then call loadUrl with an empty url.
			if (coverurl != null) {
				ImageLoader.loadUrl(context, cover, coverurl, R.drawable.ideaincrementspll);
			} else {
				radio.logo100x100 = "";
				radio.logo300x300 = "";
			}
			holder.setText(R.id.iv_aht2, radio.radio_name);
			holder.setText(R.id.btn_akg6, radio.genres);
		} catch (Exception e) {
		}
		cover.setVisibility(View.VISIBLE);

		// Listeners are set again on every convert because row views are reused across stations.
		holder.getView(R.id.ll_aqY9).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CountryRadioFragment.loadState is read when the click happens, not when the row
				// is bound.
				EventReporter.reportProgress(3, 4, "", CountryRadioFragment.loadState);
				PlayHistoryUtils.collectBean(context, radio);
			}
		});

		moreiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopup(radio);
				EventReporter.reportProgress(3, 5, "", CountryRadioFragment.loadState);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	private void showPopup(RadioBean radio) {
		RadioPopupWindow popup = new RadioPopupWindow((Activity) context, radio, 0);
		// All three callbacks are empty, so popup outcomes cause nothing in this adapter.
		popup.setListener(new RadioPopupWindow.RadioPopupListener() {

			@Override
			public void onPrepare() {
			}

			@Override
			public void onConfirm() {
			}

			@Override
			public void onToggle(boolean isSave) {
			}
		});
		popup.show();
	}
}
