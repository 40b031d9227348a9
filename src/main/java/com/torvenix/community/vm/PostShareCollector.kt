/*
 * Forwards each share result, null included, into the view model's share LiveData through
 * postValue.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.PostShareEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PostShareCollector(
    private val vm: PostDetailsVm,
) : FlowCollector<PostShareEntity?> {
    override suspend fun emit(value: PostShareEntity?) = vm.postShareLiveData().postValue(value)
}
