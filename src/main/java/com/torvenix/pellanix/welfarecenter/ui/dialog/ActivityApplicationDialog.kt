/*
 * Collects a game character's name, ID, server and contact number in a full-width dialog with no
 * title bar, then hands them to a caller-supplied callback. The constructor sets up the window,
 * binds the character info to the inflated layout and calls initView to wire the two buttons.
 * Submitting checks the four fields in order and stops at the first empty one with a toast. When
 * all four are filled, it adds them to the common parameter map and invokes applyNow. The dialog
 * sends no request itself and stays open after submitting.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogActivityApplicationBinding
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean

class ActivityApplicationDialog(context: Context,gameInfo: GameCharacterInformationBean, private val applyNow: (Map<String,Any>) -> Unit): Dialog(context) {
    /**
     * Assigned once in init, so every later access goes through safe calls.
     */
    var binding: DialogActivityApplicationBinding? = null

    init {
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wl = window?.attributes
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are read, edited and assigned back, because the width change only takes
        // effect on reassignment.
        window?.attributes = wl
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_activity_application,null,false)
        binding?.setCharacterInfo(gameInfo)
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    fun initView() {
        binding?.run {
            btSubmit.setDebouncedClickListener {
                // The checks run in field order and only the first empty field is reported;
                // TextUtils.isEmpty treats whitespace-only text as filled.
                if (TextUtils.isEmpty(etRoleName.text.toString())){
                    ToastUtils.show(context,"请填写角色名")
                    return@setDebouncedClickListener
                }

                if (TextUtils.isEmpty(etRoleId.text.toString())){
                    ToastUtils.show(context,"请填写角色ID")
                    return@setDebouncedClickListener
                }

                if (TextUtils.isEmpty(etRoleServiceName.text.toString())){
                    ToastUtils.show(context,"请填写区服")
                    return@setDebouncedClickListener
                }

                if (TextUtils.isEmpty(etRoleContact.text.toString())){
                    ToastUtils.show(context,"请填写QQ号码")
                    return@setDebouncedClickListener
                }
                // The indexed assignments below write into the shared common parameters, and any
                // keys of the same name already there are overwritten.
                val paramsMap = PublicParams.getCommonParamsMap(context)
                paramsMap["roleName"] = etRoleName.text.toString()
                paramsMap["roleId"] = etRoleId.text.toString()
                paramsMap["serviceName"] = etRoleServiceName.text.toString()
                paramsMap["contactInformation"] = etRoleContact.text.toString()
                applyNow.invoke(paramsMap)
            }

            ivClose.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    companion object Factory{
        /**
         * Forwards to the constructor unchanged.
         */
        fun create(context: Context,gameInfo: GameCharacterInformationBean,applyNow: (Map<String,Any>) -> Unit): ActivityApplicationDialog{
            return ActivityApplicationDialog(context,gameInfo,applyNow)
        }
    }
}
