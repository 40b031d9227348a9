/*
 * Listens on the default EventBus on the main thread for upload records and progress messages.
 * Records with status 3 whose required parts have finished go to a lazily created
 * BackstageUpAppUploadVM. They are sent as a normal upload when updateStatus is 0 and as an update
 * otherwise. Progress messages update the stored record with the same identification. register
 * must run before events arrive and skips duplicate registration.
 */
package com.torvenix.upcloud.utils.appup

import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.AppWebDiskInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.upcloud.viewModel.BackstageUpAppUploadVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收到上传事件后交给后台上传VM处理
 */
class UploadEventSubscriber  {
	var viewModel: BackstageUpAppUploadVM? = null
	
	 private fun dispatchUpload(it: AppWebDiskInfo) {
		if (viewModel == null) {
			viewModel = BackstageUpAppUploadVM()
		}
	 	if (it.updateStatus == 0) {//普通上传
			viewModel?.uploadApp(BaseApplication.getApplication(),it)
		} else {//更新上传
			viewModel?.uploadAppUpdate(BaseApplication.getApplication(),it)
		}
	}
	
	fun register() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}
	
	fun unregister() {
				EventBus.getDefault().unregister(this)
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: AppWebDiskInfo) {
		// Type 1 waits only for the package, and type 2 waits for both the package and the
		// screenshots; other types are ignored.
		if (event.uploadType == 0 || event.uploadType == 3) {//这两种上传类型不在这里分发
		} else if (event.status == 3) {
			if (event.uploadType == 1 && event.apkUploadOver) {//只上传安装包
					dispatchUpload(event)
			} else if(event.uploadType == 2 && event.imgUploadOver && event.apkUploadOver){//截图上传
					dispatchUpload(event)
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event:UploadMessage) {
		try {
			val ser = SyvimexDBManager.getInstance().getDaoSession().getAppWebDiskInfoDao()
			// unique() yields null when no row matches, so progress for unknown identifications is
			// skipped.
			val info = ser.queryBuilder().where(AppWebDiskInfoDao.Properties.Identification.eq(event.identification))?.unique()
			if (info != null) {
				info.progress = event.progress
				ser.update(info)
			}
		} catch (e: Exception) {
		}
	}
}
