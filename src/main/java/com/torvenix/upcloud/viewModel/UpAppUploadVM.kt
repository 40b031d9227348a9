package com.torvenix.upcloud.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The upload picker's server checks before an APK goes up.
 */
class UpAppUploadVM : ViewModel() {

    private val repo by lazy { UpCloudStorageRepo() }

    /**
     * Whether the app is on the UP blacklist, asked by one field ("packageName" or "name");
     * [callback] gets the answer, false when the check fails.
     */
    fun isBlackApp(key: String, value: String?, callback: (Boolean) -> Unit) {
        val params = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        params[key] = value ?: ""
        viewModelScope.launch {
            repo.isBlackApp(params)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { callback(it?.data == true) }
        }
    }
}
