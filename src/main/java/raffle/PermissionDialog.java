/*
 * Bottom-anchored permission prompt that builds its layout in the constructor and routes button
 * taps back to a PermissionHelper. Refuse reports false to the helper's callback, allow asks the
 * platform permission proxy for the helper's permission, and the settings button only closes the
 * dialog. The listener field must hold a PermissionHelper.DialogListener before a tap for any
 * result to be delivered.
 */
package raffle;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.IPermissionManagerProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import permission.PermissionHelper;
import permission.PermissionRequestListener;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    public PermissionListener listener;
    public Activity activity;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView authTitleView;
    public Button settingsButton;
    public TextView functionText;
    public TextView refuseButton;
    public TextView allowButton;

    public PermissionDialog(Activity activity) {
        super(activity, R.style.mini_sdk_permission_dialog);
        this.activity = activity;
        // Views are inflated and bound here, so every view field is assigned once construction
        // ends, before show() is called.
        initViews();
    }

    public final void initViews() {
        View customView = LayoutInflater.from(activity).inflate(R.layout.mini_sdk_permission_confirm_layout, null);
        setContentView(customView);
        // With setCancelable(false) as well, neither an outside touch nor the back key closes the
        // dialog, leaving the three buttons as the user's way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            // Docks the window at the bottom edge, full width and as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        appIconView = customView.findViewById(R.id.mini_app_icon);
        appNameView = customView.findViewById(R.id.mini_app_name);
        authTitleView = customView.findViewById(R.id.auth_title);
        functionText = customView.findViewById(R.id.tv_auth_function);
        refuseButton = customView.findViewById(R.id.tv_refused);
        allowButton = customView.findViewById(R.id.tv_allowed);
        settingsButton = customView.findViewById(R.id.btn_settings);

        refuseButton.setOnClickListener(this);
        allowButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == refuseButton) {
            handleResult(false);
        } else if (view == allowButton) {
            handleResult(true);
        }
        // Every tap dismisses, including the settings button, which sends no result.
        dismiss();
    }

    public final void handleResult(boolean allowed) {
        // 安全地处理 listener
        PermissionListener currentListener = this.listener;
        // With no listener the tap is dropped and no callback fires; onClick still closes the
        // dialog.
        if (currentListener == null) return;

        // The cast assumes a PermissionHelper.DialogListener; another implementation throws
        // ClassCastException.
        PermissionHelper.DialogListener typedListener = (PermissionHelper.DialogListener) currentListener;
        PermissionHelper helper = typedListener.owner;

        if (!allowed) {
            // 用户拒绝： callback(false)
            PermissionHelper.Callback cb = helper.callback;
            // A refusal with no callback set is ignored.
            if (cb != null) {
                cb.onResult(false);
            }

        } else {
            // 用户允许：通过 IPermissionManagerProxy 请求权限
            QMLog.i("minisdkPermissionHelper", "audio permission:" + helper.permission);
            // The grant result arrives later through the PermissionRequestListener built around
            // the helper; this method returns without waiting for it.
            ProxyManager.get(IPermissionManagerProxy.class).requestForPermission(helper.context, helper.permission, new PermissionRequestListener(helper));
        }
    }

    /**
     * Empty marker type; handleResult works only with its PermissionHelper.DialogListener
     * implementation.
     */
    public interface PermissionListener {
    }
}
