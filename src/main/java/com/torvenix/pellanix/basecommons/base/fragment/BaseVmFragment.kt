package com.torvenix.pellanix.basecommons.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvenix.pellanix.basecommons.base.DataBindingConfig

/**
 * Fragment 基类：initViewModel 后按 getDataBindingConfig()（或 getLayoutId()）创建布局与绑定，
 * 视图建好后调用 observe。
 */
abstract class BaseVmFragment<T : ViewDataBinding> : Fragment() {

    /** Null when the layout is not a data-binding layout, and after the view is destroyed. */
    var binding: T? = null

    /** The same binding under the name the pages read it by (baseBinding, getBaseBinding()). */
    var baseBinding: T?
        get() = binding
        set(value) {
            binding = value
        }

    @JvmName("baseBindingOrNull")
    fun getBaseBinding(): T? = binding

    /** The fragment's root view. */
    var baseView: View? = null

    /** The fragment's context; null while it is not attached. */
    val baseContext: Context?
        get() = context

    /** The activity the fragment is in; null while it is not attached. */
    val baseActivity: FragmentActivity?
        get() = activity

    open fun getLayoutId(): Int? = null

    open fun getDataBindingConfig(): DataBindingConfig? = null

    open fun getClassName(): String? = javaClass.simpleName

    open fun initViewModel() {}

    open fun observe() {}

    open fun showLoadingView() {}

    open fun showNoDataView() {}

    open fun showErrorView(message: String?) {}

    open fun loadMoreEnd() {}

    open fun loadMoreFail() {}

    /** A view model that lives as long as this fragment. */
    fun <VM : ViewModel> getFragmentViewModel(modelClass: Class<VM>): VM =
        ViewModelProvider(this).get(modelClass)

    /** A view model shared with the host activity and its other fragments. */
    fun <VM : ViewModel> getActivityViewModel(modelClass: Class<VM>): VM =
        ViewModelProvider(requireActivity()).get(modelClass)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initViewModel()
        val config = getDataBindingConfig()
        val layoutId = config?.layoutId ?: getLayoutId()
        if (layoutId == null || layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val viewBinding: T? = DataBindingUtil.inflate(inflater, layoutId, container, false)
        val root = viewBinding?.root ?: inflater.inflate(layoutId, container, false)
        viewBinding?.lifecycleOwner = viewLifecycleOwner
        config?.bindingExtras?.let { extras ->
            for (i in 0 until extras.size()) {
                viewBinding?.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
        }
        binding = viewBinding
        baseView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
        baseView = null
    }
}
