package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.DownloadManageFragment2;
import com.music.youngradiopro.ui.fragment.GridSelectFragment;
import com.music.youngradiopro.util.LanguageManager;

/**
 * Uses the same layout as DownloadManageActivity. type picks GridSelectFragment (0) or
 * DownloadManageFragment2 (any other value), and the select toggle drives whichever one was
 * created.
 */
public class MovieHistoryActivity extends BaseActivity {
    @BindView(R.id.djgj)
    TextView tv_title;
    @BindView(R.id.deKS)
    Toolbar toolbar;
    @BindView(R.id.dfke)
    TextView tv_select;
    /**
     * Non-null only when type is 0.
     */
    private GridSelectFragment movieHistoryDetailFragment;
    /**
     * Non-null only when type is not 0.
     */
    private DownloadManageFragment2 movieTVSeriesHistoryDetailFragment;
    private int type;
    private void initView() {
        tv_title.setText(LanguageManager.getInstance().getString(101));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same test as the fragment creation below, so only the assigned field is used,
                // e.g. type 2 goes to setSelect on DownloadManageFragment2.
                if (type == 0) {
                    // Selected means all items are chosen; a tap flips the view state and the
                    // fragment's selection together, showing label 589 when selected and 261
                    // otherwise.
                    if (tv_select.isSelected()) {
                        tv_select.setSelected(false);
                        movieHistoryDetailFragment.setAllSelected(false);
                        tv_select.setText(LanguageManager.getInstance().getString(261));
                    } else {
                        tv_select.setSelected(true);
                        movieHistoryDetailFragment.setAllSelected(true);
                        tv_select.setText(LanguageManager.getInstance().getString(589));
                    }
                } else {
                    if (tv_select.isSelected()) {
                        tv_select.setSelected(false);
                        movieTVSeriesHistoryDetailFragment.setSelect(false);
                        tv_select.setText(LanguageManager.getInstance().getString(261));
                    } else {
                        tv_select.setSelected(true);
                        movieTVSeriesHistoryDetailFragment.setSelect(true);
                        tv_select.setText(LanguageManager.getInstance().getString(589));
                    }
                }
            }
        });

        // Committed after the listeners are set; a toggle tap can only reach the field once this
        // assignment has happened.
        if (type == 0) {
            movieHistoryDetailFragment = new GridSelectFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfCq, movieHistoryDetailFragment);
            beginTransaction.commitAllowingStateLoss();
        } else {
            movieTVSeriesHistoryDetailFragment = new DownloadManageFragment2();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfCq, movieTVSeriesHistoryDetailFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setViewText() {
        // Label 261 matches the toggle's unselected starting state for either fragment.
        tv_select.setText(LanguageManager.getInstance().getString(261));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f20full_delete;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Takes an Activity rather than a Context, and passes type and source as int extras.
     */
    public static void startMyActivity(Activity activity,int type, int source) {
        Intent intent = new Intent(activity, MovieHistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("Source", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view exists, so this precedes
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // A missing extra gives 0 and so the grid fragment; it has to be read before initView
        // branches on it.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }
}
