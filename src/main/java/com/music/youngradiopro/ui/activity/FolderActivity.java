/*
 * Shows the songs of one folder by placing a FolderSongsFragment in the container view. The title
 * comes from the FOLDERNAME extra, and the folder path and song count extras are copied into the
 * fragment's arguments.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.FolderSongsFragment;

public class FolderActivity extends BaseActivity {

    @BindView(R.id.dnmH)
    FrameLayout flContainer;
    @BindView(R.id.dgUC)
    TextView tvTitle;
    @BindView(R.id.dEEr)
    ImageView ivBack;


    /**
     * Intent extra key for the folder name shown as the title.
     */
    public static final String FOLDERNAME = "FOLDERNAME";

    @Override
    protected int getLayoutId() {
        return R.layout.r2reacquire_bounce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra(FOLDERNAME));
        Bundle bundle = new Bundle();
        bundle.putString(FolderSongsFragment.FOLDERNAMEPATH, getIntent().getStringExtra(FolderSongsFragment.FOLDERNAMEPATH));
        // The song count is 0 when the extra is absent.
        bundle.putInt(FolderSongsFragment.FOLDERSONGCOUNT, getIntent().getIntExtra(FolderSongsFragment.FOLDERSONGCOUNT, 0));
        FolderSongsFragment folderSongsFragment = FolderSongsFragment.newInstance(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in the container, so the screen holds a single
        // FolderSongsFragment after each commit.
        transaction.replace(R.id.dnmH, folderSongsFragment);
        // Commits without throwing even after state has been saved, at the cost of the transaction
        // possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }
}
