/*
 * Shows a splash ad through the com.qq.e SplashAD SDK, first making sure three runtime permissions
 * are granted. On API 23 and above, initData checks READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and
 * ACCESS_FINE_LOCATION. If all are granted it loads the ad; otherwise it requests the missing ones
 * with code 1024, and the result either loads the ad or opens this app's settings page and
 * finishes. The SDK reports back through the SplashADListener methods here: present hides the
 * placeholder, tick updates the skip label, and dismissal marks the ad finished. When there is no
 * ad, a timer waits out the minimum show time. The adFinished flag is shared by dismissal, onPause
 * and onResume.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VirtualTencentActivity extends BaseAdvActivity implements SplashADListener {
    /**
     * Takes one %d, the whole seconds left before the ad ends.
     */
    private static final String skipTextFormat = "点击跳过 %d";
    @BindView(R.id.advPraent)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    /**
     * Cleared in onPause, and set in onResume and through markFinished.
     */
    public boolean adFinished = false;
    /**
     * Milliseconds the screen should stay up, counted from loadStartTime, when no ad arrives.
     */
    private int minShowTime = 2000;
    private long loadStartTime = 0;
    /**
     * appId is passed to the SDK on every load. defaultPosId is used when the intent has no usable
     * "pos_id" extra.
     */
    public String appId = "YOUR_APP_ID";
    public String defaultPosId = "YOUR_POS_ID";

    @Override
    public void initData() {
        // Below API 23, permissions are granted at install, so the ad loads straight away without
        // a runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();
        } else {
            loadSplash(this, container, skipView, appId, getPosId(), this, 0);
        }
    }

    private String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        // A missing extra and an empty string both fall back to defaultPosId.
        if (TextUtils.isEmpty(posId)) {
            return defaultPosId;
        }
        return posId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_adv;
    }

    /**
     * 开屏广告成功展示
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // INVISIBLE hides the placeholder but keeps its space in the layout, unlike GONE.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * 倒计时回调
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Seconds are rounded, not truncated. For example, 2600 ms gives 2.6f, which rounds to 3.
        // Math.round on a float returns an int, which matches %d.
        skipView.setText(String.format(skipTextFormat, Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 拉取广告错误
     */
    @SuppressLint("CheckResult")
    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
        // 无广告时，等到最短展示时间过去后再回调
        long alreadyDelayMills = System.currentTimeMillis() - loadStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // The delay is whatever remains of minShowTime. An onNoAD after 500 ms waits 1500 ms; one
        // after 2500 ms waits 0.
        long shouldDelayMills = alreadyDelayMills > minShowTime ? 0 : minShowTime - alreadyDelayMills;
        // The timer runs on the io scheduler and its result is delivered on the main thread. The
        // returned Disposable is not kept, which the CheckResult suppression allows.
        Flowable.timer(shouldDelayMills, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                });
    }

    /**
     * 开屏广告点击
     */
    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    /**
     * 开屏广告消失
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        markFinished();
    }

    /**
     * Setting the flag is idempotent, so a repeated dismissal or resume changes nothing further.
     */
    private void markFinished() {
        if (!adFinished) {
            adFinished = true;
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> lackPermissions = new ArrayList<String>();
        // Each permission that is not yet granted is added to the list. An empty list means the ad
        // can load immediately.
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
            lackPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lackPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            lackPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackPermissions.size() == 0) {
            // 权限都已经有了，那么直接调用广告
            loadSplash(this, container, skipView, appId, getPosId(), this, 0);
        } else {
            // 请求码1024用于权限检查
            String[] requestPermissions = new String[lackPermissions.size()];
            lackPermissions.toArray(requestPermissions);
            // The system prompts the user, and the answer arrives in onRequestPermissionsResult
            // with request code 1024.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int grandResult : grantResults) {
            // Any single denial makes the whole result false. An empty results array passes the
            // loop and counts as granted.
            if (grandResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, takes the else path: a toast, the app details
        // settings screen, and then finish.
        if (requestCode == 1024 && allGranted(grantResults)) {
            loadSplash(this, container, skipView, appId, getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI selects this app's own details page in settings.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void loadSplash(Activity activity, ViewGroup adContainer, View skipContainer,
                            String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The time is recorded before the SplashAD is constructed, so onNoAD measures the whole
        // fetch. Creating the SplashAD with a fetchDelay of 0 starts the fetch, and its outcome
        // comes back through the listener methods above.
        loadStartTime = System.currentTimeMillis();
        // 拉取开屏广告
        new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume, this makes adFinished end up true after every resume.
        // markFinished runs there only if the flag was set since the last pause, for example by
        // onADDismissed.
        adFinished = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adFinished) {
            markFinished();
        }
        adFinished = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back and Home keys so super never sees them. All other keys
        // pass through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
