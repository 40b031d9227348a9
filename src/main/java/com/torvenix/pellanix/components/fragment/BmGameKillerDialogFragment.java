/*
 * Shows a full-screen dialog with four tappable rows. The logo row looks for the bundle named
 * "FloatWindownBundle" in the OSGi framework's system context: in state 1 or when absent it
 * installs the bundle from an app asset, otherwise it launches the bundle's activity. After an
 * install, the callback starts the bundle and then launches it. Launching starts the bundle's
 * first listed activity as a new task, finishes the host activity and dismisses this dialog. The
 * root row fetches a server switch in the background and opens GetRootDialog when the switch is
 * on.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.utils.MyAsyncTask;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.installCallback;
import org.zenlavia.app.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.StartCallback;

public class BmGameKillerDialogFragment extends DialogFragment implements View.OnClickListener {

    private LinearLayout logo;
    private LinearLayout root;
    private LinearLayout reset;
    private LinearLayout exit;
    /**
     * Fetched once when the fragment object is built. Both the bundle lookup and the installer use
     * this context.
     */
    private BundleContext bundleContext = FrameworkFactory.getInstance().getFrame().getSystemBundleContext();
    /**
     * Refreshed by onAttach and onResume. Used by the bundle callbacks, which can run after the
     * click handler has returned.
     */
    private Activity mActivity = getActivity();
    /**
     * Static, so the last switch result is shared by every instance of this dialog.
     */
    private static boolean rootSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title-bar theme with STYLE_NORMAL lets the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bm_fragment_dialog_game_killer, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        logo = (LinearLayout) v.findViewById(R.id.id_game_killer_logo);
        root = (LinearLayout) v.findViewById(R.id.id_game_killer_root);
        reset = (LinearLayout) v.findViewById(R.id.id_game_killer_reset);
        exit = (LinearLayout) v.findViewById(R.id.id_game_killer_exit);
        logo.setOnClickListener(this);
        root.setOnClickListener(this);
        reset.setOnClickListener(this);
        exit.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog and its window exist by then.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_fragment)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Page tracking starts here and is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_bmGameKillerDialog));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_bmGameKillerDialog));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_game_killer_reset:
                // Reset only shows a confirmation toast; no other state changes.
                Toast.makeText(getActivity(), "重置成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.id_game_killer_logo:
                Toast.makeText(mActivity, "正在启动，请稍后...", Toast.LENGTH_SHORT).show();
                org.osgi.framework.Bundle[] bundles = bundleContext.getBundles();
                boolean found = false;
                for (org.osgi.framework.Bundle bundle : bundles) {
                    // A bundle with this name is installed again when its state is 1 and started
                    // in any other state. If no bundle has this name, installBundle runs once.
                    if ("FloatWindownBundle".equals(bundle.getName())) {
                        found = true;
                        LogUtil.e("gl", "bundle status" + bundle.getState());
                        switch (bundle.getState()) {
                            case 1:
                                installBundle();
                                break;
                            default:
                                startBundle(bundle, mActivity);
                                break;
                        }
                        // Only the first bundle with that name is handled.
                        break;
                    }
                }
                if (!found) {
                    // No installed bundle has the name, so it is installed from assets.
                    installBundle();
                }
                break;
            case R.id.id_game_killer_root:
                SwitchTask task = new SwitchTask();
                task.executeLimitedTask();
                break;
            case R.id.id_game_killer_exit:
                dismiss();
                break;
        }
    }

    private void installBundle() {
        InstallBundler bundler = new InstallBundler(bundleContext);
        // Installs the bundle from the "BmMotifier.apk" asset with version "1.1.2"; the outcome
        // arrives through the callback.
        bundler.installForAssets("BmMotifier.apk", "1.1.2", null, new installCallback() {

            @Override
            public void callback(int state, final org.osgi.framework.Bundle bundle) {
                switch (state) {
                    // States 5 and 7 lead to a start attempt; any other state is only logged and
                    // nothing is shown to the user.
                    case 5:
                    case 7:
                        // startBundle runs on success; on failure the failure dialog is shown.
                        bundle.start(new StartCallback() {

                            @Override
                            public void onSuccess(org.osgi.framework.Bundle bundle) {
                                startBundle(bundle, mActivity);
                            }

                            @Override
                            public void onFail(org.osgi.framework.Bundle bundle, Throwable e) {
                                LogUtil.e("gl", "start failed " + e);
                                showFailureDialog(mActivity);
                            }
                        });
                        break;
                    default:
                        LogUtil.e("gl", "failer = " + state);
                        break;
                }
            }
        });
    }

    /**
     * 显示一个AlertDialog，提示修改器启动失败
     */
    private void showFailureDialog(Activity activity) {
        // With no activity, nothing is shown.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The button's listener does nothing; tapping the button just closes the alert.
            builder.setTitle("提示").setMessage("修改器启动失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();
        }
    }

    /**
     * 启动修改器应用
     */
    private void startBundle(final org.osgi.framework.Bundle bundle, Activity activity) {
        // A missing bundle or activity shows the failure dialog instead of launching.
        if (bundle != null && activity != null) {
            Intent intent = new Intent();
            LogUtil.e("zx", "GameKiller 正在启动，请稍后5...");
            // The bundle reports a comma-separated activity list, and only the first entry is
            // used, resolved in the host activity's package. Example: "a.b.Main,a.b.Other"
            // launches "a.b.Main".
            intent.setClassName(activity, bundle.getBundleActivity().split(",")[0]);
            LogUtil.e("zx", "GameKiller 正在启动，请稍后6...");
            // NEW_TASK lets the launched activity outlive the host activity, which is finished
            // next.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            dismiss();
            LogUtil.e("zx", "GameKiller 正在启动，请稍后8...");
        } else {
            LogUtil.e("zx", "null   正在启动，请稍后8...");
            showFailureDialog(mActivity);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Saved before the superclass runs, so callbacks can use the activity from attach onward.
        mActivity = activity;
        super.onAttach(activity);

    }

    public class SwitchTask extends MyAsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            // The background call's result becomes the root switch; a null result is treated as
            // off in onPostExecute.
            return StatisticsSvc.switchs(getActivity());
        }

        @Override
        protected void onPostExecute(Boolean b) {
            if (b == null) {
                rootSwitch = false;
            } else {
                rootSwitch = b;
            }
            if (rootSwitch) {
                // The follow-up dialog is shown through the child fragment manager with no title,
                // so it is tied to this dialog.
                GetRootDialog dialog = new GetRootDialog();
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                dialog.show(getChildFragmentManager(), "dialog");
            }
        }
    }


}
