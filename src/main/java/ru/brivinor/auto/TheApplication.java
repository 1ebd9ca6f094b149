package ru.brivinor.auto;

import android.app.Application;
import android.content.Context;

/**
 * Приложение: хранит контекст для классов без доступа к активити
 */
public class TheApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
