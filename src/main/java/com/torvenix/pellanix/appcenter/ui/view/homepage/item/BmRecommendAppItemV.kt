package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton

/**
 * One game row of the home page's vertical list: icon with corner marks, name and suffix label,
 * heat, the first/update keywords, a line of tags and size, a one-line introduction and the
 * download button. Taps on the row go to [parentLayout]; the button's to [setOnButtonListener].
 */
class BmRecommendAppItemV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val parentLayout: View?
    private val icon: BmRoundCardImageView?
    private val name: TextView?
    private val label: TextView?
    private val heat: TextView?
    private val keywords: TextView?
    private val tagLabels: TextView?
    private val introduction: TextView?
    private val downBtn: BmDetailProgressNewButton?

    init {
        inflate(context, R.layout.bm_item_recommend_app_v, this)
        parentLayout = findViewById(R.id.ll_recommend_app_parent)
        icon = findViewById(R.id.iv_recommend_app_icon)
        name = findViewById(R.id.tv_recommend_app_name)
        label = findViewById(R.id.tv_recommend_app_label)
        heat = findViewById(R.id.tv_recommend_app_heat)
        keywords = findViewById(R.id.tv_recommend_app_keywords)
        tagLabels = findViewById(R.id.tv_recommend_app_tags)
        introduction = findViewById(R.id.tv_recommend_app_introduction)
        downBtn = findViewById(R.id.btn_recommend_app_down)
    }

    fun getDownBtn(): BmDetailProgressNewButton? = downBtn

    fun setAppIcon(url: String?) {
        icon?.setIconImage(url)
    }

    fun setAppName(appName: String?) {
        name?.text = appName
    }

    /** The name suffix (e.g. a version label); hidden when empty. */
    fun setAppLabel(text: String?) {
        label?.text = text
        label?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setHeatNumber(count: AppCountEntity?) {
        val value = count?.heatNumber ?: 0
        heat?.text = value.toString()
        heat?.visibility = if (value > 0) View.VISIBLE else View.GONE
    }

    /** The first keyword, then the update keyword, each as given by the server. */
    fun setKeywords(first: AppKeywordsEntity?, update: AppKeywordsEntity?) {
        val words = listOfNotNull(first?.word, update?.word).filter { it.isNotEmpty() }
        keywords?.text = words.joinToString("  ")
        keywords?.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setTagImage(marks: List<AppCornerMarkEntity>?) {
        icon?.setTagImage(marks)
    }

    /** The keywords, then the tags, then the package size, in one line. */
    fun setTagLabels(appKeywords: List<AppKeywordsEntity>?, tags: List<TagsEntity>?, size: String?) {
        val parts = ArrayList<String>()
        appKeywords?.mapNotNullTo(parts) { it.word?.takeIf { w -> w.isNotEmpty() } }
        tags?.mapNotNullTo(parts) { it.name?.takeIf { n -> n.isNotEmpty() } }
        if (!TextUtils.isEmpty(size)) parts.add(size!!)
        tagLabels?.text = parts.joinToString(" · ")
    }

    /**
     * The introduction line: a ranking tag ("tag No. n") when the game is on a chart, else its
     * characteristics, else the features, else the summary; the keywords and first tag lead when
     * nothing else is there. Category 0 games show no ranking.
     */
    fun setIntroduction(
        characteristics: List<GameCharacteristicEntity>?,
        appKeywords: List<AppKeywordsEntity>?,
        firstTagName: String?,
        features: String?,
        summary: String?,
        tagAppTop: TagAppTop?,
        categoryId: Int
    ) {
        val text = when {
            tagAppTop != null && !TextUtils.isEmpty(tagAppTop.tagName) && categoryId != 0 ->
                "${tagAppTop.tagName} No.${tagAppTop.order}"
            !characteristics.isNullOrEmpty() -> characteristics.mapNotNull { it.name }.joinToString(" · ")
            !TextUtils.isEmpty(features) -> features
            !TextUtils.isEmpty(summary) -> summary
            else -> (appKeywords?.mapNotNull { it.word }.orEmpty() + listOfNotNull(firstTagName))
                .filter { it.isNotEmpty() }.joinToString(" · ")
        }
        introduction?.text = text
    }

    fun setOnButtonListener(listener: OnClickListener?) {
        downBtn?.setOnButtonListener(listener)
    }

    fun setDownString(text: String?) {
        downBtn?.setDownString(text)
    }

    fun updateProgress(progress: Int) {
        downBtn?.updateProgress(progress)
    }

    fun updateStatus(info: AppInfo?) {
        downBtn?.updateStatus(info)
    }
}
