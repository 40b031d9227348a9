package com.torvenix.pellanix.sandbox.bean;

/**
 * 用户加速权限
 */
public class CheckUserVpnInfoEntity {
}
