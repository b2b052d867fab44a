/*
 * Shows a list of items through an EpisodeAdapter5 built for a category passed in the arguments,
 * and forwards each tap's position to an optional ItemClickListener. onViewCreated binds the list
 * and header views first. onActivityCreated then reads the category and builds the adapter, which
 * depends on listView already being bound.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.ui.adapter.EpisodeAdapter5;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.view.WrapContentListView;

public class SelectableListFragment extends BaseFragment {
    /**
     * The header views are public so the host can fill or hide them after onViewCreated.
     */
    public LinearLayout headerLayout;
    public TextView headerTitle;
    WrapContentListView listView;
    private EpisodeAdapter5 adapter;
    String category;
    private ItemClickListener itemClickListener;

    private void initAdapter() {
        this.adapter = new EpisodeAdapter5(getActivity(), this.category);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The listener is checked at tap time, so it can be set before or after the
                // adapter exists; taps made while no listener is set are dropped.
                if (SelectableListFragment.this.itemClickListener != null) {
                    SelectableListFragment.this.itemClickListener.onItemClick3(i);
                }
            }
        });
    }

    public static SelectableListFragment newInstance(String category2) {
        Bundle arguments = new Bundle();
        SelectableListFragment fragment = new SelectableListFragment();

        // pass String
        arguments.putString(ConfigHelper.decryptAes("", ""), category2);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homediscardspll;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Null until onActivityCreated has built the adapter.
     */
    public EpisodeAdapter5 getAdapter() {
        return this.adapter;
    }

    /**
     * A missing argument bundle leaves category null, and the adapter is built with that.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {

            // pass String
            this.category = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        initAdapter();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = view.findViewById(R.id.sp_aaN2);
        this.headerLayout = view.findViewById(R.id.sp_aNA8);
        this.headerTitle = view.findViewById(R.id.sa_aAH3);
    }


    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick3(int position);
    }


}
