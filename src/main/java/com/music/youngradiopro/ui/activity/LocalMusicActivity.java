/*
 * Shows the songs of one local playlist or folder and lets the user play, select, add or delete
 * them. onCreate reads the playlist id and flags from the launching intent, builds the adapter and
 * asks the presenter for the songs. The presenter answers through loadMusicFinish, which fills the
 * adapter and chooses between normal and edit mode. Button clicks arrive in onClickListener and
 * row clicks in onItemClick; the shared isEdit flag, the adapter's selection and playListId tie
 * these paths together. Leaving the screen posts an EventBus string so other screens can refresh.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvp.presenters.LPlayListPresenter;
import com.music.youngradiopro.mvp.views.ILPlayListView;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter2;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.dialogs.AddToPlaylistDialog;
import com.music.youngradiopro.ui.dialogs.LocalMusicDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

public class LocalMusicActivity extends MvpActivity<LPlayListPresenter> implements ILPlayListView, ItemClickListener<LocalMusic> {
    @BindView(R.id.dmoM)
    RecyclerView playList;
    /**
     * Comes from the intent and is -1 when absent. Songs are requested only when it is positive,
     * and the value 1 is handled apart from all other ids in delete and back handling.
     */
    long playListId;
    @BindView(R.id.dggz)
    View playShuff;
    @BindView(R.id.dcnt)
    View editView;
    @BindView(R.id.djjW)
    View btmFunction;
    @BindView(R.id.doTd)
    View addTo;
    @BindView(R.id.dolI)
    View delete;
    private LocalMusicAdapter2 adapter;
    @BindView(R.id.dktQ)
    CheckBox mCbExit;
    @BindView(R.id.dFgY)
    View editHeadView;
    private List<LocalMusic> datas;
    String playListName = "";
    @BindView(R.id.dNQs)
    TextView tvEditShow;
    @BindView(R.id.dCAm)
    TextView tv_play_all;
    @BindView(R.id.dBCt)
    TextView tv_delete;
    @BindView(R.id.dDAq)
    TextView tv_addto;
    public static final String PLAYLIST_ID = "PLAYLIST_ID";
    /**
     * When true, the songs open straight into edit mode, and a finished add-to closes the screen.
     */
    boolean isFolder;
    /**
     * The intent is read with a default of true, so only an explicit false makes loadMusicFinish
     * show the delete button.
     */
    boolean isShowDelete;
    public static final String IS_FOLDER = "IS_FOLDER";
    public static final String IS_SHOWDELETE = "IS_SHOWDELETE";

    public static final String PLAYLIST_NAME = "PLAYLIST_NAME";
    /**
     * Origin code read from the intent and passed unchanged to every playback and dialog call.
     */
    private int source1;
    /**
     * Tracks whether the selection checkboxes and the bottom action bar are showing. The edit
     * button flips it, and folder mode forces it on.
     */
    boolean isEdit = false;
    private BannerAdManager adBannerTool;
    @BindView(R.id.deFf)
    LinearLayout adContainer;

    @Override
    public void loadMusicFinish(List<LocalMusic> datas) {
        // A null result is ignored, which leaves the current list and mode in place.
        if (datas != null) {
            adapter.setData(datas);
            // Folder mode hides the edit header and starts in edit mode, so the selection
            // checkboxes, the select-all box and the bottom bar all appear at once.
            if (isFolder) {
                editHeadView.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                isEdit = true;
                adapter.setEditMode(true);
                mCbExit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                btmFunction.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            } else {
                // In this branch isFolder is already false, so delete becomes visible only when
                // IS_SHOWDELETE was passed as false; otherwise its visibility is left unchanged.
                if (!isShowDelete) {
                    if (!isFolder) {
                        delete.setVisibility(View.VISIBLE);
                    }
                }
                // Normal mode clears any selection so that old checks do not carry over into a
                // reloaded list.
                adapter.setEditMode(false);
                adapter.selectAll(false);
                mCbExit.setVisibility(View.GONE);
                btmFunction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the event is still posted while the screen closes.
        // Playlist id 1 sends local_list; every other id sends folder_refersh.
        if (playListId == 1) {
            EventBus.getDefault().post("local_list");
        } else {
            EventBus.getDefault().post("folder_refersh");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x24final_smartly;
    }

    @OnClick({R.id.dggz, R.id.dcnt, R.id.doTd, R.id.dolI})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.dcnt:
                // Edit toggle: flips isEdit, swaps the label between two localized strings, and
                // shows or hides the selection controls to match.
                isEdit = !isEdit;
                if (isEdit) {
                    tvEditShow.setText(LanguageManager.getInstance().getString(589));
                } else {
                    tvEditShow.setText(LanguageManager.getInstance().getString(449));
                }
                adapter.setEditMode(isEdit);
                mCbExit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                btmFunction.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                break;
            case R.id.dggz:
                // Play all starts at index 0 of the adapter's current list; an empty list does
                // nothing.
                if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    UIHelper.playMusicList(LocalMusicActivity.this, adapter.getDatas(), 0, source1, 3);
                }
                break;
            case R.id.doTd:
                if (adapter != null && adapter.getSelectedMusic() != null && adapter.getSelectedMusic().size() > 0) {
                    AddToPlaylistDialog addToDialog = new AddToPlaylistDialog(LocalMusicActivity.this, adapter.getSelectedMusic());
                    // Called when the dialog ends. On success, performClick runs this same handler
                    // for the edit view, which flips isEdit back, and a folder screen then closes.
                    addToDialog.setCallback(new AddToPlaylistDialog.Callback2() {
                        @Override
                        public void onResult(boolean editFinish) {
                            if (editFinish) {
                                editView.performClick();
                                if (isFolder) {
                                    finish();
                                }
                            }
                        }
                    });
                    if (!addToDialog.isShowing()) {
                        addToDialog.show();
                    }
                } else {
                    // With nothing selected, a localized toast is shown instead of the dialog.
                    showToast(LanguageManager.getInstance().getString(109));
                }
                break;
            case R.id.dolI:
                if (adapter != null && adapter.getSelectedMusic() != null && adapter.getSelectedMusic().size() > 0) {
                    // The presenter removes the selected songs from the list identified by
                    // playListId.
                    presenter.deletefromPlayListId(playListId, adapter.getSelectedMusic());
                    //删除文件夹中的一首歌曲跟文件夹数据
                    if(playListId!=1){
                        AbstractDao folderDao = LocalDatabase.getInstance().getFolderDao();
                        if(folderDao!=null){
                            String filePath = ((LocalMusic) adapter.getSelectedMusic().get(0)).getLocalPath();
                            if(!TextUtils.isEmpty(filePath)){
                                // Example: /storage/Music/a.mp3 has its last slash at index 14, so
                                // substring(0, 14) gives /storage/Music, which is the value
                                // matched against the folder Path column.
                                int point = filePath.lastIndexOf("/");
                                if(filePath.length()>point){
                                    filePath = filePath.substring(0,point);
                                    // unique() returns null when no folder has this path, and
                                    // greenDAO throws if more than one folder does.
                                    Folder folder = (Folder) folderDao.queryBuilder()
                                            .where(FolderDao.Properties.Path.eq(filePath))
                                            .unique();
                                    if(folder!=null){
                                        folderDao.deleteByKey(folder.getId());
                                    }
                                }
                            }
                        }
                    }
                    // The selection is cleared whether or not a folder record was removed.
                    adapter.clearSelection();

                } else {
                    showToast(LanguageManager.getInstance().getString(109));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested first, because window features cannot be added once content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Transparent status bar drawn over the content
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout extends under the status bar, which is made transparent. This applies
            // only on Lollipop and later, where setStatusBarColor exists.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        playListId = getIntent().getLongExtra(PLAYLIST_ID, -1);
        source1 = getIntent().getIntExtra("MAIN_COME_FROM2", 0);
        playListName = getIntent().getStringExtra(PLAYLIST_NAME);
        isFolder = getIntent().getBooleanExtra(IS_FOLDER, false);
        isShowDelete = getIntent().getBooleanExtra(IS_SHOWDELETE, true);
        // The adapter starts with an empty list, which loadMusicFinish fills later.
        datas = new ArrayList<>();
        adapter = new LocalMusicAdapter2(this, datas);
        adapter.setSelectionListener(this);
        playList.setLayoutManager(new LinearLayoutManager(this));
        playList.setAdapter(adapter);
        initToolBar(playListName + "");
        // With no positive id, nothing is loaded and the list stays empty.
        if (playListId > 0) {
            presenter.getPlayListMusics(playListId);
        }

        if (mCbExit != null) {
            // The select-all box checks or unchecks every row through the adapter.
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    if (adapter != null) {
                        adapter.selectAll(isCheck);
                    }
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so the refresh event is
                // posted just as with the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {
        // Labels come from LanguageManager by numeric id, so they follow the app's chosen
        // language.
        tv_play_all.setText(LanguageManager.getInstance().getString(102));
        tv_delete.setText(LanguageManager.getInstance().getString(661));
        tv_addto.setText(LanguageManager.getInstance().getString(308));
        tvEditShow.setText(LanguageManager.getInstance().getString(449));
    }
    @Override
    public void showToast(String str) {
        ToastUtil.show(this, "" + str);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected LPlayListPresenter createPresenter() {
        // The activity serves as both the context and the view that the presenter reports back to.
        return new LPlayListPresenter(LocalMusicActivity.this,this);
    }


    @Override
    public void onItemClick(int position, LocalMusic data, View view) {
        if (view != null) {
            switch (view.getId()) {
                // Opens a LocalMusicDialog for the tapped song, with the same origin code and 3
                // that the play calls use.
                case R.id.dDtZ:
                    if (data != null) {
                        LocalMusicDialog moreDialog = new LocalMusicDialog(LocalMusicActivity.this, data, false, source1, 3);
                        if (!moreDialog.isShowing()) {
                            moreDialog.show();
                        }
                    }
                    break;
                case R.id.dHti:
                    if (data != null) {
                        // Stores false under MUSIC_TYPE2 before playback, then plays a one-song
                        // list made of the tapped item.
                        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", false);
                        List<LocalMusic> seeds = new ArrayList<>();
                        if (data != null) {
                            seeds.add(data);
                        }
                        UIHelper.playMusicList(LocalMusicActivity.this, seeds, 0, source1, 3);
                    }
                    break;
            }
        }
    }
}
