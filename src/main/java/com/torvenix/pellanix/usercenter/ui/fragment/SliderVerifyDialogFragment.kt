package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.SliderVerifyEntity
import com.torvenix.pellanix.usercenter.databinding.DialogFragmentSliderVerifyBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The login's security check: the user slides the piece into the gap of the server's picture; the
 * server checks the position, and only a passed check runs the callback (the login goes on). A
 * failed check loads a new picture.
 */
class SliderVerifyDialogFragment : DialogFragment() {

    private var binding: DialogFragmentSliderVerifyBinding? = null
    private var onVerify: (() -> Unit)? = null
    private var onResult: ((Boolean, String, Int) -> Unit)? = null
    private val repo by lazy { LoginRepo() }
    private var captcha: SliderVerifyEntity? = null

    fun setOnVerifyCallback(callback: () -> Unit) {
        onVerify = callback
    }

    /** For callers that send the check along with their own request: (passed, captcha token, x). */
    fun setOnVerifyResult(callback: (Boolean, String, Int) -> Unit) {
        onResult = callback
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = DialogFragmentSliderVerifyBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewBinding.ivSlider.translationX = progress * (viewBinding.ivBackground.width - viewBinding.ivSlider.width).coerceAtLeast(0) / seekBar.max.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) = check(seekBar.progress)
        })
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCaptcha()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadCaptcha() {
        val params = PublicParams.getPublicParams(context)
        lifecycleScope.launch {
            repo.getSliderImage(params)
                .catch { binding?.tvTips?.setText(R.string.slider_verify_load_failed) }
                .collect { entity ->
                    captcha = entity
                    val viewBinding = binding ?: return@collect
                    viewBinding.seekBar.progress = 0
                    viewBinding.tvTips.setText(R.string.slider_verify_tips)
                    ImageLoader.loadImage(context, entity?.backgroundImage, viewBinding.ivBackground)
                    ImageLoader.loadImage(context, entity?.sliderImage, viewBinding.ivSlider)
                    viewBinding.ivSlider.translationY = (entity?.y ?: 0).toFloat()
                }
        }
    }

    /** Sends where the piece was let go; [x] is the slider's position (0..max). */
    private fun check(x: Int) {
        val params = PublicParams.getPublicParams(context)
        params["token"] = captcha?.token ?: ""
        params["x"] = x
        lifecycleScope.launch {
            repo.checkSliderImage(params)
                .catch { emit(false) }
                .collect { passed ->
                    onResult?.invoke(passed == true, params["token"] as String, x)
                    if (passed == true) {
                        dismissAllowingStateLoss()
                        onVerify?.invoke()
                    } else {
                        binding?.tvTips?.setText(R.string.slider_verify_failed)
                        loadCaptcha()
                    }
                }
        }
    }
}
