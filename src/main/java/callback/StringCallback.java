package callback;

/**
 * Hands on one string result (e.g. the FCM topic that was subscribed).
 */
public interface StringCallback {

    void onResult(String result);

}
