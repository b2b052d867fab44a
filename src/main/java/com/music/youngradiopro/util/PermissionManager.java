/*
 * Wraps Android runtime permission checks and requests for activities and fragments. A single
 * permission is named by its index into ALL_PERMISSIONS, and a group is passed as a string array.
 * A request either calls PermissionCallback.onGranted at once when nothing is missing, or asks the
 * system; for single permissions a FlowCommandDialog is shown first and the system prompt follows
 * either button. The host must forward the system result to onRequestPermissionsResult. That
 * method calls back on success; if the rationale flag is false and something is denied, it stores
 * a preference value and opens the app's settings page. All single-permission calls share one
 * static dialog field.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.FlowCommandDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionManager {
    private static final String TAG = "c1";

    /**
     * Each INDEX_ constant is a position in ALL_PERMISSIONS and also serves as the request code in
     * single-permission calls. ALL_PERMISSIONS has ten entries, so the range checks accept only 0
     * to 9.
     */
    public static final int INDEX_GET_ACCOUNTS = 0;
    public static final int INDEX_READ_EXTERNAL_STORAGE = 1;
    public static final int INDEX_WRITE_EXTERNAL_STORAGE = 2;
    public static final int INDEX_RECORD_AUDIO = 3;
    public static final int INDEX_READ_PHONE_STATE = 4;
    public static final int INDEX_CAMERA = 5;
    public static final int INDEX_ACCESS_FINE_LOCATION = 6;
    public static final int INDEX_ACCESS_COARSE_LOCATION = 7;
    public static final int INDEX_RECEIVE_SMS = 8;
    public static final int INDEX_SEND_SMS = 9;
    /**
     * INDEX_10 to INDEX_12 have no entry in ALL_PERMISSIONS, so every index-based method here
     * returns early for them.
     */
    public static final int INDEX_10 = 10;
    public static final int INDEX_11 = 11;
    public static final int INDEX_12 = 12;


    /**
     * Request code that requestAllPermissions gives the system prompt; the host's result handler
     * receives this value.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;

    public static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";

    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    public static final String PERMISSION_RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String PERMISSION_SEND_SMS = "android.permission.SEND_SMS";

    /**
     * Shared by both single-permission request methods. While it is non-null no new dialog is
     * built, and the listeners reset it to null before prompting.
     */
    private static FlowCommandDialog dialog;

    /**
     * The order must match the INDEX_ constants, because index-based methods look permissions up
     * by position.
     */
    public static final String[] ALL_PERMISSIONS = {
            PERMISSION_GET_ACCOUNTS, PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_RECORD_AUDIO,
            PERMISSION_READ_PHONE_STATE, PERMISSION_CAMERA,
            PERMISSION_ACCESS_FINE_LOCATION, PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_RECEIVE_SMS,PERMISSION_SEND_SMS

    };

    /**
     * Ready-made groups for requestPermissions and requestPermissionsFromFragment. If any member
     * is missing, the whole group is requested.
     */
    public static final String[] PHONE_LOCATION_STORAGE_PERMISSIONS = {
            PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_READ_PHONE_STATE
    };

    public static final String[] STORAGE_PERMISSIONS = {
            PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_AUDIO_PERMISSIONS = {
            PERMISSION_CAMERA, PERMISSION_RECORD_AUDIO
    };

    public static final String[] CAMERA_STORAGE_PERMISSIONS = {
            PERMISSION_CAMERA, PERMISSION_WRITE_EXTERNAL_STORAGE
    };


    /**
     * Package-private so the dialog listeners can clear the shared field.
     */
    static void setDialog(FlowCommandDialog dialog) {
        PermissionManager.dialog = dialog;
    }


    /**
     * Returns the permissions that are not granted, in input order; an empty array gives an empty
     * list.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!isPermissionGranted(context, permissions[i])) {
                deniedList.add(permissions[i]);
            }
        }
        return deniedList;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Splits the entries of ALL_PERMISSIONS that are not granted by the system rationale flag.
     * With true it returns those the system would explain, which were denied before. With false it
     * returns the rest: permissions never asked for and those denied with "don't ask again".
     * Granted permissions never appear. A RuntimeException from a check shows a toast and returns
     * null instead of a partial list.
     */
    public static ArrayList<String> getPermissionsToRequest(Activity activity, boolean filterShouldShowHint) {
        ArrayList<String> permissionsList = new ArrayList<>();
        int permissionCheck;
        for(int i = 0; i < ALL_PERMISSIONS.length; i++) {
            try {
                PermissionChecker.checkSelfPermission(activity, ALL_PERMISSIONS[i]);
                permissionCheck = PermissionChecker.checkSelfPermission(activity, ALL_PERMISSIONS[i]);
            } catch (RuntimeException e) {
                Toast.makeText(activity,
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return null;
            }

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(activity, ALL_PERMISSIONS[i])) {
                    if(filterShouldShowHint)
                        permissionsList.add(ALL_PERMISSIONS[i] );
                } else {
                    if(!filterShouldShowHint)
                        permissionsList.add(ALL_PERMISSIONS[i] );
                }
            }

        }
        return permissionsList;
    }

    /**
     * False means granted or unknown: a null activity, an index outside 0 to 9 or a failing check
     * all return false. So false cannot be read as granted.
     */
    public static boolean isPermissionDenied(Activity activity, int permissionCode) {
        if(activity == null)
            return false;
        if(permissionCode < 0 || permissionCode >= ALL_PERMISSIONS.length)
            return false;

        final String permission = ALL_PERMISSIONS[permissionCode];
        int permissionCheck;
        try {
            PermissionChecker.checkSelfPermission(activity, permission);
            permissionCheck = PermissionChecker.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            Toast.makeText(activity,
                    "please open this permission",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return permissionCheck != PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Stores 2 under PERMISSION_DENIED_KEY before opening settings. PermissionRequester stores 1
     * under the same key, so the value reflects whichever helper ran last.
     */
    private static void showSettingsHint(final Activity activity, String content) {
        PrefsStore.putPref(activity, Constants.PERMISSION_DENIED_KEY, 2);
        String finalTxt = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(547), AppUiUtils.getStringById(R.string.app_name));
        openAppSettings(activity, finalTxt);

    }

    /**
     * The int passed to onGranted is whatever code the caller used: a request code for array
     * requests, or a permission index for single ones.
     */
    public interface PermissionCallback {
        void onGranted(int permissionRequestCode);
    }

    /**
     * Asks first for the set without a rationale, then for the set with one, and calls back only
     * when both are empty. If either lookup returned null, nothing happens and the callback never
     * fires.
     */
    private static void requestAllPermissions(Activity activity, PermissionCallback callback) {
        List<String> requests = getPermissionsToRequest(activity, false);
        List<String> showHints = getPermissionsToRequest(activity, true);
        if(requests != null && showHints != null) {
            if(requests.size() > 0) {
                ActivityCompat.requestPermissions(
                        activity,
                        requests.toArray(new String[requests.size()]),
                        REQUEST_CODE_PERMISSIONS);
            } else if(showHints.size() > 0) {
                ActivityCompat.requestPermissions(
                        activity,
                        showHints.toArray(new String[showHints.size()]),
                        REQUEST_CODE_PERMISSIONS);
            } else {
                callback.onGranted(REQUEST_CODE_PERMISSIONS);
            }
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback, final int permissionsRequestCode) {
        // An empty array counts as all granted and calls back at once.
        if(permissions.length > 0) {
            int permissionCheck;
            boolean isPermissionsGranted = true;
            for(int i = 0; i < permissions.length; i++) {
                try {
                    PermissionChecker.checkSelfPermission(activity, permissions[i]);
                    permissionCheck = PermissionChecker.checkSelfPermission(activity, permissions[i]);
                } catch (RuntimeException e) {
                    Toast.makeText(activity,
                            "please open this permission",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // One missing permission sends the whole array to the system, including
                // permissions already granted.
                if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    isPermissionsGranted = false;
                }
            }
            if(!isPermissionsGranted) {
                // Granting is asynchronous. The result reaches the activity's
                // onRequestPermissionsResult with permissionsRequestCode, and onGranted is not
                // called here.
                ActivityCompat.requestPermissions(
                        activity,
                        permissions,
                        permissionsRequestCode);
            } else {
                callback.onGranted(permissionsRequestCode);
            }
        } else {
            callback.onGranted(permissionsRequestCode);
        }
    }

    /**
     * Same logic as requestPermissions, but it checks against fragment.getActivity() and sends the
     * prompt through the fragment. The result therefore arrives in the fragment's own
     * onRequestPermissionsResult.
     */
    public static void requestPermissionsFromFragment(Fragment fragment, String[] permissions, PermissionCallback callback, final int permissionsRequestCode) {
        if(permissions.length > 0) {
            int permissionCheck;

            boolean isPermissionsGranted = true;
            for(int i = 0; i < permissions.length; i++) {
                try {
                    PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                    permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                } catch (RuntimeException e) {
                    Toast.makeText(fragment.getActivity(),
                            "please open this permission",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    isPermissionsGranted = false;
                }
            }
            if(!isPermissionsGranted) {
                fragment.requestPermissions(
                        permissions,
                        permissionsRequestCode);
            } else {
                callback.onGranted(permissionsRequestCode);
            }
        } else {
            callback.onGranted(permissionsRequestCode);
        }
    }


    /**
     * Expects grantResults to be at least as long as permissions. If all are granted it calls
     * onGranted(requestCode); if any is denied it opens settings and does not call back. Example:
     * [CAMERA, RECORD_AUDIO] with results [0, -1] leaves RECORD_AUDIO denied and opens settings.
     */
    private static void handlePermissionsDenied(final Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                                PermissionCallback callback) {
        if(activity == null) {
            return;
        }
        Map<String, Object> permissionDenies = new HashMap<>();
        List<String> stillRequestPermissions = new ArrayList<>();
        for(int i = 0; i< permissions.length; i++) {
            permissionDenies.put(permissions[i], grantResults[i]);
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                stillRequestPermissions.add(permissions[i]);
            }
        }
        if(stillRequestPermissions.size() == 0) {
            DownloadLogger.reportThreeIntsOrdered(2,1,1);
            callback.onGranted(requestCode);
        } else {
            showSettingsHint(activity, ConstantStrings.getInstance().getConfigValue(375));
        }



    }

    /**
     * If the permission is granted, calls back with permissionCode. Otherwise it shows the shared
     * dialog before the system prompt, and the result reaches the activity with permissionCode as
     * the request code.
     */
    public static void requestSinglePermission(final Activity activity, final int permissionCode, final PermissionCallback callback) {
        if(activity == null || permissionCode < 0 || permissionCode >= ALL_PERMISSIONS.length)
            return;

        final String permission = ALL_PERMISSIONS[permissionCode];
        int permissionCheck;
        try {
            permissionCheck = PermissionChecker.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            Toast.makeText(activity,
                    "please open this permission",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(permissionCode);
        } else {
            // An existing dialog is only re-shown, and its listeners still target the activity and
            // permission of the call that built it.
            if (dialog == null) {
                dialog = new FlowCommandDialog(activity,
                        ConstantStrings.getInstance().getConfigValue(505), new FlowCommandDialog.FlowCommandListener() {
                    @Override
                    public void onConfirm() {
                        // Both buttons clear the shared field first, so the next call can build a
                        // fresh dialog, and then request the permission the same way; cancelling
                        // does not skip the system prompt.
                        setDialog(null);
                        ActivityCompat.requestPermissions(activity, new String[] {permission},
                                permissionCode);
                    }

                    @Override
                    public void onCancel() {
                        setDialog(null);
                        ActivityCompat.requestPermissions(activity, new String[] {permission},
                                permissionCode);
                    }
                });
                dialog.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Fragment version of requestSinglePermission: the dialog appears on the fragment's activity,
     * and the prompt goes through the fragment, so the result arrives there.
     */
    public static void requestSinglePermissionFromFragment(final Fragment fragment, final int permissionCode, final PermissionCallback callback) {
        if(fragment == null || permissionCode < 0 || permissionCode >= ALL_PERMISSIONS.length)
            return;

        final String permission = ALL_PERMISSIONS[permissionCode];
        int permissionCheck;
        try {
            PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
            permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
        } catch (RuntimeException e) {
            Toast.makeText(fragment.getActivity(),
                    "please open this permission",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(permissionCode);
        } else {
            if (dialog == null) {
                dialog = new FlowCommandDialog(fragment.getActivity(),
                        ConstantStrings.getInstance().getConfigValue(505), new FlowCommandDialog.FlowCommandListener() {
                    @Override
                    public void onConfirm() {
                        setDialog(null);
                        fragment.requestPermissions(new String[] {permission},
                                permissionCode);
                    }

                    @Override
                    public void onCancel() {
                        setDialog(null);
                        fragment.requestPermissions(new String[] {permission},
                                permissionCode);
                    }
                });
                dialog.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Like requestSinglePermissionFromFragment without the dialog. It asks the system directly,
     * and calls back only when the permission is already granted and callback is non-null.
     */
    public static void requestPermissionIfNeeded(Fragment fragment, final int permissionCode, PermissionCallback callback) {

        if(fragment == null || permissionCode < 0 || permissionCode >= ALL_PERMISSIONS.length)
            return;


        final String permission = ALL_PERMISSIONS[permissionCode];

        int permissionCheck;
        try {
            permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
        } catch (RuntimeException e) {
            Toast.makeText(fragment.getActivity(),
                    "please open this permission",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{permission},
                    permissionCode);
        } else {
            if(callback != null)
                callback.onGranted(permissionCode);
        }
    }

    /**
     * Called from the host's result handler. A false rationale flag for the first permission holds
     * both after a grant and after "don't ask again", and in that case everything goes to
     * handlePermissionsDenied. Otherwise only a one-permission grant calls back, and any other
     * outcome is only reported to DownloadLogger.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,
                                                  PermissionCallback callback) {
        if(activity == null)
            return;
        if(permissions != null && permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            handlePermissionsDenied(activity, requestCode, permissions, grantResults, callback);
            return;
        }

        // Reached when the rationale flag is true, which the system sets after a plain denial, so
        // multi-permission results end here without a callback.
        if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DownloadLogger.reportThreeIntsOrdered(2,1,1);
            callback.onGranted(requestCode);
        } else {
            DownloadLogger.reportThreeIntsOrdered(2,2,1);
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can turn permissions on
     * by hand.
     */
    private static void openAppSettings(Activity activity, String content) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
