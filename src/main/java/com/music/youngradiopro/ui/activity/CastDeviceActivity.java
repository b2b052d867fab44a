/*
 * Lets the user pick a target for one media URL, passed in by Intent extras, and then control
 * playback on it. Connect SDK discovery feeds devices into a name-sorted list, shown above four
 * built-in entries that hand the URL to other apps instead of to a network device. Picking an
 * entry passes a subscription or free-count check, after which launchMedia sends the media and
 * bindMediaControls wires the control panel to that device's MediaControl, polling position and
 * duration every 500 ms. The connected device is kept in the static StoragePaths.currentDevice, so
 * a later instance reattaches the controls in onCreate. onDestroy stops polling, disconnects and
 * tears discovery down.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.adapter.DeviceListAdapter;
import com.music.youngradiopro.ui.dialogs.MessageDialog;
import com.music.youngradiopro.ui.dialogs.TwoButtonDialog;
import com.music.youngradiopro.ui.dialogs.PathConfigDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.chromecast.PromoPopupHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.NetworkUtils;

import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * =====================================
 * 文件描述：电视投屏界面，用于搜索连接电视设备投屏播放媒体
 * <p>
 * 电视投屏 Activity
 * =====================================
 */
public class CastDeviceActivity extends BaseActivity {

    /**
     * Compared only by equality. Every built-in entry uses it as its IP address, which the click
     * listener uses to tell built-in entries from discovered devices. The first and last built-ins
     * also use it as their id.
     */
    private static final String emptyDeviceId = "";

    /**
     * Used as an Android package name in handleDeviceChosen: it is checked for installation, set
     * as the Intent target package, or opened with AppInfoHelper when not installed.
     * secondaryDeviceId below is used the same way.
     */
    public static final String primaryDeviceId = ConfigHelper.decryptAes("", "");
    public static final String secondaryDeviceId = ConfigHelper.decryptAes("", "");

    TextView durationText;
    TextView positionText;
    SeekBar seekBar;

    IconImageView volumeButton;
    IconImageView seekBackButton;
    IconImageView playPauseButton;
    IconImageView seekForwardButton;
    IconImageView stopButton;
    LinearLayout controlPanel;
    /**
     * Created with the activity, so it posts to the activity's main thread. It drives the
     * position-polling loop, which is removed from it on stop, on finish and in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Kept so onConfigurationChanged can dismiss it, because its screen position is computed for
     * the orientation in effect when it was shown.
     */
    private PopupWindow volumePopup;

    IconImageView refreshButton;
    IconImageView scanButton;
    TextView statusText;
    RecyclerView deviceList;
    TextView emptyHint;
    TextView hintText;
    TextView mediaTitleText;

    /**
     * Exactly what the adapter shows: discovered devices first, in name order, followed by
     * builtInDevices. onDeviceAdded rebuilds it in full each time.
     */
    List<ConnectableDevice> deviceItems = new ArrayList<>();

    /**
     * Holds the four fixed entries created in initViews. Their count is compared against
     * deviceItems to decide whether any discovered device is listed.
     */
    List<ConnectableDevice> builtInDevices = new ArrayList<>();

    private DeviceListAdapter deviceAdapter;

    /**
     * Lets onError3 retry the launch automatically once after 3 s. The next such error shows a
     * dialog and resets the flag, so the following launch gets its automatic retry again.
     */
    private boolean launchRetried = false;
    /**
     * Device the user last picked from the list. launchMedia plays on it, the launch result
     * handlers read its name, service names and model for reporting, and onDestroy disconnects it.
     */
    private ConnectableDevice connectedDevice;
    /**
     * Self-rescheduling poll created by bindMediaControls. The stop button, the Finished play
     * state, a rebind and onDestroy each remove it from handler.
     */
    private Runnable positionUpdater;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellclassifycors;
    }

    private DiscoveryManager discoveryManager;
    /**
     * Kept in ascending, case-insensitive name order by onDeviceAdded and copied into deviceItems
     * after each change.
     */
    List<ConnectableDevice> discoveredDevices = new ArrayList<>();

    private boolean launchPending;
    private Activity hostActivity;
    private String mediaUrl;
    private int itemIndex;
    private String sourceName;
    private String mediaTitle;

    /**
     * Every callback does its list and view work inside Util.runOnUI, so the lists and the adapter
     * are only touched on the UI thread.
     */
    private DiscoveryManagerListener discoveryListener = new DiscoveryManagerListener() {


        @Override
        public void onDeviceAdded(final DiscoveryManager manager, final ConnectableDevice newDevice) {

            // Reported on every addition, before the duplicate check, so a device that only
            // replaces an existing entry is reported as well.
            EventReporter.reportDiscovery("", sourceName, mediaTitle, "");

            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Insertion into the sorted list. With existing names Bedroom and Living, a
                    // new Kitchen passes Bedroom at i=0, is smaller than Living at i=1, and is
                    // inserted at index 1.
                    int i = 0;
                    for (; i < discoveredDevices.size(); i++) {
                        ConnectableDevice currentDevice = discoveredDevices.get(i);
                        String newDeviceName = newDevice.getFriendlyName();
                        String currentDeviceName = currentDevice.getFriendlyName();
                        // A null friendly name falls back to the model name, for ordering only.
                        // The duplicate test below compares the raw friendly names.
                        if (newDeviceName == null)
                            newDeviceName = newDevice.getModelName();

                        if (currentDeviceName == null)
                            currentDeviceName = currentDevice.getModelName();

                        // A device counts as already listed when IP address, friendly name and
                        // service id all match and service integration is off. The old entry is
                        // removed, the new one is appended, and the method returns without
                        // inserting it again or rebuilding deviceItems.
                        if (TextUtils.equals(currentDevice.getIpAddress(), newDevice.getIpAddress())
                                && TextUtils.equals(currentDevice.getFriendlyName(), newDevice.getFriendlyName())
                                && !manager.isServiceIntegrationEnabled()
                                && TextUtils.equals(currentDevice.getServiceId(), newDevice.getServiceId())
                        ) {
                            discoveredDevices.remove(currentDevice);
                            discoveredDevices.add(newDevice);
                            return;
                        }

                        //sort devices by name
                        if (newDeviceName.compareToIgnoreCase(currentDeviceName) < 0) {
                            discoveredDevices.add(i, newDevice);
                            break;
                        }
                    }
                    // i equals the size only when the loop met no larger name, so the device goes
                    // last. A break leaves i below the size and skips this step.
                    if (i == discoveredDevices.size()) {
                        discoveredDevices.add(newDevice);
                    }


                    if (emptyHint != null) emptyHint.setVisibility(View.GONE);

                    // Rebuilt rather than patched so the built-in entries always stay below the
                    // discovered devices.
                    deviceItems.clear();
                    deviceItems.addAll(discoveredDevices);
                    deviceItems.addAll(builtInDevices);
                    deviceAdapter.setDevices(deviceItems);
                    deviceAdapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {

                @Override
                public void run() {
                    // 4 equals the number of built-in entries, so this shows the empty hint when
                    // the list holds only those.
                    if (deviceItems.size() == 4) {
                        if (emptyHint != null) emptyHint.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {

                @Override
                public void run() {
                    // Removed from both lists. builtInDevices is not touched, so the built-in
                    // entries stay listed.
                    discoveredDevices.remove(device);
                    deviceItems.remove(device);
                    deviceAdapter.setDevices(deviceItems);
                    deviceAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, final ServiceCommandError error) {
            Util.runOnUI(new Runnable() {

                @Override
                public void run() {
                    // Any discovery failure shows the empty hint and leaves the list as it was.
                    if (emptyHint != null) emptyHint.setVisibility(View.VISIBLE);
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which calls DiscoveryManager.getInstance and starts scanning.
        DiscoveryManager.init(getApplicationContext());
        hostActivity = this;
        // Extras are read before initViews because the click check and the reporting set up there
        // use itemIndex, sourceName and mediaTitle. itemIndex is 0 when the extra is absent.
        mediaUrl = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sourceName = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        mediaTitle = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        itemIndex = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        initViews();
        // Reattaches the control panel to a device left playing by an earlier session, held in the
        // static StoragePaths.currentDevice. Source 0 makes it ask the device for the title, and a
        // null device just hides the panel.
        bindMediaControls(0, StoragePaths.currentDevice);
        // Runs after bindMediaControls, so its play/pause icon replaces the one set there until
        // the asynchronous play-state reply arrives.
        bindIconButtons();
    }

    private void initViews() {
        refreshButton = findViewById(R.id.ll_aAU9);
        scanButton = findViewById(R.id.ll_aoa4);
        statusText = findViewById(R.id.fl_aCh7);
        deviceList = findViewById(R.id.btn_ajO8);
        emptyHint = findViewById(R.id.ll_aiB6);
        hintText = findViewById(R.id.iv_aht2);
        mediaTitleText = findViewById(R.id.iv_aGd5);
        durationText = findViewById(R.id.sp_agJ5);
        positionText = findViewById(R.id.fl_aBZ7);
        seekBar = findViewById(R.id.rv_aeW2);
        volumeButton = findViewById(R.id.ll_aqQ5);
        seekBackButton = findViewById(R.id.fl_aer6);
        playPauseButton = findViewById(R.id.ll_aIi6);
        seekForwardButton = findViewById(R.id.sa_ajo8);
        stopButton = findViewById(R.id.sp_aaO7);
        controlPanel = findViewById(R.id.ll_aNS1);


        // 返回、刷新、搜索按钮的点击监听
        findViewById(R.id.iv_afH1).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_aAU9).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_aoa4).setOnClickListener(this::onViewClicked);

        //clean result data
        deviceItems.clear();
        // Needs statusText, so it must follow the findViewById calls above.
        updateStatusText();


        deviceAdapter = new DeviceListAdapter(this);

        //add built-in devices
        ConnectableDevice chooserDevice = new ConnectableDevice();
        chooserDevice.setId(emptyDeviceId);
        chooserDevice.setIpAddress(emptyDeviceId);
        chooserDevice.setFriendlyName(ConfigHelper.getInstance().getText(1404));
        builtInDevices.add(chooserDevice);

        ConnectableDevice primaryPlayerDevice = new ConnectableDevice();
        primaryPlayerDevice.setId(primaryDeviceId);
        primaryPlayerDevice.setIpAddress(emptyDeviceId);
        primaryPlayerDevice.setFriendlyName(ConfigHelper.getInstance().getText(1066));
        builtInDevices.add(primaryPlayerDevice);

        ConnectableDevice secondaryPlayerDevice = new ConnectableDevice();
        secondaryPlayerDevice.setId(secondaryDeviceId);
        secondaryPlayerDevice.setIpAddress(emptyDeviceId);
        secondaryPlayerDevice.setFriendlyName(ConfigHelper.getInstance().getText(1070));
        builtInDevices.add(secondaryPlayerDevice);

        ConnectableDevice otherDevice = new ConnectableDevice();
        otherDevice.setId(emptyDeviceId);
        otherDevice.setIpAddress(emptyDeviceId);
        otherDevice.setFriendlyName(ConfigHelper.getInstance().getText(1077));
        builtInDevices.add(otherDevice);

        deviceItems.addAll(builtInDevices);

        deviceAdapter.setDevices(deviceItems);
        deviceList.setAdapter(this.deviceAdapter);
        deviceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        deviceAdapter.notifyDataSetChanged();

        deviceAdapter.setOnDeviceClickListener(new DeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceSelected(ConnectableDevice device) {
                // Entries whose IP address equals emptyDeviceId, which includes every built-in
                // entry, go to handleDeviceChosen. Both paths use the same check: a subscription,
                // or a show count for itemIndex below freeLimit. With a limit of 3, counts 0 to 2
                // proceed and 3 opens V3wpActivity with 21.
                if (TextUtils.equals(emptyDeviceId, device.getIpAddress())) {
                    if (AdBrandManager.getInstance().isSubscribed()) {
                        handleDeviceChosen(device);
                        return;
                    }
                    if (AdBrandManager.getInstance().getShowCount(itemIndex) < AdBrandManager.getInstance().freeLimit) {
                        handleDeviceChosen(device);
                        return;
                    }
                    V3wpActivity.start(hostActivity, 21);
                    return;
                }
                // Set before the check, so a device that fails the check is still remembered and
                // onActivityResult can launch it later.
                connectedDevice = device;
                if (AdBrandManager.getInstance().isSubscribed()) {
                    launchMedia();
                    return;
                }
                if (AdBrandManager.getInstance().getShowCount(itemIndex) < AdBrandManager.getInstance().freeLimit) {
                    launchMedia();
                    return;
                }
                V3wpActivity.start(hostActivity, 21);
            }
        });

        discoveryManager = DiscoveryManager.getInstance();
        discoveryManager.registerDefaultDeviceTypes();
        // Pairing and service integration are set before the listener is added and scanning
        // starts.
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        discoveryManager.setServiceIntegration(true);
        discoveryManager.addListener(discoveryListener);
        DiscoveryManager.getInstance().start();
        // Spins the refresh icon. Its end callback sets the empty-hint visibility from whatever
        // discovery found in the meantime.
        playEntryAnimation();
    }

    /**
     * Three outcomes: with no SSID a fixed message is shown; an SSID containing a fixed substring
     * is replaced by NetworkUtils.getEmptyString(); any other SSID is appended to a fixed prefix.
     */
    private void updateStatusText() {
        //get current wifi name
        String ssid = NetworkUtils.getWifiSsid();
        String localName;
        if (TextUtils.isEmpty(ssid)) {
            statusText.setText(ConfigHelper.decryptAes("", ""));
            return;
        }

        if (ssid.contains(ConfigHelper.decryptAes("", ""))) {
            localName = NetworkUtils.getEmptyString();
        } else
            localName = ssid;

        statusText.setText(ConfigHelper.decryptAes("", "") + localName);

    }

    /**
     * Reached from launchMedia once the device's play state also shows failure. It reports the
     * error, then shows showOptionsDialog only when the lowercased connected service names equal
     * one fixed value; in every other case, including empty names, it shows a long toast with the
     * error message.
     */
    private void handleLaunchError(ServiceCommandError error) {
        String msg = "";
        String msg2 = "";
        String msg3 = "";

        if (connectedDevice != null) {
            msg = connectedDevice.getFriendlyName();
            msg2 = connectedDevice.getConnectedServiceNames();
            msg3 = connectedDevice.getModelName();
        }

        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", msg, error.getMessage() + "" + error.getCode(), mediaUrl, msg2, msg3);

        if (!TextUtils.isEmpty(msg2))
            if (TextUtils.equals(msg2.toLowerCase(), ConfigHelper.decryptAes("", "")))
                showOptionsDialog();
            else
                ToastUtils.showLongToast(error.getMessage() + "");
        else
            ToastUtils.showLongToast(error.getMessage() + "");


    }

    /**
     * Shared by both success paths of launchMedia: a direct launch success, and a launch error
     * whose follow-up play state shows media loaded.
     */
    private void onLaunchSucceeded() {
        String msg = "";
        String msg2 = "";
        String msg3 = "";

        if (connectedDevice != null) {
            msg = connectedDevice.getFriendlyName();
            msg2 = connectedDevice.getConnectedServiceNames();
            msg3 = connectedDevice.getModelName();
        }

        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", msg, "", mediaUrl, msg2, msg3);
        ToastUtils.showLongToast(ConfigHelper.decryptAes("", ""));
        PromoPopupHelper.showRewardPopup(this, itemIndex);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The refresh and scan buttons behave identically.
        if (id == R.id.iv_afH1) {
            finish();
        } else if (id == R.id.ll_aAU9 || id == R.id.ll_aoa4) {
            String msg = "";
            String msg2 = "";
            String msg3 = "";
            if (connectedDevice != null) {
                msg = connectedDevice.getFriendlyName();
                msg2 = connectedDevice.getConnectedServiceNames();
                msg3 = connectedDevice.getModelName();
            }

            EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", msg, "", mediaUrl, msg2, msg3);
            // Discovery is not restarted here. The click replays the animation, re-reads the Wi-Fi
            // name and redraws the list.
            playEntryAnimation();
            refreshUi();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ShareHandlerFactory.shareAvailable is set, the launch is retried with
        // connectedDevice. launchMedia returns at once if that is still null.
        if (requestCode == 256) {
            if (ShareHandlerFactory.shareAvailable) {
                launchPending = true;
                launchMedia();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's coordinates were computed for the old orientation, so it is dismissed rather
        // than left misplaced.
        if (volumePopup != null) {
            volumePopup.dismiss();
        }
    }

    /**
     * Runs on resume and on refresh, so the Wi-Fi name shown follows network changes.
     */
    private void refreshUi() {
        updateStatusText();
        if (deviceAdapter != null) deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the poller stops it from posting itself again, and clearing all messages drops
        // any other pending posts on this handler.
        if (handler != null && positionUpdater != null) {
            handler.removeCallbacks(positionUpdater);
            handler.removeCallbacksAndMessages(null);
        }
        if (deviceItems.size() == 0) {
            EventReporter.reportDiscovery("", sourceName, mediaTitle, "");
        }
        if (connectedDevice != null) {
            connectedDevice.disconnect();
        }
        if (discoveryManager != null) {
            discoveryManager.removeListener(discoveryListener);
        }
        // Pairs with DiscoveryManager.init in onCreate, so the next instance starts from a fresh
        // init.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();

    }

    /**
     * Source 0 asks the device for the title, and any other value shows the Intent's title. Every
     * listener captures this device and its MediaControl, so a later call replaces them all. The
     * previous poller is removed first so that only one runs. Without a MediaControl capability
     * whose getMediaControl is non-null, the panel is hidden.
     */
    private void bindMediaControls(int source, final ConnectableDevice device) {
        try {

            if (positionUpdater != null) {
                handler.removeCallbacks(positionUpdater);
            }

            if (device != null && device.getCapability(MediaControl.class) != null && device.getCapability(MediaControl.class).getMediaControl() != null) {
                controlPanel.setVisibility(View.VISIBLE);
                final MediaControl mediaControl = device.getCapability(MediaControl.class).getMediaControl();
                if (source == 0) {
                    playPauseButton.setMyImageDrawable(12);
                    // Also needs the MediaPlayer capability. If getCapability returns null, the
                    // resulting exception lands in the catch below and hides the panel.
                    device.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(
                            new MediaPlayer.MediaInfoListener() {
                                @Override
                                public void onSuccess(MediaInfo mediaInfo) {

                                    mediaTitleText.setText(mediaInfo.getTitle());

                                }

                                @Override
                                public void onError(ServiceCommandError error) {

                                }
                            });

                } else {
                    mediaTitleText.setText(mediaTitle);
                }

                volumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());
                        showVolumePopup(device, volumeButton);
                    }
                });


                // Progress is in milliseconds, matching getPosition and getDuration. Dragging only
                // updates the text, and the seek goes to the device once, on release. For example,
                // 125000 is shown from 125 seconds.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            String timeText = TimeFormatter.formatDuration(progress / 1000);
                            positionText.setText(timeText);
                        }
                    }


                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());
                        mediaControl.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {

                            }

                            @Override
                            public void onSuccess(Object object) {

                            }
                        });
                    }
                });

                stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());
                        // Clearing the static device means a new instance will not reattach the
                        // controls. Polling stops, the device is told to stop with no listener,
                        // and the panel is hidden.
                        StoragePaths.currentDevice = null;
                        if (handler != null && positionUpdater != null) {
                            handler.removeCallbacks(positionUpdater);

                        }
                        mediaControl.stop(null);
                        controlPanel.setVisibility(View.GONE);
                        PromoPopupHelper.showPromoPopup(CastDeviceActivity.this);
                    }
                });


                seekBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = 0;

                        // Max stays 0 until the poller receives a duration, so seeking is refused
                        // with a toast until then.
                        if (seekBar.getMax() == 0) {
                            ToastUtils.showShortToast(ConfigHelper.getInstance().getText(1266));
                            return;
                        }

                        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());

                        // Ten-second step in milliseconds: a progress of 65000 seeks to 55000.
                        pos = seekBar.getProgress() - 10000;

                        mediaControl.seek(pos, new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                            @Override
                            public void onSuccess(Object object) {
                            }
                        });
                    }
                });

                seekForwardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = 0;

                        if (seekBar.getMax() == 0) {
                            ToastUtils.showShortToast(ConfigHelper.getInstance().getText(1266));
                            return;
                        }

                        EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());

                        // Same step forward: a progress of 65000 seeks to 75000.
                        pos = seekBar.getProgress() + 10000;

                        mediaControl.seek(pos, new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                            @Override
                            public void onSuccess(Object object) {
                            }
                        });
                    }
                });

                playPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle acts on the live device state, not on the icon. States other
                        // than Playing and Paused do nothing. Icon 12 is paired with Playing and
                        // 60 with Paused, as in the other handlers.
                        mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus playState) {
                                EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", device.getFriendlyName(), "", mediaUrl, device.getConnectedServiceNames(), device.getModelName());
                                if (playState == MediaControl.PlayStateStatus.Playing) {
                                    mediaControl.pause(null);
                                    playPauseButton.setMyImageDrawable(12);
                                } else if (playState == MediaControl.PlayStateStatus.Paused) {
                                    mediaControl.play(null);
                                    playPauseButton.setMyImageDrawable(60);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                        });
                    }
                });


                // One-time read to set the icon at once. The subscription below then keeps it in
                // step with the device.
                mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus playState) {
                        if (playState == MediaControl.PlayStateStatus.Playing) {
                            playPauseButton.setMyImageDrawable(12);
                        } else if (playState == MediaControl.PlayStateStatus.Paused) {
                            playPauseButton.setMyImageDrawable(60);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });
                mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus playState) {
                        // Finished ends the session the same way the stop button does, but sends
                        // no stop command.
                        if (playState == MediaControl.PlayStateStatus.Finished) {
                            if (handler != null && positionUpdater != null) {
                                handler.removeCallbacks(positionUpdater);

                            }
                            controlPanel.setVisibility(View.GONE);
                            PromoPopupHelper.showPromoPopup(CastDeviceActivity.this);
                            StoragePaths.currentDevice = null;
                        } else if (playState == MediaControl.PlayStateStatus.Playing) {
                            playPauseButton.setMyImageDrawable(12);
                        } else if (playState == MediaControl.PlayStateStatus.Paused) {
                            playPauseButton.setMyImageDrawable(60);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });

                // Each tick sends two asynchronous requests and posts itself again after 500 ms
                // whether or not they have answered. It runs until removeCallbacks is called.
                positionUpdater = new Runnable() {
                    @Override
                    public void run() {
                        mediaControl.getPosition(new MediaControl.PositionListener() {
                            @Override
                            public void onSuccess(Long position) {
                                seekBar.setProgress(position.intValue());
                                String timeText = TimeFormatter.formatDuration(position.intValue() / 1000);
                                positionText.setText(timeText);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                        });
                        mediaControl.getDuration(new MediaControl.DurationListener() {
                            @Override
                            public void onSuccess(Long duration) {
                                // The duration sets the seek bar range in milliseconds. For 3 min
                                // 30 s, the max becomes 210000 and the text is formatted from 210
                                // seconds.
                                seekBar.setMax(duration.intValue());
                                String timeText = TimeFormatter.formatDuration(duration.intValue() / 1000);
                                durationText.setText(timeText);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                        });
                        handler.postDelayed(this, 500);
                    }
                };

                // The first tick runs right away rather than after 500 ms.
                handler.post(positionUpdater);

            } else controlPanel.setVisibility(View.GONE);
        } catch (Exception ignored) {
            // Any exception while binding hides the panel. The previous poller was already removed
            // at the top.
            controlPanel.setVisibility(View.GONE);
        }

    }

    /**
     * Icon numbers are passed to IconImageView.setMyImageDrawable, and the hint text is config
     * text 977.
     */
    protected void bindIconButtons() {
        volumeButton.setMyImageDrawable(363);
        seekBackButton.setMyImageDrawable(266);
        playPauseButton.setMyImageDrawable(60);
        seekForwardButton.setMyImageDrawable(190);
        stopButton.setMyImageDrawable(166);
        scanButton.setMyImageDrawable(376);
        refreshButton.setMyImageDrawable(328);
        hintText.setText(ConfigHelper.getInstance().getText(977));
    }


    /**
     * Does nothing when the device has no VolumeControl capability, and any exception is
     * swallowed.
     */
    private void showVolumePopup(final ConnectableDevice device, View anchorView) {
        try {
            if (device != null && device.getCapability(VolumeControl.class) != null) {
                final VolumeControl volumeControl = device.getCapability(VolumeControl.class);

                // 加载弹出窗口布局
                View popupView = LayoutInflater.from(this).inflate(R.layout.ruledisappearprnt, null);
                volumePopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, true);
                // A non-null background together with focusable true lets a touch outside the
                // popup dismiss it.
                volumePopup.setBackgroundDrawable(new BitmapDrawable());
                // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the popup's natural
                // size before it is shown; that size is needed to place it above the anchor.
                popupView.measure(0, 0);
                int popupWidth = popupView.getMeasuredWidth();
                int popupHeight = popupView.getMeasuredHeight();

                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);

                // 根据屏幕方向调整弹出位置
                int orientation = anchorView.getResources().getConfiguration().orientation;
                // Both cases sit 40 px above the anchor. With the anchor at x=500, width 100, and
                // a popup 200 wide and 300 high at y=1000: portrait gives x=450 (centred) and
                // y=660, while landscape gives x=310 (right edge 40 px left of the anchor centre).
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    volumePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            location[0] + anchorView.getWidth() / 2 - popupWidth - 40,
                            location[1] - popupHeight - 40);
                } else {
                    volumePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            location[0] + anchorView.getWidth() / 2 - popupWidth / 2,
                            location[1] - popupHeight - 40);
                }

                IconImageView volumeIcon = popupView.findViewById(R.id.ll_aqQ5);

                volumeIcon.setMyImageDrawable(363);

                final SeekBar volumeSeekBar = popupView.findViewById(R.id.fl_aiN4);
                volumeSeekBar.setMax(100);
                // Device volume runs from 0.0 to 1.0 and is mapped onto 0 to 100: 0.35 becomes 35.
                volumeControl.getVolume(new VolumeControl.VolumeListener() {
                    @Override
                    public void onSuccess(Float volume) {
                        volumeSeekBar.setProgress((int) (volume * 100.0F));
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // fromUser is not checked, so the setProgress from getVolume also sends
                        // its value back to the device. A progress of 35 is sent as 0.35.
                        volumeControl.setVolume(progress / 100.0F, null);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Both callbacks are empty, so the dialog only shows information.
     */
    private void showOptionsDialog() {
        MessageDialog confirmDialog = new MessageDialog(this, ConfigHelper.getInstance().getText(1075), ConfigHelper.decryptAes("", ""), "", new MessageDialog.ActionCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
        confirmDialog.hideLink();
        // The body is built by SpanHighlighter.colorMatchesAny from text 1033, the rl_apk colour
        // and texts 1054, 1072 and 1071.
        confirmDialog.showSpannable(SpanHighlighter.colorMatchesAny(getResources().getColor(R.color.rl_apk), ConfigHelper.getInstance().getText(1033), new String[]{ConfigHelper.getInstance().getText(1054), ConfigHelper.getInstance().getText(1072), ConfigHelper.getInstance().getText(1071)}));
    }

    /**
     * Only built-in entries reach here. Ids equal to primaryDeviceId or secondaryDeviceId are
     * handled as package names. An id equal to emptyDeviceId, which the first and last built-ins
     * share, opens a chooser for mediaUrl. Any other id does nothing.
     */
    private void handleDeviceChosen(ConnectableDevice device) {

        if (TextUtils.equals(primaryDeviceId, device.getId()) || TextUtils.equals(secondaryDeviceId, device.getId())) {
            // When the package is installed, it reports, shows the quota popup and opens a chooser
            // for an Intent bound to that package with the URL as an extra. Otherwise
            // AppInfoHelper.openViewIntent is called with the package id.
            if (ShareHelper.isPackageInstalled(this, device.getId())) {
                EventReporter.reportCast("", sourceName, mediaTitle, "", TextUtils.equals(primaryDeviceId, device.getId()) ? "" : "", "", "", "", mediaUrl, "", "");
                PromoPopupHelper.showQuotaPopup(this, itemIndex);
                Intent intent = new Intent();
                intent.setAction("");
                intent.setPackage(device.getId());
                intent.putExtra("", mediaUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(ConfigHelper.decryptAes("", ""));
                startActivity(Intent.createChooser(intent, ConfigHelper.decryptAes("", "")));
            } else {
                EventReporter.reportCast("", sourceName, mediaTitle, "", TextUtils.equals(primaryDeviceId, device.getId()) ? "" : "", "", "", "", mediaUrl, "", "");
                AppInfoHelper.openViewIntent(this, device.getId());
            }

        } else if (TextUtils.equals(emptyDeviceId, device.getId())) {

            // If Uri.parse or startActivity throws, the catch swallows it. The quota popup then
            // does not appear, since it comes after startActivity.
            try {
                EventReporter.reportCast("", sourceName, mediaTitle, "", "", "", "", "", mediaUrl, "", "");
                Intent intent = new Intent();
                intent.setAction("");
                intent.setDataAndType(Uri.parse(mediaUrl), ConfigHelper.decryptAes("", ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, ConfigHelper.decryptAes("", "")));

                PromoPopupHelper.showQuotaPopup(this, itemIndex);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Spins the refresh button once per call and re-evaluates the empty hint when the spin ends.
     */
    private void playEntryAnimation() {
        Animation spinAnim = AnimationUtils.loadAnimation(this, R.anim.movepreviousglnc);
        spinAnim.setInterpolator(new LinearInterpolator());
        spinAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With 4 built-ins, 4 items mean nothing was discovered and the hint shows; one
                // discovered device makes 5 and hides it.
                if (deviceItems.size() > builtInDevices.size()) {
                    if (emptyHint != null)
                        emptyHint.setVisibility(View.GONE);
                } else {
                    if (emptyHint != null)
                        emptyHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        refreshButton.startAnimation(spinAnim);
    }

    /**
     * Returns without doing anything when there is no connectedDevice or it lacks MediaPlayer. The
     * MediaInfo is built from the URL and a fixed MIME type, and the title also serves as the
     * description.
     */
    private void launchMedia() {
        try {

            if (connectedDevice == null || connectedDevice.getCapability(MediaPlayer.class) == null) return;
            MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl, ConfigHelper.decryptAes("", ""))
                    .setTitle(mediaTitle)
                    .setDescription(mediaTitle)
                    .build();
            connectedDevice.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {

                @Override
                public void onError(ServiceCommandError error) {
                    // A launch error is checked against the device: any play state other than
                    // Unknown or Idle is treated as a success. If the device has no MediaControl
                    // or the state query fails, the original launch error is reported.
                    if (connectedDevice != null && connectedDevice.getMediaControl() != null) {
                        connectedDevice.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus playState) {
                                if (playState != MediaControl.PlayStateStatus.Unknown && playState != MediaControl.PlayStateStatus.Idle) {
                                    onLaunchSucceeded();
                                } else {
                                    handleLaunchError(error);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError e) {
                                handleLaunchError(error);
                            }
                        });
                    } else {
                        handleLaunchError(error);
                    }
                }

                @Override
                public void onError2() {
                    // This error path shows a PathConfigDialog and makes no retry.
                    PathConfigDialog pathConfigDialog = new PathConfigDialog(CastDeviceActivity.this);
                    pathConfigDialog.show();
                }

                @Override
                public void onError3() {
                    // The first such error retries after 3000 ms on a new Handler. The next one
                    // resets the flag and shows a TwoButtonDialog whose onStart launches again.
                    if (!launchRetried) {
                        launchRetried = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launchMedia();
                            }
                        }, 3000L);
                    } else {
                        launchRetried = false;
                        new TwoButtonDialog(CastDeviceActivity.this, new TwoButtonDialog.ConfirmListener() {
                            @Override
                            public void  onStart() {
                                launchMedia();
                            }
                            @Override
                            public void onConfirm() {}
                        }).show();
                    }
                }

                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    onLaunchSucceeded();
                }

            });
            // Runs right after the request is sent, without waiting for the launch result, and
            // stores the device in StoragePaths.currentDevice. Source 1 shows the Intent's title
            // instead of querying the device.
            bindMediaControls(1, StoragePaths.currentDevice = connectedDevice);

        } catch (Exception ignored) {
        }
    }
}
