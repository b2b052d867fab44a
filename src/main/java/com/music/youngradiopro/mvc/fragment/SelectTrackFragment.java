/*
 * Lists video items from MediaListUtils.getNotDownloadedVideos and lets the user check rows one by
 * one or all at once, then passes them to LocalFilePresenter.confirmDelete with flag true. It
 * inflates the same layout as SavedTrackFragment and takes its title subtitle from config value
 * 74. onCreateView binds the views, then onActivityCreated builds the presenter and adapter before
 * loadItems, so showItems always notifies an existing adapter. Loading runs on a worker thread
 * behind BaseFragment's loading dialog, and results are applied on the UI thread. Each bean's
 * isSelect flag holds the selection, and allSelected records whether every row is checked.
 */
package com.music.youngradiopro.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.adapter.LocalFileAdapter;
import com.music.youngradiopro.mvc.presenter.LocalFilePresenter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTrackFragment extends BaseFragment implements View.OnClickListener, LocalFileAdapter.OnItemClickListener {

    private TextView         titleView;
    private TextView         countButton;
    private LinearLayout     selectAllLayout;
    private TextView         selectAllLabel;
    private IconImageView    selectAllIcon;
    private RecyclerView     recyclerView;
    private TextView         emptyView;
    private LinearLayout     playLayout;
    private LocalFileAdapter adapter;

    /**
     * Only ever cleared and refilled in place, so the adapter's reference from setupRecyclerView
     * stays current.
     */
    private List<DownloadVideoBean> items       = new ArrayList();
    private boolean             allSelected = false;

    private LocalFilePresenter presenter;
    private int sortOrder = 101;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trueinhibitoccr, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        loadItems();
    }

    private void setupRecyclerView() {
        // The preference is cast to Integer and unboxed, with 101 used when nothing is stored.
        sortOrder = (Integer) PrefsStore.get(activity, ConfigHelper.getKey("", ""), 101);

        presenter = new LocalFilePresenter(activity, this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LocalFileAdapter(activity, items, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadItems() {
        allSelected = false;
        // Clears the select-all state first, because every row is about to be replaced.
        showLoading();
        ThreadUtils.scheduleNow(
                new Runnable() {
                    @Override
                    public void run() {
                        // Executes off the UI thread; the final local carries the result into the
                        // UI-thread Runnable.
                        final List list = com.music.youngradiopro.mvc.presenter.MediaListUtils.getNotDownloadedVideos();
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        showItems(list);
                                        // Closed only after the rows are shown, so the dialog
                                        // spans the full refresh.
                                        dismissLoadingDialog();
                                    }
                                });
                    }
                });
    }

    private void bindViews(View root) {
        titleView = (TextView) root.findViewById(R.id.ll_aPs6);
        countButton = (TextView) root.findViewById(R.id.btn_aKk4);
        selectAllLayout = (LinearLayout) root.findViewById(R.id.rl_aFS8);
        selectAllLabel = (TextView) root.findViewById(R.id.ll_aku3);
        selectAllIcon = (IconImageView) root.findViewById(R.id.sa_akJ3);
        recyclerView = (RecyclerView) root.findViewById(R.id.rl_aJG1);
        emptyView = (TextView) root.findViewById(R.id.iv_aau2);
        playLayout = (LinearLayout) root.findViewById(R.id.rv_alH1);

        TextView playText = (TextView) root.findViewById(R.id.btn_aBi4);
        playText.setText(ConfigHelper.getInstance().getConfigValue(661));

        selectAllLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);

        // items is still empty here, so the title count starts at 0 and the count button starts
        // hidden.
        updateTitle();
        updateCountButton(0);
    }

    private void updateTitle() {
        String subTitle = ConfigHelper.getInstance().getConfigValue(74);
        // The row count goes into the template as a string; for example, 7 rows gives "7".
        CharSequence formatted = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(266), subTitle, items.size() + "");
        titleView.setText(formatted);
        updateSelectAllLabel();
    }

    private void showItems(List<DownloadVideoBean> list) {
        updateCountButton(0);

        // No rows: the list is hidden, the empty view is shown and stale beans are dropped before
        // the title is redrawn.
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            allSelected = false;
            items.clear();
            updateTitle();
            adapter.notifyDataSetChanged();
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        items.clear();
        items.addAll(list);
        // Sorted in place with the stored sort order before the adapter is told to redraw.
        com.music.youngradiopro.mvc.presenter.MediaListUtils.sortBeans(sortOrder, items);
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    /**
     * Every bean takes the new state. Turning it off leaves none selected, so the count button
     * hides. With zero rows the flag flips on, but the count stays 0 and the button stays hidden.
     */
    private void toggleSelectAll() {
        allSelected = !allSelected;
        for (DownloadVideoBean bean : items) {
            bean.isSelect = allSelected;
        }
        updateSelectAllLabel();
        if (allSelected) {
            updateCountButton(items.size());
        } else {
            updateCountButton(getSelectedItems().size());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the select-all text and icon in step with allSelected after each change.
     */
    private void updateSelectAllLabel() {
        if (allSelected) {
            selectAllLabel.setText(ConfigHelper.getInstance().getConfigValue(589));
            selectAllIcon.setMyImageDrawable(272);
        } else {
            selectAllLabel.setText(ConfigHelper.getInstance().getConfigValue(540));
            selectAllIcon.setMyImageDrawable(352);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.sp_aje5: {
                toggleItem(position);
                break;
            }
        }
    }

    private void toggleItem(int position) {
        // Indexes items with the adapter-supplied position, which must be within range.
        DownloadVideoBean bean = items.get(position);
        boolean wasSelected = bean.isSelect;
        bean.isSelect = !wasSelected;

        // Everything counts as selected only if this item was just selected and no item is left unselected
        boolean won = false;
        // Unchecking can never leave every row checked, so the scan runs only when a row was just
        // checked. For example, with 4 rows and 3 checked, checking the last sets allSelected
        // true, while checking one of 4 when 2 are unchecked leaves it false.
        if (!wasSelected) {
            won = true;
            for (DownloadVideoBean item : items) {
                if (!item.isSelect) {
                    won = false;
                    break;
                }
            }
        }
        allSelected = won;
        updateSelectAllLabel();
        updateCountButton(getSelectedItems().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_aFS8:
                toggleSelectAll();
                break;
            case R.id.rv_alH1:
                playSelected();
                break;
        }
    }

    /**
     * Shows a toast and stops when nothing is checked; otherwise the presenter receives the beans
     * with flag true.
     */
    private void playSelected() {
        List<DownloadVideoBean> selected = getSelectedItems();
        if (selected.size() == 0) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(372));
            return;
        }
        presenter.confirmDelete(selected, true);
    }

    @Override
    protected void onFirstLoad() {
    }

    /**
     * Public refresh hook; it re-runs the background load and resets select-all.
     */
    public void reload() {
        loadItems();
    }

    /**
     * Zero or negative counts hide the button. A positive count, such as 2, is formatted into the
     * config 393 template.
     */
    private void updateCountButton(int count) {
        if (count > 0) {
            countButton.setVisibility(View.VISIBLE);
            String template = ConfigHelper.getInstance().getConfigValue(393);
            CharSequence formatted = FormatUtils.formatText(template, count);
            countButton.setText(formatted);
        } else {
            countButton.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the checked beans into a new list in display order on every call.
     */
    private List<DownloadVideoBean> getSelectedItems() {
        List<DownloadVideoBean> result = new ArrayList();
        for (DownloadVideoBean bean : items) {
            if (bean.isSelect) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Empty implementation of BaseFragment's abstract onStarted, which onStart calls each time the
     * fragment starts.
     */
    @Override
    public void onStarted() {
    }
}
