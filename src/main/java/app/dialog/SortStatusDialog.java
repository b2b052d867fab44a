/*
 * Shows a full-width, bottom-anchored dialog with two sort rows, each with a check icon. setData
 * makes the icon visible on the row matching the bean's sortStatus. A tap dismisses the dialog and
 * sends a local broadcast for that row, reporting no event. ActionMenuDialog creates one lazily,
 * calls setData and shows it each time its top row is tapped.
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

import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;

public class SortStatusDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout firstLayout;
    private IconImageView firstIcon;
    private LinearLayout secondLayout;
    private IconImageView secondIcon;
    private SongListConfigBean bean;

    public SortStatusDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View rootView = LayoutInflater.from(context).inflate(R.layout.facewelcomeobtn, null, false);
        // Window feature requests are accepted only before content is set, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        firstLayout = rootView.findViewById(R.id.iv_aqp6);
        firstIcon = rootView.findViewById(R.id.sp_aaP9);
        secondLayout = rootView.findViewById(R.id.iv_afr4);
        secondIcon = rootView.findViewById(R.id.rl_aiU9);
        // Both rows get the same drawable; setData decides which one is visible.
        firstIcon.setMyImageDrawable(36);
        secondIcon.setMyImageDrawable(36);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
    }

    public void setData(SongListConfigBean bean) {
        this.bean = bean;
        // 101 marks the first row and 102 the second; any other value leaves visibility as the
        // previous call set it.
        int status = bean.sortStatus;
        if (status == 101) {
            firstIcon.setVisibility(View.VISIBLE);
            secondIcon.setVisibility(View.GONE);
        } else if (status == 102) {
            firstIcon.setVisibility(View.GONE);
            secondIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_aqp6:
                // Choosing a row does not move the check icon; the next setData does.
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.SORT_OPTION_FIRST);
                break;
            case R.id.iv_afr4:
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.SORT_OPTION_SECOND);
                break;
            default:
                break;
        }
    }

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
