// Stands for AndPermission 1.x's AndPermission (com.yanzhenjie.permission.a_2): starts permission
// requests (with), checks permissions (hasPermission, hasAlwaysDeniedPermission) and shows the
// rationale and app-settings dialogs, through the Android permission API.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class a_2 {

    /** Starts a request for an activity (with). */
    public static Request a(FragmentActivity activity) {
        return new Request(activity, null);
    }

    /** Starts a request for a fragment (with). */
    public static Request a(Fragment fragment) {
        return new Request(null, fragment);
    }

    /** True when every permission is granted (hasPermission). */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the permissions is denied and the system would no longer show its request
     * dialog ("don't ask again"), so only the app settings can grant it
     * (hasAlwaysDeniedPermission).
     */
    public static boolean a(Fragment fragment, List<String> deniedPermissions) {
        Context context = fragment.getActivity();
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                    && !fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A dialog that sends the user to this app's settings; the fragment gets onActivityResult
     * with requestCode on return (defaultSettingDialog).
     */
    public static SettingDialog a(Fragment fragment, int requestCode) {
        return new SettingDialog(fragment, requestCode);
    }

    /** A dialog that explains the request and then resumes or cancels it (rationaleDialog). */
    public static RationaleDialog a(Context context, h rationale) {
        return new RationaleDialog(context, rationale);
    }

    public static class SettingDialog {
        private final Fragment fragment;
        private final int requestCode;

        SettingDialog(Fragment fragment, int requestCode) {
            this.fragment = fragment;
            this.requestCode = requestCode;
        }

        /** Shows the dialog. */
        public void a() {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Permission needed")
                    .setMessage("Please allow the permission in the app settings.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                            fragment.startActivityForResult(intent, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    public static class RationaleDialog {
        private final Context context;
        private final h rationale;

        RationaleDialog(Context context, h rationale) {
            this.context = context;
            this.rationale = rationale;
        }

        /** Shows the dialog. */
        public void a() {
            new AlertDialog.Builder(context)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed to continue.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rationale.resume();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    }
}
