// A plain stand-in for Google Sign-In (play-services-auth): there is no account to sign in with, every sign-in ends cancelled.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

// Never handed out by this stand-in.
public class GoogleSignInAccount {
    public String getId() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
