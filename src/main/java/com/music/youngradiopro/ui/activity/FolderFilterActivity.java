/*
 * Lets the user mark which local music folders are checked and toggle two stored boolean settings.
 * setupViews loads the stored checked-folder list and both flags. It then derives folders from the
 * parent directories of all local music files, building one FolderBean per distinct folder with
 * its display name, mp3 count and a check mark if its path is stored. When a folder is checked or
 * unchecked in the adapter, onFolderChecked updates the in-memory list and writes it back. The
 * back control returns RESULT_OK and finishes.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.ui.adapter.FolderSelectAdapter;
import com.music.youngradiopro.ui.widget.ToggleSwitch;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import prefs.ListPrefStore;

public class FolderFilterActivity extends BaseActivity implements FolderSelectAdapter.OnFolderCheckListener {

    RecyclerView folderList;
    ToggleSwitch primarySwitch;
    ToggleSwitch secondarySwitch;
    private FolderSelectAdapter folderAdapter;
    private List<FolderBean> folderItems;
    /**
     * A set, so several files in the same directory add only one entry. HashSet iteration order is
     * unspecified, so the order of the folder list is not sorted.
     */
    private Set<String> folderPaths;
    /**
     * Loaded once in setupViews; onFolderChecked changes it and saves it whole on each check
     * change.
     */
    private List<String> checkedFolders;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nearconceptmlt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        onSetupFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        this.primarySwitch = findViewById(R.id.rl_alu3);
        this.secondarySwitch = findViewById(R.id.rv_ajU1);
        this.folderList = (RecyclerView) findViewById(R.id.btn_aON7);

        findViewById(R.id.iv_afH1).setOnClickListener(this::onBackClicked);

        this.checkedFolders = ListPrefStore.getList(this, ConfigHelper.decode("", ""));

        // 第一个开关
        boolean isFirstChecked = PrefsHelper.getBoolean(this, ConfigHelper.decode("", ""), true);
        // Both flags default to true when nothing is stored, and each listener saves the new state
        // as soon as it changes.
        this.primarySwitch.setChecked(isFirstChecked);
        this.primarySwitch.setOnCheckedChangeListener((toggleSwitch, isChecked) -> {
            PrefsHelper.putBoolean(FolderFilterActivity.this, ConfigHelper.decode("", ""), isChecked);
        });

        // 第二个开关
        boolean isSecondChecked = PrefsHelper.getBoolean(this, ConfigHelper.decode("", ""), true);
        this.secondarySwitch.setChecked(isSecondChecked);
        this.secondarySwitch.setOnCheckedChangeListener((toggleSwitch, isChecked) -> {
            PrefsHelper.putBoolean(FolderFilterActivity.this, ConfigHelper.decode("", ""), isChecked);
        });

        // 初始化文件夹列表项
        this.folderItems = new ArrayList();
        this.folderPaths = new HashSet();
        // Every local music file contributes its directory, so a folder appears only if it holds
        // at least one such file.
        List<LocalMusic> musics = LocalMusicQuery.queryAllLocalMusic(this);

        int count = musics.size();
        for (int i = 0; i < count; i++) {
            // getParent gives the directory, so /music/rock/a.mp3 yields /music/rock.
            File parentFile = new File(musics.get(i).getLocalPath());
            this.folderPaths.add(parentFile.getParent());
        }
        int size = this.folderPaths.size();
        if (size > 0) {
            Iterator it = this.folderPaths.iterator();
            while (it.hasNext()) {
                String folderPath = (String) it.next();
                FolderBean folder = new FolderBean();
                folder.setFolderName(FileUtils.getDecodedFileName(folderPath));
                folder.setFolderPath(folderPath);
                // The count comes from scanning the folder on disk with FileUtils, not from the
                // query results above.
                folder.setSongCount(FileUtils.countMp3Files(folderPath));

                // 判断当前文件夹路径是否被选中
                if (checkedFolders.size() > 0) {
                    // A linear scan of the stored list that stops at the first equal path.
                    // TextUtils.equals also counts two nulls as equal.
                    Iterator<String> cit = checkedFolders.iterator();
                    while (true) {
                        if (!cit.hasNext()) {
                            break;
                        }
                        if (TextUtils.equals(folderPath, cit.next())) {
                            folder.setCheck(true);
                            break;
                        }
                    }
                }

                this.folderItems.add(folder);
            }
        }

        this.folderList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the fully built list, with check flags already set from storage.
        this.folderAdapter = new FolderSelectAdapter(this, this.folderItems);
        this.folderAdapter.setCheckListener(this);
        this.folderList.setAdapter(this.folderAdapter);
    }

    protected void onSetupFinished() {
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onFolderChecked(int position, FolderBean folderItem, boolean isChecked) {
        // The stored entry is removed and then rewritten with the whole updated list. Checking
        // adds the path; unchecking uses remove(Object), which drops only the first equal path.
        ListPrefStore.remove(this, ConfigHelper.decode("", ""));
        if (isChecked) {
            checkedFolders.add(folderItem.getFolderPath());
        } else {
            checkedFolders.remove(folderItem.getFolderPath());
        }
        ListPrefStore.putList(this, ConfigHelper.decode("", ""), this.checkedFolders);
    }

    public void onBackClicked(View view) {
        // Acts only for iv_afH1, the view it is registered on. The caller gets RESULT_OK whether
        // or not anything changed.
        if (view.getId() != R.id.iv_afH1) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
