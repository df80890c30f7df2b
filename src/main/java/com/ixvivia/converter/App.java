/*
 * Starts the app by building the application-wide dependency component. It publishes this instance
 * in a static field so activities can reach that component and the activity component held here.
 */
package com.ixvivia.converter;

import android.app.Application;

import appmodule.AppModule;

import component.AppComponent;

import subcomponent.ActivityComponent;

public class App extends Application {

    public static App instance;

    public AppComponent component;

    // Created lazily by MainActivity and cleared when it is destroyed.
    public ActivityComponent activityComponent;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before the components are built, so App.instance is ready by the time any activity's
        // onCreate runs.
        instance = this;
        AppModule module = new AppModule(this);
        component = new AppComponent(module);
    }
}
