/*
 * Builds preconfigured dialogs and popups through one-call factory methods. Most of them set up a
 * BmCommonDialog from a numeric style code passed to newInstance or newInstanceCancelable. They
 * then chain the title, body, button texts and click listener, and return whatever the last
 * chained call returns. Other groups wrap BmPriceReminderDialog, ShowUserPwDialog and BuyDialog in
 * the same way, while the image viewer and attach list go through XPopup.Builder. The object holds
 * no state, so its methods can be called in any order. The warm-prompt helpers either fix the
 * title to the warm_prompt string or use warmPromptClicks to adapt a two-method listener onto
 * BmCommonDialog's position-based callback.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.AttachListPopupView

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.interfaces.OnSelectListener

import kotlin.jvm.JvmStatic

/**
 * @description: BM Custom Dialogs
 */
object BmDialogs {

    /**
     * Returns an AlertDialog.Builder themed with R.style.BMDialog whose custom view is the
     * inflated progress layout. No dialog is created or shown here, so the caller must still call
     * create() or show(). startLoading is called on the inflated bar before any dialog is built
     * from the builder.
     */
    @JvmStatic
    fun createProgressDialog(
        context: Context,
        message: String?
    ): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context, R.style.BMDialog)
        // The layout is inflated with a null parent because it is attached later through
        // builder.setView.
        val progressLayout = View.inflate(context, R.layout.dialog_progress, null)
        val bar = progressLayout.findViewById<CommonProgressBar>(R.id.id_cpb_dialog_progress_progress)
        val text = progressLayout.findViewById<TextView>(R.id.id_tv_dialog_progress_tips)
        // A null message leaves the tips TextView empty, since TextView.setText treats null as
        // empty text.
        text.text = message
        bar.startLoading()
        builder.setView(progressLayout)
        return builder
    }

    //region Alert Dialog
    @JvmStatic
    fun showWarmPromptDialog(
        context: Context,
        content: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 1 with the title fixed to the warm_prompt string. No button texts are
        // set here, so the labels are left to BmCommonDialog.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(context.getString(R.string.warm_prompt))
            .setContentText(content)
            .withViewClickListener(listener)
    }

    @JvmStatic
    fun showSimpleConfirmDialog(
        context: Context,
        title: String?, content: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Same chain as the three-argument showWarmPromptDialog, except that the caller supplies
        // the title.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentText(content)
            .withViewClickListener(listener)
    }

    @JvmStatic
    fun showRichWarmPromptDialog(
        context: Context,
        builder: SpannableStringBuilder?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Spannable variant of the warm prompt: the body goes through setContentSpannable rather
        // than setContentText.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(context.getString(R.string.warm_prompt))
            .setContentSpannable(builder)
            .withViewClickListener(listener)
    }

    @JvmStatic
    fun showSimpleDialog(
        context: Context,
        title: String?, content: String?,
        listener: BmCommonDialog.ViewClickListener?,
        cancelable: Boolean
    ): BmCommonDialog {
        // Uses newInstanceCancelable so the caller decides the cancelable flag; otherwise it
        // matches showSimpleConfirmDialog.
        return BmCommonDialog.newInstanceCancelable(
            context,
            1,
            cancelable
        )
            .setTitle(title)
            .setContentText(content)
            .withViewClickListener(listener)
    }

    @JvmStatic
    fun showWarmPromptDialog(
        context: Context,
        content: String?,
        cancel: String?,
        confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Delegates with cancelable = true, so this overload always builds a cancelable warm
        // prompt. Call the six-argument overload to pass false.
        return showWarmPromptDialog(context, content, cancel, confirm, listener, true)
    }

    /**
     * Shared by the other warm-prompt overloads that take custom buttons. The confirm and cancel
     * texts are set explicitly, and the title is always the warm_prompt string.
     */
    fun showWarmPromptDialog(
        context: Context,
        content: String?, cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?, cancelable: Boolean
    ): BmCommonDialog {
        return BmCommonDialog.newInstanceCancelable(
            context,
            1,
            cancelable
        )
            .setTitle(context.getString(R.string.warm_prompt))
            .setContentText(content)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    /** The two buttons of a warm prompt, under the names the sandbox's callers use. */
    interface OnWarmPromptDialogListener {
        /**
         * Called for BmCommonDialog.POSITION_CANCEL. v is the dialog's decor view, or a new
         * unattached View when the dialog or its window is null (see warmPromptClicks).
         */
        fun onCancelListener(v: View)
        fun onConfirmListener(v: View)
    }

    /**
     * Adapts OnWarmPromptDialogListener to BmCommonDialog.ViewClickListener by mapping the
     * reported position onto the two named callbacks. Any position other than POSITION_CONFIRM or
     * POSITION_CANCEL produces no callback.
     */
    private fun warmPromptClicks(context: Context, listener: OnWarmPromptDialogListener) =
        object : BmCommonDialog.ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                // The callbacks require a non-null View. When the dialog or its window is null, a
                // new View built from the captured context is passed instead, and it is not
                // attached to any window.
                val v = dialog?.window?.decorView ?: View(context)
                when (position) {
                    BmCommonDialog.POSITION_CONFIRM -> listener.onConfirmListener(v)
                    BmCommonDialog.POSITION_CANCEL -> listener.onCancelListener(v)
                }
            }
        }

    /**
     * Wraps listener with warmPromptClicks and routes through the five-argument overload, so the
     * resulting dialog is cancelable.
     */
    @JvmStatic
    fun showWarmPromptDialog(
        context: Context,
        content: String?, cancel: String?, confirm: String?,
        listener: OnWarmPromptDialogListener
    ): BmCommonDialog = showWarmPromptDialog(context, content, cancel, confirm, warmPromptClicks(context, listener))

    /** A warm prompt with a second, coloured line under its text. */
    @JvmStatic
    fun showRichWarmPromptDialog(
        context: Context,
        content: String?, describe: String?, describeColor: Int,
        cancel: String?, confirm: String?,
        listener: OnWarmPromptDialogListener
    ): BmCommonDialog = showWarmPromptDialog(context, content, cancel, confirm, warmPromptClicks(context, listener))
        .setDescribeWithColor(describe, describeColor)

    /**
     * Here cancel comes before confirm, whereas the seven-argument showTwoButtonDialog takes
     * confirm first. Swapping the arguments swaps the button labels without any error.
     */
    fun showTwoButtonDialog(
        context: Context,
        title: String?, content: String?,
        cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showThreeButtonDialog(
        context: Context,
        title: String?, contentHtml: String?,
        confirm: String?, noMore: String?, cancel: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 8 with an HTML body plus a no-more label. The seven-argument
        // showTwoButtonDialog builds the same style but sets the body as plain text.
        return BmCommonDialog.newInstance(context, 8)
            .setTitle(title)
            .setContentHtml(contentHtml)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .setNoMoreText(noMore)
            .withViewClickListener(listener)
    }

    @JvmStatic
    fun showWarningDialog(
        context: Context,
        title: String?, content: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 3 with a title and content only; no button text is set.
        return BmCommonDialog.newInstance(
            context,
            3
        )
            .setTitle(title)
            .setContentText(content)
            .withViewClickListener(listener)
    }

    fun showConfirmDialog(
        context: Context,
        title: String, content: String, confirm: String,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 3 with a confirm label and no cancel label. All text parameters are
        // non-null String, so Kotlin callers cannot pass null.
        return BmCommonDialog.newInstance(
            context,
            3
        )
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .withViewClickListener(listener)
    }

    fun showCancelableConfirmDialog(
        context: Context,
        title: String?, content: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?, cancelable: Boolean
    ): BmCommonDialog {
        // Cancelable form of showConfirmDialog that also accepts nullable texts.
        return BmCommonDialog.newInstanceCancelable(
            context,
            3,
            cancelable
        )
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .withViewClickListener(listener)
    }

    fun showConfirmDialogWithContent(
        context: Context,
        title: String, content: String, confirm: String,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Same as showConfirmDialog, except that content is passed to setContentHtml.
        return BmCommonDialog.newInstance(context, 3)
            .setTitle(title)
            .setContentHtml(content)
            .setConfirmText(confirm)
            .withViewClickListener(listener)
    }

    fun showRichWarningDialog(
        context: Context,
        title: String?, builder: SpannableStringBuilder?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 3 with a spannable body. Compare showRichWarmPromptDialog, which uses
        // style code 1 and a fixed title.
        return BmCommonDialog.newInstance(context, 3)
            .setTitle(title)
            .setContentSpannable(builder)
            .withViewClickListener(listener)
    }

    fun showSingleActionDialog(
        context: Context,
        title: String?, contentHtml: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 7: an HTML body with a single confirm label.
        return BmCommonDialog.newInstance(context, 7)
            .setTitle(title)
            .setContentHtml(contentHtml)
            .setConfirmText(confirm)
            .withViewClickListener(listener)
    }

    /** Two buttons with a "no more" check box under the text (confirm is position 3, cancel 2). */
    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        title: String?, content: String?, confirm: String?,
        noMore: String?, cancel: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses the same setters and style code 8 as showThreeButtonDialog, but the body is set as
        // plain text and the no-more text is set before the cancel text.
        return BmCommonDialog.newInstance(context, 8)
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .setNoMoreText(noMore)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showSplitActionDialog(
        context: Context,
        title: String?, contentHtml: String?, confirm: String?,
        noMore: String?, cancel: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 9 with an HTML body and confirm, no-more and cancel labels.
        return BmCommonDialog.newInstance(context, 9)
            .setTitle(title)
            .setContentHtml(contentHtml)
            .setConfirmText(confirm)
            .setNoMoreText(noMore)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showMessageDialog(
        context: Context,
        title: String?, contentHtml: String?, confirm: String?,
        cancel: String?, listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 11 with an HTML body and confirm and cancel labels.
        return BmCommonDialog.newInstance(context, 11)
            .setTitle(title)
            .setContentHtml(contentHtml)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showTwoButtonDialogWithTitle(
        context: Context, title: String?,
        contentHtml: String?, cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 1 like the five-argument showTwoButtonDialog, but the body goes through
        // setContentHtml.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentHtml(contentHtml)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showFooterDialog(
        context: Context, title: String?, content: String?,
        hint: String?, listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Always cancelable. Style code 6 is the only style in this object that is given an input
        // hint.
        return BmCommonDialog.newInstanceCancelable(context, 6, true)
            .setTitle(title)
            .setContentText(content)
            .setInputHint(hint)
            .withViewClickListener(listener)
    }
    //endregion

    //region Rich Dialog
    fun showRichTextDialog(
        context: Context,
        title: String?, content: SpannableStringBuilder?,
        cancel: SpannableStringBuilder?,
        confirm: SpannableStringBuilder?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // The button labels as well as the body are spannables, set through setConfirmSpannable
        // and setCancelSpannable.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentSpannable(content)
            .setConfirmSpannable(confirm)
            .setCancelSpannable(cancel)
            .withViewClickListener(listener)
    }

    fun showRichDialogWithButtons(
        context: Context,
        title: String?, content: SpannableStringBuilder?,
        cancel: String?,
        confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Spannable body with plain String button labels.
        return BmCommonDialog.newInstance(context, 1)
            .setTitle(title)
            .setContentSpannable(content)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showRichCancelableDialog(
        context: Context,
        title: String?, content: CharSequence?,
        describeColor: Int, cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Delegates with cancelable = true.
        return showRichCancelableDialog(context, title, content, describeColor, cancel, confirm, listener, true)
    }

    fun showRichCancelableDialog(
        context: Context,
        title: String?, content: CharSequence?,
        describeColor: Int, cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?, cancelable: Boolean
    ): BmCommonDialog {
        // The title argument becomes the content text, content becomes the coloured describe line,
        // and the dialog title is always the warm_prompt string. For example, title "A" and
        // content "B" show warm_prompt at the top, "A" as the body and "B" in describeColor.
        return BmCommonDialog.newInstanceCancelable(
            context,
            1,
            cancelable
        )
            .setTitle(context.getString(R.string.warm_prompt))
            .setContentText(title)
            .setDescribeWithColor(content, describeColor)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showSequenceDialog(
        context: Context,
        title: String?, content: CharSequence?,
        describe: CharSequence?,
        cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 1 with a describe line set as plain text, without a colour.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentText(content)
            .setDescribeText(describe)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showRichDialog(
        context: Context,
        title: String?, content: String?,
        describe: CharSequence?, describeColor: Int,
        cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?, cancelable: Boolean
    ): BmCommonDialog {
        // Unlike showRichCancelableDialog, the caller's title is used as given, and describe goes
        // through setDescribeHtml together with the colour.
        return BmCommonDialog.newInstanceCancelable(
            context,
            1,
            cancelable
        )
            .setTitle(title)
            .setContentText(content)
            .setDescribeHtml(describe, describeColor)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showSequenceConfirmDialog(
        context: Context,
        title: String, content: String,
        describe: CharSequence?,
        describeColor: Int,
        confirm: String,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Uses style code 3 with a coloured describe line and only a confirm label.
        return BmCommonDialog.newInstance(context, 3)
            .setTitle(title)
            .setContentText(content)
            .setDescribeWithColor(describe, describeColor)
            .setConfirmText(confirm)
            .withViewClickListener(listener)
    }

    fun showSequenceActionDialog(
        context: Context,
        title: String?, content: CharSequence?,
        cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?
    ): BmCommonDialog {
        // Same chain as the five-argument showTwoButtonDialog, but content is a CharSequence, so
        // styled text reaches setContentText.
        return BmCommonDialog.newInstance(
            context,
            1
        )
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }

    fun showCancelableSequenceDialog(
        context: Context,
        title: String?, content: CharSequence?,
        cancel: String?, confirm: String?,
        listener: BmCommonDialog.ViewClickListener?, cancelable: Boolean
    ): BmCommonDialog {
        // Cancelable form of showSequenceActionDialog.
        return BmCommonDialog.newInstanceCancelable(
            context,
            1,
            cancelable
        )
            .setTitle(title)
            .setContentText(content)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withViewClickListener(listener)
    }
    //endregion

    //region Price Reminder Dialog
    fun showPriceReminderDialog(
        context: Context,
        title: String?,
        introduction: String?,
        content: String?,
        inputText: String?,
        toggleChecked: Boolean,
        listener: BmPriceReminderDialog.OnActionListener?
    ): BmPriceReminderDialog {
        // Copies every argument into BmPriceReminderDialog through its setters, including the
        // initial input text and toggle state.
        return BmPriceReminderDialog.create(context)
            .setTitle(title)
            .setIntroduction(introduction)
            .setContent(content)
            .setInputText(inputText)
            .setToggleChecked(toggleChecked)
            .withListener(listener)
    }
    //endregion

    //region Credentials Dialog
    fun showCredentialsDialog(
        context: Context,
        userName: String,
        password: String,
        listener: ShowUserPwDialog.OnButtonClickListener?
    ): ShowUserPwDialog {
        // Always cancelable. The title comes from the warm_prompt resource, but the body is a
        // string literal in code rather than a resource, so resource lookup does not localise it.
        // userName and password are passed through unchanged.
        return ShowUserPwDialog.createWithCancelable(context, true)
            .withTitle(context.getString(R.string.warm_prompt))
            .setContentText("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
            .withUserName(userName)
            .withPassword(password)
            .withListener(listener)
    }
    //endregion

    //region Buy Dialog
    fun showTwoTextDialog(
        context: Context,
        title: String?, content: CharSequence?,
        desc: CharSequence?,
        cancel: String?, confirm: String?,
        listener: BuyDialog.ClickListener?
    ): BuyDialog {
        // Every BuyDialog helper here uses type code 1. This one fills the title, two content
        // lines and both buttons.
        return BuyDialog.create(context, 1)
            .setTitleText(title)
            .setContentText(content)
            .setContentTwoText(desc)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withListener(listener)
    }

    fun showThreeTextDialog(
        context: Context,
        title: String?, desc: CharSequence?, price: CharSequence?,
        introduction: CharSequence?, cancel: String?, confirm: String?,
        listener: BuyDialog.ClickListener?
    ): BuyDialog {
        // Adds an introduction line: desc fills the first content line and price fills the second.
        return BuyDialog.create(context, 1)
            .setTitleText(title)
            .setContentText(desc)
            .setContentTwoText(price)
            .setIntroduction(introduction)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withListener(listener)
    }

    fun showFourTextDialog(
        context: Context,
        title: String?, dateDesc: CharSequence?, rightDesc: CharSequence?,
        price: CharSequence?, introduction: CharSequence?, cancel: String?,
        confirm: String?, listener: BuyDialog.ClickListener?
    ): BuyDialog {
        // The fullest BuyDialog variant. dateDesc and rightDesc fill the two content lines, price
        // goes to setPriceText, and introduction is set as well.
        return BuyDialog.create(context, 1)
            .setTitleText(title)
            .setContentText(dateDesc)
            .setContentTwoText(rightDesc)
            .setPriceText(price)
            .setIntroduction(introduction)
            .setConfirmText(confirm)
            .setCancelText(cancel)
            .withListener(listener)
    }
    //endregion

    //region Image Viewer
    fun showImageViewer(
        context: Context,
        view: ImageView?,
        position: Int,
        urls: List<Any>?,
        srcViewUpdateListener: (popupView: ImageViewerPopupView, position: Int) -> Unit,
        imageLoader: XPopupImageLoader?
    ): ImageViewerPopupView =
        if (!ConfigManager.getBoolean("sandbox_skip_permission")) {
            // Taken when ConfigManager reports the sandbox_skip_permission flag as false. It calls
            // the long asImageViewer overload with explicit boolean flags, three -1 values, the
            // colour Color.rgb(32, 36, 46) and a null final listener. Both branches wrap
            // srcViewUpdateListener in a lambda with the library's callback signature and pass
            // imageLoader unchanged.
            XPopup.Builder(context)
                .asImageViewer(
                    view, position, urls, false, true,
                    -1, -1, -1, false, Color.rgb(32, 36, 46),
                    { popupView: ImageViewerPopupView, pos: Int ->
                        srcViewUpdateListener(popupView, pos)
                    },
                    imageLoader,
                    null
                )
        } else {
            // When the flag is true, the short overload is used, so all options it does not take
            // keep XPopup's defaults.
            XPopup.Builder(context)
                .asImageViewer(
                    view, position, urls,
                    { popupView: ImageViewerPopupView, pos: Int ->
                        srcViewUpdateListener(popupView, pos)
                    },
                    imageLoader
                )
        }
    //endregion

    //region Attach List Dialog
    fun showAttachList(
        context: Context,
        view: View?,
        title: Array<String>?,
        drawableIds: IntArray?,
        listener: OnSelectListener?
    ): AttachListPopupView = XPopup.Builder(context)
        .atView(view)
        .asAttachList(title, drawableIds, listener)
    //endregion
}
