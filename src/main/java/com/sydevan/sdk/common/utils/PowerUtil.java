/*
 * Shows the privacy dialog as an AnyLayer overlay and routes its buttons to the listener. Agree in
 * either dialog calls onAgree. Disagree in the first dialog closes it and opens a second layout,
 * and disagree there calls onDiagree. Both layers come from showLayer, so they share their setup
 * and their text. Apart from the first disagree, nothing here dismisses a layer; the listener
 * receives the layer and decides.
 */
package com.sydevan.sdk.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sydevan.sdk.R;
import com.sydevan.sdk.SydevanSdk;

import per.goweii.anylayer.AnyLayer;

/**
 * 隐私协议弹窗：同意或不同意由监听决定后续，不同意时先再询问一次
 */
public class PowerUtil {

    public interface PowerListener {
        void onAgree(AnyLayer anyLayer);

        void onDiagree(AnyLayer anyLayer);
    }

    public static void openPrivacyView(Context context, PowerListener listener) {
        showLayer(context, R.layout.dailog_power, new AnyLayer.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                anyLayer.dismiss();
                // 不同意时再询问一次
                showLayer(context, R.layout.dailog_power2, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        listener.onDiagree(anyLayer);
                    }
                }, listener);
            }
        }, listener);
    }

    /**
     * Agree is always wired to listener.onAgree; the disagree action comes from the caller, so
     * each dialog can supply its own.
     */
    private static void showLayer(Context context, int layoutId, AnyLayer.OnLayerClickListener onDisagree, PowerListener listener) {
        AnyLayer.with(context)
                .contentView(layoutId)
                .backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Read when the layer binds its data, so SydevanSdk's config must be set
                        // by then. Null content leaves the layout's own text.
                        String content = SydevanSdk.getSdkConfig().getPrivacyContent();
                        if (content != null) {
                            TextView info = anyLayer.getView(R.id.power_text_info);
                            info.setText(content);
                        }
                    }
                })
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        listener.onAgree(anyLayer);
                    }
                }, R.id.power_btn_agree)
                .onClick(onDisagree, R.id.power_btn_disagree)
                .show();
    }
}
