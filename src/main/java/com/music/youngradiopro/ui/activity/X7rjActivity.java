/*
 * Shows the user's messages: top-level messages tied to a job fill a RecyclerView through
 * MessageListAdapter, and a banner above the list shows the first unread reply. DataManager calls
 * run on the io scheduler and deliver on the main thread, where the shared messages list and the
 * views are touched. Batch mode is tracked only by the visibility of selectAllLayout; in it the
 * user selects rows and deletes them or marks them read, and each finished batch action reloads
 * the list and flips the mode. onCreate builds views and adapter before the first load, and
 * onResume refreshes the reply banner, the ad and the offline tip.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.MessageListAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.IntentFlagRouter;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives selection changes and row taps from MessageListAdapter through SelectionListener;
 * initViews registers this activity with setListener.
 */
public class X7rjActivity extends BaseActivity implements  MessageListAdapter.SelectionListener {
    TextView titleText;
    IconImageView editButton;
    LinearLayout actionBar;
    RecyclerView recyclerView;
    LinearLayout selectAllLayout;
    IconImageView selectAllIcon;
    TextView selectAllText;
    TextView deleteButton;
    TextView markReadButton;
    TextView settingsButton;
    TextView tipText;
    RelativeLayout tipLayout;
    LinearLayout adContainer;


    RelativeLayout latestReplyLayout;
    View dotView;
    TextView latestReplyText;
    IconImageView topIcon;
    IconImageView replyIcon;


    private MessageListAdapter adapter;
    private List<MessageBean.DataBean> messages;
    /**
     * Mirrors the select-all icon, where true means every row is checked. It starts true to match
     * toggleBatchMode, which enters batch mode with every row selected, and each tap on the
     * select-all row flips it.
     */
    boolean allSelected = true;


    /**
     * First unread reply found by loadLatestReply; null when there is none, and in that case the
     * reply banner is hidden.
     */
    private MessageBean.DataBean latestReply;

    /**
     * One listener shared by every view wired in setClickListeners; it forwards to onViewClicked,
     * which dispatches on the view id.
     */
    private final View.OnClickListener clickListener = view -> onViewClicked(view);

    /**
     * Deletes the rows the adapter reports as selected. With an empty selection only the analytics
     * event is sent. Only completion reloads the list and calls toggleBatchMode, so if the delete
     * fails the screen stays in batch mode with the same rows.
     */
    private void deleteSelected() {
        if (adapter != null)
        {
            EventReporter.reportTextAndIntOrder("", 5);
            List<MessageBean.DataBean> back = adapter.getSelectedItems();
            if (back.size() >0)
            {
                DataManager.getInstance().deleteMessages(back)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<MessageBean.DataBean>>()
                        {
                            @Override
                            public void onCompleted()
                            {
                                // Reloading rebuilds messages from storage; toggleBatchMode then
                                // flips the mode, which from batch mode hides the select bar and
                                // clears the selection.
                                loadTopMessages();
                                toggleBatchMode();
                            }

                            @Override
                            public void onError(Throwable throwable)
                            {

                            }

                            @Override
                            public void onNext(List<MessageBean.DataBean> messageBeans)
                            {

                            }
                        });
            }

        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }




    /**
     * Binds the view fields, wires click listeners and attaches the adapter. The adapter gets the
     * same list instance held in messages, so loadTopMessages can refill that list in place and
     * only needs to notify the adapter.
     */
    private void initViews()
    {


        titleText = (TextView) findViewById(R.id.sp_akM9);
        editButton = (IconImageView) findViewById(R.id.fl_aKn0);
        actionBar = (LinearLayout) findViewById(R.id.btn_agM4);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ags3);
        selectAllLayout = (LinearLayout) findViewById(R.id.iv_aPQ4);
        selectAllIcon = (IconImageView) findViewById(R.id.sa_ahj5);
        selectAllText = (TextView) findViewById(R.id.iv_aIE8);
        deleteButton = (TextView) findViewById(R.id.ll_aHY9);
        markReadButton = (TextView) findViewById(R.id.sa_aJb2);
        settingsButton = (TextView) findViewById(R.id.fl_aqX7);
        tipText = (TextView) findViewById(R.id.ll_aqy0);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_aia5);
        adContainer = (LinearLayout) findViewById(R.id.sa_aEg0);
        latestReplyLayout = (RelativeLayout) findViewById(R.id.rl_aLi3);
        dotView = (View) findViewById(R.id.rv_aaE8);
        latestReplyText = (TextView) findViewById(R.id.rv_ahX7);
        topIcon = (IconImageView) findViewById(R.id.rv_aPX0);
        replyIcon = (IconImageView) findViewById(R.id.sp_aiJ1);

        // Must run after the lookups above, because it reads editButton, deleteButton,
        // latestReplyLayout and the other bound fields.
        setClickListeners();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        messages = new ArrayList<>();
        adapter = new MessageListAdapter(this, (ArrayList<MessageBean.DataBean>) messages);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);


        selectAllLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The flag is flipped first and the new state is then pushed to the icon and the
                // adapter; for example, from true one tap clears every row and shows the unchecked
                // icon.
                allSelected = !allSelected;
                // 272 is the checked icon, 352 the unchecked one
                if(allSelected)
                {
                    selectAllIcon.setMyImageDrawable(272);
                }else
                {
                    selectAllIcon.setMyImageDrawable(352);
                }

                if (adapter != null)
                {
                    adapter.selectAll(allSelected);
                }
            }
        });
    }

    /**
     * Fetches all messages and keeps those with an empty root id and a non-empty job id, marking
     * each kept one selected. A null or empty result shows the adapter's empty state and leaves
     * the previous rows untouched. A non-empty result where nothing passes the filter clears the
     * list without showing the empty state. onError does nothing, so a failed load leaves the list
     * as it was.
     */
    private void loadTopMessages(){
        DataManager.getInstance().getMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean>>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {

                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean> messageBeans)
                    {
                        if (messageBeans != null && messageBeans.size() > 0) {
                            // The shared list is cleared only once new data has arrived, so the
                            // rows are replaced rather than appended to.
                            messages.clear();
                            // only top-level messages that belong to a job
                            for (MessageBean.DataBean bean : messageBeans) {
                                // For example, a bean with an empty root id and a job id is
                                // listed, while a bean with a root id is left to loadLatestReply's
                                // banner instead.
                                if(TextUtils.isEmpty(bean.getRoot_id()) && !TextUtils.isEmpty(bean.getJobid()))
                                {
                                    bean.setSelect(true);
                                    messages.add(bean);
                                }

                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.showEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Colors the batch buttons by selection count: zero selected rows gives both delete and
     * mark-read one color, one or more gives the other. The buttons still take taps either way,
     * and on an empty selection deleteSelected and markSelectedRead send only their analytics
     * event.
     */
    @Override
    public void onSelectionChanged() {
        if (adapter != null) {
            int count = adapter.getSelectedItems().size();

            if ( count <= 0)
            {
                deleteButton.setTextColor(getResources().getColor(R.color.rl_aGW));
                markReadButton.setTextColor(getResources().getColor(R.color.rl_aGW));
            }else
            {
                deleteButton.setTextColor(getResources().getColor(R.color.iv_aFX));
                markReadButton.setTextColor(getResources().getColor(R.color.iv_aFX));

            }
        }
    }

    /**
     * Opens a tapped message only outside batch mode; while selectAllLayout is visible a tap opens
     * nothing here.
     */
    @Override
    public void onItemAction(MessageBean.DataBean bean, int position) {
        if (selectAllLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The read state is stored in the background, and its result and any error are ignored;
        // the local bean is updated right away instead of waiting for it.
        DataManager.getInstance().markMessageRead(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean.DataBean>()
                {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(MessageBean.DataBean messageBeans)
                    {

                    }
                });
        // Here 1 is the read value: loadLatestReply skips beans whose unread field is 1.
        // Refreshing only this row leaves the rest of the list untouched.
        bean.setUnread(1);
        if (adapter!=null)
            adapter.notifyItemChanged(position);
        // Routing happens after the local update, so the row already shows as read when the user
        // comes back.
        IntentFlagRouter.handleReceiverFlagWithBean(this, bean);
    }






    /**
     * Flips batch mode, with selectAllLayout's visibility as the only record of the current mode.
     * Entering shows the select and action bars and selects every row; leaving hides them, clears
     * every selection and resets the icon to unchecked. The edit button, onBackPressed and the
     * completion of both batch actions all come through here.
     */
    private void toggleBatchMode()
    {

        if (selectAllLayout.getVisibility() == View.VISIBLE)
        {
            selectAllLayout.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);

            adapter.setSelectionMode(false);
            adapter.selectAll(false);
            selectAllIcon.setMyImageDrawable(352);

        } else {
            selectAllLayout.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);

            adapter.setSelectionMode(true);
            adapter.selectAll(true);
            selectAllIcon.setMyImageDrawable(272);

        }
    }



    /**
     * In batch mode back only leaves that mode; a back press from the normal list closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (selectAllLayout.getVisibility() == View.VISIBLE) {
            toggleBatchMode();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Sets icons by number through IconImageView and labels by numeric key from ConfigHelper; it
     * runs at the end of onCreate, after initViews has bound every field it uses.
     */
    protected void applyTexts() {
        topIcon.setMyImageDrawable(270);
        selectAllIcon.setMyImageDrawable(272);

        titleText.setText(ConfigHelper.getInstance().getConfigValue(582));
        markReadButton.setText(ConfigHelper.getInstance().getConfigValue(369));
        deleteButton.setText(ConfigHelper.getInstance().getConfigValue(661));
        selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
        editButton.setMyImageDrawable(220);
        replyIcon.setMyImageDrawable(222);
        deleteButton.setText(ConfigHelper.getInstance().getConfigValue(661));
        tipText.setText(ConfigHelper.getInstance().getConfigValue(708));
        settingsButton.setText(ConfigHelper.getInstance().getConfigValue(701));

    }


    /**
     * Same flow as deleteSelected but through markMessagesRead: an empty selection sends only the
     * event, and only a completed call reloads the list and flips batch mode.
     */
    private void markSelectedRead() {
        if (adapter != null)
        {
            EventReporter.reportTextAndIntOrder("", 6);
            List<MessageBean.DataBean> back = adapter.getSelectedItems();
            if (back.size() >0)
            {
                DataManager.getInstance().markMessagesRead(back)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<MessageBean.DataBean>>()
                        {
                            @Override
                            public void onCompleted()
                            {
                                loadTopMessages();
                                toggleBatchMode();
                            }

                            @Override
                            public void onError(Throwable throwable)
                            {

                            }

                            @Override
                            public void onNext(List<MessageBean.DataBean> messageBeans)
                            {

                            }
                        });
            }

        }
    }

    /**
     * Order matters: initViews creates messages and the adapter that loadTopMessages' callback
     * uses, and applyTexts needs the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initViews();

        loadTopMessages();



        // Opening this screen clears the stored new-message flag in preferences.
        PrefsUtils.putBoolean(App.getAppContext(), AppConstants.KEY_NEW_MESSAGE, false);

        applyTexts();




    }



    @Override
    protected int getLayoutId() {
        return R.layout.codeextractcs;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner ad is paused while the screen is not in front; onResume shows it again.
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * Runs on every return to the screen: the reply banner is recomputed, the ad is shown in
     * adContainer, and the offline tip appears when there is no network. Nothing here hides the
     * tip once the network is back; only its close view does.
     */
    @Override
    protected void onResume() {
        super.onResume();


        loadLatestReply();


        BannerAdManager.getInstance().showBanner(adContainer, this);


        if (!NetworkUtil.isAvailable(this))
        {
            tipLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sets the dot from the stored preference, which defaults to shown, then scans the messages in
     * order and takes the first with a non-empty root id whose unread value is not 1. On a match
     * the banner shows "name : content" built by FormatUtils at size 20; otherwise it is hidden.
     * An event is reported either way, with 0 online or 1 offline, plus "1" only when a reply was
     * found and the dot is shown, "2" in every other case.
     */
    private void loadLatestReply()
    {
        // Reset first so that a reply found on an earlier resume does not stay on screen when none
        // is unread now.
        latestReply = null;

        boolean se = PrefsUtils.getBoolean(this,AppConstants.KEY_SHOW_DOT,true);
        dotView.setVisibility(se?View.VISIBLE:View.GONE);
        DataManager.getInstance().getMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean>>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {

                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean> messageBeans)
                    {

                        // first unread reply
                        for (MessageBean.DataBean bean : messageBeans) {

                            if(!TextUtils.isEmpty(bean.getRoot_id()) && bean.getUnread() != 1)
                            {

                                if(latestReply == null) {
                                    latestReply = bean;
                                    break;
                                }
                            }
                        }



                        if(latestReply!=null)
                        {
                            latestReplyLayout.setVisibility(View.VISIBLE);
                            latestReplyText.setText(FormatUtils.buildSpannableWithIconSize(X7rjActivity.this,latestReply.getUname() + " : "+latestReply.getContent(),20));
                            DownloadLogger.reportIntEvent(NetworkUtil.isAvailable(X7rjActivity.this)?0:1,se?"1":"2");
                        }else
                        {
                            DownloadLogger.reportIntEvent(NetworkUtil.isAvailable(X7rjActivity.this)?0:1,"2");
                            latestReplyLayout.setVisibility(View.GONE);
                        }



                    }
                });


    }

    /**
     * Wires the view that finishes the screen, edit, delete, mark-read, settings, the tip's close
     * view and the reply banner to the shared listener.
     */
    private void setClickListeners()
    {
        this.findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        markReadButton.setOnClickListener(clickListener);
        settingsButton.setOnClickListener(clickListener);
        this.findViewById(R.id.btn_aBu5).setOnClickListener(clickListener);
        latestReplyLayout.setOnClickListener(clickListener);
    }

    /**
     * Dispatches on view id: settings reports an event and opens network settings, edit toggles
     * batch mode, the back view finishes, delete and mark-read run the batch actions, the tip's
     * close view hides the tip, and the reply banner opens MessageListActivity with "1". Other ids
     * are ignored.
     */
    public void onViewClicked(View view)
    {
            switch (view.getId())
            {
                case R.id.fl_aqX7:
                    EventReporter.reportTextAndIntOrder("", 7);
                    NetworkUtil.openSettings(this);
                    break;
                case R.id.fl_aKn0:

                    toggleBatchMode();
                    break;
                case R.id.iv_afH1:
                    finish();
                    break;

                case R.id.ll_aHY9:
                    deleteSelected();
                    break;
                case R.id.btn_aBu5:
                    EventReporter.reportTextAndIntOrder("", 8);
                    tipLayout.setVisibility(View.GONE);
                    break;
                case R.id.rl_aLi3:
                    EventReporter.reportTextAndIntOrder("", 10);
                    MessageListActivity.start(this,"1");
                    break;
                case R.id.sa_aJb2:
                    markSelectedRead();
                    break;

                default:
                    break;
            }

    }
}
