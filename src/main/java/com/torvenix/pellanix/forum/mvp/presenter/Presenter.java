/*
 * Minimal presenter contract with one entry point that starts loading data.
 */
package com.torvenix.pellanix.forum.mvp.presenter;

public interface Presenter {

    void loadData();
}
