/*
 * Holds the data for one eCPM report. The caller supplies the ad code, name, eCPM value, click
 * kind and billing flag. The constructor fills in the app ID, channel, package, version, timestamp
 * and device identifiers from the SDK config and the saved device info. AdUtils.postEcpm builds
 * one of these and passes it to ApiService.submitEcpm.
 */
package com.sydevan.sdk.ad;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.entity.MineInfo;
import com.sydevan.sdk.common.utils.SettingUtils;

public class EcpmData {

    private int appId; //应用ID
    private String adsCode; //广告ID
    private String adsName; //广告名称
    private String appChannel; //渠道
    private double ecpm; //奖励分成
    private long timestamp; //时间戳
    private String oaid; //OAID
    private String appPackage; //应用包名
    private String appVersion; //应用版本号
    private String imei; //IMEI
    private String androidId; //安卓ID
    /**
     * Passed through unchanged. The field comment gives 1 for a natural display and 2 for a click;
     * AdUtils.postEcpm forwards its own argument.
     */
    private int isClick; //是否点击(1:广告自然展示 2:广告点击)
    /**
     * AdUtils.postEcpm always passes 0 here.
     */
    private int isBillingSevices; //首次计费 0:未初始化 1:已初始化

    /**
     * Leaves every field at its default: 0 for the numbers and null for the strings.
     */
    public EcpmData() {

    }

    public EcpmData(String adsCode, String adsName, double ecpm, int isClick, int isBillingSevices) {
        // Read once so all three device identifiers below come from the same snapshot.
        MineInfo mineInfo = SettingUtils.getMineInfo();
        // Integer.valueOf throws if the stored app ID is null or not a decimal int. The exception
        // reaches the caller, where AdUtils.postEcpm catches it and drops the report.
        this.appId = Integer.valueOf(DbConfigHelper.getAppId());
        this.adsCode = adsCode;
        this.adsName = adsName;
        this.appChannel = SydevanSdk.getChannel();
        this.ecpm = ecpm;
        // Records the build time in milliseconds since the epoch, not the moment the report is
        // sent.
        this.timestamp = System.currentTimeMillis();
        // Without saved device info, the OAID, IMEI and Android ID become "" rather than null.
        this.oaid = (mineInfo != null) ? mineInfo.getOAID() : "";
        this.appPackage = SydevanSdk.getPackageName();
        this.appVersion = DbConfigHelper.getVersion();
        this.imei = (mineInfo != null) ? mineInfo.getImei() : "";
        this.androidId = (mineInfo != null) ? mineInfo.getAndroidID() : "";
        this.isClick = isClick;
        this.isBillingSevices = isBillingSevices;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAdsCode() {
        return adsCode;
    }

    public void setAdsCode(String adsCode) {
        this.adsCode = adsCode;
    }

    public String getAdsName() {
        return adsName;
    }

    public void setAdsName(String adsName) {
        this.adsName = adsName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getIsBillingSevices() {
        return isBillingSevices;
    }

    public void setIsBillingSevices(int isBillingSevices) {
        this.isBillingSevices = isBillingSevices;
    }
}
