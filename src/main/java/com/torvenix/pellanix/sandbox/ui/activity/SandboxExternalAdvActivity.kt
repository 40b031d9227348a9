/*
 * Shows the external module splash ad once runtime permissions are settled, then reports the
 * result through the cloud view model. initView binds the views and takes the shared splash from
 * AdvShow. On API 23 and above it goes through checkAndRequestPermissions and, if needed,
 * onRequestPermissionsResult; below that it goes straight to fetchSplashAd. The splash callbacks
 * drive advReport or setViewState, and onDestroy sets ModSplashState.closed.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM

import com.torvenix.pellanix.basecommons.adv.AdvShow
import com.torvenix.pellanix.basecommons.adv.IAdSplash
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams

import me.jessyan.autosize.internal.CancelAdapt

class SandboxExternalAdvActivity : BaseAdvActivity(), CancelAdapt{

    /**
     * Taken from AdvShow in initView; when it is null, fetchSplashAd does nothing and no report is
     * ever sent.
     */
    private var mModSplash: IAdSplash? = null
    /**
     * Permissions that checkAndRequestPermissions found missing; when it stays empty, the ad is
     * fetched at once without a dialog.
     */
    private val mNeedRequestPMSList = ArrayList<String>()

    companion object {
        // Tags the permission request so that onRequestPermissionsResult reacts only to this
        // request.
        const val REQUEST_PERMISSIONS_CODE = 100
    }

    /**
     * Host layout for the splash ad; it is passed to showModSplash and hidden by setViewState.
     */
    var container: RelativeLayout? = null
    var skipView: TextView? = null
    /**
     * Placeholder image that setViewState reveals in place of the ad after a click.
     */
    var splashHolder: ImageView? = null

    /**
     * Activity-scoped view model that sends each ad report.
     */
    private val mSandboxCloudVM: SandboxCloudVM by viewModels()

    override fun layoutId(): Int {
        return R.layout.virtual_adv_activity
    }

    override fun getClassName() = "MOD开屏广告"

    override fun initView() {
        container = findViewById(R.id.advPraent)
        skipView = findViewById(R.id.skip_view)
        splashHolder = findViewById(R.id.splash_holder)
        // The views and mModSplash must be set before fetchSplashAd runs, because it passes
        // container and calls mModSplash.
        mModSplash = AdvShow.modSplashAd
        // 检查是否缺少应用运行所需的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions()
        } else {
            // SDK版本小于23，不需要请求系统权限
            fetchSplashAd()
        }
    }

    /**
     * 请求所需权限
     *
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    private fun checkAndRequestPermissions() {
        // Phone state 权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !== PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE)
        }

        // 外部存储的读写权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // WiFi权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) !== PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE)
        }
        // Example: if only WRITE_EXTERNAL_STORAGE is denied, the list holds that one entry and the
        // system dialog asks for it alone.
        if (mNeedRequestPMSList.size == 0) {
            fetchSplashAd()
        } else {
            // 有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toTypedArray(), REQUEST_PERMISSIONS_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Ignores grantResults and re-checks the live state; only READ_PHONE_STATE and
            // WRITE_EXTERNAL_STORAGE must be granted, so a refused ACCESS_WIFI_STATE still lets
            // the ad load.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd()
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show()
                // On refusal, the app's system settings page opens and this activity finishes, so
                // no ad is shown or reported in that run.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.parse("package:" + packageName)
                intent.data = uri
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 获取开屏广告
     */
    private fun fetchSplashAd() {
        // The MOD splash is ad space 2, the advertisingSpace value sent in advReport.
        mModSplash?.preloadAd(this)
        // The first two callbacks report FAIL and SUCCESS. A click switches to the placeholder
        // view.
        mModSplash?.showModSplash(container, {
            advReport("FAIL")
        }, {
            advReport("SUCCESS")
        }, {
            setViewState()
        })
    }

    private fun advReport(displayStatus: String) {
        // Adds ad fields to the public statistics params. Sign and advertiser fall back to an empty string,
        // so no entry is null.
        val map = PublicParams.helper.buildStatisticsParams(this).toMutableMap()
        map["packageName"] = AppChannelUtils.getPackageName(this)
        map["packageSign"] = AppInfoUtil.getSign(this) ?: ""
        map["advertisingSpace"] = "2"
        map["advertiser"] = mModSplash?.getModVendorName() ?: ""
        //   FAIL-失败 SUCCESS-成功
        map["advDisplayStatus"] = displayStatus
        // Only FAIL or SUCCESS reach here; a click does not send a report.
        mSandboxCloudVM.advReport(map)
    }

    /**
     * 检查是否获得了所需的权限
     */
    private fun hasNecessaryPMSGranted(): Boolean {
        // Both checks must pass. The result decides between loading the ad and opening the
        // settings page.
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) === PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED
        ) {
            // 必要的读取手机状态和sdcard读写权限已经获取到
            true
        } else false
    }


    private fun setViewState() {
        // runOnUiThread keeps the visibility changes on the main thread, whatever thread invokes
        // the click callback.
        runOnUiThread {
            container?.visibility = View.GONE
            splashHolder?.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home presses are consumed by returning true, so these keys cannot dismiss the
        // splash; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Sets the shared closed flag before the superclass teardown runs.
        h.t.b.j.ModSplashState.closed = true
        super.onDestroy()
    }
}
