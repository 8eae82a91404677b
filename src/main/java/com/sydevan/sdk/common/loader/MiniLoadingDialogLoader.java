/*
 * Implements the xhttp2 progress loader with one Android Dialog created in the constructor.
 * showLoading and dismissLoading show and hide that dialog, and isLoading reports whether it is
 * showing. updateMessage changes the text at any time, including while the dialog is visible.
 */
package com.sydevan.sdk.common.loader;

import android.app.Dialog;
import android.content.Context;

import com.sydevan.sdk.databinding.DialogLoadingMiniBinding;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

/**
 * 迷你加载框：一个不可取消的对话框，显示加载动画与提示文字
 */
public class MiniLoadingDialogLoader implements IProgressLoader {

    private final Dialog mDialog;
    private final DialogLoadingMiniBinding mBinding;

    public MiniLoadingDialogLoader(Context context) {
        this(context, "请稍后...");
    }

    public MiniLoadingDialogLoader(Context context, String msg) {
        mDialog = new Dialog(context);
        // Inflated with the dialog's own inflater, so the layout uses the dialog's context.
        mBinding = DialogLoadingMiniBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());
        // Not cancelable: the back key cannot close it, only dismissLoading can.
        mDialog.setCancelable(false);
        updateMessage(msg);
    }

    @Override
    public boolean isLoading() {
        return mDialog.isShowing();
    }

    @Override
    public void updateMessage(String msg) {
        mBinding.tvTipMessage.setText(msg);
    }

    @Override
    public void showLoading() {
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The guard means repeated calls, or calls before showLoading, do nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
