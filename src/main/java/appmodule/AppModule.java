/*
 * Carries the App instance that AppComponent uses as the app-wide Context.
 */
package appmodule;

import com.ixvivia.converter.App;

/**
 * Provides the application.
 */
public final class AppModule {
    public final App app;

    public AppModule(App app) {
        this.app = app;
    }
}
