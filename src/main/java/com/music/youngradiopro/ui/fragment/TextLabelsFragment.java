package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.util.ConfigHelper;

/**
 * Shows four text labels whose strings come from numbered entries in the ConfigHelper config
 * singleton.
 */
public class TextLabelsFragment extends BaseFragment {
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    TextView fourthLabel;

    private void initPlaceholder() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sameautomaticdlog;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Requires the four TextViews that onViewCreated finds first, or setText has no view to write
     * to. Each label takes one config entry by its number.
     */
    protected void bindLabels() {
        firstLabel.setText( ConfigHelper.getInstance().getConfigValue(816));
        secondLabel.setText( ConfigHelper.getInstance().getConfigValue(861));
        thirdLabel.setText( ConfigHelper.getInstance().getConfigValue(846));
        fourthLabel.setText( ConfigHelper.getInstance().getConfigValue(853));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPlaceholder();
    }

    /**
     * Looking up and binding in the same step sets the labels again each time the view is
     * recreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstLabel = view.findViewById(R.id.sa_aaa4);
        secondLabel = view.findViewById(R.id.rl_aab2);
        thirdLabel = view.findViewById(R.id.btn_aaA7);
        fourthLabel = view.findViewById(R.id.rv_aab0);
        bindLabels();
    }

}
