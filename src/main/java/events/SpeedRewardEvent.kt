package events

/** The speed-up reward the user got, handed to the MOD plug-in. */
class SpeedRewardEvent(val reward: Int)
