/*
 * Receives the slider captcha result and either continues registration or closes the progress
 * dialog.
 */
package com.torvenix.pellanix.usercenter.ui.activity

/**
 * @describe : 请求滑动验证码后注册
 */
class SecurityVerifyCallback(private val params: MutableMap<String, String>, private val activity : RegisterByUserNameActivity) : (Boolean,String,Int) -> Unit {
    override fun invoke( result : Boolean ,oss:String  ,xWidth : Int ) {
        if (result){
            // On success, the captcha target and the x offset go into the params before
            // registerName is called.
            params["imageCodeTarget"] = oss
            params["xWidth"] = xWidth.toString()
            activity.registByNameVM?.registerName(params)
        } else {
            activity.dismissProgressDialog()
        }
    }

}
