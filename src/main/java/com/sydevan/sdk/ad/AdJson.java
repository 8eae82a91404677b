/*
 * Mutable settings bean for ad behaviour, read by AdControl and AdManager. The int flags use 1 and
 * 0, and the arrays hold delays in seconds. Fields without initializers start at 0 or null. A
 * fresh instance therefore has splash ads on, tab ads on with a 1 s delay, and no interstitial or
 * forced-reward chains, since those arrays are null.
 */
package com.sydevan.sdk.ad;

public class AdJson {
    // 开屏
    private int openSplashAd = 1;           // 开屏 1开启 0关闭
    // 激励视频
    private int rewardAdMode;               // 激励视频触发模式 0:不受限制，1:第1次启动，2:第2次启动，3:第3次启动，...
    private int rewardType;                 // 激励视频类型 1:显示，0:隐藏，点左上角关闭按钮
    // 插屏
    private int[] interstitialAdMode;          // 插屏广告触发方式 每延迟时长后显示，例[10,20]，单位：秒
    // 干扰广告
    private int closeInterstitialForRewardAd;                  // 点插屏广告关闭按钮，是否换成激励广告：1:是，其它否
    /**
     * Works like interstitialAdMode but drives AdControl.startDelayedRewardAdTask. For example,
     * [10,20] shows a reward ad after 10 s and another 20 s later.
     */
    private int[] rewardAdCoerceMode;          // 弹窗激励广告触发方式，例[10,20]，单位：秒
    private int delayShowArgee = 0;                // 延迟显示拒绝弹窗延迟时间（秒） 0:立即显示，其它:延迟时间
    /**
     * AdManager tests this first. When both close flags are 1 and privacy has not been agreed,
     * only the privacy sheet opens.
     */
    private int closeInterstitialForArgee = 1;   // 点插屏广告关闭按钮，是否弹窗同意隐私协议：1:是，其它否
    // tab点击显示广告
    private int tabShowInterstitialAd = 1;         // tab点击显示插屏广告(视频) 0:不显示，1:显示
    /**
     * AdControl multiplies this by 1000L. A value of 0 posts the ad with no delay.
     */
    private int tabShowDelayed = 1;          // tab点击显示插屏广告(视频)延迟触发时间（秒）
    private int splashShowCount = 2;       // 单次启动显示开屏次数 0:不限制，其它限制展示次数

    public int getOpenSplashAd() {
        return openSplashAd;
    }

    public void setOpenSplashAd(int openSplashAd) {
        this.openSplashAd = openSplashAd;
    }

    public int getRewardAdMode() {
        return rewardAdMode;
    }

    public void setRewardAdMode(int rewardAdMode) {
        this.rewardAdMode = rewardAdMode;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int[] getInterstitialAdMode() {
        return interstitialAdMode;
    }

    public void setInterstitialAdMode(int[] interstitialAdMode) {
        this.interstitialAdMode = interstitialAdMode;
    }

    public int getCloseInterstitialForRewardAd() {
        return closeInterstitialForRewardAd;
    }

    public void setCloseInterstitialForRewardAd(int closeInterstitialForRewardAd) {
        this.closeInterstitialForRewardAd = closeInterstitialForRewardAd;
    }

    public int[] getRewardAdCoerceMode() {
        return rewardAdCoerceMode;
    }

    public void setRewardAdCoerceMode(int[] rewardAdCoerceMode) {
        this.rewardAdCoerceMode = rewardAdCoerceMode;
    }

    public int getDelayShowArgee() {
        return delayShowArgee;
    }

    public void setDelayShowArgee(int delayShowArgee) {
        this.delayShowArgee = delayShowArgee;
    }

    public int getCloseInterstitialForArgee() {
        return closeInterstitialForArgee;
    }

    public void setCloseInterstitialForArgee(int closeInterstitialForArgee) {
        this.closeInterstitialForArgee = closeInterstitialForArgee;
    }

    public int getTabShowInterstitialAd() {
        return tabShowInterstitialAd;
    }

    public void setTabShowInterstitialAd(int tabShowInterstitialAd) {
        this.tabShowInterstitialAd = tabShowInterstitialAd;
    }

    public int getTabShowDelayed() {
        return tabShowDelayed;
    }

    public void setTabShowDelayed(int tabShowDelayed) {
        this.tabShowDelayed = tabShowDelayed;
    }

    public int getSplashShowCount() {
        return splashShowCount;
    }

    public void setSplashShowCount(int splashShowCount) {
        this.splashShowCount = splashShowCount;
    }
}
