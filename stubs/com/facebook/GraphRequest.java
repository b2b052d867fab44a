// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

// Never reached here (no login succeeds); executing it does nothing.
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
    }
}
