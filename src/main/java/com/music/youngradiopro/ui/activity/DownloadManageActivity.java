/*
 * Hosts one DownloadManageFragment under a toolbar and a select toggle that switches the
 * fragment's edit mode. onCreate sets up a transparent, edge-to-edge status bar before
 * super.onCreate, then initView wires the toolbar, whose tap closes the screen, and the toggle,
 * and commits the fragment. The toggle's selected state is the only record of edit mode here.
 * startMyActivity launches the screen with a "Source" int extra.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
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
import com.music.youngradiopro.ui.fragment.DownloadManageFragment;
import com.music.youngradiopro.util.LanguageManager;

public class DownloadManageActivity extends BaseActivity {
    @BindView(R.id.djgj)
    TextView tv_title;
    @BindView(R.id.deKS)
    Toolbar toolbar;
    @BindView(R.id.dfke)
    TextView tv_select;
    /**
     * Assigned at the end of initView, after the toggle listener is set; the listener only reads
     * it on a tap, by which time it is assigned.
     */
    private DownloadManageFragment movieHistoryDetailFragment;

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
                // Selected means edit mode is on; a tap flips the view state and the fragment
                // together and shows label 589 while editing, 261 otherwise.
                if (tv_select.isSelected()) {
                    tv_select.setSelected(false);
                    movieHistoryDetailFragment.setEditMode(false);
                    tv_select.setText(LanguageManager.getInstance().getString(261));
                } else {
                    tv_select.setSelected(true);
                    movieHistoryDetailFragment.setEditMode(true);
                    tv_select.setText(LanguageManager.getInstance().getString(589));
                }
            }
        });
        movieHistoryDetailFragment = new DownloadManageFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.dfCq, movieHistoryDetailFragment);
        // commitAllowingStateLoss does not throw if instance state was already saved, at the cost
        // that the transaction can be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setViewText() {
        // Label 261 matches the toggle's unselected starting state.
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

    public static void startMyActivity(Context context, int source) {
        Intent intent = new Intent(context, DownloadManageActivity.class);
        intent.putExtra("Source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature only works before the content view is set, so these window calls come
        // ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar, which
            // the transparent color below then shows through.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        initView();
    }
}
