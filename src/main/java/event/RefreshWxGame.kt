package event

/**
 * WeChat sign-in starts for a QQ mini game (QQMiniGameUtils); the ids of the game waiting for it.
 */
class RefreshWxGame(val appId: String?, val qqAppId: String?)
