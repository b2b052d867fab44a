/*
 * Lets the user pick local songs and add them to a playlist. onCreate reads a show-all flag and a
 * source string from the intent, binds an empty list to a MusicSelectAdapter and asks the
 * SongListPresenter to load songs. The presenter returns results through setMusicList, which
 * refills the list the adapter reads. Both the select-all text and the icon flip the icon's
 * selected state and tell the adapter to select or clear everything. The add control opens
 * AddToPlaylistDialog with the chosen songs.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.mvp.presenters.SongListPresenter;
import com.music.youngradiopro.ui.adapter.MusicSelectAdapter;
import com.music.youngradiopro.ui.dialogs.AddToPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import views.MusicListView;

public class G3wjActivity extends MvpActivity<SongListPresenter> implements MusicListView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    TextView selectAllButton;
    IconImageView selectAllIcon;
    TextView actionText;
    RecyclerView recyclerView;


    boolean selectAllFlag = false;
    String source;
    boolean showAll;
    public static final String EXTRA_SHOW_ALL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SOURCE = ConfigHelper.decryptAes("", "");


    private List<LocalMusic> musicList;
    private MusicSelectAdapter musicAdapter;

    /**
     * Shared by the select-all text and the add control and dispatched on view id. The text branch
     * keeps the icon's drawable (272 selected, 352 not), the label (589 or 540) and the adapter's
     * selection in step.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sa_aFb5: {
                    selectAllIcon.setSelected(!selectAllIcon.isSelected());
                    if (selectAllIcon.isSelected()) {
                        selectAllIcon.setMyImageDrawable(272);
                    } else {
                        selectAllIcon.setMyImageDrawable(352);
                    }
                    selectAllButton.setText(ConfigHelper.getInstance().getString(selectAllIcon.isSelected() ? 589 : 540));
                    if (musicAdapter != null) {
                        musicAdapter.selectAll(selectAllIcon.isSelected());
                    }
                    break;
                }
                case R.id.sp_aPw9: {
                    showConfirmDialog();
                    break;
                }
            }
        }
    };

    /**
     * Hiển thị hộp thoại xác nhận thêm các bản nhạc được chọn vào danh sách phát cục bộ.
     */
    private void showConfirmDialog() {
        // Does nothing when the adapter is missing or no song is selected.
        if (musicAdapter != null && musicAdapter.getSelectedMusic()!=null && musicAdapter.getSelectedMusic().size()>0) {
            List<LocalMusic> musicList = musicAdapter.getSelectedMusic();
            AddToPlaylistDialog dialog = new AddToPlaylistDialog(this,
                    musicList,false);
            // The activity finishes whenever the dialog reports back, whether or not the playlist
            // changed.
            dialog.setCallback(new AddToPlaylistDialog.Callback2() {
                @Override
                public void onResult(boolean changed) {
                    finish();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected SongListPresenter createPresenter() {
        return new SongListPresenter(this);
    }

    protected void setActionLabel() {
        actionText.setText(ConfigHelper.getInstance().getString(159));
    }

    /**
     * Clears and refills the same list instance the adapter was built with, so
     * notifyDataSetChanged sees the new songs. Assigning a new list to the field instead would
     * leave the adapter on the old one. This needs musicList to exist already, which onCreate
     * creates before calling loadSongs.
     */
    @Override
    public void setMusicList(List<LocalMusic> songs) {
        musicList.clear();
        musicList.addAll(songs);
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The label and the adapter follow isChecked directly, not the icon's selected flag.
        if (buttonView.getId() == R.id.iv_aKx7) {
            selectAllButton.setText(ConfigHelper.getInstance().getString(isChecked ? 589: 540));
            if (musicAdapter != null) {
                musicAdapter.selectAll(isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The selected flag is flipped before the id check. onCreate registers only the icon with
        // this listener, so the branch below runs on each icon click.
        selectAllIcon.setSelected(!selectAllIcon.isSelected());
        if (selectAllIcon.isSelected()) {
            selectAllIcon.setMyImageDrawable(272);
        } else {
            selectAllIcon.setMyImageDrawable(352);
        }
        if (v.getId() == R.id.iv_aKx7) {
            selectAllButton.setText(ConfigHelper.getInstance().getString(selectAllIcon.isSelected() ? 589 : 540));
            if (musicAdapter != null) {
                musicAdapter.selectAll(selectAllIcon.isSelected());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAll = getIntent().getBooleanExtra(EXTRA_SHOW_ALL,false);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        recyclerView = findViewById(R.id.sp_aaN2);
        selectAllIcon = findViewById(R.id.iv_aKx7);
        selectAllButton = findViewById(R.id.sa_aFb5);
        actionText = findViewById(R.id.ll_aGF1);
        selectAllButton.setOnClickListener(clickListener);
        findViewById(R.id.sp_aPw9).setOnClickListener(clickListener);

        // The toolbar title is string 449.
        setupToolbarWithTitle(ConfigHelper.getInstance().getString(449));

        selectAllButton.setText(ConfigHelper.getInstance().getString(540));
        selectAllButton.setVisibility(View.VISIBLE);
        // The list is created before the adapter, so the adapter and setMusicList share this one
        // instance.
        musicList = new ArrayList<>();
        musicAdapter = new MusicSelectAdapter(this, musicList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicAdapter);

        // Starts unselected with drawable 352, matching label 540 set above.
        selectAllIcon.setSelected(false);
        if (selectAllIcon.isSelected()) {
            selectAllIcon.setMyImageDrawable(272);
        } else {
            selectAllIcon.setMyImageDrawable(352);
        }
        selectAllIcon.setVisibility(View.VISIBLE);
        selectAllIcon.setOnClickListener(this);

        // Passes the intent's flag (false if absent) and its source (null if absent); the songs
        // arrive later through setMusicList.
        if (presenter != null) {
            ((SongListPresenter)presenter).loadSongs(showAll,source);
        }


        // The action text is string 159.
        setActionLabel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calllogc;
    }

}
