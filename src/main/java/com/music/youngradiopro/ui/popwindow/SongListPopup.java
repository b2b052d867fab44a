/*
 * Bottom popup listing songs under a title, built on BasePopupWindow so the screen behind it is
 * dimmed when shown in portrait. The base constructor calls createContentView, which binds the
 * views; the constructors then call initViews to set the title, show the loading bar and wire the
 * adapter and buttons. Callers supply songs later through setSongs, which hides the loading bar
 * and pushes the list into the adapter. Picking a song goes to the item listener, while the
 * confirm button or the adapter's grid action go to the action listener and close the popup.
 */
package com.music.youngradiopro.ui.popwindow;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter2;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class SongListPopup extends BasePopupWindow {

    /**
     * These view fields are assigned in createContentView during the base constructor. They have
     * no initializers, so those assignments survive the subclass field initialization that runs
     * afterwards; adding an initializer would overwrite them.
     */
    RecyclerView songList;
    ProgressBar loadingBar;
    TextView titleView;
    ImageView confirmButton;
    ImageView closeButton;
    private String title;
    private boolean playable = true;
    HomeSectionAdapter2 adapter;
    /**
     * Initialized after the base constructor returns, and stays this empty list until setSongs
     * replaces it.
     */
    private List<ContentDetailBean> songs = new ArrayList<>();
    private OnActionClickListener actionListener;
    private OnSongSelectedListener itemListener;

    public SongListPopup(FragmentActivity activity, String title) {
        super(activity);
        this.title = title;
        initViews(activity);
    }

    /**
     * playable is passed to HomeSectionAdapter2; the two-argument constructor leaves it at true.
     */
    public SongListPopup(FragmentActivity activity, String title, boolean playable) {
        super(activity);
        this.title = title;
        this.playable = playable;
        initViews(activity);
    }

    private void initViews(FragmentActivity activity) {
        if(activity == null)
            return;

        titleView.setText(title);
        loadingBar.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        songList.setLayoutManager(layoutManager);

        adapter = new HomeSectionAdapter2(activity, playable);
        // Picking a song only notifies the listener; the popup stays open.
        adapter.setItemClickListener(bean -> {
            if(itemListener != null)
                itemListener.onSongSelected(bean);
        });
        adapter.setGridListener(() -> {
            if(actionListener != null)
                actionListener.onClick();

            dismiss();
        });

        closeButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            if(actionListener != null)
                actionListener.onClick();

            dismiss();
        });

        songList.setAdapter(adapter);
    }

    @Override
    protected View createContentView() {
        // Runs from the base constructor, so only the base's activity field is set at this point;
        // this class's fields are not yet initialized.
        View view = LayoutInflater.from(activity).inflate(R.layout.sidesentinelmmory, null, false);
        songList = view.findViewById(R.id.rl_aJG1);
        loadingBar = view.findViewById(R.id.iv_agH1);
        titleView = view.findViewById(R.id.sa_anu6);
        confirmButton = view.findViewById(R.id.btn_aqb3);
        closeButton = view.findViewById(R.id.iv_afH1);
        return view;
    }

    @Override
    protected int getPopupWidth() {
        return DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    protected int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isPortrait() {
        // Read on each show, and decides whether the base adds its dim overlay.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void refreshList() {
        // A null songs list leaves the adapter unchanged.
        if(adapter != null && songs != null) {
            adapter.setSections(songs);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the loading bar even when songs is null or empty.
     */
    public void setSongs(List<ContentDetailBean> songs) {
        this.songs = songs;
        if(loadingBar != null)
            loadingBar.setVisibility(View.GONE);
        refreshList();
    }

    public void setActionListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    public void setItemListener(OnSongSelectedListener listener) {
        this.itemListener = listener;
    }

    public interface OnSongSelectedListener {
        void onSongSelected(ContentDetailBean bean);
    }

    public interface OnActionClickListener {
        void onClick();
    }
}
