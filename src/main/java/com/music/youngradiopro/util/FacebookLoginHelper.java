/*
 * Starts a Facebook login through LoginManager, using an Activity and a CallbackManager that the
 * caller supplies. Results go to a LoginCallback, which reports back through the optional
 * LoginListener. The listener is set separately and read by LoginCallback at result time, so it
 * may be null if it was never set. logIn sends the login request and then registers the callback;
 * results arrive through the same CallbackManager.
 */
package com.music.youngradiopro.util;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Facebook登陆帮助类
 */
public class FacebookLoginHelper {
    private LoginListener listener;

    /**
     * Activity环境
     */
    private final Activity activity;

    /**
     * Callback管理者
     */
    private final CallbackManager callbackManager;

    /**
     * Package-private so LoginCallback can read whichever listener is current when a result
     * arrives.
     */
    LoginListener getListener() {
        return listener;
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Static, so it clears the LoginManager session without needing a helper instance.
     */
    public static void logOut2() {
        // 退出当前账号
        LoginManager.getInstance().logOut();
    }

    /**
     * 构造
     *
     * @param activity Activity环境
     */
    public FacebookLoginHelper(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    /**
     * 登陆入口方法
     */
    public void logIn() {
        // The two requested read permissions come from ConfigHelper.decryptAes and are passed in
        // this order.
        List<String> permissions = Arrays.asList(ConfigHelper.decryptAes(
                "",
                ""), ConfigHelper.decryptAes("",
                ""));
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        // Each call to logIn registers a new LoginCallback bound to this helper on the shared
        // LoginManager.
        registerCallback2(callbackManager);
    }

    /**
     * 注册回调函数/结果接受函数
     */
    public void registerCallback2(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));
    }

    /**
     * Receives the outcome of a login: profile success or Graph error after a successful login, or
     * an exception from the login itself. A cancellation never reaches it.
     */
    public interface LoginListener {

        /**
         * 登陆成功回调
         *
         * @param jo       JSONObject
         * @param response GraphResponse
         */
        void onInfoSuccess(JSONObject jo, GraphResponse response);

        /**
         * 登陆失败回调
         *
         * @param jo       JSONObject
         * @param response GraphResponse
         */
        void onInfoError(JSONObject jo, GraphResponse response);

        /**
         * 登陆抛出异常回调
         *
         * @param exception Exception
         */
        void onLoginError(FacebookException exception);
    }

}
