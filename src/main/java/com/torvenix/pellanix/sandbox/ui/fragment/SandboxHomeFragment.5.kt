package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.pellanix.basecommons.utils.setOnSingleClickListener
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.bean.ModInstallEntity
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.dialog.SanboxUpdateDialog
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.bean.PackageAppData
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import u.t.b.h.n.a0_2
import u.t.b.h.n.c1
import u.t.b.h.n.m1
import u.t.b.h.n.n0
import u.t.b.h.n.p0
import u.t.b.h.o.h.v_2
import u.t.b.j.c.c_2
import u.t.b.j.e.g_2
import u.t.b.k.n.f_2
import u.t.b.k.s.o_2

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {

    /**
     * These lists live in the companion, so every instance of this fragment reads and changes the
     * same data.
     */
    companion object {
        private var mMagicBoxVM: AppsViewModel? = null
        val mModDataSelf: ArrayList<PackageAppData> = ArrayList()
        val mModDataRemote: ArrayList<PackageAppData> = ArrayList()
    }

    private var mModAdapter: MODAppAdapter? = null
    private var mSandboxHomeVM: SandboxHomeVM? = null


    private val mModDatas: ArrayList<PackageAppData> = ArrayList()
    private var localCanSpeedList: ArrayList<PackageAppData>? = null
    private var isDel = false
    private var addAppListSize = 0
    private var bmUpdate: ModUpdateVersion? = null
    private var appInfoHashMap = HashMap<String, AppInfo>()

    /**
     * Order matters: the shared mirror gets only real apps, sorting runs before the two add
     * entries are appended so those stay after the apps, and speed items are inserted at index 0
     * last so they lead the list.
     */
    private fun refreshModAdapter() {
        val newData: ArrayList<PackageAppData> = ArrayList()
        newData.addAll(mModDataSelf)
        newData.addAll(mModDataRemote)
        MODInstalledAppUtils.mLists.clear()
        MODInstalledAppUtils.mLists.addAll(newData)
        installTimeSort(newData)

        val data: PackageAppData = PackageAppData("")
        data.name = getString(R.string.add_mod_app)
        data.icon = resources.getDrawable(R.drawable.icon_mod_add_game)
        data.type = 2
        newData.add(data)
        val pai: PackageAppData = PackageAppData("")
        pai.name = getString(R.string.add_local_app)
        pai.icon = resources.getDrawable(R.drawable.icon_local_add_game)
        pai.type = 1
        newData.add(pai)
        localCanSpeedList = LocalCanSpeedDo.getShowSpeedList(mModDataSelf, mModDataRemote)

        if ((localCanSpeedList?.size ?: 0) > 0) {
            localCanSpeedList?.let {
                newData.addAll(0, it)
            }
        }
        mModAdapter?.setList(newData)
    }

    private fun refreshUnreadPoint() {
        if (u.t.b.j.e.o_2.h0.l()?.r() == true && TextUtils.isEmpty(u.t.b.j.e.o_2.h0.l()?.g)) {
            baseBinding?.mbActionbar?.showUnreadPoint()
        } else {
            baseBinding?.mbActionbar?.hideUnreadPoint()
        }
    }


    /**
     * 删除单条自定义应用
     */
    private fun pkgDelModApp(pkg: String) {
        // Because forEachIndexed is inline, the return below ends the whole method, so a missing
        // record stops the scan instead of skipping one item.
        mModDatas.forEachIndexed { _, packageData ->
            val pkgName = packageData.packageName
            if (pkgName == pkg) {
                //1.卸载
                mMagicBoxVM?.unInstall(pkgName)

                //2.数据库标记
                val gids =
                    MODInstalledAppUtils.getAppId(packageData.packageName)
                // The record is only updated when the package maps to a non-empty id; state -1 is
                // posted sticky so subscribers that register later still get it.
                if (!TextUtils.isEmpty(gids)) {
                    val id = g_2.a(gids, -10L)
                    val gameEntity: AppInfo? = u.t.c.e.a.a(id)
                    if (gameEntity == null) return
                    u.t.c.e.a.b(gameEntity)
                    gameEntity.setState(-1)
                    EventBus.getDefault().postSticky(f_2(gameEntity))
                }
            }
        }

    }

    /**
     * 删除单条自定应用
     */
    internal fun removeItem(data: PackageAppData) {
        with(data) {
            val pkgName = packageName
            // Remote apps are either handed to the standalone helper or dropped from the remote
            // list here; every match is removed, not just the first.
            if (isRemotApk) {    //是自定义游戏时
                if (ModAloneUtils.getInstance().checkAppInstalled(context)) {
                    ModAloneUtils.getInstance().delApp(packageName,context)
                } else {
                    val it = mModDataRemote.iterator()
                    while (it.hasNext()) {
                        val info = it.next()
                        if (info.packageName == packageName)
                            it.remove()
                    }
                    refreshModAdapter()
                    // Leaves delete mode once nothing deletable is left, so the adapter stops
                    // showing delete controls.
                    if (!hasCanDelete()) {
                        isDel = false
                        mModAdapter?.del = false
                    }
                    // Writes the remaining self and remote apps to storage off the main thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        val newData: ArrayList<PackageAppData> = ArrayList()
                        newData.addAll(mModDataSelf)
                        newData.addAll(mModDataRemote)
                        removeLocalData(pkgName,newData)
                    }
                }
            } else {
                mMagicBoxVM?.unInstall(pkgName)
            }
            // Cleanup below runs for both remote and regular apps whenever the package name is
            // non-empty.
            if (!TextUtils.isEmpty(pkgName)) {
                val appId =
                    MODInstalledAppUtils.getAppId(pkgName)
                val game_id = appId + "second_play"
                n0.i(game_id)
                delAppCachedata(pkgName)
                // A value stored under the package name plus "true" names a file under
                // SyvimexDownload that is deleted with the app.
                val sStorage = n0.h(pkgName + "true")
                if (!TextUtils.isEmpty(sStorage)) {
                    val path = "/storage/emulated/0/BamenDownload/" + sStorage
                    val file = File(path)
                    if (file.exists())
                        file.delete()
                }
                if (TextUtils.equals("com.google.android.gms", pkgName)){
                    a0_2.a(
                        "已卸载"
                    )
                }
                //扫描列表移除
                val pkgList = ApkDownLoadUtils.a_5.b()
                pkgList.remove(pkgName)
                ApkDownLoadUtils.a_5.a(pkgList)
            }
        }
    }


    /**
     * The entry is dropped from the map before saving, so the saved data leaves it out.
     */
    private fun removeLocalData(pkg: String, insallArray: ArrayList<PackageAppData>) {
        appInfoHashMap.remove(pkg)
        saveBase64ToLocal(insallArray)
    }

    private fun requestGoogleAndCloudData() {
        mSandboxHomeVM?.googleFrameworkUrl(1)
    }

    /**
     * Any failure while building or writing is only logged, and nothing is written when the
     * fragment has no activity.
     */
    private fun saveBase64ToLocal(insallArray: ArrayList<PackageAppData>) {
        try {
            val appInstallInfo: ModInstallEntity = getBase64List(insallArray, appInfoHashMap)
            val objectStr: String = o_2.a(appInstallInfo)
            activity?.apply {
                u.t.c.m.p_2.a(this, objectStr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存应用安装时间
     */
    private fun saveInstallTime(packageName: String) {
        // The map is kept as JSON; an empty value starts a new map, and a reinstall overwrites the
        // earlier time for that package.
        val appTimeList = n0.h("flag_sp_mod_app_install_time")
        val type = object : TypeToken<MutableMap<String, Long>>() {}.type
        var mMap: MutableMap<String, Long> = if (TextUtils.isEmpty(appTimeList)) {
            HashMap()
        } else {
            Gson().fromJson<MutableMap<String, Long>>(appTimeList, type)
        }
        mMap[packageName] = System.currentTimeMillis()
        n0.a.d(
            "flag_sp_mod_app_install_time",
            Gson().toJson(mMap, type)
        )
    }

    private fun setBannerUrl(data: AppInfoEntity, image: ImageView?) {

        u.t.b.h.n.d0_2.a.d( context, data.imgUrl, image, 20)
        image?.setOnSingleClickListener {
            m1.c.a(
                context,
                "${getClassName()}轮播图",
                data.name
            )

            // Types 1 and 4 open only when jumpUrl is non-null, 2 passes the name as title, and 3
            // opens the URL with ACTION_VIEW; any other type only records the click.
            when (data.jumpType) {
                1, 4 -> {
                    data.jumpUrl?.let {
                        c1.a_5.a(
                            context,
                            it,
                            data.jumpType,
                            data.name
                        )
                    }
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("title", data.name)
                    c1.b(context, data.jumpUrl, bundle)
                }
                3 -> {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setData(Uri.parse(data.jumpUrl))
                    }
                    context?.startActivity(intent)
                }
            }
        }

    }


    /**
     * 设置状态栏占位视图
     */
    private fun setStatusBar() {
        // Does nothing until both a context and the binding exist.
        context?.let { context ->
            baseBinding?.let { binding ->
                binding.statusBarFix.apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    layoutParams = this@SandboxHomeFragment.getLayoutParams()
                }
            }
        }
    }


    private fun showBm32Update() {
        // The flag is set before the dialog, so it counts as shown even when there is no context
        // or no update data.
        n0.b("mod_update_isShow_410", true)
        context?.let { context ->
                    bmUpdate?.let { bmUpdate ->
                        DescriptionCommonDialog.createNewDialog(
                            context,
                            bmUpdate,
                            false,
                            1005
                        ) { _, _ -> }.show()
                    }

        }
    }


    private fun showModInstall(pacageInstalls: ArrayList<String>, pathInstalls: ArrayList<String>) {
        // Without a context nothing starts, so no progress dialog is left open.
        if (context == null) {
            return
        }
        showProgressDialog("正在恢复32位游戏数据。请勿退出app，游戏数据会丢失...")
        // Install runs on IO; dismissal and the toast resume on the main thread.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                installModData(pacageInstalls, pathInstalls)
            }
            dismissProgressDialog()
            if (addAppListSize != 0) {
                activity?.apply {
                    p0.a(
                        this,
                        getString(R.string.addapploading)
                    )
                }
            }
            // Set after the install finishes, whatever its outcome.
            n0.b("mod32ToMagic64", true)
        }
    }

    private fun showModUpdate(staus: Int) {
        context?.let {
            val contentHtml = n0.h("mod_update_content_410")
            // Stored HTML content takes priority over the built-in text; with status 0 the click
            // result also starts copyGame.
            if (TextUtils.isEmpty(contentHtml)) {
                SanboxUpdateDialog.createNewDialog(it)
                    .setTitle(getString(R.string.mod_user_guide_features_title))
                    .setOnClickResult { it1 ->
                        if (staus == 0) {
                            copyGame()
                        }

                    }.setContent(getString(R.string.mod_update_content))
                    .show()
            } else {
                SanboxUpdateDialog.createNewDialog(it)
                    .setTitle(getString(R.string.mod_user_guide_features_title))
                    .setOnClickResult { it1 ->
                        if (staus == 0) {
                            copyGame()
                        }
                    }.setContentHtml(contentHtml)
                    .show()
            }
        }
    }

    private fun showOne64Mod() {
        // Once this flag is set the guide is not shown again.
        if (n0.e("mod_update_isShow_414")) {
            return
        }
        initModNewbieGuide(activity)
    }

    private fun uninstallApk(data: PackageAppData) {
        val format: String = String.format(getString(R.string.confirm_delete), data.name)
        context?.apply {
                v_2.a(this, format) { buttonType, _ ->
                    if (buttonType == c_2.b) {
                        removeItem(data)
                        a0_2.b(
                            this,
                            getString(R.string.delete_APP_success)
                        )
                    }
                }.show()
        }
    }
}
