package event

/**
 * A QQ mini game was started (QQMiniGameUtils): the lists may refresh that game's row.
 */
class RefreshGameQq(val appId: Long)
