// A plain stand-in for Google Sign-In (play-services-auth): there is no account to sign in with, every sign-in ends cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

// The screen the sign-in intent opens: it ends at once as cancelled (it must be declared in the app's manifest).
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
