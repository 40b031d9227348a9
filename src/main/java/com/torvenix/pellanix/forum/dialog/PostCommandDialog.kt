/*
 * Shows a title-less dialog for one post, with an image, a line of text, a close image and a
 * command button. The constructor inflates the binding, strips the title and window background,
 * sets the content and fills the views. As a result, initView has already run once before show is
 * called. The command button routes to a post details screen carrying the post id, then dismisses
 * the dialog.
 */
package com.torvenix.pellanix.forum.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Window
import com.torvenix.pellanix.basecommons.databinding.DialogPostCommandBinding
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

class PostCommandDialog(
    context: Context,
    val postId: Int,
    val imageUrl: String?,
    val text: String?,
    val fallbackText: String?
) : Dialog(context) {

    val binding = DialogPostCommandBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        initView()
    }

    fun initView() {
        ImageLoader.loadImage(context, imageUrl, binding.leftImage)
        // Null or empty text falls back to fallbackText.
        if (TextUtils.isEmpty(text)) {
            binding.commandText.text = fallbackText
        } else {
            binding.commandText.text = text
        }

        binding.rightImage.setDebouncedClickListener {
            dismiss()
        }
        binding.commandButton.setDebouncedClickListener {
            val bundle = Bundle()
            // The post id is passed as its decimal string under the key "id", so 42 becomes "42".
            bundle.putString("id", postId.toString())
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.community.ui.activity.CommunityPostDetailsActivity",
                context
            )
            dismiss()
        }
    }

}
