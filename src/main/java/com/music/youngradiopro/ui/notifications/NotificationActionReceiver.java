/*
 * Handles taps on the app's notification buttons. It reads the button id from the broadcast and
 * acts on it: ids 1 to 3 are posted to the shared EventBus, and id 4 cancels the default
 * notification. Ids 1001 and 1002 start MainActivity when the app is in the foreground; in the
 * background, 1001 may open an ad page and 1002 opens settings. After either of those two paths it
 * makes one reflective call on a system service, and any other id does nothing.
 */
package com.music.youngradiopro.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.ActivityStack;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.lang.reflect.Method;

public class NotificationActionReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
       // getAction() is dereferenced directly, so an intent without an action throws here; only
       // Constant.NOTIFICATION_ACTION is handled and every other action is ignored.
       if (intent.getAction().equals(Constant.NOTIFICATION_ACTION)) {
           // A missing button id defaults to 0, which matches no branch below, so such a broadcast
           // is dropped.
           int actionId = intent.getIntExtra(Constant.INTENT_BUTTONID_TAG, 0);
           boolean flag = intent.getBooleanExtra(Constant.PLAYING_TAG, false);
           String title = intent.getStringExtra(Constant.PLAYING_MUSIC_NAME);
           String message = intent.getStringExtra(Constant.PLAYING_MUSIC_ARTIST);
           String url = intent.getStringExtra(Constant.NOTIFI_HISTORY_FLG_ID);
           String image = intent.getStringExtra(Constant.PLAYING_MUSIC_ICON);
           String type = intent.getStringExtra(Constant.NOTIFI_HISTORY_FLG_TYPE);

           if (actionId == 1) {
               // Subscribers receive the bare boxed Integer id, so they must compare events
               // against 1, 2 and 3 as Integer values.
               EventBus.getInstance().post(1);
           } else if (actionId == 2) {
               EventBus.getInstance().post(2);
           } else if (actionId == 3) {
               EventBus.getInstance().post(3);
           } else if (actionId == 4) {
               NotificationHelper.getInstance(context).cancelDefaultNotification();
           } else if (actionId == 1001) {
               // App in foreground: hand the action over to the activity
               if (!ActivityStack.getInstance().isAppInBackground(context)) {
                   Intent activityIntent = new Intent(context, MainActivity.class);
                   // MainActivity reads EXTRA_LAUNCH_TYPE to learn which notification action
                   // started it.
                   activityIntent.putExtra(AppConstants.EXTRA_LAUNCH_TYPE, 1001);
                   // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called with a
                   // receiver's Context rather than an Activity.
                   activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(activityIntent);
               } else {
                   // The stored preference is cast to boolean, so it must be saved as a Boolean;
                   // when absent, ads are turned off.
                   boolean showAd = (boolean) PrefsStore.getPref(context, AppConstants.PREF_SHOW_AD, false);
                   AdBrandManager.getInstance().setAdEnabled(showAd);
                   // The ad page opens only when an ad is already loaded; otherwise a background
                   // tap shows nothing.
                   if (AdBrandManager.getInstance().isAdReady()) {
                       UIHelper.openAdPage(context, 6);
                   }
               }
               // Runs after both the foreground and background paths of this action.
               invokeSystemServiceMethod(context);
           } else if (actionId == 1002) {
               // App in foreground: hand the action over to the activity
               if (!ActivityStack.getInstance().isAppInBackground(context)) {
                   Intent activityIntent = new Intent(context, MainActivity.class);
                   activityIntent.putExtra(AppConstants.EXTRA_LAUNCH_TYPE, 1002);
                   activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(activityIntent);
               } else {
                   // In the background the settings screen is opened in a new task instead of
                   // going through MainActivity.
                   UIHelper.openSettingsNewTask(context);
               }
               invokeSystemServiceMethod(context);
           }
       }
   }

   /**
    * Looks up a system service by a name returned from ConstantStrings.decryptAes, loads a class
    * by name and invokes a public no-argument method of it on that service. Every exception,
    * including a missing class or method, is caught and printed, so a failure here never leaves
    * onReceive.
    */
   private void invokeSystemServiceMethod(Context context) {
       try {
           Object systemService = context.getSystemService(ConstantStrings.decryptAes("", ""));
           // getSystemService returns null for an unknown service name, in which case nothing is
           // invoked.
           if (systemService != null) {
               Class<?> serviceClass = Class.forName("");
               Method method = serviceClass.getMethod(ConstantStrings.decryptAes("", ""));
               method.setAccessible(true);
               method.invoke(systemService);
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
