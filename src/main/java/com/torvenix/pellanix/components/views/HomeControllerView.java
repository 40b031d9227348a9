/*
 * Home page row of three buttons that passes each tap to an optional OnControllerClickListener and
 * then does its own work. The middle button launches a plugin bundle through the OSGi framework. A
 * saved "isInstall" flag in the "is_install" preferences decides whether to start an installed
 * bundle or to install one from assets first, and a successful install sets that flag. The right
 * button runs SwitchTask, which gets a switch value from StatisticsSvc and stores it in a static
 * field shared by all instances. Starting a bundle finishes the hosting activity, so the view's
 * context must be an Activity.
 */
package com.torvenix.pellanix.components.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.utils.MyAsyncTask;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.installCallback;
import org.zenlavia.app.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class HomeControllerView extends LinearLayout implements View.OnClickListener {

    private Button leftBtn;
    private Button middleBtn;
    private Button rightBtn;

    private Context mContext;
    /**
     * Taken from the FrameworkFactory singleton when the view is constructed, so the framework
     * must be available by the time this view is inflated.
     */
    private BundleContext bundleContext = FrameworkFactory.getInstance().getFrame().getSystemBundleContext();

    private OnControllerClickListener mListener;
    /**
     * Static, so the latest result of any SwitchTask is seen by every instance; it stays false
     * until a task completes with true.
     */
    private static boolean rootSwitch;

    public HomeControllerView(Context context) {
        super(context);
        initView(context);
    }

    public HomeControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnControllerClickListener(OnControllerClickListener mListener) {
        this.mListener = mListener;
    }

    private void initView(Context context){
        mContext = context;
        inflate(context, R.layout.view_bm_control_new, this);
        leftBtn = (Button) findViewById(R.id.id_btn_home_controller_left);
        middleBtn = (Button) findViewById(R.id.id_btn_home_controller_middle);
        rightBtn = (Button) findViewById(R.id.id_btn_home_controller_right);
        // One listener serves all three buttons; onClick tells them apart by view id.
        leftBtn.setOnClickListener(this);
        middleBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_btn_home_controller_left:
                if (mListener != null) {
                    mListener.onLeftButtonClickedListener(view);
                }
                break;
            case R.id.id_btn_home_controller_middle:
                // The listener is notified before the plugin launch, and the launch runs whether
                // or not a listener is set.
                if (mListener != null) {
                    mListener.onMiddleButtonClickedListener(view);
                }
                // 启动修改器插件，未安装时先从assets安装
                Toast.makeText(bundleContext.getAndroidContext(), "正在启动，请稍后...", Toast.LENGTH_SHORT).show();
                // Read with the same file name and key that the install callback writes, so after
                // one successful install later taps skip the install step.
                SharedPreferences sp = mContext.getSharedPreferences("is_install", Context.MODE_PRIVATE);
                if (sp.getBoolean("isInstall",false)) {
                    // Takes the second entry of the framework's bundle array, so at least two
                    // bundles must be installed, or this throws ArrayIndexOutOfBoundsException.
                    startBundle(bundleContext.getBundles()[1]);
                } else {
                    InstallBundler installBundler = new InstallBundler(bundleContext);
                    // On any status other than 5 or 7 the flag stays false, so the next tap tries
                    // the install again.
                    installBundler.installForAssets("BmMotifier.apk", "1.1.1", null, new installCallback() {
                        @Override
                        public void callback(int status, Bundle bundle) {
                            // 5、7 表示安装成功
                            if (status == 5 || status == 7) {
                                SharePreferenceUtils.setBooleanSharePreference(mContext, "is_install", "isInstall", true);
                                startBundle(bundle);
                            } else {
                                showFailureDialog();
                            }
                        }
                    });
                }
                break;
            case R.id.id_btn_home_controller_right:
                if (mListener != null) {
                    mListener.onRightButtonClickedListener(view);
                }
                // A new SwitchTask is created for each tap.
                SwitchTask switchTask = new SwitchTask();
                switchTask.executeLimitedTask(); // 请求服务器开关
                break;
            default:
                break;
        }
    }

    /**
     * The click handler in this class calls these methods when a listener is set.
     */
    public interface OnControllerClickListener {
        void onLeftButtonClickedListener(View view);
        void onMiddleButtonClickedListener(View view);
        void onRightButtonClickedListener(View view);
    }

    /**
     * Shows a one-button alert with mContext, which must be an activity context for the dialog to
     * appear; the button only closes it.
     */
    private void showFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("修改器启动失败")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /**
     * 启动Bundle
     * @param bundle
     */
    private void startBundle(Bundle bundle) {
        Intent intent = new Intent();
        // The bundle's activity string is comma-separated and only its first class name is
        // launched, e.g. "a.Main,a.Other" starts a.Main.
        String[] bundleActivity = bundle.getBundleActivity().split(",");
        intent.setClassName(mContext, bundleActivity[0]);
        // The hosting activity is finished right after the launch, so the plugin screen replaces
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * doInBackground calls StatisticsSvc.switchs; onPostExecute maps a null result to false before
     * storing it in rootSwitch.
     */
    public class SwitchTask extends MyAsyncTask<String,String,Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            return StatisticsSvc.switchs(mContext);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // Checking for null first avoids the NullPointerException that unboxing a null Boolean
            // would throw.
            if (result == null) {
                rootSwitch = false;
            } else {
                rootSwitch = result;
            }
            if (rootSwitch) {
            }
        }
    }
}
