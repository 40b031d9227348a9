package com.torvenix.upcloud.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The device's uploads of my web disk: a deleted upload gives its space back on the server. */
class MyWebDiskUpdateVM : ViewModel() {

    private val repo by lazy { UpCloudStorageRepo() }

    fun deleteFile(context: Context, size: Long) {
        val params = PublicParams.getPublicParams(context)
        params["size"] = size
        viewModelScope.launch {
            repo.removeUploadSpace(params)
                .catch { it.printStackTrace() }
                .collect { }
        }
    }
}
