package com.melvoto.mvp.bean;

/**
 * 交易页中某个列表重试加载时发出：页面的其余部分随之刷新。
 */
public class RefreshTransactionPageEvent {
}
