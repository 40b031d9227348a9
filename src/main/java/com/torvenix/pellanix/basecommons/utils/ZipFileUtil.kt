/*
 * Packs a file or folder into a zip and unpacks a zip into a folder. Both report success as a
 * Boolean instead of throwing, and the password variants wrap them but return false whenever a
 * password is in play. zipFile walks the source recursively through addToZip, naming entries
 * relative to the source's parent. unzipFile rejects any entry whose resolved path would land
 * outside the target folder. copyAssetDir, an instance method, mirrors an assets path into the
 * app's data directory.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import app.shared.AppGlobals

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class ZipFileUtil {
    companion object {
        /*定义压缩文件输入流的缓冲大小 1M */
        const val BUFFER_SIZE = 1 shl 20
        /**
         *  文件夹解压
         * */
         fun unzipFile(zipFile: File?, folderPath: String): Boolean {
            var result =false
            try {
                val desDir = File(folderPath)
                if (!desDir.exists()) {
                    desDir.mkdirs()
                }
                // basePrefix ends in a separator so that a sibling path such as /data/out2 does
                // not pass a check against /data/out.
                val basePath = File(folderPath + File.separator).canonicalPath
                val basePrefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
                ZipFile(zipFile).use { zf ->
                val entries = zf.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // Directory entries are skipped and folders are created from each file's
                    // parent path, so an empty folder in the zip is not recreated.
                    if (entry.isDirectory) {
                        continue
                    }
                    val savePathStr = folderPath + File.separator + entry.name
                    val savePathStrISO = String(savePathStr.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    val saveFile = File(savePathStrISO)
                    // A name with .. or an absolute part resolves outside basePrefix. It aborts
                    // the whole extraction through this exception, which returns false, and files
                    // already written stay on disk.
                    if (!saveFile.canonicalPath.startsWith(basePrefix)) {
                        throw IOException("Zip entry is outside of the target dir: " + entry.name)
                    }
                    zf.getInputStream(entry).use { `in` ->
                    if (!saveFile.exists()) {
                        val pf = saveFile.parentFile
                        if (!pf.exists()) {
                            pf.mkdirs()
                        }
                        saveFile.createNewFile()
                    }
                    FileOutputStream(saveFile).use { out ->
                    val b = ByteArray(BUFFER_SIZE)
                    while(true) {
                        // read returns -1 at end of stream. Anything not positive ends the copy.
                        val len = `in`!!.read(b)
                        if (len > 0) {
                            out.write(b, 0, len)
                        } else {
                            break
                        }
                    }
                    `in`!!.close()
                    out.close()
                    }
                    }
                }
                }
                // Reached only after every entry has been written. Any exception, including one
                // from a null zipFile, leaves the result false.
                result  = true
            } catch (e: Exception) {
                result =false
            }
            return result

        }
        /**
         * A downloaded cloud save's zip, unpacked into folderPath. isEncoding: its name marks it as
         * zipped with the saves' password (zipWithPassword); as there, only a plain zip (no password
         * set) can be read, so one with a password fails (false).
         */
        fun unzip(zipFile: File?, folderPath: String, isEncoding: Boolean): Boolean =
            if (isEncoding && AppGlobals.accessor.zipPassword.isNotEmpty()) false else unzipFile(zipFile, folderPath)

        /**
         * One folder of a save of several folders: its own zip (zipFile names the entries from the
         * folder) unpacked into dirPath, the folder's parent, so the folder comes back in place.
         */
        fun copyFile(zipFile: File?, dirPath: String): Boolean = unzipFile(zipFile, dirPath)

        /**
         * 文件夹压缩
         * @param sourcePath 源路径
         * @param zipPath    目标路径
         */
        fun zipFile(sourcePath: String?, zipPath: String?): Boolean {
            var result =false
            try {
                val file = File(zipPath)
                // An existing archive at zipPath is removed first, so the output starts empty.
                if (file.exists()) {
                    file.delete()
                }
                ZipOutputStream(FileOutputStream(
                    zipPath)).use { zipOutputStream ->
                val sourceFile = File(sourcePath)
                // Example: sourcePath /a/b/save gives relativeSourcePath /a/b/ and childrenName
                // save, so the file /a/b/save/x/y.dat is stored as save/x/y.dat.
                val relativeSourcePath = sourceFile.parent + File.separator
                val childrenName = sourceFile.name
                addToZip(relativeSourcePath, childrenName, zipOutputStream)
                zipOutputStream.finish()
                zipOutputStream.close()
                }
                result = true
            } catch (e: Exception) {
                result =false
            }
            return result
        }
        /**
         * The cloud saves' zip: a plain zip when password is empty. A password-protected zip needs an
         * encrypting zip library that the build does not have, so one with a password fails (false).
         */
        fun zipWithPassword(sourcePath: String?, zipPath: String?, password: String?): Boolean =
            if (password.isNullOrEmpty()) zipFile(sourcePath, zipPath) else false

        /**
         * Recursive step: childrenName is both the path below relativeSourcePath and the entry
         * name. A folder adds entries only for its files, plus one name ending in the separator
         * when the folder is empty.
         */
        private fun addToZip(relativeSourcePath: String, childrenName: String, zipOutputStream: ZipOutputStream?) {
            /*如果zip输出流为null，直接return*/
            if (zipOutputStream == null) {
                return
            }
            val file = File(relativeSourcePath + childrenName)
            if (file.isFile) {
                val zipEntry = ZipEntry(childrenName)
                FileInputStream(file).use { fileInputStream ->
                zipOutputStream.putNextEntry(zipEntry)
                var bytesIn = ByteArray(4096)
                var read = 0
                while (fileInputStream.read(bytesIn).also { read = it } != -1) {
                    zipOutputStream.write(bytesIn, 0, read)
                }
                zipOutputStream.closeEntry()
                }
                /*文件夹情况*/
            } else {
                // For a path that does not exist, list() returns null, which throws on the next
                // line and makes zipFile return false.
                val files = file.list()
                /*如果文件列表为空*/
                if (files.isEmpty()) {
                    /*空文件夹的处理*/
                    zipOutputStream.putNextEntry(ZipEntry(childrenName + File.separator))
                    zipOutputStream.closeEntry()
                }
                /*压缩文件列表下的文件*/
                for (i in files.indices) {
                    addToZip(relativeSourcePath, childrenName + File.separator + files[i], zipOutputStream)
                }
            }
        }
        /**
         *  生成正确的文件名
         * */
        fun createNestedGbkFile(baseDir: String?, absFileName: String): File {
            // Splits absFileName on "/", treats each segment's ISO-8859-1 bytes as GB2312 text,
            // and nests the segments under baseDir, creating the parent folders but not the file.
            // Example: "a/b/c.txt" creates baseDir/a/b and returns baseDir/a/b/c.txt. A name with
            // no "/" returns baseDir itself, not a file inside it.
            val dirs = absFileName.split("/".toRegex()).toTypedArray()
            var ret = File(baseDir)
            var substr: String? = null
            if (dirs.size > 1) {
                for (i in 0 until dirs.size - 1) {
                    substr = dirs[i]
                    try {
                        substr = String(substr.toByteArray(Charset.forName("8859_1")), Charset.forName("GB2312"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    ret = File(ret, substr!!)
                }
                if (!ret.exists())
                    ret.mkdirs()
                substr = dirs[dirs.size - 1]
                try {
                    substr = String(substr.toByteArray(Charset.forName("8859_1")), Charset.forName("GB2312"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                ret = File(ret, substr!!)
                return ret
            } else {
                return ret
            }
        }
    }
    /**
     * 从assets 下面复制过来文件路径
     * */
    fun copyAssetDir(ctxDealFile: Context, path: String) {
        // A path that lists children is treated as a folder and recursed into, and an empty list
        // is treated as a file and opened. An empty assets folder therefore raises an IOException,
        // which is only printed. Output paths mirror the asset path under dataDir.
        try {
            val str = ctxDealFile.assets.list(path)// 获取assets目录下的所有文件及目录名
            if ((str?.size ?: 0) > 0) {// 如果是目录
                // Output goes to the app's own data directory, under the same relative path.
                val file = File(ctxDealFile.applicationInfo.dataDir, path)
                file.mkdirs()// 如果文件夹不存在，则递归
                for (filePath in str!!) {
                    copyAssetDir(ctxDealFile, "$path/$filePath")
                }
            } else {// 如果是文件
                ctxDealFile.assets.open(path).use { ins ->
                FileOutputStream( File(ctxDealFile.applicationInfo.dataDir, path)).use { fos ->
                val buffer = ByteArray(1024)
                var byteCount = 0
                while (((ins.read(buffer)).also { byteCount = it }) != -1) {// 循环从输入流读取
                                                                            // buffer字节
                    fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                }
                fos.close();// 关闭流
                ins.close();
                }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace();
        }
    }

}
