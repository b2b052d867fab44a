/*
 * Wraps LocalBroadcastManager on the application context from App, so broadcasts stay inside the
 * app process. Receivers register for a set of action strings and must be passed to
 * unregisterReceiver3 to stop receiving. Senders post intents that carry only an action, and send
 * and sendBroadcast both forward to sendLocalBroadcast.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.music.youngradiopro.base.App;

public class LocalBroadcastHelper {


    /**
     * 注册广播接收器
     */
    public static void registerReceiver(String[] actions, BroadcastReceiver receiver) {

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        // One filter holds all the actions, so the receiver fires for any of them. An empty array
        // gives a filter that matches no broadcast.
        IntentFilter intentFilter = new IntentFilter();

        //遍历注册自定义广播类型
        for (int index = 0; index < actions.length; index++) {

            intentFilter.addAction(actions[index]);
        }

        broadcastManager.registerReceiver(receiver, intentFilter);
    }


    /**
     * 发送一个普通的无序广播
     *
     * @param action : 需要发送的广播自定义类型
     */
    public static void sendLocalBroadcast(String action) {

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        Intent intent = new Intent();
        // The intent has no extras or target component, so receivers can tell broadcasts apart
        // only by their action.
        intent.setAction(action);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 取消注册广播
     */
    public static void unregisterReceiver3(BroadcastReceiver mBroadcastReceiver) {
        LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(mBroadcastReceiver);


    }

    public static void send(String action) {
        sendLocalBroadcast(action);
    }

    public static void sendBroadcast(String action) {
        sendLocalBroadcast(action);
    }
}
