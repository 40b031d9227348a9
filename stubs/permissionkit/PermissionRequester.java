// Stand-in for the permission-request library that the permission/ helpers call as permissionkit, which no
// registry serves: asks the system for the permissions (special ones through their settings screens) and
// reports through the listener. Written from the app's callers.
package permissionkit;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequester {
    static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
    static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    /** The two-argument result the helpers pass as a lambda. */
    public interface ResultCallback {
        void onResult(List<String> permissions, boolean allGranted);
    }

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private PermissionInterceptor interceptor;

    private PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    public static PermissionRequester with(Fragment fragment) {
        return new PermissionRequester(fragment.requireContext());
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionRequester interceptor(PermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(final ResultCallback callback) {
        request(new PermissionListener() {
            @Override
            public void onResult(List<String> granted, boolean allGranted) {
                callback.onResult(granted, allGranted);
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                if (denied.size() == permissions.size()) {
                    callback.onResult(new ArrayList<String>(), false);
                }
            }
        });
    }

    /**
     * Reports at once when everything is granted; otherwise runs the interceptor (if any), then asks
     * through a headless fragment of the hosting activity. Without a FragmentActivity nothing can be
     * asked, and the missing permissions are reported refused.
     */
    public void request(final PermissionListener listener) {
        final List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            listener.onResult(new ArrayList<>(permissions), true);
            return;
        }
        final Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                listener.onResult(granted, false);
            }
            listener.onDenied(denied, false);
            return;
        }
        Runnable proceed = new Runnable() {
            @Override
            public void run() {
                RequestFragment.launch((FragmentActivity) activity, permissions, listener);
            }
        };
        if (interceptor == null) {
            proceed.run();
        } else {
            interceptor.launchRequest(activity, denied, proceed, new Runnable() {
                @Override
                public void run() {
                    listener.onDenied(denied, false);
                }
            });
        }
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= 30) {
                    return Environment.isExternalStorageManager();
                }
                return isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
                        && isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            case PACKAGE_USAGE_STATS:
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            case SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case GET_INSTALLED_APPS:
                try {
                    context.getPackageManager().getPermissionInfo(permission, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A system without this vendor permission lets every app read the list.
                    return true;
                }
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return isGranted(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return deniedOf(context, Arrays.asList(permissions)).isEmpty();
    }

    /** Opens the settings screen where the first of these permissions is granted by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions == null || permissions.isEmpty() ? null : permissions.get(0));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
        }
        if (PACKAGE_USAGE_STATS.equals(permission)) {
            return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        }
        if (SYSTEM_ALERT_WINDOW.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    static boolean isSpecial(String permission) {
        return MANAGE_EXTERNAL_STORAGE.equals(permission) || PACKAGE_USAGE_STATS.equals(permission)
                || SYSTEM_ALERT_WINDOW.equals(permission);
    }

    static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that asks and reports: runtime permissions in one system request, special ones through their settings screens. */
    public static class RequestFragment extends Fragment {
        private static final int CODE_RUNTIME = 0x5e1;
        private static final int CODE_SPECIAL = 0x5e2;
        private List<String> asked;
        private PermissionListener listener;

        static void launch(FragmentActivity activity, List<String> permissions, PermissionListener listener) {
            RequestFragment fragment = new RequestFragment();
            fragment.asked = new ArrayList<>(permissions);
            fragment.listener = listener;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissionkit").commitAllowingStateLoss();
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                finish();
                return;
            }
            List<String> runtime = new ArrayList<>();
            String special = null;
            for (String p : deniedOf(requireContext(), asked)) {
                if (isSpecial(p)) {
                    special = special == null ? p : special;
                } else {
                    runtime.add(p);
                }
            }
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), CODE_RUNTIME);
            } else if (special != null) {
                startActivityForResult(settingsIntent(requireContext(), special), CODE_SPECIAL);
            } else {
                report();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == CODE_RUNTIME) {
                report();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_SPECIAL) {
                report();
            }
        }

        private void report() {
            List<String> denied = deniedOf(requireContext(), asked);
            List<String> granted = new ArrayList<>(asked);
            granted.removeAll(denied);
            PermissionListener l = listener;
            finish();
            if (!granted.isEmpty()) {
                l.onResult(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) {
                    if (!isSpecial(p) && !shouldShowRequestPermissionRationale(p)) {
                        never = true;
                    }
                }
                l.onDenied(denied, never);
            }
        }

        private void finish() {
            listener = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
