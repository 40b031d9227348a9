package com.pellanix.basecommonlib;

import android.app.Application;

/**
 * The Application base of the older generation (SyvimexApplication extends it). It adds nothing
 * to Application that the app calls.
 */
public class BaseApplication extends Application {
}
