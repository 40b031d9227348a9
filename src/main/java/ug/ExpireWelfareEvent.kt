package ug

import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare

/** 新手限时福利领取成功：领取结果（带跳转页与悬浮球图片），供显示福利悬浮球的页面接收。 */
class ExpireWelfareEvent(val content: BmNewbieExpireWelfare?)
