package com.bradator.lpa_example;

import android.app.Application;

import com.bradator.lpad.grpc.LPAdClient;

/**
 * The application object: holds the client of the connected eSIM device for every screen. Kotlin
 * callers read and set it as the field {@code lPAdClient} or read it through {@link #getLPAdClient()}.
 */
public class App extends Application {

    public static App instance;

    public LPAdClient lPAdClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public LPAdClient getLPAdClient() {
        return lPAdClient;
    }
}
