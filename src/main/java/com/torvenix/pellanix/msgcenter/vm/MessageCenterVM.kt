package com.torvenix.pellanix.msgcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.vm.appdetails.MsgReadIdStateSink
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.http.MessageCenterRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 消息中心：各类消息的分类行；点开消息时标记已读。
 */
class MessageCenterVM : BaseViewModel() {

    val typesLiveData = MutableLiveData<List<UserMessageEntity>?>()

    fun getMessageTypes() {
        viewModelScope.launch {
            MessageCenterRepo.getMessageTypes(PublicParams.getPublicParams(BaseApplication.getContext()))
                .catch {
                    handlerError(it)
                    typesLiveData.value = null
                }
                .collect { typesLiveData.value = it }
        }
    }

    fun markMessageRead(id: Int) {
        val params = PublicParams.getPublicParams(BaseApplication.getContext())
        params["id"] = id
        viewModelScope.launch {
            MessageCenterRepo.markMessageRead(params).catch { it.printStackTrace() }.collect(MsgReadIdStateSink)
        }
    }
}
