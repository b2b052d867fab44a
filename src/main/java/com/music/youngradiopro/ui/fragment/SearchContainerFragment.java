/*
 * Runs the search screen. It wires the host activity's search box, the search and cancel texts,
 * the back button and the download entry to the child container R.id.dKaA. That container is
 * switched between a search home fragment, a suggestion fragment and a results-tabs fragment.
 * Typing shows suggestions and clearing the text returns to the home fragment. Keyboard submit,
 * the cancel text, tags and suggestion items all lead to gotoSearch, which falls back to the
 * intent's default text, reports and resets the DataHolder search point, saves history and shows
 * results. onViewCreated must run first, because it looks up every view the handlers use.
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
import com.music.youngradiopro.core.search.keyword.KeywordMatcher;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.bean.GossipResponse;
import com.music.youngradiopro.data.bean.SearchHistoryBean;
import com.music.youngradiopro.data.bean.PlayQueue;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.TagAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UiUtil;
import com.shapps.mintubeapp.bus.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the callbacks through which the search box, the tag list, the home fragment and
 * suggestion items hand a chosen word back to this fragment.
 */
public class SearchContainerFragment extends BaseFragment implements TextView.OnEditorActionListener, TagAdapter.OnTagClickListener, SearchEditText.OnCancelClickListener, ItemClickListener<GossipResponse.GossipBean.ResultsBean>, SearchHomeFragment.OnSearchListener {

    /**
     * Replaced by a new instance on every search, so it always holds the most recent results.
     */
    SearchTabsFragment tabFragment;
    SearchHomeFragment newSearchFragment;
    private Activity mActivity;
    private RelativeLayout search_right_download;
    private LinearLayout ll_adcontainer;
    private String default_search_text;
    /**
     * Set to 2 in gotoSearch when the results tabs are shown.
     */
    private int isNowShowFragment;
    /**
     * These views live in the host activity's layout, not this fragment's, and stay null until
     * onViewCreated finds them.
     */
    SearchEditText mEtSearch;
    TextView mTvSearch;
    TextView mTvCancel;
    /**
     * The "source" int extra of the activity intent (0 when absent), sent with every search-action
     * report.
     */
    private int mSource;
    private int mType;
    private boolean first = true;
    private HotWordFragment2 hotWordFragment;
    SuggestFragment searchTendFragment;
    /**
     * Static, so it is shared by all instances. It is set to 1 for typed or suggested words, 3 for
     * tag clicks and 4 when empty input falls back to the default text.
     */
    public static int search_text_type;

    public void setAdtimeType(int adTimeType) {
    }

    public boolean backPressed() {
        return false;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s6bakers_accurse;
    }

    @Override
    protected void setViewText() {
    }

    private void addToHistory(String word) {
        // Inserts on the io thread and observes on the main thread; the returned list is ignored,
        // and an error reaches an empty onError, so a failed insert does not stop the search.
        AppRepository.getInstance()
                .insertSearchHistory(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchHistoryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistoryBean> historyList) {
                    }
                });
    }

    /**
     * 进入大搜索界面，匹配界面
     */
    private void changeToNewSearch() {
        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state, at the risk of the change not surviving a restore.
        getChildFragmentManager().beginTransaction().replace(R.id.dKaA, newSearchFragment).commitAllowingStateLoss();
        mTvCancel.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.requestFocus();
        // The keyboard is shown after 500 ms. The runnable re-checks isAdded and the activity
        // because the fragment may have been detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEtSearch, 0);
                }
            }
        }, 500);
    }

    /**
     * Only swaps the container back to the home fragment and leaves the search box as it is; used
     * when the text is cleared and by the back button.
     */
    private void changeToNewSearch2() {
        if (!isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.dKaA, newSearchFragment).commitAllowingStateLoss();
    }

    /**
     * Shows the edit box and keyboard without touching the child fragment; reached from the RxBus
     * switch event and from taps on the search row or text.
     */
    private void changeToshowEdit() {
        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        if (isAdded()) {
            UiUtil.showKeyboard(getActivity(), mEtSearch);
        }
    }

    /**
     * Called from afterTextChanged on every edit, so each keystroke while text is non-empty
     * replaces the container with the suggestion fragment again.
     */
    private void changeToHotword() {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.dKaA, searchTendFragment).commitAllowingStateLoss();
        }

        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        if(!isAdded()){
            return;
        }
    }

    private void goPlay(TrendingSearchListBean.TrendingSearchBean bean) {
        String title = bean.title;
        // The trending title fills three of the song's text fields and yid is its id, giving a
        // one-song queue that is prepared before playback starts.
        SongBean song = new SongBean(title, title, "", title, bean.yid);
        PlayQueue playQueue = new PlayQueue(song);
        playQueue.prepare();
        UIHelper.startPlay(getContext(), playQueue, 10, 104, 1, null);
    }

    private void showInput(View edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // Keeps the soft keyboard visible for the whole window, not just this view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * @param keyword   关键字
     */
    public void gotoSearch(String keyword, int searchTab) {
        // Checked on the raw keyword before the default-text fallback, so the refresh broadcast
        // goes out even if the search is then abandoned as empty.
        if (KeywordMatcher.getInstance().matches(keyword) && isAdded()) {
            Intent intent = new Intent();
            intent.setAction(MainActivity.Refresh_UI);
            intent.putExtra("showtype", 1);
            getActivity().sendBroadcast(intent);
        }
        // Example: empty input with default text "x" searches "x"; if both are empty, a toast is
        // shown and nothing is reported or stored.
        if (TextUtils.isEmpty(keyword)) {
            keyword = default_search_text;
        }
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(getContext(), UiUtil.getString(R.string.empty));
            return;
        }

        // 搜索埋点
        if (!TextUtils.isEmpty(DataHolder.getInstance().getSearchWord())) {
            EventReporter.reportSearchPoint(DataHolder.getInstance().getSearchPoint(DataHolder.getInstance().getSearchWord()));
            DataHolder.getInstance().removeSearchPointMap(DataHolder.getInstance().getSearchWord());
            DataHolder.getInstance().setSearchWord("");
        }
        DataHolder.getInstance().setSearchWord(keyword);


        MobclickAgent.onEvent(getActivity(), "search");
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        try {
            // setText fires the text watcher, which puts the suggestion fragment in the container;
            // the tabs replace below must come after this.
            mEtSearch.setText("" + keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Puts the cursor after the inserted keyword.
        mEtSearch.setSelection(mEtSearch.length());

        if (isAdded()) {
            UiUtil.hideKeyboard(getActivity(), mEtSearch);
        }

        addToHistory(keyword);

        // setFragment gives the results fragment a reference back to this container.
        tabFragment = SearchTabsFragment.newInstance(keyword, searchTab, 1);
        tabFragment.setFragment(this);
        isNowShowFragment = 2;
        getChildFragmentManager().beginTransaction().replace(R.id.dKaA, tabFragment).commitAllowingStateLoss();
    }

    @Override
    protected Subscription createSubscription() {
        // Listens on the app-wide bus on the main thread; only the string "SWITCH_TO_SEARCH" acts,
        // and any other event is ignored.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("SWITCH_TO_SEARCH")) {
                            changeToshowEdit();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onTagClick(String tag) {
        // Tag clicks are always recorded as type 3 and open tab 3.
        search_text_type = 3;
        gotoSearch(tag, 3);
    }

    @Override
    public void onTagClickListener(String tag, int position) {
        // Here the tag's position is passed on as the tab index.
        gotoSearch(tag, position);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the extras from the hosting activity's intent, not from fragment arguments.
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        mActivity = getActivity();
        Intent intent = mActivity.getIntent();
        default_search_text = intent.getStringExtra(SearchActivity.DEFAULT_SEARCH_TEXT);

        ll_adcontainer = view.findViewById(R.id.dkHy);

        hotWordFragment = HotWordFragment2.newInstance();
        hotWordFragment.setOnTagClickListener(this);

        newSearchFragment = SearchHomeFragment.newInstance();
        newSearchFragment.setListener(this);

        searchTendFragment = SuggestFragment.getInstance();
        searchTendFragment.setListener(this);

        mEtSearch = getActivity().findViewById(R.id.djhk);
        mTvSearch = getActivity().findViewById(R.id.damX);
        LinearLayout ly_search = getActivity().findViewById(R.id.dbzB);
        mTvCancel = getActivity().findViewById(R.id.deMn);

        // Sets the clear icon's bounds to 60 by 60.
        mEtSearch.setClearDrawableBound(0, 0, 60, 60);

        mEtSearch.setOnCancelClickListener(this);

        // Runs before the listeners are attached, so the first home-fragment swap does not pass
        // through the text watcher.
        changeToNewSearch();
        mEtSearch.setOnEditorActionListener(this);

        // The search box forwards its events to the suggestion fragment.
        mEtSearch.setListener(searchTendFragment);

        // 监听输入
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" shows suggestions, and deleting back to empty returns to the
                // home fragment.
                if (s.length() > 0) {
                    changeToHotword();
                } else {
                    changeToNewSearch2();
                }

            }
        });

        ly_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text submits a search. Empty input is reported as action 8 with the
                // default text and type 4; otherwise the typed word is reported with type 1.
                String keyword = "";
                if (mEtSearch != null) {
                    keyword = mEtSearch.getText().toString();
                }

                if(TextUtils.isEmpty(keyword)){
                    search_text_type=4;
                    EventReporter.reportSearchAction(8,mSource,default_search_text,0,search_text_type);
                }else{
                    search_text_type=1;
                    EventReporter.reportSearchAction(8,mSource,keyword,0,search_text_type);
                }

                gotoSearch(keyword, search_text_type);
            }
        });

        // The download entry is wired only when the host is a SearchActivity.
        if(getActivity() instanceof SearchActivity){
            search_right_download = ((SearchActivity) getActivity()).search_right_download;
            search_right_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.openDownloads(getActivity());

                    EventReporter.reportDownloadEntrance(2,4);
                }
            });
        }

        ImageView back = getActivity().findViewById(R.id.daGj);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前为搜索首页时关闭页面，否则回到搜索首页
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                // With no child fragments, or with the home fragment first in the list, back
                // closes the activity; otherwise it returns to the home fragment.
                if (fragments != null && fragments.size() > 0) {
                    if (fragments.get(0) instanceof SearchHomeFragment) {
                        getActivity().finish();
                    } else {
                        changeToNewSearch2();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
        
        // The default text appears as the hint and is also what an empty submit searches.
        if(default_search_text != null && default_search_text.length() > 0)
            mEtSearch.setHint(default_search_text);
    }

    @Override
    public void onCancelClick() {
        // Clearing the text fires the watcher, which swaps back to the home fragment.
        mEtSearch.setText("");
    }

    @Override
    public void onDestroy() {
        // Reports the search point of whatever word is in the box, then clears its playlist map
        // and entry and resets the stored word, so nothing carries over to the next screen.
        if (mEtSearch != null) {

            String searchWord = mEtSearch.getText().toString();
            //在消失的时候进行上报操作
            EventReporter.reportSearchPoint(DataHolder.getInstance().getSearchPoint(searchWord));
            //上报结束后清除本次的数据
            DataHolder.getInstance().getSearchPoint(searchWord).clearPlaylistMusicMap();
            DataHolder.getInstance().removeSearchPointMap(searchWord);
            DataHolder.getInstance().setSearchWord("");
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search, but true is returned for every action, so the
        // editor event is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText().toString())) {
                //为空的话，就说明无输入的数据，需要搜索默认的内容
                search_text_type = 4;
                EventReporter.reportSearchAction(1, mSource, default_search_text, 0, search_text_type);
            } else {
                search_text_type = 1;
                EventReporter.reportSearchAction(1, mSource, v.getText().toString(), 0, search_text_type);
            }
            gotoSearch(v.getText().toString(), search_text_type);
            // Marks the search point keyed by the box's text with type 1 after gotoSearch has
            // recorded the word.
            DataHolder.getInstance().getSearchPoint(v.getText().toString()).setType(1);
            EventReporter.reportSearchEntrance("1", v.getText().toString());
        }
        return true;
    }

    @Override
    public void onResume() {
        // showAd runs before the base onResume.
        showAd();
        super.onResume();
    }

    public void showAd(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(int position, GossipResponse.GossipBean.ResultsBean resultsBean, View via) {
        // Suggestion items with a null bean or key are ignored; the rest are reported as action 9
        // and searched as type 1.
        if (resultsBean != null && resultsBean.getKey() != null) {
            EventReporter.reportSearchEntrance("1", resultsBean.getKey());

            EventReporter.reportSearchAction(9, mSource, resultsBean.getKey(), 0, 1);
            search_text_type = 1;
            gotoSearch(resultsBean.getKey(), search_text_type);

            DataHolder.getInstance().getSearchPoint(resultsBean.getKey()).setType(1);
        }
    }
}
