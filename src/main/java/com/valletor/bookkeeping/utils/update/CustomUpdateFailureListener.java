/*
 * Handles update failures reported by XUpdate: it shows the error as a toast if enabled, then
 * opens the update tip dialog when the error code is 4000.
 */
package com.valletor.bookkeeping.utils.update;

import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 自定义更新失败监听
 *
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private boolean mNeedErrorTip;

    /**
     * The no-argument form turns the error toast on.
     */
    public CustomUpdateFailureListener() {
        this(true);
    }

    public CustomUpdateFailureListener(boolean needErrorTip) {
        mNeedErrorTip = needErrorTip;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (mNeedErrorTip) {
            XToastUtils.error(error);
        }

        if (error.getCode() == 4000) {
            UpdateTipDialog.show("1");
        }
    }
}
