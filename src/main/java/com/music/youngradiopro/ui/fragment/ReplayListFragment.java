/*
 * Shows a vertical list of replay episodes built from a serialized ReplayBean, a selected id, a
 * title and a subtitle that newInstance packs into the arguments. onCreate unpacks them and keeps
 * one episode list, onViewCreated binds the views, and setupViews fills a ReplayListAdapter with
 * that list and the selected id. Row taps go to the host activity through
 * OnReplaySelectedListener. The host can later call selectReplay to move the highlight and scroll
 * to an episode.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ReplayBean;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.ui.adapter.ReplayListAdapter;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.Iterator;
import java.util.List;

public class ReplayListFragment extends BaseFragment {
    TextView titleView;
    RecyclerView recyclerView;
    /**
     * The argument keys are static fields resolved once at class load, so newInstance and onCreate
     * read the same values.
     */
    public static String ARG_DATA_KEY = ConfigHelper.decryptAes("", "");
    public static String ARG_SELECTED_ID_KEY = ConfigHelper.decryptAes("", "");
    public static String ARG_TITLE_KEY = ConfigHelper.decryptAes("", "");
    public static String ARG_SUBTITLE_KEY = ConfigHelper.decryptAes("", "");
    private ReplayBean replayBean;
    private List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> replayList;
    private ReplayListAdapter adapter;
    private String selectedId;
    private String title;
    private String subtitle = "";
    private OnReplaySelectedListener listener;

    /**
     * If building the bundle throws, this returns a fragment without arguments, so onCreate skips
     * parsing and the list stays empty.
     */
    public static ReplayListFragment newInstance(ReplayBean replayBean, String selectedId, String title, String subtitle) {
        try {
            Bundle args = new Bundle();
            args.putSerializable(ARG_DATA_KEY, replayBean);
            args.putString(ARG_SELECTED_ID_KEY, selectedId);
            args.putString(ARG_TITLE_KEY, title);
            args.putString(ARG_SUBTITLE_KEY, subtitle);
            ReplayListFragment fragment = new ReplayListFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            return new ReplayListFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readproblemxct;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnReplaySelectedListener, or this cast throws
        // ClassCastException during attach.
        listener = (OnReplaySelectedListener) getActivity();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while reading the arguments is swallowed, and fields not yet assigned keep
        // their defaults.
        try {
            if (getArguments() != null) {
                replayBean = (ReplayBean) getArguments().getSerializable(ARG_DATA_KEY);
                selectedId = getArguments().getString(ARG_SELECTED_ID_KEY);
                title = getArguments().getString(ARG_TITLE_KEY);
                subtitle = getArguments().getString(ARG_SUBTITLE_KEY);
                // If no entry has type 1, replayList stays null and setupViews gives the adapter
                // no data.
                if (replayBean != null && replayBean.data != null && replayBean.data.size() > 0) {
                    // Use the episode list of the first entry of type 1
                    for (ReplayInfoBean.ReplayDDTO replayDDTO : replayBean.data) {
                        if (replayDDTO.type == 1) {
                            replayList = replayDDTO.ep_list;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.iv_aht2);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        view.findViewById(R.id.btn_aqb3).setOnClickListener(v -> onBackClicked(v));
        // setupViews uses recyclerView and titleView directly, so it must run after they are
        // found.
        setupViews();
    }


    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReplayListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(new ReplayListAdapter.OnReplayClickListener() {
            @Override
            public void onReplayClick(ReplayInfoBean.ReplayDDTO.ReplayListDTO replay) {
                if (listener != null) {
                    listener.onReplaySelected(replay);
                }
            }
        });

        // Data goes to the adapter only when the list is non-empty, and the selected id and
        // subtitle are passed along with it.
        if (replayList != null && replayList.size() > 0) {
            adapter.setData(replayList, selectedId, subtitle);
        }

        titleView.setText(title);
    }

    public void onBackClicked(View view) {
        if (view.getId() == R.id.btn_aqb3) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Before onViewCreated the adapter is null, so only selectedId is stored, and setupViews hands
     * it over with the data later.
     */
    public void selectReplay(String uid) {
        selectedId = uid;
        if (adapter != null) {
            adapter.setSelectedId(uid);
            adapter.notifyDataSetChanged();
            try {
                // A linear search finds the first row whose id equals uid. A match at index 5
                // scrolls with offset 0, so row 5 sits at the top edge. Exceptions, such as a null
                // replayList, are swallowed and the highlight change still stands.
                for (int i = 0; i < replayList.size(); i++) {
                    if (TextUtils.equals(uid, replayList.get(i).id)) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The host activity implements this to receive the episode row the user tapped.
     */
    public interface OnReplaySelectedListener {
        void onReplaySelected(ReplayInfoBean.ReplayDDTO.ReplayListDTO selectedDto);
    }
}
