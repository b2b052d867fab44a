/*
 * Lets the user pick local tracks and add them to a playlist. On create it reads from the intent
 * whether to load all local music or one folder, then asks the presenter to load. The result
 * arrives through loadDataFinish, which refills the list the adapter was built on. A select-all
 * checkbox, also toggled by tapping the right-hand text, drives the adapter's selection. The save
 * button opens a dialog with the selected tracks, and the screen closes once the dialog reports
 * back.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvp.presenters.LocalEditAllPresenter;
import com.music.youngradiopro.mvp.views.ILocalEditAllView;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter2;
import com.music.youngradiopro.ui.dialogs.SaveToPlayListDialog;
import com.music.youngradiopro.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicSelectActivity extends MvpActivity<LocalEditAllPresenter>
        implements ILocalEditAllView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.dNHk)
    View savePlayList;
    @BindView(R.id.daqf)
    RecyclerView listView;
    @BindView(R.id.dktQ)
    CheckBox checkBox;
    @BindView(R.id.dfaf)
    TextView tvRightText;
    @BindView(R.id.dFON)
    TextView tv_add_list;

    /**
     * Intent extra keys: a boolean choosing all local music, and a folder path passed to the
     * presenter alongside it.
     */
    public static final String IS_ALL_LOCAL = "IS_ALL_LOCAL";
    public static final String PATH_FOLDER = "PATH_FOLDER";
    private LocalMusicAdapter2 adapter;

    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<LocalMusic> datas;
    boolean isAllLocal;
    String parentPath;
    boolean isEditAll = false;


    @Override
    protected int getLayoutId() {
        return R.layout.t19ignored_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras become false and null, and both are handed to the presenter unchanged.
        isAllLocal = getIntent().getBooleanExtra(IS_ALL_LOCAL, false);
        parentPath = getIntent().getStringExtra(PATH_FOLDER);
        initToolBar(LanguageManager.getInstance().getString(449));
        tvRightText.setText(LanguageManager.getInstance().getString(540));
        tvRightText.setVisibility(View.VISIBLE);

        datas = new ArrayList<>();
        adapter = new LocalMusicAdapter2(this, datas);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // The checkbox is reset before the listener is attached, so this initial state never
        // reaches onCheckedChanged.
        checkBox.setChecked(false);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(this);

        if (presenter != null) {
            presenter.loadDatas(isAllLocal, parentPath);
        }
    }

    @Override
    protected void setViewText() {
        tv_add_list.setText(LanguageManager.getInstance().getString(159));
    }

    @Override
    public void loadDataFinish(List<LocalMusic> list) {
        datas.clear();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();

        if (id == R.id.dktQ) {
            // The right-hand text switches between two strings to match the checked state, and the
            // same state is passed on to adapter.selectAll.
            tvRightText.setText(LanguageManager.getInstance().getString(b ? 589 : 540));
            if (adapter != null)
                adapter.selectAll(b);
        }
    }

    @OnClick({R.id.dNHk, R.id.dfaf})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.dNHk:
                doSaveToPlayList();
                break;
            case R.id.dfaf:
                // Flipping the checkbox here triggers onCheckedChanged, which keeps the text, the
                // checkbox and the selection in step.
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }

    private void doSaveToPlayList() {
        // With nothing selected, the tap does nothing. The save callback finishes the screen
        // whether the save succeeded or not.
        if (adapter != null && adapter.getSelectedMusic() != null && adapter.getSelectedMusic().size() > 0) {
            List<LocalMusic> mDownList = adapter.getSelectedMusic();
            SaveToPlayListDialog dialog = new SaveToPlayListDialog(LocalMusicSelectActivity.this, mDownList, false);
            dialog.setCallback(new SaveToPlayListDialog.PickerCallback() {
                @Override
                public void onSaved(boolean suc) {
                    finish();
                }
            });
            if (!dialog.isShowing())
                dialog.show();
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected LocalEditAllPresenter createPresenter() {
        return new LocalEditAllPresenter(this);
    }
}
