/*
 * Wraps Google Sign-In for one Activity. It builds a GoogleSignInClient that asks for the email,
 * an ID token and a server auth code. It then starts the sign-in screen, reads the resulting
 * account from the returned Intent, and signs out and revokes access. The caller starts sign-in
 * with a request code, receives the result in that Activity's onActivityResult, and hands the
 * Intent to getAccountFromIntent. Signing out drops the shared instance, so the next getInstance
 * with an Activity builds a fresh client.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.music.youngradiopro.mvc.common.EventCodes;

/**
 * Process-wide singleton around one GoogleSignInClient, bound to the last non-null Activity passed
 * to getInstance.
 */
public class GoogleSignInHelper {

    private static GoogleSignInHelper instance;

    private GoogleSignInClient signInClient;
    private final Activity activity;
    private GoogleSignInHelper.SignInCallback callback;

    public interface SignInCallback {
        void onSignedIn(GoogleSignInAccount account);
    }

    private GoogleSignInHelper(Activity activity) {
        this.activity = activity;
        buildClient();
    }

    private void buildClient() {
        // The same EventCodes.GOOGLE_SERVER_CLIENT_ID is passed for both the ID token and the
        // server auth code, so both are requested for one backend client.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(EventCodes.GOOGLE_SERVER_CLIENT_ID)
                        .requestServerAuthCode(EventCodes.GOOGLE_SERVER_CLIENT_ID)
                        .build();
        signInClient = GoogleSignIn.getClient(activity, signInOptions);
    }

    /**
     * A failed sign-in surfaces as ApiException and is turned into null, so callers see null and
     * not the status code.
     */
    private GoogleSignInAccount getAccountFromTask( Task<GoogleSignInAccount> task ) {
        try {
            return task.getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }
    }

    /**
     * A non-null activity other than the bound one rebuilds the instance for it. A null activity
     * returns the existing instance, or null with no instance.
     */
    public static GoogleSignInHelper getInstance(Activity activity) {
        synchronized (GoogleSignInHelper.class) {
            // Activities are compared by identity, not by equals.
            if (activity != null && (instance == null || instance.activity != activity)) {
                instance = new GoogleSignInHelper(activity);
            }
            return instance;
        }
    }

    public boolean isSignedIn() {

        // Checks the last account GoogleSignIn remembers for the app, so an earlier sign-in
        // counts, not only one started through this helper.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        boolean isSignedIn = (account != null);

        return isSignedIn;

    }

    public GoogleSignInAccount getAccountFromIntent( Intent data ) {

        Task<GoogleSignInAccount> accountTask = GoogleSignIn.getSignedInAccountFromIntent(data);

        return getAccountFromTask(accountTask);

    }

    public void setCallback(GoogleSignInHelper.SignInCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void startSignIn(int requestCode) {
        Intent signInIntent = signInClient.getSignInIntent();

        activity.startActivityForResult(signInIntent, requestCode);

    }

    public void signOut() {

        // signOut and revokeAccess are both started at once, without waiting for either. Their
        // completion listeners are empty, so neither outcome is reported.
        signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });

        revokeAccessAndReset();

    }

    private void revokeAccessAndReset() {

        signInClient.revokeAccess().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

        // The singleton is cleared before the revoke completes; afterwards getInstance(null)
        // returns null until an Activity is passed again.
        instance = null;

    }

}
