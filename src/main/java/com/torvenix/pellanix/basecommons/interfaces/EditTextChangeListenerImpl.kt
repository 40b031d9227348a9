/*
 * TextWatcher whose three callbacks are all empty, so a subclass overrides only the callbacks it
 * needs rather than all three.
 */
package com.torvenix.pellanix.basecommons.interfaces

import android.text.Editable
import android.text.TextWatcher

open class EditTextChangeListenerImpl : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
