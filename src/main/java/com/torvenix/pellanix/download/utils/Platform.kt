/*
 * Chooses where tasks run: a singleton picked once either posts them to Android's main looper or,
 * when android.os.Build is absent or reports SDK 0, runs them on a cached thread pool. Callers
 * fetch it with getPlatform and pass runnables to executeTask.
 */
package com.torvenix.pellanix.download.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class Platform {
    open fun newExecutor(): Executor {
        return Executors.newCachedThreadPool()
    }

    /**
     * Each call builds a fresh executor, so the base class makes a new thread pool for every task.
     */
    fun executeTask(runnable: Runnable?) {
        newExecutor().execute(runnable)
    }

    class Android : Platform() {
        class MainThreadExecutor : Executor {
            private val handler: Handler = Handler(Looper.getMainLooper())

            override fun execute(r: Runnable) {
                // Posting queues the runnable on the main thread rather than running it on the
                // caller's thread.
                handler.post(r)
            }
        }

        override fun newExecutor(): Executor {
            // newExecutor 可以替换成自己线程池
            return MainThreadExecutor()
        }
    }

    companion object {
        private fun detectPlatform() : Platform {
            try {
                Class.forName("android.os.Build")
                return if (Build.VERSION.SDK_INT != 0) {
                    Android()
                } else {
                    Platform()
                }
            } catch (e: ClassNotFoundException) {
            }
            return Platform()
        }

        /**
         * Set once when the companion initializes, so detection runs a single time.
         */
        private val instance: Platform = detectPlatform()

        public fun getPlatform(): Platform {
            Log.e("OkHttpUtils", instance::class.java.toString())
            return instance
        }
    }
}
