/*
 * Top-level helpers for Android views, text styling, fragment pagers and paged list adapters. The
 * only mutable state is one click timestamp; every debounced-click entry point routes through
 * setDebouncedClickListener, so all debounced views share it. Styling helpers choose a background
 * and text colour from a number, such as a grade, a temperature or a post type, and apply both to
 * the receiver. setUnreadBadge does more than display: it also writes the unread-reply flag to
 * SystemUserCache and posts an UnreadCountEvent on the default EventBus. setPostTypeStyle first
 * reads a JSON list through ConfigManager and uses fixed mappings only when that string is empty.
 */
package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.community.CommunityNoticeEntity
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig as AppConstants
import event.UnreadCountEvent
import org.greenrobot.eventbus.EventBus

/**
 * view工具类
 */

/**
 * 角标
 * view为TextView显示最多显示99,使用其他任意的View显示大圆点
 */
fun View.setBadgeCount(numberCount: Int) {
    // Counts above 99 show as "99". Zero and negatives still get their text set, but the next line
    // hides the view.
    val str = if (numberCount > 99) "99" else numberCount.toString()
    // Non-TextView receivers take no text, so they act only as a dot that visibility switches on
    // and off.
    if (this is TextView) text = str
    visibility = if (numberCount > 0) View.VISIBLE else View.GONE
}

/**
 * fragment 赋值参数
 */
fun <T : Fragment> T.putFragmentArguments(argsBuilder: Bundle.() -> Unit): T =
    apply { arguments = Bundle().also { it.argsBuilder() } }

/**
 * One timestamp for the whole process, shared by every debounced listener. A click on one view
 * inside the window also suppresses a click on a different view. Zero means no click has passed
 * yet.
 */
private var lastClickTime: Long = 0

/**
 * 防重复性点击 默认400毫秒（view为添加点击的控件）
 */
fun View.setDebouncedClickListener(debounceTimeMillis: Long = 400, onClick: (View) -> Unit) {
    // Example with the 400 ms default: a click at 1000 runs, one at 1300 is dropped because 300 <
    // 400, and one at 1450 runs because 450 ≥ 400.
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // The zero check lets the first click through even when the clock value is small.
        if (lastClickTime != 0L && currentTime - lastClickTime < debounceTimeMillis) {
            return@setOnClickListener  // 在间隔时间内，不执行点击事件
        }
        // Only clicks that pass update the timestamp, so rapid taps do not keep extending the
        // window.
        lastClickTime = currentTime
        onClick(view)
    }
}

/** setDebouncedClickListener as the callers that pass the view write it: setDebouncedClickListener(view) { ... }. */
@JvmName("setDebouncedClickListenerOf")
fun setDebouncedClickListener(view: View?, debounceTimeMillis: Long = 400, onClick: (View) -> Unit) {
    // A null view does nothing and registers no listener.
    view?.setDebouncedClickListener(debounceTimeMillis, onClick)
}

/**
 * The same debounced click under the names other callers use: dispatchDebouncedClick(action = {...}),
 * setOnNoRepeatClickListener {...}, setIntervalClickListener(interval) {...} and setOnDebouncedClick {...}.
 */
fun View.dispatchDebouncedClick(debounceTimeMillis: Long = 400, action: (View) -> Unit) =
    setDebouncedClickListener(debounceTimeMillis, action)

fun View.setOnNoRepeatClickListener(debounceTimeMillis: Long = 400, onClick: (View) -> Unit) =
    setDebouncedClickListener(debounceTimeMillis, onClick)

fun View.setIntervalClickListener(intervalMillis: Long, onClick: (View) -> Unit) =
    setDebouncedClickListener(intervalMillis, onClick)

fun View.setOnDebouncedClick(debounceTimeMillis: Long = 400, onClick: (View) -> Unit) =
    setDebouncedClickListener(debounceTimeMillis, onClick)

/**
 * The clip gets no label, and the confirmation toast uses the application context, not the
 * caller's context.
 */
fun copyToClipboard(context: Context, msg: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    //创建一个剪贴数据集，包含一个简单的文本数据
    val clipData = ClipData.newPlainText(null, msg)
    //把数据集设置（复制）到剪贴板
    clipboardManager.setPrimaryClip(clipData)
    //toast提示用户复制成功
    ToastUtils.show(BaseApplication.getAppContext(), "已复制")
}

/**
 * Each dp conversion goes through DensityUtils with the application instance, so screen density
 * comes from the application and not from an activity.
 */
fun Int.intToPx(): Int = DensityUtils.dpToPx(BaseApplication.getInstance(), toFloat())

/** The dp value in pixels, as `8.dp`. */
val Int.dp: Int
    get() = intToPx()
fun Float.floatToPx(): Int = DensityUtils.dpToPx(BaseApplication.getInstance(), this)
fun Double.doubleToPx(): Int = DensityUtils.dpToPx(BaseApplication.getInstance(), this.toFloat())

/**
 * 获取主题颜色
 */
fun getThemeColor(context: Context, @AttrRes colorResId: Int): Int {
    // Asks the current theme for a single attribute, so the value is read at index 0.
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(colorResId))
    // Used when the attribute does not resolve to a colour in this theme.
    val color = typedArray.getColor(0, 0xFFFAFAFA.toInt())
    // The TypedArray must be recycled after the read; the colour is already copied into a local.
    typedArray.recycle() // 资源回收
    return color
}

/**
 * ViewPager设置FragmentStatePagerAdapter
 */
fun ViewPager.setFragmentStatePagerAdapter(manager: FragmentManager,
                                           fragments: List<Fragment>) =
    apply {
        // The adapter hands out the same Fragment instances from the list and does not create new
        // ones. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the
        // resumed state.
        adapter = object :
            FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
               return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // Returning null means the pager saves no fragment states, so pages are not restored
            // from saved state.
            override fun saveState(): Parcelable? {
                return null
            }

            // An IllegalArgumentException thrown while the primary page is set is printed and
            // swallowed, and paging continues.
            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                try {
                    super.setPrimaryItem(container, position, obj)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        // Tells the pager to re-read the count and items right after the new adapter is attached.
        adapter?.notifyDataSetChanged()
    }

/**
 * ViewPage2 FragmentStateAdapter 在Fragment中
 */
fun ViewPager2.setFragmentStateAdapterForFragment(fragment: Fragment, fragments: List<Fragment>) = apply {
    // Position indexes straight into the list, and the item count is the list size. The list must
    // not shrink while the adapter is attached. The fragment passed in supplies the child
    // FragmentManager and lifecycle; the activity variant below uses the activity instead.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}

/**
 * ViewPage2 FragmentStateAdapter 在Activity中
 */
fun ViewPager2.setFragmentStateAdapterForActivity(activity: FragmentActivity, fragments: List<Fragment>) = apply {
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}


/**
 * EditText键盘搜索回调
 */
fun EditText.setOnEditorDoneListener(onClick: () -> Unit) {
    // Only the search IME action runs the callback and consumes the event. Every other action,
    // including Enter or Done, shows a toast and returns false, so default handling still runs.
    setOnEditorActionListener { textView, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick.invoke()
            return@setOnEditorActionListener true
        } else {
            ToastUtils.show(BaseApplication.getAppContext(), "请输入关键字")
        }
        return@setOnEditorActionListener false
    }
}

/**
 * 专为分页请求设计的数据设置方法。
 * @receiver RecyclerView的Adapter，用于显示数据。
 * @param isRefresh 是否是刷新操作（true：刷新数据，false：分页追加数据）。
 * @param newData 新获取的数据列表。
 * @param pageSize 每页的条目数，默认为10。
 * @param enableLoadMore 默认为false。
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setPagedData(
    isRefresh: Boolean,
    newData: List<T>?,
    pageSize: Int = 10,
    enableLoadMore: Boolean = false
) {
    // 根据是否刷新选择设置数据方式
    if (isRefresh) {
        // A refresh replaces the list even when the new data is null or empty, which clears the
        // adapter.
        setNewInstance(newData as MutableList<T>?) // 刷新数据
    } else {
        // An append with null or empty data adds nothing. Such a page still counts as short, so
        // load-more ends below.
        if (!newData.isNullOrEmpty()) {
            addData(newData)
        }
    }

    // 处理加载更多和剩余数据的逻辑
    val remainingCount = newData?.size ?: 0
    // For example, a refresh or an append with 7 items and pageSize 10 takes this branch. A page
    // with 10 or more items takes the other branch. A null list counts as 0.
    if (remainingCount < pageSize) {
        // 数据少于分页大小时
        loadMoreModule.loadMoreEnd(isRefresh || enableLoadMore)
    } else {
        // 其他情况
        loadMoreModule.loadMoreComplete()
    }
}


fun TextView.setRoundedBackground(
    @ColorRes colorResId: Int,
    cornerRadiusDp: Int
) {
    // The colour resource is resolved to a colour int first; the corner radius goes to ImageLoader
    // still in dp.
    background = ImageLoader.roundedBackground(
        context,
        ContextCompat.getColor(context, colorResId),
        cornerRadiusDp
    )
}


fun TextView.setGradeStyle(grade: Int) {
    // Thresholds run from high to low, so the first match wins. Grade 30 and up gets the top
    // drawable, 20–29 and 10–19 get their own, and everything below 10, including zero and
    // negatives, gets the lowest style. For example, grade 25 fails > 29 and matches > 19. Every
    // branch formats the same string with the grade; only the drawable and colour differ.
    val showBackgroundDrawable = when {
        grade > 29 -> {
            val g30Bg = ContextCompat.getDrawable(context, R.drawable.ic_grade_30_max)
            text = context.getString(R.string.community_grade, grade)
            g30Bg to ContextCompat.getColor(context, R.color.color_B472DD)
        }

        grade > 19 -> {
            val g20Bg = ContextCompat.getDrawable(context, R.drawable.ic_grade20_29)
            text = context.getString(R.string.community_grade, grade)
            g20Bg to ContextCompat.getColor(context, R.color.color_DC8C53)
        }

        grade > 9 -> {
            val g10Bg = ContextCompat.getDrawable(context, R.drawable.ic_grade_10_19)
            text = context.getString(R.string.community_grade, grade)
            g10Bg to ContextCompat.getColor(context, R.color.color_3F7ADC)
        }

        else -> {
            val g1Bg = ContextCompat.getDrawable(context, R.drawable.ic_grade_1_9)
            text = context.getString(R.string.community_grade, grade)
            g1Bg to ContextCompat.getColor(context, R.color.color_9BA7BE)
        }
    }
    background = showBackgroundDrawable.first
    setTextColor(showBackgroundDrawable.second)
}

@SuppressLint("SetTextI18n")
fun TextView.setPostTypeStyle(type: Int, isTop: Boolean) {
    // A non-empty config takes priority. The fixed mapping below is used only when the stored
    // string is empty.
    val configData = ConfigManager.getString("post_type_config")

    if (TextUtils.isEmpty(configData)) {
        when (type) {
            AppConstants.layoutStyle -> {
                background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    cornerRadiusDp = 4
                )
                text = context.getString(R.string.post_notice)
            }
            AppConstants.platformCode -> {
                background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_FF9800),
                    cornerRadiusDp = 4
                )
                text = context.getString(R.string.post_activity)
            }
            AppConstants.loginType -> {
                background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    cornerRadiusDp = 4
                )
                text = context.getString(R.string.post_strategy)
            }
            // Type 4 is matched as a literal, not through AppConstants.
            4 -> {
                background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_FF4D4D),
                    cornerRadiusDp = 4
                )
                text = context.getString(R.string.post_muckrake)
            }
            else -> {
                // Any type that matches no case shows the top label only when isTop is true.
                // Otherwise it clears the background and text, so a recycled row does not keep an
                // old label.
                if (isTop) {
                    background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color),
                        cornerRadiusDp = 4
                    )
                    text = context.getString(R.string.post_top_up)
                } else {
                    background = null
                    text = ""
                }
            }
        }
    } else {
        try {
            // A JSON parse failure gives a null list. The find then yields null, and the code
            // falls through to the isTop or cleared branch.
            val configList: List<CommunityNoticeEntity>? = try {
                val listType = object : TypeToken<List<CommunityNoticeEntity>>() {}.type
                GsonUtils.getGson().fromJson(configData, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // 先尝试根据type找到对应的配置项
            val targetConfig = configList?.find { it.type == type }
            // The first entry whose type matches is used. Duplicate types later in the list are
            // ignored.
            if (targetConfig != null) {
                // 如果找到了对应的配置项，直接设置背景和文本
                background = ImageLoader.roundedBackground(
                    context,
                    Color.parseColor(targetConfig.color),
                    cornerRadiusDp = 4
                )
                // If parseColor rejects the entry's colour, the outer catch handles the exception
                // before the background or text is assigned, and the view keeps what it showed
                // before.
                text = targetConfig.name
            } else if(isTop) {
                // 如果没有找到匹配的type，根据isTop设置默认背景和文本
                background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    cornerRadiusDp = 4
                )
                text = context.getString(R.string.post_top_up)
            }else{
                background = null
                text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}



fun TextView.setTemperatureStyle(temperature: Int) {
    val res = when {
        temperature >= 90 -> {
            // 90 and up uses the first pair, 60–89 the second, and anything below 60 the third.
            // For example, 75 fails ≥ 90 and matches ≥ 60.
            val g30Bg =
                ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
            g30Bg to ContextCompat.getColor(context, R.color.color_ff3b30)
        }

        temperature >= 60 -> {
            val g30Bg =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
            g30Bg to ContextCompat.getColor(context, R.color.color_F67B29)
        }

        else -> {
            val g30Bg =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
            g30Bg to ContextCompat.getColor(context, R.color.color_FFC700)
        }
    }
    res.run {
        val left = res.first
        // setCompoundDrawables draws using the drawable's own bounds, so bounds are set to its
        // minimum size first; with empty bounds the icon would not show. A missing drawable leaves
        // no left icon.
        left?.setBounds(0, 0, res.first?.minimumWidth ?: 0, res.first?.minimumHeight ?: 0)
        setCompoundDrawables(left, null, null, null)
        setTextColor(res.second)
    }
}

/**
 * Exposes the shared debounce timestamp to code outside this file.
 */
fun getLastClickTime(): Long {
    return lastClickTime
}

fun setLastClickTime(lastClickTime: Long) {
    // The fully qualified name is needed because the parameter shadows the top-level property.
    // Setting it to 0 lets the next debounced click through at once.
    com.torvenix.pellanix.basecommons.utils.lastClickTime = lastClickTime
}


/**
 * 设置防重复性点击监听器（默认 400 毫秒）。
 * 可一次性为多个控件绑定点击事件。
 *
 * @param views 目标控件数组
 * @param debounceTimeMillis 防抖时间间隔（毫秒），默认 400ms
 * @param onClick 点击回调，传入被点击的 View
 */
fun setOnNoRepeatClickListeners(
    vararg views: View,
    debounceTimeMillis: Long = 400,
    onClick: (View) -> Unit
) {
    // Each view gets its own listener, but all of them share the one timestamp. A click on any of
    // them blocks the others for the window.
    views.forEach { view ->
        view.setDebouncedClickListener(debounceTimeMillis) { clickedView ->
            onClick(clickedView)
        }
    }
}

/**
 * 设置未读消息数量的红点显示逻辑。
 * 支持数字显示和特殊状态控制，并提供显示开关控制逻辑。
 */
fun View.setUnreadBadge(unreadCount: Int?) {
    // Null hides the badge but keeps its space, and it neither touches the cache nor posts an
    // event.
    when {
        unreadCount == null -> {
            visibility = View.INVISIBLE
        }

        // When display is off, the badge is removed from layout, but the unread flag is still set
        // below.
        unreadCount in 1..99 -> {
            context?.let { ctx ->
                if (SettingsPrefs.isMessageDisplayOn(ctx)) {
                    visibility = View.VISIBLE
                    if (this is TextView) {
                        text = unreadCount.toString()
                    }
                } else {
                    visibility = View.GONE
                }
                // The unread status is set to true for any positive count, whether or not the
                // badge is shown.
                SystemUserCache.setUnReadReplyStatus(true)
            }
        }

        // Zero and negatives hide the badge but keep its space, and they clear the unread
        // status.
        unreadCount < 1 -> {
            // Zero or a negative count keeps the view's space but hides it.
            visibility = View.INVISIBLE
            SystemUserCache.setUnReadReplyStatus(false)
        }

        else -> { // > 99
            context?.let { ctx ->
                if (SettingsPrefs.isMessageDisplayOn(ctx)) {
                    visibility = View.VISIBLE
                    if (this is TextView) {
                        text = "99"
                    }
                } else {
                    visibility = View.GONE
                }
                SystemUserCache.setUnReadReplyStatus(true)
            }
        }
    }
    // 通过 EventBus 上报未读消息状态
    if (unreadCount != null) {
        // Every non-null count is posted with true as the first argument, including zero and
        // negative counts.
        EventBus.getDefault().post(UnreadCountEvent(true, unreadCount))
    }
}

/** The debounced click as the game-library sheets write it: view.safeClicks { ... }. */
fun View.safeClicks(onClick: (View) -> Unit) = setDebouncedClickListener(onClick = onClick)
