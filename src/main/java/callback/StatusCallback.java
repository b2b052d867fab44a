package callback;

/**
 * Status changes reported to a screen, and their clearing.
 */
public interface StatusCallback {

    void onStatusChanged(int first, int second, int third, String message);

    void onStatusCleared();

}
