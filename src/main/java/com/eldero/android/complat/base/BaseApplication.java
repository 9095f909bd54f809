/*
 * On process start, sets the "complat" global log tag on a new log config builder, then runs
 * AppInitializer with this application.
 */
package com.eldero.android.complat.base;

import android.app.Application;

import utils.AppInitializer;
import app.util.Logger;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Logger.LogConfigBuilder().setGlobalTag("complat");
        AppInitializer.init(this);
    }
}
