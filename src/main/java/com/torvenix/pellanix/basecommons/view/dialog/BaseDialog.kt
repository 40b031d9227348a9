/*
 * Base for dialogs that ignore outside taps and the back key, and run a fixed setup whenever
 * content is set. Both setContentView overrides attach the content first. They then call initView,
 * initData and setListeners in that order, so subclasses can look up views before filling data and
 * wiring listeners.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

/**
 * @Class BaseDialog
 * @Description 自定义Dialog-抽象类
 */
abstract class BaseDialog: Dialog {
    var mContext: Context

    constructor(context: Context) : super(context) {
        this.mContext = context
        setCanceledOnTouchOutside(false)    //点击“空白”处，dialog不消失
        setCancelable(false)                //点击返回键不退出
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun setListeners()
    fun initViews() {}

    override fun setContentView(layoutResID: Int) {
        // The layout must be attached before the hooks run, or their findViewById calls would find
        // no views.
        super.setContentView(layoutResID)
        initViews()
        initView()
        initData()
        setListeners()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initViews()
        initView(); initData(); setListeners()
    }
}
