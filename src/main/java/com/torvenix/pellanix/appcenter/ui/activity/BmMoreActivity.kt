/*
 * Shows a titled list page by placing an AppCommonListFragment built from the launching intent's
 * extras, plus a download-manager button with a download count for every list code except
 * "h5Game". The activity registers with EventBus in initView and unregisters in onDestroy, so the
 * three onEvent handlers only fire between those calls. Each handler just refreshes the count on
 * the action bar.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBinding
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.utils.AppStatusUtils
import event.AppDeleteEvent
import event.AppInfoEvent
import event.DownloadStartEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.NoDoubleClickListener

class BmMoreActivity : BmBaseActivity<ActivityBmMoreBinding>() {

    /**
     * Read from the "title" extra and used as the action bar label, the fragment's "tdCodeName"
     * and getClassName's result, so all three are null when the extra is absent.
     */
    private var title: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_more
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        title = intent.extras?.getString("title")
        binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
        val bundle = Bundle()
        // A missing "manage_dataid" extra becomes 0 in the fragment arguments, while missing
        // string extras are passed on as null.
        bundle.putInt("manage_dataid", intent.getIntExtra("manage_dataid",0))
        bundle.putString("jump_common_list_filter",intent.getStringExtra("jump_common_list_filter"))
        bundle.putString("tdCodeName", title)
        bundle.putString("code", intent.getStringExtra("code"))
        bundle.putString("jump_common_ohter_list_http",intent.getStringExtra("jump_common_ohter_list_http"))
        bundle.putBoolean("jump_recommend_group_list",intent.getBooleanExtra("jump_recommend_group_list",false))

        val transaction: FragmentTransaction =
                supportFragmentManager
                        .beginTransaction()
        transaction.replace(
                R.id.bmmore_activity_framelayout,
                AppCommonListFragment.newInstance(bundle)
        )
        // Unlike commit(), this does not throw when the activity state is already saved, but the
        // fragment swap can then be lost on a state restore.
        transaction.commitAllowingStateLoss()
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }

        //h5Game就不添加下载逻辑了
        if ("h5Game" != intent.getStringExtra("code")) {
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black, true)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    startActivity(Intent(this@BmMoreActivity, DownloadManagerActivity::class.java))
                }
            })
            initDownStatus()
        }
    }

    private fun initDownStatus() {
        AppStatusUtils.updateDownloadCount(binding?.actionBar)
    }

    override fun loadData() {
    }

    override fun getClassName(): String? {
        return title
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStartEvent?) {
        initDownStatus()
    }

    /**
     * With no thread mode, EventBus delivers on the posting thread, so this refresh runs on
     * whatever thread posted the AppInfoEvent. The same holds for AppDeleteEvent below.
     */
    @Subscribe
    fun onEvent(event: AppInfoEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: AppDeleteEvent?) {
        initDownStatus()
    }
}
