/*
 * Keeps process-wide static values: an IWXAPI handle, an app id, and the app's version name, which
 * is fetched from the package manager once and reused.
 */
package com.valletor.bookkeeping.dao;

import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valletor.bookkeeping.MyApp;

public class DbConfigHelper {

    public static IWXAPI wxApi;
    public static String appId = "";

    // Cached after the first successful lookup
    public static String versionName = "";

    public static String getVersionName() {
        try{
            if(TextUtils.isEmpty(versionName)){
                versionName = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(),0).versionName;
                return versionName;
            }else return versionName;
        }catch (Exception e){
            e.printStackTrace();
            // A failed lookup returns an empty string and leaves the cache empty, so the next call
            // retries.
            return "";
        }
    }
}
