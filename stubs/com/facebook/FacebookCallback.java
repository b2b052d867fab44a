// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
