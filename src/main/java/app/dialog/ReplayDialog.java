/*
 * Shows a full-width, bottom-anchored dialog with two rows. setData copies type from a
 * SongListConfigBean, and tapping a row sends a local broadcast and reports an event pair chosen
 * by that type, then dismisses. Titles and icons are fixed at construction from ConfigHelper
 * entries and IconImageView drawables. Type values other than 0 and 1 make either row just
 * dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

public class ReplayDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView titleText;
    private TextView subtitleText;
    private int source;
    /**
     * Picks the broadcast code and event pair in onClick; it is 0 until setData runs, so a tap
     * before setData takes the type-0 branch.
     */
    private int type;
    private SongListConfigBean bean;
    private SortStatusDialog subDialog;

    public ReplayDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View rootView = LayoutInflater.from(context).inflate(R.layout.longpaymentxpnd, null, false);
        // Window feature requests are accepted only before content is set, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.iv_alx1);
        subtitleText = rootView.findViewById(R.id.rv_alW4);
        // The icons stay local because nothing touches them after their drawables are assigned.
        IconImageView leftIcon = rootView.findViewById(R.id.rl_apZ3);
        leftIcon.setMyImageDrawable(220);
        IconImageView rightIcon = rootView.findViewById(R.id.ll_aEy5);
        rightIcon.setMyImageDrawable(251);
        titleText.setText(ConfigHelper.getInstance().getConfigValue(146));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(412));
        leftLayout = rootView.findViewById(R.id.rl_aGp2);
        rightLayout = rootView.findViewById(R.id.rv_agr5);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    public void setData(SongListConfigBean bean) {
        this.bean = bean;
        source = bean.source;
        type = bean.type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aGp2:
                // Broadcast comes before the report and dismiss. Example: type 1 sends
                // REPLAY_LEFT_TYPE_ONE and reports (2, 4); type 0 sends REPLAY_LEFT_TYPE_ZERO and
                // reports (1, 4).
                if (type == 1) {
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.REPLAY_LEFT_TYPE_ONE);
                    EventReporter.reportNoopInts(2, 4);
                } else if (type == 0) {
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.REPLAY_LEFT_TYPE_ZERO);
                    EventReporter.reportNoopInts(1, 4);
                }
                dismiss();
                break;
            case R.id.rv_agr5:
                // Mirrors the left row with a second argument of 5: type 1 reports (2, 5), type 0
                // reports (1, 5).
                if (type == 1) {
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.REPLAY_RIGHT_TYPE_ONE);
                    EventReporter.reportNoopInts(2, 5);
                } else if (type == 0) {
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.REPLAY_RIGHT_TYPE_ZERO);
                    EventReporter.reportNoopInts(1, 5);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Width and gravity are reapplied on every show, as in the other bottom dialogs.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
