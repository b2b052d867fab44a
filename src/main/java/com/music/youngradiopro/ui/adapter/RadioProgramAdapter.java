/*
 * Lays out a replay screen as a list of ProgramItemBean rows, where each bean's type field chooses
 * the row. Type 0 is a section header with a "more" link, type 1 is a horizontal list of replays
 * run by a nested ReplayListAdapter, and type 2 is a promotion card built from an AppInfoBean. The
 * host supplies rows through setItems, the ids and card data through setPlayInfo, and the selected
 * replay through setSelectedReplayId. Bindings read these fields at bind time, so they must be set
 * before the rows are shown. Every row spans the full width of a StaggeredGridLayoutManager.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.data.bean.ProgramItemBean;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.ui.activity.ReplayPlayerActivity;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RadioProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity activity;

	private LayoutInflater inflater;

	private List<ProgramItemBean> items = new ArrayList<>();
	private final int screenWidth;
	private String channelId;// 分类id
	private String replyName;
	private String tabId;
	private String selectedReplayId;//选中的回放id，刷新的时候回到选中的key

	/**
	 * Read by bindActionCard, so setPlayInfo must have been called before any type 2 row is bound.
	 */
	private AppInfoBean shareInfo;

	/**
	 * Takes effect on the next bind, where it is passed to each nested ReplayListAdapter and used
	 * to scroll to the matching replay.
	 */
	public void setSelectedReplayId(String selectedReplayId) {
		this.selectedReplayId = selectedReplayId;
	}


	public RadioProgramAdapter(Activity activity) {
		this.activity = activity;
		screenWidth = DeviceInfo3.getScreenWidth(activity);
	}

	/**
	 * items must not be null, because addAll throws on null. The old rows are replaced and no
	 * notify call is made.
	 */
	public void setItems(List<ProgramItemBean> items){
		this.items.clear();
		this.items.addAll(items);
	}

	public void setPlayInfo(String channelId, String replyName, String tabId, AppInfoBean shareInfo) {
		this.channelId = channelId;
		this.replyName = replyName;
		this.tabId = tabId;
		this.shareInfo = shareInfo;
	}

	@Override
	public int getItemCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The bean's type field becomes the view type, so it must be 0, 1 or 2 or
		// onCreateViewHolder returns no holder.
		if (items.size() > 0) {
			ProgramItemBean search = items.get(position);
			return search.type;
		}
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The holder's class, fixed by the view type in onCreateViewHolder, decides which bind
		// method runs.
		if (holder instanceof MoreHeaderHolder) {
			bindMoreHeader((MoreHeaderHolder) holder, position);
		} else if (holder instanceof ReplayHolder) {
			bindReplayHolder((ReplayHolder) holder, position);
		} else if (holder instanceof ActionCardHolder) {
			bindActionCard((ActionCardHolder) holder);
		}
	}

	private void bindActionCard(ActionCardHolder actionCard) {


		actionCard.primaryTitle.setText(shareInfo.getD1());
		actionCard.description.setText(shareInfo.getD2());
		ImageLoader.loadUrlNoContext(actionCard.leftIcon, shareInfo.getIcon());
		actionCard.actionText.setText(shareInfo.getD3());

		int ic = 656;
		actionCard.rightIcon.setMyImageDrawable(ic);

		actionCard.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is reported only when the host is a ReplayPlayerActivity.
				if (activity instanceof ReplayPlayerActivity) {
					((ReplayPlayerActivity) activity).reportClick(159);
				}
				// The dialog gets the card's icon, link, app name and text, together with the
				// current channel, reply name, tab and selected replay id (as partid). type and
				// guide_type are fixed values.
				GuideBean guide = new GuideBean();
				guide.icon1 = shareInfo.getIcon();
				guide.link1 = shareInfo.getKlink();
				guide.app_name = shareInfo.getApk();
				guide.cId = channelId;
				guide.type = "2";
				guide.repaly_name = replyName;
				guide.tab_id = tabId;
				guide.partid = selectedReplayId;
				guide.guide_type = 3;

				guide.text2 = shareInfo.getN();

				AppPromoUtils.showDialog(activity, guide);
			}
		});
	}

	private void bindReplayHolder(ReplayHolder holder, int position) {
		ProgramItemBean model = items.get(position);
		List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> list = model.mReplayListData;

		// The nested adapter gets the row's replays, its bean and the selected id on every bind,
		// because the holder may be recycled from another row.
		holder.adapter.setData(list, model, selectedReplayId);
		// Replay clicks go out with the position of this outer row. The listener is looked up at
		// click time, so one set after binding still receives them.
		holder.adapter.setClickListener(new ReplayListAdapter.OnReplayClickListener() {
			@Override
			public void onReplayClick(ReplayInfoBean.ReplayDDTO.ReplayListDTO item) {
				if (listener != null) {
					listener.onReplayClick(item, position);
				}
			}
		});

		// Scrolls the horizontal list to the first replay whose id equals selectedReplayId, so the
		// selection stays in view after a refresh. If nothing matches, no scroll happens, and a
		// null list throws inside the try and is ignored.
		try {
			for (int i = 0; i < list.size(); i++) {
				ReplayInfoBean.ReplayDDTO.ReplayListDTO replay = list.get(i);
				if (TextUtils.equals(selectedReplayId, replay.id)) {
					holder.replayList.scrollToPosition(i);
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	private void bindMoreHeader(MoreHeaderHolder holder, int position) {
		ProgramItemBean model = items.get(position);
		// open_mode 1 hides the title, and it is also the only mode in which the more link
		// responds to clicks.
		if (model.open_mode == 1) {
			holder.titleView.setVisibility(View.GONE);
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(model.secdisplayname);
		// The text is always set, but visibility is only turned on for a non-empty moreTitle;
		// otherwise it stays as it was.
		holder.moreView.setText(model.moreTitle + " >");
		if (!TextUtils.isEmpty(model.moreTitle)) {
			holder.moreView.setVisibility(View.VISIBLE);
		}

		holder.moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model.open_mode == 1) {
					if (listener != null) {
						listener.onMoreClick(model, position);
					}
				}
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(activity);
		}

		View view = null;
		// Each view type inflates its own layout and is marked full span, so it covers every
		// column. The cast requires the parent to use a StaggeredGridLayoutManager. Any other type
		// returns null.
		if (viewType == 0) {
			view = inflater.inflate(R.layout.giveprovideoftn, parent, false);
			StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			slp.setFullSpan(true);
			view.setLayoutParams(slp);
			// Passing 1 here means headers built from this point get no extra top margin.
			return new MoreHeaderHolder(view, 1);
		} else if (viewType == 1) {
			view = inflater.inflate(R.layout.wishnavigateprg, parent, false);
			StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			slp.setFullSpan(true);
			view.setLayoutParams(slp);
			return new ReplayHolder(view);
		} else if (viewType == 2) {
			view = inflater.inflate(R.layout.caseblnk, parent, false);
			StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			slp.setFullSpan(true);
			view.setLayoutParams(slp);

			return new ActionCardHolder(view);
		}
		return null;
	}

	private class MoreHeaderHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView subtitleView;
		RelativeLayout container;
		TextView moreView;

		public MoreHeaderHolder(View itemView, int type) {
			super(itemView);
			titleView = itemView.findViewById(R.id.iv_aht2);
			container = itemView.findViewById(R.id.rl_any9);
			moreView = itemView.findViewById(R.id.sp_aAq0);

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
			// Divides before multiplying, so the margin goes up in steps of 25 px per whole
			// thousand pixels of width: 1080 gives 1*25 = 25, and any width under 1000 gives 0.
			int margin = screenWidth / 1000 * 25;
			if (type == 0) {
				// Type 0 pulls the top margin 20 px above the side margin.
				lp.setMargins(margin, margin - 20, margin, 0);
			} else {
				lp.setMargins(margin, 0, margin, 0);
			}
			container.setLayoutParams(lp);
		}
	}

	private class ReplayHolder extends RecyclerView.ViewHolder {
		RecyclerView replayList;
		LinearLayout container;

		ReplayListAdapter adapter;

		public ReplayHolder(View itemView) {
			super(itemView);
			replayList = itemView.findViewById(R.id.rl_aJG1);
			container = itemView.findViewById(R.id.sa_ahc4);

			// The nested adapter and its horizontal layout manager are created once per holder;
			// bindReplayHolder only swaps the data in.
			adapter = new ReplayListAdapter(activity);
			LinearLayoutManager manager = new LinearLayoutManager(activity);
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			replayList.setLayoutManager(manager);
			replayList.setAdapter(adapter);

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
			int margin = screenWidth / 1000 * 25;
			// Uses the same side margin as the header, with a 10 dp top gap converted to pixels.
			lp.setMargins(margin, (int) DeviceInfo3.dpToPx(activity, 10), margin, 0);
			container.setLayoutParams(lp);
		}
	}

	private class ActionCardHolder extends RecyclerView.ViewHolder {
		LinearLayout container;
		TextView primaryTitle;
		TextView description;
		IconImageView leftIcon;
		LinearLayout actionButton;
		TextView actionText;
		IconImageView rightIcon;

		public ActionCardHolder(View view) {
			super(view);
			container = view.findViewById(R.id.fl_aCF8);
			primaryTitle = view.findViewById(R.id.fl_agp9);
			description = view.findViewById(R.id.iv_agO7);
			leftIcon = view.findViewById(R.id.rl_aFC4);
			actionButton = view.findViewById(R.id.btn_aIh9);
			actionText = view.findViewById(R.id.rv_aLA9);
			rightIcon = view.findViewById(R.id.sa_aqq6);

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
			int margin = screenWidth / 1000 * 25;
			lp.setMargins(margin, (int) DeviceInfo3.dpToPx(activity, 10), margin, 0);
			container.setLayoutParams(lp);
		}
	}

	/**
	 * This listener serves both replay clicks and more clicks; while it is null, both are dropped.
	 */
	public void setListener(ProgramClickListener listener) {
		this.listener = listener;
	}

	private ProgramClickListener listener;

	public interface ProgramClickListener {
		/**
		 * position is the index of the outer row, not of the replay inside it.
		 */
		void onReplayClick(ReplayInfoBean.ReplayDDTO.ReplayListDTO item, int position);

		void onMoreClick(ProgramItemBean item, int position);
	}
}
