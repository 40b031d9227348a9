/*
 * Builds a dialog that presents a game with its title, icon, name, version, size, either a keyword
 * row with a ranking tag or a single feature label, and a progress start button, all filled
 * through chained setters. Construction inflates the layout, binds the views and wires the close
 * and start listeners, so the setters are usable right after create. setDisplayStyle chooses
 * between the keyword layout and the plain label. setAppInfo keeps the AppInfo it receives.
 * updateProgress then accepts updates only for that appid, and onStartClick reads its sign to
 * decide whether to close after the callback.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import kotlin.jvm.JvmStatic

/**
 * The cancelable flag controls only cancel on outside touch; back-key cancel keeps Dialog's
 * default.
 */
class GameCommandDialog private constructor(context: Context, val cancelable: Boolean) :
    Dialog(context) {

    private var titleView: AppCompatTextView? = null
    private var appNameView: AppCompatTextView? = null
    private var appIconView: AppCompatImageView? = null
    private var versionView: AppCompatTextView? = null
    private var sizeView: AppCompatTextView? = null
    private var labelView: AppCompatTextView? = null
    private var gameLabelLayout: LinearLayoutCompat? = null
    private var topTagLayout: LinearLayoutCompat? = null
    private var topTagCategoryView: AppCompatTextView? = null
    private var topTagNameView: AppCompatTextView? = null
    /**
     * It is lateinit and non-null, unlike the other views, because fillKeywords takes a non-null
     * layout; bindViews assigns it during init.
     */
    private lateinit var llAppKeywords: LinearLayoutCompat
    private var closeButton: AppCompatImageView? = null
    private var startButton: AppDetailProgressButton? = null

    private var callback: ((dialog: GameCommandDialog) -> Unit)? = null

    /**
     * Holds the last AppInfo passed to setAppInfo and stays null until then; onStartClick reads
     * its sign and updateProgress compares against its appid.
     */
    private var appInfo: AppInfo? = null

    private val contentView: View

    init {

        // Dialog requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (window != null) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        contentView = View.inflate(context, R.layout.dialog_game_command, null)

        setContentView(contentView)

        bindViews()
        setListeners()
    }

    override fun show() {
        contentView.requestLayout()
        super.show()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        appNameView = findViewById(R.id.item_app_name)
        appIconView = findViewById(R.id.item_app_icon)
        versionView = findViewById(R.id.item_app_version)
        sizeView = findViewById(R.id.item_app_size)
        labelView = findViewById(R.id.item_app_label)
        gameLabelLayout = findViewById(R.id.ll_game_label)
        topTagLayout = findViewById(R.id.ll_item_app_tag_top)
        topTagCategoryView = findViewById(R.id.tv_item_app_tag_top_category)
        topTagNameView = findViewById(R.id.tv_item_app_tag_top_name)
        llAppKeywords = findViewById(R.id.ll_app_keywords)
        closeButton = findViewById(R.id.iv_close)
        startButton = findViewById(R.id.tv_start)
        setCanceledOnTouchOutside(cancelable)
    }

    fun setTitle(title: String?): GameCommandDialog {
        titleView?.text = title
        return this
    }

    fun setIconUrl(iconUrl: String?): GameCommandDialog {
        appIconView?.let {
            ImageLoader.loadImage(context, iconUrl, it)
        }
        return this
    }

    fun setAppName(appName: String?): GameCommandDialog {
        appNameView?.text = appName
        return this
    }

    fun setSize(size: String?): GameCommandDialog {
        sizeView?.text = size
        return this
    }

    fun setVersion(version: String?): GameCommandDialog {
        versionView?.text = version
        return this
    }

    fun setDisplayStyle(appInfo: AppInfoEntity): GameCommandDialog {
        // When keywords are present, the keyword row and top tag are shown and the single label is
        // hidden; otherwise the label lists feature names and the keyword row is hidden.
        val appKeywordsFlag = ObjectUtils.isNotEmpty(appInfo.appKeywords)
        if (appKeywordsFlag) {
            //使用 AppKeywords
            updateTopTag(appInfo)
            fillKeywords(appInfo.appKeywords, llAppKeywords, appInfo.tagAppTop)
            gameLabelLayout?.visibility = View.VISIBLE
            labelView?.visibility = View.GONE

        } else {
            if (!appInfo.featureProperties.isNullOrEmpty()) {
                // Only the first two feature names are joined, and a null name becomes an empty
                // part: names A, B, C give "A/B", and a null second name gives "A/".
                labelView?.text =
                    appInfo.featureProperties?.take(2)?.joinToString("/") { it.name ?: "" }
                labelView?.visibility = View.VISIBLE
            } else {
                labelView?.visibility = View.GONE
            }
            gameLabelLayout?.visibility = View.GONE
        }

        return this
    }

    private fun setListeners() {
        closeButton?.setOnClickListener(this::onCloseClick)
        startButton?.setOnClickListener(this::onStartClick)
    }

    fun setCallback(callback: ((dialog: GameCommandDialog) -> Unit)?): GameCommandDialog {
        this.callback = callback
        return this
    }

    fun setAppInfo(info: AppInfo): GameCommandDialog {
        this.appInfo = info
        startButton?.setBtnStatus(info)
        startButton?.setProgress(info.progress)
        return this
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onStartClick(view: View) {
        callback?.invoke(this)
        // The callback runs first. The dialog then stays open only when the kept AppInfo's sign is
        // "0"; with no AppInfo set, null differs from "0", so the dialog closes.
        if (appInfo?.sign != "0") dismiss()
    }

    private fun updateTopTag(appInfoEntity: AppInfoEntity) {
        if (ObjectUtils.isNotEmpty(appInfoEntity.tagAppTop)) {
            topTagLayout?.visibility = View.VISIBLE
            // Category id 1, ids 2 and 8, and id 3 each map to a fixed short label; any other id
            // or a null app hides the category label, while the tag name still shows.
            when (appInfoEntity.app?.categoryId) {
                1 -> {
                    topTagCategoryView?.visibility = View.VISIBLE
                    topTagCategoryView?.text = "BT"
                }

                2, 8 -> {
                    topTagCategoryView?.visibility = View.VISIBLE
                    topTagCategoryView?.text = "单"
                }

                3 -> {
                    topTagCategoryView?.visibility = View.VISIBLE
                    topTagCategoryView?.text = "网"
                }

                else -> {
                    topTagCategoryView?.visibility = View.GONE
                }
            }
            // This is plain concatenation, so tagName "Hot" with order 3 gives "HotNo.3".
            topTagNameView?.text =
                appInfoEntity.tagAppTop?.tagName + "No." + appInfoEntity.tagAppTop?.order
        } else {
            topTagLayout?.visibility = View.GONE
        }
    }

    private fun fillKeywords(
        keywords: List<AppKeywordsEntity>?,
        keywordsLayout: LinearLayoutCompat,
        tagAppTop: TagAppTop?
    ) {
        // A null or empty list leaves the children and the layout's visibility untouched.
        if (!keywords.isNullOrEmpty()) {
            // Every child must be an AppCompatTextView or the cast throws. Child i shows keyword
            // i, and children past the end of the list or holding an empty word are hidden.
            for (i in 0 until keywordsLayout.childCount) {
                val label = keywordsLayout.getChildAt(i) as AppCompatTextView
                if (i < keywords.size) {
                    label.visibility = View.VISIBLE
                    val word = keywords[i].word
                    if (!TextUtils.isEmpty(word)) label.text = word else label.visibility =
                        View.GONE
                } else {
                    label.visibility = View.GONE
                }
                // 判断只展示前两个
                if (ObjectUtils.isNotEmpty(tagAppTop)) {
                    // For example, with four children, three keywords whose second word is empty,
                    // and a top tag: child 0 shows its word, child 1 is hidden for the empty word,
                    // and children 2 and 3 are hidden by this index check.
                    if (i > 1) {
                        label.visibility = View.GONE
                    }
                }
            }
            keywordsLayout.visibility = View.VISIBLE
        }
    }

    fun updateProgress(info: AppInfo) {
        // Updates for any other app are dropped, so the button tracks only the app passed to
        // setAppInfo.
        if (!(info.appid == appInfo?.appid)) return
        startButton?.setBtnStatus(info)
        startButton?.setProgress(info.progress)
    }

    companion object {
        /**
         * Defaults to a dialog that cancels on outside touch.
         */
        @JvmStatic
        fun create(context: Context): GameCommandDialog {
            return GameCommandDialog(context, true)
        }

        @JvmStatic
        fun create(context: Context, cancelable: Boolean): GameCommandDialog {
            return GameCommandDialog(context, cancelable)
        }
    }
}
