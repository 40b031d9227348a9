/*
 * Keeps a process-wide list of Activity instances in the order they were added, so code can finish
 * all of them, finish or keep them by exact class, or ask whether a class has an instance. Callers
 * must add and remove activities themselves; the list holds strong references until removeActivity
 * or a removing method drops them. Only addActivity, finishActivity and finishAllExcept lock on
 * the class object; the other methods read or change the list without that lock.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import java.util.LinkedList

/**
 * 用于管理应用中所有activity
 */
object ActivityManager {
    /**
     * Insertion order is kept, so index 0 is the earliest added; addActivity keeps out duplicates.
     */
    private val activities: MutableList<Activity> = LinkedList()
    /**
     * 加入activity到list栈中
     */
    fun addActivity(activity: Activity) {
        // The check and the add share one lock, so two threads cannot both add the same instance.
        synchronized(ActivityManager::class.java) {
            if (!activities.contains(activity)) {
                activities.add(activity)
            }
        }
    }

    /**
     * 删除activity
     */
    fun removeActivity(activity: Activity?) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * 得到第一个加入的activity
     */
    fun getTopActivity(): Activity? {
        // Returns null when the list is empty.
        return if (activities.size > 0) {
            val activity: Activity = activities.get(0)
            activity
        } else {
            null
        }
    }

    /**
     * 结束所有activity
     */
    fun finishAll() {
        // Only calls finish; the entries stay in the list, so hasActivity still finds them until
        // they are removed.
        for (activity in activities) {
            activity.finish()
        }
    }
    /**
     * 结束指定类的Activity
     */
    fun finishActivity(activityClass: Class<*>) {
        if (activities == null) {
            return
        }
        synchronized(ActivityManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.javaClass == activityClass) {
                    // Removing through the iterator keeps the loop from throwing
                    // ConcurrentModificationException; the entry leaves the list before finish
                    // runs.
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }
    /**
     * 判断是否已经有：activityClass的实例存在.
     */
    fun isActivityAlive(activityClass: Class<*>): Boolean {
        if (activities == null) {
            return false
        }
        for (activity in activities) {
            if (activity.javaClass == activityClass) {
                // Decides on the first matching instance only: if that one is finishing, the
                // result is false without checking later instances.
                return !activity.isFinishing
            }
        }
        return false
    }
    /**
     * 结束所有的activity并且清空缓存
     */
    fun finishAllAndClear() {
        for (activity in activities) {
            activity.finish()
        }
        // Cleared after the loop, because clearing during the iteration would break it.
        activities.clear()
    }

    /**
     * 结束除activitySaveClass和activityFinishClass以外的所有Activity
     *
     * @param activitySaveClass  保留的Activity类
     * @param activityFinishClass  同样保留的Activity类
     */
    fun finishAllExcept(activitySaveClass: Class<*>, activityFinishClass: Class<*>) {
        if (activities == null) {
            return
        }
        synchronized(ActivityManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Classes must match exactly, so subclasses are not kept; with [Main, Detail,
                // Login] and Main and Login kept, only Detail is finished and removed.
                if (activity.javaClass != activitySaveClass && activity.javaClass != activityFinishClass) {
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }
    /**
     * 判断是否包含：activityClass的实例.(不需要判断是否退出了)
     */
    fun hasActivity(activityClass: Class<*>): Boolean {
        if (activities == null) {
            return false
        }
        for (activity in activities) {
            if (activity.javaClass == activityClass) {
                return true
            }
        }
        return false
    }
}
