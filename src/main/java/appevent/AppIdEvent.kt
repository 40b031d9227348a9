package appevent

/**
 * 打开了某个游戏（appId）的页面或下载的事件（EventBus）
 */
class AppIdEvent(val appId: Long)
