/*
 * Builds the settings for the ShanYan SDK's one-key login page from the channel's app name, icon
 * and agreement links. Two custom views are added: a bold app-name title and an inflated row of
 * login options whose taps go to a OneKeyClick. Everything is created anew on each call. The
 * custom views are handed to the builder together with the drawables loaded at the start.
 */
package com.torvenix.pellanix.usercenter.utils

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.torvenix.pellanix.basecommons.utils.ChannelUtils
import com.torvenix.pellanix.usercenter.R
import q.a.a.a.g.b

object ConfigUtils {
    /**
     * click may be null, and then taps on the option row do nothing. context must be able to
     * resolve the module's resources and inflate relative_item_view.
     */
    fun getCJSConfig(context: Context,click:OneKeyClick?): ShanYanUIConfig {

        // A plain color resource is loaded here as a Drawable.
        val normal =
            ContextCompat.getDrawable(context, R.color.color_ffffff)
        val appIcon = ChannelUtils.getAppIcon(context)
        val btnBackground = ContextCompat.getDrawable(context, R.drawable.shape_btn_bg)
        val backIcon = ContextCompat.getDrawable(context, R.drawable.back_black)


        val tv_other = TextView(context)
        tv_other.text = "其他方式登录"
        tv_other.setTextColor(0xFF3A404C.toInt())   // #3A404C
        tv_other.textSize = 13f
        val log_typeLayout =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        log_typeLayout.setMargins(0, b.a(context, 420.0), 0, 0)
        log_typeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tv_other.layoutParams = log_typeLayout

        val tv_appname = TextView(context)
        // The same channel app name also prefixes the user agreement label given to the builder.
        tv_appname.text = ChannelUtils.getAppName(context)
        val tvPaint: TextPaint = tv_appname.paint
        // Fake bold makes the paint draw the title heavier without a bold typeface.
        tvPaint.isFakeBoldText = true
        tv_appname.setTextColor(Color.BLACK)
        tv_appname.textSize = 25f
        val tvLayout =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tvLayout.setMargins(
            b.a(context, 16.0),
            b.a(context, 118.0),
            0,
            0
        )
        tvLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tv_appname.layoutParams = tvLayout

        // 添加自定义控件
        val relativeItemView = LayoutInflater.from(context).inflate(R.layout.relative_item_view, null) as RelativeLayout
        val layoutItemView = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutItemView.setMargins(
            0,
            b.a(context, 293.0),
            0,
            b.a(context, 70.0)
        )
        layoutItemView.addRule(RelativeLayout.CENTER_HORIZONTAL)
        relativeItemView.layoutParams = layoutItemView

        // All five ids must exist in relative_item_view; a missing one gives null, and the
        // setOnClickListener call on it throws.
        val iv_weixin = relativeItemView.findViewById<ImageView>(R.id.weixin)
        val iv_qq = relativeItemView.findViewById<ImageView>(R.id.qq)
        val iv_weibo = relativeItemView.findViewById<ImageView>(R.id.weibo)
        val tv_check_code = relativeItemView.findViewById<TextView>(R.id.tv_check_code)
        val tv_verification_code = relativeItemView.findViewById<TextView>(R.id.tv_verification_code)

        // Taps map to callbacks as follows: tv_verification_code calls onFirstClick, tv_check_code
        // onSecondClick, weibo onThirdClick, weixin onFourthClick and qq onFifthClick. Keep this
        // mapping in step when changing OneKeyClick or the layout.
        tv_check_code.setOnClickListener {
            click?.onSecondClick()
        }

        tv_verification_code.setOnClickListener {
            click?.onFirstClick()
        }


        //微信
        iv_weixin.setOnClickListener {
            click?.onFourthClick()
        }

        //QQ
        iv_qq.setOnClickListener {
            click?.onFifthClick()
        }

        //微博
        iv_weibo.setOnClickListener {
            click?.onThirdClick()
        }

        // 闪验一键登录授权页配置
        return ShanYanUIConfig.Builder()
            .m(Color.parseColor("#ffffff"))
            .d("")
            .s(0xFF080808.toInt())
            .a(normal)
            .e(backIcon)
            .r(24)
            .n(24)
            .p(16)
            .d(appIcon)
            .l(70)
            .h(70)
            .k(28)
            .i(false)
            .z(0xFF323232.toInt())
            .x(190)
            .y(Color.WHITE)
            .A(18)
            .c("本机号码一键登录")
            .e(Color.WHITE)
            .c(btnBackground)
            .d(234)
            .f(16)
            .a(43)
            .b(ChannelUtils.getAppName(context) + "用户协议", ChannelUtils.getUserAgreementUrl(context))
            .d("隐私协议", ChannelUtils.getPrivacyPolicyUrl(context))
            .a("已阅读并同意 ", "、", "及", "", "")
            .a(0xFF909090.toInt(), ContextCompat.getColor(context, R.color.main_color))
            .J(19)
            .d(true)
            .X(0xff999999.toInt())
            .W(245)
            .B(true)
            .a(tv_appname, false, false, null)
            .a(relativeItemView, false, false, null)
            .a()
    }
}
