/*
 * Lists downloaded items with per-item and select-all checkboxes and hands the selected ones to a
 * presenter for deletion. onCreateView binds the views. onActivityCreated then builds the
 * presenter and adapter and starts initData, which queries the download list off the main thread.
 * It hands the result to setData on the main thread, and setData refills and sorts the shared
 * list. Selection lives in each item's isSelect plus the isAllSelect flag. Every change refreshes
 * the select-all label, the selected count and the adapter. setClickDelete_updateUi reloads
 * everything by running initData again.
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
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.mvc.presenter.DownLoadEditPresenter;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.adapter.DownloadSelectAdapter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadManageFragment extends BaseInitialFragment implements View.OnClickListener, DownloadSelectAdapter.SelectItemListener {

    private TextView tv_title_tip;//提示信息
    private TextView tv_select_num;//选中数量
    private LinearLayout ll_select_all;//全选
    private ImageView iv_check_all;//全选图标
    private TextView tv_select_tip;//全选
    private TextView tv_nodata;//无数据
    private RecyclerView rcyv;//列表
    private LinearLayout ll_delete;//删除

    /**
     * The adapter holds this same list, so it is cleared and refilled in place instead of being
     * replaced.
     */
    private List<DownloadVideoBean> downDataList = new ArrayList<>();
    private DownloadSelectAdapter adapter;
    private DownLoadEditPresenter downLoadEditPresenter;
    /**
     * True only when every item is selected. It picks the select-all label and icon.
     */
    private boolean isAllSelect = false;//是否全选
    /**
     * Sort mode passed to AudioListUtil.sortList. It defaults to 101 and is replaced in init from
     * the stored preference.
     */
    private int sortStatus = 101;

    @Override
    public void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come after onCreateView because it configures rcyv. initData must come after
        // init because setData needs the adapter.
        init();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.b5collection_called, container, false);
        initView(rootView);
        return rootView;
    }

    private void init() {
        // The cast assumes the preference holds an int. When the key is absent, 101 is used.
        sortStatus = (Integer) SpUtil.get(mActivity, "sortVideoStatus", 101);
        downLoadEditPresenter = new DownLoadEditPresenter(mActivity, this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is given this fragment as its SelectItemListener, so item taps arrive in
        // onItemViewClickListener.
        adapter = new DownloadSelectAdapter(mActivity, downDataList, this);
        rcyv.setAdapter(adapter);
    }

    private void initView(View rootView) {
        tv_title_tip = rootView.findViewById(R.id.dNeJ);//提示信息
        tv_select_num = rootView.findViewById(R.id.dJFf);//选中数量
        ll_select_all = rootView.findViewById(R.id.dfpY);//全选
        tv_select_tip = rootView.findViewById(R.id.djpG);//全选
        iv_check_all = rootView.findViewById(R.id.djdF);//全选图标
        rcyv = rootView.findViewById(R.id.dIan);//列表
        tv_nodata = rootView.findViewById(R.id.daZT);//无数据提示
        ll_delete = rootView.findViewById(R.id.dJWV);//删除

        TextView tv_delete = rootView.findViewById(R.id.dBCt);//删除
        tv_delete.setText(LanguageManager.getInstance().getString(661));

        ll_select_all.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        // Runs before any data is loaded, so the header first shows a count of 0 and the
        // unselected style.
        setUiShow();
        setSelectNumUiShow(0);
    }

    private void setUiShow() {
        String text = LanguageManager.getInstance().getString(74);
        String dataStr = LanguageManager.getInstance().getString(266);
        // The header is filled with the list size as a string; for 3 items the call is
        // format(dataStr, text, "3").
        tv_title_tip.setText(StringFormatUtil.format(dataStr, text, downDataList.size() + ""));
        setSelectUiShow();
    }

    //获取数据
    private void initData() {
        isAllSelect = false;
        // The dialog shown here stays up until the main-thread callback below has applied the
        // result.
        showProgressDialog();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The query runs on a background thread. Its result is posted back because views
                // and the adapter must only be touched on the main thread.
                List<DownloadVideoBean> dataList = AudioListUtil.queryDownloadList();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(dataList);
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void setData(List<DownloadVideoBean> dataList) {
        // The count label is hidden on each reload. initData has already cleared isAllSelect, so
        // the header shows the unselected style.
        setSelectNumUiShow(0);
        if (dataList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            isAllSelect = false;
            downDataList.clear();
            setUiShow();
            adapter.notifyDataSetChanged();
        } else {
            tv_nodata.setVisibility(View.GONE);
            rcyv.setVisibility(View.VISIBLE);
            downDataList.clear();
            downDataList.addAll(dataList);
            // Sorting happens after the copy, so adapter positions refer to the sorted order used
            // by setItemClick.
            AudioListUtil.sortList(sortStatus, downDataList);
            setUiShow();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dJWV://删除
                setClickDelete();
                break;
            case R.id.dfpY://全选
                setClickSelectAll();
                break;
        }
    }


    @Override
    public void onItemViewClickListener(View v, int position) {
        switch (v.getId()) {
            case R.id.dHti://选中按钮
                setItemClick(position);
                break;
        }
    }

    private void setItemClick(int position) {
        // The position indexes downDataList directly, so it must match the adapter's order.
        DownloadVideoBean item = downDataList.get(position);
        item.isSelect = !item.isSelect;
        // Deselecting leaves isAllSelect false. Selecting sets it true only if the scan finds no
        // unselected item; with 3 items and 2 already chosen, selecting the third makes it true.
        isAllSelect = false;
        if (item.isSelect) {
            isAllSelect = true;
            for (DownloadVideoBean track : downDataList) {
                if (!track.isSelect) {
                    isAllSelect = false;
                    break;
                }
            }
        }
        setSelectUiShow();
        // The count is rebuilt by scanning, not tracked incrementally.
        setSelectNumUiShow(getSelectDatas().size());
        adapter.notifyDataSetChanged();
    }

    //点击删除
    private void setClickDelete() {
        List<DownloadVideoBean> selectDatas = getSelectDatas();
        // With nothing selected, only a toast appears. Otherwise the presenter receives a fresh
        // list of the selected items.
        if (selectDatas.size() == 0) {
            ToastUtil.showToast(LanguageManager.getInstance().getString(372));
        } else {
            downLoadEditPresenter.showDeleteDialog(selectDatas, true);
        }
    }

    //点击删除-删除成功后更新Ui
    public void setClickDelete_updateUi() {
        // Reloading resets the selection flag, the count and the list from storage.
        initData();//重新获取
    }

    //获取选中的数据
    private List<DownloadVideoBean> getSelectDatas() {
        List<DownloadVideoBean> selectDatas = new ArrayList<>();
        for (DownloadVideoBean track : downDataList) {
            if (track.isSelect) {
                selectDatas.add(track);
            }
        }
        return selectDatas;
    }


    //点击全选
    private void setClickSelectAll() {
        // Toggles the flag and copies it onto every item, so all items end up in the same state.
        isAllSelect = !isAllSelect;
        for (DownloadVideoBean item : downDataList) {
            item.isSelect = isAllSelect;
        }
        setSelectUiShow();
        if (isAllSelect) {
            setSelectNumUiShow(downDataList.size());
        } else {
            // After clearing all items the scan returns none, so the count label hides.
            setSelectNumUiShow(getSelectDatas().size());
        }
        adapter.notifyDataSetChanged();
    }

    //设置全选的样式
    private void setSelectUiShow() {
        String text;
        if (isAllSelect) {
            text = LanguageManager.getInstance().getString(589);
            tv_select_tip.setText(text);
            iv_check_all.setImageResource(R.drawable.z6event_default);//全选
        } else {
            text = LanguageManager.getInstance().getString(540);
            tv_select_tip.setText(text);
            iv_check_all.setImageResource(R.drawable.d18resources_test);//全不选
        }
    }

    //设置选中数量样式
    private void setSelectNumUiShow(int selectNum) {
        // Zero hides the count view. A positive count is shown through the format string; 2
        // selected gives format(text, 2).
        if (selectNum > 0) {
            tv_select_num.setVisibility(View.VISIBLE);
            String text = LanguageManager.getInstance().getString(393);
            tv_select_num.setText(StringFormatUtil.format(text, selectNum));
        } else {
            tv_select_num.setVisibility(View.GONE);
        }
    }
}
