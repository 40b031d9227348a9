package com.torvenix.pellanix.sandbox.bean

import android.graphics.drawable.Drawable

/**
 * 要加进沙盒的一款应用：包名、安装包路径、名称，是否装进本应用的沙盒空间（is64；否则交给另装的 MOD 应用），
 * 以及图标。
 */
class AppInfoLite(
    val packageName: String,
    val path: String,
    val label: String,
    val is64: Boolean,
    val icon: Drawable?
)
