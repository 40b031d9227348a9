package com.torvenix.pellanix.sandbox.bean;

/**
 * 用户喊话信息
 */
public class UserHanHuaInfoEntity {
}
