/*
 * Lists the parent folder of every local music file as a checkable row, and saves the chosen
 * folder paths in ListPrefStore under "audio_folder". Two switches save the "audio_time" and
 * "audio_size" booleans through PrefUtil each time they change. initView loads the saved list
 * first, then builds one FolderBean per distinct folder, checking those whose path matches a saved
 * entry, and gives the beans to FolderSelectAdapter. Each row toggle comes back through
 * onFolderChecked, which edits that same list and saves it again. The back button sets RESULT_OK
 * and closes the screen.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.ui.adapter.FolderSelectAdapter;
import com.music.youngradiopro.ui.widget.SwitchButton;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import prefs.ListPrefStore;

public class AudioFolderActivity extends BaseActivity implements FolderSelectAdapter.OnFolderCheckListener {

    @BindView(R.id.dEEr)
    ImageView ivBack;
    @BindView(R.id.dkiq)
    SwitchButton switchTime;
    @BindView(R.id.diLp)
    SwitchButton switchSize;
    @BindView(R.id.dmXH)
    RecyclerView listFolder;
    @BindView(R.id.dgUC)
    TextView tvTitle;
    @BindView(R.id.dKJW)
    TextView tvAf;
    @BindView(R.id.dJSJ)
    TextView tvAf1;
    @BindView(R.id.dJsH)
    TextView tvAf2;

    private FolderSelectAdapter folderNewAdapter;

    private List<FolderBean> musicBeanList;
    /**
     * Saved folder paths, loaded once in initView and then changed in place by onFolderChecked, so
     * initView has to run before any toggle callback.
     */
    private List<String> audioFolder;

    /**
     * A set, so a folder that holds several songs yields one row; HashSet iteration order, not any
     * sort, decides the row order.
     */
    private Set<String> folderList;

    private void initView() {
        audioFolder = ListPrefStore.getList(this, "audio_folder");
        // Both switches start checked when nothing has been saved yet.
        boolean time = PrefUtil.getBoolean(this, "audio_time", true);

        switchTime.setChecked(time);
        switchTime.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PrefUtil.putBoolean(AudioFolderActivity.this, "audio_time", isChecked);
            }
        });
        boolean size = PrefUtil.getBoolean(this, "audio_size", true);
        switchSize.setChecked(size);
        switchSize.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PrefUtil.putBoolean(AudioFolderActivity.this, "audio_size", isChecked);
            }
        });

        musicBeanList = new ArrayList<>();
        folderList = new HashSet<>();

        List<LocalMusic> musics = LocalMusicQuery.queryAllLocalMusic(this);
        if (musics.size() > 0) {
            for (LocalMusic m : musics) {
                File file = new File(m.getLocalPath());
                // getParent drops the last path segment, e.g. /sdcard/Music/a.mp3 gives
                // /sdcard/Music; a bare name with no separator gives null, which the set also
                // accepts.
                folderList.add(file.getParent());
            }
        }

        if (folderList.size() > 0) {
            for (String folderPath : folderList) {
                FolderBean folderBean = new FolderBean();
                folderBean.setFolderName(FileSizeFormatter.getFolderName(folderPath));
                folderBean.setFolderPath(folderPath);
                // The count comes from FileSizeFormatter for the path, not from the musics list
                // queried above.
                folderBean.setSongCount(FileSizeFormatter.getSongCount(folderPath));

                // mark folders that were already chosen
                if (audioFolder.size() > 0) {
                    for (String audio : audioFolder) {
                        // Exact string match, so a saved "/sdcard/Music/" would not check a row
                        // for "/sdcard/Music".
                        if (TextUtils.equals(folderPath, audio)) {
                            folderBean.setCheck(true);
                            break;
                        }
                    }
                }
                musicBeanList.add(folderBean);
            }
        }

        listFolder.setLayoutManager(new LinearLayoutManager(this));
        folderNewAdapter = new FolderSelectAdapter(this, musicBeanList);
        // Registering the activity as listener routes every row toggle to onFolderChecked.
        folderNewAdapter.setCheckListener(this);
        listFolder.setAdapter(folderNewAdapter);
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j25headers_reward;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * The list loaded in initView is changed in place and then handed to ListPrefStore.putList under the same key.
     * add does not skip an entry that is already present, and remove drops only the first match.
     */
    @Override
    public void onFolderChecked(int position, FolderBean folder, boolean isChecked) {
        // The key is cleared and the whole list written back, e.g. with [A] saved, checking B
        // stores [A, B], then unchecking A stores [B].
        ListPrefStore.remove(this, "audio_folder");
        if (isChecked) {
            audioFolder.add(folder.getFolderPath());
        } else {
            audioFolder.remove(folder.getFolderPath());
        }
        ListPrefStore.putList(this, "audio_folder", audioFolder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the @BindView fields, so they must be bound by the time it runs.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.dEEr)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.dEEr) {
            // RESULT_OK is returned on every back press, whether or not anything was toggled.
            setResult(RESULT_OK);
            finish();
        }
    }
}
