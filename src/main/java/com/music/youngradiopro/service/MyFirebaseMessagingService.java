/*
 * Handles Firebase Cloud Messaging callbacks. It stores each new registration token in preferences
 * under "FCM_REGID" and only logs the other events. A private helper converts a message's data map
 * into a PushBean, copying whichever of the known keys are present.
 */
package com.music.youngradiopro.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.data.bean.PushBean;
import com.music.youngradiopro.util.PrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d("MyFirebase", "Refreshed token: ");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("MyFirebase", "Refreshed token: ");

    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Log.d("MyFirebase", "Refreshed token: " + s);
    }

    @Override
    public void onNewToken(String str) {
        super.onNewToken(str);
        // A failure while saving the token is swallowed, so the log line below still runs and the
        // callback never throws from here.
        try {
            PrefUtil.putString(this, "FCM_REGID", str);
        } catch (Exception e) {
        }
        Log.d("MyFirebase", "Refreshed token received");
    }

    /**
     * Wraps the map in a JSONObject and sets only the bean fields whose keys are present, leaving
     * absent ones untouched. A JSONException from any getter stops the copying at that key and
     * returns the partly filled bean. The bean is created right after the map is wrapped, so the
     * result is non-null once that succeeds.
     */
    private PushBean parseMessageData(Map<String, String> stringStringMap) {
        PushBean pushBean = null;
        try {
            JSONObject jsonObject = new JSONObject(stringStringMap);
            pushBean = new PushBean();
            if (jsonObject.has("flag")) {
                String flag = jsonObject.getString("flag");
                pushBean.setFlag(flag);
            }
            if (jsonObject.has("pid")) {
                String pid = jsonObject.getString("pid");
                pushBean.setPid(pid);
            }
            if (jsonObject.has("sid")) {
                String sid = jsonObject.getString("sid");
                pushBean.setSid(sid);
            }
            if (jsonObject.has("songname")) {
                String songname = jsonObject.getString("songname");
                pushBean.setSongname(songname);
            }
            // The type is read with getInt, which also accepts numeric strings, so "3" or "3.0"
            // both end up stored as "3". A non-numeric value throws and ends parsing here.
            if (jsonObject.has("type")) {
                int type = jsonObject.getInt("type");
                pushBean.setType(String.valueOf(type));
            }
        } catch (JSONException e) {
        }
        return pushBean;
    }
}
