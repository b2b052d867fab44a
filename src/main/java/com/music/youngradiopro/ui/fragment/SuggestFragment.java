/*
 * Shows search suggestions while the user types, as a text watcher that feeds a list.
 * afterTextChanged records the latest keyword and requests suggestions for it. When a response
 * arrives, it is dropped if the keyword has changed in the meantime; otherwise the typed keyword
 * is put first and the list is handed to the adapter. Clicks on items go to the listener set
 * through setListener. The list and adapter exist only after onViewCreated has run initList;
 * before that, responses and clearing are ignored.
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

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.SuggestBean;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.ui.adapter.GossipAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SuggestFragment extends BaseFragment implements SimpleTextWatcher,
        ItemClickListener<SuggestBean.GossipBean.ResultsBean> {
    @BindView(R.id.dhuW)
    RecyclerView mListView;//搜索建议栏
    /**
     * Receives forwarded item clicks; it stays null until setListener is called, and clicks are
     * dropped while it is.
     */
    ItemClickListener<SuggestBean.GossipBean.ResultsBean> listener;
    GossipAdapter mAdapter;
    /**
     * Backing list given to the adapter when it is created; it stays null if initList returned
     * early.
     */
    List<SuggestBean.GossipBean.ResultsBean> datas;
    /**
     * Updated on every text change and compared in the callback, so a late reply for "ab" after
     * the user typed "abc" is discarded.
     */
    private String mLatestKeyword;

    public static SuggestFragment getInstance() {
        return new SuggestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r16sensitive_cosmetics;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both can be null when initList bailed out, so clearing is skipped in that case.
        if (datas != null && mAdapter != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    private void initList() {
        // Without a bound list view or an attached fragment there is nothing to set up, and datas
        // and mAdapter stay null.
        if (mListView == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<>(10);
        mAdapter = new GossipAdapter(getActivity(), datas);

        mAdapter.setListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void getDatas(final String keyword) {
        DataSource.getThinkWords(keyword, new ICallback<SuggestionBean>() {

            @Override
            public void onFailure(Call<SuggestionBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SuggestionBean> call, Response<SuggestionBean> response) {
                super.onResponse(call, response);
                // Keyword is never null because it comes from Editable.toString(), so this equals
                // call is safe to make.
                if (!keyword.equals(mLatestKeyword)) {
                    return;
                }
                if (response.isSuccessful()) {
                    SuggestionBean gos = response.body();
                    if (gos != null && datas != null) {
                        if (gos != null && gos.getGossip() != null) {
                            List<SuggestBean.GossipBean.ResultsBean> results = gos.getGossip().getResults();
                            // Empty or missing results leave the previously shown suggestions in
                            // place rather than clearing them.
                            if (results != null && results.size() > 0) {
                                //添加keyword
                                SuggestBean.GossipBean.ResultsBean bean = new SuggestBean.GossipBean.ResultsBean();
                                bean.setKey(keyword);
                                // Mutates the response list itself: for keyword "rock" and results
                                // [a, b], the list becomes [rock, a, b], with the typed text as
                                // row 0.
                                results.add(0, bean);

                                datas.clear();
                                datas.addAll(results);
                                if (mAdapter != null) {
                                    mAdapter.setData(results);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set before the length check, so clearing the field also marks any pending reply stale.
        mLatestKeyword = s.toString();
        if (s.toString().length() > 0) {
            getDatas(s.toString());
        } else {
            // Empty text clears the shown suggestions without making a request.
            if (datas != null && mAdapter != null) {
                datas.clear();
                mAdapter.setData(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setListener(ItemClickListener<SuggestBean.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, SuggestBean.GossipBean.ResultsBean o, View v) {
        if (listener != null) {
            listener.onItemClick(position, o, v);
        }
    }
}
