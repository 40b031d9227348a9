package com.torvenix.gamevideo;

import android.app.Application;
import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/**
 * The game-video module's hold on the running app: the log tag of its requests and the app's
 * Application (the one BaseApplication keeps), which the video cache uses as its context.
 */
public class GameVideoApplication {

    public static final String TAG = "GameVideo";

    public static Application instance = BaseApplication.instance;

    public static Context context = instance;
}
