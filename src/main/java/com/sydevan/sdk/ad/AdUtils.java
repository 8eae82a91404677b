/*
 * Holds the reward-count thresholds that AdManager.doRewardOk compares against, and a helper that
 * reports an ad's eCPM to the backend.
 */
package com.sydevan.sdk.ad;

import com.sydevan.sdk.common.api.ApiService;

public class AdUtils {
    // 观看激励广告次数，领ad
    public static final int TimesFreeAd = 1;
    // 观看激励广告次数，领vip
    public static final int TimesFreeVIP = 2;
    // 观看激励广告次数，领一天vip
    public static final int TimesFreeDayVIP = 3;
    // 观看激励广告次数，领一周vip
    public static final int TimesFreeWeekVIP = 4;
    // 观看激励广告次数，领一月vip
    public static final int TimesFreeMonthVIP = 5;

    public static void postEcpm(String adsCode, String ecpm, String adsName, int isClick) {
        // A null or non-numeric ecpm string, or a failure while building EcpmData, is caught
        // below. The report is dropped and only a stack trace is printed.
        try {
            ApiService.submitEcpm(new EcpmData(adsCode, adsName, Double.valueOf(ecpm), isClick, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
