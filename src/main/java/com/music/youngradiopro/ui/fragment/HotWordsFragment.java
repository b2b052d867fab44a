/*
 * Shows a set of hot search words as tappable tags in a flow layout, plus three labels whose texts
 * come from configuration values. onViewCreated binds the views and sets the label texts.
 * onActivityCreated, which the fragment lifecycle runs after onViewCreated, then requests the
 * words from the network. A successful response is parsed and handed to a WordTagAdapter that
 * reports taps back to this fragment, and a failure message is shown as a toast. Each tag tap is
 * logged and then forwarded to the listener supplied through setListener.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HkraBean;
import com.music.youngradiopro.data.bean.HotWordsBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HistoryAdapter;
import com.music.youngradiopro.ui.adapter.WordTagAdapter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

public class HotWordsFragment extends SubscriptionFragment implements WordTagAdapter.OnTagClickListener {
    FlowLayout tagLayout;
    TextView titleView;
    TextView subtitleView;
    TextView footerView;
    ArrayList<String> history;


    /**
     * Receives forwarded tag taps; it is only assigned by setListener, so it has to be set before
     * the user can tap a tag.
     */
    private WordTagAdapter.OnTagClickListener listener;
    private HistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dataattributersd;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
           // Runs after onViewCreated, so tagLayout is already bound when the success callback
           // uses it.
           loadHotWords();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagLayout = (FlowLayout) view.findViewById(R.id.rl_aEY2);
        titleView = (TextView) view.findViewById(R.id.rv_alr4);
        subtitleView = (TextView) view.findViewById(R.id.rv_acM2);
        footerView = (TextView) view.findViewById(R.id.sp_aDG3);
        bindTexts();
    }

    public static HotWordsFragment newInstance() {

        Bundle args = new Bundle();

        HotWordsFragment fragment = new HotWordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadHotWords() {
        ApiRequests.requestHotWords(new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
             openSearch(message);

            }

            @Override
            public void onSuccess(int code, String response) {
                // If parsing yields no bean, or the bean has no data list, the tag layout keeps
                // whatever adapter it had.
                HotWordsBean bean = JsonParser.fromJson(response, HotWordsBean.class);
                if (bean != null) {
                    List<HkraBean.DataBean> data = bean.data;
                    if (data != null) {
                        // A new adapter is built for each successful response, with this fragment
                        // registered for its clicks.
                        WordTagAdapter adapter = new WordTagAdapter(data, getContext());
                        adapter.setOnTagClickListener(HotWordsFragment.this);
                        tagLayout.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void openSearch(String word) {
        // Shows nothing when the fragment is detached (no context) or the message is empty;
        // otherwise the message becomes a toast.
        if (getContext() == null || TextUtils.isEmpty(word)) return;
        ToastUtil.show(getContext(), "" + word);
    }


    @Override
    public void onTagClick(String tag) {

        // Any exception from the logging or from the forwarded call is swallowed, and when
        // forwarding throws, the second report is skipped.
        try {
            DownloadLogger.reportNoOp("2", tag + "");
            listener.onTagClick(tag);
            DownloadLogger.reportNoOpTriple("4", "", "");


        } catch (Exception e) {

        }


    }

    public void setListener(WordTagAdapter.OnTagClickListener l) {
        listener = l;
    }

    /**
     * Called from onViewCreated after the three TextViews are found; calling it earlier would
     * dereference unbound fields.
     */
    protected void bindTexts() {
        subtitleView.setText(ConstantStrings.getInstance().getConfigValue(359));
        footerView.setText(ConstantStrings.getInstance().getConfigValue(284));
        titleView.setText(ConstantStrings.getInstance().getConfigValue(424));
    }

}
