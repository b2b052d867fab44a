/*
 * Search screen that works either as music search (MUSIC_TYPE 1) or radio search (any other
 * value). Every screen goes into the container R.id.dfCq by replace. The idle screens are created
 * lazily and reused: CountryChartFragment for music and SearchHotFragment for radio. A new result
 * fragment is created for each query. A search starts from the go button or the keyboard's search
 * key, and emptying the text box brings back the idle screen. openType is mapped to source, which
 * tags the statistics events.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.CountryChartFragment;
import com.music.youngradiopro.ui.fragment.SearchHotFragment;
import com.music.youngradiopro.ui.fragment.SearchResultFragment;
import com.music.youngradiopro.ui.fragment.SearchSongsFragment;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.LanguageManager;

public class SearchMusicRadioActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.deMn)
    TextView tv_gosearch;
    @BindView(R.id.djhk)
    SearchEditText et_search;
    @BindView(R.id.dEEr)
    View iv_back;
    /**
     * Set in onCreate from openType: 1→5, 2→4, 3→1, 4→2. Any other openType, including the default
     * 0, leaves it at 0.
     */
    int source;
    public static String OPENTYPE = "openType";
    public static String MUSIC_TYPE = "musicType";
    public static String PLAY_LIST_ID = "playListId";


    private CountryChartFragment fragment;

    /**
     * Reads musicType, so it must run after onCreate has read the extras.
     */
    private void initView() {


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fires whenever the text becomes empty, whether by deletion or by the cancel
                // button. It swaps back to the idle fragment, and the start method re-logs a page
                // view each time.
                if (editable.toString().length() <= 0) {
                    if (musicType == 1) startMusicFragment();
                    else startRadioFragment();

                }

            }
        });
        et_search.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text goes through afterTextChanged, which restores the idle
                // fragment.
                et_search.setText("");
            }
        });
        if (musicType == 1) {
            et_search.setHint(LanguageManager.getInstance().getString(105));
            startMusicFragment();//初始化显示音乐搜索的fragement
        } else {
            et_search.setHint(LanguageManager.getInstance().getString(87));
            startRadioFragment();
        }
        tv_gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text starts no search but is still logged; this path logs action 3, while
                // the keyboard path logs 2.
                String sourceText = et_search.getText().toString();
                if (sourceText.length() > 0) {
                    if (musicType == 1) startSearchMusicFragment(sourceText.toString());
                    else startSearchRadioFragment(sourceText.toString());
                }
                StatisticsUtil.logSearch(source, 3, sourceText, 0);

            }
        });
        et_search.setOnEditorActionListener(this);

    }

    /**
     * sendPoint logs a search result event and sendPoint2 a search page event, each with the given
     * channel.
     */
    private void sendPoint(int channel) {
        StatisticsUtil.logSearchResult(channel);
    }

    private void sendPoint2(int channel) {
        StatisticsUtil.logSearchPage(channel);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.r19text_atlanta;
    }


    private SearchResultFragment searchRadioListAddFragment;//搜索结果fragement
    private CountryChartFragment searchAddMusicFragment;//搜索音乐fragement
    private SearchHotFragment searchAddRadioFragment;//搜索电台fragement
    private SearchSongsFragment searchYoutubeAddFragment;//搜索youtube音乐fragement


    /**
     * The radio idle fragment and its tag listener are created only once. A tag click fills the
     * box and searches at once; because the text is then non-empty, the watcher does not swap
     * back. This logs channel 3 whatever the source is.
     */
    private void startRadioFragment() {
        if (searchAddRadioFragment == null) {
            searchAddRadioFragment = SearchHotFragment.newInstance();
            searchAddRadioFragment.setListener(new SearchHotFragment.TagClickListener() {
                @Override
                public void onTagClickListener(String tag, int type) {
                    et_search.setText(tag);
                    startSearchRadioFragment(tag);
                }
            });
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        beginTransaction.replace(R.id.dfCq, searchAddRadioFragment);
        beginTransaction.commitAllowingStateLoss();
        sendPoint2(3);
    }

    /**
     * The music idle fragment is reused; its page view is logged with source, unlike the radio
     * one.
     */
    private void startMusicFragment() {
        if (searchAddMusicFragment == null) {
            searchAddMusicFragment = CountryChartFragment.newInstance();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        beginTransaction.replace(R.id.dfCq, searchAddMusicFragment);
        beginTransaction.commitAllowingStateLoss();
        sendPoint2(source);
    }

    /**
     * Each query builds a new fragment that replaces the current one, so the field holds only the
     * latest.
     */
    private void startSearchMusicFragment(String content) {
        searchYoutubeAddFragment = SearchSongsFragment.newInstance(content);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        beginTransaction.replace(R.id.dfCq, searchYoutubeAddFragment);
        beginTransaction.commitAllowingStateLoss();
        sendPoint(source);
    }


    private void startSearchRadioFragment(String content) {
        // Passes an empty first argument and 0 as the third; the result event is logged with
        // channel 3.
        searchRadioListAddFragment = SearchResultFragment.newInstance("", content, 0);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        beginTransaction.replace(R.id.dfCq, searchRadioListAddFragment);
        beginTransaction.commitAllowingStateLoss();
        sendPoint(3);
    }

    /**
     * Both are read from the intent in onCreate and default to 0, which means radio mode and
     * source 0.
     */
    private int openType, musicType;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void setViewText() {
        et_search.setHint(LanguageManager.getInstance().getString(105));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openType = getIntent().getIntExtra(OPENTYPE, 0);
        musicType = getIntent().getIntExtra(MUSIC_TYPE, 0);
        if (openType == 1) {
            source = 5;
        } else if (openType == 2) {
            source = 4;
        } else if (openType == 3) {
            source = 1;
        } else if (openType == 4) {
            source = 2;
        }
        initView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String sourceText = v.getText().toString();
            if (sourceText.length() > 0) {
                if (musicType == 1) startSearchMusicFragment(sourceText.toString());
                else startSearchRadioFragment(sourceText.toString());
            }
            StatisticsUtil.logSearch(source, 2, sourceText, 0);

        }
        return true;
    }

    /**
     * Puts no PLAY_LIST_ID, unlike the four-argument overload.
     */
    public static void startActivity(Context context, int musicType, int openType) {
        Intent intent = new Intent(context, SearchMusicRadioActivity.class);
        intent.putExtra(OPENTYPE, openType);
        intent.putExtra(MUSIC_TYPE, musicType);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int musicType, int openType, String playListId) {
        Intent intent = new Intent(context, SearchMusicRadioActivity.class);
        intent.putExtra(OPENTYPE, openType);
        intent.putExtra(PLAY_LIST_ID, playListId);
        intent.putExtra(MUSIC_TYPE, musicType);
        context.startActivity(intent);
    }

    /**
     * Puts no extras, so the screen opens in radio mode with source 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchMusicRadioActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageName() {
        return null;
    }
}
