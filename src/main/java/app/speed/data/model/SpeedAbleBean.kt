package app.speed.data.model

/**
 * 一款可加速的游戏，以包名区分。
 */
class SpeedAbleBean(val packageName: String)
