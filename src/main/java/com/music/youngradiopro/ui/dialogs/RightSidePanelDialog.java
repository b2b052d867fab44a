/*
 * Presents a full-height recommendation panel anchored to the right edge, with two horizontal card
 * lists filled from a RecommendPanelBean. onCreate binds both lists and their titles. show() sizes
 * the window by type and installs a swipe listener on the decor view. Closing through the close
 * button, a rightward fling or an outside tap ends in the overridden dismiss(), which reports the
 * close and asks the OnActionListener to refresh. The window's LayoutParams object is shared
 * between show() and the swipe listener, which widens the panel on a leftward fling.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecommendPanelBean;
import com.music.youngradiopro.ui.adapter.CoverCardAdapter;
import com.music.youngradiopro.ui.adapter.OnActionListener;
import com.music.youngradiopro.util.EventReporter;

import com.music.youngradiopro.util.DeviceInfo3;

public class RightSidePanelDialog extends BaseDialog {

    RelativeLayout closeLayout;
    RecyclerView topRecycler, bottomRecycler;
    TextView topTitle, bottomTitle;
    private CoverCardAdapter topAdapter, bottomAdapter;
    /**
     * May be null, since dismiss() checks it; the same listener is also handed to both card
     * adapters.
     */
    private OnActionListener callback;
    /**
     * Must be non-null by onCreate, which reads its two lists and two titles directly.
     */
    private RecommendPanelBean data;
    /**
     * type picks the panel width in show() and is sent with both the open and the close event.
     */
    private String type, source;

    public RightSidePanelDialog(String type, Activity context, RecommendPanelBean data, String source, OnActionListener iCallBack) {
        super(context, R.style.right_to_left2);
        this.callback = iCallBack;
        this.data = data;
        this.type = type;
        this.source = source;
    }

    /**
     * The close button, a rightward fling and an outside tap all end here, so the close event and
     * onRefresh fire each time the panel goes away this way.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventReporter.sendFiveSwapped(type + "", "4", "", "", "0");
        if (null != callback) {
            callback.onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bellmainframesockt;
    }

    public void closePanel() {
        dismiss();
    }

    public void onViewsReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topRecycler = findViewById(R.id.fl_apN8);
        bottomRecycler = findViewById(R.id.sa_apN7);
        topTitle = findViewById(R.id.rl_aLc2);
        bottomTitle = findViewById(R.id.iv_aLD6);
        closeLayout = findViewById(R.id.rl_aLn3);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
        // Each RecyclerView needs its own LayoutManager instance; both lists scroll horizontally.
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(context);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(context);
        bottomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(topLayoutManager);
        bottomRecycler.setLayoutManager(bottomLayoutManager);

        // The top list shows data.als with adapter mode 1, and the bottom list shows data.mls with
        // mode 0.
        topAdapter = new CoverCardAdapter((Activity) context, 1, callback);
        topAdapter.setItems(data.als);
        topRecycler.setAdapter(topAdapter);
        bottomAdapter = new CoverCardAdapter((Activity) context, 0, callback);
        bottomAdapter.setItems(data.mls);
        bottomRecycler.setAdapter(bottomAdapter);
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float sp_16 = context.getResources().getDimension(R.dimen.sp_16);
        topTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_16);
        bottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_16);
        topTitle.setText(data.atitle);
        bottomTitle.setText(data.mtitle);
        // Runs last, after every view is bound and filled.
        onViewsReady();
    }

    @Override
    public void show() {
        if (((Activity)context).isFinishing()){
            return;
        }
        super.show();
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // For type "3", a 1080-pixel-wide screen gives a 540-pixel panel; every other type fills
        // the whole width.
        if(TextUtils.equals(type,"3")){
            attributes.width = DeviceInfo3.getScreenWidth(context)/2;
        }else {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.END);
        // Dialog.cancel ends in dismiss(), so an outside tap also triggers the close report and
        // the refresh.
        this.setCanceledOnTouchOutside(true);
        window.setAttributes(attributes);
        // The status bar stays hidden while the panel is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EventReporter.sendPairU(type + "", "0");
        //手势监听
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            private VelocityTracker velocityTracker; // 用于速度计算
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A gesture runs as DOWN, then any number of MOVE events, then UP or CANCEL. The
                // tracker is created or cleared on DOWN and released at the end, so each gesture
                // is measured on its own.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下时，初始化 VelocityTracker
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 滑动中，记录速度
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 松手时计算速度，判断是否满足关闭条件
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(1000); // 像素/秒

                            // For example, a finger moving 30 pixels right in 0.5 s gives 60 px/s,
                            // which is above 20, so the panel closes. Moving 30 pixels left gives
                            // -60 px/s, which widens the panel.
                            float velocityX = velocityTracker.getXVelocity(); // 水平速度
                            float velocityY = velocityTracker.getYVelocity(); // 垂直速度

                            // 判断向右滑动的速度是否足够快并且为正方向
                            if (velocityX > 20) { // 20像素/秒是阈值
                                dismiss(); // 关闭弹窗
                            }else if (velocityX < -20) { // 20像素/秒是阈值
                                // This widens a half-width type "3" panel to the full screen;
                                // other types are already full width. Speeds between -20 and 20 do
                                // nothing.
                                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                window.setAttributes(attributes);
                            }

                            // 释放 VelocityTracker
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }

                        break;
                }
                // Every event is reported as handled, so the decor view goes on receiving the MOVE
                // and UP events of the same gesture.
                return true;
            }
        });
    }
}
