/*
 * Downloads files over HTTP with OkHttp into local storage and reports progress, completion and
 * failure through listener interfaces. A singleton created on first use holds one configured
 * client. Most single-shot methods instead build a fresh OkHttpClient for each request, enqueue
 * it, and in the asynchronous onResponse stream the body in 2048-byte chunks into a file picked by
 * a helper (external dir, cache dir or explicit path). The resume methods use the shared client,
 * send a Range header taken from the local file length, and append when the server answers 206.
 * Multi-threaded work goes to other classes: the presence of a .cfg file beside the target decides
 * whether a saved chunk pool is loaded, and getThreadCount turns the total size into a thread
 * count.
 */
package com.torvenix.pellanix.download.utils

import android.util.Log
import download.DownloadCallback as TaskCallback
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.bean.MultithreadDownload
import com.torvenix.pellanix.download.bean.TaskEntity
import com.torvenix.pellanix.download.bean.TaskHandler
import com.torvenix.pellanix.download.bean.TaskHandlerM
import com.torvenix.downframework.data.entity.AppInfo
import config.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * OkHttp下载工具类
 *
 */
class OkHttpUtils(client: OkHttpClient?) {


    /**
     * Set by resumeDownload (the DownloadCallback overload) to the call it enqueues; each new
     * resume replaces the previous value.
     */
    private var currentCall: Call? = null

    /**
     * With no client passed in, builds one that retries failed connections, allows 60 s each for
     * connect, read and write, and speaks only HTTP/1.1. This instance is used only by
     * resumeDownload(DownloadCallback), downloadApkPath and startTaskHandler, and its dispatcher
     * is the one cancelByTag walks.
     */
    private val client : OkHttpClient? = if (client == null) {
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
    } else {
        // A caller-supplied client is kept exactly as given, with none of the settings above
        // applied.
        client
    }

    /**
     * Obtained once at construction; getExecutor forwards to it.
     */
    private val executorHolder = TaskExecutor.getExecutor()

    companion object {
        // 10 * 1000 milliseconds, that is 10 seconds.
        private const val TIMEOUT_MS: Long = 10 * 1000

        // Volatile so that a thread passing the unlocked first null check in createInstance sees
        // an instance fully published by another thread.
        @Volatile
        private var instance: OkHttpUtils? = null

        /**
         * 文件缓存路径
         */
        val cacheDirectory: String
            get() {
                // Recomputed on every read: rootDir plus okhttp/download/, ending with a
                // separator, and the folder is created when missing.
                val dir = AppConfig.Storage.rootDir + File.separator + "okhttp" + File.separator + "download" + File.separator
                val dirFile: File = File(dir)
                if (!dirFile.exists()) {
                    if (dirFile.mkdirs()) {
                        Log.d("DownloadTask", "create file dir success")
                    }
                }
                // The path is returned even when mkdirs failed; in that case the file creation
                // that follows in that folder is what fails.
                return dir
            }

        // Passes null, so when it is the first call the singleton gets the default-built client.
        @JvmStatic
        fun getInstance(): OkHttpUtils? {
            return createInstance(null)
        }

        // Double-checked locking: only the client given on the very first call is used. Later
        // calls ignore their argument and return the existing instance.
        fun createInstance(client: OkHttpClient?): OkHttpUtils? {
            if (instance == null) {
                synchronized(OkHttpUtils::class.java) {
                    if (instance == null) {
                        instance = OkHttpUtils(client)
                    }
                }
            }
            return instance
        }
    }

    /**
     * Replaces the last dot and everything after it with .cfg, e.g. game.apk -> game.cfg and
     * a.b.zip -> a.b.cfg. A name with no dot does not match, so data comes back unchanged as data.
     */
    private fun changeExtensionToCfg(provided: String): String {
        val pattern = "(\\.[^.]*$)" // 匹配最后一个点.及其后面的字符
        val regex = Regex(pattern)
        val replacement = ".cfg"
        return regex.replaceFirst(provided, replacement)
    }

    /**
     * Compares the tag to each request's tag() with equals, checking queued calls first and then
     * running ones, but only on this instance's client dispatcher. Calls made through a fresh
     * OkHttpClient() in the methods below live on other dispatchers and are not reached.
     */
    fun cancelByTag(tag: Any) {
        client?.let {
            for (call in it.dispatcher.queuedCalls()) {
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
            for (call in it.dispatcher.runningCalls()) {
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
        }
    }

    /**
     * Always leaves an empty bm.apk in cacheDirectory, deleting any earlier copy first; returns
     * null only when createNewFile throws.
     */
    fun createApkFile(): File? {
        val fileDirectory = cacheDirectory
        val file = File(fileDirectory, "bm.apk")
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Chooses the folder by name. downloadCloud.zip goes to the app's external cache dir and any
     * other name goes to rootDir. Names containing googleapp are placed one level deeper in a
     * SyvimexDownload subfolder, which is created if needed. Any existing file is then replaced by
     * an empty one.
     */
    private fun openExternalFile(fileName: String): File? {
        var filaDirectory : String? = AppConfig.Storage.rootDir
        if ("downloadCloud.zip" == fileName) {
            filaDirectory = BaseApplication.getBaseApplication().externalCacheDir?.absolutePath
        }
        if (fileName.contains("googleapp")) {
            filaDirectory = filaDirectory+ File.separator+"SyvimexDownload"
            val file = File(filaDirectory)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        val file = File(filaDirectory, fileName)
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same delete-then-create step as createApkFile, but for any name inside cacheDirectory.
     */
    private fun openCacheFile(fileName: String): File? {
        val fileDirectory = cacheDirectory
        val file = File(fileDirectory, fileName)
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Creates missing parent folders, then replaces any existing file with an empty one. A bare
     * name such as a.bin has no parentFile, so the folder step is skipped and the file lands in
     * the working directory.
     */
    private fun openPathFile(filePath: String): File? {
        try {
            val file = File(filePath)
            //判断父目录是否存在，不存在则创建
            if (file.parentFile != null && !file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            //判断文件是否存在，存在先删除在创建
            if (file.exists()) {
                file.delete()
            }
            //创建文件
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the count of the first upper bound the byte size falls below. For example, 250 MB =
     * 262,144,000 bytes is at least 200 MB but below 300 MB, so it gets 30. Zero or negative sizes
     * take the first branch and get 20.
     */
    private fun getThreadCount(file: Long): Long {
        val mb = 1024 * 1024 // 1 MB 是 1024 * 1024 字节
        val gb: Long = 1024 * 1024 * 1024 // 1 GB 是 1024 * 1024 * 1024 字节
        return when {
            // mb is an Int; the largest product, 1200 * mb = 1,258,291,200, still fits below Int's
            // 2,147,483,647.
            file < 200 * mb -> 20        // 小于 200 MB，使用 20 线程下载
            file < 300 * mb -> 30        // 200 MB 到 300 MB 之间，使用 30 线程下载
            file < 300 * mb -> 30
            file < 400 * mb -> 40        // 300 MB 到 400 MB 之间，使用 40 线程下载
            file < 500 * mb -> 50        // 400 MB 到 500 MB 之间，使用 50 线程下载
            file < 600 * mb -> 60        // 500 MB 到 600 MB 之间，使用 60 线程下载
            file < 700 * mb -> 70        // 600 MB 到 700 MB 之间，使用 70 线程下载
            file < 800 * mb -> 80        // 700 MB 到 800 MB 之间，使用 80 线程下载
            file < 900 * mb -> 90        // 800 MB 到 900 MB 之间，使用 90 线程下载
            file < 1000 * mb -> 100      // 900 MB 到 1000 MB 之间，使用 100 线程下载
            file < 1200 * mb -> 120      // 1000 MB 到 1200 MB 之间，使用 120 线程下载
            // Double bounds: 1.2 GB is 1,288,490,188.8 bytes, so only sizes from 1,258,291,200 up
            // to that value get 130.
            file < (1.2 * gb) -> 130     // 1200 MB 到 1.2 GB 之间，使用 130 线程下载
            file < (1.5 * gb) -> 150     // 1.2 GB 到 1.5 GB 之间，使用 150 线程下载
            file < (1.8 * gb) -> 180     // 1.5 GB 到 1.8 GB 之间，使用 180 线程下载
            // 2 * gb is a Long, 2,147,483,648. Anything at or above it gets 250.
            file < 2 * gb -> 200         // 1.8 GB 到 2 GB 之间，使用 200 线程下载
            else -> 250                  // 2 GB 及以上，使用 250 线程下载
        }
    }

    /**
     * 下载文件到外部存储目录
     */
    fun enqueueDownload(fileName: String, url: String?, callback: DownloadCallback): Call? {
        // A null url becomes an empty string, which Request.Builder.url rejects with
        // IllegalArgumentException. That case returns null without calling the callback.
        return try {
            val request: Request =
                Request.Builder().url(url ?: "")
                    .header("Referer", "app.example")
                    .build()
            // A new default client for each call: it does not share the 60 s timeouts or the
            // dispatcher of the singleton's client.
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A null body ends the call silently; no callback fires.
                    response.body ?: return
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    var `is`: InputStream? = null
                    var progress: Int
                    var total: Long = 0
                    try {
                        `is` = response.body?.byteStream()
                        // OkHttp reports -1 when the server sends no length.
                        total = response.body?.contentLength() ?: -1
                        // The status is checked only after the stream has been obtained, so the
                        // finally block below still closes it on this early return.
                        if (!response.isSuccessful) {
                            callback.onFail(response.message)
                            return
                        }
                        // When the file could not be created, file is null, FileOutputStream
                        // throws, and the catch below reports onFail with an empty message.
                        val file = openExternalFile(fileName)
                        fos = FileOutputStream(file)
                        if (`is` != null && total != null) {
                            var sum: Long = 0
                            while ((`is`.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                                sum += len
                                // Percent of bytes written so far, e.g. sum 512 of total 2048
                                // gives 25.
                                progress = (sum * 1.0f / total * 100).toInt()
                                callback.onProgress(sum, total, progress)
                            }
                            // onComplete runs after this flush but before finally closes the
                            // streams.
                            fos.flush()
                            // 下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Every write or stream error reaches the caller as an empty message; the
                        // exception itself is only printed.
                        callback.onFail("") //文件导出异常
                    } finally {
                        try {
                            `is`?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 下载到指定父目录下的指定文件
     * @param fileParent 父文件路径
     * @param fileName 下载后文件名
     *
     */
    @Throws(IOException::class)
    fun downloadToDirectory(
        fileParent: String,
        fileName: String,
        url: String?,
        callback: DownloadCallback
    ): Call? {
        // Unlike the other single-shot methods, the target file is prepared synchronously before
        // the request. An IOException from createNewFile propagates to the caller (hence @Throws),
        // while a bad url returns null.
        return try {
            val file = File(fileParent, fileName)
            // 判断文件是否存在
            if (file.exists()) {
                file.delete()
            }
            // exists() || mkdirs() short-circuits: the file is created only when the parent folder
            // is present or could be made.
            val _tempFiles = file.parentFile
            if (_tempFiles.exists() || _tempFiles.mkdirs()) {
                file.createNewFile()
            }
            val request: Request =
                Request.Builder()
                    .url(url ?: "")
                    .header("Referer", "app.example")
                    .build()
            // A fresh default client, as in enqueueDownload.
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body ?: return
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    var `is`: InputStream? = null
                    var progress: Int
                    var total: Long = 0
                    try {
                        `is` = response.body?.byteStream()
                        total = response.body?.contentLength() ?: -1
                        if (!response.isSuccessful) {
                            callback.onFail(response.message)
                            return
                        }
                        // Opens the file prepared above in overwrite mode, so each response starts
                        // it from byte 0.
                        fos = FileOutputStream(file)
                        if (`is` != null && total != null) {
                            var sum: Long = 0
                            while ((`is`.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                                sum += len
                                progress = (sum * 1.0f / total * 100).toInt()
                                callback.onProgress(sum, total, progress)
                            }
                            fos.flush()
                            // 下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Write errors are reported with an empty message; response failures use
                        // response.message above.
                        callback.onFail("") //文件导出异常
                    } finally {
                        try {
                            `is`?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 下载apk文件，保存为缓存目录下的bm.apk
     */
    fun downloadApk(
        url: String?,
        callback: DownloadCallback?
    ) {
        // A null url skips the request entirely and no callback fires. A malformed url is the only
        // failure reported synchronously, through onFail below.
        try {
            val request: Request? = url?.let {
                Request.Builder()
                    .url(it)
                    .header("Referer", "app.example")
                    .build()
            }
            request?.let { _request ->
                val call = OkHttpClient().newCall(_request)
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        callback?.onFail(e.message)
                    }
                    // Fully qualified okhttp3.Response, the same type as the imported Response.
                    override fun onResponse(call: Call, response: okhttp3.Response) {
                        response.body ?: return
                        val buf = ByteArray(2048)
                        var len = 0
                        var fos: FileOutputStream? = null
                        var `is`: InputStream? = null
                        var progress: Int
                        var total: Long = 0
                        try {
                            `is` = response.body?.byteStream()
                            total = response.body?.contentLength() ?: -1
                            if (!response.isSuccessful) {
                                callback?.onFail(response.message)
                                return
                            }
                            // The apk always lands at cacheDirectory/bm.apk, replacing the
                            // previous download.
                            val file = createApkFile()
                            fos = FileOutputStream(file)
                            if (`is` != null && total != null) {
                                var sum: Long = 0
                                while ((`is`.read(buf).also { len = it }) != -1) {
                                    fos.write(buf, 0, len)
                                    sum += len
                                    progress = (sum * 1.0f / total * 100).toInt()
                                    callback?.onProgress(sum, total, progress)
                                }
                                fos.flush()
                                // 下载完成
                                callback?.onComplete(file)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Unlike the other single-shot methods, the exception message is
                            // passed on rather than an empty string.
                            callback?.onFail(e.message)
                        } finally {
                            try {
                                `is`?.close()
                                fos?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        } catch (e: IllegalArgumentException) {
            // Reached when Request.Builder.url rejects the url string.
            callback?.onFail(e.message)
        }
    }

    /**
     * 将下载文件写入缓存目录
     * @param url 网络请求连接
     * @param fileName 文件名 例如downloadCloud.zip
     * @param callback
     */
    fun downloadToCache(
        url: String?,
        fileName: String,
        callback: DownloadCallback
    ): Call? {
        // Writes to cacheDirectory/fileName through openCacheFile. There is no status check here:
        // whatever body the server returns is written and then reported through onComplete.
        return try {
            val request: Request =
                Request.Builder().url(url ?: "")
                    .header("Referer", "app.example")
                    .build()
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body ?: return
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    var `is`: InputStream? = null
                    var progress: Int
                    var total: Long = 0
                    try {
                        `is` = response.body?.byteStream()
                        total = response.body?.contentLength() ?: -1
                        // The file is recreated empty before any byte is read.
                        val file = openCacheFile(fileName)
                        fos = FileOutputStream(file)
                        if (`is` != null && total != null) {
                            var sum: Long = 0
                            while ((`is`.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                                sum += len
                                progress = (sum * 1.0f / total * 100).toInt()
                                callback.onProgress(sum, total, progress)
                            }
                            fos.flush()
                            // 下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFail("") //文件导出异常
                    } finally {
                        try {
                            `is`?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** 经 okhttp 的 Callback 下载的文件，按请求地址记下；getDownloadedFile 取回 */
    private val downloadedFiles = java.util.concurrent.ConcurrentHashMap<String, File>()

    /**
     * 把 url 的内容写入缓存目录的 fileName，写完后交给 callback 的 onResponse
     * （文件由 getDownloadedFile(请求地址) 取得）；请求或写入失败时走 onFailure。
     */
    fun downloadToCache(url: String?, fileName: String, callback: Callback): Call? {
        // Fresh default client and no Referer header. Result and errors are reported through
        // OkHttp's own Callback interface instead of DownloadCallback.
        return try {
            val call = OkHttpClient().newCall(Request.Builder().url(url ?: "").build())
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

                override fun onResponse(call: Call, response: Response) {
                    // The cache file is recreated before the status is checked, so a failed
                    // response still leaves an empty file behind.
                    val file = openCacheFile(fileName)
                    val body = response.body
                    if (!response.isSuccessful || body == null || file == null) {
                        // Closes the response before reporting, because the body will not be read
                        // on this path.
                        response.close()
                        callback.onFailure(call, IOException("download failed: ${response.code}"))
                        return
                    }
                    try {
                        // use closes both streams even when copyTo throws; closing the body stream
                        // also releases the response body.
                        body.byteStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                    } catch (e: IOException) {
                        callback.onFailure(call, e)
                        return
                    }
                    downloadedFiles[call.request().url.toString()] = file
                    // The response handed on has its body already consumed and closed, so the
                    // callback reads the file through getDownloadedFile, not from the response.
                    callback.onResponse(call, response)
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** 同 downloadToCache：整个文件重新下载 */
    fun resumeDownload(url: String?, fileName: String, callback: Callback) {
        // Sends no Range header: the file is recreated and fetched from byte 0 every time.
        downloadToCache(url, fileName, callback)
    }

    /**
     * Returns null for a null url or for an address not recorded by downloadToCache.
     */
    fun getDownloadedFile(url: String?): File? = url?.let { downloadedFiles[it] }

    /**
     * 断点续传
     * @param url 下载连接
     * @param fileName 目标文件名
     */
    fun resumeDownload(url: String?, fileName: String, callback: DownloadCallback?) {
        // Resumes into cacheDirectory/fileName by requesting only the bytes after what is already
        // on disk.
        try {
            // Read once into a local, since each read of the property rebuilds the path and may
            // create folders.
            val cacheDirectory = cacheDirectory
            val targetFile = File(cacheDirectory, fileName)
            if (!targetFile.exists()) {
                val _tempFiles = targetFile.parentFile
                if (_tempFiles.exists() || _tempFiles.mkdirs()) {
                    targetFile.createNewFile()
                }
            } else {
                // 删除一天前的
                val aDay = 24 * 60 * 60 * 1000
                // A partial file older than 24 * 60 * 60 * 1000 = 86,400,000 ms is recreated
                // empty, so stale data restarts from 0. A newer file is kept and resumed.
                if (System.currentTimeMillis() - targetFile.lastModified() > aDay) {
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    targetFile.createNewFile()
                }
            }
            // The resume point is the current file length, e.g. 1,048,576 bytes on disk gives
            // Range bytes=1048576-.
            var offset : Long = 0
            if (targetFile.length() > 0) {
                offset = targetFile.length()
            }
            // Identity encoding keeps the received bytes equal to file bytes, so offsets stay
            // valid. Header names are case-insensitive in HTTP, so RANGE is sent as a normal Range
            // header.
            val request = Request.Builder()
                .url(url ?: "")
                .header("Connection", "close")
                .header("Accept-Encoding", "identity")
                .header("RANGE", "bytes=" + offset+ "-")
                .header("Referer", "app.example")
                .build()
            // Uses the shared client rather than a fresh one; the call is kept in currentCall.
            currentCall = client?.newCall(request)
            currentCall?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A new File object for the same path, since the one above is a local of the
                    // outer method.
                    val targetFile = File(cacheDirectory, fileName)
                    if (response.isSuccessful) {
                        // Any success code other than 206 means the server ignored the range and
                        // sent the whole file, so offset drops to 0 and the file is opened in
                        // overwrite mode below.
                        if (response.code != 206) offset = 0
                        // A null body ends the call without any callback.
                        response.body ?: return
                        var `is`: InputStream? = null
                        var fos: FileOutputStream? = null
                        val buf = ByteArray(2048)
                        var total : Long = 0
                        var len = 0
                        var progress: Int
                        try {
                            `is` = response.body?.byteStream()
                            total = response.body?.contentLength() ?: -1
                            if (!targetFile.exists()) {
                                targetFile.createNewFile()
                            }
                            // Appends only while resuming (offset > 0); otherwise the file is
                            // truncated.
                            fos = FileOutputStream(targetFile, offset > 0)
                            if (`is` != null && total != null) {
                                //剩余内容长度为0，说明已经下载完成
                                if (total == 0L) {
                                    // 下载完成
                                    callback?.onComplete(targetFile)
                                    return
                                }
                                // sum starts at offset so progress includes bytes already on disk.
                                // E.g. offset 400 and contentLength 600: after 100 more bytes, sum
                                // is 500 of 1000, which is 50 percent.
                                var sum = offset
                                while (`is`!!.read(buf).also { len = it } != -1) {
                                    fos!!.write(buf, 0, len)
                                    sum += len
                                    progress = (sum * 1.0F / (offset + total) * 100).toInt()
                                    callback?.onProgress(sum, offset + total, progress)
                                }
                                fos!!.flush()
                                // 下载完成
                                callback?.onComplete(targetFile)
                            }
                        } catch (e: Exception) {
                            // onFail is reported first. On a SocketException the bytes already
                            // written are then flushed, so the file length stays a usable offset
                            // for the next resume.
                            e.printStackTrace()
                            callback?.onFail(e.message)
                            if (e is SocketException) {
                                try {
                                    fos?.let {
                                        it.flush()
                                    }
                                } catch (ioException: IOException) {
                                    ioException.printStackTrace()
                                }
                            }
                        } finally {
                            try {
                                `is`?.close()
                                fos?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // Closed right away, since only the status code and message are used on
                        // this path.
                        response.close()
                        //416：请求范围无效，本地已有内容时视为下载完成
                        if (response.code == 416) {
                            // 416 usually means the offset already equals the full size, so a
                            // non-empty local file counts as finished.
                            if (targetFile.exists() && targetFile.length() > 0) callback?.onComplete(
                                targetFile
                            ) else callback?.onFail(response.message)
                        } else {
                            callback?.onFail(response.message)
                        }
                    }
                }
            })
        } catch (e: IllegalArgumentException) {
            // Catches a rejected url as well as an IOException from preparing the file; both are
            // reported through onFail.
            callback?.onFail(e.message)
        } catch (e: IOException) {
            callback?.onFail(e.message)
        }
    }

    /**
     * 断点续传（分段下载）
     * @param url 下载连接
     */
    fun downloadApkPath(
        url: String?,
        filePath: String,
        callback: DownloadListener?,
    ): Call? {
        // Same range-resume scheme as resumeDownload, but at an explicit path and through
        // DownloadListener, which receives the Call each time; the call is also returned. A zero
        // remaining length is not handled separately: the loop reads nothing and onComplete fires.
        return try {
            val targetFile = File(filePath)
            if (!targetFile.exists()) {
                val _tempFiles = targetFile.parentFile
                if (_tempFiles.exists() || _tempFiles.mkdirs()) {
                    targetFile.createNewFile()
                }
            } else {
                // 删除一天前的
                val aDay = 24 * 60 * 60 * 1000
                // Same one-day rule: an older partial file is recreated empty and the download
                // restarts from 0.
                if (System.currentTimeMillis() - targetFile.lastModified() > aDay) {
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    targetFile.createNewFile()
                }
            }
            var offset : Long = 0
            if (targetFile.length() > 0) {
                offset = targetFile.length()
            }
            val request = Request.Builder()
                .url(url ?: "")
                .header("Connection", "close")
                .header("Accept-Encoding", "identity")
                .header("RANGE", "bytes=" + offset + "-")
                .header("Referer", "app.example")
                .build()
            // Shared client; the call is returned to the caller as well as being passed to every
            // listener event.
            val call = client?.newCall(request)
            call?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFail(e.message, call)
                }

                override fun onResponse(call: Call, response: Response) {
                    val targetFile = File(filePath)
                    if (response.isSuccessful) {
                        // A non-206 success means a full body, so the file is overwritten from the
                        // start.
                        if (response.code != 206) offset = 0
                        // Unlike resumeDownload, a missing body is reported through onFail with an
                        // empty message.
                        response.body?: run {
                            callback?.onFail("", call)
                            return
                        }
                        var `is`: InputStream? = null
                        var fos: FileOutputStream? = null
                        val buf = ByteArray(2048)
                        var total : Long = 0
                        var len = 0
                        var progress: Int
                        try {
                            `is` = response.body?.byteStream()
                            total = response.body?.contentLength() ?: -1
                            if (!targetFile.exists()) {
                                targetFile.createNewFile()
                            }
                            // Appends only when resuming from a non-zero offset.
                            fos = FileOutputStream(targetFile, offset > 0)
                            if (`is` == null || total == null) {
                                callback?.onFail("", call)
                            } else {
                                var sum = offset
                                while (`is`!!.read(buf).also { len = it } != -1) {
                                    fos!!.write(buf, 0, len)
                                    sum += len
                                    // Same sum over offset + total arithmetic as resumeDownload,
                                    // with the call attached to each progress event.
                                    progress = (sum * 1.0F / (offset + total) * 100).toInt()
                                    callback?.onProgress(sum, offset + total, progress, call)
                                }
                                fos!!.flush()
                                // 下载完成
                                callback?.onComplete(targetFile, call)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback?.onFail(e.message, call)
                            // Flushes the partial data after a socket error so its length can
                            // serve as the next offset.
                            if (e is SocketException) {
                                try {
                                   fos?.flush()
                                } catch (ioException: IOException) {
                                    ioException.printStackTrace()
                                }
                            }
                        } finally {
                            try {
                                `is`?.close()
                                fos?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        response.close()
                        //416：请求范围无效，本地已有内容时视为下载完成
                        if (response.code == 416) {
                            // A 416 with local content counts as complete; every other failed
                            // status reports an empty message.
                            if (targetFile.exists() && targetFile.length() > 0) {
                                callback?.onComplete(targetFile, call)
                            } else {
                                callback?.onFail("", call)
                            }
                        } else {
                            callback?.onFail("", call)
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            // No call exists yet when the url or the file setup fails, so the listener gets null
            // and the method returns null.
            callback?.onFail(e.message, null)
            null
        } catch (e: IOException) {
            callback?.onFail(e.message, null)
            null
        }
    }

    /**
     * 下载文件到指定文件路径
     */
    fun downloadFileToPath(
        url: String?,
        filePath: String,
        callback: DownloadCallback
    ): Call? {
        // Writes to an explicit path through openPathFile, which creates missing parent folders.
        // As in downloadToCache, there is no status check, so any body received is written and
        // reported complete.
        return try {
            val request: Request = Request.Builder().url(url ?: "")
                .header("Referer", "app.example")
                .build()
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body ?: return
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    var `is`: InputStream? = null
                    var progress: Int
                    var total: Long = 0
                    try {
                        `is` = response.body?.byteStream()
                        total = response.body?.contentLength() ?: -1
                        // The target is recreated empty before the first byte is written.
                        val file = openPathFile(filePath)
                        fos = FileOutputStream(file)
                        if (`is` != null && total != null) {
                            var sum: Long = 0
                            while ((`is`.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                                sum += len
                                progress = (sum * 1.0f / total * 100).toInt()
                                callback.onProgress(sum, total, progress)
                            }
                            fos.flush()
                            // 下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFail("")
                    } finally {
                        try {
                            `is`?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Deletes both the target and its .cfg sibling in cacheDirectory, so each call starts from
     * nothing rather than resuming. For example, app.apk removes app.apk and app.cfg.
     */
    fun downloadMultithread(
            fileName: String,
            downloadUrl: String,
            threadNum: Long = 200,
            downloadCallback: DownloadCallback
        ) {

            val file = File(cacheDirectory, fileName)
            if (file.exists()){
                file.delete()
            }
            val cfgfileName = changeExtensionToCfg(fileName)
            val cfgFile = File(cacheDirectory, cfgfileName)
            if (cfgFile.exists()){
                cfgFile.delete()
            }
            // A plain new thread runs downloadStart, so this method returns at once; all results
            // come through downloadCallback.
            Thread(Runnable {
                MultithreadDownload(downloadUrl, file, cfgFile, downloadCallback, null, 3).downloadStart()
            }).start()
        }

    /**
     * 结果监听
     */
    interface DownloadCallback {

        /**
         * 下载进度
         *
         * @param progress 下载进度
         * @param total 所有文件大小
         */
        fun onProgress(progress: Long, total: Long, percent: Int)

        /**
         * 下載文件成功
         * @param file 文件路徑
         */
        fun onComplete(file: File?)

        /**
         * 下載文件失败
         */
        fun onFail(msg: String?)
    }

    /**
     * Mirrors DownloadCallback but passes the Call with each event, so a listener can cancel or
     * tell concurrent downloads apart. onFail receives null when no call was ever created.
     */
    interface DownloadListener {
        fun onFail(msg: String?, call: Call?)
        fun onProgress(progress: Long, total: Long, percent: Int, call: Call)
        fun onComplete(file: File?, call: Call)
    }

    /**
     * Delegates to the holder obtained at construction time.
     */
    fun getExecutor(): Executor? {
        return executorHolder.createExecutor()
    }

    /**
     * Reuses the taskEntity stored on appinfo or makes a new one, copies url, path, name, state
     * and md5 into it, and stores it back so later calls see the same object. The download then
     * starts at once on the shared client.
     */
    fun startTaskHandler(appinfo: AppInfo, filePath: String?, fileName: String?, callback: TaskCallback<*>?) : TaskHandler {
        // The cast throws ClassCastException if appinfo holds an entity of another type.
        val taskEntity = (appinfo.taskEntity ?: TaskEntity()) as TaskEntity
        taskEntity.url = appinfo.downloadUrl
        taskEntity.filePath = filePath
        taskEntity.fileName = fileName
        taskEntity.taskStatus = appinfo.state
        taskEntity.fileMd5 = appinfo.fileMd5
        appinfo.taskEntity = taskEntity
        val handler = TaskHandler(client, taskEntity, callback)
        handler.download()
        return handler
    }

    /**
     * A null url, path or name sets taskStatus 3, calls onFailure(null, 302, null) and returns
     * null. Otherwise the status becomes 0 and onFinish runs before any download starts.
     */
    fun scheduleTask(taskEntity: TaskEntity, callback: TaskCallback<*>?): TaskHandlerM? {
        HttpLogger.logError("exec - "+taskEntity.url+ " , " + taskEntity.filePath + " , "+ taskEntity.fileName + " , "+taskEntity.totalSize)

        if (null == taskEntity.url) {
            taskEntity.taskStatus = 3
            callback?.onFailure(null, 302, null)
            return null
        }
        if (taskEntity.filePath == null || taskEntity.fileName == null) {
            taskEntity.taskStatus = 3
            callback?.onFailure(null, 302, null)
            return null
        }
        taskEntity.taskStatus = 0
        callback?.onFinish()
        // The progress file sits beside the target, e.g. movie.mp4 in filePath pairs with
        // movie.cfg.
        val cfgfileName = changeExtensionToCfg(taskEntity.fileName)
        val cfgFile = File(taskEntity.filePath, cfgfileName)
        HttpLogger.logError("TaskDonwloadSpool.canScheduleNewTask() - ${DownloadTaskRegistry.INSTANCE.hasCapacity()}")

        // An existing .cfg is read and deserialized into a pool that TaskHandlerM receives;
        // without one, it gets null instead.
        if (cfgFile.exists()) {
            val buffer = DownloadTask.readFileBytes(cfgFile)
            val pool = DownloadTask.deserialize(buffer)
            // Thread count from the declared total size, e.g. 650 MB gives 70.
            val hreads = getThreadCount(taskEntity.totalSize)
            HttpLogger.logError("exec2 - "+taskEntity.url+ " , "+taskEntity.filePath + " , "+ hreads + " , "+ pool.size())
            val taskHandlerM = TaskHandlerM(taskEntity, callback, pool, cfgFile, hreads)
            // The download starts only when the registry reports spare capacity; otherwise the
            // handler is returned unstarted.
            if (DownloadTaskRegistry.INSTANCE.hasCapacity()) {
                taskHandlerM.download()
            }
            return taskHandlerM
        } else {
            // Same size-based thread count, used for a fresh start with no saved pool.
            val hreads = getThreadCount(taskEntity.totalSize)
            val taskHandlerM = TaskHandlerM(taskEntity, callback, null, cfgFile, hreads)
            if (DownloadTaskRegistry.INSTANCE.hasCapacity()) {
                taskHandlerM.download()
            }
            return taskHandlerM
        }
    }
}
