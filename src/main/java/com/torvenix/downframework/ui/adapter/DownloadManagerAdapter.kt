/*
 * Binds a list of AppInfo download entries to BmDownloadItem rows and turns row clicks (delete,
 * redownload, uninstall, clean, icon) into calls on AppCache, DownloadStarter, PageJumpUtil and
 * confirmation dialogs. Each row is cached by appid in views, so updateProgress and showException
 * can update a row in place without rebinding; setLists clears that cache. After an action changes
 * AppCache, RefreshCallback.onRefresh tells the owner to reload. Redownload first checks
 * connectivity and network type, and on a non-wifi network asks the user through a dialog before
 * starting.
 */
package com.torvenix.downframework.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.BmSetting
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.forum.event.NotifyProgressEvent
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import app.download.DownloadStarter
import com.torvenix.downframework.ui.view.BmDownloadItem
import java.util.HashMap
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmOverloads

class DownloadManagerAdapter @JvmOverloads constructor(private val context: Context?, lists: LinkedList<AppInfo>? = null) : BaseAdapter() {

    /**
     * Optional listener; every call site null-checks it, so actions still update AppCache when no
     * owner is attached.
     */
    var callback: RefreshCallback? = null
    var lists: LinkedList<AppInfo>? = lists
        private set
    /**
     * Texts for clean buttons, matched by index to integers.
     */
    private var strings: Array<String>? = null
    /**
     * List positions that get a clean button; entry i of this list uses strings[i].
     */
    private var integers: List<Int>? = null
    /**
     * Row views by appid, filled lazily in getView and cleared in setLists, so the same app always
     * reuses its own row.
     */
    private val views = HashMap<Long, BmDownloadItem>()

    interface RefreshCallback {
        fun onRefresh()
    }


    /**
     * Replaces the data and clears the row cache, so rows for apps that are no longer listed are
     * not kept. The caller must still call notifyDataSetChanged.
     */
    fun setLists(lists: LinkedList<AppInfo>?, integers: List<Int>?, strings: Array<String>) {
        this.views.clear()
        this.lists = lists
        this.integers = integers
        this.strings = strings
    }

    /**
     * Removes lists entries from index pos down to fisrt inclusive from AppCache, then asks for a
     * refresh. The list itself is not changed here. Example: size 10 and fisrt 6 gives pos 9, so
     * indices 9, 8, 7 and 6 are removed. When pos is below fisrt, nothing is removed but the
     * refresh still runs.
     */
    private fun clean(pos: Int, fisrt: Int) {
        if (lists != null && pos >= fisrt) {
            for (i in pos downTo fisrt) {
                AppCache.removeApp(lists!![i])
            }
        }
        if (callback != null) {
            callback!!.onRefresh()
        }
    }

    override fun getCount(): Int {
        return if (lists != null && lists != null) lists!!.size else 0
    }

    override fun getItem(position: Int): Any? {
        return if (lists != null) {
            lists!![position]
        } else {
            null
        }
    }


    /**
     * The id is the position, not the appid.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored; the row comes from the per-appid cache, so rows are not recycled
     * across apps.
     */
    override fun getView(d: Int, convertView: View?, parent: ViewGroup): View {
        val info = if (lists != null) {
            lists!![d]
        } else {
            null
        }
        val result = if (info != null) {
            views[info.appid]
        } else {
            null
        } ?: BmDownloadItem(context).also {
            if (info != null) {
                views[info.appid] = it
            }
        }

        result.setIcon(info?.icon)
        // When sign is "1", a fixed prefix is added before the app name.
        if (TextUtils.equals("1", info?.sign)) {
            result.setTitle("(加速版)" + (if (info != null) info.appname else null))
        } else {
            result.setTitle(if (info != null) info.appname else null)
        }
        if (info != null) {
            result.setRate(info)
        }
        // Example: integers [3, 7] and strings ["a", "b"]; position 7 is at index 1, so the button
        // shows "b". A null strings gives empty text.
        if (integers != null && integers!!.contains(d)) {
            val text = if (strings == null) "" else strings!![integers!!.indexOf(d)]
            result.showCleanButton(text, object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Clears from this row to the end of the list; an empty list gives -1, and
                    // clean then removes nothing.
                    val lastIndex = if (lists != null) lists!!.size - 1 else -1
                    clean(lastIndex, d)
                }
            })
        }
        result.setButtonListener(info)
        result.setButtonDeleteListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (info != null) {
                    delete(info)
                }
            }
        })
        result.setIconListener { view ->
            val packageName = info?.apppackagename ?: ""
            // Looks up the page target stored for this package, with empty text as the default.
            val packageActivity = SPUtils.getPack(packageName, "")
            val bundle = Bundle()
            // For state 5 with a nonzero modListId, modDetailsId is sent as appId when it is set;
            // otherwise appid is sent.
            if (info?.state == 5 && info.modListId != 0L) {
                if (info.modDetailsId != 0L) {
                    bundle.putString("appId", info.modDetailsId.toString())
                    PageJumpUtil.jump(context, packageActivity, bundle)
                } else {
                    bundle.putString("appId", info.appid.toString())
                    PageJumpUtil.jump(context, packageActivity, bundle)
                }
            } else {
                bundle.putString("appId", info?.appid.toString())
                PageJumpUtil.jump(context, packageActivity, bundle)
            }
        }
        result.setRedownloadListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (info != null) {
                    redownload(info)
                }
            }
        })

        // An appstatus of 2 always fills the bar to 100, whatever progress says.
        if (info != null && info.appstatus == 2) {
            result.setProgressBar(100)
        } else if (info != null) {
            result.setProgressBar(info.progress)
        }
        // Removes the app from AppCache only if it is present, but always asks for a refresh.
        result.setUninstallListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (info != null && AppCache.hasApp(info.appid)) {
                    AppCache.removeApp(info)
                }
                if (callback != null) {
                    callback!!.onRefresh()
                }
            }
        })

        // the last item of a list with more than 5 entries shows the bottom spacer
        val position = lists?.indexOf(info) ?: 0
        // Example: 7 items, so the row at index 6 equals size minus 1 and 7 > 5, and the spacer
        // shows. With 5 items, no row shows it.
        if (position == (if (lists != null) lists!!.size - 1 else -1) && (if (lists != null) lists!!.size else 0) > 5) {
            result.viewHeight?.visibility = View.VISIBLE
        } else {
            result.viewHeight?.visibility = View.GONE
        }
        return result
    }


    /**
     * Asks before downloading over a non-wifi network. The wording and the effect depend on
     * whether the wifi-only setting is on.
     */
    private fun restartShow(b: AppInfo) {
        if (context != null) {
            if (BmSetting.isDownloadOnWifi(context)) {
                BMDialogUtils.createCommonDialog(
                        context,
                        "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                        object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                // 3 turns off wifi-only and restarts; 2 clears both restart flags.
                                when (sum) {
                                    3->{
                                        TrackUtils.onEvent(context, "下载管理器-4G网络重新下载", b.appname?:"")
                                        BmSetting.setDownloadOnWifi(context, false)
                                        b.restartDownload = true
                                        // Only these states are deleted and started again; any
                                        // other state just marks delSucceed and deletes the task.
                                        if (b.state == 5 || b.state == 4 || b.state == 3 || b.state == -1 || b.state == 8) {
                                            AppCache.deleteTask(b)
                                            b.is4GDownload = true
                                            restartDownload(b)
                                        } else {
                                            b.delSucceed = true//删除下载任务
                                            AppCache.deleteTask(b)
                                        }
                                    }
                                    2->{
                                        b.restartDownload = false
                                        b.is4GDownload = false
                                    }
                                }
                            }
                        }).show()

            } else {
                // Same flow as above, but the wifi-only setting is left unchanged.
                BMDialogUtils.createDialog(
                        context,
                        "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                        "等待WLAN",
                        "继续",
                        object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                when(sum){
                                    3->{
                                        TrackUtils.onEvent(context, "下载管理器-4G网络重新下载", b.appname?:"")
                                        b.restartDownload = true
                                        if (b.state == 5 || b.state == 4 || b.state == 3 || b.state == -1 || b.state == 8) {
                                            AppCache.deleteTask(b)
                                            b.is4GDownload = true
                                            restartDownload(b)
                                        } else {
                                            b.delSucceed = true//删除下载任务
                                            AppCache.deleteTask(b)
                                        }
                                    }
                                    2->{
                                        b.restartDownload = false
                                        b.is4GDownload = false
                                    }
                                }
                            }
                        }).show()
            }
        }
    }

    /**
     * Checks connectivity first. On wifi it restarts at once for the states listed below; on any
     * other connected network it defers to restartShow's dialog.
     */
    private fun restart(appInfo: AppInfo) {
        if (context != null) {
            TrackUtils.onEvent(context, "下载管理器-重新下载", appInfo.appname?:"")
        }
        //重新下载
        if (BmNetWorkUtils.isNetworkConnected()) {
            /**
             * 根据当前网络的状态,设置是否可以下载.
             * */
            if (DownloadManagerAdapter.isWifiConnected(context)) {

                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                    AppCache.deleteTask(appInfo)
                    restartDownload(appInfo)
                } else {
                    appInfo.delSucceed = true//删除下载任务
                    AppCache.deleteTask(appInfo)

                }

            } else {
                restartShow(appInfo)
            }
        } else {
            // With no network, only a toast is shown and the task is left unchanged.
            BMToast.show(context, "网络还没准备好，请先连接网络")
        }
    }

    /**
     * 重新下载任务
     */
    fun restartDownload(appInfo: AppInfo?) {

        // AppCache.resetAppInfo supplies the entry to start; its appstatus is reset to 0 before it
        // is passed on.
        val info = AppCache.resetAppInfo(appInfo)
        if (info != null) {
            info.appstatus = 0
        }
        DownloadStarter.getInstance().startDownload(context, info, true)
        if (callback != null) {
            callback!!.onRefresh()
        }
    }

    private fun redownload(clickInfo: AppInfo) {
        restart(clickInfo)
    }

    /**
     * Shows a confirmation dialog; only code 3 deletes.
     */
    private fun delete(b: AppInfo) {
        if (context != null) {
            val content = "删除任务将同时删除已下载的本地文件,确定删除？"
            BMDialogUtils.createCommonDialog(
                    context,
                    content,
                    object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                            when (sum) {
                                3 -> {
                                    TrackUtils.onEvent(context, "下载管理器-删除", b.appname?:"")
                                    AppCache.removeApp(b)
                                    if (callback != null) {
                                        callback!!.onRefresh()
                                    }
                                    // Resets state and progress after removal, so the event below
                                    // carries a cleared entry.
                                    b.state = -1
                                    b.progress = 0
                                    // A sticky post keeps this last event for subscribers that
                                    // register later.
                                    EventBus.getDefault().postSticky(NotifyProgressEvent(b))
                                    (context as DownloadManagerActivity).refreshList()
                                }
                            }
                        }
                    }).show()
        }
    }

    /**
     * Updates the cached row directly; when no row exists for this appid yet, asks for a full
     * refresh instead.
     */
    fun updateProgress(info: AppInfo) {
        val view = views[info.appid]
        if (view != null) {
            view.updateProgress(info)
        } else {
            if (callback != null) {
                callback!!.onRefresh()
            }
        }
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    /**
     * Does nothing when the app has no cached row.
     */
    fun showException(info: AppInfo) {
        val view = views[info.appid]
        if (view != null) {
            view.showException(info)
        }
    }

    companion object {
        /**
         * True only when the active network is of type wifi; no active network gives false.
         */
        private fun isWifiConnected(context: Context?): Boolean {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
