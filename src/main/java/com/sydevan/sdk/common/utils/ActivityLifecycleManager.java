/*
 * Keeps a list of live activities ordered by their most recent create or resume, fed by Android
 * lifecycle callbacks once SydevanSdk.init registers the single static instance. The last element
 * is the top activity: getTopActivity returns it, and getCurrentXPageActivity searches downward
 * from it. Activities enter in onActivityCreated and are moved to the end in onActivityResumed.
 * They leave only in onActivityDestroyed.
 */
package com.sydevan.sdk.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xuexiang.xpage.base.XPageActivity;

import java.util.LinkedList;

/**
 * 记录已打开的Activity，提供栈顶Activity
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleManager sInstance = new ActivityLifecycleManager();

    /**
     * Holds strong references to each activity until its destroy callback removes it.
     */
    private final LinkedList<Activity> mActivities = new LinkedList<>();

    public static ActivityLifecycleManager getInstance() {
        return sInstance;
    }

    public static Activity getTopActivity() {
        // Null when no activity has been recorded, for example before registration.
        return sInstance.mActivities.isEmpty() ? null : sInstance.mActivities.getLast();
    }

    /**
     * @return 最上层的页面容器Activity，没有时为null
     */
    public static XPageActivity getCurrentXPageActivity() {
        // Walks from the top down and skips activities that are not XPageActivity: for the list
        // [XPageA, Other] it returns XPageA.
        for (int i = sInstance.mActivities.size() - 1; i >= 0; i--) {
            if (sInstance.mActivities.get(i) instanceof XPageActivity) {
                return (XPageActivity) sInstance.mActivities.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A newly created activity goes to the end at once, so it counts as the top activity even
        // before it resumes.
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 回到前台的Activity移到栈顶
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
