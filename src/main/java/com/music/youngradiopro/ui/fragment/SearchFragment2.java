/*
 * Runs the search screen: a search bar owned by the host activity plus one child container
 * (R.id.sa_aOb1) that holds either the history/tag fragment, the live-suggestion fragment or a
 * per-query result fragment. Typing switches the container between suggestions (non-empty text)
 * and history (empty text). The keyboard action, the search button, tag picks and suggestion
 * clicks all end in search(). That method fills the box, hides the keyboard, shows a new
 * SearchResultFragment2 and prepends the query to a stored history. onViewCreated binds every view
 * and builds both child fragments, so the other handlers depend on it having run first.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.SuggestBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.WordTagAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.ToastUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.shapps.mintubeapp.utils.EventBus;

import prefs.ListPrefStore;

public class SearchFragment2 extends SubscriptionFragment implements
        TextView.OnEditorActionListener,
        WordTagAdapter.OnTagClickListener,
        SearchEditText.OnCancelClickListener,
        ItemClickListener<SuggestBean.GossipBean.ResultsBean>,
        PlayHistoryFragment.OnTagSelectListener {

    /**
     * Bundle key written by newInstance and read back in onViewCreated; both sides use this same
     * constant, so they always agree.
     */
    public static final String QUERY_ARG_KEY = ConfigHelper.decryptAes("", "");
    SearchEditText searchInput;
    TextView searchEntryView;
    TextView searchButton;
    private Activity hostActivity2;
    private LinearLayout adContainer;
    /**
     * Launch source read from the host intent (0 when absent); picks the opening screen and is
     * passed to stat events and to each result fragment as a string.
     */
    private int sourceType;
    private RelativeLayout rootLayout;
    private String initialQuery;
    private boolean enabled = true;
    SearchFragment suggestionFragment;
    PlayHistoryFragment resultFragment;
    private int lastPage = 0;
    /**
     * Only this counter changes: it grows by one per cancel click and is reported together with
     * the unchanging lastPage.
     */
    private int resultPage = 0;
    /**
     * Static, so it is shared by every instance: 1 for typed text or a suggestion, 3 for a tag, 4
     * when the hint was used because the box was empty.
     */
    public static int searchMode;

    public void setAdtimeType(int adTimeType) {
    }

    private void recordSearchKeyword(String str) {
        MovieDownloadManager2.getInstance().addSearchKeyword(str);
    }

    /**
     * Called on every non-empty text change. Only the fragment swap is guarded by isAdded; the
     * view changes always run.
     */
    private void showSuggestions() {
    if (isAdded())
    getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, suggestionFragment).commitAllowingStateLoss();
        searchButton.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);
        searchEntryView.setVisibility(View.GONE);
        searchInput.requestFocus();
        isAdded();
        }

    /**
     * Shows history with the input ready. The 500 ms delayed runnable re-checks that the fragment
     * is attached before touching the activity, since it may have been removed during the wait.
     */
    private void showResultsAndFocus() {
    getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, resultFragment).commitAllowingStateLoss();
        searchButton.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);
        searchEntryView.setVisibility(View.GONE);
        searchInput.requestFocus();
    // 关键：强制弹出软键盘
    new Handler().postDelayed(new Runnable() {
    @Override
        public void run() {
            // 检查fragment是否还存活
            if (!isAdded() || getActivity() == null) return;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        }
    }, 500);
        }

    /**
     * Returns to the history fragment without touching the search bar; used when the text is
     * cleared and by the back icon.
     */
    private void showResults() {
        if (!isAdded())
            return;
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, resultFragment).commitAllowingStateLoss();
    }

    /**
     * Reveals and focuses the input without swapping the child fragment.
     */
    private void showSearchInput() {
        searchButton.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);
        searchEntryView.setVisibility(View.GONE);
        searchInput.requestFocus();
        if (isAdded())
            AppUiUtils.showKeyboardDelayed500(getActivity(), searchInput);
    }

    public static SearchFragment2 newInstance (String keyword) {
        SearchFragment2 f = new SearchFragment2();
        Bundle b = new Bundle();
        b.putString(QUERY_ARG_KEY, keyword);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onItemClick(int position, SuggestBean.GossipBean.ResultsBean item, View view) {
    if (item != null) {
        if (item.getKey() != null) {
            EventReporter.sendPlayStatEvent(9, sourceType, item.getKey(), 0, 1);
            searchMode = 1;
            search(item.getKey(), searchMode);
        }
    }
    }


    public void setContainerVisibility(int visibility) {
        if (adContainer != null)
            adContainer.setVisibility(visibility);
    }

    @Override
    public void onTagClick(String tag) {
        searchMode = 3;
        search(tag, 3);
    }

    @Override
    public void onTagSelected(String tag, int type) {
    // Passes the caller's type straight to search() and leaves the static searchMode unchanged.
    search(tag, type);
      }


    @Override
    protected int getLayoutId() {
        return R.layout.sizeclassifygn;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCancelClick() {
    // Clearing the text fires afterTextChanged with empty text, which swaps back to the history
    // fragment.
    resultPage++;
        EventReporter.reportPlay(
                2,
                "",
                "",
                0,
                0,
                "", lastPage, resultPage);
    searchInput.setText("");
        }

    @Override
    protected Subscription createSubscription() {
        // Runs on the main thread because the handler touches views; only the string event
        // "SWITCH_TO_SEARCH" has an effect.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext((Action1<Object>) o -> {
            if (o.equals("SWITCH_TO_SEARCH")) {
                showSearchInput();
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Every action returns true and so is consumed, but only the search action runs a query. With
    // an empty box the hint becomes the key, e.g. hint "jazz" searches "jazz" as mode 4.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
    String key = textView.getText().toString();
    if (TextUtils.isEmpty(key)) {
    key = textView.getHint().toString();
    searchMode = 4;
    EventReporter.sendPlayStatEvent(1, sourceType, key, 0, 4);
    } else {
    searchMode = 1;
    EventReporter.sendPlayStatEvent(1, sourceType, key, 0, 1);
    }
    search(key, searchMode);
    // Resets the cached playlist for this key to page 1; only the keyboard path does this.
    LocalCache.getInstance().getOrCreatePlaylist(key).setPage(1);
    }
    return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) BannerAdManager.getInstance().pauseBanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown only while the fragment is visible to the user; onPause pauses it
        // again.
        if (getActivity() != null && getUserVisibleHint()) {
            BannerAdManager.getInstance().showBanner(adContainer, getActivity());
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = view.findViewById(R.id.ll_akO5);
        hostActivity2 = getActivity();
        sourceType = getActivity().getIntent().getIntExtra(
                ConfigHelper.decryptAes("", ""), 0);
        // The launch query serves as the hint and as the fallback term in search() when the given
        // string is empty.
        initialQuery = hostActivity2.getIntent().getStringExtra(SearchActivity.extraKey);
        adContainer = view.findViewById(R.id.sa_alR8);
        resultFragment = PlayHistoryFragment.newInstance();
        resultFragment.setListener(this);
        suggestionFragment = SearchFragment.newInstance();
        suggestionFragment.setItemClickListener(this);
        // The search bar views are looked up on the activity, so they belong to the host layout
        // rather than this fragment's own view.
        searchInput = getActivity().findViewById(R.id.ll_akO5);
        searchEntryView = getActivity().findViewById(R.id.sa_aak0);
        LinearLayout backButton = getActivity().findViewById(R.id.btn_aBC8);
        searchButton = getActivity().findViewById(R.id.btn_aPI3);
        searchInput.setIconBounds(0,
        0, 45, 45);
        searchInput.setOnCancelClickListener(this);
       searchInput.setOnEditorActionListener(this);
       searchInput.setListener(suggestionFragment);
       searchInput.addTextChangedListener(new TextWatcher() {
       @Override
       public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               }

       @Override
       public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

        @Override
        public void afterTextChanged(Editable editable) {
    // search() also sets the text, which lands here and queues the suggestions fragment first. The
    // result fragment is committed afterwards, so it is the one left showing.
    if (editable.length() > 0) {
    showSuggestions();
    } else {
    showResults();
           }
    }
    });
        backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSearchInput();
        }
    });
        searchEntryView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSearchInput();
        }
    });
        // Same empty-box fallback as the keyboard action, but reports stat event 8 and does not
        // reset playlist paging.
        searchButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String key = "";
            if (searchInput != null) {
                key = searchInput.getText().toString();
            }
            if (TextUtils.isEmpty(key)) {
                key = searchInput.getHint().toString();
                searchMode = 4;
                EventReporter.sendPlayStatEvent(8, sourceType, key, 0, 4);
            } else {
                searchMode = 1;
                EventReporter.sendPlayStatEvent(8, sourceType, key, 0, 1);
            }
            search(key, searchMode);
        }
       });
        ImageView iconImageView = getActivity().findViewById(R.id.iv_aag9);
        iconImageView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    // If the first child is the history fragment, or there are no children, the activity closes.
    // From suggestions or results the icon goes back to history instead.
    List<Fragment> fragmentList = getChildFragmentManager().getFragments();
    if (fragmentList != null && fragmentList.size() > 0) {
              if (fragmentList.get(0) instanceof PlayHistoryFragment) {
                       getActivity().finish();
                       return;
                       }
              showResults();
            } else {
              getActivity().finish();
            }
        }
    });
        // Makes the launch query the hint, so an empty submit searches it.
        if (initialQuery != null && initialQuery.length() > 0) {
            searchInput.setHint(initialQuery);
        }
        if (getArguments() != null) {
            String keyword = getArguments().getString(QUERY_ARG_KEY);

            // Sources 0, 5, 7 and 10 open on history and use the argument keyword as the hint,
            // replacing the launch query. Other sources with a keyword search at once, with the
            // input unfocusable until it is tapped. Without arguments the container stays empty.
            if (sourceType == 0 || sourceType == 7 || sourceType == 5 || sourceType == 10) {
                showResultsAndFocus();
                searchInput.setHint(keyword);
            } else if (!TextUtils.isEmpty(keyword)) {
                searchInput.setFocusable(false);
                searchMode = 1;
                search(keyword,searchMode);
            } else {
                showResultsAndFocus();
            }
        }
        // Restores the focusability turned off for the auto-search case and reopens the keyboard.
        searchInput.setOnClickListener((event) -> {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        AppUiUtils.showKeyboardDelayed500(getActivity(), searchInput);
        });
        }

    public void search(String str, int i) {

        // When the ad manager accepts the term, a broadcast with extra value 1 goes to the main
        // activity; the search still goes on either way.
        if (AdBrandManager.getInstance().tryShowAdSecondary(str)) {
        if (isAdded() ) {
        Intent intent = new Intent();
        intent.setAction(MainActivity.pendingAction);
        intent.putExtra(ConfigHelper.decryptAes("", ""), 1);
        getActivity().sendBroadcast(intent);
        }
        }
        // Falls back to the launch query. If that is empty too, a toast is shown and nothing is
        // recorded or displayed.
        if (TextUtils.isEmpty(str))
            str = initialQuery;

        if (TextUtils.isEmpty(str)) {
            ToastUtil.show(getContext(), AppUiUtils.getStringById(R.string.empty));
            return;
        }

        searchInput.setVisibility(View.VISIBLE);
        searchEntryView.setVisibility(View.GONE);
       searchButton.setVisibility(View.VISIBLE);
        try {
            searchInput.setText("" + str);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Moves the cursor to the end of the text that was just set.
        searchInput.setSelection(searchInput.length());

        if (isAdded()) {
            AppUiUtils.hideKeyboard(getActivity(), searchInput);
        }

        recordSearchKeyword(str);
        // A new result fragment is built for every query and given this fragment as its search
        // owner.
        SearchResultFragment2 rstFragment = SearchResultFragment2.newInstance(sourceType + ""
                , str, i, 0);
        rstFragment.setSearchFragment(this);
        getChildFragmentManager().beginTransaction().replace(R.id.sa_aOb1, rstFragment)
                .commitAllowingStateLoss();
        // Terms in StoragePaths.pathList still show results and are recorded as keywords, but are
        // kept out of the stored history.
        if (StoragePaths.pathList.contains(str)) return;
        List<String> searchList = ListPrefStore.getList(hostActivity2, AppConstants.SEARCH_HISTORY_KEY);
        // Newest entry goes first and duplicates are not removed. With 10 stored entries, adding
        // one gives 11, and subList(0, 10) drops the oldest.
        searchList.add(0, str);
        // 只保留最新的10条
        if (searchList.size() > 10) {
            searchList = searchList.subList(0, 10);
        }
        ListPrefStore.saveList(hostActivity2, AppConstants.SEARCH_HISTORY_KEY,searchList);
    }
}
