/*
 * Shows a list of Folder items in a RecyclerView and passes clicks on them to a FolderPresenter.
 * onViewCreated builds an adapter over an empty list, loadData asks the presenter for folders, and
 * onFoldersLoaded pushes the result into the adapter. Posting the string "folder_refersh" on the
 * default EventBus reloads the list. onActivityCreated reads an optional "openSourse" argument,
 * and the resulting source value goes into the event report and the SourceInfoBean that item
 * clicks produce. EventBus registration happens in onActivityCreated and is undone in onDestroy.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvp.presenters.FolderPresenter;
import views.FolderView;
import com.music.youngradiopro.data.bean.SourceInfoBean;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.mvp.other.BaseFragment;
import com.music.youngradiopro.ui.adapter.FolderAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FolderListFragment extends BaseFragment<FolderPresenter> implements FolderView, ItemClickListener<Folder> {
    @BindView(R.id.dmXH)
    RecyclerView listView;

    FolderAdapter adapter;
    /**
     * Only the starting list given to the adapter; later results reach the adapter through setData
     * instead.
     */
    List<Folder> datas;
    /**
     * Replaced by the "openSourse" argument when arguments exist. getString returns null if the
     * key is absent, and TextUtils.isEmpty treats that the same as an empty string.
     */
    String openSourse = "";
    /**
     * Stays 1 by default. It becomes 2 when a non-empty openSourse is supplied, for example when
     * the fragment is created with a bundle holding "openSourse" set to "x".
     */
    int source = 1;

    private void initView() {
        // Skips setup when the host activity is missing or finishing, which leaves adapter unset.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        datas = new ArrayList<>();
        // The cast holds because datas was just created as an ArrayList.
        adapter = new FolderAdapter(mActivity, (ArrayList<Folder>) datas);
        adapter.setListener(this);
        listView.setAdapter(adapter);


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.v5corner_enabled;
    }

    /**
     * Uses an empty argument bundle, so openSourse stays empty and source stays 1.
     */
    public static FolderListFragment newInstance() {
        Bundle args = new Bundle();

        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static FolderListFragment newInstance(Bundle bundle) {
        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.loadFolders();
        }
    }


    @Override
    protected FolderPresenter createPresenter() {
        return new FolderPresenter(mActivity, this);
    }


    @Override
    public void setViewText() {

    }


    /**
     * The empty body means the base class's version is never called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (getArguments() != null) {
            openSourse = getArguments().getString("openSourse");
        }
        // An explicit open source marks the fragment as opened from elsewhere
        if (!TextUtils.isEmpty(openSourse)) {
            source = 2;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Only this exact string triggers a reload; every other String event is ignored.
        if (event.equals("folder_refersh")) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }


    @Override
    public void onFoldersLoaded(List<Folder> folders) {
        // A null list leaves the adapter's current contents in place.
        if (folders != null) {
            adapter.setData(folders);
        }
    }

    @Override
    public void onItemClick(final int position, final Folder s, View view) {

        // The id of the clicked child view picks the action. One id reports the click and calls
        // playFolder, and the other builds a SourceInfoBean and calls showFolderDialogWithBean.
        int i = view.getId();
        if (i == R.id.sp_adf9) {
            // Sends the same source value that the dialog path puts into its bean.
            EventReporter.noopIntsAndText(source, 3, 1, 5, s.getName());
            if (mPresenter != null) {
                mPresenter.playFolder(s, 108);

            }
        } else if (i == R.id.rv_afj5) {
            // s is checked here because its name is copied into the bean.
            if (mPresenter != null && s != null) {
                SourceInfoBean cardRequestInfo = new SourceInfoBean();
                // The bean carries the same source, 3 and 5 values that the play path passes to
                // the reporter.
                cardRequestInfo.source = source;
                cardRequestInfo.pagetype = 3;
                cardRequestInfo.cardtype = 5;
                cardRequestInfo.name = s.getName();
                mPresenter.showFolderDialogWithBean(cardRequestInfo, s, 108);
            }

        }


    }
}
