package permission;

/**
 * Told when the storage permission a screen asked for is granted.
 */
public interface PermissionCallback {
    void onResult(int result);
}
