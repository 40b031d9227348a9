package com.torvenix.pellanix.ui.base;

/** Base of the older ui/ shell's tab pages (SyvimexActivity, the one-key help list). */
public class BaseTabActivity extends BaseActivity {
}
