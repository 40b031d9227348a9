/*
 * Runs Runnables on an executor chosen by subclass: the base class creates a new cached thread
 * pool on every execute call, while MainThreadExecutor posts to a Handler on the main looper.
 */
package com.torvenix.pellanix.download.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class TaskExecutor   {


    open fun createExecutor(): Executor {
        return Executors.newCachedThreadPool()
    }

    fun execute(runnable: Runnable?) {
        createExecutor().execute(runnable)
    }


    class MainThreadExecutor : TaskExecutor() {
        class HandlerExecutor : Executor {
            val handler: Handler = Handler(Looper.getMainLooper())
            override fun execute(r: Runnable) {
                handler.post(r)
            }
        }

        override fun createExecutor(): Executor {
            return HandlerExecutor()
        }
    }


    companion object {
        private val defaultExecutor = createDefaultInstance(this)

        private fun createDefaultInstance(b: Companion): TaskExecutor {
            return b.selectExecutor()
        }

        /**
         * If android.os.Build can be loaded, the main-thread executor is chosen; otherwise a plain
         * thread pool is used.
         */
        fun selectExecutor(): TaskExecutor {
            return try {
                Class.forName("android.os.Build")
                MainThreadExecutor()
            } catch (e: ClassNotFoundException) {
                TaskExecutor()
            }
        }

        /**
         * Returns the one instance chosen when the companion was initialized, logging its class on
         * every call.
         */
        fun getExecutor(): TaskExecutor {
            Log.e("OkHttpUtils", defaultExecutor.javaClass.toString())
            return defaultExecutor
        }
    }
}
