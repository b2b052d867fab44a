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
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.ui.fragment.PlaylistFragment3;
import com.music.youngradiopro.ui.fragment.RadioListFragment;
import com.music.youngradiopro.ui.fragment.YoutubeSongFragment;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    int trackingSource;
    View backButton;
    TextView searchButton;
    SearchEditText searchInput;
    private int searchMode;
    private int category;
    public static String EXTRA_CATEGORY = ConfigHelper.decryptAes("", "");
    public static String EXTRA_SOURCE = ConfigHelper.decryptAes("", "");
    public static String EXTRA_QUERY = ConfigHelper.decryptAes("", "");

    private PlaylistFragment3 primaryFragment, suggestionFragment;
    private CountryRadioFragment secondaryFragment;
    private YoutubeSongFragment resultFragment;
    private RadioListFragment historyFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.callimplementstff;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getIntExtra(EXTRA_CATEGORY, 0);
        searchMode = getIntent().getIntExtra(EXTRA_SOURCE, 0);

        searchButton = findViewById(R.id.btn_aPI3);
        searchInput = findViewById(R.id.ll_akO5);
        backButton = findViewById(R.id.iv_afH1);

        if (category == 1) {
            trackingSource = 5;
        } else if (category == 2) {
            trackingSource = 4;
        } else if (category == 3) {
            trackingSource = 1;
        } else if (category == 4) {
            trackingSource = 2;
        }

        initListeners();
        initHint();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    return;
                }
                if (searchMode == 1) {
                    showPrimaryFragment();
                } else {
                    showSecondaryFragment();
                }
            }
        });
        searchInput.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                searchInput.setText("");
            }
        });

        if (searchMode == 1) {
            searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
            showPrimaryFragment();
        } else {
            searchInput.setHint(ConfigHelper.getInstance().getConfigValue(87));
            showSecondaryFragment();
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String query = searchInput.getText().toString();
                if (query.length() > 0) {
                    if (searchMode == 1) {
                        showResultFragment(query.toString());
                    } else {
                        showHistoryFragment(query.toString());
                    }
                }
                EventReporter.reportProgress(trackingSource, 3, query, 0);
            }
        });

        searchInput.setOnEditorActionListener(this);

    }

    private void reportResultTab(int trackingSource) {
        EventReporter.reportCount(trackingSource);
    }

    private void reportTab(int trackingSource) {
        EventReporter.reportVolume(trackingSource);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithCategory(Context context,int currentSource, int category) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_SOURCE, currentSource);
        context.startActivity(intent);
    }


    public static void launchWithQuery(Context context,int currentSource, int category, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_SOURCE, currentSource);
        context.startActivity(intent);
    }

    private void showPrimaryFragment() {
        if (primaryFragment == null) {
            primaryFragment = PlaylistFragment3.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, primaryFragment);
        transaction.commitAllowingStateLoss();
        reportTab(trackingSource);
    }

    private void showSecondaryFragment() {
        if (secondaryFragment == null) {
            secondaryFragment = CountryRadioFragment.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, secondaryFragment);
        transaction.commitAllowingStateLoss();
        reportTab(3);
    }

    private void showResultFragment(String query) {
        resultFragment = YoutubeSongFragment.newInstance(query);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, resultFragment);
        transaction.commitAllowingStateLoss();
        reportResultTab(trackingSource);
    }

    private void showHistoryFragment(String query) {
        historyFragment = RadioListFragment.newInstance(query);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, historyFragment);
        transaction.commitAllowingStateLoss();
        reportResultTab(3);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String query = v.getText().toString();
            if (query.length() > 0) {
                if (searchMode == 1) {
                    showResultFragment(query.toString());
                } else {
                    showHistoryFragment(query.toString());
                }
            }
            EventReporter.reportProgress(trackingSource, 2, query, 0);
        }
        return true;
    }

    protected void initHint() {
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
