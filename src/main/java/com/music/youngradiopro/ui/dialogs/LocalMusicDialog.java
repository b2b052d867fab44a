/*
 * Bottom-sheet dialog of actions for one local track: delete, rename, add to playlist and play.
 * The constructor stores the track and its source tab and row, and onCreate fills the name line
 * and shows or hides the vYtb row. show() widens the window to screen width and places it at the
 * bottom. Each tap goes through onFunction, which reports a card click via trackStats when present
 * and then either hands the track's path to the LocalMusicActionListener, opens
 * AddToPlaylistDialog, or starts playback through UIHelper. The context must be an Activity,
 * because show() and the save action cast it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicDialog extends BaseDialog {

    /**
     * Optional; when null, onFunction skips all click reporting.
     */
    CardRequestInfo trackStats;

    @BindView(R.id.dMkC)
    TextView tvname;
    private LocalMusic music;
    private boolean showYtb;
    /**
     * Passed unchanged to UIHelper.playLocalMusic, together with sourceRow, when the play row is
     * tapped.
     */
    private final int sourceTab;
    private final int sourceRow;
    @BindView(R.id.dKBm)
    LinearLayout vYtb;
    @BindView(R.id.dJWV)
    LinearLayout vDelete;
    @BindView(R.id.dBxP)
    LinearLayout vRename;
    @BindView(R.id.dDjl)
    TextView tv_desc_delete;
    @BindView(R.id.dAhw)
    LinearLayout ll_save;
    @BindView(R.id.dCvV)
    TextView tv_information;
    @BindView(R.id.dlKa)
    TextView tv_desc_play;
    @BindView(R.id.dgKt)
    TextView tv_desc_save;
    @BindView(R.id.dozQ)
    TextView tv_set_ring;
    @BindView(R.id.dnyJ)
    TextView tv_send;

    /**
     * Chains to the main constructor, so trackStats is set only after window setup; dialogs built
     * without it report nothing.
     */
    public LocalMusicDialog(CardRequestInfo trackStats, Context context, LocalMusic music,
                            boolean showYtb, int sourceTab, int sourceRow) {
        this(context, music, showYtb, sourceTab, sourceRow);
        this.trackStats = trackStats;
    }




        /**
         * Fills the action labels from LanguageManager by numeric string keys; the views must
         * already be bound when this runs.
         */
        @Override
        public void applyStrings() {


            tv_desc_play.setText(LanguageManager.getInstance().getString(458));
            tv_send.setText(LanguageManager.getInstance().getString(258));
            tv_information.setText(LanguageManager.getInstance().getString(533));
            tv_set_ring.setText(LanguageManager.getInstance().getString(389));
            tv_desc_save.setText(LanguageManager.getInstance().getString(159));
            tv_desc_delete.setText(LanguageManager.getInstance().getString(661));



    }

    public LocalMusicDialog(Context context, LocalMusic music, boolean showYtb,
                            int sourceTab, int sourceRow) {
        super(context, R.style.NoBackGroundDialog);
        this.music = music;
        this.showYtb = showYtb;
        this.sourceTab = sourceTab;
        this.sourceRow = sourceRow;
        // Requested in the constructor because Android accepts window features only before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setListener(LocalMusicActionListener listener) {
        this.listener = listener;
    }

    /**
     * When null, delete and rename just dismiss the dialog.
     */
    LocalMusicActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.l11mine_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must have bound tvname and vYtb. The name is
        // concatenated with an empty string, so a null name shows as the text null instead of
        // failing the format.
        tvname.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(587),music.getName()+""));
        vYtb.setVisibility(showYtb ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.dJWV, R.id.dBxP, R.id.dAhw, R.id.dncx})
    public void onFunction(View view) {
        // Every branch first reports a card click with its own action code (delete 11, rename 12,
        // save 10, play 9) when trackStats is present.
        switch (view.getId()) {
            case R.id.dJWV:
                if (trackStats != null) {
                    StatisticsUtil.reportCardClick(trackStats.source,trackStats.pagetype,
                            11, trackStats.cardtype,
                            trackStats.name);
                }
                if (isShowing()) {
                    // The dialog is dismissed before the listener is notified. The path is
                    // concatenated with an empty string, so a null path arrives as the text null.
                    dismiss();
                }
                if (listener != null) {
                    listener.onDelete(music.getLocalPath() + "");
                }

                break;
            case R.id.dBxP:
                if (trackStats != null) {
                    StatisticsUtil.reportCardClick(trackStats.source,trackStats.pagetype,
                            12, trackStats.cardtype,
                            trackStats.name);
                }
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onRename(music.getLocalPath() + "");
                }


                break;
            case R.id.dAhw:
                if (trackStats != null) {
                    StatisticsUtil.reportCardClick(trackStats.source,trackStats.pagetype,
                            10, trackStats.cardtype,
                            trackStats.name);
                }
                if (music != null) {
                    ArrayList<LocalMusic> musics = new ArrayList<>(1);
                    musics.add(music);

                    // This sheet stays open under the playlist dialog; the callback closes it only
                    // when the playlist dialog reports dismissAll as true.
                    AddToPlaylistDialog dialog = new AddToPlaylistDialog(context, musics, showYtb);
                    dialog.setCallback(new AddToPlaylistDialog.Callback2() {
                        @Override
                        public void onResult(boolean dismissAll) {
                            if (dismissAll) {
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        }
                    });
                    if (!dialog.isShowing()) {
                        // If the activity is finishing, the playlist dialog is never shown and the
                        // method returns before the break.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        dialog.show();
                    }
                }

                break;
            case R.id.dncx:
                if (trackStats != null) {
                    StatisticsUtil.reportCardClick(trackStats.source,trackStats.pagetype,
                            9, trackStats.cardtype,
                            trackStats.name);
                }
                if (music != null) {
                    List<LocalMusic> musics = new ArrayList<>();
                    if (music != null) {
                        musics.add(music);
                    }
                    // Plays a one-item queue starting at index 0, then closes the sheet.
                    UIHelper.playLocalMusic(context,musics,0,sourceTab,sourceRow);
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
        }
    }


    public void show() {
        // Skips showing entirely for a finishing activity; the cast requires the context to be an
        // Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // These window settings are applied after super.show(), so the animation, full screen
        // width and bottom gravity take effect on the displayed window.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil2.getScreenWidth(context);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both callbacks receive the track's local path as a string, which is never null because of
     * the concatenation in onFunction.
     */
    public interface LocalMusicActionListener {
        void onRename(String oldPath);

        void onDelete(String oldPath);
    }

}
