package com.melvoto.mvp.presenter;

/**
 * 交易旧版 presenter 的基类；它们不用基类的成员。
 */
public class BasePresenter {
}
