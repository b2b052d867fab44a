/*
 * Shows the downloaded items in a selectable list that supports select-all, adding the selection
 * to a playlist and deleting it. initView binds the views, init builds the presenter and the
 * adapter, and initData loads the list on a background thread and hands it to setData on the main
 * thread. The adapter and the fragment hold the same downDataList instance, so every change goes
 * through clear/addAll and a notifyDataSetChanged call. isAllSelect is a summary of the per-row
 * isSelect flags: it is recomputed on row clicks and written to every row on select-all.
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
import com.music.youngradiopro.mvc.presenter.DownLoadEditPresenter;
import com.music.youngradiopro.core.download.AudioListUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.adapter.DownloadSelectAdapter;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists downloaded items with select-all, add-to-playlist and delete. Each row's selection lives
 * in its own DownloadVideoBean.isSelect flag.
 */
public class DownloadFragment extends BaseInitialFragment implements View.OnClickListener, DownloadSelectAdapter.SelectItemListener {
    /**
     * Created in init with this fragment; the delete button hands the selected beans to it.
     */
    private DownLoadEditPresenter downLoadEditPresenter;
    /**
     * This instance is passed to the adapter and is never reassigned, so it is refilled in place
     * and the adapter is then notified.
     */
    private List<DownloadVideoBean> downDataList=new ArrayList<>();
    /**
     * Kept in step with the rows: setItemClick sets it true only when every row is selected, and
     * setClickSelectAll copies it into every row.
     */
    private boolean isAllSelect=false;//是否全选了
    /**
     * Overwritten in init from the "sortVideoStatus" preference, falling back to 101, and passed
     * to AudioListUtil.sortList on each load.
     */
    private int sortStatus=101;//排序方式，默认101

    private TextView tv_title_tip;//歌曲总数  显示
    private TextView tv_select_num;//已选中 选中个数
    private LinearLayout ll_select_all;//全选，全不选区域
    private TextView tv_select_tip;//全选（全不选）
    private ImageView iv_check_all;//选中全部，图片 check
    private RecyclerView rcyv;//列表
    private TextView tv_nodata;//没有数据提示
    private LinearLayout ll_add_to;//进入新的播放列表按钮
    private LinearLayout ll_delete;//删除按钮

    private DownloadSelectAdapter adapter;

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setViewText() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.d19parallax_number, container, false);
        // The views must be bound here, before onActivityCreated, because init configures rcyv.
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init has to run before initData, because setData notifies the adapter that init creates.
        init();
        initData();
    }

    private void init() {
        sortStatus= (int) SpUtil.get(mActivity,"sortVideoStatus",101);

        downLoadEditPresenter=new DownLoadEditPresenter(mActivity,this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new DownloadSelectAdapter(mActivity,downDataList,this);
        rcyv.setAdapter(adapter);
    }




    private void initData() {
        // Cleared before the reload, so the header shows the not-all-selected state for the fresh
        // list.
        isAllSelect=false;
        showProgressDialog();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The download query runs off the main thread. Only the main-thread callback
                // touches views and downDataList.
                final List<DownloadVideoBean> downList= AudioListUtil.queryDownloadList();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        setData(downList);
                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    private void setData(List<DownloadVideoBean> downList) {
        // Hides the selected-count label, because the reloaded rows replace the earlier selection.
        setSelectNumUiShow(0);
        // Empty result: the no-data text replaces the list, and the backing list is still cleared
        // so the adapter shows nothing.
        if (downList.size()==0){
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            isAllSelect=false;
            downDataList.clear();
            setUiShow();
            adapter.notifyDataSetChanged();
            return;
        }

        tv_nodata.setVisibility(View.GONE);
        rcyv.setVisibility(View.VISIBLE);
        downDataList.clear();
        downDataList.addAll(downList);
        // Sorts the fragment's own copy in place after the items are copied in, so the adapter
        // sees the sorted order.
        AudioListUtil.sortList(sortStatus,downDataList);

        setUiShow();
        adapter.notifyDataSetChanged();
    }

    private void initView(View root) {
        tv_title_tip=(TextView)root.findViewById(R.id.dNeJ);
        tv_select_num=(TextView)root.findViewById(R.id.dJFf);
        ll_select_all=(LinearLayout)root.findViewById(R.id.dfpY);
        tv_select_tip=(TextView)root.findViewById(R.id.djpG);
        iv_check_all=(ImageView) root.findViewById(R.id.djdF);
        rcyv=(RecyclerView) root.findViewById(R.id.dIan);
        tv_nodata=(TextView)root.findViewById(R.id.daZT);
        ll_add_to=(LinearLayout) root.findViewById(R.id.dIxi);
        ll_delete=(LinearLayout) root.findViewById(R.id.dJWV);



        TextView tv_xuanzhong=(TextView) root.findViewById(R.id.dBCt);
        // Labels come from LanguageManager by numeric text id rather than from layout strings.
        tv_xuanzhong.setText(LanguageManager.getInstance().getText(661));

        TextView tv_delete=(TextView) root.findViewById(R.id.dDAq);
        tv_delete.setText(LanguageManager.getInstance().getText(308));



        ll_select_all.setOnClickListener(this);
        ll_add_to.setOnClickListener(this);
        ll_delete.setOnClickListener(this);

        // Runs before any data is loaded, so the title shows a count of 0 and the header starts in
        // the not-all-selected state.
        setUiShow();
        setSelectNumUiShow(0);
    }

    private void setUiShow() {
        String musicType=LanguageManager.getInstance().getText(74);
        String aaa=LanguageManager.getInstance().getText(266);
        String zzz="";

        // Fills the localized template with the music-type word and the item count as a string.
        // For example, 12 loaded items put "12" into the template.
        zzz= StringFormatUtil.format(aaa,musicType,downDataList.size()+"");
        tv_title_tip.setText(zzz);

        setSelectUiShow();
    }
    private void setSelectNumUiShow(int select) {
        // A count of 0 hides the label. A count such as 3 shows it, with 3 formatted into text id
        // 393.
        if (select>0){
            tv_select_num.setVisibility(View.VISIBLE);
            String aaa=LanguageManager.getInstance().getText(393);
            aaa=StringFormatUtil.format(aaa,select);
            tv_select_num.setText(aaa);
        }else {
            tv_select_num.setVisibility(View.GONE);
        }

    }
    private void setSelectUiShow(){
        if (isAllSelect){
            tv_select_tip.setText(LanguageManager.getInstance().getText(589));
            iv_check_all.setImageResource(R.drawable.z6event_default);
        }else {
            tv_select_tip.setText(LanguageManager.getInstance().getText(540));
            iv_check_all.setImageResource(R.drawable.d18resources_test);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dfpY://全选按钮
                setClickSelectAll();
                break;
            case R.id.dIxi://添加到播放列表
                setClickAddTo();
                break;
            case R.id.dJWV://删除
                setClickDelete();
                break;
        }
    }

    /**
     * item点击选中
     * @param itemView
     * @param position
     */
    @Override
    public void onItemViewClickListener(View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.dHti:
                setItemClick(position);
                break;
            default:
                break;
        }
    }

    private void setItemClick(int position) {
        // Flips this row's flag. Selecting a row sets all-select only if no row is left
        // unselected. For example, with 3 rows where 2 are already selected, selecting the third
        // sets isAllSelect to true. Deselecting any row always clears it.
        DownloadVideoBean item = downDataList.get(position);
        item.isSelect = !item.isSelect;
        if (item.isSelect){
            isAllSelect=true;
            for (DownloadVideoBean other : downDataList) {
                if (!other.isSelect){
                    isAllSelect=false;
                    break;
                }
            }
        }else {
            isAllSelect=false;
        }
        setSelectUiShow();
        // The count is recounted from the flags rather than tracked incrementally.
        setSelectNumUiShow(getSelectDatas().size());
        adapter.notifyDataSetChanged();
    }


    /**
     * 点击全选
     */
    private void setClickSelectAll() {
        // Flips the summary and writes it into every row. On an empty list it can become true
        // while the count stays 0, which keeps the label hidden.
        isAllSelect=!isAllSelect;
        for (DownloadVideoBean item : downDataList) {
            item.isSelect = isAllSelect;
        }

        setSelectUiShow();
        if (isAllSelect){
            // Every flag was just set, so the list size equals the selected count and a second
            // pass is not needed.
            setSelectNumUiShow(downDataList.size());
        }else {
            setSelectNumUiShow(getSelectDatas().size());
        }

        adapter.notifyDataSetChanged();
    }



    /**
     * 获取选中的项
     * @return
     */
    private List<DownloadVideoBean> getSelectDatas() {
        List<DownloadVideoBean> selectItems=new ArrayList<>();
        for (DownloadVideoBean item : downDataList) {
            if (item.isSelect){
                selectItems.add(item);
            }
        }
        return selectItems;
    }


    /**
     * 点击{添加到播放列表}
     */
    private void setClickAddTo() {
        List<DownloadVideoBean> selectList = getSelectDatas();
        int size = selectList.size();
        // With nothing selected, a toast is shown and no dialog opens.
        if (size==0){
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        List<Song> items=new ArrayList<>();
        for (DownloadVideoBean item : selectList) {
            // Each Song takes its title from the file name without its extension, and its id from
            // the YouTube id after stripExtension. The other three fields are left empty.
            String pinpaiName=formatFileName(item.fileName);
            String fenleiName="";
            String yasuoyanse="";
            String imgUrl="";
            String yid= com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(item.getYoutubeId());

            Song entry=new Song(pinpaiName,fenleiName,yasuoyanse,imgUrl,yid);
            items.add(entry);
        }
        DialogUtil.showAddtoPlayList(mActivity,items,2);
    }
    /**
     * 格式化文件名字
     * @param filename
     * @return
     */
    private String formatFileName(String filename) {
        // Only the last dot counts. "a.b.mp3" becomes "a.b", and a name without a dot is returned
        // unchanged.
        int lastIndexOf = filename.lastIndexOf(".");
        if (lastIndexOf != -1) {
            filename = filename.substring(0, lastIndexOf);
        }
        return filename;
    }

    /**
     * 点击删除
     */
    private void setClickDelete() {
        List<DownloadVideoBean> selectList = getSelectDatas();
        int size = selectList.size();
        // Same empty-selection guard as add-to-playlist: a toast is shown and the presenter is not
        // called.
        if (size==0){
            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }
        downLoadEditPresenter.showDeleteDialog(selectList,false);

    }
    public void setClickDelete_updateUi() {
        // Deleting does not prune the list in place. The whole list is queried again, and this
        // also resets all-select and the count.
        initData();
    }
}
