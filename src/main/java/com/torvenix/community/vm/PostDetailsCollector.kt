/*
 * Forwards each post-details value, null included, into the view model's post-details LiveData
 * through postValue.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.PostDetailsBean
import kotlinx.coroutines.flow.FlowCollector

internal class PostDetailsCollector(
    private val vm: PostDetailsVm,
) : FlowCollector<PostDetailsBean?> {
    override suspend fun emit(value: PostDetailsBean?) = vm.postDetailsLiveData().postValue(value)
}
