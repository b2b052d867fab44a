/*
 * Builds and posts the app's status-bar notifications and cancels them, through one shared
 * instance that keeps the NotificationManager for the first Context it receives.
 * Download-completion notices use a custom RemoteViews layout and open MainActivity with extras
 * that tell it where the tap came from. Push-style notices first load an image through ImageLoader
 * where one applies. They then fill collapsed and expanded custom views, attach a back-stack
 * PendingIntent carrying the PushBean, and post under an id parsed from the bean's Fb_Id. On
 * Android O and later each posting path registers a channel whose id and name are the app_name
 * string and sets that id on the builder, while getPushBean turns a push Bundle into the PushBean
 * these methods consume.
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
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.PushBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.receiver.JPushFlagUtils;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.ToolUtils;
import com.music.youngradiopro.util.UiUtils;

/**
 * Lazily created single instance whose state all comes from the constructor, so callers must
 * obtain it through getInstance before any show or cancel call.
 */
public class NotificationUtils {

    /**
     * Obtained once in the constructor and used by every cancel and show method to post, remove
     * and register channels.
     */
    NotificationManager mNotificationManager;
    Notification.Builder mBuilder;
    /**
     * Fixed id that cancel() removes; the show methods post under ids passed in or parsed from
     * Fb_Id instead.
     */
    private int notifyId = 123;
    private static int notifyIdQuickSearch = 321;
    private static NotificationUtils instance;
    /**
     * Static and set only by the constructor, so it holds whichever Context first reached
     * getInstance; the show methods test it for null before building anything.
     */
    private static Context context;


    /**
     * Private so instances come only from getInstance; the passed Context must be non-null because
     * getSystemService is called on it directly.
     */
    private NotificationUtils(Context context) {
        NotificationUtils.context = context;
        mNotificationManager = (NotificationManager) (context).getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(context);
    }

    /**
     * The unsynchronized test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads that both saw null from creating two instances. After the first
     * call the argument is ignored, e.g. a later call with another Activity still returns the
     * object tied to the first Context.
     */
    public static NotificationUtils getInstance(Context mContext) {
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                if (instance == null) {
                    instance = new NotificationUtils(mContext);
                }
            }
        }
        return instance;
    }


    /**
     * 只取消指定的一个通知栏
     */

    public void cancel() {
        // Removes only the notification posted with id 123; failures from the manager are printed
        // and swallowed so callers never see an exception.
        try {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notifyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every notification this app has posted, including push notices keyed by Fb_Id and
     * download notices keyed by the caller's id.
     */
    public void cancelAll() {
        try {
            if (mNotificationManager != null) {
                mNotificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the notification with the given id, e.g. the Fb_Id number a push notice was posted
     * under, or the id passed to showComplateNotifyMain.
     */
    public void cancelOnFormID(int id) {
        try {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts a download-completed notice under the caller's id, so a second call with the same id
     * replaces the first notice instead of adding another.
     */
    public void showComplateNotifyMain(String title, int id,
                                       String des) {

        // Returns silently when no Context was stored, so nothing is posted and no event is
        // recorded.
        if (context == null) return;
        Notification.Builder mBuilder = new Notification.Builder(context);

        // MAIN_COME_FROM 7 and GO_MAIN_INDEX 1 are the extras MainActivity receives on tap; this
        // overload carries a tab index rather than an item, unlike the one below.
        Intent mIntent = new Intent(App.getInstance(), MainActivity.class);


        mIntent.putExtra(Constants.MAIN_COME_FROM, 7);
        mIntent.putExtra(Constants.GO_MAIN_INDEX, 1);


        // The request code is fixed at 6 for both overloads, and intents that differ only in
        // extras match the same PendingIntent; before S, FLAG_UPDATE_CURRENT rewrites that shared
        // PendingIntent's extras with this call's values. From S on a PendingIntent must declare
        // its mutability, so FLAG_IMMUTABLE is used there.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 6,
                    mIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 6,
                    mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The custom layout shows the title in decp and, in dIGA, whatever string getMyString
        // returns for 156.
        RemoteViews notifyView = new RemoteViews(context.getPackageName(),
                R.layout.i24rate_positions);
        notifyView.setTextViewText(R.id.decp, title);
        notifyView.setTextViewText(R.id.dIGA, LanguageStringUtils.newInstance().getMyString(156));
        mBuilder.setContent(notifyView).setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
                .setPriority(Notification.PRIORITY_DEFAULT) // 设置该通知优先级
                .setOngoing(false).setAutoCancel(true).setContentIntent(pendingIntent)
                .setDeleteIntent(null).setSmallIcon(R.drawable.h20data_manual);

        Notification mNotification = null;

        // From O on a posted notification needs a channel, so it is registered on each call;
        // re-creating an existing id is allowed but does not raise its importance, so whichever of
        // the default or high importance used in this class registered the app_name channel first
        // keeps governing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = UiUtils.getString(R.string.app_name) + "";
            String CHANNEL_NAME = UiUtils.getString(R.string.app_name) + "";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(UiUtils.getString(R.string.app_name));
        }

        // The defaults and flags fields are set on the built object; from O on the channel's sound
        // setting, cleared above, decides sound, so DEFAULT_SOUND takes effect only on earlier
        // releases.
        mNotification = mBuilder.build();

        // 设置默认声音
        mNotification.defaults = Notification.DEFAULT_SOUND;
        // 点击之后Notification就会自动取消
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The analytics event is sent before notify, so it is recorded even if posting then fails.
        PointEvent.youngtunes_download_notify();
        mNotificationManager.notify(id, mNotification);
    }


    /**
     * Same steps as the overload above, but the tap intent carries the DownloadVideoBean under
     * GO_MAIN_PLAY instead of a tab index.
     */
    public void showComplateNotifyMain(String title, int id,
                                       String des, DownloadVideoBean item) {

        if (context == null) return;
        Notification.Builder mBuilder = new Notification.Builder(context);

        Intent mIntent = new Intent(App.getInstance(), MainActivity.class);


        mIntent.putExtra(Constants.MAIN_COME_FROM, 7);
        // The item travels as an intent extra, so DownloadVideoBean is Serializable or Parcelable
        // for this putExtra call to compile.
        mIntent.putExtra(Constants.GO_MAIN_PLAY, item);


        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 6,
                    mIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 6,
                    mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews notifyView = new RemoteViews(context.getPackageName(),
                R.layout.i24rate_positions);
        notifyView.setTextViewText(R.id.decp, title);
        notifyView.setTextViewText(R.id.dIGA, LanguageStringUtils.newInstance().getMyString(156));
        mBuilder.setContent(notifyView).setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
                .setPriority(Notification.PRIORITY_DEFAULT) // 设置该通知优先级
                .setOngoing(false).setAutoCancel(true).setContentIntent(pendingIntent)
                .setDeleteIntent(null).setSmallIcon(R.drawable.h20data_manual);

        Notification mNotification = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = UiUtils.getString(R.string.app_name) + "";
            String CHANNEL_NAME = UiUtils.getString(R.string.app_name) + "";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(UiUtils.getString(R.string.app_name));
        }

        mNotification = mBuilder.build();

        // 设置默认声音
        mNotification.defaults = Notification.DEFAULT_SOUND;
        // 点击之后Notification就会自动取消
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        PointEvent.youngtunes_download_notify();
        mNotificationManager.notify(id, mNotification);
    }

    /**
     * Loads the image at push.getUrl() and then builds the notice with the bitmap or, on failure,
     * without one, so a broken image link still yields a notification.
     */
    public void showHistoryNotification(PushBean push) {

        if (context == null) return;

        // The builder is created here with the app_name channel id and handed to whichever
        // callback runs; on O and later createRemoteViews registers that channel before posting.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UiUtils.getString(R.string.app_name));

        // Posting happens inside the callback, and nothing in this method catches an exception
        // thrown while building there, such as a NumberFormatException from a non-numeric Fb_Id.
        ImageLoader.fetchBitmap(context, push.getUrl(), new ImageLoader.BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bit) {
                createRemoteViews(bit, push, builder);
            }

            @Override
            public void onFail() {
                createRemoteViews(null, push, builder);
            }
        });
    }


    /**
     * 隐藏推送/下载/每日推荐显示通知栏
     */
    public void showCommonNotification(PushBean push, String type, String typetext) {
        // The try encloses creating the builder and starting the fetch; if ImageLoader calls back
        // after fetchBitmap returns, exceptions from createCommonRemoteViews fall outside it.
        try {
            if (context == null) return;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UiUtils.getString(R.string.app_name));
            // Type "13" loads the poster image; every other type, including null, loads
            // push.getUrl(), e.g. type "6" uses the url.
            ImageLoader.fetchBitmap(context, TextUtils.equals(type, "13")?push.getPoster():push.getUrl(), new ImageLoader.BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bit) {
                    createCommonRemoteViews(bit, push, builder, type, typetext);
                }

                @Override
                public void onFail() {
                    createCommonRemoteViews(null, push, builder, type, typetext);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏app更新显示通知栏
     */
    public void showGuideXinAppNotification(PushBean push, String type) {
        // No image is fetched: the null bitmap makes createGuideXinAppRemoteViews hide the image
        // view. Exceptions, including an unparsable Fb_Id, are swallowed and end without a notice.
        try {
            if (context == null) return;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UiUtils.getString(R.string.app_name));
            createGuideXinAppRemoteViews(null, push, builder);
        } catch (Exception e) {

        }
    }

    /**
     * Both layouts get the same image, title, description and click target, and the post id and
     * PendingIntent request code both come from Fb_Id.
     */
    private void createRemoteViews(Bitmap bitmap, PushBean push, NotificationCompat.Builder builder) {
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.a10eggnog_stall);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.a18playback_simples);

        // With a null bitmap the image view is left as the layout defines it; the app-update path
        // below hides it instead.
        if (bitmap != null) {
            collapsedView.setImageViewBitmap(R.id.dhfT, bitmap);
            expandedView.setImageViewBitmap(R.id.dhfT, bitmap);
        }
        // Description example: Mname "Song A" gives "<Song A>"; when Mid is empty, TTname "Show B"
        // and TTeps "3" give "<Show B>  3" with two spaces. Null parts print as "null" through
        // string concatenation.
        String title = push.getPush_title();
        String des = "<"+push.getMname()+">";
        if (TextUtils.isEmpty(push.getMid())){
            des = "<"+push.getTTname()+">"+"  "+ push.getTTeps();
        }
        // The composed text is written back into the PushBean before it is put in the intent, so
        // the tapped notice delivers title plus description as the bean's text; this changes the
        // caller's object.
        push.setText(title+des);
        Intent mIntent = new Intent(context, MainActivity.class);

        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS, 1007);
        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS_CB, push);

        PendingIntent pendingIntent;
        // addNextIntentWithParentStack places MainActivity's declared parent activities beneath
        // it, so Back from the opened screen follows that parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(mIntent);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Integer.parseInt throws NumberFormatException when Fb_Id is null or not a decimal
            // int, e.g. "12a". Using Fb_Id as request code gives pushes with different Fb_Id
            // values separate PendingIntents, so their extras stay apart.
            pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(push.getFb_Id()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(push.getFb_Id()), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        collapsedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);
        expandedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);

        collapsedView.setTextViewText(R.id.dLDM, title);
        expandedView.setTextViewText(R.id.dLDM, title);

        collapsedView.setTextViewText(R.id.dLdD, des);
        expandedView.setTextViewText(R.id.dLdD, des);

        // DecoratedCustomViewStyle places the custom views inside the system header with the small
        // icon; the content title is set to the same title plus description shown in the views.
        builder.setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_MAX)//设置此通知的优先级 API 16 及以上
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置锁屏时显示通知的公共版本
                .setContentTitle(title+des)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.h20data_manual);

        // Same app_name channel id as the download notices but requested at high importance, under
        // the re-creation rule noted in showComplateNotifyMain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = UiUtils.getString(R.string.app_name) + "";
            String CHANNEL_NAME = UiUtils.getString(R.string.app_name) + "";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(4);
            builder.setChannelId(UiUtils.getString(R.string.app_name));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        // Posting under the numeric Fb_Id means a later push with the same Fb_Id replaces this
        // notice, and cancelOnFormID with that number removes it.
        mNotificationManager.notify(Integer.parseInt(push.getFb_Id()), notification);
    }

    /**
     * Builds the app-update notice from the bean's mGtitle/mGtext pairs; its PendingIntent request
     * code comes from push.hashCode() while the post id still comes from Fb_Id.
     */
    private void createGuideXinAppRemoteViews(Bitmap bitmap, PushBean push, NotificationCompat.Builder builder) {
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.a10eggnog_stall);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.a18playback_simples);

        // showGuideXinAppNotification passes null, so the image view is set to GONE and the text
        // fills the row.
        if (bitmap != null) {
            collapsedView.setImageViewBitmap(R.id.dhfT, bitmap);
            expandedView.setImageViewBitmap(R.id.dhfT, bitmap);
        } else {
            collapsedView.setViewVisibility(R.id.dhfT, View.GONE);//不显示
            expandedView.setViewVisibility(R.id.dhfT, View.GONE);//不显示
        }


        String[] videoPayment = ToolUtils.getGXAParam();
        // Needs at least two entries from getGXAParam; otherwise it returns before posting, so no
        // notice appears and no exception is raised.
        if (videoPayment == null || videoPayment.length < 2) return;
        String video_payment_type = videoPayment[0];
        String video_payment_value = videoPayment[1];

        String title = "";
        String des = "";

        // Subscribed users whose getVipFrom is not "2" get the first or second title/text pair
        // depending on what video_payment_value contains; if neither check matches, title and des
        // stay empty strings and the notice is still posted.
        if (AdBrandTool.getInstance().isSubscribedType() && !TextUtils.equals("2", AdBrandTool.getInstance().getVipFrom())) {
            // Each branch repeats isSubscribedType and the non-empty check on video_payment_value
            // before its contains test on the trimmed value, so an empty or null value selects
            // neither pair.
            if (AdBrandTool.getInstance().isSubscribedType() && !TextUtils.isEmpty(video_payment_value) && (video_payment_value.trim().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})))) {
                title = push.getmGtitle1();
                des = push.getmGtext1();
            } else if (AdBrandTool.getInstance().isSubscribedType() && !TextUtils.isEmpty(video_payment_value) && (video_payment_value.trim().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))
                    || video_payment_value.trim().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) || video_payment_value.trim().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))
            )) {
                title = push.getmGtitle2();
                des = push.getmGtext2();
            }
        } else {
            // Not subscribed, or getVipFrom equals "2": the first pair is used regardless of
            // video_payment_value.
            title = push.getmGtitle1();
            des = push.getmGtext1();
        }

        Intent mIntent = new Intent(context, MainActivity.class);

        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS, 1007);
        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS_CB, push);

        PendingIntent pendingIntent;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(mIntent);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Request code from push.hashCode(), whereas createRemoteViews keys its PendingIntent
            // by Fb_Id.
            pendingIntent = stackBuilder.getPendingIntent(push.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(push.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        collapsedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);
        expandedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);

        collapsedView.setTextViewText(R.id.dLDM, title);
        expandedView.setTextViewText(R.id.dLDM, title);

        collapsedView.setTextViewText(R.id.dLdD, des);
        expandedView.setTextViewText(R.id.dLdD, des);

        builder.setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_MAX)//设置此通知的优先级 API 16 及以上
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置锁屏时显示通知的公共版本
                .setContentTitle(title + des)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.h20data_manual);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = UiUtils.getString(R.string.app_name) + "";
            String CHANNEL_NAME = UiUtils.getString(R.string.app_name) + "";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(4);
            builder.setChannelId(UiUtils.getString(R.string.app_name));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        // Fb_Id must parse as an int here as well even though the PendingIntent did not use it;
        // the NumberFormatException otherwise thrown is caught by showGuideXinAppNotification's
        // try.
        mNotificationManager.notify(Integer.parseInt(push.getFb_Id()), notification);
    }

    //隐藏每日推荐显示通知栏
    private void createCommonRemoteViews(Bitmap bitmap, PushBean push, NotificationCompat.Builder builder, String type, String typetext) {

        // Builds the pushed, download and daily-recommendation notices selected by type, with
        // typetext as the title line and a description chosen by type.
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.a10eggnog_stall);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.a18playback_simples);

        if (bitmap != null) {
            collapsedView.setImageViewBitmap(R.id.dhfT, bitmap);
            expandedView.setImageViewBitmap(R.id.dhfT, bitmap);
        }
        // Description by type: "4" gives "<TTname>", "6" gives "<TTname>  TTeps", "7" gives Mname
        // without brackets, "13" reuses push.getText(), and any other value gives "<Mname>". For
        // example type "7" with Mname "Song A" gives "Song A".
        String des = "<"+push.getMname()+">";
        if (TextUtils.equals(type, "4")) {
            des = "<"+push.getTTname()+">";
        } else if (TextUtils.equals(type, "6")) {
            des = "<"+push.getTTname()+">"+"  "+ push.getTTeps();
        } else if (TextUtils.equals(type, "7")) {
            des = push.getMname();
        } else if (TextUtils.equals(type, "13")) {
            des = push.getText();
        }
        // Overwrites the bean's text with title plus description before it rides in the intent;
        // for type "13" the old text is thus prefixed, e.g. typetext "New: " and text "Hello"
        // become "New: Hello".
        push.setText(typetext+des);
        Intent mIntent = new Intent(context, MainActivity.class);

        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS, 1007);
        mIntent.putExtra(Constants.NOTIFI_OPEN_HIS_CB, push);

        PendingIntent pendingIntent;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(mIntent);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = stackBuilder.getPendingIntent(push.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(push.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        collapsedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);
        expandedView.setOnClickPendingIntent(R.id.dgJU, pendingIntent);

        // The title line shows typetext, not the push title that createRemoteViews uses.
        collapsedView.setTextViewText(R.id.dLDM, typetext);
        expandedView.setTextViewText(R.id.dLDM, typetext);

        collapsedView.setTextViewText(R.id.dLdD, des);
        expandedView.setTextViewText(R.id.dLdD, des);

        builder.setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_MAX)//设置此通知的优先级 API 16 及以上
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置锁屏时显示通知的公共版本
                .setContentTitle(typetext + des)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.h20data_manual);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = UiUtils.getString(R.string.app_name) + "";
            String CHANNEL_NAME = UiUtils.getString(R.string.app_name) + "";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(4);
            builder.setChannelId(UiUtils.getString(R.string.app_name));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        // The post id again comes from Fb_Id, so two notices sharing an Fb_Id replace each other
        // on screen.
        mNotificationManager.notify(Integer.parseInt(push.getFb_Id()), notification);
    }

    /**
     * Copies each recognised JPushFlagUtils key from the bundle into a new PushBean; unknown keys
     * are skipped and absent keys leave the bean's fields at their defaults. A null bundle throws
     * at keySet.
     */
    public PushBean getPushBean(Bundle bundle) {
        PushBean push = new PushBean();
        // Bundle keys are unique, so each branch runs at most once per key, and the iteration
        // order of keySet does not change the result.
        for (String key : bundle.keySet()) {
            if (key != null) {
                // The catch is per key, so a setter that throws skips only that field and the loop
                // goes on; bundle.getString returns null for a value that is not a String, so such
                // a field is set to null.
                try {
                    if (key.equals(JPushFlagUtils.FLAG)) {
                        push.setFlag(bundle.getString(JPushFlagUtils.FLAG));
                    } else if (key.equals(JPushFlagUtils.CTYPE)) {
                        push.setCtype(bundle.getString(JPushFlagUtils.CTYPE));
                    } else if (key.equals(JPushFlagUtils.PID)) {
                        push.setPid(bundle.getString(JPushFlagUtils.PID));
                    } else if (key.equals(JPushFlagUtils.SID)) {
                        push.setSid(bundle.getString(JPushFlagUtils.SID));
                    } else if (key.equals(JPushFlagUtils.SONG_NAME)) {
                        push.setSongname(bundle.getString(JPushFlagUtils.SONG_NAME));
                    } else if (key.equals(JPushFlagUtils.TYPE)) {
                        push.setType(bundle.getString(JPushFlagUtils.TYPE));
                    } else if (key.equals(JPushFlagUtils.PUSH_TYPE)) {
                        push.setPush_type(bundle.getString(JPushFlagUtils.PUSH_TYPE));
                    } else if (key.equals(JPushFlagUtils.WORD)) {
                        push.setWord(bundle.getString(JPushFlagUtils.WORD));
                    } else if (key.equals(JPushFlagUtils.URL)) {
                        push.setUrl(bundle.getString(JPushFlagUtils.URL));
                    } else if (key.equals(JPushFlagUtils.M_ID)) {
                        push.setMid(bundle.getString(JPushFlagUtils.M_ID));
                    } else if (key.equals(JPushFlagUtils.M_NAME)) {
                        push.setMname(bundle.getString(JPushFlagUtils.M_NAME));
                    } else if (key.equals(JPushFlagUtils.TT_ID)) {
                        push.setTTid(bundle.getString(JPushFlagUtils.TT_ID));
                    } else if (key.equals(JPushFlagUtils.TT_EPS)) {
                        push.setTTeps(bundle.getString(JPushFlagUtils.TT_EPS));
                    } else if (key.equals(JPushFlagUtils.TT_NAME)) {
                        push.setTTname(bundle.getString(JPushFlagUtils.TT_NAME));
                    } else if (key.equals(JPushFlagUtils.JOBID)) {
                        push.setJobid(bundle.getString(JPushFlagUtils.JOBID));
                    } else if (key.equals(JPushFlagUtils.TEXT)) {
                        push.setText(bundle.getString(JPushFlagUtils.TEXT));
                    } else if (key.equals(JPushFlagUtils.FB_ID)) {
                        push.setFb_Id(bundle.getString(JPushFlagUtils.FB_ID));
                    } else if (key.equals(JPushFlagUtils.FB_UPDATE_TIME)) {
                        push.setFb_update_time(bundle.getString(JPushFlagUtils.FB_UPDATE_TIME));
                    } else if (key.equals(JPushFlagUtils.APK)) {
                        push.setApk(bundle.getString(JPushFlagUtils.APK));
                    } else if (key.equals(JPushFlagUtils.IPTV)) {
                        push.setIptv(bundle.getString(JPushFlagUtils.IPTV));
                    } else if (key.equals(JPushFlagUtils.KLINK)) {
                        push.setKlink(bundle.getString(JPushFlagUtils.KLINK));
                    }
                } catch (Exception e) {
                }
            }
        }
        // The bean is returned even if no key matched, so callers get an empty PushBean rather
        // than null.
        return push;
    }

}
