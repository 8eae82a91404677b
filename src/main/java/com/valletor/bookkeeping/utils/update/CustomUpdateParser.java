/*
 * Turns the update-check JSON into an XUpdate UpdateEntity. It reads the data object, derives a
 * number from currentVersion and reports an update only when that number exceeds the installed
 * versionCode. Absent optional fields fall back to false or empty strings.
 */
package com.valletor.bookkeeping.utils.update;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.net.JsonUtil;
import com.valletor.bookkeeping.MyApp;

public class CustomUpdateParser extends AbstractUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        try {
            Logger.iTag("ssssssssssssss", json);
            JsonObject object = JsonUtil.fromJson(json, JsonObject.class);
            // Without a data object the method skips to the null return.
            if (object.has("data")) {
                JsonObject dataObject = object.getAsJsonObject("data");
                if (dataObject != null) {
                    PackageInfo pinfo = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance(). getPackageName(),0);
                    String version = "";
                    JsonElement currentVersionElement = dataObject.get("currentVersion");
                    // An absent key and a JSON null both leave the version empty. A quoted string
                    // is not caught here, because toString keeps its quotes.
                    if (currentVersionElement==null||currentVersionElement.toString().toLowerCase().equals("null"))
                    {
                        version="";
                    }
                    else
                    {
                         version = currentVersionElement.getAsString();
                    }

                    // 版本名去掉点后作为版本号，与本地versionCode比较
                    int versionCode = 0;
                    // Only versions that contain a dot are converted: "1.2.3" becomes 123. An
                    // empty version or one with no dot keeps versionCode at 0. A part that is not
                    // a number makes Integer.valueOf throw, and the catch below handles it.
                    if (!StringUtils.isEmpty(version)&&version.indexOf(".")>=0)
                    {
                        versionCode = Integer.valueOf(version.replace(".",""));
                    }

                    boolean hasNewVersion = false;
                    // The comparison is strict, so a server version equal to the installed one
                    // reports no update.
                    if (versionCode > pinfo.versionCode) {
                        hasNewVersion = true;
                    }

                    // The update is never ignorable. forceUpdate must be a JSON boolean, and the
                    // other fields must be strings when they are present.
                    return new UpdateEntity()
                            .setHasUpdate(hasNewVersion)
                            .setForce(dataObject.get("forceUpdate")!=null?dataObject.get("forceUpdate").getAsBoolean():false)
                            .setIsIgnorable(false)
                            .setVersionCode(versionCode)
                            .setVersionName(version)
                            .setUpdateContent(dataObject.get("updateDescription")!=null?dataObject.get("updateDescription").getAsString():"")
                            .setDownloadUrl(dataObject.get("downloadUrl")!=null?dataObject.get("downloadUrl").getAsString():"");
                }
            }
        } catch (Exception e)
        {

            // Any parse, lookup or package-info failure is only logged, and the method then
            // returns null.
            Log.e("CustomUpdateParser",Log.getStackTraceString(e));
        }

        return null;
    }
}
