/*
 * Supplies a fragment with a fixed layout whose factory stores one boolean flag in its arguments;
 * its load step does nothing.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class ArgFragment extends BaseFragment {

    public static ArgFragment newInstance(boolean coverAdEnabled) {
        Bundle args = new Bundle();
        // The flag is stored under a key returned by ConfigHelper.decryptAes, so anything reading
        // it back has to build the key with the same call.
        args.putBoolean(ConfigHelper.decryptAes("", ""), coverAdEnabled);
        ArgFragment fragment = new ArgFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.baseotpt;
    }


    @Override
    protected void loadData() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
