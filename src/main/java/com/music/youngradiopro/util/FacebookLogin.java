/*
 * Wraps the Facebook SDK login for one Activity. login starts a read-permission login through the
 * shared LoginManager, then registers a callback on the supplied CallbackManager. On success, an
 * asynchronous Graph "me" request is sent with the new access token. Its response goes to the
 * FacebookSignListener as a success, or as a failure when it carries an error. SDK errors go to
 * facebookLoginError, and cancellation is ignored. The listener is read only when a callback
 * fires, so it may be set after login.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookLogin {

    private Activity activity;
    private CallbackManager callbackManager;
    private FacebookSignListener facebookSignListener;


    public FacebookLogin(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    /**
     * Static, so the shared LoginManager session can be cleared without a FacebookLogin instance.
     */
    public static void logout(){
        LoginManager.getInstance().logOut();
    }

    public void login() {
        List<String> permissions =  Arrays.asList(new String[]{});
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        // A callback is registered on the shared LoginManager on every login call.
        registerCallback(callbackManager);
    }

    public void registerCallback(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest graphRequest = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> handleLoginResponse(object, response)
                );

                Bundle parameters = new Bundle();
                parameters.putString( LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                graphRequest.setParameters(parameters);
                // Runs off the calling thread; results arrive later through handleLoginResponse.
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                if (facebookSignListener != null) {
                    facebookSignListener.facebookLoginError(e);
                }
            }
        });
    }

    private void handleLoginResponse(JSONObject object, GraphResponse response) {
        // An error in the Graph response counts as a failure, even though a successful login
        // preceded it; with no listener set, the result is dropped.
        if (response.getError() != null) {
            if (facebookSignListener != null) {
                facebookSignListener.facebookLoginFail(object, response);
            }
        } else {
            if (facebookSignListener != null) {
                facebookSignListener.facebookLoginSuccess(object, response);
            }
        }
    }

    public void setFacebookSignListener(FacebookSignListener facebookSignListener) {
        this.facebookSignListener = facebookSignListener;
    }

    /**
     * Fail and success receive the Graph object and response; error receives the SDK exception
     * raised before any Graph request is made.
     */
    public interface FacebookSignListener{
        public void facebookLoginFail(JSONObject object, GraphResponse response);
        public void facebookLoginSuccess(JSONObject object, GraphResponse response);
        public void facebookLoginError(FacebookException e);
    }
}
