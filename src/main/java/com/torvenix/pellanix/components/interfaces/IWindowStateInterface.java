/*
 * Callbacks from a floating window: fullscreen closed, menu dialog requested with state and title
 * callbacks, and an alert-dialog item chosen.
 */
package com.torvenix.pellanix.components.interfaces;

import com.torvenix.pellanix.components.views.baseview.FloatWindowMain;

public interface IWindowStateInterface {
    public void OnFullsceenClosed();
    public void OnMenuDialogShowClicked(IWindowStateInterface windowStateInterface, IUpdateUITitleInterface iUpdateUITitleInterface);
    public void OnAlertDialogItemClicked(FloatWindowMain.IOnTypeSelectedInterface itemIndex, String title);
}
