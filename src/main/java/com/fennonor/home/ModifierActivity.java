package com.fennonor.home;

import android.app.Activity;

/** Base of the modifier's floating tool pages: each names itself for the analytics events. */
public abstract class ModifierActivity extends Activity {

    public abstract String getPageName();
}
