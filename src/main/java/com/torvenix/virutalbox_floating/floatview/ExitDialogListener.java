/*
 * Exits the game through CloudManager when the close-confirmation dialog reports action id 3; any
 * other action id does nothing.
 */
package com.torvenix.virutalbox_floating.floatview;

import app.ui.TipDialog;

import cloud.CloudManager;

public class ExitDialogListener implements TipDialog.ActionListener {
    public final FloatAuthenticationLayoutView layoutView;

    public ExitDialogListener(FloatAuthenticationLayoutView view) {
        layoutView = view;
    }

    @Override
    public void onAction(TipDialog dialog, int actionId) {
        if (actionId == 3) {
            CloudManager.getInstance().exitGame();
        }
    }
}
