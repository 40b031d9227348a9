package com.fennonor.ipc.service

import com.fennonor.ipc.ModCloudMessage

/**
 * The cloud-archive calls the standalone sandbox process serves to the host: upload, download,
 * overwrite an archive with a fresh grab, and whether a local archive exists. Each result comes
 * back as a string through the callback.
 */
interface ICloudBinderService {
    fun cloudUpload(message: ModCloudMessage, callback: (String) -> Unit)

    fun cloudDownload(message: ModCloudMessage, callback: (String) -> Unit)

    fun uploadCloudFileGrab(message: ModCloudMessage, callback: (String) -> Unit)

    fun checkCloudFileExit(strLocalArchivePath: String?): Boolean
}
