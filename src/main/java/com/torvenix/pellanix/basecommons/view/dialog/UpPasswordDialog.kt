/*
 * Shows the result of a shared up-password command as one of two cards, built in the constructor
 * from the entity. When upApp has authStatus 1, it shows an app card with icon, version, size and
 * uploader, plus an instant-play or download button. Any other status shows a user card with
 * avatar, nickname and a go-to-homepage button. The button click checks authStatus again with the
 * same test. It then either posts UpGameDownloadEvent on the default EventBus or routes to the
 * community personal-center screen. Both the close icon and the button use debounced clicks and
 * dismiss the dialog afterwards.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.UpPasswordInformationEntity
import com.torvenix.pellanix.basecommons.databinding.DialogUpPasswordBinding
import com.torvenix.pellanix.basecommons.eventbus.app.UpGameDownloadEvent
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import org.greenrobot.eventbus.EventBus

class UpPasswordDialog(context: Context, wordCommand: UpPasswordInformationEntity) : BaseDialog(context) {

    /**
     * The binding is inflated with no parent and without attaching, and its root becomes the
     * dialog content.
     */
    val binding: DialogUpPasswordBinding = DialogUpPasswordBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // If upApp is null, neither branch runs, so both cards keep their layout visibility and
        // the button keeps its layout text. A click then takes the homepage path, because a null
        // authStatus does not equal 1.
        wordCommand.upApp?.let {
            if (it.authStatus == 1) {
                binding.layoutUserInfo.visibility = View.GONE
                binding.ivAppIcon.setIconImage(wordCommand.app?.icon)
                binding.tvAppName.text = wordCommand.app?.name
                binding.tvAppVersion.text = "版本：${wordCommand.androidPackage?.version}"
                binding.tvAppSize.text = wordCommand.androidPackage?.sizeStr
                ImageLoader.loadImage(context, wordCommand.upUserInfoVo?.avatar, binding.ivUpAvatar)
                binding.tvUpNickname.text = wordCommand.upUserInfoVo?.nickname
                // There are two routes to the green instant-play style: supportSecondPlay equal to
                // 1, or, failing that, startMode equal to AppConfig.layoutStyle. Anything else
                // gets the theme-colored download style.
                if(wordCommand.app?.supportSecondPlay == 1){
                    binding.tvBtn.text = "秒玩"
                    binding.secondPlayTag.visibility = View.VISIBLE
                    binding.llBtn.setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                }else{
                    if(wordCommand.app?.startMode == AppConfig.layoutStyle){
                        binding.tvBtn.text = "秒玩"
                        binding.secondPlayTag.visibility = View.VISIBLE
                        binding.llBtn.setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                    }else{
                        binding.tvBtn.text = "立即下载"
                        binding.secondPlayTag.visibility = View.GONE
                        binding.llBtn.setBackgroundResource(R.drawable.shape_bg_color_theme_r22)
                    }
                }
                // The user card was hidden above and the app card is shown here, so only one card
                // is visible.
                binding.layoutAppInfo.visibility = View.VISIBLE
            } else {
                binding.layoutAppInfo.visibility = View.GONE
                ImageLoader.loadImage(context, wordCommand.upUserInfoVo?.avatar, binding.ivUserAvatar)
                binding.tvUserNickname.text = wordCommand.upUserInfoVo?.nickname
                binding.tvBtn.text = context.getString(R.string.go_homepage)
                // The up tag shows only when upUserFlag equals AppConfig.layoutStyle.
                if(wordCommand.upUserInfoVo?.upUserFlag == AppConfig.layoutStyle){
                    binding.upFlagTag.visibility = View.VISIBLE
                }else{
                    binding.upFlagTag.visibility = View.GONE
                }
                // The instant-play tag never shows on the user card.
                binding.secondPlayTag.visibility = View.GONE
                binding.layoutUserInfo.visibility = View.VISIBLE
                binding.llBtn.setBackgroundResource(R.drawable.shape_bg_color_theme_r22)
            }
        }
        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        binding.llBtn.setDebouncedClickListener {
            // This repeats the constructor's authStatus test, so the action always matches the
            // card that is shown.
            if(wordCommand.upApp?.authStatus == 1){
                // The dialog only posts the app and package; whatever subscribes to the event
                // handles the download.
                EventBus.getDefault().post(UpGameDownloadEvent(wordCommand.app,wordCommand.androidPackage))
                dismiss()
            }else{
                val bundle = Bundle()
                // The user id and the raw word command travel to the target screen as string
                // extras.
                bundle.putString("userId",wordCommand.upUserInfoVo?.userId.toString())
                bundle.putString("extraUpWordCommand",wordCommand.upApp?.wordCommand)
                // The target is named by its class string, so this module needs no compile-time
                // reference to it.
                ARouterUtils.navigate(bundle,"com.torvenix.community.ui.activity.CommunityPersonalCenterActivity",context)
                dismiss()
            }
        }
    }
}
