/*
 * Checks Android runtime permissions, requests them, and reduces the result to one granted or
 * denied callback. requestPermissionsWithDialog stores the request code on the shared instance,
 * either prompting with a dialog first or requesting at once. onRequestPermissionsResult must be
 * fed from the activity's own result callback, and it reacts only when the code matches the stored
 * one.
 */
package com.torvenix.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：权限工具类
 */
public class PermissionsUtils {
    /**
     * A lazily created shared instance. The requestCode field lives on it, so a request and its
     * result handling must go through the same object.
     */
    public static PermissionsUtils instance;
    /**
     * Holds 100 until a request overwrites it.
     */
    public int requestCode = 100;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }
    public boolean checkPermissions(Context context, @NonNull String... permissions) {
       // Below API 23 permissions are granted at install time, so the check passes.
       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0才用动态权限
            return true;
        }
       // Collects the permissions not granted, and returns true only when that list stays empty,
       // so an empty permissions argument also returns true.
       List<String> mPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(permissions[i]);
            }
        }
        if (mPermissions.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * @param activity
     * @param requestCode 请求码
     * @param permissions    权限
     */
    public void requestPermissions(Activity activity, String permissionsTips, int requestCode, @NonNull String... permissions) {
        requestPermissionsWithDialog(activity, permissionsTips, requestCode, true, permissions);
    }

    /**
     * @param activity
     * @param requestCode 请求码
     * @param permissions    权限
     * @param openDialog    是否开启二次弹框询问
     */
    public void requestPermissionsWithDialog(Activity activity, String permissionsTips, int requestCode, boolean openDialog, @NonNull String... permissions) {
        this.requestCode = requestCode;
        if (openDialog) {
            BMDialogUtils.INSTANCE.createCommonDialog(activity, activity.getString(R.string.warm_prompt), permissionsTips, (dialog, which) -> {
                switch (which) {
                    // Only a dialog result of 3 starts the system request, and that request uses
                    // the field's value at click time. Any other result is reported back as a
                    // denial.
                    case 3:
                        //跳转授予权限界面
                        ActivityCompat.requestPermissions(activity, permissions, PermissionsUtils.this.requestCode);
                        break;
                    default:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Calls the activity's own result method with a single denied entry
                            // and the requestCode parameter, so the caller's denial path runs as
                            // if the user had refused.
                            activity.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
                        }
                        break;
                }
            }, false).show();

        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode1, @NonNull String[] permissions, @NonNull int[] grantResults, IPermissionsResult permissionsResult) {
        // Results carrying a different request code are ignored, and neither callback runs.
        if(this.requestCode == requestCode1){
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 equals PackageManager.PERMISSION_DENIED, and one denied entry is enough. An
                // empty grantResults array therefore counts as granted.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                permissionsResult.onDenied();
            } else {
                permissionsResult.onGranted();
            }
        }
    }

    public interface IPermissionsResult {
        void onGranted();

        void onDenied();
    }
}
