/*
 * Shows the hot search keywords of one type, fetched once through RadioApi.getHotSearch, as
 * labels. setshowData fills words and onViewCreated builds labelsView. Whichever of the two
 * finishes second calls showWords with both present, so the data and the view can arrive in either
 * order.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.data.bean.SearchHotBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the search landing pager: the hot keywords of one type as labels. A tap hands the
 * keyword and the type to the TagClickListener.
 */
public class SearchHotTabFragment extends BaseFragment {
    private SearchHotFragment.TagClickListener listener;
    private int type;
    private LabelsView labelsView;
    private List<String> words;

    /**
     * Leaves listener null and type 0; with a null listener, label taps are ignored.
     */
    public SearchHotTabFragment() {
    }

    public SearchHotTabFragment(SearchHotFragment.TagClickListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_hot_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        labelsView = view.findViewById(R.id.search_hot_labels);
        labelsView.setOnLabelClickListener((label, data, position) -> {
            if (listener != null) {
                listener.onTagClickListener((String) data, type);
            }
        });
        showWords();
    }

    /**
     * Loads this type's keywords on the first call; the page may not have its view yet.
     */
    public void setshowData() {
        // words doubles as a loading flag: non-null means a request is running or done, so
        // repeated calls return here. onFailure resets it to null so a later call retries.
        if (words != null) return;
        words = new ArrayList<>();
        RadioApi.getHotSearch(type, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String response) {
                // Keywords are appended in trending order. A null bean, data or trending list
                // leaves words empty, and showWords then sets an empty label list.
                SearchHotBean bean = JsonParser.fromJson(response, SearchHotBean.class);
                if (bean != null && bean.data != null && bean.data.trending != null) {
                    for (SearchHotBean.MovieSearchHotBean2 item : bean.data.trending) {
                        words.add(item.key_word);
                    }
                }
                showWords();
            }

            @Override
            public void onFailure(int code, String message) {
                words = null;
            }
        });
    }

    private void showWords() {
        // labelsView is null before onViewCreated, and words is null before setshowData or after a
        // failed request.
        if (labelsView != null && words != null) {
            labelsView.setLabels(words);
        }
    }
}
