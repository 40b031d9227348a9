package com.melvoto.mvp.bean;

/**
 * 事件：主页切到最后一个标签（我的）
 */
public class IntentMainBean {
}
