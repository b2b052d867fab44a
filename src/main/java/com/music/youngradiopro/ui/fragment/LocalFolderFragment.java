/*
 * Shows local folders in a vertical list and lets the user open a folder's dialog or play the
 * folder. FolderPresenter starts loading in initData and answers through onFoldersLoaded, which
 * hands the list to FolderAdapter. Taps on an item's child views come back through onItemClick.
 * onFoldersLoaded relies on folderAdapter, which only initRecyclerView creates after onViewCreated
 * finds the list view. The fragment registers with EventBus in onActivityCreated and unregisters
 * in onDestroy, and one matching string event reloads the folders.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SourceInfoBean;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.mvp.other.BaseMvpFragment;
import com.music.youngradiopro.mvp.presenters.FolderPresenter;
import com.music.youngradiopro.ui.adapter.FolderAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalFolderFragment extends BaseMvpFragment<FolderPresenter>  implements views.FolderView, ItemClickListener<Folder> {

    FolderAdapter folderAdapter;
    List<Folder> folders;
    String filterName = "";
    RecyclerView recyclerView ;
    /**
     * Source code copied into SourceInfoBean.source and the click report. It is 1 by default and
     * becomes 2 when a non-empty filter name is found in the arguments.
     */
    int sourceType = 1;

    private void initRecyclerView() {
        // Setup is skipped when there is no host activity or it is finishing, and folderAdapter
        // then stays unset.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            // The adapter starts over an empty list, and loaded folders arrive later through
            // setData.
            this.folders = new ArrayList();
            this.folderAdapter = new FolderAdapter(this.activity, this.folders);
            this.folderAdapter.setListener(this);
            this.recyclerView.setAdapter(this.folderAdapter);
        }
    }

    public static LocalFolderFragment newInstance() {
        Bundle bundle = new Bundle();
        LocalFolderFragment localFolderFragment = new LocalFolderFragment();
        localFolderFragment.setArguments(bundle);
        return localFolderFragment;
    }

    /**
     * The caller supplies the bundle, so a filter name inside it can switch sourceType to 2 in
     * onActivityCreated.
     */
    public static LocalFolderFragment newInstanceWithArgs(Bundle bundle) {
        LocalFolderFragment localFolderFragment = new LocalFolderFragment();
        localFolderFragment.setArguments(bundle);
        return localFolderFragment;
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onFoldersLoaded(List<Folder> list) {
        // A null result leaves the adapter's current contents unchanged.
        if (list != null) {
            this.folderAdapter.setData(list);
        }
    }

    @Override
    protected void initData() {
        // If there is no presenter, nothing is requested and the list keeps its current data.
        if (this.presenter != null) {
            this.presenter.loadFolders();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rollsubjectvod;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The check stops a repeated onActivityCreated from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            this.filterName = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        // When the key is absent, getString returns null, which TextUtils.isEmpty treats as empty,
        // so sourceType stays 1.
        if (!TextUtils.isEmpty(this.filterName)) {
            this.sourceType = 2;
        }
    }

    /**
     * The body is empty and there is no super call, so the base class never sees visibility hints.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so the bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String str) {
        // Only the one matching string reloads through initData, and any other String posted on
        // the bus is ignored.
        if (str.equals(ConstantStrings.decryptAes("", ""))) {
            initData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list view must be assigned before initRecyclerView, which configures it.
        this.recyclerView =  (RecyclerView) view.findViewById(R.id.btn_aON7);
        initRecyclerView();
    }

    @Override
    public void initViews() {
    }

    @Override
    protected FolderPresenter createPresenter() {
        return new FolderPresenter(this.activity, this);
    }

    @Override
    public void onItemClick(int i, Folder folder, View view) {
        // Dispatches on which child view of the row was tapped.
        switch (view.getId()) {
            case R.id.rv_afj5:
                // Needs both a presenter and a folder. It builds a SourceInfoBean with pagetype 3,
                // cardtype 5 and the folder name, then opens the folder dialog with 108.
                if (this.presenter != null && folder != null) {
                    SourceInfoBean infoBean = new SourceInfoBean();
                    infoBean.source = this.sourceType;
                    infoBean.pagetype = 3;
                    infoBean.cardtype = 5;
                    infoBean.name = folder.getName();
                    this.presenter.showFolderDialogWithBean(infoBean, folder, 108);
                    return;
                }
                return;
            case R.id.sp_adf9:
                // The click is reported first, even when there is no presenter to play the folder.
                EventReporter.noopIntsAndText(this.sourceType, 3, 1, 5, folder.getName());
                if (this.presenter != null) {
                    this.presenter.playFolder(folder, 108);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
