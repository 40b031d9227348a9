package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import java.util.LinkedList

/**
 * The stack of open activities, pushed and removed from the application's lifecycle callbacks.
 * The top is the most recently pushed activity.
 */
object ActivityStackManager {

    private val stack: LinkedList<Activity> = LinkedList()

    /** This manager, for the callers that reach it as instance / getInstance(). */
    @JvmStatic
    val instance: ActivityStackManager
        get() = this

    @JvmStatic
    fun push(activity: Activity) {
        synchronized(stack) {
            stack.remove(activity)
            stack.addLast(activity)
        }
    }

    @JvmStatic
    fun addActivity(activity: Activity) = push(activity)

    @JvmStatic
    fun remove(activity: Activity?) {
        synchronized(stack) { stack.remove(activity) }
    }

    @JvmStatic
    fun removeActivity(activity: Activity?) = remove(activity)

    /** The most recently pushed activity still open, or null. */
    @JvmStatic
    fun getTopActivity(): Activity? = synchronized(stack) { stack.peekLast() }

    @JvmStatic
    fun getCurrentActivity(): Activity? = getTopActivity()

    /** The most recent open instance of [cls], or null. */
    @JvmStatic
    fun getActivity(cls: Class<*>): Activity? =
        synchronized(stack) { stack.lastOrNull { it.javaClass == cls } }

    @JvmStatic
    fun containsActivity(cls: Class<*>): Boolean = getActivity(cls) != null

    /** Finishes and removes every open instance of [cls]. */
    @JvmStatic
    fun finishActivity(cls: Class<*>) {
        val matches = synchronized(stack) {
            stack.filter { it.javaClass == cls }.also { stack.removeAll(it) }
        }
        matches.forEach { it.finish() }
    }

    /** Finishes every open activity and empties the stack. */
    @JvmStatic
    fun finishAll() {
        val all = synchronized(stack) { stack.toList().also { stack.clear() } }
        all.forEach { it.finish() }
    }
}
