/*
 * Drives a search screen that swaps one child container, R.id.sa_aOb1, between three fragments: a
 * SearchHomeFragment of suggestions while the box is empty, a SearchFragment while text is typed,
 * and a ParentFragment of results once a query is submitted. The keyboard search action, the
 * cancel button, suggestion item clicks, tag clicks and keyword clicks all end in performSearch.
 * performSearch falls back to the intent's default query, swaps the LocalCache current keyword and
 * shows the result page. The search bar views live in the host activity, and onViewCreated must
 * bind them before any handler runs. An RxBus message can reopen the search box.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.SuggestBean;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.WordTagAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as listener for its own children: onViewCreated hands this instance to the home, history
 * and hot-word fragments, and performSearch hands it to each new result page.
 */
public class SearchFragment4 extends SubscriptionFragment implements TextView.OnEditorActionListener
        , WordTagAdapter.OnTagClickListener, SearchEditText.OnCancelClickListener,
        ItemClickListener<SuggestBean.GossipBean.ResultsBean>, SearchHomeFragment.OnKeywordClickListener {

    private LinearLayout contentLayout;
    SearchEditText searchBox;
    TextView searchTitle;
    TextView cancelButton;
    ParentFragment resultFragment;
    /**
     * Query from the launching intent under SearchActivity.extraKey. It may be null, becomes the
     * hint, and is searched when the box is submitted empty.
     */
    private String defaultQuery;
    private int searchMode;


    private HotWordsFragment hotSearchFragment;
    SearchHomeFragment suggestFragment;
    SearchFragment historyFragment;
    private boolean autoFocus = true;

    /**
     * Int extra of the launching intent, 0 when absent, passed as the second argument of every
     * play-stat event sent here.
     */
    private int sourceType;
    private int pageIndex;
    /**
     * Static, so one value is shared by every instance and outlives this fragment; each submit
     * path writes it just before calling performSearch.
     */
    public static int searchType;
    private RelativeLayout actionBar;

    private Activity hostActivity3;

    /**
     * Does nothing until onViewCreated has set actionBar, which only happens when the host is a
     * SearchActivity.
     */
    public void setHeaderVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.setVisibility(visibility);
        }
    }

    public boolean isSearchEnabled() {
        return false;
    }

    /**
     * Builds a single-song playlist from a trending entry, reusing its title for three Song fields
     * and passing its yid last, and prepares it before UIHelper plays it.
     */
    private void openTrendingSearch(TrendingSearchListBean.TrendingSearchBean data) {
        Song song = new Song(data.title, data.title, "", data.title, data.yid);
        Playlist playlist = new Playlist(song);
        playlist.prepare();
        UIHelper.playPlaylist(getContext(), playlist, 10, 104, 1, null);
    }

    /**
     * Must run while attached, because getActivity() is dereferenced to set the window's soft
     * input mode so the keyboard stays visible once the view has focus.
     */
    private void requestInputFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        Activity hostActivity = getActivity();
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sizeclassifygn;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchBox = (SearchEditText) view.findViewById(R.id.ll_akO5);
        sourceType = getActivity().getIntent().getIntExtra(ConstantStrings.decryptAes("", ""), 0);

        hostActivity3 = getActivity();
        defaultQuery = hostActivity3.getIntent().getStringExtra(SearchActivity.extraKey);
        contentLayout = view.findViewById(R.id.sa_alR8);

        hotSearchFragment = HotWordsFragment.newInstance();
        hotSearchFragment.setListener(this);
        suggestFragment = SearchHomeFragment.newInstance();
        suggestFragment.setClickListener(this);

        historyFragment = SearchFragment.newInstance();
        historyFragment.setItemClickListener(this);

        // These views are found through the activity's hierarchy, so the host layout must contain
        // these ids; a missing id leaves a null view and the calls below throw.
        searchBox = (SearchEditText) getActivity().findViewById(R.id.ll_akO5);
        searchTitle = (TextView) getActivity().findViewById(R.id.sa_aak0);
        View clearActionview = (LinearLayout) getActivity().findViewById(R.id.btn_aBC8);
        cancelButton = (TextView) getActivity().findViewById(R.id.btn_aPI3);
        searchBox.setDrawableBounds(0, 0, 60, 60);
        searchBox.setOnCancelClickListener(this);
        // Runs only after the bar views above are bound, because it toggles their visibility; it
        // puts the home fragment in front first.
        showSuggestionsWithKeyboard();
        searchBox.setOnEditorActionListener(this);
        searchBox.setListener(historyFragment);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Non-empty text shows the history fragment and empty text goes back to suggestions;
            // this also fires when performSearch or onCancelClick set the text in code.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    showHistory();
                } else {
                    replaceWithSuggest();
                }
            }
        });
        clearActionview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBoxAndFocus();
            }
        });

        searchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBoxAndFocus();
            }
        });

        // The cancel button submits a search. An empty box reports the default query with
        // searchType 4, typed text reports itself with searchType 1, and performSearch then
        // applies the same empty fallback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (searchBox != null) {
                    str = searchBox.getText().toString();
                }
                if (TextUtils.isEmpty(str)) {
                    searchType = 4;
                    EventReporter.sendPlayStatEvent(8, sourceType, defaultQuery, 0, searchType);
                } else {
                    searchType = 1;
                    EventReporter.sendPlayStatEvent(8, sourceType, str, 0, searchType);
                }
                performSearch(str, searchType);
            }
        });

        // Only a SearchActivity host supplies actionBar; tapping it opens the download page.
        if (getActivity() instanceof SearchActivity) {
            actionBar = ((SearchActivity) getActivity()).contentLayout;
            actionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.openDownloadPage(getActivity());
                    EventReporter.noopIntPairB(2, 4);
                }
            });
        }

        ImageView backBtn = getActivity().findViewById(R.id.iv_aag9);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps out one level: with the home fragment in front it finishes the
                // activity, otherwise it returns to suggestions, so leaving from a result page
                // takes two presses.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    if (fragments.get(0) instanceof SearchHomeFragment) {
                        getActivity().finish();
                    } else {
                        replaceWithSuggest();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });

        // A null or empty default query leaves the hint untouched.
        if (defaultQuery != null && defaultQuery.length() > 0) {
            searchBox.setHint(defaultQuery);
        }
    }

    /**
     * The child swap is skipped when detached, but the visibility and focus changes run
     * regardless.
     */
    private void showHistory() {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, historyFragment).commitAllowingStateLoss();
        }
        cancelButton.setVisibility(View.VISIBLE);
        searchBox.setVisibility(View.VISIBLE);
        searchTitle.setVisibility(View.GONE);
        searchBox.requestFocus();
        isAdded();
    }

    /**
     * Commits the home fragment without an isAdded check, then opens the keyboard after 500 ms.
     * The delayed task re-checks attachment because the fragment may have left its activity by
     * then.
     */
    private void showSuggestionsWithKeyboard() {
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, suggestFragment).commitAllowingStateLoss();
        cancelButton.setVisibility(View.VISIBLE);
        searchTitle.setVisibility(View.GONE);
        searchBox.setVisibility(View.VISIBLE);
        searchBox.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchBox, 0);
                }

            }
        }, 500);
    }

    private void replaceWithSuggest() {
        if (!isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, suggestFragment).commitAllowingStateLoss();
    }

    /**
     * Shows the edit box in place of the title label and opens the keyboard through AppUiUtils;
     * used by the title, the clear action view and the RxBus switch message.
     */
    private void showSearchBoxAndFocus() {
        cancelButton.setVisibility(View.VISIBLE);
        searchBox.setVisibility(View.VISIBLE);
        searchTitle.setVisibility(View.GONE);
        searchBox.requestFocus();
        if (isAdded()) {
            AppUiUtils.showKeyboardDelayed500(getActivity(), searchBox);
        }
    }

    private void loadSuggestions(final String query) {
        DataManager.getInstance().findPlaylistsByName(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PlaylistBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PlaylistBean> playlistBeans) {

            }
        });
    }

    /**
     * Single entry for every submitted search; type is forwarded unchanged to the new
     * ParentFragment.
     */
    public void performSearch(String query, final int type) {
        // When AdBrandManager accepts the query and the fragment is attached, a
        // MainActivity.pendingAction broadcast with an int extra of 1 is sent; the search
        // continues either way.
        if (AdBrandManager.getInstance().tryShowAdSecondary(query)) {
            if (isAdded()) {
                Intent intent = new Intent();
                intent.setAction(MainActivity.pendingAction);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 1);
                getActivity().sendBroadcast(intent);
            }
        }
        // An empty box with default "rock" searches "rock". If both are empty, a toast is shown
        // and nothing else changes, not even the cached keyword.
        if (TextUtils.isEmpty(query)) {
            query = defaultQuery;
        }

        if (TextUtils.isEmpty(query)) {
            ToastUtil.show(getContext(), AppUiUtils.getString(R.string.empty));
            return;
        }

        //此前搜索过的结果
        if (!TextUtils.isEmpty(LocalCache.getInstance().getCurrentKeyword())) {
            // Reports stats for the previous keyword's playlist, then drops it and clears the
            // keyword before the new one is marked, so the cache does not keep the old search.
            EventReporter.reportSongStats(LocalCache.getInstance().getOrCreatePlaylist(LocalCache.getInstance().getCurrentKeyword()));

            LocalCache.getInstance().removePlaylist(LocalCache.getInstance().getCurrentKeyword());
            LocalCache.getInstance().setCurrentKeyword("");
        }
        //标记当前搜索的key
        LocalCache.getInstance().setCurrentKeyword(query);

        searchBox.setVisibility(View.VISIBLE);
        searchTitle.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        try {
            // Setting the text fires the watcher, which queues a swap to the history fragment. The
            // result swap below is committed after it, so results end up in front.
            searchBox.setText("" + query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchBox.setSelection(searchBox.length());
        if (isAdded()) {
            AppUiUtils.hideKeyboard(getActivity(), searchBox);
        }

        loadSuggestions(query);
        resultFragment = ParentFragment.newInstance(query, type, 1);
        resultFragment.setPageListener(this);
        searchMode = 2;
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, resultFragment).commitAllowingStateLoss();
    }

    /**
     * Ignores a null bean or key. Otherwise it reports the click, searches the key as type 1 and
     * sets that keyword's playlist to page 1 after performSearch has made it current.
     */
    @Override
    public void onItemClick(int position, SuggestBean.GossipBean.ResultsBean bean, View view) {
        if (bean == null || bean.getKey() == null) {
            return;
        }
        EventReporter.reportNoOp("1", bean.getKey());
        EventReporter.sendPlayStatEvent(9, sourceType, bean.getKey(), 0, 1);

        searchType = 1;
        performSearch(bean.getKey(), searchType);
        LocalCache.getInstance().getOrCreatePlaylist(bean.getKey()).setPage(1);
    }

    public void onPageSelected(int position) {

    }

    /**
     * Listens on RxBus on the main thread: the string message SWITCH_TO_SEARCH shows and focuses
     * the box, and any other message is ignored.
     */
    @Override
    protected Subscription createSubscription() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("SWITCH_TO_SEARCH")) {
                            showSearchBoxAndFocus();
                        }
                    }
                })
                .subscribe(RxBus.emptySubscriber());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The text left in the box is treated as the active keyword: its playlist is reported, cleared
     * and removed, and the current keyword is reset before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (searchBox != null) {
            String str = searchBox.getText().toString();
            EventReporter.reportSongStats(LocalCache.getInstance().getOrCreatePlaylist(str));
            LocalCache.getInstance().getOrCreatePlaylist(str).clearCache();
            LocalCache.getInstance().removePlaylist(str);
            LocalCache.getInstance().setCurrentKeyword("");
        }
        super.onDestroy();
    }


    @Override
    protected void loadData() {
    }

    /**
     * Handles only the search action but returns true for every action, so other editor actions
     * are consumed with no effect; the empty-box case mirrors the cancel button.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText().toString())) {
                searchType = 4;
                EventReporter.sendPlayStatEvent(1, sourceType, defaultQuery, 0, searchType);
            } else {
                searchType = 1;
                EventReporter.sendPlayStatEvent(1, sourceType, v.getText().toString(), 0, searchType);
            }
            performSearch(v.getText().toString(), searchType);
            LocalCache.getInstance().getOrCreatePlaylist(v.getText().toString()).setPage(1);
            EventReporter.reportNoOp("1", v.getText().toString());
        }
        return true;
    }

    @Override
    public void onTagClick(String tag) {
        searchType = 3;
        performSearch(tag, 3);
    }

    /**
     * Keyword clicks pass their own type through and leave the static searchType unchanged.
     */
    @Override
    public void onKeywordClick(String tag, int type) {
        performSearch(tag, type);
    }

    @Override
    public void onResume() {
        refreshContent();
        super.onResume();
    }

    /**
     * Clearing the text triggers the watcher, which swaps back to the suggestion fragment.
     */
    @Override
    public void onCancelClick() {
        searchBox.setText("");
    }

    public void refreshContent() {
    }
}
