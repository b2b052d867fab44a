/*
 * Presents a bottom-anchored, full-width menu of actions for one local song: play, save to
 * playlist, set as ringtone, rename, delete, share and show file details. Each tap goes through
 * onFunction, which first reports a statistics event when statInfo is set and then performs the
 * action, usually dismissing this dialog. Rename and delete are not done here; the song's path is
 * handed to a Listener set with setListener. The save and delete rows are hidden in onCreate.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SongActionDialog extends BaseDialog {

    private LocalMusic music;
    /**
     * Passed through unchanged to AddToPlaylistDialog when saving.
     */
    private boolean inPlaylist;
    /**
     * Source type and id travel with play requests; sourceType 107 also picks a different stats
     * event on play.
     */
    private final int sourceType;
    private final int sourceId;
    @BindView(R.id.dMkC)
    TextView tvname;
    @BindView(R.id.dlKa)
    TextView tv_desc_play;
    @BindView(R.id.dgKt)
    TextView tv_desc_save;
    @BindView(R.id.dKBm)
    LinearLayout vYtb;
    @BindView(R.id.dJWV)
    LinearLayout vDelete;
    @BindView(R.id.dBxP)
    LinearLayout vRename;
    @BindView(R.id.dAhw)
    LinearLayout ll_save;
    @BindView(R.id.dozQ)
    TextView tv_set_ring;
    @BindView(R.id.dnyJ)
    TextView tv_send;
    @BindView(R.id.dCvV)
    TextView tv_information;

    @BindView(R.id.dlbX)
    TextView tv_desc_rename;
    @BindView(R.id.dDjl)
    TextView tv_desc_delete;

    /**
     * Optional; when null, every action runs without reporting a statistics event.
     */
    CardRequestInfo statInfo;

    /**
     * Delegates to the main constructor, then attaches statInfo so that clicks are reported.
     */
    public SongActionDialog(CardRequestInfo statInfo, Context context, LocalMusic local, boolean inPlaylist, int sourceType, int sourceId) {
        this(context, local, inPlaylist, sourceType, sourceId);
        this.statInfo = statInfo;
    }

    public SongActionDialog(Context context, LocalMusic music, boolean inPlaylist, int sourceType, int sourceId) {
        super(context, R.style.NoBackGroundDialog);
        this.music = music;
        this.inPlaylist = inPlaylist;
        this.sourceType = sourceType;
        this.sourceId = sourceId;

        // Window features must be requested before content is added, so this is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l11mine_article;
    }

    @Override
    public void applyStrings() {
        // Applies localized labels for the save and delete rows by numeric string key.
        tv_desc_save.setText(LanguageManager.getInstance().getString(159));
        tv_desc_delete.setText(LanguageManager.getInstance().getString(661));
    }

    Listener listener;

    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Both callbacks receive the song's local path as a string; a null path arrives as the text
     * "null".
     */
    public interface Listener {
        void onRename(String filePath);

        void onDelete(String filePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        tvname.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.play_list_song), music.getName() + ""));
        // Hidden rows cannot receive taps while gone, so their cases below stay idle unless
        // something makes them visible again.
        ll_save.setVisibility(View.GONE);
        vDelete.setVisibility(View.GONE);
    }

    @OnClick({R.id.dncx, R.id.dAhw, R.id.dKKz, R.id.dBiz, R.id.dBxP, R.id.dJWV, R.id.dFYl})
    public void onFunction(View v) {
        switch (v.getId()) {
            case R.id.dncx://play
                if (statInfo != null) {
                    if (sourceType == 107) {
                        StatisticsUtil.reportEvent(53, "", "", false, "");
                    } else {
                        StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 9, statInfo.cardtype, statInfo.name);
                    }
                }

                if (music != null) {
                    // Plays a one-song queue starting at index 0, tagged with this dialog's source
                    // type and id.
                    List<LocalMusic> musics = new ArrayList<>();
                    if (music != null) {
                        musics.add(music);
                    }
                    UIHelper.playLocalMusic(context, musics, 0, sourceType, sourceId);
                    if (this.isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.dAhw:// save to
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 10, statInfo.cardtype, statInfo.name);
                }

                if (music != null) {
                    List<LocalMusic> items = new ArrayList<LocalMusic>(1);
                    items.add(music);

                    AddToPlaylistDialog saveDialog = new AddToPlaylistDialog(context, items, inPlaylist);
                    // This dialog stays open if the save is cancelled and closes only after a
                    // successful save, if it is still showing.
                    saveDialog.setCallback(new AddToPlaylistDialog.Callback2() {
                        @Override
                        public void onResult(boolean saved) {
                            if (saved && SongActionDialog.this.isShowing()) {
                                dismiss();
                            }
                        }
                    });
                    if (!saveDialog.isShowing()) {
                        // Returning skips showing the save dialog when the Activity is finishing.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        saveDialog.show();
                    }
                }
                break;
            case R.id.dKKz:// set
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 28, statInfo.cardtype, statInfo.name);
                }
                // Dismissed before the ringtone call, which is handed this dialog's context cast
                // to an Activity.
                this.dismiss();
                FileSizeFormatter.setRingtone((Activity) context, music.getLocalPath());
                break;
            case R.id.dBxP:// rename
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 12, statInfo.cardtype, statInfo.name);
                }
                // Dismiss first, then hand the path to the listener; with no listener set, the tap
                // only closes the dialog.
                if (this.isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onRename(music.getLocalPath() + "");
                }
                break;
            case R.id.dJWV:// delete
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 11, statInfo.cardtype, statInfo.name);
                }
                if (this.isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onDelete(music.getLocalPath() + "");
                }
                break;
            case R.id.dBiz:// send
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 27, statInfo.cardtype, statInfo.name);
                }
                if (this.isShowing()) {
                    dismiss();
                }
                // Shares the song's file path and name with the type "song"; the other arguments
                // are passed as fixed values.
                PlaylistUtils.shareFromMenu(context, "song", "", 1, music.getLocalPath(), music.getName());
                break;
            case R.id.dFYl:// information
                if (statInfo != null) {
                    StatisticsUtil.reportCardClick(statInfo.source, statInfo.pagetype, 29, statInfo.cardtype, statInfo.name);
                }
                this.dismiss();
                // Replaces this menu with a details dialog for the same file, using the same
                // context.
                FileInfoDialog dialog = new FileInfoDialog(context, music.getLocalPath());
                dialog.show();
                break;
        }
    }

    /**
     * Works like FileInfoDialog.show but anchors the window to the bottom of the screen; the
     * context must be an Activity.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

}
