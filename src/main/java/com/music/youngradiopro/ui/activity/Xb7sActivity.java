/*
 * Lists the download tasks of one list id passed in the starting intent, keeping only tasks of
 * type 6, and lets the user select and delete them. The activity owns the tasks list and hands
 * that same instance to DownloadListAdapter3, so loadTasks refills it in place and then notifies
 * the adapter. Edit and done switch a select mode that shows the bottom bar and informs the
 * adapter, while select-all and the adapter's selection callback keep the select-all label in step
 * with isAllSelected. Helper methods also bind DownloadService through a Messenger and start it as
 * a foreground service.
 */
package com.music.youngradiopro.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.adapter.DownloadListAdapter3;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Xb7sActivity extends BaseActivity {

    TextView titleText;
    IconImageView editButton;
    RecyclerView recyclerView;
    TextView doneText;
    LinearLayout bottomBar;
    TextView selectAllText;
    TextView deleteText;
    private DownloadListAdapter3 adapter;
    private String bookId;
    private String bookName;
    /**
     * True between onResume and onPause.
     */
    boolean visible;
    ImageView backButton;


    private Handler handler;
    private Context context = this;
    private List<DownloadTaskBean> tasks = new ArrayList<>();

    /**
     * Set by the edit and done buttons; the adapter's selection callback refreshes the select-all
     * label only while it is true.
     */
    private boolean selectMode = false;
    /**
     * Result of bindService; unbindDownloadService checks and clears it so the connection is
     * unbound at most once.
     */
    private boolean bound = false;
    private Messenger serviceMessenger;


    /**
     * Starts the screen with the list id, a maximum progress and the display name as intent
     * extras; onCreate reads back the id and the name.
     */
    public static void start(Context context, String bookId, String bookName,int maxProgress) {


        Intent intent = new Intent(context, Xb7sActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), bookId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), maxProgress);
        intent.putExtra(ConfigHelper.decryptAes("", ""), bookName);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }


    /**
     * On connect, the binder is wrapped in serviceMessenger, and one message with what 2 is sent
     * with replyTo set to a Messenger on handler, so the service can answer to that handler. A
     * failed send is only printed.
     */
    private ServiceConnection serviceConnection3 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceMessenger = new Messenger(iBinder);
            Messenger messenger = new Messenger(handler);
            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = messenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; bound records whether the bind
     * call succeeded.
     */
    private void bindDownloadService(){
        Intent intent = new Intent(context, DownloadService.class);
        bound = context.bindService(intent, serviceConnection3, BIND_AUTO_CREATE);
    }

    /**
     * True when no task is unselected, which includes an empty list. For example, three tasks with
     * one unselected give false.
     */
    private boolean isAllSelected() {
        boolean allSel = true;
        for (DownloadTaskBean b : tasks) {
            if (!b.isSelect) {
                allSel = false;
            }
        }
        return allSel;
    }

    /**
     * Label from ConfigHelper: key 589 when every row is selected, key 540 otherwise.
     */
    private void updateSelectAllText() {
        if (isAllSelected()) {
            selectAllText.setText(ConfigHelper.getInstance().getConfigValue(589));
        } else {
            selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
        }
    }


    /**
     * Rebuilds tasks from MovieDownloadManager for bookId, keeping type 6 only; for task types 6,
     * 3 and 6 two rows remain. It needs the adapter, so it runs after initViews.
     */
    private void loadTasks() {
        tasks.clear();
        List<DownloadTaskBean> allTasks = MovieDownloadManager.getInstance().findTasksByListId(bookId);


        for (int i = 0; i < allTasks.size(); i++) {
            DownloadTaskBean task = allTasks.get(i);
            if (task.type == 6) {
                tasks.add(task);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_afH1);

        titleText = (TextView) findViewById(R.id.sp_akM9);
        editButton = (IconImageView) findViewById(R.id.fl_aKn0);
        recyclerView = (RecyclerView) findViewById(R.id.rl_aJG1);
        doneText = (TextView) findViewById(R.id.ll_aey2);
        bottomBar = (LinearLayout) findViewById(R.id.sp_ajx6);
        selectAllText = (TextView) findViewById(R.id.rv_aHz6);
        deleteText = (TextView) findViewById(R.id.btn_aBi4);


        editButton.setVisibility(View.VISIBLE);
        doneText.setVisibility(View.GONE);
        editButton.setMyImageDrawable(220);

        // Entering select mode swaps edit for done, tells the adapter, redraws every row and shows
        // the bottom bar; the done listener reverses each step.
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                EventReporter.reportIntCount(4);
                editButton.setVisibility(View.GONE);
                doneText.setVisibility(View.VISIBLE);
                selectMode = true;
                adapter.setSelectMode(selectMode);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.VISIBLE);
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventReporter.reportIntCount(4);
                editButton.setVisibility(View.VISIBLE);
                doneText.setVisibility(View.GONE);
                selectMode = false;
                adapter.setSelectMode(selectMode);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
            }
        });
        // Toggles all rows at once: when every task is selected all are cleared, otherwise all
        // become selected, so two of three selected turns into three of three.
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllSelected()) {

                    for (DownloadTaskBean b : tasks) {
                        b.isSelect = false;
                    }
                } else {

                    for (DownloadTaskBean b : tasks) {
                        b.isSelect = true;
                    }
                }
                updateSelectAllText();
                adapter.notifyDataSetChanged();
            }
        });

        // Asks the adapter to delete each selected task; this listener neither reloads tasks nor
        // leaves select mode.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntCount(3);
                for (DownloadTaskBean b : tasks) {
                    if (b.isSelect) {
                        adapter.deleteDownload(b);
                    }
                }

            }
        });
        titleText.setText(bookName);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Xb7sActivity.this.onBackPressed();
                EventReporter.reportPairCounts(1,0);


            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        adapter = new DownloadListAdapter3(this);
        adapter.setBeans(tasks);
        // Selection taps from the adapter refresh the select-all label only while select mode is
        // on.
        adapter.setListener(new DownloadListAdapter3.SelectionListener() {
            @Override
            public void onSelectionChanged() {

                if (selectMode) {
                    updateSelectAllText();
                }

            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The line above turns off the item animator's change animations before the adapter is
        // attached, so row updates redraw in place without the default cross-fade.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Counts type-6 tasks with a fresh query instead of reading tasks, then reports that count.
     */
    private void reportTaskCount()
    {
        List<DownloadTaskBean> allTasks = MovieDownloadManager.getInstance().findTasksByListId(bookId);
        int count = 0;
        for (int i =0 ; i < allTasks.size(); i++) {
            DownloadTaskBean task = allTasks.get(i);
            if (task.type == 6) {
                count++;
            }
        }
        EventReporter.reportIntOnly(count);
    }

    /**
     * unbindService throws when the connection is not bound, so the flag is checked first and
     * cleared after.
     */
    private void unbindDownloadService() {
        if (bound) {
            context.unbindService(serviceConnection3);
            bound = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edgemrgn;
    }

    /**
     * The id and the name are read before initViews, which sets the title from bookName, and
     * before loadTasks, which queries by bookId; triggerNext on the download manager runs before
     * both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        bookName = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));

        MovieDownloadManager.getInstance().triggerNext();

        initViews();

        loadTasks();


        reportTaskCount();


        applyTexts();
    }

    protected void applyTexts() {


        selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
        deleteText.setText(ConfigHelper.getInstance().getConfigValue(661));
        doneText.setText(ConfigHelper.getInstance().getConfigValue(756));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * From Android O on, a service started while the app may be in the background must go through
     * startForegroundService; older versions use startService. The intent's action is
     * ACTION_START_ALL, and it carries ACTION_PAUSE_ALL under EXTRA_KEY.
     */
    public void startForegroundDownload() {
        Intent serviceIntent = new Intent(this, DownloadService.class);
        serviceIntent.setAction(DownloadService.ACTION_START_ALL);
        serviceIntent.putExtra(DownloadService.EXTRA_KEY, DownloadService.ACTION_PAUSE_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {


            startService(serviceIntent);
        }
    }
}
