/*
 * This activity is routed at "/xpage/transfer" and opens the XPage named by the "pageName" extra,
 * passing along all intent extras. It shows an error toast and closes itself if the name is empty
 * or openPage returns null.
 */
package com.valletor.bookkeeping.core;

import android.os.Bundle;

import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.common.StringUtils;

@Router(path = "/xpage/transfer")
public class XPageTransferActivity extends BaseActivity {
    @AutoWired(name = "pageName")
    String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before pageName is read, because the field stays null until injection.
        XRouter.getInstance().inject(this);
        if (!StringUtils.isEmpty(pageName)) {
            if (openPage(pageName, getIntent().getExtras()) == null) {
                XToastUtils.error("页面未找到！");
                finish();
            }
        } else {
            XToastUtils.error("页面未找到！");
            finish();
        }
    }
}
