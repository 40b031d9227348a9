/*
 * Collects factory methods that build and configure popups and return them to the caller; none of
 * these methods calls show itself. Most overloads call BmCommonDialog.create with a context, an
 * integer style code and sometimes whetherToShow, then chain the title, content, button texts and
 * listener onto the result. The others wrap XPopup's attach list and image viewer, an
 * AlertDialog.Builder holding a progress bar, and the buy, user-password and price-reminder
 * dialogs. Overloads differ only in arity and parameter types, so the one a call reaches depends
 * on the static type of each argument.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.torvenix.pellanix.basecommons.R
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

 object BMDialogUtils{
    fun showAttachListPopup(
        context: Context,
        attachView: View?,
        attachList: Array<String?>?,
        ints: IntArray?,
        selectListener: OnSelectListener?
    ): AttachListPopupView {
        // attachView anchors the popup, and ints is passed as the icon array, matched to
        // attachList by index; selectListener receives the chosen position and text.
        return XPopup.Builder(context).atView(attachView).asAttachList(
            attachList,
            ints,
            selectListener
        )
    }

    @JvmStatic
    fun createDialog(context : Context,titleText : String?,cancelText : String?,confirmText : String?,listener: BmCommonDialog.OnDialogClickListener?) : BmCommonDialog{
        // This resolves to the six-argument warm-prompt createCommonDialog2. titleText becomes the
        // content, cancelText the left (cancel) text and confirmText the right (confirm) text. The
        // title is always R.string.warm_prompt and whetherToShow is true.
        return createCommonDialog2(context,titleText,cancelText,confirmText,listener,true)
    }
    @JvmStatic
    fun  createCommonDialog2(context: Context,titleText: String?, contentText: String?, listener: BmCommonDialog.OnDialogClickListener?) : BmCommonDialog{
        // Uses style code 1 with the title, plain content and listener; no button text is set
        // here.
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
            .setContentText(contentText)
            .withListener(listener)
    }
    /**
     * 温馨提示类的对话框
     */
    @JvmStatic
    fun createCommonDialog(
        context: Context,
        contentText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // The title always comes from R.string.warm_prompt, so only the content varies per call.
        return BmCommonDialog.create(context, 1).setTitleText(context.getString(R.string.warm_prompt))
                .setContentText(contentText)
                .withListener(listener)
    }

    @JvmStatic
    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: String?,
        listener: BmCommonDialog.OnDialogClickListener?,
        whetherToShow: Boolean
    ): BmCommonDialog {
        // Same chain as the warm-prompt form, but the caller supplies the title, and whetherToShow
        // is forwarded to create.
        return BmCommonDialog.create(context, 1, whetherToShow).setTitleText(titleText)
            .setContentText(contentText)
            .withListener(listener)
    }
    @JvmStatic
    fun showProgressDialog(context: Context, progressText: String?): AlertDialog.Builder {
        // Returns the builder, not a dialog, so the caller must still create or show it;
        // startLoading runs before the view is attached to any dialog.
        val ab = AlertDialog.Builder(context, R.style.BMDialog)
        val contentView = View.inflate(context, R.layout.dialog_progress, null)
        val cpb = contentView.findViewById<CommonProgressBar>(R.id.id_cpb_dialog_progress_progress)
        val tipsView = contentView.findViewById<TextView>(R.id.id_tv_dialog_progress_tips)
        tipsView.text = progressText
        cpb.startLoading()
        ab.setView(contentView)
        return ab
    }


    fun createCommonDialog2(
        context: Context,
        titleText: String?,
        contentText: String?,
        rightBtnText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Uses style code 7; content goes through setSpannedContentText and only the confirm text
        // is set.
        return BmCommonDialog.create(context, 7)
                .setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setConfirmText(rightBtnText)
                .withListener(listener)
    }

    fun createCommonDialog3(
        context: Context,
        titleText: String?,
        contentText: String?,
        rightBtnText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Uses style code 6 with whetherToShow fixed to true; the one button text goes through
        // setButtonText rather than setConfirmText.
        return BmCommonDialog.create(context, 6, true).setTitleText(titleText)
                .setContentText(contentText)
                .setButtonText(rightBtnText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Uses style code 3 with plain content; the SpannableStringBuilder overload below uses the
        // same code with the spanned setter.
        return BmCommonDialog.create(context, 3).setTitleText(titleText)
                .setContentText(contentText)
                .withListener(listener)
    }

    fun createCommonDialog2(
        context: Context,
        titleText: String?,
        contentText: String?,
        confirmText: String?,
        extraText: String?,
        cancelText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Uses style code 8 with three button texts, and extraText goes to setThirdText; the
        // argument order (confirm, extra, cancel) differs from the setter order.
        return BmCommonDialog.create(context, 8).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setThirdText(extraText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: SpannableStringBuilder?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // A literal null as contentText in a four-argument createCommonDialog call does not
        // compile, because it fits both this and the String? overload above; give the argument a
        // type.
        return BmCommonDialog.create(context, 3).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        title: String,
        content: String,
        confire: String,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // These parameters are non-null: Kotlin callers cannot pass null, and a Java caller
        // passing null fails the generated parameter check on entry.
        return BmCommonDialog.create(context, 3).setTitleText(title)
                .setContentText(content)
                .setConfirmText(confire)
                .withListener(listener)
    }



    /**
     * 温馨提示类的对话框
     */
    @JvmStatic
    fun createCommonDialog2(
        context: Context,
        contentText: String?,
        leftBtnText: String?,
        rightBtnText: String?,
        listener: BmCommonDialog.OnDialogClickListener?,
        whetherToShow: Boolean
    ): BmCommonDialog {
        // Uses the warm-prompt title with both buttons: leftBtnText becomes the cancel text and
        // rightBtnText the confirm text.
        return BmCommonDialog.create(context, 1, whetherToShow).setTitleText(context.getString(R.string.warm_prompt))
                .setContentText(contentText)
                .setConfirmText(rightBtnText)
                .setCancelText(leftBtnText)
                .withListener(listener)
    }


    fun createCommonDialog(
        context: Context, titleText: String?, contentText: String?,
        confirmText: String?, listener: BmCommonDialog.OnDialogClickListener?, whetherToShow: Boolean
    ): BmCommonDialog {
        // Uses style code 3 with a confirm text and whetherToShow; getDialogOneBtn reaches this
        // overload with true.
        return BmCommonDialog.create(context, 3, whetherToShow).setTitleText(titleText)
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .withListener(listener)
    }

    /**
     * 单按钮对话框：标题、内容和一个按钮，点按钮时回调 POSITION_CONFIRM 后关闭
     */
    @JvmStatic
    fun getDialogOneBtn(
        context: Context, titleText: String?, contentText: String?,
        btnText: String?, listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog = createCommonDialog(context, titleText, contentText, btnText, listener, true)

    fun createCommonDialog2(
        context : Context,titleText : String?,contentText: String?,cancelText : String?, confirmText : String?,listener: BmCommonDialog.OnDialogClickListener?
    ) : BmCommonDialog {
        // Unlike the createCommonDialog overload of the same shape further down, this one sends
        // content through setSpannedContentText.
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }



    fun createCommonDialog(
        context: Context, titleText: String?, contentText: String?,
        confirmText: String?, extraText: String?, cancelText: String?, listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Uses style code 9; its arguments and setters otherwise match the seven-argument
        // createCommonDialog2, which uses code 8.
        return BmCommonDialog.create(context, 9).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setThirdText(extraText)
                .withListener(listener)
    }



    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: String?,
        cancelText: String?,
        confirmText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: CharSequence?,
        cancelText: String?,
        confirmText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Among the six-argument overloads with cancel and confirm texts, a String content reaches
        // the String? version above and a SpannableStringBuilder reaches the spanned version
        // below. Any other CharSequence, such as a SpannedString, lands here. A bare null fits
        // both String? and SpannableStringBuilder? and does not compile.
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context, titleText: String?,
        contentText: CharSequence?, cancelText: String?, confirmText: String?,
        listener: BmCommonDialog.OnDialogClickListener?, whetherToShow: Boolean
    ): BmCommonDialog {
        // Same chain as the CharSequence overload above, with whetherToShow forwarded to create.
        return BmCommonDialog.create(context, 1, whetherToShow).setTitleText(titleText)
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: SpannableStringBuilder?,
        cancelText: SpannableStringBuilder?,
        extraContentText: SpannableStringBuilder?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        // Content goes through setSpannedContentText, extraContentText through setContentText, and
        // the cancel text is set as a spannable; no confirm text is set.
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setContentText(extraContentText)
                .setCancelSpannable(cancelText)
                .withListener(listener)
    }


    fun createBuyDialog(
        context: Context,
        titleText: String?,
        contentText: CharSequence?,
        contentTwoText: CharSequence?,
        cancelText: String?,
        confirmText: String?,
        listener: BmBuyDialog.OnDialogClickListener?
    ): BmBuyDialog {
        // Builds a BmBuyDialog with style code 1 and a second content line; its listener type
        // belongs to BmBuyDialog, not BmCommonDialog.
        return BmBuyDialog.create(context, 1)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setContentTwoText(contentTwoText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }

    fun createCommonDialog(
        context: Context,
        titleText: String?,
        contentText: SpannableStringBuilder?,
        cancelText: String?,
        confirmText: String?,
        listener: BmCommonDialog.OnDialogClickListener?
    ): BmCommonDialog {
        return BmCommonDialog.create(context, 1).setTitleText(titleText)
                .setSpannedContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .withListener(listener)
    }


    /**
     * 显示图片的dialog
     *
     * @param context 上下文
     * @param srcView 源图View
     * @param position 图片位置
     * @param srcViewUpdateListener 回调接口
     */
    fun showImageViewer(
        context: Context,
        srcView: ImageView?,
        position: Int,
        urls: List<Any>?,
        srcViewUpdateListener: (popupView: ImageViewerPopupView, position: Int) -> Unit,
        imageLoader: XPopupImageLoader?
    ): ImageViewerPopupView {
        // position indexes into urls; srcView and srcViewUpdateListener go to XPopup, which calls
        // the listener with the popup and the current index.
        return XPopup.Builder(context)
                .asImageViewer(
                        srcView, position, urls, srcViewUpdateListener, imageLoader
                )
    }

    /**
     * 查看用户名密码
     *
     * @param context 上下文
     * @param listener 回调接口
     */
    fun createUserPwDialog(
        context: Context, userName: String,password:String, listener: ShowUserPwDialog.OnButtonClickListener?
    ): ShowUserPwDialog {
        // The title is R.string.warm_prompt and the content sentence is fixed; only the user name,
        // password and listener come from the caller, and true is passed to createWithCancelable.
        return ShowUserPwDialog.createWithCancelable(context,true).withTitle(context.getString(R.string.warm_prompt))
                .setContentText("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
                .withUserName(userName)
                .withPassword(password)
                .withListener(listener)
    }

    fun createPriceReminderDialog(context: Context, title: String?, content: String?,
                                  leftBtnText: String?, listener: BmPriceReminderDialog.OnActionListener?
    ): BmPriceReminderDialog {
        // Only the title, content and left button text are set before the listener.
        return BmPriceReminderDialog.create(
                context
        ).setTitle(title)
                .setContent(content)
                .setLeftButtonText(leftBtnText)
                .withListener(listener)
    }



}
