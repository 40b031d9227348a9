/*
 * Callbacks a view offers for showing errors and a loading indicator.
 */
package com.torvenix.pellanix.forum.base;

public interface BaseView {

    void showError(String errorMsg);

    void showLoading(String s);

    void hideLoading();
}
