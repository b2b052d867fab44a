/*
 * Shows live search suggestions in a vertical list as the user types, acting as a text watcher for
 * an input owned elsewhere. Each non-empty text change sends a suggestion request, and a usable
 * reply replaces the list with the typed text as the first row followed by the returned
 * suggestions. Clearing the text empties the list. Row taps go to the adapter, which calls back
 * into this fragment, and are then forwarded to a listener set by the host.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.SuggestBean;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.event.TimedCallback;
import com.music.youngradiopro.ui.adapter.GossipAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements SimpleTextWatcher, ItemClickListener<SuggestBean.GossipBean.ResultsBean> {

    RecyclerView recyclerView;

    GossipAdapter adapter;

    /**
     * Shared with the adapter from setupRecycler; it stays null if the view was missing or the
     * fragment was not added at that time.
     */
    List<SuggestBean.GossipBean.ResultsBean> results;

    /**
     * Optional host callback; taps are dropped while it is null.
     */
    ItemClickListener<SuggestBean.GossipBean.ResultsBean> itemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.holdcriterionsl;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.sa_aaW8);
        setupRecycler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the suggestion list on detach so a later attach does not show old suggestions.
        if (results != null && adapter != null) {
            results.clear();
            adapter.notifyDataSetChanged();
        }

    }

    private void setupRecycler() {
        // Without a view or while detached, no adapter is created, and every later list update is
        // skipped by its null checks.
        if (recyclerView == null || !isAdded()) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        results = new ArrayList<>(10);
        adapter = new GossipAdapter(getActivity(), results);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing "ab" sends a request for "ab"; deleting back to "" clears the rows
        // without a request.
        if (s.toString().length() > 0) {
            searchGossip(s.toString());
        } else {
            if (results != null && adapter != null) {

                results.clear();
                adapter.setData(results);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }


    private void searchGossip(String str) {

        // Each keystroke starts its own request, so a slow reply for older text can arrive after a
        // newer one and replace its rows.
        ApiRequests.requestSuggestions(str, new TimedCallback<SuggestionBean>() {
            @Override
            public void onFailure(Call<SuggestionBean> call, Throwable t) {
                // A failed request leaves the current suggestions on screen.
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SuggestionBean> call, Response<SuggestionBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    SuggestionBean suggestionBean = response.body();
                    if (results != null && suggestionBean != null && suggestionBean.getGossip() != null) {
                        List<SuggestBean.GossipBean.ResultsBean> results1 = suggestionBean.getGossip().getResults();
                        // An empty or missing result list also leaves the previous rows unchanged.
                        if (results1 != null && results1.size() > 0) {
                            // 首项为用户输入的关键词
                            SuggestBean.GossipBean.ResultsBean resultsBean = new SuggestBean.GossipBean.ResultsBean();
                            resultsBean.setKey(str);
                            // Example: typing "abc" with replies "abcd" and "abc song" gives rows
                            // "abc", "abcd", "abc song", so the raw input is always the first
                            // choice.
                            results1.add(0, resultsBean);
                            results.clear();
                            results.addAll(results1);
                            BaseRecyclerAdapter recyclerAdapter = adapter;
                            if (recyclerAdapter != null) {

                                // The adapter is handed the reply list, which holds the same rows
                                // as results after the copy above.
                                recyclerAdapter.setData(results1);
                            }

                        }

                    }

                }

            }
        });
    }

    @Override
    public void onItemClick(int position, SuggestBean.GossipBean.ResultsBean resultsBean, View view) {
        // The adapter position is passed on unchanged, so position 0 is the typed-keyword row.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, resultsBean, view);

        }
    }

    public void setItemClickListener(ItemClickListener<SuggestBean.GossipBean.ResultsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
