/*
 * Search entry screen. Once the activity is created, it binds the input field and button, sets
 * their localized hint and label, and then attaches three listeners. A text edit, the keyboard
 * search action and a button click each pass the current text to AdBrandManager.tryShowAd. When
 * that returns true and an activity is attached, a broadcast is sent with
 * MainActivity.pendingAction and an int extra of 2. Otherwise the search action and the click open
 * EucrActivity with the text as the query, while a plain edit does nothing.
 */
package com.music.youngradiopro.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.fragment.SearchFragment2;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

public class SearchFragment extends BaseFragment {
    /**
     * Bound by bindViews. Null until setupViews has run.
     */
    EditText searchInput;
    TextView searchButton;

    private void bindListeners() {
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every single edit, so tryShowAd sees each intermediate text. A false
                // result does nothing on this path. getActivity() is checked only after tryShowAd,
                // so tryShowAd may receive null.
                if (AdBrandManager.getInstance().tryShowAd(s.toString(), SearchFragment.this.getActivity()) && SearchFragment.this.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction(MainActivity.pendingAction);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                    SearchFragment.this.getActivity().sendBroadcast(intent);
                }
            }
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH. Any other action is ignored, but
                // returning true still consumes it.
                if (actionId == 3) {
                    if (AdBrandManager.getInstance().tryShowAd(v.getText().toString(), SearchFragment.this.getActivity()) && SearchFragment.this.getActivity() != null) {
                        Intent intent = new Intent();
                        intent.setAction(MainActivity.pendingAction);
                        intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                        SearchFragment.this.getActivity().sendBroadcast(intent);
                    } else {
                        // Fallback path: the typed text goes to EucrActivity under
                        // SearchFragment2.QUERY_ARG_KEY.
                        Intent intent2 = new Intent(SearchFragment.this.getActivity(), EucrActivity.class);
                        intent2.putExtra(SearchFragment2.QUERY_ARG_KEY, v.getText().toString());
                        SearchFragment.this.getActivity().startActivity(intent2);
                    }
                }
                return true;
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdBrandManager.getInstance().tryShowAd(SearchFragment.this.searchInput.getText().toString(), SearchFragment.this.getActivity()) && SearchFragment.this.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction(MainActivity.pendingAction);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                    SearchFragment.this.getActivity().sendBroadcast(intent);
                    // Returning here keeps the broadcast path from also launching the search
                    // screen below.
                    return;
                }
                Intent intent2 = new Intent(SearchFragment.this.getActivity(), EucrActivity.class);
                intent2.putExtra(SearchFragment2.QUERY_ARG_KEY, SearchFragment.this.searchInput.getText().toString());
                SearchFragment.this.getActivity().startActivity(intent2);
            }
        });
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rateresidentnsf;
    }

    @Override
    protected void loadData() {
    }

    protected void bindViews(View view) {
        // With a null view the two fields keep their previous values, and setupViews dereferences
        // them right after this call.
        if (view != null) {
            this.searchInput = view.findViewById(R.id.sa_aPg5);
            this.searchButton = view.findViewById(R.id.sa_aqF7);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be bound before bindListeners, because every listener reads searchInput
        // or searchButton.
        setupViews();
        bindListeners();
    }

    protected void setupViews() {
        bindViews(getView());
        this.searchInput.setHint(AppUiUtils.getStringById(R.string.MSearch_code_here_for_more));
        this.searchButton.setText(AppUiUtils.getStringById(R.string.MSearch));
    }
}
