/*
 * Shows a centered, full-width sheet of details about one audio file given by its path. onCreate
 * first searches the audio list from FileSizeFormatter for an entry with the same path. On a match
 * it fills album, artist, name, size, length and path from that entry and stops. Without a match
 * it reads only the length, by preparing a MediaPlayer on the file, and then fills name, size and
 * path from the path and the file itself. The close view dismisses the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.Localization;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.util.ScreenUtil2;

import java.io.File;
import java.util.ArrayList;

public class FileInfoDialog extends BaseDialog {

    /**
     * Full path of the file shown; it is also the key matched against each audio entry's path.
     */
    private String filePath;
    @BindView(R.id.dcik)
    TextView tvArtist;
    @BindView(R.id.dDhR)
    TextView tvAlbum;
    @BindView(R.id.dipO)
    TextView tvTime;
    @BindView(R.id.djlX)
    TextView tvSize;
    @BindView(R.id.dKmD)
    TextView tvFilePath;
    @BindView(R.id.dfzJ)
    TextView tvFilename;
    @BindView(R.id.dnQs)
    TextView tvShowInfo;

    @BindView(R.id.dACA)
    TextView tvFilenameTitle;
    @BindView(R.id.dojN)
    TextView tvArtistTitle;
    @BindView(R.id.dDdD)
    TextView tvAlbumTitle;
    @BindView(R.id.dmAk)
    TextView tvTimeTitle;
    @BindView(R.id.djfE)
    TextView tvSizeTitle;
    @BindView(R.id.doNW)
    TextView tvFilePathTitle;

    @BindView(R.id.dfET)
    TextView tvClose;

    public FileInfoDialog(Context context, String filePath) {
        super(context, R.style.NoBackGroundDialog);
        this.filePath = filePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.v12needs_actions;
    }

    @Override
    public void applyStrings() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        File file = new File(filePath);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            ArrayList<FileSizeFormatter.AudioInfo> audioInfo = FileSizeFormatter.getAudioInfoList(context);
            if (audioInfo != null && audioInfo.size() > 0) {
                for (FileSizeFormatter.AudioInfo info : audioInfo) {
                    if (TextUtils.equals(info.getPath(), filePath)) {
                        tvAlbum.setText(info.getAlbum());
                        tvArtist.setText(info.getArtist());
                        tvFilename.setText(info.getFileName());
                        tvSize.setText(info.getSize());
                        // Divided by 1000, the same scaling the MediaPlayer fallback below applies
                        // to its millisecond duration.
                        tvTime.setText(Localization.getDurationString(info.getDuration() / 1000));
                        tvFilePath.setText(filePath);
                        // Returning here still runs the finally block, so the unused player is
                        // released, and it skips the path-based fill below.
                        return;
                    }
                }
            }

            mediaPlayer.setDataSource(filePath);
            // prepare reads the file synchronously on this thread; an unreadable file throws and
            // lands in the catch.
            mediaPlayer.prepare();
            // MediaPlayer reports milliseconds: 245678 becomes 245.678, and the cast below
            // truncates it to 245 seconds.
            double duration = mediaPlayer.getDuration() / 1000.0;
            tvTime.setText(Localization.getDurationString((long) duration));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released on every path, including the early return, so the native player is not
            // leaked.
            mediaPlayer.release();
        }
        tvFilename.setText(FileSizeFormatter.getFileName(filePath));
        // File.length returns 0 for a missing file, so a bad path shows a zero size rather than
        // failing.
        tvSize.setText(FileUtils.formatStorageSize(context, file.length()));
        tvFilePath.setText(filePath);
    }

    @OnClick({R.id.dfET})
    public void onPassionListener(View v) {
        switch (v.getId()) {
            case R.id.dfET:

                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The context must be an Activity; showing is skipped once it is finishing, to avoid
        // adding a window to a closing activity.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is set after super.show so the window exists; the dialog spans the screen width
        // and is centered.
        lp.width = ScreenUtil2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
