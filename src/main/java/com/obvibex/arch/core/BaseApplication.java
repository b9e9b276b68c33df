/*
 * Stores the application in AppContextHolder during start-up, so code without a context can still
 * reach one.
 */
package com.obvibex.arch.core;

import android.app.Application;

import app.context.AppContextHolder;

/**
 * Application base: makes the application context reachable from start-up on.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the platform's own set-up in super.onCreate.
        AppContextHolder.set(this);
    }
}
