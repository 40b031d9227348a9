/*
 * Runs on the UI thread with a user-agreement result and either lets the game start or shows the
 * agreement dialog. A failed request or missing data leads to onAgreed with nothing stored. An
 * agreement that is not compulsory, is already signed, or has empty text also leads to onAgreed,
 * and is first recorded as accepted in shared preferences. Otherwise, while the activity is alive,
 * each occurrence of every link text is made clickable. A dialog that cannot be cancelled is then
 * shown, and its DialogDismissListener is given signAction, which signs the agreement version
 * through ChannelProxy.
 */
package app.useragreement

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.tencent.qqmini.minigame.R
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import agreementlink.AgreementLinkSpan
import agreementlink.LinkMovementHelper
import agreementlink.LinkRange
import dialogutil.DialogFactory
import useragreement.DialogDismissListener
import useragreement.DisagreeClickListener
import useragreement.SignAgreementCallback
import useragreement.UserAgreementData

class AgreementCheckTask(
    val holder: AgreementResultCallback,
    val agreed: Boolean,
    val agreement: UserAgreementData?
) : Runnable {
    override fun run() {
        // A failed request does not block the game: the caller continues at once.
        if (!agreed || agreement == null) {
            holder.onAgreed.invoke()
            QMLog.d("UserAgreementManager", "request faile,enter game")
            return
        }

        val shouldShow = agreement.isCompulsory && !agreement.isSigned
        QMLog.d("UserAgreementManager", "requestUserAgreement callback, isSucc:$agreed,isShow:$shouldShow")

        if (!shouldShow || TextUtils.isEmpty(agreement.text)) {
            QMLog.d("UserAgreementManager", "ua dialog no show,enter game")
            val appId = holder.appId
            val account = holder.miniAppProxy.account
            // The key combines account and appId so that each account is tracked per game. For
            // example, account 42 and appId x1 give ua_42_x1.
            AppLoaderFactory.g().context
                .getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("ua_" + account + "_" + appId, true).apply()
            holder.onAgreed.invoke()
            return
        }

        val activity = holder.activity
        val signAction = object : (DialogInterface) -> Unit {
            override fun invoke(dialog: DialogInterface) {
                ProxyManager.get(ChannelProxy::class.java).signMiniGameUserAgreement(
                    holder.appId,
                    agreement.version,
                    SignAgreementCallback(dialog, holder.appId, holder.onAgreed, holder.activity)
                )
            }
        }

        // A destroyed or finishing activity cannot host the dialog, so the method returns here
        // without calling onAgreed.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // Not null here, because TextUtils.isEmpty is true for null and that case already
        // returned.
        val text = agreement.text!!
        val linkRanges = agreement.linkInfos.map { LinkRange(it.linkText, it.url) }
        val spannableString = SpannableString(text)

        linkRanges.forEach { linkRange ->
            var start = text.indexOf(linkRange.text)
            while (start in 0 until text.length) {
                val end = start + linkRange.text.length
                spannableString.setSpan(
                    AgreementLinkSpan(activity, linkRange, true, null),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Searching again from start + 1 finds every occurrence, overlapping ones
                // included. For example, link text "terms" in "a terms b terms" gets spans at 2..7
                // and 10..15; then indexOf returns -1 and the loop ends.
                start = text.indexOf(linkRange.text, start + 1)
            }
        }

        val dialog: Dialog? = DialogFactory.createDialog(
            activity,
            230,
            agreement.title,
            spannableString.toString(),
            R.string.mini_sdk_disagree,
            R.string.mini_sdk_agree,
            DialogDismissListener(signAction),
            DisagreeClickListener(activity)
        )

        // If createDialog returns null, nothing is shown and onAgreed is not called here.
        dialog?.let { d ->
            val dialogText = d.findViewById<TextView>(R.id.dialogText)
            // Replaces the plain text with the spannable so that the link spans are present on the
            // shown view.
            dialogText?.text = spannableString
            dialogText?.isClickable = true
            dialogText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)
            dialogText?.movementMethod = LinkMovementHelper.instance
            d.setCancelable(false)
            d.show()
        }
    }
}
