/*
 * Lists the apps installed on the device that are not system apps, except two store packages, and
 * lets the user pick one to share. loadData reads the installed packages on a background thread,
 * builds one ApkListBean per app, assigns index letters, sorts the list with PinyinComparator and
 * shows it in the RecyclerView; text in the search box narrows it through filterData. A tap checks
 * login and network, may ask for confirmation on mobile data, and then submitShare sends a request
 * keyed by an MD5 identification through AppListVM. observe() hides the loading views that
 * submitShare showed; on success it stores the APK file's MD5 on selectedApk, passes the bean to
 * lq.c.f().q and closes the screen.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.TextUtils
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.databinding.ActivityAppListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ApkListAdapter
import com.torvenix.pellanix.appcenter.vm.appsharedetails.AppListVM
import com.torvenix.pellanix.appcenter.widget.PinyinComparator
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.downframework.utils.DownloadHelper
import app.config.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class AppListActivity : BmBaseActivity<ActivityAppListBinding>(), x9.f {
    /**
     * Raw result of getInstalledPackages, kept after buildApkList has turned it into beans.
     */
    private var packageInfos: List<PackageInfo?>? = null
    /**
     * Full lettered and sorted list; it stays null until the background load delivers, so
     * filtering and clicks do nothing before then.
     */
    private var apkList: MutableList<ApkListBean>? = null
    /**
     * Last filtered result, which onItemClick indexes into when isSearching is false.
     */
    private var filteredList: MutableList<ApkListBean>? = null
    private var isSearching = false
    private var pinyinComparator: PinyinComparator? = null
    private var adapter: ApkListAdapter? = null
    val viewModel: AppListVM by viewModels()
    /**
     * Starts as an empty bean and is replaced by the tapped item, so submitShare and the success
     * handler both read the same choice.
     */
    var selectedApk = ApkListBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_app_list
    }

    override fun getClassName(): String {
        return getString(R.string.bm_game_list_page)
    }

    override fun initView() {
        // Init actionbar.
        initActionBar()
        binding?.run {
            // Stays visible until the first list arrives in loadData's subscriber.
            progressHUD.show()
        }

    }





    @SuppressLint("CheckResult")
    override fun loadData() {
        // The emitter sends exactly one list and never completes, so the subscriber runs once per
        // loadData call.
        Flowable.create({ e: FlowableEmitter<MutableList<ApkListBean>> ->
            val packageManager = packageManager
            packageInfos = packageManager.getInstalledPackages(0)
            e.onNext(buildApkList(this, packageInfos!!))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            Consumer {

                binding?.run {
                    progressHUD.hide()
                }

                // Both loading indicators are cleared before the null check, so they also go away
                // if no list comes back.
                binding?.loadingView?.visibility = View.GONE
                if (it != null) {
                    apkList = assignLetters(it)
                    pinyinComparator = PinyinComparator()
                    // assignLetters has already sorted with the bean's own ordering; this second
                    // sort decides the final order that positions refer to.
                    Collections.sort(apkList, pinyinComparator)
                    adapter = ApkListAdapter(apkList)
                    adapter?.setOnItemClickListener(this)
                    binding?.run {
                        rv.layoutManager = LinearLayoutManager(this@AppListActivity)
                        rv.adapter = adapter
                    }
                }
            })

        // The search hint is hidden only while the box has focus, whatever text it holds.
        binding?.etSearch?.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.searchHint?.visibility = View.GONE
                } else {
                    binding?.searchHint?.visibility = View.VISIBLE
                }
            }
        binding?.etSearch.let {
            it?.run {
                // Every change to the text is delivered, because the debounce waits 0 ms.
                // Non-empty text filters the list; empty text restores the full apkList.
                zf.x0.n(it).debounce(0, TimeUnit.MILLISECONDS)//延迟0ms
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { charSequence: CharSequence? ->
                        if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                            filterData(charSequence.toString())
                            isSearching = false
                        } else {
                            adapter?.setNewInstance(apkList)
                            isSearching = true
                        }
                    }

            }

        }
        binding?.etSearch?.setOnEditorActionListener { textView, action, keyEvent ->
            if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_SEARCH) {

                // A search key with an empty box only shows a toast and returns false, so the
                // editor handles the action itself.
                val s = binding?.etSearch?.text.toString()
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(this, getString(R.string.search_content_null))
                    return@setOnEditorActionListener false
                }
                filterData(s)
                return@setOnEditorActionListener true  // 返回true，保持键盘不消失
            }
            return@setOnEditorActionListener false
        }
    }


    /**
     * Does nothing until apkList is loaded; the listeners above are registered before the
     * background load finishes.
     */
    private fun filterData(s: String) {
        if(apkList!=null){
            filteredList = ArrayList()
            if (TextUtils.isEmpty(s)) {
                filteredList = apkList
            } else {
                filteredList?.clear()
                for (apk in apkList!!) {
                    val name = apk.name.toString()
                    // An app matches if its label contains s anywhere, or if ue.c.h(name, "/")
                    // starts with s as is, in lower case or in upper case. The query itself is
                    // never case-folded: for a result of "Abc", "ab" and "AB" both match, but "aB"
                    // does not.
                    if (name.contains(s) || ue.c.h(
                            name, "/"
                        ).startsWith(s) || ue.c.h(
                            name, "/"
                        ).lowercase(Locale.ROOT).startsWith(s) || ue.c.h(
                            name, "/"
                        ).uppercase(Locale.ROOT).startsWith(s)
                    ) {
                        filteredList?.add(apk)
                    }
                }
            }
            // The filtered list is re-sorted with the same comparator, so search results keep the
            // order of the full list.
            Collections.sort(filteredList, pinyinComparator)
            adapter?.setNewInstance(filteredList)
        }
    }

    override fun observe() {
        viewModel.shareFailed().observe(this) {
            binding?.run {
                progressHUD.hide()
            }

            binding?.loadingView?.visibility = View.GONE
            // An empty failure message hides the loading views without showing a toast.
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.show(this, it)
            }
        }
        viewModel.shareSuccess().observe(this) {
            binding?.run {
                progressHUD.hide()
            }

            binding?.loadingView?.visibility = View.GONE
            // The digest is computed on the UI thread from the APK file at selectedApk.path; the
            // file's size affects how long this takes.
            selectedApk.md5 = DownloadHelper.getFileDigest(this, selectedApk.path, "MD5")
            lq.c.f().q(selectedApk)
            // The bean is passed on before finish, so the screen closes only after the shared app
            // has been handed off.
            finish()


        }
    }

    private fun initActionBar() {
        binding?.run {
            actionBar.setMiddleTitle(getString(R.string.share_game), "#000000")
            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.backBtn?.setOnClickListener { finish() }
        }
    }

    /**
     * Skips this app's own package and system apps. For the rest it prefers publicSourceDir and
     * falls back to sourceDir, and skips the package if both are null.
     */
    private fun buildApkList(
        context: Context?,
        list: List<PackageInfo?>
    ): MutableList<ApkListBean> {
        val pm = context!!.packageManager
        val apkList = ArrayList<ApkListBean>()
        for (info in list) {
            if (context.applicationInfo.packageName == info!!.packageName ||
                isSystemApp(
                    info
                )
            ) {
                continue
            }
            val applicationInfo = info.applicationInfo
            var sourceDir = applicationInfo.publicSourceDir
            if (sourceDir == null) {
                sourceDir = applicationInfo.sourceDir
            }
            if (sourceDir == null) {
                continue
            }
            val apk = ApkListBean()
            apk.packageName = info.packageName
            apk.appVersion = info.versionName
            apk.appVersionCode = info.versionCode
            apk.isFastOpen = true
            apk.path = sourceDir
            apk.icon = applicationInfo.loadIcon(pm)
            apk.name = applicationInfo.loadLabel(pm).toString()
            // File.length returns 0 for a path that cannot be read, so appSize, and with it the
            // share identification, can be 0.
            apk.appSize = File(sourceDir).length()
            apkList.add(apk)
        }
        return apkList
    }
    /**
     * Sorts the given list in place, then gives each bean a one-character index taken from the
     * first non-blank character of ue.c.h(name, "/").
     */
    private fun assignLetters(apkList: MutableList<ApkListBean>): MutableList<ApkListBean> {
        val result = ArrayList<ApkListBean>()
        apkList.sort()
        for (i in apkList.indices) {
            val apk: ApkListBean = apkList.get(i)
            try {
                val apkName = ue.c.h(apkList[i].name, "/")
                val firstLetter = apkName.trim { it <= ' ' }.substring(0, 1)
                // Examples: a result of "chess" gives "C" and "3D Maze" gives "#". A result that
                // is empty or all blank makes substring throw, and the catch sets "#". The default
                // locale is used for upper-casing, so a letter that does not upper-case to plain A
                // to Z also gives "#".
                if (firstLetter.uppercase(Locale.getDefault()).matches(Regex("[A-Z]"))) {
                    apk.letters = firstLetter.uppercase(Locale.getDefault())
                } else {
                    apk.letters = "#"
                }

            } catch (e: Exception) {
                apk.letters = "#"
            }
            result.add(apk)

        }
        return result


    }


    /**
     * Matches the Play Store and Play services package names exactly.
     */
    private fun isGooglePackage(packageName: String): Boolean {
        return packageName == "com.android.vending" || packageName == "com.google.android.gms"
    }

    private fun isSystemApp(info: PackageInfo?): Boolean {
        // A package flagged FLAG_SYSTEM counts as a system app unless it is one of the two
        // packages in isGooglePackage, so those two are still listed.
        return (info!!.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 && !isGooglePackage(
            info.packageName
        ))
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If there is no cached user, the null id does not equal -1, but the empty-token test
        // still blocks the tap.
        if ((SystemUserCache.getSystemUserCache()?.id?.toInt() == -1)
            || TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
            ToastUtils.show(this, getString(R.string.please_login_first))
            return
        }
        // The list that position indexes into depends on isSearching, which the text subscription
        // in loadData sets. The selection is stored before the network check, so it is kept even
        // if sharing stops there.
        if (isSearching) {
            apkList?.let {
                selectedApk = it[position]
            }
        } else {//搜索状态下的item点击事件
            filteredList?.let {
                selectedApk = it[position]
            }
        }
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(this, getString(R.string.network_down_error))
            return
        }
        //在有网非wifi网络条件下进行上传弹窗
        if (BmNetWorkUtils.isMobileNetwork()) {
            BmDialogs.createCommonDialog(
                this,
                getString(R.string.share_net_work_check),
                getString(R.string.wait_for_wlan),
                getString(R.string.uploadcontinue),
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(
                        dialog: BmCommonDialog?,
                        action: Int
                    ) {
                        // submitShare runs only when the dialog reports an action equal to
                        // AppConfig.loginType; any other action just dismisses the choice.
                        if (action == AppConfig.loginType) {
                            submitShare()
                        }
                    }
                }).show()
        } else {
            submitShare()
        }
    }

    /**
     * The loading views shown here are hidden only by the observers in observe().
     */
    private fun submitShare(){
        binding?.run {
            progressHUD.show()
        }

        binding?.loadingView?.visibility = View.VISIBLE
        val map = PublicParams.helper.getPublicParams(this)
        map["packageName"] = selectedApk.packageName.toString()
        val name = StringBuilder()
        // The pieces are joined with no separators, so package "com.example.game", version code
        // 42, size 1048576 and user id 7 become "com.example.game4210485767" before hashing.
        name.append(selectedApk.packageName)
            .append(selectedApk.appVersionCode)
            .append(selectedApk.appSize)
        val userId = SystemUserCache.getSystemUserCache()?.id
        val identification = Md5Utils.MD5(name.append(userId).toString())
        map["identification"] = identification
        viewModel.checkShare(map)
    }

}
