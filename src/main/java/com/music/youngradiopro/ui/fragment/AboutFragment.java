/*
 * Shows the about screen: when the activity is created it fills the version label and reports a
 * view event, and its click handlers report taps, open the privacy policy or open a web page with
 * the service terms. Butter Knife injects the views and routes their clicks to onClickAction and
 * onOpenBackGroundPlay through the binding class. A separate dialog builder lets the user pick an
 * entry from a string-array list, and the chosen index is stored in preferences under
 * SUPER_VIP_TEST.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.util.AppInfoUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.dAic)
    TextView tv_version;
    @BindView(R.id.dmwe)
    View policy;
    @BindView(R.id.dJGY)
    View mUpdate;

    @BindView(R.id.dkXe)
    ImageView imgLogo;

    private int count = 0;
    private int countVIP = 0;

    long mPreTime = 0;
    /**
     * Index last tapped in the choice dialog. As a field it keeps its value between openings of
     * the dialog, and it starts at 1.
     */
    int choosed = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.h16frontiers_with;
    }

    @Override
    protected void setViewText() {
    }

    private AlertDialog showSuperVip() {

        // The stored index, 1 by default, preselects the matching radio item, so it must be a
        // valid index into back_choices.
        final int selected = (int) SpUtil.get(ResourceUtil.getContext(), "SUPER_VIP_TEST", 1);
        final String chooseItems[] = getResources().getStringArray(R.array.back_choices);

        // Because of setCancelable(false), back presses and outside taps do not close the dialog;
        // only the two buttons do. Tapping an item only records its index, and nothing is saved
        // until the positive button is pressed.
        AlertDialog alog = new AlertDialog.Builder(getActivity()).setTitle(LanguageManager.getInstance().getText(668)).setCancelable(false).setSingleChoiceItems(chooseItems, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                choosed = i;
            }
        }).setPositiveButton(LanguageManager.getInstance().getText(598), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (choosed == -1) {
                    choosed = selected;
                }
                // Saves the index, then shows it back using the same array. For example, index 2
                // shows text 207 followed by the third entry of back_choices.
                SpUtil.put(getContext(), "SUPER_VIP_TEST", choosed);
                ToastUtil.show(getContext(), LanguageManager.getInstance().getText(207) + chooseItems[choosed]);
            }
        }).setNegativeButton(LanguageManager.getInstance().getText(589), null).create();
        return alog;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tv_version.setText("V" + AppInfoUtil.getVersionName(getContext()));

        StatisticsUtil.reportAboutShow();

    }


    @OnClick({R.id.dmwe, R.id.dLJO, R.id.dJGY})
    public void onClickAction(View view) {
        // The update row only reports statistic code 2. The policy row reports code 1 and then
        // opens the policy. The service row reports nothing and opens the web view.
        switch (view.getId()) {
            case R.id.dJGY:
                StatisticsUtil.reportAboutClick("2");
                break;
            case R.id.dLJO:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Passes the Service string resource under the BUNDLE_URL key.
                intent.putExtra("BUNDLE_URL", ResourceUtil.getString(R.string.Service));
                getActivity().startActivity(intent);

                break;
            case R.id.dmwe:

                StatisticsUtil.reportAboutClick("1");
                UIHelper.showPrivacyPolicy(getActivity());

                break;
            default:
                break;

        }
    }

    @OnClick({R.id.dkXe, R.id.dhvz})
    public void onOpenBackGroundPlay(View view) {
        switch (view.getId()) {
            case R.id.dkXe:

                break;
            case R.id.dhvz:

                break;
        }
    }
}
