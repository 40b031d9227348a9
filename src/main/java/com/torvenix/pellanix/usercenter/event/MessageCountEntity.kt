package com.torvenix.pellanix.usercenter.event

/**
 * The event that asks the pages showing message reminders to redraw them (posted when the message
 * display setting may have changed); one instance serves every post.
 */
class MessageCountEntity private constructor() {
    companion object {
        private val instance = MessageCountEntity()

        @JvmStatic
        fun getInstance(): MessageCountEntity = instance
    }
}
