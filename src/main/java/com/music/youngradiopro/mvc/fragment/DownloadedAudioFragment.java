/*
 * Loads the downloaded audio entries off the UI thread, shows them sorted in a RecyclerView, and
 * runs a selection mode with select-all, per-item toggling, add-to and delete. onCreateView finds
 * the views and wires the click listeners. onActivityCreated then builds the presenter and adapter
 * before starting the first load, and that order is needed because setData notifies the adapter.
 * Selection state is kept on each bean's isSelect inside downDataList, the same list instance the
 * adapter displays. setClickDelete_updateUi reruns the whole load.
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
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.adapter.DownloadSelectAdapter;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists downloaded audio files and lets the user select some of them to add elsewhere or delete.
 * Selection lives on each DownloadVideoBean.isSelect, and isAllSelect tracks whether every item is
 * selected.
 */
public class DownloadedAudioFragment extends BaseInitialFragment implements View.OnClickListener, DownloadSelectAdapter.SelectItemListener {

    private TextView tv_title_tip,  tv_select_num, tv_select_tip,tv_nodata;
    private LinearLayout ll_select_all,ll_add_to,ll_delete;
    private ImageView iv_check_all;
    private RecyclerView rcyv;

    /**
     * This list is given to the adapter in init. It is only cleared and refilled in place, never
     * reassigned, so the adapter always renders the current contents.
     */
    private List<DownloadVideoBean> downDataList = new ArrayList<>();
    private DownloadSelectAdapter adapter;
    /**
     * The flag is reset on every load, flipped by the select-all button, and recomputed on each
     * item click.
     */
    private boolean isAllSelect = false;
    private DownLoadEditPresenter downLoadEditPresenter;
    /**
     * Read in init from SpUtil under "sortAudioStatus", with 101 when nothing is stored, and
     * passed to AudioListUtil.sortList on every load.
     */
    private int sortStatus = 101;
    @Override
    public void setViewText() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d19parallax_number, container, false);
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
        // The adapter gets downDataList itself and reports row clicks back through
        // onItemViewClickListener.
        adapter = new DownloadSelectAdapter(mActivity, downDataList, this);

        rcyv.setAdapter(adapter);
    }



    private void initData() {
        isAllSelect = false;
        // The progress dialog stays up until the main-thread callback has applied the result.
        showProgressDialog();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The list is read on a background thread, but setData runs through runOnMain
                // because it touches views and the adapter.
                final List<DownloadVideoBean> items = AudioListUtil.getDownloadedAudios();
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
        ll_add_to= view.findViewById(R.id.dIxi);
        ll_delete= view.findViewById(R.id.dJWV);

        TextView tv_delete_tip=view.findViewById(R.id.dBCt);
        // Labels are fetched from LanguageManager by numeric key rather than from string
        // resources.
        tv_delete_tip.setText(LanguageManager.getInstance().getText(661));
        TextView tv_add_to_tip=view.findViewById(R.id.dDAq);
        tv_add_to_tip.setText(LanguageManager.getInstance().getText(308));
        ll_select_all.setOnClickListener(this);
        ll_add_to.setOnClickListener(this);
        ll_delete.setOnClickListener(this);

        // At this point downDataList is still empty, so the title shows a count of 0 and the
        // selected counter is hidden until data arrives.
        setUiShow();
        setSelectNumUiShow(0);
    }

    public void setClickDelete_updateUi() {
        initData();
    }


    private void setData(List<DownloadVideoBean> itemList) {
        // The selected counter is hidden on every load, matching the reset of isAllSelect in
        // initData.
        setSelectNumUiShow(0);
        // When the result is empty, the list is still cleared and the adapter notified, so rows
        // from an earlier load disappear, for example after the last file is deleted.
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
        // The sort runs on downDataList itself, so adapter positions and the indexes used in
        // setItemClick refer to the sorted order.
        AudioListUtil.sortList(sortStatus,downDataList);
        // setUiShow runs after the refill so the title count reflects the new size.
        setUiShow();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.dfpY:
                setClickSelectAll();
                break;

            case R.id.dIxi:
                setClickAddTo();
                break;

            case R.id.dJWV:
                setClickDelete();
                break;
        }
    }

    private void setClickAddTo() {
        // With nothing selected, only a toast is shown.
        List<DownloadVideoBean> list = getSelectDatas();
        if (list.size() == 0) {
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }

        // Each selected bean becomes a Song whose title is the file name without its extension and
        // whose id is getYoutubeId() passed through stripExtension. The three empty strings fill
        // the other constructor arguments.
        List<Song> addToList = new ArrayList<>();
        for (DownloadVideoBean item : list) {
            Song audioItem = new Song(formatFileName(item.fileName),"","","",
                    com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(item.getYoutubeId()));
            addToList.add(audioItem);
        }
        DialogUtil.showAddtoPlayList(mActivity, addToList,2);
    }

    /**
     * The name is cut at the last dot, so "a.b.mp3" becomes "a.b", ".mp3" becomes "", and a name
     * with no dot is returned unchanged.
     */
    private String formatFileName(String fileName) {
        int num = fileName.lastIndexOf(".");
        if (num != -1) {
            return fileName.substring(0, num);
        }
        return fileName;
    }

    private void setClickDelete() {
        List<DownloadVideoBean> list = getSelectDatas();
        if (list.size() == 0) {
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        // The presenter shows the delete dialog for the selected beans. This fragment passes
        // false, where the video fragment passes true.
        downLoadEditPresenter.showDeleteDialog(list, false);
    }


    /**
     * Example: with 5 items and 2 selected, and isAllSelect false, a tap selects all 5 and shows
     * 5. A second tap clears all of them, getSelectDatas() returns 0, and the counter is hidden.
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
     * Each call builds a new list of the beans currently selected, in display order.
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
     * Only isAllSelect is read here, so callers must update that flag before calling.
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
        String audios = LanguageManager.getInstance().getText(52);
        String downloaded = LanguageManager.getInstance().getText(266);
        // The title is the template from key 266, filled with the key-52 text and the current item
        // count.
        downloaded = StringFormatUtil.format(downloaded, audios, "" + downDataList.size());
        tv_title_tip.setText(downloaded);
        setSelectUiShow();
    }

    @Override
    public void onItemViewClickListener(View view, int position) {
        switch (view.getId()) {
            // Only clicks on this view id toggle selection; other ids the adapter reports are
            // ignored.
            case R.id.dHti:
                setItemClick(position);
                break;
        }
    }

    /**
     * position indexes downDataList directly, which holds because the adapter shows that same
     * list.
     */
    private void setItemClick(int position) {
        DownloadVideoBean item = downDataList.get(position);
        item.isSelect = !item.isSelect;

        // Selecting sets isAllSelect only if the scan finds no unselected item, while deselecting
        // clears it at once. Example: with 3 items and 2 selected, tapping the third makes it
        // true, and tapping any selected item makes it false.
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

    private void setSelectNumUiShow(int num) {
        // A count of zero or less hides the label instead of showing 0.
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
