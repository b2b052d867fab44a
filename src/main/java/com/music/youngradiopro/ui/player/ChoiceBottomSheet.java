/*
 * Shows a bottom sheet with a vertical list built from the options' data. Tapping an item hands
 * that item's id list to the listener and then dismisses the sheet. The constructor only stores
 * the listener and options, and the list is built later in onCreate, so options must be non-null
 * by the time the dialog is first shown. show then stretches the window to full width, pins it to
 * the bottom and sets its background.
 */
package com.music.youngradiopro.ui.player;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.ui.adapter.SeekConfigAdapter;

import java.util.List;

public class ChoiceBottomSheet extends BottomSheetDialog {
	private CountryListBean options;
	public static interface ChoiceSheetListener {
		public void onSelected(List<String> ids);
	}
	private ChoiceSheetListener listener;


	public ChoiceBottomSheet(@NonNull Context context,  ChoiceSheetListener listener, CountryListBean options) {
		super(context);
		// The no-title feature is requested in the constructor because window features must be
		// requested before onCreate sets the content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setListener(listener);
		this.options = options;
	}

	private void setupViews(){
		RecyclerView listView = (RecyclerView) findViewById(R.id.rl_aJG1);
		View sheet = findViewById(R.id.sa_aBa8);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL) ;
		listView.setLayoutManager(layoutManager);
		SeekConfigAdapter ada = new SeekConfigAdapter(getContext());
		// options.data is read here, when the dialog is created, not when the constructor ran.
		ada.replaceItems(options.data);
		ada.setListener(new SeekConfigAdapter.SeekItemClickListener(){
			@Override
			public void onItemClick(List<String> ids) {
				if (listener != null) {
					listener.onSelected(ids);
				}
				// The sheet closes after every item click, even when no listener is set.
				dismiss();
			}
		});
		listView.setAdapter(ada);

		// A no-op listener makes the sheet view clickable, so taps on it are consumed and do
		// nothing.
		sheet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * The click handler reads this field at click time, so a listener set after construction
	 * replaces the earlier one.
	 */
	public void setListener(ChoiceSheetListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.menupln);
		setupViews();
	}


	@Override
	public void show() {
		// Window attributes are changed after super.show() so they apply to the window as shown.
		super.show();
		Window bottomSheet = this.getWindow();
		WindowManager.LayoutParams params = bottomSheet.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		bottomSheet.setAttributes(params);
		bottomSheet.setBackgroundDrawableResource(R.color.sp_acn);
		bottomSheet.setGravity(Gravity.BOTTOM);
	}
}
