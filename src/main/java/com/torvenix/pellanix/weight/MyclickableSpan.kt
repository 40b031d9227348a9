/*
 * Handles a tap on a span of agreement text by opening NativeWebViewActivity with a url and title
 * chosen by status: 0 opens the user agreement and 1 opens the privacy policy. The link is drawn
 * without an underline.
 */
package com.torvenix.pellanix.weight

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.ChannelUtils
import com.torvenix.pellanix.ui.activity.NativeWebViewActivity

/**
 *  @Description   隐私协议点击
 */
class MyclickableSpan(
    private val status: Int,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(context, NativeWebViewActivity::class.java)
        // Any status other than 0 or 1 still starts the activity, but with no url or title extras.
        if (status == 0) {
            intent.putExtra("url", ChannelUtils.getUserAgreementUrl(context))
            intent.putExtra("title", context.getString(R.string.about_user))
        } else if (status == 1) {
            intent.putExtra("title", context.getString(R.string.abouthint))
            intent.putExtra("url", ChannelUtils.getPrivacyPolicyUrl(context))
        }
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
