/*
 * Each call builds and returns a new AppRepo rather than sharing one instance.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.repo.AppRepo

object GiftDetailsRepoFactory : () -> AppRepo {
    override fun invoke(): AppRepo {
        return AppRepo()
    }
}
