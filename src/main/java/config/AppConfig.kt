package config

import android.os.Environment

/**
 * Storage settings of the download engine: the root folder under which downloads and caches go.
 */
object AppConfig {

    object Storage {
        /** 外部存储根目录 */
        val rootDir: String
            get() = Environment.getExternalStorageDirectory().absolutePath
    }
}
