// Stand-in for a runtime-permission helper library: asks Android for permissions and reports the
// result to PermissionCallbacks, through a headless fragment, so the host screen needs no
// onRequestPermissionsResult of its own.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request.
 */
public final class PermissionRequest {

    /**
     * Remembers which permissions were asked for, to tell "denied for good" from "never asked":
     * Android gives no rationale in both cases.
     */
    private static final String PREFS = "com.b.a.PermissionRequest";

    private PermissionRequest() {
    }

    /**
     * Builds and starts a request. Nothing happens until start().
     */
    public static class Builder {
        private final FragmentActivity activity;
        private String[] permissions = new String[0];
        private PermissionCallbacks callbacks;
        private RationaleCallbacks rationale;

        /**
         * The activity must be a FragmentActivity (AppCompatActivity).
         */
        public Builder(Activity activity) {
            this.activity = (FragmentActivity) activity;
        }

        /**
         * The fragment must be attached; the request runs in its activity.
         */
        public Builder(Fragment fragment) {
            this(fragment.requireActivity());
        }

        public Builder permissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder callbacks(PermissionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder rationale(RationaleCallbacks rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * All held: onPermissionsGranted at once. Otherwise onShowRationalDialog when Android
         * says a rationale is due, onShowSettings when a permission was asked for before and is
         * denied for good, else the system request.
         */
        public Builder start(int requestCode) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode);
                return this;
            }

            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            boolean rationaleDue = false;
            boolean askedBefore = false;
            for (String permission : missing) {
                rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                askedBefore |= prefs.getBoolean(permission, false);
            }

            String[] asked = missing.toArray(new String[0]);
            RequestHandler handler = () -> request(prefs, asked, requestCode);
            if (rationaleDue) {
                rationale.onShowRationalDialog(handler, requestCode);
            } else if (askedBefore) {
                rationale.onShowSettings(handler, requestCode);
            } else {
                handler.proceed();
            }
            return this;
        }

        private void request(SharedPreferences prefs, String[] asked, int requestCode) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String permission : asked) {
                editor.putBoolean(permission, true);
            }
            editor.apply();

            ResultFragment fragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", asked);
            args.putInt("requestCode", requestCode);
            fragment.setArguments(args);
            fragment.callbacks = callbacks;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    /**
     * Headless fragment that makes the system request once added and reports its result, then
     * removes itself. Retained, so a configuration change keeps the callbacks.
     */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST = 1;

        private PermissionCallbacks callbacks;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            int code = getArguments().getInt("requestCode");
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callbacks.onPermissionsGranted(code);
            } else {
                callbacks.onPermissionsDenied(code);
            }
        }
    }
}
