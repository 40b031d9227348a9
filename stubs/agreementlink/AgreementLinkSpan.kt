// Stand-in for the QQ mini-game SDK's agreement link span, which no registry serves: a tap opens
// the link's address in a browser (or runs the click handler given instead), drawn underlined
// when asked.
package agreementlink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AgreementLinkSpan(
    private val activity: Activity,
    private val link: LinkRange,
    private val underline: Boolean,
    private val onClick: View.OnClickListener?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (onClick != null) {
            onClick.onClick(widget)
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
    }
}
