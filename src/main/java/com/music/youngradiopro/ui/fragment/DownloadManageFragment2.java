/*
 * Lets the user browse all downloads in a three-column grid and delete a chosen set. loadData
 * copies the manager's list into dataList and hands it to the adapter. Selection lives in each
 * DownloadBean's isSelect flag, which the adapter, the select-all handler and the delete handler
 * all read and write. setSelect, called from outside this class, turns selection mode on or off
 * and clears every flag. After a delete, the host activity closes if the manager has no downloads
 * left; otherwise the grid reloads.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.ui.adapter.SelectableTrackAdapter;
import com.music.youngradiopro.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of downloaded items with a selection mode. Select-all and delete work on the adapter's
 * current list, which is refilled from MovieDownloadManager2 on every load.
 */
public class DownloadManageFragment2 extends BaseInitialFragment {

    @BindView(R.id.dIan)
    RecyclerView rcyv;
    @BindView(R.id.dewo)
    View ly_progress;
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dGTO)
    TextView tv_select_all;
    @BindView(R.id.dBCt)
    TextView tv_delete;
    @BindView(R.id.dlSP)
    LinearLayout ly_button;


    private SelectableTrackAdapter radioAdapter;
    private int page = 1;
    private int pagesize = 30;
    /**
     * Created in initview, so loadData must not run before initview.
     */
    private List<DownloadBean> dataList;
    Unbinder unBind;

    @Override
    protected void lazyLoad() {

    }

    public static DownloadManageFragment2 newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        DownloadManageFragment2 fragment = new DownloadManageFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setViewText(){

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.z5windings_table, container, false);
        unBind = ButterKnife.bind(this,rootView);
        return rootView;
    }

    private void initview(){
        tv_select_all.setText(LanguageManager.getInstance().getString(540));
        tv_delete.setText(LanguageManager.getInstance().getString(661));
        dataList = new ArrayList<>();
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // Three items per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(linearLayoutManager);
        radioAdapter = new SelectableTrackAdapter(mActivity);
        rcyv.setAdapter(radioAdapter);
        radioAdapter.setClickCallBack(new SelectableTrackAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isSelect) {
                // Only a newly selected item can complete the set, so the label is checked only
                // when isSelect is true. Deselecting resets the label to select all.
                if (isSelect){
                    List<DownloadBean> datas = radioAdapter.getDatas();
                    if (datas!=null&&datas.size()>0){
                        // istrue ends up true when any item is still unselected. For example, with
                        // 3 items and 2 selected it is true and the label stays at string 540;
                        // when all 3 are selected the label becomes "unDo".
                        boolean istrue = false;
                        for (DownloadBean downloadBean : datas) {
                            if (!downloadBean.isSelect){
                                istrue =true;
                            }
                        }
                        if (istrue){
                            tv_select_all.setText(LanguageManager.getInstance().getString(540));
                        }else {
                            tv_select_all.setText("unDo");
                        }
                    }
                } else {
                    tv_select_all.setText(LanguageManager.getInstance().getString(540));
                }
            }
        });
        // A tap selects all items if any is unselected, and otherwise clears every item. For
        // example, with 5 items and 4 selected, all 5 become selected and the label switches to
        // string 246.
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DownloadBean> datas = radioAdapter.getDatas();
                if (datas!=null&&datas.size()>0){
                    boolean istrue = false;
                    for (DownloadBean downloadBean : datas) {
                        if (!downloadBean.isSelect){
                            istrue =true;
                        }
                    }
                    if (istrue){
                        for (DownloadBean localSong : datas) {
                            localSong.isSelect = true;
                        }
                        radioAdapter.notifyDataSetChanged();
                        tv_select_all.setText(LanguageManager.getInstance().getString(246));
                    }else {
                        for (DownloadBean localSong : datas) {
                            localSong.isSelect = false;
                        }
                        radioAdapter.notifyDataSetChanged();
                        tv_select_all.setText(LanguageManager.getInstance().getString(540));
                    }

                }
            }
        });
        // Only items with isSelect set go to deleteDownloads. The remaining count is then read
        // from the manager, not the adapter, so the host activity closes only when no download is
        // left at all.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DownloadBean> datas = radioAdapter.getDatas();
                if (datas!=null&&datas.size()>0){
                    ArrayList<DownloadBean> list = new ArrayList<>();
                    for (DownloadBean data : datas) {
                        if (data.isSelect){
                            list.add(data);
                        }
                    }
                    MovieDownloadManager2.getInstance().deleteDownloads(list);
                }
                if (MovieDownloadManager2.getInstance().getAllDownloads().size()<1){
                    getActivity().finish();
                }else {
                    loadData();
                }
            }
        });
    }

    /**
     * Clearing first stops repeated loads from duplicating entries. dataList is the same object
     * each time, so the adapter is handed the same reference again.
     */
    private void loadData(){
        dataList.clear();
        ArrayList<DownloadBean> all = MovieDownloadManager2.getInstance().getAllDownloads();
        dataList.addAll(all);
        setDataNotify();
    }

    private void setDataNotify(){
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nulls the bound view fields once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads from MovieDownloadManager2. The generated binding wires this to the retry button.
     */
    @OnClick(R.id.dfOz)
    public void retryClick(){
        page = 1;
        loadData();
    }

    /**
     * Clears every flag in both directions, so the new mode starts with nothing selected. The
     * label goes back to string 540, and the bottom button bar shows only while b is true.
     */
    public void setSelect(boolean b){
        List<DownloadBean> datas = radioAdapter.getDatas();
        radioAdapter.setSelectType(b);
        if (datas!=null&&datas.size()>0){
            for (DownloadBean localSong : datas) {
                localSong.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
        }
        tv_select_all.setText(LanguageManager.getInstance().getString(540));
        if (b){
            ly_button.setVisibility(View.VISIBLE);
        }else {
            ly_button.setVisibility(View.GONE);
        }
    }
}
