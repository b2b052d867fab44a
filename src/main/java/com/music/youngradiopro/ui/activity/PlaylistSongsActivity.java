/*
 * Shows the songs of one local playlist and lets the user pick songs from it. onCreate reads the
 * intent extras, builds the adapter and listeners, and asks the presenter to load the playlist;
 * the presenter replies through showSongs, which fills the adapter and sets up selection mode. One
 * shared click listener handles the play, mode-toggle, add and menu views by their view ID, and
 * all of these share the selectionMode flag and the adapter's current selection. With finishOnDone
 * set, the screen opens in selection mode and closes after the add dialog reports success.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.mvp.presenters.PlayListPresenter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter2;
import com.music.youngradiopro.ui.dialogs.AddToPlaylistDialog;
import com.music.youngradiopro.ui.dialogs.LocalMusicOptionsDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import views.LocalMusicView2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Serves both as the view the presenter reports to and as the adapter's item-click callback.
 */
public class PlaylistSongsActivity extends MvpActivity<PlayListPresenter> implements LocalMusicView2, ItemClickListener<LocalMusic> {
    /**
     * Same view as modeToggleButton, since both are found by sp_acy7; the add dialog's callback
     * clicks it to flip selection mode.
     */
    View modeToggleRow;
    TextView modeText;
    TextView titleText;
    View selectBar;
    /**
     * Same view as playAllButton, since both are found by sp_aqX3.
     */
    View playAllRow;
    RecyclerView songList;
    /**
     * Intent extra keys read in onCreate; their values come from ConfigHelper.decryptAes when the
     * class loads.
     */
    public static final String EXTRA_FOLDER_ID = ConfigHelper.decryptAes("", "");

    public static final String EXTRA_TITLE = ConfigHelper.decryptAes("", "");

    public static final String EXTRA_FINISH_ON_DONE = ConfigHelper.decryptAes("", "");

    public static final String EXTRA_SHOW_PLAY_ALL = ConfigHelper.decryptAes("", "");

    String title = "";

    IconImageView favoriteToggle;

    View hintView;

    TextView countText;

    TextView sortText;

    View playView;
    View modeToggleButton;
    View playAllButton;
    View menuButton;

    /**
     * Holds -1 when the intent has no folder extra, and only values above 0 start a load; the
     * value 1 takes separate branches on back press and when songs are added.
     */
    long folderId;

    /**
     * Starts false, and the value of this flag is what the mode toggle's next click inverts.
     */
    boolean selectionMode = false;

    boolean finishOnDone;

    /**
     * Defaults to true; when it is false, showSongs reveals playAllRow.
     */
    boolean showPlayAll;
    private List<LocalMusic> songs;
    private LocalMusicAdapter2 adapter;
    private BannerAdManager adHelper;
    /**
     * Passed on unchanged to playback and to the options dialog.
     */
    private int sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.linkproblemrcnt;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void showMessage(String message) {
        // The concatenation turns a null message into the text "null" rather than passing null to
        // the toast.
        ToastUtil.show(this, "" + message);
    }

    @Override
    protected PlayListPresenter createPresenter() {
        return new PlayListPresenter(this, this);
    }

    @Override
    public void showSongs(List<LocalMusic> local) {
        // A null list is ignored, so whatever the adapter already shows stays on screen.
        if (local != null) {
            adapter.setData(local);

            if (finishOnDone) {
                // In finish-on-done mode: start in selection mode with the hint hidden
                hintView.setVisibility(View.GONE);
                playAllRow.setVisibility(View.VISIBLE);

                // Setting the flag here keeps the mode toggle in step, so its next click turns
                // selection mode off.
                selectionMode = true;
                adapter.setEditMode(selectionMode);
                favoriteToggle.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                selectBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            } else if (!showPlayAll && !finishOnDone) {
                playAllRow.setVisibility(View.VISIBLE);
            }
            // Outside finish-on-done mode every load leaves edit mode and clears all selections,
            // so a reload drops any earlier picks.
            if (!finishOnDone) {
                adapter.setEditMode(false);
                adapter.selectAll(false);
                favoriteToggle.setVisibility(View.GONE);
                selectBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(int position, LocalMusic data, View view) {
        if (view != null) {
            int id = view.getId();
            // Opens the options dialog for the tapped song only when the row carries a song.
            if (id == R.id.ll_aeq5) {
                if (data != null) {
                    LocalMusicOptionsDialog dialog = new LocalMusicOptionsDialog(this, data, false, sourceType, 3);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }

            } else if (id == R.id.sp_aje5) {
                if (data != null) {
                    // Clears the local-play flag before playback starts.
                    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_LOCAL_PLAY_FLAG, Boolean.FALSE);
                    // Plays only the tapped song, as a one-item list starting at index 0.
                    List<LocalMusic> list = new ArrayList<>();
                    list.add(data);
                    UIHelper.playLocalMusicList(this, list, 0, sourceType, 3);
                }
            }
        }
    }


    /**
     * Resets the select-all toggle to unselected with drawable 352 and fills the fixed labels;
     * modeText gets text 449, the same text the toggle shows once selection mode is off.
     */
    protected void applyLabels() {
        favoriteToggle.setSelected(false);
        favoriteToggle.setMyImageDrawable(352);
        titleText.setText(ConfigHelper.getInstance().getText(102));

        countText.setText(ConfigHelper.getInstance().getText(661));
        sortText.setText(ConfigHelper.getInstance().getText(308));
        modeText.setText(ConfigHelper.getInstance().getText(449));

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, posting an EventBus message whose branch depends
        // on whether folderId is 1.
        if (folderId == 1L) {
            EventBus.getDefault().post(ConfigHelper.decryptAes("", ""));
        } else {
            EventBus.getDefault().post(ConfigHelper.decryptAes("", ""));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these window calls come
        // before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window2 = getWindow();
        window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window2.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        // Views are looked up only after super.onCreate, once the layout is in place.
        modeToggleRow = findViewById(R.id.sp_acy7);
        modeText = findViewById(R.id.sa_aqF3);
        titleText = findViewById(R.id.rv_aCo7);
        selectBar = findViewById(R.id.btn_akQ5);
        playAllRow = findViewById(R.id.sp_aqX3);
        songList = findViewById(R.id.rv_aOG4);
        favoriteToggle = findViewById(R.id.iv_aKx7);
        hintView = findViewById(R.id.iv_agR3);
        countText = findViewById(R.id.btn_aBi4);
        sortText = findViewById(R.id.iv_aDq2);
        playView = findViewById(R.id.rv_ahF9);
        // Shares the sp_acy7 ID with modeToggleRow, so the listener set here also fires when
        // modeToggleRow.performClick() is called.
        modeToggleButton = findViewById(R.id.sp_acy7);
        playAllButton = findViewById(R.id.sp_aqX3);
        menuButton = findViewById(R.id.sp_aQE3);

        // Set click listeners
        playView.setOnClickListener(clickListener);
        modeToggleButton.setOnClickListener(clickListener);
        playAllButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);

        // Initialize
        folderId = getIntent().getLongExtra(EXTRA_FOLDER_ID, -1);
        sourceType = getIntent().getIntExtra(AppConstants.KEY_SOURCE_TYPE, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        finishOnDone = getIntent().getBooleanExtra(EXTRA_FINISH_ON_DONE, false);
        showPlayAll = getIntent().getBooleanExtra(EXTRA_SHOW_PLAY_ALL, true);

        songs = new ArrayList<>();
        // The adapter starts on an empty list and is filled later by showSongs.
        adapter = new LocalMusicAdapter2(this, songs);
        adapter.setSelectionListener(this);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(adapter);

        // The concatenation makes a missing title extra show as the text "null".
        setupToolbarWithTitle("" + title);


        // Zero or negative IDs skip the load, so the list stays empty.
        if (folderId > 0) {
            presenter.loadPlaylistMusics(folderId);
        }

        if (favoriteToggle != null) {
            favoriteToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle's new state drives both its drawable and the adapter: the first
                    // tap selects every song and shows drawable 272, and the second tap deselects
                    // them all and shows 352.
                    favoriteToggle.setSelected(!favoriteToggle.isSelected());

                    if (favoriteToggle.isSelected()) {
                        favoriteToggle.setMyImageDrawable(272);
                    } else {
                        favoriteToggle.setMyImageDrawable(352);
                    }

                    boolean isSelected = favoriteToggle.isSelected();
                    if (adapter != null) {
                        adapter.selectAll(isSelected);
                    }
                }
            });
        }


        applyLabels();
    }


    /**
     * One listener serves four views and tells them apart by view ID.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == (R.id.sp_aQE3)) {
                // The add dialog needs at least one selected song; otherwise text 109 is shown and
                // nothing opens.
                if (adapter == null || adapter.getSelectedMusic() == null || adapter.getSelectedMusic().size() <= 0) {
                    showMessage(ConfigHelper.getInstance().getText(109));
                    return;
                }
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(PlaylistSongsActivity.this, adapter.getSelectedMusic());
                dialog.setCallback(new AddToPlaylistDialog.Callback2() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // The click goes through the shared listener and flips selectionMode,
                            // which ends selection mode when it was on.
                            modeToggleRow.performClick();
                            if (finishOnDone) {
                                finish();
                            }
                        }
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }

            } else if (id == (R.id.sp_aqX3)) {
                // The same guard as above, since both the add and the folder cleanup read the
                // selection.
                if (adapter == null || adapter.getSelectedMusic() == null || adapter.getSelectedMusic().size() <= 0) {
                    showMessage(ConfigHelper.getInstance().getText(109));
                    return;
                }
                // Adds the selected songs to the playlist identified by folderId.
                presenter.addMusicsToPlaylist(folderId, adapter.getSelectedMusic());
                if (folderId != 1L) {
                    AbstractDao folderDao = LocalDatabase.getInstance().getFolderDao();
                    if (folderDao != null) {
                        // Derives the parent directory of the first selected song:
                        // "/sdcard/Music/a.mp3" has its last "/" at index 13, so substring(0, 13)
                        // gives "/sdcard/Music", and the Folder row with that exact path is
                        // deleted.
                        String path = adapter.getSelectedMusic().get(0).getLocalPath();
                        if (!TextUtils.isEmpty(path)) {
                            int lastIndexOf = path.lastIndexOf("/");
                            if (path.length() > lastIndexOf) {
                                path = path.substring(0, lastIndexOf);
                                Folder folder = (Folder) folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(path)).unique();
                                if (folder != null) {
                                    folderDao.deleteByKey(folder.getId());
                                }
                            }
                        }
                    }
                }
                // Clears the selection after adding, so the same songs are not added again on the
                // next tap.
                adapter.clearSelection();


            } else if (id == (R.id.rv_ahF9)) {
                // Plays every loaded song starting at index 0, and does nothing when the list is
                // empty.
                if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    UIHelper.playLocalMusicList(PlaylistSongsActivity.this, adapter.getDatas(), 0, sourceType, 3);
                }


            } else if (id == (R.id.sp_acy7)) {
                // Flips the mode and swaps the label between text 589 when on and text 449 when
                // off, then syncs edit mode, the select-all toggle and selectBar.
                selectionMode = !selectionMode;
                if (selectionMode) {
                    modeText.setText(ConfigHelper.getInstance().getText(589));
                } else modeText.setText(ConfigHelper.getInstance().getText(449));
                adapter.setEditMode(selectionMode);
                favoriteToggle.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                selectBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);


            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes the screen instead of taking the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
