package com.torvenix.pellanix.basecommons.base

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.torvenix.pellanix.SyvimexApplicationModule
import dagger.ObjectGraph

/**
 * 应用基类：保存全局 Application，供各模块以不同写法取用（getBaseApplication、getContext、
 * getInstance、appHolder.appContext ...，都指向同一个对象），并记录启动时选定的环境。
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        attach(this)
    }

    /**
     * The Dagger 1 graph of the older screens (InjectActivity, InjectFragment): the clients and
     * their EventBus, made on first use.
     */
    val objectGraph: ObjectGraph by lazy { ObjectGraph.create(SyvimexApplicationModule()) }

    /**
     * The application and its context as one holder (appHolder.appContext, appHolder.application).
     */
    object AppHolder {
        val appContext: Context
            get() = BaseApplication.appContext

        val application: Application
            get() = instance
    }

    companion object {

        /** Set by [attach]; Java reads it as the static field BaseApplication.instance. */
        lateinit var instance: Application

        /** The same application; Java reads BaseApplication.baseApplication, Companion.getBaseApplication(). */
        lateinit var baseApplication: Application

        /** The application context; Java reads the static field BaseApplication.appContext. */
        lateinit var appContext: Context

        val appHolder = AppHolder

        val context: Context
            get() = appContext

        val globalContext: Context
            get() = appContext

        /**
         * The environment code that AppConfig.applyEnvironment takes: 1 PRODUCT, 2 TEST, 3 JOIN,
         * 4 RELEASE, 5 RAP.
         */
        private var mode = 1

        /** The application of [context], as the older screens reach its graph (from/get). */
        @JvmStatic
        fun from(context: Context): BaseApplication = context.applicationContext as BaseApplication

        @JvmStatic
        fun get(context: Context): BaseApplication = from(context)

        @JvmStatic
        fun attach(application: Application) {
            instance = application
            baseApplication = application
            appContext = application.applicationContext ?: application
        }

        @JvmStatic
        @JvmName("baseApplicationOf")
        fun getBaseApplication(): Application = baseApplication

        @JvmStatic
        fun baseApplication(): Application = baseApplication

        @JvmStatic
        @JvmName("contextOf")
        fun getContext(): Context = appContext

        @JvmStatic
        fun context(): Context = appContext

        @JvmStatic
        fun getApplication(): Application = instance

        @JvmStatic
        @JvmName("instanceOf")
        fun getInstance(): Application = instance

        @JvmStatic
        @JvmName("appContextOf")
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun getApp(): Application = instance

        /** Selects the environment (see [getEnvironment]) before AppConfig applies it. */
        @JvmStatic
        fun setMode(mode: Int) {
            this.mode = mode
        }

        @JvmStatic
        fun getEnvironment(): Int = mode

        @JvmStatic
        fun getEnvironmentType(): Int = mode

        /** The SDK keys that the manifest gives as application meta-data. */
        @JvmStatic
        fun getSdkConfig(): Bundle {
            val info = instance.packageManager.getApplicationInfo(instance.packageName, PackageManager.GET_META_DATA)
            return info.metaData ?: Bundle()
        }
    }
}
