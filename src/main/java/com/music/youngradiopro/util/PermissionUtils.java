/*
 * Checks and requests Android runtime permissions for activities and fragments, either one at a
 * time or as a group. Single-permission requests take an index into requestPermissions, and that
 * index is also the request code, so the CODE_ constants 0 to 9 must stay in the same order as
 * that array. When a single permission is missing, a shared static FlowCommandDialog is shown
 * first, and either of its buttons makes the system request. The caller's
 * onRequestPermissionsResult should then pass its data to requestPermissionsResult. That method
 * calls the PermissionGrant back on success, or opens the app's settings page when the first
 * permission has no rationale to show and some permission was denied.
 */
package com.music.youngradiopro.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

public class PermissionUtils {

    /**
     * Each single-permission code equals the index of its permission in requestPermissions. The
     * index-based methods use the same int both to look up the permission and as the request code.
     */
    public static final int CODE_GET_ACCOUNTS = 0;

    public static final int CODE_READ_EXTERNAL_STORAGE = 1;

    public static final int CODE_WRITE_EXTERNAL_STORAGE = 2;

    public static final int CODE_RECORD_AUDIO = 3;

    public static final int CODE_READ_PHONE_STATE = 4;

    public static final int CODE_CAMERA = 5;

    public static final int CODE_ACCESS_FINE_LOCATION = 6;

    public static final int CODE_ACCESS_COARSE_LOCATION = 7;

    public static final int CODE_RECEIVE_SMS = 8;

    public static final int CODE_SEND_SMS = 9;

    /**
     * Codes 10 to 12 lie outside the index range of requestPermissions, so the index-based methods
     * silently do nothing with them. They only make sense as request codes for the array-taking
     * methods.
     */
    public static final int CODE_MULTI_MAINACTIVITY2 = 10;

    public static final int CODE_MULTI_LIVESHOW = 11;

    public static final int CODE_MULTI_PROFILE = 12;
    /**
     * Request code used by the private requestMultiPermissions when it asks for the whole
     * requestPermissions list.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String TAG = "PermissionUtils";

    public static final String PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static final String PERMISSION_SEND_SMS = Manifest.permission.SEND_SMS;

    /**
     * Order matters here: position i must hold the permission whose CODE_ constant is i, because
     * the index-based methods look permissions up by code.
     */
    public static final String[] requestPermissions = {
            PERMISSION_GET_ACCOUNTS,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_RECORD_AUDIO,
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_CAMERA,
            PERMISSION_ACCESS_FINE_LOCATION,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_RECEIVE_SMS,
            PERMISSION_SEND_SMS
    };

    /**
     * These fixed groups are for the array-taking methods such as requestMultiPermissions and
     * checkMorePermissions, not for the index-based ones.
     */
    public static final String[] mainActivity2Permissions = {
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_READ_PHONE_STATE
    };

    public static final String[] sdPermissions = {
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE
    };
    public static final String[] liveShowPermissions = {
            PERMISSION_CAMERA,
            PERMISSION_RECORD_AUDIO
    };
    public static final String[] profileTakePhoto = {
            PERMISSION_CAMERA,
            PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    /**
     * Both requestPermission overloads share this field, so at most one explanation dialog is held
     * at a time. It is cleared by either button, by the dismiss listener, or when a new call finds
     * it hidden or owned by another activity.
     */
    private static FlowCommandDialog dialog;

    /**
     * Clears dialog when the dialog it still holds is dismissed; a newer dialog is left alone.
     */
    private static final DialogInterface.OnDismissListener CLEAR_DIALOG_ON_DISMISS = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
            if (dialog == d) {
                dialog = null;
            }
        }
    };

    /**
     * Returns the given permissions that are not granted, in input order. An empty array gives an
     * empty list, and a missing permission listed twice appears twice.
     */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        List<String> checkPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(context, permissions[i])) {
                checkPermissions.add(permissions[i]);
            }
        }
        return checkPermissions;
    }

    /**
     * Any result other than PERMISSION_GRANTED, including PermissionChecker's app-op denial,
     * counts as not granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans all of requestPermissions and splits the missing ones by rationale. With
     * isShowRationable true it returns those for which the system says a rationale should be
     * shown; with false it returns the other missing ones.
     */
    public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean isShowRationable) {

        ArrayList<String> permissions = new ArrayList<>();

        for (int i = 0; i < requestPermissions.length; i++) {

            String requestPermission = requestPermissions[i];

            int checkSelfPermission = -1;
            try {
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, requestPermission);
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, requestPermissions[i]);
            } catch (RuntimeException e) {
                // A RuntimeException from any check shows a short toast and ends the scan with
                // null, so callers must handle null separately from an empty list.
                Toast.makeText(activity,
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return null;
            }

            // Example: a permission denied once before has a rationale, so it lands only in the
            // true list. A permission never asked for, or denied with no further prompting, lands
            // in the false list.
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestPermission)) {
                    if (isShowRationable) {
                        permissions.add(requestPermission);
                    }
                } else {
                    if (!isShowRationable) {
                        permissions.add(requestPermission);
                    }
                }
            }
        }
        return permissions;
    }


    /**
     * Returns true when the permission at permissionsId is NOT granted. It returns false when the
     * permission is granted, when the activity is null, when the index is out of range, or when
     * the check throws.
     */
    public static boolean isPermission(Activity activity, int permissionsId) {
        if (activity == null) {
            return false;
        }
        if (permissionsId >= 0 && permissionsId < requestPermissions.length) {

            String requestPermission = requestPermissions[permissionsId];

            int checkSelfPermission = -1;
            try {
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, requestPermission);
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, requestPermission);
            } catch (RuntimeException e) {
                Toast.makeText(activity,
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return false;
            }

            return checkSelfPermission != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * Receives the request code once the wanted permissions are known to be granted; the shown
     * paths never call it on denial.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Saves DOWN_IS_PERMISSION as 2 through SPUtil before showMessageOKCancel sends the user to
     * the app's settings page.
     */
    private static void openSettingActivity(Activity activity, String message) {
        SPUtil.saveData(activity, Constants.DOWN_IS_PERMISSION, 2);
        showMessageOKCancel(activity,
                MyStringUtil.myFormat(LanguageStringUtils.newInstance().getMyString(547)
                        , UiUtils.getString(R.string.app_name))
        );
    }

    /**
     * As soon as at least one permission in the array is missing, it requests the whole array,
     * including entries already granted. If all are granted, or the array is empty, it calls grant
     * at once with requestCode. A check that throws shows a toast and ends the call with no
     * callback.
     */
    public static void requestMultiPermissions(Activity activity, String[] permissions, PermissionGrant grant, int requestCode) {
        if (permissions.length > 0) {

            boolean needRequest = true;
            for (int i = 0; i < permissions.length; i++) {
                int checkSelfPermission = -1;
                try {

                    checkSelfPermission = PermissionChecker.checkSelfPermission(activity, permissions[i]);
                    checkSelfPermission = PermissionChecker.checkSelfPermission(activity, permissions[i]);
                } catch (RuntimeException e) {
                    Toast.makeText(activity,
                            "please open this permission",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // needRequest turns false when anything is missing, and false is what triggers the
                // system request below. Example: CAMERA granted and RECORD_AUDIO denied gives
                // false, so both are requested.
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    needRequest = false;
                }
            }

            if (!needRequest) {
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        requestCode);
            } else {
                grant.onPermissionGranted(requestCode);
            }

        } else {
            grant.onPermissionGranted(requestCode);
        }


    }

    /**
     * Expects grantResults to be at least as long as permissions, as the system's result arrays
     * are. If all are granted, it reports the event and calls grant; any denial sends the user to
     * settings instead of calling grant.
     */
    private static void requestMultiResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant) {
        if (activity == null) {
            return;
        }
        Map<String, Integer> perms = new HashMap<String, Integer>();
        ArrayList<String> notGranted = new ArrayList<String>();

        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permissions[i]);
            }
        }


        if (notGranted.size() == 0) {
            PointEvent.youngtunes_get_permission(2, 1, 1);
            grant.onPermissionGranted(requestCode);
        } else {
            openSettingActivity(activity, LanguageStringUtils.newInstance().getMyString(375));
        }

    }

    /**
     * Like the Fragment requestPermission but without the explanation dialog. A missing permission
     * is requested at once through the fragment, so the result arrives in the fragment's
     * onRequestPermissionsResult. Only this method tolerates a null grant.
     */
    public static void requestPermissionNoPop(Fragment fragment, int permissionsId, PermissionGrant grant) {
        if (fragment == null) {
            return;
        }
        if (permissionsId >= 0 && permissionsId < requestPermissions.length) {
            String requestPermission = requestPermissions[permissionsId];

            int checkSelfPermission = -1;
            try {
                checkSelfPermission = PermissionChecker.checkSelfPermission(fragment.getActivity(), requestPermission);
            } catch (RuntimeException e) {
                Toast.makeText(fragment.getActivity(),
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(
                        new String[]{requestPermission},
                        permissionsId);
            } else {
                if (grant != null) {
                    grant.onPermissionGranted(permissionsId);
                }
            }
        }
    }

    /**
     * If the permission at permissionsId is already granted, grant is called at once and must not
     * be null. Otherwise the explanation dialog is shown, and either button makes the system
     * request with permissionsId as the request code. A null activity or an out-of-range id does
     * nothing.
     */
    public static void requestPermission(final Activity activity, final int permissionsId, PermissionGrant grant) {
        if (activity == null) {
            return;
        }
        if (permissionsId >= 0 && permissionsId < requestPermissions.length) {
            final String requestPermission = requestPermissions[permissionsId];

            int checkSelfPermission = -1;
            try {
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, requestPermission);
            } catch (RuntimeException e) {
                Toast.makeText(activity,
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {

                // While an earlier dialog is still showing for this activity, a new call leaves it
                // as is. A dialog that is gone or belongs to another activity is replaced.
                if (dialog != null && (!dialog.isShowing() || dialog.getOwnerActivity() != activity)) {
                    dialog = null;
                }
                if (dialog == null) {
                    // Both buttons clear dialog before requesting, so a later call can build a
                    // fresh dialog.
                    dialog = new FlowCommandDialog(activity, LanguageStringUtils.newInstance().getMyString(505),
                            new FlowCommandDialog.FlowCommandListener() {
                                @Override
                                public void onCancel() {
                                    dialog = null;
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{requestPermission},
                                            permissionsId);
                                }

                                @Override
                                public void onConfirm() {
                                    dialog = null;
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{requestPermission},
                                            permissionsId);
                                }
                            });
                    // The reuse check above compares against this owner activity. The dismiss
                    // listener clears dialog if the dialog is closed some other way than its
                    // buttons.
                    dialog.setOwnerActivity(activity);
                    dialog.setOnDismissListener(CLEAR_DIALOG_ON_DISMISS);
                    dialog.show();
                }
            } else {
                grant.onPermissionGranted(permissionsId);
            }
        }
    }

    /**
     * Follows the same flow as the Activity overload, but requests through the fragment so that
     * the fragment's own onRequestPermissionsResult receives the result. The dialog is owned by
     * the host activity, so a dialog still showing from an activity-level call on the same host
     * blocks a new one.
     */
    public static void requestPermission(final Fragment fragment, final int permissionsId, PermissionGrant grant) {
        if (fragment == null) {
            return;
        }
        if (permissionsId >= 0 && permissionsId < requestPermissions.length) {
            final String requestPermission = requestPermissions[permissionsId];

            int checkSelfPermission = -1;
            try {
                checkSelfPermission = PermissionChecker.checkSelfPermission(fragment.getActivity(), requestPermission);
                checkSelfPermission = PermissionChecker.checkSelfPermission(fragment.getActivity(), requestPermission);
            } catch (RuntimeException e) {
                Toast.makeText(fragment.getActivity(),
                        "please open this permission",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {

                if (dialog != null && (!dialog.isShowing() || dialog.getOwnerActivity() != fragment.getActivity())) {
                    dialog = null;
                }
                if (dialog == null) {
                    dialog = new FlowCommandDialog(fragment.getActivity(), LanguageStringUtils.newInstance().getMyString(505),
                            new FlowCommandDialog.FlowCommandListener() {
                                @Override
                                public void onCancel() {
                                    dialog = null;
                                    fragment.requestPermissions(
                                            new String[]{requestPermission},
                                            permissionsId);
                                }

                                @Override
                                public void onConfirm() {
                                    dialog = null;
                                    fragment.requestPermissions(
                                            new String[]{requestPermission},
                                            permissionsId);
                                }
                            });
                    dialog.setOwnerActivity(fragment.getActivity());
                    dialog.setOnDismissListener(CLEAR_DIALOG_ON_DISMISS);
                    dialog.show();
                }
            } else {
                grant.onPermissionGranted(permissionsId);
            }
        }

    }

    /**
     * Takes the data passed to onRequestPermissionsResult. If the first permission has no
     * rationale to show, which covers granted and permanently denied, the whole result goes
     * through requestMultiResult. Otherwise only a single granted result counts: it calls grant,
     * and anything else only reports the event with 2 as its second argument.
     */
    public static void requestPermissionsResult(Activity activity, final int requestCode, @NonNull String[] permissions,
                                                @NonNull int[] grantResults, PermissionGrant grant) {
        if (activity == null) {
            return;
        }

        if (permissions != null && permissions.length > 0 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            requestMultiResult(
                    activity, requestCode, permissions, grantResults, grant);
        } else {
            // Example: a one-permission request that is denied while the rationale is still on
            // offer arrives here with grantResults holding one denied value, so it reports the
            // event and does not call grant.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PointEvent.youngtunes_get_permission(2, 1, 1);
                grant.onPermissionGranted(requestCode);
            } else {
                PointEvent.youngtunes_get_permission(2, 2, 1);
            }
        }

    }

    /**
     * Opens the system's application details page for this package, where the user can grant
     * permissions by hand.
     */
    private static void showMessageOKCancel(final Activity activity, String message) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Fragment form of requestMultiPermissions with the same rule: one missing permission causes
     * the whole array to be requested, here through the fragment.
     */
    public static void requestMultiPermissions(Fragment fragment, String[] permissions, PermissionGrant grant, int requestCode) {
        if (permissions.length > 0) {

            boolean needRequest = true;
            for (int i = 0; i < permissions.length; i++) {
                int checkSelfPermission = -1;
                try {
                    checkSelfPermission = PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                    checkSelfPermission = PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                } catch (RuntimeException e) {
                    Toast.makeText(fragment.getActivity(),
                            "please open this permission",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    needRequest = false;
                }
            }

            if (!needRequest) {
                fragment.requestPermissions(
                        permissions,
                        requestCode);
            } else {
                grant.onPermissionGranted(requestCode);
            }

        } else {
            grant.onPermissionGranted(requestCode);
        }


    }

    /**
     * Requests the missing permissions that have no rationale first. Only if there are none does
     * it ask for those with a rationale, using CODE_MULTI_PERMISSION in both cases. grant is
     * called only when nothing is missing, and if either scan returned null it stops with no
     * request or callback.
     */
    private static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> permissions = getNoGrantedPermission(activity, false);
        List<String> permissionsRationale = getNoGrantedPermission(activity, true);


        if (permissions == null || permissionsRationale == null) {
            return;
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    permissions.toArray(new String[permissions.size()]),
                    CODE_MULTI_PERMISSION);
        } else if (permissionsRationale.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    permissionsRationale.toArray(new String[permissionsRationale.size()]),
                    CODE_MULTI_PERMISSION);
        } else {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        }
    }

}
