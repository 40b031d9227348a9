/*
 * Fetches the surprise dialog for one app and routes both results and errors to surpriseLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch

class SurpriseDialogFetcher(private val vm: AppDetailVM, private val appId: Long) {
    suspend fun fetch() {
        val map: MutableMap<String, Any> =
            PublicParams.helper.getPublicParams(BaseApplication.baseApplication)
        // Set after the public params are built, so it replaces any appId key that map already
        // holds.
        map["appId"] = appId

        val repo: AppRepo = vm.repo
        // catch comes before collect, so it handles failures upstream of the collector only, and
        // the handler posts null instead of rethrowing.
        repo.getSurpriseDialog(map)
            .catch { e -> with(SurpriseErrorHandler(vm)) { this@catch.invoke(e) } }
            .collect(SurpriseCollector(vm))
    }
}
