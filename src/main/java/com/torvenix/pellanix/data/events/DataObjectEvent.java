/*
 * Carries the outcome of one account operation: type holds one of the TYPE_ constants below, and
 * status and msg hold the result. The fields are public and mutable, so any holder can change an
 * event others still hold. The constructor takes (status, msg, type), which is not the order the
 * fields are declared in.
 */
package com.torvenix.pellanix.data.events;

public class DataObjectEvent {

    public int type;//类型 用来标记此事件
    public int status;//状态
    public String msg;//信息

    public DataObjectEvent(int status, String msg, int type) {
        this.status = status;
        this.msg = msg;
        this.type = type;
    }

    //设置获取验证码操作
    public static final int TYPE_GET_CODE = 1;
    //设置验证码校验操作
    public static final int TYPE_CHECK_CODE = 2;
    //设置注册操作
    public static final int TYPE_REGISTER = 3;
    //设置用户名校验操作
    public static final int TYPE_CHECK_ISEXIST = 4;
    //设置更新密码操作
    public static final int TYPE_UPDATE_PASSWORD = 5;
    //设置重置密码操作
    public static final int TYPE_RESET_PASSWORD = 6;
    //设置更新用户名操作
    public static final int TYPE_UPDATE_USERNAME = 7;
    //设置更新手机号码操作
    public static final int TYPE_UPDATE_TEL = 8;
    //设置更新邮箱操作
    public static final int TYPE_UPDATE_EMAIL = 9;
    //退出登陆操作
    public static final int TYPE_LOGOUT = 10;
}
