/*
 * Shows the downloaded video entries in a sorted RecyclerView, with a selection mode limited to
 * select-all, per-item toggling and delete. The list is fetched through
 * AudioListUtil.getDownloadedVideos on a background thread and applied on the main thread. The
 * fragment and DownloadListAdapter2 share downDataList, and each bean's isSelect field holds the
 * selection. onActivityCreated creates the presenter and adapter before the first load, because
 * setData notifies that adapter.
 */
package com.music.youngradiopro.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.mvc.presenter.DownLoadEditPresenter;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter2;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideoFragment extends BaseInitialFragment implements View.OnClickListener, DownloadListAdapter2.DownloadItemListener {

    private TextView tv_title_tip, tv_select_num, tv_select_tip, tv_nodata;
    private LinearLayout ll_select_all, ll_delete;
    private ImageView iv_check_all;
    private RecyclerView rcyv;

    /**
     * Handed to the adapter in init and only ever cleared and refilled, so the adapter keeps
     * seeing the same instance.
     */
    private List<DownloadVideoBean> downDataList = new ArrayList<>();
    private DownloadListAdapter2 adapter;
    /**
     * True only while every loaded item is selected; it is reset in initData.
     */
    private boolean isAllSelect = false;
    private DownLoadEditPresenter downLoadEditPresenter;
    /**
     * Loaded in init from SpUtil under the key "sortAudioStatus", defaulting to 101, and applied
     * by AudioListUtil.sortList on each load.
     */
    private int sortStatus = 101;


    @Override
    public void setViewText() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b5collection_called, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initData();
    }

    private void init() {
        sortStatus = (int) SpUtil.get( mActivity, "sortAudioStatus", 101);
        downLoadEditPresenter = new DownLoadEditPresenter(mActivity, this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row clicks from the adapter come back through onItemViewClickListener.
        adapter = new DownloadListAdapter2(mActivity, downDataList, this);

        rcyv.setAdapter(adapter);
    }

    @Override
    public void onItemViewClickListener(View view, int position) {
        switch (view.getId()) {
            // Other view ids reported by the adapter are ignored.
            case R.id.dHti:
                setItemClick(position);
                break;
        }
    }

    /**
     * Toggles one bean at the adapter position. isAllSelect becomes true only when this tap
     * selects the last unselected item, and it becomes false on any deselect. Example: with 4
     * items all selected, tapping one leaves 3 selected, the flag false and the counter showing 3.
     */
    private void setItemClick(int position) {
        DownloadVideoBean item = downDataList.get(position);
        item.isSelect = !item.isSelect;

        if (item.isSelect) {
            boolean isAll = true;
            for (DownloadVideoBean itemChild : downDataList) {
                if (!itemChild.isSelect) {
                    isAll = false;
                    break;
                }
            }
            isAllSelect = isAll;
        } else {
            isAllSelect = false;
        }

        setSelectUiShow();

        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean downloadItem : downDataList) {
            if (downloadItem.isSelect) {
                items.add(downloadItem);
            }
        }
        setSelectNumUiShow(items.size());
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        isAllSelect = false;
        // The dialog is dismissed in the main-thread callback, after setData has run.
        showProgressDialog();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Fetched off the UI thread; setData must run on the main thread because it
                // changes views and notifies the adapter.
                final List<DownloadVideoBean> items = AudioListUtil.getDownloadedVideos();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {

                        setData( items);
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void initView(View view) {
        tv_title_tip = view.findViewById(R.id.dNeJ);
        tv_select_num = view.findViewById(R.id.dJFf);
        ll_select_all = view.findViewById(R.id.dfpY);
        tv_select_tip = view.findViewById(R.id.djpG);
        iv_check_all = view.findViewById(R.id.djdF);
        rcyv = view.findViewById(R.id.dIan);
        tv_nodata = view.findViewById(R.id.daZT);
        ll_delete = view.findViewById(R.id.dJWV);

        // Labels come from LanguageManager by numeric key.
        TextView tv_delete_tip = view.findViewById(R.id.dBCt);
        tv_delete_tip.setText(LanguageManager.getInstance().getText(661));
        ll_select_all.setOnClickListener(this);
        ll_delete.setOnClickListener(this);

        // downDataList is still empty here, so the title starts at 0 and the counter is hidden.
        setUiShow();
        setSelectNumUiShow(0);
    }

    public void setClickDelete_updateUi() {
        initData();
    }


    /**
     * Each load hides the selected counter first, since a reload starts with isAllSelect false.
     */
    private void setData(List<DownloadVideoBean> itemList) {
        setSelectNumUiShow(0);
        // An empty result still clears the list and notifies the adapter, so stale rows vanish and
        // the title drops to 0.
        if (itemList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            isAllSelect = false;
            downDataList.clear();
            setUiShow();
            adapter.notifyDataSetChanged();
            return;
        }
        tv_nodata.setVisibility(View.GONE);
        rcyv.setVisibility(View.VISIBLE);
        downDataList.clear();
        downDataList.addAll(itemList);
        // The list is sorted in place, so the positions later passed to setItemClick match the
        // sorted order.
        AudioListUtil.sortList(sortStatus,downDataList);
        setUiShow();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.dfpY:
                setClickSelectAll();
                break;

            case R.id.dJWV:
                setClickDelete();
                break;
        }
    }


    private void setClickDelete() {
        List<DownloadVideoBean> list = getSelectDatas();
        // With no selection, a toast is shown and the presenter is not called.
        if (list.size() == 0) {
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        // This fragment passes true, where the audio fragment passes false for the same call.
        downLoadEditPresenter.showDeleteDialog(list, true);

    }

    /**
     * Every bean takes the new flag, so the count becomes the list size or, on deselect, 0, which
     * hides the counter.
     */
    private void setClickSelectAll() {
        isAllSelect = !isAllSelect;
        for (DownloadVideoBean item : downDataList) {
            item.isSelect = isAllSelect;
        }
        setSelectUiShow();
        if (isAllSelect) {
            setSelectNumUiShow(downDataList.size());
        } else {
            setSelectNumUiShow(getSelectDatas().size());
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Each call returns a new list holding the selected beans in list order.
     */
    private List<DownloadVideoBean> getSelectDatas() {
        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean item : downDataList) {
            if (item.isSelect) {
                items.add(item);
            }
        }
        return items;
    }


    /**
     * The label and checkbox image depend only on isAllSelect, so the flag must be updated before
     * this call.
     */
    private void setSelectUiShow() {
        if (isAllSelect) {
            tv_select_tip.setText(LanguageManager.getInstance().getText(589));
            iv_check_all.setImageResource(R.drawable.z6event_default);
        } else {
            tv_select_tip.setText(LanguageManager.getInstance().getText(540));
            iv_check_all.setImageResource(R.drawable.d18resources_test);
        }
    }

    private void setUiShow() {
        String videos = LanguageManager.getInstance().getText(52);
        String downloaded = LanguageManager.getInstance().getText(266);
        // The template from key 266 is filled with the key-52 text and the current number of
        // loaded items.
        downloaded = StringFormatUtil.format(downloaded, videos, "" + downDataList.size());
        tv_title_tip.setText(downloaded);
        setSelectUiShow();
    }

    private void setSelectNumUiShow(int num) {
        // A count of zero or below hides the label instead of showing 0.
        if (num > 0) {
            tv_select_num.setVisibility(View.VISIBLE);
            String selectedTxt = LanguageManager.getInstance().getText(393);
            selectedTxt = StringFormatUtil.format(selectedTxt, num);
            tv_select_num.setText(selectedTxt);
        } else {
            tv_select_num.setVisibility(View.GONE);
        }
    }
}
