/*
 * Holds the display state of the bean-earning center as data-binding observable properties, so
 * bound layouts refresh whenever a value changes. Each stored property's setter saves the value
 * and then calls notifyPropertyChanged with its binding id. Several getter-only or delegating
 * properties (spannedLabel, richText, statusText, firstInputText, isActionShown) expose the same
 * stored values under other binding names. The stored setters therefore notify those alias ids as
 * well. The plain set and get functions at the end give callers another route onto the same
 * properties, so their writes notify the layouts too.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import android.app.Application
import android.text.Spanned

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R

import androidx.databinding.library.baseAdapters.BR as BindingIds

class EarnBeansCenterObservable : BaseObservable() {

    /**
     * Resolved once, when the instance is constructed, and read only to load the default sign-in
     * button text from string resources.
     */
    private val ctx: Application = BaseApplication.getApplication()

    @Bindable
    var tvBmdCount: Spanned? = null
        set(value) {
            field = value

            // spannedLabel is also notified because it returns this same value; without it, views
            // bound to spannedLabel would keep showing the old count.
            notifyPropertyChanged(BindingIds.tvBmdCount)
            notifyPropertyChanged(BindingIds.spannedLabel)
        }

    /**
     * Backs firstInputText and getSignTitle. Setting it also notifies firstInputText, so a two-way
     * write through firstInputText refreshes views bound to either name.
     */
    @Bindable
    var taskContinuousSign: String? = "已连续签到0天"
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.taskContinuousSign)
            notifyPropertyChanged(BindingIds.firstInputText)
        }

    /**
     * Backs richText, which is why the setter notifies richText alongside its own id.
     */
    @Bindable
    var taskReissueCard: String? = "补签卡：0张"
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.taskReissueCard)
            notifyPropertyChanged(BindingIds.richText)
        }

    @Bindable
    var springSkinVisible = false
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.springSkinVisible)
        }

    //线性控件的可见性
    @Bindable
    var linearDateVisible = false
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.linearDateVisible)
        }

    @Bindable
    var linearVideoVisible = false
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.linearVideoVisible)
        }

    /**
     * Shown until setWatchVideoReward assigns a new reward label.
     */
    @Bindable
    var tvFrequency: String? = "+5/次"
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.tvFrequency)
        }


    /**
     * Built from HTML once, at construction. setWatchVideoProgress replaces it, and passing null
     * clears what the bound view receives.
     */
    @Bindable
    var tvToday: Spanned? = CommonUtils.htmlToSpanned("(今日：0/10)")
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.tvToday)
        }

    @Bindable
    var tvPointNumTwoVisible = true
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.tvPointNumTwoVisible)
        }

    /**
     * Returned by getTodayPoint, just as tvPointNumThree is returned by getExtraPoint. Both start
     * as null, so those getters return null until a value is set.
     */
    @Bindable
    var tvPointNumTwo: String? = null
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.tvPointNumTwo)
        }

    @Bindable
    var tvPointNumThree: String? = null
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.tvPointNumThree)
        }

    @Bindable
    var ivSignSuccessVisible: Boolean = false
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.ivSignSuccessVisible)
        }


    /***签到相关*/
    //签到页面name
    @Bindable
    var taskSignImmediately: String = ctx.getString(R.string.sign_immediately)
        set(value) {
            field = value

            // statusText returns this field, so it has to be notified in the same step or its
            // views would go stale.
            notifyPropertyChanged(BindingIds.taskSignImmediately)
            notifyPropertyChanged(BindingIds.statusText)
        }
    //签到页面连续签到天数
    @Bindable
    var taskSignDay: String = "已连签0天"
        set(value) {
            field = value

            notifyPropertyChanged(BindingIds.taskSignDay)
        }

    /***任务中心头部与任务区（task_center_head / activity_earn_beans_center 绑定读取）*/
    // 今日已签到：签到奖励区收起
    @Bindable
    var isSignIn: Boolean = false
        set(value) {
            field = value
            // Data binding drops the "is" prefix from a Boolean property, so this property's id is
            // signIn. actionShown is notified too, because isActionShown simply returns isSignIn.
            notifyPropertyChanged(BindingIds.signIn)
            notifyPropertyChanged(BindingIds.actionShown)
        }

    @Bindable
    var isWatchVideoHidden: Boolean = false
        set(value) {
            field = value
            // Its id is watchVideoHidden under the same prefix rule.
            notifyPropertyChanged(BindingIds.watchVideoHidden)
        }

    /** The head's names (task_center_head) for the values above: signed in today. */
    @get:Bindable
    val isActionShown: Boolean
        get() = isSignIn

    @Bindable
    var isSecondInputHidden: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.secondInputHidden)
        }

    /** The head's reissue-card line. */
    @get:Bindable
    val richText: String?
        get() = taskReissueCard

    /** The head's bean count. */
    @get:Bindable
    val spannedLabel: Spanned?
        get() = tvBmdCount

    @Bindable
    var linkText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.linkText)
        }

    /** The head's sign-in button text (立即签到 / 已签到). */
    @get:Bindable
    val statusText: String?
        get() = taskSignImmediately

    /** The head's streak line; the head's two-way binding writes it back. */
    @get:Bindable
    var firstInputText: String?
        get() = taskContinuousSign
        set(value) {
            // There is no field behind this property; the write goes through taskContinuousSign's
            // setter, which notifies both taskContinuousSign and firstInputText.
            taskContinuousSign = value
        }

    @Bindable
    var secondInputText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.secondInputText)
        }

    /***赚豆中心页面读写的签到与看视频状态（EarnBeansCenterActivity）*/
    fun setContinuousSignText(text: String?) {
        // Same as assigning taskContinuousSign, so both that id and firstInputText are notified.
        taskContinuousSign = text
    }

    // 签到弹窗副标题：连续签到天数
    fun getSignTitle(): String? = taskContinuousSign

    // 今日（第二格）签到奖励，"+N"
    fun getTodayPoint(): String? = tvPointNumTwo

    // 明日（第三格）签到奖励，"+N"
    fun getExtraPoint(): String? = tvPointNumThree

    /**
     * Maps the daily-task flag onto linearDateVisible; setWatchVideoVisible does the same for
     * linearVideoVisible. Each write notifies only that one visibility id.
     */
    fun setDailyTaskVisible(visible: Boolean) {
        linearDateVisible = visible
    }

    fun setWatchVideoVisible(visible: Boolean) {
        linearVideoVisible = visible
    }

    fun setWatchVideoProgress(progress: Spanned?) {
        tvToday = progress
    }

    fun setWatchVideoReward(reward: String?) {
        tvFrequency = reward
    }
}
