package com.torvenix.pellanix.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for one edit box of a floating window.
 */
public class KeyboardUtils {
    private final InputMethodManager imm;
    private final View rootView;
    private final EditText editText;

    public KeyboardUtils(Context context, View rootView, EditText editText) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.rootView = rootView;
        this.editText = editText;
    }

    public void showKeyboard() {
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }
}
