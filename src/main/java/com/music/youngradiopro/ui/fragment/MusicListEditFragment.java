/*
 * Lets the user select several saved favorites of one media type and add them to a playlist or
 * delete them. On activity creation it reads the type from its arguments, wires the click
 * listeners and the adapter, then loads favorites on a background thread and adds the matching
 * items on the UI thread. Each item's isSelect flag holds the selection, and isAllSelect drives
 * the select-all label and icon. A delete asks for confirmation, shows a loading dialog and sends
 * the items to the server through DeleteCallback, whose follow-up steps later remove them from
 * dataList.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.SyncVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.ui.adapter.MediaAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MediaItemListener so that row taps from the adapter arrive in onItemClick with the
 * row position.
 */
public class MusicListEditFragment extends BaseFragment implements View.OnClickListener,MediaAdapter.MediaItemListener {

    @BindView(R.id.dIan)
    RecyclerView recycleview;
    @BindView(R.id.dIxi)
    LinearLayout ll_add_to;
    @BindView(R.id.dJWV)
    LinearLayout ll_delete;
    @BindView(R.id.dNeJ)
    TextView tv_title_tip;
    @BindView(R.id.dJFf)
    TextView tv_select_num;
    @BindView(R.id.dfpY)
    LinearLayout ll_select_all;
    @BindView(R.id.djpG)
    TextView tv_select_tip;
    @BindView(R.id.dBCt)
    TextView tv_delete;
    @BindView(R.id.dIqu)
    TextView tv_download;
    @BindView(R.id.djdF)
    ImageView iv_check_all;
    MediaAdapter adapter;
    /**
     * Passed to the adapter in initView and only changed in place here (add, removeAll), each
     * change followed by notifyDataSetChanged.
     */
    List<SongItemBean> dataList = new ArrayList<>();
    /**
     * True when every item is selected; setClickSelectAll flips it directly, so on an empty list
     * it can be true with nothing selected.
     */
    private boolean isAllSelect = false;
    // 1 shows MP4 items, 0 shows MP3 items
    private int musicType;


    /**
     * Stores musicType under the key shared with SavedMusicFragment; onActivityCreated reads it
     * back, with 0 (MP3) as the default.
     */
    public static MusicListEditFragment newInstance(int musicType) {
        Bundle args = new Bundle();
        args.putInt(SavedMusicFragment.CloudMusic_MUSICTYPE,musicType);
        MusicListEditFragment musicListEditFragment = new MusicListEditFragment();
        musicListEditFragment.setArguments(args);
        return musicListEditFragment;
    }


    @Override
    protected void setViewText() {
        tv_download.setText(LanguageManager.getInstance().getText(137));
        tv_delete.setText(LanguageManager.getInstance().getText(661));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h13eggnog_devilry;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the arguments Bundle set by newInstance, because getArguments() returns null for a
        // fragment created without one.
        musicType = getArguments().getInt(SavedMusicFragment.CloudMusic_MUSICTYPE,0);
        // initView must run before initData, since the load's UI-thread callback uses adapter.
        initView();
        initData();
    }

    private void initView() {
        ll_delete.setOnClickListener(this);
        ll_add_to.setOnClickListener(this);
        ll_select_all.setOnClickListener(this);
        recycleview.setFocusableInTouchMode(false);
        recycleview.setFocusable(false);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MediaAdapter(getActivity(),dataList,this);
        recycleview.setAdapter(adapter);
        // Shows the title with a count of 0 and hides the counter until the background load fills
        // dataList.
        setUiShow();
        setSelectNumUiShow(0);
    }

    private void initData() {
        // Read on the calling thread and captured by the background runnable; an empty string is
        // used when no uid is stored.
        String uid = SpUtil.getString(App.getContext(), "PERSONAL_UID","");
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; the raw list is cast item by item to SongItemBean below.
                List list = SyncHelper.loadDistinctVideoFavorites(uid);
                // dataList and the views are touched only from the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            SongItemBean info = (SongItemBean) list.get(i);
                            // Keeps only items whose video_type matches musicType: "MP4" for 1,
                            // "MP3" for 0. Any other musicType leaves the list empty.
                            if(musicType == 1 && info.video_type.equals("MP4")){
                                dataList.add(info);
                            }else if(musicType == 0 && info.video_type.equals("MP3")){
                                dataList.add(info);
                            }
                        }
                        // Refreshes the title so its count matches the filtered list.
                        setUiShow();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the three views given this listener in initView.
        switch (v.getId()){
            case R.id.dIxi:
                setClickAddTo();
                break;
            case R.id.dJWV:
                deliteData();
                break;
            case R.id.dfpY:
                setClickSelectAll();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        setItemClick(postion);
    }
    /***************************************AddTo************************************************************************************/

    private void setClickAddTo() {
        // With nothing selected, shows a toast and stops before any popup opens.
        List<SongItemBean> selectDatas = getSelectDatas();
        if (selectDatas.size() == 0) {
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        List<Song> addsList = new ArrayList<>();
        for (SongItemBean localBean : selectDatas) {
            // Only title and ytbid come from the item; the other three Song fields are empty
            // strings.
            Song addListBean = new Song(localBean.title,"","","",localBean.ytbid);
            addsList.add(addListBean);
        }
        DialogHelper.showPopupList(getActivity(),addsList,2);
    }

    /***************************************Selcet************************************************************************************/
    private void setClickSelectAll() {
        // Flips the flag and copies it to every item, so one tap selects all and the next clears
        // all.
        isAllSelect = !isAllSelect;
        for(SongItemBean info : dataList){
            info.isSelect = isAllSelect;
        }
        setSelectUiShow();
        // When selecting, the count is the list size; when clearing, getSelectDatas finds none and
        // the counter hides. With 5 items, the first tap shows 5 and the second hides the counter.
        if(isAllSelect){
            setSelectNumUiShow(dataList.size());
        }else {
            setSelectNumUiShow(getSelectDatas().size());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles one item, then works out isAllSelect again. A deselected item can't leave all
     * selected, so the list is scanned only when the item became selected. With 3 items and 2
     * selected, tapping the third finds no unselected item and sets isAllSelect to true.
     */
    private void setItemClick(int position) {
        SongItemBean info = dataList.get(position);
        info.isSelect = !info.isSelect;
        boolean isAllItemSelect = false;
        if(info.isSelect){
            isAllItemSelect = true;
            for(SongItemBean item : dataList){
                if(!item.isSelect){
                    isAllItemSelect = false;
                    break;
                }
            }
        }
        isAllSelect = isAllItemSelect;
        setSelectUiShow();
        setSelectNumUiShow(getSelectDatas().size());
        adapter.notifyDataSetChanged();
    }

    private void setSelectUiShow() {
        // Sets the select-all label and icon from isAllSelect; called after every change to the
        // selection.
        if(isAllSelect){
            tv_select_tip.setText(LanguageManager.getInstance().getText(589));
            iv_check_all.setImageResource(R.drawable.z6event_default);
        }else {
            tv_select_tip.setText(LanguageManager.getInstance().getText(540));
            iv_check_all.setImageResource(R.drawable.d18resources_test);
        }
    }

    /**
     * Hides the counter for zero or less; otherwise fills the localized template with num.
     */
    final void setSelectNumUiShow(int num) {
        if(num > 0){
            tv_select_num.setVisibility(View.VISIBLE);
            String tip = LanguageManager.getInstance().getText(393);
            tv_select_num.setText(FormatUtils.formatText(tip,num));
        }else {
            tv_select_num.setVisibility(View.GONE);
        }
    }


    /***************************************deliteData************************************************************************************/

    private void deliteData() {
        // Same empty-selection guard as setClickAddTo, so the confirm dialog never opens with
        // nothing to delete.
        List<SongItemBean> selectDatas = getSelectDatas();
        if (selectDatas.size() == 0) {
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        showDeleteDialog(selectDatas);
    }
    /**
     * Builds a fresh list in dataList order holding the same SongItemBean objects, which lets
     * removeAll later find them in dataList.
     */
    private List<SongItemBean> getSelectDatas() {
        List<SongItemBean> selectDatas = new ArrayList<>();
        for(SongItemBean dl : dataList){
            if(dl.isSelect) selectDatas.add(dl);
        }
        return selectDatas;
    }


    public void showDeleteDialog(List<SongItemBean> items) {
        // The positive button starts the delete; the negative button has no listener and only
        // closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(LanguageManager.getInstance().getText(664))
                .setMessage(LanguageManager.getInstance().getText(644))
                .setPositiveButton(LanguageManager.getInstance().getText(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paramDelete(items);
                    }
                })
                .setNegativeButton(LanguageManager.getInstance().getText(589), null)
                .show();
        // getButton returns the buttons only after show() has created them, so the text colours
        // are set at this point.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
    /***************************************paramDelete************************************************************************************/

    private void paramDelete(List<SongItemBean> items) {
        // Shown before the request. DeleteCallback dismisses it on failure, and UiUpdateRunnable
        // dismisses it after a successful local delete.
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        dialog.show();
        ArrayList<SyncVideoBean> arrayList = new ArrayList<>();
        // Sends only the id, video_type and ytbid of each selected item.
        for (SongItemBean musicInfo : items) {
            SyncVideoBean deleteBean = new SyncVideoBean();
            deleteBean.id = musicInfo.id;
            deleteBean.video_type = musicInfo.video_type;
            deleteBean.ytbid = musicInfo.ytbid;
            arrayList.add(deleteBean);
        }
        // Passes the selected items along so that, once the server confirms, the same objects are
        // deleted locally and removed from dataList.
        SongApi.syncPlaylists(SyncHelper.getCurrentUid(), arrayList, new DeleteCallback(this,items,dialog));
    }
    /***************************************setUiShow************************************************************************************/

    final void setUiShow() {
        String type = "";
        if(musicType == 1)
            type = LanguageManager.getInstance().getText(74);
        else
            type = LanguageManager.getInstance().getText(52);

        tv_title_tip.setText(FormatUtils.formatText(LanguageManager.getInstance().getText(266),type,dataList.size()+""));
        setSelectUiShow();
    }

}
