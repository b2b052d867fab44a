/*
 * Posts and cancels the app's system notifications through a lazily created singleton. A push
 * Bundle is mapped onto a BannerBean by parseBundleToBean. The show methods then turn a bean into
 * a notification. The image variants fetch a bitmap with ImageLoader and continue in its callback
 * with or without it, fill a small and a big custom RemoteViews layout, attach a MainActivity
 * intent carrying the bean, register a channel whose id is the app name, and notify. Every method
 * shares the Context and NotificationManager captured by the first getInstance call. Several paths
 * use Integer.parseInt on the bean's fb id as the notification id, so that value must be a decimal
 * integer.
 */
package com.music.youngradiopro.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import java.util.Set;

/**
 * Because the context is static and assigned once, the Context handed to the first getInstance
 * call stays referenced for as long as the class is loaded.
 */
public class NotificationHelper {
    Notification.Builder notificationBuilder;
    /**
     * Obtained once in the constructor; every show and cancel method posts or cancels through this
     * manager and checks it or the context before use.
     */
    NotificationManager notificationManager;

    private int notificationId = 123; // 设置一个初始的 notificationId
    private static NotificationHelper instance; // 单例实例
    /**
     * Set only by the constructor; the public show methods do nothing when it is null.
     */
    private static Context context;
    private static int requestCode = 321;

    private NotificationHelper(Context context) {
        NotificationHelper.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new Notification.Builder(context);
    }

    /**
     * Only the first call creates the helper, so later calls get the existing instance and their
     * context argument is ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Cancels whatever is posted under the notificationId field (123 as initialised); any
     * exception is printed and swallowed rather than thrown to the caller.
     */
    public void cancelDefaultNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every notification this app has posted, including those posted under fb-id-based or
     * caller-chosen ids.
     */
    public void cancelAllNotifications() {
        try {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field, so this cancels the id the caller passes, not the default
     * one.
     */
    public void cancelNotificationById(int notificationId) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 Bundle 数据并设置到 BannerBean 对象中
     *
     * @param bundle 包含字段数据的 Bundle
     * @return 解析后的 BannerBean 对象
     */
    public BannerBean parseBundleToBean(Bundle bundle) {
        // Fields whose key is absent keep the values a new BannerBean starts with, and keys
        // matching no branch are ignored. Values are read with getString, which yields null when a
        // matched key maps to a non-String value. A null bundle throws here, outside the per-key
        // try.
        BannerBean bannerBean = new BannerBean();
        Set<String> args = bundle.keySet();
        for (String str : args) {
            // Bundles may hold a null key; it is skipped instead of being compared against the
            // known keys.
            if (str != null) {
                // Each key gets its own try so a failure in one setter leaves the fields already
                // set and the remaining keys unaffected; the empty catch discards the error.
                try {
                    if (str.equals(EncodedStrings.KEY_FLAG)) {
                        bannerBean.setFlag(bundle.getString(EncodedStrings.KEY_FLAG));
                        // A key can equal only one constant, so continue skips the remaining
                        // comparisons once a match is stored.
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_CTYPE)) {
                        bannerBean.setCtype(bundle.getString(EncodedStrings.KEY_CTYPE));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_PID)) {
                        bannerBean.setPid(bundle.getString(EncodedStrings.KEY_PID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_SID)) {
                        bannerBean.setSid(bundle.getString(EncodedStrings.KEY_SID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_SONGNAME)) {
                        bannerBean.setSongname(bundle.getString(EncodedStrings.KEY_SONGNAME));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_TYPE)) {
                        bannerBean.setType(bundle.getString(EncodedStrings.KEY_TYPE));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_PUSH_TYPE)) {
                        bannerBean.setPush_type(bundle.getString(EncodedStrings.KEY_PUSH_TYPE));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_WORD)) {
                        bannerBean.setWord(bundle.getString(EncodedStrings.KEY_WORD));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_URL)) {
                        bannerBean.setUrl(bundle.getString(EncodedStrings.KEY_URL));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_MID)) {
                        bannerBean.setMid(bundle.getString(EncodedStrings.KEY_MID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_MNAME)) {
                        bannerBean.setMname(bundle.getString(EncodedStrings.KEY_MNAME));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_TTID)) {
                        bannerBean.setTTid(bundle.getString(EncodedStrings.KEY_TTID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_TTEPS)) {
                        bannerBean.setTTeps(bundle.getString(EncodedStrings.KEY_TTEPS));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_TTNAME)) {
                        bannerBean.setTTname(bundle.getString(EncodedStrings.KEY_TTNAME));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_JOBID)) {
                        bannerBean.setJobid(bundle.getString(EncodedStrings.KEY_JOBID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_TEXT)) {
                        bannerBean.setText(bundle.getString(EncodedStrings.KEY_TEXT));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_FB_ID)) {
                        bannerBean.setFb_Id(bundle.getString(EncodedStrings.KEY_FB_ID));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_FB_UPDATE_TIME)) {
                        bannerBean.setFb_update_time(bundle.getString(EncodedStrings.KEY_FB_UPDATE_TIME));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_APK)) {
                        bannerBean.setApk(bundle.getString(EncodedStrings.KEY_APK));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_IPTV)) {
                        bannerBean.setIptv(bundle.getString(EncodedStrings.KEY_IPTV));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_KLINK)) {
                        bannerBean.setKlink(bundle.getString(EncodedStrings.KEY_KLINK));
                        continue;
                    }
                    if (str.equals(EncodedStrings.KEY_INAME)) {
                        bannerBean.setIname(bundle.getString(EncodedStrings.KEY_INAME));
                        continue;
                    }
                    // Last comparison in the chain, so no continue is needed after it.
                    if (str.equals(EncodedStrings.KEY_MT_TYPE)) {
                        bannerBean.setMt_type(bundle.getString(EncodedStrings.KEY_MT_TYPE));
                    }
                } catch (Exception ex) {
                }
            }
        }
        return bannerBean;
    }

    /**
     * Push type "13" loads the bean's poster image; any other type, including null, loads its url.
     * Both callbacks go on to showTypedNotification, the failure one with a null bitmap, so a
     * failed download still posts the notification without an image. The builder is created before
     * the fetch and captured by the callback.
     */
    public void showNotificationWithImage(BannerBean bannerBean, String pushType, String text) {
        try {
            if (context != null) {
                // The channel id passed here is the app name string, the same id the channel is
                // later registered under on Android O and above.
                NotificationCompat.Builder typeNotificationBuilder = new NotificationCompat.Builder(context, AppUiUtils.getString(R.string.app_name));
                ImageLoader.fetchBitmap(context, TextUtils.equals(pushType, "13") ? bannerBean.getPoster() : bannerBean.getUrl(), new ImageLoader.BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap resource) {
                        showTypedNotification(resource, bannerBean, typeNotificationBuilder, pushType, text);
                    }

                    @Override
                    public void onFail() {
                        showTypedNotification(null, bannerBean, typeNotificationBuilder, pushType, text);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shows count in a fixed layout and posts under jid, so a second call with the same jid
     * replaces the earlier notification. The tap opens MainActivity on page 7 with the from-notice
     * flag set.
     */
    public void showSimpleNotification(String count, int jid, String text) {
        if (context != null) {
            Notification.Builder builder = new Notification.Builder(context);
            Intent notificationIntent = new Intent(App.getInstance(), MainActivity.class);
            notificationIntent.putExtra(Constants.EXTRA_PAGE, 7);
            notificationIntent.putExtra(Constants.EXTRA_FROM_NOTICE, 1);
            PendingIntent contentIntent;
            // Android 12 (S) and above require an explicit mutability flag on a PendingIntent,
            // hence FLAG_IMMUTABLE there. Request code 6 and the MainActivity target are shared
            // with showBeanNotification, and extras do not make intents differ.
            // FLAG_UPDATE_CURRENT therefore rewrites the extras of the one PendingIntent, so
            // whichever of the two methods ran last decides what every such notification opens
            // with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(context, 6, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(context, 6, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            long when = System.currentTimeMillis();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.veryreversestrong);
            remoteViews.setTextViewText(R.id.fl_age5, count);
            // The second text view is filled from config entry 156 of ConstantStrings rather than
            // from the text argument.
            remoteViews.setTextViewText(R.id.sp_anF3, ConstantStrings.getInstance().getConfigValue(156));
            builder.setContent(remoteViews).setWhen(when).setPriority(Notification.PRIORITY_DEFAULT).setOngoing(false).setAutoCancel(true).setContentIntent(contentIntent).setDeleteIntent(null).setSmallIcon(R.drawable.longconflictsmll);
            // Channels exist only from Android O. Re-creating an existing id updates only its name
            // and description, not its importance or sound. This id is also created with
            // IMPORTANCE_HIGH by the banner paths, so whichever path registers it first fixes
            // those settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(AppUiUtils.getString(R.string.app_name) + "", AppUiUtils.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_DEFAULT);
                // The channel is created silent, and on O and above the channel's sound governs,
                // so DEFAULT_SOUND below takes effect only on older versions.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(AppUiUtils.getString(R.string.app_name));
            }
            Notification notification = builder.build();
            // Applied after build(), so these settings are written straight onto the built
            // Notification and replace its defaults field outright.
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The shown event is reported just before notify, so it is counted even if the post
            // itself fails afterwards.
            EventReporter.reportNotificationShown();
            notificationManager.notify(jid, notification);
        }
    }

    /**
     * Same layout, channel and PendingIntent request code as showSimpleNotification. Instead of
     * the from-notice flag, it puts the DownloadVideoBean under EXTRA_NOTICE_BEAN for MainActivity
     * to read.
     */
    public void showBeanNotification(String count, int jid, String text, DownloadVideoBean banner) {
        if (context != null) {
            Notification.Builder builder = new Notification.Builder(context);
            Intent notificationIntent = new Intent(App.getInstance(), MainActivity.class);
            notificationIntent.putExtra(Constants.EXTRA_PAGE, 7);
            notificationIntent.putExtra(Constants.EXTRA_NOTICE_BEAN, banner);
            PendingIntent contentIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(context, 6, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(context, 6, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            long when = System.currentTimeMillis();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.veryreversestrong);
            remoteViews.setTextViewText(R.id.fl_age5, count);
            remoteViews.setTextViewText(R.id.sp_anF3, ConstantStrings.getInstance().getConfigValue(156));
            builder.setContent(remoteViews).setWhen(when).setPriority(Notification.PRIORITY_DEFAULT).setOngoing(false).setAutoCancel(true).setContentIntent(contentIntent).setDeleteIntent(null).setSmallIcon(R.drawable.longconflictsmll);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(AppUiUtils.getString(R.string.app_name) + "", AppUiUtils.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(AppUiUtils.getString(R.string.app_name));
            }
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            EventReporter.reportNotificationShown();
            notificationManager.notify(jid, notification);
        }
    }

    /**
     * Posts a banner notification synchronously with no image. Unlike the callback paths, the
     * surrounding try here also catches a NumberFormatException thrown for a non-numeric fb id.
     */
    public void showNoImageNotification(BannerBean bannerBean, String text) {
        try {
            if (context != null) {
                NotificationCompat.Builder typeNotificationBuilder = new NotificationCompat.Builder(context, AppUiUtils.getString(R.string.app_name));
                showAdNotification(null, bannerBean, typeNotificationBuilder);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the detail line from the push type. By default it is the bean's mname in angle
     * brackets. Type "4" uses the TTname in brackets, "6" adds two spaces and TTeps, "7" uses the
     * bare mname, and "13" uses the bean's current text. For example, type "6" with TTname "Show",
     * TTeps "12" and text "New: " gives the detail "<Show>  12" and the content title "New: <Show>
     * 12".
     */
    private void buildTypedNotification(Bitmap resource, BannerBean bannerBean, NotificationCompat.Builder builder, String pushType, String text) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.costinitiatelvl);
        RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.cropdatabaseq);
        if (resource != null) {
            remoteViews.setImageViewBitmap(R.id.sa_akA6, resource);
            remoteViewsBig.setImageViewBitmap(R.id.sa_akA6, resource);
        }
        String constantStr = "<" + bannerBean.getMname() + ">";
        if (TextUtils.equals(pushType, "4")) {
            constantStr = "<" + bannerBean.getTTname() + ">";
        } else if (TextUtils.equals(pushType, "6")) {
            constantStr = "<" + bannerBean.getTTname() + ">" + "  " + bannerBean.getTTeps();
        } else if (TextUtils.equals(pushType, "7")) {
            constantStr = bannerBean.getMname();
        } else if (TextUtils.equals(pushType, "13")) {
            constantStr = bannerBean.getText();
        }
        // Runs after the detail is computed, because type "13" reads the bean's text first. The
        // bean carried in the intent thus holds the full title, not the original text.
        bannerBean.setText(text + constantStr);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra(Constants.EXTRA_OPEN_TYPE, 1007);
        notificationIntent.putExtra(Constants.EXTRA_PUSH_BEAN, bannerBean);
        // Building with the parent stack means MainActivity opens with the back stack its manifest
        // parent chain declares.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the bean's hashCode, so beans with different hash codes get
            // separate PendingIntents. With only FLAG_IMMUTABLE on S and above, an existing
            // matching PendingIntent keeps the extras it was first created with.
            pendingIntent = stackBuilder.getPendingIntent(bannerBean.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(bannerBean.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The tap action is bound to the root view of both layouts; the builder itself is given no
        // content intent.
        remoteViews.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
        remoteViews.setTextViewText(R.id.btn_aQh9, text);
        remoteViewsBig.setTextViewText(R.id.btn_aQh9, text);
        remoteViews.setTextViewText(R.id.fl_aPw8, constantStr);
        remoteViewsBig.setTextViewText(R.id.fl_aPw8, constantStr);
        // DecoratedCustomViewStyle keeps the system header and icon around the custom views, and
        // PRIORITY_MAX sets precedence on versions before O, where channels do not exist.
        builder.setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViewsBig)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle(text + constantStr)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.longconflictsmll);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AppUiUtils.getString(R.string.app_name) + "", AppUiUtils.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(4);
            builder.setChannelId(AppUiUtils.getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        // The notification id comes from the bean's fb id, so a null or non-numeric value throws
        // here and nothing is posted, while a repeated fb id replaces the earlier notification.
        notificationManager.notify(Integer.parseInt(bannerBean.getFb_Id()), notification);
    }

    /**
     * Always loads the bean's url, and posts through showPushNotification whether or not the image
     * arrives.
     */
    public void showPosterNotification(BannerBean bannerBean) {
        if (context != null) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, AppUiUtils.getString(R.string.app_name));
            ImageLoader.fetchBitmap(context, bannerBean.getUrl(), new ImageLoader.BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap resource) {
                    showPushNotification(resource, bannerBean, notificationBuilder);
                }

                @Override
                public void onFail() {
                    showPushNotification(null, bannerBean, notificationBuilder);
                }
            });
        }
    }

    /**
     * Unlike the other builders, this one hides the image view when no bitmap is given instead of
     * leaving the layout's default.
     */
    private void showAdNotification(Bitmap resource, BannerBean bannerBean, NotificationCompat.Builder builder) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.costinitiatelvl);
        RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.cropdatabaseq);
        if (resource != null) {
            remoteViews.setImageViewBitmap(R.id.sa_akA6, resource);
            remoteViewsBig.setImageViewBitmap(R.id.sa_akA6, resource);
        } else {
            remoteViews.setViewVisibility(R.id.sa_akA6, View.GONE);
            remoteViewsBig.setViewVisibility(R.id.sa_akA6, View.GONE);
        }

        String[] purchaseInfo = AppPromoUtils.getPurchaseInfo();
        // Nothing is posted unless purchase info has at least two entries; the second entry, the
        // product id, picks the wording.
        if (purchaseInfo != null && purchaseInfo.length >= 2) {
            String purchaseOrder = purchaseInfo[0];
            String purchaseProductId = purchaseInfo[1];
            String title = "";
            String text = "";

            // When the brand manager is enabled and not of the second type, a product id
            // containing the first marker selects title and text set 1, and one containing any of
            // the other three selects set 2. If none matches, title and text stay empty and the
            // notification is still posted. In every other case set 1 is used.
            if (AdBrandManager.getInstance().isEnabled() && !AdBrandManager.getInstance().isTypeSecond()) {
                if (AdBrandManager.getInstance().isEnabled() && !TextUtils.isEmpty(purchaseProductId) && purchaseProductId.trim().contains(ConstantStrings.decryptAes("", ""))) {
                    title = bannerBean.getmGtitle1();
                    text = bannerBean.getmGtext1();
                } else if (AdBrandManager.getInstance().isEnabled() && !TextUtils.isEmpty(purchaseProductId) && (purchaseProductId.trim().contains(ConstantStrings.decryptAes("", "")) || purchaseProductId.trim().contains(ConstantStrings.decryptAes("", "")) || purchaseProductId.trim().contains(ConstantStrings.decryptAes("", "")))) {
                    title = bannerBean.getmGtitle2();
                    text = bannerBean.getmGtext2();
                }
            } else {
                title = bannerBean.getmGtitle1();
                text = bannerBean.getmGtext1();
            }

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra(Constants.EXTRA_OPEN_TYPE, 1007);
            // The bean goes into the intent unchanged; this path does not overwrite its text.
            notificationIntent.putExtra(Constants.EXTRA_PUSH_BEAN, bannerBean);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = stackBuilder.getPendingIntent(bannerBean.hashCode(), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(bannerBean.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            remoteViews.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
            remoteViewsBig.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
            remoteViews.setTextViewText(R.id.btn_aQh9, title);
            remoteViewsBig.setTextViewText(R.id.btn_aQh9, title);
            remoteViews.setTextViewText(R.id.fl_aPw8, text);
            remoteViewsBig.setTextViewText(R.id.fl_aPw8, text);
            builder.setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViewsBig)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentTitle(title + text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.longconflictsmll);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(AppUiUtils.getString(R.string.app_name) + "", AppUiUtils.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(4);
                builder.setChannelId(AppUiUtils.getString(R.string.app_name));
                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            // Integer.parseInt on the fb id throws for null or non-numeric values; the caller's
            // try swallows it, so nothing is posted then.
            notificationManager.notify(Integer.parseInt(bannerBean.getFb_Id()), notification);
        }
    }

    /**
     * The title comes from push_title. The detail is the mname in angle brackets, unless mid is
     * null or empty, in which case it becomes "<TTname>  TTeps". For example, an empty mid with
     * TTname "Show" and TTeps "E3" gives "<Show>  E3".
     */
    private void buildPushNotification(Bitmap resource, BannerBean bannerBean, NotificationCompat.Builder builder) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.costinitiatelvl);
        RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.cropdatabaseq);
        if (resource != null) {
            remoteViews.setImageViewBitmap(R.id.sa_akA6, resource);
            remoteViewsBig.setImageViewBitmap(R.id.sa_akA6, resource);
        }
        String title = bannerBean.getPush_title();
        String constantStr = "<" + bannerBean.getMname() + ">";
        if (TextUtils.isEmpty(bannerBean.getMid())) {
            constantStr = "<" + bannerBean.getTTname() + ">" + "  " + bannerBean.getTTeps();
        }
        // Set before the bean is put into the intent, so MainActivity receives title plus detail
        // as the bean's text.
        bannerBean.setText(title + constantStr);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra(Constants.EXTRA_OPEN_TYPE, 1007);
        notificationIntent.putExtra(Constants.EXTRA_PUSH_BEAN, bannerBean);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The fb id serves as both request code and notification id. Posts for the same fb id
            // therefore share one PendingIntent, and a non-numeric id throws here, before anything
            // is posted.
            pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(bannerBean.getFb_Id()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(bannerBean.getFb_Id()), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.rl_aIs8, pendingIntent);
        remoteViews.setTextViewText(R.id.btn_aQh9, title);
        remoteViewsBig.setTextViewText(R.id.btn_aQh9, title);
        remoteViews.setTextViewText(R.id.fl_aPw8, constantStr);
        remoteViewsBig.setTextViewText(R.id.fl_aPw8, constantStr);
        builder.setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViewsBig)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle(title + constantStr)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.longconflictsmll);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AppUiUtils.getString(R.string.app_name) + "", AppUiUtils.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(4);
            builder.setChannelId(AppUiUtils.getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notificationManager.notify(Integer.parseInt(bannerBean.getFb_Id()), notification);
    }

    /**
     * Forwards to buildTypedNotification; it runs inside the image callback, outside the caller's
     * try block.
     */
    private void showTypedNotification(Bitmap resource, BannerBean bannerBean, NotificationCompat.Builder builder, String pushType, String text) {
        buildTypedNotification(resource, bannerBean, builder, pushType, text);
    }

    /**
     * Forwards to buildPushNotification from the image callbacks of showPosterNotification.
     */
    private void showPushNotification(Bitmap resource, BannerBean bannerBean, NotificationCompat.Builder builder) {
        buildPushNotification(resource, bannerBean, builder);
    }
}
