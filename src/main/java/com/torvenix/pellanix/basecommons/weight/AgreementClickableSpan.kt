/*
 * Clickable span that opens one of two agreement pages in an in-app web view, passing the page URL
 * and title in a Bundle to the routed activity.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.ARouterUtils

class AgreementClickableSpan constructor(@JvmField val linkType: Int, @JvmField val mContext: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        // A linkType of 0 selects the user page and 1 the hint page; any other value sends an
        // empty Bundle but still navigates.
        if (linkType == 0) {
            bundle.putString("url", AboutLinks.getAboutUserUrl(mContext))
            bundle.putString("title", mContext.getString(R.string.about_user))
        } else if (linkType == 1) {
            bundle.putString("url", AboutLinks.getAboutHintUrl(mContext))
            bundle.putString("title", mContext.getString(R.string.abouthint))
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", mContext)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so the span neither underlines the text nor applies the link color
        // to it.
        ds.isUnderlineText = false
    }
}
