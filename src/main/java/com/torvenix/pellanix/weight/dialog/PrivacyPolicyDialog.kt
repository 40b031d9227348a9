/*
 * Shows the privacy-policy dialog. It inflates an update layout with a changed-policy section when
 * an update bean is given, and the plain layout otherwise. The factory create is the only way in
 * and always allows closing by outside touch, while the back key is ignored. Callers chain the
 * setters and withListener on the returned dialog; both buttons report their code to the listener
 * and then dismiss the dialog.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.PrivacyPolicyUpdateBean
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.ui.activity.NativeWebViewActivity

class PrivacyPolicyDialog private constructor(context: Context, private val cancelableOnTouchOutside: Boolean, private val updateBean: PrivacyPolicyUpdateBean?): Dialog(context) {

    interface ActionListener  {
        fun onButtonClick(dialog: PrivacyPolicyDialog?, which: Int)
    }

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    /**
     * Holds whichever of the two layouts init chose; show requests a fresh layout on it.
     */
    private val rootView: View
    var listener: ActionListener? = null

    companion object {
        /**
         * Codes passed to ActionListener.onButtonClick: 1 for cancel, 2 for confirm.
         */
        const val BUTTON_CANCEL = 1
        const val BUTTON_CONFIRM = 2



        fun create(context: Context, bean: PrivacyPolicyUpdateBean?): PrivacyPolicyDialog =
            PrivacyPolicyDialog(context,true, bean)

    }

    init {
        // The no-title feature has to be requested before setContentView, so it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = if (updateBean != null) {
            View.inflate(context, R.layout.dialog_privacy_policy_update, null)
        } else {
            View.inflate(context, R.layout.dialog_privacy_policy, null)
        }
        this.setContentView(rootView)
        initViews()
        setButtonListeners()
    }

    private fun initViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        contentView = findViewById<TextView>(R.id.tv_content)
        cancelView = findViewById<TextView>(R.id.tv_cancel)
        confirmView = findViewById<TextView>(R.id.tv_confirm)
        this.setCanceledOnTouchOutside(cancelableOnTouchOutside)

        // Looked up whichever layout was inflated and used without a null check, so each layout
        // must contain this scroll view.
        val scrollView = findViewById<NestedScrollView>(R.id.update_scrollview)
        scrollView.isVerticalScrollBarEnabled = true

        if (updateBean != null) {
            // These views are only looked up when an update bean exists, so only the update layout
            // needs them. The section shows the bean's title followed by a colon, and its content
            // rendered from HTML.
            findViewById<LinearLayout>(R.id.privacy_policy_update_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.privacy_policy_update_time).text = updateBean.title + ":"
            findViewById<TextView>(R.id.privacy_policy_update_content).text = Html.fromHtml(updateBean.content)

            findViewById<TextView>(R.id.privacy_policy_update_click).setOnClickListener { view: View? ->
                val intent = Intent(context, NativeWebViewActivity::class.java)
                intent.putExtra("title", context.getString(R.string.abouthint))
                intent.putExtra("url", AboutLinks.getPolicyUrl(context))
                context.startActivity(intent)
            }
        }
    }

    private fun setButtonListeners() {
        this.cancelView?.setOnClickListener { view: View? ->
            listener?.onButtonClick(this, 1)
            this.dismiss()
        }
        this.confirmView?.setOnClickListener { view: View? ->
            listener?.onButtonClick(this, 2)
            this.dismiss()
        }
    }

    fun setTitleText(text: Int): PrivacyPolicyDialog {
        titleView?.setText(text)
        return this
    }

    /**
     * Every setter returns this for chaining; the nullable overloads ignore null and keep the
     * current text.
     */
    fun setTitleText(text: String?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        titleView?.text = text
        return this
    }

    fun setContentText(text: Int): PrivacyPolicyDialog {
        contentView?.setText(text)
        return this
    }

    /**
     * Chosen only when the argument's static type is SpannableStringBuilder. It makes clickable
     * spans respond to taps and hides the tap highlight, which the CharSequence overload does not
     * do.
     */
    fun setContentText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContentText(text: CharSequence?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        return this
    }

    fun setCancelText(text: Int): PrivacyPolicyDialog {
        cancelView?.setText(text)
        return this
    }

    fun setCancelText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        cancelView?.text = text
        return this
    }

    fun setCancelText(text: String?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        cancelView?.text = text
        return this
    }

    fun setConfirmText(text: Int): PrivacyPolicyDialog {
        confirmView?.setText(text)
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        confirmView?.text = text
        return this
    }

    fun setConfirmText(text: String?): PrivacyPolicyDialog {
        if (text == null) {
            return this
        }
        confirmView?.text = text
        return this
    }

    /**
     * Replaces any listener set earlier, including one assigned through the public field.
     */
    fun withListener(listener: ActionListener?): PrivacyPolicyDialog {
        this.listener = listener
        return this
    }


    /**
     * Left empty so the back key never closes the dialog.
     */
    override fun onBackPressed() {

    }

    override fun show() {
        // Requests a new layout pass on the root before the window is shown.
        rootView.requestLayout()
        super.show()
    }
}
