/*
 * Runs timed ad displays on the main thread, driven by the settings in the shared adJson: a chain
 * of interstitials, a chain of reward ads and a debounced interstitial for tab clicks. Each chain
 * posts one delayed task for its current index into an array of seconds. When that task runs, it
 * shows the ad, increments the index and schedules the next task, so each delay counts from the
 * previous show. The restart methods cancel pending tasks, reset the index to 0 and start over.
 * All state is static and every handler uses the main looper, so tasks and index updates happen on
 * the main thread.
 */
package com.sydevan.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.ActivityLifecycleManager;

public class AdControl {

    /**
     * AdManager also reads this for its close-button flags. When it is null, every method here
     * returns without scheduling anything.
     */
    public static AdJson adJson = new AdJson();
    // 当前插屏广告任务索引
    public static int currentInterstitialAdTaskIndex = 0;
    private static Handler mHandlersInterstitialAd = new Handler(Looper.getMainLooper());
    // 当前激励视频广告任务索引
    public static int currentRewardAdTaskIndex = 0;
    private static Handler mHandlersRewardAd = new Handler(Looper.getMainLooper());
    // Tab点击广告防抖时间（毫秒）
    private static final long TAB_AD_DEBOUNCE_TIME = 3000; // 3秒防抖
    // 上次点击tab的时间
    private static long lastTabClickTime = 0;
    // 用于处理tab点击广告延迟的Handler
    private static Handler mTabAdHandler = new Handler(Looper.getMainLooper());

    /**
     * 启动插屏广告延迟任务
     */
    public static void startDelayedInterstitialAdTask() {
        // Call this once per chain. A second call while a task is pending starts a parallel chain
        // that shares and advances the same index, so use the restart method to begin again.
        if (adJson == null) {
            return;
        }
        if (adJson.getInterstitialAdMode() == null || adJson.getInterstitialAdMode().length == 0) {
            return;
        }
        // 若已达到最大重复次数，停止任务
        if (currentInterstitialAdTaskIndex >= adJson.getInterstitialAdMode().length) {
            // 超过最大重复次数，停止任务
            return;
        }
        // 获取当前任务的延迟时间
        final long delayTime = adJson.getInterstitialAdMode()[currentInterstitialAdTaskIndex] * 1000L; // 转换为毫秒
        // 启动延迟任务
        mHandlersInterstitialAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                // AdManager applies its own checks (ad switch, VIP state, reward count), so a run
                // may show nothing while the index still advances.
                AdManager.showInterstitialAd(false);
                // 任务完成，索引加1
                currentInterstitialAdTaskIndex++;
                // 继续下一个任务
                startDelayedInterstitialAdTask();
            }
        }, delayTime);
    }

    /**
     * 启动激励视频广告延迟任务
     */
    public static void startDelayedRewardAdTask() {
        if (adJson == null) {
            return;
        }
        if (adJson.getRewardAdCoerceMode() == null || adJson.getRewardAdCoerceMode().length == 0) {
            return;
        }
        // 若已达到最大重复次数，停止任务
        if (currentRewardAdTaskIndex >= adJson.getRewardAdCoerceMode().length) {
            // 超过最大重复次数，停止任务
            return;
        }
        // 获取当前任务的延迟时间
        final long delayTime = adJson.getRewardAdCoerceMode()[currentRewardAdTaskIndex] * 1000L;
        // 启动延迟任务
        mHandlersRewardAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no top activity, the reward ad is skipped, but the index still advances, so
                // that slot is not retried.
                if (ActivityLifecycleManager.getTopActivity() != null) {
                    // The result code is ignored, so a reward completed here does not call
                    // AdManager.doRewardOk.
                    AdManager.showRewardAd(ActivityLifecycleManager.getTopActivity(), new RewardAdListener() {
                        @Override
                        public void onCallBack(int code) {

                        }
                    });
                }
                //  任务完成，索引加1
                currentRewardAdTaskIndex++;
                // 继续下一个任务
                startDelayedRewardAdTask();
            }
        }, delayTime);
    }

    /**
     * 重启插屏广告延迟任务
     */
    public static void restartDelayedInterstitialAdTask() {
        if (mHandlersInterstitialAd != null) {
            // Dropping every pending message before resetting the index stops the old chain.
            // Without this, the old and new chains would run side by side on one index.
            mHandlersInterstitialAd.removeCallbacksAndMessages(null);
            mHandlersInterstitialAd = null;
        }
        currentInterstitialAdTaskIndex = 0;
        // A fresh main-looper handler takes the place of the cleared one before the chain restarts
        // at index 0.
        mHandlersInterstitialAd = new Handler(Looper.getMainLooper());
        startDelayedInterstitialAdTask();
    }

    /**
     * 重启激励视频广告延迟任务
     */
    public static void restartDelayedRewardAdTask() {
        if (mHandlersRewardAd != null) {
            mHandlersRewardAd.removeCallbacksAndMessages(null);
            mHandlersRewardAd = null;
        }
        currentRewardAdTaskIndex = 0;
        mHandlersRewardAd = new Handler(Looper.getMainLooper());
        startDelayedRewardAdTask();
    }

    /**
     * 显示点击tab导致的插屏广告
     * 功能：点击tab弹出插屏广告，有时间间隔防抖机制和延迟机制
     */
    public static void showTabInterstitialAd() {
        if (adJson == null) {
            return;
        }
        // Only 0 turns tab ads off; any other value turns them on.
        if (adJson.getTabShowInterstitialAd() == 0) {
            return;
        }
        // Only the array's presence is checked; its delays play no part in tab ads.
        if (adJson.getInterstitialAdMode() == null) {
            return;
        }
        // After this check, a click within 3000 ms of the last accepted click is dropped without
        // updating the timestamp. For example, clicks at 0, 2000 and 3000 ms: the first and third
        // are accepted. Any tab ad still pending is cancelled, so only the latest accepted click
        // shows one, after tabShowDelayed seconds.
        if (!VipDialog.isOpenAd()) {
            return;
        }
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        
        // 防抖机制：检查是否在防抖时间内
        if (currentTime - lastTabClickTime < TAB_AD_DEBOUNCE_TIME) {
            // 在防抖时间内，忽略此次点击
            return;
        }
        
        // 更新上次点击时间
        lastTabClickTime = currentTime;
        
        // 获取延迟时间（单位：秒，转换为毫秒）
        long delayTime = adJson.getTabShowDelayed() * 1000L;
        
        // 移除之前的延迟任务
        mTabAdHandler.removeCallbacksAndMessages(null);
        
        // 启动延迟任务
        mTabAdHandler.postDelayed(new Runnable() {
            // The show goes through AdManager.showInterstitialAd, so the VIP, reward and recharge
            // checks are run again when the delay ends.
            @Override
            public void run() {
                // 调用插屏广告显示方法
                AdManager.showInterstitialAd(false);
            }
        }, delayTime);
    }
}
