package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 秒玩加载页的上报：广告展示结果，与看完广告（按广告形式领取秒玩奖励）。结果不用，失败只记日志。
 */
class SecondPlayVM : BaseViewModel() {

    /** 看完秒玩广告：游戏 id 与广告形式（图片 1，视频 2） */
    fun reportAdWatch(appId: Long, picture: Boolean) {
        val params = PublicParams.create(BaseApplication.getInstance())
        params["appId"] = appId.toString()
        params["adType"] = if (picture) "1" else "2"
        viewModelScope.launch {
            SandboxRepo.reportAdWatch(params).catch { it.printStackTrace() }.collect { }
        }
    }

    /** 广告展示结果上报 */
    fun advReport(params: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.advReport(params.mapValues { it.value.toString() }).catch { it.printStackTrace() }.collect { }
        }
    }
}
