/*
 * Forwards each reply-details value, null included, into the view model's reply-details LiveData
 * via postValue, which accepts calls from background threads.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.PostDetailsBean
import kotlinx.coroutines.flow.FlowCollector

internal class PostReplyDetailsCollector(
    private val vm: PostDetailsVm,
) : FlowCollector<PostDetailsBean?> {
    override suspend fun emit(value: PostDetailsBean?) = vm.postReplyDetailsLiveData().postValue(value)
}
