package events

/** The speed-up time the user spent from a reward, handed to the MOD plug-in. */
class SpeedUseRewardEvent(val reward: Int)
