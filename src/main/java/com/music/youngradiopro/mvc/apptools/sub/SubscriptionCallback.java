/*
 * Result callback for the subscription and guide code.
 */
package com.music.youngradiopro.mvc.apptools.sub;

public interface SubscriptionCallback {
    void onSuccess(Object result);

    void onFailure(Object error);
}
