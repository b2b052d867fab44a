/*
 * Shows a dialog with details of one audio file given by its path. When created, it binds six text
 * views and looks the path up in the song list from FileUtils. A match fills every field from that
 * entry and stops there. Without a match, a MediaPlayer supplies the duration and the remaining
 * fields come from the path and the file itself. show() stretches the window to the full screen
 * width and centres it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Audio Info Dialog - Used to display audio detail information
 */
public class AudioInfoDialog extends BaseDialog {


    TextView titleView;
    TextView nameView;
    TextView durationView;
    TextView sizeView;
    TextView pathView;
    TextView dateView;

    /**
     * Used both as the key into the song list and as the MediaPlayer data source.
     */
    private String filePath;

    /**
     * Hook run at the end of onCreate, but only on the fallback path; a song-list match returns
     * before reaching it.
     */
    public void onLoaded() {
    }

    public AudioInfoDialog(Context context, String filePath) {
        super(context, R.style.NoBackGroundDialog);

        this.filePath = filePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rulecompanywrt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.sa_acP5);
        nameView = findViewById(R.id.btn_aDx3);
        durationView = findViewById(R.id.sp_ajz5);
        sizeView = findViewById(R.id.fl_aks8);
        pathView = findViewById(R.id.sa_anA9);
        dateView = findViewById(R.id.fl_age5);

        // The close view dismisses through onCloseClick, which checks the view id again before
        // dismissing.
        findViewById(R.id.ll_aFj7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

        File file = new File(filePath);

        // Created before the lookup so the finally block releases it on every exit, including the
        // early return on a match.
        MediaPlayer player = new MediaPlayer();
        try {
            ArrayList<FileUtils.SongInfo> fileInfoList = FileUtils.loadSongList(context);
            if (fileInfoList != null && fileInfoList.size() > 0) {
                for (FileUtils.SongInfo info : fileInfoList) {
                    // TextUtils.equals accepts nulls, so entries with a null URL are compared
                    // without throwing.
                    if (TextUtils.equals(info.getFileUrl(), filePath)) {
                        nameView.setText(info.getFileName());
                        titleView.setText(info.getSinger());
                        dateView.setText(info.getAlbum());
                        sizeView.setText(info.getSize());
                        // The stored duration is in milliseconds; for example 215000 becomes 215
                        // seconds before formatting.
                        durationView.setText(TimeFormatter.formatDuration(info.getDuration() / 1000));
                        pathView.setText(filePath);
                        // Returning here skips the fallback lines after the try and skips
                        // onLoaded(); the finally block still releases the player.
                        return;
                    }
                }
            }

            // prepare() runs synchronously; any failure jumps to the catch and leaves the duration
            // text unset, while the lines after the try still run.
            player.setDataSource(filePath);
            player.prepare();
            // getDuration() is in milliseconds, held as a double; the cast below truncates, so
            // 61500 gives 61.
            double time = player.getDuration();

            durationView.setText(TimeFormatter.formatDuration((long) (time / 1000)));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        // On the fallback path the date view shows the file name taken from the path, not an
        // album.
        dateView.setText(FileUtils.getFileNameFromPath(filePath));
        sizeView.setText(FileIntentHelper.getFormattedFileSize(file));
        pathView.setText(filePath);

        onLoaded();
    }

    public void onCloseClick(View view) {
        if (view.getId() == R.id.ll_aFj7) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Casts context to Activity, so the dialog must be built with an Activity; if that
        // activity is finishing, nothing is shown.
        if (((Activity) context).isFinishing()) return;
        super.show();
        // Window attributes are set after super.show(), once the window exists.
        Window w = getWindow();
        w.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);
    }

}
