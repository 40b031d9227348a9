/*
 * Builds a VIP-upgrade dialog from the dialog_upgrade_vip layout with the BMDialog style. Callers
 * chain Builder setters and then call build(). Each content setter also marks its view to be
 * filled, so a view whose setter was never called keeps the layout's own content. Each button gets
 * a click handler only when its listener was set before build().
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 *  描述：升级VIP的dialog
 */

class UpgradeVipDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Content values are read once when build() runs. The listeners are different: the click
     * handlers read the listener fields again at every click, which is why each handler rechecks
     * for null.
     */
    class Builder(private val mContext: Context) {
        private var cumulativeRecharge: Spanned? = null
        private var avatarUrl: String? = null
        private var userName: String? = null
        private var upgradeInstructions: String? = null
        private var buyCardListener: DialogInterface.OnClickListener? = null
        private var rechargeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        /**
         * The show flags record that a setter was called, even with null, so a null name or avatar
         * still triggers the fallback to the cached system user in build().
         */
        private var showCumulativeRecharge: Boolean = false
        private var showAvatar: Boolean = false
        private var showUserName: Boolean = false
        private var showUpgradeInstructions: Boolean = false

        fun setCumulativeRecharge(cumulativeRecharge: Spanned?): Builder {
            this.cumulativeRecharge = cumulativeRecharge
            showCumulativeRecharge = true
            return this
        }

        fun setAvatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            showAvatar = true
            return this
        }

        fun setUserName(userName: String?): Builder {
            this.userName = userName
            showUserName = true
            return this
        }

        fun setUpgradeInstructions(upgradeInstructions: String?): Builder {
            this.upgradeInstructions = upgradeInstructions
            showUpgradeInstructions = true
            return this
        }

        fun setCancelListener(cancelListener: DialogInterface.OnClickListener?): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun setRechargeListener(rechargeListener: DialogInterface.OnClickListener?): Builder {
            this.rechargeListener = rechargeListener
            return this
        }

        fun setBuyCardListener(buyCardListener: DialogInterface.OnClickListener?): Builder {
            this.buyCardListener = buyCardListener
            return this
        }

        fun build(): UpgradeVipDialog {
            // instantiate the dialog with the custom Theme
            val inflater = LayoutInflater.from(mContext)
            val d = UpgradeVipDialog(mContext, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_upgrade_vip, null)

            d.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (showAvatar) {
                val ivUserIcon: ImageView = layout!!.findViewById(R.id.iv_user_icon)
                // A non-empty url is loaded with the not-logged-in drawable as placeholder. An
                // empty or null one falls back to the cached system user's headUrl, drawn as a
                // circle, which is null when no user is cached.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    BmImageLoader.displayImage(mContext, avatarUrl, ivUserIcon, R.drawable.weidenglu_touxiang)
                } else {
                    BmImageLoader.displayCircleHeadPortrait(mContext, SystemUserCache.getSystemUserCache()?.headUrl, ivUserIcon)
                }
            }
            if (showUserName) {
                val tvUserName: TextView = layout!!.findViewById(R.id.tv_user_name)
                // An empty or null name falls back to the cached system user's nickname, and the
                // view is left blank if that is null too.
                if (TextUtils.isEmpty(userName)) {
                    tvUserName.text = SystemUserCache.getSystemUserCache()?.nickname
                } else {
                    tvUserName.text = userName
                }
            }
            if (showCumulativeRecharge) {
                val tvCumulativeRecharge: TextView = layout!!.findViewById(R.id.tv_cumulative_recharge)
                tvCumulativeRecharge.text = cumulativeRecharge
            }
            if (showUpgradeInstructions) {
                val tvUpgradeInstructions: TextView = layout!!.findViewById(R.id.tv_upgrade_instructions)
                tvUpgradeInstructions.text = upgradeInstructions
            }
            // set the buy card button
            if (buyCardListener != null) {
                // All three buttons report DialogInterface.BUTTON3 with the dialog as the
                // interface, so one listener shared between them cannot tell which button was
                // clicked. None of them closes the dialog on its own; the listener must call
                // dismiss.
                layout!!.findViewById<TextView>(R.id.tv_buy_card).setOnClickListener({
                    if (buyCardListener != null) {
                        buyCardListener!!.onClick(d, DialogInterface.BUTTON3)
                    }
                })
            }
            // set the recharge button
            if (rechargeListener != null) {
                layout!!.findViewById<TextView>(R.id.tv_recharge).setOnClickListener({
                    if (rechargeListener != null) {
                        rechargeListener!!.onClick(d, DialogInterface.BUTTON3)
                    }
                })
            }

            if (cancelListener != null) {
                layout!!.findViewById<ImageView>(R.id.iv_cancel_recharge).setOnClickListener(
                    {
                        if (cancelListener != null) {
                            cancelListener!!.onClick(d, DialogInterface.BUTTON3)
                        }
                    })
            }
            d.setContentView(layout)
            return d
        }
    }
}
