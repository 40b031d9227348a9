package com.torvenix.pellanix.basecommons.base.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils

/**
 * 页面基类：按 getDataBindingConfig()（或 getLayoutId()）设置布局并绑定变量，
 * 然后依次调用 initViewModel、initView、observe、loadData。
 */
abstract class BmBaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /** Null when the layout is not a data-binding layout, and after onDestroy. */
    var binding: T? = null

    /** The modal progress dialog of showProgressDialog, until dismissProgressDialog. */
    private var progressDialog: AlertDialog? = null

    open fun getLayoutId(): Int? = null

    /** Layout and binding variables; when null, getLayoutId() gives the layout. */
    open fun getDataBindingConfig(): DataBindingConfig? = null

    /** The page's name (statistics, logs). */
    open fun getClassName(): String? = javaClass.simpleName

    open fun setStatusColor() {}

    open fun initViewModel() {}

    open fun initView() {}

    open fun observe() {}

    open fun loadData() {}

    open fun showLoadingView() {}

    open fun showNoDataView() {}

    open fun showErrorView(s: String?) {}

    open fun loadMoreEnd() {}

    open fun loadMoreFail() {}

    /** A view model that lives as long as this activity. */
    fun <VM : ViewModel> getActivityViewModel(modelClass: Class<VM>): VM =
        ViewModelProvider(this).get(modelClass)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusColor()
        // The view models come first: the binding config may hand them to the layout.
        initViewModel()
        val config = getDataBindingConfig()
        val layoutId = config?.layoutId ?: getLayoutId()
        if (layoutId != null && layoutId != 0) {
            val viewBinding: T? = DataBindingUtil.setContentView(this, layoutId)
            viewBinding?.lifecycleOwner = this
            config?.bindingExtras?.let { extras ->
                for (i in 0 until extras.size()) {
                    viewBinding?.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
            }
            binding = viewBinding
        }
        initView()
        observe()
        loadData()
    }

    /** Shows a modal progress dialog with the text (one at a time: a second call replaces the first). */
    /** A cancelable dialog closes with back (the platform sign-ins' wait). */
    @JvmOverloads
    open fun showProgressDialog(msg: String?, cancelable: Boolean = false) {
        if (isFinishing) return
        progressDialog?.dismiss()
        progressDialog = BMDialogUtils.showProgressDialog(this, msg).setCancelable(cancelable).create()
        progressDialog?.show()
    }

    open fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
        binding?.unbind()
        binding = null
    }
}
