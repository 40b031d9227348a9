/*
 * Opens QQ from the app: a chat with a given number, or a QR-code join link built from a key. Both
 * openers first check that the QQ package is installed and show a toast instead when it is not.
 * openUrlInBundle does not involve QQ; it passes a url to PageJumpUtil.openWebView inside a Bundle
 * under the key "url".
 */
package com.torvenix.pellanix.basecommons.utils

import com.pellanix.basecommonlib.utils.BMToast
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import kotlin.jvm.JvmStatic

object TecentUtil {
    @JvmStatic
    fun openQqChat(context: Context, qqNum: String) {
        if (!isQqInstalled(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转")
            return
        }
        val sb: StringBuilder
        // This one number is sent to a fixed web page through ACTION_VIEW rather than the mqqwpa
        // scheme, and a failure to start it is not caught here, unlike the other branch.
        if (qqNum == "100000001") {
            val qidianQQUrl = "http://chat.example/wpa?_type=wpa&qidian=true"
            val uri = Uri.parse(qidianQQUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } else {
            try {
                sb = StringBuilder()
                sb.append("mqqwpa://im/chat?chat_type=wpa&uin=")
                sb.append(qqNum)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    fun openUrlInBundle(context: Context?, url: String?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        PageJumpUtil.openWebView(context, bundle)
    }

    //通过二维码链接跳转QQ
    fun openQqQrCode(context: Context, key: String) {
        if (!isQqInstalled(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转")
            return
        }
        val intent = Intent()
        // The key is placed into the url as given, after the already percent-encoded k= parameter.
        val data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        intent.data = data
        try {
            // A failure to start, for example when no activity handles the scheme, is swallowed
            // with no toast or log.
            context.startActivity(intent)
        } catch (e: Exception) {

        }

    }
    /**
     * 判断 用户是否安装QQ
     */
    fun isQqInstalled(context: Context): Boolean {
        // Scans every installed package for the exact name com.tencent.mobileqq, and returns false
        // when the list is null or has no match.
        val pm = context.packageManager
        val pinfo = pm.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }
}
