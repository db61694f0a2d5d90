/*
 * Subclasses only choose a request code and the permissions, then call the protected constructor,
 * which does all the work. Making the object therefore starts the request. The listener is called
 * straight away when nothing is missing or the API level is below 23; otherwise RequestFragment
 * carries the listener, the code, the full list and the denied list, asks the system, removes
 * itself, and then reports.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.yanzhenjie.permission.PermissionListener;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.widget.dialog.DialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for a group of Android runtime permissions as soon as it is made. Permissions already held
 * answer at once; the rest are asked through the system dialog, from a headless fragment that
 * receives the result. The listener gets onSucceed(requestCode, all permissions) when every one
 * is granted, else onFailed(requestCode, the denied ones).
 */
public class PermissionBase {
    /**
     * Every request adds a new fragment under this tag, so two requests at once give two fragments
     * with the same tag.
     */
    private static final String FRAGMENT_TAG = "basepro_permission";

    /** Storage: the media read permissions from Android 13 on, external storage read/write before. */
    static final String[] STORAGE = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Every permission is checked, but only those not yet granted are requested, while success
     * always reports the full list; an empty permissions array counts as all granted and succeeds
     * at once.
     */
    protected PermissionBase(Activity activity, PermissionListener listener, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, Arrays.asList(permissions));
        } else if (Build.VERSION.SDK_INT < 23) {
            // Before Android 6 permissions are granted at install only: what is missing stays missing.
            listener.onFailed(requestCode, denied);
        } else {
            // The fields are set before the fragment is added because onCreate reads them once the
            // commit runs.
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            fragment.requestCode = requestCode;
            fragment.permissions = permissions;
            fragment.denied = denied.toArray(new String[denied.size()]);
            // commitAllowingStateLoss lets the request go through even after the activity has
            // saved its state, instead of throwing.
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Tells the user that permissions were refused and offers the app's system settings page,
     * opened for result with requestCode.
     */
    public static void showNoPermissionDialog(final Activity activity, final int requestCode, List<String> deniedPermissions) {
        // The button listener builds a package: URI from the activity's own package name, so
        // settings opens this app's page, and the return arrives in the activity's
        // onActivityResult with requestCode.
        new MyDialog(activity).showCancleAndSure("权限申请失败",
                "我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！",
                "取消", "去设置", new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Returns a new array holding a followed by b and leaves both inputs unchanged: join({x, y},
     * z) gives {x, y, z}.
     */
    static String[] join(String[] a, String... b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Makes the system request and hands the answer to the listener, then removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * These are held in plain fields, not in arguments, so an instance the system recreates
         * has them null, and onCreate checks for that.
         */
        PermissionListener listener;
        int requestCode;
        /**
         * permissions is the full list reported on success; denied is the subset actually asked
         * for.
         */
        String[] permissions;
        String[] denied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Made again by the system after the activity was recreated: the caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult, not to the activity's.
            requestPermissions(denied, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
            // A foreign request code, or a second delivery after listener was cleared, is ignored.
            if (code != requestCode || listener == null) {
                return;
            }
            List<String> stillDenied = new ArrayList<>();
            // A missing grant result counts as denied, so a short grantResults array cannot
            // produce a false success.
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    stillDenied.add(asked[i]);
                }
            }
            // getFragmentManager returns null once the fragment is detached, and removal is
            // skipped in that case.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // listener is cleared before it is called so the answer is delivered at most once.
            PermissionListener l = listener;
            listener = null;
            // An empty asked array means the request was interrupted; it is reported as a failure
            // carrying the originally denied list, not as a success.
            if (asked.length > 0 && stillDenied.isEmpty()) {
                l.onSucceed(requestCode, Arrays.asList(permissions));
            } else {
                l.onFailed(requestCode, asked.length == 0 ? Arrays.asList(denied) : stillDenied);
            }
        }
    }
}
