/*
 * Receives Facebook login results for FacebookLoginHelper. On success it fetches the user's
 * profile with a Graph "me" request and passes the outcome to the helper's listener. On error it
 * forwards the exception, and a cancellation is ignored. The listener is read at each callback, so
 * it can be set after login starts; a null listener drops the result.
 */
package com.music.youngradiopro.util;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    final FacebookLoginHelper helper;

    LoginCallback(FacebookLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The profile request runs asynchronously. Its callback calls onInfoError when the
        // response has an error, and onInfoSuccess otherwise.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                (object, response) -> {
                    if (response.getError() != null) {
                        if (helper.getListener() != null) {
                            helper.getListener().onInfoError(object, response);
                        }
                    } else {
                        if (helper.getListener() != null) {
                            helper.getListener().onInfoSuccess(object, response);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // One request parameter, with key and value both taken from ConfigHelper.decryptAes, is
        // attached before the request runs.
        parameters.putString(ConfigHelper.decryptAes("",
                ""), ConfigHelper.decryptAes(
                "",
                ""));
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        if (helper.getListener() != null) {
            helper.getListener().onLoginError(exception);
        }
    }

}
