package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.OperationResult

/**
 * 沙盒首页的游戏：本应用 64 位空间里装的游戏、添加（安装包路径或手机上已装应用的包名）与删除，
 * 以及谷歌服务三件套的安装与卸载。引擎的活在 IO 线程做，结果经 LiveData 回到主线程；
 * 加进空间的游戏交给 ModAloneUtils 记下的沙盒首页。
 */
class AppsViewModel : BaseViewModel() {

    private val appsLiveData = MutableLiveData<List<PackageAppData>>()
    private val addAppLiveData = MutableLiveData<PackageAppData>()
    private val delAppLiveData = MutableLiveData<OperationResult>()

    private val addObserver = Observer<PackageAppData?> {
        ModAloneUtils.getInstance().sandboxHomeView?.addAppVirtualBox(it, false)
    }

    init {
        addAppLiveData.observeForever(addObserver)
    }

    fun getAppsLiveData(): LiveData<List<PackageAppData>> = appsLiveData

    /** 每装完一款游戏收到它（失败时为带 errMsg 的一项，或 null） */
    fun getAddAppLiveData(): LiveData<PackageAppData> = addAppLiveData

    /** 每删完一款游戏收到引擎的结果（含包名） */
    fun getDelAppLiveData(): LiveData<OperationResult> = delAppLiveData

    /** 读空间里装的游戏，结果到 getAppsLiveData */
    fun getInstalledApps() {
        viewModelScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().loadApps(appsLiveData)
        }
    }

    /** 把安装包（路径）或手机上已装的应用（包名）装进空间 */
    fun install(source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().addAppToVirtualBox(source, true, addAppLiveData, 0, packageNameOf(source))
        }
    }

    fun unInstall(packageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().uninstallApp(packageName, delAppLiveData)
        }
    }

    /** 把手机上装有的谷歌服务三件套装进空间 */
    fun installGms() {
        val pm = BaseApplication.getContext().packageManager
        viewModelScope.launch(Dispatchers.IO) {
            for (pkg in GMS_PACKAGES) {
                val onPhone = try {
                    pm.getPackageInfo(pkg, 0) != null
                } catch (e: Exception) {
                    false
                }
                if (onPhone) VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData(), 0, pkg)
            }
        }
    }

    fun uninstallGms() {
        viewModelScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().uninstallPackages(ArrayList(GMS_PACKAGES), MutableLiveData())
        }
    }

    override fun onCleared() {
        addAppLiveData.removeObserver(addObserver)
    }

    /** 路径时读安装包里的包名，否则 source 就是包名 */
    private fun packageNameOf(source: String): String {
        if (!source.contains("/")) return source
        return try {
            BaseApplication.getContext().packageManager.getPackageArchiveInfo(source, 0)?.packageName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private companion object {
        val GMS_PACKAGES = listOf("com.google.android.gms", "com.google.android.gsf", "com.android.vending")
    }
}
