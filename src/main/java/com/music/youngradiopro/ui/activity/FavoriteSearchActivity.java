/*
 * Lets the user search saved video favorites by title and open a per-song menu. onCreate sets up
 * the views and search listeners, loads the favorites from a preference string on a background
 * thread, shows them, then sets the labels. allItems holds every loaded item and filteredItems
 * holds what the adapter displays, and each text change rebuilds filteredItems from allItems. Once
 * the favorites appear, a second background task collects YouTube ids from MediaListUtils and
 * hands them to the adapter. Tapping the search row opens EucrActivity with the typed query, and
 * the cancel button closes the screen.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.adapter.SongListAdapter;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSearchActivity extends BaseActivity implements SongListAdapter.ItemClickListener, View.OnClickListener {
    RecyclerView recyclerView;
    SearchEditText searchInput;
    TextView cancelButton;
    LinearLayout searchLayout;
    TextView suggestionText;
    TextView emptyView;

    private SongListAdapter adapter;
    private CallbackManager callbackManager;
    /**
     * Every loaded favorite; used as the source when the filter is rebuilt.
     */
    private List<SongItemBean> allItems = new ArrayList<>();
    /**
     * Subset currently listed; it is the same list the adapter was constructed with, so it is
     * mutated in place before each notifyDataSetChanged.
     */
    private List<SongItemBean> filteredItems = new ArrayList<>();
    /**
     * Ids taken from MediaListUtils media beans, with their last three characters cut off, and
     * passed to the adapter as favorite ids.
     */
    private List<String> youtubeIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.timealthoughssst;
    }

    @Override
    protected String getScreenName() {
        return null; 
    }

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadRecentSongs();
        // Runs after initViews, so the hint set here replaces the formatted hint set there.
        applyLabels();
    }

    private void loadRecentSongs() {
        showLoadingDialog(0);
        // The preference string is read on the UI thread and captured as final so the background
        // task can parse it.
        final String readIt = PrefsUtils.getString(App.getAppContext(),AppConstants.VIDEO_FAVORITES_KEY,"");
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Parsing runs off the UI thread; the result is then posted back, because views
                // and the adapter may only be touched on the UI thread.
                List<SongItemBean> favorites = SyncHelper.loadDistinctVideoFavorites(readIt);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result shows nothing and skips the id lookup, but the loading
                        // dialog is still dismissed below in every case.
                        if (favorites != null) {
                            showResults(favorites);
                            // The id lookup starts only after the list is shown, so its
                            // notifyDataSetChanged redraws rows that already exist.
                            loadFavoriteIds();
                        }
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rl_aJG1);
        searchInput = findViewById(R.id.ll_akO5);
        cancelButton = findViewById(R.id.btn_aPI3);
        searchLayout = findViewById(R.id.ll_aeT3);
        suggestionText = findViewById(R.id.rl_aHG2);
        emptyView = findViewById(R.id.iv_aau2);
        // Keeping the list unfocusable stops it from taking focus away from the search input
        // requested below.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongListAdapter(this, filteredItems, this);
        recyclerView.setAdapter(adapter);
        searchLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Setup search input
        String hintTx1 = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), ConfigHelper.getInstance().getConfigValue(24));
        searchInput.setHint(hintTx1);
        searchInput.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                searchInput.setText("");
            }
        });
        searchInput.setListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterItems(s.toString());
            }
        });
        // Show input method
        searchInput.requestFocus();
        // The keyboard is requested 500 ms later because showSoftInput is commonly ignored while
        // the window is still being set up during onCreate.
        new Handler().postDelayed(()->{
            InputMethodManager imm = (InputMethodManager) FavoriteSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        },500);
    }

    private void showResults(List<SongItemBean> searchResults) {
        // An empty result clears the visible list and shows the empty view; allItems is left
        // untouched.
        if (searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            filteredItems.clear();
            adapter.notifyDataSetChanged();
        } else {
            // Show results
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A non-empty result is appended to both lists, which keeps the filter source and the
            // visible list in step.
            filteredItems.addAll(searchResults);
            allItems.addAll(searchResults);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadFavoriteIds() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<DownloadVideoBean> functionMediaList = MediaListUtils.loadValidMediaBeans();
                youtubeIds.clear();
                for (DownloadVideoBean bean : functionMediaList) {
                    String songId = bean.getYoutubeId();
                    if (!TextUtils.isEmpty(songId)) {
                        // Cuts the last three characters, so a 14-character id keeps its first 11.
                        youtubeIds.add(songId.substring(0, songId.length() - 3));
                    }
                }
                adapter.setFavoriteIds(youtubeIds);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds filteredItems from allItems for the given query and shows or hides the search row
     * to match.
     */
    private void filterItems(String query) {
        filteredItems.clear();
        // An empty query restores the full list and hides the search row.
        if (query == null || query.length() < 1) {
            filteredItems.addAll(allItems);
            adapter.notifyDataSetChanged();
            searchLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            SongItemBean item = allItems.get(i);
            // Case-insensitive substring match against the trimmed query: " Love" matches "Lovely
            // Day". A query of only spaces trims to "", which every title contains, so all items
            // stay listed while the search row is shown.
            if (item.title.toLowerCase().contains(query.trim().toLowerCase())) {
                filteredItems.add(item);
            }
        }
        searchLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Update suggestion text
        String suggestionTx1 = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(571), query);
        suggestionText.setText(suggestionTx1);
        suggestionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        suggestionText.getPaint().setAntiAlias(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only a click on this child view opens the menu; clicks elsewhere on a row are ignored.
        if(view.getId()==R.id.ll_aeq5) {
            // position indexes filteredItems, the list the adapter is showing.
            SongItemBean bean = filteredItems.get(position);
            // The two empty strings fill the Song fields this screen has no data for.
            showMoreMenu(new Song(bean.title, "", "", bean.artist, bean.ytbid));
        }
    }

    private void showMoreMenu(Song item) {
        // Initialize Facebook
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Create song menu dialog
        SongMenuDialog dialog = new SongMenuDialog(this, callbackManager, item, 103, 3);
        SongListConfigBean config = new SongListConfigBean();
        // The config tells the dialog which YouTube id it is acting on.
        config.isFromHome = true;
        config.youtubeId = item.youtube_id;
        dialog.setSource(config);
        dialog.setListener(new SongMenuDialog.SongMenuListener() {

            // Only confirmation needs handling here; it closes the dialog if it is still open, and
            // the queue, delete and share callbacks do nothing.
            @Override
            public void onConfirmed(boolean isSuccess) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onShare() {

            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void applyLabels() {
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        emptyView.setText(AppUiUtils.getStringById(R.string.text_empty));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_aeT3: {
                // Open search results
                if (searchInput != null && !TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Intent intent = new Intent(this, EucrActivity.class);
                    PrefsStore.putPref(this, ConfigHelper.decryptAes("", ""), "2");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), searchInput.getText().toString());
                    intent.putExtra(ConfigHelper.decryptAes("", ""), "0");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_aPI3: {
                finish();
                break;
            }
        }
    }
}
