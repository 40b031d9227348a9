/*
 * Shows a full-screen popup on a translucent dark background with four actions: start a plugin,
 * check root, reset (which only shows a toast) and close. Starting installs a plugin from assets
 * through PlugManager, starts the installed bundle and opens the first activity it declares, then
 * finishes the host activity. If the install fails, it searches the installed bundles for one
 * named FloatWindownBundle and starts that one. The root action runs SwitchTask, stores the result
 * in the static rootSwitch and shows RootTipDialog when the result is true. A failed start at any
 * of these steps ends in the same alert dialog.
 */
package com.torvenix.pellanix.component.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.torvenix.pellanix.helper.RootChecker;
import com.torvenix.pellanix.component.dialog.RootTipDialog;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.utils.BaseLimitedTask;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import org.zenlavia.app.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.StartCallback;

public class BmGameKillerPopuwindowView extends PopupWindow implements View.OnClickListener{
    private LinearLayout logo;
    private LinearLayout root;
    private LinearLayout reset;
    private LinearLayout exit;
    private View mMenuView;

    /**
     * Static, so every instance shares it. In this code it is written and read only in
     * SwitchTask.onPostExecute.
     */
    private static boolean rootSwitch;
    FragmentActivity activity;


    private BundleContext bundleContext = FrameworkFactory.getInstance().getFrame().getSystemBundleContext();


    public BmGameKillerPopuwindowView(FragmentActivity context) {
        super(context);
        // The activity is kept for toasts, dialogs, launching the plugin activity and the support
        // fragment manager.
        activity = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the size of its root comes from setWidth and
        // setHeight below.
        mMenuView = mInflater.inflate(R.layout.bm_fragment_dialog_game_killer, null);

        initView(mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private void initView( View mMenuView) {
        logo = (LinearLayout) mMenuView.findViewById(R.id.id_game_killer_logo);
        root = (LinearLayout) mMenuView.findViewById(R.id.id_game_killer_root);
        reset = (LinearLayout) mMenuView.findViewById(R.id.id_game_killer_reset);
        exit = (LinearLayout) mMenuView.findViewById(R.id.id_game_killer_exit);

        logo.setOnClickListener(this);
        root.setOnClickListener(this);
        reset.setOnClickListener(this);
        exit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_game_killer_logo:
                Toast.makeText(activity,"正在启动，请稍候...",Toast.LENGTH_SHORT).show();
                // The toast appears first because the install and start that follow finish later
                // through callbacks.
                installAndStartBundle();

                break;
            case R.id.id_game_killer_root:
                // Each tap creates a new task, because a task instance can be run only once.
                new SwitchTask().executeLimitedTask();


                break;
            case R.id.id_game_killer_reset:
                // Reset does nothing except show the toast.
                Toast.makeText(activity,"重置成功",Toast.LENGTH_SHORT).show();


                break;
            case R.id.id_game_killer_exit:
                dismiss();

                break;
            default:

                break;


        }

    }


    /**
     * 安装并启动修改器插件
     */
    private void installAndStartBundle() {
        LogUtil.e("gl", "installBundle start");
        // Installs the asset BmMotifier.apk under the version string "120100", and the listener
        // reports the outcome.
        PlugManager.getInstance().installAssets(activity, "BmMotifier.apk", "120100", new OnInstallListener() {
            @Override
            public void onDownloadProgress(String pluginID, String status, long total, long current, PlugInfo info) {
                // Integer percentage that guards against a zero total. For example, 512 of 2048
                // logs 25.
                LogUtil.e("gl", "修改器下载进度 == " + (total > 0 ? current * 100 / total : 0));
            }

            @Override
            public void onInstallSuccess(Bundle b, PlugInfo info) {
                LogUtil.e("gl", "修改器安装成功");
                // The activity opens only after the bundle starts; a start failure shows the failure dialog.
                b.start(new StartCallback() {
                    @Override
                    public void onSuccess(Bundle b) {
                        startBundle(b, activity);
                        LogUtil.e("gl", "start success");
                    }

                    @Override
                    public void onFail(Bundle b, Throwable e) {
                        LogUtil.e("gl", "start fail  " + e.toString());
                        showFailureDialog(activity);
                    }
                });
            }

            @Override
            public void onInstallFailuer(int statusCode, PlugInfo info, String establish) {
                LogUtil.e("gl", "修改器安装失败 ************** " + statusCode);
                // Fallback after a failed install: logs each installed bundle and starts the one
                // named FloatWindownBundle. If no bundle has that name, nothing further happens
                // and no dialog appears.
                Bundle[] l = FrameworkFactory.getInstance().getFrame().getSystemBundleContext().getBundles();
                for (Bundle b : l) {
                    LogUtil.e("gl", "bundle name ************** " + b.getName());
                    LogUtil.e("gl", "bundle version ************** " + b.getVersion());
                    LogUtil.e("gl", "bundle activity ************** " + b.getBundleActivity());
                    LogUtil.e("gl", "bundle status ************** " + b.getState());
                    if ("FloatWindownBundle".equals(b.getName())) {
                        b.start(new StartCallback() {
                            @Override
                            public void onSuccess(Bundle bundle) {
                                startBundle(bundle, activity);
                            }

                            @Override
                            public void onFail(Bundle bundle, Throwable throwable) {
                                showFailureDialog(activity);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDownloadFailure(String pluginID) {
                // A download failure is only logged, and the user sees no dialog.
                LogUtil.e("gl", "修改器下载失败" + pluginID);
            }
        });
    }

    /**
     * 启动失败的提示
     * @param activity
     */
    private void showFailureDialog(Activity activity) {
        // With a null activity no dialog is shown. The OK button only closes the dialog.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示")
                    .setMessage("修改器启动失败")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            builder.show();
        }

    }

    /**
     * 启动插件界面
     * @param bundle
     * @param activity
     */
    private void startBundle(Bundle bundle, Activity activity) {
        // Launches only when the bundle is non-null, its state is neither 8 nor 16, and an
        // activity exists. In every other case it shows the failure dialog.
        if (!(bundle == null || bundle.getState() == 8 || bundle.getState() == 16 || activity == null)) {
            Intent intent = new Intent();
            // getBundleActivity holds a comma-separated list and only the first name is used. For
            // example, "a.Main,a.Other" opens a.Main inside the host's package.
            intent.setClassName(activity, bundle.getBundleActivity().split(",")[0]);
            // NEW_TASK opens the plugin activity in its own task, which matters because the host
            // activity is finished right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // The host activity finishes and the popup closes only after the plugin activity has
            // been launched.
            activity.finish();
            dismiss();
        } else {
            showFailureDialog(activity);
        }
    }


    // Root开关
    public class SwitchTask extends BaseLimitedTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            // Without a network connection the user gets a toast and the task is cancelled before
            // the root check.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "请打开网络连接后再进行操作", Toast.LENGTH_SHORT).show();
                cancel(true);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the UI thread and returns the result of RootChecker.
            return RootChecker.checkRoot(activity);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A null result counts as not rooted.
            if (result == null) {
                rootSwitch = false;
            } else {
                rootSwitch = result;
            }
            if (rootSwitch) {
                RootTipDialog tipDialog = new RootTipDialog();
                tipDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                if (!tipDialog.isAdded()) {
                    // The dialog is shown through the FragmentActivity's support fragment manager
                    // with the tag "dialog", and then the popup closes.
                    tipDialog.show(activity.getSupportFragmentManager(), "dialog");
                    dismiss();
                }

            }

        }
    }

}
