package events

/** The cloud-save reward the user got, handed to the MOD plug-in. */
class ArchiveRewardEvent(val reward: Int)
