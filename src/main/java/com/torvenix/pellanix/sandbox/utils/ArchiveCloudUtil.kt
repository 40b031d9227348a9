/*
 * Builds and inspects file names for cloud archives. A name is either the last path segment of a
 * cover name or is generated from the package name and a random eight-digit number. When
 * AppGlobals.accessor.isEncodeEnabled() is true, the name gets the ENCODE_ARCHIVE_FLAG prefix, and
 * isEncodeArchive later looks for that prefix in a URL's last segment. It also matches download
 * URLs against a host marker chosen by environment type, and writes the path and encode flag as
 * JSON to a config file.
 */
package com.torvenix.pellanix.sandbox.utils

import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.FileUtil
import org.json.JSONObject
import java.util.Random

object ArchiveCloudUtil {
    /**
     * This prefix marks encoded archive names. getCoverArchiveName checks for it so it is never
     * added twice.
     */
    val ENCODE_ARCHIVE_FLAG = "encode_"

    /**
     * 从封面archive name，获取archive name
     */
    fun getCoverArchiveName(coverName: String?, packageName: String?): String {
        if (coverName != null && coverName.isNotEmpty()) {
            val coverNames = coverName.split("/")
            // For example, "a/b/c.zip" gives "c.zip". With encoding on it gives "encode_c.zip",
            // and "a/encode_c.zip" stays "encode_c.zip".
            if (coverName.contains("/") && coverNames.size > 1) {
                if (AppGlobals.accessor.isEncodeEnabled()) {//判断是否开启加密
                    return if(coverNames[coverNames.size-1].startsWith(ENCODE_ARCHIVE_FLAG)){
                        coverNames[coverNames.size - 1]
                    }else{
                        ENCODE_ARCHIVE_FLAG + coverNames[coverNames.size - 1]//加密版本，存档名在拼接存进去
                    }
                }else{
                    return coverNames[coverNames.size - 1]//不加密，直接取出即可
                }
            } else {
                // A cover name with no "/" is thrown away rather than reused, and a fresh name is
                // generated.
                return getRandomName(packageName)//封面没有带路径，用包名和随机数生成存档名称
            }
        } else {
            return getRandomName(packageName)//封面为空，自行生成
        }
    }

    /**
     * 生成存档名称
     * @param packagename 包名
     */
    fun getRandomName(packagename: String?): String {
        /**
         * 8位随机数
         */
        val nextInt: Int = Random().nextInt(89999999) + 10000000
        // nextInt(89999999) + 10000000 ranges from 10000000 to 99999998, so there are always eight
        // digits. For example, package "com.a.b" gives "com-a-b-12345678.zip", or
        // "encode_com-a-b-12345678.zip" with encoding on.
        if (AppGlobals.accessor.isEncodeEnabled()){//加密module开启
            return (ENCODE_ARCHIVE_FLAG + "${packagename?.replace(".","-")}-" + nextInt).toString()+".zip"
        }else{
            return "${packagename?.replace(".","-")}-$nextInt".toString()+".zip"
        }
    }
    fun getRandomNameNew(packagename: String?): String {
        // This never adds the encode prefix. The current millisecond time is appended straight
        // after the eight random digits, giving "com-a-b-<8 digits><millis>.zip".
        val nextInt: Int = Random().nextInt(89999999) + 10000000
        return "${packagename?.replace(".","-")}-${nextInt}${System.currentTimeMillis()}".toString()+".zip"
    }
    /**
     * 是否为加密存档
     */
    fun isEncodeArchive(strCloudArchiveUrl: String?): Boolean {
        // Null gives false. A string with no "/" is also false even if it starts with the prefix,
        // because only a last path segment is tested.
        if (strCloudArchiveUrl != null) {
            var isEncode=false
            val coverNames = strCloudArchiveUrl.split("/")
            if (strCloudArchiveUrl.contains("/") && coverNames.size > 1) {
                if(coverNames[coverNames.size-1].startsWith(ENCODE_ARCHIVE_FLAG)){//截取的文件名如果已encode_开头，则是加密存档名字
                    isEncode = true
                }
            }
            return isEncode
        } else {
            return false
        }
    }
    /**
     * 判断下载地址是否为旧地址
     */
    fun isOldDown(downUrl: String?): Boolean {
        // Matches by substring against one of two host markers, picked by environment type. A null
        // URL gives false in both branches.
        if (BaseApplication.Companion.getEnvironmentType() == 1) {//线上环境
            if (downUrl != null && downUrl.contains("dl.downloads.example")) {
                return true
            }
        } else {
            if (downUrl != null && downUrl.contains("public-test.example")) {
                return true
            }
        }
        return false
    }

    /**
     * 保存存档路径和存档类型到配置文件
     */
    fun writeConf(configPath: String, path: String, isEncode: String) {
        // isEncode is stored as the string it was given, not as a JSON boolean. The resulting JSON
        // text is then written to configPath.
        val jsonObject = JSONObject()
        jsonObject.put("path", path)
        jsonObject.put("isEncode", isEncode)
        FileUtil.writeFile(jsonObject.toString(), configPath)
    }
}
