package messageevents

/**
 * Posted when the unread-message count changes: show tells whether a badge is wanted at all,
 * count is the raw number of unread messages (not capped at 99).
 */
class BadgeEvent(val show: Boolean, val count: Int)
