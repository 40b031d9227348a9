package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils

/**
 * One shared cloud save on the home page's player-archive row: the game (icon, name), the save
 * (name, heat, description, screenshot) and who shared it (avatar, nickname, date).
 */
class BmPlayerArchiveItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val gameIcon: ImageView
    private val gameName: TextView
    private val archiveName: TextView
    private val heat: TextView
    private val instructions: TextView
    private val userName: TextView
    private val fileTime: TextView
    private val userIcon: ImageView
    private val screenshot: ImageView

    init {
        inflate(context, R.layout.bm_item_player_archive_sub, this)
        gameIcon = findViewById(R.id.iv_archive_game_icon)
        gameName = findViewById(R.id.tv_archive_game_name)
        archiveName = findViewById(R.id.tv_archive_name)
        heat = findViewById(R.id.tv_archive_heat)
        instructions = findViewById(R.id.tv_archive_instructions)
        userName = findViewById(R.id.tv_archive_user_name)
        fileTime = findViewById(R.id.tv_archive_file_time)
        userIcon = findViewById(R.id.iv_archive_user_icon)
        screenshot = findViewById(R.id.iv_archive_screenshot)
    }

    fun setGameIcon(url: String?) = BmGlideUtils.displayImage(context, url, gameIcon)

    fun setGameName(name: String?) {
        gameName.text = name
    }

    fun setCloudArchiveName(name: String?) {
        archiveName.text = name
    }

    fun setDegreeOfHeat(value: Int) {
        heat.text = value.toString()
    }

    fun setArchiveInstructions(text: String?) {
        instructions.text = text
    }

    fun setUserName(name: String?) {
        userName.text = name
    }

    fun setFileTime(time: String?) {
        fileTime.text = time
    }

    fun setUserIcon(url: String?) = BmGlideUtils.displayCircleImage(context, url, userIcon)

    fun setArchiveScreenshot(url: String?) = BmGlideUtils.displayImage(context, url, screenshot)
}
