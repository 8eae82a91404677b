// Stand-in for XUtil (not served here): holds the application, tracks its activities and runs
// work on the main thread.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;

public final class XUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Application sContext;

    private static ActivityLifecycleHelper sActivityLifecycleHelper;

    private XUtil() {
    }

    /** Call once from Application.onCreate; starts tracking the app's activities. */
    public static void init(Application application) {
        sContext = application;
        if (sActivityLifecycleHelper != null) {
            application.unregisterActivityLifecycleCallbacks(sActivityLifecycleHelper);
        }
        sActivityLifecycleHelper = new ActivityLifecycleHelper();
        application.registerActivityLifecycleCallbacks(sActivityLifecycleHelper);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sContext;
    }

    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        if (sActivityLifecycleHelper == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sActivityLifecycleHelper;
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    /** Finishes every open activity and ends the process. */
    public static void exitApp() {
        getActivityLifecycleHelper().exit();
        Process.killProcess(Process.myPid());
    }
}
