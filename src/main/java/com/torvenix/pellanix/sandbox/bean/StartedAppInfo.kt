package com.torvenix.pellanix.sandbox.bean

import java.io.Serializable

/**
 * 沙盒里已启动过的一款游戏，由事件总线发给沙盒首页，首页把已启动的游戏一起交给 MOD 启动页。
 */
class StartedAppInfo : Serializable
