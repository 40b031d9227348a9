package com.torvenix.pellanix.msgcenter.vm

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.http.MessageCenterRepo
import kotlinx.coroutines.flow.Flow

/**
 * 一类消息的分页列表
 */
class MsgSubListVM : BasePageLoadViewModel<UserMessageEntity>() {

    var msgType = 0

    override suspend fun loadRequest(): Flow<List<UserMessageEntity>?> {
        val params = PublicParams.getPublicParams(context)
        params["msgType"] = msgType
        params["pageNum"] = page
        params["pageSize"] = BasePageLoadActivity.PAGE_SIZE
        return MessageCenterRepo.getMessageList(params)
    }
}
