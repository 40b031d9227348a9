package com.torvenix.pellanix.sandbox.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.InstallApkActivity
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.bean.SandboxSoConfigBean
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.OperationResult
import java.io.File

/**
 * The sandbox tab (index 2) of MainActivity: the MOD games installed in the virtual space, an
 * entry that installs a local APK, a tap that starts a game and a long press that uninstalls it or
 * clears its data.
 */
class NewSandboxHomeFragment : Fragment(R.layout.fragment_new_sandbox_home) {
    companion object {
        /** Games in this app's virtual space. */
        @JvmField
        val mModDataSelf = ArrayList<PackageAppData>()

        /** Games kept by the separate 64-bit MOD app. */
        @JvmField
        val mModDataRemote = ArrayList<PackageAppData>()

        /** Per-game engine settings applied when ModStartAdvActivity hands a game to the space. */
        @JvmField
        val sandbnoxSoConfig = ArrayList<SandboxSoConfigBean>()

        const val REQUEST_PICK_APK = 0x5a1
    }

    private val modDatas = ArrayList<PackageAppData>()
    private var mModAdapter: MODAppAdapter? = null
    private var emptyView: TextView? = null
    private val appsLiveData = MutableLiveData<List<PackageAppData>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.tv_sandbox_empty)
        mModAdapter = MODAppAdapter(modDatas).apply {
            setOnItemClickListener { _, _, position -> onItemClick(modDatas[position]) }
            setOnItemLongClickListener { _, _, position ->
                val app = modDatas[position]
                if (app.type == 0) dialogGameActions(app)
                true
            }
        }
        view.findViewById<RecyclerView>(R.id.virtual_recycler_view).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mModAdapter
        }
        appsLiveData.observe(viewLifecycleOwner) { apps -> showApps(apps ?: emptyList()) }
    }

    override fun onResume() {
        super.onResume()
        loadApps()
    }

    /** Reads the installed games off the main thread; the list arrives through appsLiveData. */
    fun loadApps() {
        lifecycleScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().loadApps(appsLiveData)
        }
    }

    private fun showApps(apps: List<PackageAppData>) {
        // a tap writes the game back as its record: it keeps what the record holds
        apps.forEach { SandboxAppDbUtils.fillFromRecord(it) }
        mModDataSelf.clear()
        mModDataSelf.addAll(apps)
        val newData = ArrayList<PackageAppData>(mModDataSelf)
        newData.addAll(mModDataRemote)
        newData.add(PackageAppData("").apply {
            name = getString(R.string.add_local_app)
            type = 1
        })
        mModAdapter?.setList(newData)
        emptyView?.visibility = if (apps.isEmpty() && mModDataRemote.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onItemClick(app: PackageAppData) {
        when (app.type) {
            1 -> gotoAddLocalAppPage()
            0 -> typeInstallClick(app)
        }
    }

    /**
     * Starts an installed game: FloatCommonStart opens the MOD start screen (its ad, then the
     * launch in the virtual space, which the engine reports by broadcast).
     */
    fun typeInstallClick(data: PackageAppData) {
        val ctx = activity ?: return
        data.openGameTime = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO) { NewSandboxHomeFragmentAppStartOpenTimeEvent(data)() }
        StartGameAction(ctx, data).invoke()
    }

    /**
     * A MOD game handed over by another app (HandleSdkJump): after a short delay it starts the
     * game if it is installed, else opens its installer. firstOpen tells that the tab has just
     * been made current; the delay in runSdkTwoOpen covers both cases.
     */
    fun startSdkTwoOpen(pkgName: String, appPath: String, appName: String?, firstOpen: Boolean) {
        lifecycleScope.launch {
            runSdkTwoOpen(pkgName, appPath, appName ?: "")
        }
    }

    private fun gotoAddLocalAppPage() {
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/vnd.android.package-archive"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(Intent.createChooser(pick, getString(R.string.add_local_app)), REQUEST_PICK_APK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK_APK || resultCode != Activity.RESULT_OK || uri == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            val apk = copyToCache(uri)
            withContext(Dispatchers.Main) {
                val ctx = context ?: return@withContext
                if (apk == null) {
                    Toast.makeText(ctx, R.string.sandbox_apk_unreadable, Toast.LENGTH_SHORT).show()
                } else {
                    startActivity(Intent(ctx, InstallApkActivity::class.java).putExtra("installer_path", apk.absolutePath))
                }
            }
        }
    }

    /** A file path is used as it is; content is copied to the cache, as the installer reads a file. */
    private fun copyToCache(uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }?.takeIf { it.isFile }
        val ctx = context ?: return null
        return try {
            val dir = File(ctx.cacheDir, "local_install").apply { mkdirs() }
            val out = File(dir, "local_${System.currentTimeMillis()}.apk")
            ctx.contentResolver.openInputStream(uri)?.use { input ->
                out.outputStream().use { input.copyTo(it) }
            } ?: return null
            out
        } catch (e: Exception) {
            null
        }
    }

    /** A long press offers uninstalling the game or clearing its data (saves and settings). */
    private fun dialogGameActions(app: PackageAppData) {
        val actions = arrayOf(getString(R.string.sandbox_uninstall_title), getString(R.string.sandbox_clear_data_title))
        AlertDialog.Builder(requireContext())
            .setTitle(app.name ?: app.packageName)
            .setItems(actions) { _, which -> if (which == 0) dialogUninstall(app) else dialogClearData(app) }
            .show()
    }

    private fun dialogUninstall(app: PackageAppData) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sandbox_uninstall_title)
            .setMessage(getString(R.string.sandbox_uninstall_message, app.name ?: app.packageName))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> delAppVirtualBox(app.packageName) }
            .show()
    }

    private fun dialogClearData(app: PackageAppData) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sandbox_clear_data_title)
            .setMessage(getString(R.string.sandbox_clear_data_message, app.name ?: app.packageName))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    VirtualCore.getInstance().clearAppData(app.packageName, MutableLiveData<OperationResult>())
                }
            }
            .show()
    }

    private fun delAppVirtualBox(packageName: String) {
        val result = MutableLiveData<OperationResult>()
        lifecycleScope.launch(Dispatchers.IO) {
            VirtualCore.getInstance().uninstallApp(packageName, result)
            withContext(Dispatchers.Main) {
                NewSandboxHomeFragmentDelAppVirtualBox(packageName, this@NewSandboxHomeFragment)()
                loadApps()
            }
        }
    }

    /** Forgets what the tab holds for a package that left the space (its record is gone already). */
    fun clearData(packageName: String) {
        mModDataSelf.removeAll { it.packageName == packageName }
        mModDataRemote.removeAll { it.packageName == packageName }
        modDatas.removeAll { it.packageName == packageName }
        mModAdapter?.notifyDataSetChanged()
    }
}
