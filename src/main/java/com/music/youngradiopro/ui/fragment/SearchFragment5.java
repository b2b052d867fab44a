/*
 * Runs the search screen: it drives the host activity's search box, hint label, search button and
 * back icon, and shows results in a child SearchTabsFragment. Every search goes through
 * performSearch, whether it starts from the keyboard's search action, a suggestion click, a tag
 * click, the search button or the query in the launching intent. performSearch reports and drops
 * the cached playlist of the previous keyword in LocalCache, records the new keyword and replaces
 * the child fragment. onDestroy does the same clean-up for whatever text is still in the box. Most
 * views are looked up in the activity in onViewCreated, so the view-touching methods rely on that
 * having run first.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.SearchSuggestBean;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.WordTagAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchFragment5 extends BaseFragment implements TextView.OnEditorActionListener, WordTagAdapter.OnTagClickListener, SearchEditText.OnCancelClickListener, ItemClickListener<SearchSuggestBean.GossipBean.ResultsBean> {

    /**
     * These three views belong to the activity's layout, not this fragment's. They are bound in
     * onViewCreated and stay null before it.
     */
    SearchEditText searchInput;
    TextView hintText;
    TextView searchButton;

    /**
     * Holds the most recently created child results fragment; each search replaces it.
     */
    SearchTabsFragment resultsFragment;
    /**
     * This view is from the fragment's own layout; SearchTabsFragment shows or hides it through
     * setPanelVisibility.
     */
    private LinearLayout panel;
    private Activity activity;
    private RelativeLayout historyPanel;
    private boolean searchVisible = true;

    /**
     * Called from the search box's cancel icon, which is registered in onViewCreated; it empties
     * the text without starting a search.
     */
    @Override
    public void clearSearchText() {
        searchInput.setText("");
    }


    private void loadSuggestions(final String keyword) {
        // Runs the lookup on an IO thread and delivers callbacks on the main thread.
        DataManager.getInstance().findPlaylistBeans(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PlaylistBean>>() {
                    @Override
                    public void onNext(List<PlaylistBean> playlistBeans) {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });
    }


    @Override
    public void onDestroy() {
        // searchInput is only set in onViewCreated, so this check skips clean-up when the view was
        // never created. The stats are reported before the playlist is cleared and removed. The
        // current keyword is reset so that the next performSearch finds nothing to flush.
        if (null != searchInput) {
            String key = searchInput.getText().toString();
            EventReporter.reportSongStats(LocalCache.getInstance().getOrCreatePlaylist(key));
            LocalCache.getInstance().getOrCreatePlaylist(key).clearCache();
            LocalCache.getInstance().removePlaylist(key);
            LocalCache.getInstance().setCurrentKeyword("");
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search; true is returned in every case, so the
        // editor action is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // An empty query shows a toast and stops here, without reaching performSearch.
            if (TextUtils.isEmpty(v.getText())) {
                ToastUtil.show(getContext(), AppUiUtils.getStringById(R.string.empty));
                return true;
            }
            performSearch(v.getText().toString());
            // Runs after performSearch has made this text the current keyword, and resets that
            // keyword's playlist to page 1.
            LocalCache.getInstance().getOrCreatePlaylist(v.getText().toString()).setPage(1);
            EventReporter.noopStringPair("1", v.getText().toString());
            // The final argument is 1 for a typed search; onItemClick passes 2 for a suggestion.
            EventReporter.sendPlayStatEvent(1, 2, v.getText().toString(), 0, 1);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        panel = view.findViewById(R.id.sa_alR8);
        searchInput = (SearchEditText) getActivity().findViewById(R.id.ll_akO5);
        hintText = (TextView) getActivity().findViewById(R.id.sa_aak0);
        View clearView = getActivity().findViewById(R.id.btn_aBC8);
        searchButton = (TextView) getActivity().findViewById(R.id.btn_aPI3);

        // The initial search runs before any listener below is attached, so setting the text here
        // fires no editor or cancel callbacks.
        String query = getActivity().getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        performSearch(query);
        // Sets the tappable cancel icon to a 60 by 60 area starting at the origin.
        searchInput.setCancelIconBounds(0, 0, 60, 60);
        searchInput.setOnCancelClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Tapping the clear view or the hint label reopens the editable box through showSearchBox.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToSearch(SearchFragment5.this);
            }
        });

        hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToSearch(SearchFragment5.this);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Falls back to an empty key when the input is null. Unlike the keyboard action,
                // this path does no empty-text check before searching.
                AppCompatEditText textview = searchInput;

                String key = "";

                if (null != textview) {
                    key = textview.getText().toString();
                }

                searchFrom(SearchFragment5.this, key);
            }


        });

        // The click on contentLayout is only wired when the host is a SearchActivity; it opens the
        // download page and reports an event.
        if (getActivity() instanceof SearchActivity) {
            historyPanel = ((SearchActivity) getActivity()).contentLayout;
            historyPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.openDownloadPage(getActivity());
                    EventReporter.noopIntPairB(2, 4);
                }
            });

        }
        // The back icon closes the whole activity, not just this fragment.
        ImageView at = (ImageView) getActivity().findViewById(R.id.iv_aag9);
        at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();

            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.sizeclassifygn;
    }

    @Override
    public void onItemClick(int priority, SearchSuggestBean.GossipBean.ResultsBean item, View view) {
        // A null item or key is ignored. Otherwise the events are sent before the search, with
        // source value 2, and the new keyword's page is reset to 1.
        if (item == null || item.getKey() == null) {
            return;
        }
        EventReporter.noopStringPair("1", item.getKey());
        EventReporter.sendPlayStatEvent(1, 2, item.getKey(), 0, 2);
        performSearch(item.getKey());
        LocalCache.getInstance().getOrCreatePlaylist(item.getKey()).setPage(1);
    }

    /**
     * Static helpers let the anonymous listeners and the RxBus action reach the private methods
     * through an explicit fragment reference.
     */
    static void switchToSearch(SearchFragment5 fragment) {
        fragment.showSearchBox();
    }

    static void searchFrom(SearchFragment5 searchFragment, String key) {
        searchFragment.performSearch(key);
    }

    private void showSearchBox() {
        searchButton.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);

        hintText.setVisibility(View.GONE);
        searchInput.requestFocus();
        // getActivity() is null once the fragment is detached, so the delayed keyboard is only
        // requested while it is added.
        if (isAdded()) {
            AppUiUtils.showKeyboardDelayed500(getActivity(), searchInput);
        }
    }

    private void playTrendingItem(TrendingSearchListBean.TrendingSearchBean model) {
        // Wraps a trending entry in a one-song playlist, using its title for three Song fields and
        // yid for the last. The playlist is prepared before it is handed to the player.
        Song song = new Song(model.title, model.title, "", model.title, model.yid);
        Playlist playlist = new Playlist(song);
        playlist.prepare();
        UIHelper.playPlaylist(getContext(), playlist, 10, 103, 1, null);
    }

    private void performSearch(String key) {

        // Flush the stats of the previous keyword before switching to the new one
        if (!TextUtils.isEmpty(LocalCache.getInstance().getCurrentKeyword())) {
            // This also runs when the new key equals the current keyword. For example, searching
            // "rock" twice reports and removes the "rock" playlist before "rock" is set again.
            EventReporter.reportSongStats(LocalCache.getInstance().getOrCreatePlaylist(LocalCache.getInstance().getCurrentKeyword()));
            LocalCache.getInstance().removePlaylist(LocalCache.getInstance().getCurrentKeyword());
            LocalCache.getInstance().setCurrentKeyword("");
        }

        LocalCache.getInstance().setCurrentKeyword(key);
        searchInput.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        // setText runs inside try, so an exception from the custom edit text is printed and the
        // search continues.
        try {
            searchInput.setText(key + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Moves the cursor to the end of the new text.
        searchInput.setSelection(searchInput.length());
        if (isAdded()) {
            AppUiUtils.hideKeyboard(getActivity(), searchInput);
        }
        loadSuggestions(key);
        // A fresh child is built for each keyword. The parent link lets it toggle this fragment's
        // panel when its pages change.
        resultsFragment = SearchTabsFragment.newInstance(key);
        resultsFragment.setParentSearch(SearchFragment5.this);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved;
        // such a transaction may then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, resultsFragment).commitAllowingStateLoss();
    }

    private void requestInputFocus(View view) {
        // Forces the view to be focusable in touch mode before requesting focus, then asks the
        // window to keep the soft keyboard visible.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onTagClick(String tagName) {
        performSearch(tagName);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected Subscription createSubscription() {
        // Listens on the app-wide RxBus on the main thread; only an event equal to the string
        // "SWITCH_TO_SEARCH" reopens the search box, and other events pass through unused.
        return com.shapps.mintubeapp.utils.RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event.equals("SWITCH_TO_SEARCH")) {
                            switchToSearch(SearchFragment5.this);
                        }
                    }
                })
                .subscribe(com.shapps.mintubeapp.utils.RxBus.defaultSubscriber());
    }
    /**
     * Called by SearchTabsFragment on each page change. The null check covers calls made before
     * onViewCreated has bound the panel.
     */
    public void setPanelVisibility(int visibility) {
        if (panel != null) {
            panel.setVisibility(visibility);
        }
    }


}
