/*
 * Forwards each nested reply-details value, null included, into the view model's reply-reply
 * LiveData via postValue, which accepts background-thread calls.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.PostDetailsBean
import kotlinx.coroutines.flow.FlowCollector

internal class PostReplyReplyDetailsCollector(
    private val vm: PostDetailsVm,
) : FlowCollector<PostDetailsBean?> {
    override suspend fun emit(value: PostDetailsBean?) = vm.postReplyReplyDetailsLiveData().postValue(value)
}
