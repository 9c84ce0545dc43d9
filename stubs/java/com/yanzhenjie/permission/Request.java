// Stands for AndPermission's request builder (com.yanzhenjie.permission): b(int) request code,
// b(String...) permissions, a(k) rationale listener, b(e) callback, b() start. Missing permissions
// are asked for through a headless support Fragment, whose onRequestPermissionsResult reports to
// the callback.
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final FragmentActivity activity;
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];
    private k rationaleListener;
    private e callback;

    Request(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Request b(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request b(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request a(k rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    /**
     * Only a listener object is accepted as the callback in this stub; the library can also report
     * results to annotated methods of any object.
     */
    public Request b(e callback) {
        this.callback = callback;
        return this;
    }

    /** Starts the request. */
    public void b() {
        final FragmentActivity host = activity != null ? activity : fragment.getActivity();
        if (host == null) {
            return;
        }
        final List<String> denied = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.a(requestCode, Arrays.asList(permissions));
            }
        } else if (explain && rationaleListener != null) {
            rationaleListener.a(requestCode, new h() {
                @Override
                public void cancel() {
                    if (callback != null) {
                        callback.b(requestCode, denied);
                    }
                }

                @Override
                public void resume() {
                    ask(host);
                }
            });
        } else {
            ask(host);
        }
    }

    private void ask(FragmentActivity host) {
        PermissionFragment asker = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        args.putInt("requestCode", requestCode);
        asker.setArguments(args);
        asker.callback = callback;
        host.getSupportFragmentManager().beginTransaction().add(asker, null).commitAllowingStateLoss();
    }

    /** Asks for the permissions once it is attached, reports the answer, then removes itself. */
    public static class PermissionFragment extends Fragment {
        e callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getArguments().getStringArray("permissions"),
                        getArguments().getInt("requestCode"));
            } else {
                remove();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            remove();
            if (callback == null) {
                return;
            }
            if (denied.isEmpty() && !granted.isEmpty()) {
                callback.a(requestCode, granted);
            } else {
                callback.b(requestCode, denied);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
